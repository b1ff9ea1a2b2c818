/*
 * Lists exchange orders filtered by the status string given to newInstance. The first load and
 * pull-to-refresh ask the presenter for a fresh list with isMore false, while the adapter's
 * load-more footer asks for further pages with isMore true. The presenter answers through the
 * viewer callbacks: showOrderList replaces or appends rows, showEmptyView clears the rows and
 * shows a reusable empty view, and the load callbacks drive the footer. Tapping an order opens the
 * detail screen. The row's action button opens the BaskSingleRelease page at status 3 or asks to
 * confirm receipt at status 2, and a confirmed receipt only posts a status change event.
 */
package com.bravirix.beibei.module.product.exchange.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarFragment;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.entity.ExchangeOrderDataBean;
import com.bravirix.beibei.entity.ExchangeOrderListBean;
import com.bravirix.beibei.event.ExchangeOrderStatusChangeEvent;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.product.exchange.fragment.adapter.ExchangeOrderListAdapter;
import com.bravirix.beibei.module.product.exchange.fragment.presenter.ExchangeOrderListPresenter;
import com.bravirix.beibei.module.product.exchange.fragment.presenter.ExchangeOrderListViewer;
import com.bravirix.beibei.popup.SystemMessagePopup;
import com.bravirix.beibei.route.ARouterPath;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExchangeOrderListFragment extends BaseBarFragment implements ExchangeOrderListViewer {

    /**
     * Bundle key under which newInstance stores the status and setView reads it back.
     */
    private static final String ARGUMENT_STATUS = "status";

    private String status;
    private View emptyView;
    private ExchangeOrderListAdapter exchangeOrderListAdapter;
    /**
     * Backing list handed to the adapter when it is created. Later changes go through the
     * adapter's setList and addData.
     */
    private List<ExchangeOrderListBean> exchangeOrderListBeanList = new ArrayList<>();
    private RecyclerView order_rv;
    private SmartRefreshLayout smartRefreshLayout;

    @PresenterLifeCycle
    ExchangeOrderListPresenter presenter = new ExchangeOrderListPresenter(this);

    public ExchangeOrderListFragment() {
        // Required empty public constructor
    }

    /**
     * Create the fragment through this factory rather than the constructor, because setView reads
     * status from the arguments and those survive fragment re-creation.
     */
    public static ExchangeOrderListFragment newInstance(String status) {
        ExchangeOrderListFragment fragment =
                new ExchangeOrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setToolBarVisible(false);
        smartRefreshLayout = bindView(R.id.smartRefreshLayout);
        // The refresh layout's own load-more is turned off, since paging is handled by the
        // adapter's load-more module instead.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout->{
            // The lambda reads the status field only when it runs, so assigning status a few lines
            // below is still in time.
            presenter.loadOrderList(false,status);
        });
        // This needs arguments from newInstance: a fragment built with the bare constructor has
        // none, and this line throws.
        status = getArguments().getString(ARGUMENT_STATUS);
        order_rv = bindView(R.id.order_rv);
        order_rv.setHasFixedSize(true);
        order_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        exchangeOrderListAdapter = new ExchangeOrderListAdapter(exchangeOrderListBeanList);
        order_rv.setAdapter(exchangeOrderListAdapter);
        exchangeOrderListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadOrderList(true,status);
            }
        });
        exchangeOrderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the row's id as the "id" extra, which the detail activity's injector
                // reads.
                ARouter.getInstance().build(ARouterPath.ExchangeOrderDetail).withString("id",exchangeOrderListAdapter.getData().get(position).getId()).navigation();
            }
        });
        exchangeOrderListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.action_bt) {
                    // At status 3 the page gets thumb, goodsName, totalNumber as a string, and
                    // orderId. At status 2 the user is asked to confirm receipt, and any other
                    // status does nothing.
                    if(exchangeOrderListAdapter.getData().get(position).getStatus() == 3){
                        ARouter.getInstance().build(ARouterPath.BaskSingleRelease).withString("thumb", exchangeOrderListAdapter.getData().get(position).getThumbUrl()).withString("goodsName", exchangeOrderListAdapter.getData().get(position).getGoodsName()).withString("totalNumber", String.valueOf(exchangeOrderListAdapter.getData().get(position).getTotalNumber())).withString("orderId", exchangeOrderListAdapter.getData().get(position).getId()).navigation();
                    }else if(exchangeOrderListAdapter.getData().get(position).getStatus() == 2){
                        showConfirmReceiveProduct(exchangeOrderListAdapter.getData().get(position).getId());
                    }
                }
            }
        });
    }

    /**
     * Builds the same confirm dialog the detail screen uses. Its confirm click sends the order id
     * to the presenter and dismisses the popup.
     */
    private void showConfirmReceiveProduct(String orderId){
        SystemMessagePopup systemMessagePopup = new SystemMessagePopup(getActivity());
        systemMessagePopup.setPopupGravity(Gravity.CENTER).showPopupWindow();
        systemMessagePopup.setMessageText("确定收货吗？");
        systemMessagePopup.setConfirmClick(view -> {
            presenter.getDrawOrderConfirm(orderId);
            systemMessagePopup.dismiss();
        });
    }

    @Override
    public void loadData() {
        presenter.loadOrderList(false, status);
    }

    @Override
    public void showOrderList(boolean isMore, ExchangeOrderDataBean exchangeOrderDataBean) {
        // Stops the pull-to-refresh animation only if it is running, since the first load and
        // load-more results also arrive here.
        if(smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh();
        }
        // When isMore is true the page is appended; when false it replaces the whole list, for
        // example after a refresh.
        if (isMore) {
            exchangeOrderListAdapter.addData(exchangeOrderDataBean.getContent());
        } else {
            exchangeOrderListAdapter.setList(exchangeOrderDataBean.getContent());
        }
    }

    @Override
    public void showEmptyView() {
        if(smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh();
        }
        // Clears the old rows so the empty view can show after a refresh that finds nothing.
        exchangeOrderListAdapter.setList(new ArrayList<>());

        // The empty view is inflated once and reused on later empty results, so its button
        // listener is attached only the first time.
        if (emptyView == null) {
            //加载空布局
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty_radius_6, null);
            TextView tips = emptyView.findViewById(R.id.content_tv);
            tips.setText(getString(R.string.go_to_lottery_hint));

            ImageView image = emptyView.findViewById(R.id.image_icon_iv);
            image.setBackgroundResource(R.mipmap.ic_fail_no_message);

            Button action_tv = emptyView.findViewById(R.id.action_tv);
            action_tv.setVisibility(View.VISIBLE);
            action_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs ymDuihuanCkJoin through addBurial, then starts an activity through the
                    // implicit "lotteryIndex" action.
                    addBurial(BurialPointBean.ymDuihuanCkJoin);
                    Intent intent = new Intent();
                    intent.setAction("lotteryIndex");
                    startActivity(intent);
                }
            });
        }
        exchangeOrderListAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoadComplete() {
        // A page was delivered and more may follow, so the footer goes back to idle.
        exchangeOrderListAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void showLoadEnd() {
        // There are no more pages, so the footer stops asking for them.
        exchangeOrderListAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void showLoadMoreFail() {
        // The footer shows the failure; tapping it asks for the page again.
        exchangeOrderListAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void refreshFinish() {
        // Ends the refresh unconditionally, unlike showOrderList, which checks first.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void getDrawOrderConfirmSuccess() {
        // The list is not reloaded directly here. It changes only through whatever handles the
        // posted event.
        EventBus.getDefault().post(new ExchangeOrderStatusChangeEvent());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_order_exchange;
    }
}
