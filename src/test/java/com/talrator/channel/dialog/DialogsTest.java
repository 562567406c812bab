/*
 * Tests the smaller dialogs one behaviour at a time on a Robolectric activity. Listener calls are
 * recorded as strings in calls, either by a lambda or by TestSupport.recorder. The tests cover
 * form checks, toasts, the clipboard, started intents, Glide loading from a MockWebServer, and the
 * rule that InsterAd2Dialog closes only from its close icon.
 */
package com.talrator.channel.dialog;

import static com.talrator.channel.dialog.TestSupport.recorder;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrator.channel.R;
import com.talrator.channel.myinterface.AiListener;
import com.talrator.channel.myinterface.AppInsterAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    private Dialog addBookmark(String title, String url, long dirId) {
        // The lambda records each accepted bookmark as title, url and directory id joined by
        // spaces.
        Dialog dialog = new AddBookmarkDialog(activity, "", dirId, (t, u, d) -> calls.add(t + " " + u + " " + d));
        dialog.show();
        ((EditText) dialog.findViewById(R.id.edt_title)).setText(title);
        ((EditText) dialog.findViewById(R.id.edt_url)).setText(url);
        dialog.findViewById(R.id.tv_agree).performClick();
        return dialog;
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private String clipboard() {
        return activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void addBookmarkChecksTheFormThenHandsItToTheListener() {
        // An empty title keeps the dialog open and shows a toast, and the url and directory checks
        // come after it.
        assertTrue(addBookmark("", "example.com", 3).isShowing());
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        addBookmark("Example", "", 3);
        assertEquals("网址不能为空", ShadowToast.getTextOfLatestToast());
        // A directory id of 0 is treated as no directory chosen.
        addBookmark("Example", "example.com", 0);
        assertEquals("请选择目录", ShadowToast.getTextOfLatestToast());
        assertFalse(addBookmark("Example", "example.com", 3).isShowing());
        addBookmark("Example", "http://example.com", 3);
        // Only the two valid submissions reach the listener. The bare host gains an https scheme,
        // while the url that starts with http is kept as typed.
        assertEquals(List.of("Example https://example.com 3", "Example http://example.com 3"), calls);
    }

    @Test
    public void aiDialogClosesAndCallsTheListener() {
        for (int id : new int[]{R.id.btn_reward, R.id.btn_vip}) {
            // The same recorder list is shared by both dialogs, so the expected order is the
            // reward button first and then the vip button.
            Dialog dialog = new AiDialog(activity, recorder(AiListener.class, calls));
            dialog.show();
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("rewradListener", "vipListener"), calls);
    }

    @Test
    public void bigImageDialogLoadsTheImage() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The body of the response is the app's own logo resource, so Glide receives real
            // image bytes to decode.
            server.enqueue(new MockResponse().setBody(new Buffer().readFrom(
                    activity.getResources().openRawResource(R.mipmap.icon_logo_bg))));
            Dialog dialog = new BigImageDialog(activity, server.url("/big.png").toString());
            dialog.show();
            ImageView image = dialog.findViewById(R.id.img_big_image);
            // Glide loads asynchronously, so the test polls until a drawable is set before it
            // checks the request path.
            TestSupport.waitFor(() -> image.getDrawable() != null);
            assertEquals("/big.png", server.takeRequest().getPath());
        }
    }

    @Test
    public void codeDialogShowsTheNicknameAndCopiesTheCode() {
        // The nickname is written to the same preferences file that SPUtils reads.
        TestSupport.prefs(activity).putString("nickname", "Lin").commit();
        Dialog dialog = new CodeDialog(activity, "A1B2");
        dialog.show();
        assertEquals("Lin", text(dialog, R.id.tv_nickname));
        assertEquals("A1B2", text(dialog, R.id.tv_code));
        dialog.findViewById(R.id.img_copy).performClick();
        assertEquals("A1B2", clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comicDialogShowsCopiesOpensAndCloses() {
        Dialog dialog = new ComicDialog(activity, "https://comic.example/1", "x7y8");
        dialog.show();
        // The description wraps the extraction code in fixed text, and tapping the copy icon
        // places the bare code on the clipboard.
        assertEquals("提取码：x7y8(来自剪切板)", text(dialog, R.id.tv_desc));
        dialog.findViewById(R.id.img_copy).performClick();
        assertEquals("x7y8", clipboard());
        dialog.findViewById(R.id.btn_open).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://comic.example/1", intent.getDataString());
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
        // checkActivities(true) makes startActivity throw when no activity resolves the intent.
        // This lets the scheme-less url reach the dialog's toast, and that second dialog is never
        // shown.
        shadowOf(activity.getApplication()).checkActivities(true);
        new ComicDialog(activity, "comic.example/1", "x7y8").findViewById(R.id.btn_open).performClick();
        assertEquals("无法打开该链接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void insterAdDialogReportsDownloadsAndClosesOnlyFromItsIcon() {
        Dialog dialog = new InsterAd2Dialog(activity, "a.apk", "ad.png", recorder(AppInsterAdListener.class, calls));
        dialog.show();
        // The hand image is expected to carry the endless pulse animation from AnimationUtil.
        assertTrue(dialog.findViewById(R.id.img_hand).getAnimation() instanceof ScaleAnimation);
        for (int id : new int[]{R.id.img_bg, R.id.btn_download1, R.id.btn_download2}) {
            dialog.findViewById(id).performClick();
        }
        // A back press is expected to leave the dialog showing, so only the close icon ends it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
        // Each of the three download views reports the apk url once, and close is recorded last.
        assertEquals(List.of("download a.apk", "download a.apk", "download a.apk", "close"), calls);
    }
}
