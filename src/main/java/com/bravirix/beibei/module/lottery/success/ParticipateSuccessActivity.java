/*
 * Builds the screen shown after joining a draw. setView reads the codes and the goods from the
 * intent, then loadData asks the presenter for the first page of the hot list. Each pull-up asks
 * for the next page. The presenter answers through showDataList (which replaces or appends),
 * showLoadComplete, showLoadEnd and showListEmptyView. Tapping a recommended good, or its draw
 * button, opens that good's detail page through the login navigation callback.
 */
package com.bravirix.beibei.module.lottery.success;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.DrawProductDetailBean;
import com.bravirix.beibei.entity.RecommendListBean;
import com.bravirix.beibei.entity.StartDrawEntity;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.lottery.adapter.LotteryProductAdapter;
import com.bravirix.beibei.module.lottery.adapter.ParticipateSuccessCodeAdapter;
import com.bravirix.beibei.module.lottery.success.presenter.ParticipateSuccessPresenter;
import com.bravirix.beibei.module.lottery.success.presenter.ParticipateSuccessViewer;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.route.LoginNavigationCallback;
import com.bravirix.beibei.utils.CheckUtils;
import com.bravirix.beibei.utils.DensityUtil;
import com.bravirix.beibei.utils.GlideUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shown after a draw is started or joined: the goods, the codes the user got (extra "data", a
 * StartDrawEntity; the goods come as extra "product", a DrawProductDetailBean) and the hot draw
 * goods to play next, paged by pulling up.
 */
public class ParticipateSuccessActivity extends BaseBarActivity implements ParticipateSuccessViewer {

    /**
     * searchType of the recommend list: 1 is the hot list, the lottery centre's first tab.
     */
    private static final int SEARCH_TYPE_HOT = 1;

    /**
     * Built when the activity object is constructed, with this activity passed in as its viewer.
     */
    @PresenterLifeCycle
    ParticipateSuccessPresenter presenter = new ParticipateSuccessPresenter(this);

    private SmartRefreshLayout smartRefreshLayout;
    private ParticipateSuccessCodeAdapter codeAdapter;
    private LotteryProductAdapter productAdapter;
    /**
     * The code adapter is handed this same list at construction, so the list is filled and sorted
     * before the adapter is created.
     */
    private List<String> codeList = new ArrayList<>();
    private List<RecommendListBean> productList = new ArrayList<>();

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_participate_success);
        setTitle("参与成功");
        // Either extra may be absent, and both are null-checked below. With no "data" the code
        // list stays empty, so the count line reads 0.
        StartDrawEntity data = (StartDrawEntity) getIntent().getSerializableExtra("data");
        DrawProductDetailBean product = (DrawProductDetailBean) getIntent().getSerializableExtra("product");

        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        // Pull-down refresh is off; this list only pages by pulling up.
        smartRefreshLayout.setEnableRefresh(false);
        // True asks for the following page, and showDataList appends the result.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.getDrawGoodsRecommend(true, SEARCH_TYPE_HOT));

        if (data != null && data.getNumbers() != null) {
            codeList.addAll(data.getNumbers());
            // Codes are fixed width, so sorting them as text puts them in number order.
            Collections.sort(codeList);
        }
        TextView countTv = bindView(R.id.participate_count_tv);
        // One number feeds both counts, so three codes give 参与3次，消耗贝壳3个.
        countTv.setText("参与" + codeList.size() + "次，消耗贝壳" + codeList.size() + "个");
        if (product != null) {
            bindText(R.id.product_name_tv, product.getName());
            // totalNumber is shown as it comes, with no unit or scaling.
            bindText(R.id.product_price_tv, String.valueOf(product.getTotalNumber()));
            TextView originPriceTv = bindView(R.id.product_origin_price_tv);
            // linePrice / 100f turns, for example, 12990 into 129.9 before CheckUtils.moneyFormat
            // formats it.
            originPriceTv.setText(getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(product.getLinePrice() / 100f)));
            // The original price is drawn struck through.
            originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            GlideUtils.loadImage(this, product.getThumb(), bindView(R.id.product_image_iv));
        }

        RecyclerView codeRv = bindView(R.id.code_rv);
        // Three codes per row.
        codeRv.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid does not scroll by itself and leaves scrolling to its parent; the same holds
        // for the recommend grid below.
        codeRv.setNestedScrollingEnabled(false);
        codeAdapter = new ParticipateSuccessCodeAdapter(codeList);
        codeRv.setAdapter(codeAdapter);

        RecyclerView recommendRv = bindView(R.id.recommend_rv);
        recommendRv.setLayoutManager(new GridLayoutManager(this, 2));
        recommendRv.setNestedScrollingEnabled(false);
        // The screen width in pixels sets the picture size. For example, if the width is 1080 and
        // dip2px(32) gives 96, each picture is (1080 - 96) / 2 = 492 px.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Square pictures, two a row, as on the lottery centre.
        productAdapter = new LotteryProductAdapter(productList, (dm.widthPixels - DensityUtil.dip2px(32)) / 2);
        recommendRv.setAdapter(productAdapter);
        // getData() reads the adapter's current list, so rows from appended pages resolve to the
        // right id.
        productAdapter.setOnItemClickListener((adapter, view, position) -> goLotteryProductDetailPage(productAdapter.getData().get(position).getId()));
        productAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the draw button reacts here; it leads to the same page as tapping the row.
            if (view.getId() == R.id.item_immediately_draw) {
                goLotteryProductDetailPage(productAdapter.getData().get(position).getId());
            }
        });
    }

    @Override
    protected void loadData() {
        // False asks for the first page, which showDataList shows in place of any earlier rows.
        presenter.getDrawGoodsRecommend(false, SEARCH_TYPE_HOT);
    }

    private void goLotteryProductDetailPage(String productId) {
        ARouter.getInstance().build(ARouterPath.LotteryProductDetail)
                .withString("productId", productId)
                .navigation(getActivity(), new LoginNavigationCallback());
    }

    @Override
    public void showListEmptyView() {
        // Old rows are cleared and the "recommend" title is switched off along with the list.
        productAdapter.setList(new ArrayList<>());
        bindView(R.id.recommend_title_tv, false);
    }

    @Override
    public void showLoadComplete() {
        // Ends the load-more spinner while further pages remain.
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showLoadEnd() {
        // Ends the spinner and stops any further pull-up paging.
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showDataList(List<RecommendListBean> content, boolean isMoreDate) {
        // True appends the page after the rows already shown; false replaces them.
        if (isMoreDate) {
            productAdapter.addData(content);
        } else {
            productAdapter.setList(content);
        }
    }
}
