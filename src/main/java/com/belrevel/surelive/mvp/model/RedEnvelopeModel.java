package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.CashTotalProto;
import com.belrevel.surelive.RedEnvelopeCmdProto;
import com.belrevel.surelive.RedEnvelopeResultProto;
import com.belrevel.surelive.FeedbackContracts;
import com.belrevel.surelive.RoomSettingContract;
import com.belrevel.surelive.RoomStatusContract;
import com.belrevel.surelive.GroupListContract;
import com.belrevel.surelive.WithdrawContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

import io.reactivex.Observable;

/**
 * Model for red-envelope, invitation, withdraw and recharge calls. Each method builds one protobuf
 * command and hands it to request(); the reply type is fixed by the declared Observable type.
 */
public class RedEnvelopeModel extends BaseModel implements FeedbackContracts.FeedbackModel, RoomSettingContract.RoomSettingModel, RoomStatusContract.RoomStatusModel, GroupListContract.GroupListModel, WithdrawContract.WithdrawContractModel {

    @Override
    public Observable<JsonResultModel<Object>> requestInvitation(String id) {
        RedEnvelopeCmdProto.InviteRequest.Builder builder = RedEnvelopeCmdProto.InviteRequest.newBuilder();
        builder.setInviterUserId(id);
        RedEnvelopeCmdProto.InviteRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    /**
     * Paged record query, 10 rows per page; pass the id of the last record already shown as
     * lastRecordsId to get the next page.
     */
    public Observable<JsonResultModel<RedEnvelopeResultProto.RecordPageResult>> loadRedEnvelopeRecords(String startDate, String endDate, String lastRecordsId) {
        RedEnvelopeCmdProto.RecordListRequest.Builder builder = RedEnvelopeCmdProto.RecordListRequest.newBuilder();
        builder.setStartDate(startDate);
        builder.setEndDate(endDate);
        // Page size is fixed here; loadRecords uses the same value, so change both together to
        // keep the two lists paging alike.
        builder.setRow(10);
        builder.setLastId(lastRecordsId);

        RedEnvelopeCmdProto.RecordListRequest uicRequest = builder.build();
        return request(uicRequest);
    }
    @Override
    public Observable<JsonResultModel<RedEnvelopeResultProto.RedPacketRecord>> loadRedPacketRecord() {
        RedEnvelopeCmdProto.SummaryRequest.Builder builder = RedEnvelopeCmdProto.SummaryRequest.newBuilder();
        RedEnvelopeCmdProto.SummaryRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    @Override
    public Observable<JsonResultModel<Object>> requestWithdraw(String payeeRealName, String payeeAccount, String smsCode) {
        RedEnvelopeCmdProto.WithdrawRequest.Builder builder = RedEnvelopeCmdProto.WithdrawRequest.newBuilder();
        builder.setPayeeRealName(payeeRealName);
        builder.setPayeeAccount(payeeAccount);
        builder.setSmsCode(smsCode);
        // Marks this withdraw as not an expense; requestRecharge builds a different command and
        // sets no such flag.
        builder.setIsExpense(false);
        RedEnvelopeCmdProto.WithdrawRequest uicRequest = builder.build();
        return request(uicRequest);
    }
    @Override
    public Observable<JsonResultModel<CashTotalProto.ApplyRecord>> loadApplyHistory() {
        RedEnvelopeCmdProto.HistoryRequest.Builder builder = RedEnvelopeCmdProto.HistoryRequest.newBuilder();
        RedEnvelopeCmdProto.HistoryRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    @Override
    public Observable<JsonResultModel<Object>> requestRecharge(String payeeRealName, String payeeAccount, String smsCode, int amount) {
        RedEnvelopeCmdProto.RechargeRequest.Builder builder = RedEnvelopeCmdProto.RechargeRequest.newBuilder();
        builder.setPayeeRealName(payeeRealName);
        builder.setPayeeAccount(payeeAccount);
        builder.setSmsCode(smsCode);
        // Amount is passed through as an int without range checks, so any validation must happen
        // before this call.
        builder.setAmount(amount);
        RedEnvelopeCmdProto.RechargeRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    /**
     * Second step of a recharge: the order id from requestRecharge plus the SMS code sent for
     * payment.
     */
    public Observable<JsonResultModel<RedEnvelopeResultProto.RedEnvelopeData>> confirmRecharge(String rechargeOrderId, String paySmsCode) {
        RedEnvelopeCmdProto.ConfirmRequest.Builder builder = RedEnvelopeCmdProto.ConfirmRequest.newBuilder();
        builder.setRechargeId(rechargeOrderId);
        builder.setSmsCode(paySmsCode);
        RedEnvelopeCmdProto.ConfirmRequest uicRequest = builder.build();
        return request(uicRequest);
    }
    @Override
    public Observable<JsonResultModel<RedEnvelopeResultProto.InvitationStatus>> loadInvitationStatus() {
        RedEnvelopeCmdProto.ConfigRequest.Builder builder = RedEnvelopeCmdProto.ConfigRequest.newBuilder();
        RedEnvelopeCmdProto.ConfigRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    /**
     * Same request as loadRedEnvelopeRecords, with the setters in a different order; the built
     * message is identical.
     */
    @Override
    public Observable<JsonResultModel<RedEnvelopeResultProto.RecordPageResult>> loadRecords(String startDate, String endDate, String lastRecordsId) {
        RedEnvelopeCmdProto.RecordListRequest.Builder builder = RedEnvelopeCmdProto.RecordListRequest.newBuilder();
        builder.setStartDate(startDate);
        builder.setEndDate(endDate);
        builder.setLastId(lastRecordsId);
        builder.setRow(10);
        RedEnvelopeCmdProto.RecordListRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    @Override
    public Observable<JsonResultModel<RedEnvelopeResultProto.OrderResult>> queryOrder(String rechargeOrderId) {
        RedEnvelopeCmdProto.OrderRequest.Builder builder = RedEnvelopeCmdProto.OrderRequest.newBuilder();
        builder.setOrderId(rechargeOrderId);
        RedEnvelopeCmdProto.OrderRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    @Override
    public Observable<JsonResultModel<CashTotalProto.ApplyRecord>> loadApplyRecords(String startDate, String endDate) {
        RedEnvelopeCmdProto.RangeRequest.Builder builder = RedEnvelopeCmdProto.RangeRequest.newBuilder();
        builder.setStartDate(startDate);
        builder.setEndDate(endDate);
        RedEnvelopeCmdProto.RangeRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    /**
     * Despite the name, this sends DetailRequest, while loadRedPacketRecord sends SummaryRequest;
     * both return RedPacketRecord.
     */
    public Observable<JsonResultModel<RedEnvelopeResultProto.RedPacketRecord>> loadRedEnvelopeSummary() {
        RedEnvelopeCmdProto.DetailRequest.Builder builder = RedEnvelopeCmdProto.DetailRequest.newBuilder();
        RedEnvelopeCmdProto.DetailRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    public Observable<JsonResultModel<CashTotalProto.ApplyRecord>> loadRedEnvelopeHistory() {
        RedEnvelopeCmdProto.ListRequest.Builder builder = RedEnvelopeCmdProto.ListRequest.newBuilder();
        RedEnvelopeCmdProto.ListRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    /**
     * Paged detail list, 10 rows per page, continued from lastRecordsId.
     */
    public Observable<JsonResultModel<RedEnvelopeResultProto.DetailPageResult>> loadRedEnvelopeDetails(String start, String end, String lastRecordsId) {
        RedEnvelopeCmdProto.DetailsRequest.Builder builder = RedEnvelopeCmdProto.DetailsRequest.newBuilder();
        builder.setStartDate(start);
        builder.setEndDate(end);
        builder.setRow(10);
        builder.setLastId(lastRecordsId);

        RedEnvelopeCmdProto.DetailsRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    /**
     * Totals for a date range; the reply is CashTotalProto.SummaryResult, not a record list.
     */
    public Observable<JsonResultModel<CashTotalProto.SummaryResult>> loadRedEnvelopeAmounts(String startDate, String endDate) {
        RedEnvelopeCmdProto.RecordsRequest.Builder builder = RedEnvelopeCmdProto.RecordsRequest.newBuilder();
        builder.setStartDate(startDate);
        builder.setEndDate(endDate);
        RedEnvelopeCmdProto.RecordsRequest uicRequest = builder.build();
        return request(uicRequest);
    }

    public Observable<JsonResultModel<RedEnvelopeResultProto.ConfigResult>> loadRedEnvelopeConfig() {
        RedEnvelopeCmdProto.RedEnvelopeConfigRequest.Builder  builder = RedEnvelopeCmdProto.RedEnvelopeConfigRequest.newBuilder();
        RedEnvelopeCmdProto.RedEnvelopeConfigRequest uicRequest = builder.build();
        return request(uicRequest);
    }


}
