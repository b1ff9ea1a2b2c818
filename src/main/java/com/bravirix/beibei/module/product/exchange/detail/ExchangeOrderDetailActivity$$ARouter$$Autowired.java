/*
 * When ARouter injects the detail activity, this copies the "id" extra from the launching intent
 * into its id field. If the intent has no extras or no "id" key, the field keeps its current
 * value.
 */
package com.bravirix.beibei.module.product.exchange.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExchangeOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExchangeOrderDetailActivity substitute = (ExchangeOrderDetailActivity)target;
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("id", substitute.id);
  }
}
