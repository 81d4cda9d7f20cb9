/*
 * Fills the topic-list contract's model role with BaseModel alone, declaring no members.
 */
package com.belrevel.surelive.mvp.model;

import com.belrevel.surelive.TopicListContract;
import com.belrevel.surelive.mvp.model.base.BaseModel;

public class SelectedTopicModel extends BaseModel implements TopicListContract.TopicListModel {
}
