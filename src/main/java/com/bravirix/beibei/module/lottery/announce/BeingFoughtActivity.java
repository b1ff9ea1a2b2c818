/*
 * Shows a paged list of draw periods and fills in a period's winner on request. Loading starts at
 * page 1 of 10 rows, and pull-to-refresh resets to page 1. The presenter hands page 1 to the
 * replace path and any later page to the append path, and a failed request rolls pageNum back. The
 * row adapter's callback asks for a period's winner with its id and position, and the reply is
 * written into that row only if the row still holds the same period. Tapping a row records a
 * burial point and opens the product join detail for that period.
 */
package com.bravirix.beibei.module.lottery.announce;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.BeingFoughtCenterBean;
import com.bravirix.beibei.entity.BeingFoughtCenterDataBean;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.entity.DrawWinnerEntity;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.lottery.adapter.BeingFoughtCenterAdapter;
import com.bravirix.beibei.module.lottery.announce.presenter.BeingFoughtPresenter;
import com.bravirix.beibei.module.lottery.announce.presenter.BeingFoughtViewer;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.route.LoginNavigationCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BeingFoughtActivity extends BaseBarActivity implements BeingFoughtViewer {
    @PresenterLifeCycle
    BeingFoughtPresenter presenter = new BeingFoughtPresenter(this);
    private RecyclerView mBeingFoughtList;
    private BeingFoughtCenterAdapter adapter;
    private List<BeingFoughtCenterBean> data = new ArrayList<>();
    /**
     * Rows per request, and also the threshold below which a non-empty page counts as the last
     * one.
     */
    public static final int pageSize = 10;
    /**
     * The page last requested; onLoadMore raises it before the request so that a failure can lower
     * it again.
     */
    private int pageNum = 1;
    private SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_being_fought);
        setTitle(R.string.being_fought_text);
        mSmartRefreshLayout = bindView(R.id.smartRefreshLayout);
        // Load-more is switched off on the refresh layout, so the only callback the layout reaches
        // is onRefresh.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                presenter.getDrawPeriodPublish(pageNum, pageSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                presenter.getDrawPeriodPublish(pageNum, pageSize);
            }
        });
        mBeingFoughtList = bindView(R.id.being_fought_list);
        // The lambda reads the adapter field only when a row's callback fires, and the field is
        // set by then.
        adapter = new BeingFoughtCenterAdapter(data, position -> {
            // The position is sent along so the reply can be matched back to the row.
            presenter.getPeriodDrawWinner(adapter.getData().get(position).getId(), position);
        });
        mBeingFoughtList.setLayoutManager(new LinearLayoutManager(this));
        mBeingFoughtList.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            addBurial(BurialPointBean.ymCjAnnouncedCkGoods);
            ARouter.getInstance()
                    .build(ARouterPath.LotteryProductJoinDetail)
                    .withString("productId", adapter.getData().get(position).getGoodsId())
                    .withString("periodId", adapter.getData().get(position).getId())
                    .withString("cycle", adapter.getData().get(position).getCycle())
                    .navigation(BeingFoughtActivity.this, new LoginNavigationCallback());

        });
    }

    @Override
    protected void loadData() {
        presenter.getDrawPeriodPublish(pageNum, pageSize);
    }

    @Override
    public void getDrawPeriodPublishSuccess(BeingFoughtCenterDataBean bean) {
        mSmartRefreshLayout.finishRefresh();
        // A page of 1 to 9 rows ends load-more, while an empty page or a full page only completes
        // it. For example, 7 rows give loadMoreEnd, and 0 or 10 rows give loadMoreComplete.
        if (bean.getContent().size() > 0 && bean.getContent().size() < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }

        // Page 1 replaces all rows rather than appending.
        adapter.setList(bean.getContent());
    }


    @Override
    public void getPeriodDrawWinnerSuccess(DrawWinnerEntity bean, String periodId, int position) {
        List<BeingFoughtCenterBean> rows = adapter.getData();
        // A refresh since the request has replaced the rows; they show the period as the server has it.
        if (position >= rows.size() || !rows.get(position).getId().equals(periodId)) {
            return;
        }
        BeingFoughtCenterBean announcedCenterBean = rows.get(position);
        announcedCenterBean.setNickName(bean.getNickName());
        announcedCenterBean.setWindingNmuber(bean.getWindingNmuber());
        // Buy amount comes from the winner reply; current time is set to the lottery time.
        announcedCenterBean.setBuyAmount(Integer.parseInt(bean.getBuyAmount()));
        announcedCenterBean.setCurrentTime(announcedCenterBean.getLotteryTime());
        // The row bean is changed in place. Putting it back and passing the adapter's own list to
        // setList makes the adapter redraw with the new values.
        rows.set(position, announcedCenterBean);
        adapter.setList(rows);
    }

    @Override
    public void getDrawPeriodPublishLoadMoreSuccess(BeingFoughtCenterDataBean bean) {
        // Uses the same end rule as the first page, but the refresh indicator is not touched here.
        if (bean.getContent().size() > 0 && bean.getContent().size() < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }

        // Later pages are appended after the rows already shown.
        adapter.addData(bean.getContent());
    }

    @Override
    public void getDrawPeriodPublishFail() {
        // The refresh indicator is ended whether the failed request was a refresh or a later page.
        mSmartRefreshLayout.finishRefresh();
        // A failed next page is asked for again on the next load-more.
        if (pageNum > 1) {
            // For example, if onLoadMore moved pageNum from 2 to 3 and page 3 failed, pageNum
            // drops back to 2. A failed page 1 leaves it at 1.
            pageNum -= 1;
        }
    }
}
