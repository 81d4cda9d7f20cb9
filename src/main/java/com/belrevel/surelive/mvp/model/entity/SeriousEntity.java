/*
 * Pairs an int value named serous with a content string; both are set only in the constructor and
 * exposed through getters with no setters.
 */
package com.belrevel.surelive.mvp.model.entity;

public class SeriousEntity {

    private int    serous;
    private String content;

    public SeriousEntity(int serous, String content) {
        this.serous = serous;
        this.content = content;
    }

    public int getSerous() {
        return serous;
    }

    public String getContent() {
        return content;
    }
}
