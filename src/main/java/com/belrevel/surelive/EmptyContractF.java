/*
 * View adds nothing beyond ActivityNavigator, and model adds nothing beyond ActionCallback.
 */
package com.belrevel.surelive;

/**
 * Mvp接口约束 : 空模板,定义View与Model通用事件
 *
 */
public class EmptyContractF {

    public interface EmptyViewF extends ActivityNavigator {
    }

    public interface EmptyModelF extends ActionCallback {
    }
}
