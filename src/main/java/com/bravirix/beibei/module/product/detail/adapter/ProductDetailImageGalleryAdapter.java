/*
 * Binds a list of image addresses to a scrolling list on the product detail page, one row per
 * string. Each row loads its image with Glide into a ResizableImageView and shows a loading
 * drawable until the picture arrives.
 */
package com.bravirix.beibei.module.product.detail.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.widget.imageView.ResizableImageView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ProductDetailImageGalleryAdapter  extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProductDetailImageGalleryAdapter(List<String> data) {
        super(R.layout.item_product_detail_image, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        ResizableImageView mItemImg = helper.getView(R.id.item_image_iv);

        // Asking for the original size stops Glide from scaling the picture down to the view's
        // bounds, so the resizable view gets the full image.
        Glide.with(getContext()).load(item).placeholder(R.drawable.loading).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(mItemImg);
    }
}
