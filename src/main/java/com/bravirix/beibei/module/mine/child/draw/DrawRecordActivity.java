/*
 * Lists the user's draw records in a paged RecyclerView backed by DrawRecordPresenter. The first
 * load and each pull-to-refresh ask for records with a false first argument, and the adapter's
 * load-more footer asks with true. The presenter answers through the viewer callbacks, which
 * replace or append rows, settle the footer, end the refresh spinner or show an empty placeholder.
 * Taps on a row or its buttons either copy a redeem code to the clipboard or log a burial point
 * and open another screen through ARouter with fields of the tapped record.
 */
package com.bravirix.beibei.module.mine.child.draw;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.entity.DrawRecordSubBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.mine.adapter.DrawRecordAdapter;
import com.bravirix.beibei.module.mine.child.presenter.DrawRecordPresenter;
import com.bravirix.beibei.module.mine.child.presenter.DrawRecordViewer;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.route.LoginNavigationCallback;
import com.bravirix.beibei.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawRecordActivity extends BaseBarActivity implements DrawRecordViewer {

    @PresenterLifeCycle
    DrawRecordPresenter presenter = new DrawRecordPresenter(this);
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mDrawRecordList;
    private DrawRecordAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; later updates go through adapter.setList
     * and addData rather than this field.
     */
    private List<DrawRecordSubBean> data = new ArrayList<>();
    private View emptyView;
    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_draw_record);
        setTitle(getString(R.string.draw_record_text));
        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        // Load more is off on the refresh layout because paging is driven by the adapter's
        // load-more module below, so only one footer asks for the next page.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.getMyDrawRecord(false,null));
        mDrawRecordList = bindView(R.id.draw_record_list);
        mDrawRecordList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DrawRecordAdapter(data, new DrawRecordAdapter.CountdownEndListener() {
            @Override
            public void countdownEndListener(int position) {
                Log.e("~~~", "countdownEndListener: "+position );
            }
        });
        mDrawRecordList.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.getMyDrawRecord(true, null);
            }
        });
        // Every row lookup reads adapter.getData() at the tapped position, so rows appended by
        // load more are found as well.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (view.getId() == R.id.item_exchange_code) {
                ClipboardManager cm= (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The record's check code is copied as plain text; the same code is sent as
                // exchangeCode when the list status is 4.
                ClipData mClipData = ClipData.newPlainText("Label",adapter.getData().get(position).getCheckCode());
                cm.setPrimaryClip(mClipData);
                ToastUtil.showToast(getString(R.string.copy_success));
            }
            if (view.getId() == R.id.item_mine_code){
                addBurial(BurialPointBean.ymCjOrderAllCkMyNumber);
                ARouter.getInstance().build(ARouterPath.MineCode)
                        .withString("productId",adapter.getData().get(position).getGoodsId())
                        .withString("periodId",adapter.getData().get(position).getPeriodId())
                        .withString("drawRecordId",adapter.getData().get(position).getId())
                        .navigation();
            }
            if (view.getId() == R.id.item_go_action) {
                // Only list statuses 4 and 5 lead anywhere: 4 opens the exchange center with the
                // check code, 5 opens the bask-single release screen with the goods fields, and
                // any other status ignores the tap.
                if (adapter.getData().get(position).getListStatus() == 4){
                    addBurial(BurialPointBean.ymCjOrderAllCkDj);
                    ARouter.getInstance().build(ARouterPath.ExchangeCenter)
                            .withString("exchangeCode",adapter.getData().get(position).getCheckCode())
                            .navigation();
                }else if(adapter.getData().get(position).getListStatus() == 5){
                    addBurial(BurialPointBean.ymCjOrderAllCkSd);
                    ARouter.getInstance().build(ARouterPath.BaskSingleRelease)
                            .withString("thumb",adapter.getData().get(position).getGoodsThumb())
                            .withString("goodsName",adapter.getData().get(position).getGoodsName())
                            .withString("totalNumber",String.valueOf(adapter.getData().get(position).getTotalNumber()))
                            .withString("orderId",adapter.getData().get(position).getOrderId())
                            .navigation();
                }

            }
        });
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            addBurial(BurialPointBean.ymCjOrderAllCkGoods);
            // Unlike the other routes here, this navigation passes a LoginNavigationCallback, so
            // the route's outcome is handled by that callback.
            ARouter.getInstance().build(ARouterPath.LotteryProductJoinDetail)
                            .withString("productId", adapter.getData().get(position).getGoodsId())
                            .withString("periodId", adapter.getData().get(position).getPeriodId())
                            .withString("cycle", String.valueOf(adapter.getData().get(position).getCycle()))
                            .navigation(getActivity(), new LoginNavigationCallback());
        });
    }

    @Override
    protected void loadData() {
        presenter.getMyDrawRecord(false,null);
    }

    /**
     * 显示数据为空的View
     */
    @Override
    public void showListEmptyView() {
        // The rows are cleared first so the adapter has nothing to show but the empty view.
        adapter.setList(new ArrayList<>());
        // The placeholder is inflated once and reused on later empty results; its hint text is set
        // only on that first inflation.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty, null);
            ((TextView) emptyView.findViewById(R.id.content_tv)).setText(getString(R.string.empty_list_hint));
        }
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoadEnd() {
        // Ends paging so the footer stops asking for further pages.
        adapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void showLoadComplete() {
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void showLoadMoreFail() {
        // The footer shows the failure; tapping it asks for the page again.
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void refreshFinish() {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showRecordList(List<DrawRecordSubBean> list, boolean isLoadMore) {
        // A load-more page is appended after the current rows; anything else replaces the whole
        // list, which drops earlier pages after a refresh.
        if (isLoadMore){
            adapter.addData(list);
        }else {
            adapter.setList(list);
        }
    }
}
