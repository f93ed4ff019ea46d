/*
 * Splash screen that plays a combined zoom and fade on the ll_start layout, then opens
 * MainActivity. onCreate registers with ActivityCollector, finds the layout and starts the
 * animation. Navigation happens only from the animation listener's onAnimationEnd, so the next
 * screen appears after the whole set has played.
 */
package activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.example.a1830.flashlight.R;

public class StartActivity extends AppCompatActivity {

    private View startLayout;//启动动画的布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ActivityCollector.getInstance().addActivity(this);
        startLayout = findViewById(R.id.ll_start);
        playStartAnimation();
    }


    /**
     * 启动界面的动画
     */
    private void playStartAnimation() {
        //组合动画
        AnimationSet mAnimationSet = new AnimationSet(false);
        //缩放动画
        ScaleAnimation mScaleAnimation = new ScaleAnimation(
                0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //缩放启动时间
        mScaleAnimation.setDuration(400);
        //动画停留在结束位置
        mScaleAnimation.setFillAfter(true);

        //透明度动画
        AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.5f, 1);
        // The fade lasts 2000 ms against the zoom's 400 ms. An AnimationSet ends when its longest
        // child ends, so the view reaches full size at 0.4 s, but the jump to MainActivity comes
        // about 2 s after start.
        mAlphaAnimation.setDuration(2000);
        // Fill-after holds the view at full opacity when the fade ends, instead of letting it
        // return to 0.5.
        mAlphaAnimation.setFillAfter(true);

        // The set was built with false, so each child keeps its own interpolator.
        mAnimationSet.addAnimation(mScaleAnimation);
        mAnimationSet.addAnimation(mAlphaAnimation);

        //先播放组合动画再跳转
        mAnimationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent intent = new Intent(StartActivity.this,
                        MainActivity.class);
                // Because this runs from the end callback, MainActivity starts only once, after
                // both children have finished.
                startActivity(intent);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //开始播放动画
        startLayout.startAnimation(mAnimationSet);
    }
}
