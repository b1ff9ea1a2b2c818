/*
 * Copies launch arguments into an OrderResultActivity: the int extra "status" into status and the
 * string extra "orderId" into orderId. Each field keeps its current value when its key is missing,
 * and orderId also keeps it when the intent has no extras bundle.
 */
package com.bravirix.beibei.module.product.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderResultActivity substitute = (OrderResultActivity)target;
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
    substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("orderId", substitute.orderId);
  }
}
