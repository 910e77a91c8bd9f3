/*
 * Shows a live preview from one camera and saves a single still for the caller. onCreate locks the
 * screen to its current orientation and picks the camera, onResume opens it and onPause releases
 * it. The preview starts from whichever of onResume or surfaceCreated runs second, since
 * startPreview needs both the camera and the surface. A tap records the device angle, takes the
 * picture, and saveImage rotates, writes and returns it.
 */
package com.obratia.app.ui.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obratia.app.R;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes one picture, of the visitor or (with the extra "capture_Id") of an ID proof, with the
 * camera chosen by the CameraSwitch preference ("0" front, "1" back). The JPEG is written upright
 * as the screen showed it. The result carries its path under "IMAGE", the device rotation in
 * degrees at the shot under "Rotation", the lens facing under "Facing" and the screen orientation
 * (an ActivityInfo constant) under "Orientation"; the callers turn the picture by those.
 */
public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    SurfaceView surfaceView;
    View captureButton;
    PreferenceManager mPref;
    Camera camera;
    /**
     * cameraId and facing are set together by selectCamera; orientation is the locked ActivityInfo
     * constant; rotation is the last device angle, 0 to 359, reported by the listener, or 0 before
     * any report.
     */
    int cameraId, facing, orientation, rotation;
    OrientationEventListener orientationListener;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume starts the preview itself only
     * when this is set.
     */
    boolean surfaceReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera);
        mPref = PreferenceManager.instance(this);

        // The screen stays in the orientation it opened in while the camera runs.
        orientation = screenOrientation();
        setRequestedOrientation(orientation);
        selectCamera();

        surfaceView = findViewById(R.id.camera_preview);
        surfaceView.getHolder().addCallback(this);
        TextView title = findViewById(R.id.camera_title);
        title.setText(getIntent().getBooleanExtra("capture_Id", false) ? "Capture ID proof" : "Take photo");

        captureButton = findViewById(R.id.camera_capture);
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });

        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int degrees) {
                // Skipping ORIENTATION_UNKNOWN, sent when the device is close to flat, keeps the
                // last real angle.
                if (degrees != ORIENTATION_UNKNOWN) {
                    rotation = degrees;
                }
            }
        };

        // Code 200 is the one onRequestPermissionsResult checks; the camera is opened later, in
        // onResume.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
        }
    }

    /**
     * A granted permission opens the camera in the onResume that follows; a refusal closes the
     * screen without a result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults counts as a refusal.
        if (requestCode == 200 && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            CommonUtils.showToast(this, R.string.permission_denied);
            finish();
        }
    }

    /**
     * Picks a camera facing the way the preference asks; without one, camera 0.
     */
    private void selectCamera() {
        // Only "1", in any case, picks the back camera; any other value picks the front.
        int wanted = mPref.getCameraSwitch().equalsIgnoreCase("1") ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Walks from the highest index down, storing each camera before testing it, so a match
        // stops there and no match leaves camera 0 with its own facing. Example: cameras 0 back, 1
        // front, 2 back with front wanted: 2 is stored, then 1 matches and is kept.
        for (int i = Camera.getNumberOfCameras() - 1; i >= 0; i--) {
            Camera.getCameraInfo(i, info);
            cameraId = i;
            facing = info.facing;
            if (info.facing == wanted) {
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        orientationListener.enable();
        // Without permission nothing opens; after a grant the activity resumes again and this
        // check passes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Camera.open throws RuntimeException when the camera is busy or cannot connect; the
            // screen then ends with no result.
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            e.printStackTrace();
            CommonUtils.showToast(this, "Camera not available");
            finish();
            return;
        }
        if (surfaceReady) {
            startPreview(surfaceView.getHolder());
        }
        // Undoes the disable from takePicture, so a capture interrupted by a pause can be retried.
        captureButton.setEnabled(true);
    }

    @Override
    protected void onPause() {
        orientationListener.disable();
        if (camera != null) {
            // Released before super.onPause so other apps can use the camera; the null makes
            // startPreview and takePicture do nothing until onResume reopens it.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    private void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            int degrees = displayDegrees();
            // The front preview is mirrored, so it turns the other way.
            if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Example: a front sensor at 270 with display rotation 0 gives (360 - 270) % 360 =
                // 90; the outer % 360 turns 360 into 0 when the sum is a multiple of 360.
                camera.setDisplayOrientation((360 - (info.orientation + degrees) % 360) % 360);
            } else {
                // Example: a back sensor at 90 gives 90 at display rotation 0 and (90 - 90 + 360)
                // % 360 = 0 at rotation 90.
                camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
            }

            // Pictures of about 2 megapixels at most, and continuous focus where the camera has it.
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size best = null;
            for (Camera.Size size : parameters.getSupportedPictureSizes()) {
                // 1920*1080 is 2,073,600 pixels; the largest supported size not above it wins.
                // From 4032x3024, 1920x1080 and 1600x1200 it picks 1920x1080; equal areas keep the
                // first listed, and if every size is larger the default stays.
                if (size.width * size.height <= 1920 * 1080 && (best == null || size.width * size.height > best.width * best.height)) {
                    best = size;
                }
            }
            if (best != null) {
                parameters.setPictureSize(best.width, best.height);
            }
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);

            // An IOException from binding the surface is only logged, leaving the preview off.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void takePicture() {
        if (camera == null) {
            return;
        }
        // Disabled until the picture is saved or fails, so a second tap cannot start another
        // capture.
        captureButton.setEnabled(false);
        // Copied at the tap, so turning the device while the picture is processed does not change
        // the reported Rotation.
        final int deviceRotation = rotation;
        // Only the JPEG callback is given, so data holds JPEG bytes; the preview stops after the
        // shot, which is why a save failure restarts it.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                saveImage(data, deviceRotation);
            }
        });
    }

    /**
     * Turns the sensor image upright for the screen orientation, writes it as a JPEG and returns it.
     */
    private void saveImage(byte[] data, int deviceRotation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = displayDegrees();
        int turn;
        if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The saved JPEG is not mirrored, so the front camera adds the display angle rather
            // than using the preview formula; a front sensor at 270 with display rotation 0 turns
            // the picture 270.
            turn = (info.orientation + degrees) % 360;
        } else {
            // A back sensor at 90 turns the picture 90 at display rotation 0 and not at all at
            // rotation 90.
            turn = (info.orientation - degrees + 360) % 360;
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (turn != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(turn);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

            Intent intent = new Intent();
            intent.putExtra("IMAGE", file.getAbsolutePath());
            intent.putExtra("Rotation", deviceRotation);
            intent.putExtra("Facing", facing);
            intent.putExtra("Orientation", orientation);
            setResult(RESULT_OK, intent);
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            CommonUtils.showToast(this, "Could not save the picture");
            captureButton.setEnabled(true);
            if (camera != null) {
                camera.startPreview();
            }
        }
    }

    private int displayDegrees() {
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * The current screen orientation as an ActivityInfo constant, for devices whose natural
     * orientation is portrait as well as landscape.
     */
    private int screenOrientation() {
        int displayRotation = getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // A device is naturally portrait if taller than wide at rotation 0 or 180, or wider than
        // tall at 90 or 270. Example: a phone at rotation 90 measuring 2340 by 1080 is naturally
        // portrait and locks to LANDSCAPE; a square screen counts as naturally landscape.
        boolean naturalPortrait = ((displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_180) && metrics.heightPixels > metrics.widthPixels)
                || ((displayRotation == Surface.ROTATION_90 || displayRotation == Surface.ROTATION_270) && metrics.widthPixels > metrics.heightPixels);
        switch (displayRotation) {
            case Surface.ROTATION_90:
                return naturalPortrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            case Surface.ROTATION_180:
                return naturalPortrait ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            case Surface.ROTATION_270:
                return naturalPortrait ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            default:
                return naturalPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
    }
}
