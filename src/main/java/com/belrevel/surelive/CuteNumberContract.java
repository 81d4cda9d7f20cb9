/*
 * Contract whose view receives broker application info, a CuteNumberEntity, user info, a rich
 * level, wallet info, medals, a help click and a red-point flag. The model declares a single call,
 * getBrokerApplyInfo, whose result type matches onBrokerInfoLoaded.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.CuteNumberEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.Medal;
import com.belrevel.surelive.mvp.model.entity.staticentity.RichLv;

import io.reactivex.Observable;

import java.util.List;

public class CuteNumberContract {
    public interface CuteNumberView extends ActivityNavigator {
        void onBrokerInfoLoaded(AnchorProto2.BrokerApplyInfo brokerApplyInfo);
        void onCuteNumberLoaded(CuteNumberEntity data);
        void onUserInfoLoaded(UserProto.UserInfo3 data);
        /**
         * The help entry is identified by an int rather than passed as text.
         */
        void onHelpClick(int desc);
        void onRichLevelLoaded(RichLv richLvBean);
        void onAssetInfoLoaded(GiftProto2.WalletInfo up_data);

        void onMedalsLoaded(List<Medal> fields);

        void onIssueRedPointChanged(boolean loading);
    }


    public interface CuteNumberModel extends ActionCallback {

        Observable<JsonResultModel<AnchorProto2.BrokerApplyInfo>> getBrokerApplyInfo();
    }
}
