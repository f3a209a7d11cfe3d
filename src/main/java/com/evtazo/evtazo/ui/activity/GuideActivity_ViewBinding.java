/*
 * Connects GuideActivity's pager, dot container and button fields to views looked up by id, and
 * sends button clicks to its onClick through a debouncing listener. unbind clears the fields and
 * the listener, and it may run only once.
 */
package com.evtazo.evtazo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View viewGuideBtn;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // Looks views up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type.
    target.guide_viewpager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'guide_viewpager'", ViewPager.class);
    target.guide_linear = Utils.findRequiredViewAsType(source, R.id.guide_linear, "field 'guide_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.guide_btn, "field 'guide_btn' and method 'onClick'");
    target.guide_btn = Utils.castView(view, R.id.guide_btn, "field 'guide_btn'", Button.class);
    // Kept so that unbind can remove the button's listener.
    viewGuideBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guide_viewpager = null;
    target.guide_linear = null;
    target.guide_btn = null;

    // Removing the listener releases the button's hold on the activity.
    viewGuideBtn.setOnClickListener(null);
    viewGuideBtn = null;
  }
}
