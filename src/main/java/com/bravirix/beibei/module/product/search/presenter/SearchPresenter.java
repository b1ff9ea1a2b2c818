/*
 * Reads and clears the search-history preference and fetches hot keywords, passing each result to
 * the SearchViewer. History is read locally and synchronously. Hot words come over the network on
 * an io thread with the result delivered on the main thread, and the subscription is kept in
 * rxManager.
 */
package com.bravirix.beibei.module.product.search.presenter;

import com.bravirix.beibei.BeibeiApplication;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.utils.TextUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 搜索：历史搜索词与热门搜索词
 */
public class SearchPresenter extends BaseViewPresenter<SearchViewer> {

    /**
     * Preference written by ProductListPresenter.saveSearchKeyWord: the words joined by "@#@",
     * newest first.
     */
    private static final String SEARCH_HISTORY_KEY = "searchHistory";
    private static final String SEPARATOR = "@#@";

    public SearchPresenter(SearchViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    /**
     * 读取历史搜索词
     */
    public void loadHistoryWords() {
        String history = BeibeiApplication.getStringPreference(SEARCH_HISTORY_KEY, "");
        if (TextUtil.isEmpty(history)) {
            viewer.hideHistorySearchView();
        } else {
            // split takes a regular expression, but "@#@" has no special characters, so it splits
            // on the literal text: "a@#@b" gives ["a", "b"].
            viewer.showHistoryWordsView(history.split(SEPARATOR));
        }
    }

    /**
     * 热门搜索词
     */
    public void loadHotKeyWords() {
        Disposable disposable = Network.getApi().getHotTagList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(keywords -> {
                    // A failed request or an empty list leaves the hot-word view as it was.
                    if (getViewer() != null && keywords != null && keywords.size() > 0) {
                        viewer.showHotKeyWordsView(keywords);
                    }
                }, throwable -> {

                });
        rxManager.add(disposable);
    }

    /**
     * 清空历史搜索词
     */
    public void deleteHistorySearchWords() {
        // Stores an empty string rather than removing the key; loadHistoryWords treats both the
        // same.
        BeibeiApplication.putPreference(SEARCH_HISTORY_KEY, "");
        viewer.hideHistorySearchView();
    }
}
