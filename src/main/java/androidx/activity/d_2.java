package androidx.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;

import androidx.appcompat.app.z0_2;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.z_2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r0_2;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.renvonia.gviewer.NetClient;
import com.blankj.utilcode.util.NetworkUtils$NetworkChangedReceiver;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.youth.banner.Banner;

import app.adapter.AlarmRankAdapter;
import alarm.dialog.AlarmItemClickListener;
import alarm.dialog.AlarmTabCallbacks;
import app.fragment.AlarmBoardFragment;
import app.listener.IdCardOcrCallback;
import app.monitor.AlarmTabFragment;
import app.monitor.AlarmTabListener;
import monitor.MonitorFragment;
import app.monitor.ShareTokenCallback;
import app.res.StringResourceIds;
import app.splash.response.LoginResponseListener;
import app.util.ToastUtil;
import app.util.TimeUtils;

import h0.b1_2;
import h0.j0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;

import k1.d0_2;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.AlarmDistributeBean;
import net.renvonia.cmsv7.bean.AlarmLiRankDataBean;
import net.renvonia.cmsv7.bean.AlarmTopBean;
import net.renvonia.cmsv7.bean.AlarmTrendBean;
import net.renvonia.cmsv7.bean.LichengTopDevBean;
import net.renvonia.cmsv7.fragment.AlarmFragmentOne;
import net.renvonia.cmsv7.model.DeviceSearch;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;
import net.renvonia.cmsv7.view.Alarm.AlarmOneDetailActivity;
import net.renvonia.cmsv7.view.DeviceSearchActivity;
import net.renvonia.cmsv7.view.Mine.PriStatementActivity;
import net.renvonia.cmsv7.view.Monitor.CertificateEnterActivity;

/**
 * Runnable that performs one of several small tasks on its target, chosen by {@link #a}.
 */
public final class d_2 implements Runnable {
    /**
     * Selects the branch of run(). There is no case 15, so 15 and any value outside 0–28 go to the
     * default branch. b must be of the type the chosen branch casts to.
     */
    public final int a;
    public final Object b;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public d_2(Object target, int kind) {
        a = kind;
        b = target;
    }

