/*
 * Checks a server for a newer version of the app and, when the reply asks for one, leads the user
 * through an update dialog, an APK download and the system installer. checkUpdate sends a request,
 * and its reply reaches mHandler as a CHECK_UPDATE message whose arg1 carries the update flag. The
 * dialog button calls showDownloadDialog, which builds the progress bar and then starts the
 * FileDownloader task. The download listener writes the shared fields progress, lastProgress and
 * isDownLoading, drives the progress UI, and triggers installApk through the handler. The fields
 * downLoadURL and version must be set by a successful check before any button can build the APK
 * path.
 */
package com.evtazo.evtazo.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.evtazo.evtazo.api.ApiRetrofit;
import com.evtazo.evtazo.api.ApiServer;
import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.base.BaseObserver;
import com.evtazo.evtazo.bean.UpdateBean;
import com.evtazo.evtazo.utils.MD5Utils;
import com.evtazo.evtazo.utils.NetWork;
import com.evtazo.evtazo.utils.PackageUtil;
import com.evtazo.evtazo.utils.ToastUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.solsazo.MainApplication;
import com.solsazo.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * One instance serves one Activity and keeps the check result and download state between calls, so
 * a check and the download it leads to must use the same instance.
 */
public class UpdateManager {
    /* 下载中 */
    private static final int DOWNLOAD = 1;

    /* 下载结束 */
    private static final int DOWNLOAD_FINISH = 2;

    /* 下载保存路径 */
    private String mSavePath;
    /* 记录进度条数量 */
    private int progress;

    /* 是否正在下载 */
    private boolean isDownLoading;

    /* 更新进度条 */
    private ProgressBar mProgress;
    private Dialog mDownloadDialog;
    private Context context;

    private String UUID = null;
    private String phoneType = null;
    /**
     * Holds the actype passed to checkUpdate. The handler reads it later, when the reply arrives,
     * to decide whether to toast that no update is needed.
     */
    private int updateType;

    private String downLoadURL;//下载地址
    /**
     * Server version code kept as text. Its MD5 is part of every APK file name, so it must be set
     * before any path is built.
     */
    private String version;
    /**
     * Cache for getInstallIntent; once built, later calls return the same intent.
     */
    private Intent installIntent;
    private Activity activity;

    private String loginName;

    /**
     * installApk exits the whole application after starting the installer when this equals 1.
     */
    private int actype;
    /**
     * Percentage from the previous progress callback. setProgressUI skips work when the new
     * percentage equals it.
     */
    private int lastProgress;
    /**
     * When this is 1 (with actype 0), the user is told that the app is already current.
     */
    private int isshowtotast;

    private ApiServer apiServer;

