/*
 * Binds VolumeControlDialog's music layout, two seek bars and music-select icon with ButterKnife.
 * Only the icon gets a click listener here, a debouncing one that forwards to
 * VolumeControlDialog.onClick. The seek-bar change listeners are set by the dialog itself in init.
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class VolumeControlDialog_ViewBinding implements Unbinder {
  private VolumeControlDialog target;

  private View view2131231248;

  public VolumeControlDialog_ViewBinding(VolumeControlDialog target, View source) {
    this.target = target;

    View view;
    target.ll_musicLayout = Utils.findRequiredViewAsType(source, R.id.ll_musicLayout, "field 'll_musicLayout'", LinearLayout.class);
    target.sb_music = Utils.findRequiredViewAsType(source, R.id.sb_music, "field 'sb_music'", SeekBar.class);
    target.sb_call = Utils.findRequiredViewAsType(source, R.id.sb_call, "field 'sb_call'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.img_musicSelect, "field 'img_musicSelect' and method 'onClick'");
    target.img_musicSelect = Utils.castView(view, R.id.img_musicSelect, "field 'img_musicSelect'", ImageView.class);
    // Kept so unbind can detach the click listener; this is the only view that needs it.
    view2131231248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VolumeControlDialog target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_musicLayout = null;
    target.sb_music = null;
    target.sb_call = null;
    target.img_musicSelect = null;

    view2131231248.setOnClickListener(null);
    view2131231248 = null;
  }
}
