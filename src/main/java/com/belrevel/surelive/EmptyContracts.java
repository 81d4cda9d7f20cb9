/*
 * Empty view and model contracts that add nothing beyond what ActivityNavigator and ActionCallback
 * declare.
 */
package com.belrevel.surelive;

public class EmptyContracts {
    public interface EmptyView extends ActivityNavigator {
    }
    public interface EmptyModel extends ActionCallback {
    }

}