    /**
     * The Activity is used both as the context for resources and as the host that starts the
     * settings screens.
     */
    public UpdateManager(Activity context) {
        this.context = context;
        this.activity = context;
        apiServer = ApiRetrofit.getInstance().getApiService();
        // mSavePath is set only when external storage is mounted; otherwise it stays null.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // For example, for package a.b the folder is <external root>/a.b/apk.
            mSavePath = Environment.getExternalStorageDirectory().toString()
                    + "/" + context.getApplicationContext().getPackageName() + "/apk";
        }
    }

    /**
     * 检查软件更新
     */
    public void checkUpdate(int actype, int isshowtotast) {
        this.updateType = actype;
        this.isshowtotast = isshowtotast;
        // Called before the static isConnectInternet check. When the device is offline the method
        // returns with no message at all.
        NetWork.getInstance(context.getApplicationContext());
        if (NetWork.isConnectInternet()) {
            new PasrseThread().checkUpdate();
        }
    }

    /**
     * The task and its id are kept so the download dialog's buttons can clear this exact task and
     * its file path.
     */
    BaseDownloadTask singleTask;
    int singleTaskId;

    /**
     * Despite its name, no thread is created here. The request runs on RxJava's io scheduler, and
     * the reply is delivered on the main thread.
     */
    private class PasrseThread {
        public void checkUpdate() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("platform", "1");
            // Platform 1 and the installed versionCode let the server decide whether an update is
            // due.
            params.put("versionCode", PackageUtil.gettVersionCode());


            String url = "version/info";
            apiServer.baseRequest(url, (java.util.Map) params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new BaseObserver<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean response) {
                            // Only status 1001 fills the message from the UpdateBean JSON. Any
                            // other status becomes arg1 2, the no-update case, with msg.obj left
                            // null.
                            Message msg = mHandler.obtainMessage(CHECK_UPDATE);
                            if (response.getStatus().equals("1001")) {
                                Gson gson = new Gson();
                                UpdateBean model = gson.fromJson(response.getData(), UpdateBean.class);
                                downLoadURL = model.getDownload_link();//下载地址
                                msg.obj = model.getVersion_desc();//版本描述
                                msg.arg1 = model.getUpdate_flag();//升级类型
                                version = String.valueOf(model.getVersion_code());
                            } else {
                                msg.arg1 = 2;
                            }
                            mHandler.sendMessage(msg);
                        }
                    });
        }
    }

    /**
     * 发消息
     */
    private static final int CHECK_UPDATE = 0;
    /**
     * The Handler is bound to the looper of the thread that creates the manager. For CHECK_UPDATE,
     * arg1 0 opens an update-or-exit dialog, 1 opens an update-or-later dialog, and 2 means
     * nothing to install.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                /* 检查更新 */
                case CHECK_UPDATE:
                    switch (msg.arg1) {
                        case 0:
                            // While a download is running, a repeated check only toasts and does
                            // not stack a second dialog. This guard applies to flag 0 only.
                            if (isDownLoading) {
                                Toast.makeText(context, R.string.soft_update_doing,
                                        Toast.LENGTH_LONG).show();
                            } else {
                                showNoticeDialog(msg.arg1, msg.obj.toString());
                            }
                            break;
                        case 1:
                            showNoticeDialog(msg.arg1, msg.obj.toString());
                            break;
                        case 2:
                            //无需升级
                            if (updateType == 0 && isshowtotast == 1)
                                Toast.makeText(context, R.string.soft_update_no,
                                        Toast.LENGTH_LONG).show();
                            break;
                    }
                    break;
                case DOWNLOAD:
                    setProgressUI(msg.arg1);
                    break;
                // Sent by the listener's completed callback, so the install starts from the
                // handler.
                case DOWNLOAD_FINISH:
                    installApk();
                    break;
            }
        }
    };

    /**
     * 显示升级对话框
     *
     * @param action      1==可稍后更新；其他==取消即退出应用
     * @param description 描述
     */
    private void showNoticeDialog(final int action, String description) {
        // The dialog can't be closed by back or an outside touch, so the user must press one of
        // the two buttons.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        final Dialog mDialog = new Dialog(activity, R.style.customDialogStyle);
        mDialog.setContentView(contentView);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        TextView dialogContent = contentView.findViewById(R.id.dialog_update_content);
        ProgressBar dialogProgressbar = contentView.findViewById(R.id.dialog_update_progress);
        TextView dialogLeft = contentView.findViewById(R.id.dialog_update_left);
        TextView dialogRight = contentView.findViewById(R.id.dialog_update_right);
        dialogContent.setText(description);
        dialogRight.setText(R.string.soft_update_updatebtn);
        // Action 1 offers a later option. Any other value offers exit, which closes the whole
        // application.
        if (action == 1) {
            dialogLeft.setText(R.string.soft_update_later);
        } else {
            dialogLeft.setText(R.string.soft_update_exit);
        }
        mDialog.show();

        dialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage permission is checked first because the APK is written to external
                // storage. Without it, only the settings prompt appears and the dialog stays open.
                if (!isPermissionP()) {
                    showTitleDialogP();
                } else {
                    // installApk returns true when the finished APK already exists, so a repeated
                    // tap installs it without downloading again.
                    if (!installApk()) {
                        if (action == 0) {
                            // A same-named .apk.temp file marks a download started earlier. Here
                            // it only changes which toast text is shown.
                            File file = new File(mSavePath, context.getString(com.sdk.R.string.app_name) + MD5Utils.encode(version) + ".apk.temp");
                            boolean flag = file.exists();
                            if (!flag)
                                ToastUtil.showToast(context, String.format(context.getString(R.string.download_start), context.getString(com.sdk.R.string.app_name)));
                            else
                                ToastUtil.showToast(context, context.getString(R.string.download_ing));
                            // The update-or-exit flow also shows a persistent notification. Type 0
                            // posts the layout without filling any text.
                            showNotification(action, 0);
                            showDownloadDialog(action);
                        } else {
                            showDownloadDialog(action);
                        }
                    }
                }
            }
        });

        dialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action == 1) {
                    mDialog.dismiss();
                } else {
                    mDialog.dismiss();
                    MainApplication.getInstance().exit();
                }
            }
        });

    }

    /**
     * Action is the update flag, not a progress value; only for flag 0 is the notification
     * refreshed too. The method returns early when the percentage repeats, for example 42 then 42,
     * which avoids posting an identical notification. It relies on mProgress, which
     * showDownloadDialog creates before downloadApk starts.
     */
    protected void setProgressUI(int action) {
        if (progress == lastProgress)
            return;
        if (action == 0) {
            showNotification(action, 1);
            mProgress.setProgress(progress);
        } else {
            mProgress.setProgress(progress);
        }
    }

    /**
     * 定义通知栏式进度条
     */
    private void showNotification(final int action, int type) {
        // Type selects the content: 1 shows progress, 2 shows a finished notice that installs on
        // tap, 3 makes the notice dismissible after an error, and any other value posts the bare
        // layout. Every call uses id 0, so each one replaces the previous notice.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        notification.icon = R.mipmap.ic_launcher;
        Intent intent = new Intent();
        PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.flags = 2;// 常驻通知栏
        RemoteViews contentViews = new RemoteViews(context.getPackageName(), R.layout.notification_update);
        notification.contentView = contentViews;
        switch (type) {
            case 1:
                contentViews.setTextViewText(R.id.tv_apk_name, String.format(context.getString(R.string.download_s), context.getString(com.sdk.R.string.app_name)));
                // Progress is the 0-100 percentage last computed by the download listener.
                contentViews.setProgressBar(R.id.pb_download, 100, progress, false);
                contentViews.setTextViewText(R.id.tv_progress_percent, progress + "%");
                break;
            case 2:
                contentViews.setTextViewText(R.id.tv_apk_name, String.format(context.getString(R.string.download_ok), context.getString(com.sdk.R.string.app_name)));
                contentViews.setProgressBar(R.id.pb_download, 100, 100, false);
                contentViews.setTextViewText(R.id.tv_progress_percent, "100%");
                Intent intent2 = getInstallIntent();
                notification.defaults = Notification.DEFAULT_SOUND;
                // This replaces the persistent flag set above, so the finished notice disappears
                // when tapped.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.contentIntent = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case 3:
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                break;
            default:
                break;
        }
        notificationManager.notify(0, notification);
    }

    /**
     * 弹出下载对话框
     */
    private void showDownloadDialog(final int action) {
        // mProgress is replaced on each call and is the bar that setProgressUI updates. The
        // download starts only after this dialog is shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.soft_updating);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_update_manager_progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.update_progress);

        builder.setView(v);
        builder.setCancelable(false);
        // 取消按钮
        if (action == 1) {
            builder.setNegativeButton(R.string.soft_update_cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            // Asks FileDownloader to clear this task by its id and path, so a
                            // later attempt does not reuse it.
                            FileDownloader.getImpl().clear(singleTaskId, singleTask.getPath());
                        }
                    });
        } else {
            builder.setNegativeButton(R.string.soft_update_exit,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            FileDownloader.getImpl().clear(singleTaskId, singleTask.getPath());
                            MainApplication.getInstance().exit();
                        }
                    });
        }

        mDownloadDialog = builder.create();
        mDownloadDialog.show();

        // 下载文件
        downloadApk(action);
    }

    /**
     * APP自升级
     *
     * @param action
     */
    private void downloadApk(final int action) {
        // The name is built from the save folder, the app name, the MD5 of version and .apk.
        // installApk, getInstallIntent and the completed callback rebuild the same name, so they
        // must stay in step.
        String path = mSavePath + "/" + context.getString(com.sdk.R.string.app_name) + MD5Utils.encode(version) + ".apk";
        singleTask = FileDownloader.getImpl().create(downLoadURL)
                .setPath(path)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Set as soon as the task is queued, so a repeated check with flag 0
                        // toasts instead of offering a new download.
                        isDownLoading = true;

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        lastProgress = progress;
                        // The percentage is computed in double and then truncated. For example,
                        // 512 of 2048 bytes gives 25. It uses the int-sized small-file byte
                        // counters.
                        progress = (int) (((double) task.getSmallFileSoFarBytes() / task.getSmallFileTotalBytes()) * 100);
                        setProgressUI(action);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if (mDownloadDialog != null) {
                            mDownloadDialog.dismiss();
                        }
                        // The install runs from the handler, after this callback has returned.
                        mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                        File tempFile = new File(mSavePath, context.getString(com.sdk.R.string.app_name) + MD5Utils.encode(version) + ".apk.temp");
                        File downFile = new File(mSavePath, context.getString(com.sdk.R.string.app_name) + MD5Utils.encode(version) + ".apk");
                        // Moves a leftover .apk.temp file to the final name; renameTo just returns
                        // false when no such file exists.
                        tempFile.renameTo(downFile);
                        // Only the update-or-exit flow clears isDownLoading and updates the
                        // notification; the later flow leaves both unchanged.
                        if (action == 0) {
                            showNotification(action, 2);
                            isDownLoading = false;
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (action == 0) {
                            showNotification(action, 3);
                            isDownLoading = false;
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        // The bar moves only while the file is incomplete. For example, 300 of
                        // 1000 bytes sets progress to 30.
                        if (task.getSmallFileSoFarBytes() != task.getSmallFileTotalBytes()) {
                            lastProgress = progress;
                            progress = (int) (((double) task.getSmallFileSoFarBytes() / task.getSmallFileTotalBytes()) * 100);
                            setProgressUI(action);
                        }
                    }
                });
        // The id returned by start is the one the dialog buttons pass to clear.
        singleTaskId = singleTask.start();
    }

    /**
     * 安装APK文件
     */
    public boolean installApk() {
        // Returns false only when the final .apk is missing. It returns true even if no installer
        // matched or the install permission was missing and a prompt appeared instead.
        File apkfile = new File(mSavePath, context.getString(com.sdk.R.string.app_name) + MD5Utils.encode(version) + ".apk");
        if (!apkfile.exists()) {
            return false;
        }
        if (isPermission()) {
            // 通过Intent安装APK文件
            Intent intent = new Intent(Intent.ACTION_VIEW);
            setIntent(intent, apkfile, 0);
            List<ResolveInfo> resolveLists = context.getPackageManager().queryIntentActivities(intent, 0);
            // The query makes sure an activity can handle the APK type before startActivity is
            // called.
            if (resolveLists.size() > 0) {
                context.startActivity(intent);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                showTitleDialog();
            }
        }
        if (actype == 1) {
            MainApplication.getInstance().exit();
        }
        return true;
    }

    /**
     * The intent is built once for the completion notification and then cached. Type 1 leaves out
     * FLAG_ACTIVITY_NEW_TASK on older Android versions.
     */
    private Intent getInstallIntent() {
        if (installIntent != null) {
            return installIntent;
        }
        File apkfile = new File(mSavePath, context.getString(com.sdk.R.string.app_name) + MD5Utils.encode(version) + ".apk");
        installIntent = new Intent(Intent.ACTION_VIEW);
        setIntent(installIntent, apkfile, 1);
        return installIntent;
    }

    /**
     * 判断file权限
     *
     * @param intent
     * @param type   0 为需要addFlags
     */
    private void setIntent(Intent intent, File file, int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            if (!isPermission()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    showTitleDialog();
                }
            }
        } else {
            /*
             * 这里在7.0及以上版本不能运行，如果运行教研路下载的apk包会被认识是 未知的app，而不给运行的
             * 会报 application not find 的错误
             */
            if (type == 0) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        }
    }

    /**
     * 判断是否有权限
     */
    private boolean isPermissionP() {
        if (!EasyPermissions.hasPermissions(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否有权限
     */
    private boolean isPermission() {
        // Before Android O, installing from unknown sources needs no per-app grant, so this
        // returns true. From O on, it asks PackageManager.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * 提示没有权限，前去开启
     */
    private void showTitleDialog() {
        // Opens the system page where the user can let this app install packages. The dialog has
        // only the settings button and can't be cancelled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("为了保证您能够正常更新安装应用，请在安装未知应用页面中打开允许安装未知来源应用");
            builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * 权限提示框
     */
    private void showTitleDialogP() {
        // Opens this app's details screen so the user can grant storage access. Nothing resumes
        // afterwards; the user has to press update again.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("未开启存储权限，请在权限设置中打开存储权限");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }
}
