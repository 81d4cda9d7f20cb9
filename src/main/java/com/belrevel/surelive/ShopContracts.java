/*
 * The model searches, joins, quits, leaves and signs with a guild and fetches one guild's detail;
 * the view shows the list, the detail, a submit success or a tip chosen by an int code. Membership
 * and sign calls return untyped results.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

public class ShopContracts {
    public interface ShopView extends ActivityNavigator {
        void showRescissionTip(int code);

        void showState(AnchorProto2.FamilyListResponse familyListResponse);

        void onSubmitSuccess();

        void showGuildInfo(AnchorProto2.GuildDetail guildDetail);
    }

    public interface ShopModel extends ActionCallback {
        /**
         * Searches by key, paging from start.
         */
        Observable<JsonResultModel<AnchorProto2.FamilyListResponse>> getGuildList(String key, int start);

        Observable<JsonResultModel<Object>> joinGuild(String guildId);

        Observable<JsonResultModel<Object>> quitGuild(String guildId);

        Observable<JsonResultModel<Object>> leaveGuild(String guildId);

        /**
         * Applies to a guild with the sign data; signYears and anchorType are ints.
         */
        Observable<JsonResultModel<Object>> signAnchor(String familyId, String qq, int signYears,
                                              int anchorType);

        /**
         * Despite its name it returns a GuildDetail, the type that showGuildInfo accepts.
         */
        Observable<JsonResultModel<AnchorProto2.GuildDetail>> getGuildRank();
    }
}
