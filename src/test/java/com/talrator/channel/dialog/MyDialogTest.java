/*
 * Tests MyDialog's header and its eight-item menu grid, and tests DownloadActivity on its own.
 * Header values come from the preferences file, and listener calls are recorded by name. Opening
 * the dialog idles the main looper so the RecyclerView has laid out items that the test can click.
 */
package com.talrator.channel.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrator.channel.AppApplication;
import com.talrator.channel.R;
import com.talrator.channel.activity.DownloadActivity;
import com.talrator.channel.myinterface.MyListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class MyDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    private MyDialog open() {
        MyDialog dialog = new MyDialog(activity, TestSupport.recorder(MyListener.class, calls));
        dialog.show();
        // findViewHolderForAdapterPosition returns only holders that are laid out, so the looper
        // must run before item is used.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private View item(MyDialog dialog, int position) {
        return ((RecyclerView) dialog.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private int icon(MyDialog dialog, int position) {
        return shadowOf(((ImageView) item(dialog, position).findViewById(R.id.img_icon)).getDrawable()).getCreatedFromResId();
    }

    private String nickname(MyDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_user_nickname)).getText().toString();
    }

    @Test
    public void menuItemsReachTheListenerIncognitoDownloadsAndClear() throws Exception {
        // The stored avatar value is not a web url, yet the test still expects a drawable to
        // appear.
        TestSupport.prefs(activity).putString("nickname", "Lin").putString("headimgurl", "1").commit();
        MyDialog dialog = open();
        assertEquals("Lin", nickname(dialog));
        ImageView photo = dialog.findViewById(R.id.img_user_photo);
        TestSupport.waitFor(() -> photo.getDrawable() != null);
        RecyclerView rvList = dialog.findViewById(R.id.rv_list);
        assertEquals(8, rvList.getAdapter().getItemCount());
        // Eight items in four columns make two rows, and positions 4 to 7 form the second row.
        assertEquals(4, ((GridLayoutManager) rvList.getLayoutManager()).getSpanCount());

        assertEquals(R.mipmap.icon_set_5_bg, icon(dialog, 4));
        // Item 4 toggles AppApplication's incognito flag and swaps its icon to the second
        // resource, all without closing the menu.
        item(dialog, 4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppApplication.getInstance().isNotrace());
        assertEquals(R.mipmap.icon_set_5_tre_bg, icon(dialog, 4));
        // Item 5 starts DownloadActivity and keeps the menu open.
        item(dialog, 5).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(DownloadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Positions 0, 1, 2, 3 and 7 each close the menu and call the listener in the order shown
        // by the expected list. Position 6 is clicked last, so the latest dialog is the
        // ClearDialog it opens.
        for (int position : new int[]{0, 1, 2, 3, 7, 6}) {
            dialog = open();
            item(dialog, position).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("toBookmark", "toHistroy", "addBookmark", "refresh", "showMine"), calls);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ClearDialog);
    }

    @Test
    public void headerSaysNotLoggedInAndLoadsAnAvatarUrl() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            TestSupport.prefs(activity).putString("headimgurl", server.url("/avatar.png").toString()).commit();
            // With no nickname stored, the header shows the not-logged-in text, and the stored
            // avatar url is still requested from the mock server.
            assertEquals("未登录", nickname(open()));
            assertEquals("/avatar.png", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        }
    }

    @Test
    public void downloadActivityListsTheDownloadsOrSaysThereAreNone() {
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // With no downloads queued, the empty view is visible.
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.tv_empty).getVisibility());

        // A download is queued with a title, so a newly created DownloadActivity should list
        // exactly that title and hide the empty view.
        activity.getSystemService(DownloadManager.class).enqueue(
                new DownloadManager.Request(Uri.parse("https://files.example/a.zip")).setTitle("a.zip"));
        downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        ListAdapter adapter = ((ListView) downloads.findViewById(R.id.lv_download)).getAdapter();
        assertEquals(1, adapter.getCount());
        assertEquals("a.zip", adapter.getItem(0));
        assertEquals(View.GONE, downloads.findViewById(R.id.tv_empty).getVisibility());
    }
}
