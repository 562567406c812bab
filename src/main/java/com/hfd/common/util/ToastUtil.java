package com.hfd.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from anywhere, on the application's context that the Application hands in.
 */
public class ToastUtil {
    private static Context context;

    public static void init(Context context) {
        ToastUtil.context = context;
    }

    public static void showShortToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
