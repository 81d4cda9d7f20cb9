/*
 * Loads a profile's paged money and gift histories and passes each reply to a matching callback on
 * ProfileView. The histories are gift, income, recharge, conversion, cash and red-packet records,
 * plus cash and red-packet totals. Most requests are protobuf-style builders filled from a date
 * range and a lastId cursor, sent through a GiftHistoryModel on the io scheduler with the
 * subscription given to addDisposable, and observed on the main thread. Gift records take three
 * steps. loadGiftRecords fetches the log, loadSenderDetails queries friend status for the senders,
 * and showGiftDetails adds the static gift list before a single onGiftRecordsLoaded call.
 * Red-packet calls go through a separate RedEnvelopeModel that is created on first use and then
 * shared.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ConfigListProto;
import com.belrevel.surelive.ConfigProto;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.InvitationProtocol;
import com.belrevel.surelive.ProfileContracts;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.GiftHistoryModel;
import com.belrevel.surelive.mvp.model.RedEnvelopeModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HistoryPresenter extends BasePresenter<ProfileContracts.ProfileModel, ProfileContracts.ProfileView> {

    /**
     * Starts null; whichever of loadRedPacketTotal or loadRedPacketRecords runs first creates it,
     * and both reuse it afterwards.
     */
    private RedEnvelopeModel redEnvelopeModel = null;

    public HistoryPresenter(ProfileContracts.ProfileView profileView) {
        // The base model slot holds a GiftHistoryModel, so every model call below except the
        // red-packet ones goes to it.
        super(new GiftHistoryModel(), profileView);
    }

    /**
     * 礼物histroy
     *
     * @param startDate 表示起始时间
     * @param endDate   表示结束时间
     * @param lastId    lastId表示最后1条记录的id
     */
    public void loadGiftRecords(String startDate, String endDate, String lastId) {
        // The request type is fixed at 1; the dates and the lastId cursor are copied in unchanged.
        GiftProto.GiftHistoryRequest.Builder request = GiftProto.GiftHistoryRequest.newBuilder();
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setType(1);
        request.setLastId(lastId);
        model.fetchGiftHistory(request.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleResult((JsonResultModel<GiftProto.GiftRecordsResponse>) obj);
                    }

                    public void handleResult(JsonResultModel<GiftProto.GiftRecordsResponse> model) {
                        // Success does not reach the view here; the records go to
                        // loadSenderDetails, which makes the next request in the chain.
                        loadSenderDetails(model.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        // On error the view gets all three arguments as null, the same signal
                        // loadSenderDetails sends when its own request fails.
                        view.onGiftRecordsLoaded(null, null, null);
                    }
                });
    }

    /**
     * 历史记录
     *
     * @param startDate 起始时间
     * @param endDate   结束时间
     * @param lastId    最后的id
     */
    public void loadIncomeRecords(String startDate, String endDate, String lastId) {
        AnchorProto.HistoryPageRequest.Builder request = AnchorProto.HistoryPageRequest.newBuilder();
        // Asks for pages of 20 rows, continuing after the record whose id is lastId.
        request.setStartDate(startDate).setEndDate(endDate).setRow(20).setLastId(lastId);
        model.fetchHistoryPage(request.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleResult((JsonResultModel<AnchorProto.IncomeRecordsResponse>) obj);
                    }

                    public void handleResult(JsonResultModel<AnchorProto.IncomeRecordsResponse> model) {
                        // The data goes to onIncomeRecordsLoaded only when the state is
                        // successful, and without a null check on the data itself.
                        if (model.isSuccess()) {
                            view.onIncomeRecordsLoaded(model.getData());
                        } else {
                            // A reply that is not successful is turned into a ServerException
                            // thrown inside onResult, so it takes the observer's error path,
                            // which ends in the view's onLoadFailed.
                            throw new ServerException(model.getState());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // super.onError runs before onLoadFailed, and onLoadFailed is skipped when
                        // the view has already gone.
                        super.onError(code, msg);
                        if (view != null) {
                            view.onLoadFailed();
                        }
                    }
                });
    }

    /**
     * 历史信息
     *
     * @param startDate 起始日期
     * @param endDate   结束日期
     */
    public void loadCashTotal(String startDate, String endDate) {
        AnchorProto.SummaryRequest.Builder request = AnchorProto.SummaryRequest.newBuilder();
        // Only the date range is sent; this summary request carries no cursor or row count.
        request.setStartDate(startDate).setEndDate(endDate);
        model.fetchHistorySummary(request.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleResult((JsonResultModel<ApiResponses.CashTotalResponse>) obj);
                    }

                    public void handleResult(JsonResultModel<ApiResponses.CashTotalResponse> model) {
                        if (model.isSuccess()) {
                            view.onCashTotalLoaded(model.getData());
                        } else {
                            // This observer overrides no onError, so a non-success state thrown
                            // here gets only BaseObserver's default handling and the view receives
                            // nothing.
                            throw new ServerException(model.getState());
                        }
                    }
                });
    }

    /**
     * 获取送礼的人的信息
     *
     * @param history 历史记录，也就是送礼的人的信息
     */
    public void loadSenderDetails(GiftProto.GiftRecordsResponse history) {
        List<GiftProto2.GiftLog> records;
        // A null response or a null list gives an empty sender list, so the friend-status query is
        // still sent, with no user ids.
        if (history == null || history.getListList() == null) {
            records = new ArrayList<>();
        } else {
            records = history.getListList();
        }
        List<String> userIds = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            // Collects one sender id per record in record order, so a user who sent several gifts
            // appears several times.
            userIds.add(records.get(i).getSendUserBase().getUserId());
        }
        FollowProto.FriendQueryProto.Builder request = FollowProto.FriendQueryProto.newBuilder();
        // The query type is fixed at 7L; addAllUserIds appends every collected id.
        request.setType(7L).addAllUserIds(userIds);
        model.fetchFriendStatus(request.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleResult((JsonResultModel<UserProto.AnchorInfoEntity>) obj);
                    }

                    public void handleResult(JsonResultModel<UserProto.AnchorInfoEntity> model) {
                        UserProto.AnchorInfoEntity recipientInfo = model.getData();
                        // history is captured from the enclosing method, so the original records
                        // travel with the recipient info to the last step.
                        showGiftDetails(history, recipientInfo);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Any failure of the friend-status query ends the chain with three nulls,
                        // and the gift list is never loaded.
                        view.onGiftRecordsLoaded(null, null, null);
                    }
                });

    }

    private void showGiftDetails(GiftProto.GiftRecordsResponse history, UserProto.AnchorInfoEntity recipientInfo) {
        // Last step of the gift chain: the static gift list is loaded on io and delivered on the
        // main thread, together with the records and recipient info, in one onGiftRecordsLoaded
        // call.
        StaticDataRepository.getGiftListEntities().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleResult((List<GiftListEntity>) obj);
                    }

                    public void handleResult(List<GiftListEntity> allGiftList) {
                        view.onGiftRecordsLoaded(history, allGiftList, recipientInfo);
                    }
                });
    }

    /**
     * 加载礼物记录
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @param lastId    最后一条记录id
     */
    public void loadRechargeRecords(String startDate, String endDate, String lastId) {
        ConfigProto.ConfigRequest.Builder request = ConfigProto.ConfigRequest.newBuilder();
        // The request is a ConfigRequest and the reply a RechargeRecordsResponse, fetched 20 rows
        // at a time after lastId.
        request.setStartDate(startDate).setEndDate(endDate).setLastId(lastId).setRow(20);
        model.fetchGiftRecords(request.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleResult((JsonResultModel<ConfigListProto.RechargeRecordsResponse>) obj);
                    }

                    public void handleResult(JsonResultModel<ConfigListProto.RechargeRecordsResponse> model) {
                        if (model.isSuccess()) {
                            view.onRechargeRecordsLoaded(model.getData());
                        } else {
                            // A non-success state is thrown as a ServerException and handled by
                            // the onError override below, which ends in onLoadFailed.
                            throw new ServerException(model.getState());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if (view != null) {
                            view.onLoadFailed();
                        }
                    }
                });
    }

    /**
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @param lastId    最后一个id
     */
    public void loadConvertRecords(String startDate, String endDate, String lastId) {
        AnchorProto.EnvelopeHistoryRequest.Builder request = AnchorProto.EnvelopeHistoryRequest.newBuilder();
        // Envelope history is paged 20 rows at a time after the record whose id is lastId.
        request.setStartDate(startDate).setEndDate(endDate).setLastId(lastId).setRow(20);
        model.fetchEnvelopeHistory(request.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleResult((JsonResultModel<AnchorProto.ConvertRecordsResponse>) obj);
                    }

                    public void handleResult(JsonResultModel<AnchorProto.ConvertRecordsResponse> model) {
                        view.onConvertRecordsLoaded(model.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        // A null ConvertRecordsResponse is passed as the failure value, unless the
                        // view has already gone.
                        view.onConvertRecordsLoaded((AnchorProto.ConvertRecordsResponse) null);
                    }
                });
    }

    public void loadCashRecords(String startDate, String endDate, String lastId) {
        // This chain has no subscribeOn, observeOn or addDisposable, so it runs on whatever
        // schedulers the Observable from fetchGiftDetail already uses.
        model.fetchGiftDetail(startDate, endDate, lastId).subscribe(new BaseObserver() {
            @Override
            public void onResult(Object obj) {
                handleResult((JsonResultModel<AnchorProto.CashRecordsResponse>) obj);
            }

            public void handleResult(JsonResultModel<AnchorProto.CashRecordsResponse> model) {
                view.onCashRecordsLoaded(model.getData());
            }

            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                // A failure is reported as a null CashRecordsResponse, unless the view has already
                // gone.
                view.onCashRecordsLoaded((AnchorProto.CashRecordsResponse) null);
            }
        });
    }

    /**
     * 获取红包列表
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     */
    public void loadRedPacketTotal(String startDate, String endDate) {
        // Creates the shared red-envelope model on first use; loadRedPacketRecords makes the same
        // check.
        if (redEnvelopeModel == null) {
            redEnvelopeModel = new RedEnvelopeModel();
        }
        // Only observeOn is applied here, so any background threading comes from the model's
        // Observable. There is no onError override, so failures get only BaseObserver's default
        // handling.
        redEnvelopeModel.loadRedEnvelopeAmounts(startDate, endDate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleResult((JsonResultModel<ApiResponses.ApplyRecord>) obj);
                    }

                    public void handleResult(JsonResultModel<ApiResponses.ApplyRecord> model) {
                        // Unwraps twice, first the JSON result and then the ApplyRecord, without
                        // checking for null at either level.
                        view.onIncomeTotalLoaded(model.getData().getData());
                    }

                });
    }

    public void loadRedPacketRecords(String startDate, String endDate, String lastId) {
        if (redEnvelopeModel == null) {
            redEnvelopeModel = new RedEnvelopeModel();
        }
        redEnvelopeModel.loadRedEnvelopeDetails(startDate, endDate, lastId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleResult((JsonResultModel<InvitationProtocol.RedPacketRecordsResponse>) obj);
                    }

                    public void handleResult(JsonResultModel<InvitationProtocol.RedPacketRecordsResponse> model) {
                        // The records go to the view as returned; on error the onError override
                        // below sends a typed null instead.
                        view.onRedPacketRecordsLoaded(model.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.onRedPacketRecordsLoaded((InvitationProtocol.RedPacketRecordsResponse) null);
                    }

                });
    }

}
