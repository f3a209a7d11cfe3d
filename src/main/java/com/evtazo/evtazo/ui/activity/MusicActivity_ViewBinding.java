/*
 * Finds MusicActivity's views by id and assigns them to its fields, wires five of them to its
 * onClick, and undoes all of that in unbind. Each click listener is a DebouncingOnClickListener
 * that forwards the clicked view to target.onClick, which switches on the view id. The clickable
 * views are also kept in fields here, so unbind can still detach their listeners after it has
 * cleared the activity's fields.
 */
package com.evtazo.evtazo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtazo.evtazo.ui.view.MaxFrameLayout;
import com.evtazo.evtazo.ui.view.PagerSlidingTabStrip;
import com.solsazo.R;

public class MusicActivity_ViewBinding implements Unbinder {
  private MusicActivity target;

  private View musicBackView;
  private View musicPlayWayView;
  private View musicVolumeView;
  private View musicPlayView;
  private View musicNextView;

  public MusicActivity_ViewBinding(MusicActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step; a missing view or a wrong type throws,
    // with the quoted field description in the message.
    target.music_title_relative = Utils.findRequiredViewAsType(source, R.id.music_title_relative, "field 'music_title_relative'", RelativeLayout.class);
    View view;
    // Clickable views are found untyped first so the same View can both be cast into the field and
    // be given the listener.
    view = Utils.findRequiredView(source, R.id.music_back, "field 'music_back' and method 'onClick'");
    target.music_back = Utils.castView(view, R.id.music_back, "field 'music_back'", ImageView.class);
    musicBackView = view;
    // Debouncing drops rapid repeat clicks; the clicked view is passed on so onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.music_search = Utils.findRequiredViewAsType(source, R.id.music_search, "field 'music_search'", EditText.class);
    target.music_tab = Utils.findRequiredViewAsType(source, R.id.music_tab, "field 'music_tab'", PagerSlidingTabStrip.class);
    target.music_viewpager = Utils.findRequiredViewAsType(source, R.id.music_viewpager, "field 'music_viewpager'", ViewPager.class);
    target.music_name = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'music_name'", TextView.class);
    target.music_author = Utils.findRequiredViewAsType(source, R.id.music_author, "field 'music_author'", TextView.class);
    view = Utils.findRequiredView(source, R.id.music_play_way, "field 'music_play_way' and method 'onClick'");
    target.music_play_way = Utils.castView(view, R.id.music_play_way, "field 'music_play_way'", ImageView.class);
    musicPlayWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_volume, "field 'music_volume' and method 'onClick'");
    target.music_volume = Utils.castView(view, R.id.music_volume, "field 'music_volume'", ImageView.class);
    musicVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.music_seekbar = Utils.findRequiredViewAsType(source, R.id.music_seekbar, "field 'music_seekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.music_play, "field 'music_play' and method 'onClick'");
    target.music_play = Utils.castView(view, R.id.music_play, "field 'music_play'", ImageView.class);
    musicPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_next, "field 'music_next' and method 'onClick'");
    target.music_next = Utils.castView(view, R.id.music_next, "field 'music_next'", ImageView.class);
    musicNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.music_search_frame = Utils.findRequiredViewAsType(source, R.id.music_search_frame, "field 'music_search_frame'", MaxFrameLayout.class);
  }

  @Override
  public void unbind() {
    MusicActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what lets that check catch the next call.
    this.target = null;

    target.music_title_relative = null;
    target.music_back = null;
    target.music_search = null;
    target.music_tab = null;
    target.music_viewpager = null;
    target.music_name = null;
    target.music_author = null;
    target.music_play_way = null;
    target.music_volume = null;
    target.music_seekbar = null;
    target.music_play = null;
    target.music_next = null;
    target.music_search_frame = null;

    // Listeners are removed through the views kept in this object, because the activity's own
    // fields are already null at this point.
    musicBackView.setOnClickListener(null);
    musicBackView = null;
    musicPlayWayView.setOnClickListener(null);
    musicPlayWayView = null;
    musicVolumeView.setOnClickListener(null);
    musicVolumeView = null;
    musicPlayView.setOnClickListener(null);
    musicPlayView = null;
    musicNextView.setOnClickListener(null);
    musicNextView = null;
  }
}
