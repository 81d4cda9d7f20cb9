/*
 * Declares a view and model pair with no members of their own beyond ActivityNavigator and
 * ActionCallback.
 */
package com.belrevel.surelive;

public class PlaceholderContract {

    public interface PlaceholderView extends ActivityNavigator {

    }

    public interface PlaceholderModel extends ActionCallback {

    }
}
