package com.belrevel.surelive.mvp.model.entity;

/**
 * Payload of a report (informant) message in chat.
 */
public class InformantEntity {
    /**
     * No setter, so only parsing fills it; it stays null when the payload lacks it.
     */
    private String description;

    public String getDescription() {
        return description;
    }
}
