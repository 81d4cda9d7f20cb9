package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

/**
 * Contract for guild screens: family list, join, quit, request and detail.
 */
public class ShopContracts {
    public interface ShopView extends ActivityNavigator {
        void onApplyResult(int code);

        void showFamilyList(AnchorProto2.FamilyListResponse familyListResponse);

        void onActionSuccess();

        void showGuildDetail(AnchorProto2.GuildDetail guildDetail);
    }

    public interface ShopModel extends ActionCallback {
        /**
         * The guild is identified both by number string and by int id.
         */
        Observable<JsonResultModel<AnchorProto2.FamilyListResponse>> getFamilyList(String guildNumber, int guildId);

        Observable<JsonResultModel<Object>> joinGuild(String guildId);

        Observable<JsonResultModel<Object>> quitGuild(String guildId);

        /**
         * Sends one guild request of the given type; sealId and guildId are ints.
         */
        Observable<JsonResultModel<Object>> submitGuildRequest(String type, String accountNum, int sealId,
                                              int guildId);

        Observable<JsonResultModel<AnchorProto2.GuildDetail>> getGuildDetail();
    }
}
