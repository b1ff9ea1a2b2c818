/*
 * Fills ExchangeCenterActivity's exchangeCode from the launching intent's extras when inject is
 * handed that activity. If the intent has no extras, or has no exchangeCode key, the field keeps
 * the value it already had.
 */
package com.bravirix.beibei.module.product.exchange;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExchangeCenterActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ExchangeCenterActivity substitute = (ExchangeCenterActivity)target;
        substitute.exchangeCode = substitute.getIntent().getExtras() == null ? substitute.exchangeCode : substitute.getIntent().getExtras().getString("exchangeCode", substitute.exchangeCode);
    }
}
