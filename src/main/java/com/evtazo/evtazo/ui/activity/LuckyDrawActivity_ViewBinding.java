/*
 * Binds LuckyDrawActivity's three header views with ButterKnife, from a given root view or by
 * default from the window's decor view. Back-button clicks go through a debouncing listener to
 * onClick(View). The back view is kept here so unbind() can remove that listener after clearing
 * the activity's fields; unbind() may run only once.
 */
package com.evtazo.evtazo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class LuckyDrawActivity_ViewBinding implements Unbinder {
  private LuckyDrawActivity target;

  private View includeBackView;

  public LuckyDrawActivity_ViewBinding(LuckyDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LuckyDrawActivity_ViewBinding(final LuckyDrawActivity target, View source) {
    this.target = target;

    View view;
    target.include_relative = Utils.findRequiredViewAsType(source, R.id.include_relative, "field 'include_relative'", RelativeLayout.class);
    // Only the back button gets a listener, so it alone needs a stored reference.
    view = Utils.findRequiredView(source, R.id.include_back, "field 'include_back' and method 'onClick'");
    target.include_back = Utils.castView(view, R.id.include_back, "field 'include_back'", ImageView.class);
    includeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.include_title = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'include_title'", TextView.class);
  }

  @Override
  public void unbind() {
    LuckyDrawActivity target = this.target;
    // A second unbind() throws here because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.include_relative = null;
    target.include_back = null;
    target.include_title = null;

    includeBackView.setOnClickListener(null);
    includeBackView = null;
  }
}
