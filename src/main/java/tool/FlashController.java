/*
 * Turns the device torch on and off. On API 23 and later it uses CameraManager.setTorchMode with
 * camera id "0"; below that it uses the legacy Camera with torch flash mode and a started preview.
 * The torchOn flag makes a repeated turnOn or turnOff return early, so calls only take effect when
 * they alternate. On the legacy path the opened Camera is kept from turnOn until turnOff releases
 * it.
 */
package tool;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

public class FlashController {

    private boolean torchOn = false; // 表示闪光灯状态，true为开启状态，false为关闭状态

    private CameraManager cameraManager; // Android 6.0及其以上使用，用于管理相机信息

    private Camera camera = null; // Android 6.0以下使用，用于开启或关闭闪光灯

    private Context context;

    public FlashController(Context context) {
        // The manager is fetched from API 21, but it is only used from API 23, where setTorchMode
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }
        this.context = context;
    }

    // 打开闪光灯
    public void turnOn() {

        if (torchOn){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                cameraManager.setTorchMode("0", true);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            FeatureInfo[] features = pm.getSystemAvailableFeatures();
            // The camera is opened only when the feature list reports camera flash, and the null
            // check reuses a camera that is already open.
            for (FeatureInfo f : features) {
                if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) { // 判断设备是否支持闪光灯
                    if (null == camera) {
                        camera = Camera.open();
                    }
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);
                    // Torch mode is applied through the parameters and the preview is then
                    // started; turnOff stops the preview and releases the camera.
                    camera.startPreview();
                }
            }
        }
        // A failed setTorchMode returns above, so the next turnOn tries again.
        torchOn = true;
    }

    // 关闭闪光灯
    public void turnOff() {

        if (!torchOn) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                cameraManager.setTorchMode("0", false);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        } else {
            // camera stays null when turnOn found no flash feature, so in that case nothing is
            // released.
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                // Clearing the field makes the next legacy turnOn open a fresh Camera.
                camera = null;
            }
        }
        torchOn = false;
    }
}
