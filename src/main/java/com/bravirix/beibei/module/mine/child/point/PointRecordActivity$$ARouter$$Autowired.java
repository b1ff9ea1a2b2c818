/*
 * Copies the "shell" string extra from the launch intent's extras into PointRecordActivity.shell,
 * leaving the field unchanged when there are no extras or the key is absent. It also looks up a
 * SerializationService through ARouter.
 */
package com.bravirix.beibei.module.mine.child.point;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PointRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PointRecordActivity substitute = (PointRecordActivity)target;
    substitute.shell = substitute.getIntent().getExtras() == null ? substitute.shell : substitute.getIntent().getExtras().getString("shell", substitute.shell);
  }
}
