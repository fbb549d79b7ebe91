/*
 * Launches StartActivity, checks it hands over to MainActivity, rebuilds MainActivity from that
 * same intent, waits until the plan list has rows, then draws the decor view into an ARGB bitmap
 * saved as a PNG. The native graphics mode is what lets the drawing produce real pixels.
 */
package com.tordavia.wa.wachatai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches StartActivity as a launcher would, follows it to MainActivity, lets
 * MainActivity's calls to the backend replacement land, and writes the screen to target/start.png.
 * Not part of the plain test run: mvn -B test -Dtest=StartExample
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends Harness {
    @Test
    public void start() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent so MainActivity receives whatever StartActivity put in
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView plans = main.findViewById(R.id.recycle);
        // No login is set, so only the plans are awaited; a child count above zero means rows were
        // laid out and will appear in the image.
        await(() -> plans.getAdapter() != null && plans.getChildCount() > 0);

        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory and its target folder must already exist,
        // since FileOutputStream does not create folders.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + main.getClass().getSimpleName() + " written to target/start.png");
    }
}
