/*
 * Checks a REST service for a newer release of the app and, if one is offered, shows an update
 * dialog that can lead to downloading and installing it. init configures the REST client and
 * starts fetchVersion on a background thread, and a valid result with a higher version code is
 * shown in a dialog on the UI thread. downloadApk streams the package into a folder on external
 * storage and reports per-mille progress through a custom notification. It hands the file to the
 * installer only when the file's signatures match those of the installed app. The download thread
 * and the UI-thread progress updates share the progress value, the notification objects and
 * apkFile.
 */
package zalnevia.mobile.school.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.web.client.RestClientException;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.BaseRemoteCaller;
import zalnevia.mobile.school.data.SchoolRestService;
import zalnevia.mobile.school.model.NewVersion;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.rest.RestBaseResult;
import zalnevia.mobile.school.util.DataCache;
import zalnevia.mobile.school.util.UiUtil;
import zalnevia.mobile.school.util.ValueChecker;

@EBean
public class AppUpdater extends BaseRemoteCaller {

    @RootContext
    Context context;

    @App
    MApplication app;

    @RestService
    SchoolRestService restClient;

    /**
     * Compared with the server's version code in promptUpdate, and only a strictly larger server
     * code prompts an update.
     */
    private int currentVersionCode;// code int 递增
    private String downloadDir;// 下载的路径
    private File apkFile;// 安装文件
    private NotificationManager notificationManager;// 通知
    private Notification notification;// notice
    private RemoteViews remoteViews;// 布局
    private Intent installIntent;// 安装intent
    private PendingIntent pendingIntent;

    private final String updateTag = "AutoUpdate";

    /**
     * Step codes for updateProgress. They are final ints set to constants, so they can serve as
     * switch case labels.
     */
    private final int stepProgress = 0;

    private final int stepComplete = 1;

    private final String appId = "YOUR_APP_ID";

    private String fileExtension = "apk";

    /**
     * The REST template and the credential must be set before fetchVersion makes its request.
     * fetchVersion is a background method, so init returns without waiting for the network.
     */
    @AfterInject
    void init() {
        configureRequestFactory(restClient.getRestTemplate());
        restClient.setCredentials("android-version",
                MApplication_.getInstance().getVersionName());
        // Resolves to the DataCache root followed by "/exampleschool/apk", because fileExtension
        // is "apk".
        downloadDir = DataCache.getRootPath() + "/exampleschool/" + fileExtension;
        currentVersionCode = app.getVersionCode();

        // 获取当前版本
        fetchVersion();
    }

    /**
     * Download progress in thousandths (0 to 1000). downloadApk writes it on the worker thread,
     * and updateProgress reads it on the UI thread.
     */
    private int progress = 0;

    /**
     * Both branches end by re-posting notification 111, so each call replaces the same
     * notification rather than adding a new one. It relies on setupNotification having created
     * notificationManager, notification and remoteViews first.
     */
    @UiThread
    void updateProgress(int what) {

        switch (what) {
        case stepProgress:
            remoteViews.setProgressBar(R.id.progress, 1000, progress, false);
            // The percentage uses integer division before the float cast. For example, progress
            // 505 gives 505*100/1000 = 50, shown as "50.0%".
            remoteViews.setTextViewText(R.id.process_text, "示例园方版下载中("
                    + (float) (progress * 100 / 1000) + "%)");

            break;

        case stepComplete:
            remoteViews.setTextViewText(R.id.process_text, "示例园方版下载完成,点击安装!");
            remoteViews.setProgressBar(R.id.progress, 1000, 1000, false);
            // 点击进安装界面
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setDataAndType(Uri.parse("file://"
                    + apkFile.getAbsolutePath()),
                    "application/vnd.android.package-archive");
            pendingIntent = PendingIntent.getActivity(context, 0, installIntent, 0);
            notification.contentIntent = pendingIntent;
            notification.tickerText = "示例园方版下载完成,点击安装!";
            installApk(apkFile);// 安装
            break;
        }
        remoteViews.setTextColor(R.id.process_text, Color.WHITE);
        notification.contentView = remoteViews;
        notificationManager.notify(111, notification);// 发动
    }

    /**
     * FLAG_NO_CLEAR keeps the user from swiping the notification away during the download. The
     * empty Intent gives the notification a content intent until the completion step replaces it.
     */
    private void setupNotification() {
        notificationManager = (NotificationManager) context
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);

        notification = new Notification();
        notification.icon = R.drawable.sm_school_icon;
        notification.when = System.currentTimeMillis();

        remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.progress);

        notification.flags = Notification.FLAG_NO_CLEAR;// 开启后不可清除

        pendingIntent = PendingIntent.getActivity(context, 0, new Intent(), 0);
        notification.contentIntent = pendingIntent;
    }

    @UiThread
    void showToast(String content) {
        UiUtil.showError((Activity) context, content);
    }

    @UiThread
    // 更新消息
    void promptUpdate(final NewVersion version) {
        // An equal or lower server version code leaves the user with no dialog at all.
        if (currentVersionCode < version.getVersionCode()) {
            showUpdateDialog(version);
        }
    }

    /**
     * The release notes in the version content are rendered as HTML. The positive button passes
     * this updater and the version to VersionUpdateConfirmListener.
     */
    private void showUpdateDialog(final NewVersion version) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("版本更新：" + version.getVersionName());

        builder.setIcon(R.drawable.sm_school_icon);
        builder.setMessage(Html.fromHtml(version.getContent()));
        builder.setPositiveButton("现在更新",// 加确定按钮
                new VersionUpdateConfirmListener(this, version)
        );

        builder.setNegativeButton("以后再说", new VersionUpdateDismissListener(this));

        builder.create().show();
    }

    /**
     * All six fields must pass requireNonEmpty. The first SystemException stops the checks, logs a
     * message and rejects the version, so no prompt is shown.
     */
    private boolean checkVersion(NewVersion version) {
        try {
            ValueChecker.requireNonEmpty(version.getAppName(), "appName为空");
            ValueChecker.requireNonEmpty(version.getContent(), "content为空");
            ValueChecker.requireNonEmpty(version.getVersionName(), "name为空");
            ValueChecker.requireNonEmpty(version.getOldFileName(), "oldName为空");
            ValueChecker.requireNonEmpty(version.getGroupName(), "groupName为空");
            ValueChecker.requireNonEmpty(version.getFileName(), "fileName为空");

        } catch (SystemException e) {
            Log.v("tag", "更新内容错误");
            return false;
        }
        return true;
    }

    /**
     * Only the first returned item is considered. A null result, a failure flag or a null or empty
     * item list produce no prompt, and a RestClientException ends the check silently.
     */
    @Background
    void fetchVersion() {

        try {
            RestBaseResult<NewVersion> result = restClient.queryCurrentApp(appId);
            if (result != null && result.isSuccess() && result.getItems() != null && result.getItems().size() != 0) {
                NewVersion version = result.getItems().get(0);
                if (checkVersion(version))
                    promptUpdate(version);
            }
        } catch (RestClientException e) {
        }

    }

    @Background
    // 开始下载
    void downloadApk(NewVersion version) {
        // Without mounted external storage, the method only shows the error and does not create a
        // notification or open a connection.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showToast("缺少sd卡，无法更新");
            return;
        }

        setupNotification();// 加载UI

        String urlString = new StringBuilder("http://downloads.example")
                .append("/").append(version.getGroupName()).append("/")
                .append(version.getFileName()).toString();
        URL url;
        try {
            url = new URL(urlString);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            int length = conn.getContentLength();

            InputStream is = conn.getInputStream();

            File file = new File(downloadDir);
            if (!file.exists())
                file.mkdirs();

            String apkFileName = downloadDir + "/" + version.getOldFileName();
            apkFile = new File(apkFileName);
            // The resolved path must lie inside the download folder. A name such as "../x.apk"
            // resolves outside it, so the stream is closed and an IOException is thrown, which the
            // catch below reports as a download error.
            if (!apkFile.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                is.close();
                throw new IOException("invalid file name: " + version.getOldFileName());
            }
            // Deleting and recreating the file makes each download start from an empty file.
            if (apkFile.exists()) {
                apkFile.delete();
            }
            apkFile.createNewFile();// 安装文件创建

            FileOutputStream fos = new FileOutputStream(apkFile);

            int count = 0;
            // 读取到的数据长度
            int len;
            // 缓存
            byte[] buf = new byte[2 * 1024];

            // read returns -1 at the end of the stream, which ends the loop through the len <= 0
            // branch. The progress check runs before progress is recomputed, so it tests the
            // previous chunk's value and posts an update whenever that value is a multiple of 50.
            while (true) {
                len = is.read(buf);

                count += len;
                if (progress % 50 == 0)
                    updateProgress(stepProgress);
                progress = (int) (((float) count / length) * 1000);

                // 下载完成
                if (len <= 0) {
                    // The stream is closed before the signature check so that PackageManager reads
                    // the complete archive. A mismatch deletes the file and reports an error
                    // instead of offering installation.
                    fos.close();
                    if (hasSameSignature(apkFile)) {
                        updateProgress(stepComplete);
                    } else {
                        apkFile.delete();
                        showToast("下载错误");
                    }
                    break;
                }
                fos.write(buf, 0, len);
                fos.flush();
            }
            is.close();
            fos.close();
        } catch (Exception e) {

            showToast("下载错误");
        }
    }

    /**
     * Returns false when the archive cannot be parsed or has no signatures. Otherwise it compares
     * the archive's signature array with the installed package's using Arrays.equals, so the
     * arrays must match element by element and in the same order.
     */
    private boolean hasSameSignature(File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null
                || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the system package installer for the downloaded file through a file Uri.
     */
    private void installApk(File file) {

        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setData(Uri.fromFile(apkFile));// 已经有文件
        context.startActivity(intent);

    }
}
