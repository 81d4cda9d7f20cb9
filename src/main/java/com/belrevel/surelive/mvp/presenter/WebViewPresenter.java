/*
 * Routes the web-view screen's actions to room entry, image picking, user profiles and recharge
 * payments, and forwards selected push messages to the view. Room entry goes through joinRoom,
 * which retries with a password when the server asks for one. The recharge dialog and its price
 * popup are created once and reused, and a grade picked in the popup is written back into the
 * dialog. Every payment path ends in startPayment, which builds an order and hands it to a
 * PayPresenter built on the same context. The presenter registers as a push listener when
 * constructed and unregisters in onStop, so those two calls must stay paired.
 */
package com.belrevel.surelive.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.common.pictureselector.permissions.RxPermissions;
import com.belrevel.surelive.App;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.AudioEngineManager;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.CommonDialog;
import com.belrevel.surelive.DefaultObserver;
import com.belrevel.surelive.DensityUtils;
import com.belrevel.surelive.EmulatorDetector;
import com.belrevel.surelive.LiveRoomLauncher;
import com.belrevel.surelive.PaymentContract;
import com.belrevel.surelive.ProtoCmd;
import com.google.protobuf.Message;
import com.belrevel.surelive.PushListener;
import com.belrevel.surelive.PushMessageDispatcher;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RechargeDialog;
import com.belrevel.surelive.RoomPasswordDialog;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RoomRechargeGradePopup;
import com.belrevel.surelive.RoomRechargeView;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.WebViewContract;
import com.belrevel.surelive.mvp.model.WebViewModel;
import com.belrevel.surelive.mvp.model.common.EnterRoomModel;
import com.belrevel.surelive.mvp.model.entity.param.PayOrderParam;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;
import com.belrevel.surelive.mvp.presenter.common.PayPresenter;
import com.belrevel.surelive.mvp.ui.activity.UserInfoActivity;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Presenter for the web view screen. It opens rooms, picks images, and starts recharge payments.
 * It also forwards two kinds of push message to the view. The context passed in must implement
 * both WebViewContract.WebViewView and PaymentContract.PaymentView, or the constructor throws
 * ClassCastException.
 */
public class WebViewPresenter extends BasePresenter<WebViewContract.WebViewContractModel, WebViewContract.WebViewView> implements PushListener {
    /**
     * Built from the same context as the view; it handles the actual order submission for pay().
     */
    private PayPresenter payPresenter;
    /**
     * Created on the first grade click and reused; its selection listener is replaced on each
     * showing.
     */
    private RoomRechargeGradePopup pricePopup;
    /**
     * Created on the first showRechargeDialog call and reused, so a later call only updates its
     * amount and callback.
     */
    private RechargeDialog rechargeDialog;
    /**
     * Created lazily because it needs the view as an Activity.
     */
    private RxPermissions rxPermissions;

    public WebViewPresenter(Context context) {
        super(new WebViewModel(), (WebViewContract.WebViewView) context);
        payPresenter = new PayPresenter((PaymentContract.PaymentView) context);
        // Registration happens here, so the dispatcher can call onPushReceived as soon as the
        // presenter exists.
        PushMessageDispatcher.getInstance().addListener(this);
    }

    @Override
    public void onStop() {
        // Removed before the base stop so the dispatcher stops delivering to this presenter once
        // it is stopping.
        PushMessageDispatcher.getInstance().removeListener(this);
        super.onStop();
    }

    public void enterRoom(final String roomId) {
        // A confirmation is needed only when auto-play is on and a track name is set; in every
        // other case the room is joined directly.
        if (AudioEngineManager.isAutoPlayEnabled() && StringUtils.isNotEmpty(AudioEngineManager.getCurrentMusicName())) {
            // The current name is compared with the room id, e.g. name "A" and roomId "B" shows
            // the dialog, while "B" and "B" skips it.
            if (!AudioEngineManager.getCurrentMusicName().equals(roomId)) {
                CommonDialog.Builder builder = new CommonDialog.Builder(App.getAppContext());
                builder.setMessage(R.string.tip_enter_room);
                builder.setPositiveButton("确定", new CommonDialog.PositiveListener() {
                    @Override
                    public void onClick(View view) {
                        joinRoom(roomId, "");
                    }
                });
                builder.setNegativeButton("取消", (CommonDialog.NegativeListener) null);
                builder.show();
                // Returning here leaves the join to the dialog's positive button; cancelling joins
                // nothing.
                return;
            }
        }
        joinRoom(roomId, "");
    }

