/*
 * Requests the user's bookmark directories as soon as the dialog is built, then fills its ListView
 * with their names. Tapping a row passes that row's BookmarkDirectoryData to the listener and then
 * dismisses the dialog. An error or a code other than 200 shows a toast and leaves the list empty.
 */
package com.talrator.channel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.countdown.dinyan.R;
import com.google.gson.Gson;
import com.hfd.common.net.GenericsCallback;
import com.hfd.common.net.HttpBuiler;
import com.hfd.common.net.JsonGenericsSerializator;
import com.hfd.common.util.SPUtils;
import com.hfd.common.util.ToastUtil;
import com.talrator.channel.model.bookmarkDirectory.BookmarkDirectoryBean;
import com.talrator.channel.model.bookmarkDirectory.BookmarkDirectoryData;
import com.talrator.channel.myinterface.SelectBookmarketDirListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Lists the bookmark directories that the server holds; a tap hands that directory to the listener
 * and closes.
 */
public class SelectBookmarkDirDialog extends Dialog {
    public SelectBookmarkDirDialog(Context context, SelectBookmarketDirListener selectBookmarketDirListener) {
        // The theme comes from com.countdown.dinyan's R class, while the layout and list ids come
        // from com.talrator.channel's R.
        super(context, R.style.mydialog);
        setContentView(com.talrator.channel.R.layout.dialog_select_bookmark_dir_layout);
        ListView lvDir = findViewById(com.talrator.channel.R.id.lv_dir);

        Map<String, Object> paramsMap = new HashMap<>();
        // The default is the Long 0L, so SPUtils reads the value with getLong, and Gson writes it
        // as a number, for example {"userId":0} when nothing is stored.
        paramsMap.put("userId", SPUtils.getParam("userId", 0L));
        // The request is sent from the constructor, so it has already started before show is
        // called, and api.host can redirect it.
        HttpBuiler.postStringBuilder("http://bookmarks.example/yg-api/common/adShow/selectBookmarkDirectory")
                .content(new Gson().toJson(paramsMap))
                .build()
                .execute(new GenericsCallback<BookmarkDirectoryBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(BookmarkDirectoryBean response, int id) {
                        // Any code other than 200 shows the server's msg and returns before an
                        // adapter is set, so the list stays empty.
                        if (response.getCode() != 200) {
                            ToastUtil.showShortToast(response.getMsg());
                            return;
                        }
                        List<String> names = new ArrayList<>();
                        // The names are added in the order of the list in data, which keeps each
                        // row position equal to its index in that list.
                        for (BookmarkDirectoryData dirData : response.getData()) {
                            names.add(dirData.getName());
                        }
                        lvDir.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
                        lvDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                // Because of that order, a tap on row 1 hands on the second
                                // directory. The listener runs before dismiss, so the caller
                                // already has the directory when the dialog closes.
                                selectBookmarketDirListener.selectDirListener(response.getData().get(position));
                                dismiss();
                            }
                        });
                    }
                });
    }
}
