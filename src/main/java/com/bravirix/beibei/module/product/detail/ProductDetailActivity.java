/*
 * Shows one product's detail page and starts an order for a chosen quantity. loadData asks the
 * presenter for the product named by productId, and getProductDetailSuccess fills the banner,
 * prices, inventory, gift row, tags and the two image lists, keeping the bean in
 * mProductDetailBean. The quantity field and its plus and minus buttons keep a count whose floor
 * is lowestBuyCount. Two tabs switch between detail images and purchase-notice images. Buy-now
 * reads the saved bean and the typed count and routes both to the confirm-order page.
 */
package com.bravirix.beibei.module.product.detail;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.entity.ProductDetailBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.product.detail.adapter.ProductDetailImageGalleryAdapter;
import com.bravirix.beibei.module.product.detail.adapter.ProjectDetailBannerAdapter;
import com.bravirix.beibei.module.product.detail.presenter.ProductDetailPresenter;
import com.bravirix.beibei.module.product.detail.presenter.ProductDetailViewer;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.route.LoginNavigationCallback;
import com.bravirix.beibei.utils.CheckUtils;
import com.bravirix.beibei.utils.ToastUtil;
import com.bravirix.beibei.widget.autoFlowLayout.AutoFlowLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 *
 */
public class ProductDetailActivity extends BaseBarActivity implements ProductDetailViewer, View.OnClickListener {

