package app.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.renvonia.ocr.ui.camera.CameraActivity;

import java.io.File;

import androidx.core.content.ContextCompat;
import app.util.TimeUtils;
import app.res.StringResourceIds;
import app.util.ToastUtil;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.DevInstallLiteInfo;
import net.renvonia.cmsv7.view.Monitor.DevInstallActivity;

/**
 * Action 0 cancels the dialog and action 1 confirms it. Any other action records the clicked row
 * in selectedIndex for a later confirm.
 */
public final class DevInstallDialogListener implements DialogInterface.OnClickListener
{
  public final int action;
  public final DevInstallActivity activity;

  public DevInstallDialogListener(DevInstallActivity activity, int action)
  {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    switch (this.action)
    {
    case 0:
    	dialog.cancel();
    	return;
    case 1:
    	activity.dialog.cancel();
        // Row 0 takes a picture with the camera. Row 1 picks a video. Any other index only closes
        // the dialog.
        if (activity.selectedIndex == 0){
          int pictureCount = 0;
          for (int i = 0; i < activity.installItems.size(); i++)
          {
            DevInstallLiteInfo item = (DevInstallLiteInfo)activity.installItems.get(i);
            if (item.getFileType() == 0)
              pictureCount++;
          }
          // Pictures are refused once their count reaches maxSpan. Only items with file type 0 are
          // counted.
          if (pictureCount >= activity.maxSpan)
          {
            Context context = activity.activity;
            ToastUtil.show(context, context.getString(StringResourceIds.dev_install_pic_tip));
          }
          else
          {
            // The temp name is fixed per vehiIdno, so every capture for the same vehicle targets
            // the same file path.
            String fileName = activity.vehiIdno + "_deviceInstallImgSrcTmp_devinstall";
            String dirPath = GViewerApp.getDevInstallPath(activity.activity);
            File imageFile = new File(dirPath, fileName.concat(".png"));
            Intent intent = new Intent(activity.activity, CameraActivity.class);
            String filePath = imageFile.getAbsolutePath();
            intent.putExtra("outputFilePath", filePath);
            intent.putExtra("contentType", "general");
            // Request codes 105 (picture) and 106 (video) tell the two results apart in
            // onActivityResult.
            activity.startActivityForResult(intent, 105);
            return;
          }
        } else if (1 == activity.selectedIndex) {
          // Storage permissions are checked only below API 29. Both must be granted, or the
          // reminder is shown and no picker opens.
          if (Build.VERSION.SDK_INT < 29 &&
              (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED ||
              ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED))
          {
            String[] permissions = new String[2];
            permissions[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
            permissions[1] = "android.permission.READ_EXTERNAL_STORAGE";
            String title = activity.getString(StringResourceIds.permission_remind_title);
            String message = activity.getString(StringResourceIds.write_storage_permission_instructions);
            TimeUtils.showPermissionRequest(activity, title, message, activity.app.mainActivity, permissions);
          }
          else
          {
            int videoCount = 0;
            for (int j = 0; j < activity.installItems.size(); j++)
            {
              DevInstallLiteInfo item = (DevInstallLiteInfo)activity.installItems.get(j);
              if (item.getFileType() == 1)
                videoCount++;
            }
            // Videos are refused only when their count equals maxCount exactly. Only items with
            // file type 1 are counted.
            if (videoCount == activity.maxCount)
            {
              Context context = activity.activity;
              ToastUtil.show(context, context.getString(StringResourceIds.dev_install_video_tip));
            }
            else
            {
              Intent intent = new Intent(Intent.ACTION_PICK);
              // setDataAndType()和setType()是互斥的，不能同时使用
              intent.setType("video/*");
              activity.startActivityForResult(intent, 106);
            }
          }
        }
        return;

    default:
      	// The which argument is the row clicked in the choice list. It is only stored here and acted on when
      	// the confirm button is pressed.
      	activity.selectedIndex = which;
      return;
    }
  }
}
