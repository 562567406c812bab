/*
 * Displays an app promotion image with an animated hand and three tap targets, each of which asks
 * the listener to download the same URL. Back and outside touches are disabled, so the close icon
 * is the only way out. That icon tells the listener after the dialog has been dismissed.
 */
package com.talrator.channel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.countdown.dinyan.R;
import com.hfd.common.util.ImageLoaderManager;
import com.talrator.channel.myinterface.AppInsterAdListener;
import com.talrator.channel.util.AnimationUtil;

public class InsterAd2Dialog extends Dialog {
    public InsterAd2Dialog(Context context, String downloadUrl, String imageUrl, AppInsterAdListener appInsterAdListener) {
        super(context, R.style.mydialog);
        setContentView(com.talrator.channel.R.layout.dialog_inster_ad_2_layout);

        ImageView imgBg = findViewById(com.talrator.channel.R.id.img_bg);
        ImageLoaderManager.loadImage(context, imageUrl, imgBg);

        ImageView imgHand = findViewById(com.talrator.channel.R.id.img_hand);
        // The animation starts during construction, before the dialog is shown.
        AnimationUtil.startScaleAnimation(imgHand);

        findViewById(com.talrator.channel.R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                appInsterAdListener.close();
            }
        });

        // None of the download targets dismisses the dialog, so it stays up until the close icon
        // is tapped.
        imgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appInsterAdListener.download(downloadUrl);
            }
        });

        findViewById(com.talrator.channel.R.id.btn_download1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appInsterAdListener.download(downloadUrl);
            }
        });

        findViewById(com.talrator.channel.R.id.btn_download2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appInsterAdListener.download(downloadUrl);
            }
        });
        // Together these two calls block both outside taps and the back key.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
