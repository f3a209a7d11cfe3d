/*
 * Looks up the dialog's two layout views by id inside the given view and stores them in its
 * fields. Each view must exist and have the expected type. unbind sets those fields back to null,
 * and it may be called only once per binding.
 */
package com.evtazo.evtazo.ui.home.dynamic;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsazo.R;
import com.zhouwei.mzbanner.MZBannerView;

public class PhotoListDialog_ViewBinding implements Unbinder {

  private PhotoListDialog target;

  @UiThread
  public PhotoListDialog_ViewBinding(PhotoListDialog target, View view) {
    this.target = target;

    target.dialog_picture = Utils.findRequiredViewAsType(view, R.id.dialog_picture, "field 'dialog_picture'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(view, com.eryuyin.lovers.R.id.banner, "field 'banner'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoListDialog target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_picture = null;
    target.banner = null;
  }
}
