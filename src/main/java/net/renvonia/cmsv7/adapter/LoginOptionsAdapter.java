package net.renvonia.cmsv7.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvonia.cmsv7baidu.R;

import java.util.List;

import net.renvonia.cmsv7.model.UserLoginLite;

/**
 * Adapter for saved login accounts. Taps on a row and on its delete icon go to the handler as
 * messages, not as direct callbacks.
 */
public class LoginOptionsAdapter extends BaseAdapter {

	private Activity activity = null;
	private List<UserLoginLite> mList;
	private Handler handler;

	public LoginOptionsAdapter(Activity activity, Handler handler, List<UserLoginLite> mList) {
		this.activity = activity;
		this.handler = handler;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView textView;
		ImageView delImage;
		LinearLayout mLayLoginOptionItemText;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.login_option_item, null);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.item_text);
			viewHolder.delImage = (ImageView) convertView.findViewById(R.id.delImage);

			viewHolder.mLayLoginOptionItemText = (LinearLayout) convertView.findViewById(R.id.lay_login_option_item_text);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.textView.setText(mList.get(position).getAccount());
		// Listeners are set again on every bind. A recycled row must report the position it shows
		// now, which the anonymous class captures from the final parameter.
		viewHolder.mLayLoginOptionItemText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// what = 1 with "selIndex" marks a tap on the account text. The receiver reads the
				// index from the bundle.
				Message message = new Message();
				Bundle bundle = new Bundle();
				bundle.putInt("selIndex", position);
				message.setData(bundle);
				message.what = 1;
				handler.sendMessage(message);
			}
		});
		viewHolder.delImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// what = 2 with "delIndex" marks a tap on the delete icon. Receivers tell the two
				// apart by both the code and the key.
				Message message = new Message();
				Bundle bundle = new Bundle();
				bundle.putInt("delIndex", position);
				message.setData(bundle);
				message.what = 2;
				handler.sendMessage(message);
			}
		});

		return convertView;
	}
}
