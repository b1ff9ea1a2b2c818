/*
 * Fills the activity's productId from the launching intent's "productId" extra. It keeps the
 * field's current value when the intent has no extras bundle or the key is absent.
 */
package com.bravirix.beibei.module.lottery.product;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LotteryProductDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LotteryProductDetailActivity substitute = (LotteryProductDetailActivity)target;
    substitute.productId = substitute.getIntent().getExtras() == null ? substitute.productId : substitute.getIntent().getExtras().getString("productId", substitute.productId);
  }
}
