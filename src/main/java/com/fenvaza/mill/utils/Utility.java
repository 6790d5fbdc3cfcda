/*
 * Stores the logged-in account as JSON and a few boolean flags in one private preferences file,
 * and decides whether to show an update prompt. The prompt compares the app version in the code
 * with the minimum and latest versions from the init response: below the minimum shows a dialog
 * that cannot be dismissed, below the latest shows an optional dialog, and otherwise it can
 * confirm the version is current.
 */
package com.fenvaza.mill.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fenvaza.mill.http.response.model.InitResponse;
import com.fenvaza.mill.logic.ApplicationController;
import com.fenvaza.mill.model.Account;

/**
 * 账号和本地标记
 */
public class Utility {
    /**
     * Every key below lives in this one file, so a different file name would lose the saved
     * account and flags.
     */
    private static final String FILE_NAME = "utility";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_CLOSE_GUID = "close_guid";
    private static final String KEY_CLOSE_FRIEND_CORNER = "close_friend_corner";
    private static final String KEY_APPLY_CORNER = "apply_corner";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 未登录时返回 null
     */
    public static Account getAccount(Context context) {
        String json = preferences(context).getString(KEY_ACCOUNT, null);
        // A missing key means logged out. The stored JSON is turned back into an Account with
        // fastjson on every call.
        return json == null ? null : JSON.parseObject(json, Account.class);
    }

    /**
     * account 为 null 时清除账号
     */
    public static void saveAccount(Context context, Account account) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (account == null) {
            // Removing the key makes getAccount return null, which is how logout is shown.
            editor.remove(KEY_ACCOUNT);
        } else {
            editor.putString(KEY_ACCOUNT, JSON.toJSONString(account));
        }
        // commit writes synchronously, so a getAccount right after this call sees the new value.
        editor.commit();
    }

    public static void saveCloseGuid(Context context) {
        // Only ever stores true; this class provides no way to clear it.
        preferences(context).edit().putBoolean(KEY_CLOSE_GUID, true).commit();
    }

    public static void saveCloseFriendCorner(Context context, boolean close) {
        preferences(context).edit().putBoolean(KEY_CLOSE_FRIEND_CORNER, close).commit();
    }

    /**
     * Returns false when the flag was never written.
     */
    public static boolean isSaveApplyCorner(Context context) {
        return preferences(context).getBoolean(KEY_APPLY_CORNER, false);
    }

    /**
     * 当前版本低于最低版本时必须更新, 低于最新版本时提示更新; showLatest 为 true 时提示已是最新版本
     */
    public static void updateVer(InitResponse initResponse, ApplicationController ac, Activity activity, boolean showLatest) {
        // When the current version string contains "_beta", the beta fields of the response are
        // used instead of the release fields.
        boolean beta = "2.6.1".contains("_beta");
        String latest = beta ? initResponse.a_latest_ver_beta : initResponse.a_latest_ver;
        String min = beta ? initResponse.a_min_ver_beta : initResponse.a_min_ver;
        // Checked before the latest version, so a version below the minimum always gets the forced
        // dialog, never the optional one.
        if (compareVersion("2.6.1", min) < 0) {
            // setCancelable(false) blocks the back key, leaving the confirm button as the only way
            // to close the dialog.
            new AlertDialog.Builder(activity).setTitle("版本更新")
                    .setMessage("当前版本过低, 请更新至 " + latest).setCancelable(false)
                    .setPositiveButton("确定", null).show();
        } else if (compareVersion("2.6.1", latest) < 0) {
            new AlertDialog.Builder(activity).setTitle("版本更新")
                    .setMessage("发现新版本 " + latest)
                    .setPositiveButton("确定", null).setNegativeButton("取消", null).show();
        } else if (showLatest) {
            // Reached only when the version is not below either bound; showLatest lets callers
            // stay silent on automatic checks.
            ToastUtils.showToast(ac, "已是最新版本", false, Toast.LENGTH_SHORT);
        }
    }

    private static int compareVersion(String current, String other) {
        // A missing server version counts as equal, so a null min or latest never triggers a
        // dialog.
        if (other == null) {
            return 0;
        }
        // The "_beta" suffix is removed before splitting, so "2.6.1_beta" compares as 2, 6, 1.
        String[] a = current.replace("_beta", "").split("\\.");
        String[] b = other.replace("_beta", "").split("\\.");
        // Parts are compared as numbers. For example, "2.6.1" against "2.10" gives 6 < 10, so -1;
        // against "2.6" the missing third part counts as 0, so 1 > 0 gives 1.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A part that is not a number, such as "1a", makes parseInt throw
            // NumberFormatException.
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
