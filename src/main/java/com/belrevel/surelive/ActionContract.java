/*
 * Pairs a view interface, which also inherits the payment view, with a model that declares nothing
 * beyond ActionCallback.
 */
package com.belrevel.surelive;

import java.util.List;

public class ActionContract {
    public interface ActionView extends ActivityNavigator, PaymentContract.PaymentView {
        void refresh();
        void showDetail(RoomProto2.DynamicDetail r);
        void showItems(List<GuardProto.GuardItem> r);
        void showMessage(String message);
    }
    public interface ActionModel extends ActionCallback {
    }
}
