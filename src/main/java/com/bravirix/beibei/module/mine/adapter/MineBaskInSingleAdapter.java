/*
 * Binds the user's share posts to rows with avatar, name, date, text, the drawn goods and how many
 * times the user took part. A post's thumbnail list is shown in a nested four-column grid with a
 * count label, or both are hidden when the list is empty. A tap on any grid image reports the
 * post's row position through the callback given at construction, and the re-enter button is
 * routed to the child-click listener.
 */
package com.bravirix.beibei.module.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.MineBaskInSingleBean;
import com.bravirix.beibei.utils.CollectionUtils;
import com.bravirix.beibei.utils.GlideUtils;
import com.bravirix.beibei.utils.ImageUtils;
import com.bravirix.beibei.utils.TextUtil;

import java.util.List;

public class MineBaskInSingleAdapter extends BaseQuickAdapter<MineBaskInSingleBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Receives the post row position when one of its grid images is tapped.
     */
    private CallBack back;

    public interface CallBack {
        void callBack(int position);
    }

    public MineBaskInSingleAdapter(List<MineBaskInSingleBean> data, CallBack back) {
        super(R.layout.item_bask_in_single, data);
        this.back = back;
        addChildClickViewIds(R.id.item_attend_again);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineBaskInSingleBean item) {
        ImageView userImg = helper.getView(R.id.item_user_img);
        if (TextUtil.isEmpty(item.getAvatar())) {
            // The default avatar is set as the background, and the bitmap a recycled row showed is
            // cleared so it does not cover it.
            userImg.setBackgroundResource(R.mipmap.ic_default_avatar_icon);
            userImg.setImageBitmap(null);
        } else {
            // The avatar string is decoded as Base64 image data, not loaded as a URL.
            userImg.setImageBitmap(ImageUtils.base64ToBitmap(item.getAvatar()));
        }

        helper.setText(R.id.item_user_name, item.getNickName());
        helper.setText(R.id.item_date, item.getCreateTime());
        helper.setText(R.id.item_content, item.getShareContent());

        RecyclerView recyclerView = helper.getView(R.id.item_pic_list);
        if (!CollectionUtils.isEmpty(item.getShareImgThumbUrl())) {
            recyclerView.setVisibility(View.VISIBLE);
            helper.setGone(R.id.item_pic_size, false);
            // Each bind builds a new child adapter and grid layout manager, so a recycled holder
            // never shows the previous post's images.
            MineBaskInSingleChildAdapter adapter = new MineBaskInSingleChildAdapter(item.getShareImgThumbUrl());
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The image position inside the grid is ignored; only the parent row position
                    // is reported.
                    back.callBack(helper.getAdapterPosition());
                }
            });
            // The label shows the thumbnail count between two fixed strings; three thumbnails give
            // the number 3.
            helper.setText(R.id.item_pic_size, "共" + item.getShareImgThumbUrl().size() + "张");
        } else {
            helper.setGone(R.id.item_pic_size, true);
            recyclerView.setVisibility(View.GONE);
        }

        GlideUtils.loadImage(getContext(), item.getThumbUrl(), helper.getView(R.id.item_product_img));
        helper.setText(R.id.item_product_name, item.getName());
        helper.setText(R.id.item_product_into_size, "参与次数：" + item.getAmount() + "次");
    }

}
