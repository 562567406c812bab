/*
 * Supplies the small helpers the dialog tests share. waitFor polls a condition while running the
 * main looper, prefs edits the preferences file that SPUtils reads, and recorder builds a proxy
 * listener that logs each call.
 */
package com.talrator.channel.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.hfd.common.util.SPUtils;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Waits for background answers, stores values, and records a listener's calls by name. */
final class TestSupport {
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // It tries at most 100 times, 50 ms apart, which is about five seconds. Each round idles
        // the main looper so posted callbacks can run.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a timeout fails the test instead
        // of passing quietly.
        assertTrue(done.getAsBoolean());
    }

    static SharedPreferences.Editor prefs(Context context) {
        return context.getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE).edit();
    }

    static <T> T recorder(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> calls.add(method.getName() + (args == null ? "" : " " + args[0]))));
    }
}
