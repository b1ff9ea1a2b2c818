/*
 * Feeds a banner carousel: each BannersBean becomes one ImageView page whose picture is loaded
 * from the bean's thumbnail URL, with a bundled loading drawable shown until it arrives. Holders
 * are created per page view and then rebound as the banner pages through its data.
 */
package com.bravirix.beibei.module.product.index.adapter;

import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.BannersBean;
import com.bravirix.beibei.module.product.index.viewHolder.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<BannersBean, ImageHolder> {

    public ImageNetAdapter(List<BannersBean> datas) {
        super(datas);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The inflated layout's root must be an ImageView, because both this cast and ImageHolder
        // depend on it.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.layout_banner_image);
        // Corners are rounded with a radius of 20 only on Lollipop and later; older devices keep
        // square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BannerUtils.setBannerRound(imageView, 20);
        }
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannersBean data, int position, int size) {
        //加载图片，加载过程中显示loading图
        Glide.with(holder.itemView)
                .load(data.getThumbUrl())
                .thumbnail(Glide.with(holder.itemView)
                        .load(R.drawable.loading))
                .into(holder.imageView);
    }
}
