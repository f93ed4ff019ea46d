/*
 * Main screen that registers with ActivityCollector on create and leaves it on destroy. It builds
 * one FlashController for its whole life. Every click goes through onClick and is chosen by view
 * id: the torch toggle drives the flash, and the other two buttons start Light or RainActivity.
 */
package activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ToggleButton;

import com.example.a1830.flashlight.R;

import tool.FlashController;

/**
 * Main screen: switches the torch and opens the brightness and rain pages.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    ToggleButton torchView;
    FlashController flashController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityCollector.getInstance().addActivity(this);
        flashController = new FlashController(this);
        initViews();
    }

    private void initViews() {
        torchView = findViewById(R.id.torch);
        torchView.setOnClickListener(this);
        findViewById(R.id.brightness).setOnClickListener(this);
        findViewById(R.id.rain).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.torch) {
            // The ToggleButton flips its checked state before the click listener runs, so checked
            // here means the user has just asked for light.
            if (torchView.isChecked()) {
                flashController.turnOn();
            } else {
                flashController.turnOff();
            }
        } else if (v.getId() == R.id.brightness) {
            startActivity(new Intent(this, Light.class));
        } else if (v.getId() == R.id.rain) {
            startActivity(new Intent(this, RainActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the shared list so a destroyed activity is not kept there.
        ActivityCollector.getInstance().finishActivity(this);
    }
}
