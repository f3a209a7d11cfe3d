/*
 * Connects the release-bottle dialog's views to its fields and click handling through
 * ButterKnife's Unbinder contract. The constructor looks up each required view under the given
 * root and casts it into the matching ReleaseBottleDialog field. For eight of those views it also
 * installs a debouncing listener that forwards the click to target.onClick, and keeps the view in
 * a private field. unbind may run once after construction: it drops the target, nulls every bound
 * field on the dialog, then detaches the eight listeners.
 */
package com.evtazo.evtazo.ui.balloon_page.drift_bottle.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eryuyin.lovers.R;
import com.evtazo.evtazo.view.MaxRecyclerView;

/**
 * Holds the dialog only between construction and unbind; a null target is how unbind recognises
 * that the bindings were already cleared.
 */
public class ReleaseBottleDialog_ViewBinding implements Unbinder {
  private ReleaseBottleDialog target;

  /**
   * This and the following View fields keep the clickable views. The target's own fields are
   * nulled first in unbind, so these are what unbind still has to reach the listeners it set.
   */
  private View confirmView;

  private View wishView;

  private View universeView;

  private View turnSoundView;

  private View playView;

  private View cancelSoundView;

  private View turnTextView;

  private View selectGiftView;

  /**
   * Every lookup is made against source, so it must be the root containing all listed ids. The
   * first missing id throws and stops the constructor, so lookup order only decides which absent
   * view gets reported.
   */
  public ReleaseBottleDialog_ViewBinding(final ReleaseBottleDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not found under source; the
    // quoted description is used only in that error message.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    confirmView = view;
    // The debouncing listener ignores a click that arrives before the previous click's handling
    // has been re-enabled on the main thread, then passes the view on. onClick tells the eight
    // buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id is taken from com.solsazo.R while tv_confirm used the imported R class; whichever
    // class supplies it, the id must resolve to a view inside source.
    view = Utils.findRequiredView(source, com.solsazo.R.id.tv_wish, "field 'tvWish' and method 'onClick'");
    target.tvWish = Utils.castView(view, com.solsazo.R.id.tv_wish, "field 'tvWish'", TextView.class);
    wishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.solsazo.R.id.tv_universe, "field 'tvUniverse' and method 'onClick'");
    target.tvUniverse = Utils.castView(view, com.solsazo.R.id.tv_universe, "field 'tvUniverse'", TextView.class);
    universeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step for views that get a field but no
    // listener, so no View is kept for unbind here.
    target.rlWishTypes = Utils.findRequiredViewAsType(source, com.solsazo.R.id.rl_wishTypes, "field 'rlWishTypes'", MaxRecyclerView.class);
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_inputContent, "field 'etInputContent'", EditText.class);
    target.tv_entryHint = Utils.findRequiredViewAsType(source, com.solsazo.R.id.tv_entryHint, "field 'tv_entryHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_turnSound, "field 'img_turnSound' and method 'onClick'");
    target.img_turnSound = Utils.castView(view, R.id.img_turnSound, "field 'img_turnSound'", ImageView.class);
    turnSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_textInput = Utils.findRequiredViewAsType(source, R.id.ll_textInput, "field 'll_textInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_play, "field 'img_play' and method 'onClick'");
    target.img_play = Utils.castView(view, R.id.img_play, "field 'img_play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_btnTitle = Utils.findRequiredViewAsType(source, R.id.tv_btnTitle, "field 'tv_btnTitle'", TextView.class);
    target.ll_recordAndPlay = Utils.findRequiredViewAsType(source, com.solsazo.R.id.ll_recordAndPlay, "field 'll_recordAndPlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_cancelSound, "field 'll_cancelSound' and method 'onClick'");
    target.ll_cancelSound = Utils.castView(view, R.id.ll_cancelSound, "field 'll_cancelSound'", LinearLayout.class);
    cancelSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_recordCount = Utils.findRequiredViewAsType(source, R.id.tv_recordCount, "field 'tv_recordCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_turnText, "field 'img_turnText' and method 'onClick'");
    target.img_turnText = Utils.castView(view, R.id.img_turnText, "field 'img_turnText'", ImageView.class);
    turnTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_giftTitle = Utils.findRequiredViewAsType(source, com.solsazo.R.id.tv_giftTitle, "field 'tv_giftTitle'", TextView.class);
    target.tv_giftName = Utils.findRequiredViewAsType(source, R.id.tv_giftName, "field 'tv_giftName'", TextView.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    target.rl_soundRecodLayout = Utils.findRequiredViewAsType(source, R.id.rl_soundRecodLayout, "field 'rl_soundRecodLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.solsazo.R.id.ll_selectGift, "field 'll_selectGift' and method 'onClick'");
    target.ll_selectGift = Utils.castView(view, com.solsazo.R.id.ll_selectGift, "field 'll_selectGift'", LinearLayout.class);
    selectGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding. If any earlier lookup threw, construction never finishes and no Unbinder
    // exists to call unbind on.
    target.tv_sendRemainCount = Utils.findRequiredViewAsType(source, com.solsazo.R.id.tv_sendRemainCount, "field 'tv_sendRemainCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below still has the
    // dialog while any later call sees null.
    ReleaseBottleDialog target = this.target;
    // A repeated unbind fails here, before it could reach the already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the dialog from holding on to its view hierarchy after
    // unbinding.
    target.tv_confirm = null;
    target.tvWish = null;
    target.tvUniverse = null;
    target.rlWishTypes = null;
    target.etInputContent = null;
    target.tv_entryHint = null;
    target.img_turnSound = null;
    target.ll_textInput = null;
    target.img_play = null;
    target.tv_btnTitle = null;
    target.ll_recordAndPlay = null;
    target.ll_cancelSound = null;
    target.tv_recordCount = null;
    target.img_turnText = null;
    target.tv_giftTitle = null;
    target.tv_giftName = null;
    target.rl_loading = null;
    target.rl_soundRecodLayout = null;
    target.ll_selectGift = null;
    target.tv_sendRemainCount = null;

    // Each anonymous listener captured target, so removing it breaks the view's reference back to
    // the dialog before the stored view is dropped.
    confirmView.setOnClickListener(null);
    confirmView = null;
    wishView.setOnClickListener(null);
    wishView = null;
    universeView.setOnClickListener(null);
    universeView = null;
    turnSoundView.setOnClickListener(null);
    turnSoundView = null;
    playView.setOnClickListener(null);
    playView = null;
    cancelSoundView.setOnClickListener(null);
    cancelSoundView = null;
    turnTextView.setOnClickListener(null);
    turnTextView = null;
    selectGiftView.setOnClickListener(null);
    selectGiftView = null;
  }
}
