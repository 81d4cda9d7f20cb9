/*
 * Sends guild (family) requests from a ShopView screen through a GuildInfoModel and returns each
 * reply to the view on the Android main thread. Every public method uses the same chain. The model
 * call is subscribed on the io scheduler, and its Disposable goes to addDisposable as soon as it
 * is subscribed. A BaseObserver then observes on the main thread and casts the untyped result to
 * the expected JsonResultModel. The submit-style calls (update, quit, apply to quit) all end in
 * view.onSubmitSuccess. The two loading calls pass the reply data to showState or showGuildInfo.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AnchorProto2;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ShopContracts;
import com.belrevel.surelive.ToastUtil;
import com.belrevel.surelive.mvp.model.GuildInfoModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GuildInfoPresenter extends BasePresenter<ShopContracts.ShopModel,ShopContracts.ShopView>{


    /**
     * The model is always a new GuildInfoModel, so every model call below reaches that class; only
     * the view comes from the caller.
     */
    public GuildInfoPresenter(ShopContracts.ShopView shopView) {
        super(new GuildInfoModel(),shopView);
    }

    public void updateGuildInfo(String guildId,String guildName,int level,int type){
        // Sends the guild id, name, level and type through signAnchor; the reply body is not read,
        // and only success reaches the view.
        model.signAnchor(guildId,guildName,level,type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Hands the subscription to the base presenter's addDisposable at
                        // subscribe time, so the request is tracked before any reply arrives.
                        addDisposable(disposable);
                    }
                } )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        // The observer delivers an untyped Object, so this cast is unchecked
                        // beyond the raw JsonResultModel type.
                        handleResult((JsonResultModel<Object>) obj);
                    }

                    public void handleResult(JsonResultModel<Object> model){
                        view.onSubmitSuccess();
                    }

                });
    }

    public void loadGuildInfo(String guildId,int startNum){
        // startNum is passed unchanged with the guild id to getGuildList; the FamilyListResponse
        // data goes to showState exactly as getData returns it, with no null check.
        model.getGuildList(guildId,startNum)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                } )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleResult((JsonResultModel<AnchorProto2.FamilyListResponse>) obj);
                    }

                    public void handleResult(JsonResultModel<AnchorProto2.FamilyListResponse> model){
                        view.showState(model.getData());
                    }

                });
    }

    public void loadGuild(){
        // Takes no arguments, so the model alone decides which guild is fetched; the GuildDetail
        // data goes to showGuildInfo without a null check.
        model.getGuildRank()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                } )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleResult((JsonResultModel<AnchorProto2.GuildDetail>) obj);
                    }

                    public void handleResult(JsonResultModel<AnchorProto2.GuildDetail> model){
                        view.showGuildInfo(model.getData());
                    }

                });
    }

    public void quitGuild(String guildId) {
        // Leaves the guild at once: on success a toast confirming the forced exit is shown, and
        // then the view is told the submission succeeded.
        model.quitGuild(guildId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                } )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleResult((JsonResultModel<Object>) obj);
                    }

                    public void handleResult(JsonResultModel<Object> model){
                        ToastUtil.showToastAsync("你已强制退出家族！");
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // With a null view the error is dropped entirely, so neither the tip nor
                        // the default error handling runs.
                        if (view == null) {
                            return;
                        }
                        // Error code 69 gets its own tip carrying the code and returns early; any
                        // other code falls through to BaseObserver's default onError.
                        if (code == 69) {
                            view.showRescissionTip(code);
                            return;
                        }
                        super.onError(code, msg);
                    }

                });
    }

    public void applyQuitGuild(String familyId){
        // Unlike quitGuild, this calls leaveGuild with a family id and only files a request; the
        // toast says the head will review it within five days. Error handling matches quitGuild,
        // including the code 69 branch.
        model.leaveGuild(familyId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                } )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleResult((JsonResultModel<Object>) obj);
                    }

                    public void handleResult(JsonResultModel<Object> model){
                        ToastUtil.showToastAsync("你申请退出家族，会长会五天内审核！");
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        if (code == 69) {
                            view.showRescissionTip(code);
                            return;
                        }
                        super.onError(code, msg);
                    }

                });
    }
}
