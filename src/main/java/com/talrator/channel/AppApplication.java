package com.talrator.channel;

import android.app.Application;

import com.hfd.common.util.SPUtils;
import com.hfd.common.util.ToastUtil;

import org.litepal.LitePal;

/**
 * The app's Application: hands its context to the common utilities and LitePal, and holds the
 * incognito (no trace) mode.
 */
public class AppApplication extends Application {
    private static AppApplication instance;
    private boolean notrace;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtil.init(this);
        SPUtils.init(this);
        LitePal.initialize(this);
    }

    public boolean isNotrace() {
        return notrace;
    }

    public void setIncogintoMode() {
        notrace = !notrace;
    }
}
