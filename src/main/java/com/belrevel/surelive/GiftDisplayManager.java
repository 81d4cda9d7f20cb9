/*
 * Plays a bundle gift. showGift marks the manager busy and opens a DihuangDialog for the bundle
 * message, and when the dialog reports its animation finished, the include ids are resolved
 * against the static gift table off the main thread. The resolved entries then play one after
 * another, each rebuilt as its own RoomInfo and added to the show list; type 0 also plays on this
 * manager's centre GiftSlot, type 1 on its TypeTwoView, and any other type is skipped straight to
 * the next. After the last entry, or when nothing resolves, the manager waits two seconds, clears
 * busy and closes the dialog, and the end is reported through onQueueEmpty. pendingMessage, gifts
 * and currentGift carry the bundle between these asynchronous steps, so a second showGift before
 * the first ends replaces pendingMessage.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 礼包礼物的展示：先弹出礼包弹窗，弹窗动画结束后依次播放礼包中包含的礼物
 */

public class GiftDisplayManager implements DialogInterface.OnDismissListener, GiftShowView.ShowListener, TypeTwoView.GiftPlayerListener, GiftSlot.SlotListener, DihuangDialog.OnAnimationFinishedListener {

    /**
     * True from showGift until the dialog is dismissed or finishQueue's delay ends; GiftDispatcher
     * parks new messages while it is set.
     */
    private boolean busy = false;
    private Activity activity;
    private GiftShowView showView;
    private TypeTwoView typeTwoView;
    private DihuangDialog giftDialog;
    private GiftSlot centerView;

    /**
     * Working list of resolved entries; nextGift removes from its head, so it is empty once all
     * have played.
     */
    private List<GiftListEntity> gifts;
    private RoomInfo pendingMessage;    //作为传递礼物列表和设置内容的中间变量
    private GiftListEntity currentGift; //当前要显示的礼物
    private GiftDisplayListener listener;

    public boolean isBusy() {
        return busy;
    }

    /**
     * Builds its own show list, full-screen player and centre slot on the containers
     * GiftDispatcher passes, and listens to each of them.
     */
    GiftDisplayManager(Activity activity, RelativeLayout mGiftContainer, LinearLayout llGiftFullMessage) {
        this.activity = activity;

        showView = new GiftShowView(activity);
        showView.attach(llGiftFullMessage, 3)
                .setCancelable(false)
                .setConfig(new DefaultShowConfig());
        showView.setMode(0);
        showView.setListener(this);

        typeTwoView = new TypeTwoView(activity);
        typeTwoView.setListener(this);

        centerView = new GiftSlot(activity, mGiftContainer, GiftSlot.SlotPosition.CENTER);
        centerView.setListener(this);

    }


    /**
     * 展示礼包礼物的弹窗
     */
    void showGift(RoomInfo gift) {
        // busy is set first, so GiftDispatcher parks further messages from this point on.
        busy = true;
        pendingMessage = gift;

        // The dialog is created once and reused for later bundles.
        if (giftDialog == null) {
            giftDialog = new DihuangDialog(activity);
        }

        // If the dialog is already showing, its user info stays as is and it is not shown again,
        // but pendingMessage has still switched to the new gift.
        if (!giftDialog.isShowing()) {
            giftDialog.setUserInfo(gift);
            giftDialog.show();
        }


        // The callbacks are set on every call: onAnimationFinished starts loading the entries, and
        // onDismiss ends the bundle.
        giftDialog.setCallback(this);
        giftDialog.setOnDismissListener(this);


    }


