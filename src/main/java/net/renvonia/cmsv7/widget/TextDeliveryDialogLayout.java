package net.renvonia.cmsv7.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvonia.cmsv7baidu.R;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import net.renvonia.cmsv7.adapter.TextDeliveryAdapter;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.common.http.AbstractAsyncResponseListener;
import net.renvonia.common.http.AsyncHttpClient;
import net.renvonia.common.util.FixSizeLinkedList;
import net.renvonia.common.util.ToastUtil;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog for sending text to device mDevid. The Sure button either sends the text or saves it as a
 * template, depending on the two mode flags.
 */
public class TextDeliveryDialogLayout extends AlertDialog implements View.OnClickListener
{
    private static final Logger			logger						= LoggerFactory.getLogger();
    private Button						mBtnCancel;
    private Button						mBtnSure;
    private TextView					mTvTitle;
    private Context						mContext					= null;
    private EditText					mEtContent;
    private SharedPreferences			mPreferences				= null;
    private String						mDevid						= null;
    private RecyclerView				mDialogRecyclerView			= null;
    private TextView					mTvWordNum;
    private ImageView					mIvEdit;
    private ImageView					mIvAdd;
	private LinearLayout                mLayRecyclerView            = null;
    private LinearLayout                mLayContent                 = null;
    private GViewerApp					gViewerApp					= null;
    private FixSizeLinkedList<String>	mLstTextDelivery			= new FixSizeLinkedList<String>(10);
    /**
     * Each icon's click handler resets the other flag, so at most one of edit and add mode is true
     * at a time.
     */
    private boolean						mIsEditMode					= false;
    private boolean                     mIsAddMode				    = false;
	private TextDeliveryAdapter			mAddAdapter;
	private MyItemClickListener         mMyItemClickListener        = new MyItemClickListener();
	
	public TextDeliveryDialogLayout(Context context, SharedPreferences preferences, String devid,GViewerApp gv)
	{
		super(context);
		mContext = context;
		mPreferences = preferences;
		mDevid = devid;
		gViewerApp = gv;
	}
	
	@Override
    protected void onStop()
    {
	    super.onStop();
	    if(mLstTextDelivery != null)
	    {
	    	// Cleared when the dialog stops. The list is filled only in onCreate.
	    	mLstTextDelivery.clear();
	    }
    }
	
	@Override
	public void dismiss()
	{
	    super.dismiss();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
	    super.onCreate(savedInstanceState);
	    
	    // Set the content view
	    setContentView(R.layout.dialog_layout);
	    
	    mEtContent = (EditText)findViewById(R.id.et_text_delivery_content);
	    mLayRecyclerView = (LinearLayout)findViewById(R.id.lay_recyclerView);
	    mLayContent = (LinearLayout)findViewById(R.id.lay_content);
	    mIvEdit = (ImageView)findViewById(R.id.dialog_iv_edit);
	    mIvAdd = (ImageView)findViewById(R.id.dialog_iv_add);
	    mDialogRecyclerView = (RecyclerView)findViewById(R.id.dialog_recyclerView);
	    mBtnCancel = (Button)findViewById(R.id.btn_text_delivery_cancel);
	    mBtnSure = (Button)findViewById(R.id.btn_text_delivery_sure);
	    mTvTitle = (TextView)findViewById(R.id.tv_textdelivery_title);
	    mTvWordNum = (TextView) findViewById(R.id.tv_text_word_num);

	    // An AlertDialog sets FLAG_ALT_FOCUSABLE_IM by default. Clearing it lets the soft keyboard
	    // open for the EditText.
	    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	    mEtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
	    mEtContent.setGravity(Gravity.TOP);
	    mEtContent.setSingleLine(false);
	    mEtContent.setHorizontallyScrolling(false);
	    
	    // Set the cancelable for dialog
	    setCancelable(true);
	    setCanceledOnTouchOutside(true);
	    
	    // set the cancel and ok button listeners
	    mBtnCancel.setOnClickListener(this);
	    mBtnSure.setOnClickListener(this);
	    mIvEdit.setOnClickListener(this);
	    mIvAdd.setOnClickListener(this);

	    //初始化语音播放列表数据
	    for(int i = 0; i < GViewerApp.PREFERENCES_DEFAULT_TEXT_DELIVERY_MORE.length;i++){
	    	// Keys run "text_delivery_more0" up to the length of the defaults array minus one. A
	    	// slot whose stored value is empty is skipped, so cleared templates stay hidden.
	    	String strTextSpeech = mPreferences.getString(String.format("text_delivery_more%d", i), GViewerApp.PREFERENCES_DEFAULT_TEXT_DELIVERY_MORE[i]);
	    	if(!strTextSpeech.isEmpty()){
	    		mLstTextDelivery.add(strTextSpeech);
	    	}
	    }
	    
	    // The cast requires the dialog to be built with an Activity context; any other Context
	    // throws ClassCastException here.
	    mAddAdapter = new TextDeliveryAdapter((Activity)mContext, mLstTextDelivery,gViewerApp);
	    mDialogRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
	    mDialogRecyclerView.setAdapter(mAddAdapter);
	    mAddAdapter.setOnItemClickListener(mMyItemClickListener);
	    mEtContent.addTextChangedListener(new TextWatcher() {
            private int selectionEnd;
            private int selectionStart;
            private CharSequence wordNum;

            //一下三个参数:字符开始的位置,替换字符的长度,以及被替换的字符长度
            @Override
            public void onTextChanged(CharSequence s, int start,int before, int count) {
                wordNum = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int nowNum = s.length();//当前填写字数
                // Shows the current length against 240, e.g. "12/240". Nothing here stops input
                // past 240.
                mTvWordNum.setText(nowNum + "/240");//动态改变字数

			}
        });
    }
	
