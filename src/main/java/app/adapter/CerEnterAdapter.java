package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import picker.TimePickCallback;
import res.LayoutResourceIds;
import app.res.ViewIds;
import res.TextResourceIds;
import app.util.TimeUtils;

import com.google.code.microlog4android.LoggerFactory;
import com.lee.wheel.widget.j_2;

import java.util.ArrayList;
import java.util.Calendar;

import net.renvonia.cmsv7.bean.CerEnterChildBean;
import net.renvonia.cmsv7.bean.CerEnterGroupBean;

/**
 * Expandable list adapter over CerEnterGroupBean groups. Each child's nChildType picks one of
 * seven row layouts, numbered 0 to 6, and each layout has its own holder class.
 */
public final class CerEnterAdapter extends BaseExpandableListAdapter {
   public final int itemTypeOne = 1;
   public final int itemTypeTwo = 2;
   /**
    * The list is kept by reference and every element is cast to CerEnterGroupBean without
    * checking, so a different element type fails when the row is read.
    */
   public final ArrayList groups;
   /**
    * Both calendars stay null until their picker first opens. They then start at the current date
    * and stay on the adapter for later openings.
    */
   public Calendar endCalendar;
   public Calendar startCalendar;
   public final Context context;
   public final Activity activity;
   public CertificateListener itemClickListener;

   static {
      LoggerFactory.getLogger();
   }

   public CerEnterAdapter(Activity activity, Context context, ArrayList groups) {
      this.context = context;
      this.activity = activity;
      this.groups = groups;
      LayoutInflater.from(context);
   }

   /**
    * Opens a picker seeded with startCalendar's date. The callback gets this adapter, the tapped
    * TextView and the index, and all three are fixed when the dialog is built.
    */
   public static void showStartPicker(CerEnterAdapter adapter, TextView view, int index) {
      if (adapter.startCalendar == null) {
         adapter.startCalendar = Calendar.getInstance();
      }
      TimePickCallback callback = new TimePickCallback(adapter, view, index);
      String title = adapter.context.getString(TextResourceIds.select_time);
      j_2 dialog = new j_2(adapter.activity, callback, title);
      // The year, month and day are copied in before showSelectTime() is called. Calendar.MONTH is zero-based,
      // so a March date passes 2.
      dialog.year = adapter.startCalendar.get(Calendar.YEAR);
      dialog.month = adapter.startCalendar.get(Calendar.MONTH);
      dialog.day = adapter.startCalendar.get(Calendar.DAY_OF_MONTH);
      dialog.showSelectTime();
   }

   /**
    * Works like showStartPicker but reads endCalendar, so start and end keep separate dates.
    */
   public static void showEndPicker(CerEnterAdapter adapter, TextView view, int index) {
      if (adapter.endCalendar == null) {
         adapter.endCalendar = Calendar.getInstance();
      }
      TimePickCallback callback = new TimePickCallback(adapter, view, index);
      String title = adapter.context.getString(TextResourceIds.select_time);
      j_2 dialog = new j_2(adapter.activity, callback, title);
      dialog.year = adapter.endCalendar.get(Calendar.YEAR);
      dialog.month = adapter.endCalendar.get(Calendar.MONTH);
      dialog.day = adapter.endCalendar.get(Calendar.DAY_OF_MONTH);
      dialog.showSelectTime();
   }

   public final Object getChild(int groupPosition, int childPosition) {
      // There is no bounds check, so a stale position from the list throws
      // IndexOutOfBoundsException.
      return ((CerEnterGroupBean)this.groups.get(groupPosition)).getChildCerEnterLst().get(childPosition);
   }

   public final long getChildId(int groupPosition, int childPosition) {
      return childPosition;
   }

   /**
    * Values 0 to 5 map to themselves and any other value maps to 6. For example, 9 becomes 6 and
    * -1 becomes 6. The recycler only hands back a convertView built for the same type, which the
    * holder casts below rely on.
    */
   public final int getChildType(int groupPosition, int childPosition) {
      int childType = ((CerEnterGroupBean)this.groups.get(groupPosition)).getChildCerEnterLst().get(childPosition).getnChildType();
      if (childType == 0) {
         return 0;
      } else if (childType == 1) {
         return 1;
      } else if (childType == 2) {
         return 2;
      } else if (childType == 3) {
         return 3;
      } else if (childType == 4) {
         return 4;
      } else if (childType == 5) {
         return 5;
      } else {
         return 6;
      }
   }

