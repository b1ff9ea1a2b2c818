/*
 * Holds only string constants, one per tap or action on a screen, grouped under banner comments by
 * screen: bottom tabs, message center, home, goods list and search, goods detail, checkout,
 * orders, my page, balance, the lucky-draw screens and redemption. There is no state or behaviour;
 * every field is public static final and set from a string literal. Most values follow the lower
 * snake_case form ym_<screen>_ck_<action>, and most field names are camelCase spellings of their
 * values. No two values in the class are equal, so each key identifies one action on its own.
 */
package com.bravirix.beibei.entity;

/**
 * Each field is a compile-time constant, so Java copies its value into every class that reads it,
 * and a changed value reaches those classes only once they are recompiled. A new key must use a
 * string not already taken here, since two equal keys could not be told apart.
 */
public class BurialPointBean {

    /****---底部导航---****/
    public static final String tabHome = "tab_home";//首页
    /**
     * The four tab keys break the pattern: their values start with tab_ rather than ym_, and the
     * field names are not spellings of the values, so a filter on the ym_ prefix would miss them.
     */
    public static final String tabGoods = "tab_goods";//商品列表
    public static final String tabMessage = "tab_message";//消息
    public static final String tabMine = "tab_mine";//我的

    /****---消息中心---****/
    public static final String ymMessageCenterCkAddWechat = "ym_message_center_ck_add_wechat";//跳转微信
    /**
     * Keys in this group share the prefix ym_message_center_ck_, which keeps them apart from the
     * ym_message_ck_ keys of the message list below, even where the actions look alike.
     */
    public static final String ymMessageCenterCkServiceOnline = "ym_message_center_ck_service_online";//跳转客服
    public static final String ymMessageCenterCkLuckyMessage = "ym_message_center_ck_lucky_message";//跳转幸运消息
    public static final String ymMessageCenterCkLogisticsMessage = "ym_message_center_ck_logistics_message";//跳转物流消息
    public static final String ymMessageCenterCkActivityMessage = "ym_message_center_ck_activity_message";//跳转活动消息
    public static final String ymMessageCenterCkComment = "ym_message_center_ck_comment";//跳转晒单评论
    public static final String ymMessageCenterCkMessage = "ym_message_center_ck_message";//跳转消息内容

    /****---消息列表---****/
    public static final String ymMessageCkCancel = "ym_message_ck_cancel";//取消消息删除
    /**
     * Delete, delete-now and cancel each get their own key, so every step of the delete prompt can
     * be told apart.
     */
    public static final String ymMessageCkDelete = "ym_message_ck_delete";//跳转消息删除
    public static final String ymMessageCkDeleteNow = "ym_message_ck_delete_now";//立即删除
    public static final String ymMessageCkMessageContent = "ym_message_ck_message_content";//跳转消息详情

    /****---首页---****/
    public static final String ymHomeCkHomeSearch = "ym_home_ck_home_search";//点击搜索
    public static final String ymHomeCkHomeBanner = "ym_home_ck_home_banner";//首页banner
    public static final String ymHomeCkHomeJgq = "ym_home_ck_home_jgq";//首页金刚区
    /**
     * This key and the next two carry the same comment but differ in value (goods, activity_one,
     * activity_two), so the value, not the comment, tells which home entry was used.
     */
    public static final String ymHomeCkGoods = "ym_home_ck_goods";//跳转商品列表
    public static final String ymHomeCkActivityOne = "ym_home_ck_activity_one";//跳转商品列表
    public static final String ymHomeCkActivityTwo = "ym_home_ck_activity_two";//跳转商品列表

    /****----商品列表---****/
    public static final String ymGoodsListCkListSearch = "ym_goods_list_ck_list_search";//搜索

