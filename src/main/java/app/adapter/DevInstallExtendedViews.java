package app.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Holds one row's views plus three text inputs; fields stay null until assigned.
 */
public final class DevInstallExtendedViews {
  public RelativeLayout leftLayout;
  public ImageView imageView;
  public RelativeLayout rightLayout;
  public EditText nameEdit;
  public EditText phoneEdit;
  public EditText codeEdit;
}
