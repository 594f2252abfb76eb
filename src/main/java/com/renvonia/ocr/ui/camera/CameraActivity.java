/*
 * Runs a two-panel capture flow whose panels switch through showTakePicture and showCrop. The
 * camera opens from one of two places, surfaceCreated or a granted permission result, and
 * openCamera's guard keeps the two from opening it twice. releaseCamera clears camera, capturing
 * and lightOn together, so a reopened camera starts from a known state. A taken or picked picture
 * becomes the shared field picture, and the rotate and confirm buttons work on it. On confirm, the
 * overlay frame is mapped from view coordinates into picture pixels, and that region is written
 * out before the activity finishes with a result.
 */
package com.renvonia.ocr.ui.camera;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.renvonia.ocr.ui.crop.FrameOverlayView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ocr.ids.DrawableIds;
import ocr.ids.LayoutIds;
import ocr.ids.StringIds;
import ocr.ids.ViewIds;

/**
 * The OCR camera. It takes a picture with the camera (or picks one from the album), lets the user
 * turn it and drag the crop frame, and on confirm writes the part inside the frame as a JPEG to
 * the "outputFilePath" extra and returns RESULT_OK. The "contentType" extra IDCardFront or
 * IDCardBack shows the ID card locator over the preview.
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Request code of the album pick; onActivityResult acts only on this code.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 100;
    /**
     * Request code of the camera permission request; onRequestPermissionsResult ignores any other
     * code.
     */
    public static final int PERMISSIONS_REQUEST_CAMERA = 800;

    public String outputFilePath;
    public String contentType;
    public Camera camera;
    /**
     * Mirrors the torch state; releaseCamera resets it, so a reopened camera starts with the light
     * off and the icon matches.
     */
    public boolean lightOn = false;
    /**
     * Blocks a second takePicture while one is pending; it is cleared in the picture callback and
     * on release.
     */
    private boolean capturing = false;
    /**
     * The bitmap shown in the crop panel; rotate replaces it and confirm crops it.
     */
    public Bitmap picture;

    public View takePictureContainer;
    public View cropContainer;
    public SurfaceView cameraView;
    public ImageView lightButton;
    public ImageView cropView;
    public FrameOverlayView overlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.bd_ocr_activity_camera);
        outputFilePath = getIntent().getStringExtra("outputFilePath");
        contentType = getIntent().getStringExtra("contentType");

        takePictureContainer = findViewById(ViewIds.take_picture_container);
        cropContainer = findViewById(ViewIds.crop_container);
        cameraView = (SurfaceView) findViewById(ViewIds.camera_view);
        lightButton = (ImageView) findViewById(ViewIds.light_button);
        cropView = (ImageView) findViewById(ViewIds.crop_view);
        overlayView = (FrameOverlayView) findViewById(ViewIds.overlay_view);

        ImageView maskView = (ImageView) findViewById(ViewIds.crop_mask_view);
        // The comparison is called on the literal, so a missing contentType extra falls through to
        // hiding the mask.
        if ("IDCardFront".equals(contentType)) {
            maskView.setImageResource(DrawableIds.bd_ocr_id_card_locator_front);
        } else if ("IDCardBack".equals(contentType)) {
            maskView.setImageResource(DrawableIds.bd_ocr_id_card_locator_back);
        } else {
            maskView.setVisibility(View.GONE);
        }

        lightButton.setOnClickListener(this);
        findViewById(ViewIds.take_photo_button).setOnClickListener(this);
        findViewById(ViewIds.album_button).setOnClickListener(this);
        findViewById(ViewIds.rotate_button).setOnClickListener(this);
        findViewById(ViewIds.confirm_button).setOnClickListener(this);
        findViewById(ViewIds.cancel_button).setOnClickListener(this);
        // Once the surface exists, surfaceCreated opens the camera, provided permission is already
        // granted.
        cameraView.getHolder().addCallback(this);
        // camera is still null here, so only the panels switch and no preview starts.
        showTakePicture();

        // Without the grant, openCamera returns early from surfaceCreated; the grant branch of
        // onRequestPermissionsResult opens the camera later.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CAMERA) {
            return;
        }
        // An empty grantResults array, as from an interrupted request, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The surface may have been created while permission was missing, so the view's holder
            // is used directly.
            openCamera(cameraView.getHolder());
            return;
        }
        // Without the camera only the album is left; "set" opens the app's settings page.
        new AlertDialog.Builder(this)
                .setTitle(StringIds.dialog_permission_title)
                .setMessage(StringIds.camera_permission_required)
                .setPositiveButton(StringIds.set, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null)));
                    }
                })
                .setNegativeButton(StringIds.cancel, null)
                .show();
    }

    public final void openCamera(SurfaceHolder holder) {
        // The guard lets both surfaceCreated and the permission result call this without opening a
        // second camera.
        if (camera != null || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // Releases a half-opened camera and sets camera back to null, so a later
            // surfaceCreated can try again.
            releaseCamera();
        }
    }

    public final void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            // Cleared here so that a capture interrupted by release does not block the shutter
            // after a reopen.
            capturing = false;
            lightOn = false;
            lightButton.setImageResource(DrawableIds.bd_ocr_light_off);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is freed whenever the surface goes away and reopened on the next
        // surfaceCreated.
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After surfaceDestroyed has run, camera is already null and this call does nothing.
        releaseCamera();
    }

    public final void showTakePicture() {
        takePictureContainer.setVisibility(View.VISIBLE);
        cropContainer.setVisibility(View.GONE);
        // Preview stops after takePicture, so it is restarted whenever the capture panel returns.
        if (camera != null) {
            camera.startPreview();
        }
    }

    public final void showCrop(Bitmap bitmap) {
        // A null bitmap, from a failed decode or a rotate with no picture, keeps the current panel
        // unchanged.
        if (bitmap == null) {
            return;
        }
        picture = bitmap;
        cropView.setImageBitmap(bitmap);
        takePictureContainer.setVisibility(View.GONE);
        cropContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.take_photo_button) {
            if (camera != null && !capturing) {
                capturing = true;
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera taken) {
                        // Cleared before the null check, so an empty result still allows another
                        // shot.
                        capturing = false;
                        if (data == null) {
                            return;
                        }
                        // The sensor is mounted sideways: the preview is turned by 90 degrees, and
                        // so is the picture.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        // decodeByteArray returns null for undecodable data; rotate passes the
                        // null through and showCrop ignores it.
                        showCrop(rotate(bitmap, 90));
                    }
                });
            }
        } else if (id == ViewIds.album_button) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        } else if (id == ViewIds.light_button) {
            if (camera != null) {
                lightOn = !lightOn;
                Camera.Parameters parameters = camera.getParameters();
                // TORCH keeps the LED lit continuously rather than flashing at capture.
                parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                lightButton.setImageResource(lightOn ? DrawableIds.bd_ocr_light_on : DrawableIds.bd_ocr_light_off);
            }
        } else if (id == ViewIds.rotate_button) {
            // Each tap turns the current picture another 90 degrees clockwise; four taps bring it
            // back to the start.
            showCrop(rotate(picture, 90));
        } else if (id == ViewIds.cancel_button) {
            // The picture is kept, but the capture panel returns with a live preview.
            showTakePicture();
        } else if (id == ViewIds.confirm_button) {
            // crop falls back to the whole picture when the frame cannot be mapped.
            Bitmap cropped = crop();
            try (FileOutputStream out = new FileOutputStream(outputFilePath)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
                // A write failure ends the activity as cancelled, so the caller never reads a
                // partial file as success.
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            // contentType is echoed back so the caller can tell the front of an ID card from the
            // back.
            setResult(RESULT_OK, new Intent().putExtra("contentType", contentType));
            finish();
        }
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The filter flag smooths the result; at 90 degrees width and height swap, so 1200x1600
        // becomes 1600x1200.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The part of the picture under the crop frame. The overlay lies over the picture's view, so
     * the frame is taken back through the view's image matrix into picture pixels; a frame not
     * laid out yet keeps the whole picture.
     */
    public final Bitmap crop() {
        // Copied so that mapRect does not overwrite the overlay's live frame.
        RectF rect = new RectF(overlayView.frameRect);
        Matrix inverse = new Matrix();
        // The inversion fails when the image matrix is singular, for example scaled to zero.
        if (rect.isEmpty() || !cropView.getImageMatrix().invert(inverse)) {
            return picture;
        }
        // Example: with an image matrix scaling by 0.5 and shifting by (0, 100), a frame (50, 150,
        // 350, 450) maps to (100, 100, 700, 700) in picture pixels.
        inverse.mapRect(rect);
        // Truncating and clamping keep the region inside the bitmap, so a frame reaching past an
        // edge is trimmed to it.
        int left = Math.max(0, (int) rect.left);
        int top = Math.max(0, (int) rect.top);
        int right = Math.min(picture.getWidth(), (int) rect.right);
        int bottom = Math.min(picture.getHeight(), (int) rect.bottom);
        // A frame lying wholly outside the picture leaves nothing to cut, so the whole picture is
        // kept.
        if (right <= left || bottom <= top) {
            return picture;
        }
        return Bitmap.createBitmap(picture, left, top, right - left, bottom - top);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI leaves the screen as it is.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // An undecodable image decodes to null, which showCrop ignores.
                showCrop(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
