/*
 * Supplies the data a room-setup screen needs: keyword replacements, room creation, details of an
 * existing room, background images and lists from StaticDataRepository. Most lookups are wrapped
 * with doOnSubscribe(addDisposable), so each subscription's Disposable is handed to BaseModel when
 * it starts; requestRoomCreate, requestRoomUser and requestRoomTypes skip that step. Two RoomItem
 * implementations let the screen treat an existing room and a new room of a chosen type the same
 * way. RoomDataItem keeps its own copies of the editable name and background, while RoomTypeItem
 * writes edits into holder objects shared with its creator.
 */
package com.belrevel.surelive.mvp.model;

import android.util.SparseArray;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.RoomProto;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.RoomProto2;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.ValueHolder;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.RoomNameHolder;
import com.belrevel.surelive.ReadyBroadcastingContract;
import com.belrevel.surelive.CuteNumberModel;
import com.belrevel.surelive.SensitiveContentChecker;
import com.belrevel.surelive.WebpStreamLoader;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.common.EnterRoomModel;
import com.belrevel.surelive.mvp.model.entity.CuteNumberEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomName;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;
import com.belrevel.surelive.mvp.model.entity.staticentity.VoiceRoomBackground;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each method builds a new Observable per call; only the addDisposable registration touches state
 * inherited from BaseModel.
 */
