package com.lee.wheel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.wheel.widget.OnWheelChangedListener;
import com.wheel.widget.OnWheelScrollListener;
import com.wheel.widget.WheelViewEx;
import com.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.wheel.widget.adapters.ArrayWheelAdapter;

import net.renvonia.common.R;

public class SelectWheelImage extends Dialog {

	private WheelViewEx country;

	private Context mContext;
	private Activity mActivity;

	private Button btnGetInfo;
	// Scrolling flag
	private boolean scrolling = false;
	/**
	 * countries, flags and cities are parallel by index. Adding a country means adding an entry to
	 * all three.
	 */
	private String countries[] = new String[] { "美国", "加拿大", "乌克兰", "法国" };
	private int flags[] = new int[] { 
			R.drawable.usa, 
			R.drawable.canada, 
			R.drawable.ukraine, 
			R.drawable.france 
			};
	/**
	 * Every row has at least two cities, so the fixed city index 1 used on click is always in
	 * range.
	 */
	final String cities[][] = new String[][] {
			{ "纽约", "华盛顿", "芝加哥", "亚特兰大", "奥兰多" }, 
			{ "渥太华", "温哥华", "多伦多", "温莎", "蒙特利尔" },
			{ "基辅", "第聂伯河", "利沃夫", "哈尔科夫" }, 
			{ "巴黎", "波尔多", "马赛" } 
			};

	public SelectWheelImage(Context context) {
		super(context);
		mContext = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wheel_image);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.main_menu_animstyle);

		initView();
	}

	public void initView(){
		btnGetInfo = (Button) findViewById(R.id.btnGetInfo);
		country = (WheelViewEx) findViewById(R.id.country);
		// The wheel shows three rows at once and starts on index 1.
		country.setVisibleItems(3);
		country.setViewAdapter(new CountryAdapter(mContext));
		country.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelViewEx wheel, int oldValue, int newValue) {
				if (!scrolling) {
				}
			}
		});

		country.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelViewEx wheel) {
				// The scrolling flag is true between the start and end of a scroll gesture. The
				// change listener checks it.
				scrolling = true;
			}

			public void onScrollingFinished(WheelViewEx wheel) {
				scrolling = false;
			}
		});

		country.setCurrentItem(1);
		btnGetInfo.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The country index comes straight from the wheel and selects from countries and
				// cities.
				int iCountry = country.getCurrentItem();
				int iCities = 1;
				Log.d("------------>", "当前国家id：" + iCountry + "当前城市id:" + iCities);
				Toast.makeText(mContext,
						"国家：" + countries[iCountry] + "城市:"
								+ cities[iCountry][iCities],
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Updates the city wheel
	 */
	private void updateCities(WheelViewEx cityv, String citiesArr[][], int index) {
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(
				mContext, citiesArr[index]);
		adapter.setTextSize(18);
		cityv.setViewAdapter(adapter);
		cityv.setCurrentItem(citiesArr[index].length / 2);
	}

	/**
	 * Adapter for countries
	 */
	private class CountryAdapter extends AbstractWheelTextAdapter {
		protected CountryAdapter(Context context) {
			// Rows inflate country_layout, and the item text is placed in country_name.
			super(context, R.layout.country_layout, 0);

			setItemTextResource(R.id.country_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			ImageView img = (ImageView) view.findViewById(R.id.flag);

			// Each row's flag comes from flags at the same index, so flags must be at least as
			// long as countries.
			img.setBackgroundResource(flags[index]);

			return view;
		}

		@Override
		public int getItemsCount() {
			return countries.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return countries[index];
		}
	}

}
