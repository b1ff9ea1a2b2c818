/*
 * Shows one share entirely from the MineBaskInSingleBean in the "detail" extra: the author, the
 * date, the text, the picture list and the draw good row. Nothing is fetched, and loadData is
 * empty. Without the extra, only the title is set and the layout stays unfilled.
 */
package com.bravirix.beibei.module.mine.child.single.detail;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.MineBaskInSingleBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.mine.adapter.MineBaskInSingleDetailAdapter;
import com.bravirix.beibei.module.mine.child.single.detail.presenter.MineBaskInSingleDetailPresenter;
import com.bravirix.beibei.module.mine.child.single.detail.presenter.MineBaskInSingleDetailViewer;
import com.bravirix.beibei.utils.CollectionUtils;
import com.bravirix.beibei.utils.GlideUtils;
import com.bravirix.beibei.utils.ImageUtils;
import com.bravirix.beibei.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One share shown whole: author, date, text, the full-size pictures and the draw good. The share
 * comes in the "detail" extra; the "source" extra its openers add ("lottery", "mine", "lucky")
 * changes nothing here.
 */
public class MineBaskInSingleDetailActivity extends BaseBarActivity implements MineBaskInSingleDetailViewer {

    @PresenterLifeCycle
    MineBaskInSingleDetailPresenter presenter = new MineBaskInSingleDetailPresenter(this);

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_bask_in_single_detail);
        setTitle(R.string.single_push_detail_text);

        MineBaskInSingleBean detail = (MineBaskInSingleBean) getIntent().getSerializableExtra("detail");
        // The title is already set; the other views keep their layout defaults.
        if (detail == null) {
            return;
        }

        ImageView userImg = bindView(R.id.user_img);
        // Avatars are base64 image text, not URLs.
        if (TextUtil.isEmpty(detail.getAvatar())) {
            // The default avatar is set as a background, not as the image.
            userImg.setBackgroundResource(R.mipmap.ic_default_avatar_icon);
        } else {
            userImg.setImageBitmap(ImageUtils.base64ToBitmap(detail.getAvatar()));
        }
        bindText(R.id.user_name, detail.getNickName());
        bindText(R.id.date_txt, detail.getCreateTime());
        bindText(R.id.content_txt, detail.getShareContent());

        RecyclerView picList = bindView(R.id.pic_list);
        picList.setLayoutManager(new LinearLayoutManager(this));
        // The picture list leaves scrolling to its parent.
        picList.setNestedScrollingEnabled(false);
        // The originals are shown here; the thumbnails stand in when no originals came.
        List<String> pictures = CollectionUtils.isEmpty(detail.getShareImgAttachUrl()) ? detail.getShareImgThumbUrl() : detail.getShareImgAttachUrl();
        // The chosen list is copied into a new ArrayList, and a null list becomes an empty one, so
        // the adapter is never given null.
        picList.setAdapter(new MineBaskInSingleDetailAdapter(pictures == null ? new ArrayList<>() : new ArrayList<>(pictures)));

        // The product picture is loaded by URL through Glide, unlike the avatar.
        GlideUtils.loadImage(this, detail.getThumbUrl(), bindView(R.id.product_img));
        bindText(R.id.product_name, detail.getName());
        // amount is the user's number of participations in that draw.
        bindText(R.id.product_into_size, "参与次数：" + detail.getAmount() + "次");
    }

    @Override
    protected void loadData() {

    }
}
