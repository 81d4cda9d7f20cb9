/*
 * Contract for a character test. The model loads test subjects, takes an answer string and returns
 * a UserListResponse. The view receives that same type in showSameCharacters and is told through
 * onEmpty when there is nothing to show.
 */
package com.belrevel.surelive;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.TestSubject;

import io.reactivex.Observable;

import java.util.List;

public class TestSubjectContract {
    public interface TestSubjectView extends ActivityNavigator{

        void showTests(List<TestSubject> data);

        void showSameCharacters(UserProto.UserListResponse data);

        void onEmpty();
    }

    public interface TestSubjectModel extends ActionCallback{

        void submitAnswer(String answer);

        Observable<JsonResultModel<UserProto.UserListResponse>> getTestSubjectResult();

        Observable<List<TestSubject>> getTestSubjects();
    }
}
