package com.lee.wheel.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Calendar;

import net.renvonia.common.R;

/**
 * 选择日历，年、月、日
 *
 */
public class SelectDateDialog {
	/**
	 * The wheel index equals year minus 2000, so index 0 is 2000 and index 30 is 2030. Years
	 * outside this range cannot be selected.
	 */
	private String[] yearArray  = {"2000", "2001", "2002", "2003","2004", "2005", "2006","2007","2008", "2009", 
  		                           "2010", "2011", "2012", "2013","2014", "2015", "2016","2017","2018", "2019", 
  		                           "2020", "2021", "2022", "2023","2024", "2025", "2026","2027","2028", "2029", "2030"};
	/**
	 * The month wheel index is 0-based, matching Calendar.MONTH. Index 0 shows "01".
	 */
	private String[] monthArray = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
	private WheelView mWheel1;
	private WheelView mWheel2;
	private WheelView mWheel3;
	private NumberAdapter mAdapter1;
	private NumberAdapter mAdapter2;
	private NumberAdapter mAdapter3;
	private TextView mTvTip1;
	private TextView mTvTip2;
	private TextView mTvTip3;
	private String mTitle;
	private int mYear;
	private int mMonth;
	private int mDay;
	private SelectDateListener mSelectListener;
	private Activity mActivity;

	private class NumberAdapter extends BaseAdapter {
		int mHeight = 50;
		String[] mData = null;

		public NumberAdapter(String[] data) {
			mHeight = Utils.dipToPx(mActivity, mHeight);
			mData = data;
		}

		@Override
		public int getCount() {
			return mData != null ? mData.length : 0;
		}

		@Override
		public View getItem(int position) {
			return getView(position, null, null);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			WheelTextView tv = null;

			if (convertView == null) {
				tv = new WheelTextView(mActivity);
				 
				tv.setLayoutParams(new TosGallery.LayoutParams(LayoutParams.MATCH_PARENT, mHeight));
				tv.setTextSize(13);
				tv.setGravity(Gravity.CENTER);			//居中
				
				convertView = tv;
			}

			String value = mData[position];

			tv = tv == null ? (WheelTextView) convertView : tv;
			tv.setText(value);

			return convertView;
		}
	};

	public SelectDateDialog(Activity activity, SelectDateListener selectListener, String title) {
		mActivity       = activity;
		mSelectListener = selectListener;
		mTitle          = title;
	}

	/**
	 * Year is the full year, month is 0-based and day is 1-based. For example, setTime(2024, 1,
	 * 29) aims at "2024", "02", "29".
	 */
	public void setTime(int year, int month, int day) {
		mYear = year;
		mMonth = month;
		mDay = day;
	}

	public void showSelectTime() {
		View rootView = mActivity.getLayoutInflater().inflate(net.renvonia.common.R.layout.select_date, null);
		
		mWheel1 = ((WheelView) rootView.findViewById(net.renvonia.common.R.id.wheel_year));
		mWheel2 = ((WheelView) rootView.findViewById(net.renvonia.common.R.id.wheel_month));
		mWheel3 = ((WheelView) rootView.findViewById(net.renvonia.common.R.id.wheel_day));
		mWheel1.setScrollCycle(true);
		mWheel2.setScrollCycle(true);
		mWheel3.setScrollCycle(true);
		mWheel1.setOnItemSelectedListener(mListener);
		mWheel2.setOnItemSelectedListener(mListener);
		mWheel3.setOnItemSelectedListener(mListener);

		mTvTip1 = (TextView) rootView.findViewById(net.renvonia.common.R.id.wheel_tip1);
		mTvTip2 = (TextView) rootView.findViewById(net.renvonia.common.R.id.wheel_tip2);
		mTvTip3 = (TextView) rootView.findViewById(net.renvonia.common.R.id.wheel_tip3);
		mTvTip1.setTextSize(10);
		mTvTip2.setTextSize(10);
		mTvTip3.setTextSize(10);
		
		mAdapter1 = new NumberAdapter(yearArray);
		mAdapter2 = new NumberAdapter(monthArray);
				
		mWheel1.setAdapter(mAdapter1);
		mWheel2.setAdapter(mAdapter2);
		// Both year and month must be selected before updateDayAdapter runs, because it reads
		// these wheel positions.
		mWheel1.setSelection(mYear - 2000, true);
		mWheel2.setSelection(mMonth, true);
		
		// updateDayAdapter takes a 0-based day index, so day 1 becomes index 0.
		updateDayAdapter(mDay-1);

		android.widget.LinearLayout.LayoutParams params;
		
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.dipToPx(mActivity, 150), 1.0F);
		// Margins are given in pixels, not dp.
		params.setMargins(0, 3, 0, 0);
		mTvTip1.setLayoutParams(params);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity).setTitle(mTitle).setView(rootView);
		
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dlg, int which) {
						// The listener receives the full year, the 0-based month and the 1-based
						// day. This mirrors the arguments of setTime.
						mSelectListener.onSelectDate(mWheel1.getSelectedItemPosition() + 2000,
						    						     mWheel2.getSelectedItemPosition(),
						    						     mWheel3.getSelectedItemPosition()+1);
						
						// This sets the private field mShowing on the dialog's superclass by
						// reflection. If the lookup or the set fails, the exception is only
						// printed, and the listener has already been called.
						try {
							Field field = dlg.getClass().getSuperclass().getDeclaredField("mShowing");
							field.setAccessible(true);
							field.set(dlg, true);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		
		builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dlg, int which) {
				dlg.dismiss();
			}
		});

		builder.create().show();
	}
	

	/**
	 * 刷新天
	 */
	protected void updateDayAdapter(int day) {
		String[] monthdays;
		int daysCount;
		int year;
		int month;

		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
	    // The year and month come from the wheels' current positions, not from mYear and mMonth.
	    year = ( mWheel1.getSelectedItemPosition() + 2000);
	    month = mWheel2.getSelectedItemPosition();
	    c.set(Calendar.YEAR,year);
	    c.set(Calendar.MONTH,month);
	    
		//最大日期
		daysCount = c.getActualMaximum( Calendar.DAY_OF_MONTH );
		
		//每天按两位数显示，DD
		monthdays = new String[daysCount];
		for(int i=0;i<daysCount;i++){
			// Days are shown as two digits, so day 1 becomes "01" and day 9 becomes "09".
			monthdays[i] = String.format("%02d", i+1);
		}
		
		mWheel3.setAdapter(new NumberAdapter(monthdays));
		// An index past the month's last day falls back to the first day, not the last. For
		// example, index 30 in a 30-day month selects "01".
		if (day >= daysCount) {
			mWheel3.setSelection(0);
		} else {
			mWheel3.setSelection(day);
		}
	}

	private TosAdapterView.OnItemSelectedListener mListener = new TosAdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(TosAdapterView<?> parent, View view,int position, long id) {
			// The selected view can be null, so it is checked before the cast.
			if (view != null) {
				WheelTextView textView = ((WheelTextView) view);
				textView.setTextSize(13);
			}
			if (parent == mWheel1 || parent == mWheel2) {
				updateDayAdapter(Math.max(mWheel3.getSelectedItemPosition(), 0));
			}
		}

		@Override
		public void onNothingSelected(TosAdapterView<?> parent) {
		}
	};

	/**
	 * 回调
	 */
	public interface SelectDateListener {
		/**
		 * 
		 * @param year
		 * @param month
		 * @param day
		 */
		void onSelectDate(int year, int month, int day);
	};
}
