package app.alarm;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.concurrent.ConcurrentHashMap;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.PushAlarmMsg;
import net.renvonia.cmsv7.model.SqlGpsInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

/**
 * Loads cached addresses and stored alarms from local SQLite into the app-wide maps it shares with
 * the app.
 */
public final class SqlDataLoader {
   public static final Logger log;
   public final ConcurrentHashMap addressCache;
   public final GViewerApp app;
   public SQLiteDatabase alarmDb;
   public final ConcurrentHashMap alarmMap;
   public final Context context;
   public SQLiteDatabase gpsDb;
   public final Object lock;
   public boolean stopped;
   public com.blankj.utilcode.util.LoaderThread thread;

   static {
      log = LoggerFactory.getLogger();
   }

   /**
    * The database handles and maps belong to the app. Everything loaded here lands directly in
    * shared app state.
    */
   public SqlDataLoader(Context context, GViewerApp app) {
      this.lock = new Object();
      this.gpsDb = null;
      this.alarmDb = null;
      this.app = app;
      this.context = context;
      this.gpsDb = app.writeDb;
      this.alarmDb = app.readDb;
      this.addressCache = app.addressCache;
      this.alarmMap = app.alarmMsgMap;
   }

   /**
    * Fills addressCache with position-string keys and address values. The table depends on
    * geoMapEnabled. Nothing happens when gpsDb is null.
    */
   public static void loadGpsLog(SqlDataLoader loader) {
      if (loader.gpsDb != null) {
         SqlGpsInfo gpsInfo;
         Cursor cursor;
         if (loader.app.geoMapEnabled) {
            cursor = loader.gpsDb.rawQuery("SELECT * FROM vehi_gps_server_log", (String[]) null);
            while (cursor.moveToNext()) {
               boolean state = false;
               int mapType = cursor.getInt(cursor.getColumnIndex("mapType"));
               // Only rows whose mapType equals the current state group are cached.
               if (loader.app.getToMap() == mapType) {
                  state = true;
               }
               if (state) {
                  gpsInfo = new SqlGpsInfo();
                  gpsInfo.setSqlPostion(cursor.getString(cursor.getColumnIndex("VehiGpsPos")));
                  gpsInfo.setSqlAddress(cursor.getString(cursor.getColumnIndex("VehiGpsPosInfo")));
                  // In this branch rows with an empty address are skipped. The other branch caches
                  // addresses as stored.
                  if (!gpsInfo.getSqlAddress().isEmpty()) {
                     loader.addressCache.put(gpsInfo.getSqlPostion(), gpsInfo.getSqlAddress());
                  }
               }
            }
         } else {
            cursor = loader.gpsDb.rawQuery("SELECT * FROM vehi_gps_log", (String[]) null);
            while (cursor.moveToNext()) {
               boolean state2 = false;
               int mapType2 = cursor.getInt(cursor.getColumnIndex("mapType"));
               // Rows stored with mapType 0 also match when the state is 2. For example, state 2
               // loads rows with mapType 2 and rows with mapType 0.
               if (loader.app.getState() == mapType2 || (mapType2 == 0 && loader.app.getState() == 2)) {
                  state2 = true;
               }
               if (state2) {
                  gpsInfo = new SqlGpsInfo();
                  gpsInfo.setSqlPostion(cursor.getString(cursor.getColumnIndex("VehiGpsPos")));
                  gpsInfo.setSqlAddress(cursor.getString(cursor.getColumnIndex("VehiGpsPosInfo")));
                  loader.addressCache.put(gpsInfo.getSqlPostion(), gpsInfo.getSqlAddress());
               }
            }
         }
         cursor.close();
      }
   }

