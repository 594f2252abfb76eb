package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.alarm.AlarmDecoder;
import app.core.MessageHandler;
import app.res.AppResources;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.UserLoginLite;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Login.LoginActivity;

/**
 * 登录选择列表适配器
 */
public final class LoginSearchAdapter extends BaseAdapter {
    /**
     * 类型
     */
    public final int type;
    /**
     * 类型0为消息处理器，类型1为GViewerApp
     */
    public final Object source;

    /**
     * 上下文
     */
    public Context context;
    /**
     * 数据
     */
    public List items;

    /**
     * 构造
     */
    public LoginSearchAdapter(LoginActivity activity, MessageHandler handler, ArrayList userLoginLites) {
        // Type 0 lists saved logins (UserLoginLite), with the message handler as source.
        super();
        this.type = 0;
        this.context = null;
        this.context = activity;
        this.source = handler;
        this.items = userLoginLites;
    }

    /**
     * 构造
     */
    public LoginSearchAdapter(final FragmentActivity context, GViewerApp viewerApp) {
        // Type 1 lists vehicles for map search, with GViewerApp as source. items starts null and
        // must be assigned before the list is shown, because getCount reads its size.
        super();
        this.type = 1;
        this.items = null;
        this.source = viewerApp;
        this.context = context;
    }

    @Override
    public int getCount() {
        switch (this.type) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Type 1 returns no item object, and getItemId returns 0 for every row in that type, so
     * callers must work from the position.
     */
    @Override
    public Object getItem(final int position) {
        switch (this.type) {
            case 0:
                return this.items.get(position);
            default:
                return null;
        }
    }

    @Override
    public long getItemId(final int position) {
        switch (this.type) {
            case 0:
                return position;
            default:
                return 0;
        }
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        LoginOptionHolder loginOptionHolder = null;
        MapSearchHolder mapSearchHolder = null;
        switch (this.type) {
            case 0:
                // A recycled view carries the holder made when it was inflated. The cast on reuse
                // holds because one adapter instance keeps a single type and layout.
                if (view == null) {
                    loginOptionHolder = new LoginOptionHolder();
                    view = LayoutInflater.from((Activity) this.context).inflate(AppResources.Layout2.login_option_item, null);
                    loginOptionHolder.nameView = (TextView) view.findViewById(AppResources.ViewIds.tv_item_login_name);
                    loginOptionHolder.ipView = (TextView) view.findViewById(AppResources.ViewIds.tv_item_login_ip);
                    loginOptionHolder.deleteView = (ImageView) view.findViewById(AppResources.ViewIds.iv_login_del);
                    loginOptionHolder.textLayout = (RelativeLayout) view.findViewById(AppResources.ViewIds.rlay_login_option_item_text);
                    view.setTag(loginOptionHolder);
                } else
                    loginOptionHolder = (LoginOptionHolder) view.getTag();
                loginOptionHolder.nameView.setText(((UserLoginLite) this.items.get(position)).getAccount());
                loginOptionHolder.ipView.setText(((UserLoginLite) this.items.get(position)).getServerip());
                // Tapping the text sends action 0 and tapping the delete icon sends action 1, each
                // with the position captured at bind time.
                loginOptionHolder.textLayout.setOnClickListener(new MessageClickListener(this, position, 0));
                loginOptionHolder.deleteView.setOnClickListener(new MessageClickListener(this, position, 1));
                break;
            default:
                if (view == null) {
                    mapSearchHolder = new MapSearchHolder();
                    view = View.inflate(this.context, AppResources.Layout2.map_text_search_item_adpter, null);
                    mapSearchHolder.velocityView = (TextView) view.findViewById(AppResources.ViewIds.tv_map_item_vel);
                    mapSearchHolder.iconView = (ImageView) view.findViewById(AppResources.ViewIds.iv_map_item_vel);
                    view.setTag(mapSearchHolder);
                } else
                    mapSearchHolder = (MapSearchHolder) view.getTag();
                // In type 1, items must hold VehicleInfo objects, and source must be the
                // GViewerApp.
                VehicleInfo vehicleInfo = (VehicleInfo) this.items.get(position);
                mapSearchHolder.velocityView.setText(vehicleInfo.getVehiName(((GViewerApp) this.source).openAbbr));
                final int vehicleImage = AlarmDecoder.getVehicleImage((GViewerApp) this.source, vehicleInfo, vehicleInfo.getIcon(), false, false);
                mapSearchHolder.iconView.setImageResource(vehicleImage);
                break;
        }
        return view;
    }
}
