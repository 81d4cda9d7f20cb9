/*
 * Shows a list of strings in a dropdown PopupWindow and reports the tapped position. The window
 * and its RecyclerView adapter are built once in the constructor. show supplies the listener and
 * anchors the window. Both dismiss and the window's own dismiss listener call
 * MiscUtils.setWindowAlpha with 1.0f.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.mvp.ui.adapter.SelectListPopupWindowAdapter;

import java.util.List;

public class SelectListPopup {

	private Context context;
	private final List<String> items;
	private PopupWindow popupWindow;
	private OnItemSelectListener listener;

	public SelectListPopup(Context context, List<String> items) {
	    this.context = context;
		this.items = items;
		initData();
		initPopup();
	}

	private void initData() {
	}

	private void initPopup() {
	    // Inflated with the application context, while the layout manager uses the context given
	    // to the constructor.
	    View rootView = LayoutInflater.from(App.getAppContext()).inflate(R.layout.pop_window_select, null);
	    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
	    SelectListPopupWindowAdapter adapter = new SelectListPopupWindowAdapter();
	    recyclerView.setLayoutManager(new CustomManager(context));
	    recyclerView.setAdapter(adapter);
	    adapter.setNewData(items);
	    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Uses the listener from the latest show call; the window only appears in show,
				// after that listener is set.
				listener.onItemSelect(position);
			}
		});
		popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    popupWindow.setContentView(rootView);
	    //设置可以获取集点
	    popupWindow.setFocusable(true);
	    //设置可以触摸弹出框以外的区域
	    popupWindow.setOutsideTouchable(true);
	    //设置弹出窗口的背景
	    popupWindow.setBackgroundDrawable(new ColorDrawable());
	    //获取焦点
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 刷新状态
		popupWindow.update();
		// Runs on any dismissal, including taps outside the window, not only on calls to dismiss.
		popupWindow.setOnDismissListener(dismissListener);
	}

	private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			MiscUtils.setWindowAlpha(1.0f, context);
		}
	};

	public interface OnItemSelectListener{
	    void onItemSelect(int position);
    }

	public void show(View anchor, OnItemSelectListener listener) {
	    this.listener = listener;
		if (popupWindow != null) {
			MiscUtils.setWindowAlpha(1.0f, context);
			// Offsets are in pixels: 100 to the right of and 10 below the anchor's bottom-left
			// corner.
			popupWindow.showAsDropDown(anchor, 100, 10);
		}
	}

	public void dismiss() {
	    // Calling this while the window is not showing does nothing.
	    if (popupWindow != null && popupWindow.isShowing()) {
	    	popupWindow.dismiss();
	    	MiscUtils.setWindowAlpha(1.0f, context);
		}
	}
}
