/*
 * Declares a view and model pair with no methods beyond ActivityNavigator and ActionCallback.
 */
package com.belrevel.surelive;

public class StubContract {

    public interface StubView extends ActivityNavigator {

    }

    public interface StubModel extends ActionCallback {

    }
}
