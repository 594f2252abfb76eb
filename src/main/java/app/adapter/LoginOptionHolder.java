package app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 登录选择列表{@link LoginSearchAdapter}子项管理器
 */
public final class LoginOptionHolder {
    /**
     * 持有用户名的TextView
     */
    public TextView nameView;
    /**
     * 持有服务器IP的TextView
     */
    public TextView ipView;
    /**
     * 删除的ImageView
     */
    public ImageView deleteView;
    /**
     * 持有文本布局的RelativeLayout
     */
    public RelativeLayout textLayout;
}
