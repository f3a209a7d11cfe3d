/*
 * Connects GeneralHtml's view fields to views looked up by id in a root view, and sends
 * back-button clicks to its onClick through a debouncing listener. unbind clears the fields and
 * the listener once; a second call throws IllegalStateException.
 */
package com.evtazo.evtazo.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class GeneralHtml_ViewBinding implements Unbinder {
  private GeneralHtml target;

  private View viewIncludeBack;

  public GeneralHtml_ViewBinding(GeneralHtml target) {
    // The activity's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public GeneralHtml_ViewBinding(final GeneralHtml target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or of another type, so the layout must supply each bound view.
    target.include_relative = Utils.findRequiredViewAsType(source, R.id.include_relative, "field 'include_relative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.include_back, "field 'include_back' and method 'onClick'");
    target.include_back = Utils.castView(view, R.id.include_back, "field 'include_back'", ImageView.class);
    // Kept for unbind, which removes its click listener.
    viewIncludeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // No view is passed, because GeneralHtml.onClick takes no argument.
        target.onClick();
      }
    });
    target.include_title = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'include_title'", TextView.class);
    target.general_webview = Utils.findRequiredViewAsType(source, R.id.general_webview, "field 'general_webview'", WebView.class);
  }

  @Override
  public void unbind() {
    GeneralHtml target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.include_relative = null;
    target.include_back = null;
    target.include_title = null;
    target.general_webview = null;

    // Detaching the listener drops the view's reference to the activity.
    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;
  }
}