    /**
     * From here to ymSearchCkSearchGeshi the keys sit under the goods-list banner but use the
     * ym_search_ prefix; their list_all, list_sales_num and list_price keys parallel the
     * goods-list sort keys below and differ from them only by prefix.
     */
    public static final String ymSearchCkCancel = "ym_search_ck_cancel";//搜索关键字取消
    public static final String ymSearchCkDelete = "ym_search_ck_delete";//点击删除历史记录
    public static final String ymSearchCkListAll = "ym_search_ck_list_all";//综合
    public static final String ymSearchCkGoods = "ym_search_ck_goods";//搜索页面内的跳转
    public static final String ymSearchCkListChoose = "ym_search_ck_list_choose";//点击键盘的搜索
    public static final String ymSearchCkListSalesNum = "ym_search_ck_list_sales_num";//搜索关键字点击销量
    public static final String ymSearchCkListPrice = "ym_search_ck_list_price";//点击价格
    public static final String ymSearchCkKeywords = "ym_search_ck_keywords";//点击搜索标签
    public static final String ymSearchCkSearch = "ym_search_ck_search";//点击确定
    public static final String ymSearchCkSearchGeshi = "ym_search_ck_search_geshi";//点击格式

    /**
     * Fields in this run are named ymGoodsCk..., yet their values begin ym_goods_list_ck_list_, so
     * the field name leaves out the list segment; search the code by the value string when tracing
     * one of these keys.
     */
    public static final String ymGoodsCkListBanner = "ym_goods_list_ck_list_banner";//其它页面跳转商品列表
    public static final String ymGoodsCkListNew = "ym_goods_list_ck_list_new";//最新
    public static final String ymGoodsCkListAll = "ym_goods_list_ck_list_all";//综合
    public static final String ymGoodsCkListGoods = "ym_goods_list_ck_list_goods";//点击商品
    public static final String ymGoodsCkListLm = "ym_goods_list_ck_list_lm";//连码
    public static final String ymGoodsCkListSalesNum = "ym_goods_list_ck_list_sales_num";//跳转销量
    /**
     * The goods list, the search page and the lucky-draw list each have their own list_all,
     * list_price and list_sales_num keys, told apart only by prefix.
     */
    public static final String ymGoodsCkListPrice = "ym_goods_list_ck_list_price";//跳转价格

    /****----商品详情---****/
    public static final String ymGoodsDetailCkGoodsDetail = "ym_goods_detail_ck_goods_detail";//商品详情
    public static final String ymGoodsDetailCkBuyNote = "ym_goods_detail_ck_buy_note";//购买须知
    /**
     * Buy-now on the regular goods detail; the lucky-draw detail uses its own ym_cj_goods_detail_
     * keys.
     */
    public static final String ymGoodsDetailCkBuyNow = "ym_goods_detail_ck_buy_now";//立即购买


    /****---去确定界面---****/
    public static final String ymGoodsQrddCkSubmit = "ym_goods_qrdd_ck_submit";//提交订单

    /****---订单收银台---****/
    public static final String ymGoodsCashierCkBalancePay = "ym_goods_cashier_ck_balance_pay";//余额支付
    /**
     * This is the only value in the class with an uppercase letter; String.equals compares case,
     * so the spelling Alipay must be kept exactly.
     */
    public static final String ymGoodsCashierCkAlipay = "ym_goods_cashier_ck_Alipay";//支付宝支付
    public static final String ymGoodsCashierCkBankcardPay = "ym_goods_cashier_ck_bankcard_pay";//银行卡支付
    public static final String ymGoodsCashierCkWay = "ym_goods_cashier_ck_way";//更多支付方式
    public static final String ymGoodsCashierCkPay = "ym_goods_cashier_ck_pay";//确认支付
    public static final String ymGoodsCashierCkCancel = "ym_goods_cashier_ck_cancel";//取消支付
    /**
     * Confirm, cancel and already-paid are separate keys, so each way of leaving the cashier is
     * recorded on its own.
     */
    public static final String ymGoodsCashierCkPayAlready = "ym_goods_cashier_ck_pay_already";//已经完成支付

