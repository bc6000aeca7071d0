package com.cynovio.ihavesmthforyou;

import static com.cynovio.ihavesmthforyou.StubbedApiApp.frames;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovio.ihavesmthforyou.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Starts the app as a device would, against the API stand-in; not a test, and not in the test run:
 * mvn -B test -Dtest=AppStart [-Dlink=ihsfy://invite/CODE]
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApiApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        App app = (App) RuntimeEnvironment.getApplication();
        String link = System.getProperty("link");
        Intent launch = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Activity front = Robolectric.buildActivity(MainActivity.class, launch.setClass(app, MainActivity.class)).setup().get();

        // Run the main looper while the app works: each screen it starts comes to the front, and
        // it is idle once a second passes with no new screen and no request.
        for (int quiet = 0, logged = -1; quiet < 4; ) {
            frames(250);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                front = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
                quiet = 0;
            } else {
                quiet = StubbedApiApp.serverLog.size() == logged ? quiet + 1 : 0;
            }
            logged = StubbedApiApp.serverLog.size();
        }

        System.out.println("In front: " + front.getClass().getSimpleName());
        View root = front.getWindow().getDecorView();
        printTexts(root);
        System.out.println("The API stand-in printed:\n" + StubbedApiApp.serverLog);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png);
    }

    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A child with a background over the whole group, such as the splash overlay, hides
            // the children below it.
            int first = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.isShown() && child.getBackground() != null && child.getWidth() == group.getWidth() && child.getHeight() == group.getHeight()) {
                    first = i;
                }
            }
            for (int i = first; i < group.getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
