/*
 * ARouter injector for BandlePhone: inject copies the "uid", "screen_name", "profile_image_url"
 * and "logintype" string extras of the activity's intent into its matching public fields, leaving
 * a field null when its extra is absent.
 */
package cn.com.elrotor.loginutil.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BandlePhone$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires target to be a BandlePhone.
    BandlePhone substitute = (BandlePhone)target;
    substitute.uid = substitute.getIntent().getStringExtra("uid");
    substitute.screenName = substitute.getIntent().getStringExtra("screen_name");
    substitute.profileImageUrl = substitute.getIntent().getStringExtra("profile_image_url");
    substitute.loginType = substitute.getIntent().getStringExtra("logintype");
  }
}
