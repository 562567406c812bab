/*
 * Shows one image, loaded from the given URL into the layout's image view. The dialog has no close
 * button of its own, so it is closed through the standard dialog cancel gestures.
 */
package com.talrator.channel.dialog;

import android.app.Dialog;
import android.content.Context;

import com.countdown.dinyan.R;
import com.hfd.common.util.ImageLoaderManager;

public class BigImageDialog extends Dialog {
    public BigImageDialog(Context context,String url) {
        super(context, R.style.mydialog);
        setContentView(com.talrator.channel.R.layout.dialog_big_image_layout);

        ImageLoaderManager.loadImage(context,url,findViewById(com.talrator.channel.R.id.img_big_image));

    }

}
