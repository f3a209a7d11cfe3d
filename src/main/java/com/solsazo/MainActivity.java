/*
 * Drives the main screen's tab switching and its start-up checks. initView sends a user with no
 * stored account to login and stops; otherwise it builds one fragment per tab, shows the balloon
 * tab, wires both radio groups to onCheckedChanged and starts the sign-in, unread-count and
 * first-run requests. Radio changes, dialog buttons and EventBus events all end in
 * main_radio.check or showFragment, which swaps the visible fragment through currentFragment. The
 * confession tab has a second level: its own radio group is shown only while that tab is checked,
 * and it chooses among three fragments.
 */
package com.solsazo;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evtazo.evtazo.base.BaseActivity;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.bean.BalloonChannelBean;
import com.evtazo.evtazo.bean.CallAccountBean;
import com.evtazo.evtazo.bean.ConfessionLikeBean;
import com.evtazo.evtazo.bean.GiftBoxDetailBean;
import com.evtazo.evtazo.bean.HinddenLoveItem;
import com.evtazo.evtazo.bean.JobBean;
import com.evtazo.evtazo.bean.PrivateChatListBean;
import com.evtazo.evtazo.bean.SignInBean;
import com.evtazo.evtazo.event.JumpConfessioinEvent;
import com.evtazo.evtazo.event.JumpToBlowBalloonEvent;
import com.evtazo.evtazo.event.VoiceEvent;
import com.evtazo.evtazo.ui.activity.CallInviteActivity;
import com.evtazo.evtazo.ui.activity.GuideActivity;
import com.evtazo.evtazo.ui.activity.LiveActivity;
import com.evtazo.evtazo.ui.balloon_page.BalloonFragment;
import com.evtazo.evtazo.ui.confession.ConfessionContract;
import com.evtazo.evtazo.ui.confession.ConfessionPresenter;
import com.evtazo.evtazo.ui.confession.hindden_love.HinddenLoveFragment;
import com.evtazo.evtazo.ui.confession.like.LikeFragment;
import com.evtazo.evtazo.ui.confession.private_chat.PrivateChatFragment;
import com.evtazo.evtazo.ui.fragment.CommunityFragment;
import com.evtazo.evtazo.ui.heart.HeartFragment;
import com.evtazo.evtazo.ui.home.drift_balloon_list.DriftBalloonListActivity;
import com.evtazo.evtazo.ui.hotpoint.blowballoon.BlowBalloonActivity;
import com.evtazo.evtazo.ui.login.LoginActivity;
import com.evtazo.evtazo.ui.main.BalloonCallDialog;
import com.evtazo.evtazo.ui.main.GuideUserDialog;
import com.evtazo.evtazo.ui.main.NewSignInDialog;
import com.evtazo.evtazo.ui.main.SignInContract;
import com.evtazo.evtazo.ui.main.SignInPresenter;
import com.evtazo.evtazo.ui.mine.MineFragment;
import com.evtazo.evtazo.ui.telephone.NewCallActivity;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.evtazo.evtazo.utils.SharedPreferencesUtil;
import com.google.gson.Gson;

