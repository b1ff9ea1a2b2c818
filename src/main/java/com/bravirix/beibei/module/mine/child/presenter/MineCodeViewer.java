/*
 * Callbacks for MineCodePresenter, one for each request it sends: the number list, the product
 * detail, the draw status and the winner. Each is called on the main thread only after its own
 * request succeeds, independently of the others.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.entity.DrawNumberListEntity;
import com.bravirix.beibei.entity.DrawProductDetailBean;
import com.bravirix.beibei.entity.DrawStatusEntity;
import com.bravirix.beibei.entity.DrawWinnerEntity;
import com.bravirix.beibei.framework.mvp.Viewer;

import java.util.List;

public interface MineCodeViewer extends Viewer {
    /**
     * 获取号码记录
     */
    void getDrawRecordNumberListSuccess(List<DrawNumberListEntity> drawNumberListEntities);

    /**
     * 展示商品详情
     * @param productDetailBean
     */
    void showProductDetailView(DrawProductDetailBean productDetailBean);

    /**
     * 展示夺宝状态页面
     * @param drawStatusEntity
     */
    void showDrawStatusView(DrawStatusEntity drawStatusEntity);


    /**
     * 展示胜利页面
     * @param winnerEntity
     */
    void showWinner(DrawWinnerEntity winnerEntity);
}
