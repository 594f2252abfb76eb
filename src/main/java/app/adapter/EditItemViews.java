package app.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Plain cache of an edit row's views. EditItemClickListener uses labelOne and labelTwo as picker
 * targets.
 */
public final class EditItemViews {
    public ImageView photoView;
    public TextView labelOne;
    public TextView labelTwo;
    public EditText inputOne;
    public EditText inputTwo;
    public EditText inputThree;
    public EditText inputFour;
    public RelativeLayout rowOne;
    public RelativeLayout rowTwo;
}
