/*
 * Maps protobuf message types to numeric command ids and back, so requests can be tagged with an
 * id and replies decoded from one. On first use, initProto builds two lookup tables from
 * ProtoCmd.getAllCmds under a class lock: outgoing messages with ids in [1001, 2001) go to an
 * instance-to-id map, and incoming ids of 2001 and up go to an id-to-parser map. getProtoId and
 * both decode overloads call initProto before reading these tables. They log failures and return 0
 * or null rather than throwing.
 */
package com.belrevel.common.http.mars;

import com.belrevel.surelive.ProtoCmd;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.belrevel.surelive.FileLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Protobuf 协议相关管理器
 */

public class ProtobufController {

    /**
     * Ids from here up to RESULT_START_INDEX are request commands. Ids below 1001 are ignored
     * entirely.
     */
    private static final int CMD_START_INDEX = 1001;
    private static final int RESULT_START_INDEX = 2001;

    /**
     * Keyed by each message type's default instance, so a lookup matches any message of that type
     * whatever its field values. The volatile read is the fast path of the double-checked init.
     */
    private static volatile Map<Message, Integer> sm_upProtoToIdMap = null;
    /**
     * Response id to parser. It is written only inside the lock in initProto.
     */
    private static Map<Integer, Parser<? extends Message>> sm_downIdToProtoMap = null;

    /**
     * Double-checked lazy init: the unsynchronized check skips the lock once the tables exist, and
     * the second check stops a thread that waited on the lock from rebuilding them.
     */
    private static void initProto() {
        if (sm_upProtoToIdMap != null) {
            return;
        }
        synchronized (ProtobufController.class) {
            if (sm_upProtoToIdMap != null) {
                return;
            }
            ProtoCmd[] allCmds = ProtoCmd.getAllCmds();
            // With no commands nothing is published, so the tables stay null and a later call
            // tries again.
            if (allCmds.length <= 0) {
                return;
            }
            Map<Message, Integer> upProtoToIdMap = new HashMap<>();
            Map<Integer, Parser<? extends Message>> downIdToProtoMap = new HashMap<>();

            for (ProtoCmd cmd : allCmds) {
                int protoId = cmd.getProtoId();
                // For example, id 1500 becomes a request entry and 2500 a response parser, while
                // 900 matches neither branch.
                if (protoId >= CMD_START_INDEX && protoId < RESULT_START_INDEX) {
                    upProtoToIdMap.put(cmd.getInstance(), protoId);
                } else if (protoId >= RESULT_START_INDEX) {
                    downIdToProtoMap.put(protoId, cmd.getParser());
                }
            }

            // The tables are filled in locals and assigned only when complete, so the fast path
            // never sees a half-built map.
            sm_upProtoToIdMap = upProtoToIdMap;
            sm_downIdToProtoMap = downIdToProtoMap;
        }
    }

    /**
     * 获取协议的id
     */
    public static int getProtoId(Message.Builder protoBuilder){
        // A null builder gives the same 0 as an unregistered type.
        if (protoBuilder == null) {
            return 0;
        }
        try {
            initProto();

            // Both builders and built messages report the shared default instance, so this matches
            // the key stored by initProto.
            Integer id = sm_upProtoToIdMap.get(protoBuilder.getDefaultInstanceForType());
            if(id != null){
                return id;
            }else{
                FileLogger.error("EXCEPTION", "not found protoId %s", protoBuilder.getClass().getName());
            }
        } catch (Exception e) {
            FileLogger.error(e);
        }
        return 0;
    }

    /**
     * 解析数据
     */
    public static Message decode(int protoId, byte[] buffer) {
        // Rejects ids of zero or below and null or empty buffers without touching the tables.
        if (protoId > 0 && buffer != null && buffer.length > 0) {
            try {
                initProto();

                Parser<? extends Message> builder = sm_downIdToProtoMap.get(protoId);
                if (builder == null) {
                    FileLogger.error("EXCEPTION", "decode not found protoId:%d", protoId);
                    return null;
                }
                // parseFrom throws on malformed bytes; the catch below turns that into a null
                // result.
                return (Message) builder.parseFrom(buffer);
            } catch (Exception e) {
                FileLogger.error(e);

            }
        }

        return null;
    }

    public static Message decode(int protoId, byte[] buffer, int offset) {
        // Only the bytes from offset to the end are parsed. For example, a 20-byte buffer with
        // offset 4 parses 16 bytes, and an offset equal to the length is rejected here.
        if (protoId > 0 && buffer != null && (buffer.length - offset) > 0) {
            try {
                initProto();

                Parser<? extends Message> builder = sm_downIdToProtoMap.get(protoId);
                if (builder == null) {
                    FileLogger.error("EXCEPTION", "decode not found protoId:%d", protoId);
                    return null;
                }
                // parsePartialFrom does not reject messages with unset required fields, unlike
                // parseFrom in the other overload.
                return (Message) builder.parsePartialFrom(buffer, offset, buffer.length-offset);
            } catch (Exception e) {
                FileLogger.error(e);

            }
        }

        return null;
    }
}
