/*
 * Feeds a banner carousel on the product detail page from a list of image addresses.
 * onCreateHolder inflates one plain ImageView per page and wraps it in ImageHolder. onBindView
 * then loads that page's address into it with Glide.
 */
package com.bravirix.beibei.module.product.detail.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bravirix.beibei.R;
import com.bravirix.beibei.module.product.index.viewHolder.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * 商品详情适配器
 *
 */
public class ProjectDetailBannerAdapter extends BannerAdapter<String, ImageHolder> {


    public ProjectDetailBannerAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.item_layout_banner_image);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        // The loading drawable is passed as a thumbnail request, so it fills the view until the
        // full image from the address replaces it.
        Glide.with(holder.itemView)
                .load(data)
                .thumbnail(Glide.with(holder.itemView).load(R.drawable.loading))
                .into(holder.imageView);
    }
}
