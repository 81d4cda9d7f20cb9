/*
 * Shows room background choices in three grids: recently used, limited to this room, and general.
 * loadBackgrounds zips a history request with the static background list and turns history ids
 * into background objects. showBackgrounds then splits the static list by each entry's
 * visible-room field against roomId. A click in any grid stores selectedBackground, marks it
 * there, clears the other two grids and reports it. onConfirm later reports the same object for
 * use. setRoomId must be called before loading for the room grid to fill.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.http.mars.net.RequestUtils;
import com.belrevel.surelive.app.widget.FixedGridView;
import com.belrevel.surelive.mvp.model.entity.staticentity.VoiceRoomBackground;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class RoomBackgroundView extends ActivityBaseView implements DataConfirmCallback {
    private RoomBackgroundAdapter recentAdapter, uniqueAdapter, recommendAdapter;
    private FixedGridView recentGrid, uniqueGrid, recommendGrid;
    private LinearLayout rootView;
    private LinearLayout historyLayout, uniqueLayout;
    private Context context;
    private BackgroundListener listener;
    /**
     * Null until a grid item is clicked. onConfirm passes it on as it is, even when nothing has
     * been chosen.
     */
    private VoiceRoomBackground selectedBackground;
    /**
     * Compared with each comma-separated entry of a background's visible-room field. When empty,
     * room-limited backgrounds fall into the general grid.
     */
    private String roomId;

    public RoomBackgroundView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_room_bg, container);
        historyLayout = (LinearLayout) findView(R.id.ll_history_use);
        uniqueLayout = (LinearLayout) findView(R.id.ll_unique_use);
        rootView = (LinearLayout) findView(R.id.root_view);
        recentGrid = (FixedGridView) findView(R.id.gv_recent);
        uniqueGrid = (FixedGridView) findView(R.id.gv_unique);
        recommendGrid = (FixedGridView) findView(R.id.gv_recommend);
        // The panel is fixed at half the screen height; for example, a screen 1920 pixels tall
        // gives a 960-pixel panel.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight() / 2);
        rootView.setLayoutParams(layoutParams);
        // The three click listeners are field initializers, which run before the constructor body
        // calls init, so they are already set here.
        recentGrid.setOnItemClickListener(recentClickListener);
        uniqueGrid.setOnItemClickListener(uniqueClickListener);
        recommendGrid.setOnItemClickListener(recommendClickListener);
        setConfirmCallback(this);
        recentAdapter = new RoomBackgroundAdapter(context);
        uniqueAdapter = new RoomBackgroundAdapter(context);
        recommendAdapter = new RoomBackgroundAdapter(context);
        recentGrid.setAdapter(recentAdapter);
        uniqueGrid.setAdapter(uniqueAdapter);
        recommendGrid.setAdapter(recommendAdapter);
    }

    public void loadBackgrounds() {
        // zip emits only once both the history response and the static list arrive, and an error
        // from either source goes to onError.
        Observable<SparseArray<List<VoiceRoomBackground>>> zip =
                Observable.zip(fetchHistoryRequest(),
                        StaticDataRepository.getVoiceRoomBackgrounds(),
                        new BiFunction<JsonResultModel<ApiResponses.AuthUrlResponse>,
                                List<VoiceRoomBackground>, SparseArray<List<VoiceRoomBackground>>>() {
                            @Override
                            public SparseArray<List<VoiceRoomBackground>> apply(
                                    JsonResultModel<ApiResponses.AuthUrlResponse> response,
                                    List<VoiceRoomBackground> backgrounds) throws Exception {
                                SparseArray<List<VoiceRoomBackground>> backgroundsArray = new SparseArray<>();
                                VoiceRoomBackground background;
                                List<VoiceRoomBackground> recentUses = new ArrayList<>();
                                // History ids form the outer loop, so recentUses follows history
                                // order. History [b3, b1] gives [b3, b1]. An id found in no
                                // background adds nothing, and an id repeated in the history adds
                                // its background again.
                                if (response != null && response.getData() != null && response.getData().getDatasList() != null) {
                                    for (int i = 0; i < response.getData().getDatasList().size(); i++) {
                                        String historyChoose = response.getData().getDatas(i);
                                        for (int j = 0; j < backgrounds.size(); j++) {
                                            background = backgrounds.get(j);
                                            if (background.getBackgroundid().equals(historyChoose)) {
                                                recentUses.add(background);
                                            }
                                        }
                                    }
                                }

                                // Key 0 holds the recently used list and key 1 the full static
                                // list; showFromArray reads them back by the same keys.
                                backgroundsArray.put(0, recentUses);
                                backgroundsArray.put(1, backgrounds);
                                return backgroundsArray;
                            }
                        });
        zip.compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver<SparseArray<List<VoiceRoomBackground>>>() {
                    @Override
                    public void onResult(SparseArray<List<VoiceRoomBackground>> backgroundArray) {
                        showFromArray(backgroundArray);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // On failure, the static list is fetched again on its own and shown with
                        // no recent entries. Errors from this second attempt are ignored, and the
                        // grids keep their previous contents.
                        StaticDataRepository.getVoiceRoomBackgrounds()
                                .compose(RxTransformers.applySchedulers())
                                .subscribe(new BaseObserver<List<VoiceRoomBackground>>() {
                                    @Override
                                    public void onResult(List<VoiceRoomBackground> backgrounds) {
                                        showAllBackgrounds(backgrounds);
                                    }

                                    @Override
                                    public void onError(int code, String errorMsg) {

                                    }
                                });
                    }

                    private void showAllBackgrounds(List<VoiceRoomBackground> backgrounds) {
                        showBackgrounds(null, backgrounds);
                    }

                    private void showFromArray(SparseArray<List<VoiceRoomBackground>> backgroundArray) {
                        showBackgrounds(backgroundArray.get(0), backgroundArray.get(1));
                    }
                });
    }

    private Observable<JsonResultModel<ApiResponses.AuthUrlResponse>> fetchHistoryRequest() {
        // The history request is sent with no fields set.
        RoomProto.BackgroundHistoryRequest request = RoomProto.BackgroundHistoryRequest
                .newBuilder()
                .build();
        return RequestUtils.get(request);
    }

    public void showBackgrounds(List<VoiceRoomBackground> recentUsed,
                                List<VoiceRoomBackground> defaultBackgrounds) {
        // Null lists become empty lists, so both the split and the adapters always receive a list.
        if (recentUsed == null) recentUsed = new ArrayList<>();
        if (defaultBackgrounds == null) defaultBackgrounds = new ArrayList<>();
        List<VoiceRoomBackground> unique = new ArrayList<>();
        List<VoiceRoomBackground> recommend = new ArrayList<>();
        VoiceRoomBackground bg;
        // This local holds each background's visible-room field and hides the field of the same
        // name; the view's own room is read as this.roomId.
        String roomId;
        for (int i = 0, size = defaultBackgrounds.size(); i < size; i++) {
            bg = defaultBackgrounds.get(i);
            if (bg != null) {
                roomId = bg.getVisibleroom();
                // An empty visible-room field makes a background general. A non-empty field with
                // no room set also goes to the general grid. With a room set, the background shows
                // only if one entry matches: field "12,34" with room "34" goes to the room grid,
                // and with room "56" it appears in neither grid.
                if (StringUtils.isEmpty(roomId)) {
                    recommend.add(bg);
                } else {
                    if (!StringUtils.isEmpty(this.roomId)) {
                        String[] ids = roomId.split(",");
                        for (String id : ids) {
                            if (id.equals(this.roomId)) {
                                unique.add(bg);
                                break;
                            }
                        }
                    } else {
                        recommend.add(bg);
                    }
                }
            }
        }
        // The recent list is shown as it came in and is not filtered by room.
        recentAdapter.setData(recentUsed);
        uniqueAdapter.setData(unique);
        recommendAdapter.setData(recommend);

        // The recent and room sections hide when empty; the general grid's visibility is never
        // changed.
        if (recentUsed.size() < 1) historyLayout.setVisibility(View.GONE);
        else historyLayout.setVisibility(View.VISIBLE);

        if (unique.size() < 1) uniqueLayout.setVisibility(View.GONE);
        else uniqueLayout.setVisibility(View.VISIBLE);


    }

    /**
     * Existing grids are not re-split; the new room applies from the next showBackgrounds.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    public void setListener(BackgroundListener listener) {
        this.listener = listener;
    }

    public interface BackgroundListener {
        void onBackgroundSelected(View view, VoiceRoomBackground background);

        void onBackgroundUse(VoiceRoomBackground background);

    }

    @Override
    public void onShow() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;

        super.onShow();
        // Loading happens only while the general grid is empty. If every background lands in the
        // room grid, a new load starts on every show.
        if (recommendAdapter.getData().size() == 0)
            loadBackgrounds();
    }

    @Override
    public void onConfirm(Object object) {
        // The confirmed background is the last one clicked, in any of the three grids.
        if (listener != null) listener.onBackgroundUse(selectedBackground);
    }

    private AdapterView.OnItemClickListener recentClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // The position indexes the adapter's data directly. Marking by background id and
            // clearing the other grids keeps a single selection across the three grids.
            selectedBackground = recentAdapter.getData().get(position);
            if (listener != null) listener.onBackgroundSelected(view, selectedBackground);
            recentAdapter.setSelected(selectedBackground.getBackgroundid());
            uniqueAdapter.clearSelection();
            recommendAdapter.clearSelection();
        }
    };

    private AdapterView.OnItemClickListener uniqueClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            selectedBackground = uniqueAdapter.getData().get(position);
            if (listener != null) listener.onBackgroundSelected(view, selectedBackground);
            recentAdapter.clearSelection();
            uniqueAdapter.setSelected(selectedBackground.getBackgroundid());
            recommendAdapter.clearSelection();
        }
    };

    private AdapterView.OnItemClickListener recommendClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            selectedBackground = recommendAdapter.getData().get(position);
            if (listener != null) listener.onBackgroundSelected(view, selectedBackground);
            recommendAdapter.setSelected(selectedBackground.getBackgroundid());
            uniqueAdapter.clearSelection();
            recentAdapter.clearSelection();
        }
    };
}
