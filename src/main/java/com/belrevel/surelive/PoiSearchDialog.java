/*
 * Lets the user pick a nearby place. On its data step it starts a location request through
 * LocationHelper, whose result fills the search box. Each change in that box runs a POI search,
 * and the helper delivers results to showPoiList, which replaces the list. Tapping a result hands
 * its UserProfile to the PoiSelectListener and closes the dialog. The helper is created in
 * initViews, so initData and the text watcher depend on that having happened first.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.surelive.mvp.ui.adapter.POIAdapter;

import java.util.List;

public class PoiSearchDialog extends BaseDialog implements LocationHelper.LocationCallback, LocationHelper.PoiCallback {

    /**
     * Created in initViews with this dialog as both its location callback and its POI callback.
     */
    private LocationHelper locationHelper;
    private PoiSelectListener poiSelectListener;
    private TextView closeView;
    private EditText searchEditText;
    private RecyclerView recyclerView;
    private POIAdapter poiAdapter;

    public PoiSearchDialog(Context context, PoiSelectListener poiSelectListener) {
        super(context);
        this.poiSelectListener = poiSelectListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_location;
    }

    @Override
    protected void initViews() {
        setCancelableOnTouchOutside(true);
        locationHelper = new LocationHelper(getContext());
        locationHelper.setCallback((LocationHelper.LocationCallback) this);
        locationHelper.setPoiCallback((LocationHelper.PoiCallback) this);
        closeView = (TextView) findViewById(R.id.tv_close);
        searchEditText = (EditText) findViewById(R.id.et_search);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        poiAdapter = new POIAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(poiAdapter);
    }

    @Override
    protected void initData() {
        // Asynchronous; the outcome arrives in onLocationReceived or onLocationFailed.
        locationHelper.startLocation();
    }

    @Override
    protected void bindListeners() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every change, including a single typed character and text set by code;
                // there is no delay or minimum length.
                locationHelper.searchPoi(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        poiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserProfile poiInfo = poiAdapter.getItem(position);
                // Null for positions with no item; such taps are ignored.
                if (poiInfo == null) {
                    return;
                }
                // Without a listener the tap does nothing and the dialog stays open.
                if (poiSelectListener != null) {
                    poiSelectListener.onPoiSelected(poiInfo);
                    dismiss();
                }

            }
        });
    }


    @Override
    public void show() {
        // Skips showing when the owning activity is finishing, since adding a window to it at that
        // point can fail.
        if ((getContext() instanceof Activity) && ((Activity) getContext()).isFinishing()) {
            return;
        }
        super.show();
        // Window attributes are set after super.show so they apply to the window now shown, making
        // it fill the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        // Clearing this flag lets the window interact with the input method, so the search field
        // can bring up the keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }


    @Override
    public void onLocationReceived(LocationInfo locationInfo) {
        // Once the watcher is registered, setting this text fires it, so a successful location fix
        // also starts a POI search for the address.
        searchEditText.setText(locationInfo.getAddress());
        Logger.e("定位成功呢" + locationInfo.getCity());
    }

    @Override
    public void onLocationFailed(String message) {
        Logger.e("定位失败" + message);
    }

    @Override
    public void showPoiList(List<UserProfile> poiList) {
        // Replaces the whole list with each result set rather than appending to it.
        poiAdapter.setNewData(poiList);
    }

    public interface PoiSelectListener {
        void onPoiSelected(UserProfile poiInfo);
    }
}
