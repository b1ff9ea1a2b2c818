/*
 * Copies the intent extras thumb, goodsName, totalNumber and orderId into the matching fields of
 * BaskSingleReleaseActivity, using the ARouter injector contract.
 */
package com.bravirix.beibei.module.mine.child.single.release;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaskSingleReleaseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every inject, but none of the four fields read
    // below uses it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaskSingleReleaseActivity substitute = (BaskSingleReleaseActivity)target;
    // Each field keeps its current value when the intent has no extras bundle, or when the bundle
    // lacks the key. The key strings must match the names the caller puts into the intent.
    substitute.thumb = substitute.getIntent().getExtras() == null ? substitute.thumb : substitute.getIntent().getExtras().getString("thumb", substitute.thumb);
    substitute.goodsName = substitute.getIntent().getExtras() == null ? substitute.goodsName : substitute.getIntent().getExtras().getString("goodsName", substitute.goodsName);
    substitute.totalNumber = substitute.getIntent().getExtras() == null ? substitute.totalNumber : substitute.getIntent().getExtras().getString("totalNumber", substitute.totalNumber);
    substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("orderId", substitute.orderId);
  }
}
