/*
 * Shows a form for a bookmark title and URL that will be filed under a directory the caller chose,
 * checks the input on confirm, and returns the result through the listener rather than saving it.
 * The directory id and its label come in through the constructor and are not changed afterwards.
 * An id of 0 means no directory was chosen.
 */
package com.talrator.channel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.countdown.dinyan.R;
import com.hfd.common.util.ToastUtil;
import com.talrator.channel.myinterface.AddBookmarkListener;

public class AddBookmarkDialog extends Dialog {
    /**
     * Fixed at construction. A value of 0 makes every confirm attempt fail with the
     * choose-a-directory toast.
     */
    private long dirId;

    public AddBookmarkDialog(Context context, String name, long dirId, AddBookmarkListener addBookmarkListener) {
        super(context, R.style.mydialog);
        setContentView(com.talrator.channel.R.layout.dialog_add_bookmark_layout);

        this.dirId = dirId;
        EditText edtTitle = findViewById(com.talrator.channel.R.id.edt_title);
        EditText edtUrl = findViewById(com.talrator.channel.R.id.edt_url);
        TextView tvName = findViewById(com.talrator.channel.R.id.tv_dir);
        // An empty name leaves the layout's default label in place. The name must be non-null, or
        // isEmpty throws.
        if (!name.isEmpty()) {
            tvName.setText(name);
        }

        findViewById(com.talrator.channel.R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(com.talrator.channel.R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in the order title, URL, directory, so only the first failing one
                // is toasted and the dialog stays open.
                if (edtTitle.getText().toString().isEmpty()) {
                    ToastUtil.showShortToast("标题不能为空");
                } else if (edtUrl.getText().toString().isEmpty()) {
                    ToastUtil.showShortToast("网址不能为空");
                } else if (AddBookmarkDialog.this.dirId == 0) {
                    ToastUtil.showShortToast("请选择目录");
                } else {
                    if (edtUrl.getText().toString().startsWith("http")) {
                        addBookmarkListener.addBookmarkListener(edtTitle.getText().toString(), edtUrl.getText().toString(), AddBookmarkDialog.this.dirId);
                    } else {
                        addBookmarkListener.addBookmarkListener(edtTitle.getText().toString(), "https://" + edtUrl.getText().toString(), AddBookmarkDialog.this.dirId);
                    }
                    // The dialog closes only after the listener has been called. A failed check
                    // never reaches here.
                    dismiss();
                }
            }
        });
    }
}
