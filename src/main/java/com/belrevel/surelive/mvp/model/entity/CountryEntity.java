package com.belrevel.surelive.mvp.model.entity;

/**
 * A country of the phone-code list with its index letter.
 */
public class CountryEntity {
    private String name;
    /**
     * Only header has a setter, so the index letter can be filled in after the list is parsed.
     */
    private String header;

    public String getName() {
        return name;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
