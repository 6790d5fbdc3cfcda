/*
 * Shared image-loading options for banners, and a one-button alert dialog with an icon chosen by
 * type.
 */
package com.fenvaza.mill.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.fenvaza.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class UIUtils {
    /**
     * 轮播图的加载选项
     */
    public static DisplayImageOptions option_banner = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.banner).showImageOnFail(R.drawable.banner)
            .cacheInMemory(true).cacheOnDisk(true).build();

    /**
     * @param type 提示的类别, 作为图标的级别: 1 信息, 2 警告, 3 错误
     */
    public static void alertDialog(Activity activity, int type, String msg) {
        // Only type 3 selects the alert icon; 1, 2 and any other value show the info icon.
        int icon = type == 3 ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_dialog_info;
        // A null button listener means the button only closes the dialog.
        new AlertDialog.Builder(activity).setIcon(icon).setMessage(msg).setPositiveButton("确定", null).show();
    }
}
