package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;

import app.adapter.DeviceTreeAdapter;
import app.fragment.PlaybackListFragment;
import app.monitor.MonitorFragment;
import app.res.StringResourceIds;
import resources.ViewIds;

import java.util.List;
import java.util.Map;

import net.renvonia.cmsv7.bean.WebViewVehiInfoBean;
import net.renvonia.cmsv7.model.CompanyListNode;
import net.renvonia.cmsv7.model.ListNode;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;
import net.renvonia.cmsv7.view.DeviceSearchActivity;
import net.renvonia.cmsv7.view.Monitor.CompanyListActivity;
import net.renvonia.cmsv7.view.Monitor.CompanyListActivityEx;
import net.renvonia.cmsv7.view.Monitor.DevCompanyListActivity;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;
import net.renvonia.cmsv7.view.Monitor.PlaybackListActivity;
import net.renvonia.cmsv7.view.Monitor.PlaybackListBDActivity;
import net.renvonia.cmsv7.view.Monitor.PlaybackVodActivity;
import net.renvonia.cmsv7.view.MyWeb.CompanyListActivityWeb;

/**
 * One listener serves many lists. kind selects the behaviour, and target must be the class that
 * kind casts to, or the cast throws ClassCastException.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
	
	public final Object target;
	public int kind;
	
	
	public ItemClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Shortcut for the device tree, which is kind 6.
	 */
	public ItemClickListener(DevCompanyListActivity activity) {
		this(activity, 6);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch(kind) {
		case 0:
			// Toggles the row's own checkbox. With MultiChoiceAdapter this is the cached row, so
			// getCheckedItems sees the change.
			CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.chk_selectone);

	        if (checkBox.isChecked()) {
	        	checkBox.setChecked(false);
	        } else {
	        	checkBox.setChecked(true);
	        }
	        break;
	        
		case 1:
			PlaybackListFragment target1 = (PlaybackListFragment)target;
			target1.playbackCallback.activity.onFileSelected(position);
			break;
		case 2:
			((DeviceSearchActivity)target).selectSearchResult(position);
			break;
		case 3:
			MonitorFragment target2 = (MonitorFragment)target;
			
			target2.searchEdit.setText("");

			// The keyboard is hidden after the search text is cleared, and any open popup is
			// closed before the device is selected.
			InputMethodManager imm = (InputMethodManager) target2.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(target2.searchEdit.getWindowToken(), 0);

			if (target2.popupWindow != null && target2.popupWindow.isShowing()) {
				target2.popupWindow.dismiss();
			}
			
			// position indexes trackedDevices, so that list must match the rows shown.
			target2.selectDeviceByIdno(((VehicleInfo)target2.trackedDevices.get(position)).getVehiIDNO());
			break;
		
		case 4:
			CompanyListActivity target3 = (CompanyListActivity)target;
			CompanyListNode item = (CompanyListNode)target3.adapter.visibleNodes.get(position);
			if(item != null) {
				target3.vehicles.clear();
				String name;
				// Row 0 stands for all vehicles. Any other row is a team whose oid parses as an
				// int and is present in vehicleTeamIdMap.
				if(position > 0) {
					int oid = Integer.parseInt(item.getOid());
					name = item.getName();
					VehicleTeam team = (VehicleTeam)target3.app.vehicleTeamMap.get(oid);
					// Child teams are added only when they have vehicles of their own or pass
					// hasVehicles. The team's own vehicles are added afterwards in every case.
					if (target3.hasVehicles(team)) {
						List<VehicleTeam> children = team.getLstChildTeam();
						for(int i = 0; i < children.size(); i++) {
							VehicleTeam child = children.get(i);
							if(child.getVehiCount() > 0 || target3.hasVehicles(child)) {
								target3.addCompanyVehicles(child.getId());
							}
						}
					}
					target3.addCompanyVehicles(team.getId());
				} else {
					List vehicles = target3.app.vehicleList;
					for(int i = 0; i < vehicles.size(); i++) {
						target3.vehicles.add((VehicleInfo)vehicles.get(i));
					}
					name = target3.getString(StringResourceIds.adapter_status_all);
				}
					
				// The chosen name goes back as the companyName extra, and target3.vehicles holds
				// the matching vehicles.
				Intent intent = new Intent();
				intent.putExtra("companyName", name);
				
				target3.setResult(Activity.RESULT_OK, intent);
				target3.finish();
			}
			break;
			
		case 5:
			CompanyListActivityEx target4 = (CompanyListActivityEx)target;
			CompanyListNode item2 = (CompanyListNode)target4.adapter.visibleNodes.get(position);
			if(item2 != null) {
				// oid 0 is the top node: its name comes from the node and its level is 0. Any
				// other oid must be present in the chosen map.
				int oid2 = Integer.parseInt(item2.getOid());
				Map map;
				// useLocalTeams picks the activity's own teamMap over the app-wide map.
				if(target4.useLocalTeams)
					map = target4.teamMap;
				else
					map = target4.app.vehicleTeamMap;
				WebViewVehiInfoBean select = new WebViewVehiInfoBean();
				if(oid2 != 0) {
					VehicleTeam value = (VehicleTeam)map.get(oid2);
					select.setId(value.getId());
					select.setValue(value.getName());
					select.setLevel(value.getLevel());
				} else {
					select.setId(oid2);
					select.setValue(item2.getName());
					select.setLevel(0);
				}
					
				target4.teamList.add(select);
				target4.setResult(Activity.RESULT_OK, null);
				target4.finish();
			}
			break;
			
		case 6:
			DevCompanyListActivity target5 = (DevCompanyListActivity)target;
			DeviceTreeAdapter adapter = target5.adapter;

			ListNode item3 = adapter.visibleNodes.get(position);
			// A group row flips expansion on every node sharing its oid and rebuilds the visible
			// rows. item3 is then cleared, so a group click never changes selection.
			if (!item3.isLeafOrNot()) {
				// Toggle expansion of the group and rebuild the visible rows
				String oid3 = adapter.visibleNodes.get(position).getOid();

				int i = 0;
				while(true) {
					if(i >= adapter.allNodes.size())
						break;
					if (adapter.allNodes.get(i).getOid().equals(oid3)) {
						adapter.allNodes.get(i).setExpanded(!adapter.allNodes.get(i).getExpanded());
					}
					i++;
				}
				adapter.visibleNodes.clear();
				adapter.addVisibleNodes(adapter.rootNode);
				adapter.notifyDataSetChanged();
				item3 = null;
			}
			
			if(item3 != null) {
				// A leaf row flips its selection and the list is redrawn.
				item3.setSelect(!item3.isSelect());
				target5.adapter.notifyDataSetChanged();
			}
			break;
			
		case 7:
			MonitorActivityBase target6 = (MonitorActivityBase)target;
			
			target6.searchEdit.setText("");

			InputMethodManager imm2 = (InputMethodManager) target6.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm2.hideSoftInputFromWindow(target6.searchEdit.getWindowToken(), 0);

			if (target6.menuPopup != null && target6.menuPopup.isShowing()) {
				target6.menuPopup.dismiss();
			}
			
			target6.selectDeviceById(((VehicleInfo)target6.tempList.get(position)).getVehiIDNO());
			break;
			
		case 8:
			((PlaybackListActivity)target).titlePopup.dismiss();
			break;
			
		case 10:
			((PlaybackListBDActivity)target).titlePopup.dismiss();
			break;
			
		case 9:
			PlaybackVodActivity target7 = (PlaybackVodActivity)target;
			SearchFile file = target7.fileList.get(position);
			
			// Clicking the file already playing does nothing, so playback is not restarted.
			Boolean isCurrent = false;
			if (target7.currentFile != null && target7.currentFile.getName().equals(file.getName()))
				isCurrent = true;
		
			if (!isCurrent) {
				target7.currentFile = file;
				target7.playCurrentFile();
				
				// The controls hide 3000 ms after a new file starts.
				target7.scheduleHideControls(3000L);
			}
			break;
			
		default:
			// Any kind not listed above is the web team picker.
			CompanyListActivityWeb target8 = (CompanyListActivityWeb)target;
			CompanyListNode item8 = (CompanyListNode)target8.teamAdapter.visibleNodes.get(position);
			if(item8 != null) {
				int teamId = Integer.parseInt(item8.getOid());
				Map map2;
				// fromMap picks the activity's own teamMap over the app-wide map.
				if(target8.isFromMap)
					map2 = target8.teamMap;
				else
					map2 = target8.app.vehicleTeamMap;

				String name2;
				int oid4;
				int level;
				// teamId 0 is the top node and is not looked up. Any other id must be present in
				// map2.
				if(teamId != 0) {
					VehicleTeam team = (VehicleTeam)map2.get(teamId);
					name2 = team.getName();
					oid4 = team.getId();
					level = team.getLevel();
				} else {
					name2 = item8.getName();
					oid4 = teamId;
					level = 0;
				}
				CompanyListActivityWeb.selectTeam(((CompanyListActivityWeb)target), name2, oid4, level);
			}
			break;
		}
	}
}
