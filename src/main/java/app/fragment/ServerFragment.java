package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ReportTypeAdapter;
import app.callback.TaggedDispatcher;
import app.res.Layout2;
import app.res.ViewIds;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;

/**
 * 报表功能入口 Fragment。
 * <p>
 * 按分组展示报表入口：收藏、报警处理、常用、分析、管理，每组使用 4 列网格。
 *
 * @see ReportTypeAdapter
 */
public class ServerFragment extends Fragment {

    /** 日志记录器。 */
    public static final Logger LOG = LoggerFactory.getLogger();
    /** 从应用实例读取的收藏编辑状态。 */
    public boolean reportEditing = false;
    /** 列表已初始化的布尔标志，避免重复设置适配器和监听器。 */
    public boolean reportsBound = false;
    public boolean reportsChanged = false;
    /** 宿主 Activity 引用，用于获取应用级资源。 */
    public FragmentActivity activity;
    /** 各报表列表共用的项点击监听器。 */
    public final TaggedDispatcher itemClickListener = new TaggedDispatcher(this, 14);
    /** 编辑标题图标。 */
    public ImageView editIcon;
    /** 编辑标题文字。 */
    public TextView editTitle;
    /** {@link #collectView} 的适配器。 */
    public ReportTypeAdapter collectAdapter;
    /** RecyclerView，展示收藏报表入口。 */
    public RecyclerView collectView;
    /** 收藏编辑入口布局。 */
    public LinearLayout collectLayout;
    /** {@link #alarmHandleView} 的适配器。 */
    public ReportTypeAdapter alarmHandleAdapter;
    /** RecyclerView，展示报警处理报表入口。 */
    public RecyclerView alarmHandleView;
    /** {@link #commonView} 的适配器。 */
    public ReportTypeAdapter commonAdapter;
    /** RecyclerView，展示常用报表入口。 */
    public RecyclerView commonView;
    /** 应用实例，持有各分组的报表数据。 */
    public GViewerApp app;
    /** {@link #analyseView} 的适配器。 */
    public ReportTypeAdapter analyseAdapter;
    /** RecyclerView，展示分析报表入口。 */
    public RecyclerView analyseView;
    /** {@link #manageView} 的适配器。 */
    public ReportTypeAdapter manageAdapter;
    /** RecyclerView，展示管理报表入口。 */
    public RecyclerView manageView;
    /** 收藏报表数据。 */
    public List collectList = null;
    /** 报警处理报表数据。 */
    public List alarmHandleList = null;
    /** 常用报表数据。 */
    public List commonList = null;
    /** 分析报表数据。 */
    public List analyseList = null;
    /** 管理报表数据。 */
    public List manageList = null;

    /**
     * 初始化 Fragment 时从应用实例加载各功能分组的数据列表。
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this.getActivity();
        activity.getApplicationContext();
        // The application must be GViewerApp, or this cast throws.
        this.app = (GViewerApp) activity.getApplication();
        // The edit flag is copied once, so later changes to app.reportEditing are not seen here.
        // The five lists are shared references to the app's own lists.
        reportEditing = this.app.reportEditing;
        this.collectList = this.app.collectReportList;

        this.alarmHandleList = this.app.alarmHandleReportList;
        this.commonList = this.app.commonReportList;
        this.analyseList = this.app.analyseReportList;
        this.manageList = this.app.manageReportList;

    }

    /**
     * 加载包含五个功能分组（收藏、报警处理、常用、分析、管理）的布局。
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params from the root element are not applied.
        final View rootView = inflater.inflate(Layout2.server_fragment, null);
        this.collectLayout = rootView.findViewById(ViewIds.llayout_collect_edit);
        this.editIcon = rootView.findViewById(ViewIds.iv_title_edit_report);
        this.editTitle = rootView.findViewById(ViewIds.tv_title_edit_report);

        LinearLayout collectReportLayout = rootView.findViewById(ViewIds.llayout_collect_report);
        this.collectView = rootView.findViewById(ViewIds.rv_report_collect);

        LinearLayout alarmHandleReportLayout = rootView.findViewById(ViewIds.llayout_alarm_handle_report);
        this.alarmHandleView = rootView.findViewById(ViewIds.rv_report_alarm_handle);

        LinearLayout commonReportLayout = rootView.findViewById(ViewIds.llayout_common_report);
        this.commonView = rootView.findViewById(ViewIds.rv_report_common);

        LinearLayout analyseReportLayout = rootView.findViewById(ViewIds.llayout_analyse_report);
        this.analyseView = rootView.findViewById(ViewIds.rv_report_analyse);

        LinearLayout manageReportLayout = rootView.findViewById(ViewIds.llayout_manage_report);
        this.manageView = rootView.findViewById(ViewIds.rv_report_manage);
        reportsBound = false;
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 恢复时为五个功能分组的 RecyclerView 设置网格布局（4列）和适配器。
     * <p>
     * 仅在首次显示时执行，并为各适配器绑定项点击监听器。
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Binding happens once per created view, on the first resume after it. onCreateView must have
        // run before this, or the view fields are still null.
        if (!reportsBound) {
            reportsBound = true;
            // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions,
            // so it can skip re-measuring itself on updates.
            this.collectView.setHasFixedSize(true);
            this.collectView.setLayoutManager(new GridLayoutManager(activity, 4));
            // Only the collect group passes true as the third argument; the other four groups pass
            // false.
            this.collectAdapter = new ReportTypeAdapter(this.collectList, this.app, true);
            // A single listener instance serves all five groups.
            this.collectAdapter.setOnItemClickListener(itemClickListener);// 为每个条目增加点击事件，需要点击条目的可以加上
            this.collectView.setAdapter(this.collectAdapter);
            // Only the collect group gets a click listener on its edit layout.
            this.collectLayout.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(ServerFragment.this, 5));
            this.alarmHandleView.setHasFixedSize(true);
            this.alarmHandleView.setLayoutManager(new GridLayoutManager(activity, 4));
            this.alarmHandleAdapter = new ReportTypeAdapter(this.alarmHandleList, this.app, false);
            this.alarmHandleAdapter.setOnItemClickListener(itemClickListener);// 为每个条目增加点击事件，需要点击条目的可以加上
            this.alarmHandleView.setAdapter(this.alarmHandleAdapter);
            this.commonView.setHasFixedSize(true);
            this.commonView.setLayoutManager(new GridLayoutManager(activity, 4));
            this.commonAdapter = new ReportTypeAdapter(this.commonList, this.app, false);
            this.commonAdapter.setOnItemClickListener(itemClickListener);// 为每个条目增加点击事件，需要点击条目的可以加上
            this.commonView.setAdapter(this.commonAdapter);
            this.analyseView.setHasFixedSize(true);
            this.analyseView.setLayoutManager(new GridLayoutManager(activity, 4));
            this.analyseAdapter = new ReportTypeAdapter(this.analyseList, this.app, false);
            this.analyseAdapter.setOnItemClickListener(itemClickListener);// 为每个条目增加点击事件，需要点击条目的可以加上
            this.analyseView.setAdapter(this.analyseAdapter);
            this.manageView.setHasFixedSize(true);
            this.manageView.setLayoutManager(new GridLayoutManager(activity, 4));
            this.manageAdapter = new ReportTypeAdapter(this.manageList, this.app, false);
            this.manageAdapter.setOnItemClickListener(itemClickListener);// 为每个条目增加点击事件，需要点击条目的可以加上
            this.manageView.setAdapter(this.manageAdapter);
        }
    }
}
