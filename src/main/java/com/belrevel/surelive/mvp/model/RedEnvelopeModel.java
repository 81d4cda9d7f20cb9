/*
 * Builds red-envelope, invitation, withdraw and recharge request messages and sends each through
 * BaseModel.request, returning the reply as an Observable of JsonResultModel. Every method has the
 * same shape: get a RedEnvelopeProto builder, copy the arguments into it, build it and pass it on.
 * No method keeps state, subscribes or inspects the reply. The reply type is the type argument of
 * the method's declared return type, which Java infers for the generic request call, so the
 * builder type and the return type together decide what a call means.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.RedEnvelopeProto;
import com.belrevel.surelive.InvitationProtocol;
import com.belrevel.surelive.FeedbackContracts;
import com.belrevel.surelive.RoomSettingContract;
import com.belrevel.surelive.RoomStatusContract;
import com.belrevel.surelive.GroupListContract;
import com.belrevel.surelive.RedEnvelopeConfigContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

public class RedEnvelopeModel extends BaseModel implements FeedbackContracts.FeedbackModel, RoomSettingContract.RoomSettingModel, RoomStatusContract.RoomStatusModel, GroupListContract.GroupListModel, RedEnvelopeConfigContract.WithdrawContractModel {

    @Override
    public Observable<JsonResultModel<Object>> bindInviteCode(String id) {
        RedEnvelopeProto.InviteRequest.Builder builder = RedEnvelopeProto.InviteRequest.newBuilder();
        builder.setInviterUserId(id);
        RedEnvelopeProto.InviteRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    public Observable<JsonResultModel<InvitationProtocol.RecordPageResult>> loadRedEnvelopeRecords(String startDate, String endDate, String lastRecordsId) {
        RedEnvelopeProto.RecordListRequest.Builder builder = RedEnvelopeProto.RecordListRequest.newBuilder();
        builder.setStartDate(startDate);
        builder.setEndDate(endDate);
        // Only the row value is fixed, at 10. The dates and lastRecordsId pass straight through,
        // so successive calls differ only in those arguments.
        builder.setRow(10);
        builder.setLastId(lastRecordsId);

        RedEnvelopeProto.RecordListRequest uicRequest = builder.build();
        return request(uicRequest);
    }
    @Override
    public Observable<JsonResultModel<InvitationProtocol.RedPacketRecord>> loadRedPacketRecord() {
        RedEnvelopeProto.SummaryRequest.Builder builder = RedEnvelopeProto.SummaryRequest.newBuilder();
        RedEnvelopeProto.SummaryRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    @Override
    public Observable<JsonResultModel<Object>> requestWithdraw(String payeeRealName, String payeeAccount, String smsCode) {
        RedEnvelopeProto.WithdrawRequest.Builder builder = RedEnvelopeProto.WithdrawRequest.newBuilder();
        builder.setPayeeRealName(payeeRealName);
        builder.setPayeeAccount(payeeAccount);
        builder.setSmsCode(smsCode);
        // Marks this withdraw as not an expense (bindAccount sends the same command as an expense).
        builder.setIsExpense(false);
        RedEnvelopeProto.WithdrawRequest uicRequest = builder.build();
        return request(uicRequest);
    }
    @Override
    public Observable<JsonResultModel<ApiResponses.ApplyRecord>> requestSettingA() {
        RedEnvelopeProto.HistoryRequest.Builder builder = RedEnvelopeProto.HistoryRequest.newBuilder();
        RedEnvelopeProto.HistoryRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    /**
     * Same account fields as requestWithdraw, marked as an expense: the balance goes to the
     * convert wallet instead of the Alipay account.
     */
    @Override
    public Observable<JsonResultModel<Object>> bindAccount(String payeeRealName, String payeeAccount, String smsCode) {
        RedEnvelopeProto.WithdrawRequest.Builder builder = RedEnvelopeProto.WithdrawRequest.newBuilder();
        builder.setPayeeRealName(payeeRealName);
        builder.setPayeeAccount(payeeAccount);
        builder.setSmsCode(smsCode);
        builder.setIsExpense(true);
        return request(builder.build());
    }

    /**
     * Carries the same payee and SMS fields as a withdraw plus an int amount. No range check is
     * made, so a zero or negative amount is sent as given.
     */
    public Observable<JsonResultModel<Object>> requestRecharge(String payeeRealName, String payeeAccount, String smsCode, int amount) {
        RedEnvelopeProto.RechargeRequest.Builder builder = RedEnvelopeProto.RechargeRequest.newBuilder();
        builder.setPayeeRealName(payeeRealName);
        builder.setPayeeAccount(payeeAccount);
        builder.setSmsCode(smsCode);
        builder.setAmount(amount);
        RedEnvelopeProto.RechargeRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    /**
     * rechargeOrderId goes into the rechargeId field and paySmsCode into smsCode. The reply is
     * typed InvitationProtocol.RedEnvelopeData.
     */
    public Observable<JsonResultModel<InvitationProtocol.RedEnvelopeData>> confirmRecharge(String rechargeOrderId, String paySmsCode) {
        RedEnvelopeProto.ConfirmRequest.Builder builder = RedEnvelopeProto.ConfirmRequest.newBuilder();
        builder.setRechargeId(rechargeOrderId);
        builder.setSmsCode(paySmsCode);
        RedEnvelopeProto.ConfirmRequest uicRequest = builder.build();
        return request(uicRequest);
    }
    @Override
    public Observable<JsonResultModel<InvitationProtocol.InvitationStatus>> requestSettingB() {
        RedEnvelopeProto.ConfigRequest.Builder builder = RedEnvelopeProto.ConfigRequest.newBuilder();
        RedEnvelopeProto.ConfigRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    @Override
    public Observable<JsonResultModel<InvitationProtocol.RecordPageResult>> requestGroupDetail(String startDate, String endDate, String lastRecordsId) {
        RedEnvelopeProto.RecordListRequest.Builder builder = RedEnvelopeProto.RecordListRequest.newBuilder();
        builder.setStartDate(startDate);
        builder.setEndDate(endDate);
        builder.setLastId(lastRecordsId);
        builder.setRow(10);
        RedEnvelopeProto.RecordListRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    /**
     * The recharge order id is sent in the orderId field, and the reply is typed
     * InvitationProtocol.OrderResult.
     */
    public Observable<JsonResultModel<InvitationProtocol.OrderResult>> queryOrder(String rechargeOrderId) {
        RedEnvelopeProto.OrderRequest.Builder builder = RedEnvelopeProto.OrderRequest.newBuilder();
        builder.setOrderId(rechargeOrderId);
        RedEnvelopeProto.OrderRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    @Override
    public Observable<JsonResultModel<ApiResponses.ApplyRecord>> requestGroupList(String startDate, String endDate) {
        RedEnvelopeProto.RangeRequest.Builder builder = RedEnvelopeProto.RangeRequest.newBuilder();
        builder.setStartDate(startDate);
        builder.setEndDate(endDate);
        RedEnvelopeProto.RangeRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    /**
     * Sends an empty DetailRequest, which is a different message from the DetailsRequest used by
     * loadRedEnvelopeDetails.
     */
    public Observable<JsonResultModel<InvitationProtocol.RedPacketRecord>> loadRedEnvelopeSummary() {
        RedEnvelopeProto.DetailRequest.Builder builder = RedEnvelopeProto.DetailRequest.newBuilder();
        RedEnvelopeProto.DetailRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    /**
     * Sends an empty ListRequest and expects ApiResponses.ApplyRecord.
     */
    public Observable<JsonResultModel<ApiResponses.ApplyRecord>> loadRedEnvelopeHistory() {
        RedEnvelopeProto.ListRequest.Builder builder = RedEnvelopeProto.ListRequest.newBuilder();
        RedEnvelopeProto.ListRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    /**
     * Takes a date range, a fixed row of 10 and a last record id, and expects
     * InvitationProtocol.RedPacketRecordsResponse.
     */
    public Observable<JsonResultModel<InvitationProtocol.RedPacketRecordsResponse>> loadRedEnvelopeDetails(String start, String end, String lastRecordsId) {
        RedEnvelopeProto.DetailsRequest.Builder builder = RedEnvelopeProto.DetailsRequest.newBuilder();
        builder.setStartDate(start);
        builder.setEndDate(end);
        builder.setRow(10);
        builder.setLastId(lastRecordsId);

        RedEnvelopeProto.DetailsRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    /**
     * Totals for a date range; the reply is an ApiResponses.ApplyRecord, not a record list.
     */
    public Observable<JsonResultModel<ApiResponses.ApplyRecord>> loadRedEnvelopeAmounts(String startDate, String endDate) {
        RedEnvelopeProto.RecordsRequest.Builder builder = RedEnvelopeProto.RecordsRequest.newBuilder();
        builder.setStartDate(startDate);
        builder.setEndDate(endDate);
        RedEnvelopeProto.RecordsRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    /**
     * Sends an empty RedEnvelopeConfigRequest and expects InvitationProtocol.InvitationInfo.
     */
    public Observable<JsonResultModel<InvitationProtocol.InvitationInfo>> loadRedEnvelopeConfig() {
        RedEnvelopeProto.RedEnvelopeConfigRequest.Builder  builder = RedEnvelopeProto.RedEnvelopeConfigRequest.newBuilder();
        RedEnvelopeProto.RedEnvelopeConfigRequest uicRequest = builder.build();
        return request(uicRequest);
    }


}
