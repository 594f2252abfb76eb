package net.renvonia.cmsv7.view.Monitor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.NumberedValue;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.setting.ActivityUpdateRunnable;
import app.setting.ChildClickListener;
import app.setting.GroupClickListener;

import app.listener.AccessTokenCallback;
import app.listener.CertificateClickListener;
import app.listener.CertificateEnterHelper;
import app.listener.CertificateInfoCallback;
import app.listener.IdCardOcrCallback;
import app.listener.LicenseOcrCallback;
import app.listener.QualificationCertListener;
import app.listener.TransportCertListener;
import app.listener.VehicleLicenseListener;

import app.http.HttpUtil;
import net.renvonia.common.util.Base64Util;
import util.CommandQueue;
import app.text.ActionTouchListener;
import text.PathUtil;
import app.adapter.CerEnterAdapter;
import ocr.OcrKeyPair;
import app.res.DrawableIds;
import app.res.Drawable2;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

import app.util.StringUtils2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.CerEnterChildBean;
import net.renvonia.cmsv7.bean.CerEnterGroupBean;
import net.renvonia.cmsv7.bean.CerEnterOcrKey;
import net.renvonia.cmsv7.bean.CerVelIInfoStorBean;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.BaseActivity;
import net.renvonia.cmsv7.widget.NestedExpandaleListView;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.TimeUtils;

/*
 * 证书录入界面
 * */
public class CertificateEnterActivity extends BaseActivity {
    public static final Logger logger = LoggerFactory.getLogger();
    // 通用配置
    public GViewerApp app;
    public Context context;
    public TextView titleView;
    public ImageView backButton;
    public ScrollView scrollView;
    public NestedExpandaleListView expandableListView;
    public CerEnterAdapter adapter;
    public String vehicleIdno;
    public VehicleInfo vehicleInfo;
    public ImageView popupImageView;
    public View popupView;
    
    //百度OCR的key池
    public final NumberedValue keyPool = new NumberedValue();
    /**
     * Filled in onCreate in nChildType order 0 to 6, so a group's position in this list equals its
     * child's type.
     */
    public final ArrayList groups = new ArrayList<>();
    public final CerVelIInfoStorBean vehicleInfoStore = new CerVelIInfoStorBean();

    public final CerEnterGroupBean drivingLicenseGroup = new CerEnterGroupBean();
    public final CerEnterChildBean drivingLicenseChild = new CerEnterChildBean();        //机动车驾驶证
    public final CerEnterGroupBean travelPermitGroup = new CerEnterGroupBean();
    public final CerEnterChildBean travelPermitChild = new CerEnterChildBean();      //机动车行驶证
    public final CerEnterGroupBean roadTransportGroup = new CerEnterGroupBean();
    public final CerEnterChildBean roadTransportChild = new CerEnterChildBean();    //道路运输证
    public final CerEnterGroupBean qualificationGroup = new CerEnterGroupBean();
    public final CerEnterChildBean qualificationChild = new CerEnterChildBean();    //道路运输从业资格证
    public final CerEnterChildBean vehiclePhotoChild = new CerEnterChildBean();
    public final CerEnterGroupBean vehiclePhotoGroup = new CerEnterGroupBean();
    public final CerEnterChildBean netVehicleChild = new CerEnterChildBean();
    public final CerEnterGroupBean netVehicleGroup = new CerEnterGroupBean();
    public final CerEnterGroupBean idCardGroup = new CerEnterGroupBean();
    public final CerEnterChildBean idCardChild = new CerEnterChildBean();

    public String accessToken = "";
    /** Base address of the OCR cloud, ending in '/'. */
    public String ocrServer;
    //证书条目点击监听
    public final CertificateEnterHelper cerItemClickListener = new CertificateEnterHelper(this);
    public PopupWindow popupWindow = null;
    /**
     * The index equals the nChildType of the child showing the photo: 0 travel permit, 1 road
     * transport, 2 ID card, 3 driving licence, 4 qualification, 5 vehicle photo, 6 network
     * vehicle. onActivityResult reads the paths back by these indices.
     */
    public final String[] logoPaths = new String[7];//各证书照片路径
    public List ocrKeys = null;
    /**
     * Stays true when the vehicle has no status; onCreate clears it only when a status exists but
     * its pInDriver id comes back empty.
     */
    public boolean pInDriverValid = true;

