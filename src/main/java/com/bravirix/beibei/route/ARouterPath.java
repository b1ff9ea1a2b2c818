package com.bravirix.beibei.route;

/**
 * ARouter路由路径
 */
public class ARouterPath {

    /**
     * 登录页
     */
    public static final String LoginPath = "/login/login";

    /**
     * 首页
     */
    public static final String HomePage = "/home/page";

    /***
     * 商品列表
     */
    public static final String ProductList = "/product/list";

    /***
     * 个人中心
     */
    public static final String MineProfile = "/mine/profile";

    /**
     * 预览二维码
     */
    public static final String MineCode = "/mine/code";

    /***
     * 设置
     */
    public static final String Settings = "/mine/settings";

    /**
     * 联系客服
     */
    public static final String Contact = "/mine/contact";

    /**
     * 关于我们
     */
    public static final String About = "/settings/about";

    /**
     * 积分商城
     */
    public static final String PointBuyList = "/point/buy/list";

    /**
     * 商品详情
     */
    public static final String ProductDetail = "/product/detail";

    /**
     * 确认订单
     */
    public static final String ConfirmOrder = "/confirm/order";

    /**
     * 支付方式选择
     */
    public static final String SelectPayType = "/select/pay/type";

    /**
     * 银行卡选择
     */
    public static final String SelectBank = "/select/bank";

    /**
     * 绑定银行卡
     */
    public static final String BindBankCard = "/bind/bank/card";

    /**
     * 余额
     */
    public static final String AccountBalance = "/account/balance";

    /**
     * 个人收货地址
     */
    public static final String AddressList = "/address/list";

    /**
     * 添加编辑收货地址
     */
    public static final String EditAddress = "/edit/address";

    /**
     * 订单列表
     */
    public static final String OrderList = "/order/list";

    /**
     * 积分购买成功
     */
    public static final String OrderResult = "/order/result";

    /**
     * 订单详情
     */
    public static final String OrderDetail = "/order/detail";

    /**
     * 系统消息
     */
    public static final String SystemMessage = "/system/message";

    /**
     * 商品过滤
     */
    public static final String ProductFilter = "/product/filter";

    /**
     * 搜索
     */
    public static final String Search = "/product/search";

    /**
     * WebView页面
     */
    public static final String WebView = "/web/view";

    /**
     * 兑换中心
     */
    public static final String ExchangeCenter = "/exchange/center";


    /**
     * 中奖列表
     */
    public static final String LotteryResults = "/lottery/results";

    /**
     * 兑换答题中
     */
    public static final String BeingFought = "/being/fought";

    /**
     * 参与成功
     */
    public static final String ParticipateSuccess = "/participate/success";

    /**
     * 夺宝中处晒单
     */
    public static final String LuckyBaskSingle = "/lucky/bask/single";

    /**
     * 兑换订单
     */
    public static final String ExchangeOrder = "/exchange/order";

    /**
     * 兑换订单详情
     */
    public static final String ExchangeOrderDetail = "/exchange/order/detail";

    /**
     * 夺宝首页
     */
    public static final String LotteryIndex = "/lottery/index";

    /**
     * 查看全部兑换商品
     */
    public static final String LotteryAllProduct = "/lottery/all/product";

    /**
     * 物流信息
     */
    public static final String LogisticsInformation = "/logistics/information";

    /**
     * 物流详情
     */
    public static final String LogisticsInformationDetail = "/logistics/information/detail";

    /**
     * 我的晒单
     */
    public static final String MineBaskInSingle = "/mine/bask/in/single";

    /**
     * 余额记录
     */
    public static final String BalanceRecord = "/balance/record";

    /**
     * 积分记录
     */
    public static final String PointRecord = "/point/record";

    /**
     * 晒单详情
     */
    public static final String MineBaskInSingleDetail = "/mine/bask/in/single/detail";

    /**
     * 抽奖记录
     */
    public static final String DrawRecord = "/draw/record";

    /**
     * 发布晒单
     */
    public static final String BaskSingleRelease = "/bask/single/release";

    /**
     * 兑换中夺宝商品详情
     */
    public static final String LotteryProductDetail = "/lottery/product/detail";

    /**
     * 兑换中夺宝商品参与详情
     */
    public static final String LotteryProductJoinDetail = "/lottery/product/join/detail";

    /**
     * 兑换中商品详情
     */
    public static final String SinglePushDetail = "/single/push/detail";

    /**
     * 兑换中商品
     */
    public static final String SinglePush = "/single/push";
}
