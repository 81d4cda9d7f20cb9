/*
 * fetchInviteInfo creates a new RedEnvelopeModel on every call and returns its
 * loadRedEnvelopeConfig Observable, so the invitation info comes from that model's request rather
 * than from one built here.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.InvitationProtocol;
import com.belrevel.surelive.NearbyContracts;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class InviteModel extends BaseModel implements NearbyContracts.NearbyModel {


    @Override
    public Observable<JsonResultModel<InvitationProtocol.InvitationInfo>> fetchInviteInfo() {
       return new RedEnvelopeModel().loadRedEnvelopeConfig();
    }
}
