package net.renvonia.cmsv7.view;

import adapters.CertificateEnterAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ValueTaskRunnable;
import androidx.recyclerview.widget.NumberedValue;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import files.FilePathUtil;

import http.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import listeners.AccessTokenCallback;
import listeners.CerItemClickListener;
import listeners.ChildClickListener;
import listeners.DrivingLicenseOcrCallback;
import listeners.GroupClickListener;
import listeners.IdCardOcrCallback;
import listeners.RoadTransportExOcrCallback;
import listeners.RoadTransportOcrCallback;
import listeners.VehicleDetailCallback;
import listeners.VehicleLicenseOcrCallback;
import listeners.ViewClickListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.CerEnterChildBean;
import net.renvonia.cmsv7.bean.CerEnterGroupBean;
import net.renvonia.cmsv7.bean.CerEnterOcrKey;
import net.renvonia.cmsv7.bean.CerVelIInfoStorBean;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.widget.NestedExpandaleListView;

import ocr.AccessKeyPair;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import res.DrawableRes;
import res.IdRes;
import res.ImageRes;
import res.LayoutRes;
import res.StringRes;

import touch.TouchListener;

import upload.Base64Util;
import upload.FileUploadTask;

import utils.DateUtils;

/**
 * Screen for entering one vehicle's certificates. It shows seven groups with one child each; five
 * of them send the captured photo to OCR, and the two photo groups only show the image.
 */
public class CertificateEnterActivity extends AppCompatActivity {

    /**
     * Log
     */
    public static final Logger logger = LoggerFactory.getLogger();

    public View rootView;
    public ImageView backView;
    public TextView titleView;
    public ScrollView scrollView;
    public NestedExpandaleListView expandList;

    public GViewerApp app;
    public Context context;

    public final NumberedValue tokenManager = new NumberedValue();
    public final ArrayList<CerEnterGroupBean> groups = new ArrayList<>();
    public String vehicleId;
    public VehicleInfo vehicleInfo;
    public final CerVelIInfoStorBean vehicleInfoStore = new CerVelIInfoStorBean();
    // 驾驶证
    public final CerEnterGroupBean drivingLicenseGroup = new CerEnterGroupBean();
    public final CerEnterChildBean drivingLicenseChild = new CerEnterChildBean();

    // 机动车行驶证
    public final CerEnterGroupBean vehicleLicenseGroup = new CerEnterGroupBean();
    public final CerEnterChildBean vehicleLicenseChild = new CerEnterChildBean();
    //道路运输证
    public final CerEnterGroupBean roadTransportGroup = new CerEnterGroupBean();
    public final CerEnterChildBean roadTransportChild = new CerEnterChildBean();
    //道路运输从业资格证
    public final CerEnterGroupBean roadTransportExGroup = new CerEnterGroupBean();
    public final CerEnterChildBean roadTransportExChild = new CerEnterChildBean();
    //车辆照片
    public final CerEnterChildBean vehiclePhotoChild = new CerEnterChildBean();
    public final CerEnterGroupBean vehiclePhotoGroup = new CerEnterGroupBean();

    //网约车
    public final CerEnterChildBean netVehicleChild = new CerEnterChildBean();
    public final CerEnterGroupBean netVehicleGroup = new CerEnterGroupBean();

    //身份证
    public final CerEnterGroupBean idCardGroup = new CerEnterGroupBean();
    public final CerEnterChildBean idCardChild = new CerEnterChildBean();

    public ImageView imageView;

    /**
     * Starts empty. The OCR URLs built in onActivityResult append whatever this holds at that
     * moment.
     */
    public String accessToken = "";

    // 车辆状态中的司机为空时置为 false，默认为 true
    public boolean statusValid = true;
    
    // 证件项点击事件处理
    public final CerItemClickListener cerItemClickListener = new CerItemClickListener(this);

    // 当前显示的弹窗
    public PopupWindow popupWindow = null;

