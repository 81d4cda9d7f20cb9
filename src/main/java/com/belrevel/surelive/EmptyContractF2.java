package com.belrevel.surelive;

/**
 * Mvp接口约束 : 空模板,定义View与Model通用事件
 *
 */
public class EmptyContractF2 {

    /**
     * Placeholder view with only shared navigation events.
     */
    public interface EmptyViewF2 extends ActivityNavigator {
    }

    public interface EmptyModelF2 extends ActionCallback {
    }
}
