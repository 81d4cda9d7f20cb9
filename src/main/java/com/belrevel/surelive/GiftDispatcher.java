/*
 * Routes room gift messages to the display that fits them. Plain gifts go to a show list and one
 * of three on-screen slots, and gifts with showtype 2 or gifttype 1 go to a TypeTwoView queue, as
 * do messages carrying a car or flash module. Bundle gifts, whose include lists several ids, go to
 * a GiftDisplayManager. While that manager is busy, incoming messages are parked in waitingGifts,
 * and its onQueueEmpty callback drains them in arrival order. Gifts that find all three slots
 * occupied wait in pendingGifts until a slot reports it is free, and box-type flash messages come
 * back through onGiftFinished to be dispatched again as ordinary gifts.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belrevel.surelive.mvp.model.GiftMusicModel;
import com.belrevel.surelive.mvp.model.entity.FlashModuleEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The dispatcher registers itself as listener on its own slots, show view, full-screen player and
 * bundle manager, so their completion events all arrive back in this class.
 */
public class GiftDispatcher implements GiftShowView.ShowListener, TypeTwoView.GiftPlayerListener, GiftDisplayManager.GiftDisplayListener, GiftSlot.SlotListener {

    /**
     * Only placeInSlot adds here, when all three slots are playing, and onSlotFree takes one entry
     * at a time from the head.
     */
    private List<RoomInfo> pendingGifts = new ArrayList<>();   //待装上礼物架
    /**
     * Holds messages that arrived while centerQueue was busy; drainWaiting dispatches them in
     * order after onQueueEmpty.
     */
    private List<RoomInfo> waitingGifts = new ArrayList<>();   //待播放礼物

    private GiftSlot centerSlot;       //屏幕中间的礼物跑道
    private GiftSlot leftSlot;         //屏幕左侧的礼物跑道
    private GiftSlot rightSlot;        //屏幕右侧的礼物跑道
    private GiftShowView showView;    //礼物显示区域
    private TypeTwoView typeTwoView;  //全屏动画播放
    /**
     * Its busy flag gates both the gift branch and the car or flash branch of dispatchGift, not
     * only bundles.
     */
    private GiftDisplayManager centerQueue;


    /**
     * The three slots and the show view share the containers passed in; GiftDisplayManager builds
     * its own centre slot and show view on the same two containers.
     */
    public GiftDispatcher(Activity activity, RelativeLayout flGiftsContainer, LinearLayout llFullGiftMessage) {

        typeTwoView = new TypeTwoView(activity);
        typeTwoView.setListener(this);

        centerSlot = new GiftSlot(activity, flGiftsContainer, GiftSlot.SlotPosition.CENTER);
        leftSlot = new GiftSlot(activity, flGiftsContainer, GiftSlot.SlotPosition.LEFT);
        rightSlot = new GiftSlot(activity, flGiftsContainer, GiftSlot.SlotPosition.RIGHT);


        centerSlot.setListener(this);
        leftSlot.setListener(this);
        rightSlot.setListener(this);


        showView = new GiftShowView(activity);
        showView.attach(llFullGiftMessage, 10).setCancelable(false).setConfig(new DefaultShowConfig());

        showView.setMode(0);
        showView.setListener(this);

        centerQueue = new GiftDisplayManager(activity, flGiftsContainer, llFullGiftMessage);
        centerQueue.setListener(this);

    }

