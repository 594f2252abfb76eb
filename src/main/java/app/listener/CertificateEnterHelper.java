package app.listener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renvonia.ocr.ui.camera.CameraActivity;

import java.io.IOException;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.CerEnterChildBean;
import net.renvonia.cmsv7.bean.CerEnterGroupBean;
import net.renvonia.cmsv7.model.bd808.DriverInfo;
import net.renvonia.cmsv7.view.Monitor.CertificateEnterActivity;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.CertificateListener;
import app.http.HttpUtil;
import app.res.Drawable2;
import app.res.DrawableIds;
import app.res.IDs;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.util.TimeUtils;
import net.renvonia.common.util.Base64Util;
import app.util.ToastUtil;

/**
 * Handles certificate item actions on the entry screen: showing the image popup, starting the
 * camera, or uploading the entered data.
 */
public final class CertificateEnterHelper implements CertificateListener {
   public final CertificateEnterActivity activity;

   public CertificateEnterHelper(CertificateEnterActivity activity) {
      this.activity = activity;
   }

   /**
    * which selects the certificate type, 0 to 6. Action 2 shows the image popup, 0 starts the
    * camera, and any other value uploads. position and dialogIndex are used only by the popup.
    */
   public final void handleCertificate(int which, int action, int position, int dialogIndex) throws IOException, JSONException {
      CertificateEnterActivity activity = this.activity;
      int driverId;
      int fileType;
      if (action == 2) {
         // Any earlier popup is dismissed before the reference is replaced, so at most one is
         // showing.
         if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
         }

         activity.popupView = activity.getLayoutInflater().inflate(Layout2.cer_enter_menu, (ViewGroup)null, false);
         // -1 is MATCH_PARENT for both width and height, and the popup is focusable.
         activity.popupWindow = new PopupWindow(activity.popupView, -1, -1, true);
         // A non-null background lets the popup close on an outside touch or a back press on older
         // Android versions.
         activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
         activity.popupImageView = (ImageView)activity.popupView.findViewById(IDs.iv_cer_menu);
         ((LinearLayout)activity.popupView.findViewById(IDs.llaout_cer_enter_menu)).setOnClickListener(new CertificateClickListener(activity, 1));
         // If there are no groups, the popup opens without any image being set.
         if (activity.groups != null && activity.groups.size() > 0) {
            String filePath = ((CerEnterGroupBean)activity.groups.get(position)).getChildCerEnterLst().get(dialogIndex).getLogoPath();
            // With no saved photo, each type shows its default picture. A which outside 0 to 6
            // sets no picture.
            if (filePath == null) {
               if (which == 0) {
                  activity.popupImageView.setImageResource(DrawableIds.certificate_travel);
               } else if (which == 1) {
                  activity.popupImageView.setImageResource(DrawableIds.certificate_transport);
               } else if (which == 2) {
                  activity.popupImageView.setImageResource(DrawableIds.certificate_id);
               } else if (which == 3) {
                  activity.popupImageView.setImageResource(DrawableIds.certificate_driverlicence);
               } else if (which == 4) {
                  activity.popupImageView.setImageResource(DrawableIds.certificate_qualification);
               } else if (which == 5) {
                  activity.popupImageView.setImageResource(DrawableIds.certificate_car);
               } else if (which == 6) {
                  activity.popupImageView.setImageResource(Drawable2.certificate_net_car);
               }
            } else {
               Bitmap bitmap = TimeUtils.decodeBitmap(filePath);
               // A bitmap that fails to load leaves the layout's own image in place.
               if (bitmap != null) {
                  activity.popupImageView.setImageBitmap(bitmap);
               }
            }
         }

         // 80 is Gravity.BOTTOM.
         activity.popupWindow.showAtLocation(activity.popupView, 80, 0, 0);
      } else {
         JSONObject jsonObject = new JSONObject();
         // groups is indexed by which here, so it must hold one group per certificate type.
         String fileName = ((CerEnterGroupBean)activity.groups.get(which)).getFilePatch();
         String contentType = "general";
         // actionCode is the camera request code. It stays 0 on the upload path.
         int actionCode = 0;
         // fileType is the upload type code. which values 0 to 6 map to 1, 2, 3, 4, 5, 6 and 8.
         fileType = 1;
         // false for an unknown certificate type
         boolean recognized = true;
         switch (which) {
            case 0:
               if (action == 0) {
                  actionCode = 120;
               } else {
                  CerEnterChildBean item = activity.travelPermitChild;
                  jsonObject.put("frameNum", TimeUtils.nullToEmpty(item.getChildText1()));
                  jsonObject.put("engineNum", TimeUtils.nullToEmpty(item.getChildText2()));
                  jsonObject.put("vehicleUse", TimeUtils.nullToEmpty(item.getChildText3()));
                  jsonObject.put("vehiBand", TimeUtils.nullToEmpty(item.getChildText4()));
                  jsonObject.put("drivingNumRegDate", item.getChildText5());
                  jsonObject.put("drivingNumIueDate", item.getChildText6());
                  fileType = 1;
               }
               break;
            case 1:
               if (action == 0) {
                  actionCode = 107;
               } else {
                  jsonObject.put("operatingNum", TimeUtils.nullToEmpty(activity.roadTransportChild.getChildText1()));
                  fileType = 2;
               }
               break;
            case 2: {
               CerEnterChildBean item;
               if (action == 0) {
                  contentType = "IDCardFront";
                  actionCode = 201;
               } else {
                  item = activity.idCardChild;
                  jsonObject.put("dName", TimeUtils.nullToEmpty(item.getChildText1()));
                  // sex is 1 when the text equals the localized male string, and 0 otherwise.
                  jsonObject.put("sex", TimeUtils.toInteger(Integer.valueOf(activity.getString(StringResourceIds.male).equals(item.getChildText2()) ? 1 : 0)));
                  jsonObject.put("idNumber", TimeUtils.nullToEmpty(item.getChildText3()));
                  fileType = 3;
               }
               break;
            }
            case 3:
               if (action == 0) {
                  actionCode = 121;
               } else {
                  CerEnterChildBean item = activity.drivingLicenseChild;
                  jsonObject.put("lino", TimeUtils.nullToEmpty(item.getChildText1()));
                  jsonObject.put("liTp", TimeUtils.nullToEmpty(item.getChildText2()));
                  jsonObject.put("lisDate", item.getChildText3());
                  jsonObject.put("lieDate", item.getChildText4());
                  fileType = 4;
               }
               break;
            case 4:
               if (action == 0) {
                  actionCode = 204;
               } else {
                  jsonObject.put("rdt", TimeUtils.nullToEmpty(activity.qualificationChild.getChildText1()));
                  fileType = 5;
               }
               break;
            case 5:
               if (action == 0) {
                  actionCode = 105;
               } else {
                  fileType = 6;
               }
               break;
            case 6:
               if (action == 0) {
                  actionCode = 205;
               } else {
                  fileType = 8;
               }
               break;
            default:
               contentType = "";
               fileType = 0;
               recognized = false;
         }

         if (action == 0) {
            // The camera writes to a cache file named after the group's file name. Its path is
            // kept in logoPaths[which], and actionCode serves as the request code.
            fileName = TimeUtils.getCacheFile(activity.getApplication(), fileName).getAbsolutePath();
            activity.logoPaths[which] = fileName;
            Intent intent = new Intent(activity.context, CameraActivity.class);
            intent.putExtra("outputFilePath", activity.logoPaths[which]);
            intent.putExtra("contentType", contentType);
            activity.startActivityForResult(intent, actionCode);
         } else {
            Context context;
            // Types 3, 4 and 5 need a valid driver. Without one they stop here with a toast,
            // before any photo check.
            if (!activity.pInDriverValid && (fileType == 3 || fileType == 4 || fileType == 5)) {
               context = activity.context;
               ToastUtil.show(context, context.getString(StringResourceIds.recognition_no_driver));
               return;
            }

            // Only the group's first child is checked for a photo path. A null or empty path asks
            // the user to pick a picture.
            String logoPath = ((CerEnterGroupBean)activity.groups.get(which)).getChildCerEnterLst().get(0).getLogoPath();
            if (logoPath != null && !logoPath.isEmpty()) {
               // An unknown which reaches this point with recognized false and only shows a
               // failure toast.
               if (recognized) {
                  if (fileType != 3 && fileType != 4 && fileType != 5) {
                     driverId = -1;
                  } else {
                     GViewerApp app = activity.app;
                     Integer vId = activity.vehicleInfo.getId();
                     // The driver is looked up by vehicle id. If none is found, driverId stays -1
                     // and dId is left out of the payload.
                     DriverInfo driverInfo = (DriverInfo) app.driversByVid.get(vId);
                     if (driverInfo != null) {
                        driverId = driverInfo.getId();
                     } else {
                        driverId = -1;
                     }
                  }

                  String url = android.support.v4.media.StringConcat.finish(new StringBuilder(), activity.app.baseUrl, "StandardApiAction_uploadCertificate.action");
                  // The whole image file is read and sent Base64-encoded inside the JSON.
                  jsonObject.put("image", Base64Util.encode(TimeUtils.readFileBytes(logoPath)));
                  jsonObject.put("fileName", fileName + ".jpg");
                  jsonObject.put("jessionId", activity.app.jsessionId);
                  jsonObject.put("type", fileType);
                  jsonObject.put("vehiIdno", activity.vehicleIdno);
                  if (driverId >= 0) {
                     jsonObject.put("dId", driverId);
                  }

                  // With useJsonPost the payload is wrapped under "json" and sent as a raw body,
                  // reusing contentType as the body string. Otherwise it goes as the form field
                  // "json" and the body string is empty.
                  if (activity.app.useJsonPost) {
                     JSONObject object = new JSONObject();
                     object.put("json", jsonObject);
                     contentType = object.toString();
                  } else {
                     contentType = "";
                  }

                  FormBody.Builder builder = null;
                  if (!activity.app.useJsonPost) {
                     builder = new FormBody.Builder();
                     builder.add("json", jsonObject.toString());
                  }

                  HttpUtil.postWithBody(url, new UploadInfoListener(activity), contentType, builder);
               } else {
                  context = activity.context;
                  ToastUtil.show(context, context.getString(StringResourceIds.recognition_failed_information));
               }
            } else {
               context = activity.context;
               ToastUtil.show(context, context.getString(StringResourceIds.please_select_pic));
            }
         }
      }

   }
}
