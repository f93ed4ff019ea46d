/*
 * Shows a screen whose seek bar sets this window's brightness, and which closes through a close
 * view or the back key. onCreate registers the activity with ActivityCollector before wiring the
 * views. Of the seek bar listener's callbacks, only the single-argument a overload has a body, and
 * it passes the bar's progress to setBrightness. setBrightness changes only this window's
 * attributes, not the system setting. A close click, the back key and destruction each hand the
 * activity to the collector's finishActivity and apply the same fade transition.
 */
package activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.example.a1830.flashlight.R;
import com.warkiz.widget.IndicatorSeekBar;

public class Light extends AppCompatActivity implements View.OnClickListener {

    LinearLayout closeView;
    IndicatorSeekBar brightnessBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.light_activity);
        ActivityCollector.getInstance().addActivity(this);
        initViews();
    }

    private void initViews() {
        closeView = findViewById(R.id.close);
        closeView.setOnClickListener(this);

        brightnessBar = findViewById(R.id.IndicatorSeekBar);
        brightnessBar.setOnSeekChangeListener(new IndicatorSeekBar.b() {
            @Override
            public void a(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {

            }

            // 拖动结束时按进度设置屏幕亮度
            @Override
            public void a(IndicatorSeekBar seekBar) {
                setBrightness(seekBar.getProgress());
            }

            @Override
            public void a(IndicatorSeekBar seekBar, int progress, String tickText, boolean fromUserTouch) {

            }

            @Override
            public void a(IndicatorSeekBar seekBar, int progress) {

            }
        });
    }

    /**
     * Maps a progress value to the window's screenBrightness fraction by dividing by 255, so 255
     * gives 1.0 and 128 gives about 0.50. The value -1 instead returns control of brightness to
     * the system through BRIGHTNESS_OVERRIDE_NONE.
     */
    public void setBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (brightness == -1){
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        }
        else{
            // Zero and negatives other than -1 are raised to 1, about 0.004, so the window goes to
            // its dimmest nonzero level rather than a fraction of 0.
            if(brightness <= 0){
                brightness = 1;
            }
            layoutParams.screenBrightness = brightness / 255.0F;
        }
        // The edited params affect the window only after they are written back here.
        window.setAttributes(layoutParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true keeps the back key from reaching super, so the collector's finish
        // replaces the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityCollector.getInstance().finishActivity(this);
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.close){
            ActivityCollector.getInstance().finishActivity(this);
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every destruction, so the collector is also handed the activity when
        // something other than the close or back paths ends it.
        ActivityCollector.getInstance().finishActivity(this);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }
}