    /**
     * 礼物调度：普通礼物放到跑道播放，礼包礼物排队展示
     */
    public void dispatchGift(RoomInfo gift) {

        if (gift == null) {
            return;
        }

        // No car and no flash module means a plain gift message; a message carrying either goes to
        // the full-screen queue in the else branch.
        if (gift.getCar() == null && gift.getFlashModule() == null) {  //此消息为礼物的消息
            if (gift.getGiftList() == null) {
                return;
            }
            // The bundle test runs before the busy check, so tryQueueInclude parks a busy-time
            // bundle itself; a true result also returns before the sound step below.
            if (tryQueueInclude(gift)) return;

            // Parked messages return before the sound step, so their sound plays when drainWaiting
            // dispatches them again.
            if (centerQueue.isBusy()) {
                waitingGifts.add(gift);
                return;
            }
            GiftListEntity giftListEntity = gift.getGiftList();
            // showtype wins over gifttype: 1 means slot plus show list and 2 means full-screen;
            // any other showtype falls back to gifttype, where 0, 3 and 5 use a slot, 1 uses
            // full-screen, and other values are shown nowhere. Example: showtype 0 with gifttype 3
            // lands in a slot.
            if (giftListEntity.getShowtype() == 1) {
                showView.addGift(gift);
                placeInSlot(gift);
            } else if (giftListEntity.getShowtype() == 2) {
                showInFlashView(gift);
            } else {
                if (gift.getGiftList().getGifttype() == 5 || gift.getGiftList().getGifttype() == 3 || gift.getGiftList().getGifttype() == 0) {
                    showView.addGift(gift);

                    placeInSlot(gift);
                }
                if (gift.getGiftList().getGifttype() == 1) {
                    showInFlashView(gift);
                }
            }
        } else {
            // Car and flash messages also wait behind a busy bundle manager.
            if (centerQueue.isBusy()) {
                waitingGifts.add(gift);
                return;
            }
            showInFlashView(gift);
        }

        // Reached only by messages displayed now; a car or flash message without a gift list skips
        // the sound check.
        GiftListEntity giftListEntity = gift.getGiftList();
        if (giftListEntity != null && "1".equals(giftListEntity.getIsvoice())) {
            //播放声音
            GiftMusicModel.getInstance().loadMusic(giftListEntity.getGiftid());
        }
    }

    public void stopVoice() {
        GiftMusicModel.getInstance().stop();
    }

    public void setVoiceEnabled(boolean voiceEnabled) {
        GiftMusicModel.getInstance()
                .setLooping(voiceEnabled);
    }

    //礼包礼物交给礼包队列展示
    private boolean tryQueueInclude(RoomInfo gift) {
        // A bundle is recognised only by a comma in include, so a single id such as "12" is
        // handled as a plain gift while "12,34" goes to the bundle manager.
        String include = gift.getGiftList().getInclude();
        //礼包礼物 include：“id1,id2”
        if (StringUtils.isNotEmpty(include) && include.contains(",")) {
            if (centerQueue.isBusy()) {
                waitingGifts.add(gift);
                return true;
            }
            String[] splitGiftId = include.split(",");
            if (splitGiftId.length > 0) {
                centerQueue.showGift(gift);
                if (null != showView) {
                    // The bundle message itself goes to this show list through updateGift with
                    // false; its contained gifts are added later by the bundle manager's own show
                    // view.
                    showView.updateGift(gift, false);
                }
                return true;
            }
        }
        return false;
    }

    private void showInFlashView(RoomInfo gift) {
        typeTwoView.enqueue(gift);

    }

    /**
     * Match order is centre, left, right; then the first idle slot in the same order. Example:
     * centre plays gift A from room R and left is idle; another A with the same headline and room
     * R appends to centre, while gift B goes to left.
     */
    private void placeInSlot(RoomInfo gift) {   // 礼物位置展示计算逻辑

        // 优先追加到正在播放同一礼物的跑道，其次放到空闲的跑道，都没有就放入等待队列
        if (centerSlot.isPlaying() && gift.getHeadline().equals(centerSlot.getHeadline()) && gift.getRoomId().equals(centerSlot.getRoomId()) &&
                gift.getGiftList().getGiftid().equals(centerSlot.getGiftId())) {
            Logger.e("********追加到跑道1");
            centerSlot.addGift(gift);

        } else if (leftSlot.isPlaying() && gift.getHeadline().equals(leftSlot.getHeadline()) && gift.getRoomId().equals(leftSlot.getRoomId()) &&
                gift.getGiftList().getGiftid().equals(leftSlot.getGiftId())) {
            Logger.e("********追加到跑道2");
            leftSlot.addGift(gift);

        } else if (rightSlot.isPlaying() && gift.getHeadline().equals(rightSlot.getHeadline()) && gift.getRoomId().equals(rightSlot.getRoomId()) &&
                gift.getGiftList().getGiftid().equals(rightSlot.getGiftId())) {
            Logger.e("********追加到跑道3");

            rightSlot.addGift(gift);

        } else if (!centerSlot.isPlaying()) {
            Logger.e("********添加到跑道1");

            centerSlot.addGift(gift);

        } else if (!leftSlot.isPlaying()) {
            Logger.e("********添加到跑道2");

            leftSlot.addGift(gift);

        } else if (!rightSlot.isPlaying()) {
            Logger.e("********添加到跑道3");

            rightSlot.addGift(gift);

        } else {   //没有空闲跑道，放入待播放礼物列表
            Logger.e("********追加队列");
            pendingGifts.add(gift);
        }
    }

