/*
 * Hosts a paged gift panel. Gifts load asynchronously, are filtered by validity and server-time
 * window, and are split into pages of eight, each shown as a RecyclerView grid in a ViewPager with
 * a ScrollIndicator. GiftPagerAdapter shares the pages list and one goods list with this view and
 * with every page adapter. It keeps live page adapters in a SparseArray, so a selection on one
 * page clears the others and goods updates reach every page. Coin and give taps, and gift
 * selections, are forwarded to the ChatGiftListener set through setOnItemListener.
 */
package com.belrevel.surelive.app.view.chatgift;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevel.surelive.SelfPrefs;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.ListUtils;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChatGiftView extends LinearLayout implements View.OnClickListener {

    private ViewPager viewPager;
    private ScrollIndicator indicator;
    /**
     * The same list instance the pager adapter reads; updatePages refills it in place rather than
     * replacing it.
     */
    private List<List<GiftListEntity>> pages;
    private GiftPagerAdapter pagerAdapter;
    private ChatGiftListener listener;
    private Context context;
    private TextView coinText;

    public ChatGiftView(Context context) {
        this(context, null);
    }

    public ChatGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        pages = new ArrayList<>();
        initView();
    }


    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_chat_gift, this);
        viewPager = (ViewPager) findViewById(R.id.chat_gift_vp);
        LinearLayout coin = (LinearLayout) findViewById(R.id.chat_gift_coin_ll);
        coinText = (TextView) findViewById(R.id.chat_gift_coin_tv);
        indicator = (ScrollIndicator) findViewById(R.id.chat_gift_indicator);
        TextView give = (TextView) findViewById(R.id.chat_gift_give_tv);
        pagerAdapter = new GiftPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side alive, so those adapters stay in the SparseArray and receive
        // selection clears and goods updates.
        viewPager.setOffscreenPageLimit(1);
        indicator.bindViewPager(viewPager);

        coin.setOnClickListener(this);
        give.setOnClickListener(this);

        // Starts the asynchronous load; pages appear later, when setGiftList runs on the main
        // thread.
        getGiftList();


        // Shows the stored balance until setWallet or updateCoin replaces it.
        coinText.setText(String.valueOf(SelfPrefs.getBalance()));
    }

    public void updatePages(List<List<GiftListEntity>> newPages) {
        // Hides the indicator when there are zero or one pages.
        if (newPages.size() <= 1) {
            indicator.setVisibility(GONE);
        }
        pages.clear();
        pages.addAll(newPages);
        pagerAdapter.notifyDataSetChanged();
        // getCount is at least 1, so an empty gift list still gives the indicator one line.
        indicator.setScrollLineCount(pagerAdapter.getCount());
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while no listener is set.
        int id = v.getId();
        if (id == R.id.chat_gift_give_tv) {
            if (listener != null) {
                listener.onGiveClick();
            }
        } else if (id == R.id.chat_gift_coin_ll) {
            if (listener != null) {
                listener.onCoinClick();
            }
        }
    }

    public void setOnItemListener(ChatGiftListener listener) {
        this.listener = listener;
    }

    /**
     * 设置用户背包中礼物列表
     */
    public void setGoodsList(GiftProto2.DressInfo dressInfo) {
        // A null message is ignored, leaving the current badge counts on screen.
        if (dressInfo == null) {
            return;
        }
        pagerAdapter.updateGoods(dressInfo);
    }

    /**
     * 设置用户钱包
     */
    public void setWallet(GiftProto2.WalletInfo walletInfo) {
        if (walletInfo == null) {
            return;
        }
        pagerAdapter.updateWallet(walletInfo);
    }

    public void updateCoin(long coin) {
        coinText.setText(String.valueOf(coin));
    }

    class GiftPagerAdapter extends PagerAdapter {
        private List<List<GiftListEntity>> pages;
        private SparseArray<ChatGiftAdapter> adapters;
        List<GiftProto2.GoodsStatus> goods;

        public GiftPagerAdapter(@NonNull List<List<GiftListEntity>> pages) {
            this.pages = pages;
            goods = new ArrayList<GiftProto2.GoodsStatus>();
            adapters = new SparseArray<ChatGiftAdapter>();
        }

        @Override
        public int getCount() {
            // Reports one page while empty, so the pager shows a blank placeholder instead of
            // nothing.
            return pages.size() == 0 ? 1 : pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == (View) o;
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces the pager to recreate every page on each notifyDataSetChanged, so new page
            // lists are redrawn.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Empty case: builds the placeholder page that matches a count of 1.
            if (pages.size() == 0) {
                return new View(context);
            }
            List<GiftListEntity> itemList = pages.get(position);
            final RecyclerView recyclerView = new RecyclerView(context);
            // Four columns; with setGiftList's page size of 8, each page fills two rows.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            // Passes the shared goods list itself, so updateGoods on the pager and on each page
            // adapter all act on one list.
            ChatGiftAdapter giftAdapter = new ChatGiftAdapter(context, R.layout.layout_chat_gift_view, itemList, goods);
            // Registered by position so that other pages can clear this page's selection;
            // destroyItem removes the entry.
            adapters.put(position, giftAdapter);
            recyclerView.setAdapter(giftAdapter);

            container.addView(recyclerView);

            giftAdapter.setOnGiftClickListener(new ChatGiftAdapter.OnGiftClickListener() {
                @Override
                public void onGiftClick(GiftListEntity item) {
                    // Clears the selection on every other live page, so at most one marker shows
                    // across loaded pages, and then reports the gift.
                    for (int i = 0, size = adapters.size(); i < size; i++) {
                        int p = adapters.keyAt(i);
                        ChatGiftAdapter adapter = adapters.get(p);
                        if (giftAdapter != adapter) {
                            adapter.clearSelection();
                        }
                    }
                    if (listener != null) {
                        listener.onGiftSelected(item);
                    }
                }
            });

            // The first page auto-selects its first gift each time it is created, as when the gift
            // list changes.
            if (position == 0) {//选中第一个
                giftAdapter.selectFirst();
            }
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops the adapter so that selection clears and goods updates skip pages no longer
            // shown.
            adapters.remove(position);
            container.removeView((View) object);
        }

        /**
         * 更新礼物列表
         */
        public void updateGoods(GiftProto2.DressInfo dressInfo) {
            // All pages share the same goods list, so each call refills that one list: live pages
            // redraw with it and pages created later read it.
            goods.clear();
            // Fills the shared list before the loop; each adapter's updateGoods then clears and
            // refills that same list with the same entries and redraws.
            goods.addAll(dressInfo.getGoodsList());
            for (int i = 0, size = adapters.size(); i < size; i++) {
                int p = adapters.keyAt(i);
                ChatGiftAdapter adapter = adapters.get(p);
                adapter.updateGoods(dressInfo.getGoodsList());
            }
        }

        /**
         * 更新钱包信息
         */
        public void updateWallet(GiftProto2.WalletInfo walletInfo) {
            // Saves the balance to prefs as well as showing it, unlike updateCoin, which changes
            // only the text.
            SelfPrefs.setWalletBalance(walletInfo.getRabbitCoin());
            coinText.setText(String.valueOf(walletInfo.getRabbitCoin()));
        }

    }

    /**
     * 礼物面板各种点击回调监听
     */
    public interface ChatGiftListener {

        void onCoinClick(); //金币按钮事件

        void onGiveClick(); //赠送按钮事件

        void onGiftSelected(GiftListEntity giftBean); //选中礼物回调
    }


    /**
     * 获取礼物列表，并展示到前端UI上面
     */
    public void getGiftList() {
        // Fetched on an io thread and delivered on the main thread, because setGiftList touches
        // views.
        StaticDataRepository.getGiftListEntitiesType2()
                .subscribeOn(Schedulers.io())//在子线程里面执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<GiftListEntity>>() {
                    @Override
                    public void onResult(List<GiftListEntity> giftListEntities) {
                        setGiftList(giftListEntities);
                    }
                });
    }

    /**
     * 设置可以显示出来的礼物list
     *
     * @param giftListEntities 礼物列表
     */
    private void setGiftList(List<GiftListEntity> giftListEntities) {
        List<GiftListEntity> giftBeans = new ArrayList();
        for (int i = 0; i < giftListEntities.size(); i++) {
            GiftListEntity entity = giftListEntities.get(i);
            // Keeps a gift only when it is marked valid and both server-time checks pass, the
            // start time checked with true and the end time with false.
            if (entity.getValid() && MiscUtils.compareWithServerTime(entity.getStarttime(), true) &&
                    MiscUtils.compareWithServerTime(entity.getEndtime(), false)) {
                giftBeans.add(entity);
            }
        }
        int colum = 4;
        int row = 2;
        // A page size of 4 × 2 = 8 matches the 4-column grid built in instantiateItem.
        List<List<GiftListEntity>> newlist = ListUtils.splitBySize(giftBeans, colum * row);
        updatePages(newlist);
    }
}
