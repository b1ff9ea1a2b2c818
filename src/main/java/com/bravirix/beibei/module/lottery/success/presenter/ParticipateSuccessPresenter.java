/*
 * Fetches recommended draw goods one page at a time from the network API on an IO thread and hands
 * each result to the viewer on the main thread. The page field is reset to 1 for a fresh load and
 * advanced for a load-more. The success and error handlers read it back to choose between the
 * empty view, the list, load-complete and load-end.
 */
package com.bravirix.beibei.module.lottery.success.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ParticipateSuccessPresenter extends BaseViewPresenter<ParticipateSuccessViewer> {

	private static final int LIMIT = 10;
	private int page;

	public ParticipateSuccessPresenter(ParticipateSuccessViewer viewer) {
		super(viewer);
	}

	public void getDrawGoodsRecommend(boolean isMoreDate, int searchType) {
		if (!isMoreDate) {
			page = 1;
		} else {
			page += 1;
		}
		rxManager.add(Network.getApi().getDrawGoodsRecommend(page, LIMIT, searchType)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(bean -> {
					if (getViewer() != null) {
						// The empty view is shown only for page 1; an empty later page still goes
						// to showDataList and then, being shorter than LIMIT, ends loading.
						if (bean.getContent().size() == 0 && page == 1) {
							viewer.showListEmptyView();
						} else {
							viewer.showDataList(bean.getContent(), isMoreDate);
						}
						if (page > 1) {
							viewer.showLoadComplete();
						}
						// A short page ends paging, e.g. 7 items with LIMIT 10 triggers
						// showLoadEnd, while a full page of 10 leaves load-more open.
						if (bean.getContent().size() < LIMIT) {
							viewer.showLoadEnd();
						}
					}
				}, e -> {
					// A failed next page is undone, so the next load-more asks for it again.
					if (isMoreDate) {
						page -= 1;
						if (getViewer() != null) {
							viewer.showLoadComplete();
						}
					}
				}));
	}


	@Override
	public void willDestroy() {
	}
}
