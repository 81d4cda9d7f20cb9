/*
 * toJson sends protobuf Messages through protoToJson and everything else straight to the shared
 * Gson instance. protoToJson walks the fields getAllFields reports, recursing through protoValue
 * for nested messages. Both fromJson forms go straight to Gson, with no protobuf handling on the
 * way in.
 */
package com.belrevel.surelive;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * JSON through one shared Gson; protobuf messages are written field by field (proto names).
 */
public final class GsonUtils {

    /** A Bitmap (a native pixel buffer) does not go into JSON; its field stays unset. */
    private static final Gson GSON = new com.google.gson.GsonBuilder().setExclusionStrategies(new com.google.gson.ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(com.google.gson.FieldAttributes f) {
            // No field is skipped on its own account; only the class check below excludes
            // anything.
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return android.graphics.Bitmap.class.isAssignableFrom(clazz);
        }
    }).create();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        if (object instanceof Message) {
            return GSON.toJson(protoToJson((Message) object));
        }
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    private static JsonObject protoToJson(Message message) {
        JsonObject object = new JsonObject();
        // getAllFields lists only fields that are set, so unset fields are absent from the output
        // rather than written as null or a default.
        for (Map.Entry<Descriptors.FieldDescriptor, Object> entry : message.getAllFields().entrySet()) {
            Descriptors.FieldDescriptor field = entry.getKey();
            // A repeated field arrives as a List, and each element is converted on its own. A map
            // field, which protobuf reports as repeated entry messages, therefore becomes an array
            // of objects with key and value members.
            if (field.isRepeated()) {
                JsonArray array = new JsonArray();
                for (Object item : (List<?>) entry.getValue()) {
                    array.add(protoValue(item));
                }
                object.add(field.getName(), array);
            } else {
                object.add(field.getName(), protoValue(entry.getValue()));
            }
        }
        return object;
    }

    private static JsonElement protoValue(Object value) {
        if (value instanceof Message) {
            return protoToJson((Message) value);
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        } else if (value instanceof ByteString) {
            // Bytes fields are decoded as UTF-8 text, not base64.
            return new JsonPrimitive(((ByteString) value).toStringUtf8());
        } else if (value instanceof Descriptors.EnumValueDescriptor) {
            // Enums are written by value name, not by number.
            return new JsonPrimitive(((Descriptors.EnumValueDescriptor) value).getName());
        } else if (value == null) {
            return JsonNull.INSTANCE;
        }
        // Strings and any other remaining type fall through to String.valueOf.
        return new JsonPrimitive(String.valueOf(value));
    }
}
