/*
 * Combines the static test-subject catalogue with server data. getTestSubjects zips the catalogue
 * with DataModel's config reply, keeps only the subjects that the reply lists and sets each one's
 * test-person count. getTestSubjectResult forwards the data list, and submitAnswer sends a detail
 * request without waiting for any result. All three calls go through one DataModel created in the
 * constructor.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.TestSubjectContract;
import com.belrevel.surelive.UserProto;
import com.belrevel.surelive.mvp.model.base.BaseModel;
import com.belrevel.surelive.mvp.model.entity.staticentity.TestSubject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MoreTestModel extends BaseModel implements TestSubjectContract.TestSubjectModel
{


	private DataModel dataModel;

	public MoreTestModel()
	{
		dataModel = new DataModel();
	}

	@Override
	public Observable<JsonResultModel<UserProto.UserListResponse>> getTestSubjectResult()
	{
		return dataModel.getDataList()
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public void submitAnswer(String id)
	{
		// The call runs on the io scheduler and its reply is discarded.
		dataModel.getDataDetail(id).subscribeOn(Schedulers.io()).subscribe();
	}

	@Override
	public Observable<List<TestSubject>> getTestSubjects()
	{

		// Neither source emits alone; a list appears only once both have emitted, and an error in
		// either one fails the result.
		return Observable.zip(StaticDataRepository.getTestSubjects()
				, this.dataModel.getDataConfig()
				, new BiFunction<List<TestSubject>, JsonResultModel<ApiResponses.DataListResponse>, List<TestSubject>>()
				{
					@Override
					public List<TestSubject> apply(List<TestSubject> testSubjectList,
					                               JsonResultModel<ApiResponses.DataListResponse> rep) throws Exception
					{
						List<TestSubject> subjectList = new ArrayList<>();
						List<ApiResponses.DataEntry> subjectStatusList = rep.getData().getDataList();
						int size = subjectStatusList.size();

						int size1 = testSubjectList.size();
						// The outer loop follows the server list, so the output is in the reply's
						// order. For example, keys [b, a] give subjects b then a, and catalogue
						// subjects with no key are left out.
						for (int i = 0; i < size; i++)
						{
							for (int i1 = 0; i1 < size1; i1++)
							{
								if (subjectStatusList.get(i).getKey().equals(testSubjectList.get(i1).getSubjectid()))
								{
									TestSubject testSubject = testSubjectList.get(i1);
									// The count is written onto the catalogue object itself before
									// it is added.
									testSubject.setTestPersons(subjectStatusList.get(i).getValue());
									subjectList.add(testSubject);
								}
							}
						}
						return subjectList;
					}
				}).observeOn(AndroidSchedulers.mainThread());
	}


}
