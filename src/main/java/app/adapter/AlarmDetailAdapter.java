package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.PushAlarmMsg;
import net.renvonia.cmsv7.model.bd808.DriverInfo;

import app.res.AppResources;
import app.util.StringUtils2;
import app.util.TimeUtils;

/**
 * 报警数据列表适配器
 */
public final class AlarmDetailAdapter extends RecyclerView.Adapter {

    /**
     * Items must be PushAlarmMsg, and the list must not be null. A footer row follows the items
     * whenever the list is non-empty.
     */
    private static final int ITEM_VIEW_TYPE_ITEM = 0;
    private static final int ITEM_VIEW_TYPE_FOOTER = 1;
    public final Context context;
    public final List items;
    public final GViewerApp viewerApp;
    /**
     * When this is true the footer is GONE. When it is false the footer is VISIBLE.
     */
    public boolean footVisible;
    public AlarmItemListener itemClickListener;

    public AlarmDetailAdapter(Context context, List items, GViewerApp viewer) {
        this.context = context;
        this.items = items;
        this.viewerApp = viewer;
        LayoutInflater.from(context);
    }

    public void setOnItemClickListener(AlarmItemListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list has no rows at all. n items give n + 1 rows, with the footer last.
        return items.size() == 0 ? 0 : this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position + 1 == getItemCount()) {
            return ITEM_VIEW_TYPE_FOOTER;
        }
        return ITEM_VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == ITEM_VIEW_TYPE_ITEM) {
            final int alarm_one_details_item = AppResources.Layout2.alarm_one_details_item;
            view = LayoutInflater.from(this.context).inflate(alarm_one_details_item, parent, false);
            return new AlarmDetailHolder(view);
        }

        if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            final int footerLayoutId = AppResources.Layout2.adapter_item_recycler_foot;
            view = LayoutInflater.from(this.context).inflate(footerLayoutId, parent, false);
            return new ListFooterHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AlarmDetailHolder) {
            if (items.size() > 0) {
                int alarmInfoType = ((PushAlarmMsg) items.get(position)).getSpecialType();
                int alarmType = ((PushAlarmMsg) items.get(position)).getAlarmType();
                String alarmTime = ((PushAlarmMsg) items.get(position)).getTime();
                // getTime must return at least 11 characters, or substring throws. With the
                // "yyyy-MM-dd HH:mm:ss" layout this keeps the date plus its trailing space.
                String time1 = alarmTime.substring(0, 11);
                final String SOURCE_FORMAT = "yyyy-MM-dd HH:mm:ss";
                DateFormat sdf = new SimpleDateFormat(SOURCE_FORMAT, Locale.ENGLISH);
                DateFormat targetFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                Date date = null;
                String time2 = "";
                // A time that fails to parse is printed and leaves the time column empty, while
                // the date column still shows.
                try {
                    date = sdf.parse(alarmTime);
                    time2 = targetFormat.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Special type 0 is a normal alarm, and positive types use the status layout
                // below. A negative type sets neither, so the row keeps whatever the recycled
                // holder last showed.
                if (alarmInfoType == 0) {
                    //普通报警信息
                    viewerApp.requestAddress(0, 0, true, ((PushAlarmMsg) items.get(position)).getdJingDu(), ((PushAlarmMsg) items.get(position)).getdWeiDu());

                    String alarmExplain = TimeUtils.nullToEmpty(((PushAlarmMsg) items.get(position)).getAlarmDesc());

                    // For alarm types 428 and 11, the description is replaced by the alarm speed.
                    if (428 == alarmType || 11 == alarmType) {
                        StringBuilder result = new StringBuilder();

                        String v = "";
                        if (((PushAlarmMsg) items.get(position)).getAlarmSpeed() != null) {
                            int i = ((PushAlarmMsg) items.get(position)).getAlarmSpeed().intValue();
                            // The stored speed is in tenths and is converted to miles when
                            // speedUnit is nonzero. The decimal is truncated, not rounded. For
                            // example, 655 gives "65.5" in km/h, and 65.5 / 1.609344 = 40.699
                            // gives "40.6" in miles.
                            double bb = (double) i / 10;
                            if (viewerApp.speedUnit != 0) {
                                bb /= 1.609344;
                            }
                            // The US locale without grouping keeps the digits ASCII and free of
                            // separators.
                            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                            nf.setGroupingUsed(false);
                            int vi = (int) (bb);
                            bb = bb * 10 % 10;
                            int d = (int) (bb);
                            v = nf.format(vi) + "." + nf.format(d);
                            v = v.replace(',', '.');
                        } else {
                            // A missing speed shows as 0.0, still followed by the unit.
                            v = "0.0";
                        }
                        result.append(v);

                        String unit = viewerApp.speedUnit == 0 ?
                                viewerApp.getString(AppResources.StringResourceIds.gps_licheng_unit_km_h) :
                                viewerApp.getString(AppResources.StringResourceIds.gps_licheng_unit_mile_h);
                        result.append(unit);
                        alarmExplain = result.toString();
                    }

                    ((PushAlarmMsg) items.get(position)).setArmAddress("");

                    String driver1 = this.context.getString(AppResources.StringResourceIds.adapter_driver);

                    DriverInfo info = viewerApp.getDriverInfo(((PushAlarmMsg) items.get(position)).getDriverId());

                    // Falls back to the generic driver label when there is no driver info or no
                    // name.
                    if ((info != null) && (info.getDn() != null)) {
                        driver1 = info.getDn();
                    }

                    String posText = ((PushAlarmMsg) items.get(position)).getdWeiDu() + "," + ((PushAlarmMsg) items.get(position)).getdJingDu();

                    //解析地址
                    String addressColumn = viewerApp.lookupAddress(((PushAlarmMsg) items.get(position)).getdWeiDu(), ((PushAlarmMsg) items.get(position)).getdJingDu(), "");
                    String textTemp = "";
                    // A blank lookup falls back to the getdWeiDu,getdJingDu pair as plain text.
                    if (!StringUtils2.isBlank(addressColumn)) {
                        textTemp = addressColumn;
                    } else {
                        textTemp = posText;
                    }

                    String driverName = driver1;
                    final AlarmDetailHolder holderA = (AlarmDetailHolder) holder;

                    // 0 equals View.VISIBLE.
                    holderA.driverText.setVisibility(0);
                    holderA.descText.setVisibility(View.VISIBLE);
                    holderA.driverLayout.setVisibility(View.VISIBLE);
                    holderA.shareImage.setVisibility(View.VISIBLE);
                    holderA.driverText.setText(driverName);
                    holderA.descText.setText(alarmExplain);
                    holderA.addressText.setText(textTemp);
                    String alarmTypeStr = ((PushAlarmMsg) items.get(position)).getAlarmTypeStr();
                    holderA.alarmTypeText.setText(alarmTypeStr);

                } else if (alarmInfoType > 0) {
                    //特殊报警信息
                    final AlarmDetailHolder holderB = (AlarmDetailHolder) holder;
                    // Special alarms hide the description, driver and share views and put the
                    // status text in the address field. Types 1 and 2 fill the same fields in the
                    // same way, and other positive types leave them unset.
                    holderB.descText.setVisibility(View.GONE);
                    holderB.driverLayout.setVisibility(View.INVISIBLE);
                    holderB.shareImage.setVisibility(View.INVISIBLE);
                    TextView addressText = holderB.addressText;
                    TextView typeText = holderB.alarmTypeText;

                    if (alarmInfoType == 1) {
                        String alarmTxt = ((PushAlarmMsg) items.get(position)).getAlarmStatus();
                        String alarmTypeStr = ((PushAlarmMsg) items.get(position)).getAlarmTypeStr();
                        typeText.setText(alarmTypeStr);
                        addressText.setText(alarmTxt);
                    } else if (alarmInfoType == 2) {
                        String alarmTxt = ((PushAlarmMsg) items.get(position)).getAlarmStatus();
                        String alarmTypeStr = ((PushAlarmMsg) items.get(position)).getAlarmTypeStr();
                        typeText.setText(alarmTypeStr);
                        addressText.setText(alarmTxt);
                    }

                }

                // Both states are set because the holder is recycled. The marker shows only for
                // unread alarms.
                if (((PushAlarmMsg) items.get(position)).isRead()) {
                    ((AlarmDetailHolder) holder).readImage.setVisibility(View.INVISIBLE);
                } else {
                    ((AlarmDetailHolder) holder).readImage.setVisibility(View.VISIBLE);
                }

                AlarmDetailHolder holderC = ((AlarmDetailHolder) holder);

                holderC.dateText.setText(time1);
                holderC.timeText.setText(time2);
                // The share icon and the whole row get separate listeners, told apart by the last
                // argument (0 and 1). The position is fixed at bind time.
                DeliveryItemClickListener shareItemClickListener = new DeliveryItemClickListener(this, position, 0);

                holderC.shareImage.setOnClickListener(shareItemClickListener);

                DeliveryItemClickListener itemClickListener = new DeliveryItemClickListener(this, position, 1);

                holderC.itemLayout.setOnClickListener(itemClickListener);
            }
        } else {
            if (this.footVisible) {
                ((ListFooterHolder) holder).footLayout.setVisibility(View.GONE);
            } else {
                ((ListFooterHolder) holder).footLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
