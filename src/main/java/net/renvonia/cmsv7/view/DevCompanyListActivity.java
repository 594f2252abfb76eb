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
  public static boolean hasVehicles(VehicleTeam paramVehicleTeam)
  {
    // Only children and deeper levels are counted, not the team's own vehiCount; callers check
    // that separately. getLstChildTeam must not return null.
    List<VehicleTeam> localList = paramVehicleTeam.getLstChildTeam();
    boolean bool = false;
    for (int i = 0; i < localList.size(); i++)
    {
      VehicleTeam localVehicleTeam = localList.get(i);
      if (localVehicleTeam.getVehiCount().intValue() > 0 || hasVehicles(localVehicleTeam))
      {
        bool = true;
        break;
      }
    }
    return bool;
  }

  /**
   * Builds the subtree for team paramInt in three steps. First come child teams that have vehicles
   * at or below them. Then come vehicles whose companyId equals paramInt. Finally the children are
   * sorted. Teams with no vehicles anywhere below are left out.
   */
  public final void addTeamNodes(ListNode paramListNode, int paramInt)
  {
    for (Map.Entry localEntry : (Set<Map.Entry>)this.app.vehiTeamMap.entrySet())
    {
      VehicleTeam localVehicleTeam = (VehicleTeam)localEntry.getValue();
      if (paramInt == localVehicleTeam.getParentId().intValue() && (localVehicleTeam.getVehiCount().intValue() > 0 || hasVehicles(localVehicleTeam)))
      {
        ListNode localListNode = new ListNode(paramListNode, localVehicleTeam.getName(), localVehicleTeam.getId().toString(), false, 0, 0, 0, localVehicleTeam.isSelect(), localVehicleTeam.getVehiOnlineCount(), localVehicleTeam.getVehiCount());
        localListNode.setPinYinFirst(DateUtils.getPinYinFirst(localVehicleTeam.getName()));
        localListNode.setIsHanzi(DateUtils.isHanzi(localVehicleTeam.getName()));
        // The child's subtree is complete before it is attached.
        addTeamNodes(localListNode, localVehicleTeam.getId());
        paramListNode.addChildNode(localListNode);
      }
    }
    Map localMap = this.app.vehiInfoMap;
    // Every call scans all vehicles, so a full build costs teams times vehicles.
    for (String str : (Set<String>)localMap.keySet())
    {
      VehicleInfo localVehicleInfo = (VehicleInfo)localMap.get(str);
      if (localVehicleInfo.getCompanyId().intValue() == paramInt)
        paramListNode.addChildNode(new ListNode(paramListNode, localVehicleInfo.getVehiName(this.app.vehiNameType), localVehicleInfo.getVehiIDNO(), true, 0, 0, 0, localVehicleInfo.isSelect(), 0, 0));
    }
    // Children stay null when nothing was added.
    if (paramListNode.getChildren() != null)
    {
      try
      {
        // Collections.sort throws IllegalArgumentException when the comparator breaks its
        // contract. Catching it lets the tree still be built, only without a guaranteed order.
        Collections.sort(paramListNode.getChildren(), new ItemSortComparator(this, 6));
      }
      catch (IllegalArgumentException localIllegalArgumentException)
      {
        localIllegalArgumentException.printStackTrace();
      }
    }
  }

  /**
   * Copies each node's selection back to its VehicleInfo or VehicleTeam and appends selected
   * vehicles to selectedVehicles. Nothing is cleared first, so a second call adds the same
   * vehicles again.
   */
  public final void collectSelected(ListNode paramListNode)
  {
    if (paramListNode == null)
      return;
    if ((!paramListNode.isLeafOrNot()) && (paramListNode.getChildren() != null))
    {
      List<ListNode> localList = paramListNode.getChildren();
      for (int i = 0; i < localList.size(); i++)
      {
        boolean bool = localList.get(i).isSelect();
        String str = localList.get(i).getOid();
        if (localList.get(i).isLeafOrNot())
        {
          VehicleInfo localVehicleInfo = this.app.getVehicleInfo(str);
          localVehicleInfo.setSelect(bool);
          if (bool)
            this.selectedVehicles.add(localVehicleInfo);
        }
        else
        {
          // Non-leaf oids are team ids as text; a non-numeric oid throws NumberFormatException.
          int id = Integer.parseInt(localList.get(i).getOid());
          VehicleTeam localVehicleTeam = (VehicleTeam)this.app.vehiTeamMap.get(id);
          if (localVehicleTeam != null)
            localVehicleTeam.setSelect(bool);
          collectSelected(localList.get(i));
        }
      }
    }
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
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
    Intent localIntent = getIntent();
    this.selectMode = localIntent.getBooleanExtra("select", false);
    localIntent.getIntExtra("webId", 1);
    // Outside select mode the back button is hidden and gets no click handler.
    if (!this.selectMode)
      this.backButton.setVisibility(View.INVISIBLE);
    else
      this.backButton.setOnClickListener(new ActionClickListener(this, 0));
    this.hintText.setOnClickListener(new ActionClickListener(this, 1));
    if (this.rootNode == null)
    {
      String str = TextFormat.appendInt(new StringBuilder(), this.app.companyId, "");
      VehicleTeam localVehicleTeam = this.app.getVehicleTeam(this.app.companyId);
      int i = 0;
      int j = 0;
      if (localVehicleTeam != null)
      {
        i = localVehicleTeam.getVehiCount().intValue();
        j = localVehicleTeam.getVehiOnlineCount().intValue();
      }
      // Counts stay 0 when the company team is unknown. The online count comes before the total,
      // the same order as in addTeamNodes.
      this.rootNode = new ListNode(null, getText(StringRes.devlist_monitor_center).toString(), str, false, 0, 0, 0, true, j, i);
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
    public final void onReceive(Context paramContext, Intent paramIntent)
    {
      "net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7".equals(paramIntent.getAction());
    }
  }
}
