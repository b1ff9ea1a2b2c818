/*
 * Fills addressBean of an EditAddressActivity from the intent's serializable "addressBean" extra.
 * When the extra is absent the field becomes null, which the activity treats as add mode rather
 * than edit mode.
 */
package com.bravirix.beibei.module.mine.child.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.entity.AddressBean;

public class EditAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditAddressActivity substitute = (EditAddressActivity)target;
    substitute.addressBean = (AddressBean) substitute.getIntent().getSerializableExtra("addressBean");
  }
}