	@Override
    public void onClick(View v)
    {
		if(v.equals(mBtnCancel))
	    {
	    	dismiss();
	    }
		else if(v.equals(mBtnSure))
		{
			String strContent = mEtContent.getText().toString();
			if(strContent.isEmpty())
			{
				ToastUtil.showToastEx(mContext, mContext.getString(R.string.map_list_text_add_content));
			}else {
				// The text is sent in list mode or whenever edit mode is off. Only edit mode with
				// the entry view showing saves a template.
				if(mIsAddMode||!mIsEditMode)//目前是添加模式 / 不是编辑状态 = 转为发送状态
                {
                    if (strContent.equals("")) {
                        ToastUtil.showToastEx(mContext, mContext.getString(R.string.map_list_text_send_text_content) + strContent);
                    } else {
                        String url = gViewerApp.getServerAddress()+"StandardTTSAction_sendTtsInformation.action?";
                        JSONObject jsonObject = new JSONObject();
                        FormBody.Builder formbody = null;
                        try {
                            jsonObject.put("devIdnos", mDevid);
                            // The device id goes under "devIdnos" and the typed text under
                            // "typeIdno". Both travel as one "json" form field.
                            jsonObject.put("typeIdno", strContent);

                            formbody = new FormBody.Builder();
                            formbody.add("json", jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AsyncHttpClient.sendRequestExOkHttpBody(this, url, null, new UploadTextResponseListener(), formbody);

                        // This toast only confirms the request was queued. The success toast comes
                        // from the listener, and only when the server returns result 0.
                        ToastUtil.showToastEx(mContext, mContext.getString(R.string.map_list_text_send_text_waitting));
                    }
                }
				else//处于编辑模式，点击后添加
                {
                    // Stays true only if no existing template equals the text exactly; the
                    // comparison is case-sensitive.
                    boolean bHoldDuplicate = true;
                    for (int i = 0; i < mLstTextDelivery.size(); i++) {
                        if (mLstTextDelivery.get(i).equals(strContent)) {
                            bHoldDuplicate = false;
                            break;
                        }
                    }
                    if (bHoldDuplicate) {
                        mLstTextDelivery.add(strContent);
                        SharedPreferences.Editor editor = mPreferences.edit();
                        // Rewrites keys 0..size-1 in list order, so the stored slots follow the
                        // in-memory list after the add.
                        for (int i = 0; i < mLstTextDelivery.size(); i++) {
                            editor.putString(String.format("text_delivery_more%d", i), mLstTextDelivery.get(i));
                        }
                        // commit() writes synchronously on the UI thread before the list is
                        // refreshed.
                        editor.commit();
                        mAddAdapter.notifyDataSetChanged();
                        ToastUtil.showToastEx(mContext, mContext.getString(R.string.map_list_text_add_success));
                    } else {
                        ToastUtil.showToastEx(mContext, mContext.getString(R.string.map_list_text_add_content_exist));
                    }
                }

			}
		}
		else if(v.equals(mIvAdd))
		{//第一次点击后：显示列表。第二次点击：显示编辑
			// Toggles between the template list and the entry view. Either way edit mode is turned
			// off.
			if(!mIsAddMode){
				mIvAdd.setImageResource(R.drawable.text_delivery_add_press);
				mLayRecyclerView.setVisibility(View.VISIBLE);
                mLayContent.setVisibility(View.GONE);
				mTvTitle.setText(mContext.getString(R.string.text_delivery_dialog_select_text_template));
				mIsAddMode =true;
			}else
			{
				mIvAdd.setImageResource(R.drawable.text_delivery_add_normal);
				mLayRecyclerView.setVisibility(View.GONE);
                mLayContent.setVisibility(View.VISIBLE);
                mBtnSure.setText(mContext.getString(net.renvonia.common.R.string.ok));
				mTvTitle.setText(mContext.getString(R.string.text_delivery_dialog_send_text));
                mIsAddMode =false;
			}
            mIsEditMode = false;
            mIvEdit.setImageResource(R.drawable.text_delivery_edit_normal);
		}
		else if(v.equals(mIvEdit))
		{//第一次点击：进入编辑模式。第二次点击：退出编辑模式

			// Toggles edit mode. Both branches return to the entry view and leave add mode.
			if(!mIsEditMode){
                mIvEdit.setImageResource(R.drawable.text_delivery_edit_press);
                mBtnSure.setText(mContext.getString(R.string.text_delivery_dialog_add));
                mTvTitle.setText(mContext.getString(R.string.text_delivery_dialog_edit_text_template));
                mIsEditMode = true;
			}else
			{
				mIvEdit.setImageResource(R.drawable.text_delivery_edit_normal);
                mBtnSure.setText(mContext.getString(net.renvonia.common.R.string.ok));
				mTvTitle.setText(mContext.getString(R.string.text_delivery_dialog_send_text));
				mIsEditMode =false;
			}
            mIsAddMode = false;
            mIvAdd.setImageResource(R.drawable.text_delivery_add_normal);
            mLayRecyclerView.setVisibility(View.GONE);
            mLayContent.setVisibility(View.VISIBLE);
		}
    }
	/**
	 * Only result 0 produces feedback. Other result codes and network failures stay silent, and a
	 * missing "result" key is only printed.
	 */
	final class UploadTextResponseListener extends AbstractAsyncResponseListener
	{
		@Override
		protected void onSuccess(JSONObject json)
		{
			try {
				int nResult = json.getInt("result");
				if (nResult == 0) {
					ToastUtil.showToastEx(mContext, mContext.getString(R.string.map_list_text_send_text_success));
				}
			}catch (JSONException e){
				e.printStackTrace();
			}
		}

		@Override
		protected void onFailure(Throwable error)
		{
		}
	}

	final class MyItemClickListener implements TextDeliveryAdapter.OnItemClickListener{
		@Override
		public void onClick(int flag, int position, View view) {
			int resId = view.getId();
			if (resId == R.id.im_text_delivery_item)// 删除
			{
				// Removes by list position and blanks the default entry at that index, then rewrites
				// the preference keys in list order with the remaining keys blank. Blank entries are
				// skipped on the next load in onCreate.
				mLstTextDelivery.remove(position);
				GViewerApp.PREFERENCES_DEFAULT_TEXT_DELIVERY_MORE[position] = "";
				SharedPreferences.Editor editor = mPreferences.edit();
				for (int i = 0; i < GViewerApp.PREFERENCES_DEFAULT_TEXT_DELIVERY_MORE.length; i++) {
					editor.putString(String.format("text_delivery_more%d", i), i < mLstTextDelivery.size() ? mLstTextDelivery.get(i) : "");
				}
				editor.commit();
				mAddAdapter.notifyDataSetChanged();
			}
			else if (resId == R.id.llay_text_delivery_item)// 内容
			{
				// Copies the chosen template into the input with the caret at the end. The mode
				// flags are left unchanged.
				mEtContent.setText(mLstTextDelivery.get(position));
				Editable etext = mEtContent.getText();
				mEtContent.setSelection(etext.length());

				mLayRecyclerView.setVisibility(View.GONE);
                mLayContent.setVisibility(View.VISIBLE);
                mBtnSure.setText(mContext.getString(net.renvonia.common.R.string.ok));
				mTvTitle.setText(mContext.getString(R.string.text_delivery_dialog_send_text));
			}
		}
	}


}
