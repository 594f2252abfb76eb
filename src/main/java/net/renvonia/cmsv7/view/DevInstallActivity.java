package net.renvonia.cmsv7.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import a4.TextFormat;

import c5.DevInstallAdapter;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import d3.PanoramaListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import k5.HttpClient;

import l5.InstallClickListener;
import l5.ImageUploadCallback;
import l5.VehicleDetailCallback;

import n.TouchListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.DevInstallLiteInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.widget.PagerGridLayoutManager;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import r5.Base64Util;

import t0.AlarmHandler;

import w4.DateUtils;

import y1.IdRes;
import y1.LayoutRes;

public class DevInstallActivity extends AppCompatActivity
{

  public static final Logger logger = LoggerFactory.getLogger();
  /**
   * Only request code 105 is handled in onActivityResult.
   */
  public final int captureRequestCode = 10001;
  public Context context;
  public GViewerApp app;
  public DevInstallAdapter installAdapter;
  public ArrayList installItems = new ArrayList();
  public ArrayList pendingItems = new ArrayList();
  public final PanoramaListener itemClickListener = new PanoramaListener(this, 20);
  public ImageView backButton;
  public TextView titleText;
  public TextView saveText;
  public RecyclerView recyclerView;
  public PagerGridLayoutManager layoutManager = null;
  public String vehicleId;
  public boolean isBusy = false;
  public final int pickRequestCode = 10000;
  public PopupWindow popupWindow = null;
  public ImageView imageView;
  public int selectedPage = 0;
  public int selectedRow = 0;
  public boolean installDone = false;
  public boolean isUploading = false;
  public AlarmHandler refreshTask;

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    String uploadUrl = TextFormat.appendString(new StringBuilder(), this.app.serverUrl, "StandardApiAction_uploadDeviceImage.action");
    // Only request 105 with RESULT_OK (-1) uploads; any other result goes no further than super.
    if ((requestCode == 105) && (resultCode == -1))
    {
      JSONObject request = new JSONObject();
      String tmpStr = TextFormat.appendString(new StringBuilder(), this.vehicleId, "_deviceInstallImgSrcTmp_devinstall");
      String imgDir = GViewerApp.getImageDir(this.context);
      FormBody.Builder formBuilder = null;
      // The file name is built from vehicleId and a fixed suffix, with ".png" added.
      String imgPath = (tmpStr == null ? null : new File(imgDir, tmpStr.concat(".png"))).getAbsolutePath();
      try
      {
        String time = String.valueOf(System.currentTimeMillis());
        // The whole file is read into memory and sent Base64-encoded inside the JSON. A read
        // failure lands in the IOException handler, and nothing is posted.
        String image = Base64Util.encode(DateUtils.readBytes(imgPath));
        // The upload name is the current time in milliseconds plus "_deviceInstallImgSrc.png", so
        // uploads made at different times get different names.
        String uploadName = time + "_deviceInstallImgSrc.png";
        request.put("jessionId", this.app.jsession);
        request.put("fileName", uploadName);
        request.put("type", 7);
        request.put("vehiIdno", this.vehicleId);
        request.put("image", image);
        String jsonBody = "";
        // either a JSON body or a form field carries the request
        if (this.app.useJsonBody)
        {
          JSONObject wrapper = new JSONObject();
          wrapper.put("json", request);
          jsonBody = wrapper.toString();
        }
        else
        {
          formBuilder = new FormBody.Builder();
          formBuilder.add("json", request.toString());
        }
        // On the JSON path formBuilder stays null; on the form path jsonBody stays empty.
        HttpClient.post(uploadUrl, new ImageUploadCallback(this), jsonBody, formBuilder);
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.dev_install);
    this.app = ((GViewerApp)getApplication());
    this.context = getApplicationContext();
    Logger appLogger = GViewerApp.logger;
    getSharedPreferences("com.babelstart.cmsv7", 0);
    this.titleText = ((TextView)findViewById(IdRes.dev_install_title));
    this.backButton = ((ImageView)findViewById(IdRes.dev_install_iv_back));
    this.saveText = ((TextView)findViewById(IdRes.dev_install_tv_save));
    this.recyclerView = ((RecyclerView)findViewById(IdRes.rv_dev_install));
    this.backButton.setOnTouchListener(new TouchListener(this, 8));
    this.backButton.setOnClickListener(new InstallClickListener(this, 0));
    InstallClickListener saveClickListener = new InstallClickListener(this, 2);
    this.saveText.setOnClickListener(saveClickListener);
    this.vehicleId = getIntent().getStringExtra("velIdno");
    // velIdno must name a vehicle known to app, or the next line throws on null.
    VehicleInfo vehicle = this.app.getVehicleInfo(this.vehicleId);
    this.titleText.setText(vehicle.getVehiName(this.app.vehiNameType));
    this.layoutManager = new PagerGridLayoutManager(2, 3);
    this.layoutManager.setupPaging();
    this.recyclerView.setLayoutManager(this.layoutManager);
    this.installAdapter = new DevInstallAdapter();
    // The adapter holds the same list object, so items added to installItems later appear after a
    // notify.
    this.installAdapter.items = this.installItems;
    this.installAdapter.setDevInstallOnItemClickListener(this.itemClickListener);
    this.recyclerView.setAdapter(this.installAdapter);
    this.refreshTask = new AlarmHandler(this, 8);
    String url = this.app.serverUrl + "StandardApiAction_queryVehicleDetail.action?&jsession=" + this.app.jsession + "&vehiIdno=" + this.vehicleId;
    // installItems is still empty here; the detail response goes to VehicleDetailCallback.
    HttpClient.get(url, null, new VehicleDetailCallback(this));
  }

  @Override
  public final void onDestroy()
  {
    // Each item's transfer is stopped before the list is cleared and dropped, because afterwards
    // the items can no longer be reached from here.
    if (this.installItems != null)
    {
      for (int i = 0; ; i++)
      {
        if (i >= this.installItems.size())
        {
          this.installItems.clear();
          this.installItems = null;
          break;
        }
        DevInstallLiteInfo item = (DevInstallLiteInfo)this.installItems.get(i);
        item.setStopHttpFileUtil();
      }
    }
    if (this.pendingItems != null)
    {
      this.pendingItems.clear();
      this.pendingItems = null;
    }
    super.onDestroy();
  }

  @Override
  public final void onResume()
  {
    super.onResume();
  }

}
