/*
 * Empty view and model contracts that only inherit ActivityNavigator and ActionCallback.
 */
package com.belrevel.surelive;

public class NoticeContracts {
    public interface NoticeView extends ActivityNavigator {
    }
    public interface NoticeModel extends ActionCallback {
    }

}
