/*
 * Fills AccountBalanceActivity.balance from the "balance" intent extra. The field keeps its
 * current value when there are no extras or the key is missing.
 */
package com.bravirix.beibei.module.mine.child.wealth;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AccountBalanceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AccountBalanceActivity substitute = (AccountBalanceActivity)target;
    substitute.balance = substitute.getIntent().getExtras() == null ? substitute.balance : substitute.getIntent().getExtras().getString("balance", substitute.balance);
  }
}
