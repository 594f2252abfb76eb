package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import a4.TextFormat;

import c5.DevTreeAdapter;

import com.google.code.microlog4android.LoggerFactory;

import d2.ItemClickListener;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l5.ActionClickListener;
import l5.SearchTextWatcher;

import n.ItemSortComparator;
import n.TouchListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.ListNode;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;

import w4.DateUtils;

import y1.IdRes;
import y1.LayoutRes;
import y1.StringRes;

public class DevCompanyListActivity extends Activity
{

  static
  {
    LoggerFactory.getLogger();
  }

  public DevTreeAdapter adapter;
  public GViewerApp app;
  public List allVehicles;
  public ImageView backButton;
  public FrameLayout listLayout;
  public ListView listView;
  public ListNode rootNode = null;
  public List selectedVehicles;
  public boolean selectMode;
  public TextView hintText;

  // true when any team below has vehicles
  public static boolean hasVehicles(VehicleTeam parent)
  {
    // Only children and deeper levels are counted, not the team's own vehiCount; callers check
    // that separately. getLstChildTeam must not return null.
    List<VehicleTeam> children = parent.getLstChildTeam();
    boolean found = false;
    for (int i = 0; i < children.size(); i++)
    {
      VehicleTeam team = children.get(i);
      if (team.getVehiCount().intValue() > 0 || hasVehicles(team))
      {
        found = true;
        break;
      }
    }
    return found;
  }

  /**
   * Builds the subtree for team teamId in three steps. First come child teams that have vehicles
   * at or below them. Then come vehicles whose companyId equals teamId. Finally the children are
   * sorted. Teams with no vehicles anywhere below are left out.
   */
  public final void addTeamNodes(ListNode parentNode, int teamId)
  {
    for (Map.Entry entry : (Set<Map.Entry>)this.app.vehiTeamMap.entrySet())
    {
      VehicleTeam team = (VehicleTeam)entry.getValue();
      if (teamId == team.getParentId().intValue() && (team.getVehiCount().intValue() > 0 || hasVehicles(team)))
      {
        ListNode teamNode = new ListNode(parentNode, team.getName(), team.getId().toString(), false, 0, 0, 0, team.isSelect(), team.getVehiOnlineCount(), team.getVehiCount());
        teamNode.setPinYinFirst(DateUtils.getPinYinFirst(team.getName()));
        teamNode.setIsHanzi(DateUtils.isHanzi(team.getName()));
        // The child's subtree is complete before it is attached.
        addTeamNodes(teamNode, team.getId());
        parentNode.addChildNode(teamNode);
      }
    }
    Map vehicles = this.app.vehiInfoMap;
    // Every call scans all vehicles, so a full build costs teams times vehicles.
    for (String vehiIdno : (Set<String>)vehicles.keySet())
    {
      VehicleInfo vehicle = (VehicleInfo)vehicles.get(vehiIdno);
      if (vehicle.getCompanyId().intValue() == teamId)
        parentNode.addChildNode(new ListNode(parentNode, vehicle.getVehiName(this.app.vehiNameType), vehicle.getVehiIDNO(), true, 0, 0, 0, vehicle.isSelect(), 0, 0));
    }
    // Children stay null when nothing was added.
    if (parentNode.getChildren() != null)
    {
      try
      {
        // Collections.sort throws IllegalArgumentException when the comparator breaks its
        // contract. Catching it lets the tree still be built, only without a guaranteed order.
        Collections.sort(parentNode.getChildren(), new ItemSortComparator(this, 6));
      }
      catch (IllegalArgumentException e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * Copies each node's selection back to its VehicleInfo or VehicleTeam and appends selected
   * vehicles to selectedVehicles. Nothing is cleared first, so a second call adds the same
   * vehicles again.
   */
  public final void collectSelected(ListNode node)
  {
    if (node == null)
      return;
    if ((!node.isLeafOrNot()) && (node.getChildren() != null))
    {
      List<ListNode> children = node.getChildren();
      for (int i = 0; i < children.size(); i++)
      {
        boolean selected = children.get(i).isSelect();
        String oid = children.get(i).getOid();
        if (children.get(i).isLeafOrNot())
        {
          VehicleInfo vehicle = this.app.getVehicleInfo(oid);
          vehicle.setSelect(selected);
          if (selected)
            this.selectedVehicles.add(vehicle);
        }
        else
        {
          // Non-leaf oids are team ids as text; a non-numeric oid throws NumberFormatException.
          int id = Integer.parseInt(children.get(i).getOid());
          VehicleTeam team = (VehicleTeam)this.app.vehiTeamMap.get(id);
          if (team != null)
            team.setSelect(selected);
          collectSelected(children.get(i));
        }
      }
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.dev_company_list);
    this.app = ((GViewerApp)getApplication());
    this.selectedVehicles = this.app.selectedVehiList;
    this.allVehicles = this.app.vehiList;
    // A tree cached on app is reused as is. The build below runs only when there is none, and this
    // code does not store its result back on app.
    this.rootNode = this.app.companyRootNode;
    this.listView = ((ListView)findViewById(IdRes.company_dev_listview_device));
    this.listView.setCacheColorHint(0);
    this.listView.setAlwaysDrawnWithCacheEnabled(true);
    this.backButton = ((ImageView)findViewById(IdRes.company_dev_list_iv_back));
    this.hintText = ((TextView)findViewById(IdRes.company_dev_list_tv_surek));
    this.backButton.setOnTouchListener(new TouchListener(this, 7));
    this.listLayout = ((FrameLayout)findViewById(IdRes.company_devlist_layout_list));
    ((EditText)findViewById(IdRes.company_dev_edittext_search)).addTextChangedListener(new SearchTextWatcher(this, 1));
    Intent intent = getIntent();
    this.selectMode = intent.getBooleanExtra("select", false);
    intent.getIntExtra("webId", 1);
    // Outside select mode the back button is hidden and gets no click handler.
    if (!this.selectMode)
      this.backButton.setVisibility(View.INVISIBLE);
    else
      this.backButton.setOnClickListener(new ActionClickListener(this, 0));
    this.hintText.setOnClickListener(new ActionClickListener(this, 1));
    if (this.rootNode == null)
    {
      String companyIdText = TextFormat.appendInt(new StringBuilder(), this.app.companyId, "");
      VehicleTeam team = this.app.getVehicleTeam(this.app.companyId);
      int vehicleCount = 0;
      int onlineCount = 0;
      if (team != null)
      {
        vehicleCount = team.getVehiCount().intValue();
        onlineCount = team.getVehiOnlineCount().intValue();
      }
      // Counts stay 0 when the company team is unknown. The online count comes before the total,
      // the same order as in addTeamNodes.
      this.rootNode = new ListNode(null, getText(StringRes.devlist_monitor_center).toString(), companyIdText, false, 0, 0, 0, true, onlineCount, vehicleCount);
      this.rootNode.setExpanded(true);
      addTeamNodes(this.rootNode, this.app.companyId);
    }
    this.adapter = new DevTreeAdapter(this.app, this, this.rootNode);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new ItemClickListener(this, 5));
    this.listLayout.setVisibility(View.VISIBLE);
    this.adapter.notifyDataSetChanged();
  }

  @Override
  public final void onDestroy()
  {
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

  public class MessageReceiver extends BroadcastReceiver
  {
    @Override
    public final void onReceive(Context context, Intent intent)
    {
      "net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7".equals(intent.getAction());
    }
  }
}
