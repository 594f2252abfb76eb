package net.renvonia.cmsv7.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renvonia.cmsv7baidu.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevTrackPlaySpeedBean;
import net.renvonia.cmsv7.util.GpsUtil;
import net.renvonia.cmsv7.widget.MyMarkerView;
import net.renvonia.common.util.DateUtil;
import net.renvonia.common.util.IntervalUtil;

public class TrackPlayMileFragment extends Fragment {
	//==============变量===========================

	private Context mContext;
	private Activity mActivity;
	private GViewerApp gViewerApp;
	private List<DevTrackPlaySpeedBean> mListTrackControlShow;		//轨迹播放返回的数据

	//==============Line图控件、变量===========
	private LineChart mLineChart;
	private LineDataSet mLDateSet;									//轨迹播放里程LineChart绑定数据
	private ArrayList<Entry> mValues = new ArrayList<Entry>();		//用于更新新数据源

	private YAxis mLeftYAxis;				// Y轴
	private YAxis mRightYaxis;
	private XAxis mXAxis;					// X轴
	private Legend mLegend;
	private MyMarkerView mMview;

	//存放数据的数组
	private String[] mValueArryHour = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12",
			"13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
	private String[] mValueArryMin = {":00", ":10", ":20", ":30", ":40", ":50"};

	//标记轨迹播放的开始时间
	private int mnBegHour;					//开始显示开始时间的小时
	private float mnTotalHour;				//轨迹播放里程X轴有多少个小时
	private int mnBegMin;					//轨迹播放里程X轴轨迹播放的开始时间的分钟数
	private float mMaxYAxis;				//保存纵坐标最大值

	private boolean isFirstOver = false;	//LineChart是否要重新初始化
	private boolean isInitView = false;		//标记是否已初始化资源
	private boolean isFirstInitData = false;	//LineChart的数据是否第一次初始化（供FragmentTrackPlay调用）

	private int mnCountBef = 0;				//已添加到图表的数据条数



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		mContext = getActivity();
		gViewerApp = (GViewerApp) mActivity.getApplication();

		// Placeholders only. initTrackMileLineChart replaces them from the first row before
		// anything is drawn.
		mnBegHour = 0;
		mnTotalHour = 3;
		mnBegMin = 1;
		mnCountBef = 0;

