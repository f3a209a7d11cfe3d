/*
 * Wires the call screen's layout views into fields of a NewCallActivity and routes their clicks to
 * it, using ButterKnife's binding helpers. The constructor looks each view up by resource id
 * inside a source view, casts it to the field's declared type and stores it on the activity;
 * clickable views also get a debouncing listener that forwards to the activity's single onClick.
 * References to those clickable views are kept here so that unbind, which must be called at most
 * once, can detach every listener and null every activity field.
 */
package com.evtazo.evtazo.ui.telephone;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsazo.R;

/**
 * Binds in the constructor and releases in unbind; a failed lookup during construction throws,
 * leaving the activity partly bound.
 */
public class NewCallActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; it is set to null there and doubles as the marker that
   * bindings were already cleared.
   */
  private NewCallActivity target;

  /**
   * This and the other View fields keep each clicked view so unbind can remove its listener, since
   * the activity fields alone would not reach tv_inputCashBtn, which has no field.
   */
  private View callNarrowView;

  private View callMoreView;

  private View imgSendBalloonView;

  private View callCompanyStartView;

  private View callInputEdView;

  private View callRealView;

  private View callMusicView;

  private View callGiftView;

  private View callInstallView;

  private View callMuteView;

  private View callHandsFreeView;

  private View callHangUpView;

  private View ivMoreView;

  private View tvInputCashBtnView;

  public NewCallActivity_ViewBinding(NewCallActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is "required": ButterKnife's Utils throws IllegalStateException when an id is
   * absent from source or the view is of another type, and the quoted description string names the
   * field or method in that message.
   */
  public NewCallActivity_ViewBinding(final NewCallActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same reference can be cast into the activity field,
    // saved for unbind and given a listener.
    View view;
    target.call_heard_relative = Utils.findRequiredViewAsType(source, R.id.call_heard_relative, "field 'call_heard_relative'", RelativeLayout.class);
    target.call_coin = Utils.findRequiredViewAsType(source, R.id.call_coin, "field 'call_coin'", TextView.class);
    // Clickable views are found as plain Views first, then cast separately, because the uncast
    // reference is what gets stored and later has its listener cleared.
    view = Utils.findRequiredView(source, R.id.call_narrow, "field 'call_narrow' and method 'onClick'");
    target.call_narrow = Utils.castView(view, R.id.call_narrow, "field 'call_narrow'", ImageView.class);
    callNarrowView = view;
    // ButterKnife's debouncing listener drops a click that arrives before its posted re-enable
    // runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, so the activity must tell the buttons apart
        // by the view passed in, typically by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_more, "field 'call_more' and method 'onClick'");
    target.call_more = Utils.castView(view, R.id.call_more, "field 'call_more'", ImageView.class);
    callMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.call_music_tx = Utils.findRequiredViewAsType(source, R.id.call_music_tx, "field 'call_music_tx'", TextView.class);
    target.call_time = Utils.findRequiredViewAsType(source, R.id.call_time, "field 'call_time'", TextView.class);
    target.call_intimacy = Utils.findRequiredViewAsType(source, R.id.call_intimacy, "field 'call_intimacy'", TextView.class);
    target.call_left_image = Utils.findRequiredViewAsType(source, R.id.call_left_image, "field 'call_left_image'", SimpleDraweeView.class);
    target.call_left_nikename = Utils.findRequiredViewAsType(source, R.id.call_left_nikename, "field 'call_left_nikename'", TextView.class);
    target.cal_left_sex = Utils.findRequiredViewAsType(source, R.id.cal_left_sex, "field 'cal_left_sex'", ImageView.class);
    target.cal_left_voice = Utils.findRequiredViewAsType(source, R.id.cal_left_voice, "field 'cal_left_voice'", ImageView.class);
    target.cal_left_microphone = Utils.findRequiredViewAsType(source, R.id.cal_left_microphone, "field 'cal_left_microphone'", ImageView.class);
    target.call_right_image = Utils.findRequiredViewAsType(source, R.id.call_right_image, "field 'call_right_image'", SimpleDraweeView.class);
    target.call_right_nikename = Utils.findRequiredViewAsType(source, R.id.call_right_nikename, "field 'call_right_nikename'", TextView.class);
    target.call_right_linear = Utils.findRequiredViewAsType(source, R.id.call_right_linear, "field 'call_right_linear'", LinearLayout.class);
    target.cal_right_sex = Utils.findRequiredViewAsType(source, R.id.cal_right_sex, "field 'cal_right_sex'", ImageView.class);
    target.cal_right_voice = Utils.findRequiredViewAsType(source, R.id.cal_right_voice, "field 'cal_right_voice'", ImageView.class);
    // The id for this view and its cast come from com.eryuyin.lovers.R rather than the imported
    // com.solsazo.R, so that class must define img_sendBalloon with the id used in the layout.
    view = Utils.findRequiredView(source, com.eryuyin.lovers.R.id.img_sendBalloon, "field 'img_sendBalloon' and method 'onClick'");
    target.img_sendBalloon = Utils.castView(view, com.eryuyin.lovers.R.id.img_sendBalloon, "field 'img_sendBalloon'", ImageView.class);
    imgSendBalloonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cal_right_microphone = Utils.findRequiredViewAsType(source, R.id.cal_right_microphone, "field 'cal_right_microphone'", ImageView.class);
    target.call_recycler = Utils.findRequiredViewAsType(source, R.id.call_recycler, "field 'call_recycler'", RecyclerView.class);
    target.call_company_linear = Utils.findRequiredViewAsType(source, R.id.call_company_linear, "field 'call_company_linear'", LinearLayout.class);
    target.call_company_title = Utils.findRequiredViewAsType(source, R.id.call_company_title, "field 'call_company_title'", TextView.class);
    target.call_company_time = Utils.findRequiredViewAsType(source, R.id.call_company_time, "field 'call_company_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_company_start, "field 'call_company_start' and method 'onClick'");
    target.call_company_start = Utils.castView(view, R.id.call_company_start, "field 'call_company_start'", LinearLayout.class);
    callCompanyStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.call_company_time_title = Utils.findRequiredViewAsType(source, R.id.call_company_time_title, "field 'call_company_time_title'", TextView.class);
    target.call_company_money = Utils.findRequiredViewAsType(source, R.id.call_company_money, "field 'call_company_money'", TextView.class);
    target.call_input_linear = Utils.findRequiredViewAsType(source, R.id.call_input_linear, "field 'call_input_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.call_input_ed, "field 'call_input_ed' and method 'onClick'");
    target.call_input_ed = Utils.castView(view, R.id.call_input_ed, "field 'call_input_ed'", TextView.class);
    callInputEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_real, "field 'call_real' and method 'onClick'");
    target.call_real = Utils.castView(view, R.id.call_real, "field 'call_real'", ImageView.class);
    callRealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_music, "field 'call_music' and method 'onClick'");
    target.call_music = Utils.castView(view, R.id.call_music, "field 'call_music'", ImageView.class);
    callMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_gift, "field 'call_gift' and method 'onClick'");
    target.call_gift = Utils.castView(view, R.id.call_gift, "field 'call_gift'", ImageView.class);
    callGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_install, "field 'call_install' and method 'onClick'");
    target.call_install = Utils.castView(view, R.id.call_install, "field 'call_install'", ImageView.class);
    callInstallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.call_state_linear = Utils.findRequiredViewAsType(source, R.id.call_state_linear, "field 'call_state_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.call_mute, "field 'call_mute' and method 'onClick'");
    target.call_mute = Utils.castView(view, R.id.call_mute, "field 'call_mute'", TextView.class);
    callMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_hands_free, "field 'call_hands_free' and method 'onClick'");
    target.call_hands_free = Utils.castView(view, R.id.call_hands_free, "field 'call_hands_free'", TextView.class);
    callHandsFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_hang_up, "field 'call_hang_up' and method 'onClick'");
    target.call_hang_up = Utils.castView(view, R.id.call_hang_up, "field 'call_hang_up'", TextView.class);
    callHangUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_waitTime = Utils.findRequiredViewAsType(source, R.id.tv_waitTime, "field 'tv_waitTime'", TextView.class);
    target.tv_freeCall = Utils.findRequiredViewAsType(source, R.id.tv_freeCall, "field 'tv_freeCall'", TextView.class);
    target.ll_waitLayout = Utils.findRequiredViewAsType(source, R.id.ll_waitLayout, "field 'll_waitLayout'", LinearLayout.class);
    target.call_gift_send = Utils.findRequiredViewAsType(source, R.id.call_gift_send, "field 'call_gift_send'", LinearLayout.class);
    target.llTimeBg = Utils.findRequiredViewAsType(source, R.id.ll_time_bg, "field 'llTimeBg'", LinearLayout.class);
    // The description uses the Java field name ivMore while the lookup uses the resource id
    // iv_more, so error messages name the field, not the id.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // Only a listener is bound here; the activity receives no field for this view, which is why
    // the reference kept below is the only way to reach it later.
    view = Utils.findRequiredView(source, R.id.tv_inputCashBtn, "method 'onClick'");
    tvInputCashBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still works on
    // the activity while this binding already counts as cleared.
    NewCallActivity target = this.target;
    // A second call to unbind fails fast here instead of reaching the listener fields, which by
    // then are already null and would throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so that it no longer holds the view hierarchy after
    // unbinding; the list covers each activity field assigned in the constructor.
    target.call_heard_relative = null;
    target.call_coin = null;
    target.call_narrow = null;
    target.call_more = null;
    target.call_music_tx = null;
    target.call_time = null;
    target.call_intimacy = null;
    target.call_left_image = null;
    target.call_left_nikename = null;
    target.cal_left_sex = null;
    target.cal_left_voice = null;
    target.cal_left_microphone = null;
    target.call_right_image = null;
    target.call_right_nikename = null;
    target.call_right_linear = null;
    target.cal_right_sex = null;
    target.cal_right_voice = null;
    target.img_sendBalloon = null;
    target.cal_right_microphone = null;
    target.call_recycler = null;
    target.call_company_linear = null;
    target.call_company_title = null;
    target.call_company_time = null;
    target.call_company_start = null;
    target.call_company_time_title = null;
    target.call_company_money = null;
    target.call_input_linear = null;
    target.call_input_ed = null;
    target.call_real = null;
    target.call_music = null;
    target.call_gift = null;
    target.call_install = null;
    target.call_state_linear = null;
    target.call_mute = null;
    target.call_hands_free = null;
    target.call_hang_up = null;
    target.tv_waitTime = null;
    target.tv_freeCall = null;
    target.ll_waitLayout = null;
    target.call_gift_send = null;
    target.llTimeBg = null;
    target.ivMore = null;
    target.tv_count = null;

    // Each listener captured the activity, so removing it stops the views from keeping the
    // activity reachable; clearing the saved reference afterwards releases the view from this
    // binding too.
    callNarrowView.setOnClickListener(null);
    callNarrowView = null;
    callMoreView.setOnClickListener(null);
    callMoreView = null;
    imgSendBalloonView.setOnClickListener(null);
    imgSendBalloonView = null;
    callCompanyStartView.setOnClickListener(null);
    callCompanyStartView = null;
    callInputEdView.setOnClickListener(null);
    callInputEdView = null;
    callRealView.setOnClickListener(null);
    callRealView = null;
    callMusicView.setOnClickListener(null);
    callMusicView = null;
    callGiftView.setOnClickListener(null);
    callGiftView = null;
    callInstallView.setOnClickListener(null);
    callInstallView = null;
    callMuteView.setOnClickListener(null);
    callMuteView = null;
    callHandsFreeView.setOnClickListener(null);
    callHandsFreeView = null;
    callHangUpView.setOnClickListener(null);
    callHangUpView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    // This listener has no matching activity field, so this saved reference is the only place it
    // can be removed.
    tvInputCashBtnView.setOnClickListener(null);
    tvInputCashBtnView = null;
  }
}
