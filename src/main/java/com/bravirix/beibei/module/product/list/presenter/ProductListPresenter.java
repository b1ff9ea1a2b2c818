/*
 * Keeps the search keyword history and runs the paged product search for a ProductListViewer.
 * History is one string in the "searchHistory" preference, with words joined by "@#@" and the
 * newest word first. Each search sends the page, a size of 10, the keyword, the sort, an ascending
 * flag and price bounds converted to cents. A loading dialog covers each refresh, and the page
 * field carries the position between a refresh and its load mores.
 */
package com.bravirix.beibei.module.product.list.presenter;

import com.bravirix.beibei.BeibeiApplication;
import com.bravirix.beibei.entity.ProductListEntity;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.utils.TextUtil;
import com.bravirix.beibei.widget.loading.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductListPresenter extends BaseViewPresenter<ProductListViewer> {

    public static final int MAX_HISTORY_SEARCH_WORD_COUNT = 10;//历史搜索词个数
    private static final int LIMIT = 10;
    private int page = 1;

    public ProductListPresenter(ProductListViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    /**
     * 保存搜索关键字
     */
    public void saveSearchKeyWord(String keyWord) {
        // A null or empty keyword leaves the history untouched.
        if (keyWord != null && !"".equals(keyWord)) {
            String history = BeibeiApplication.getStringPreference("searchHistory", "");
            // The first word is stored with no separator. Every later write puts "@#@" after each
            // word, trailing one included.
            if ("".equals(history)) {
                BeibeiApplication.putPreference("searchHistory", keyWord);
            } else {
                // Removing every earlier copy of the keyword before putting it at index 0 keeps
                // each word only once.
                String[] historyWords = history.split("@#@");
                List<String> historyList = new ArrayList<>();
                //重复搜索会自动把关键字排到最前
                for (int i = 0; i < historyWords.length; i++) {
                    if (!keyWord.equals(historyWords[i])) {
                        historyList.add(historyWords[i]);
                    }
                }

                historyList.add(0, keyWord);
                StringBuilder sb = new StringBuilder();

                // Keeps at most 10 words. With 10 stored and a new word, the new one plus the
                // first 9 old ones are written and the oldest is dropped.
                for (int i = 0, len = Math.min(MAX_HISTORY_SEARCH_WORD_COUNT, historyList.size()); i < len; i++) {
                    sb.append(historyList.get(i)).append("@#@");

                }
                BeibeiApplication.putPreference("searchHistory", sb.toString());
            }
        }

    }

    /**
     * @param isLoadMore
     * @param keyword    关键字
     * @param sortType   排序方式
     * @param priceSort  价格排序：0 或 1 时升序，其余为降序
     * @param priceFrom  价格下限（元）
     * @param priceTo    价格上限（元）
     * @param brand      未使用
     */
    public void loadProductList(boolean isLoadMore, String keyword, int sortType, int priceSort, String priceFrom, String priceTo, String brand) {
        if (!isLoadMore) {
            // Only a refresh shows the blocking dialog. A load more relies on the list's own
            // footer.
            LoadingDialog.showLoading(getActivity());
        }
        // Only price sorts 0 and 1 ask for ascending order.
        boolean isAsc = priceSort == 0 || priceSort == 1;

        // A refresh starts again at page 1, and a load more asks for the next page.
        if (!isLoadMore) {
            page = 1;
        } else {
            page += 1;
        }

        // 价格转换为分
        if (!TextUtil.isEmpty(priceFrom)) {
            // Yuan to cents, e.g. "50" becomes "5000" and "12.5" becomes "1250"; text that is no
            // number sets no bound.
            priceFrom = toCents(priceFrom);
        }
        if (!TextUtil.isEmpty(priceTo)) {
            priceTo = toCents(priceTo);
        }

        // priceFrom and priceTo may be null here if they could not be read as numbers.
        rxManager.add(Network.getApi().searchProduct(page, LIMIT, keyword, sortType, isAsc, priceFrom, priceTo)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ProductListEntity>() {
                    @Override
                    public void accept(ProductListEntity result) throws Exception {
                        if (getViewer() != null) {
                            LoadingDialog.dismissLoading();
                            // An empty first page shows the empty view, and any other page is
                            // passed on with isLoadMore so the viewer can append or replace.
                            if (result.getContent().size() == 0 && page == 1) {
                                viewer.showListEmptyView();
                            } else {
                                viewer.showProductList(result.getContent(), isLoadMore);
                            }

                            // Unlike the points list, page keeps its increment even when a load
                            // more comes back empty.
                            if (page > 1) {
                                viewer.showLoadComplete();
                            }

                            // Fewer than LIMIT items, e.g. 4, means no further page.
                            if (result.getContent().size() < LIMIT) {
                                viewer.showLoadEnd();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // As in the points list, a failed load more is undone, so a retry asks for
                        // the same page.
                        LoadingDialog.dismissLoading();
                        // A failed refresh only closes the dialog, and the viewer is not told.
                        if (isLoadMore) {
                            page -= 1;
                            if (getViewer() != null) {
                                viewer.showLoadMoreFail();
                            }
                        }
                    }
                }));
    }

    /**
     * Moves the decimal point two places and truncates, e.g. "12.345" gives "1234". Text
     * BigDecimal cannot read returns null.
     */
    private static String toCents(String yuan) {
        try {
            return new BigDecimal(yuan).movePointRight(2).toBigInteger().toString();
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
