/*
 * Builds the square screen's tabs from a public config value and loads suggestion data for a
 * SquareTabView. loadTabs reads two ContentControlCache switches, then parses the config into
 * SquareTab objects. startCountdown waits on RxTimer and calls loadSquareData once a tick's value
 * is 0. loadSquareData fetches suggestions for the current uid and passes them to
 * showSuggestDialog together with the tabOpen flag.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.ServerException;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AccountUtils;
import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.AppPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ContentControlCache;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.RxTimer;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.SquareTabContract;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.mvp.model.SquareModel;
import com.belrevel.surelive.mvp.model.entity.SquareTab;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SquarePresenter extends BasePresenter<SquareTabContract.SquareTabModel, SquareTabContract.SquareTabView> {

    /**
     * 构造方法
     *
     * @param view
     */
    public SquarePresenter(SquareTabContract.SquareTabView view) {
        super(new SquareModel(), view);
    }

    /**
     * 加载广场顶部Tab
     */
    public void loadTabs() {
        // Both switches are read once, before the request, and the observer below captures them,
        // so a cache change while the request is in flight is not seen.
        boolean timelineSwitch = ContentControlCache.getInstance().isMatched("8");
        boolean topicSwitch = ContentControlCache.getInstance().isMatched("11");

        StaticDataRepository.getPublicConfigById(72)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<PublicConfig>() {
                    @Override
                    public void onResult(PublicConfig item) {
                        handleConfig(item);
                    }

                    private void handleConfig(PublicConfig item) {
                        List<SquareTab> list = new ArrayList();
                        // 配置值为以 & 分隔的 Tab 类型
                        String[] array = item.getValue().split("&");
                        for (int i = 0; i < array.length; i++) {
                            int tabType = Integer.parseInt(array[i]);
                            SquareTab tab = new SquareTab(tabType);
                            // Type 1 follows the topic switch, type 2 the timeline switch and type
                            // 3 is always closed; any other type keeps SquareTab's default.
                            if (tabType == 1) {
                                tab.setSwitchOpen(topicSwitch);
                                // AccountUtils.setSquareFirstTab(true) runs only when type 1 is
                                // the first piece; nothing here sets it back to false.
                                if (i == 0) {
                                    AccountUtils.setSquareFirstTab(true);
                                }
                            } else if (tabType == 2) {
                                tab.setSwitchOpen(timelineSwitch);
                            } else if (tabType == 3) {
                                tab.setSwitchOpen(false);
                            }
                            list.add(tab);
                        }
                        view.showSquareTabs(list);
                    }
                });
    }

    public void startCountdown(){
        // The countdown runs for three seconds. Only a tick whose value equals 0 starts
        // loadSquareData(true); other ticks do nothing.
        RxTimer.countdown(3L, TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<Long>(){
                    @Override
                    public void onResult(Long time) {
                        handleTick(time);
                    }

                    private void handleTick(Long time){
                        if(time == 0){
                            loadSquareData(true);
                        }
                    }

                });

    }

    /**
     * 广场首页数据
     *
     */
    public void loadSquareData(boolean tabOpen) {
        String userId = AppPrefs.getUid();
        // Without a uid, no request is made.
        if (StringUtils.isEmpty(userId)) {
            return;
        }

        model.requestSquareTabs(userId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<JsonResultModel<RoomProto2.SuggestInfo>>() {
                    @Override
                    public void onResult(JsonResultModel<RoomProto2.SuggestInfo> model) {
                        handleResult(model);
                    }
                    private void handleResult(JsonResultModel<RoomProto2.SuggestInfo> model) {
                        // A failed result throws before the data is read, and a successful one
                        // with null data is ignored.
                        if (!model.isSuccess()) {
                            throw new ServerException(model.getState());
                        }
                        RoomProto2.SuggestInfo info = model.getData();
                        if(info == null){
                            return;
                        }
                        if (view != null) {
                            // tabOpen is forwarded unchanged; startCountdown always passes true.
                            view.showSuggestDialog(tabOpen, info);

                        }
                    }
                });
    }





}
