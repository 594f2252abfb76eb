package net.renvonia.cmsv7.view.Monitor;

import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

import app.http.HttpUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.callback.TaggedDispatcher;

import app.setting.ActivityUpdateRunnable;

import app.listener.DevInstallClickListener;
import app.listener.DevInstallPreparedListener;
import app.listener.VideoErrorListener;
import app.listener.VideoCompletionListener;
import app.listener.DevInstallInfoListener;
import app.listener.DevInstallUploadListener;
import app.listener.DevInstallImageUploadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.DevInstallLiteInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.BaseActivity;
import net.renvonia.cmsv7.widget.PagerGridLayoutManager;

import app.text.ActionTouchListener;
import app.text.StringBuilderUtil;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import net.renvonia.common.util.Base64Util;

import app.adapter.DevInstallAdapter;

import app.core.MessageHandler;

import app.util.TimeUtils;

/**
 * Shows a vehicle's installation items in a paged grid. It also uploads an mp4 video or a saved
 * PNG picked by the user.
 */
public class DevInstallActivity extends BaseActivity {

    public static final Logger logger = LoggerFactory.getLogger();

    public final int pickerRequestCode = 10000;
    public final int imageRequestCode = 10001;

    public GViewerApp app;
    public String vehiIdno;

    public TextView titleView;
    public RecyclerView recyclerView;
    public DevInstallAdapter adapter;
    public TextView saveButton;
    public ImageView backButton;

    public RelativeLayout dialogLayout;
    public LinearLayout deleteLayout;
    public VideoView videoView;
    public ImageView previewImage;

    public PagerGridLayoutManager layoutManager = null;

    public int retryCount = 0;

    public int uploadProgress = 0;
    public MessageHandler mediaHelper;

    public final int maxSpan = 6;
    public final int maxCount = 4;
    public ArrayList installItems = new ArrayList();
    public ArrayList pendingItems = new ArrayList();
    public final TaggedDispatcher itemClickListener = new TaggedDispatcher(this);

    public AlertDialog dialog;
    public boolean busy = false;
    public boolean autoPlay = false;
    public boolean fullscreen = false;
    public MediaController mediaController = null;
    public int selectedIndex = 0;

    public DevInstallActivity activity;

    public DevInstallActivity() {
        super();
    }

    /**
     * Tips may be raised from network callbacks, so they are posted to the UI thread.
     */
    public final void showTip(String tip) {
        runOnUiThread(new ActivityUpdateRunnable(4, this, tip));
    }

    //
    //处理选择的mp4文件和图片
    //
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String baseUrl = app.baseUrl;

        // Code 106 returns a picked video and code 105 a device image. Results with any other code
        // or result are ignored.
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            String url = StringBuilderUtil.concat(baseUrl, "WebuploaderAction_ajaxAttachVideoUploadEx.action");
            final Uri uri = data.getData();

            Cursor cursor;
            // If the content resolver query fails, the path is taken from the URI itself.
            try {
                cursor = getContentResolver().query(uri, null, null, null, null);
            } catch (Throwable e) {
                e.printStackTrace();
                cursor = null;
            }
            String path;
            if (cursor == null) {
                path = uri.getPath();
            } else {
                path = null;
                try {
                    if (cursor.moveToFirst()) {
                        int dataColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        // The path is used only for the extension check. The copy below reads from the
                        // URI, not from this path.
                        if (dataColumn >= 0) {
                            path = cursor.getString(dataColumn);
                        }
                        if (path == null) {
                            int nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            if (nameColumn >= 0) {
                                path = cursor.getString(nameColumn);
                            }
                        }
                    }
                } finally {
                    cursor.close();
                }
                if (path == null) {
                    path = uri.getPath();
                }
            }

            // Compares only the last three characters, ignoring case: "a.MP4" passes and "a.mp4v"
            // fails. A path shorter than three characters throws StringIndexOutOfBoundsException.
            String suffix = path.substring(path.length() - 3);
            if (!suffix.equalsIgnoreCase("mp4")) {
                showTip(activity.getString(StringResourceIds.dev_install_need_mp4_tip));
                return;
            }

