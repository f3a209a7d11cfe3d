/*
 * Connects SelectSexAndBirthday to its inflated layout. The constructor looks up every annotated
 * view in the source view and stores it into the dialog's fields. It routes clicks on the two sex
 * rows and the confirm view to onViewClicked. The three clickable views are also held here so
 * unbind can detach their listeners; unbind then clears the dialog's view fields and refuses to
 * run a second time.
 */
package com.evtazo.evtazo.ui.login.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.solsazo.R;

public class SelectSexAndBirthday_ViewBinding implements Unbinder {
  private SelectSexAndBirthday target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view7f080311;

  private View view7f080313;

  private View view7f0804ce;

  public SelectSexAndBirthday_ViewBinding(final SelectSexAndBirthday target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error quoting the given field or method text if the view is absent
    // from the layout.
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectMan, "field 'llSelectMan' and method 'onViewClicked'");
    target.llSelectMan = Utils.castView(view, R.id.ll_selectMan, "field 'llSelectMan'", LinearLayout.class);
    view7f080311 = view;
    // Clicks pass through ButterKnife's debouncing listener, which ignores quick repeat clicks
    // before calling the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectWoman, "field 'llSelectWoman' and method 'onViewClicked'");
    target.llSelectWoman = Utils.castView(view, R.id.ll_selectWoman, "field 'llSelectWoman'", LinearLayout.class);
    view7f080313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wlYear = Utils.findRequiredViewAsType(source, R.id.wl_year, "field 'wlYear'", WheelView.class);
    target.wlMonth = Utils.findRequiredViewAsType(source, R.id.wl_month, "field 'wlMonth'", WheelView.class);
    target.wlDay = Utils.findRequiredViewAsType(source, R.id.wl_day, "field 'wlDay'", WheelView.class);
    target.cb_selectMan = Utils.findRequiredViewAsType(source, R.id.cb_selectMan, "field 'cb_selectMan'", CheckBox.class);
    target.cb_selectWoman = Utils.findRequiredViewAsType(source, R.id.cb_selectWoman, "field 'cb_selectWoman'", CheckBox.class);
    view = Utils.findRequiredView(source, com.eryuyin.lovers.R.id.tv_confirm, "method 'onViewClicked'");
    view7f0804ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectSexAndBirthday target = this.target;
    // target is nulled first, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCancel = null;
    target.llSelectMan = null;
    target.llSelectWoman = null;
    target.wlYear = null;
    target.wlMonth = null;
    target.wlDay = null;
    target.cb_selectMan = null;
    target.cb_selectWoman = null;

    // Removing the listeners drops the references these views hold, through the anonymous
    // listeners, back to the dialog.
    view7f080311.setOnClickListener(null);
    view7f080311 = null;
    view7f080313.setOnClickListener(null);
    view7f080313 = null;
    view7f0804ce.setOnClickListener(null);
    view7f0804ce = null;
  }
}
