/*
 * Binds ReleaseDialog's photo and audio TextViews and sends clicks on either to its onClick
 * through a debouncing listener. Both views are kept so unbind can remove their listeners.
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class ReleaseDialog_ViewBinding implements Unbinder {
  private ReleaseDialog target;

  private View view2131231063;

  private View view2131231062;

  public ReleaseDialog_ViewBinding(final ReleaseDialog target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted message if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.dialog_release_photo, "field 'dialog_release_photo' and method 'onClick'");
    target.dialog_release_photo = Utils.castView(view, R.id.dialog_release_photo, "field 'dialog_release_photo'", TextView.class);
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_release_audio, "field 'dialog_release_audio' and method 'onClick'");
    target.dialog_release_audio = Utils.castView(view, R.id.dialog_release_audio, "field 'dialog_release_audio'", TextView.class);
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseDialog target = this.target;
    // unbind clears target first, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_release_photo = null;
    target.dialog_release_audio = null;

    // Removing the listeners drops the anonymous listeners' references to the dialog.
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
  }
}
