/*
 * Renders cancellation reason strings in rows, each with a ring icon that is drawn selected only
 * for the one row whose position matches selectPos.
 */
package com.bravirix.beibei.module.product.order.presenter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;

import java.util.List;

public class CancelReasonListAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    /**
     * -1 matches no row, so until a position is set every row shows the normal ring.
     */
    private int selectPos = -1;

    public CancelReasonListAdapter(List<String> data) {
        super(R.layout.item_select_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.reason_tv, item);
        // The row's adapter position is compared, so selectPos must hold an adapter position and
        // not a data index.
        if (holder.getAdapterPosition() == selectPos) {
            holder.setImageResource(R.id.select_status_iv, R.mipmap.ic_ring_select);
        } else {
            holder.setImageResource(R.id.select_status_iv, R.mipmap.ic_ring_normal);
        }
    }

    /**
     * Only stores the index and redraws nothing, so the caller has to notify the adapter before
     * the icons change.
     */
    public void setSelectPos(int pos) {
        this.selectPos = pos;
    }
}
