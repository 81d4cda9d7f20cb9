/*
 * Turns the repository's write-list lookup for a user into a stream of Booleans.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.staticentity.WriteList;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class WriteListChecker {
    public static Observable<Boolean> checkWriteList(String userId) {
        return StaticDataRepository.getWriteListByUserId(userId)
                .map(new Function() {
                    @Override
                    public Object apply(Object whiteListEntries) throws Exception {
                        return isSingleEntry((List<WriteList>) whiteListEntries);
                    }

                    public Boolean isSingleEntry(List<WriteList> list) throws Exception {
                        // True only for exactly one entry; null, an empty list, or two or more
                        // entries give false, e.g. a two-entry list yields false.
                        return list != null && list.size() == 1;
                    }
                });
    }
}