    /**
     * Synchronized FIFO pop: removes and returns the oldest pending gift, or null when the list is
     * empty.
     */
    private synchronized RoomInfo pollPending() {
        RoomInfo waitingGift = null;
        if (pendingGifts.size() != 0) {
            waitingGift = pendingGifts.get(0);
            pendingGifts.remove(0);
        }
        return waitingGift;
    }

    @Override
    public void onSlotFree(GiftSlot slot) {  //跑道空闲
        // Each freed slot takes at most one pending gift; a polled gift without path points leaves
        // the list without being shown.
        RoomInfo pendingGift = pollPending();
        if (pendingGift != null && pendingGift.getPathPoints() != null && pendingGift.getPathPoints().size() != 0) {
            placeInSlot(pendingGift);
        }

    }

    @Override
    public void onSlotCleared() {
        // Passed straight on to the listener as onAllStopped.
        if (listener != null) {
            listener.onAllStopped();
        }
    }

    @Override
    public void onGiftFinished(RoomInfo gift) {
        // onGiftEnd fires before any re-dispatch, so a box gift reports its end and then starts
        // again as a plain gift.
        if (listener != null) {
            listener.onGiftEnd(gift);
        }

        if (gift != null && gift.getFlashModule() != null) {
            if (ZenraVoManager.isBoxType(gift.getFlashModule().getType())) {  //宝箱礼物：动画结束后再按普通礼物分发


                // Clearing the flash module makes dispatchGift take the plain-gift branch; with it
                // still set, the message would be queued for full-screen again.
                gift.setFlashModule((FlashModuleEntity) null);
                dispatchGift(gift);

            }
            // Flash messages of other types stop here after onGiftEnd.
            return;
        }
        if (gift == null || gift.getGiftList() == null) {
            return;
        }

        //礼包礼物
        if (gift.getGiftList().getShowtype() == 2 || gift.getGiftList().getGifttype() == 1) {
            showView.updateGift(gift, false);
        }
    }

    @Override
    public void onGiftCancelled(RoomInfo gift, boolean finished) {
        if (listener != null) {
            listener.onGiftStart(gift);
        }
    }


    @Override
    public void onGiftShown(RoomInfo gift) {

    }

    @Override
    public void onQueueEmpty(RoomInfo message) {
        // The bundle queue has finished and cleared busy, so parked messages can be dispatched
        // again.
        drainWaiting();
    }

    /**
     * Handles one waiting gift at a time. A null entry stays at the head and blocks the list.
     */
    private synchronized void drainWaiting() {
        if (waitingGifts.size() != 0) {
            RoomInfo waitingGift = waitingGifts.get(0);
            if (waitingGift == null) {
                return;
            }
            // Dispatch happens before removal; a bundle sets centerQueue busy, which is why the
            // recursion stops after it. Example: [A plain, B bundle, C plain] dispatches A and B,
            // and C waits for B's onQueueEmpty.
            dispatchGift(waitingGift);
            waitingGifts.remove(0);
            String include = waitingGift.getGiftList() != null ? waitingGift.getGiftList().getInclude() : null;
            if (StringUtils.isEmpty(include) || !include.contains(",")) {
                // start next one only when not queueing
                drainWaiting();
            }
        }
    }

    /**
     * 房间中礼物调度监听器
     */
    private GiftDispatchListener listener;

    public void setListener(GiftDispatchListener listener) {
        this.listener = listener;
    }

    /**
     * The room hears onAllStopped from a cleared slot, onGiftEnd from onGiftFinished, and
     * onGiftStart from onGiftCancelled.
     */
    public interface GiftDispatchListener {
        void onAllStopped();

        void onGiftStart(RoomInfo gift);

        void onGiftEnd(RoomInfo gift);
    }
}
