/*
 * Immutable holder for one bottom chat function: a name plus the default and pressed-state image
 * resource ids, all fixed in the constructor and read back through getters.
 */
package com.belrevel.surelive.app.chat.model;

public class ChatBottomFunction {

    /**
     * 名称之类的
     */
    private String name;

    /**
     * 默认展示的图片id
     */
    private int resId;

    /**
     * 点击态的图片id
     */
    private int selectResId;

    public ChatBottomFunction(String name, int resId, int selectResId) {
        this.name = name;
        this.resId = resId;
        this.selectResId = selectResId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public int getSelectResId() {
        return selectResId;
    }
}
