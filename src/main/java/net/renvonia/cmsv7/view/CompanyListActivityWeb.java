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
  public static void populateList(CompanyListActivityWeb paramCompanyListActivityWeb)
  {
    String name;
    CompanyListNode localCompanyListNode;
    if (paramCompanyListActivityWeb.useTeamMap)
      paramCompanyListActivityWeb.currentTeams = paramCompanyListActivityWeb.teamMap;
    else
      paramCompanyListActivityWeb.currentTeams = paramCompanyListActivityWeb.app.companyTeamMap;
    if (paramCompanyListActivityWeb.filterSubId > 0)
    {
      name = paramCompanyListActivityWeb.getString(StringRes.devlist_all);
      localCompanyListNode = new CompanyListNode(null, name, "0", false, 0, 0);
      localCompanyListNode.setExpanded(true);
      paramCompanyListActivityWeb.addChildTeams(localCompanyListNode, 0);
      paramCompanyListActivityWeb.adapter = new CompanyTreeAdapter(paramCompanyListActivityWeb, localCompanyListNode);
      paramCompanyListActivityWeb.deviceListView.setAdapter(paramCompanyListActivityWeb.adapter);
      paramCompanyListActivityWeb.adapter.checkable = false;
      paramCompanyListActivityWeb.deviceListView.setOnItemClickListener(new ItemClickListener(paramCompanyListActivityWeb, 4));
      paramCompanyListActivityWeb.listLayout.setVisibility(View.VISIBLE);
      paramCompanyListActivityWeb.adapter.expandNode(localCompanyListNode);
      paramCompanyListActivityWeb.adapter.notifyDataSetChanged();
      paramCompanyListActivityWeb.loaded = true;
    }
    else if (paramCompanyListActivityWeb.topId > 0)
    {
      // topId is autoboxed to Integer for the lookup. A missing key gives null, and the size check
      // below then decides whether anything is shown.
      VehicleTeam localVehicleTeam = (VehicleTeam)paramCompanyListActivityWeb.currentTeams.get(paramCompanyListActivityWeb.topId);
      if (localVehicleTeam != null)
      {
        // Ancestors go in first and the team last, so selectedTeams runs top-down. For example,
        // topId 7 whose parent is 3, whose parent is 0, gives [3, 7].
        paramCompanyListActivityWeb.addAncestorTeams(localVehicleTeam.getParentId().intValue());
        paramCompanyListActivityWeb.selectedTeams.add(localVehicleTeam);
      }
      if (paramCompanyListActivityWeb.selectedTeams.size() > 0)
      {
        paramCompanyListActivityWeb.listLayout.setVisibility(View.VISIBLE);
        name = paramCompanyListActivityWeb.getString(StringRes.devlist_all);
        localCompanyListNode = new CompanyListNode(null, name, "0", false, 0, 0);
        localCompanyListNode.setExpanded(true);
        // Start index -1 makes the chain begin at element 0.
        paramCompanyListActivityWeb.addSelectedChildren(localCompanyListNode, -1);
        paramCompanyListActivityWeb.adapter = new CompanyTreeAdapter(paramCompanyListActivityWeb, localCompanyListNode);
        paramCompanyListActivityWeb.deviceListView.setAdapter(paramCompanyListActivityWeb.adapter);
        paramCompanyListActivityWeb.deviceListView.setOnItemClickListener(new ItemClickListener(paramCompanyListActivityWeb, 4));
        paramCompanyListActivityWeb.adapter.checkable = false;
        paramCompanyListActivityWeb.adapter.notifyDataSetChanged();
        paramCompanyListActivityWeb.loaded = true;
      }
    }
  }

  /**
   * The result travels in the app-wide list that resultList shares, not in the Intent, and -1 is
   * RESULT_OK. resultList is null when app.webVehiInfoList was null at onCreate, and the add then
   * throws.
   */
  public static void addResult(CompanyListActivityWeb paramCompanyListActivityWeb, String paramString, int paramInt1, int paramInt2)
  {
    WebViewVehiInfoBean localWebViewVehiInfoBean = new WebViewVehiInfoBean();
    localWebViewVehiInfoBean.setId(paramInt1);
    localWebViewVehiInfoBean.setValue(paramString);
    localWebViewVehiInfoBean.setLevel(paramInt2);
    paramCompanyListActivityWeb.resultList.add(localWebViewVehiInfoBean);
    paramCompanyListActivityWeb.setResult(-1, null);
    paramCompanyListActivityWeb.finish();
  }

  public static void expandTeams(CompanyListActivityWeb paramCompanyListActivityWeb, ArrayList paramArrayList, boolean paramBoolean)
  {
    // Null or empty input does nothing.
    if ((paramArrayList != null) && (paramArrayList.size() > 0))
    {
      CompanyListNode localCompanyListNode = new CompanyListNode(null, ((VehicleTeam)paramArrayList.get(0)).getName(), "" + ((VehicleTeam)paramArrayList.get(0)).getId(), false, 0, 0);
      localCompanyListNode.setExpanded(true);
      localCompanyListNode.clearChildren();
      // Index 0 skips the first entry, because that entry is already the root node.
      if (paramBoolean)
        paramCompanyListActivityWeb.addChildren(localCompanyListNode, 0);
      else
        paramCompanyListActivityWeb.addSelectedChildren(localCompanyListNode, 0);
      paramCompanyListActivityWeb.adapter.expandNode(localCompanyListNode);
      paramCompanyListActivityWeb.adapter.notifyDataSetChanged();
    }
  }

  public final void addChildTeams(CompanyListNode paramCompanyListNode, int paramInt)
  {
    // Looked up once for the whole walk. filterSubId must be a key in currentTeams, or the
    // comparison below throws on null.
    VehicleTeam localVehicleTeam1 = (VehicleTeam)this.currentTeams.get(this.filterSubId);
    for (Integer localInteger : (Set<Integer>)this.currentTeams.keySet())
    {
      VehicleTeam localVehicleTeam2 = (VehicleTeam)this.currentTeams.get(localInteger);
      // the filtered team itself is left out
      if (paramInt == localVehicleTeam2.getParentId().intValue() && localVehicleTeam1.getId() != localVehicleTeam2.getId())
      {
        if (!this.showTeam && 2 == localVehicleTeam2.getLevel().intValue())
          continue;
        CompanyListNode localCompanyListNode = new CompanyListNode(paramCompanyListNode, localVehicleTeam2.getName(), localVehicleTeam2.getId().toString(), false, 0, 0);
        paramCompanyListNode.addChildNode(localCompanyListNode);
        // Every team added to the tree is also appended to selectedTeams, in depth-first order.
        this.selectedTeams.add(localVehicleTeam2);
        addChildTeams(localCompanyListNode, localVehicleTeam2.getId().intValue());
      }
    }
  }

  /**
   * Builds a chain, not a tree: each entry after index paramInt becomes the only child of the one
   * before it. A hidden level-2 entry stops the chain there.
   */
  public final void addSelectedChildren(CompanyListNode paramCompanyListNode, int paramInt)
  {
    int i = paramInt + 1;
    if (i < this.selectedTeams.size())
    {
      VehicleTeam localVehicleTeam = (VehicleTeam)this.selectedTeams.get(i);
      if (!this.showTeam && 2 == localVehicleTeam.getLevel().intValue())
        return;
      CompanyListNode localCompanyListNode = new CompanyListNode(paramCompanyListNode, localVehicleTeam.getName(), localVehicleTeam.getId().toString(), false, 0, 0);
      paramCompanyListNode.addChildNode(localCompanyListNode);
      addSelectedChildren(localCompanyListNode, i);
    }
  }

  /**
   * Builds the same kind of chain over childTeams, without the level check.
   */
  public final void addChildren(CompanyListNode paramCompanyListNode, int paramInt)
  {
    int i = paramInt + 1;
    if (i < this.childTeams.size())
    {
      VehicleTeam localVehicleTeam = (VehicleTeam)this.childTeams.get(i);
      CompanyListNode localCompanyListNode = new CompanyListNode(paramCompanyListNode, localVehicleTeam.getName(), localVehicleTeam.getId().toString(), false, 0, 0);
      paramCompanyListNode.addChildNode(localCompanyListNode);
      addChildren(localCompanyListNode, i);
    }
  }

  /**
   * Recurses before adding, so the outermost ancestor lands first. It always reads
   * app.companyTeamMap, whatever currentTeams points to. The walk ends when no team has the id,
   * such as parent id 0.
   */
  public final void addAncestorTeams(int paramInt)
  {
    Map localMap = this.app.companyTeamMap;
    for (Integer localInteger : (Set<Integer>)localMap.keySet())
    {
      VehicleTeam localVehicleTeam = (VehicleTeam)localMap.get(localInteger);
      if (paramInt != localVehicleTeam.getId().intValue())
        continue;
      addAncestorTeams(localVehicleTeam.getParentId().intValue());
      this.selectedTeams.add(localVehicleTeam);
    }
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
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
    Intent localIntent = getIntent();
    // Both default to -1, which leaves that mode off in populateList.
    this.topId = localIntent.getIntExtra("nShowTopId", -1);
    this.showTeam = localIntent.getBooleanExtra("isShowTeam", true);
    this.filterSubId = localIntent.getIntExtra("filterSubId", -1);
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