    /**
     * An empty password is used for the first attempt; showPasswordDialog calls back into this
     * method with the entered one.
     */
    private void joinRoom(final String roomId, String password) {
        EnterRoomModel enterRoomModel = new EnterRoomModel();
        enterRoomModel.joinRoom(roomId, password).compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                        // Registering the subscription lets the base presenter dispose the request
                        // along with the presenter.
                        addDisposable(disposable);
                    }
                }).subscribe(new BaseObserver<JsonResultModel<RoomProto2.DynamicDetail>>() {

            @Override
            public void onResult(JsonResultModel<RoomProto2.DynamicDetail> data) {
                view.hideProgress();
                // The returned room detail is passed straight to the launcher from the host
                // activity.
                LiveRoomLauncher.openRoom(view.getHostActivity(), data.getData(),false, 7);
            }

            @Override
            public void onError(int i, String str) {
                // The view may already be detached when the error arrives. Without this check the
                // calls below would fail.
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // -15: the room is password protected
                if (i == -15) {
                    showPasswordDialog(roomId);
                } else {
                    super.onError(i, str);
                }
            }
        });
    }

    /**
     * Each confirm starts a fresh join with the typed password, so a rejected password (-15 again)
     * brings the dialog back.
     */
    private void showPasswordDialog(final String roomId) {
        new RoomPasswordDialog.Builder(view.getHostActivity()).show()
                .setOnPasswordListener(new RoomPasswordDialog.OnPasswordListener() {
                    @Override
                    public void onPasswordConfirmed(String str) {
                        joinRoom(roomId, str);
                    }
                });
    }

    /**
     * The image picker opens only after the permission request emits true; false shows a toast and
     * nothing else.
     */
    public void requestPermissions() {
        if (rxPermissions == null) {
            // This cast requires the view to be an Activity.
            rxPermissions = new RxPermissions((Activity) view);
        }
        rxPermissions.request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE")
                .compose(RxTransformers.applySchedulers())
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean bool) {
                        if (bool) {
                            pickImage();
                        } else {
                            ToastUtil.showToastById(R.string.picture_camera);
                        }
                    }
                });
    }

    private void pickImage() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 100 identifies the picked image when the result reaches the host activity.
        view.getHostActivity().startActivityForResult(intent, 100);
    }

    public void openUserInfo(String targetUserId) {
        UserInfoActivity.start(view.getHostActivity(), targetUserId, 3);
    }

    /**
     * rechargeId must be numeric, since it is parsed as a long for setGoldShell; other text throws
     * NumberFormatException there.
     */
    public void showRechargeDialog(final String rechargeId) {
        // The empty string only starts the chain; the dialog work runs in onResult after
        // applySchedulers.
        subscribeIo("").compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onResult(String data) {
                        if (rechargeDialog == null) {
                            rechargeDialog = new RechargeDialog(view.getHostActivity());
                        }
                        rechargeDialog.setGoldShell(Long.parseLong(rechargeId));
                        // The callback is set again on every call, wiring grade clicks to the
                        // popup and channel choices to startPayment.
                        rechargeDialog.setPayCallback(new RoomRechargeView.OnRechargeActionListener() {
                            @Override
                            public void onGradeClicked(View view) {
                                showPricePopup(view);
                            }

                            @Override
                            public void onPayChannelSelected(int channel, Recharge recharge) {
                                startPayment(channel, recharge);
                            }

                            @Override
                            public void onConvertRequested() {

                            }
                        });
                        rechargeDialog.show();
                    }
                });
    }

    /**
     * channelName must hold an integer pay type, since it is parsed with Integer.parseInt before
     * payment.
     */
    public void payRecharge(final String rechargeId, final String channelName, final String gradeName) {
        subscribeIo(rechargeId)
                .flatMap(new Function<String, ObservableSource<Recharge>>() {
                    @Override
                    public ObservableSource<Recharge> apply(String id) throws Exception {
                        // The id is matched by a linear search over the recharge list, and the
                        // first matching entry wins.
                        return StaticDataRepository.getRecharges().map(new Function<List<Recharge>, Recharge>() {
                            @Override
                            public Recharge apply(List<Recharge> list) throws Exception {
                                for (int i = 0; i < list.size(); i++) {
                                    Recharge recharge = list.get(i);
                                    if (rechargeId.equals(recharge.getId())) {
                                        return list.get(i);
                                    }
                                }
                                // With no match an empty Recharge is returned, which is not null,
                                // so startPayment still runs with it.
                                return new Recharge();
                            }
                        });
                    }
                })
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<Recharge>() {
                    @Override
                    public void onResult(Recharge data) {
                        startPayment(Integer.parseInt(channelName), data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }

    /**
     * Places the grade popup above the clicked view and links its selection to the recharge
     * dialog.
     */
    private void showPricePopup(View view) {
        if (pricePopup == null) {
            pricePopup = new RoomRechargeGradePopup(this.view.getHostActivity());
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup is centred horizontally on the anchor and raised 140dp above its top. For
        // example, with an anchor at x=100, 200px wide, and dp2px(95)=285, x = 100 + 100 − 142 =
        // 58.
        pricePopup.showAtLocation(view, 0,
                location[0] + view.getWidth() / 2 - DensityUtils.dp2px(95.0F) / 2,
                location[1] - DensityUtils.dp2px(140.0F));
        // A picked grade is pushed into the dialog only while the dialog exists.
        pricePopup.setListener(new RoomRechargeGradePopup.OnRechargeGradeSelectListener() {
            @Override
            public void onRechargeGradeSelected(Recharge recharge) {
                if (rechargeDialog != null) {
                    rechargeDialog.setSelectedRecharge(recharge);
                }
            }
        });
        // Whatever playEnterAnimation returns on the dialog is passed to the popup as the grade to
        // select.
        pricePopup.selectRecharge(rechargeDialog.playEnterAnimation());
    }


    /**
     * A null recharge ends the call silently, so no order is created.
     */
    private void startPayment(final int channel, final Recharge recharge) {
        if (recharge == null)
            return;
        PayOrderParam payOrderParam = new PayOrderParam();
        payOrderParam.setAppName(EmulatorDetector.getAppName());
        payOrderParam.setAppPackage(EmulatorDetector.getPackageName2());
        // The price string is parsed as an integer and multiplied by 100, e.g. "30" becomes 3000;
        // a non-integer price throws NumberFormatException.
        payOrderParam.setMoney(Integer.parseInt(recharge.getPrice()) * 100);
        payOrderParam.setPayType(channel);
        payOrderParam.setProductId(recharge.getId());
        payOrderParam.setProductDesc(recharge.getDesc());
        payOrderParam.setProductName(recharge.getProductName());
        payOrderParam.setWapPay(false);
        // The user id and stored login name come from preferences at the time of payment.
        payOrderParam.setUserId(AppPrefs.getUid());
        payOrderParam.setUserName(AppPrefs.getString("user_logon_userName"));
        pay(view.getHostActivity(), payOrderParam);
    }

    /**
     * 支付调用
     */
    public void pay(Activity activity, PayOrderParam orderParam) {
        // All order submission is delegated, so the result is reported to the context's
        // PaymentView rather than to this presenter.
        payPresenter.pay(activity, orderParam);
    }

    @Override
    public void onPushReceived(int protoId, Message message) {
        // Only these two push types are forwarded to the view; all others are ignored.
        if (protoId == ProtoCmd.FishResultSyncFishData.getProtoId()
                || protoId == ProtoCmd.FishResultSyncSendGift.getProtoId()) {
            // The message goes through applySchedulers before it reaches the view.
            subscribeIo(message)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver<Message>() {
                        @Override
                        public void onResult(Message data) {
                            // The view may have detached by the time the message is delivered, so
                            // the call is skipped then.
                            if (view != null) {
                                view.onPushMessage(protoId, data);
                            }
                        }
                    });
        }
    }
}
