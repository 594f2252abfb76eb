package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import c5.CompanyTreeAdapter;

import com.google.code.microlog4android.LoggerFactory;

import d2.ItemClickListener;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import k5.HttpClient;

import l5.VehicleQueryCallbackEx;

import n.TouchListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.CompanyListNode;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;

import y1.IdRes;
import y1.LayoutRes;
import y1.StringRes;

public class CompanyListActivityEx extends Activity
{
  static
  {
    LoggerFactory.getLogger();
  }

  public CompanyTreeAdapter adapter;

  public boolean showTeam;

  public GViewerApp app;
  public ImageView backButton;
  public ListView deviceListView;
  public ArrayList teamList = null;
  public final HashMap teamMap = new HashMap();
  public boolean useTeamMap = false;
  public FrameLayout listLayout;
  public AbstractMap currentTeams = null;

  /**
   * Builds the whole tree under an "all" root with id "0", so teams whose parent id is 0 form its
   * first level. Teams come from teamMap when useTeamMap is set, otherwise from the app-wide
   * vehiTeamMap.
   */
  public static void setupList(CompanyListActivityEx activity)
  {
    if (activity.useTeamMap)
      activity.currentTeams = activity.teamMap;
    else
      activity.currentTeams = activity.app.vehiTeamMap;
    String name = activity.getString(StringRes.devlist_all);
    CompanyListNode node = new CompanyListNode(null, name, "0", false, 0, 0);
    node.setExpanded(true);
    activity.addChildTeams(node, 0);
    activity.adapter = new CompanyTreeAdapter(activity, node);
    activity.deviceListView.setAdapter(activity.adapter);
    activity.adapter.checkable = false;
    activity.deviceListView.setOnItemClickListener(new ItemClickListener(activity, 3));
    // The list layout is only made visible here, so nothing shows until the tree exists.
    activity.listLayout.setVisibility(View.VISIBLE);
    activity.adapter.expandNode(node);
    activity.adapter.notifyDataSetChanged();
  }

  /**
   * Depth-first walk that adds every team whose parent id equals parentId, then recurses into it.
   * Parent ids must form a tree, because a team that is its own ancestor recurses without end.
   * Sibling order follows the map's key iteration order.
   */
  public final void addChildTeams(CompanyListNode parentNode, int parentId)
  {
    for (Integer teamId : (Set<Integer>)this.currentTeams.keySet())
    {
      VehicleTeam team = (VehicleTeam)this.currentTeams.get(teamId);
      // A null parent id throws on unboxing.
      if (parentId == team.getParentId().intValue())
      {
        // level 2 entries are skipped when teams are hidden
        if (!this.showTeam && 2 == team.getLevel().intValue())
          continue;
        CompanyListNode node = new CompanyListNode(parentNode, team.getName(), team.getId().toString(), false, 0, 0);
        parentNode.addChildNode(node);
        addChildTeams(node, team.getId().intValue());
      }
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.company_list);
    this.app = ((GViewerApp)getApplication());
    // teamList is the same object as app.webVehiInfoList, so clearing it empties the app-wide list
    // too.
    this.teamList = this.app.webVehiInfoList;
    if (this.teamList != null)
      this.teamList.clear();
    this.deviceListView = ((ListView)findViewById(IdRes.device_listview_device));
    this.deviceListView.setCacheColorHint(0);
    this.deviceListView.setAlwaysDrawnWithCacheEnabled(true);
    this.backButton = ((ImageView)findViewById(IdRes.device_list_iv_back));
    this.backButton.setOnTouchListener(new TouchListener(this, 5));
    Intent intent = getIntent();
    // Teams are shown unless the caller passes false.
    this.showTeam = intent.getBooleanExtra("isShowTeam", true);
    this.backButton.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this, 9));
    this.listLayout = ((FrameLayout)findViewById(IdRes.devlist_layout_list));
    // The response goes to VehicleQueryCallbackEx; onCreate itself builds no list.
    HttpClient.get(this.app.serverUrl + "StandardLoginAction_getUserVehicleEx.action?toMap=" + this.app.getToMap() + "&hasCompany=1&jsession=" + this.app.jsession, null, new VehicleQueryCallbackEx(this));
  }

  @Override
  public final void onDestroy()
  {
    if (this.teamMap != null)
      this.teamMap.clear();
    super.onDestroy();
  }

  @Override
  public final void onPause()
  {
    super.onPause();
  }

  @Override
  public final void onResume()
  {
    super.onResume();
  }

}
