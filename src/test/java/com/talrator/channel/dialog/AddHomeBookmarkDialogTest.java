/*
 * Tests AddHomeBookmarkDialog against a MockWebServer, which the api.host property points
 * HttpBuiler at. One test picks the second directory through SelectBookmarkDirDialog and checks
 * the JSON of the posted bookmark. The other test checks three cases that leave the dialog open:
 * no directory chosen, a refusal from the server, and a server that has shut down.
 */
package com.talrator.channel.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.talrator.channel.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AddHomeBookmarkDialogTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * The url is passed without a scheme, and the posted body is expected to carry it with https
     * in front.
     */
    private final Dialog dialog = new AddHomeBookmarkDialog(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "Example", "example.com");

    @After
    public void stopServer() throws Exception {
        // The property is cleared after each test so later requests are no longer sent to a server
        // that has stopped.
        System.clearProperty("api.host");
        server.shutdown();
    }

    private void pickSecondDirectory() throws Exception {
        System.setProperty("api.host", server.url("/").toString());
        // This queues the answer to the directory fetch. It holds two directories with ids 1 and
        // 2, so picking row 1 should choose id 2.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":[{\"id\":1,\"name\":\"工作\"},{\"id\":2,\"name\":\"学习\"}]}"));
        dialog.show();
        dialog.findViewById(R.id.tv_dir).performClick();
        Dialog select = ShadowDialog.getLatestDialog();
        ListView lvDir = select.findViewById(R.id.lv_dir);
        // The answer arrives on OkHttp's thread and is posted to the main looper, so the test
        // polls until the list has both rows.
        TestSupport.waitFor(() -> lvDir.getCount() == 2);
        assertEquals("/yg-api/common/adShow/selectBookmarkDirectory", server.takeRequest().getPath());
        shadowOf(lvDir).performItemClick(1);
        assertFalse(select.isShowing());
        // The picker must close, and its choice must appear as the directory label of the add
        // dialog.
        assertEquals("学习", ((TextView) dialog.findViewById(R.id.tv_dir)).getText().toString());
    }

    @Test
    public void picksADirectoryAndPostsTheBookmark() throws Exception {
        pickSecondDirectory();
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        dialog.findViewById(R.id.tv_agree).performClick();
        TestSupport.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        JSONObject bookmark = new JSONObject(server.takeRequest().getBody().readUtf8());
        // The expected body gives the url with https added and the directory as id 2, which is the
        // id of the row that was picked.
        assertEquals("Example https://example.com 2",
                bookmark.getString("title") + " " + bookmark.getString("url") + " " + bookmark.getLong("directory"));
    }

    @Test
    public void noDirectoryARefusalAndAServerThatIsDownLeaveTheDialogOpen() throws Exception {
        dialog.show();
        dialog.findViewById(R.id.tv_agree).performClick();
        // Accepting before any directory is chosen is refused locally, and nothing is sent.
        assertEquals("请选择目录", ShadowToast.getTextOfLatestToast());
        pickSecondDirectory();
        // Only the directory fetch reached the server, which shows that the earlier refusal made
        // no request.
        assertEquals(1, server.getRequestCount());

        ShadowToast.reset();
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"msg\":\"目录不存在\"}"));
        dialog.findViewById(R.id.tv_agree).performClick();
        server.takeRequest();
        Thread.sleep(300);
        // A fixed wait followed by idle is used because the expected result is that no toast
        // appears, so there is nothing to poll for.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        // With the server shut down the connection fails. The test expects that failure's message
        // as a toast, and the dialog stays open.
        server.shutdown();
        dialog.findViewById(R.id.tv_agree).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
        assertTrue(dialog.isShowing());
    }
}
