/*
 * Wires LiveActivity's view fields and its click handling with ButterKnife. The constructor looks
 * up each required view by id under a source view, casts it to the field's declared type and
 * assigns it onto the activity. For the eleven clickable views it also installs a debouncing
 * listener that forwards to the activity's single onClick(View), and keeps each of those views in
 * a field here. The binding must be built after the activity's layout exists, and unbind() may run
 * only once; it clears every assigned field and listener so the views stop referring to the
 * activity.
 */
package com.evtazo.evtazo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsazo.R;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null here as a sign that it has
   * already run.
   */
  private LiveActivity target;

  /**
   * This field and the ten View fields below hold only the views that received click listeners,
   * kept so unbind() can remove those listeners later.
   */
  private View liveExitView;

  private View liveShareView;

  private View liveAccountMoreImageView;

  private View liveAccountRelativeOneView;

  private View liveAccountRelativeTwoView;

  private View liveAccountRelativeThreeView;

  private View liveNoticeImageView;

  private View liveVoiceView;

  private View liveMoreView;

  private View liveMessageView;

  private View liveGiftView;

  public LiveActivity_ViewBinding(LiveActivity target) {
    // Binds against the window's decor view, so the activity must already have set its content
    // view; otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong type throws
   * IllegalStateException with the quoted description naming the field, so the layout must contain
   * all these ids.
   */
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    target.live_relative_heard = Utils.findRequiredViewAsType(source, R.id.live_relative_heard, "field 'live_relative_heard'", RelativeLayout.class);
    target.live_heard = Utils.findRequiredViewAsType(source, R.id.live_heard, "field 'live_heard'", ImageView.class);
    target.live_nikename = Utils.findRequiredViewAsType(source, R.id.live_nikename, "field 'live_nikename'", TextView.class);
    target.live_people_num = Utils.findRequiredViewAsType(source, R.id.live_people_num, "field 'live_people_num'", TextView.class);
    target.live_house_id = Utils.findRequiredViewAsType(source, R.id.live_house_id, "field 'live_house_id'", TextView.class);
    // Clickable views are fetched once as a plain View and then cast, so the same instance serves
    // as the typed activity field and as the stored reference used for listener removal.
    view = Utils.findRequiredView(source, R.id.live_exit, "field 'live_exit' and method 'onClick'");
    target.live_exit = Utils.castView(view, R.id.live_exit, "field 'live_exit'", ImageView.class);
    liveExitView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click lands in this one method, whichever view it came from, so
        // LiveActivity.onClick must branch on the view's id; a new clickable view needs its id
        // handled there.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_share, "field 'live_share' and method 'onClick'");
    target.live_share = Utils.castView(view, R.id.live_share, "field 'live_share'", ImageView.class);
    liveShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound with findRequiredViewAsType, like this one, get no listener and so need no
    // stored reference for unbind().
    target.live_account_linear = Utils.findRequiredViewAsType(source, R.id.live_account_linear, "field 'live_account_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.live_account_more_image, "field 'live_account_more_image' and method 'onClick'");
    target.live_account_more_image = Utils.castView(view, R.id.live_account_more_image, "field 'live_account_more_image'", ImageView.class);
    liveAccountMoreImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_account_relative_one, "field 'live_account_relative_one' and method 'onClick'");
    target.live_account_relative_one = Utils.castView(view, R.id.live_account_relative_one, "field 'live_account_relative_one'", RelativeLayout.class);
    liveAccountRelativeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.live_account_one = Utils.findRequiredViewAsType(source, R.id.live_account_one, "field 'live_account_one'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.live_account_relative_two, "field 'live_account_relative_two' and method 'onClick'");
    target.live_account_relative_two = Utils.castView(view, R.id.live_account_relative_two, "field 'live_account_relative_two'", RelativeLayout.class);
    liveAccountRelativeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.live_account_two = Utils.findRequiredViewAsType(source, R.id.live_account_two, "field 'live_account_two'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.live_account_relative_three, "field 'live_account_relative_three' and method 'onClick'");
    target.live_account_relative_three = Utils.castView(view, R.id.live_account_relative_three, "field 'live_account_relative_three'", RelativeLayout.class);
    liveAccountRelativeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.live_account_three = Utils.findRequiredViewAsType(source, R.id.live_account_three, "field 'live_account_three'", ImageView.class);
    target.live_notice_relative = Utils.findRequiredViewAsType(source, R.id.live_notice_relative, "field 'live_notice_relative'", RelativeLayout.class);
    target.live_notice_content = Utils.findRequiredViewAsType(source, R.id.live_notice_content, "field 'live_notice_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_notice_image, "field 'live_notice_image' and method 'onClick'");
    target.live_notice_image = Utils.castView(view, R.id.live_notice_image, "field 'live_notice_image'", ImageView.class);
    liveNoticeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both RecyclerViews are only assigned; this binding sets no adapter or layout manager on
    // them.
    target.live_on_wheat_recycler = Utils.findRequiredViewAsType(source, R.id.live_on_wheat_recycler, "field 'live_on_wheat_recycler'", RecyclerView.class);
    target.live_message_recycler = Utils.findRequiredViewAsType(source, R.id.live_message_recycler, "field 'live_message_recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_voice, "field 'live_voice' and method 'onClick'");
    target.live_voice = Utils.castView(view, R.id.live_voice, "field 'live_voice'", ImageView.class);
    liveVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_more, "field 'live_more' and method 'onClick'");
    target.live_more = Utils.castView(view, R.id.live_more, "field 'live_more'", ImageView.class);
    liveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_message, "field 'live_message' and method 'onClick'");
    target.live_message = Utils.castView(view, R.id.live_message, "field 'live_message'", ImageView.class);
    liveMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_gift, "field 'live_gift' and method 'onClick'");
    target.live_gift = Utils.castView(view, R.id.live_gift, "field 'live_gift'", ImageView.class);
    liveGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Binding stops at the first lookup that throws, leaving the fields after it unassigned.
    target.live_gift_send = Utils.findRequiredViewAsType(source, R.id.live_gift_send, "field 'live_gift_send'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target locally and nulls the field before clearing, so a second call hits the
    // IllegalStateException instead of clearing twice.
    LiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its hold on the views; code in LiveActivity that
    // reads them after unbind() sees null.
    target.live_relative_heard = null;
    target.live_heard = null;
    target.live_nikename = null;
    target.live_people_num = null;
    target.live_house_id = null;
    target.live_exit = null;
    target.live_share = null;
    target.live_account_linear = null;
    target.live_account_more_image = null;
    target.live_account_relative_one = null;
    target.live_account_one = null;
    target.live_account_relative_two = null;
    target.live_account_two = null;
    target.live_account_relative_three = null;
    target.live_account_three = null;
    target.live_notice_relative = null;
    target.live_notice_content = null;
    target.live_notice_image = null;
    target.live_on_wheat_recycler = null;
    target.live_message_recycler = null;
    target.live_voice = null;
    target.live_more = null;
    target.live_message = null;
    target.live_gift = null;
    target.live_gift_send = null;

    // Each anonymous listener captured the activity, so removing it breaks the view-to-activity
    // reference; the stored view is then dropped too.
    liveExitView.setOnClickListener(null);
    liveExitView = null;
    liveShareView.setOnClickListener(null);
    liveShareView = null;
    liveAccountMoreImageView.setOnClickListener(null);
    liveAccountMoreImageView = null;
    liveAccountRelativeOneView.setOnClickListener(null);
    liveAccountRelativeOneView = null;
    liveAccountRelativeTwoView.setOnClickListener(null);
    liveAccountRelativeTwoView = null;
    liveAccountRelativeThreeView.setOnClickListener(null);
    liveAccountRelativeThreeView = null;
    liveNoticeImageView.setOnClickListener(null);
    liveNoticeImageView = null;
    liveVoiceView.setOnClickListener(null);
    liveVoiceView = null;
    liveMoreView.setOnClickListener(null);
    liveMoreView = null;
    liveMessageView.setOnClickListener(null);
    liveMessageView = null;
    liveGiftView.setOnClickListener(null);
    liveGiftView = null;
  }
}
