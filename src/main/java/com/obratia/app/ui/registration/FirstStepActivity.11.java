package com.obratia.app.ui.registration;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.obratia.app.R;
import com.obratia.app.model.accompany.AccompanyModel;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstStepActivity extends BaseActivity {


    @BindView(R.id.captured_img)
    ImageView capturedIdImage;

    @BindView(R.id.capture_id_proof)
    RelativeLayout emptyIdProofLayout;

    @BindView(R.id.captured_id_proof)
    RelativeLayout idProofCapturedLayout;

    @BindView(R.id.capture_back_id_proof)
    RelativeLayout backEmptyIdProofLayout;

    @BindView(R.id.captured_back_id_proof)
    RelativeLayout backIdProofCapturedLayout;

    @BindView(R.id.captured_back_img)
    ImageView capturedBackImg;
    private String imageString = "";
    private String backIdImg = "";
    private boolean photoExist, backPhotoExist;
    private boolean fromBackIdProof;
    private Bitmap bitmap;
    @BindView(R.id.count_acompany_recycler)
    RecyclerView recyclerView;

    public TextView totalcomp;
    InitialAccompanyAdapter initialAccompanyAdapter;
    AccompanyModel accompanyModel;
    JSONObject accompanyResponse;
    String totacomLabel;
    public boolean frontCamBase64, backCamBase64;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the presence of data is checked, so any result that carries an Intent is processed
        // whatever its resultCode.
        if (data != null) {
            if (requestCode == 2) {
                String message = data.getStringExtra("post");
                // The string "empty" means no companions: the list is hidden and the count shows
                // 0. Any other value must be JSON that matches AccompanyModel.
                if (message.equalsIgnoreCase("empty")) {
                    recyclerView.setVisibility(View.GONE);
                    totalcomp.setText("0" + " " + totacomLabel);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);

                    try {
                        accompanyResponse = new JSONObject(message);
                        Gson gson = new Gson();
                        accompanyModel = gson.fromJson(message, AccompanyModel.class);
                        Log.e("MESSAGE123", "" + accompanyModel.getData().size());
                        // An empty or absent list leaves the previous count text unchanged.
                        if (accompanyModel.getData() != null && accompanyModel.getData().size() > 0) {
                            totalcomp.setText(accompanyModel.getData().size() + " " + totacomLabel);
                        }
                        recyclerView.setLayoutManager(new LinearLayoutManager(FirstStepActivity.this));
                        // The adapter is replaced on every result and gets the model's own list.
                        // The delete callback reads the size of that list, so the count tracks
                        // deletions only if the adapter removes items from it.
                        initialAccompanyAdapter = new InitialAccompanyAdapter(FirstStepActivity.this, accompanyModel.getData(), new InitialAccompanyAdapter.DeleteItem() {
                            @Override
                            public void deleteItemUIUpdate() {
                                totalcomp.setText(accompanyModel.getData().size() + " " + totacomLabel);
                            }
                        });
                        recyclerView.setAdapter(initialAccompanyAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 3) {
                Log.e("onActivityResult", data.getStringExtra("IMAGE"));

                String path = data.getStringExtra("IMAGE");
                Log.e("path", path);
                // A missing extra reads as 0, which falls into the 0 rotation branch of most
                // tables.
                int rotation = data.getIntExtra("Rotation", 0);
                Log.e("ROTATION", "*******" + rotation);
                int device = data.getIntExtra("Facing", 0);
                Log.e("facing", device + "");
                int orientation_camera = data.getIntExtra("Orientation", 0);
                Log.e("orientation_camera", orientation_camera + "");
                // Rotation to apply, picked from the screen orientation, the lens facing and the device rotation
                int n = 0;
                // The Orientation values are the ActivityInfo constants requested in each branch:
                // 1 portrait, 0 landscape, 8 reverse landscape, 9 reverse portrait. Any other
                // value leaves n at 0 and requests nothing.
                if (orientation_camera == 1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    // Facing 0 and any other value use separate tables, so swapping them turns the
                    // image the wrong way for the other lens.
                    if (device == 0) {

                        // Ranges are tested in order, so the first match wins. In portrait with
                        // Facing 0, 200 gives 180, 250 gives 270, 60 gives 90, and 0 to 30,
                        // negatives or anything above 360 give 0.
                        if (rotation > 280 && rotation <= 360) {
                            n = 0;
                        } else if (rotation > 100 && rotation <= 210) {
                            n = 180;
                        } else if (rotation > 180 && rotation <= 280) {
                            n = 270;
                        } else if (rotation > 30 && rotation <= 100) {
                            n = 90;
                        } else {
                            n = 0;
                        }
                    } else {

                        if (rotation > 280 && rotation <= 360) {
                            n = 0;
                        } else if (rotation > 100 && rotation <= 210) {
                            n = 180;
                        } else if (rotation > 180 && rotation <= 280) {
                            n = 90;
                        } else if (rotation > 30 && rotation <= 100) {
                            n = 270;
                        } else {
                            n = 0;
                        }
                    }
                } else if (orientation_camera == 0) {

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    if (device == 0) {
                        // In landscape, a value still unmatched after these four ranges yields 180
                        // only for 90 to 179. The test before the last else catches negatives and
                        // values above 360 and gives 0.
                        if (rotation > 280 && rotation <= 360) {
                            n = 0;
                        } else if (rotation > 210 && rotation <= 280) {
                            n = 0;
                        } else if (rotation >= 0 && rotation < 90) {
                            n = 90;
                        } else if (rotation >= 180 && rotation <= 210) {
                            n = 270;
                        } else if (rotation < 90 || rotation >= 180) {
                            n = 0;
                        } else {
                            n = 180;
                        }
                    } else {
                        if (rotation > 280 && rotation <= 360) {
                            n = 270;
                        } else if (rotation > 210 && rotation <= 280) {
                            n = 0;
                        } else if (rotation >= 0 && rotation < 90) {
                            n = 270;
                        } else if (rotation >= 180 && rotation <= 210) {
                            n = 90;
                        } else if (rotation < 90 || rotation >= 180) {
                            n = 0;
                        } else {
                            n = 180;
                        }
                    }
                } else if (orientation_camera == 8) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    if (device == 0) {
                        // The reverse landscape tables have no final else, so 90 to 179 with
                        // Facing 0, and anything below 180 otherwise, leave n at 0.
                        if (rotation > 280 && rotation <= 360) {
                            n = 270;
                        } else if (rotation > 210 && rotation <= 280) {
                            n = 180;
                        } else if (rotation >= 180 && rotation <= 210) {
                            n = 90;
                        } else if (rotation >= 0 && rotation < 90) {
                            n = 270;
                        }
                    } else {
                        if (rotation > 280 && rotation <= 360) {
                            n = 90;
                        } else if (rotation > 210 && rotation <= 280) {
                            n = 180;
                        } else if (rotation >= 180 && rotation <= 210) {
                            n = 270;
                        }
                    }
                } else if (orientation_camera == 9) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);

                    if (device == 0) {
                        // In reverse portrait, the ranges cover 31 to 360. The "30 < rotation"
                        // test then only matches values above 360, and 30 or below gives 180.
                        if (rotation > 280 && rotation <= 360) {
                            n = 180;
                        } else if (rotation > 100 && rotation <= 210) {
                            n = 0;
                        } else if (rotation > 180 && rotation <= 280) {
                            n = 90;
                        } else if (rotation > 30 && rotation <= 100) {
                            n = 270;
                        } else if (30 < rotation) {
                            n = 0;
                        } else {
                            n = 180;
                        }
                    } else {
                        if (rotation > 280 && rotation <= 360) {
                            n = 270;
                        } else if (rotation > 100 && rotation <= 210) {
                            n = 0;
                        } else if (rotation > 210 && rotation <= 280) {
                            n = 270;
                        } else if (rotation > 30 && rotation <= 100) {
                            n = 90;
                        } else if (30 < rotation) {
                            n = 0;
                        } else {
                            n = 180;
                        }
                    }

                }

                // This logs the capture size in kilobytes before compression, for example 2048 for
                // a 2 MB file.
                Log.e("COMPRESSEDSIZEreal", "" + new File(path).length() / 1024);

                // Rotation is applied to the compressed copy, not to the original capture path.
                String filepath = CommonUtils.compressImage(path, FirstStepActivity.this);
                try {

                    // The EXIF orientation is read from the uncompressed file and only logged. The
                    // rotation actually applied is n.
                    int orientation = new ExifInterface(data.getStringExtra("IMAGE")).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    if (Build.VERSION.SDK_INT >= 8) {
                        Log.e("ROTATE", "" + orientation);
                        try {
                            Log.e("ooooooo", String.valueOf(Build.VERSION.SDK_INT));

                            Matrix matrix = new Matrix();
                            matrix.setRotate(n);
                            Log.e("COMPRESSEDSIZE", "" + new File(filepath).length() / 1024);

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // If the file cannot be decoded, decodeFile returns null. createBitmap
                            // then throws, the catch below takes it, and the slot, layouts and
                            // requested orientation stay as they were.
                            bitmap = BitmapFactory.decodeFile(filepath);

                            // Rotate the bitmap
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte imgByte[] = baos.toByteArray();
                            Log.e("IMG_BYTES", "" + imgByte);

                            // Contrast 2.0 and brightness 12 shape only the preview. The Base64
                            // string stored below is built from imgByte, the rotated image before
                            // this adjustment.
                            Bitmap bits = CommonUtils.changeBitmapContrastBrightness(bitmap, 2.0f, 12.0f);
                            Log.e("capturedIdImage11", "" + bits);

                            // This flag alone decides whether the capture fills the back slot or
                            // the front slot.
                            if (fromBackIdProof) {
                                Log.e("COMI", "BACK");
                                backPhotoExist = true;
                                backEmptyIdProofLayout.setVisibility(View.GONE);
                                backIdProofCapturedLayout.setVisibility(View.VISIBLE);
                                capturedBackImg.setImageBitmap(bits);

                                // Base64.DEFAULT inserts line breaks into the output. Whatever
                                // consumes backIdImg and imageString gets the wrapped form.
                                backIdImg = Base64.encodeToString(imgByte, Base64.DEFAULT);
                            } else {
                                Log.e("COMI", "FRONT");
                                photoExist = true;
                                emptyIdProofLayout.setVisibility(View.GONE);
                                idProofCapturedLayout.setVisibility(View.VISIBLE);
                                capturedIdImage.setImageBitmap(bits);
                                imageString = Base64.encodeToString(imgByte, Base64.DEFAULT);
                            }
                            // This undoes the orientation lock taken before rotating. Screens with
                            // deviceSize 6 or more may rotate freely, and smaller ones return to
                            // portrait.
                            if (CommonUtils.deviceSize(FirstStepActivity.this) >= 6) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                            } else {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }

                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }

            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.first_step_activity;
    }

    /**
     * This task downloads the front ID image and stores it as Base64. Touches on the window are
     * blocked until onPostExecute clears the flag.
     */
    public class ConvertBaseStringfront extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        protected String doInBackground(String... args) {
            String base64Img = "";
            try {
                URL url = new URL(args[0]);
                HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                connection.setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return false;
                    }
                });
                // decodeStream returns null for data it cannot decode. The compress call then
                // throws NullPointerException, which shows the invalid image toast on the UI
                // thread.
                Bitmap bmp = BitmapFactory.decodeStream(connection.getInputStream());

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                // Downloaded images are re-encoded at quality 70, while camera captures use 100.
                bmp.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);

                byte[] b = byteArrayOutputStream.toByteArray();

                base64Img = Base64.encodeToString(b, Base64.DEFAULT);

                Log.e("BASE64", base64Img);
                Log.e("ConvertBaseString", "ConvertBaseString1");
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println(e);
            } catch (NullPointerException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FirstStepActivity.this, R.string.invalid_image, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // On any failure this returns the empty string set above.
            return base64Img;
        }

        @Override
        protected void onPostExecute(String base64Img) {
            Log.e("BASE64_front", base64Img);
            photoExist = true;
            imageString = base64Img;
            frontCamBase64 = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * This is the same download and encode flow as ConvertBaseStringfront, but it fills the back
     * ID slot and clears backCamBase64.
     */
    public class ConvertBaseString extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        protected String doInBackground(String... args) {
            String base64Img = "";
            try {
                URL url = new URL(args[0]);
                HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                connection.setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return false;
                    }
                });
                Bitmap bmp = BitmapFactory.decodeStream(connection.getInputStream());

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                bmp.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);

                byte[] b = byteArrayOutputStream.toByteArray();

                base64Img = Base64.encodeToString(b, Base64.DEFAULT);

                Log.e("BASE64", base64Img);
                Log.e("ConvertBaseString", "ConvertBaseString1");
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println(e);
            } catch (NullPointerException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FirstStepActivity.this, R.string.invalid_image, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return base64Img;
        }

        @Override
        protected void onPostExecute(String base64Img) {
            Log.e("BASE64123_back", base64Img);
            backPhotoExist = true;
            backIdImg = base64Img;
            Log.e("Back_id_2", backIdImg);
            backCamBase64 = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        }
    }

    /**
     * This task loads a bitmap from an HTTPS URL into the given view.
     */
    public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

        private String url;
        private ImageView imageView;

        public ImageLoadTask(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                URL urlConnection = new URL(url);
                // An http URL fails this cast. Like any other error, it ends in the catch below
                // and returns null.
                HttpsURLConnection connection = (HttpsURLConnection) urlConnection
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                return myBitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A null result clears the view's current image.
            imageView.setImageBitmap(result);
        }

    }

}
