/*
 * Copies a protobuf message into an entity in two steps. It builds a Gson JsonObject from the
 * message's descriptor fields, then lets Gson map that tree onto the entity class. Entity fields
 * with no matching name stay at their defaults, and message fields the entity lacks are dropped.
 * The cache conversions follow the same route: a Gson tree of one entity is read back as the
 * other.
 */
package com.belrevel.surelive.mvp.model.entity.room;

import com.belrevel.surelive.RoomProto2;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ProtocolMessageEnum;

import java.util.List;
import java.util.Map;

/**
 * Turns server messages and cache rows into the room entities. A message is copied field by
 * field, by its field names, into the entity of the same field names (nested messages into nested
 * entities, repeated fields into lists).
 */
public class RoomConvert {

    /**
     * One Gson shared by every conversion; Gson instances can be used from several threads.
     */
    private static final Gson GSON = new Gson();

    public static RoomDataEntity roomData2Entity(RoomProto2.DynamicDetail data) {
        return GSON.fromJson(toJson(data), RoomDataEntity.class);
    }

    /**
     * Overlays a fresh room detail on the room data kept by the screen; fields the detail does not
     * carry keep their values.
     */
    public static RoomDataEntity setRoomData2Entity(RoomProto2.DynamicDetail data, RoomDataEntity old) {
        if (old == null) {
            return roomData2Entity(data);
        }
        JsonObject merged = GSON.toJsonTree(old).getAsJsonObject();
        // toJson holds only the fields getAllFields returns, so a singular field counts as carried
        // only when it is present there. A present field replaces the old value whole, nested
        // objects included.
        for (Map.Entry<String, JsonElement> e : toJson(data).entrySet()) {
            merged.add(e.getKey(), e.getValue());
        }
        if (data != null) {
            for (Descriptors.FieldDescriptor f : data.getDescriptorForType().getFields()) {
                // Empty repeated fields never appear in getAllFields, so without this step an
                // emptied list would keep its old items. For example, 3 old entries and 0 in the
                // detail give an empty list.
                if (f.isRepeated() && data.getRepeatedFieldCount(f) == 0) {
                    merged.add(f.getName(), new JsonArray());
                }
            }
        }
        // Read back into a new entity; old keeps its own values.
        return GSON.fromJson(merged, RoomDataEntity.class);
    }

    public static RoomInfoEntity roomInfo2Entity(MessageOrBuilder info) {
        return GSON.fromJson(toJson(info), RoomInfoEntity.class);
    }

    public static MicInfoEntity micInfo2Entity(MessageOrBuilder info) {
        return GSON.fromJson(toJson(info), MicInfoEntity.class);
    }

    public static LiveRankInfoEntity rankInfo2RankInfoEntity(MessageOrBuilder info) {
        return GSON.fromJson(toJson(info), LiveRankInfoEntity.class);
    }

    public static RoomInfoCacheEntity roomInfo2CacheEntity(RoomInfoEntity info) {
        return GSON.fromJson(GSON.toJsonTree(info), RoomInfoCacheEntity.class);
    }

    public static RoomInfoEntity cacheEntity2RoomInfoEntity(RoomInfoCacheEntity entity) {
        return GSON.fromJson(GSON.toJsonTree(entity), RoomInfoEntity.class);
    }

    private static JsonObject toJson(MessageOrBuilder message) {
        JsonObject object = new JsonObject();
        // A null message gives an empty object, which Gson reads as an entity with all defaults.
        if (message == null) {
            return object;
        }
        for (Map.Entry<Descriptors.FieldDescriptor, Object> e : message.getAllFields().entrySet()) {
            Descriptors.FieldDescriptor field = e.getKey();
            if (field.isRepeated()) {
                JsonArray array = new JsonArray();
                // A repeated field's value is a List, and each element is converted on its own.
                // Repeated messages therefore become arrays of objects.
                for (Object item : (List<?>) e.getValue()) {
                    array.add(toJsonValue(item));
                }
                object.add(field.getName(), array);
            } else {
                object.add(field.getName(), toJsonValue(e.getValue()));
            }
        }
        return object;
    }

    private static JsonElement toJsonValue(Object value) {
        if (value instanceof MessageOrBuilder) {
            return toJson((MessageOrBuilder) value);
        } else if (value instanceof Descriptors.EnumValueDescriptor) {
            // Enums become their numbers, so the matching entity fields must be numeric.
            return new JsonPrimitive(((Descriptors.EnumValueDescriptor) value).getNumber());
        } else if (value instanceof ProtocolMessageEnum) {
            return new JsonPrimitive(((ProtocolMessageEnum) value).getNumber());
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        } else if (value instanceof String) {
            return new JsonPrimitive((String) value);
        } else if (value instanceof ByteString) {
            return new JsonPrimitive(((ByteString) value).toStringUtf8());
        }
        // Any other value type becomes JSON null. Gson sets object fields to null and leaves
        // primitive fields at their defaults.
        return JsonNull.INSTANCE;
    }
}
