/*
 * Downloads an update APK with the system DownloadManager, reports progress, and launches the
 * package installer once the file passes a check. postDownLoad keeps a weak context and enqueues
 * the request. A ContentObserver on the downloads table then starts a two-second polling task,
 * which reads byte counts and posts them through downLoadHandler to the progress listener. The
 * completion broadcast triggers checkDownloadStatus: on success it compares the APK's package name
 * and signatures with the installed app before installNormal runs, and on failure it tears
 * everything down. isAPKDownloading blocks a second download while one runs, and unRegister keeps
 * the receiver from being unregistered twice.
 */
package com.velvelor.aihealthapp.app.ui.updata;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.velvelor.aihealthapp.app.base.BasePresenter;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.utils.FileVerifyUtils;
import com.wudi.me.utils.code.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class UpdataPresenter extends BasePresenter<UpdataContract.mView> implements UpdataContract.Presenter {
    private static final String TAG = "UpdataPresenter";

    /**
     * Set when a download starts and cleared when it succeeds or fails; while it is set, new
     * postDownLoad requests are ignored.
     */
    private boolean isAPKDownloading;

    /**
     * Weak, so the presenter does not hold the context alive; each use goes through get(), which
     * returns null once the context has been collected.
     */
    private WeakReference<Context> mCtx;

    private DownloadManager downloadManager;
    /**
     * Absolute destination of the APK; the signature check and the installer both use this path,
     * not the URI that DownloadManager reports.
     */
    private String downloadUpdateApkFilePath;

    /**
     * ID returned by enqueue; every status and progress query filters on it.
     */
    private long mTaskId;

    private DownloadChangeObserver downloadObserver;
    /**
     * Local path read from the cursor on success, with the file-scheme prefix removed.
     */
    private String filePath;
    /**
     * 进度条
     */
    public static final int HANDLE_DOWNLOAD = 1;

    /**
     * 广播
     */
    private static final String BROADCAST_ACTION_DISC = "com.velvelor.htyapp.permissions.my_updata";
    private static final String BROADCAST_PERMISSION_DISC = "com.velvelor.htyapp.permissions.MYUPDATA";
    /**
     * Set once the completion receiver has been unregistered; it also stops progress messages from
     * being posted after that point.
     */
    private boolean unRegister = false;

    /**
     * 使用handler对 downloadManager 下载进度进行读取操作
     */
    @SuppressLint("HandlerLeak")
    public Handler downLoadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (onProgressListener == null) {
                return;
            }
            if (HANDLE_DOWNLOAD == msg.what) {
                // arg1 holds bytes so far and arg2 the total, so progress is a fraction: 512 of
                // 2048 bytes gives 0.25. Negative progress or a zero or unknown total is skipped,
                // which also avoids dividing by zero.
                if (msg.arg1 < 0 || msg.arg2 <= 0) {
                    return;
                }
                onProgressListener.onProgress((float) msg.arg1 / msg.arg2);
            }
        }

    };


    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Runs on the scheduled executor's thread, not on the handler's thread.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    private void updateProgress() {
        int[] bytesAndStatus = getBytesAndStatus(mTaskId);
        // Equal counts stop polling. This also happens when the query found no row, since both
        // values then stay at -1.
        if (bytesAndStatus[0] == bytesAndStatus[1]) {
            close();
        } else {
            if (!unRegister) {
                // The message carries the type, bytes so far, total bytes and the boxed status, so
                // the count is handed over to the handler's thread.
                downLoadHandler.sendMessage(downLoadHandler.obtainMessage(HANDLE_DOWNLOAD, bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]));
            }
        }
    }

    /**
     * @param downloadId 通过ID向下载管理查询下载信息
     * @return
     */
    private int[] getBytesAndStatus(long downloadId) {
        // A query that finds no row returns these defaults: -1 for both byte counts and status 0.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                //已经下载的字节数
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                //总需下载的字节数
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                //状态所在的列索引
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // The cursor is closed on every path, including when a column lookup throws.
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }


    //关闭此次下载
    private void close() {
        // A shut-down executor rejects later schedules, and onChange catches that rejection.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdown();
        }
        if (downLoadHandler != null) {
            // Passing null removes every pending message and callback, so no queued progress
            // reaches the listener after this.
            downLoadHandler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void postDownLoad(Context context, String apkPath, String name) {
        // Each request replaces any earlier context.
        mCtx = new WeakReference<>(context);
        downloadBySelf(apkPath, name);
    }

    /**
     * 自己进行下载文件=使用Downloadmanager进行下载
     */
    private void downloadBySelf(String downUrl, String name) {
        // A null or empty URL is reported to the view, and nothing else happens.
        if (TextUtils.isEmpty(downUrl)) {
            mView.showApkPathNull();
            return;
        }
        // A second call while a download runs returns silently, with no view callback.
        if (isAPKDownloading) {
            return;
        }
        try {
            isAPKDownloading = true;
            // Building the observer also creates a new single-thread scheduler, which replaces the
            // one held in the shared field.
            downloadObserver = new DownloadChangeObserver();
            registerContentObserver();
            Uri uri = Uri.parse(downUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            /*
             * 使用Downloadmanager进行下载
             * */
            downloadManager = (DownloadManager) mCtx.get().getSystemService(Context.DOWNLOAD_SERVICE);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(false);
            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            // This MIME type is overwritten a few lines below by the APK type, and the later call
            // is the one that takes effect.
            String mimeString = myMime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(downUrl));
            // 设置文件类型
            request.setMimeType(mimeString);
            request.setVisibleInDownloadsUi(true);
            request.setTitle("应用更新");
            request.setDescription("AI健康");
            request.setMimeType("application/vnd.android.package-archive"); //设置下载的文件类型为APK
            if (Build.VERSION.SDK_INT > 11) //如果大于11，状态栏有通知提示
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // This check comes after the observer is registered, so its failure path must
            // unregister it, which failDownload does.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                failDownload("存储不可用");
                return;
            }
            // 设置下载路径和文件名
            String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Example: name "2.1" gives <external storage root>/hty_release2.1.apk.
            downloadUpdateApkFilePath = saveDir + File.separator + "hty_release" + name + ".apk";
            // Any leftover file at the same path is removed before the download is enqueued.
            FileUtils.deleteFile(downloadUpdateApkFilePath);
            Uri uriForDownloadedFile = Uri.fromFile(new File(downloadUpdateApkFilePath));
            request.setDestinationUri(uriForDownloadedFile);

            // enqueue starts the download, and the returned ID is kept for all later queries.
            mTaskId = downloadManager.enqueue(request);


            /*
             * 开始监听任务下载的动态
             * */
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // The DownloadManager's completion broadcast. Resetting unRegister lets
            // unregisterReceiver run once again later.
            mCtx.get().registerReceiver(receiver, intentFilter);
            unRegister = false;

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception ends here, including one caused by a collected context from the weak
            // reference; the receiver may or may not be registered at this point.
            failDownload("下载失败");
        }

    }

    /**
     * Ends a download that did not finish: stops polling, drops the observer, clears the flag and
     * tells the view. The completion receiver is left to the caller, as it may not be registered.
     */
    private void failDownload(String msg) {
        close();
        unregisterContentObserver();
        isAPKDownloading = false;
        mView.showDownLoadFail(msg);
    }

    private void onFileDlSuccess(Cursor cursor) {

        String filePath = "";
        String size = "0";
        try {
            // COLUMN_LOCAL_URI holds a file URI; stripping the scheme prefix leaves a plain path
            // for FileUtils.
            filePath = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
            if (!TextUtils.isEmpty(filePath)) {
                filePath = filePath.replace("file://", "");
            } else {
                filePath = "";
            }
            // Bytes are converted to megabytes: 3145728 bytes gives 3.0, formatted as "3.00".
            double sizeF = FileUtils.getFileLength(filePath) * 1.0f / 1024f / 1024f;
            DecimalFormat df = new DecimalFormat("######0.00");
            size = df.format(sizeF);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The summary is built on every success but logged only when ApiConstants.isDebug is set.
        String result = ">>>下载完成,,,路径: " + filePath
                + "\n文件是否存在: " + (FileUtils.isFileExists(filePath) ? "是" : "否")
                + "\n文件大小: " + size + " M"
                + "\n文件MD5值: " + FileVerifyUtils.getFileMD5(filePath);
        if (ApiConstants.isDebug)
            Log.e(TAG, "onFileDlSuccess: 版本更新: 下载成功\n" + result);
        this.filePath = filePath;
        // Teardown runs before the signature check, so polling, the receiver and the observer are
        // released whether the check passes or fails.
        close();

        unregisterReceiver();
        unregisterContentObserver();
        isAPKDownloading = false;
        // The check uses the requested destination path, not the path read from the cursor.
        if (!isSignedAsThisApp(mCtx.get(), downloadUpdateApkFilePath)) {
            // A file that fails the check is deleted before the view is told.
            FileUtils.deleteFile(downloadUpdateApkFilePath);
            mView.showDownLoadFail("安装包签名校验失败");
            return;
        }
        // The path is stored in BleDataHolder only after the check passes.
        BleDataHolder.setApkFilePath(downloadUpdateApkFilePath);
        installNormal(mCtx.get(), downloadUpdateApkFilePath);
    }

    /**
     * 校验安装包的包名和签名与当前应用一致
     */
    private static boolean isSignedAsThisApp(Context context, String apkPath) {
        // A missing context or path counts as a mismatch.
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        // The archive must parse, carry at least one signature, and declare this app's own package
        // name.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the arrays element by element, so both must hold the same
            // certificates in the same order.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If the own package cannot be found, that is treated as a mismatch.
            return false;
        }
    }

    /**
     * 广播接受者
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "onReceive: 广播接受者");
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                if (onProgressListener != null)
                    onProgressListener.onProgress(100.f);
                if (intent == null || !TextUtils.equals(intent.getAction(), DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                    return;
                // The final state is read from DownloadManager, and that state decides what
                // happens next.
                checkDownloadStatus();
            } else {
                Log.e(TAG, "onReceive: 广播接受者" + intent.getAction());
            }
        }
    };

    public void unregisterReceiver() {
        // This does nothing when the context is gone or the receiver was already unregistered;
        // unregistering twice would throw IllegalArgumentException.
        if (mCtx != null && mCtx.get() != null) {
            if (!unRegister) {
                unRegister = true;
                mCtx.get().unregisterReceiver(receiver);
            }
        }
    }

    /**
     * 普通安装
     *
     * @param context     上下文
     * @param versionPath apk文件路径
     */
    public void installNormal(Context context, String versionPath) {
        Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
        // From API 24 the file is shared through the FileProvider authority with a temporary read
        // grant. Below API 24 a plain file URI is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File apkFile = new File(versionPath);
            // NEW_TASK lets the install screen start from a context that is not an activity.
            installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority must match a FileProvider that the app declares; otherwise
            // getUriForFile throws.
            Uri apkUri = FileProvider.getUriForFile(context, "com.velvelor.htyapp.fileprovider", apkFile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installApkIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            installApkIntent.setDataAndType(Uri.fromFile(new File(versionPath)), "application/vnd.android.package-archive");
        }
        context.startActivity(installApkIntent);
    }


    private void checkDownloadStatus() {
        if (ApiConstants.isDebug)
            Log.e(TAG, "checkDownloadStatus: 检测下载状态");
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mTaskId);//筛选下载任务，传入任务ID，可变参数
        // The cursor is closed after the status is handled.
        Cursor c = downloadManager.query(query);
        if (c != null && c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Statuses not listed here leave the switch with no action.
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    Log.e(TAG, "checkDownloadStatus: \"版本更新: >>>下载暂停\"");
                    isAPKDownloading = false;
                    // fall through
                case DownloadManager.STATUS_PENDING:
                    Log.e(TAG, "checkDownloadStatus: \"版本更新: >>>下载延迟\"");
                    // fall through
                case DownloadManager.STATUS_RUNNING:
                    Log.e(TAG, "checkDownloadStatus: \"版本更新: >>>正在下载\"");
                    isAPKDownloading = true;
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    Log.e(TAG, "checkDownloadStatus:\"版本更新: >>>下载成功\" ");
                    // The cursor is still positioned on the task's row, and onFileDlSuccess reads
                    // that row.
                    onFileDlSuccess(c);
                    break;
                case DownloadManager.STATUS_FAILED:
                    // The receiver is unregistered here because failDownload leaves it alone.
                    unregisterReceiver();
                    failDownload("下载失败");
                    break;

            }
        }
        if (c != null) {
            c.close();
        }
    }


    /**
     * 下载进度监听（百分比）
     */
    private OnProgressListener onProgressListener;

    /**
     * Callback through which the update screen receives download progress.
     */
    public interface OnProgressListener {
        /**
         * 下载进度回调
         *
         * @param progress 下载百分比
         */
        void onProgress(float progress);
    }


    /**
     * 取消注册
     */
    private void unregisterContentObserver() {
        // downloadObserver is set only inside a download request, so by then mCtx has been
        // assigned and get() is safe to call.
        if (downloadObserver != null && mCtx.get() != null) {
            mCtx.get().getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    /**
     * 监听下载内容变化，定时读取下载进度
     */
    private class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver() {
            // Change notifications are delivered on downLoadHandler's thread.
            super(downLoadHandler);
            // Each observer creates its own executor and stores it in the shared field that
            // close() shuts down.
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            try {
                // Every change notification schedules another two-second repeating poll on the
                // same executor. After close() has shut it down, the schedule is rejected and only
                // logged.
                scheduledExecutorService.scheduleAtFixedRate(
                        progressRunnable, 0, 2, TimeUnit.SECONDS);
            } catch (RejectedExecutionException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册
     */
    private void registerContentObserver() {
        // 注册监听content内容变化
        if (downloadObserver != null)
            mCtx.get().getContentResolver().registerContentObserver(
                    Uri.parse("content://downloads/my_downloads"), false,
                    downloadObserver);
    }

    /**
     * Set this before starting a download; without a listener the handler drops every progress
     * message.
     */
    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }
}
