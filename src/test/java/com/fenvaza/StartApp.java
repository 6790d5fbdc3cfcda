/*
 * Boots the whole app under Robolectric with Backend, pointing the saved ip config and URLs.HOST
 * at it, then prints the visible texts and writes a PNG of the decor view. Waiting mixes real
 * sleeps with looper idles. First it waits up to 300 rounds, about three seconds, for the tab bar
 * to get children. Then a fixed 100 rounds, about one second, let later responses and images land.
 * NATIVE graphics mode with fixed mdpi 360x640 qualifiers makes the bitmap a real rendering.
 */
package com.fenvaza;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvaza.mill.logic.URLs;
import com.fenvaza.mill.ui.FrameActivity;
import com.fenvaza.mill.utils.SharedPreferencesUtils;
import com.fenvaza.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app against the backend stand-in, prints what the screen shows and saves target/start.png.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        SharedPreferencesUtils.setIpConfig(RuntimeEnvironment.getApplication(), backend.host());
        URLs.HOST = URLs.getIpHost() + "iou-site/api/";
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        LinearLayout tabs = frame.findViewById(R.id.ll_tab_group);
        // Sleeping lets background network threads deliver responses, and idle then runs the
        // callbacks they posted to the main looper.
        for (int i = 0; i < 300 && tabs.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== screen texts ==");
        printTexts(frame.getWindow().getDecorView());
        View decor = frame.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
        backend.stop();
    }

    /**
     * Walks the view tree depth first and skips the whole subtree of any view that is not VISIBLE,
     * so text under a hidden parent never prints. Only non-empty TextViews print, and that
     * includes subclasses such as buttons and edit fields.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
