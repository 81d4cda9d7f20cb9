/*
 * Holds a pair of connection status codes that never change after construction. A getter reads the
 * long-link status, and toString prints both.
 */
package com.belrevel.common.http.mars;

/**
 * 连接相关信息
 */

public class MarsConnectInfo {
    /**
     * Only toString reads this field.
     */
    private int status;

    private int longlinkstatus;

    public MarsConnectInfo(int status, int longlinkstatus) {
        this.status = status;
        this.longlinkstatus = longlinkstatus;
    }


    public int getLonglinkstatus() {
        return longlinkstatus;
    }

    @Override
    public String toString() {
        return "MarsConnectInfo{" +
                "status=" + status +
                ", longlinkstatus=" + longlinkstatus +
                '}';
    }
}
