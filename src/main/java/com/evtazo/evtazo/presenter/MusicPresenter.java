/*
 * Presenter for local music and volume. It scans the music folder for mp3 files and reads or sets
 * the music stream volume through AudioManager. The scan runs on the calling thread, goes down
 * into subfolders, and builds a MusicBean from each file name, with the local path as the download
 * link. Volume is read and set in the stream's own steps, and setVolume converts a 0 to 100
 * percentage into those steps.
 */
package com.evtazo.evtazo.presenter;

import android.content.Context;
import android.media.AudioManager;

import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.bean.MusicBean;
import com.evtazo.evtazo.config.Constant;
import com.evtazo.evtazo.contract.MusicContract;
import com.evtazo.evtazo.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * describe: 音乐
 */

public class MusicPresenter extends RPresenter<MusicContract.View> implements MusicContract.Presenter<MusicContract.View> {

    @Override
    public void getLocalMusic() {
        if (!isViewAttached()) return;

        getLocalMusic(new File(Constant.MUSIC_PATH));
    }

    @Override
    public void getVolume() {
        if (!isViewAttached()) return;

        // Both values are in the stream's own volume steps, not percent.
        AudioManager audioManager = (AudioManager) getView().getContext().getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        getView().volumeSuccess(currentVolume,maxVolume);
    }

    @Override
    public void setVolume(int volume) {
        AudioManager audioManager = (AudioManager) getView().getContext().getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The percentage is scaled to stream steps and truncated. For example, with a maximum of
        // 15, an input of 50 gives 0.5 × 15 = 7.5, which becomes 7.
        float percentage = volume / 100f;
        int progress = (int) (percentage * maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_SHOW_UI);
    }

    private void getLocalMusic(File file){
        List<MusicBean> musicBeanList = new ArrayList<>();
        List<String> musicNames = new ArrayList<>();
        //获取该目录下所有文件和文件夹的名称
        Pattern pattern = Pattern.compile("([^\\.]*)\\.([^\\.]*)");
        String[] lists = file.list();
        // list() returns null when the path is missing or is not a directory. The loop is then
        // skipped, and the view gets empty lists.
        if (lists != null) {
            for (String tmp : lists) {
                File subFile = new File(file, tmp);
                //如果该file对象依然是目录，则递归获取下级文件/文件夹的信息
                if (subFile.isDirectory()) {
                    // A subfolder's files are not merged into this level's lists. The recursive
                    // call reports its own lists to the view before this level reports.
                    getLocalMusic(subFile);
                }else {
                    //获取该文件的文件名和文件扩展名
                    //使用正则表达式根据文件的命令格式获取文件的主体和扩展名
                    Matcher matcher = pattern.matcher(tmp);
                    //如果tmp满足正则表达式中的规则
                    if (matcher.matches()) {
                        String fileName = matcher.group(1);
                        String exName = matcher.group(2);
                        String filePath = subFile.getAbsolutePath();
                        //判断是否是mp3文件
                        if ("mp3".equals(FileUtil.getLowerCase(exName))){
                            MusicBean musicBean = new MusicBean();
                            musicBean.setDownloadLink(filePath);
                            // Expects "author-name"; without an author part the whole name is used
                            // with an empty author, and anything after a second "-" is dropped.
                            String[] split = fileName.split("-");
                            musicBean.setMusicAuthor(split.length > 1 ? split[0] : "");
                            musicBean.setMusicName(split.length > 1 ? split[1] : fileName);
                            musicBeanList.add(musicBean);
                            musicNames.add(musicBean.getMusicName());
                        }
                    }
                }
            }
        }
        // Checked again here because the view may have detached while the folder was being
        // scanned.
        if (isViewAttached()) {
            getView().musicSuccess(musicBeanList);
            getView().musicNamesSuccess(musicNames);
        }
    }

}
