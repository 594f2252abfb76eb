package app.agc;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.agconnect.core.ServiceDiscovery;

import database.OpenHelper;
import database.OpenHelperConfig;
import database.OpenHelperFactory;
import dbhelper.DefaultOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.range.CoordinateConverter;
import app.registrar.Registrar;
import app.style.AttrIds;
import app.style.BoolIds;
import app.style.DimenIds;
import app.style.StyleableIds;

/**
 * Holds one Context and serves several unrelated lookups: emoji loading, device identifiers, font
 * configuration, service registrars and screen metrics.
 */
public final class AgcInitializer implements androidx.emoji2.text.MetadataRepoLoader, OpenHelperFactory {
    public final Context context;

    /**
     * Keeps the application context, so this object holds no reference to an activity.
     */
    public AgcInitializer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AgcInitializer fromContext(Context context) {
        return new AgcInitializer(context, 0);
    }

    /**
     * variant is never read. This constructor keeps the caller's context exactly as given.
     */
    public AgcInitializer(Context context, int variant) {
        this.context = context;
    }

    @Override
    public final void load(CoordinateConverter converter) {
        androidx.emoji2.text.NamedThreadFactory threadFactory = new androidx.emoji2.text.NamedThreadFactory("EmojiCompatInitializer");
        // With zero core threads and core timeout allowed, the single loader thread exits after 15
        // idle seconds. The executor is handed to the task.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new androidx.emoji2.text.EmojiLoadRunnable(this, converter, threadPoolExecutor));
    }

