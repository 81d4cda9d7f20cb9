package com.belrevel.surelive.mvp.model.entity;

/**
 * Payload of an official (system) message: its type, text, and the action its link runs.
 */
public class OfficialMsgEntity {
    private int type;
    private String data;
    /**
     * Stays null when the message has no ext object, so check it before reading the link fields.
     */
    private Ext ext;

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public Ext getExt() {
        return ext;
    }

    public static class Ext {
        private String title;
        /**
         * actionType and actionParam are only read through getters; this class does not interpret
         * them.
         */
        private int actionType;
        private String actionParam;
        /**
         * The part of the text shown as the link.
         */
        private String typeParam;

        public String getTitle() {
            return title;
        }

        public int getActionType() {
            return actionType;
        }

        public String getActionParam() {
            return actionParam;
        }

        public String getTypeParam() {
            return typeParam;
        }
    }
}
