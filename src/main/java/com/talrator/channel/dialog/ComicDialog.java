/*
 * Shows an extraction code for a link and offers to copy the code or to open the link in another
 * app. The label says the code came from the clipboard, although this dialog only writes to the
 * clipboard and never reads it. Opening the link uses an implicit ACTION_VIEW intent, so the
 * system chooses the handling app.
 */
package com.talrator.channel.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.countdown.dinyan.R;
import com.hfd.common.util.ToastUtil;

public class ComicDialog extends Dialog {
    public ComicDialog(Context context, String url, String code) {
        super(context, R.style.mydialog);
        setContentView(com.talrator.channel.R.layout.dialog_comic_layout);

        TextView tvCode = findViewById(com.talrator.channel.R.id.tv_desc);
        // For example, the code "ab12" produces the label 提取码：ab12(来自剪切板).
        tvCode.setText("提取码：" + code + "(来自剪切板)");

        findViewById(com.talrator.channel.R.id.img_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipboard(context, code);
            }
        });

        findViewById(com.talrator.channel.R.id.btn_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Uri.parse does not validate; if no activity can handle the URI, a toast says so.
                intent.setData(Uri.parse(url));
                try {
                    // Starts the activity from the dialog's own context, not from the constructor
                    // argument.
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showShortToast("无法打开该链接");
                }
            }
        });

        findViewById(com.talrator.channel.R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Overwrites the primary clip with the given text and confirms with a toast. Because it is
     * public, code outside the dialog can also call it.
     */
    public void copyToClipboard(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", content);
        clipboard.setPrimaryClip(clip);
        ToastUtil.showShortToast("提取码已经复制到剪切板");
    }
}
