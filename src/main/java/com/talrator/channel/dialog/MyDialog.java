/*
 * A bottom-sheet menu that shows the user's nickname and avatar from shared preferences above an
 * eight-item grid of actions. Four entries close the sheet and call MyListener. The incognito
 * entry toggles app-wide state and stays open with its icon refreshed. The download entry launches
 * an activity, and the clear entry opens ClearDialog. The positions in the click switch must match
 * the order in which initAdapter adds the items.
 */
package com.talrator.channel.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.countdown.dinyan.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hfd.common.util.ImageLoaderManager;
import com.hfd.common.util.SPUtils;
import com.talrator.channel.AppApplication;
import com.talrator.channel.activity.DownloadActivity;
import com.talrator.channel.adapter.SetAdapter;
import com.talrator.channel.data.SetData;
import com.talrator.channel.myinterface.MyListener;

import java.util.ArrayList;
import java.util.List;

public class MyDialog extends BottomSheetDialog {
    private RecyclerView rvList;
    private MyListener myListener;
    /**
     * Held as an Activity because ClearDialog's constructor requires one.
     */
    private Activity context;

    public MyDialog(Activity context, MyListener myListener) {
        super(context, R.style.CustomBottomSheetDialogTheme);
        setContentView(com.talrator.channel.R.layout.dialog_my_layout);
        this.context = context;

        ImageView imgUserPhoto = findViewById(com.talrator.channel.R.id.img_user_photo);
        TextView tvUserNickname = findViewById(com.talrator.channel.R.id.tv_user_nickname);
        // An empty stored nickname shows the not-logged-in label instead.
        if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
            tvUserNickname.setText(SPUtils.getParam("nickname", "").toString());
        } else {
            tvUserNickname.setText("未登录");
        }

        // A stored value of "1" selects the bundled logo, and any other non-empty value is loaded
        // as an image URL. An empty value leaves the view as the layout defines it.
        if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {
            if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                ImageLoaderManager.loadCircleImage(getContext(), com.hfd.common.R.mipmap.icon_logo_bg, imgUserPhoto);
            } else {
                ImageLoaderManager.loadCircleImage(getContext(), SPUtils.getParam("headimgurl", "").toString(), imgUserPhoto);
            }
        }

        // Assigned in the constructor, so it is set before any grid click can read it.
        this.myListener = myListener;
        rvList = findViewById(com.talrator.channel.R.id.rv_list);
        initAdapter();

        findViewById(com.talrator.channel.R.id.img_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initAdapter() {
        List<SetData> setDataList = new ArrayList<>();
        setDataList.add(new SetData(com.talrator.channel.R.mipmap.icon_set_1_bg, "书签"));
        setDataList.add(new SetData(com.talrator.channel.R.mipmap.icon_set_2_bg, "历史"));
        setDataList.add(new SetData(com.talrator.channel.R.mipmap.icon_set_3_bg, "添加书签"));
        setDataList.add(new SetData(com.talrator.channel.R.mipmap.icon_set_4_bg, "刷新"));

        // The incognito icon reflects the current app-wide state each time the sheet is built.
        if (AppApplication.getInstance().isNotrace()) {
            setDataList.add(new SetData(com.talrator.channel.R.mipmap.icon_set_5_tre_bg, "无痕模式"));
        } else {
            setDataList.add(new SetData(com.talrator.channel.R.mipmap.icon_set_5_bg, "无痕模式"));
        }

        setDataList.add(new SetData(com.talrator.channel.R.mipmap.icon_set_6_bg, "下载"));
        setDataList.add(new SetData(com.talrator.channel.R.mipmap.icon_set_7_bg, "清理"));
        setDataList.add(new SetData(com.talrator.channel.R.mipmap.icon_set_bg, "设置"));

        SetAdapter setAdapter = new SetAdapter(setDataList);

        // With four columns, the eight items fill exactly two rows.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvList.setAdapter(setAdapter);

        setAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Positions follow the add order: 0 bookmarks, 1 history, 2 add bookmark, 3
                // refresh, 4 incognito, 5 downloads, 6 clear, 7 settings.
                switch (position) {
                    case 0:
                        dismiss();
                        myListener.toBookmark();
                        break;
                    case 1:
                        dismiss();
                        myListener.toHistroy();
                        break;
                    case 2:
                        dismiss();
                        myListener.addBookmark();
                        break;
                    case 3:
                        dismiss();
                        myListener.refresh();
                        break;
                    case 4:
                        // Toggles the mode first and then reads it back to choose the icon, so the
                        // icon matches the new state. The sheet stays open.
                        AppApplication.getInstance().setIncogintoMode();
                        if (AppApplication.getInstance().isNotrace()) {
                            setDataList.get(position).setImageId(com.talrator.channel.R.mipmap.icon_set_5_tre_bg);
                        } else {
                            setDataList.get(position).setImageId(com.talrator.channel.R.mipmap.icon_set_5_bg);
                        }
                        break;
                    case 5:
                        // Unlike most entries, this one does not dismiss the sheet before
                        // launching DownloadActivity.
                        getContext().startActivity(new Intent(getContext(), DownloadActivity.class));
                        break;
                    case 6:
                        dismiss();
                        // Passes the Activity stored in the field, since ClearDialog takes an
                        // Activity rather than a plain Context.
                        new ClearDialog(context).show();
                        break;
                    case 7:
                        dismiss();
                        myListener.showMine();
                        break;
                }
                // Runs after every click, including those that have already dismissed the sheet.
                // This is the call that redraws the changed incognito icon.
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
    }
}
