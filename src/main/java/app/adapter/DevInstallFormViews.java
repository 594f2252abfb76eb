package app.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Plain holder for one form row's views; no constructor fills these fields.
 */
public final class DevInstallFormViews {
  public RelativeLayout leftLayout;
  public ImageView imageView;
  public RelativeLayout rightLayout;
  public EditText inputEdit;
}
