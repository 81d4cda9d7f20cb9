/*
 * Contract for a medal screen. getMedals emits the medal list that showMedals displays, and
 * saveMedals takes the checked entries as strings and returns nothing.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.staticentity.Medal;

import io.reactivex.Observable;

import java.util.List;

public class MedalContract {
    public interface MedalView extends ActivityNavigator {
        void showMedals(List<Medal> medals);
    }

    public interface MedalModel extends ActionCallback {
        void saveMedals(List<String> allChecked);

        Observable<List<Medal>> getMedals();
    }
}