    //下载证书图片，返回本地保存路径
    public static String downloadImage(CertificateEnterActivity activity, String url) {
        // The local name is the last '/' segment of the url, prefixed with account and vehicle.
        // For example, user "u1", vehicle "V100" and ".../img/a.jpg" give "u1_V100_a.jpg" under
        // the download path. The path is returned as soon as start() is called; a null or empty
        // url returns "" and starts nothing.
        String localPath;
        if (url != null && !url.isEmpty()) {
            ArrayList parts = StringUtils2.split("/", url);
            String fileName = (String) parts.get(parts.size() - 1);
            String saveDir = activity.app.getDownloadPath();
            GViewerApp app = activity.app;
            String vehicleIdno = activity.vehicleIdno;
            String dirPath = app.getDownloadPath();
            localPath = PathUtil.join(dirPath, app.userAccount + "_" + vehicleIdno + "_" + fileName);
            CommandQueue downloader = new CommandQueue(activity.app.fileServer, url, saveDir, localPath, "2");
            downloader.runMode = 1;
            downloader.fileMode = 1;
            downloader.start();
        } else {
            localPath = "";
        }
        return localPath;
    }

    /**
     * Hands the text to ActivityUpdateRunnable on the UI thread, so this may be called from any
     * thread.
     */
    public static void showOnUiThread(CertificateEnterActivity activity, String text) {
        activity.runOnUiThread(new ActivityUpdateRunnable(3, activity, text));
    }

    /**
     * Lets callers on any thread refresh the list, since adapter changes must happen on the UI
     * thread.
     */
    public final void refreshUi() {
        runOnUiThread(new refreshUIRunnable());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.certificate_enter);
        app = (GViewerApp) getApplication();//赋值全局包下的类
        context = getApplicationContext();
        ocrKeys = app.ocrKeyList;
        Logger appLogger = GViewerApp.logger;
        // The OCR cloud is an outside server: its address is the "ocrServer" setting, and
        // without one the requests go to the app's own server address.
        ocrServer = getSharedPreferences("com.babelstart.cmsv7", MODE_PRIVATE).getString("ocrServer", app.baseUrl);
        //加载证书录入页面,含返回按钮。
        titleView = findViewById(ViewIds.cer_enter_title);
        backButton = findViewById(ViewIds.cer_enter_iv_back);
        scrollView = findViewById(ViewIds.cer_enter_sv);
        expandableListView = findViewById(ViewIds.cer_enter_expend_list);

        backButton.setOnTouchListener(new ActionTouchListener(this,11));
        backButton.setOnClickListener(new CertificateClickListener(this,0));

        Intent intent = getIntent();
        vehicleIdno = intent.getStringExtra("velIdno");
        //获取车辆信息
        vehicleInfo = app.getVehicleByPlate(vehicleIdno);
        //标题显示车辆名称
        titleView.setText(vehicleInfo.getVehiName(app.openAbbr));
        //判断车辆状态中是否有司机信息
        if (vehicleInfo.getStatus() != null) {
            String pInDriverId = TimeUtils.nullToEmpty(vehicleInfo.getStatus().getpInDriver());
            if(pInDriverId.isEmpty()){
                pInDriverValid = false;
            }
        }

        // Groups are added in nChildType order 0 to 6. The cache-file names read in
        // onActivityResult repeat the setFilePatch strings set here, so the two must change
        // together.
        String type = getString(StringResourceIds.motor_vehicle_driving_permit);// 机动车行驶证
        travelPermitGroup.setName(type);
        travelPermitGroup.setnDrawShrink(DrawableIds.certificate_travel_normal);
        travelPermitGroup.setnDrawExpand(DrawableIds.certificate_travel_hover);
        travelPermitChild.setnChildType(0);//对相机拍照处0进行标记
        travelPermitGroup.addChildCerEnterLst(travelPermitChild);

        travelPermitGroup.setFilePatch("vehicleLicense");
        groups.add(travelPermitGroup);

        type = getString(StringResourceIds.road_transport_permit);// 道路运输证号
        roadTransportGroup.setName(type);
        roadTransportGroup.setnDrawShrink(DrawableIds.certificate_transport_normal);
        roadTransportGroup.setnDrawExpand(DrawableIds.certificate_transport_hover);
        roadTransportChild.setnChildType(1);
        roadTransportGroup.addChildCerEnterLst(roadTransportChild);

