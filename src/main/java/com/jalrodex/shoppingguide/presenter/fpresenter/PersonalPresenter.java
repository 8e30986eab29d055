/*
 * Drives the user page. On load it measures the cache directory in the background and fetches the
 * server's user config, then shows the two version update sections and the share entry from that
 * config. The config field stays null until a good reply arrives; until then, share, page links
 * and updates do nothing. Cache clearing empties the image caches and the cache directory, then
 * shows the new size. Updates compare the server version code with the installed one and either
 * queue a download or report the current version.
 */
package com.jalrodex.shoppingguide.presenter.fpresenter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.jalrodex.shoppingguide.model.UserConfig;
import com.jalrodex.shoppingguide.model.response.BaseResponse;
import com.jalrodex.shoppingguide.network.ApiClient;
import com.jalrodex.shoppingguide.network.ApiParams;
import com.jalrodex.shoppingguide.presenter.fpresenter.contract.PersonalContract;
import com.jalrodex.shoppingguide.ui.fragment.iview.PersonalView;
import com.jalrodex.shoppingguide.util.browser.BrowserUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 用户主页：版本信息、缓存、分享与页面链接
 */
public class PersonalPresenter implements PersonalContract {
    private final PersonalView view;
    // 服务端配置，未返回前为 null
    private UserConfig config;

    public PersonalPresenter(PersonalView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The application context is captured, so the background size work keeps no reference to
        // the activity.
        final Context context = view.getActivity().getApplicationContext();
        showCacheSize(Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                return sizeOf(context.getCacheDir());
            }
        }));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("r", ApiParams.toParam("user/config"));
        ApiClient.create("http://mapi.example/")
                .getUserConfig(ApiParams.build(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<UserConfig>>() {
                    @Override
                    public void call(BaseResponse<UserConfig> response) {
                        // The reply is applied only while the view still has an activity, since
                        // showConfig writes to its views.
                        if (response != null && response.getStatus() == 0 && response.getData() != null
                                && view.getActivity() != null) {
                            config = response.getData();
                            showConfig();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * The old and pro sections each appear only when the config carries that version, and pro also
     * toggles its version-name row. Sharing is offered only for non-empty share text.
     */
    private void showConfig() {
        UserConfig.VersionInfo old = config.getOld();
        view.getUpdateOldView().setVisibility(old != null ? View.VISIBLE : View.GONE);
        if (old != null) {
            view.getVersionOldView().setText(old.getVersion_name());
            view.getVersionRemindOldView().setText(old.getRemind());
            view.getNotificationOldView().setText(old.getNotification());
        }
        UserConfig.VersionInfo pro = config.getPro();
        view.getUpdateProView().setVisibility(pro != null ? View.VISIBLE : View.GONE);
        view.getVersionNameProView().setVisibility(pro != null ? View.VISIBLE : View.GONE);
        if (pro != null) {
            view.getVersionProView().setText(pro.getVersion_name());
            view.getVersionRemindProView().setText(pro.getRemind());
            view.getNotificationProView().setText(pro.getNotification());
        }
        boolean canShare = config.getShare_text() != null && !config.getShare_text().equals("");
        view.getShareView().setVisibility(canShare ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openShoppingPage(int code) {
        openPage(code);
    }

    @Override
    public void openPersonalPage(int code) {
        openPage(code);
    }

    /**
     * Page links are looked up by the request code written as a string; for example, code 3 reads
     * the "3" entry. The same code is then handed to the browser.
     */
    private void openPage(int code) {
        if (config == null || config.getPages() == null) {
            return;
        }
        BrowserUtil.openUrl(view.getActivity(), config.getPages().get(String.valueOf(code)), code);
    }

    @Override
    public void clearCache() {
        final Context context = view.getActivity().getApplicationContext();
        // 内存缓存只能在主线程清，磁盘缓存（位于 cacheDir 下）在后台清
        Glide.get(context).clearMemory();
        // The size shown afterwards is measured after deletion, so it counts only what could not
        // be removed.
        showCacheSize(Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                Glide.get(context).clearDiskCache();
                File[] files = context.getCacheDir().listFiles();
                if (files != null) {
                    for (File file : files) {
                        delete(file);
                    }
                }
                return sizeOf(context.getCacheDir());
            }
        }));
    }

    private void showCacheSize(Observable<Long> size) {
        size.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long bytes) {
                        if (view.getActivity() != null) {
                            view.getCacheSizeView().setText(formatSize(bytes));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Sums file lengths recursively; directories add nothing of their own, and a directory that
     * cannot be listed counts as 0.
     */
    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Children are removed first because File.delete fails on a non-empty directory; failed
     * deletions are ignored.
     */
    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Below 1024 bytes, prints whole bytes. Otherwise it divides by 1024 until the value is under
     * 1024 or the unit reaches GB, and prints one decimal. Examples: 500 gives "500 B", 1536 gives
     * "1.5 KB", 1048576 gives "1.0 MB", and 2 TB stays in GB as "2048.0 GB". Locale.US keeps the
     * decimal separator a dot.
     */
    private static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    @Override
    public void share() {
        // Nothing is shared before the config arrives or when it has no share text.
        if (config == null || config.getShare_text() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, config.getShare_text());
        view.getActivity().startActivity(Intent.createChooser(intent, "Share"));
    }

    @Override
    public void updateOld() {
        update(config == null ? null : config.getOld());
    }

    @Override
    public void updatePro() {
        update(config == null ? null : config.getPro());
    }

    /**
     * 服务端版本较新时下载，否则提示已是最新
     */
    private void update(UserConfig.VersionInfo version) {
        // No version info, as before the config loads, means no action and no status text.
        if (version == null) {
            return;
        }
        Context context = view.getActivity().getApplicationContext();
        int installedCode;
        try {
            // If the package cannot be found, the installed code counts as 0, so any positive
            // server code triggers a download.
            installedCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            installedCode = 0;
        }
        view.getDownloadStatusView().setVisibility(View.VISIBLE);
        // Example: server code 12 against installed 11 queues a download of the server url titled
        // with its version name. Server code 11 against installed 11 reports the installed version
        // name as the latest.
        if (version.getVersion_code() > installedCode) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.getUrl()));
            request.setTitle(version.getVersion_name());
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
            view.getAppUpdateDownloadStatusView().setText("Downloading " + version.getVersion_name() + " ...");
        } else {
            view.getAppUpdateDownloadStatusView().setText(ApiParams.versionName(context) + " is the latest version");
        }
    }
}
