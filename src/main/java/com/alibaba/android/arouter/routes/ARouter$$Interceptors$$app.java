/*
 * Supplies the app's interceptor classes, registering LoginInterceptor under key 1.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.bravirix.beibei.route.LoginInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // The class is stored rather than an instance, so construction is left to whoever reads this
    // map.
    interceptors.put(1, LoginInterceptor.class);
  }
}
