/*
 * Routes permission results for PreLiveStepActivity by request code: code 10 calls
 * requestSdcardSuccess when granted and requestSdcardFailed when denied. Other codes do nothing,
 * and no rationale is shown because needShowRationale returns false for every code.
 */
package tts.project.zbaz.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class PreLiveStepActivity$$PermissionProxy implements PermissionProxy<tts.project.zbaz.ui.activity.PreLiveStepActivity> {
  @Override
  public void grant(tts.project.zbaz.ui.activity.PreLiveStepActivity source, int requestCode) {
    switch (requestCode) {
      case 10:
        source.requestSdcardSuccess();
        break;
    }
  }

  @Override
  public void denied(tts.project.zbaz.ui.activity.PreLiveStepActivity source, int requestCode) {
    switch (requestCode) {
      case 10:
        source.requestSdcardFailed();
        break;
    }
  }

  @Override
  public void rationale(tts.project.zbaz.ui.activity.PreLiveStepActivity source, int requestCode) {

  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