    /**
     * Drains the native device search results; once the search is done (result 99) the found
     * devices are published to the application, otherwise the poll is scheduled again.
     */
    private void b() {
        DeviceSearchActivity activity = (DeviceSearchActivity) b;
        boolean finished;
        if (0L != activity.searchHandle) {
            int result;
            while (true) {
                byte[] buffer = new byte[1024];
                Arrays.fill(buffer, (byte) 0);
                // A return of 0 means a record was written into the buffer. Any other value ends
                // the drain, and only 99 is treated as the search being complete.
                result = NetClient.SDGetSearchResult(activity.searchHandle, buffer, 1024);
                if (result != 0) {
                    break;
                }
                // each result is a NUL-terminated, colon-separated record
                int length;
                // Scan up to the first NUL. The cap of 1024 means a record that fills the whole
                // buffer with no terminator is copied in full.
                for (length = 0; length < 1024 && buffer[length] != 0; length++) {}
                byte[] record = new byte[length];
                System.arraycopy(buffer, 0, record, 0, length);
                // The appended space keeps a trailing empty field, because String.split drops
                // trailing empty strings. For example, "A:1:n:ip:2:4:0:" becomes "A:1:n:ip:2:4:0:
                // ", so fields[7] is " " and trim() turns it into "". A record needs at least
                // eight fields, or the index reads throw. Fields 1, 4, 5 and 6 must parse as
                // integers, or parseInt throws.
                String[] fields = new String(record).concat(" ").split(":");
                DeviceSearch search = new DeviceSearch();
                search.setSearchType(1);
                search.setDevIdno(fields[0]);
                search.setNetType(Integer.parseInt(fields[1]));
                search.setNetName(fields[2]);
                search.setIpAddr(fields[3]);
                search.setDevType(Integer.parseInt(fields[4]));
                search.setChannel(Integer.parseInt(fields[5]));
                search.setWebPort(Integer.parseInt(fields[6]));
                // A reported web port of 0 is replaced by 80.
                if (search.getWebPort().intValue() == 0) {
                    search.setWebPort(80);
                }
                search.setWebUrl(fields[7].trim());
                // The channel name is an optional ninth field, and a blank value counts as absent.
                if (fields.length > 8 && fields[8].trim().length() > 0) {
                    search.setChnName(fields[8].trim());
                }
                activity.searchResults.add(search);
            }
            // Results are published and polling stops only on 99. Any other nonzero result, or a
            // zero handle, leaves finished false, and the poll is posted again.
            if (result == 99) {
                if (activity.searchResults.size() > 0) {
                    activity.showEmpty(false);
                } else {
                    int emptyTextId = StringResourceIds.devsearch_null;
                    activity.emptyText.setText(emptyTextId);
                    activity.showEmpty(true);
                }
                activity.getClass();
                // A single team named "All", with id 1 and parent 0, is the only entry in the new
                // team map.
                ConcurrentHashMap teams = new ConcurrentHashMap<>();
                VehicleTeam team = new VehicleTeam();
                Integer zero = 0;
                team.setCompanyId(zero);
                Integer one = 1;
                team.setLevel(one);
                team.setName("All");
                team.setId(one);
                team.setParentId(zero);
                teams.put(team.getId(), team);
                ArrayList vehicles = new ArrayList<>();
                ArrayList devIdnos = new ArrayList<>();
                ConcurrentHashMap vehicleMap = new ConcurrentHashMap<>();
                ConcurrentHashMap deviceVehicleMap = new ConcurrentHashMap<>();
                // Each found device becomes one vehicle, whose id and name both equal the device
                // idno. It holds exactly one device, marked online, with module 255 and LAN port
                // 6688. Duplicate idnos overwrite each other in the two maps but stay twice in the
                // list and the array.
                int index = 0;
                while (true) {
                    ArrayList searchResults = activity.searchResults;
                    if (index >= searchResults.size()) {
                        break;
                    }
                    DeviceSearch search = (DeviceSearch) searchResults.get(index);
                    VehicleInfo vehicle = new VehicleInfo();
                    vehicle.setDevType(one);
                    vehicle.setVehiIDNO(search.getDevIdno());
                    vehicle.setVehiName(search.getDevIdno());
                    vehicle.setCompanyId(zero);
                    vehicle.setIcon(one);
                    vehicle.setChnCount(search.getChannel());
                    if (search.getChnName() != null) {
                        // Semicolons in channel names become commas.
                        vehicle.setChnName(search.getChnName().replace(';', ','));
                    }
                    StandardDeviceInfo device = new StandardDeviceInfo();
                    device.setDevIDNO(search.getDevIdno());
                    device.setModule(255);
                    device.setLanIp(search.getIpAddr());
                    device.setLanPort(6688);
                    devIdnos.add(device.getDevIDNO());
                    DeviceStatusInfo status = new DeviceStatusInfo();
                    status.setDevIdno(search.getDevIdno());
                    status.setOnline(one);
                    device.setStatus(status);
                    ArrayList<StandardDeviceInfo> devices = new ArrayList<>();
                    devices.add(device);
                    vehicle.setLstDevice(devices);
                    deviceVehicleMap.put(device.getDevIDNO(), vehicle);
                    vehicleMap.put(vehicle.getVehiIDNO(), vehicle);
                    vehicles.add(vehicle);
                    index++;
                }
                String[] idnoArray = new String[devIdnos.size()];
                for (int i = 0; i < devIdnos.size(); i++) {
                    idnoArray[i] = (String) devIdnos.get(i);
                }
                // The app's team, vehicle and device maps are replaced wholesale and localSearch
                // is set, so the app's vehicle data now comes only from this search.
                GViewerApp app = activity.app;
                app.vehicleTeamMap = teams;
                app.vehicleMap = vehicleMap;
                app.deviceVehicleMap = deviceVehicleMap;
                app.vehicleList = vehicles;
                app.localSearch = true;
                app.devIdnos = idnoArray;
                finished = true;
            } else {
                finished = false;
            }
        } else {
            finished = false;
        }
        // Reposted every 100 ms until finished. While searchHandle stays 0, this keeps reposting.
        if (!finished) {
            activity.handler.postDelayed(activity.searchRunnable, 100L);
        }
    }

