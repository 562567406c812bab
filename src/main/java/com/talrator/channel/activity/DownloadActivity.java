/*
 * Queries the system DownloadManager, collects the title of every row it returns, and lists those
 * titles in a ListView. When there are no rows, the ListView shows its empty view in their place.
 */
package com.talrator.channel.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talrator.channel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the titles of the downloads that the system DownloadManager holds, or says there are none.
 */
public class DownloadActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_layout);

        List<String> titles = new ArrayList<>();
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // A Query with no filter returns every download, and try-with-resources closes the cursor
        // even if a column lookup throws.
        try (Cursor cursor = downloadManager.query(new DownloadManager.Query())) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE)));
            }
        }
        ListView lvDownload = findViewById(R.id.lv_download);
        // The ListView shows tv_empty only while the adapter has no rows, so an empty cursor leads
        // to the empty message.
        lvDownload.setEmptyView(findViewById(R.id.tv_empty));
        lvDownload.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }
}