    /****---订单列表---****/
    public static final String ymGoodsOrderCkOrderAll = "ym_goods_order_ck_order_all";//我购买的订单
    /**
     * The abbreviations dfk, dsh and dfh stand for the statuses in their comments; the same ones
     * reappear under ym_mine_ck_order_, so only the prefix tells which screen the tap came from.
     */
    public static final String ymGoodsOrderCkOrderDfk = "ym_goods_order_ck_order_dfk";//待付款
    public static final String ymGoodsOrderCkOrderDsh = "ym_goods_order_ck_order_dsh";//待收货
    public static final String ymGoodsOrderCkOrderDfh = "ym_goods_order_ck_order_dfh";//待发货
    public static final String ymGoodsOrderCkOrderFinish = "ym_goods_order_ck_order_finish";//已完成
    public static final String ymGoodsOrderCkServiceOnline = "ym_goods_order_ck_service_online";//在线客服
    public static final String ymGoodsOrderCkSearch = "ym_goods_order_ck_search";//搜索
    public static final String ymGoodsOrderCkOrderPay = "ym_goods_order_ck_order_pay";//订单详情去支付
    public static final String ymGoodsOrderCkLogistics = "ym_goods_order_ck_logistics";//查看物流
    public static final String ymGoodsOrderCkConfirmGoods = "ym_goods_order_ck_confirm_goods";//确认收货
    public static final String ymGoodsOrderCkDeleteOrder = "ym_goods_order_ck_delete_order";//删除订单


    /****---订单详情---****/
    public static final String ymGoodsOrderDetailCkBacktoHome = "ym_goods_order_detail_ck_backto_home";//回首页
    public static final String ymGoodsOrderDetailCkCancel = "ym_goods_order_detail_ck_cancel";//取消订单
    public static final String ymGoodsOrderDetailCkPay = "ym_goods_order_detail_ck_pay";//去支付
    public static final String ymGoodsOrderDetailCkCancelNow = "ym_goods_order_detail_ck_cancel_now";//立即取消
    /**
     * CancelCancel dismisses the cancel-order prompt, while CancelDelete further down dismisses
     * the delete prompt; the two names differ only in their last word.
     */
    public static final String ymGoodsOrderDetailCkCancelCancel = "ym_goods_order_detail_ck_cancel_cancel";//取消
    public static final String ymGoodsOrderDetailCkDeleteOrder = "ym_goods_order_detail_ck_delete_order";//删除订单
    public static final String ymGoodsOrderDetailCkDeleteNow = "ym_goods_order_detail_ck_delete_now";//立即删除
    public static final String ymGoodsOrderDetailCkCancelDelete = "ym_goods_order_detail_ck_cancel_delete";//取消删除


    /****---我的---****/
    public static final String ymMineCkMyAccount = "ym_mine_ck_my_account";//我的账户
    public static final String ymMineCkBalance = "ym_mine_ck_balance";//余额
    public static final String ymMineCkBeike = "ym_mine_ck_beike";//贝壳
    public static final String ymMineCkMyComment = "ym_mine_ck_my_comment";//我的晒单
    public static final String ymMineCkMyInvite = "ym_mine_ck_my_invite";//我的推广
    /**
     * Keys with cj_order are for the lucky-draw orders reached from my page, with statuses named
     * in their comments; the regular order keys follow without the cj segment.
     */
    public static final String ymMineCkCjOrderAll = "ym_mine_ck_cj_order_all";//重庆幸运订单
    public static final String ymMineCkCjOrderLucky = "ym_mine_ck_cj_order_lucky";//重庆幸运订单幸运订单
    public static final String ymMineCkCjOrderDdj = "ym_mine_ck_cj_order_ddj";//重庆幸运订单待兑奖
    public static final String ymMineCkCjOrderDkj = "ym_mine_ck_cj_order_dkj";//重庆幸运订单待开奖
    public static final String ymMineCkCjOrderDsd = "ym_mine_ck_cj_order_dsd";//重庆幸运订单待晒单
    public static final String ymMineCkCjDjOrder = "ym_mine_ck_cj_dj_order";//重庆幸运订单兑奖订单

    /**
     * These regular-order status keys mirror ymGoodsOrderCkOrder..., but under the ym_mine_ck_
     * prefix.
     */
    public static final String ymMineCkOrderAll = "ym_mine_ck_order_all";//全部订单
    public static final String ymMineCkOrderDfk = "ym_mine_ck_order_dfk";//待付款
    public static final String ymMineCkOrderDsh = "ym_mine_ck_order_dsh";//待收货
    public static final String ymMineCkOrderDfh = "ym_mine_ck_order_dfh";//待发货
    public static final String ymMineCkOrderFinish = "ym_mine_ck_order_finish";//已完成
    public static final String ymMineCkSetup = "ym_mine_ck_setup";//设置
    public static final String ymMineCkServiceOnline = "ym_mine_ck_service_online";//在线客服
    public static final String ymMineCkWish = "ym_mine_ck_wish";//愿望单