    /**
     * Collects the first column of every row flagged invalidated = 1. The cursor is closed even if
     * reading fails. f.G() runs only when at least one row was read, and an empty set is returned
     * when there are none.
     */
    public final HashSet a() {
        HashSet tableIds = new HashSet<>();
        Cursor cursor = ((y0.i_2) b).c.g(new y.h_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (cursor.moveToNext()) {
                tableIds.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        if (!tableIds.isEmpty()) {
            ((y0.i_2) b).f.G();
        }
        return tableIds;
    }

    @Override
    public final void run() {
        // Each case casts b to its own type, so a mismatched kind and target throws
        // ClassCastException.
        switch (a) {
            case 0:
                try {
                    ComponentActivity.access$001((ComponentActivity) b);
                } catch (IllegalStateException e) {
                    // Only the exception with this exact message is swallowed. Every other
                    // IllegalStateException is rethrown.
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                }
                return;
            case 1:
                {
                    z0_2 actionBar = (z0_2) b;
                    Window.Callback callback = actionBar.b;
                    Menu menu = actionBar.p();
                    MenuBuilder menuBuilder;
                    if (menu instanceof MenuBuilder) {
                        menuBuilder = (MenuBuilder) menu;
                    } else {
                        menuBuilder = null;
                    }
                    if (menuBuilder != null) {
                        // Item-change dispatch is paused while the menu is rebuilt, and the
                        // finally resumes it even if a callback throws. A menu that is not a
                        // MenuBuilder is rebuilt without pausing.
                        menuBuilder.stopDispatchingItemsChanged();
                    }
                    try {
                        menu.clear();
                        // If either callback returns false, the menu is left empty.
                        if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                            menu.clear();
                        }
                    } finally {
                        if (menuBuilder != null) {
                            menuBuilder.startDispatchingItemsChanged();
                        }
                    }
                    return;
                }
            case 2:
                {
                    d.b_2 drawable = (d.b_2) b;
                    drawable.a(true);
                    drawable.invalidateSelf();
                    return;
                }
            case 3:
                {
                    androidx.core.widget.h_2 helper = (androidx.core.widget.h_2) b;
                    // This runs only while o is set. Flag m marks the first pass, which restarts
                    // the scroller's timing.
                    if (helper.o) {
                        if (helper.m) {
                            helper.m = false;
                            androidx.core.widget.a_2 resetScroller = helper.a;
                            resetScroller.getClass();
                            long startTime = resetScroller.e = AnimationUtils.currentAnimationTimeMillis();
                            resetScroller.g = -1L;
                            resetScroller.f = startTime;
                            resetScroller.h = 0.5F;
                        }
                        androidx.core.widget.a_2 scroller = helper.a;
                        // Scrolling is finished once stop time g has been set (g > 0) and now is
                        // past g + i.
                        boolean finished = scroller.g > 0L
                                && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i;
                        if (!finished && helper.f()) {
                            // On the first scrolling pass, a single ACTION_CANCEL (action 3) is
                            // sent to the target view.
                            if (helper.n) {
                                helper.n = false;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
                                helper.c.onTouchEvent(cancelEvent);
                                cancelEvent.recycle();
                            }
                            // f is 0 only if the scroller's timing was never started.
                            if (scroller.f == 0L) {
                                throw new RuntimeException("Cannot compute scroll delta before calling start()");
                            }
                            long now = AnimationUtils.currentAnimationTimeMillis();
                            float value = scroller.a(now);
                            long elapsed = now - scroller.f;
                            scroller.f = now;
                            // The delta is elapsed × (4v − 4v²) × d. The middle factor is 0 at v =
                            // 0 and v = 1 and peaks at 1 when v = 0.5. For example, 16 ms elapsed
                            // with v = 0.5 and d = 2 gives 16 × 1 × 2 = 32.
                            int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scroller.d);
                            androidx.core.widget.i_2.b(helper.q, delta);
                            View target = helper.c;
                            WeakHashMap animatorMap = b1_2.a;
                            // This same runnable is handed to j0_2.m together with the target
                            // view. The else branch that clears o is the only exit shown here.
                            j0_2.m(target, this);
                        } else {
                            // When scrolling is finished or f() is false, o is cleared and nothing
                            // is handed on.
                            helper.o = false;
                        }
                    }
                    return;
                }
            case 4:
                ((androidx.customview.widget.h_2) b).s(0);
                return;
            case 5:
                {
                    n0.e_2 peekTask = (n0.e_2) b;
                    // Gravity 3 is left and 5 is right. The drawer is placed so only edgeSize
                    // pixels show. Left: -width + edge, e.g. -300 + 20 = -280. Right: parent width
                    // - edge, e.g. 1080 - 20 = 1060.
                    int edgeSize = peekTask.b.o;
                    boolean leftEdge = peekTask.a == 3;
                    DrawerLayout drawer = peekTask.d;
                    View drawerView;
                    int childLeft;
                    if (leftEdge) {
                        drawerView = drawer.d(3);
                        childLeft = (drawerView != null ? -drawerView.getWidth() : 0) + edgeSize;
                    } else {
                        drawerView = drawer.d(5);
                        childLeft = drawer.getWidth() - edgeSize;
                    }
                    // The drawer moves only if it is less exposed than the peek position and
                    // g(drawerView) is 0.
                    if (drawerView != null && (leftEdge && drawerView.getLeft() < childLeft || !leftEdge && drawerView.getLeft() > childLeft)
                            && drawer.g(drawerView) == 0) {
                        n0.d_2 layoutParams = (n0.d_2) drawerView.getLayoutParams();
                        peekTask.b.v(childLeft, drawerView.getTop(), drawerView);
                        layoutParams.c = true;
                        drawer.invalidate();
                        // The drawer on the opposite side is passed to b().
                        int otherGravity = peekTask.a == 3 ? 5 : 3;
                        DrawerLayout peekDrawer = peekTask.d;
                        View otherDrawer = peekDrawer.d(otherGravity);
                        if (otherDrawer != null) {
                            peekDrawer.b(otherDrawer);
                        }
                        // Flag r ensures the children receive the cancel event only once.
                        if (!drawer.r) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
                            int childCount = drawer.getChildCount();
                            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                                drawer.getChildAt(childIndex).dispatchTouchEvent(cancelEvent);
                            }
                            cancelEvent.recycle();
                            drawer.r = true;
                        }
                    }
                    return;
                }
            case 6:
                {
                    android.support.v4.media.a_2.x(b);
                    SystemClock.uptimeMillis();
                    throw null;
                }
            case 7:
                {
                    z_2 liveData = (z_2) b;
                    Object pending;
                    // The pending value is swapped for the sentinel z_2.k under lock a, so each
                    // pending value is taken exactly once. e() then runs outside the lock.
                    synchronized (liveData.a) {
                        pending = liveData.f;
                        liveData.f = z_2.k;
                    }
                    liveData.e(pending);
                    return;
                }
            case 8:
                {
                    g0_2 owner = (g0_2) b;
                    // Pause is dispatched when b is 0. Stop needs a to be 0 and the pause already
                    // done (c), so pause always precedes stop.
                    if (owner.b == 0) {
                        owner.c = true;
                        owner.f.e(Lifecycle.Event.ON_PAUSE);
                    }
                    if (owner.a == 0 && owner.c) {
                        owner.f.e(Lifecycle.Event.ON_STOP);
                        owner.d = true;
                    }
                    return;
                }
            case 9:
                {
                    androidx.media.a_2 subscription = (androidx.media.a_2) b;
                    subscription.d.b.remove(((androidx.media.l_2) subscription.b).a());
                    return;
                }
            case 10:
                {
                    // collect the invalidated tables under the read lock, then notify observers
                    y0.i_2 tracker = (y0.i_2) b;
                    HashSet invalidated = null;
                    Lock lock = tracker.c.h.readLock();
                    try {
                        try {
                            lock.lock();
                            // Bail out unless a() holds, flag d flips from true to false, and no
                            // transaction is open on the database. The compareAndSet consumes the
                            // flag, so of concurrent runs only one gets past it. The early return
                            // still releases the read lock in the finally below.
                            if (!tracker.a() || !tracker.d.compareAndSet(true, false)
                                    || ((d1.b_2) tracker.c.c.s()).a.inTransaction()) {
                                return;
                            }
                            // When c.f is set, the query runs inside a transaction. d() always
                            // ends it, even if a() throws.
                            if (tracker.c.f) {
                                d1.b_2 database = (d1.b_2) tracker.c.c.s();
                                database.c();
                                try {
                                    invalidated = a();
                                    database.G();
                                } finally {
                                    database.d();
                                }
                            } else {
                                invalidated = a();
                            }
                        } catch (IllegalStateException | SQLiteException e) {
                            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                        }
                    } finally {
                        lock.unlock();
                    }
                    if (invalidated != null && !invalidated.isEmpty()) {
                        i.g_2 observers = tracker.h;
                        synchronized (observers) {
                            i.e_2 iterator = (i.e_2) tracker.h.iterator();
                            if (iterator.hasNext()) {
                                ((y0.h_2) ((Map.Entry) iterator.next()).getValue()).getClass();
                                throw null;
                            }
                        }
                    }
                    return;
                }
            case 11:
                {
                    ViewPager viewPager = (ViewPager) b;
                    viewPager.setScrollState(0);
                    viewPager.q();
                    return;
                }
            case 12:
                {
                    Worker worker = (Worker) b;
                    // Any Throwable from g(), including errors, goes to f.i instead of
                    // propagating. A normal result goes to f.h.
                    try {
                        k1.o_2 result = worker.g();
                        worker.f.h(result);
                    } catch (Throwable e) {
                        worker.f.i(e);
                    }
                    return;
                }
            case 13:
                {
                    ConstraintTrackingWorker worker = (ConstraintTrackingWorker) b;
                    String delegateName = null;
                    // The delegate class name comes from the input data under this key. A missing,
                    // non-String or empty value ends in failure.
                    Object className = worker.b.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    if (className instanceof String) {
                        delegateName = (String) className;
                    }
                    if (TextUtils.isEmpty(delegateName)) {
                        k1.q_2.c().b(ConstraintTrackingWorker.k, "No worker to delegate to.");
                        k1.m_2 failure = new k1.m_2();
                        worker.i.h(failure);
                    } else {
                        d0_2 factory = worker.b.d;
                        Context context = worker.a;
                        WorkerParameters params = worker.f;
                        factory.getClass();
                        // If the factory returns null for the class name, the work fails.
                        if ((worker.j = d0_2.a(context, delegateName, params)) == null) {
                            k1.q_2.c().a(ConstraintTrackingWorker.k, "No worker to delegate to.");
                            k1.m_2 failure = new k1.m_2();
                            worker.i.h(failure);
                        } else {
                            t1.i_2 workSpec = l1.j_2.c2(worker.a).o.n().h(worker.b.a.toString());
                            // If no work spec exists for this worker's id, the work fails.
                            if (workSpec == null) {
                                k1.m_2 failure = new k1.m_2();
                                worker.i.h(failure);
                            } else {
                                Context appContext = worker.a;
                                p1.c_2 constraintsTracker = new p1.c_2(appContext, l1.j_2.c2(appContext).p, worker);
                                constraintsTracker.b((Collection) Collections.singletonList(workSpec));
                                // Constraints are checked before the delegate starts. If they are
                                // unmet, the result is a retry (n_2), not a failure.
                                if (constraintsTracker.a(worker.b.a.toString())) {
                                    k1.q_2.c()
                                            .a(ConstraintTrackingWorker.k,
                                            String.format("Constraints met for delegate %s", delegateName));
                                    try {
                                        v1.i_2 future = worker.j.c();
                                        // The listener runs on the executor worker.b.c.
                                        future.addListener(new androidx.appcompat.widget.j_2(11, worker, future), worker.b.c);
                                    } catch (Throwable e) {
                                        k1.q_2 logger = k1.q_2.c();
                                        String tag = ConstraintTrackingWorker.k;
                                        logger.a(tag, String.format("Delegated worker %s threw exception in startWork.", delegateName),
                                                e);
                                        Object stateLock = worker.g;
                                        // A throw from startWork is settled under lock g. If h is
                                        // set, the result is a retry, otherwise a failure.
                                        synchronized (stateLock) {
                                            if (worker.h) {
                                                k1.q_2.c().a(tag, "Constraints were unmet, Retrying.");
                                                k1.n_2 retry = new k1.n_2();
                                                worker.i.h(retry);
                                            } else {
                                                k1.m_2 failure = new k1.m_2();
                                                worker.i.h(failure);
                                            }
                                        }
                                    }
                                } else {
                                    k1.q_2.c()
                                            .a(ConstraintTrackingWorker.k,
                                            String.format("Constraints not met for delegate %s. Requesting retry.", delegateName));
                                    k1.n_2 retry = new k1.n_2();
                                    worker.i.h(retry);
                                }
                            }
                        }
                    }
                    return;
                }
            case 14:
                {
                    com.blankj.utilcode.util.e_2 networkType = com.blankj.utilcode.util.g_2.a();
                    NetworkUtils$NetworkChangedReceiver receiver = (NetworkUtils$NetworkChangedReceiver) b;
                    if (receiver.a != networkType) {
                        receiver.a = networkType;
                        if (networkType == com.blankj.utilcode.util.e_2.NETWORK_NO) {
                            Iterator iterator = receiver.b.iterator();
                            if (iterator.hasNext()) {
                                android.support.v4.media.a_2.x(iterator.next());
                                throw null;
                            }
                        } else {
                            Iterator iterator = receiver.b.iterator();
                            if (iterator.hasNext()) {
                                android.support.v4.media.a_2.x(iterator.next());
                                throw null;
                            }
                        }
                    }
                    return;
                }
            case 16:
                {
                    Banner banner = (Banner) b;
                    int bannerFlag = Banner.A;
                    banner.getClass();
                    return;
                }
            case 17:
                ((AlarmFragmentOne) b).adapter.notifyDataSetChanged();
                return;
            case 18:
                {
                    AlarmBoardFragment fragment = (AlarmBoardFragment) b;
                    int trendCount = fragment.alarmList.size();
                    // With an empty trend list, only no-data text is shown, in opaque black
                    // (0xFF000000).
                    if (trendCount == 0) {
                        fragment.trendChart.setNoDataText(fragment.getString(StringResourceIds.text_no_data));
                        fragment.trendChart.setNoDataTextColor(-16777216);
                        fragment.trendChart.invalidate();
                    } else if (fragment.trendChart.getData() != null && ((l2.j_2) fragment.trendChart.getData()).d() > 0) {
                        fragment.trendChart.j();
                    } else {
                        int maxCount = 0;
                        for (int index = 0; index < trendCount; index++) {
                            if (maxCount < ((AlarmTrendBean) fragment.alarmList.get(index)).getCount()) {
                                maxCount = ((AlarmTrendBean) fragment.alarmList.get(index)).getCount();
                            }
                        }
                        // Integer division, so any Y0 result below 10 gives a granularity of 0.
                        int granularity = i5.a_2.Y0(maxCount) / 10;
                        fragment.trendChart.setBackgroundColor(-1);
                        fragment.trendChart.setDrawBorders(true);
                        fragment.trendChart.setDragEnabled(true);
                        fragment.trendChart.setTouchEnabled(false);
                        fragment.trendChart.getDescription().a = false;
                        fragment.trendChart.setDrawGridBackground(true);
                        fragment.trendChart.setScaleEnabled(true);
                        fragment.trendChart.setPinchZoom(false);
                        k2.n_2 xAxis = fragment.trendChart.getXAxis();
                        fragment.alarmStats = xAxis;
                        xAxis.r = true;
                        xAxis.s = true;
                        xAxis.t = true;
                        xAxis.J = k2.m_2.BOTTOM;
                        xAxis.i();
                        fragment.alarmStats.j(1.0F);
                        // The x-axis maximum and label count both equal the number of trend
                        // points.
                        fragment.alarmStats.h(trendCount);
                        fragment.alarmStats.k(trendCount);
                        k2.a_2 axis = fragment.alarmStats;
                        axis.i = -16777216;
                        axis.g();
                        k2.n_2 labelAxis = fragment.alarmStats;
                        labelAxis.I = false;
                        labelAxis.f = new r0_2(fragment, trendCount);
                        k2.q_2 axisLeft = fragment.trendChart.getAxisLeft();
                        fragment.alarmStatsSecondary = axisLeft;
                        axisLeft.r = true;
                        axisLeft.i();
                        fragment.alarmStatsSecondary.j(granularity);
                        // The left axis tops out one above the largest count, e.g. 8 for a maximum
                        // of 7.
                        fragment.alarmStatsSecondary.h(maxCount + 1.0F);
                        fragment.trendChart.getAxisRight().a = false;
                        fragment.trendChart.getLegend().a = false;
                        List trends = fragment.alarmList;
                        ArrayList entries = new ArrayList<>();
                        for (int index = 0; index < trends.size(); index++) {
                            // The x value of each entry is its list index.
                            float count = ((AlarmTrendBean) trends.get(index)).getCount();
                            entries.add(new Entry(index, count));
                        }
                        l2.l_2 lineDataSet = new l2.l_2(entries, "");
                        l2.k_2 lineMode = l2.k_2.LINEAR;
                        // -16711681 is opaque cyan (0xFF00FFFF).
                        lineDataSet.l(-16711681);
                        lineDataSet.p(-16711681);
                        lineDataSet.r();
                        lineDataSet.q(2.0F);
                        lineDataSet.L = false;
                        lineDataSet.n(12.0F);
                        lineDataSet.f = new g3.f_2(fragment, 12);
                        lineDataSet.C = true;
                        lineDataSet.i = 1.0F;
                        lineDataSet.h = 10.0F;
                        if (lineMode == null) {
                            lineDataSet.D = l2.k_2.CUBIC_BEZIER;
                        } else {
                            lineDataSet.D = lineMode;
                        }
                        l2.l_2[] lineDataSets = {lineDataSet};
                        l2.j_2 lineData = new l2.j_2(lineDataSets);
                        fragment.trendChart.setData(lineData);
                    }
                    int distributionCount = fragment.alarmListSecondary.size();
                    if (distributionCount == 0) {
                        fragment.rankPieChart.setNoDataText(fragment.getString(StringResourceIds.text_no_data));
                        fragment.rankPieChart.setNoDataTextColor(-16777216);
                        fragment.rankPieChart.invalidate();
                    } else if (fragment.rankPieChart.getData() != null && fragment.rankPieChart.getData().d() > 0) {
                        fragment.rankPieChart.j();
                    } else {
                        fragment.rankPieChart.setUsePercentValues(true);
                        fragment.rankPieChart.getDescription().a = false;
                        Chart paddedChart = fragment.rankPieChart;
                        paddedChart.setExtraLeftOffset(5.0F);
                        paddedChart.setExtraTopOffset(10.0F);
                        paddedChart.setExtraRightOffset(5.0F);
                        paddedChart.setExtraBottomOffset(5.0F);
                        fragment.rankPieChart.setDragDecelerationFrictionCoef(0.95F);
                        Chart offsetChart = fragment.rankPieChart;
                        offsetChart.setExtraLeftOffset(10.0F);
                        offsetChart.setExtraTopOffset(0.0F);
                        offsetChart.setExtraRightOffset(30.0F);
                        offsetChart.setExtraBottomOffset(0.0F);
                        fragment.rankPieChart.setDrawHoleEnabled(false);
                        fragment.rankPieChart.setTransparentCircleColor(-1);
                        fragment.rankPieChart.setTransparentCircleAlpha(40);
                        fragment.rankPieChart.setCenterTextRadiusPercent(10.0F);
                        fragment.rankPieChart.setDrawCenterText(true);
                        fragment.rankPieChart.setRotationAngle(0.0F);
                        fragment.rankPieChart.setRotationEnabled(true);
                        fragment.rankPieChart.setHighlightPerTapEnabled(true);
                        Chart animatedChart = fragment.rankPieChart;
                        i2.b_2 easing = n5.d_2.d;
                        i2.a_2 chartAnimator = animatedChart.s;
                        chartAnimator.getClass();
                        // phaseY is animated from 0 to 1 over 1400 ms with easing n5.d_2.d.
                        ObjectAnimator phaseAnimator = ObjectAnimator.ofFloat(chartAnimator, "phaseY", new float[]{0.0F, 1.0F});
                        phaseAnimator.setInterpolator(easing);
                        phaseAnimator.setDuration(1400);
                        phaseAnimator.addUpdateListener(chartAnimator.a);
                        phaseAnimator.start();
                        fragment.rankPieChart.setDrawSliceText(false);
                        k2.k_2 legend = fragment.rankPieChart.getLegend();
                        legend.h = k2.j_2.TOP;
                        legend.g = k2.h_2.RIGHT;
                        legend.i = k2.i_2.VERTICAL;
                        legend.b = s2.j_2.c(0.0F);
                        legend.j = false;
                        legend.a = true;
                        ArrayList pieEntries = new ArrayList<>();
                        for (int index = 0; index < distributionCount; index++) {
                            float count = ((AlarmDistributeBean) fragment.alarmListSecondary.get(index)).getCount();
                            String name = ((AlarmDistributeBean) fragment.alarmListSecondary.get(index)).getName();
                            pieEntries.add(new PieEntry(name, count));
                        }
                        l2.p_2 pieDataSet = new l2.p_2(pieEntries);
                        pieDataSet.t = s2.j_2.c(3.0F);
                        pieDataSet.u = s2.j_2.c(5.0F);
                        ArrayList colors = new ArrayList<>();
                        // The five palettes are concatenated in this order, then one extra colour
                        // rgb(51, 181, 229) is appended.
                        int[] palette = s2.a_2.e;
                        for (int color : palette) {
                            colors.add(Integer.valueOf(color));
                        }
                        palette = s2.a_2.b;
                        for (int color : palette) {
                            colors.add(Integer.valueOf(color));
                        }
                        palette = s2.a_2.d;
                        for (int color : palette) {
                            colors.add(Integer.valueOf(color));
                        }
                        palette = s2.a_2.a;
                        for (int color : palette) {
                            colors.add(Integer.valueOf(color));
                        }
                        palette = s2.a_2.c;
                        for (int color : palette) {
                            colors.add(Integer.valueOf(color));
                        }
                        colors.add(Integer.valueOf(Color.rgb(51, 181, 229)));
                        pieDataSet.a = colors;
                        pieDataSet.z = 80.0F;
                        pieDataSet.A = 0.2F;
                        pieDataSet.B = 0.4F;
                        pieDataSet.w = l2.o_2.OUTSIDE_SLICE;
                        l2.f_2 pieData = new l2.n_2(pieDataSet);
                        androidx.fragment.app.n_2 valueFormatter = new androidx.fragment.app.n_2();
                        List pieDataSets = pieData.i;
                        Iterator iterator = pieDataSets.iterator();
                        // The formatter, a text size of 11 and black text are applied to every
                        // data set in the pie data.
                        while (iterator.hasNext()) {
                            ((l2.i_2) (p2.b_2) iterator.next()).f = valueFormatter;
                        }
                        for (p2.b_2 dataSet : (List<p2.b_2>) pieDataSets) {
                            ((l2.i_2) dataSet).n(11.0F);
                        }
                        for (p2.b_2 dataSet : (List<p2.b_2>) pieDataSets) {
                            ((l2.i_2) dataSet).m(-16777216);
                        }
                        fragment.rankPieChart.setData(pieData);
                        PieChart pieChart = fragment.rankPieChart;
                        pieChart.y = null;
                        pieChart.setLastHighlighted(null);
                        pieChart.invalidate();
                        fragment.rankPieChart.invalidate();
                    }
                    // The rank list is cleared and rebuilt on each run. The maximum is found first
                    // so every bean carries it. For example, counts 5 and 10 give both beans a
                    // maximum of 10.
                    int rankCount = fragment.alarmRankList.size();
                    ArrayList alarmRanks = fragment.alarmMsgs;
                    if (alarmRanks.size() > 0) {
                        alarmRanks.clear();
                    }
                    int maxAlarmCount = 0;
                    for (int index = 0; index < rankCount; index++) {
                        if (maxAlarmCount < ((AlarmTopBean) fragment.alarmRankList.get(index)).getAlarmCount()) {
                            maxAlarmCount = ((AlarmTopBean) fragment.alarmRankList.get(index)).getAlarmCount();
                        }
                    }
                    for (int index = 0; index < rankCount; index++) {
                        String vehiIdno = ((AlarmTopBean) fragment.alarmRankList.get(index)).getVehiIdno();
                        VehicleInfo vehicle = fragment.app.getVehicleByPlate(TimeUtils.normalizeIdno(vehiIdno));
                        // Vehicles that findVehicle cannot resolve are dropped, but their counts
                        // still took part in the maximum above.
                        if (vehicle != null) {
                            String vehiName = vehicle.getVehiName(fragment.app.openAbbr);
                            int alarmCount = ((AlarmTopBean) fragment.alarmRankList.get(index)).getAlarmCount();
                            alarmRanks.add(new AlarmLiRankDataBean(vehiName, maxAlarmCount, alarmCount, 0.0));
                        }
                    }
                    RecyclerView alarmRankView = fragment.alarmRankView;
                    fragment.activity.getApplicationContext();
                    // Orientation 1 is vertical, not reversed.
                    alarmRankView.setLayoutManager(new LinearLayoutManager(fragment.activity, 1, false));
                    fragment.alarmRankView.setItemAnimator(new DefaultItemAnimator());
                    Context alarmContext = fragment.activity.getApplicationContext();
                    // Adapter type 0 is used for alarm ranks and type 1 for mileage ranks.
                    AlarmRankAdapter alarmRankAdapter = new AlarmRankAdapter(alarmContext, alarmRanks, 0);
                    fragment.alarmRankView.setAdapter(alarmRankAdapter);
                    int mileageCount = fragment.mileageRankList.size();
                    ArrayList mileageRanks = fragment.alarmVehiclesList;
                    if (mileageRanks.size() > 0) {
                        mileageRanks.clear();
                    }
                    int maxMileage = 0;
                    for (int index = 0; index < mileageCount; index++) {
                        if (maxMileage < ((LichengTopDevBean) fragment.mileageRankList.get(index)).getLicheng()) {
                            maxMileage = ((LichengTopDevBean) fragment.mileageRankList.get(index)).getLicheng();
                        }
                    }
                    // Each mileage bean carries the list maximum, the integer mileage and the
                    // double mileage.
                    for (int index = 0; index < mileageCount; index++) {
                        String vehiIdno = ((LichengTopDevBean) fragment.mileageRankList.get(index)).getVehiIdno();
                        VehicleInfo vehicle = fragment.app.getVehicleByPlate(TimeUtils.normalizeIdno(vehiIdno));
                        if (vehicle != null) {
                            String vehiName = vehicle.getVehiName(fragment.app.openAbbr);
                            int licheng = ((LichengTopDevBean) fragment.mileageRankList.get(index)).getLicheng();
                            double getdLiCheng = ((LichengTopDevBean) fragment.mileageRankList.get(index)).getdLiCheng();
                            mileageRanks.add(new AlarmLiRankDataBean(vehiName, maxMileage, licheng, getdLiCheng));
                        }
                    }
                    RecyclerView mileageRankView = fragment.mileageRankView;
                    fragment.activity.getApplicationContext();
                    mileageRankView.setLayoutManager(new LinearLayoutManager(fragment.activity, 1, false));
                    fragment.mileageRankView.setItemAnimator(new DefaultItemAnimator());
                    Context mileageContext = fragment.activity.getApplicationContext();
                    AlarmRankAdapter mileageRankAdapter = new AlarmRankAdapter(mileageContext, mileageRanks, 1);
                    fragment.mileageRankView.setAdapter(mileageRankAdapter);
                    return;
                }
            case 19:
                ((AlarmItemClickListener) b).activity.adapter.notifyDataSetChanged();
                return;
            case 20:
                ((AlarmOneDetailActivity) b).adapter.notifyDataSetChanged();
                return;
            case 21:
                ((AlarmTabCallbacks) b).activity.requestPushData();
                return;
            case 22:
                b();
                return;
            case 23:
                {
                    AlarmTabFragment alarmTabFragment = ((AlarmTabListener) b).fragment;
                    int initialTab = AlarmTabFragment.DEFAULT_TAB;
                    alarmTabFragment.loadPushData();
                    return;
                }
            case 24:
                ((MonitorFragment) b).mapWebBridge.refresh();
                return;
            case 25:
                MonitorFragment.shareToPlatforms(((ShareTokenCallback) b).owner);
                return;
            case 26:
                ((LoginResponseListener) b).activity.loadingText.setText(StringResourceIds.splash_loading);
                return;
            case 27:
                {
                    PriStatementActivity priStatementActivity = (PriStatementActivity) b;
                    priStatementActivity.contentText.setText(priStatementActivity.content);
                    return;
                }
            case 28:
                {
                    // The adapter may be null, in which case nothing is refreshed.
                    BaseExpandableListAdapter adapter = ((CertificateEnterActivity) b).adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
            default:
                {
                    IdCardOcrCallback idCardOcrCallback = (IdCardOcrCallback) b;
                    CertificateEnterActivity activity = idCardOcrCallback.activity;
                    ToastUtil.show(activity.context, activity.getString(StringResourceIds.reg_faile));
                    idCardOcrCallback.activity.adapter.notifyDataSetChanged();
                    return;
                }
        }
    }
}
