/*
 * Describes one topic as a mutable bean: a boxed Long ids, four Strings, an int weight and two
 * long counters. The six-argument constructor fills everything except the counters.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 话题（静态表CS_Topic）；momentCount与joinCount为服务端统计，不入库
 */
public class TopicConfig extends BaseStaticDataEntity {

    private Long ids;
    private String topicid;
    private String content;
    private String description;
    /**
     * Kept as a plain String and never parsed here.
     */
    private String updatetime;
    /**
     * Stored as given. This class applies no ordering by weight, so any sorting is left to
     * callers.
     */
    private int weight;
    /**
     * momentCount and joinCount are not constructor arguments, so they read 0 until their setters
     * run. They are longs, so large totals cannot overflow an int.
     */
    private long momentCount;
    private long joinCount;

    public TopicConfig(Long ids, String topicid, String content, String description, String updatetime, int weight) {
        this.ids = ids;
        this.topicid = topicid;
        this.content = content;
        this.description = description;
        this.updatetime = updatetime;
        this.weight = weight;
    }

    public TopicConfig() {
    }

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public long getMomentCount() {
        return momentCount;
    }

    public void setMomentCount(long momentCount) {
        this.momentCount = momentCount;
    }

    public long getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(long joinCount) {
        this.joinCount = joinCount;
    }
}
