/*
 * Declares a view and model pair with no methods beyond ActivityNavigator and ActionCallback.
 */
package com.belrevel.surelive;

public class EmptyContract {

    public interface EmptyView extends ActivityNavigator {

    }

    public interface EmptyModel extends ActionCallback {

    }
}
