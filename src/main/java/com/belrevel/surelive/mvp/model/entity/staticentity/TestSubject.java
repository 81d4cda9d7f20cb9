/*
 * Holds one test subject: a String id, its question text and an h5url, plus a testPersons value
 * that is also kept as a String.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 测试题（静态表CS_TestSubject）；testPersons为服务端人数，不入库
 */
public class TestSubject extends BaseStaticDataEntity {

    private String subjectid;
    private String question;
    private String h5url;
    /**
     * Not taken by the three-argument constructor, so it stays null until setTestPersons is
     * called. Being a String, it has no numeric check either.
     */
    private String testPersons;

    public TestSubject(String subjectid, String question, String h5url) {
        this.subjectid = subjectid;
        this.question = question;
        this.h5url = h5url;
    }

    public TestSubject() {
    }

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getTestPersons() {
        return testPersons;
    }

    public void setTestPersons(String testPersons) {
        this.testPersons = testPersons;
    }
}
