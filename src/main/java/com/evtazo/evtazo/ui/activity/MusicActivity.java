/*
 * Runs the music screen: it loads local songs and the current volume through the presenter, shows
 * them in two tabbed list pages plus a search overlay, and controls playback by posting EventBus
 * events. Presenter callbacks fill the song and name lists that the fragments were given and set
 * the now-playing text. Button clicks and incoming EventBus events both route their view updates
 * through one Handler, keyed by message codes 17 to 20. Playback state is read from the
 * CallDataUtil singleton, the play mode is kept in SharedPreferences under "musicWay", and volume
 * is kept in step across the seek bar, the presenter and the mute icon.
 */
package com.evtazo.evtazo.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.evtazo.evtazo.adapter.PageFragmentAdapter;
import com.evtazo.evtazo.base.BaseActivity;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.bean.EventBean;
import com.evtazo.evtazo.bean.MusicBean;
import com.evtazo.evtazo.contract.MusicContract;
import com.evtazo.evtazo.presenter.MusicPresenter;
import com.evtazo.evtazo.ui.fragment.MusicFragment;
import com.evtazo.evtazo.ui.view.MaxFrameLayout;
import com.evtazo.evtazo.ui.view.PagerSlidingTabStrip;
import com.evtazo.evtazo.utils.CallDataUtil;
import com.evtazo.evtazo.utils.SharedPreferencesUtil;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicActivity extends BaseActivity implements MusicContract.View, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.music_title_relative)
    RelativeLayout music_title_relative;
    @BindView(R.id.music_back)
    ImageView music_back;
    @BindView(R.id.music_search)
    EditText music_search;
    @BindView(R.id.music_tab)
    PagerSlidingTabStrip music_tab;
    @BindView(R.id.music_viewpager)
    ViewPager music_viewpager;
    @BindView(R.id.music_name)
    TextView music_name;
    @BindView(R.id.music_author)
    TextView music_author;
    @BindView(R.id.music_play_way)
    ImageView music_play_way;
    @BindView(R.id.music_volume)
    ImageView music_volume;
    @BindView(R.id.music_seekbar)
    SeekBar music_seekbar;
    @BindView(R.id.music_play)
    ImageView music_play;
    @BindView(R.id.music_next)
    ImageView music_next;
    @BindView(R.id.music_search_frame)
    MaxFrameLayout music_search_frame;

    private MusicPresenter presenter;
    private PageFragmentAdapter pageAdapter;
    /**
     * Filled only by musicSuccess through addAll, so the list object put into the fragments'
     * arguments in initView stays the same one; onClick treats an empty list as nothing to play.
     */
    private List<MusicBean> musicBeans;  //保存获取到的歌曲
    /**
     * Filled by musicNamesSuccess in the same way, appending rather than replacing.
     */
    private List<String> musicNames;  //保存获取歌曲名称
    private MusicFragment musicFragment;
    /**
     * Starts as an empty MusicBean and is replaced by musicSuccess or by a message-17 update; it
     * is the song sent with "live_music_start" when nothing is playing yet.
     */
    private MusicBean musicBean;  //当前播放音乐
    /**
     * Message 17 shows the given MusicBean's name and author with the pause icon, 18 sets the play
     * icon, 19 the pause icon, and 20 redraws the volume icon from isMute as it stands when the
     * message runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {   //推送更新界面
                MusicBean music = (MusicBean) msg.obj;
                // A null bean leaves the display unchanged.
                if (!ToolUtil.ObjectIsNull(music)) {
                    musicBean = music;
                    music_name.setText(musicBean.getMusicName());
                    music_author.setText(musicBean.getMusicAuthor());
                    music_play.setImageResource(R.mipmap.icon_music_pause);
                }
            } else if (msg.what == 18) {   //暂停
                music_play.setImageResource(R.mipmap.icon_music_play);
            } else if (msg.what == 19) {   //播放
                music_play.setImageResource(R.mipmap.icon_music_pause);
            } else if (msg.what == 20) {   //是否静音
                music_volume.setImageResource(isMute ? R.mipmap.icon_music_mute : R.mipmap.icon_music_volume);
            }
        }
    };
    /**
     * Holds 0, 1 or 2, cycled by the play-mode button and restored from preferences in initView;
     * initView sets no icon for any other stored value.
     */
    private int playWay = 0;   //播放方式
    /**
     * True whenever the volume last set here was 0; read only when handler message 20 runs.
     */
    private boolean isMute;  //音量开启或者静音

    @Override
    public int getLayoutId() {
        return R.layout.activity_music;
    }

    @Override
    public void initView() {
        setStatusBar(music_title_relative);
        StatusBarUtil.setDarkMode(this);
        // The lists must exist before addFragment and addSearchFragment run, because those methods
        // put them into each fragment's arguments.
        musicBeans = new ArrayList<>();
        musicNames = new ArrayList<>();
        musicBean = new MusicBean();
        presenter = new MusicPresenter();
        presenter.attachView(this);
        // Results arrive later through the MusicContract.View callbacks further down.
        presenter.getLocalMusic();  //获取歌曲
        presenter.getVolume();
        addFragment();  //添加播放列表+热门歌曲
        addSearchFragment();   //添加搜索音乐列表

        music_tab.setTabClickListener(new PagerSlidingTabStrip.TabClickListener() {
            @Override
            public void clickListener(int position) {
                music_viewpager.setCurrentItem(position);
            }
        });

        music_seekbar.setOnSeekBarChangeListener(this);

        // The play button shows the pause icon while the singleton reports playing, and the play
        // icon otherwise.
        if (CallDataUtil.getInstance().isPlay()) {
            music_play.setImageResource(R.mipmap.icon_music_pause);
        } else {
            music_play.setImageResource(R.mipmap.icon_music_play);
        }

        playWay = SharedPreferencesUtil.getInstance().getIntValue("musicWay", 0);  //获取音乐列表播放方式
        if (playWay == 0) {
            music_play_way.setImageResource(R.mipmap.icon_music_cycle);
        } else if (playWay == 1) {
            music_play_way.setImageResource(R.mipmap.icon_music_single_cycle);
        } else if (playWay == 2) {
            music_play_way.setImageResource(R.mipmap.icon_music_random);
        }

        music_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text shows the search overlay and searches again on each change; clearing
                // the field hides the overlay and clears the results.
                if (s.length() > 0) {
                    ToolUtil.visibleView(music_search_frame);
                    musicFragment.search(s.toString());
                } else {
                    ToolUtil.goneView(music_search_frame);
                    musicFragment.clean();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public RPresenter getPresenter() {
        return presenter;
    }

    @OnClick({R.id.music_back, R.id.music_play, R.id.music_next, R.id.music_play_way, R.id.music_volume})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.music_back:
                finish();
                break;
            case R.id.music_play:
                // With an empty list nothing is posted and no icon changes.
                if (ToolUtil.listIsNull(musicBeans)) {
                    showToast("播放列表暂无音乐");
                    return;
                }
                // When the singleton holds no current song, playback starts from musicBean, the
                // song chosen by musicSuccess; otherwise the button toggles between pause and
                // resume according to the singleton's playing flag.
                if (ToolUtil.ObjectIsNull(CallDataUtil.getInstance().getMusic())) {  //没有播放就开始播放
                    EventBus.getDefault().post(new EventBean("live_music_start", musicBean));
                    handler.sendEmptyMessage(19);
                } else {  //已播放则切换播放暂停
                    if (CallDataUtil.getInstance().isPlay()) {
                        EventBus.getDefault().post(new EventBean("live_music_pause", null));
                        handler.sendEmptyMessage(18);
                    } else {
                        EventBus.getDefault().post(new EventBean("live_music_resume", null));
                        handler.sendEmptyMessage(19);
                    }
                }
                break;
            case R.id.music_next:
                EventBus.getDefault().post(new EventBean("live_music_next", null));
                break;
            case R.id.music_play_way:
                // Cycles 0 to 1 to 2 and back to 0; any other value also resets to 0.
                if (playWay == 0) {
                    music_play_way.setImageResource(R.mipmap.icon_music_single_cycle);
                    playWay = 1;
                } else if (playWay == 1) {
                    music_play_way.setImageResource(R.mipmap.icon_music_random);
                    playWay = 2;
                } else {
                    music_play_way.setImageResource(R.mipmap.icon_music_cycle);
                    playWay = 0;
                }

                // Saved so initView restores the mode next time, then posted with the new mode
                // value.
                SharedPreferencesUtil.getInstance().putIntValue("musicWay", playWay);
                EventBus.getDefault().post(new EventBean("live_music_switch_mode", playWay));
                break;
            case R.id.music_volume:   //音量控制
                // Unmuting always sets 50. setProgress also fires onProgressChanged when the value
                // changes, which calls presenter.setVolume again and resends message 20.
                if (isMute) {
                    isMute = false;
                    presenter.setVolume(50);
                    music_seekbar.setProgress(50);
                } else {
                    isMute = true;
                    presenter.setVolume(0);
                    music_seekbar.setProgress(0);
                }
                handler.sendEmptyMessage(20);
                break;
        }
    }

    //加载搜索结果列表
    private void addSearchFragment() {
        musicFragment = new MusicFragment();
        Bundle bundle = new Bundle();
        // Type 2 marks the search list; the two tab pages use types 0 and 1.
        bundle.putInt("type", 2);
        bundle.putSerializable("musicBeans", (Serializable) musicBeans);
        bundle.putSerializable("musicNames", (Serializable) musicNames);
        musicFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Added into music_search_frame, which the search TextWatcher shows and hides.
        transaction.add(R.id.music_search_frame, musicFragment).show(musicFragment);
        transaction.commit();
    }

    //加载播放列表和热门歌曲
    private void addFragment() {
        List<Fragment> fragments = new ArrayList<>();
        // Type 0 is the play-list page and type 1 the popular-songs page, matching the title order
        // below.
        for (int i = 0; i < 2; i++) {
            MusicFragment fragment = new MusicFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putSerializable("musicBeans", (Serializable) musicBeans);
            bundle.putSerializable("musicNames", (Serializable) musicNames);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        List<String> titles = new ArrayList<>();
        titles.add("播放列表");
        titles.add("热门歌曲");

        pageAdapter = new PageFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        music_viewpager.setAdapter(pageAdapter);
        music_tab.setViewPager(music_viewpager);
        // A limit of 2 keeps both pages alive when switching tabs.
        music_viewpager.setOffscreenPageLimit(titles.size());
    }

    @Override
    public void musicSuccess(List<MusicBean> list) {
        // A null or empty result leaves the lists and display untouched.
        if (!ToolUtil.listIsNull(list)) {
            // Appends into the list already held by the fragments, then posts the whole list.
            musicBeans.addAll(list);
            EventBus.getDefault().post(new EventBean("live_music_get", musicBeans));
            // Prefers the song the singleton already holds if it has a name, so the screen shows
            // what is playing; otherwise it shows the first loaded song.
            if (!ToolUtil.ObjectIsNull(CallDataUtil.getInstance().getMusic()) && !ToolUtil.StringIsNull(CallDataUtil.getInstance().getMusic().getMusicName())) {
                musicBean = CallDataUtil.getInstance().getMusic();
                music_name.setText(musicBean.getMusicName());
                music_author.setText(musicBean.getMusicAuthor());
            } else {
                musicBean = list.get(0);
                music_name.setText(musicBean.getMusicName());
                music_author.setText(musicBean.getMusicAuthor());
            }
        }
    }

    @Override
    public void musicNamesSuccess(List<String> list) {
        if (!ToolUtil.listIsNull(list)) {
            musicNames.addAll(list);
        }
    }

    @Override
    public void volumeSuccess(int volume, int maxValue) {
        // Converts to a percentage from 0 to 100, truncating: volume 7 of max 15 gives 0.4667 *
        // 100 = 46.
        int number = (int) (((float) volume / (float) maxValue) * 100);
        if (number == 0) {
            isMute = true;
        } else {
            isMute = false;
        }
        handler.sendEmptyMessage(20);
        // This change also reaches onProgressChanged, which passes the same value back to
        // presenter.setVolume.
        music_seekbar.setProgress(number);
    }

    @Subscribe
    public void onEvent(EventBean bean) {
        switch (bean.getType()) {
            // Start and update events both become message 17 carrying the bean; an object that is
            // not a MusicBean is ignored.
            case "live_music_start":   //播放
                if (bean.getObject() instanceof MusicBean) {
                    MusicBean music = (MusicBean) bean.getObject();
                    if (!ToolUtil.ObjectIsNull(music)) {
                        Message message = new Message();
                        message.what = 17;
                        message.obj = music;
                        handler.sendMessage(message);
                    }
                }
                break;
            case "live_music_pause":
                handler.sendEmptyMessage(18);
                break;
            case "live_music_resume":
                handler.sendEmptyMessage(19);
                break;
            case "live_music_update_view":   //更新界面
                if (bean.getObject() instanceof MusicBean) {
                    MusicBean music = (MusicBean) bean.getObject();
                    if (!ToolUtil.ObjectIsNull(music)) {
                        Message message = new Message();
                        message.what = 17;
                        message.obj = music;
                        handler.sendMessage(message);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so none touch the views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and for programmatic setProgress alike, since fromUser is not
        // checked; progress 0 counts as mute.
        presenter.setVolume(progress);
        if (progress == 0) {
            isMute = true;
        } else {
            isMute = false;
        }
        handler.sendEmptyMessage(20);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