   public final int getChildTypeCount() {
      return 7;
   }

   /**
    * Builds or rebinds one child row. A null convertView inflates the layout and caches its views
    * in a holder set as the tag. Otherwise the holder is read back from the tag, which must be the
    * class for this child type.
    */
   public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
      int childType = ((CerEnterGroupBean)this.groups.get(groupPosition)).getChildCerEnterLst().get(childPosition).getnChildType();
      String logoPath = ((CerEnterGroupBean)this.groups.get(groupPosition)).getChildCerEnterLst().get(childPosition).getLogoPath();
      CerEnterChildBean bean = ((CerEnterGroupBean)this.groups.get(groupPosition)).getChildCerEnterLst().get(childPosition);
      View v;
      Bitmap bitmap;
      // This switch reads the raw nChildType, not getChildType, so a value outside 0 to 6 takes
      // the default branch.
      switch(childType) {
         case 0:
            EditItemViews editViews;
            if (convertView == null) {
               // A null root drops the layout params of the XML root, unlike the parent, false
               // form used from type 2 on.
               v = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.cer_enter_child_item01, null);
               editViews = new EditItemViews();
               editViews.photoView = (ImageView)v.findViewById(ViewIds.iv_cer_travel_pic);
               editViews.inputOne = (EditText)v.findViewById(ViewIds.et_cer_travel_1_value);
               editViews.inputTwo = (EditText)v.findViewById(ViewIds.et_cer_travel_2_value);
               editViews.inputThree = (EditText)v.findViewById(ViewIds.tv_cer_travel_3_value);
               editViews.inputFour = (EditText)v.findViewById(ViewIds.tv_cer_travel_4_value);
               editViews.labelOne = (TextView)v.findViewById(ViewIds.tv_cer_travel_5_value);
               editViews.labelTwo = (TextView)v.findViewById(ViewIds.tv_cer_travel_6_value);
               editViews.rowOne = (RelativeLayout)v.findViewById(ViewIds.Rlayout_cer_travel_sel_pic);
               editViews.rowTwo = (RelativeLayout)v.findViewById(ViewIds.Rlayout_cer_travel_upload);
               v.setTag(editViews);
            } else {
               editViews = (EditItemViews)convertView.getTag();
               v = convertView;
            }

            // With no logo path, or a failed decode, the image is left as is, so a recycled row
            // keeps the picture it showed before.
            if (logoPath != null) {
               bitmap = TimeUtils.decodeBitmap(logoPath);
               if (bitmap != null) {
                  editViews.photoView.setImageBitmap(bitmap);
               }
            }

