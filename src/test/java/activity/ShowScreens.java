/*
 * Renders the splash and main screens to PNG files with Robolectric's native graphics, so the
 * layouts can be seen without a device; it asserts nothing.
 */
package activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of a start, not a test: gives the device camera "0", launches StartActivity,
 * lets the splash end, follows its intent into MainActivity and writes both screens to
 * target/screens/. Run it with: mvn -q test -Dtest=ShowScreens
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowScreens {

    @Test
    public void start() throws Exception {
        // Gives the shared shadow CameraManager its camera before MainActivity builds its
        // FlashController.
        FlashlightTest.camera();
        // setup() runs through resume and visible, which FlashlightTest shows is enough for the
        // splash to end and send its intent.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        save(start, "1-splash.png");
        Intent next = shadowOf(start).getNextStartedActivity();
        // Building MainActivity from the captured intent starts it the way the splash does.
        save(Robolectric.buildActivity(MainActivity.class, next).setup().get(), "2-main.png");
    }

    private static void save(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs does nothing when the folder exists; its result is not checked, so a failure only
        // shows when the stream opens.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + new File(dir, name).getAbsolutePath());
    }
}
