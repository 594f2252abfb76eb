package app.alarm;

import android.content.Context;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.res.AppResources;
import app.util.StringUtils2;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.ListNode;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;

public final class SortVehiInfoLoader {
   public static final Logger log;
   public final GViewerApp app;
   public final Context context;
   public final Object lock = new Object();
   public ListNode rootNode;
   public boolean stopped;
   public com.blankj.utilcode.util.LoaderThread thread;

   static {
      log = LoggerFactory.getLogger();
   }

   public SortVehiInfoLoader(Context context, GViewerApp app) {
      this.app = app;
      this.context = context;
   }

   /**
    * Builds the company and vehicle tree under one root node. The root shows the root team's
    * online and total counts, or 0 and 0 when that team is not found.
    */
   public static void buildTree(SortVehiInfoLoader loader) {
      GViewerApp app = loader.app;
      String rootId = app.userCompanyId + "";
      VehicleTeam rootTeam = app.getVehicleTeam(app.userCompanyId);
      int onlineCount;
      int vehiCount;
      if (rootTeam != null) {
         vehiCount = rootTeam.getVehiCount();
         onlineCount = rootTeam.getVehiOnlineCount();
      } else {
         onlineCount = 0;
         vehiCount = 0;
      }
      // The root is created only on the first call. Later calls reuse it emptied of its children,
      // so its label and counts stay as first set and nothing is added twice.
      if (loader.rootNode == null) {
         loader.rootNode = new ListNode(null,
                 loader.context.getText(AppResources.devlist_monitor_center).toString(),
                 rootId, false, 0, 0, 0, true, onlineCount, vehiCount);
      } else {
         loader.rootNode.clearChildren();
      }
      // The root is published to the app before it is filled, so readers can see it while its
      // children are still being added.
      app.companyRootNode = loader.rootNode;
      loader.rootNode.setExpanded(true);
      loader.fillChildren(loader.rootNode, app.userCompanyId);
   }

   /**
    * Adds child teams whose parent is companyId, then vehicles whose company is companyId, then
    * sorts them all together. Each child team is filled recursively before being attached, so
    * recursion depth follows team nesting depth.
    */
   public final void fillChildren(ListNode parentNode, int companyId) {
      ConcurrentHashMap companyMap = this.app.vehicleTeamMap;
      if (companyMap == null) {
         return;
      }
      for (Iterator iterator = companyMap.keySet().iterator(); iterator.hasNext();) {
         Integer nextId = (Integer) iterator.next();
         VehicleTeam team = (VehicleTeam) companyMap.get(nextId);
         if (team == null) {
            continue;
         }
         // A team is kept only if it or some team below it has at least one vehicle. Empty
         // branches never appear.
         if (companyId == team.getParentId()
                 && (team.getVehiCount() > 0 || SortVehiInfoLoader.hasVehicles(team))) {
            ListNode parentNodeNew = new ListNode(parentNode, team.getName(),
                    team.getId().toString(), false, 0, 0, 0, team.isSelect(), team.getVehiOnlineCount(),
                    team.getVehiCount());
            parentNodeNew.setPinYinFirst(StringUtils2.getPinYinFirst(team.getName()));
            parentNodeNew.setIsHanzi(StringUtils2.isHanzi(team.getName()));
            fillChildren(parentNodeNew, team.getId());
            parentNode.addChildNode(parentNodeNew);
         }
      }
      ConcurrentHashMap vehicleMap = this.app.vehicleMap;
      if (vehicleMap == null) {
         return;
      }
      for (Iterator iterator = vehicleMap.keySet().iterator(); iterator.hasNext();) {
         String nextId = (String) iterator.next();
         VehicleInfo vehicle = (VehicleInfo) vehicleMap.get(nextId);
         if (vehicle == null) {
            continue;
         }
         if (vehicle.getCompanyId() == companyId) {
            parentNode.addChildNode(new ListNode(parentNode,
                    vehicle.getVehiName(this.app.openAbbr),
                    vehicle.getVehiIDNO(),
                    true, 0, 0, 0, vehicle.isSelect(), 0, 0));
         }
      }
      // A comparator that breaks the sort contract makes the sort throw IllegalArgumentException.
      // That is caught here, so the tree is still built, possibly not fully ordered.
      if (parentNode.getChildren() != null) {
         try {
            Collections.sort(parentNode.getChildren(),
                    new VehicleComparator(this, 0));
         } catch (IllegalArgumentException e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Depth-first search that stops at the first descendant with vehicles. An empty child list
    * gives false.
    */
   public static boolean hasVehicles(VehicleTeam team) {
      boolean found = false;
      List<VehicleTeam> children = team.getLstChildTeam();
      int i = 0;
      while (i < children.size()) {
         VehicleTeam child = children.get(i);
         if (child.getVehiCount() > 0 || hasVehicles(child)) {
            found = true;
            break;
         }
         i++;
      }
      return found;
   }

   /**
    * Acts only while a worker exists. The reference is cleared before interrupting, so a second
    * call does nothing. The worker is expected to check the stopped flag.
    */
   public final void stop() {
      Thread worker = this.thread;
      if (worker != null) {
         this.stopped = true;
         this.thread = null;
         worker.interrupt();
         log.debug("LoadSortVehiInfoUtil End");
      }
   }
}
