package net.renvonia.cmsv7.view;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompatActivity, so the screens get the support fragment
 * manager, the AppCompat widgets and the permission-result callbacks.
 */
public class BaseActivity extends AppCompatActivity {
}
