package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.staticentity.WriteList;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Whether the current user is exempt from the region content rule ("10"): users on the static
 * white list (WriteList) are.
 */
public class NotifySettingService {

    public Observable<Boolean> checkAllowIp() {
        // The uid is read when this method is called, not when the result is subscribed to.
        return StaticDataRepository.getWriteListByUserId(AppPrefs.getUid())
                .map(new Function<List<WriteList>, Boolean>() {
                    @Override
                    public Boolean apply(List<WriteList> writeLists) throws Exception {
                        // Any white list entry for the user exempts them; a null or empty list
                        // does not.
                        return writeLists != null && !writeLists.isEmpty();
                    }
                });
    }
}
