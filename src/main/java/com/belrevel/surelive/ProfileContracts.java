/*
 * View and model for a records screen covering gift, recharge, income, conversion, cash and red
 * packet records plus totals. Model method names do not match their payloads, so pair them by
 * type: fetchHistoryPage yields income records, fetchGiftRecords recharge records,
 * fetchEnvelopeHistory conversion records, fetchGiftDetail cash records, fetchHistorySummary the
 * cash total and fetchFriendStatus user info.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for the records screen; each model call feeds one matching callback on the view.
 */
public class ProfileContracts {

    public interface ProfileView extends ActivityNavigator {
        void onCashRecordsLoaded(AnchorProto.CashRecordsResponse listBeans);

        void onCashTotalLoaded(ApiResponses.CashTotalResponse cashTotalResponse);

        /**
         * Takes no argument, so the view cannot tell which load failed.
         */
        void onLoadFailed();

        /**
         * Gift records arrive with the local gift entities and the senders' info, so all three are
         * shown together.
         */
        void onGiftRecordsLoaded(GiftProto.GiftRecordsResponse giftList, List<GiftListEntity> allGifts, UserProto.AnchorInfoEntity userMap);

        void onRechargeRecordsLoaded(ConfigListProto.RechargeRecordsResponse list);

        void onIncomeRecordsLoaded(AnchorProto.IncomeRecordsResponse list);

        void onConvertRecordsLoaded(AnchorProto.ConvertRecordsResponse list);

        void onIncomeTotalLoaded(long totalIncome);

        /**
         * No model method in this contract returns this response type.
         */
        void onRedPacketRecordsLoaded(InvitationProtocol.RedPacketRecordsResponse redPacketRecords);
    }

    public interface ProfileModel extends ActionCallback {

        /**
         * Its GiftRecordsResponse reaches onGiftRecordsLoaded together with the gift entities and
         * user info.
         */
        Observable<JsonResultModel<GiftProto.GiftRecordsResponse>> fetchGiftHistory(GiftProto.GiftHistoryRequest request);

        Observable<JsonResultModel<AnchorProto.IncomeRecordsResponse>> fetchHistoryPage(AnchorProto.HistoryPageRequest request);

        Observable<JsonResultModel<ApiResponses.CashTotalResponse>> fetchHistorySummary(AnchorProto.SummaryRequest request);

        Observable<JsonResultModel<UserProto.AnchorInfoEntity>> fetchFriendStatus(FollowProto.FriendQueryProto request);

        Observable<JsonResultModel<ConfigListProto.RechargeRecordsResponse>> fetchGiftRecords(ConfigProto.ConfigRequest request);

        Observable<JsonResultModel<AnchorProto.ConvertRecordsResponse>> fetchEnvelopeHistory(AnchorProto.EnvelopeHistoryRequest request);

        /**
         * Pages of 20 rows, with lastId as the cursor.
         */
        Observable<JsonResultModel<AnchorProto.CashRecordsResponse>> fetchGiftDetail(String startDate, String endDate, String lastId);
    }
}
