package app.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class DevInstallFullViews {
  public RelativeLayout leftLayout;
  public TextView titleText;
  public TextView subtitleText;
  public ImageView imageView;
  public RelativeLayout rightLayout;
  public EditText nameEdit;
  public EditText phoneEdit;
}
