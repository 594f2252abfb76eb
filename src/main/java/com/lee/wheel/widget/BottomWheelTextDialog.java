package com.lee.wheel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.common.R;

public class BottomWheelTextDialog extends Dialog  {

	private WheelView wheel;
	private TextView tvCancel;
	private TextView tvConfirm;
	private TextView tvName;
	private Activity mActivity;
	private NumberAdapter mAdapter;
	private TextView textView = null;
	private List<BaseDataBean> mDatasEx = new ArrayList<BaseDataBean>();		//记录对于的映射值
	private List<String> mDatas = new ArrayList<String>();
	private String mStrName;
	private Boolean needRequest = false;
	
	String TAG="BottomWheelDialog";
	
	private int position = 0;

	
	private Activity context;
	
	/**
	 * 构造函数
	 * @param context		activity
	 * @param datasEx		记录的数据，name、value
	 * @param position		默认在哪个索引
	 * @param textView		选中后显示文字的控件
	 */
	public BottomWheelTextDialog(Context context,List<BaseDataBean> datasEx,int position,TextView textView)
	{
		// The wheel labels are copied from datasEx once, here. Confirm reads names from the live
		// datasEx list, so both lists must keep the same order and size.
		super(context, R.style.MyDialog);
		this.context = (Activity)context;
		this.textView = textView;
		this.mDatasEx = datasEx;
		for(int i=0;i<this.mDatasEx.size();i++){
			mDatas.add(this.mDatasEx.get(i).getName());
		}
		// The index is stored and applied to the wheel selection when the view is built.
		this.position = position;
	}
	
	/**
	 * 构造函数
	 * @param context		activity
	 * @param datasEx		记录的数据，name、value
	 * @param textView		选中后显示文字的控件
	 */
	public BottomWheelTextDialog(Context context,List<BaseDataBean> datasEx,TextView textView)
	{
		super(context, R.style.MyDialog);
		this.context = (Activity)context;
		this.textView = textView;
		this.mDatasEx = datasEx;
		for(int i=0;i<this.mDatasEx.size();i++){
			mDatas.add(this.mDatasEx.get(i).getName());
		}
	}
	
	/**
	 * 构造函数
	 * @param context		activity
	 * @param datasEx		记录的数据，name、value
	 * @param textView		选中后显示文字的控件
	 * @param needRequest	needRequest
	 * @param titleName		标题
	 * @param activity		activity
	 */
	public BottomWheelTextDialog(Context context,List<BaseDataBean> datasEx,TextView textView,Boolean needRequest,String titleName,Activity activity)
	{
		super(context, R.style.MyDialog);
		this.context = (Activity)context;
		this.textView = textView;
		this.mDatasEx = datasEx;
		for(int i=0;i<this.mDatasEx.size();i++){
			mDatas.add(this.mDatasEx.get(i).getName());
		}
		
		this.needRequest = needRequest;
		this.mStrName        = titleName;
		this.mActivity       = activity;
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_bottomtextwheel);
		// Touching outside does not close the dialog. Only the two buttons, or the back key,
		// dismiss it.
		this.setCanceledOnTouchOutside(false);
		Window window = getWindow();
		// The window spans the full width and hugs the bottom edge. These settings apply only
		// after setContentView has been called.
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.main_menu_animstyle);
		
		initView();
	}
	
	private void initView() {
		tvCancel = (TextView) findViewById(R.id.tv_dbCancel);
		tvConfirm = (TextView) findViewById(R.id.tv_dbConfirm);
		tvName    = (TextView) findViewById(R.id.tv_dbName);
		wheel = (WheelView) findViewById(R.id.wheel_text);
		mAdapter = new NumberAdapter(mDatas);
		wheel.setAdapter(mAdapter);
		wheel.setSelection(position);
		
		tvName.setText(mStrName);
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The wheel position doubles as an index into mDatasEx, because mDatas was built
				// in the same order. An empty list makes get throw here.
				int position = wheel.getSelectedItemPosition();
				String strText = mDatasEx.get(position).getName();
				// The target TextView is optional. Without it, confirm only closes the dialog.
				if(textView != null) textView.setText(strText);
				
				dismiss();
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	
	/**
	 * Rows are 50 dp high, converted to pixels once per adapter.
	 */
	private class NumberAdapter extends BaseAdapter {
		int mHeight = 50;

		List<String> mData = null;

		public NumberAdapter(List<String> data) {
			// context is set by every constructor. dipToPx and new
			// rows both use it.
			mHeight = Utils.dipToPx(context, mHeight);
			mData = data;
		}

		public int getCount() {
			return mData != null ? mData.size() : 0;
		}

		@Override
		public View getItem(int position) {
			// Builds a fresh row on every call instead of reusing one.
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
				tv = new WheelTextView(context);
				
				tv.setLayoutParams(new TosGallery.LayoutParams(
						LayoutParams.MATCH_PARENT, mHeight));
				tv.setTextSize(13);
				
				tv.setGravity(Gravity.CENTER);			//居中
				
				convertView = tv;
			}

			String value = mData.get(position);

			// A recycled convertView is cast directly, so it must be a WheelTextView made by this
			// adapter.
			tv = tv == null ? (WheelTextView) convertView : tv;
			tv.setText(value);

			return convertView;
		}
	};
}
