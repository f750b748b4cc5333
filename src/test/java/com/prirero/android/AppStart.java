package com.prirero.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import com.prirero.android.ui.diagnostics.DiagnosticsKey;
import com.prirero.android.ui.diagnostics.PrireRoDiagnosticsRepository;
import com.prirero.android.utils.Logger2;


/**
 * Starts the app as its host does (README: the start command): a fresh install, pointed at the event
 * server through the app's own override setting, as its diagnostics screen sets it (-Dserver.url, default
 * the stand-in on this machine), on a connected network,
 * launches the launcher activity and leaves target/start/screen.png, target/start/views.txt and the
 * app's log, target/start/log.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void keyStore() throws Exception {
        FakeAndroidKeyStore.install();
        // The host's log goes to target/start/log.txt.
        new File("target/start").mkdirs();
        ShadowLog.stream = new PrintStream(new FileOutputStream("target/start/log.txt"), true);
    }

    @Test
    public void start() throws Exception {
        // The host's network: connected, with internet.
        HostNetwork.connect();
        FirebaseStart.start();
        // The app's own override setting, as its diagnostics screen sets it.
        PrireRoDiagnosticsRepository settings = new PrireRoDiagnosticsRepository();
        settings.updatePreferences(DiagnosticsKey.OverrideDsUrlEnabled, true);
        settings.updatePreferences(DiagnosticsKey.DsUrl, System.getProperty("server.url", "http://127.0.0.1:8089/api/v1/"));
        // The app's own debug log, which the diagnostics screen's "appLogs" turns on at the next start.
        Logger2.setDebugEnabled(true);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName("com.prirero.android.PrireRoActivity");
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(250);
        }
        View root = activity.getWindow().getDecorView();
        File dir = new File("target/start");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, "views.txt"))) {
            dump(root, "", out);
        }
    }

    private static void dump(View view, String indent, PrintWriter out) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String id = view.getId() != View.NO_ID && view.getResources() != null ? " #" + idName(view) : "";
        out.println(indent + view.getClass().getName() + id + (view.isShown() ? "" : " (hidden)") + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ", out);
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(view.getId());
        }
    }
}