        roadTransportGroup.setFilePatch("roadTransport");
        groups.add(roadTransportGroup);

        type = getString(StringResourceIds.id_card);// 身份证信息
        idCardGroup.setName(type);
        idCardGroup.setnDrawShrink(DrawableIds.certificate_id_normal);
        idCardGroup.setnDrawExpand(DrawableIds.certificate_id_hover);
        idCardChild.setnChildType(2);
        idCardGroup.addChildCerEnterLst(idCardChild);
        idCardGroup.setFilePatch("idCardFront");
        groups.add(idCardGroup);

        type = getString(StringResourceIds.drivingLicense);// 机动车驾驶证
        drivingLicenseGroup.setName(type);
        drivingLicenseGroup.setnDrawShrink(DrawableIds.certificate_driverlicence_normal);
        drivingLicenseGroup.setnDrawExpand(DrawableIds.certificate_driverlicence_hover);
        drivingLicenseChild.setnChildType(3);
        drivingLicenseGroup.addChildCerEnterLst(drivingLicenseChild);
        drivingLicenseGroup.setFilePatch("drivingLicense");
        groups.add(drivingLicenseGroup);

        type = getString(StringResourceIds.qualification_certificate_road_transport);// 道路运输从业资格证
        qualificationGroup.setName(type);
        qualificationGroup.setnDrawShrink(DrawableIds.certificate_qualification_normal);
        qualificationGroup.setnDrawExpand(DrawableIds.certificate_qualification_hover);
        qualificationChild.setnChildType(4);
        qualificationGroup.addChildCerEnterLst(qualificationChild);
        qualificationGroup.setFilePatch("roadTransportEx");
        groups.add(qualificationGroup);

        type = getString(StringResourceIds.vehicle_photos);// 车辆照片
        vehiclePhotoGroup.setName(type);
        vehiclePhotoGroup.setnDrawShrink(DrawableIds.certificate_car_normal);
        vehiclePhotoGroup.setnDrawExpand(DrawableIds.certificate_car_hover);
        vehiclePhotoChild.setnChildType(5);
        vehiclePhotoGroup.addChildCerEnterLst(vehiclePhotoChild);
        vehiclePhotoGroup.setFilePatch("vehicleGeneral");
        groups.add(vehiclePhotoGroup);

        type = getString(StringResourceIds.vehicle_network);// 入网车辆信息
        netVehicleGroup.setName(type);
        netVehicleGroup.setnDrawShrink(Drawable2.certificate_net_car_normal);
        netVehicleGroup.setnDrawExpand(Drawable2.certificate_net_car_hover);
        netVehicleChild.setnChildType(6);
        netVehicleGroup.addChildCerEnterLst(netVehicleChild);
        netVehicleGroup.setFilePatch("netvehicleGeneral");
        groups.add(netVehicleGroup);

