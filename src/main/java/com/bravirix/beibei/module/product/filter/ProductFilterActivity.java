package com.bravirix.beibei.module.product.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.product.filter.presenter.ProductFilterPresenter;
import com.bravirix.beibei.module.product.filter.presenter.ProductFilterViewer;
import com.bravirix.beibei.utils.TextUtil;

/**
 * 商品筛选：最低价、最高价（元）。Started for a result by ProductListActivity with the extras
 * startPrice, endPrice and brand, and hands the same keys back with RESULT_OK.
 */
public class ProductFilterActivity extends BaseBarActivity implements ProductFilterViewer, View.OnClickListener {

    public static final String ARGUMENT_START_PRICE = "startPrice";
    public static final String ARGUMENT_END_PRICE = "endPrice";
    public static final String ARGUMENT_BRAND = "brand";

    @PresenterLifeCycle
    ProductFilterPresenter presenter = new ProductFilterPresenter(this);

    private EditText lowestPriceEt;
    private EditText highestPriceEt;
    private TextView resetTv;
    private TextView confirmTv;

    /**
     * Kept as it came in and handed back unchanged, unless reset sets it to null.
     */
    private String brand;

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_product_filter);
        setTitle("筛选");

        lowestPriceEt = bindView(R.id.lowest_price_et);
        highestPriceEt = bindView(R.id.highest_price_et);
        resetTv = bindView(R.id.reset_tv);
        confirmTv = bindView(R.id.confirm_tv);
        resetTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);

        // The current filter comes in with the intent, so the screen opens with it filled in.
        Intent intent = getIntent();
        // A missing extra gives null, which leaves the box empty.
        lowestPriceEt.setText(intent.getStringExtra(ARGUMENT_START_PRICE));
        highestPriceEt.setText(intent.getStringExtra(ARGUMENT_END_PRICE));
        brand = intent.getStringExtra(ARGUMENT_BRAND);
    }

    @Override
    protected void loadData() {
        presenter.loadProductBrand();
    }

    @Override
    public void showProductBrand(String brands) {
        // No brand list is offered; the brand that came in is handed back as it is.
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset_tv:
                // Reset only clears the screen. Nothing is handed back until confirm, and leaving
                // by back returns RESULT_CANCELED with no data.
                lowestPriceEt.setText("");
                highestPriceEt.setText("");
                brand = null;
                break;
            case R.id.confirm_tv:
                // Whole yuan; an empty box is handed back as null, so that bound is left out of the
                // search.
                Intent data = new Intent();
                data.putExtra(ARGUMENT_START_PRICE, priceOf(lowestPriceEt));
                data.putExtra(ARGUMENT_END_PRICE, priceOf(highestPriceEt));
                data.putExtra(ARGUMENT_BRAND, brand);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    private String priceOf(EditText editText) {
        // The text is trimmed and passed on as typed, so " 50 " gives "50" and a box of spaces
        // gives null.
        String price = editText.getEditableText().toString().trim();
        return TextUtil.isEmpty(price) ? null : price;
    }
}
