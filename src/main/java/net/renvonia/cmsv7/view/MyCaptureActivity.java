/*
 * Runs a barcode scan screen. onCreate inflates the layout, wraps its DecoratedBarcodeView in a
 * CaptureManager set up from the launching intent and saved state, and starts decoding. Each later
 * lifecycle, state-saving and permission-result callback is passed to the manager after the
 * superclass call, so scanning follows the activity's lifecycle.
 */
package net.renvonia.cmsv7.view;

import app.res.Layout2;
import app.res.ViewIds;

import android.os.Bundle;
import android.view.KeyEvent;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class MyCaptureActivity extends BaseActivity {

    public DecoratedBarcodeView decoratedBarcodeView;
    public CaptureManager captureManager;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.activity_my_capture);

        decoratedBarcodeView = findViewById(ViewIds.db_decorated_barcodeview);

        // The manager must exist before onResume, onPause and the other forwarding methods run,
        // because they use it without a null check.
        captureManager = new CaptureManager(this,decoratedBarcodeView);
        captureManager.initializeFromIntent(getIntent(),savedInstanceState);
        // Start a single decode with the manager's callback wrapped for the decorated view
        captureManager.decode();
    }

    @Override
    public final void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
      // The barcode view gets the key first, and the default activity handling runs only when the
      // view does not consume it.
      return  decoratedBarcodeView.onKeyDown(keyCode, event) ||
                super.onKeyDown(keyCode, event);
    }

}
