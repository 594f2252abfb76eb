package app.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DeliveryAdapter;
import app.callback.TaggedDispatcher;
import app.core.MessageHandler;
import app.dialog.MultiChoiceBuilder;
import app.http.HttpUtil;
import app.monitor.ActionClickListener;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;
import app.util.StringUtils2;
import app.text.StringBuilderUtil;
import net.renvonia.common.util.FixSizeLinkedList;
import app.util.ToastUtil;

import com.google.code.microlog4android.LoggerFactory;

import java.util.ArrayList;
import java.util.Locale;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.MyWeb.SelectDeviceListActivity;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文本下传对话框
 */
public final class TextDeliveryDialog extends AlertDialog implements View.OnClickListener {
	public final Activity activity;
	public final GViewerApp app;
	public final Context context;
	public final SharedPreferences preferences;
	public final FixSizeLinkedList presets; // 预设
	public final TaggedDispatcher delayedTask;
	public boolean multipleDevices; // 多设备操作
	public final MessageHandler handler;
	/** 设备号*/
	public String deviceIds;
	public int selectedPresetIndex;
	public boolean[] sendTypeFlags;
	public EditText contentInput;
	public ImageView closeButton;
	public LinearLayout contentLayout;
	public RecyclerView presetList;
	public PopupWindow presetPopup;
	public View placeholderView;
	public TextView cancelPopupButton;
	public TextView deviceIdText;
	public TextView selectPresetButton;
	public TextView wordCountText;
	public TextView addTextView;
	public TextView chooseTextView;
	public LinearLayout chooseVehicleLayout;
	public LinearLayout sendLayout;
	public TextView ttsCheckbox;
	public DeliveryAdapter presetAdapter;

	static {
		LoggerFactory.getLogger();
	}

	public TextDeliveryDialog(FragmentActivity context, SharedPreferences sp, GViewerApp app, FragmentActivity activity) {
		super(context);
		this.context = context;
		preferences = sp;
		presetPopup = null;
		presets = new FixSizeLinkedList(10);
		this.app = app;
		selectedPresetIndex = -1;
		delayedTask = new TaggedDispatcher(this, 29);
		multipleDevices = false;
		this.activity = activity;
		handler = new MessageHandler(this, 17);
		// The order matches the four labels in the ttsCheckbox dialog: urgency, terminal display,
		// TTS broadcast, advertising screen. Only TTS broadcast starts checked.
		sendTypeFlags = new boolean[]{false, false, true, false};
	}
	
	/**
	 * An empty string keeps the previous devices. More than one id after splitting selects the
	 * batch action and shows a generic label instead of the ids.
	 */
	public final void setDevices(String devIds) {
		if (devIds.isEmpty()) return;
		multipleDevices = false;
		ArrayList<String> list = new ArrayList<String>();
		StringUtils2.splitToList(devIds, list);
		if(list.size() > 1){
			multipleDevices = true;
			deviceIdText.setText(context.getString(StringResourceIds.more_vehicle));
		}else{
			deviceIdText.setText(devIds);
		}
		deviceIds = devIds;
	}
	
	@Override
	public final void dismiss() {
		super.dismiss();
	}
	
