/*
 * Binds editable product rows: name, an EditText holding the count, price, standard and cover
 * image. Each change to the count is passed as trimmed text to the CountChangeListener given to
 * the constructor. Taps on the add and remove areas go through the child click listener instead.
 */
package com.bravirix.beibei.module.product.order.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.OrderProductListBean;
import com.bravirix.beibei.utils.CheckUtils;
import com.bravirix.beibei.utils.GlideUtils;

import java.util.List;

public class OrderProductListAdapter extends BaseQuickAdapter<OrderProductListBean, BaseViewHolder> implements LoadMoreModule {

    private CountChangeListener countChangeListener;

    public OrderProductListAdapter(List<OrderProductListBean> list, CountChangeListener countChangeListener) {
        super(R.layout.item_order_product_list, list);
        this.countChangeListener = countChangeListener;

        addChildClickViewIds(R.id.add_count_cl, R.id.remove_count_cl);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderProductListBean orderProductListBean) {
        baseViewHolder.setText(R.id.product_name_tv, orderProductListBean.getProductName());
        EditText countEt = baseViewHolder.getView(R.id.count_et);
        // The row keeps its one watcher in the tag; the one of the item bound before is removed
        // first, so setting the text calls no watcher and typing calls only this item's.
        countEt.removeTextChangedListener((TextWatcher) countEt.getTag());
        countEt.setText(String.valueOf(orderProductListBean.getCount()));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With a null listener, edits are not reported. The listener gets only the text,
                // not the row or item.
                if (countChangeListener!=null) {
                    countChangeListener.newCount(s.toString().trim());
                }
            }
        };
        countEt.addTextChangedListener(watcher);
        countEt.setTag(watcher);

        // The price goes to moneyFormat as the bean returns it, with no division by 100.
        baseViewHolder.setText(R.id.price_tv, getContext().getString(R.string.money_unit)+ CheckUtils.moneyFormat(orderProductListBean.getPrice()));

        baseViewHolder.setText(R.id.standard_tv, orderProductListBean.getStandard());

        GlideUtils.loadImage(getContext(), orderProductListBean.getCover(), baseViewHolder.getView(R.id.product_image_iv));
    }


    /**
     * Called after every edit with the raw trimmed text, which may be empty or not a number.
     */
    public interface CountChangeListener {
        void newCount(String countText);
    }
}
