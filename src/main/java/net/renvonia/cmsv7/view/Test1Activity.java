package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.renvonia.cmsv7baidu.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.renvonia.cmsv7.app.GViewerApp;

public class Test1Activity extends AppCompatActivity {
	private GViewerApp gViewerApp;


	private CoordinatorLayout FragmentOntstfCoordinatorLayout;
	private AppBarLayout FragmentOntstfAppBar;
	private CollapsingToolbarLayout FragmentOntstfCollapsingToolbarLayout;
	private ImageView FragmentOntstfMessage, FragmentOntstfSet;
	private TextView FragmentOntstfName, FragmentOntstfIntroduce;
	private Toolbar FragmentOntstfToolbar;
	private RelativeLayout FragmentOntstfRelativeLayout;
	/**
	 * Returns the base context, not this activity, so calls that need the activity's window or
	 * theme should use this instead.
	 */
	public Context getContext() {
		return this.getBaseContext();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test1);

		gViewerApp = (GViewerApp) this.getApplication();

		// initView receives this activity as its context.
		initView(this);



	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key handling is left entirely to the default behaviour.
		return super.onKeyDown(keyCode, event);
	}

	private void initView(Activity activity) {
	}

}