public class ReadyBroadcastingModel extends BaseModel implements ReadyBroadcastingContract.RoomModel {
    @Override
    public Observable<SparseArray<Map<String, String>>> requestRoomExtras(Set<String> tags) {
        Observable<SparseArray<Map<String, String>>> initiateLuckyGiftDrawMessageObservable = new SensitiveContentChecker().
                loadKeywordReplacements(tags).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        });
        return initiateLuckyGiftDrawMessageObservable;
    }

    @Override
    public Observable<JsonResultModel<ApiResponses.CenterCmdResponse>> requestRoomCreate(int roomType, String roomTitle, String backgroundId, boolean isVideo, String logoIndex) {
        RoomProto.RoomCreateRequest.Builder requestBuilder = RoomProto.RoomCreateRequest.newBuilder();
        requestBuilder.setType(roomType).setRoomName(roomTitle).setBg(backgroundId).setLogo(isVideo).setRoomId(logoIndex);
        Observable<JsonResultModel<ApiResponses.CenterCmdResponse>> createRoomRequestObservable = request(requestBuilder.build());
        return createRoomRequestObservable;
    }

    @Override
    public Observable<JsonResultModel<RoomProto2.DynamicDetail>> requestRoomInfo(String roomId) {
        // Room detail comes from a fresh EnterRoomModel, and the subscription is handed to
        // addDisposable like the other lookups.
        Observable<JsonResultModel<RoomProto2.DynamicDetail>> liveRoomDetailResponseObservable = new EnterRoomModel().fetchRoomDetailWithSession(roomId);
        liveRoomDetailResponseObservable = liveRoomDetailResponseObservable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        });
        return liveRoomDetailResponseObservable;
    }

    @Override
    public Observable<InputStream> requestRoomImage(String backgroundUrl) {
        // A new WebpStreamLoader produces the image stream on each call.
        Observable<InputStream> roomBgLoadObservable = new WebpStreamLoader().loadStreamAsync(backgroundUrl);
        roomBgLoadObservable = roomBgLoadObservable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        });
        return roomBgLoadObservable;
    }

    @Override
    public Observable<JsonResultModel<RoomProto2.RoomDetail>> requestRoomUser() {
        // No field is set on the request before it is sent.
        RoomProto.RoomDataRequest.Builder requestBuilder = RoomProto.RoomDataRequest.newBuilder();
        Observable<JsonResultModel<RoomProto2.RoomDetail>> liveRoomDetailResponseObservable = request(requestBuilder.build());
        return liveRoomDetailResponseObservable;
    }

    @Override
    public Observable<List<VoiceRoomBackground>> requestBackgrounds() {
        // The background list comes from static data, and its subscription is registered on
        // subscribe.
        Observable<List<VoiceRoomBackground>> voiceRoomBackgroundsObservable = StaticDataRepository.getVoiceRoomBackgrounds()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                });
        return voiceRoomBackgroundsObservable;
    }

    @Override
    public Observable<List<RoomName>> requestRoomNames() {
        Observable<List<RoomName>> matchNameListObservable = StaticDataRepository.getRoomNames().doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        });
        return matchNameListObservable;
    }

    @Override
    public Observable<Boolean> requestRoomLock(String roomId) {
        // Both the lock and unlock methods return a whitelist-membership Boolean for roomId from
        // StaticDataRepository. They differ only in which repository method is called.
        return StaticDataRepository.isInFriendRoomWriteList(roomId).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        });
    }

    @Override
    public Observable<Boolean> requestRoomUnlock(String roomId) {
        return StaticDataRepository.isInVideoRoomWriteList(roomId).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        });
    }

    @Override
    public Observable<List<RoomType>> requestRoomTypes() {
        // The Observable is returned directly, so this subscription is not passed to
        // addDisposable.
        return StaticDataRepository.getRoomTypes();
    }

    @Override
    public Observable<Map<String, CuteNumberEntity>> requestCuteNumbers(List<String> numbers) {
        // numbers go to a new CuteNumberModel, and the result is the string-keyed map that model
        // builds.
        Observable<Map<String, CuteNumberEntity>> cuteNumberResponseObservable = new CuteNumberModel().loadCuteNumbers(numbers).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        });
        return cuteNumberResponseObservable;
    }

    /**
     * Wraps an existing room's HallInfo. The hall data and logo URL are final, while the name and
     * selected background are mutable copies held only by this item.
     */
    public static class RoomDataItem implements ReadyBroadcastingContract.RoomItem {
        private final RoomProto2.HallInfo roomData;
        private final String logoUrl;
        private String roomName;
        private List<VoiceRoomBackground> backgrounds;
        private VoiceRoomBackground selectedBackground;

        public RoomDataItem(RoomProto2.HallInfo roomData, String logoUrl, List<VoiceRoomBackground> voiceRoomBackgrounds,
                            VoiceRoomBackground selectedBackground) {
            this.roomData = roomData;
            this.logoUrl = logoUrl;
            // roomData must be non-null because its name is read here, and a null name is stored
            // as an empty string.
            roomName = StringUtils.nullToEmpty(roomData.getRoomName());
            this.backgrounds = voiceRoomBackgrounds;
            this.selectedBackground = selectedBackground;
        }

        @Override
        public int getPosition() {
            // For an existing room, position is the hall's room type.
            return roomData.getRoomType();
        }

        @Override
        public String getTitle() {
            return logoUrl;
        }

        @Override
        public String getSubtitle() {
            return roomData.getRoomId();
        }

        @Override
        public String getImageUrl() {
            return roomName;
        }

        @Override
        public UserProto.UserInfo2 getOwner() {
            return roomData.getAnchorData();
        }

        @Override
        public int getStatus() {
            return roomData.getLogoTime();
        }

        @Override
        public void setTitle(String title) {
            // Changes only this item's name field; roomData itself is not modified.
            roomName = title;
        }

        @Override
        public List<VoiceRoomBackground> getBackgrounds() {
            return backgrounds;
        }

        @Override
        public VoiceRoomBackground getSelectedBackground() {
            return selectedBackground;
        }

        @Override
        public void setBackground(VoiceRoomBackground background) {
            // Replaces the selected background on this item only. The backgrounds list is not
            // touched, and nothing checks that the selection is one of its entries.
            selectedBackground = background;
        }
    }

    /**
     * Describes a room type that has no room yet, so there is no owner, the status is fixed at -1
     * and the subtitle is empty. The name and background are stored in holders passed in by the
     * caller, so several items built with the same holders share one name and one selection.
     */
    public static class RoomTypeItem implements ReadyBroadcastingContract.RoomItem {
        private final RoomType roomType;
        private final RoomNameHolder nameHolder;
        /**
         * This is the list offered for choice; the item only returns it and never changes it.
         */
        private List<VoiceRoomBackground> backgrounds;
        private ValueHolder<VoiceRoomBackground> backgroundHolder;

        public RoomTypeItem(RoomType roomType, RoomNameHolder nameHolder, List<VoiceRoomBackground> backgrounds,
                            ValueHolder<VoiceRoomBackground> backgroundHolder) {
            this.roomType = roomType;
            this.nameHolder = nameHolder;

            this.backgrounds = backgrounds;
            this.backgroundHolder = backgroundHolder;
        }

        @Override
        public int getPosition() {
            return roomType.getId();
        }

        @Override
        public String getTitle() {
            return roomType.getType();
        }

        @Override
        public UserProto.UserInfo2 getOwner() {
            return null;
        }

        @Override
        public String getImageUrl() {
            return nameHolder.name;
        }

        @Override
        public int getStatus() {
            return -1;
        }

        @Override
        public void setTitle(String title) {
            // Writes into the shared holder, so the new name is at once visible to every other
            // user of that holder. A null nameHolder would throw here.
            nameHolder.name = title;
        }

        @Override
        public List<VoiceRoomBackground> getBackgrounds() {
            return backgrounds;
        }

        @Override
        public VoiceRoomBackground getSelectedBackground() {
            return backgroundHolder.value;
        }

        @Override
        public void setBackground(VoiceRoomBackground background) {
            // Works the same way as setTitle: the choice lands in backgroundHolder.value for
            // everything that shares the holder.
            backgroundHolder.value = background;
        }

        @Override
        public String getSubtitle() {
            return "";
        }
    }

}
