package net.renvonia.cmsv7.view;

import adapter.ComListAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.code.microlog4android.LoggerFactory;

import handler.ItemSortComparator;
import handler.TouchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.ComListBean;
import net.renvonia.cmsv7.model.bd808.DriverInfoAll;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;

import res.ColorRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import ui.ComListClickListener;
import ui.ComListListener;
import ui.SearchTextWatcher;

/**
 * Picker that lists drivers (when webType is not zero) or company teams, in either single-click or
 * checkbox mode.
 */
public class SelectComListActivity extends Activity
{
    public ImageView backButton;

    public LinearLayout checkBoxLayout;

    public TextView checkBoxText;

    public TextView confirmButton;
    public static final int defaultType = 0x0;

    public SwipeRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    public boolean showTeam;

    public SelectComListActivity activity;

    public ComListAdapter adapter;

    public GViewerApp app;

    /**
     * This same list object becomes the adapter's dataList and showList, and onDestroy empties it.
     */
    public final ArrayList selectedList = new ArrayList();

    public ArrayList sharedList = null;

    public boolean checkBoxMode = false;

    public int webType = 0;

    public int topId = 0;

    public boolean selectionEnabled = false;

    /**
     * Adds the team with the given id and, walking up through its parents, its parent teams to the list.
     */
    public final void addTeamPath(int teamId)
    {
        GViewerApp application = this.app;
        Integer key = teamId;
        Map teamMap = application.teamMap;
        VehicleTeam team;
        if (teamMap != null)
        {
            team = (VehicleTeam) teamMap.get(key);
        } else
        {
            team = null;
        }

        if (team == null)
        {
            return;
        }

        Map teams = this.app.teamMap;
        Iterator iterator = teams.keySet().iterator();

        // Every team is scanned, and only the one whose id equals teamId is added. Its parent id
        // is compared with itself, so that check always passes for the match.
        while (iterator.hasNext())
        {
            VehicleTeam other = (VehicleTeam) teams.get(iterator.next());
            int parentId = team.getParentId();
            int otherParentId = other.getParentId();
            if (parentId == otherParentId)
            {
                int otherId = other.getId();
                if (otherId == teamId)
                {
                    ComListBean bean = new ComListBean();
                    bean.setCompanyId(other.getCompanyId());
                    bean.setName(other.getName());
                    Integer id = other.getId();
                    bean.setId(id);
                    this.selectedList.add(bean);
                    int teamParentId = team.getParentId();
                    // The walk stops at a team whose parent id is 0. For example, team 5 with
                    // parent 3, and team 3 with parent 0, adds 5 and then 3.
                    if (teamParentId == 0)
                    {
                        break;
                    }
                    int nextId = other.getParentId();
                    // Recursion depth equals the length of the parent chain. Parent links must end
                    // at 0, or the walk does not stop.
                    this.addTeamPath(nextId);
                }
            }
        }

    }

