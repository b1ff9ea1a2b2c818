/*
 * Copies the productId, periodId and drawRecordId route extras from the launching intent into the
 * matching MineCodeActivity fields for ARouter's autowiring.
 */
package com.bravirix.beibei.module.mine.child.draw;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineCodeActivity substitute = (MineCodeActivity)target;
    // A field keeps its current value when the intent has no extras bundle or lacks that key,
    // because that value is also the getString default.
    substitute.productId = substitute.getIntent().getExtras() == null ? substitute.productId : substitute.getIntent().getExtras().getString("productId", substitute.productId);
    substitute.periodId = substitute.getIntent().getExtras() == null ? substitute.periodId : substitute.getIntent().getExtras().getString("periodId", substitute.periodId);
    substitute.drawRecordId = substitute.getIntent().getExtras() == null ? substitute.drawRecordId : substitute.getIntent().getExtras().getString("drawRecordId", substitute.drawRecordId);
  }
}
