/*
 * Checks an edited text field against sensitive words and saves a group name. checkSensitiveWords
 * runs the word search through applySchedulers. If nothing is found it reports success with 0;
 * otherwise it asks SensitiveContentChecker about the found words and reports the content, a flag
 * and a map to showSensitiveWordError. saveField shows progress on subscribe, hides it on result
 * or error, and calls onGroupNameSaved only on success.
 */
package com.belrevel.surelive.mvp.presenter;

import android.util.SparseArray;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.ApiObserver;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.SensitiveContentChecker;
import com.belrevel.surelive.UserInfoEditDetailContract;
import com.belrevel.surelive.mvp.model.UserInfoEditDetailModel;
import com.belrevel.surelive.mvp.ui.sensitive.SensitiveWordFilter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.Map;
import java.util.Set;

public class UserInfoEditDetailPresenter extends BasePresenter<UserInfoEditDetailContract.Model, UserInfoEditDetailContract.View> {
    public UserInfoEditDetailPresenter(UserInfoEditDetailContract.View view) {
        super(new UserInfoEditDetailModel(),view);
    }

    public void checkSensitiveWords(final String field,final String content) {
        // just(content) only starts the chain. apply ignores its argument and uses the captured
        // content.
        Observable.just(content)
                .flatMap(new Function<String, ObservableSource<Set<String>>>() {
                    @Override
                    public ObservableSource<Set<String>> apply(String s) throws Exception {
                        // The second argument, 2, is passed to getSensitiveWord unchanged.
                        return SensitiveWordFilter.getSensitiveWord(content, 2);
                    }
                })
                .compose(RxTransformers.<Set<String>>applySchedulers())
                .subscribe(new BaseObserver<Set<String>>() {
                    @Override
                    public void onResult(Set<String> result) {
                        // An empty set means no sensitive words were found, so the field is
                        // reported as saved with 0 and the original content.
                        if (0 == result.size()) {
                            if (view == null) {
                                return;
                            }
                            view.onSaveSuccess(field, 0, content);
                        } else {
                            // A new checker is made per call. Its subscription is not composed
                            // with applySchedulers here.
                            new SensitiveContentChecker()
                                    .loadKeywordReplacements(result)
                                    .subscribe(new ApiObserver<SparseArray<Map<String, String>>>() {
                                        @Override
                                        public void onResult(SparseArray<Map<String, String>> result) {
                                            if (view == null) {
                                                return;
                                            }
                                            // Only the first key is read. A SparseArray keeps its
                                            // keys in ascending order, so this is the smallest
                                            // key, and any further entries are ignored.
                                            int key = result.keyAt(0);
                                            Map<String, String> maps = result.get(key);
                                            if (key == 1) {//出现敏感词
                                                view.showSensitiveWordError(content, true, maps);
                                            } else {
                                                view.showSensitiveWordError(content, false, maps);
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

	public void saveField(final String field, final String content) {
		// Whatever field is given, the save goes through updateGroupName with both field and
		// content.
		model.updateGroupName(field,content)
				.compose(RxTransformers.<JsonResultModel<Object>>applySchedulers())
				.subscribe(new BaseObserver<JsonResultModel<Object>>() {
					@Override
					public void onResult(JsonResultModel<Object> result) {
						if (view != null) {
							view.hideProgress();
						}
						// A non-success result only hides progress, with no callback to the view.
						if (result.isSuccess()) {
							if (view != null) {
								view.onGroupNameSaved(content);
							}
						}
					}

					@Override
					public void onSubscribe(Disposable d) {
						// The base observer's onSubscribe runs first, then progress is shown.
						super.onSubscribe(d);
						if (view != null) {
							view.showProgress();
						}
					}

					@Override
					public void onError(Throwable e) {
						// Progress is hidden after the base class handles the throwable, so a
						// failed save does not leave the view loading.
						super.onError(e);
						if (view != null) {
							view.hideProgress();
						}
					}
				});
	}

}
