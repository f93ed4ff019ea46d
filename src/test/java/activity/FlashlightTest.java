/*
 * Robolectric tests that drive the app's screens and helpers without a device. They build
 * activities through their lifecycle, click views, and send touch and key events. Results are read
 * from shadows, such as the next started intent or the torch mode of a fake camera "0". A
 * recording Canvas keeps the y of each drawLine, so rain drawing can be compared across two
 * frames. Tests that need a camera call camera() first, because the shadow CameraManager starts
 * with none.
 */
package activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.a1830.flashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.List;

import tool.Drop;
import tool.FlashController;
import tool.RandomUtil;

@RunWith(RobolectricTestRunner.class)
public class FlashlightTest {

    /**
     * Registers camera "0" on the application's shadow CameraManager and returns that manager, so
     * later torch calls on "0" have a camera to switch; ShowScreens reuses it.
     */
    static CameraManager camera() {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        return manager;
    }

    /** A canvas on a w x h bitmap that keeps the y1 of each line drawn on it. */
    private static Canvas recorder(int w, int h, final List<Float> ys) {
        // Only drawLine is overridden, so other drawing still reaches the real bitmap, and ys gets
        // exactly one entry per line, in drawing order.
        return new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
                ys.add(y1);
            }
        };
    }

    @Test
    public void splashEndsInMainScreen() {
        // Only onCreate has run at this point, so no intent may have been sent yet; the switch to
        // MainActivity must wait for the later lifecycle steps.
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).create();
        assertNull(shadowOf(start.get()).getNextStartedActivity());
        start.start().resume().visible(); // Robolectric runs the view animation to its end here
        // Reaching 2000 on Robolectric's clock shows the animation time passed before the intent
        // was sent, rather than MainActivity starting at once.
        assertTrue(SystemClock.uptimeMillis() >= 2000);
        assertEquals(MainActivity.class.getName(),
                shadowOf(start.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenSwitchesTorch() throws Exception {
        CameraManager manager = camera();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each performClick flips the ToggleButton first, so the first click turns the torch on
        // and the second turns it off.
        main.findViewById(R.id.torch).performClick();
        assertTrue(shadowOf(manager).getTorchMode("0"));
        main.findViewById(R.id.torch).performClick();
        assertFalse(shadowOf(manager).getTorchMode("0"));
    }

    @Test
    public void mainScreenOpensPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedActivity takes the intent off the shadow's list, so the second check sees
        // only the rain page's intent.
        main.findViewById(R.id.brightness).performClick();
        assertEquals(Light.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.rain).performClick();
        assertEquals(RainActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void flashControllerIgnoresRepeatedCalls() throws Exception {
        FlashController flash = new FlashController(RuntimeEnvironment.getApplication());
        flash.turnOn(); // no camera "0" yet: fails, and the next call tries again
        CameraManager manager = camera();
        flash.turnOn();
        assertTrue(shadowOf(manager).getTorchMode("0"));
        // The torch is switched off without going through the controller; turnOn then leaves it
        // off, which shows a repeated turnOn does not reach the camera.
        manager.setTorchMode("0", false);
        flash.turnOn();
        assertFalse(shadowOf(manager).getTorchMode("0"));
        // Same check for turnOff: the first call records the off state, so the second one skips
        // the camera and the torch set on from outside stays on.
        flash.turnOff();
        manager.setTorchMode("0", true);
        flash.turnOff();
        assertTrue(shadowOf(manager).getTorchMode("0"));
    }

    @Test
    public void releasingTheBarSetsWindowBrightness() {
        Light light = Robolectric.buildActivity(Light.class).setup().get();
        View bar = light.findViewById(R.id.IndicatorSeekBar);
        long now = SystemClock.uptimeMillis();
        // The touch lands at the bar's centre, so progress should fall near the middle of its
        // range, and the window brightness must equal that progress divided by 255.
        float x = bar.getWidth() / 2f, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        int progress = ((android.widget.ProgressBar) bar).getProgress();
        assertTrue(progress > 100 && progress < 155);
        assertEquals(progress / 255f, light.getWindow().getAttributes().screenBrightness, 1e-6);
    }

    @Test
    public void setBrightnessRules() {
        Light light = Robolectric.buildActivity(Light.class).setup().get();
        // -1 is the platform value for following the system brightness and is kept as is; 0 and
        // any other negative value both end at 1/255.
        light.setBrightness(-1);
        assertEquals(-1f, light.getWindow().getAttributes().screenBrightness, 0);
        light.setBrightness(0);
        assertEquals(1 / 255f, light.getWindow().getAttributes().screenBrightness, 1e-6);
        light.setBrightness(-7);
        assertEquals(1 / 255f, light.getWindow().getAttributes().screenBrightness, 1e-6);
    }

    @Test
    public void rainViewDropsFall() {
        RainActivity rain = Robolectric.buildActivity(RainActivity.class).setup().get();
        // The rain view is taken as the second child of the close button's parent, so this depends
        // on the layout's child order.
        View view = ((ViewGroup) rain.findViewById(R.id.close).getParent()).getChildAt(1);
        List<Float> first = new ArrayList<>(), second = new ArrayList<>();
        view.draw(recorder(view.getWidth(), view.getHeight(), first));
        view.draw(recorder(view.getWidth(), view.getHeight(), second));
        // Each frame draws 100 lines, one per drop, so index i in both lists follows the same
        // drop.
        assertEquals(100, first.size());
        assertEquals(100, second.size());
        int fell = 0;
        for (int i = 0; i < 100; i++) {
            assertTrue(second.get(i) < view.getHeight());
            if (second.get(i) > first.get(i)) fell++;
        }
        // Drops that reach the bottom start again higher up, so not every drop is lower in the
        // second frame; more than half is required.
        assertTrue(fell > 50);
    }

    @Test
    public void dropAtTheBottomStartsAgainAbove() {
        List<Float> ys = new ArrayList<>();
        // The drop is made for a 1000-high area but drawn on a canvas only 10 high, so the y it
        // draws at must come back inside that canvas.
        Drop drop = Drop.create(100, 1000, new Paint());
        drop.draw(recorder(100, 10, ys));
        assertTrue(ys.get(0) >= 0 && ys.get(0) < 10);
    }

    @Test
    public void randomValuesStayInBounds() {
        RandomUtil random = new RandomUtil();
        for (int i = 0; i < 1000; i++) {
            // For 800 x 600 the start x stays under 200, the end x under 400, and both ends share
            // one y under 600, so every line is horizontal.
            int[] line = random.randomLine(800, 600);
            assertTrue(line[0] >= 0 && line[0] < 200 && line[2] >= 0 && line[2] < 400);
            assertTrue(line[1] >= 0 && line[1] < 600 && line[1] == line[3]);
            // The bounds come in either order, and both calls must give a value in [20, 40).
            float f = random.nextFloatBetween(40, 20);
            assertTrue(f >= 20 && f < 40);
            f = random.nextFloatBetween(20, 40);
            assertTrue(f >= 20 && f < 40);
        }
    }

    @Test
    public void closeAndBackLeaveThePages() {
        ActivityController<Light> controller = Robolectric.buildActivity(Light.class).setup();
        controller.get().findViewById(R.id.close).performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy(); // onDestroy asks ActivityCollector a second time

        RainActivity rain = Robolectric.buildActivity(RainActivity.class).setup().get();
        // onKeyDown must report the back key as handled and leave the activity finishing.
        assertTrue(rain.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(rain.isFinishing());
    }
}
