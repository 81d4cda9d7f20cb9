/*
 * Groups the minimal view and model interfaces for screens that declare no calls of their own.
 */
package com.belrevel.surelive;

/**
 * Contract with no calls, for screens that only need the navigator and the action callback.
 */
public class MapContract {
    public interface EmptyView extends ActivityNavigator {
    }

    public interface EmptyModel extends ActionCallback {
    }
}