        adapter = new CerEnterAdapter(this, context, groups);
        expandableListView.setAdapter(adapter);
        expandableListView.setDivider(null);
        expandableListView.setGroupIndicator(null); //去掉默认带的箭头
        expandableListView.setOnGroupClickListener(new GroupClickListener(1));
        expandableListView.setOnChildClickListener(new ChildClickListener(this,1));
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        //连网获取到车辆的详情
        String getCardUrl = app.serverUrl + "StandardApiAction_queryVehicleDetail.action?&jsession=" + app.jsessionId + "&vehiIdno=" + vehicleIdno;
        HttpUtil.getWithHeaders(getCardUrl, null, new CertificateInfoCallback(this));
        adapter.setCerOnItemClickListener(cerItemClickListener);
        //用于获取百度信息的key值
        if(ocrKeys.size()>0){
            for (int i=0;i<ocrKeys.size();i++){
                String apikey = ((CerEnterOcrKey) ocrKeys.get(i)).getApiKey();
                String sercretkey= ((CerEnterOcrKey)  ocrKeys.get(i)).getSecretKey();
                OcrKeyPair pair  = new OcrKeyPair(apikey, sercretkey);
                ((List) keyPool.value).add(pair);
            }

        }else{
            // With no configured keys the pool falls back to two built-in pairs, so the token
            // request below always has a pair to use.
            OcrKeyPair pair1 = new OcrKeyPair("YOUR_OCR_API_KEY_1","YOUR_OCR_SECRET_KEY_1");
            ((List) keyPool.value).add(pair1);

            OcrKeyPair pair3 = new OcrKeyPair("YOUR_OCR_API_KEY_2","YOUR_OCR_SECRET_KEY_2");
            ((List) keyPool.value).add(pair3);
        }
        //判断是否有可用的key
        boolean keyAvailable = false;
        // keyAvailable ends up true exactly when the pool holds at least one pair, which the
        // filling above guarantees.
        int keyCount = ((List) keyPool.value).size();
        if (keyCount > 0) {
            synchronized (((List) keyPool.value).get(0)) {
                keyAvailable = true;
            }
        }
        if(keyAvailable){
            //轮询取出key用于获取token
            OcrKeyPair pair = null;
            int count = ((List) keyPool.value).size();
            if (count > 0) {
                // Round robin over the pool: with 2 pairs and keyPool.number at 3, index 3 % 2 = 1
                // picks the second pair, and the counter moves on to 4.
                pair = (OcrKeyPair) ((List) keyPool.value).get(keyPool.number % count);
                keyPool.number++;
                synchronized (pair) {
                }
            }
            // The OCR URLs in onActivityResult append accessToken as it stands when each photo
            // result arrives.
            HttpUtil.getSimple(ocrServer + "oauth/2.0/token?grant_type=client_credentials&client_id=" + pair.apiKey + "&client_secret=" + pair.secretKey, new AccessTokenCallback(this));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((List) this.keyPool.value).clear();
        if (this.groups != null) {
            this.groups.clear();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

    }
    //处理拍照返回结果并进行OCR识别
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code maps to one certificate. It stores that child's photo path from
        // logoPaths and then, except for 105 and 205, posts the cached image to an OCR endpoint. A
        // result other than RESULT_OK skips all of this but still refreshes the list.
        super.onActivityResult(requestCode, resultCode, data);
        String accessUrl;
        String requestBottom = "";
        FormBody.Builder formbody = null;
        JSONObject jsType = null;
        if (requestCode == 120 && resultCode == RESULT_OK) {
            String filepaths = this.logoPaths[0];
            travelPermitChild.setLogoPath(filepaths);
            accessUrl = ocrServer + "rest/2.0/ocr/v1/vehicle_license?access_token=" + this.accessToken;
            // The cache name matches travelPermitGroup's file patch "vehicleLicense"; the same
            // pairing holds in every branch below.
            File file = TimeUtils.getCacheFile(getApplicationContext(),"vehicleLicense");
            try {
                // If reading the file fails, the error is only printed: the photo path stays set
                // but no OCR request is sent.
                byte imgBuf[] = TimeUtils.readFileBytes(file.getAbsolutePath());
                //图像数据的base64编码
                String imgstr2 = Base64Util.encode(imgBuf);
                //根据配置选择JSON或表单请求体
                if(app.useJsonPost){
                    jsType = new JSONObject();
                    jsType.put("image",imgstr2);
                    requestBottom = jsType.toString();
                }else{
                    formbody = new FormBody.Builder();
                    formbody.add("image",imgstr2);
                }

                // Exactly one body is filled. With useJsonBody set it is the JSON string and
                // formbody stays null; otherwise it is the form builder and requestBottom stays
                // empty.
                HttpUtil.postWithBody(accessUrl, new VehicleLicenseListener(this),requestBottom, formbody);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                // A JSONException is rethrown unchecked and ends this callback, unlike the
                // IOException, which is only printed.
                throw new RuntimeException(e);
            }
        } else if (requestCode == 121 && resultCode == RESULT_OK) {
            String filepaths = this.logoPaths[3];
            drivingLicenseChild.setLogoPath(filepaths);
            File file = TimeUtils.getCacheFile(getApplicationContext(),"drivingLicense");
            accessUrl = ocrServer + "rest/2.0/ocr/v1/driving_license?access_token=" + this.accessToken;
            try {
                byte imgBuf[] = TimeUtils.readFileBytes(file.getAbsolutePath());
                //图像数据的base64编码
                String imgstr2 = Base64Util.encode(imgBuf);

                if(app.useJsonPost){
                    jsType = new JSONObject();
                    jsType.put("image",imgstr2);
                    requestBottom = jsType.toString();
                }else{
                    formbody = new FormBody.Builder();
                    formbody.add("image",imgstr2);
                }
                HttpUtil.postWithBody(accessUrl, new LicenseOcrCallback(this),requestBottom, formbody);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        } else if (requestCode == 201 && resultCode == RESULT_OK) {
            String filepaths = this.logoPaths[2];
            idCardChild.setLogoPath(filepaths);
            File file = TimeUtils.getCacheFile(getApplicationContext(),"idCardFront");
            //身份证正面
            String id_card_side = "front";
            accessUrl = ocrServer + "rest/2.0/ocr/v1/idcard?access_token=" + this.accessToken;
            try {
                byte imgBuf[] = TimeUtils.readFileBytes(file.getAbsolutePath());
                //图像数据的base64编码
                String jpgurl = Base64Util.encode(imgBuf);
                if(app.useJsonPost){
                    jsType = new JSONObject();
                    jsType.put("image",jpgurl);
                    jsType.put("id_card_side",id_card_side);
                    requestBottom = jsType.toString();
                }else{
                    formbody = new FormBody.Builder();
                    formbody.add("image",jpgurl);
                    formbody.add("id_card_side",id_card_side);
                }

                HttpUtil.postWithBody(accessUrl, new IdCardOcrCallback(this),requestBottom, formbody);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else if (requestCode == 204 && resultCode == RESULT_OK) {
            String filepaths = this.logoPaths[4];
            qualificationChild.setLogoPath(filepaths);
            File file = TimeUtils.getCacheFile(getApplicationContext(),"roadTransportEx");
            // The qualification and road transport certificates share the accurate_basic endpoint
            // and differ only in the listener given the result.
            accessUrl = ocrServer + "rest/2.0/ocr/v1/accurate_basic?access_token=" + this.accessToken;
            try {
                byte imgBuf[] = TimeUtils.readFileBytes(file.getAbsolutePath());
                //图像数据的base64编码
                String imgstr2 = Base64Util.encode(imgBuf);
                if(app.useJsonPost){
                    jsType = new JSONObject();
                    jsType.put("image",imgstr2);
                    requestBottom = jsType.toString();
                }else{
                    formbody = new FormBody.Builder();
                    formbody.add("image",imgstr2);
                }

                HttpUtil.postWithBody(accessUrl, new QualificationCertListener(this),requestBottom, formbody);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        } else if (requestCode == 107 && resultCode == RESULT_OK) {
            String filepaths = this.logoPaths[1];
            roadTransportChild.setLogoPath(filepaths);
            File file = TimeUtils.getCacheFile(getApplicationContext(),"roadTransport");
            accessUrl = ocrServer + "rest/2.0/ocr/v1/accurate_basic?access_token=" + this.accessToken;
            try {
                byte imgBuf[] = TimeUtils.readFileBytes(file.getAbsolutePath());
                //图像数据的base64编码
                String imgstr2 = Base64Util.encode(imgBuf);
                if(app.useJsonPost){
                    jsType = new JSONObject();
                    jsType.put("image",imgstr2);
                    requestBottom = jsType.toString();
                }else{
                    formbody = new FormBody.Builder();
                    formbody.add("image",imgstr2);
                }

                HttpUtil.postWithBody(accessUrl, new TransportCertListener(this),requestBottom, formbody);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else if (requestCode == 105 && resultCode == RESULT_OK) {//拍完第六张照片后
            // Vehicle and network vehicle photos only record their paths; no OCR request is made
            // for them.
            String filepaths = this.logoPaths[5];
            vehiclePhotoChild.setLogoPath(filepaths);

        } else if (requestCode == 205 && resultCode == RESULT_OK) {
            String filepaths = this.logoPaths[6];
            netVehicleChild.setLogoPath(filepaths);
        }
        // Runs for every result, including cancelled ones, so the list shows any path set above.
        refreshUi();
    }
    //用于刷新图片
    private class refreshUIRunnable implements Runnable {
        @Override
        public void run() {
            // notifyDataSetChanged must run on the UI thread, which is why refreshUi posts this
            // runnable.
            adapter.notifyDataSetChanged();
        }
    }


}