    /****---账户余额---****/
    public static final String ymAccountBalanceCkBankcard = "ym_account_balance_ck_bankcard";//绑定银行卡
    public static final String ymAccountBalanceCkAccountDetail = "ym_account_balance_ck_account_detail";//账户明细
    /**
     * The balance screen has three keys, sharing the prefix ym_account_balance_ck_.
     */
    public static final String ymAccountBalanceCkCashOut = "ym_account_balance_ck_cash_out";//提现


    /****---重庆幸运---****/
    public static final String ymCjGoodsListCkListAll = "ym_cj_goods_list_ck_list_all";//综合
    public static final String ymCjGoodsListCkListNew = "ym_cj_goods_list_ck_list_new";//最新
    public static final String ymCjGoodsListCkListSalesNum = "ym_cj_goods_list_ck_list_sales_num";//销量
    public static final String ymCjGoodsListCkListGoods = "ym_cj_goods_list_ck_list_goods";//跳转了商品详情
    public static final String ymCjGoodsListCkListLm = "ym_cj_goods_list_ck_list_lm";//连码
    public static final String ymCjGoodsListCkListPrice = "ym_cj_goods_list_ck_list_price";//价格


    /**
     * The lucky-draw home keys have no banner of their own and use the ym_cj_home_ck_ prefix.
     */
    public static final String ymCjHomeCkHor = "ym_cj_home_ck_hor";//横向列表
    public static final String ymCjHomeCkMoreClassify = "ym_cj_home_ck_more_classify";//更多分类
    public static final String ymCjHomeCkHomeJgq = "ym_cj_home_ck_home_jgq";//金刚区
    public static final String ymCjHomeCkHomeBanner = "ym_cj_home_ck_home_banner";//banner
    public static final String ymCjHomeCkGoods = "ym_cj_home_ck_goods";//商品
    public static final String ymCjHomeCkAnnounced = "ym_cj_home_ck_announced";//即将揭晓
    public static final String ymCjHomeCkAnnouncedMore = "ym_cj_home_ck_announced_more";//即将揭晓更多
    public static final String ymCjHomeCkNew = "ym_cj_home_ck_new";//最新
    public static final String ymCjHomeCkLuckyNotice = "ym_cj_home_ck_lucky_notice";//幸运公告
    public static final String ymCjHomeCkPopularity = "ym_cj_home_ck_popularity";//人气
    /**
     * This value uses the ym_cj_announced_ prefix, so it is a different key from
     * ym_cj_home_ck_announced even though both concern the same section.
     */
    public static final String ymCjAnnouncedCkGoods = "ym_cj_announced_ck_goods";//即将揭晓点击商品

    /****---重庆幸运商品详情---****/
    public static final String ymCjGoodsDetailCkGoodsDetail = "ym_cj_goods_detail_ck_goods_detail";//商品详情
    public static final String ymCjGoodsDetailCkDetail = "ym_cj_goods_detail_ck_detail";//揭晓详情
    public static final String ymCjGoodsDetailCkSd = "ym_cj_goods_detail_ck_sd";//晒单
    public static final String ymCjGoodsDetailCkSdMore = "ym_cj_goods_detail_ck_sd_more";//晒单更多
    public static final String ymCjGoodsDetailCkJoinRecord = "ym_cj_goods_detail_ck_join_record";//参与记录
    public static final String ymCjGoodsDetailCkGetBeike = "ym_cj_goods_detail_ck_get_beike";//满指定个贝壳
    public static final String ymCjGoodsDetailCkLuckyWinner = "ym_cj_goods_detail_ck_lucky_winner";//幸运获奖者
    public static final String ymCjGoodsDetailCkJoinThisPeriod = "ym_cj_goods_detail_ck_join_this_period";//参与当前期数
    public static final String ymCjGoodsDetailCkJoinIng = "ym_cj_goods_detail_ck_join_ing";//查看进行中的期数
    /**
     * Join-now comes in three keys, plain, _tc and _detail, one per place the button appears
     * according to their comments.
     */
    public static final String ymCjGoodsDetailCkJoinNow = "ym_cj_goods_detail_ck_join_now";//立即参与
    public static final String ymCjGoodsDetailCkJoinNowTc = "ym_cj_goods_detail_ck_join_now_tc";//弹窗立即参与
    public static final String ymCjGoodsDetailCkJoinNowDetail = "ym_cj_goods_detail_ck_join_now_detail";//详情立即参与
    public static final String ymCjGoodsDetailCkWish = "ym_cj_goods_detail_ck_wish";//重庆幸运商品详情心愿单
    /**
     * Here the segment before the action is cj, not ck, in both the field name and the value, so
     * splitting keys on _ck_ would not split this one.
     */
    public static final String ymCjGoodsDetailCjJoinNumberDetail = "ym_cj_goods_detail_cj_join_number_detail";//查看所有的参与号码