            long fileSize = 0;

            //文件的尺寸
            Cursor sizeCursor = getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
            if (sizeCursor != null && sizeCursor.moveToFirst()) {
                fileSize = sizeCursor.getLong(sizeCursor.getColumnIndexOrThrow(OpenableColumns.SIZE));
                sizeCursor.close();
            }

            // The limit is 100 * 1024 * 1024 = 104,857,600 bytes. An unknown size of 0 also shows
            // the tip.
            if(fileSize > 100 * 1024 * 1024 || fileSize <= 0){
                showTip(activity.getString(StringResourceIds.dev_install_file_size_tip));
                return;
            }

            // The name is fixed per vehicle, so each pick replaces the previous copy, which is
            // deleted first.
            String fileName = vehiIdno + "_vehicleInstallMP4";
            String savePath = GViewerApp.getDevInstallPath(this.activity);
            File file = null;
            if (fileName != null) {
                file = new File(savePath, fileName.concat(".mp4"));
            }
            if (file.exists()) {
                file.delete();
            }

            //复制选择的视频到本地文件
            boolean isCopied;
            // try-with-resources closes the descriptor and both streams even when the copy fails.
            try (ParcelFileDescriptor descriptor = this.activity.getContentResolver().openFileDescriptor(uri, "r");
                 FileInputStream inputStream = new FileInputStream(descriptor.getFileDescriptor());
                 FileOutputStream outputStream = new FileOutputStream(file)) {
                FileChannel inChannel = inputStream.getChannel();
                FileChannel outChannel = outputStream.getChannel();
                inChannel.transferTo(0L, inChannel.size(), outChannel);
                isCopied = true;
            } catch (IOException e) {
                Log.e("FileCopy", "Error copying file", e);
                isCopied = false;
                new DevInstallUploadListener(this).onError(e);
            }
            if (isCopied) {
                String jsession = this.app.jsessionId;
                DevInstallUploadListener uploadListener = new DevInstallUploadListener(this);
                try {
                    // The form fields are the file under "upload", a fixed folder name, and the
                    // session id.
                    MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    RequestBody body = RequestBody.create(MediaType.parse("video/mp4"), file);
                    multipartBuilder.addFormDataPart("upload", file.getName(), body)
                            .addFormDataPart("folderName", "vehicleInstallMP4").addFormDataPart("jsessionId", jsession);
                    HttpUtil.enqueueRaw(uploadListener, new Request.Builder().post(multipartBuilder.build()).url(url).build());
                } catch (Exception e) {
                    // Errors while building the request are reported through the same listener as
                    // upload errors.
                    uploadListener.onError(e);
                }
            }
        } else if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            String url = StringBuilderUtil.concat(baseUrl, "StandardApiAction_uploadDeviceImage.action");

            // Reads a PNG already saved under a fixed per-vehicle name in the app's save folder.
            // If the file cannot be read, the IOException is caught and only printed, and nothing
            // is sent.
            String photoName = vehiIdno + "_deviceInstallImgSrcTmp_devinstall";
            String savePath = GViewerApp.getDevInstallPath(this.activity);
            File photofile = photoName == null ? null : new File(savePath, photoName.concat(".png"));
            String src = photofile.getAbsolutePath();

            try {
                JSONObject json = new JSONObject();
                String dateTime = String.valueOf(System.currentTimeMillis());
                byte[] data1 = TimeUtils.readFileBytes(src);
                String base64 = Base64Util.encode(data1);
                // The current milliseconds prefix gives each upload a different file name.
                String fileName = dateTime+"_deviceInstallImgSrc.png";
                json.put("jessionId", this.app.jsessionId);
                json.put("fileName", fileName);
                json.put("type", 7);
                json.put("vehiIdno", vehiIdno);
                json.put("image", base64);

                String content = "";
                FormBody.Builder formBuilder = null;
                // In JSON mode the body is {"json": {...}} sent as text, and formBuilder stays
                // null. Otherwise the same object is sent as the string value of form field
                // "json". postWithBody gets exactly one of the two.
                if(this.app.useJsonPost) {
                    JSONObject body = new JSONObject();
                    body.put("json", json);
                    content = body.toString();
                } else {
                    formBuilder = new FormBody.Builder();
                    formBuilder.add("json", json.toString());
                }
                HttpUtil.postWithBody(url, new DevInstallImageUploadListener(this), content, formBuilder);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //
    //创建界面
    //
    @Override
    public final void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);

        setContentView(Layout2.dev_install);

        app = (GViewerApp) getApplication();
        activity = this;

        getSharedPreferences("com.babelstart.cmsv7", 0);
        titleView = (TextView) findViewById(ViewIds.dev_install_title);
        backButton = (ImageView) findViewById(ViewIds.dev_install_iv_back);
        saveButton = (TextView) findViewById(ViewIds.dev_install_tv_save);
        dialogLayout = (RelativeLayout) findViewById(ViewIds.rlayout_dev_install_dialog);
        deleteLayout = (LinearLayout) findViewById(ViewIds.llayout_dev_install_dialog_del);
        videoView = (VideoView) findViewById(ViewIds.vv_dev_install_dialog);
        previewImage = (ImageView) findViewById(ViewIds.iv_dev_install_dialog);
        recyclerView = (RecyclerView) findViewById(ViewIds.rv_dev_install);

        backButton.setOnTouchListener(new ActionTouchListener(this, 15));
        backButton.setOnClickListener(new DevInstallClickListener(this, 0));

        DevInstallClickListener listener = new DevInstallClickListener(this);
        saveButton.setOnClickListener(listener);
        deleteLayout.setOnClickListener(listener);

        // The extra key is "velIdno". That vehicle must be known to the app, otherwise getVehiName
        // is called on null.
        vehiIdno = getIntent().getStringExtra("velIdno");

        VehicleInfo vehicle = app.getVehicleByPlate(vehiIdno);
        titleView.setText(vehicle.getVehiName(app.openAbbr));

        // 显示n列m行
        layoutManager = new PagerGridLayoutManager(4, 3);
        layoutManager.init();
        recyclerView.setLayoutManager(layoutManager);

        adapter = new DevInstallAdapter();
        // The adapter holds the same list object, so items added to installItems appear after the
        // adapter is notified.
        adapter.devices = installItems;
        adapter.setDevInstallOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);

        mediaHelper = new MessageHandler(this, 12);

        // Only one controller is created, anchored to the video view.
        if (mediaController == null) {
            mediaController = new MediaController(this.activity);
            mediaController.setAnchorView(this.videoView);
        }
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new DevInstallPreparedListener(this));
        videoView.setOnErrorListener(new VideoErrorListener());
        videoView.setOnCompletionListener(new VideoCompletionListener());

        //车辆详情
        HttpUtil.getWithHeaders(app.baseUrl + "StandardApiAction_queryVehicleDetail.action?" +
                "&jsession=" + app.jsessionId + "&vehiIdno=" + vehiIdno,
                null, new DevInstallInfoListener(this));
    }

    @Override
    public final void onDestroy() {
        // Stops each item's running file transfer before the list is cleared. Both lists are then
        // set to null, so any later access to them must check for null.
        super.onDestroy();
        if(installItems != null) {
            for(int i=0; i<installItems.size(); i++) {
                ((DevInstallLiteInfo)installItems.get(i)).setStopHttpFileUtil();
            }
            installItems.clear();
            installItems = null;
        }
        if (pendingItems != null) {
            pendingItems.clear();
            pendingItems = null;
        }
        if(videoView != null){
            videoView.stopPlayback();
        }
    }

    //
    //暂停播放
    //
    @Override
    public final void onPause() {
        super.onPause();
        // Pausing only when playing avoids calling pause on an idle player.
        if(videoView != null && videoView.isPlaying()){
            videoView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
