/*
 * Shows one status tab of the user's orders as a paged list, with pull-down refresh for the first
 * page and an adapter footer for later pages. The status given to newInstance is read in setView
 * and passed on every OrderPresenter.loadOrderList call. The presenter answers through the
 * OrderViewer methods below: list data, the empty view, and the refresh or footer endings. Row
 * buttons either open other screens by route or open popups, and confirmed actions go to the
 * presenter, whose success callbacks remove rows or post an OrderStatusChangeEvent.
 */
package com.bravirix.beibei.module.product.order.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.bravirix.beibei.entity.MyOrderListSubEntity;
import com.bravirix.beibei.event.OrderStatusChangeEvent;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.product.order.adapter.OrderAdapter;
import com.bravirix.beibei.module.product.order.presenter.OrderPresenter;
import com.bravirix.beibei.module.product.order.presenter.OrderViewer;
import com.bravirix.beibei.popup.CancelOrderPopup;
import com.bravirix.beibei.popup.SystemMessagePopup;
import com.bravirix.beibei.route.ARouterPath;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderFragment extends BaseBarFragment implements OrderViewer {
    private static final String ARGUMENT_STATUS = "status";

    @PresenterLifeCycle
    OrderPresenter presenter=new OrderPresenter(this);
    private RecyclerView order_rv;
    private View emptyView;
    private OrderAdapter orderAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Initial backing list handed to the adapter; later pages reach the adapter through addData
     * and setList, not through this field.
     */
    private List<MyOrderListSubEntity> orderListBeanList= new ArrayList<>();
    private String status;

    /**
     * Fragments must be made here, because setView calls getString on getArguments() with no null
     * check.
     */
    public static OrderFragment newInstance(String status) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setView(Bundle mSavedInstanceState) {
        setToolBarVisible(false);

        status = getArguments().getString(ARGUMENT_STATUS);

        order_rv=bindView(R.id.order_rv);
        order_rv.setHasFixedSize(true);
        order_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSmartRefreshLayout = bindView(R.id.smartRefreshLayout);

        orderAdapter = new OrderAdapter(orderListBeanList);
        order_rv.setAdapter(orderAdapter);

        // The footer asks for the next page; the presenter keeps and advances the page counter, so
        // the fragment holds no page number.
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadOrderList(true,status);
            }
        });

        // Paging is left to the adapter's footer, so the refresh layout only handles pull-down,
        // which reloads page 1.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.loadOrderList(false,status);
        });

        // A tap on a row opens the order detail screen with the orderId of the tapped position.
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ARouter.getInstance().build(ARouterPath.OrderDetail)
                        .withString("orderId",orderAdapter.getData().get(position).getOrderId())
                        .navigation();
            }
        });

        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped button's id is matched in turn; every branch first records a burial
                // point and then acts on the order at that position, and taps on other child views
                // do nothing.
                if(view.getId()==R.id.pay_bt){
                    //付款
                    addBurial(BurialPointBean.ymGoodsOrderCkOrderPay);



                    // The amount due, in cents, is passed in whole yuan rounded up, e.g. 1999
                    // becomes 20, so the balance check is not made against a lower sum.
                    ARouter.getInstance().build(ARouterPath.SelectPayType)
                            .withSerializable("orderId",orderAdapter.getData().get(position).getOrderId())
                            .withInt("orderAmount",(orderAdapter.getData().get(position).getShouldPayAmount()+99)/100)
                            .navigation();

                }else if (view.getId()==R.id.check_logistics_bt){
                    //查看物流
                    addBurial(BurialPointBean.ymGoodsOrderCkLogistics);
                    ARouter.getInstance().build(ARouterPath.LogisticsInformationDetail)
                            .withString("orderId",orderAdapter.getData().get(position).getOrderId())  //订单id
                            .navigation();
                }else if (view.getId()==R.id.confirm_received_bt){
                    //确认收货
                    addBurial(BurialPointBean.ymGoodsOrderCkConfirmGoods);
                    showConfirmReceiverPop(orderAdapter.getData().get(position).getOrderId());
                }else if (view.getId()==R.id.delete_bt){
                    //删除订单
                    addBurial(BurialPointBean.ymGoodsOrderCkDeleteOrder);
                    showDeleteOrderPop(orderAdapter.getData().get(position).getOrderId());
                }else if (view.getId()==R.id.cancel_bt){
                    //取消订单
                    addBurial(BurialPointBean.ymGoodsOrderDetailCkCancel);
                    showCancelOrderPop(orderAdapter.getData().get(position).getOrderId());
                }

            }
        });
    }

    /**
     * The popup hands back the chosen reason, and cancelOrder is sent only then; server success
     * leads to cancelSuccessful below. The cancel handler is attached after the popup is shown and
     * only logs and dismisses.
     */
    private void showCancelOrderPop(String orderId) {
        CancelOrderPopup popup = new CancelOrderPopup(getActivity(), new CancelOrderPopup.ItemClick() {
            @Override
            public void reason(String reason) {
                addBurial(BurialPointBean.ymGoodsOrderDetailCkCancelNow);
                presenter.cancelOrder(orderId,reason);
            }
        });
        popup.setPopupGravity(Gravity.CENTER).showPopupWindow();
        popup.setCancelClick(v -> {
            addBurial(BurialPointBean.ymGoodsOrderDetailCkCancelCancel);
            popup.dismiss();
        });
    }

    /**
     * Confirm sends deleteOrder and dismisses at once without waiting for the reply; the row goes
     * later through removeAdapterItem on server success, and stays if the request fails, since the
     * presenter drops the error.
     */
    private void showDeleteOrderPop(String orderId) {
        SystemMessagePopup systemMessagePopup = new SystemMessagePopup(getActivity());
        systemMessagePopup
                .setPopupGravity(Gravity.CENTER)
                .showPopupWindow();
        systemMessagePopup.setMessageText(getString(R.string.check_delete_order_hint));
        systemMessagePopup.setConfirmClick(v -> {
            addBurial(BurialPointBean.ymGoodsOrderDetailCkDeleteNow);
            presenter.deleteOrder(orderId);
            systemMessagePopup.dismiss();
        });
        systemMessagePopup.setCancelClick(v -> {
            addBurial(BurialPointBean.ymGoodsOrderDetailCkCancelDelete);
            systemMessagePopup.dismiss();
        });
    }

    /**
     * Follows the delete popup, but records no burial point on either button; success ends in
     * confirmReceiveSuccessful.
     */
    private  void showConfirmReceiverPop(String orderId){
        SystemMessagePopup systemMessagePopup = new SystemMessagePopup(getActivity());
        systemMessagePopup
                .setPopupGravity(Gravity.CENTER)
                .showPopupWindow();
        systemMessagePopup.setMessageText(getString(R.string.check_receiver_product));
        systemMessagePopup.setConfirmClick(v -> {
            presenter.confirmReceiveProduct(orderId);
            systemMessagePopup.dismiss();
        });
        systemMessagePopup.setCancelClick(v -> systemMessagePopup.dismiss());
    }

    /**
     * The first load and refreshData both ask for page 1, which resets the presenter's page
     * counter.
     */
    @Override
    protected void loadData() {
        presenter.loadOrderList(false,status);
    }

    /**
     * 刷新订单列表
     */
    public void refreshData(){
        presenter.loadOrderList(false,status);
    }

    @Override
    public void showEmptyView() {

    }

    /**
     * 显示订单列表数据
     * @param orderList 数据
     * @param isLoadMore 是否加载更多
     */
    @Override
    public void showOrderList(List<MyOrderListSubEntity> orderList, boolean isLoadMore) {
        // True appends after the existing rows; false replaces them, e.g. a refresh returning 3
        // orders leaves exactly 3 rows.
        if(isLoadMore){
            orderAdapter.addData(orderList);
        }else{
            orderAdapter.setList(orderList);
        }
    }

    /**
     * 显示列表没有数据的页面
     */
    @Override
    public void showListEmptyView() {
        // Rows are cleared first so the adapter shows the empty view; that view is inflated once,
        // kept in emptyView and reused on later calls.
        orderAdapter.setList(new ArrayList<>());
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.base_empty, null);
            TextView contentTv = emptyView.findViewById(R.id.content_tv);
            contentTv.setText(getString(R.string.no_order_hint));
            ImageView imageIconIv = emptyView.findViewById(R.id.image_icon_iv);
            imageIconIv.setBackgroundResource(R.mipmap.ic_fail_no_message);
        }

        orderAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoadEnd() {
        // Called when a page held fewer rows than the presenter's limit, so the footer stops
        // asking for more pages.
        orderAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void showLoadMoreFail() {
        // The footer shows the failure; tapping it asks for the page again.
        orderAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showLoadComplete() {
        // Ends the footer's loading state so the next scroll to the bottom can ask for another
        // page.
        orderAdapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * 从列表移除订单
     * @param orderId 订单id
     */
    @Override
    public void removeAdapterItem(String orderId) {
        // Scans the rows for the first matching orderId and removes only that one; no match leaves
        // the list unchanged. The null check covers a call made before setView has built the
        // adapter.
        if(orderAdapter!=null){
            for(int i=0;i<orderAdapter.getData().size();i++){
                if(orderAdapter.getData().get(i).getOrderId().equals(orderId)){
                    orderAdapter.removeAt(i);
                    break;
                }
            }
        }
    }

    /**
     * 刷新框架刷新完成
     */
    @Override
    public void refreshFinish() {
        // Ends the pull-down animation; the presenter calls this after any page-1 reply, success
        // or failure.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void cancelSuccessful(String orderId) {
        // Posts status code 2 for the order and opens the result screen with the same code; this
        // method does not remove the row.
        EventBus.getDefault().post(new OrderStatusChangeEvent(orderId, 2));
        //已取消时
        ARouter.getInstance().build(ARouterPath.OrderResult)
                .withInt("status",2)
                .navigation();
    }

    @Override
    public void confirmReceiveSuccessful(String orderId) {
        // Only posts code 4 for the order; this method leaves the list as it is.
        EventBus.getDefault().post(new OrderStatusChangeEvent(orderId, 4));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_order_exchange;
    }
}
