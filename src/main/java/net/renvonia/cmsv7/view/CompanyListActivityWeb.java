package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import c5.CompanyTreeAdapter;

import com.google.code.microlog4android.LoggerFactory;

import d2.ItemClickListener;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import k5.HttpClient;

import l5.SearchTextWatcher;
import l5.VehicleQueryCallbackWeb;

import n.TouchListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.WebViewVehiInfoBean;
import net.renvonia.cmsv7.model.CompanyListNode;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;

import o5.ResourceReleaser;

import y1.IdRes;
import y1.LayoutRes;
import y1.StringRes;

public class CompanyListActivityWeb extends Activity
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
  public FrameLayout listLayout;
  public int topId = -1;
  public int filterSubId = 0;
  public ArrayList selectedTeams = new ArrayList();
  public final ArrayList childTeams = new ArrayList();
  public ArrayList resultList = null;
  public boolean loaded = false;
  public final HashMap teamMap = new HashMap();
  public boolean useTeamMap = false;
  public AbstractMap currentTeams = null;

  /**
   * There are two modes, checked in order. If filterSubId > 0, it builds the full tree minus that
   * team. Otherwise, if topId > 0, it builds a single chain from the outermost ancestor down to
   * topId. Both intent extras default to -1, so with neither set nothing is built and loaded stays
   * false.
   */
  public static void populateList(CompanyListActivityWeb activity)
  {
    String name;
    CompanyListNode node;
    if (activity.useTeamMap)
      activity.currentTeams = activity.teamMap;
    else
      activity.currentTeams = activity.app.companyTeamMap;
    if (activity.filterSubId > 0)
    {
      name = activity.getString(StringRes.devlist_all);
      node = new CompanyListNode(null, name, "0", false, 0, 0);
      node.setExpanded(true);
      activity.addChildTeams(node, 0);
      activity.adapter = new CompanyTreeAdapter(activity, node);
      activity.deviceListView.setAdapter(activity.adapter);
      activity.adapter.checkable = false;
      activity.deviceListView.setOnItemClickListener(new ItemClickListener(activity, 4));
      activity.listLayout.setVisibility(View.VISIBLE);
      activity.adapter.expandNode(node);
      activity.adapter.notifyDataSetChanged();
      activity.loaded = true;
    }
    else if (activity.topId > 0)
    {
      // topId is autoboxed to Integer for the lookup. A missing key gives null, and the size check
      // below then decides whether anything is shown.
      VehicleTeam team = (VehicleTeam)activity.currentTeams.get(activity.topId);
      if (team != null)
      {
        // Ancestors go in first and the team last, so selectedTeams runs top-down. For example,
        // topId 7 whose parent is 3, whose parent is 0, gives [3, 7].
        activity.addAncestorTeams(team.getParentId().intValue());
        activity.selectedTeams.add(team);
      }
      if (activity.selectedTeams.size() > 0)
      {
        activity.listLayout.setVisibility(View.VISIBLE);
        name = activity.getString(StringRes.devlist_all);
        node = new CompanyListNode(null, name, "0", false, 0, 0);
        node.setExpanded(true);
        // Start index -1 makes the chain begin at element 0.
        activity.addSelectedChildren(node, -1);
        activity.adapter = new CompanyTreeAdapter(activity, node);
        activity.deviceListView.setAdapter(activity.adapter);
        activity.deviceListView.setOnItemClickListener(new ItemClickListener(activity, 4));
        activity.adapter.checkable = false;
        activity.adapter.notifyDataSetChanged();
        activity.loaded = true;
      }
    }
  }

  /**
   * The result travels in the app-wide list that resultList shares, not in the Intent, and -1 is
   * RESULT_OK. resultList is null when app.webVehiInfoList was null at onCreate, and the add then
   * throws.
   */
  public static void addResult(CompanyListActivityWeb activity, String value, int id, int level)
  {
    WebViewVehiInfoBean info = new WebViewVehiInfoBean();
    info.setId(id);
    info.setValue(value);
    info.setLevel(level);
    activity.resultList.add(info);
    activity.setResult(-1, null);
    activity.finish();
  }

  public static void expandTeams(CompanyListActivityWeb activity, ArrayList teams, boolean fromChildTeams)
  {
    // Null or empty input does nothing.
    if ((teams != null) && (teams.size() > 0))
    {
      CompanyListNode node = new CompanyListNode(null, ((VehicleTeam)teams.get(0)).getName(), "" + ((VehicleTeam)teams.get(0)).getId(), false, 0, 0);
      node.setExpanded(true);
      node.clearChildren();
      // Index 0 skips the first entry, because that entry is already the root node.
      if (fromChildTeams)
        activity.addChildren(node, 0);
      else
        activity.addSelectedChildren(node, 0);
      activity.adapter.expandNode(node);
      activity.adapter.notifyDataSetChanged();
    }
  }

  public final void addChildTeams(CompanyListNode parentNode, int parentId)
  {
    // Looked up once for the whole walk. filterSubId must be a key in currentTeams, or the
    // comparison below throws on null.
    VehicleTeam filteredTeam = (VehicleTeam)this.currentTeams.get(this.filterSubId);
    for (Integer teamId : (Set<Integer>)this.currentTeams.keySet())
    {
      VehicleTeam team = (VehicleTeam)this.currentTeams.get(teamId);
      // the filtered team itself is left out
      if (parentId == team.getParentId().intValue() && filteredTeam.getId() != team.getId())
      {
        if (!this.showTeam && 2 == team.getLevel().intValue())
          continue;
        CompanyListNode node = new CompanyListNode(parentNode, team.getName(), team.getId().toString(), false, 0, 0);
        parentNode.addChildNode(node);
        // Every team added to the tree is also appended to selectedTeams, in depth-first order.
        this.selectedTeams.add(team);
        addChildTeams(node, team.getId().intValue());
      }
    }
  }

  /**
   * Builds a chain, not a tree: each entry after the one at index becomes the only child of the one
   * before it. A hidden level-2 entry stops the chain there.
   */
  public final void addSelectedChildren(CompanyListNode parentNode, int index)
  {
    int i = index + 1;
    if (i < this.selectedTeams.size())
    {
      VehicleTeam team = (VehicleTeam)this.selectedTeams.get(i);
      if (!this.showTeam && 2 == team.getLevel().intValue())
        return;
      CompanyListNode node = new CompanyListNode(parentNode, team.getName(), team.getId().toString(), false, 0, 0);
      parentNode.addChildNode(node);
      addSelectedChildren(node, i);
    }
  }

  /**
   * Builds the same kind of chain over childTeams, without the level check.
   */
  public final void addChildren(CompanyListNode parentNode, int index)
  {
    int i = index + 1;
    if (i < this.childTeams.size())
    {
      VehicleTeam team = (VehicleTeam)this.childTeams.get(i);
      CompanyListNode node = new CompanyListNode(parentNode, team.getName(), team.getId().toString(), false, 0, 0);
      parentNode.addChildNode(node);
      addChildren(node, i);
    }
  }

  /**
   * Recurses before adding, so the outermost ancestor lands first. It always reads
   * app.companyTeamMap, whatever currentTeams points to. The walk ends when no team has the id,
   * such as parent id 0.
   */
  public final void addAncestorTeams(int teamId)
  {
    Map teams = this.app.companyTeamMap;
    for (Integer id : (Set<Integer>)teams.keySet())
    {
      VehicleTeam team = (VehicleTeam)teams.get(id);
      if (teamId != team.getId().intValue())
        continue;
      addAncestorTeams(team.getParentId().intValue());
      this.selectedTeams.add(team);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.company_list_web);
    this.app = ((GViewerApp)getApplication());
    this.resultList = this.app.webVehiInfoList;
    if (this.resultList != null)
      this.resultList.clear();
    this.deviceListView = ((ListView)findViewById(IdRes.device_listview_device));
    this.deviceListView.setCacheColorHint(0);
    this.deviceListView.setAlwaysDrawnWithCacheEnabled(true);
    this.backButton = ((ImageView)findViewById(IdRes.device_list_iv_back));
    this.backButton.setOnTouchListener(new TouchListener(this, 6));
    this.listLayout = ((FrameLayout)findViewById(IdRes.devlist_layout_list));
    Intent intent = getIntent();
    // Both default to -1, which leaves that mode off in populateList.
    this.topId = intent.getIntExtra("nShowTopId", -1);
    this.showTeam = intent.getBooleanExtra("isShowTeam", true);
    this.filterSubId = intent.getIntExtra("filterSubId", -1);
    this.backButton.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this, 10));
    ((EditText)findViewById(IdRes.edittext_com_search)).addTextChangedListener(new SearchTextWatcher(this, 0));
    HttpClient.get(this.app.serverUrl + "StandardLoginAction_getUserVehicleEx.action?toMap=" + this.app.getToMap() + "&hasCompany=1&jsession=" + this.app.jsession, null, new VehicleQueryCallbackWeb(this));
  }

  @Override
  public final void onDestroy()
  {
    if (this.selectedTeams != null)
    {
      this.selectedTeams.clear();
      // The list is set to null, so populateList and addAncestorTeams must not run after
      // onDestroy.
      this.selectedTeams = null;
    }
    if (this.childTeams != null)
      this.childTeams.clear();
    if (this.teamMap != null)
      this.teamMap.clear();
    ResourceReleaser.release(this);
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
