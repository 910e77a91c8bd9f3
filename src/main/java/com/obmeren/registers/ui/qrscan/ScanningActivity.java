/*
 * Arms a single-shot ZXing decode on the layout's scanner view after pointing it at the camera
 * whose facing matches the preference. The camera runs only between onResume and onPause, and only
 * while the camera permission is held. A first launch therefore shows no preview until the
 * permission dialog is answered. A decoded code and a refused permission both end the activity
 * through setResult and finish.
 */
package com.obmeren.registers.ui.qrscan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.obratia.app.R;
import com.obmeren.registers.utils.PreferenceManager;

import java.util.List;

/**
 * Scans one QR or bar code for HomeActivity with the camera chosen by the ScanImageSwitch
 * preference ("0" front, "1" back). It returns RESULT_OK with the decoded text under "content",
 * or RESULT_CANCELED when the user leaves or the camera permission is refused.
 */
public class ScanningActivity extends AppCompatActivity {

    DecoratedBarcodeView barcodeScannerView;
    PreferenceManager mPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_scanning);
        mPref = PreferenceManager.instance(this);
        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);

        // Any preference value other than "0" (in any case), "1" included, picks the back camera;
        // getScanImageSwitch must not return null here, since equalsIgnoreCase is called on it.
        int wanted = mPref.getScanImageSwitch().equalsIgnoreCase("0") ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The first camera with the wanted facing wins. With back at id 0 and front at id 1, "0"
        // requests id 1. With no match, the view keeps its own camera settings.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                // The settings are read, changed and set back on the view, so the requested id is
                // in place before resume() opens the camera.
                CameraSettings cameraSettings = barcodeScannerView.getBarcodeView().getCameraSettings();
                cameraSettings.setRequestedCameraId(i);
                barcodeScannerView.getBarcodeView().setCameraSettings(cameraSettings);
                break;
            }
        }

        // The callback fires once, for the first code decoded, and hands its text back to the
        // caller.
        barcodeScannerView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                Intent data = new Intent();
                data.putExtra("content", result.getText());
                setResult(RESULT_OK, data);
                finish();
            }

            // Possible result points are ignored, so no candidate markers are handled here.
            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });

        // Request code 200 must match the check in onRequestPermissionsResult, or a refusal would
        // not close the screen.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
        }
    }

    /**
     * An empty grantResults array, which Android passes when the request is interrupted, is
     * treated as a refusal.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted permission starts the camera in the onResume that follows.
        if (requestCode == 200 && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without this check resume() would try to open the camera while the permission dialog is
        // still up.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            barcodeScannerView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pause() runs even when resume() was skipped for lack of permission.
        barcodeScannerView.pause();
    }
}
