/*
 * Drops clicks that arrive too soon after the last accepted one. Subclasses put their click logic
 * in onDebouncedClick, which onClick calls only once enough time has passed.
 */
package com.belrevel.surelive;

import android.view.View;

/**
 *  控件点击事件的防抖处理, 可以避免控件短时间内被连续点击
 */

public abstract class DebouncedClickListener implements View.OnClickListener {

    // 默认间隔为 1 s
    private static long debounceInterval = 1000;
    // 上次记录事件点击时间
    private long lastClickTime;

    // 空构造函数
    public DebouncedClickListener() {
        debounceInterval = 1000;
    }

    /**
     * 构造新的去抖动时间监听器
     */
    public DebouncedClickListener(long debounceInterval) {
        DebouncedClickListener.debounceInterval = debounceInterval;
    }

    // 执行去抖后的逻辑
    protected abstract void onDebouncedClick();

    /**
     * 重写onClick方法
     */
    @Override
    public void onClick(View v) {
        long curTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click fires. It updates only on accepted clicks:
        // with a 1000 ms interval, after an accepted click at 5000, a click at 5800 is dropped and
        // one at 6001 fires.
        if (curTime - lastClickTime > debounceInterval) {
            onDebouncedClick();
            lastClickTime = curTime;
        }
    }
}
