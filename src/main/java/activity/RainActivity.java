/*
 * Shows the rain_activity layout with only a close control. It registers with ActivityCollector in
 * onCreate, then hands itself to the collector's finishActivity, with a fade transition, on a
 * close click, on the back key and in onDestroy.
 */
package activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.example.a1830.flashlight.R;

public class RainActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout closeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rain_activity);
        ActivityCollector.getInstance().addActivity(this);
        initViews();
    }

    private void initViews() {
        closeView = findViewById(R.id.close);
        closeView.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the back key from reaching super, so the collector's finish
        // replaces the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityCollector.getInstance().finishActivity(this);
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than close are ignored.
        if(v.getId() == R.id.close){
            ActivityCollector.getInstance().finishActivity(this);
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is reached on every destruction, including ones the system starts, so the collector
        // is told each time.
        ActivityCollector.getInstance().finishActivity(this);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }
}
