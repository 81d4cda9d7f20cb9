/*
 * Declares the voice-room setup screen's callbacks, the model requests for rooms, locks, names,
 * types and backgrounds, and the row model used by room lists. Requests return RxJava Observables,
 * some wrapped in JsonResultModel and some plain, so callers unwrap only the wrapped ones. The two
 * static helpers pair up: hasTPrefix decides whether stripTPrefix removes the leading "T".
 */
package com.belrevel.surelive;

import android.support.rastermill.WebpSequenceDrawable;
import android.util.SparseArray;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.CuteNumberEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomName;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;
import com.belrevel.surelive.mvp.model.entity.staticentity.VoiceRoomBackground;

import io.reactivex.Observable;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contract for creating and configuring voice rooms, plus helpers for a "T"-prefixed command.
 */
public class ReadyBroadcastingContract {

    /**
     * Callbacks for the room screen, covering room parameters, room detail, images, files,
     * backgrounds and the room list, plus empty and loading states.
     */
    public interface RoomView extends ActivityNavigator {
        /**
         * Same shape as RoomActionView.showActionParams, keyed by a request code.
         */
        void showRoomParams(int requestCode, String message, boolean check,
                            Map<String, String> params);
        /**
         * Takes the RoomDetail that requestRoomUser emits.
         */
        void showRoomUser(RoomProto2.RoomDetail data);
        void showRoomImage(WebpSequenceDrawable data);
        void showRoomFile(File f);
        void showBackground(VoiceRoomBackground item);
        /**
         * The rows arrive as RoomItem, whose contract is declared below.
         */
        void showRoomItems(List<RoomItem> result);
        void showEmpty();
        void hideLoading();
    }

    /**
     * Model for rooms; returns both JSON-wrapped and plain results.
     */
    public interface RoomModel extends ActionCallback {
        /**
         * Takes a list of strings and returns a map, keyed by string, of CuteNumberEntity values,
         * not wrapped in JsonResultModel.
         */
        Observable<Map<String, CuteNumberEntity>> requestCuteNumbers(List<String> data);

        Observable<JsonResultModel<RoomProto2.DynamicDetail>> requestRoomInfo(String roomId);
        /**
         * Takes the lock type, password, theme, an active flag and a background id in one call.
         */
        Observable<JsonResultModel<ApiResponses.CenterCmdResponse >>
        requestRoomCreate(int lockType, String password, String theme, boolean active, String backgroundId);
        Observable<JsonResultModel<RoomProto2.RoomDetail>> requestRoomUser();
        Observable<List<VoiceRoomBackground >>
        requestBackgrounds();
        /**
         * Emits the raw stream for the url; the view's showRoomImage takes a decoded
         * WebpSequenceDrawable, so decoding happens in between.
         */
        Observable<InputStream> requestRoomImage(String url);

        /**
         * The returned SparseArray is keyed by int, and each entry holds a map of strings.
         */
        Observable<SparseArray<Map<String, String>>> requestRoomExtras(Set<String> values);

        /**
         * Locking and unlocking both take the password and report a Boolean result.
         */
        Observable<Boolean> requestRoomLock(String password);
        Observable<Boolean> requestRoomUnlock(String password);
        /**
         * Emits a plain list, like requestRoomTypes below.
         */
        Observable<List<RoomName >> requestRoomNames();
        Observable<List<RoomType >>
        requestRoomTypes();
    }

    /**
     * Row model for a room list: text, owner, status, backgrounds, and the selected background.
     */
    public interface RoomItem {
        String getTitle();
        String getSubtitle();
        /**
         * A setter next to the getters makes the title mutable on the row.
         */
        void setTitle(String e);
        String getImageUrl();
        UserProto.UserInfo2 getOwner();
        int getStatus();
        List<VoiceRoomBackground >
        getBackgrounds();
        VoiceRoomBackground getSelectedBackground();
        /**
         * Setting a background alongside getSelectedBackground lets a row keep its own choice out
         * of getBackgrounds.
         */
        void setBackground(VoiceRoomBackground e);
        /**
         * Position of this item in its list.
         */
        int getPosition();
    }

    /**
     * Returns the command without its first character when it starts with "T", otherwise returns
     * it unchanged; "T12" gives "12", "12" stays "12", and null is returned as null.
     */
    public static String stripTPrefix(String command) {
        if (hasTPrefix(command)) {
            // Exactly one character is removed, so "TT5" becomes "T5".
            return command.substring(1);
        }
        return command;
    }

    /**
     * A null command counts as having no prefix, so callers never reach startsWith on null. The
     * match is case-sensitive, so "t12" has no prefix.
     */
    public static boolean hasTPrefix(String command) {
        // An empty string has no prefix, so it returns false.
        return command != null && command.startsWith("T");
    }

}
