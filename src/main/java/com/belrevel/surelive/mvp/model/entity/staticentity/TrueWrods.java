/*
 * Holds one question with its options as a mutable bean: a boxed Long ids, a String id, the
 * question text, and every option packed into a single String.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 真心话题目，option以#分隔
 */
public class TrueWrods extends BaseStaticDataEntity {

    private Long ids;
    private String id;
    private String question;
    /**
     * This class never splits the string, so callers do the splitting and must also handle a null
     * value.
     */
    private String option;

    public TrueWrods(Long ids, String id, String question, String option) {
        this.ids = ids;
        this.id = id;
        this.question = question;
        this.option = option;
    }

    public TrueWrods() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
