/*
 * Loads test subjects and a test result from its model for the view, and passes a user's input to
 * the model as an answer.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.ResultCallback;
import com.belrevel.surelive.TestSubjectContract;
import com.belrevel.surelive.mvp.model.MoreTestModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.TestSubject;

import java.util.List;

public class MoreTestPresenter extends BasePresenter<TestSubjectContract.TestSubjectModel, TestSubjectContract.TestSubjectView> {
    public MoreTestPresenter(TestSubjectContract.TestSubjectView view) {
        super(new MoreTestModel(), view);
    }

    public void loadTestInfo() {
        model.getTestSubjectResult().subscribe(new ResultCallback<JsonResultModel<UserProto.UserListResponse>>() {
            @Override
            public void onResult(JsonResultModel<UserProto.UserListResponse> result) {
                // The response's data is passed straight to showSameCharacters.
                view.showSameCharacters(result.getData());
            }
        });
    }

    public void loadTestSubjects() {
        model.getTestSubjects().subscribe(new ResultCallback<List<TestSubject>>() {
            @Override
            public void onResult(List<TestSubject> subjects) {
                if (view == null) return;
                // A null or empty subject list and a failed load both end in onEmpty, so the view
                // has a single path for when there is nothing to show.
                if (subjects != null && subjects.size() > 0) {
                    view.showTests(subjects);
                } else {
                    view.onEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onEmpty();
                }
            }
        });
    }

    public void searchTests(String input) {
        // The input is handed to the model's submitAnswer. No result is observed, and the view is
        // not called.
        model.submitAnswer(input);
    }
}
