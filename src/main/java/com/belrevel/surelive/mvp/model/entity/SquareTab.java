/*
 * Represents one tab of the square screen, identified by an int id from which getName derives the
 * display label.
 */
package com.belrevel.surelive.mvp.model.entity;

public class SquareTab {
    public static final int TAB_DATING = 1;//视频相亲
    public static final int TAB_DYNAMIC = 2;//动态广场
    public static final int TAB_ONLINE = 3;//在线的人
    private int id;
    private String name;
    /**
     * Starts as true, so a new tab counts as switched on until setSwitchOpen(false) is called.
     */
    private boolean switchOpen = true;

    public SquareTab(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSwitchOpen() {
        return switchOpen;
    }

    public void setSwitchOpen(boolean switchOpen) {
        this.switchOpen = switchOpen;
    }

    public String getName() {
        // Builds the label from the id alone. Ids 1, 2 and 3 map to their labels, while any other
        // id, for example 0, matches no case and yields an empty string.
        String name = "";
        switch (id) {
            case TAB_DYNAMIC:
                name =  "动态广场";
                break;
            case TAB_DATING:
                name =  "视频相亲";
                break;
            case TAB_ONLINE:
                name =  "在线的人";
                break;
        }
        return name;
    }
}
