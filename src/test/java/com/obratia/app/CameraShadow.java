package com.obratia.app;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

/**
 * The device's camera hardware: it has a torch, the host knows which camera is open, a one-shot preview
 * callback gets one frame, delivered on the looper of the thread that opened the camera, and a picture taken is
 * the JPEG of the scene that the host put before it.
 */
@Implements(Camera.class)
public class CameraShadow extends ShadowCamera {
    static volatile Camera open;
    static volatile byte[] picture;

    @RealObject
    private Camera camera;
    private Looper looper;
    private Camera.PreviewCallback oneShot;

    @Implementation
    protected static Camera open(int cameraId) {
        Camera camera = ShadowCamera.open(cameraId);
        CameraShadow shadow = Shadow.extract(camera);
        shadow.looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Camera.Parameters parameters = camera.getParameters();
        parameters.set("flash-mode-values", "off,on,torch");
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        open = camera;
        return camera;
    }

    @Implementation
    @Override
    protected void release() {
        super.release();
        if (open == camera) {
            open = null;
        }
    }

    @Implementation
    @Override
    protected synchronized void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        oneShot = callback;
    }

    /** Delivers one frame (NV21, the preview size) to a waiting one-shot callback; false if none waits. */
    synchronized boolean frame(byte[] data) {
        final Camera.PreviewCallback callback = oneShot;
        if (callback == null || !isPreviewing()) {
            return false;
        }
        oneShot = null;
        new Handler(looper).post(() -> callback.onPreviewFrame(data, camera));
        return true;
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (picture == null) {
            super.takePicture(shutter, raw, jpeg);
            return;
        }
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(picture.clone(), camera);
        }
    }
}