    /**
     * 载入礼物列表
     */
    private void loadGiftList() {
        // Maps the static gift table to this bundle's entries on an io thread and delivers them on
        // the main thread, where showGifts starts playback.
        StaticDataRepository.getGiftListEntityMap().map(new Function<Map<String, GiftListEntity>, List<GiftListEntity>>() {
            @Override
            public List<GiftListEntity> apply(Map<String, GiftListEntity> stringGiftListEntityMap) throws Exception {
                return toGiftList(stringGiftListEntityMap);
            }

            /**
             * 根据 pendingMessage  中的礼物ID  查询到礼物信息
             * @param map    存放了 所有礼物的  礼物数据
             */
            public List<GiftListEntity> toGiftList(Map<String, GiftListEntity> map) throws Exception {
                List<GiftListEntity> giftList = new ArrayList<>();
                // pendingMessage is read when the mapping runs, so it uses whichever bundle
                // showGift stored last.
                String includeId = pendingMessage.getGiftList().getInclude();
                if (StringUtils.isNotEmpty(includeId)) {
                    // With include "a,b,b" the list holds three entries. Duplicates play twice,
                    // and an id missing from the map is skipped.
                    String[] splitGiftId = includeId.split(",");
                    if (splitGiftId.length > 0) {
                        for (String id : splitGiftId) {

                            if (map.get(id) != null) giftList.add(map.get(id));
                        }
                    }
                }
                return giftList;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<GiftListEntity>>() {
                    @Override
                    public void onResult(List<GiftListEntity> giftListEntities) {
                        showGifts(giftListEntities);
                    }

                    /**
                     * 展示礼物集合
                     * @param giftListEntities
                     */
                    public void showGifts(List<GiftListEntity> giftListEntities) {
                        //礼物列表的长度为0
                        if (giftListEntities.size() == 0) {
                            FileLogger.error("------------------------------mGiftListEntities.size() == 0");
                            finishQueue();
                            return;
                        }
                        // The list is kept so that onGiftFinished can pull the following entries.
                        gifts = giftListEntities;

                        currentGift = nextGift();   //取出第一个礼物（消耗队列）

                        if (currentGift != null) {
                            playCurrentGift();
                        } else {
                            FileLogger.error("------------------------------currentGift == null");

                            finishQueue();
                        }
                    }
                });
    }

    /**
     * 开始播放缓存在  currentGift中的礼物
     */
    private void playCurrentGift() {
        // busy is set again because this also runs from onGiftFinished; every entry enters the
        // show list whatever its type.
        busy = true;
        //创建礼物对象
        RoomInfo giftMessage = buildGiftMessage(pendingMessage, currentGift);
        showView.addGift(giftMessage);
        // Type 0 plays in the centre slot and type 1 full-screen; the next entry then waits for
        // onGiftFinished.
        if (currentGift.getGifttype() == 0) {
            centerView.addGift(giftMessage);
        } else if (currentGift.getGifttype() == 1) {
            typeTwoView.enqueue(giftMessage);
        } else { //其他类型的礼物不播放动画，直接展示下一个礼物
            // The recursion skips runs of non-animated entries. Example: [type 3, type 3, type 0]
            // adds both type 3 entries to the show list and then plays the type 0 entry in the
            // slot.
            currentGift = nextGift();
            if (currentGift != null) {
                playCurrentGift();
            } else {
                FileLogger.error("------------------------------currentGift == null---2");
                finishQueue();
            }
        }
    }

    /**
     * 构造礼物消息体对象
     *
     * @param pendingMessage 消息
     * @param currentGift    礼物
     */
    private RoomInfo buildGiftMessage(RoomInfo pendingMessage, GiftListEntity currentGift) {

        // Sender-side fields (level, seats, headline, notice, password, room id, logo, path
        // points) come from the bundle message; the entry's id goes to host, its name to url, its
        // image URL to category and its type to price. Example: entry id 7 from a bundle in room R
        // yields host 7 and room id R.
        RoomInfo message = new RoomInfo(1);
        message.setHost(currentGift.getGiftid())
                .setUrl(currentGift.getGiftname())
                .setLevel(pendingMessage.getLevel())
                .setSeats(pendingMessage.getSeats())
                .setCategory(ImageUrls.getGiftUrl(currentGift.getGiftid()))
                .setHeadline(pendingMessage.getHeadline())
                .setNotice(StringUtils.nullToEmpty(pendingMessage.getNotice()))
                .setPassword(pendingMessage.getPassword())
                .setPrice(currentGift.getGifttype())
                .setStartTime(System.currentTimeMillis())
                .setRoomId(pendingMessage.getRoomId())
                .setMuted(true)
                .setLogo(pendingMessage.getLogo());
        message.setGiftList(currentGift);
        message.setPathPoints(pendingMessage.getPathPoints());
        message.setLive(true);
        return message;
    }

    ;

    /**
     * 获取下一个礼物
     */
    private synchronized GiftListEntity nextGift() {
        // Synchronized FIFO pop from gifts, returning null when it is empty; gifts must already
        // have been set by showGifts.
        GiftListEntity nextGift = null;
        if (gifts.size() != 0) {
            nextGift = gifts.get(0);
            gifts.remove(0);
        }
        return nextGift;
    }

    @Override
    public void onGiftFinished(RoomInfo gift) {
        // Each finished entry clears the centre slot and is reported through onGiftShown, then the
        // next entry plays; when none remain, finishQueue ends the bundle.
        FileLogger.error("------------------------------onFinishOneGift--->" + gifts.size());
        centerView.clear();

        if (listener != null) {
            listener.onGiftShown(gift);

        }
        currentGift = nextGift();
        if (currentGift != null) {
            playCurrentGift();
        } else {
            FileLogger.error("------------------------------currentGift == null----3");
            finishQueue();
        }
    }

    /**
     * 队列全部执行完毕
     */
    private void finishQueue() {
        // Waits 2 before releasing busy, closing the dialog and telling the listener. If the
        // dialog is still showing, dismissing it triggers onDismiss, which reports onQueueEmpty.
        RxTimer.delaySeconds(2L).subscribe(new DefaultObserver<Long>() {
            @Override
            public void onComplete() {
                // busy is cleared before either path, so the drain that onQueueEmpty starts in
                // GiftDispatcher finds the manager idle and can dispatch again.
                busy = false;
                if (giftDialog != null && giftDialog.isShowing()) {
                    giftDialog.dismiss();
                } else if (listener != null) {
                    listener.onQueueEmpty(pendingMessage);
                }
            }
        });
    }

    public void setListener(GiftDisplayListener listener) {
        this.listener = listener;
    }


    @Override
    public void onAnimationFinished(RoomInfo gift) {
        // Bundle entries are loaded only after the dialog reports its animation finished.
        loadGiftList();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any dismissal, including the one from finishQueue, releases busy and reports the stored
        // bundle message.
        busy = false;
        if (listener != null) {
            listener.onQueueEmpty(pendingMessage);
        }
    }

    /**
     * Slot and cancel events need no handling here; advancing is driven by onGiftFinished.
     */
    @Override
    public void onSlotFree(GiftSlot slot) {

    }

    @Override
    public void onSlotCleared() {

    }

    @Override
    public void onGiftCancelled(RoomInfo gift, boolean isFinished) {

    }

    /**
     * onGiftShown follows each finished entry, and onQueueEmpty follows the end of the whole
     * bundle, carrying the bundle message.
     */
    public interface GiftDisplayListener {
        void onGiftShown(RoomInfo shownGift);

        void onQueueEmpty(RoomInfo lastGift);
    }

}
