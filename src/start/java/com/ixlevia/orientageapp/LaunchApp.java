/*
 * Runs MainActivity under Robolectric at a fixed 360 by 640 dp screen and writes what it draws to
 * a PNG. The StandInService is created first and its address is stored in the system property
 * before the activity is built, so every request the app sends reaches that service. The service
 * is stopped in a finally block.
 */
package com.ixlevia.orientageapp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixlevia.orientageapp.Volley.App_url;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import portal.StandInService;

/**
 * The start: the app's host here is Robolectric. This starts the stand-in service, points the
 * app's service setting at it, launches MainActivity as the launcher does, and saves a picture of
 * the screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        StandInService service = new StandInService(0);
        // The property must be set before the activity is built, because App_url.apiURL reads it
        // each time it is called; nothing clears it afterwards.
        System.setProperty(App_url.API_URL_PROPERTY, service.apiUrl());
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Runs the work queued on the main looper so far, such as posted callbacks and
            // delivered responses, so the drawing shows the screen after that work.
            shadowOf(Looper.getMainLooper()).idle();
            View screen = controller.get().getWindow().getDecorView();
            // The bitmap has the decor view's laid-out size, which the w360dp-h640dp qualifier
            // fixes. Native graphics mode makes draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream throws if target
            // does not exist there.
            File png = new File("target", "start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("MainActivity is up, with the service at " + service.apiUrl()
                    + "; its screen is in " + png.getAbsolutePath());
        } finally {
            // The service stops even when building, drawing or saving throws.
            service.stop();
        }
    }
}
