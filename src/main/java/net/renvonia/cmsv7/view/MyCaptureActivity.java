package net.renvonia.cmsv7.view;

import app.res.Layout2;
import app.res.ViewIds;

import android.os.Bundle;
import android.view.KeyEvent;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import d4.d_2;
import d4.n_2;

import app.main.TaggedHolder;

public class MyCaptureActivity extends BaseActivity {

    public DecoratedBarcodeView decoratedBarcodeView;
    public n_2 captureManager;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.activity_my_capture);

        decoratedBarcodeView = findViewById(ViewIds.db_decorated_barcodeview);

        captureManager = new n_2(this,decoratedBarcodeView);
        captureManager.c(getIntent(),savedInstanceState);
        // Start a single decode with the manager's callback wrapped for the decorated view
        DecoratedBarcodeView managerView = captureManager.b;
        BarcodeView barcodeView = managerView.a;
        TaggedHolder wrappedCallback = new TaggedHolder(managerView, captureManager.l, 9);
        barcodeView.B = d_2.SINGLE;
        barcodeView.C = wrappedCallback;
        barcodeView.k();
    }

    @Override
    public final void onResume() {
        super.onResume();
        captureManager.f();
    }

    @Override
    public final void onPause() {
        super.onPause();
        captureManager.d();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        captureManager.g = true;
        captureManager.h.cancel();
        captureManager.j.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SAVED_ORIENTATION_LOCK", captureManager.c);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        captureManager.e(requestCode, grantResults);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
      return  decoratedBarcodeView.onKeyDown(keyCode, event) ||
                super.onKeyDown(keyCode, event);
    }

}