   /**
    * Every alarm_log row becomes a message with listType 1. The loaded flag and the broadcast
    * happen only when alarmDb exists, after all rows are read.
    */
   public static void loadAlarmLog(SqlDataLoader loader) {
      if (loader.alarmDb != null) {
         Cursor c = loader.alarmDb.rawQuery("SELECT * FROM alarm_log", (String[]) null);
         while (c.moveToNext()) {
            PushAlarmMsg msg = new PushAlarmMsg();
            msg.setTime(c.getString(c.getColumnIndex("ArmTime")));
            msg.setAlarmDesc(c.getString(c.getColumnIndex("ArmDesc")));
            msg.setAlarmTypeStr(c.getString(c.getColumnIndex("ArmTypeStr")));
            msg.setAlarmGuid(c.getString(c.getColumnIndex("ArmGuid")));
            msg.setAlarmStatus(c.getString(c.getColumnIndex("ArmStatus")));
            msg.setVehiIDNO(c.getString(c.getColumnIndex("VehiIDNO")));
            msg.setP1(c.getInt(c.getColumnIndex("p1")));
            msg.setP2(c.getInt(c.getColumnIndex("p2")));
            msg.setP3(c.getInt(c.getColumnIndex("p3")));
            msg.setP4(c.getInt(c.getColumnIndex("p4")));
            msg.setAlarmType(c.getInt(c.getColumnIndex("ArmType")));
            msg.setHandelStatus(c.getInt(c.getColumnIndex("handle")));
            msg.setListType(1);
            msg.setArmPostion(c.getString(c.getColumnIndex("ArmPos")));
            msg.setDevId(c.getString(c.getColumnIndex("DevIDNO")));
            msg.setArmInfo(c.getInt(c.getColumnIndex("ArmInfo")));
            msg.setAlarmSafeType(c.getInt(c.getColumnIndex("safetype")));
            msg.setnIsRead(c.getInt(c.getColumnIndex("isRead")));
            msg.setAlarmSpeed(c.getInt(c.getColumnIndex("ArmSpeed")));
            int driverId = c.getInt(c.getColumnIndex("DriverId"));
            int specialType = c.getInt(c.getColumnIndex("specialType"));
            msg.setDriverId(driverId);
            // Only isRead == 1 counts as read. Any other value leaves the message unread.
            if (msg.getnIsRead() == 1) {
               msg.setRead(true);
            } else {
               msg.setRead(false);
            }
            boolean bProcess = true;
            // Rows with specialType 0 are dropped unless the stored plate resolves to a known
            // vehicle. VehiIDNO is then replaced with that vehicle's id. Other special types are
            // kept as stored.
            if (specialType == 0) {
               VehicleInfo vehicleInfo = loader.app.getVehicleByPlate(msg.getVehiIDNO());
               if (vehicleInfo == null) {
                  bProcess = false;
               } else {
                  msg.setVehiIDNO(vehicleInfo.getVehiIDNO());
               }
            }
            msg.setSpecialType(specialType);
            if (bProcess) {
               String position = msg.getArmPostion();
               if (position != null) {
                  // The first comma field goes to dWeiDu and the second to dJingDu. Later fields
                  // are ignored, and empty fields leave the value unset. For example, "1.5,2.5"
                  // sets 1.5 and 2.5, while ",2.5" sets only dJingDu.
                  String[] coordinates = position.split(",");
                  for (int j = 0; j < coordinates.length; j++) {
                     if (coordinates[j] != null && !coordinates[j].equals("")) {
                        if (j == 0) {
                           msg.setdWeiDu(Double.valueOf(coordinates[j]));
                        } else if (j == 1) {
                           msg.setdJingDu(Double.valueOf(coordinates[j]));
                        }
                     }
                  }
               }
               // Keyed by alarm GUID, so a repeated GUID replaces the earlier message.
               loader.alarmMap.put(msg.getAlarmGuid(), msg);
               // A safe type above 0 goes to the normal alarm list. Zero or negative goes to the
               // special alarm list.
               if (msg.getAlarmSafeType().intValue() > 0) {
                  loader.app.addAlarm(msg, false);
               } else {
                  loader.app.addSpecialAlarm(msg, false);
               }
            }
         }
         c.close();
         // The flag is set before broadcasting, so receivers already see the alarms as loaded.
         loader.app.alarmEnabled = true;
         Intent reIntent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_NUM_FLASH");
         loader.context.sendBroadcast(reIntent);
      }
   }

   public final void stop() {
      Thread worker = this.thread;
      if (worker != null) {
         this.stopped = true;
         this.thread = null;
         worker.interrupt();
         log.debug("LoadSqlUtil End");
      }
   }
}
