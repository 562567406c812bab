/*
 * Fills the web history and search history tables through LitePal's database and checks which rows
 * ClearDialog deletes. Cancel keeps both tables, confirm empties both, and an option that was
 * unticked first keeps its table.
 */
package com.talrator.channel.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;

import com.talrator.channel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SQLiteDatabase db = LitePal.getDatabase();

    private ClearDialog open() {
        // The table names are the lower-cased model class names, and rows are added to each table
        // on every call.
        for (String table : new String[]{"webhistroydata", "searchhistroy"}) {
            db.execSQL("create table if not exists " + table + " (id integer primary key, title text)");
            // Each call to open adds two rows per table. In the first test, cancel leaves 2 and 2,
            // the second open raises that to 4 and 4, and confirm then brings both to 0.
            db.execSQL("insert into " + table + " (title) values ('a'), ('b')");
        }
        ClearDialog dialog = new ClearDialog(activity);
        dialog.show();
        return dialog;
    }

    private void assertRows(long webHistory, long searchHistory) {
        assertEquals(webHistory, DatabaseUtils.queryNumEntries(db, "webhistroydata"));
        assertEquals(searchHistory, DatabaseUtils.queryNumEntries(db, "searchhistroy"));
    }

    @Test
    public void cancelKeepsTheHistoryAndConfirmDeletesBoth() {
        open().findViewById(R.id.tv_dialog_cancle).performClick();
        assertRows(2, 2);
        ClearDialog dialog = open();
        dialog.findViewById(R.id.tv_dialog_enter).performClick();
        assertFalse(dialog.isShowing());
        assertRows(0, 0);
    }

    @Test
    public void anUntickedOptionKeepsItsHistory() {
        ClearDialog dialog = open();
        ImageView option = dialog.findViewById(R.id.img_clear_1);
        // Both options start ticked. A tap swaps the drawable to the unticked resource, and
        // confirm then clears only the search history, giving counts of 2 and 0.
        assertEquals(R.mipmap.icon_check_bg, shadowOf(option.getDrawable()).getCreatedFromResId());
        option.performClick();
        assertEquals(R.mipmap.icon_normal_bg, shadowOf(option.getDrawable()).getCreatedFromResId());
        dialog.findViewById(R.id.tv_dialog_enter).performClick();
        assertRows(2, 0);
    }
}
