/*
 * Holds one matchmaker-config row: a param string, a tvalue string and an int type, each with a
 * plain getter and setter. Unlike most records here, its boxed Long key is named id rather than
 * ids.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 红娘开关静态表
 */
public class MatchmakerConfig extends BaseStaticDataEntity {
    private Long id;
    private String param;
    /**
     * tvalue is always stored as a String whatever type holds, and nothing here converts it
     * according to type.
     */
    private String tvalue;
    private int type;

    public MatchmakerConfig(Long id, String param, String tvalue, int type) {
        this.id = id;
        this.param = param;
        this.tvalue = tvalue;
        this.type = type;
    }

    public MatchmakerConfig() {
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getParam() {
        return this.param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getTvalue() {
        return this.tvalue;
    }

    public void setTvalue(String tvalue) {
        this.tvalue = tvalue;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
