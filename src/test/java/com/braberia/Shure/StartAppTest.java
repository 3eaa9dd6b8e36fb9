/*
 * Drives a cold start from the launcher through the consent button, waits for the app parameters
 * to load, then draws the main window into a 480×800 bitmap and writes it to
 * target/screen-main.png, asserting only that the file is non-empty.
 */
package com.braberia.Shure;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.braberia.Shure.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the backend stand-in up, the app launched from its launcher, the
 * consent accepted, and a picture of the screen left at target/screen-main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTestBase {

    @Test
    public void startsFromTheLauncherAndLeavesAPicture() throws IOException {
        MainActivity activity = launch().get();
        activity.findViewById(R.id.btnOK).performClick();
        // The picture is taken only once the app holds its parameters, and the 500 ms idle lets
        // posted UI work finish before drawing.
        waitUntil(() -> app().getAppParam() != null);
        idleFor(500);

        View screen = activity.getWindow().getDecorView();
        // EXACTLY specs pin the window to the bitmap's 480×800, so measure, layout and draw all
        // agree on one size.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or FileOutputStream throws.
        File png = new File("target/screen-main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }
}