		mListTrackControlShow = gViewerApp.getTrackControlShowList();
	}

	public boolean getTrackPlayMileFrgInitView() {
		return isInitView;
	}

	//LineChart的数据是否已初始化（供FragmentTrackPlay调用）
	public boolean getTrackPlayOilFrgInitData() {
		return isFirstInitData;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fg_track_control_mile, null);

		mLineChart = view.findViewById(R.id.lineChart_trackplay_mile);
		// Tells the caller that mLineChart exists and the chart methods can be used.
		isInitView = true;
		// A recreated view (e.g. back from the back stack) has a new chart, which the next
		// onResume or unhide styles, marks and fills again.
		isFirstOver = false;
		isFirstInitData = false;
		mMview = null;
		mLDateSet = null;

		return view;
	}

	//监听Fragment的显示事件
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			if(!isFirstOver) {
				initTrackMileLineChart();
			}
		}
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onResume() {
		super.onResume();
		if(!isFirstOver) {
			initTrackMileLineChart();
		}
	}

	@Override
	public void onDestroy() {
		if (mValues != null) {
			mValues.clear();
		}
		super.onDestroy();
	}


	//初始化LineChart图(目的是设置纵坐标,LineChart不支持滚动纵坐标)
	public void initTrackMileLineChart() {
		if(isFirstOver) {
			return;
		}
		// With no rows, isFirstOver stays false, so the next onResume or onHiddenChanged tries the
		// setup again.
		if (mListTrackControlShow.size() == 0) {
			// no data
			mLineChart.setNoDataText(getString(R.string.text_no_data));
			mLineChart.setNoDataTextColor(ContextCompat.getColor(mContext, net.renvonia.common.R.color.black));
			mLineChart.invalidate();
			return;
		}
		// Set before the setup runs, so any later call returns at once until clearControlMile
		// or a new view resets it.
		isFirstOver = true;
		Date trackPlayDate = DateUtil.StrLongTime2Date(mListTrackControlShow.get(0).getBegTime());
		mnBegHour = trackPlayDate.getHours();						//X轴的最小坐标
		mnBegMin = trackPlayDate.getMinutes() / 10;
		// The span is taken from the last row's end and begin times.
		mnTotalHour = (float) (DateUtil.diffStrLongTimeSec(mListTrackControlShow.get(mListTrackControlShow.size() - 1).getEndTime(),
				mListTrackControlShow.get(mListTrackControlShow.size() - 1).getBegTime()) / 3600.0);
		mMaxYAxis = (float) mListTrackControlShow.get(mListTrackControlShow.size() - 1).getMaxMile();  //获取纵坐标最大值，方便判断是否改变

		mLineChart.setLogEnabled(false);					// 是否启用日志
		mLineChart.getDescription().setEnabled(false);// 禁止显示描述mTextView
		mLineChart.setDrawGridBackground(false);// 禁止描绘背景
		mLineChart.setDrawBorders(false);				// 禁止图画边框
		mLineChart.setBorderColor(ContextCompat.getColor(mContext, net.renvonia.common.R.color.black));
		mLineChart.setBorderWidth(2f);
		mLineChart.setTouchEnabled(true);
		mLineChart.setDragEnabled(true);
		mLineChart.setScaleEnabled(false);

		mLineChart.animateX(1000);							// 设置动画
		mLineChart.setDoubleTapToZoomEnabled(false);		// false双击屏幕时禁止缩放
		mLineChart.setHighlightPerDragEnabled(false);		// 禁止拖动时高亮
		mLineChart.setDragDecelerationEnabled(false);		// 禁止惯性拖动减速(手指离开屏幕时,图会减速滚动一定距离)
		mLineChart.setDrawBorders(true);
		mLineChart.setDrawGridBackground(false);


		//单击点后显示绑定的内容
		if (mMview == null) {
			mMview = new MyMarkerView(mActivity, R.layout.custom_marker_view, 1);
			mMview.setChartView(mLineChart); 					// For bounds control
			mLineChart.setMarker(mMview); 						// Set the marker to the chart
			mMview.setMarkerViewContentUnit(GpsUtil.getLiChengUnit(gViewerApp));
		}

		mXAxis = mLineChart.getXAxis();
		mXAxis.setDrawAxisLine(true);								// 设置x轴，显示轴
		mXAxis.setDrawGridLines(true);								// 是否显示网格
		mXAxis.setDrawLabels(true);									// 绘制标签  指x轴上的对应数值
		mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);				// 设置x轴的显示位置
		mXAxis.setTextSize(8f);
		mXAxis.setAxisMinimum(0f);									// 最小值0（从0开始）
		mXAxis.setGranularity(1f);									// 最小间隔为1
		// Hours times six gives ten-minute units, rounded up. For example, 2.5 h gives 15 units.
		// Above 10 units only 10 are visible at once and the rest is reached by dragging.
		int nMaxX = (int) Math.ceil(mnTotalHour * 6);
		mXAxis.setAxisMaximum((float)nMaxX);
		mXAxis.setLabelCount(nMaxX, false);
		if(nMaxX > 10) {
			//设置1小时显示的点数(如果nMaxX为14个点，但是最多显示10个点数)
			mLineChart.setVisibleXRange(0, 10);
		}
		else {
			//设置1小时显示的点数(如果nMaxX为14个点，但是最多显示10个点数)
			mLineChart.setVisibleXRange(0, nMaxX);
		}

		mXAxis.setAvoidFirstLastClipping(false);					// 不处理首尾端标签的截断
		mXAxis.setAxisLineColor(ContextCompat.getColor(mContext, net.renvonia.common.R.color.black));	// 设置X轴底边线颜色
		mXAxis.setAxisLineWidth(0.5f);
		mXAxis.setValueFormatter(new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// One X unit is ten minutes. mnBegMin shifts the index onto the ten-minute slot of
				// the first begin time, and %24 wraps past midnight. For example, a 23:47 start
				// gives hour 23 and slot 4, so value 3 gives (3+4)/6=1 hour on, which wraps to 00,
				// and slot 7%6=1, reading "00:10".
				int nBegTimeHourIndex = ((int)value + mnBegMin) / 6 + mnBegHour;
				nBegTimeHourIndex = nBegTimeHourIndex % 24;
				int nMinIndex = ((int)value + mnBegMin) % 6;
				return mValueArryHour[nBegTimeHourIndex] + mValueArryMin[nMinIndex];
			}
		});

		mLeftYAxis = mLineChart.getAxisLeft();
		mRightYaxis = mLineChart.getAxisRight();

		mLeftYAxis.enableGridDashedLine(10f, 10f, 0f);
		mLeftYAxis.setGranularity(10f);
		mRightYaxis.setEnabled(false); 				// 定右侧Y轴不显示
		mLeftYAxis.setEnabled(true);				// 定左侧Y轴显示
		mLeftYAxis.setGridColor(ContextCompat.getColor(mContext, R.color.network_line));
		mLeftYAxis.setDrawLabels(true);							// 显示标签
		mLeftYAxis.setStartAtZero(true);							// 设置起点为0
		mLeftYAxis.setDrawGridLines(true);							// 是否显示网格
		mLeftYAxis.setTextSize(12f);
		mLeftYAxis.setTextColor(ContextCompat.getColor(mContext, net.renvonia.common.R.color.black));						// 设置左侧Y轴文字颜色
		mLeftYAxis.setAxisLineColor(ContextCompat.getColor(mContext, net.renvonia.common.R.color.black));
		mLeftYAxis.setAxisLineWidth(0.5f);
		mLeftYAxis.setDrawAxisLine(true);							// 设置Y轴轴线显示
		mLeftYAxis.setMinWidth(0);
		mLeftYAxis.setMaxWidth(240);								//Y轴的最大宽度

		// The step is a tenth of the helper's interval, and the top is rounded up to a whole step
		// plus half a step of headroom. For example, a step of 50 and a maximum of 230 give
		// ceil(4.6)+0.5=5.5 steps, so 275.
		int yAxis = IntervalUtil.judgeValueIntervalSize((int)mMaxYAxis) / 10;
		mLeftYAxis.setAxisMinimum(0f);
		mLeftYAxis.setGranularity((float)yAxis);
		double dMaxYAxis = Math.ceil(mMaxYAxis / yAxis) + 0.5;
		mLeftYAxis.setAxisMaximum((float) (dMaxYAxis * yAxis));

		mLegend = mLineChart.getLegend();						// 设置显示类型，LineChart图的图标
		mLegend.setEnabled(false);


		//LineChart图绑定数据部分
		if(!isFirstInitData) {
			setLineChartDate();
			isFirstInitData = true;
		}

	}
	//设置LineChart图向右滚动后X，Y轴的最大坐标
	public void setXYAxisMax() {
		boolean bIsNotifyDate = false;
		// The X range only ever shrinks, and only when the last row's GPS time passes the check
		// against its end time. The extra 0.01 h (36 s) keeps the last point inside the axis.
		if (DateUtil.isTimeOneBigger(mListTrackControlShow.get(mListTrackControlShow.size() - 1).getGpsTime(),
				mListTrackControlShow.get(mListTrackControlShow.size() - 1).getEndTime())) {
			float fTotalHour = (float) ((float) (DateUtil.diffStrLongTimeSec(mListTrackControlShow.get(mListTrackControlShow.size() - 1).getGpsTime(),
					mListTrackControlShow.get(mListTrackControlShow.size() - 1).getBegTime()) / 3600.0) + 0.01);
			//只在X轴范围缩小时更新
			if (fTotalHour < mnTotalHour) {
				mnTotalHour = fTotalHour;
				int nMaxX = (int) Math.ceil(mnTotalHour * 6);
				mXAxis.resetAxisMaximum();
				mXAxis.setAxisMaximum((float) nMaxX);
				mXAxis.setLabelCount(nMaxX, false);
				if(nMaxX > 10) {
					mLineChart.setVisibleXRange(0, 10);
				}
				bIsNotifyDate = true;
			}
		}
		float fMaxYAxis = (float) mListTrackControlShow.get(mListTrackControlShow.size() - 1).getMaxMile();
		// The Y maximum only grows, and the chart is redrawn only when one of the axes changed.
		if (fMaxYAxis > mMaxYAxis) {
			mMaxYAxis = fMaxYAxis;
			int yAxis = IntervalUtil.judgeValueIntervalSize((int)fMaxYAxis) / 10;
			mLeftYAxis.setAxisMinimum(0f);
			mLeftYAxis.setGranularity((float)yAxis);

			double dMaxYAxis = Math.ceil(mMaxYAxis / yAxis) + 0.5;
			mLeftYAxis.setAxisMaximum((float) (dMaxYAxis * yAxis));
			bIsNotifyDate = true;
		}
		if(bIsNotifyDate) {
			mLineChart.notifyDataSetChanged();
		}
	}
	//设置LineChart图的数据
	public void setLineChartDate() {

		// Only rows added since the last call are appended, so mValues keeps earlier entries and
		// repeated calls never duplicate points.
		for(int i = mnCountBef; i < mListTrackControlShow.size(); i++) {
			DevTrackPlaySpeedBean value = mListTrackControlShow.get(i);
			Date begDate = DateUtil.StrLongTime2Date(value.getBegTime());
			float xPosition = (float)(DateUtil.diffStrLongTimeSec(value.getGpsTime(), value.getBegTime())
					+ (begDate.getMinutes()%10)*60 + begDate.getSeconds());
			// X is seconds since the ten-minute slot of the row's begin time divided by 600, matching the ten-minute X
			// unit. For example, 1500 s lands at 2.5. The GPS time is kept as the entry's data for
			// the marker.
			mValues.add(new Entry((float) (xPosition / 600.0), (float)value.getMile(), value.getGpsTime()));
		}
		mnCountBef = mListTrackControlShow.size();

		// Once the chart holds a data set, it is refreshed in place from the same mValues list
		// instead of being rebuilt.
		if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
			mLDateSet.setValues(mValues);
			mLineChart.getData().notifyDataChanged();
			mLineChart.notifyDataSetChanged();
			mLineChart.invalidate();
		} else {
			// A data set that exists while the chart has no data is left alone, and nothing is
			// bound.
			if (mLDateSet != null) {
				return;
			}
			mLDateSet = new LineDataSet(mValues, "testData");
			mLDateSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

			mLDateSet.setColor(ContextCompat.getColor(mContext, R.color.deep_green));
			mLDateSet.setCircleColor(ContextCompat.getColor(mContext, R.color.deep_green));
			mLDateSet.setHighLightColor(ContextCompat.getColor(mContext, R.color.deep_green));
			mLDateSet.setHighlightEnabled(true);
			mLDateSet.setDrawCircles(true);
			mLDateSet.setValueTextColor(ContextCompat.getColor(mContext, R.color.deep_green));
			mLDateSet.setLineWidth(1f);
			mLDateSet.setCircleRadius(1f);
			mLDateSet.setHighlightLineWidth(0.5f);
			mLDateSet.enableDashedHighlightLine(10f, 5f, 0f);
			mLDateSet.setValueTextSize(12f);
			mLDateSet.setDrawFilled(true);
			mLDateSet.setDrawValues(false);
			if (Utils.getSDKInt() >= 18) {
				// fill drawable only supported on api level 18 and above
				Drawable drawable = ContextCompat.getDrawable(mActivity, R.color.lightgreen);
				mLDateSet.setFillDrawable(drawable);
			} else {
				mLDateSet.setFillColor(ContextCompat.getColor(mActivity, R.color.blue_deep));
			}
			ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
			dataSets.add(mLDateSet);
			LineData data = new LineData(dataSets);
			// set data
			mLineChart.setData(data);
			mLineChart.invalidate();
			mLineChart.notifyDataSetChanged();
		}
	}
	//清除LineChart图的数据
	public void clearControlMile(boolean bNoDataText) {
		// Resets every flag and counter so the next initTrackMileLineChart rebuilds the axes and
		// creates a new data set from an empty list.
		isFirstOver = false;
		mnBegHour = 0;
		mnTotalHour = 0.0f;
		mnBegMin = 0;
		mnCountBef = 0;
		isFirstInitData = false;
		if(mValues != null) {
			mValues.clear();
		}
		if(mLDateSet != null) {
			mLDateSet.clear();
			mLDateSet = null;
		}
		if(mLineChart != null && !bNoDataText) {
			mLineChart.setNoDataText(getString(R.string.text_no_data));
			mLineChart.setNoDataTextColor(ContextCompat.getColor(mContext, net.renvonia.common.R.color.black));
		}
		if(mLineChart != null) {
			mLineChart.fitScreen();
		}
		if(mLineChart != null) {
			mLineChart.clear();
		}
	}
}
