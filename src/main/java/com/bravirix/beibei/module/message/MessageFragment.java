/*
 * Builds the message center screen from a fixed local list of entries rather than fetched data,
 * and routes taps to other screens through ARouter. The user's draw switch decides which list
 * entries and whether the winning-information entry appear. When the switch is on, only the system
 * message row remains in the list. Each tap records a burial point through addBurial before it
 * navigates. The presenter carries the PresenterLifeCycle annotation, and loadData does nothing.
 */
package com.bravirix.beibei.module.message;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarFragment;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.entity.MessageCenterBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.message.adapter.MessageCenterAdapter;
import com.bravirix.beibei.module.message.presenter.MessagePresenter;
import com.bravirix.beibei.module.message.presenter.MessageViewer;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.services.UserInfoHelper;
import com.bravirix.beibei.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseBarFragment implements MessageViewer {

	@PresenterLifeCycle
	MessagePresenter presenter = new MessagePresenter(this);

	private RecyclerView mMessageList;
	private MessageCenterBean bean;
	private MessageCenterAdapter adapter;

	@Override
	protected int getContentViewId() {
		return R.layout.fragment_message;
	}

	@Override
	protected void setView(Bundle savedInstanceState) {
		setTitle(R.string.text_message);
		ImmersionBar.with(this).statusBarDarkFont(true).init();

		// Row order follows the switch: off gives online service, system message and single push
		// at positions 0 to 2; on gives only system message at position 0.
		List<MessageCenterBean.MessageCenterItem> list = new ArrayList<>();
		// 开关打开时，在线客服移除
		if (!UserInfoHelper.getInstance().getDrawSwitch()) {
			list.add(new MessageCenterBean.MessageCenterItem(
					R.mipmap.ic_kehuguanli,
					"在线客服",
					"添加客服vx:service_example领取积分礼包",
					"11:23",
					ARouterPath.Contact)
			);
		}
		list.add(new MessageCenterBean.MessageCenterItem(
				R.mipmap.ic_system_message,
				"系统消息",
				"暂无系统消息",
				"11:23",
				ARouterPath.SystemMessage)
		);
		// 开关打开时，晒单推送移除
		if (!UserInfoHelper.getInstance().getDrawSwitch()) {
			list.add(new MessageCenterBean.MessageCenterItem(
					R.mipmap.ic_tuisong,
					"晒单推送",
					"您好，您参与的【有奖竞猜】结果已公布",
					"11:23",
					ARouterPath.SinglePush)
			);
		}
		// 开关打开时，中奖消息查看入口移除
		bindView(R.id.winning_information, !UserInfoHelper.getInstance().getDrawSwitch());
		// The bean is built here with empty strings for its three count fields and wraps the list
		// built above.
		bean = new MessageCenterBean("", "", "", list);
		mMessageList = bindView(R.id.message_list);
		mMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new MessageCenterAdapter(bean.getData());
		mMessageList.setAdapter(adapter);

		// 按有无数据显示或隐藏
		bindView(R.id.contact_service, !TextUtil.isEmpty(bean.getLogisticsInformSize()));
		bindView(R.id.logistics_inform_size, !TextUtil.isEmpty(bean.getLogisticsInformSize()));
		bindView(R.id.winning_information_size, !TextUtil.isEmpty(bean.getWinningInformationSize()));
		bindView(R.id.active_message_size, !TextUtil.isEmpty(bean.getActiveMessageSize()));

		// Positions index the local list built above, and an entry without a jump path is ignored
		// before any burial point is logged.
		adapter.setOnItemClickListener((adapter, view, position) -> {
			if (TextUtil.isEmpty(list.get(position).getJumpUrl())) {
				return;
			}

			// The tag is chosen by position only: 0, 1 and every later position each map to one
			// tag, whatever entry sits there once the switch has shortened the list.
			String burial = "";
			if (position == 0) {
				burial = BurialPointBean.ymMessageCenterCkServiceOnline;
			} else if (position == 1) {
				burial = BurialPointBean.ymMessageCenterCkLuckyMessage;
			} else {
				burial = BurialPointBean.ymMessageCenterCkActivityMessage;
			}

			addBurial(burial);
			ARouter.getInstance().build(list.get(position).getJumpUrl()).navigation();
		});

		// 联系客服
		bindView(R.id.contact_service, v -> {
			addBurial(BurialPointBean.ymMessageCenterCkAddWechat);
			ARouter.getInstance().build(ARouterPath.Contact).navigation();
		});
		// 物流通知
		bindView(R.id.logistics_inform, v -> {
			addBurial(BurialPointBean.ymMessageCenterCkLogisticsMessage);
			ARouter.getInstance().build(ARouterPath.LogisticsInformation).navigation();
		});
		// 中奖信息
		bindView(R.id.winning_information, v -> {
			addBurial(BurialPointBean.ymMessageCenterCkLuckyMessage);
			ARouter.getInstance().build(ARouterPath.LotteryResults).navigation();
		});
		// 活动通知
		bindView(R.id.active_message, v -> {
			addBurial(BurialPointBean.ymMessageCenterCkActivityMessage);
			ARouter.getInstance().build(ARouterPath.SystemMessage).navigation();
		});
	}

	@Override
	protected void loadData() {

	}
}
