/*
 * Lists music tracks in a RecyclerView in a mode set by the "type" argument. Type 0 shows local
 * tracks passed in the arguments. Types 1 and 2 load pages from the presenter and download tracks
 * that are not yet downloaded, showing a spinning icon while a download runs. A tap either posts a
 * start, pause or resume event over EventBus, or starts a download. A finished download posts
 * live_music_update, which this fragment's own onEvent handles to mark the row downloaded.
 * Playback changes arrive as live_music_update_view events and become handler messages that
 * refresh rows. musicBeans backs the adapter, and pageNum, isLoadMore, loadMoreEnd and isGetData
 * coordinate paging.
 */
package com.evtazo.evtazo.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtazo.evtazo.adapter.MusicAdapter;
import com.evtazo.evtazo.base.BaseFragment;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.bean.EventBean;
import com.evtazo.evtazo.bean.MusicBean;
import com.evtazo.evtazo.config.Constant;
import com.evtazo.evtazo.contract.MusicChildContract;
import com.evtazo.evtazo.listener.DownloadListener;
import com.evtazo.evtazo.manager.DownloadManager;
import com.evtazo.evtazo.presenter.MusicChildPresenter;
import com.evtazo.evtazo.utils.CallDataUtil;
import com.evtazo.evtazo.utils.ToolUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.solsazo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicFragment extends BaseFragment implements MusicChildContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, DownloadListener {
    @BindView(R.id.music_recycler)
    RecyclerView music_recycler;
    private MusicAdapter musicAdapter;
    private MusicChildPresenter presenter;
    private List<MusicBean> musicBeans;//列表数据
    private List<String> musicNames;//已下载的音乐
    //加载动画
    private RotateAnimation loadAnimation;
    //正在下载的音乐及其位置
    private Map<MusicBean, Integer> downloadMap;
    private DownloadManager downloadManager;
    private List<MusicBean> localMusicBeans;//本地音乐


    /**
     * -1 means no row; the handler sets it from the adapter's play position.
     */
    private int currentIndex = -1;
    private boolean isLoadMore;//是否正在加载更多
    private int pageNum = 1;
    private String searchContent = "";//搜索条件
    private int type;//0:本地 1：在线
    /**
     * Set once a non-empty page arrives, so getData does not fetch again each time the fragment
     * becomes visible; cleared when a further page is requested.
     */
    private boolean isGetData;
    /**
     * Set when a page after the first comes back empty; complete() then ends load-more for good.
     * search resets it.
     */
    private boolean loadMoreEnd;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music;
    }

    @Override
    public void init() {
        musicBeans = new ArrayList<>();
        musicNames = new ArrayList<>();
        localMusicBeans = new ArrayList<>();
        downloadMap = new HashMap<>();
        // getArguments must be non-null here, or this line throws NullPointerException.
        type = getArguments().getInt("type");
        musicNames = (List<String>) getArguments().getSerializable("musicNames");
        localMusicBeans = (List<MusicBean>) getArguments().getSerializable("musicBeans");
        downloadManager = new DownloadManager(this);
        // Registered for each created view and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        presenter = new MusicChildPresenter();
        presenter.attachView(this);
        // Spins about the view's centre, one full turn every 1000 ms at constant speed, with no
        // end. A single instance is shared by every row that is downloading.
        loadAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        loadAnimation.setDuration(1000);
        loadAnimation.setRepeatCount(Animation.INFINITE);
        loadAnimation.setInterpolator(new LinearInterpolator());
        // Only type 0 starts from the passed local tracks; the other types start empty and fill
        // from the presenter.
        if (type == 0 && !ToolUtil.listIsNull(localMusicBeans)) {
            musicBeans.addAll(localMusicBeans);
        }
        musicAdapter = new MusicAdapter(R.layout.item_music, musicBeans, type);
        musicAdapter.setMusicNames(musicNames, -1);
        music_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        music_recycler.setAdapter(musicAdapter);
        // Load-more applies only to the paged types; it is switched off when the first page does
        // not fill the screen.
        if (type == 1 || type == 2) {
            musicAdapter.setOnLoadMoreListener(this, music_recycler);
            musicAdapter.disableLoadMoreIfNotFullPage(music_recycler);
        }
        musicAdapter.setOnItemClickListener(this);
        musicAdapter.setOnItemChildClickListener(this);
        // Fetches only while visible; type 2 never fetches here and gets its rows through search.
        if (getUserVisibleHint() && type != 2) {
            getData();
        }
    }

    @Override
    public RPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void musicSuccess(List<MusicBean> list) {
        // An empty page 1 changes nothing. An empty later page marks the end: if page 3 is empty,
        // loadMoreEnd becomes true and complete() calls loadMoreEnd.
        if (!ToolUtil.listIsNull(list)) {
            isGetData = true;
            // For type 2 the first page replaces the rows; for the other types it is appended.
            if (type == 2 && pageNum == 1) {
                musicBeans.clear();
            }
            musicBeans.addAll(list);
            musicAdapter.setNewData(musicBeans);
        } else {
            if (pageNum != 1) loadMoreEnd = true;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // A tap anywhere on a row runs the same logic as a tap on its state icon, using that row's
        // icon view.
        itemClick(view.findViewById(R.id.item_music_state), i);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (view.getId() == R.id.item_music_state) {
            itemClick((ImageView) view, i);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // isGetData is cleared before the busy check so the delayed getData call is not blocked;
        // if a load is already running, the request is ignored.
        isGetData = false;
        if (isLoadMore) return;
        // After a 1000 ms delay, the load is marked as running, the page advances and the next
        // page is fetched.
        music_recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoadMore = true;
                pageNum++;
                getData();
            }
        }, 1000);
    }

    @Override
    public void complete() {
        super.complete();
        // The load-more footer is closed only when a load-more was running, either as ended or as
        // complete for further paging.
        if (isLoadMore) {
            if (loadMoreEnd) {
                musicAdapter.loadMoreEnd();
            } else {
                musicAdapter.loadMoreComplete();
            }
            isLoadMore = false;
        }
    }

    @Subscribe
    public void onEvent(EventBean eventBean) {
        switch (eventBean.getType()) {
            // Type 0 appends the new track to the list. The other types find rows whose
            // "author-name" key matches, such as "A-B" for author A and track B, and add the name
            // to musicNames so that row counts as downloaded.
            case "live_music_update":
                if (eventBean.getObject() instanceof MusicBean) {
                    MusicBean musicBean = (MusicBean) eventBean.getObject();
                    if (type == 0) {
                        if (!ToolUtil.ObjectIsNull(musicBean)) musicBeans.add(musicBean);
                        musicAdapter.setNewData(musicBeans);
                    } else {
                        String key = musicBean.getMusicAuthor() + "-" + musicBean.getMusicName();
                        for (int i = 0; i < musicBeans.size(); i++) {
                            if (key.equals(musicBeans.get(i).getMusicAuthor() + "-" + musicBeans.get(i).getMusicName())) {
                                musicNames.add(musicBean.getMusicName());
                                musicAdapter.setMusicNames(musicNames, i);
                            }
                        }
                    }
                }
                break;

            case "live_music_update_view":
                // Message 17 refreshes the previously playing row first; a message 18 then follows
                // for each row that matches the event's track.
                handler.sendEmptyMessage(17);
                if (!ToolUtil.ObjectIsNull(eventBean.getObject()) && eventBean.getObject() instanceof MusicBean) {
                    MusicBean musicBean = (MusicBean) eventBean.getObject();
                    String key = musicBean.getMusicAuthor() + "-" + musicBean.getMusicName();
                    if (!ToolUtil.ObjectIsNull(musicBean)) {
                        for (int i = 0; i < musicBeans.size(); i++) {
                            if (key.equals(musicBeans.get(i).getMusicAuthor() + "-" + musicBeans.get(i).getMusicName())) {
                                Message message = new Message();
                                message.what = 18;
                                message.obj = i;
                                handler.sendMessage(message);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void completed(BaseDownloadTask task) {
        // A finished task is matched by the file name "author-name.mp3", built the same way as in
        // itemClick. The local path is stored as the track's downloadLink, and live_music_update
        // is posted so onEvent marks the row downloaded.
        for (Map.Entry<MusicBean, Integer> entry : downloadMap.entrySet()) {
            MusicBean musicBean = entry.getKey();
            if ((musicBean.getMusicAuthor() + "-" + musicBean.getMusicName() + ".mp3").equals(task.getFilename())) {
                musicBean.setDownloadLink(task.getPath());
                EventBus.getDefault().post(new EventBean("live_music_update", musicBean));
            }
            if (loadAnimation != null) {
                loadAnimation.cancel();
            }
        }
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        // Stops the spinner and drops the download tag on the failed row so it can be tapped again.
        for (Map.Entry<MusicBean, Integer> entry : downloadMap.entrySet()) {
            MusicBean musicBean = entry.getKey();
            if ((musicBean.getMusicAuthor() + "-" + musicBean.getMusicName() + ".mp3").equals(task.getFilename())) {
                // The position saved in downloadMap locates the row's icon, which is null when
                // that row is not on screen.
                View stateView = musicAdapter.getViewByPosition(music_recycler, entry.getValue(), R.id.item_music_state);
                if (stateView != null) {
                    stateView.clearAnimation();
                    stateView.setTag(null);
                }
                musicAdapter.notifyItemChanged(entry.getValue());
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Data is fetched when the fragment becomes visible; isGetData keeps this to one fetch
        // once data has loaded.
        if (isVisibleToUser && isVisible() && type != 2) {
            getData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void search(String content) {
        // A new search restarts at page 1 and drops the current rows from the list and the
        // adapter.
        pageNum = 1;
        loadMoreEnd = false;
        searchContent = content;
        musicBeans.clear();
        musicAdapter.setNewData(musicBeans);
        presenter.getMusic(searchContent, pageNum);
    }

    /**
     * Empties the rows but leaves pageNum, searchContent and the paging flags as they are.
     */
    public void clean() {
        musicBeans.clear();
        musicAdapter.setNewData(musicBeans);
    }


    private void getData() {
        if (isGetData) return;
        if (type == 1 || type == 2) {
            presenter.getMusic(searchContent, pageNum);
        }
    }

    private void itemClick(ImageView imageView, int position) {
        // A track counts as downloaded when its name alone is in musicNames.
        if (type == 1 || type == 2) {//在线音乐
            if (musicNames.contains(musicBeans.get(position).getMusicName())) {//已下载
                play(position);
            } else {//未下载
                // The tag "download" plus the position, such as "download4" for row 4, marks a
                // download in progress, so another tap on that row is ignored.
                if (!ToolUtil.ObjectIsNull(imageView.getTag()) && ("download" + position).equals(String.valueOf(imageView.getTag()))) {
                    return;
                }
                imageView.setImageResource(R.mipmap.bg_loading_music);
                imageView.setAnimation(loadAnimation);
                loadAnimation.start();
                imageView.setTag("download" + position);
                String fileName = musicBeans.get(position).getMusicAuthor() + "-" + musicBeans.get(position).getMusicName() + ".mp3";
                // The position is kept so that error() can find the row's icon view.
                downloadMap.put(musicBeans.get(position), position);
                downloadManager.download(musicBeans.get(position).getDownloadLink(), Constant.MUSIC_PATH, fileName);//下载音乐
            }
        } else {
            play(position);
        }
    }

    private void play(int position) {
        // The tapped track and the current track are compared by "author-name". If they differ, or
        // no track is current, a start event is posted; if they are the same, pause is posted
        // while playing and resume is posted otherwise.
        if (!ToolUtil.ObjectIsNull(CallDataUtil.getInstance().getMusic())) {
            String key = CallDataUtil.getInstance().getMusic().getMusicAuthor() + "-" + CallDataUtil.getInstance().getMusic().getMusicName();
            if (!(musicBeans.get(position).getMusicAuthor() + "-" + musicBeans.get(position).getMusicName()).equals(key)) {
                EventBus.getDefault().post(new EventBean("live_music_start", musicBeans.get(position)));
            } else {
                if (CallDataUtil.getInstance().isPlay()) {
                    EventBus.getDefault().post(new EventBean("live_music_pause", musicBeans.get(position)));
                } else {
                    EventBus.getDefault().post(new EventBean("live_music_resume", musicBeans.get(position)));
                }
            }
        } else {
            EventBus.getDefault().post(new EventBean("live_music_start", musicBeans.get(position)));
        }
    }

    /**
     * Created without a Looper, so it handles messages on the thread that builds the fragment, in
     * the order they were sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                currentIndex = musicAdapter.getPlayPosition();
                //将上一次的播放状态恢复
                if (currentIndex != -1) {
                    musicAdapter.notifyItemChanged(currentIndex);
                }
            } else if (msg.what == 18) {
                int index = (int) msg.obj;
                //找到点的位置更新状态
                if (index >= 0) {
                    musicAdapter.notifyItemChanged(index);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending messages are dropped so the handler does not refresh the adapter after the view
        // is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
