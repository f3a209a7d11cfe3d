/*
 * Lets the user compose and send a drift bottle from a dialog with two tabs, where curType 22 is
 * chosen by tv_wish and 23 by tv_universe. The user picks a category tag from a grid, a gift from
 * SelectGiftActivity, and either typed text or a recorded voice clip, and the result goes to
 * DriftBottlePresenter. Recording and playback form a small state machine in currentPlayState. The
 * play button drives it, initPlayLayoutByState sets each new state, and background counting
 * threads poll that state to update the timer and to know when to exit. Tag lists arrive
 * asynchronously and are cached per tab, and the gift comes back through onActivityResult.
 * startSendBottle checks everything in a fixed order before sending.
 */
package com.evtazo.evtazo.ui.balloon_page.drift_bottle.dialog;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eryuyin.lovers.R;
import com.evtazo.evtazo.base.BaseDialog;
import com.evtazo.evtazo.bean.DriftBottleEntity;
import com.evtazo.evtazo.bean.JobBean;
import com.evtazo.evtazo.bean.SendGiftEntity;
import com.evtazo.evtazo.config.Constant;
import com.evtazo.evtazo.ui.balloon_page.drift_bottle.DriftBottleContract;
import com.evtazo.evtazo.ui.balloon_page.drift_bottle.DriftBottlePresenter;
import com.evtazo.evtazo.ui.common.gift.SelectGiftActivity;
import com.evtazo.evtazo.ui.public_presenter.SubmitCertificationContract;
import com.evtazo.evtazo.ui.public_presenter.SubmitCertificationPresenter;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.evtazo.evtazo.utils.FileUtil;
import com.evtazo.evtazo.view.MaxRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ReleaseBottleDialog extends BaseDialog implements DriftBottleContract.View, SubmitCertificationContract.View
{
    @BindView(R.id.et_inputContent)
    EditText etInputContent;
    @BindView(R.id.img_turnSound)
    ImageView img_turnSound;
    @BindView(R.id.img_turnText)
    ImageView img_turnText;
    @BindView(R.id.ll_textInput)
    LinearLayout ll_textInput;
    @BindView(R.id.rl_soundRecodLayout)
    RelativeLayout rl_soundRecodLayout;
    @BindView(R.id.img_play)
    ImageView img_play;
    @BindView(R.id.tv_btnTitle)
    TextView tv_btnTitle;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.ll_cancelSound)
    LinearLayout ll_cancelSound;
    @BindView(R.id.tv_giftName)
    TextView tv_giftName;
    @BindView(R.id.tv_recordCount)
    TextView tv_recordCount;
    @BindView(com.solsazo.R.id.tv_giftTitle)
    TextView tv_giftTitle;
    @BindView(com.solsazo.R.id.tv_entryHint)
    TextView tv_entryHint;
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    @BindView(com.solsazo.R.id.rl_wishTypes)
    MaxRecyclerView rlWishTypes;
    @BindView(com.solsazo.R.id.ll_selectGift)
    LinearLayout ll_selectGift;
    @BindView(com.solsazo.R.id.ll_recordAndPlay)
    LinearLayout ll_recordAndPlay;
    @BindView(com.solsazo.R.id.tv_wish)
    TextView tvWish;
    @BindView(com.solsazo.R.id.tv_universe)
    TextView tvUniverse;
    @BindView(com.solsazo.R.id.tv_sendRemainCount)
    TextView tv_sendRemainCount;


    /**
     * Starts on the tv_wish tab; the only other value set is 23, and every branch treats anything
     * other than 22 as the universe tab.
     */
    private int curType = 22;
    // 输入内容的类型 0 文字  1语音
    private int inputType = 0;
    // 0 未录制  1 录制中  2 录制完成/播放完成  3 播放中
    private int currentPlayState = 0;

    /**
     * Drives the MediaRecorder and MediaPlayer passed to it for starting, stopping and playing the
     * clip at audioPath.
     */
    private SubmitCertificationPresenter soundPresenter;
    /**
     * Created lazily on the first recording tap and released and set to null whenever a recording
     * stops, so each new recording gets a fresh instance.
     */
    private MediaRecorder mRecorder;
    private MediaPlayer mediaPlayer;
    private DriftBottlePresenter presenter;
    /**
     * Seconds counted by the record thread; it is later sent as the clip length and used as the
     * denominator of the playback counter.
     */
    private int audioRecordTime = 0;
    private int playTime = 0;
    /**
     * Holds whichever counting thread was started last; recording and playback both reuse this
     * field, and the threads end by themselves once currentPlayState changes.
     */
    private Thread countThread;
    /**
     * An empty string means no recording exists; startSendBottle refuses voice sends while it is
     * empty.
     */
    private String audioPath = "";
    /**
     * Set only by onActivityResult and cleared on every tab switch, so a gift chosen on one tab is
     * never sent from the other.
     */
    private SendGiftEntity selectGift;
    private BottleSendTypeAdapter adapter;
    /**
     * Tag lists cached per tab by onloadBottleTypeListSuccess, so switching tabs reloads only a
     * list that is still null or empty.
     */
    private ArrayList<JobBean> wishList;
    private ArrayList<JobBean> universeList;

    public interface OnReleaseListener
    {
        void releaseSuccess();
    }

    /**
     * Never invoked in the code shown; setListener only stores it.
     */
    OnReleaseListener listener;

    @Override
    public int setStyle()
    {
        return 0;
    }

    public void setListener(OnReleaseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getLayoutId()
    {
        return com.solsazo.R.layout.dialog_release_bottle;
    }

    @Override
    public boolean isCancelable()
    {
        return true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        width(0.0, 1.0, 0, 80);
    }

    @Override
    public void onDestroyView()
    {
        // Ends the counting threads and frees the player and recorder.
        currentPlayState = 0;
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mRecorder != null)
        {
            mRecorder.release();
            mRecorder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void init()
    {

        // The presenter must be attached before the first request so the tag-list callback has a
        // view to report to.
        presenter = new DriftBottlePresenter();
        presenter.attachView(this);
        presenter.loadBottleTypeList(curType);
        // Only users whose vipstate is not 1 get the remaining-send count, which is displayed only
        // on the universe tab.
        if ((UserInfoHelper.getInstance().getUser()).getVipstate() != 1)
        {
            presenter.loadSendUniverseCount();
        }

        soundPresenter = new SubmitCertificationPresenter();
        soundPresenter.attachView(this);
        // Puts the record controls in the not-recorded state and sets currentPlayState to 0 before
        // any tap can arrive.
        initPlayLayoutByState(0);

        adapter = new BottleSendTypeAdapter();
        // Selection is single-choice: every item in the current tab's list is cleared, then the
        // tapped position is marked, and the whole list is pushed back to the adapter so the grid
        // redraws.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                if (curType == 22)
                {
                    // Taps that arrive before the list has loaded, or on an empty list, are
                    // ignored.
                    if (wishList == null || wishList.size() == 0)
                    {
                        return;
                    }
                    for (JobBean bean : wishList)
                    {
                        bean.setSelect(false);
                    }
                    wishList.get(position).setSelect(true);
                    adapter.setNewData(wishList);
                }
                else
                {
                    if (universeList == null || universeList.size() == 0)
                    {
                        return;
                    }
                    for (JobBean bean : universeList)
                    {
                        bean.setSelect(false);
                    }
                    universeList.get(position).setSelect(true);
                    adapter.setNewData(universeList);
                }


            }
        });

        // Tags are shown four per row.
        rlWishTypes.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rlWishTypes.setAdapter(adapter);

    }


    @OnClick({R.id.img_play, R.id.img_turnSound, R.id.img_turnText, com.solsazo.R.id.ll_selectGift, R.id.ll_cancelSound, R.id.tv_confirm, com.solsazo.R.id.tv_wish, com.solsazo.R.id.tv_universe})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.img_play:
                clickPlayBtn();
                break;
            case R.id.img_turnSound:
                // Switching between text and voice only swaps layouts and inputType; typed text
                // and any recording are kept, and startSendBottle reads just the one selected.
                inputType = 1;
                ll_textInput.setVisibility(View.GONE);
                rl_soundRecodLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.img_turnText:
                inputType = 0;
                ll_textInput.setVisibility(View.VISIBLE);
                rl_soundRecodLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_cancelSound:

                // Deletes the recorded file and clears audioPath, so a later send in voice mode is
                // refused until a new clip is recorded.
                FileUtil.delete(audioPath);
                audioPath = "";
                initPlayLayoutByState(0);
                break;
            case com.solsazo.R.id.ll_selectGift:
                // Request code 2008 is what onActivityResult matches; the picker is opened with 2
                // on the tv_wish tab and 3 otherwise.
                SelectGiftActivity.Companion.startActivityForResult(getActivity(), curType == 22 ? 2 : 3, 2008);
                break;
            case R.id.tv_confirm:
                startSendBottle();
                break;
            case com.solsazo.R.id.tv_wish:
                // The selected tab label gets the highlight color and size 24, and the other tab
                // gets the plain color and size 16; the universe case mirrors this.
                tvWish.setTextColor(0xFFFE629E);
                tvWish.setTextSize(24);
                tvUniverse.setTextColor(0xFF666666);
                tvUniverse.setTextSize(16);
                curType = 22;
                changePageShow();
                break;
            case com.solsazo.R.id.tv_universe:
                tvWish.setTextColor(0xFF666666);
                tvWish.setTextSize(16);
                tvUniverse.setTextColor(0xFFFE629E);
                tvUniverse.setTextSize(24);
                curType = 23;
                changePageShow();
                break;
        }

    }


    private void startSendBottle()
    {
        // Sending is allowed only with no recording or with a finished one (states 0 and 2), so
        // taps while recording or playing are silently ignored.
        if (currentPlayState != 0 && currentPlayState != 2)
        {
            return;
        }
        DriftBottleEntity entity = new DriftBottleEntity();

        if (curType == 22)
        {
            if (selectGift == null)
            {
                showToast("请选择许愿物");
                return;
            }
            // Type 0 is sent for the tv_wish tab and type 1 for the universe tab.
            entity.setType(0);
            //选择的心愿的标签
            for (JobBean bean : wishList == null ? new ArrayList<JobBean>() : wishList)
            {
                // Because the grid keeps at most one item selected, at most one tag is written
                // here; if none is selected the skill content stays empty and the tag check below
                // stops the send.
                if (bean.isSelect())
                {
                    entity.setSkillContent(bean.getTextTitle());
                }
            }
        }
        else
        {
            if (selectGift == null)
            {
                showToast("请选择召唤物");
                return;
            }
            entity.setType(1);
            for (JobBean bean : universeList == null ? new ArrayList<JobBean>() : universeList)
            {
                if (bean.isSelect())
                {
                    entity.setSkillContent(bean.getTextTitle());
                }
            }
        }
        // The checks run in this order: gift, then tag, then content, and only the first missing
        // item is reported.
        if (TextUtils.isEmpty(entity.getSkillContent()))
        {
            showToast("请选择分类标签哦");
            return;
        }
        entity.setGiftName(selectGift.getGiftName());
        entity.setAddress(selectGift.getAddress());
        entity.setNumber(selectGift.getNumber());

        entity.setContenttype(inputType);
        // For text, surrounding whitespace is trimmed and whitespace-only input counts as empty.
        if (inputType == 0)
        {
            String content = etInputContent.getText().toString().trim();
            if (TextUtils.isEmpty(content))
            {
                showToast("内容不可为空哦");
                return;
            }
            entity.setContent(content);
        }
        else
        {
            if (TextUtils.isEmpty(audioPath))
            {
                showToast("请先录制语音");
                return;
            }
            entity.setSoundLocalTemp(audioPath);
            // The length is the last value the record thread reached; for example, stopping while
            // the counter shows "7s" sends 7.
            entity.setSecond(audioRecordTime);
        }

        // The loading overlay stays visible until onSendDriftBottleSuccess runs.
        rl_loading.setVisibility(View.VISIBLE);
        presenter.sendDriftBottle(entity);
    }

    private void changePageShow()
    {
        // Any chosen gift is dropped, so the user must pick a new one after every tab switch, even
        // when switching back to the same tab.
        selectGift = null;
        if (curType == 22)
        {
            tv_giftName.setText("请选择许愿物");
            tv_entryHint.setText("许个小愿望，万一实现了呢？");
            etInputContent.setHint("说说你想实现的愿望吧…");
            tv_giftTitle.setText("许愿物");
            // Reuses the cached list when it has items and otherwise asks the presenter; the reply
            // fills the grid only if this tab is still current when it arrives.
            if (wishList == null || wishList.size() == 0)
            {
                presenter.loadBottleTypeList(curType);
            }
            else
            {
                adapter.setNewData(wishList);
            }
            // The remaining-send count is hidden on the tv_wish tab and shown on the universe tab
            // only for users whose vipstate is not 1.
            tv_sendRemainCount.setVisibility(View.GONE);
        }
        else
        {
            tv_giftName.setText("请选择召唤物");
            tv_entryHint.setText("我有小宇宙，可以召唤神兽！");
            etInputContent.setHint("说说你拥有的洪荒之力吧…");
            tv_giftTitle.setText("召唤物");
            if (universeList == null || universeList.size() == 0)
            {
                presenter.loadBottleTypeList(curType);
            }
            else
            {
                adapter.setNewData(universeList);
            }
            if ((UserInfoHelper.getInstance().getUser()).getVipstate() != 1)
            {
                tv_sendRemainCount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With EasyPermissions, annotating with request code 49 makes the library call this method
     * again once all requested permissions are granted, so a first tap that triggers the
     * permission prompt still starts recording afterwards.
     */
    @AfterPermissionGranted(49)
    public void clickPlayBtn()
    {
        if (EasyPermissions.hasPermissions(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE"))
        {
            playControll(currentPlayState);
        }
        else
        {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "为保证您的使用正常，请开启这些权限", 49, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE");
        }
    }


    public void onPermissionsGranted(int requestCode, List<String> perms)
    {

    }

    /**
     * The system settings screen is offered only when some permission is permanently denied, since
     * the normal prompt can no longer be shown then.
     */
    public void onPermissionsDenied(int requestCode, List<String> perms)
    {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
        {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }


    /**
     * Advances the state machine from currentStatus: 0 starts recording, 1 stops it, and 2 plays
     * the clip. State 3 has no case, so taps during playback do nothing.
     */
    private void playControll(int currentStatus)
    {
        switch (currentStatus)
        {
            case 0:
                if (mRecorder == null)
                {
                    mRecorder = new MediaRecorder();
                }
                // Naming the file by the current time in milliseconds gives each recording its own
                // file under Constant.BASE_PATH.
                String fileName = System.currentTimeMillis() + ".amr";
                audioPath = Constant.BASE_PATH + "/" + fileName;
                soundPresenter.start(mRecorder, Constant.BASE_PATH, fileName);
                initPlayLayoutByState(1);
                startRecordThread();
                break;
            case 1:
                if (mRecorder != null)
                {
                    // MediaRecorder.stop throws RuntimeException when no valid audio was captured,
                    // for example on a tap right after starting.
                    try
                    {
                        mRecorder.stop();
                    } catch (RuntimeException e)
                    {
                        // Stopped before any audio was captured, so there is no recording.
                        mRecorder.release();
                        mRecorder = null;
                        FileUtil.delete(audioPath);
                        audioPath = "";
                        initPlayLayoutByState(0);
                        break;
                    }
                    mRecorder.release();
                    mRecorder = null;
                }
                // Runs only after a successful stop or when no recorder exists, and moves the
                // state to 2 so the clip can be played or sent.
                soundPresenter.stop(audioPath);
                initPlayLayoutByState(2);
                break;
            case 2:
                // The player is reused across plays; the completion listener is set again on each
                // play and returns the layout to state 2, which also ends the play thread's loop.
                if (mediaPlayer == null)
                {
                    mediaPlayer = new MediaPlayer();
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer)
                    {
                        Log.i("AAA", "mediaPlayer 播放完成");
                        initPlayLayoutByState(2);
                    }
                });
                soundPresenter.play(mediaPlayer, audioPath);
                initPlayLayoutByState(3);
                startPlayThread();
                break;

        }
    }

    /**
     * This is the only method that writes currentPlayState, so both counting threads stop on their
     * next loop check after any call that leaves their state.
     */
    private void initPlayLayoutByState(int currentStatus)
    {
        currentPlayState = currentStatus;
        switch (currentStatus)
        {
            case 0:
                //未录制
                tv_btnTitle.setText("点击录制");
                ll_cancelSound.setVisibility(View.GONE);
                tv_recordCount.setVisibility(View.GONE);
                break;
            case 1:
                tv_btnTitle.setText("录制中");
                ll_cancelSound.setVisibility(View.GONE);
                tv_recordCount.setVisibility(View.VISIBLE);
                break;
            // During playback the button title is cleared and the counter shows progress; the
            // cancel option appears only in state 2.
            case 3:
                tv_btnTitle.setText("");
                ll_cancelSound.setVisibility(View.GONE);
                tv_recordCount.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_btnTitle.setText("点击试听");
                ll_cancelSound.setVisibility(View.VISIBLE);
                tv_recordCount.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public void onloadBottleListSuccess(ArrayList<DriftBottleEntity> list)
    {
    }

    @Override
    public void onloadBottleTypeListSuccess(int type, ArrayList<JobBean> list)
    {
        // Lists are cached by the type they were requested for, and the result is shown in the
        // grid only if its tab is current.
        if (type == 22)
        {
            wishList = list;
        }
        else
        {
            universeList = list;
        }
        // The grid is filled only with the current tab's list.
        if (type == curType)
        {
            adapter.setNewData(list);
        }
    }

    @Override
    public void onSendDriftBottleSuccess(boolean result)
    {
        // A true result only hides the loading overlay and leaves the dialog open; false opens
        // SendBottleSuccessDialog and dismisses this dialog.
        if (result)
        {
            rl_loading.setVisibility(View.GONE);
        }
        else
        {
            SendBottleSuccessDialog.Companion.start(getActivity());
            dismissDialog();
        }
    }




    @Override
    public void acceptBottleSuccess(DriftBottleEntity entity)
    {
    }

    @Override
    public void gradeBottleSuccess()
    {
    }

    private void startRecordThread()
    {
        // Starts at -1 so the first pass shows "0s". The cap is checked before each increment, so
        // "60s" is shown and then, about a second later, recording is stopped on the UI thread,
        // giving roughly 61 seconds in all.
        audioRecordTime = -1;
        countThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Exits the loop on its own once the state leaves 1, for example when the user
                // stops recording by tapping.
                while (currentPlayState == 1)
                {
                    // A null view means the bound views are gone, so the thread exits instead of
                    // posting updates.
                    if (tv_recordCount == null)
                    {
                        return;
                    }
                    {
                        if (audioRecordTime >= 60)
                        {
                            // The recorder stop, the layout change and the presenter stop are all
                            // posted to the UI thread, skipped if recording already ended.
                            getActivity().runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // The stop was posted from a background thread, so the user
                                    // may have stopped recording before it ran; this check avoids
                                    // stopping a second time.
                                    if (currentPlayState != 1)
                                    {
                                        return;
                                    }
                                    if (mRecorder != null)
                                    {
                                        mRecorder.stop();
                                        mRecorder.release();
                                        mRecorder = null;
                                    }
                                    soundPresenter.stop(audioPath);
                                    initPlayLayoutByState(2);
                                    showToast("到达录制上限");
                                }
                            });
                            return;
                        }
                        audioRecordTime++;
                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Reads the field when the posted runnable runs, so the label can
                                // show a slightly newer count than the one just incremented.
                                tv_recordCount.setText(audioRecordTime + "s");
                            }
                        });
                        SystemClock.sleep(1000);
                    }
                }

            }
        });
        countThread.start();
    }

    /**
     * Playback progress is refreshed every 500 ms rather than every second, so the label follows
     * the player's actual position.
     */
    private void startPlayThread()
    {
        playTime = -1;
        countThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                while (currentPlayState == 3)
                {
                    if (tv_recordCount == null)
                    {
                        return;
                    }
                    // Exits once the player has been released, as in onDestroyView.
                    if (mediaPlayer == null)
                    {
                        return;
                    }
                    {
                        // playTime is only incremented; the label is built from the player's
                        // position instead.
                        playTime++;
                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (mediaPlayer == null || tv_recordCount == null)
                                {
                                    return;
                                }
                                // The position is rounded down to whole seconds plus one; for
                                // example, 2500 ms gives 3, and with a 10-second recording the
                                // label reads "3/10s".
                                int currentPlayPosition = mediaPlayer.getCurrentPosition()/1000+1;
                                tv_recordCount.setText(currentPlayPosition+ "/" + audioRecordTime + "s");
                            }
                        });
                        SystemClock.sleep(500);
                    }
                }

            }
        });
        countThread.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the 2008 request sent from the ll_selectGift click; a cancelled picker or a
        // missing intent leaves the previous choice unchanged.
        if (requestCode == 2008 && resultCode == Activity.RESULT_OK)
        {
            if (data == null)
            {
                return;
            }
            Serializable bean = data.getSerializableExtra("giftBean");
            if (bean != null)
            {
                selectGift = (SendGiftEntity) bean;
                // The gift label shows name and count; for example, a gift named Rose with number
                // 3 reads "Rose x 3".
                tv_giftName.setText(selectGift.getGiftName() + " x " + selectGift.getNumber());
            }
        }
    }

    @Override
    public void submitSuccess()
    {
    }

    @Override
    public void onloadSendUniverseCountSuccess(String countStr)
    {
        // Shows the server's count string as given, without parsing it.
        tv_sendRemainCount.setText("今天还可发送" + countStr + "次");
    }
}
