/*
 * Prefills a bookmark form with a page title and URL and lets the user pick a directory through a
 * nested picker dialog. On confirm it posts the bookmark to a remote endpoint itself. The picker's
 * callback writes dirId and the label, and the confirm handler reads dirId, so confirming before
 * picking a directory fails the check. The dialog stays open until the server answers with code
 * 200. Network errors only raise a toast.
 */
package com.talrator.channel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.countdown.dinyan.R;
import com.google.gson.Gson;
import com.hfd.common.model.PublicData;
import com.hfd.common.net.GenericsCallback;
import com.hfd.common.net.HttpBuiler;
import com.hfd.common.net.JsonGenericsSerializator;
import com.hfd.common.util.SPUtils;
import com.hfd.common.util.ToastUtil;
import com.talrator.channel.model.bookmarkDirectory.BookmarkDirectoryData;
import com.talrator.channel.myinterface.SelectBookmarketDirListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AddHomeBookmarkDialog extends Dialog {
    /**
     * Starts at 0, meaning no directory chosen, until the picker callback sets it.
     */
    private long dirId;

    public AddHomeBookmarkDialog(Context context, String name, String url) {
        super(context, R.style.mydialog);
        setContentView(com.talrator.channel.R.layout.dialog_add_bookmark_layout);

        EditText edtTitle = findViewById(com.talrator.channel.R.id.edt_title);
        EditText edtUrl = findViewById(com.talrator.channel.R.id.edt_url);
        TextView tvName = findViewById(com.talrator.channel.R.id.tv_dir);
        // Both fields are editable prefills on the same layout that AddBookmarkDialog uses.
        edtTitle.setText(name);
        edtUrl.setText(url);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap opens a fresh picker. The last selection wins and overwrites both dirId
                // and the label.
                new SelectBookmarkDirDialog(getContext(), new SelectBookmarketDirListener() {
                    @Override
                    public void selectDirListener(BookmarkDirectoryData dirData) {
                        dirId = dirData.getId();
                        tvName.setText(dirData.getName());
                    }
                }).show();
            }
        });

        findViewById(com.talrator.channel.R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(com.talrator.channel.R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtTitle.getText().toString().isEmpty()) {
                    ToastUtil.showShortToast("标题不能为空");
                } else if (edtUrl.getText().toString().isEmpty()) {
                    ToastUtil.showShortToast("网址不能为空");
                } else if (dirId == 0) {
                    ToastUtil.showShortToast("请选择目录");
                } else {
                    if (edtUrl.getText().toString().startsWith("http")) {
                        addBookmark(edtTitle.getText().toString(), edtUrl.getText().toString(), dirId);
                    } else {
                        addBookmark(edtTitle.getText().toString(), "https://" + edtUrl.getText().toString(), dirId);
                    }
                }
            }
        });
    }

    /**
     * Builds a JSON body of title, url, directory id and the stored user id, posts it, and parses
     * the reply into PublicData.
     */
    private void addBookmark(String title, String url, long id) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("title", title);
        paramsMap.put("url", url);
        paramsMap.put("directory", id);
        // SPUtils supplies 0L when no user id is stored, so such a request carries userId 0.
        paramsMap.put("userId", SPUtils.getParam("userId", 0L));

        HttpBuiler.postStringBuilder("http://bookmarks.example/yg-api/common/adShow/insertBookmark")
                .content(new Gson().toJson(paramsMap))
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception message is shown as-is, and the dialog stays open so the
                        // user can confirm again.
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        // Any code other than 200 is silently ignored and leaves the dialog open.
                        if (response.getCode() == 200) {
                            ToastUtil.showShortToast("添加成功");
                            dismiss();
                        }
                    }
                });
    }
}
