/*
 * Pairs each feed sort choice with a fixed integer code, stored in the public type field.
 */
package com.belrevel.surelive;

public enum FeedSortType {

    newest(1),   //最新
    recommon(2), //推荐
    attaction(3),//关注
    topic(4),
    ;

    public int type;

    FeedSortType(int index) {
        this.type = index;
    }

}