	@Override
	public final void onClick(View view) {
		if (view.equals(closeButton)) {
			super.dismiss();
		} else if (view.equals(chooseVehicleLayout)) {
			Intent intent = new Intent();
			intent.putExtra("isCheckBox", true);
			intent.putExtra("webId", 0);
			intent.putExtra("isJson", true);
			intent.putExtra("refresh", false);
			activity.startActivityForResult(intent.setClass(activity, SelectDeviceListActivity.class), 20002);
		} else if(view.equals(sendLayout)){
			final String content = contentInput.getText().toString();
			// Empty text sends nothing and shows a prompt instead.
			if (!content.isEmpty()) {
				((InputMethodManager)context.getSystemService("input_method")).hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
				String url = app.baseUrl;
				url = multipleDevices ? StringBuilderUtil.concat(url, "StandardTTSAction_batchSendTtsInformation.action?") : StringBuilderUtil.concat(url, "StandardTTSAction_sendTtsInformation.action?");
				FormBody.Builder contentValue = null;
				String jsonBody = "";
				JSONObject contents = new JSONObject();
				try {
					contents.put("devIdnos", deviceIds);
					contents.put("typeIdno", content);
					int appendFlag = 0;
					// Flag 0 maps to value 1, and flag y above 0 maps to 1 << (y+1), so value 2 is
					// never set. The defaults give 8, and all four flags give 1|4|8|16 = 29.
					for (int y = 0; y < sendTypeFlags.length; ++y) {
						if (sendTypeFlags[y]) {
							appendFlag |= y == 0 ? 1 : (1 << (1+y));
						}
					}
					contents.put("sendType", appendFlag);
					// The same object goes either as a raw JSON body or as the form field json,
					// depending on useJsonBody. The other argument stays empty or null.
					if (app.useJsonPost) {
						final JSONObject jsonObject = new JSONObject();
						jsonObject.put("json", contents);
						jsonBody = jsonObject.toString();
					} else {
						contentValue = new FormBody.Builder();
						contentValue.add("json", contents.toString());
					}
				} catch (JSONException err) {
					err.printStackTrace();
				}
				HttpUtil.postWithBody(url, new JsonResultCallback(this),jsonBody, contentValue);
				ToastUtil.show(context, context.getString(StringResourceIds.map_list_text_send_text_waitting));
				// The dialog closes once sendRequest returns, before any result arrives.
				super.dismiss();
			} else {
				ToastUtil.show(context, context.getString(StringResourceIds.map_list_text_send_text_content) + content);
			}
		} else if (view.equals(chooseTextView)) {
			((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
			// Hides the keyboard, then posts message 1 to the handler after 500 ms.
			final Message msg = new Message();
			msg.what = 1;
			handler.sendMessageDelayed(msg, 500L);
		} else if (view.equals(addTextView)) {
			String text = contentInput.getText().toString();
			if (text.isEmpty()) {
				ToastUtil.show(context, context.getString(StringResourceIds.map_list_text_add_content));
				return;
			}
			boolean add = true;

			// Duplicates are found by exact string comparison.
			for(int i = 0; i < presets.size(); ++i) {
				if(((String) presets.get(i)).equals(text)) {
					add = false;
					break;
				}
			}

			if(add) {
				presets.add(text);
				SharedPreferences.Editor edit = preferences.edit();

				// Every preset is rewritten under text_delivery_more0, text_delivery_more1 and so
				// on, the same keys onCreate reads. commit writes synchronously.
				for(int i = 0; i < presets.size(); ++i) {
					edit.putString(String.format(Locale.ENGLISH, "text_delivery_more%d", i), (String) presets.get(i));
				}
				edit.commit();
				if(presetAdapter != null) {
					presetAdapter.notifyDataSetChanged();
				}
				ToastUtil.show(context, context.getString(StringResourceIds.map_list_text_add_success));
			} else {
				ToastUtil.show(context, context.getString(StringResourceIds.map_list_text_add_content_exist));
			}
		} else if (view.equals(cancelPopupButton)) {
			if (presetPopup != null) {
				presetPopup.dismiss();
			}
		} else if (view.equals(selectPresetButton)) {
			if(presetPopup != null) {
				presetPopup.dismiss();
			}

			int index = selectedPresetIndex;
			// With no selection (-1) the input is left unchanged.
			if(index < 0) {
				return;
			}
			
			contentInput.setText((CharSequence)presets.get(index));
			CharSequence text = contentInput.getText();
			contentInput.setSelection(text.length());
		} else if (view.equals(ttsCheckbox)) {
			MultiChoiceBuilder builder = new MultiChoiceBuilder(context);
			builder.title = context.getString(StringResourceIds.n_flag);
			// sendTypeFlags is the checked state, in the same order as these labels.
			builder.setMultiChoiceItems(new String[] {
					context.getString(StringResourceIds.n_urgency),
					context.getString(StringResourceIds.terminal_display),
					context.getString(StringResourceIds.tts_broadcast),
					context.getString(StringResourceIds.advertising_screen)}, sendTypeFlags,
			false);
			builder.setPositiveButton(new ActionClickListener(9, this, builder));
			builder.setNegativeButton();
			builder.create().show();
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(Layout2.text_delivery_dialog_layout);
		this.contentLayout = findViewById(ViewIds.llayout_text_delivery_content);
		this.contentInput = findViewById(ViewIds.et_text_delivery_content);
		final LinearLayout lay_content = findViewById(ViewIds.lay_content);
		this.deviceIdText = findViewById(ViewIds.tv_textdelivery_devId);
		this.wordCountText = findViewById(ViewIds.tv_text_word_num);
		this.closeButton = findViewById(ViewIds.dialog_iv_del);
		this.chooseTextView = findViewById(ViewIds.tv_text_delivery_choose);
		this.addTextView = findViewById(ViewIds.tv_text_delivery_add);
		this.chooseVehicleLayout = findViewById(ViewIds.llayout_text_delivery_choise_vehicle);
		this.sendLayout = findViewById(ViewIds.llayout_text_delivery_send);
		
		ttsCheckbox = findViewById(ViewIds.tts_checkbox);
		ttsCheckbox.setOnClickListener(this);
		
		this.getWindow().clearFlags(131072);
		contentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		contentInput.setGravity(48);
		// Multi-line input without horizontal scrolling lets long text wrap.
		contentInput.setSingleLine(false);
		contentInput.setHorizontallyScrolling(false);
		// Back and outside touches do not close the dialog. closeButton and a send do.
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		chooseVehicleLayout.setOnClickListener(this);
		sendLayout.setOnClickListener(this);
		chooseTextView.setOnClickListener(this);
		this.addTextView.setOnClickListener(this);
		this.closeButton.setOnClickListener(this);
		// Presets are reloaded each time the view is created. Only as many keys as there are
		// default texts are read, a saved value wins over the default at the same index, and an
		// empty value drops that slot.
		if(presets != null) {
			presets.clear();
		}

		String defs[] = GViewerApp.defaultDeliveryTexts;
		for(int i = 0; i < defs.length; ++i) {
			String key = String.format(Locale.ENGLISH, "text_delivery_more%d", i);
			String def = defs[i];
			String val = this.preferences.getString(key, def);
			if(!val.isEmpty()) {
				presets.add(val);
			}
		}
		contentInput.addTextChangedListener(new InputWatcher(this, 1));
	}
	
	@Override
	public final void onStop() {
		super.onStop();
	}
	
	@Override
	public final void setView(View view) {
		super.setView(view);
	}
	
	/**
	 * Each showing writes the device label (generic for several devices) and clears the input.
	 */
	public final void show() {
		super.show();
		this.deviceIdText.setText(multipleDevices ? context.getString(StringResourceIds.more_vehicle) : this.deviceIds);
		this.contentInput.setText("");
	}
}
