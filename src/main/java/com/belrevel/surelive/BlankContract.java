/*
 * Declares a view and model pair that add no methods to ActivityNavigator and ActionCallback.
 */
package com.belrevel.surelive;

public class BlankContract {

    public interface BlankView extends ActivityNavigator {


    }

    public interface BlankModel extends ActionCallback {
    }
}
