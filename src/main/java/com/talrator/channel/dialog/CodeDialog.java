/*
 * Displays a code passed in by the caller next to the nickname saved in shared preferences. It
 * also lets the user copy the code to the system clipboard.
 */
package com.talrator.channel.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.countdown.dinyan.R;
import com.hfd.common.util.SPUtils;
import com.hfd.common.util.ToastUtil;

public class CodeDialog extends Dialog {
    public CodeDialog(Context context,String code) {
        super(context,R.style.mydialog);
        setContentView(com.talrator.channel.R.layout.dialog_code_layout);

        TextView tvNickname = findViewById(com.talrator.channel.R.id.tv_nickname);
        TextView tvCode = findViewById(com.talrator.channel.R.id.tv_code);

        tvCode.setText(code);
        // Falls back to an empty string when no nickname is stored, which leaves the label blank.
        tvNickname.setText(SPUtils.getParam("nickname","").toString());

        findViewById(com.talrator.channel.R.id.img_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Replaces the current primary clip with the code as plain text. The "label"
                // string is only the clip's description, not its content.
                ClipData clip = ClipData.newPlainText("label", code);
                clipboard.setPrimaryClip(clip);
                ToastUtil.showShortToast("复制成功");
            }
        });
    }
}
