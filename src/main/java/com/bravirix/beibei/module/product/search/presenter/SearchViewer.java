/*
 * Callbacks for the search screen: show history keywords as an array, hide the history section,
 * and show hot keywords.
 */
package com.bravirix.beibei.module.product.search.presenter;

import com.bravirix.beibei.framework.mvp.Viewer;

import java.util.List;

public interface SearchViewer extends Viewer {
    void showHistoryWordsView(String[] strings);

    void hideHistorySearchView();

    void showHotKeyWordsView(List<String> keywords);
}
