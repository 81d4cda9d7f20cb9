/*
 * Pages through the current user's make-friend records with an id cursor, keeps every loaded
 * record in memory, and can ask the server to clear them. Each page request sends the last
 * received id, or an empty cursor on refresh, with a page size of 20. The view is told the total
 * count and whether the end has been reached. A failed response is raised as a ServerException
 * carrying the server's state from inside the result callback.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.PhoneBindContract;
import com.belrevel.surelive.ResultCallback;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.mvp.model.MakeFriendRecordModel;

import java.util.ArrayList;
import java.util.List;

public class MakeFriendRecordPresenter extends BasePresenter<PhoneBindContract.PhoneBindModel, PhoneBindContract.PhoneBindView> {
    private static final int PAGE_SIZE = 20;

    /**
     * Id of the last record received, sent as the cursor for the next page; empty means start from
     * the first page.
     */
    private String lastId = "";
    private List<UserProto.LogInfo> records = new ArrayList<>();

    public MakeFriendRecordPresenter(PhoneBindContract.PhoneBindView view) {
        super(new MakeFriendRecordModel(), view);
    }

    /**
     * Loads one page; refresh requests from an empty cursor, and the stored list and cursor are
     * reset only once data arrives.
     */
    public void loadRecords(final boolean refresh) {
        String cursor = lastId;
        if (refresh) {
            cursor = "";
        }
        model.getMakeFriendRecords(AppPrefs.getUid(), cursor, PAGE_SIZE)
                .compose(RxTransformers.<JsonResultModel<UserProto.LogInfoResponse>>applySchedulers())
                .subscribe(new ResultCallback<JsonResultModel<UserProto.LogInfoResponse>>() {
                    @Override
                    public void onResult(JsonResultModel<UserProto.LogInfoResponse> result) {
                        if (!result.isSuccess()) {
                            throw new ServerException(result.getState());
                        }
                        int count = 0;
                        UserProto.LogInfoResponse response = result.getData();
                        if (response != null && response.getLogInfoList() != null) {
                            if (refresh) {
                                records.clear();
                                lastId = "";
                            }
                            // Records are appended in server order and the cursor moves to the
                            // last item's id. An empty list leaves the cursor unchanged.
                            count = response.getLogInfoList().size();
                            for (int i = 0; i < count; i++) {
                                UserProto.LogInfo item = response.getLogInfoList().get(i);
                                records.add(item);
                                if (i == count - 1) {
                                    lastId = item.getId();
                                }
                            }
                        }
                        if (view != null) {
                            // A short page ends the list. A page of 20 items means more may
                            // follow, while 7 items, or 0 when data is missing, signals the end.
                            view.showLoadResult(refresh, records.size(), count != PAGE_SIZE);
                        }
                    }
                });
    }

    public void clearRecords() {
        model.submitUserId(AppPrefs.getUid())
                .compose(RxTransformers.<JsonResultModel<Object>>applySchedulers())
                .subscribe(new ResultCallback<JsonResultModel<Object>>() {
                    @Override
                    public void onResult(JsonResultModel<Object> result) {
                        if (!result.isSuccess()) {
                            throw new ServerException(result.getState());
                        }
                        // Only the view is told to clear; the records list and lastId in this
                        // presenter stay as they were.
                        if (view != null) {
                            view.clearContent();
                        }
                    }
                });
    }

    /**
     * Returns the presenter's own list, so callers see later page loads and refresh clears
     * directly.
     */
    public List<UserProto.LogInfo> getRecords() {
        return records;
    }
}
