/*
 * Holds four String fields in a mutable bean, set by the four-argument constructor or the setters.
 * Unlike most sibling entities, it has no ids field.
 */
package com.belrevel.surelive.mvp.model.entity.staticentity;

/**
 * 随机匹配词库（静态表RandomMatchingThesaurus）
 */
public class RandomThesaurus extends BaseStaticDataEntity {

    private String songname;
    private String singer;
    private String lyrics;
    private String statement;

    /**
     * All four parameters are Strings assigned in declaration order. Passing them in another order
     * compiles, but silently swaps the fields.
     */
    public RandomThesaurus(String songname, String singer, String lyrics, String statement) {
        this.songname = songname;
        this.singer = singer;
        this.lyrics = lyrics;
        this.statement = statement;
    }

    public RandomThesaurus() {
    }

    public String getSongname() {
        return songname;
    }

    public void setSongname(String songname) {
        this.songname = songname;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getLyrics() {
        return lyrics;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }
}
