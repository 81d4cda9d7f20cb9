/*
 * The view receives a guard list response with its total page count, and the model declares
 * nothing beyond ActionCallback.
 */
package com.belrevel.surelive;

public class GiftRecordContracts {
    public interface GiftRecordView extends ActivityNavigator {
        void showRankingList(int totalPage, GuardProto.GuardListResponse response);
    }
    public interface GiftRecordModel extends ActionCallback {
    }

}
