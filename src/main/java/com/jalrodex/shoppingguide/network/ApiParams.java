/*
 * Prepares query maps for ApiService. Values are Base64-encoded UTF-8 text without line breaks,
 * and every request carries the app's version name and the platform name alongside the caller's
 * own entries.
 */
package com.jalrodex.shoppingguide.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数：每个值经 toParam 编码，build 加上公共参数
 */
public class ApiParams {

    public static String toParam(String value) {
        return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * build only turns each value into a String, so callers must already pass toParam output. The
     * version and platform keys are written last and overwrite any caller entries of the same
     * name.
     */
    public static Map<String, String> build(Map<String, ?> params, Context context) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        result.put("version", toParam(versionName(context)));
        result.put("platform", toParam("android"));
        return result;
    }

    /**
     * 当前安装的版本名
     */
    public static String versionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null version name, or a package the manager cannot find, becomes an empty string
            // instead of failing the request.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
