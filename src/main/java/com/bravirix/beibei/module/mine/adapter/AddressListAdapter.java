/*
 * Binds address entries to list rows, showing name, phone and one address string joined from
 * province, city, county and street with no separators. The default entry gets a tag in front of
 * its text, the selected ring and a hidden delete button. Other entries get plain text, the normal
 * ring and a visible delete button. A selected position, starting at 0, is kept only for callers
 * to read and set.
 */
package com.bravirix.beibei.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.AddressBean;
import com.bravirix.beibei.widget.TagTextView;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    private int selectPos = 0;
    /**
     * Holds the single tag string drawn before the default address, built once in the constructor.
     */
    private List<String> addressTagList = new ArrayList<>();

    public AddressListAdapter(List<AddressBean> data) {
        super(R.layout.item_address_list, data);
        // Taps on these three views go to the adapter's child-click listener rather than the row
        // click.
        addChildClickViewIds(R.id.default_address_cl, R.id.delete_tv, R.id.arrow_iv);
        addressTagList.clear();
        addressTagList.add("默认");
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {

        helper.setText(R.id.name_tv, item.getTruename());
        helper.setText(R.id.phone_tv, item.getAddTel());
        TagTextView address = helper.getView(R.id.address_tv);
        // Both branches set the icon and the delete button, so a recycled holder that last showed
        // the default entry gets its delete button back.
        if (item.isIfDefault()) {
            address.setContentAndTag(item.getProvince()+item.getCity()+item.getCounty()+item.getAddress(), addressTagList, R.layout.layout_default_address_tag);
            helper.setBackgroundResource(R.id.default_address_iv, R.mipmap.ic_ring_select);
            helper.setVisible(R.id.delete_tv, false);
        } else {
            address.setText(item.getProvince()+item.getCity()+item.getCounty()+item.getAddress());
            helper.setBackgroundResource(R.id.default_address_iv, R.mipmap.ic_ring_normal);
            helper.setVisible(R.id.delete_tv, true);
        }
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
