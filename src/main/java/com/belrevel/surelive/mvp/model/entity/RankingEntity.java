/*
 * Declares two lists of lists, one of ranking items and one of user-list responses, each
 * initialized empty rather than null; the class defines no methods.
 */
package com.belrevel.surelive.mvp.model.entity;

import com.belrevel.surelive.RankResultProto;
import com.belrevel.surelive.UserProto;

import java.util.ArrayList;
import java.util.List;

public class RankingEntity {

    private List<List<RankResultProto.RankingItem>> liveRankInfos = new ArrayList<>();
    private List<List<UserProto.UserListResponse>> userBaseList = new ArrayList<>();

}