    static
    {
        LoggerFactory.getLogger();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        this.setContentView(LayoutRes.select_com_list);
        this.app = (GViewerApp) this.getApplication();
        this.activity = this;
        ArrayList comList = this.app.selectedComList;
        this.sharedList = comList;
        if (comList != null)
        {
            // The app-wide selection starts empty each time this screen is created.
            comList.clear();
        }

        this.getSharedPreferences("com.babelstart.cmsv7", 0);
        Intent intent = this.getIntent();
        this.checkBoxMode = intent.getBooleanExtra("isCheckBox", false);
        this.webType = intent.getIntExtra("webtype", 0);
        this.topId = intent.getIntExtra("nShowTopId", 0);
        this.showTeam = intent.getBooleanExtra("isShowTeam", false);
        this.backButton = (ImageView) this.findViewById(IdRes.com_list_iv_back);
        TextView titleView = (TextView) this.findViewById(IdRes.company_list_title);
        // Only a positive webType changes the title. A negative one still lists drivers below but
        // keeps the default title.
        if (this.webType > 0)
        {
            String title = this.getString(StringRes.select_driver_title_tv);
            titleView.setText(title);
        }

        this.backButton.setOnTouchListener(new TouchListener(this, 22));
        this.backButton.setOnClickListener(new ComListClickListener(this, 0));
        this.checkBoxLayout = (LinearLayout) this.findViewById(IdRes.llayout_company_list_checkBox);
        this.checkBoxText = (TextView) this.findViewById(IdRes.tv_company_list_checkBox);
        this.confirmButton = (TextView) this.findViewById(IdRes.tv_com_list_sure);
        EditText searchEdit = (EditText) this.findViewById(IdRes.edittext_com_search);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this, 5));
        this.refreshLayout = (SwipeRefreshLayout) this.findViewById(IdRes.com_list_sRefresh);
        this.recyclerView = (RecyclerView) this.findViewById(IdRes.rv_com_list);
        this.refreshLayout.setOnRefreshListener(new ComListListener(this));
        this.refreshLayout.setColorSchemeResources(ColorRes.color_blue1);
        // Orientation 1 is vertical, and the list is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.adapter = new ComListAdapter(activity);
        this.recyclerView.setAdapter(this.adapter);
        if (this.checkBoxMode)
        {
            // 0 is View.VISIBLE. In checkbox mode the choice is confirmed with the button, and
            // items do not get a click listener.
            this.checkBoxLayout.setVisibility(0);
            this.confirmButton.setVisibility(0);
            this.confirmButton.setOnClickListener(new ComListClickListener(this, 1));
            this.checkBoxLayout.setOnClickListener(new ComListClickListener(this, 2));
        } else
        {
            this.adapter.setOnItemClickListener(new ComListListener(this));
        }

        ComListAdapter listAdapter = this.adapter;
        // The adapter is given the mode and type before the list is filled.
        listAdapter.checkBoxMode = this.checkBoxMode;
        int type = this.webType;
        listAdapter.webType = type;
        ArrayList list = this.selectedList;
        // Any non-zero webType lists every driver. Driver rows get no company id.
        if (type != 0)
        {
            Map driverMap = this.app.driverMap;
            Iterator driverIterator = driverMap.keySet().iterator();
            while (driverIterator.hasNext())
            {
                DriverInfoAll driver = (DriverInfoAll) driverMap.get(driverIterator.next());
                ComListBean bean = new ComListBean();
                bean.setName(driver.getName());
                bean.setId(driver.getId());
                list.add(bean);
            }

        } else
        {
            int showTopId = this.topId;
            if (showTopId != 0)
            {
                // With a top id, only that team and its chain of parents up to the root are
                // listed.
                this.addTeamPath(showTopId);
            } else
            {
                Map teamMap = this.app.teamMap;
                Iterator teamIterator = teamMap.keySet().iterator();
                while (teamIterator.hasNext())
                {
                    VehicleTeam team = (VehicleTeam) teamMap.get(teamIterator.next());
                    // Level 1 teams are always listed. Teams at other levels are listed only when
                    // showTeam is set.
                    if (team.getLevel().intValue() != 1)
                    {
                        if (!this.showTeam)
                        {
                            continue;
                        }
                    }

                    ComListBean bean = new ComListBean();
                    bean.setCompanyId(team.getCompanyId());
                    bean.setName(team.getName());
                    bean.setId(team.getId());
                    list.add(bean);
                }
            }
        }

        if (list.size() > 0)
        {
            // If the comparator breaks its contract, the sort can throw IllegalArgumentException.
            // It is caught, and the list is shown in whatever order it is left in.
            try
            {
                ItemSortComparator items = new ItemSortComparator(this, 7);
                Collections.sort(list, items);
            } catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }

        }

        ComListAdapter resultAdapter = this.adapter;
        // Both adapter fields point to the same list instance, not separate copies.
        resultAdapter.dataList = list;
        resultAdapter.showList = list;
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroy()
    {
        ArrayList list = this.selectedList;
        if (list != null)
        {
            // Because the adapter holds this same list, clearing it also empties the adapter's
            // data.
            list.clear();
        }

        super.onDestroy();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
    }
}
