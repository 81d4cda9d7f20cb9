/*
 * Drives the apply-for-matchmaker screen with four independent requests: status, applicant info,
 * static matchmaker configs and on-mic time. Each request updates the view and then calls
 * refreshButton to recompute whether applying is allowed. The fields hold the partial results
 * these callbacks share. Responses can arrive in any order, and every loader calls refreshButton
 * after storing its piece, so the button reaches its final state only once the last relevant
 * response has landed. The on-mic time rule applies only after a config of type 2 with tvalue "1"
 * has been seen. applyForBroker sends a request and on any response reloads the type-1 config,
 * which reruns the same checks.
 */
package com.belrevel.surelive.mvp.presenter;

import android.text.TextUtils;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.MatchmakerContract;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.ApplyBrokerModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.MatchmakerConfig;

import java.util.List;

public class ApplyBrokerPresenter extends BasePresenter<MatchmakerContract.MatchmakerModel, MatchmakerContract.MatchmakerView> {
    /**
     * Set once in the constructor from whether AppPrefs holds a phone number, and not reassigned
     * elsewhere in this class, so a phone stored later has no effect on this presenter.
     */
    private boolean hasToken;
    private boolean isBroker;//是否有媒婆资格
    private boolean hasTimeLimit;//是否需要时长
    /**
     * Required on-mic time in hours, parsed from a config param; refreshButton multiplies it by
     * 3600 before comparing it with totalOnMicSeconds.
     */
    private long limitHours;
    private long totalOnMicSeconds;//上麦总时长(秒)

    public ApplyBrokerPresenter(MatchmakerContract.MatchmakerView view) {
        super(new ApplyBrokerModel(), view);
        hasToken = !TextUtils.isEmpty(AppPrefs.getPhone());
        isBroker = false;
        hasTimeLimit = false;
        limitHours = 0;
        totalOnMicSeconds = 0;
    }


    public void loadBrokerStatus() {
        model.fetchBanner()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((JsonResultModel<AuthStatusEntities.AuthStatusEntity>) o);
                    }

                    public void handleResult(JsonResultModel<AuthStatusEntities.AuthStatusEntity> result) {
                        // The null check on getData sits before getStatus so that short-circuiting
                        // avoids dereferencing missing data. State 77, missing data or status 1
                        // show 1; status 0 shows 0; only status 2 shows 2 and marks the user as
                        // eligible. Any other status leaves both the view and isBroker unchanged,
                        // but the button is still refreshed.
                        if (result.getState() == 77 || result.getData() == null || result.getData().getStatus() == 1) {
                            view.showCount(1);
                            isBroker = false;
                        } else if (result.getData().getStatus() == 0) {
                            view.showCount(0);
                            isBroker = false;
                        } else if (result.getData().getStatus() == 2) {
                            view.showCount(2);
                            isBroker = true;
                        }
                        // Recomputed here because the config or time responses may already have
                        // arrived and set the limit fields.
                        refreshButton();
                    }
                });
    }


    public void loadBrokerInfo() {
        model.fetchMatchmakerInfo()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((JsonResultModel<AnchorProto2.BrokerApplyInfo>) o);
                    }

                    public void handleResult(JsonResultModel<AnchorProto2.BrokerApplyInfo> result) {
                        // This result changes no field that refreshButton reads, so the call only
                        // reapplies the current state.
                        view.showMatchmakerInfo(result.getData());
                        refreshButton();
                    }
                });
    }

    public void loadMatchmakerConfig(final int type) {
        StaticDataRepository.getMatchmakerConfigs()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((List<MatchmakerConfig>) o);
                    }

                    public void handleResult(List<MatchmakerConfig> result) {
                        // Every config is scanned. Each entry whose type matches the requested one
                        // is sent to the view. Separately, a type-2 entry with tvalue "1" arms the
                        // time limit, using its param as hours: for example, param "10" gives
                        // limitHours 10, which requires 36000 seconds on mic.
                        for (int i = 0, len = result.size(); i < len; i++) {
                            MatchmakerConfig config = result.get(i);
                            if (config.getType() == type) {
                                view.showMatchmakerConfig(config);
                            }
                            // This check ignores the requested type, so loading any type,
                            // including the type 1 requested from applyForBroker, can arm the
                            // limit. Once hasTimeLimit is set it is never cleared in this class.
                            if (config.getType() == 2 && config.getTvalue().equals("1")) {
                                limitHours = Long.parseLong(config.getParam());
                                hasTimeLimit = true;
                            }
                        }
                        refreshButton();
                    }
                });
    }

    public void loadTimeLimit() {
        model.fetchRules()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((JsonResultModel<AnchorProto2.OnMicInfo>) o);
                    }

                    public void handleResult(JsonResultModel<AnchorProto2.OnMicInfo> result) {
                        AnchorProto2.OnMicInfo data = result.getData();
                        // Without data the view gets three "0小时" labels, and totalOnMicSeconds
                        // keeps whatever value it already had.
                        if (data == null) {
                            view.showSaveResult(formatDuration(0), formatDuration(0), formatDuration(0));
                        } else {
                            // The total is own on-mic time plus invite time. For example, 5400 +
                            // 1800 = 7200 seconds displays as "2小时" and meets a 2-hour limit.
                            totalOnMicSeconds = data.getOnMicTime() + data.getInviteFemaleOnMicTime();
                            view.showSaveResult(
                                    formatDuration(data.getOnMicTime()),
                                    formatDuration(data.getInviteFemaleOnMicTime()),
                                    formatDuration(totalOnMicSeconds));
                        }
                        refreshButton();
                    }
                });
    }

    /**
     * Integer division gives whole hours, then the leftover minutes; leftover seconds are dropped.
     * For example, 3725 gives 3725/3600 = 1 hour and 125/60 = 2 minutes, so "1小时2分". An input of
     * 59 gives "0小时" because zero minutes are omitted.
     */
    private static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (minutes > 0) {
            return hours + "小时" + minutes + "分";
        } else {
            return hours + "小时";
        }
    }

    private void refreshButton() {
        if (hasTimeLimit) {
            // Enabling needs a stored phone and status 2. When the limit is armed it also needs
            // enough seconds: for example, a 3-hour limit needs totalOnMicSeconds of at least
            // 10800.
            view.showEnabled(hasToken && isBroker && totalOnMicSeconds >= limitHours * 3600);
        } else {
            view.showEnabled(hasToken && isBroker);
        }
    }

    /**
     * The response body is not examined; any result delivered to onResult triggers the type-1
     * config reload.
     */
    public void applyForBroker() {
        view.hideProgress();
        model.fetchStatus()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((JsonResultModel<ApiResponses.ApplyRecord>) o);
                    }

                    public void handleResult(JsonResultModel<ApiResponses.ApplyRecord> result) {
                        loadMatchmakerConfig(1);
                    }
                });
    }

}
