/*
 * Callbacks the participate-success presenter drives: the empty state, completion or end of a
 * load-more, and list data with a flag telling whether it came from a load-more.
 */
package com.bravirix.beibei.module.lottery.success.presenter;

import com.bravirix.beibei.entity.RecommendListBean;
import com.bravirix.beibei.framework.mvp.Viewer;

import java.util.List;

public interface ParticipateSuccessViewer extends Viewer {

	void showListEmptyView();

	void showLoadComplete();

	void showLoadEnd();

	void showDataList(List<RecommendListBean> content, boolean isMoreDate);
}