    /**
     * type picks the provider path: 0 OAID, 3 UDID, 5 guid. Types 1 (VAID), 2 (AAID) and 4
     * (OAIDSTATUS) append "_" plus str; for example, type 1 with "x" queries
     * .../IdentifierId/VAID_x. Any other type returns null without a query.
     */
    public final String queryIdentifier(int type, String str) {
        Uri uri;
        switch (type) {
            case 0:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                break;
            case 1:
                StringBuilder sb = new StringBuilder();
                sb.append("content://com.vivo.vms.IdProvider/IdentifierId/");
                sb.append("VAID");
                sb.append("_");
                sb.append(str);
                uri = Uri.parse(sb.toString());
                break;
            case 2:
                StringBuilder sb2 = new StringBuilder();
                sb2.append("content://com.vivo.vms.IdProvider/IdentifierId/");
                sb2.append("AAID");
                sb2.append("_");
                sb2.append(str);
                uri = Uri.parse(sb2.toString());
                break;
            case 3:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/UDID");
                break;
            case 4:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAIDSTATUS_" + str);
                break;
            case 5:
                uri = Uri.parse("content://com.vivo.abe.exidentifier/guid");
                break;
            default:
                uri = null;
                break;
        }
        if (uri == null) {
            return null;
        }
        Cursor cursor = null;
        String result = null;
        try {
            try {
                // Returns null when the provider is absent, has no row, or the query throws. Only
                // the "value" column of the first row is read.
                cursor = this.context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        result = cursor.getString(cursor.getColumnIndex("value"));
                    }
                } else {
                    Log.d("VMS_SDK_DB", "return cursor is null,return");
                }
            } catch (Exception unused) {
                Log.e("VMS_SDK_DB", "return cursor is error");
            }
            return result;
        } finally {
            // The cursor is closed on every return path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Checks run in order: callback, then context, then a non-empty name. The first one missing
     * decides which exception is thrown.
     */
    @Override
    public final OpenHelper create(OpenHelperConfig params) {
        String name = params.name;
        OpenHelper.Callback callback = params.callback;
        if (callback != null) {
            Context context = this.context;
            if (context == null) {
                throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
            }
            if (!TextUtils.isEmpty(name)) {
                return new DefaultOpenHelper(context, name, callback, true);
            }
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        throw new IllegalArgumentException("Must set a callback to create the configuration.");
    }

    public final ArrayList getServices() {
        BaseBundle baseBundle;
        Log.i("AGC_Registrar", "getServices");
        ArrayList classNames = new ArrayList();
        Context applicationContext = this.context;
        PackageManager packageManager = applicationContext.getPackageManager();
        if (packageManager != null) {
            try {
                // Flag 128 is PackageManager.GET_META_DATA; without it, metaData would be null.
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(applicationContext, ServiceDiscovery.class), 128);
                if (serviceInfo != null) {
                    baseBundle = serviceInfo.metaData;
                } else {
                    Log.e("AGC_Registrar", "Can not found ServiceDiscovery service.");
                    baseBundle = null;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AGC_Registrar", "get ServiceDiscovery exception." + e.getLocalizedMessage());
                baseBundle = null;
            }
        } else {
            baseBundle = null;
        }
        if (baseBundle != null) {
            // Map keyed by class name, so when a name appears twice the last priority read wins.
            HashMap priorities = new HashMap(10);
            Iterator<String> it = baseBundle.keySet().iterator();
            while (it.hasNext()) {
                String next = it.next();
                if ("com.huawei.agconnect.core.ServiceRegistrar".equals(baseBundle.getString(next))) {
                    String[] parts = next.split(":");
                    // Keys take the form name:priority, so "Cls:50" gives priority 50, and a bare
                    // name gets 1000. Other shapes and non-numeric priorities are logged and
                    // skipped.
                    if (parts.length == 2) {
                        try {
                            priorities.put(parts[0], Integer.valueOf(parts[1]));
                        } catch (NumberFormatException e) {
                            StringBuilder sb = new StringBuilder("registrar configuration format error:");
                            sb.append(e.getMessage());
                            Log.e("AGC_Registrar", sb.toString());
                        }
                    } else if (parts.length == 1) {
                        priorities.put(parts[0], 1000);
                    } else {
                        Log.e("AGC_Registrar", "registrar configuration error, ".concat(next));
                    }
                }
            }
            ArrayList entries = new ArrayList(priorities.entrySet());
            // Entries are sorted by priority, lowest first, before the names are collected, so
            // loading follows that order.
            Collections.sort(entries, Map.Entry.comparingByValue());
            Iterator it2 = entries.iterator();
            while (it2.hasNext()) {
                classNames.add((String) ((Map.Entry) it2.next()).getKey());
            }
        }
        ArrayList services = new ArrayList();
        Iterator it3 = classNames.iterator();
        while (it3.hasNext()) {
            String className = (String) it3.next();
            try {
                Class<?> serviceClass = Class.forName(className);
                // Only classes assignable to Registrar are instantiated. Other classes, missing
                // classes and failed instantiations are logged and skipped.
                if (Registrar.class.isAssignableFrom(serviceClass)) {
                    Object instance = Class.forName(className).newInstance();
                    android.support.v4.media.StringConcat.ignore(instance);
                    services.add(instance);
                } else {
                    Log.e("AGC_Registrar", serviceClass + " must extends from ServiceRegistrar.");
                }
            } catch (ClassNotFoundException e) {
                Log.e("AGC_Registrar", "Can not found service class, " + e.getMessage());
            } catch (IllegalAccessException | InstantiationException e) {
                Log.e("AGC_Registrar", "instantiate service class exception " + e.getLocalizedMessage());
            }
        }
        Log.i("AGC_Registrar", "services:" + services.size());
        return services;
    }

    public final int getScreenType() {
        Configuration configuration = this.context.getResources().getConfiguration();
        int width = configuration.screenWidthDp;
        int height = configuration.screenHeightDp;
        // Returns 5, 4, 3 or 2, from large to small screens. Example: smallest width 400 with
        // width 400 gives 3; width 520 gives 4; smallest width 601 gives 5.
        return (configuration.smallestScreenWidthDp > 600 || width > 600 || (width > 960 && height > 720) || (width > 720 && height > 960)) ? 5 : (width >= 500 || (width > 640 && height > 480) || (width > 480 && height > 640)) ? 4 : width >= 360 ? 3 : 2;
    }

    public final int getActionBarHeight() {
        Context context = this.context;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, StyleableIds.ActionBar, AttrIds.actionBarStyle, 0);
        // Height defaults to 0 when the theme has none. When tabs are not embedded it is capped,
        // so a 168 px height with a 144 px cap returns 144.
        int layoutDimension = obtainStyledAttributes.getLayoutDimension(StyleableIds.ActionBar_height, 0);
        Resources resources = context.getResources();
        if (!context.getResources().getBoolean(BoolIds.abc_action_bar_embed_tabs)) {
            layoutDimension = Math.min(layoutDimension, resources.getDimensionPixelSize(DimenIds.abc_action_bar_stacked_max_height));
        }
        obtainStyledAttributes.recycle();
        return layoutDimension;
    }
}
