/*
 * ARouter injector that copies four intent extras into the target activity's fields when inject is
 * called with that activity.
 */
package cn.com.elrotor.mobile.xhnnews.column.subcolumn;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubColumnTabActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubColumnTabActivity substitute = (SubColumnTabActivity)target;
    // The field's current value is the default, so a missing extra keeps it; missing string extras
    // below set null.
    substitute.distributeEvenly = substitute.getIntent().getBooleanExtra("distributeEvenly", substitute.distributeEvenly);
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.lbo = substitute.getIntent().getStringExtra("lbo");
  }
}
