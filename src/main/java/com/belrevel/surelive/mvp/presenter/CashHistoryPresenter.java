/*
 * Pairs the report view with a new CashHistoryModel and declares nothing beyond the constructor,
 * so any further behaviour comes from BasePresenter.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ReportContract;
import com.belrevel.surelive.mvp.model.CashHistoryModel;

public class CashHistoryPresenter extends BasePresenter<ReportContract.ReportModel,ReportContract.ReportView> {

    public CashHistoryPresenter(ReportContract.ReportView view) {
        super(new CashHistoryModel(), view);
    }
}
