/*
 * Handles a voice certification clip from end to end: recording it with MediaRecorder, adding it
 * to the audio MediaStore, playing it back, and submitting it. Submitting is a chain. getQNY
 * fetches an upload token, upload sends the file and builds a comma-separated key list, and
 * submitVoice posts that list with the mobile number and voice id. Each step starts only from the
 * previous step's success callback. Any step reached while no view is attached returns early or
 * skips its toast.
 */
package com.evtazo.evtazo.ui.public_presenter;

import android.content.ContentValues;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import com.google.gson.Gson;
import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.base.BaseObserver;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.bean.VoiceAppLogModel;
import com.evtazo.evtazo.listener.UploadListener;
import com.evtazo.evtazo.model.AccountModel;
import com.evtazo.evtazo.model.ResourcesModel;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.evtazo.evtazo.utils.MD5Utils;
import com.evtazo.evtazo.utils.ToolUtil;
import com.evtazo.evtazo.utils.UploadUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitCertificationPresenter extends RPresenter<SubmitCertificationContract.View> implements SubmitCertificationContract.Presenter<SubmitCertificationContract.View> {
    @Override
    public void start(MediaRecorder recorder_mine, String Message_Path, String mCalendar) {
        if (!isViewAttached()) {
            return;
        }
        // reset() returns a reused recorder to its initial state. The setters below must then run
        // in this order, source, format, encoder, then output file, before prepare() is allowed.
        recorder_mine.reset();//重置，准备录音
        recorder_mine.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);// 设置录音的来源:麦克风
        recorder_mine.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4); // 设置输出格式
        recorder_mine.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB); // 设置录音的编码格式
        // 8000 Hz is the sampling rate that AMR narrowband encodes.
        recorder_mine.setAudioSamplingRate(8000);

        File Message = new File(Message_Path);
        if (!Message.exists())
            Message.mkdirs();
        // Example: directory "/rec" with name "v1.m4a" gives "/rec/v1.m4a". mkdirs above ensures
        // the directory exists before prepare opens the file.
        recorder_mine.setOutputFile(Message_Path + '/' + mCalendar);// 设置输出文件的路径
        try {
            recorder_mine.prepare();//准备就绪
            recorder_mine.start();
        } catch (IOException e) {
            e.printStackTrace();
            getView().showToast("录音失败，请稍后再试");
        }
    }

    @Override
    public void stop(String filePath) {
        if (!isViewAttached()) {
            return;
        }
        // Registers the file in the shared audio MediaStore under its name and current size. The
        // argument must be the full file path; the path itself is not stored, as the platform
        // refuses an app-set _data.
        File file = new File(filePath);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp4");
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        getView().getContext().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public void play(MediaPlayer player, String filename) {
        if (!isViewAttached()) {
            return;
        }
        // Resetting first lets the same player be reused for repeated playback of different files.
        player.reset();//重置，准备播放录音
        Uri uri = Uri.parse(filename);

        try {
            player.setDataSource(getView().getContext(), uri);//指定音频文件的路径
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置音频流类型
            player.prepare();//音频播放进入准备状态
            player.start();//开始播放
        } catch (Exception e) {
            e.printStackTrace();
            getView().showToast("播放失败，请稍后再试");
        }
    }

    @Override
    public void submit(String mobile, String name, int id, String audioPath, int audioSecond) {
        // Status "1001" marks success here and in submitVoice. The token in bean.getData() is
        // passed along as qny for every upload.
        addDisposable(ResourcesModel.getQNY(), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if ("1001".equals(bean.getStatus())) {
                    // A fresh mutable list is needed because upload removes entries as it consumes
                    // them.
                    List<String> urls = new ArrayList<>();
                    urls.add(audioPath);
                    upload(mobile, name, id, urls, audioSecond, bean.getData(), new StringBuilder());
                } else {
                    if (getView() != null) {
                        getView().showToast("动态发布失败，请稍后再试");
                    }
                }
            }
        });
    }

    /**
     * Works through urls one file at a time by recursion. Empty entries and files that do not
     * exist are dropped without uploading. Each successful upload appends its key and a comma,
     * then recurses on the rest. When the list is empty, the trailing comma is cut off. For keys
     * k1 and k2, "k1,k2," becomes "k1,k2".
     */
    private void upload(String mobile, String name, int id, List<String> urls, int audioSecond, String qny, StringBuilder builder) {
        if (ToolUtil.listIsNull(urls)) {
            // An empty builder means nothing was uploaded, so no submission is made.
            if (builder.length() > 1) {
                submitVoice(mobile, name, id, builder.deleteCharAt(builder.length() - 1).toString(), audioSecond);
            }
            return;
        }

        if (ToolUtil.StringIsNull(urls.get(0))) {
            urls.remove(0);
            upload(mobile, name, id, urls, audioSecond, qny, builder);
            return;
        }

        File file = new File(urls.get(0));
        if (!file.exists()) {
            urls.remove(0);
            upload(mobile, name, id, urls, audioSecond, qny, builder);
            return;
        }

        // The key is an MD5 of user id, second-resolution timestamp and file name, so uploads of
        // the same file at different seconds get different keys.
        String filePath = MD5Utils.encode(UserInfoHelper.getInstance().getUser().getUserid() + "/"
                + ((CharSequence) DateFormat.format("yyyy-MM-dd-kk-mm-ss", System.currentTimeMillis())).toString() + "/" + file.getName());

        UploadUtil.uploadFile(file, filePath, qny, new UploadListener() {
            @Override
            public void complete() {
                Log.i("AAA", "complete: 上传成功:" + filePath);
                builder.append(filePath).append(",");
                urls.remove(0);
                // The next upload starts only from this callback, so files upload one after
                // another, never in parallel.
                upload(mobile, name, id, urls, audioSecond, qny, builder);
            }

            @Override
            public void error() {
                // After an error the chain stops: the remaining files are not tried and
                // submitVoice is never reached.
                if (isViewAttached())
                    getView().showToast("动态发布失败，请稍后再试");
            }
        });
    }


    /**
     * 声音认证
     */
    public void submitVoice(String mobile, String name,int id , String audiopath2, int audioSecond) {

        // The whole model goes to the server as one JSON string in the "voiceAppLogModel" field.
        Map<String, String> map = new HashMap<>();
        VoiceAppLogModel model = new VoiceAppLogModel();
        model.setMobile(mobile);
        // Holds the comma-joined upload keys built by upload, not a display name.
        model.setVoicename(audiopath2);
        model.setVoice_id(id);
        map.put("voiceAppLogModel", new Gson().toJson(model));

        addDisposable(AccountModel.submit(map), new BaseObserver<BaseBean>(getView()) {
            @Override
            public void onSuccess(BaseBean bean) {
                if (!isViewAttached()) {
                    return;
                }
                if ("1001".equals(bean.getStatus())) {
                    // submitSuccess runs before the success toast, and only for status "1001".
                    // Every other status gets the failure toast.
                    getView().submitSuccess();
                    getView().showToast("声音认证成功");
                } else {
                    getView().showToast("声音认证失败，请稍后再试");
                }
            }
        });

    }

}
