/*
 * Binds share-post rows: the poster's avatar, name, date and text, a four-column grid of shared
 * thumbnails with a count, and the product picture, name and join count. The avatar arrives as a
 * string that is turned into a bitmap, and a default icon is used when it is empty. A tap on any
 * thumbnail goes to the CallBack given at construction with the outer row's position. Taps on the
 * attend-again view are registered as child clicks, and LoadMoreModule enables the library's
 * load-more support for this list.
 */
package com.bravirix.beibei.module.lottery.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.MineBaskInSingleBean;
import com.bravirix.beibei.module.mine.adapter.MineBaskInSingleChildAdapter;
import com.bravirix.beibei.utils.CollectionUtils;
import com.bravirix.beibei.utils.GlideUtils;
import com.bravirix.beibei.utils.ImageUtils;
import com.bravirix.beibei.utils.TextUtil;

import java.util.List;

public class LuckyBaskInSingleAdapter extends BaseQuickAdapter<MineBaskInSingleBean, BaseViewHolder> implements LoadMoreModule {
    private CallBack back;

    public LuckyBaskInSingleAdapter(List<MineBaskInSingleBean> data, CallBack back) {
        super(R.layout.item_bask_in_single_lucky, data);
        this.back = back;
        addChildClickViewIds(R.id.item_attend_again);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineBaskInSingleBean item) {
        ImageView user_img = holder.getView(R.id.item_user_img);
        if (TextUtil.isEmpty(item.getAvatar())) {
            user_img.setBackgroundResource(R.mipmap.ic_default_avatar_icon);
            // The bitmap is cleared in the empty case so a recycled row does not keep the previous
            // poster's picture.
            user_img.setImageBitmap(null);
        } else {
            user_img.setImageBitmap(ImageUtils.base64ToBitmap(item.getAvatar()));
        }
        holder.setText(R.id.item_user_name, item.getNickName());

        holder.setText(R.id.item_date, item.getCreateTime());
        holder.setText(R.id.item_content, item.getShareContent());
        RecyclerView picRecyclerView = holder.getView(R.id.item_pic_list);
        if (!CollectionUtils.isEmpty(item.getShareImgThumbUrl())) {
            picRecyclerView.setVisibility(View.VISIBLE);
            holder.setGone(R.id.item_pic_size, false);
            // A new child adapter and grid manager are built on each bind because the thumbnail
            // list differs per row.
            MineBaskInSingleChildAdapter adapter = new MineBaskInSingleChildAdapter(item.getShareImgThumbUrl());
            picRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            picRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The outer row's position is read when the tap happens, not at bind time, and
                    // the tapped thumbnail's own position is not passed on.
                    back.callBack(holder.getAdapterPosition());
                }
            });
            // Shows the thumbnail count, so three images give 共3张.
            holder.setText(R.id.item_pic_size, "共" + item.getShareImgThumbUrl().size() + "张");
        } else {
            // With no thumbnails, both the grid and its count label are hidden so a recycled row
            // shows neither.
            holder.setGone(R.id.item_pic_size, true);
            picRecyclerView.setVisibility(View.GONE);
        }
        GlideUtils.loadImage(getContext(), item.getThumbUrl(), holder.getView(R.id.item_product_img));
        holder.setText(R.id.item_product_name, item.getName());
        holder.setText(R.id.item_product_into_size, "参与次数：" + item.getAmount() + "次");


    }

    /**
     * Receives the adapter position of the row whose thumbnail was tapped.
     */
    public interface CallBack {
        void callBack(int posotion);
    }
}
