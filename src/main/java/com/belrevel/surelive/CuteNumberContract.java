package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.CuteNumberEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.Medal;
import com.belrevel.surelive.mvp.model.entity.staticentity.RichLv;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for the cute-number screen, which shows number, wallet, medal, level and broker data
 * together.
 */
public class CuteNumberContract {
    public interface CuteNumberView extends ActivityNavigator {
        void showBrokerApplyInfo(HistoryRecordProto.BrokerApplyInfo brokerApplyInfo);
        void showCuteNumber(CuteNumberEntity data);
        void showFriendStatus(ChatResponses.FriendStatusInfo data);
        /**
         * desc is an int, not text.
         */
        void showToast(int desc);
        void showRichLv(RichLv richLvBean);
        void showWallet(BagResultProto.WalletInfo up_data);

        void showMedals(List<Medal> fields);

        void setLoading(boolean loading);
    }


    public interface CuteNumberModel extends ActionCallback {

        /**
         * The only model call. Everything else the view shows arrives by other means.
         */
        Observable<JsonResultModel<HistoryRecordProto.BrokerApplyInfo>> getBrokerApplyInfo();
    }
}