import io.agora.rtm.RemoteInvitation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The launcher: the main screen, whose bottom tabs host the balloon home, the community, the heartbeat lists, the
 * confession lists (liked, private letters, hidden loves) and the user's own page. It reopens a running call or live
 * room when the launcher intent says so, shows the first-run guide, the daily sign-in and the new-user guide.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, SignInContract.View,
        ConfessionContract.View {
    /**
     * Only signInPresenter is returned by getPresenter; initView attaches both presenters to this
     * activity itself.
     */
    private final SignInPresenter signInPresenter = new SignInPresenter();
    private final ConfessionPresenter confessionPresenter = new ConfessionPresenter();
    private RadioGroup main_radio;
    private RadioGroup main_confession_radio;
    /**
     * This starts as a placeholder that is none of the tabs, so the first showFragment call does
     * not return early; it hides the placeholder and shows the real tab.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Each fragment is created once in initView and reused, so a tab keeps its state while it is
     * hidden.
     */
    private Fragment balloonFragment, communityFragment, heartFragment, likeFragment, chatFragment, loveFragment, mineFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public RPresenter getPresenter() {
        return signInPresenter;
    }

    @Override
    public void initView() {
        // The early return skips all setup, so when no user is stored the fields stay null and no
        // presenter is attached.
        if (UserInfoHelper.getInstance().getUser() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        main_radio = findViewById(R.id.main_radio);
        main_confession_radio = findViewById(R.id.main_confession_radio);
        balloonFragment = BalloonFragment.Companion.newInstance();
        communityFragment = new CommunityFragment();
        heartFragment = HeartFragment.Companion.newInstance();
        likeFragment = LikeFragment.Companion.newInstance();
        chatFragment = PrivateChatFragment.Companion.newInstance();
        loveFragment = HinddenLoveFragment.Companion.newInstance();
        mineFragment = new MineFragment();
        // The home fragment is shown directly, before the listeners are attached, so this first
        // display does not pass through onCheckedChanged.
        showFragment(balloonFragment);
        main_radio.setOnCheckedChangeListener(this);
        main_confession_radio.setOnCheckedChangeListener(this);
        // The "call" and "live" extras are independent, so one launch can open both screens on top
        // of this one.
        if (getIntent().getBooleanExtra("call", false)) startActivity(new Intent(this, NewCallActivity.class));
        if (getIntent().getBooleanExtra("live", false)) startActivity(new Intent(this, LiveActivity.class));
        // Each presenter is attached before its first request, so its callback finds this view.
        signInPresenter.attachView(this);
        signInPresenter.checkSignInStateAndTake();
        confessionPresenter.attachView(this);
        confessionPresenter.loadNotReadMsg();
        // A missing "isFirst" flag reads as false, so the guide dialog request and GuideActivity
        // both start on that launch.
        if (!SharedPreferencesUtil.getInstance().getBooleanValue("isFirst", false)) {
            signInPresenter.loadNewUserGuide();
            startActivity(new Intent(this, GuideActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpConfessioinEvent(JumpConfessioinEvent event) {
        // Checking the button fires onCheckedChanged, which refreshes the unread count and shows
        // the confession sub-tab that is already selected.
        main_radio.check(R.id.main_radio_confession);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpToBlowBalloonEvent(JumpToBlowBalloonEvent event) {
        BlowBalloonActivity.Companion.start(this);
    }

    @Override
    public void onSignInSuccess(SignInBean bean) {
        // Any value other than 1 means no dialog, and the sign-in result is otherwise ignored
        // here.
        if (bean.isShow() != 1) return;
        NewSignInDialog dialog = new NewSignInDialog();
        dialog.setListener(type -> {
            // Only type 0 leads to the home tab and a balloon call; every other type opens the
            // heart tab.
            if (type != 0) {
                main_radio.check(R.id.main_radio_heart);
                return;
            }
            main_radio.check(R.id.main_radio_home);
            ((BalloonFragment) balloonFragment).openBalloonCall();
        });
        dialog.showSignInDialog(getSupportFragmentManager(), "signIn", bean);
    }

    @Override
    public void onGuideListSuccess(List<? extends JobBean> list) {
        // An empty list shows no guide dialog.
        if (list.isEmpty()) return;
        GuideUserDialog dialog = new GuideUserDialog();
        dialog.setListener(new GuideUserDialog.OnSelectBtnListener() {
            @Override
            public void onClickAction() {
                // The action button leads to the heartbeat tab.
                main_radio.check(R.id.main_radio_heart);
            }

            @Override
            public void onClickToSetting() {
                // The settings button moves to the mine tab and then opens profile editing in that
                // fragment.
                main_radio.check(R.id.main_radio_mine);
                ((MineFragment) mineFragment).editProfile();
            }
        });
        dialog.showSignInDialog(getSupportFragmentManager(), "guide", list);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Visibility follows main_radio whichever group fired. A change inside the confession
        // group keeps the sub-tabs visible because main_radio is still on confession; any other
        // main tab hides them.
        main_confession_radio.setVisibility(main_radio.getCheckedRadioButtonId() == R.id.main_radio_confession ? android.view.View.VISIBLE : android.view.View.GONE);
        switch (checkedId) {
            case R.id.main_radio_home:
                showFragment(balloonFragment);
                break;
            case R.id.main_radio_community:
                showFragment(communityFragment);
                break;
            case R.id.main_radio_heart:
                showFragment(heartFragment);
                break;
            case R.id.main_radio_confession:
                confessionPresenter.loadNotReadMsg();
                // Re-enters with the sub-group's checked id, so the confession tab reopens the
                // last chosen sub-tab. If no sub-tab is checked the id is -1, no case matches and
                // the previous fragment stays visible.
                onCheckedChanged(main_confession_radio, main_confession_radio.getCheckedRadioButtonId());
                break;
            case R.id.main_confession_like:
                showFragment(likeFragment);
                break;
            case R.id.main_confession_chat:
                showFragment(chatFragment);
                break;
            case R.id.main_confession_love:
                showFragment(loveFragment);
                break;
            case R.id.main_radio_mine:
                showFragment(mineFragment);
                break;
        }
    }

    /** Hides the current tab's fragment and shows the target, adding it the first time. */
    private void showFragment(Fragment fragment) {
        // Picking the tab that is already showing commits no transaction.
        if (currentFragment == fragment) return;
        // The old fragment is hidden before currentFragment is reassigned, because the reference
        // is lost afterwards.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().hide(currentFragment);
        currentFragment = fragment;
        // The isAdded check means a fragment is added once and is only shown or hidden after that.
        if (!fragment.isAdded()) transaction.add(R.id.main_frame, fragment);
        transaction.show(fragment).commit();
    }

    /** The unread letters, on the confession tab. */
    @Override
    public void loadNotReadMsgSuccess(String number) {
        ((RadioButton) findViewById(R.id.main_radio_confession)).setText("0".equals(number) ? "告白" : "告白(" + number + ")");
    }

    // the confession lists themselves are the tab's fragments'
    @Override
    public void loadLikeGiftListSuccess(List<GiftBoxDetailBean> list) {
    }

    @Override
    public void onHinddenLoveListSuccess(int type, List<HinddenLoveItem> list) {
    }

    @Override
    public void onDeleteChatSuccess(String targetToken, int type) {
    }

    @Override
    public void onPrivateChatListSuccess(List<PrivateChatListBean> list) {
    }

    @Override
    public void onReceiveBalloonSuccess(int type) {
    }

    @Override
    public void onLikeListSuccess(List<? extends ConfessionLikeBean> list) {
    }

    /**
     * A peer's message outside a call (posted by CallManager). The callInfo that the waiting side of a balloon call
     * (callType 1) sends is offered here; taking it grabs the balloon as the balloon square does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceEvent(VoiceEvent event) {
        CallAccountBean call;
        try {
            // Gson throws JsonSyntaxException, a RuntimeException, for text that is not JSON of
            // this shape, so plain chat text ends here without a dialog.
            call = new Gson().fromJson(event.getRtmMessage().getText(), CallAccountBean.class);
        } catch (RuntimeException e) {
            return; // not a call (e.g. a chat line)
        }
        // A dialog is offered only for a callInfo message from a balloon call (callType 1) that
        // names a caller; a null result or any other type is dropped.
        if (call == null || call.getCallType() != 1 || !"callInfo".equals(call.getType()) || call.getFromUser() == null) return;
        // The caller and its voice channel are all that the balloon list needs in order to join.
        BalloonChannelBean channel = new BalloonChannelBean(call.getFromUser(), call.getVoiceChannel());
        BalloonCallDialog dialog = new BalloonCallDialog();
        dialog.show(getSupportFragmentManager(), "balloonCall", channel, new BalloonCallDialog.OnClickBtnListener() {
            @Override
            public void onClickCall() {
                dialog.dismissDialog();
                // The dialog is dismissed first, then the drift balloon list opens with that
                // channel.
                DriftBalloonListActivity.Companion.start(MainActivity.this, channel);
            }

            @Override
            public void onClickCancel() {
            }
        });
    }

    /** An incoming call (posted by CallManager): the callee's ringing screen for the call the caller sent along. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteInvitation(RemoteInvitation invitation) {
        // The invitation's content is parsed as-is and passed to the ringing screen.
        CallInviteActivity.start(this, new Gson().fromJson(invitation.getContent(), CallAccountBean.class));
    }
}
