package net.renvonia.cmsv7.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvonia.cmsv7baidu.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.AlarmDistributeBean;

/**
 * Pie chart of the alarm distribution list kept by GViewerApp, built on resume and again each time
 * the fragment is shown.
 */
public class AlarmDistributedFragment extends Fragment {
	private String mTitle;
	private PieChart mPieChart;
	private Activity mActivity;
	private GViewerApp gViewerApp;
	private List<AlarmDistributeBean> mlistAlarmDistribute;
	private boolean isFirstOver = false;

	public static AlarmDistributedFragment getInstance(String title) {
		AlarmDistributedFragment alarmDistributedFragment = new AlarmDistributedFragment();
		alarmDistributedFragment.mTitle = title;
		return alarmDistributedFragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		gViewerApp = (GViewerApp) mActivity.getApplication();
		mlistAlarmDistribute = gViewerApp.getAlarmDistributeList();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// With a null parent, the layout's root layout parameters are not applied.
		View view = inflater.inflate(R.layout.alarm_distributed_fragment, null);
		mPieChart = view.findViewById(R.id.alarm_ditributed_pieChart);
		TextView textTitle = view.findViewById(R.id.alarm_distributed_title_tv);
		textTitle.setText(mTitle);
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs only after the first onResume, when the chart view exists; before that, onResume
		// draws the chart itself.
		if (!hidden && isFirstOver) {
			initPieChart();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isFirstOver = true;
		initPieChart();
	}

	private void initPieChart() {
		int count = mlistAlarmDistribute.size();
		// Empty list: show the no-data text and leave any chart setup untouched.
		if (count == 0) {
			mPieChart.setNoDataText(getString(R.string.text_no_data));
			mPieChart.setNoDataTextColor(Color.BLACK);
			mPieChart.invalidate();
			return;
		}
		// Once a data set exists, later calls rebuild only the entries from the list and keep
		// the chart setup below.
		if (mPieChart.getData() != null && mPieChart.getData().getDataSetCount() > 0) {
			setPieData(count);
			return;
		}
		// Slices show shares of the total: counts 3 and 1 display as 75% and 25%, with
		// PercentFormatter adding the sign.
		mPieChart.setUsePercentValues(true);
		Description description = mPieChart.getDescription();
		description.setEnabled(false);
		mPieChart.setExtraOffsets(5.f, 10.f, 5.f, 5.f);
		mPieChart.setDragDecelerationFrictionCoef(0.95f);
		// This second call replaces the offsets set above, leaving left 10, top 0, right 30,
		// bottom 0.
		mPieChart.setExtraOffsets(10.f, 0.f, 30.f, 0.f);
		mPieChart.setDrawHoleEnabled(false);
		mPieChart.setTransparentCircleColor(Color.WHITE);
		mPieChart.setTransparentCircleAlpha(40);
		mPieChart.setCenterTextRadiusPercent(10f);
		mPieChart.setDrawCenterText(true);
		mPieChart.setRotationAngle(0);
		mPieChart.setRotationEnabled(true);
		mPieChart.setHighlightPerTapEnabled(true);
		mPieChart.animateY(1400, Easing.EaseInOutQuad);
		mPieChart.setDrawSliceText(false);
		Legend legend = mPieChart.getLegend();
		legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
		legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
		legend.setOrientation(Legend.LegendOrientation.VERTICAL);
		legend.setXOffset(0.f);
		legend.setDrawInside(false);
		legend.setEnabled(true);
		setPieData(count);
	}

	/**
	 * 设置数据
	 */
	private void setPieData(int count) {
		ArrayList<PieEntry> yVals = new ArrayList<>();
		// One slice per list entry, in list order, labeled by the entry name for the legend.
		for (int i = 0; i < count; i++) {
			yVals.add(new PieEntry(mlistAlarmDistribute.get(i).getCount(),
					mlistAlarmDistribute.get(i).getName()));
		}
		PieDataSet dataSet = new PieDataSet(yVals, "");
		dataSet.setSliceSpace(3f);
		dataSet.setSelectionShift(5f);
		ArrayList<Integer> colors = new ArrayList<>();

		// The palettes are joined into one list; the data set picks colors by slice index modulo
		// its size, so colors repeat once slices outnumber it.
		for (int c : ColorTemplate.VORDIPLOM_COLORS) {
			colors.add(c);
		}
		for (int c : ColorTemplate.JOYFUL_COLORS) {
			colors.add(c);
		}
		for (int c : ColorTemplate.COLORFUL_COLORS) {
			colors.add(c);
		}
		for (int c : ColorTemplate.LIBERTY_COLORS) {
			colors.add(c);
		}
		for (int c : ColorTemplate.PASTEL_COLORS) {
			colors.add(c);
		}
		colors.add(ColorTemplate.getHoloBlue());
		dataSet.setColors(colors);
		dataSet.setValueLinePart1OffsetPercentage(80.f);
		dataSet.setValueLinePart1Length(0.2f);
		dataSet.setValueLinePart2Length(0.4f);
		dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
		PieData data = new PieData(dataSet);
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(11f);
		data.setValueTextColor(Color.BLACK);
		mPieChart.setData(data);
		// undo all highlights
		mPieChart.highlightValues(null);
		mPieChart.invalidate();
	}
}
