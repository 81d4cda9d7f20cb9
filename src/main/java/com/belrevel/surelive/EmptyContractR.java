/*
 * View adds one AnchorInfoEntity callback, and model adds nothing beyond ActionCallback.
 */
package com.belrevel.surelive;

public class EmptyContractR {

    public interface EmptyViewR extends ActivityNavigator {
        void showItem(UserProto.AnchorInfoEntity item);
    }

    public interface EmptyModelR extends ActionCallback {
    }
}