    /****---订单---****/
    public static final String ymCjOrderAllCkGoods = "ym_cj_order_all_ck_goods";//我的订单---全部订单点击商品
    public static final String ymCjOrderAllCkMyNumber = "ym_cj_order_all_ck_my_number";//我的订单---我的号码
    public static final String ymCjOrderAllCkDj = "ym_cj_order_all_ck_dj";//兑奖
    public static final String ymCjOrderAllCkJoin = "ym_cj_order_all_ck_join";//更多详情-参与记录
    public static final String ymCjOrderAllCkSd = "ym_cj_order_all_ck_sd";//更多详情-晒单

    /**
     * This key has no cj segment, though it sits among the lucky-draw order keys.
     */
    public static final String ymMyNumberCkMoreDetail = "ym_my_number_ck_more_detail";//我的号码view更多信息

    /****---晒单评论---****/
    public static final String ymLuckyCommentCkJoin = "ym_lucky_comment_ck_join";//参与记录
    /**
     * The keys in this group use three prefixes, ym_lucky_comment_, ym_my_lucky_comment_ and
     * ym_my_comment_detail_, one per screen named in the field.
     */
    public static final String ymMyLuckyCommentCkLook = "ym_my_lucky_comment_ck_look";//查看
    public static final String ymMyLuckyCommentCkJoinAgain = "ym_my_lucky_comment_ck_join_again";//再次参与
    public static final String ymMyCommentDetailCkJoin = "ym_my_comment_detail_ck_join";//详情的参与记录

    /****---成功界面---****/
    public static final String ymJoinSuccessCkGoods = "ym_join_success_ck_goods";//成功的跳转商品

    /**
     * The success screen has three keys, goods, detail and join_more, each under the
     * ym_join_success_ck_ prefix.
     */
    public static final String ymJoinSuccessCkDetail = "ym_join_success_ck_detail";//成功的跳转详情

    public static final String ymJoinSuccessCkJoinMore = "ym_join_success_ck_join_more";//成功的继续参与

    /****---兑奖---****/
    public static final String ymDuihuanCkAll = "ym_duihuan_ck_all";//全部兑奖
    /**
     * Redemption reuses the dfh, dsh and dsd abbreviations under ym_duihuan_ck_, so they do not
     * clash with the order keys of the same status.
     */
    public static final String ymDuihuanCkDfh = "ym_duihuan_ck_dfh";//待发货
    public static final String ymDuihuanCkDsh = "ym_duihuan_ck_dsh";//待收货
    public static final String ymDuihuanCkDsd = "ym_duihuan_ck_dsd";//待晒单
    public static final String ymDuihuanCkJoin = "ym_duihuan_ck_join";//兑奖跳到商品

    /****---幸运贝壳界面---****/
    public static final String ymCjLuckyTcCkJoinNew = "ym_cj_lucky_tc_ck_join_new";//立即参与
    /**
     * The popup keys share the prefix ym_cj_lucky_tc_ck_, and each button in the popup has its own
     * key.
     */
    public static final String ymCjLuckyTcCkIKnow = "ym_cj_lucky_tc_ck_i_know";//我知道了
    public static final String ymCjLuckyTcCkGoDj = "ym_cj_lucky_tc_ck_go_dj";//前往兑奖
    /**
     * ProcessLate is the later-handling choice from the winning-record prompt, as its comment
     * says, and is the last key in the class.
     */
    public static final String ymCjLuckyTcCkProcessLate = "ym_cj_lucky_tc_ck_process_late";//中奖记录兑奖的处理稍后
}
