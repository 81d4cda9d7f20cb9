/*
 * Empty MVP contract: the view gets only ActivityNavigator's events, the model only
 * ActionCallback's.
 */
package com.belrevel.surelive;

/**
 * Mvp接口约束 : 空模板,定义View与Model通用事件
 *
 */
public class SearchMusicContract {

    /**
     * Placeholder view with only shared navigation events.
     */
    public interface EmptyView extends ActivityNavigator {
    }

    public interface EmptyModel extends ActionCallback {
    }
}