    /**
     * Public so the injector can assign it from the "productId" extra; loadData passes it to the
     * presenter.
     */
    public String productId;
    private Banner banner; // 顶部展示的图片
    private TextView buy_notice_tv, gift_count_tv, buy_now_tv, detail_tv;
    private LayoutInflater mLayoutInflater;
    private RecyclerView detail_images_rv, notice_info_rv;
    private List<String> detailImages = new ArrayList<>();
    private List<String> noticeImages = new ArrayList<>();
    private TextView product_price_tv, product_origin_price_tv, product_type_tv, product_name_tv;
    private ProductDetailImageGalleryAdapter productDetailImageGalleryAdapter, productNoticeImageGalleryAdapter;
    /**
     * Same key the injector reads, so callers that put this extra set productId.
     */
    public static final String ARGUMENT_PRODUCT_ID = "productId";
    /**
     * Held as text because it is written straight into the quantity field; it is also parsed as
     * the lowest count a decrement can reach.
     */
    private String lowestBuyCount = "1";
    private ConstraintLayout mAddCountCl, mRemoveCountCl;
    private EditText mCountEt;
    /**
     * Null until getProductDetailSuccess runs; buy-now sends this object to the order page.
     */
    private ProductDetailBean mProductDetailBean;
    @PresenterLifeCycle
    ProductDetailPresenter presenter = new ProductDetailPresenter(this);
    private AutoFlowLayout mTagFl;
    private TextView mInventoryTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_detail);
        mLayoutInflater = LayoutInflater.from(this);
        setTitle(getString(R.string.product_detail_title));
        gift_count_tv = bindView(R.id.gift_count_tv);
        banner = bindView(R.id.banner);
        banner.setIntercept(false);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        ConstraintLayout.LayoutParams bannerParams = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
        // Height is set to the screen width to make the banner square, e.g. a 1080 px wide screen
        // gives a 1080 px tall banner.
        bannerParams.height = width;
        banner.setLayoutParams(bannerParams);

        product_price_tv = bindView(R.id.product_price_tv);
        product_origin_price_tv = bindView(R.id.product_origin_price_tv);
        product_type_tv = bindView(R.id.product_type_tv);
        product_name_tv = bindView(R.id.product_name_tv);
        detail_tv = bindView(R.id.detail_tv);
        buy_notice_tv = bindView(R.id.buy_notice_tv);
        detail_images_rv = bindView(R.id.detail_images_rv);
        buy_now_tv = bindView(R.id.buy_now_tv);
        notice_info_rv = bindView(R.id.notice_info_rv);
        mTagFl = findViewById(R.id.tag_fl);
        mInventoryTv = bindView(R.id.inventory_tv);
        mRemoveCountCl = bindView(R.id.remove_count_cl);
        mAddCountCl = bindView(R.id.add_count_cl);
        mCountEt = bindView(R.id.count_et);
        mCountEt.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // String.matches tests the whole text, so only an exact "0" or an empty field is
                // replaced with lowestBuyCount; the setText fires this watcher again, but the new
                // text "1" matches neither case, so it stops there.
                if (mCountEt.getText().toString().matches("^0") || mCountEt.getText().toString().length() ==0) {
                    mCountEt.setText(lowestBuyCount);
                }
            }

            public void afterTextChanged(Editable s) {
                // The minus button gets the solid background when the count sits at the floor or
                // is empty, and the outlined one otherwise, e.g. "1" is solid and "2" is outlined.
                if (lowestBuyCount.equals(s.toString().trim()) || "".equals(s.toString().trim())){
                    mRemoveCountCl.setBackgroundResource(R.drawable.shape_solid_ddd_radius_3_lb);
                }else {
                    mRemoveCountCl.setBackgroundResource(R.drawable.shape_stroke_ddd_radius_3_lb);
                }
                // Keeps the cursor at the end, since setText from the watcher or the buttons would
                // otherwise leave it at the start.
                mCountEt.setSelection(mCountEt.getEditableText().toString().length());
            }
        });

        // Type 1 means increment and any other type means decrement in dealCountView.
        mAddCountCl.setOnClickListener(view -> {
            dealCountView(1);
        });
        mRemoveCountCl.setOnClickListener(view -> {
            dealCountView(2);
        });
        buy_now_tv.setOnClickListener(this);
        detail_tv.setOnClickListener(this);
        buy_notice_tv.setOnClickListener(this);
        /**详情图片*/
        detail_images_rv.setLayoutManager(new LinearLayoutManager(this));
        detail_images_rv.setNestedScrollingEnabled(false);

        /**购买须知*/
        notice_info_rv.setLayoutManager(new LinearLayoutManager(this));
        notice_info_rv.setNestedScrollingEnabled(false);

        // Both adapters start over the empty field lists; getProductDetailSuccess later supplies
        // the real images through setList.
        productDetailImageGalleryAdapter = new ProductDetailImageGalleryAdapter(detailImages);
        productNoticeImageGalleryAdapter = new ProductDetailImageGalleryAdapter(noticeImages);
        detail_images_rv.setAdapter(productDetailImageGalleryAdapter);
        notice_info_rv.setAdapter(productNoticeImageGalleryAdapter);

        // Draws a line through the original price so it reads as the crossed-out list price.
        product_origin_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加删除
    }

    //改变购买数量
    private void dealCountView(int type) {
        // An empty field counts as lowestBuyCount, so plus on an empty field gives 2 and minus
        // gives 1.
        String buyCount = mCountEt.getEditableText().toString().trim();
        if (buyCount == null || "".equals(buyCount)){
            buyCount = lowestBuyCount;
        }
        int count = Integer.parseInt(buyCount);
        if (type == 1) {
            count = count + 1;
            mCountEt.setText(String.valueOf(count));
        } else {
            // Decrements only above the floor, e.g. 3 becomes 2, while 1 is rewritten as "1" and
            // does not drop to 0.
            if (count > Integer.parseInt(lowestBuyCount)){
                count = count - 1;
                mCountEt.setText(String.valueOf(count));
            }else {
                mCountEt.setText(lowestBuyCount);
            }
        }
    }

    @Override
    protected void loadData() {
        // productId holds the injected extra, or null when no extra was supplied.
        presenter.getProductDetail(productId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getProductDetailSuccess(ProductDetailBean productDetailBean) {
        mProductDetailBean = productDetailBean;
        List<String> carouselImgList = productDetailBean.getCarouselImgList();
        // The banner is configured only when carousel images exist; otherwise it is left without
        // an adapter.
        if (carouselImgList != null && productDetailBean.getCarouselImgList().size() > 0) {
            banner.setAdapter(new ProjectDetailBannerAdapter(productDetailBean.getCarouselImgList()));
            banner.setIndicator(new RectangleIndicator(getActivity()));
            banner.setIndicatorSpace(BannerUtils.dp2px(4));
            banner.setIndicatorRadius(0);
            banner.setBannerRound2(0);
        }
        gift_count_tv.setText(getString(R.string.gift) + productDetailBean.getAward());
        // The gift row appears only for a positive award; its text is set either way.
        if (productDetailBean.getAward() > 0){
            bindView(R.id.gift_cl).setVisibility(View.VISIBLE);
        }
        product_name_tv.setText(productDetailBean.getName());
        product_type_tv.setText(productDetailBean.getDescript());
        // Prices are divided by 100 before formatting, e.g. a sale price of 1999 becomes "19.99"
        // before CheckUtils.moneyFormat and the currency prefix.
        product_price_tv.setText(getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(productDetailBean.getSalePrice() / 100f)));
        product_origin_price_tv.setText(getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(productDetailBean.getLinePrice() / 100f)));
        mInventoryTv.setText(getString(R.string.inventory)+mProductDetailBean.getInventory()+"件");
        productDetailImageGalleryAdapter.setList(productDetailBean.getDetailImgList());
        detail_images_rv.setVisibility(View.VISIBLE);
        productNoticeImageGalleryAdapter.setList(productDetailBean.getBuyNotesImgList());
        // Each tag inflates its own item view and appends it to the flow layout; the layout is
        // shown only when at least one tag exists.
        if (mProductDetailBean.getTags().size() > 0){
            mTagFl.setVisibility(View.VISIBLE);
            for (int i = 0; i < mProductDetailBean.getTags().size(); i++) {
                View tagView = mLayoutInflater.inflate(R.layout.item_product_detail_tag, null);
                TextView tagTv = tagView.findViewById(R.id.tag_tv);
                tagTv.setText(mProductDetailBean.getTags().get(i));
                mTagFl.addView(tagView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_notice_tv:
                // Shows purchase notes, hides detail images, and swaps the highlight colours to
                // this tab; the detail tab does the reverse.
                notice_info_rv.setVisibility(View.VISIBLE);
                detail_images_rv.setVisibility(View.GONE);
                buy_notice_tv.setTextColor(getResources().getColor(R.color.color_FD4C5C));
                buy_notice_tv.setBackgroundColor(getResources().getColor(R.color.color_10FD4C5C));
                detail_tv.setTextColor(getResources().getColor(R.color.color_777777));
                detail_tv.setBackgroundColor(getResources().getColor(R.color.color_F8F8F8));
                break;
            case R.id.buy_now_tv: //进入确认订单页面
                addBurial(BurialPointBean.ymGoodsDetailCkBuyNow);
                // The tracking point is recorded before validation, so it is logged even when the
                // count is rejected. The text must be non-empty and parse to more than zero.
                if (mCountEt.getEditableText().toString().trim().length() > 0 && Integer.parseInt(mCountEt.getEditableText().toString().trim()) > 0) {
                    int productCount = Integer.parseInt(mCountEt.getEditableText().toString().trim());
                    // The whole product bean is passed as a Serializable along with the count, and
                    // navigation reports through LoginNavigationCallback.
                    ARouter.getInstance().build(ARouterPath.ConfirmOrder).withSerializable("productDetailBean", mProductDetailBean).withInt("productCount", productCount).navigation(getActivity(), new LoginNavigationCallback());
                }else {
                    ToastUtil.showToast(getString(R.string.please_input_buy_count));
                }
                break;
            case R.id.detail_tv:
                detail_images_rv.setVisibility(View.VISIBLE);
                notice_info_rv.setVisibility(View.GONE);
                detail_tv.setTextColor(getResources().getColor(R.color.color_FD4C5C));
                detail_tv.setBackgroundColor(getResources().getColor(R.color.color_10FD4C5C));
                buy_notice_tv.setTextColor(getResources().getColor(R.color.color_777777));
                buy_notice_tv.setBackgroundColor(getResources().getColor(R.color.color_F8F8F8));
                // Only the detail tab records a tracking point; the notice tab does not.
                addBurial(BurialPointBean.ymGoodsDetailCkGoodsDetail);
                break;
        }
    }
}
