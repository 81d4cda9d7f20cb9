/*
 * Pairs a view showing one RandomThesaurus with a model that adds nothing beyond ActionCallback.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.staticentity.RandomThesaurus;

public class ThesaurusContract {
    public interface ThesaurusView extends ActivityNavigator {
        void showThesaurus(RandomThesaurus result);
        void hideLoading();
    }
    public interface ThesaurusModel extends ActionCallback {
    }
}
