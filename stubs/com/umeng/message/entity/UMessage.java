// Stand-in for the Umeng SDK (no Umeng service is reachable here): a push message.
package com.umeng.message.entity;

public class UMessage {
    public String msg_id;
    public int builder_id;
    public String title;
    public String text;
    public String ticker;
}
