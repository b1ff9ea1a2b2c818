/*
 * Keeps the latest detail pictures in detailImages so a call that comes before setView is not
 * lost: setView seeds the adapter with a copy of that list, and each later showDetailImage updates
 * both the field and the adapter.
 */
package com.bravirix.beibei.module.lottery.product;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarFragment;
import com.bravirix.beibei.module.product.detail.adapter.ProductDetailImageGalleryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文详情: the detail pictures of a draw good, one under another. showDetailImage may come before
 * the view is built; the pictures are then shown once it is.
 */
public class LotteryProductDetailFragment extends BaseBarFragment {

    private RecyclerView detail_images_rv;
    /**
     * Null until setView runs; showDetailImage checks it before updating.
     */
    private ProductDetailImageGalleryAdapter imageAdapter;
    private List<String> detailImages = new ArrayList<>();

    public static LotteryProductDetailFragment newInstance() {
        return new LotteryProductDetailFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_lottery_product_detail;
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setToolBarVisible(false);
        detail_images_rv = bindView(R.id.detail_images_rv);
        detail_images_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new ArrayList is passed so the adapter does not hold detailImages itself, which
        // showDetailImage clears and refills.
        imageAdapter = new ProductDetailImageGalleryAdapter(new ArrayList<>(detailImages));
        detail_images_rv.setAdapter(imageAdapter);
    }

    @Override
    protected void loadData() {
    }

    public void showDetailImage(List<String> images) {
        detailImages.clear();
        detailImages.addAll(images);
        if (imageAdapter != null) {
            // The adapter gets the caller's list, not detailImages.
            imageAdapter.setList(images);
        }
    }
}
