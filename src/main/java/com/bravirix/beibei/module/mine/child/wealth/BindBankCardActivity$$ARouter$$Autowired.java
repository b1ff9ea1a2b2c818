/*
 * Copies the "status" extra of the launching intent into a BindBankCardActivity's status field
 * when inject is called with that activity; each call also looks up a serialization service from
 * ARouter.
 */
package com.bravirix.beibei.module.mine.child.wealth;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindBankCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindBankCardActivity substitute = (BindBankCardActivity)target;
    // If the intent has no extras, or the extras lack a "status" key, the field keeps the value it
    // already had.
    substitute.status = substitute.getIntent().getExtras() == null ? substitute.status : substitute.getIntent().getExtras().getString("status", substitute.status);
  }
}
