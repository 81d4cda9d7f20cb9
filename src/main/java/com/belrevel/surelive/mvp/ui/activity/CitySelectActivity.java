/*
 * Lets the user pick a province and then a city from a JSON list in the app assets, or take the
 * city found by device location, and returns the choice to the caller through setResult. initView
 * reads the asset once into addressJson, fills the province list and wires the clicks. A province
 * click opens the city panel and fills it by searching addressJson again, and a city click returns
 * the result and finishes. Each onStart requests location permission and, once it is granted,
 * starts LocationHelper, whose callback stores the fix and shows the current-city row on the main
 * thread.
 */
package com.belrevel.surelive.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevel.common.base.BaseActivity;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.App;
import com.belrevel.surelive.R;
import com.belrevel.surelive.app.CustomManager;
import com.belrevel.surelive.PermissionGroups;
import com.belrevel.surelive.PermissionRequester;
import com.belrevel.surelive.LocationInfo;
import com.belrevel.surelive.LocationHelper;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.EmptyContract;
import com.belrevel.surelive.AppConstants2;
import com.belrevel.surelive.mvp.presenter.CitySelectPresenter;
import com.belrevel.surelive.mvp.ui.adapter.CitySelectAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择地区
 */
public class CitySelectActivity extends BaseActivity implements LocationHelper.LocationCallback, EmptyContract.EmptyView {

    @BindView(R.id.tv_back_1)
    ImageView tvBack1;
    @BindView(R.id.recycler_view_province)
    RecyclerView recyclerViewProvince;
    @BindView(R.id.ll_province)
    LinearLayout llProvince;
    @BindView(R.id.tv_back_2)
    ImageView tvBack2;
    @BindView(R.id.recycler_view_city)
    RecyclerView recyclerViewCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_location_layout)
    LinearLayout llLocationLayout;
    @BindView(R.id.tv_current_city)
    TextView tvCurrentCity;


    /**
     * Hold the names shown in the two lists; the click callbacks index into them by position.
     * cityNames is cleared and refilled on each province click.
     */
    private ArrayList<String> provinceNames;
    private ArrayList<String> cityNames;

    private CitySelectAdapter provinceAdapter;
    private CitySelectAdapter cityAdapter;

    private PermissionRequester locationHelper;
    private LocationHelper locationPresenter;

    /**
     * The whole asset as one string, or null if reading failed; both list-filling paths skip their
     * work when it is null.
     */
    private String addressJson;

    /**
     * Links the two lists: it is set only by a province click and read when a city is picked.
     */
    private String selectedProvince;

    private LocationInfo locationInfo;

    protected CitySelectPresenter newPresenter() {
        return new CitySelectPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        provinceNames = new ArrayList<>();
        cityNames = new ArrayList<>();

        // The header is added above the provinces.
        View head = View.inflate(App.getAppContext(), R.layout.view_city_select_head,null);
        provinceAdapter = new CitySelectAdapter();
        recyclerViewProvince.setLayoutManager(new CustomManager(this));
        recyclerViewProvince.setAdapter(provinceAdapter);
        provinceAdapter.addHeaderView(head);


        cityAdapter = new CitySelectAdapter();
        recyclerViewCity.setLayoutManager(new CustomManager(this));
        recyclerViewCity.setAdapter(cityAdapter);

        // The parsing below expects a JSON array of objects, each with a "name" and a "cityList"
        // array of objects that also have a "name".
        addressJson = readAddressFile("address.js");

        if(addressJson != null){
            try {
                JSONArray jsonArray = new JSONArray(addressJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    provinceNames.add(item.getString("name"));
                }
                provinceAdapter.setNewData(provinceNames);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                llCity.setVisibility(View.VISIBLE);

                selectedProvince = provinceNames.get(position);
                loadCities(selectedProvince);
            }
        });

        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String cityName = cityNames.get(position);
                Intent intent = new Intent();
                // Example: a province entry "A" holding a city "A" returns only province_city="A";
                // province "A" with city "B" returns province="A" and province_city="B".
                if(selectedProvince.equals(cityName)){
                    intent.putExtra("province_city", cityName);
                } else {
                    intent.putExtra("province", selectedProvince);
                    intent.putExtra("province_city", cityName);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        locationHelper = new PermissionRequester(this);
        locationPresenter = new LocationHelper(getBaseActivity());
        locationPresenter.setCallback(this);
    }

    @Override
    public void onStart(){
        super.onStart();
        // Runs on every start, so coming back to this screen asks again and can start location
        // again; denial leaves the current-city row as the layout set it.
        locationHelper.requestWithCallback(PermissionGroups.LOCATION, new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                locationPresenter.startLocation();
            }

            @Override
            public void onDenied() {

            }
        });
    }

    /**
     * tv_back_1 closes the screen; tv_back_2 only hides the city panel so the province list shows
     * again, and keeps selectedProvince.
     */
    @OnClick({R.id.tv_back_1, R.id.tv_back_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_1:
                finish();
                break;
            case R.id.tv_back_2:
                llCity.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 读取文件
     */
    public String readAddressFile(String fileName) {
        // Any failure opening or reading the asset is printed and turned into a null return.
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String Result = "";
            // Lines are joined without line breaks, which JSON tolerates as long as no string
            // value spans lines.
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void loadCities(String selectedProvince){
        // Cleared first so a province missing from the data leaves the city list empty instead of
        // keeping the previous province's cities.
        cityNames.clear();

        if(addressJson != null){
            try {
                JSONArray jsonArray = new JSONArray(addressJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    // Stops at the first matching name; the inner loop reuses item for each city
                    // object.
                    if(item.getString("name").equals(selectedProvince)){
                        JSONArray cityArray = item.getJSONArray("cityList");
                        for(int j = 0; j < cityArray.length(); j++){
                            item = cityArray.getJSONObject(j);
                            cityNames.add(item.getString("name"));
                        }
                        break;
                    }
                }
                cityAdapter.setNewData(cityNames);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLocationReceived(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;

        // Written to static fields in AppConstants2 before the UI update, so they change even if
        // the views are already gone.
        AppConstants2.currentCityCode = this.locationInfo.getCityCode();
        AppConstants2.currentLatitude = this.locationInfo.getLatitude();
        AppConstants2.currentLongitude = this.locationInfo.getLongitude();

        // Re-emits the fix on the main thread so the views below are touched only from there.
        Observable.just(locationInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleLocation((LocationInfo)obj);
                    }

                    public void handleLocation(LocationInfo info){
                        // The null checks cover bound fields that unbind has already set to null.
                        if(llLocationLayout != null){
                            llLocationLayout.setVisibility(View.VISIBLE);
                        }
                        if(tvCurrentCity != null){
                            tvCurrentCity.setText(info.getCity());
                        }
                    }
                });
    }

    public void showTip(String tip) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }


    @OnClick(R.id.tv_current_city)
    protected void onCurrentCity(){
        // Reads the fix stored by onLocationReceived; both values are compared just as in the city
        // list, so province "A" with city "A" sends only province_city.
        String city = locationInfo.getCity();
        String province = locationInfo.getProvince();

        Intent intent = new Intent();
        // The city code is always included.
        if(province.equals(city)){
            intent.putExtra("province_city", locationInfo.getCity());
        } else {
            intent.putExtra("province", locationInfo.getProvince());
            intent.putExtra("province_city", locationInfo.getCity());
        }
        intent.putExtra("city_code", locationInfo.getCityCode());
        setResult(RESULT_OK, intent);
        finish();
    }
}
