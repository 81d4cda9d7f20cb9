/*
 * Provides a placeholder message with no wrapped message, no-op save and summary '[]'.
 */
package com.belrevel.surelive.app.chat.model;

public class TipsMessage extends Message {

    @Override
    public void save() {

    }

    @Override
    public String getSummary() {
        return "[]";
    }


}