            // Every field is reset on each bind because a recycled row still holds text from
            // another position.
            editViews.inputOne.setText(bean.getChildText1());
            editViews.inputTwo.setText(bean.getChildText2());
            editViews.inputThree.setText(bean.getChildText3());
            editViews.inputFour.setText(bean.getChildText4());
            editViews.labelOne.setText(bean.getChildText5());
            editViews.labelTwo.setText(bean.getChildText6());
            // Listeners are rebuilt on every bind so they carry this row's holder and positions,
            // not those of the row the view last showed.
            editViews.labelOne.setOnClickListener(new EditItemClickListener(this, editViews, 0));
            editViews.labelTwo.setOnClickListener(new EditItemClickListener(this, editViews, 1));
            // Across all seven layouts the CerChildClickListener codes 0 to 15 are each used once,
            // so one code names one control in one row type. The ClickHandler codes 0 to 4 are
            // also each used once.
            editViews.rowOne.setOnClickListener(new CerChildClickListener(this, childType, groupPosition, childPosition, 11));
            editViews.rowTwo.setOnClickListener(new ClickHandler(this, bean, editViews, childType, groupPosition, childPosition, 3));
            editViews.photoView.setOnClickListener(new CerChildClickListener(this, childType, groupPosition, childPosition, 12));
            break;
         case 1:
            DevInstallFormViews formViews;
            if (convertView == null) {
               v = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.cer_enter_child_item02, null);
               formViews = new DevInstallFormViews();
               formViews.imageView = (ImageView)v.findViewById(ViewIds.iv_cer_transport_pic);
               formViews.inputEdit = (EditText)v.findViewById(ViewIds.et_cer_transport_1_value);
               formViews.leftLayout = (RelativeLayout)v.findViewById(ViewIds.Rlayout_cer_transport_sel_pic);
               formViews.rightLayout = (RelativeLayout)v.findViewById(ViewIds.Rlayout_cer_transport_upload);
               v.setTag(formViews);
            } else {
               formViews = (DevInstallFormViews)convertView.getTag();
               v = convertView;
            }

            if (logoPath != null) {
               bitmap = TimeUtils.decodeBitmap(logoPath);
               if (bitmap != null) {
                  formViews.imageView.setImageBitmap(bitmap);
               }
            }

            formViews.inputEdit.setText(bean.getChildText1());
            formViews.leftLayout.setOnClickListener(new CerChildClickListener(this, childType, groupPosition, childPosition, 13));
            formViews.rightLayout.setOnClickListener(new ClickHandler(this, bean, formViews, childType, groupPosition, childPosition, 4));
            formViews.imageView.setOnClickListener(new CerChildClickListener(this, childType, groupPosition, childPosition, 14));
            break;
         case 2:
            DevInstallExtendedViews extendedViews;
            if (convertView == null) {
               // Inflating against the parent without attaching keeps the row's XML layout params.
               // The list attaches the view itself.
               v = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.cer_enter_child_item03, parent, false);
               extendedViews = new DevInstallExtendedViews();
               extendedViews.imageView = (ImageView)v.findViewById(ViewIds.iv_cer_id_pic);
               extendedViews.nameEdit = (EditText)v.findViewById(ViewIds.et_cer_id_1_value);
               extendedViews.phoneEdit = (EditText)v.findViewById(ViewIds.et_cer_id_2_value);
               extendedViews.codeEdit = (EditText)v.findViewById(ViewIds.et_cer_id_3_value);
               extendedViews.leftLayout = (RelativeLayout)v.findViewById(ViewIds.Rlayout_cer_id_sel_pic);
               extendedViews.rightLayout = (RelativeLayout)v.findViewById(ViewIds.Rlayout_cer_id_upload);
               v.setTag(extendedViews);
            } else {
               extendedViews = (DevInstallExtendedViews)convertView.getTag();
               v = convertView;
            }

            if (logoPath != null) {
               bitmap = TimeUtils.decodeBitmap(logoPath);
               if (bitmap != null) {
                  extendedViews.imageView.setImageBitmap(bitmap);
               }
            }

            extendedViews.nameEdit.setText(bean.getChildText1());
            extendedViews.phoneEdit.setText(bean.getChildText2());
            extendedViews.codeEdit.setText(bean.getChildText3());
            extendedViews.leftLayout.setOnClickListener(new CerChildClickListener(this, childType, groupPosition, childPosition, 15));
            extendedViews.rightLayout.setOnClickListener(new ClickHandler(this, bean, extendedViews, childType, groupPosition, childPosition, 0));
            extendedViews.imageView.setOnClickListener(new CerChildClickListener(this, childType, groupPosition, childPosition, 0));
            break;
         case 3:
            DevInstallFullViews fullViews;
            if (convertView == null) {
               v = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.cer_enter_child_item04, parent, false);
               fullViews = new DevInstallFullViews();
               fullViews.imageView = (ImageView)v.findViewById(ViewIds.iv_cer_driverlicence_pic);
               fullViews.nameEdit = (EditText)v.findViewById(ViewIds.et_cer_driverlicence_1_value);
               fullViews.phoneEdit = (EditText)v.findViewById(ViewIds.et_cer_driverlicence_2_value);
               fullViews.titleText = (TextView)v.findViewById(ViewIds.tv_cer_driverlicence_3_value);
               fullViews.subtitleText = (TextView)v.findViewById(ViewIds.tv_cer_driverlicence_4_value);
               fullViews.leftLayout = (RelativeLayout)v.findViewById(ViewIds.Rlayout_cer_driverlicence_sel_pic);
               fullViews.rightLayout = (RelativeLayout)v.findViewById(ViewIds.Rlayout_cer_driverlicence_upload);
               v.setTag(fullViews);
            } else {
               fullViews = (DevInstallFullViews)convertView.getTag();
               v = convertView;
            }

            if (logoPath != null) {
               bitmap = TimeUtils.decodeBitmap(logoPath);
               if (bitmap != null) {
                  fullViews.imageView.setImageBitmap(bitmap);
               }
            }

            fullViews.nameEdit.setText(bean.getChildText1());
            fullViews.phoneEdit.setText(bean.getChildText2());
            fullViews.titleText.setText(bean.getChildText3());
            fullViews.subtitleText.setText(bean.getChildText4());
            fullViews.titleText.setOnClickListener(new PlaybackItemClickListener(this, fullViews, 0));
            fullViews.subtitleText.setOnClickListener(new PlaybackItemClickListener(this, fullViews, 1));
            fullViews.leftLayout.setOnClickListener(new CerChildClickListener(this, childType, groupPosition, childPosition, 1));
            fullViews.rightLayout.setOnClickListener(new ClickHandler(this, bean, fullViews, childType, groupPosition, childPosition, 1));
            fullViews.imageView.setOnClickListener(new CerChildClickListener(this, childType, groupPosition, childPosition, 2));
            break;
         case 4:
            DevInstallBasicViews basicViews;
            if (convertView == null) {
               v = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.cer_enter_child_item05, parent, false);
               basicViews = new DevInstallBasicViews();
               basicViews.imageView = (ImageView)v.findViewById(ViewIds.iv_cer_qualification_pic);
               basicViews.inputEdit = (EditText)v.findViewById(ViewIds.et_cer_qualification_1_value);
               basicViews.leftLayout = (RelativeLayout)v.findViewById(ViewIds.Rlayout_cer_qualification_sel_pic);
               basicViews.rightLayout = (RelativeLayout)v.findViewById(ViewIds.Rlayout_cer_qualification_upload);
               v.setTag(basicViews);
            } else {
               basicViews = (DevInstallBasicViews)convertView.getTag();
               v = convertView;
            }

            if (logoPath != null) {
               bitmap = TimeUtils.decodeBitmap(logoPath);
               if (bitmap != null) {
                  basicViews.imageView.setImageBitmap(bitmap);
               }
            }

            basicViews.inputEdit.setText(bean.getChildText1());
            basicViews.leftLayout.setOnClickListener(new CerChildClickListener(this, childType, groupPosition, childPosition, 3));
            basicViews.rightLayout.setOnClickListener(new ClickHandler(this, bean, basicViews, childType, groupPosition, childPosition, 2));
            basicViews.imageView.setOnClickListener(new CerChildClickListener(this, childType, groupPosition, childPosition, 4));
            break;
         case 5:
            TrackItemHolder trackItemHolder;
            if (convertView == null) {
               v = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.cer_enter_child_item06, parent, false);
               trackItemHolder = new TrackItemHolder();
               trackItemHolder.icon = (ImageView)v.findViewById(ViewIds.iv_cer_car_pic);
               trackItemHolder.leftLayout = (RelativeLayout)v.findViewById(ViewIds.Rlayout_cer_car_sel_pic);
               trackItemHolder.rightLayout = (RelativeLayout)v.findViewById(ViewIds.Rlayout_cer_car_upload);
               v.setTag(trackItemHolder);
            } else {
               trackItemHolder = (TrackItemHolder)convertView.getTag();
               v = convertView;
            }

            if (logoPath != null) {
               bitmap = TimeUtils.decodeBitmap(logoPath);
               if (bitmap != null) {
                  trackItemHolder.icon.setImageBitmap(bitmap);
               }
            }

            // This layout has no text fields, so only the picture controls are bound, and
            // uploading goes through CerChildClickListener, not ClickHandler.
            trackItemHolder.leftLayout.setOnClickListener(new CerChildClickListener(this, childType, groupPosition, childPosition, 5));
            trackItemHolder.rightLayout.setOnClickListener(new CerChildClickListener(this, childType, groupPosition, childPosition, 6));
            trackItemHolder.icon.setOnClickListener(new CerChildClickListener(this, childType, groupPosition, childPosition, 7));
            break;
         case 6:
            TrackListHolder trackListHolder;
            if (convertView == null) {
               v = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.cer_enter_child_item07, parent, false);
               trackListHolder = new TrackListHolder();
               trackListHolder.icon = (ImageView)v.findViewById(ViewIds.iv_cer_net_car_pic);
               trackListHolder.leftLayout = (RelativeLayout)v.findViewById(ViewIds.Rlayout_cer_net_car_sel_pic);
               trackListHolder.rightLayout = (RelativeLayout)v.findViewById(ViewIds.Rlayout_cer_net_car_upload);
               v.setTag(trackListHolder);
            } else {
               trackListHolder = (TrackListHolder)convertView.getTag();
               v = convertView;
            }

            if (logoPath != null) {
               bitmap = TimeUtils.decodeBitmap(logoPath);
               if (bitmap != null) {
                  trackListHolder.icon.setImageBitmap(bitmap);
               }
            }

            trackListHolder.leftLayout.setOnClickListener(new CerChildClickListener(this, childType, groupPosition, childPosition, 8));
            trackListHolder.rightLayout.setOnClickListener(new CerChildClickListener(this, childType, groupPosition, childPosition, 9));
            trackListHolder.icon.setOnClickListener(new CerChildClickListener(this, childType, groupPosition, childPosition, 10));
            break;
         default:
            // The view passed in comes back unchanged, and it may be null.
            v = convertView;
            break;
      }

      return v;
   }

   /**
    * This assumes every group's child list is non-null.
    */
   public final int getChildrenCount(int groupPosition) {
      return ((CerEnterGroupBean)this.groups.get(groupPosition)).getChildCerEnterLst().size();
   }

   public final Object getGroup(int groupPosition) {
      return this.groups.get(groupPosition);
   }

   public final int getGroupCount() {
      return this.groups.size();
   }

   public final long getGroupId(int groupPosition) {
      return groupPosition;
   }

   public final int getGroupType(int groupPosition) {
      return 0;
   }

   public final int getGroupTypeCount() {
      return 1;
   }

   /**
    * Group header: it reuses the holder from the tag, then resets the icon and title on every bind
    * for the given position.
    */
   public final View getGroupView(int groupPosition, boolean isExpanded, View v, ViewGroup parent) {
      TitleIconHolder holder;
      if (v == null) {
         v = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.cer_enter_partent_item, parent, false);
         holder = new TitleIconHolder();
         holder.title = (TextView)v.findViewById(ViewIds.tv_cer_group);
         holder.icon = (ImageView)v.findViewById(ViewIds.iv_cer_group);
         v.setTag(holder);
      } else {
         holder = (TitleIconHolder)v.getTag();
      }

      // The icon is chosen from isExpanded on each call, so it follows expand and collapse with no
      // stored state. The drawable ids come from the group bean.
      if (isExpanded) {
         holder.icon.setBackgroundResource(((CerEnterGroupBean)this.groups.get(groupPosition)).getnDrawExpand());
      } else {
         holder.icon.setBackgroundResource(((CerEnterGroupBean)this.groups.get(groupPosition)).getnDrawShrink());
      }

      holder.title.setText(((CerEnterGroupBean)this.groups.get(groupPosition)).getName());
      return v;
   }

   public final boolean hasStableIds() {
      return true;
   }

   public final boolean isChildSelectable(int groupPosition, int childPosition) {
      return true;
   }

   public final void onGroupCollapsed(int groupPosition) {
      super.onGroupCollapsed(groupPosition);
   }

   public void setCerOnItemClickListener(CertificateListener listener) {
      this.itemClickListener = listener;
   }
}
