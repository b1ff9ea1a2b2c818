/*
 * Fills LogisticsInformationDetailActivity's orderId from the launching intent through ARouter's
 * ISyringe injection hook.
 */
package com.bravirix.beibei.module.message.child;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LogisticsInformationDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LogisticsInformationDetailActivity substitute = (LogisticsInformationDetailActivity)target;
    // Keeps the field's current value when the intent has no extras or holds no string under
    // "orderId".
    substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("orderId", substitute.orderId);
  }
}