    // 照片的路径
    public final String[] imagePaths = new String[7];
    // 百度OCR识别的密钥
    public List<CerEnterOcrKey> cerOcrKeys = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.certificate_enter);

        // get app
        this.app = (GViewerApp) getApplication();
        this.context = getApplicationContext();
        this.cerOcrKeys = app.ocrKeys;
        
        getSharedPreferences("com.babelstart.cmsv7", Context.MODE_PRIVATE);

        // get view
        this.titleView = findViewById(IdRes.cer_enter_title);
        this.backView = findViewById(IdRes.cer_enter_iv_back);
        this.scrollView = findViewById(IdRes.cer_enter_sv);
        this.expandList = findViewById(IdRes.cer_enter_expend_list);

        backView.setOnTouchListener(new TouchListener(this, 3));
        backView.setOnClickListener(new ViewClickListener(this, 0));

        // get vehicle
        vehicleId = getIntent().getStringExtra("velIdno");
        // The vehicle must be known to the app, because the result is used below without a null
        // check.
        vehicleInfo = app.getVehicleInfo(vehicleId);
        titleView.setText(vehicleInfo.getVehiName(app.vehiNameMode));
        
        // Only a present status whose driver is null or empty clears the flag. A vehicle with no
        // status at all keeps it true.
        if(null != vehicleInfo.getStatus() && DateUtils.nullToEmpty(vehicleInfo.getStatus().getpInDriver()).isEmpty()){
            statusValid = false;
        }

        // 行驶证
        String travel = getString(StringRes.motor_vehicle_driving_permit);
        vehicleLicenseGroup.setName(travel);
        vehicleLicenseGroup.setnDrawShrink(DrawableRes.certificate_travel_normal);
        vehicleLicenseGroup.setnDrawExpand(DrawableRes.certificate_travel_hover);
        // Each child type is unique and doubles as the index into imagePaths. Groups are added to
        // the list in the order they are handed to the adapter.
        vehicleLicenseChild.setnChildType(0);
        vehicleLicenseGroup.addChildCerEnterLst(vehicleLicenseChild);
        // This name must match the one passed to getCertificateFile for this group in
        // onActivityResult, or OCR reads a different file.
        vehicleLicenseGroup.setFilePatch("vehicleLicense");
        groups.add(vehicleLicenseGroup);

        // 道路运输证
        String tran = getString(StringRes.road_transport_permit);
        roadTransportGroup.setName(tran);
        roadTransportGroup.setnDrawShrink(DrawableRes.certificate_transport_normal);
        roadTransportGroup.setnDrawExpand(DrawableRes.certificate_transport_hover);
        roadTransportChild.setnChildType(1);
        roadTransportGroup.addChildCerEnterLst(roadTransportChild);
        roadTransportGroup.setFilePatch("roadTransport");
        groups.add(roadTransportGroup);

        // 身份证
        String id = getString(StringRes.id_card);
        idCardGroup.setName(id);
        idCardGroup.setnDrawShrink(DrawableRes.certificate_id_normal);
        idCardGroup.setnDrawExpand(DrawableRes.certificate_id_hover);
        idCardChild.setnChildType(2);
        idCardGroup.addChildCerEnterLst(idCardChild);
        // Only the front side is used, which matches the id_card_side value sent with the ID card
        // OCR request.
        idCardGroup.setFilePatch("idCardFront");
        groups.add(idCardGroup);

        // 驾驶证
        String drivingLicense = getString(StringRes.drivingLicense);
        drivingLicenseGroup.setName(drivingLicense);
        drivingLicenseGroup.setnDrawShrink(DrawableRes.certificate_driverlicence_normal);
        drivingLicenseGroup.setnDrawExpand(DrawableRes.certificate_driverlicence_hover);
        drivingLicenseChild.setnChildType(3);
        drivingLicenseGroup.addChildCerEnterLst(drivingLicenseChild);
        drivingLicenseGroup.setFilePatch("drivingLicense");
        groups.add(drivingLicenseGroup);

        // 道路运输从业资格证
        String roadTransportEx = getString(StringRes.qualification_certificate_road_transport);
        roadTransportExGroup.setName(roadTransportEx);
        roadTransportExGroup.setnDrawShrink(DrawableRes.certificate_qualification_normal);
        roadTransportExGroup.setnDrawExpand(DrawableRes.certificate_qualification_hover);
        roadTransportExChild.setnChildType(4);
        roadTransportExGroup.addChildCerEnterLst(roadTransportExChild);
        roadTransportExGroup.setFilePatch("roadTransportEx");
        groups.add(roadTransportExGroup);

        // 车辆照片
        String vehiclePhoto = getString(StringRes.vehicle_photos);
        vehiclePhotoGroup.setName(vehiclePhoto);
        vehiclePhotoGroup.setnDrawShrink(DrawableRes.certificate_car_normal);
        vehiclePhotoGroup.setnDrawExpand(DrawableRes.certificate_car_hover);
        vehiclePhotoChild.setnChildType(5);
        vehiclePhotoGroup.addChildCerEnterLst(vehiclePhotoChild);
        vehiclePhotoGroup.setFilePatch("vehicleGeneral");
        groups.add(vehiclePhotoGroup);

        // 网约车照
        String netVehicle = getString(StringRes.vehicle_network);
        netVehicleGroup.setName(netVehicle);
        netVehicleGroup.setnDrawShrink(ImageRes.certificate_net_car_normal);
        netVehicleGroup.setnDrawExpand(ImageRes.certificate_net_car_hover);
        netVehicleChild.setnChildType(6);
        netVehicleGroup.addChildCerEnterLst(netVehicleChild);
        netVehicleGroup.setFilePatch("netvehicleGeneral");
        groups.add(netVehicleGroup);


        // The adapter is built before the vehicle detail request and the item click listener
        // below, so both find it already set.
        adapter = new CertificateEnterAdapter(this, context, groups);
        expandList.setAdapter(adapter);
        expandList.setDivider(null);
        expandList.setGroupIndicator(null);

        // 分组与子项的点击事件
        expandList.setOnGroupClickListener(new GroupClickListener(1));
        expandList.setOnChildClickListener(new ChildClickListener(this, 1));

        // 让 ScrollView 获取焦点
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();

        // 查询车辆档案
        HttpUtil.get(app.serverUrl +"StandardApiAction_queryVehicleDetail.action?&jsession="+app.jsession+"&vehiIdno="+vehicleId, null, new VehicleDetailCallback(this));

        // 设置适配器的证件项点击事件
        adapter.setCerOnItemClickListener(cerItemClickListener);

        // 初始化token
        int cerAuthKeySize = cerOcrKeys.size();
        if(cerAuthKeySize > 0){
            for(int i = 0; i < cerOcrKeys.size(); i++){
                String prefAK = cerOcrKeys.get(i).getApiKey();
                String prefSK = cerOcrKeys.get(i).getSecretKey();
                AccessKeyPair accessTokenSK = new AccessKeyPair(prefAK, prefSK);
                ((List) tokenManager.value).add(accessTokenSK);
            }
        }else{  // 软件自带的认证信息
            AccessKeyPair accessTokenSK = new AccessKeyPair("YOUR_OCR_API_KEY_1", "YOUR_OCR_SECRET_KEY_1");
            ((List) tokenManager.value).add(accessTokenSK);
            AccessKeyPair accessTokenSK_2 = new AccessKeyPair("YOUR_OCR_API_KEY_2", "YOUR_OCR_SECRET_KEY_2");
            ((List) tokenManager.value).add(accessTokenSK_2);
        }
        // 有可用的密钥时申请 access_token
        boolean hasKey = false;
        // Either branch above adds at least one pair, so this check passes on every path through
        // onCreate.
        if (((List) tokenManager.value).size() > 0) {
            synchronized (((List) tokenManager.value).get(0)) {
                hasKey = true;
            }
        }
        if(hasKey) {
            // 轮流使用各组密钥
            AccessKeyPair accessTokenSK = null;
            int keyCount = ((List) tokenManager.value).size();
            if (keyCount > 0) {
                // Picks the pair in rotation. With 2 pairs and a counter of 5, index 5 % 2 = 1 is
                // used and the counter becomes 6. keyCount is at least 1, so the modulo never
                // divides by zero.
                accessTokenSK = (AccessKeyPair) ((List) tokenManager.value).get(tokenManager.number % keyCount);
                tokenManager.number++;
                synchronized (accessTokenSK) {
                    // 取得该密钥的锁后再使用
                }
            }
            // Client-credentials request. The key and secret travel in the query string, and
            // AccessTokenCallback receives the reply.
            String apiUrl = "https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=" +
                    accessTokenSK.apiKey + "&client_secret=" + accessTokenSK.secretKey;
            HttpUtil.post(apiUrl, new AccessTokenCallback(this));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((List) this.tokenManager.value).clear();

        if (this.groups != null) {
            this.groups.clear();
        }
    }

    // 上传文件，返回文件的存储路径
    public static String uploadFile(CertificateEnterActivity mainActivity, String paths) {
        String acessUrl = "";
        if(null != paths && !paths.isEmpty()) {
            ArrayList<String> listTmp = DateUtils.split("/",paths);
            String fileName = listTmp.get(listTmp.size()-1);
            /*define upload file params*/
            int serverType = 1;
            int fileType = 2;
            String uploadDir = mainActivity.app.getUploadDir();
            acessUrl = FilePathUtil.combine(mainActivity.app.getUploadDir(), mainActivity.app.loginAccount+"_"+mainActivity.vehicleId+"_"+fileName);
            FileUploadTask uploadTask = new FileUploadTask(mainActivity.app.serverAddress,
                    paths, uploadDir, acessUrl, fileType + "");
            uploadTask.serverType = serverType;
            uploadTask.transferMode = 1;
            uploadTask.start();
        }
        return acessUrl;
    }
    
    public static void showMessage(CertificateEnterActivity mainActivity, String text) {
        // 在主线程中更新 UI
        mainActivity.runOnUiThread(new ValueTaskRunnable(28, mainActivity, text));
    }

    public CertificateEnterAdapter adapter;

    public final void notifyRefresh() {
        runOnUiThread(new androidx.activity.UiTaskRunnable(this, 23));
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String savePath = "";
        // 图片的路径
        String filePath = "";

        // 判断请求码和结果码，只处理自己发出的请求，而且只有在成功返回情况，才更新保存新地址
        if (requestCode == 120 && resultCode == RESULT_OK) {
            // The list shows the path from imagePaths, while OCR encodes the file resolved by name
            // through getCertificateFile.
            filePath = imagePaths[0];
            vehicleLicenseChild.setLogoPath(filePath);
            savePath = DateUtils.getCertificateFile(getApplicationContext(), "vehicleLicense").getAbsolutePath();
            try {
                // 转化成base64
                String base64Code = Base64Util
                        .encode(DateUtils.readFile(savePath));
                final String apiUrl = "https://aip.baidubce.com/rest/2.0/ocr/v1/vehicle_license?access_token=" + accessToken;
                String json = "";
                // 构造请求参数
                FormBody.Builder requestBody;
                // Exactly one body form is filled in. JSON mode passes the JSON text and a null
                // form builder; form mode passes an empty string and the builder.
                if(app.useJsonRequest){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("image", base64Code);
                    json = jsonObject.toString();
                    requestBody = null;
                }else{
                    requestBody = new FormBody.Builder().add("image", base64Code);
                }
                HttpUtil.postJsonOrForm(apiUrl, new VehicleLicenseOcrCallback(this), json, requestBody);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else if (requestCode == 121 && resultCode == RESULT_OK) {
            filePath = imagePaths[3];
            drivingLicenseChild.setLogoPath(filePath);
            savePath = DateUtils.getCertificateFile(getApplicationContext(), "drivingLicense").getAbsolutePath();
            try {
                // 转化成base64
                String base64Code = Base64Util
                        .encode(DateUtils.readFile(savePath));
                final String apiUrl = "https://aip.baidubce.com/rest/2.0/ocr/v1/driving_license?access_token=" + accessToken;
                String json = "";
                // 构造请求参数
                FormBody.Builder requestBody;
                if(app.useJsonRequest){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("image", base64Code);
                    json = jsonObject.toString();
                    requestBody = null;
                }else{
                    requestBody = new FormBody.Builder().add("image", base64Code);
                }
                HttpUtil.postJsonOrForm(apiUrl, new DrivingLicenseOcrCallback(this), json, requestBody);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else if (requestCode == 201 && resultCode == RESULT_OK) {
            filePath = imagePaths[2];
            idCardChild.setLogoPath(filePath);
            savePath = DateUtils.getCertificateFile(getApplicationContext(), "idCardFront").getAbsolutePath();
            try {
                // 转化成base64
                String base64Code = Base64Util
                        .encode(DateUtils.readFile(savePath));
                final String apiUrl = "https://aip.baidubce.com/rest/2.0/ocr/v1/idcard?access_token=" + accessToken ;
                String json = "";
                // 构造请求参数
                FormBody.Builder requestBody;
                if(app.useJsonRequest){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("image",base64Code);
                    jsonObject.put("id_card_side","front");
                    json = jsonObject.toString();
                    requestBody = null;
                } else{
                    requestBody = new FormBody.Builder().add("image",base64Code).add("id_card_side", "front");
                }
                HttpUtil.postJsonOrForm(apiUrl, new IdCardOcrCallback(this), json, requestBody);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else if (requestCode == 204 && resultCode == RESULT_OK) {
            filePath = imagePaths[4];
            roadTransportExChild.setLogoPath(filePath);
            savePath = DateUtils.getCertificateFile(getApplicationContext(), "roadTransportEx").getAbsolutePath();
            try {
                // 转化成base64
                String base64Code = Base64Util
                        .encode(DateUtils.readFile(savePath));
                // The qualification certificate and the road transport permit both go to the
                // general accurate_basic text endpoint. Their own callbacks handle the result.
                final String apiUrl = "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic?access_token=" + accessToken;
                String json = "";
                // 构造请求参数
                FormBody.Builder requestBody;
                if(app.useJsonRequest){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("image", base64Code);
                    json = jsonObject.toString();
                    requestBody = null;
                }else{
                    requestBody = new FormBody.Builder().add("image", base64Code);
                }
                HttpUtil.postJsonOrForm(apiUrl, new RoadTransportExOcrCallback(this), json, requestBody);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else if (requestCode == 107 && resultCode == RESULT_OK) {
            filePath = imagePaths[1];
            roadTransportChild.setLogoPath(filePath);
            savePath = DateUtils.getCertificateFile(getApplicationContext(), "roadTransport").getAbsolutePath();
            try {
                // 转化成base64
                String base64Code = Base64Util
                        .encode(DateUtils.readFile(savePath));
                final String apiUrl = "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic?access_token=" + accessToken;
                String json = "";
                // 构造请求参数
                FormBody.Builder requestBody;
                if(app.useJsonRequest){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("image", base64Code);
                    json = jsonObject.toString();
                    requestBody = null;
                }else{
                    requestBody = new FormBody.Builder().add("image", base64Code);
                }
                HttpUtil.postJsonOrForm(apiUrl, new RoadTransportOcrCallback(this), json, requestBody);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else if (requestCode == 105 && resultCode == RESULT_OK) {
            // Vehicle and ride-hailing photos are only displayed. No OCR request is made for them.
            filePath = imagePaths[5];
            vehiclePhotoChild.setLogoPath(filePath);
        } else if (requestCode == 205 && resultCode == RESULT_OK) {
            filePath = imagePaths[6];
            netVehicleChild.setLogoPath(filePath);
        }

        // Runs for every result, including unhandled request codes and cancelled ones.
        notifyRefresh();
    }

}
