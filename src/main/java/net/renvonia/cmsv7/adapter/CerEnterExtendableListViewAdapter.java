package net.renvonia.cmsv7.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvonia.cmsv7baidu.R;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.io.IOException;
import java.util.ArrayList;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.CerEnterChildBean;
import net.renvonia.cmsv7.bean.CerEnterGroupBean;
import net.renvonia.common.util.BitmapUtil;

import org.json.JSONException;

/**
 * Adapter for an expandable list of groups, each holding children of six layout kinds. Child rows
 * are chosen by the child bean's type, and clicks are forwarded through OnCerItemClickListener.
 */
public class CerEnterExtendableListViewAdapter extends BaseExpandableListAdapter{
	private static final Logger logger = LoggerFactory.getLogger();
	
	public interface OnItemClickListener {  
		void onClick(String sText,View view);  
    }  
	
	/**
	 * Called with the child's raw type, one of the three click ids below, the group position and
	 * the child position, in that order. Any JSONException or IOException it throws is printed and
	 * then dropped.
	 */
	public interface OnCerItemClickListener {  	
		void onClick(int nCerID,int clickID,int nEndType,int nEndID) throws JSONException, IOException;  
    }   
	
	
	/**
	 * Caches the group row's views in the row's tag, so recycled rows skip findViewById.
	 */
	static class GroupViewHolder {
		  ImageView	ivGroup;
		  TextView	tvTitleGroup;
	}
	
	/**
	 * Each ChildViewHolder0N is stored as the tag of the matching cer_enter_child_item0N layout.
	 * The cast on reuse holds only while getChildType keeps rows of different layouts in separate
	 * recycling pools.
	 */
	class ChildViewHolder01{
		ImageView		ivTravelChild;
		TextView		tvTravelChild1;
		TextView		tvTravelChild2;
		TextView		tvTravelChild3;
		TextView		tvTravelChild4;	
		TextView		tvTravelChild5;
		TextView		tvTravelChild6;
		
		RelativeLayout 	rlTravelChildSelPic;
		RelativeLayout	rlTravelChildUpload;
	}
	
	class ChildViewHolder02{
		ImageView		ivTransportChild;
		TextView		tvTransportChild1;

		RelativeLayout 	rlTransportChildSelPic;
		RelativeLayout	rlTransportChildUpload;
	}
	
	class ChildViewHolder03{
		ImageView		ivIdChild;
		TextView		tvIdChild1;
		TextView		tvIdChild2;
		TextView		tvIdChild3;
		
		RelativeLayout 	rlIdChildSelPic;
		RelativeLayout	rlIdChildUpload;
	}
	
	static class ChildViewHolder04{
		ImageView		ivDriverlicenceChild;
		TextView		tvDriverlicenceChild1;
		TextView		tvDriverlicenceChild2;
		TextView		tvDriverlicenceChild3;
		TextView		tvDriverlicenceChild4;
		
		RelativeLayout 	rlDriverlicenceChildSelPic;
		RelativeLayout	rlDriverlicenceChildUpload;
	}
	
	static class ChildViewHolder05{
		ImageView		ivQualificationChild;
		TextView		tvQualificationChild1;

		RelativeLayout 	rlQualificationChildSelPic;
		RelativeLayout	rlQualificationChildUpload;
	}
	
	static class ChildViewHolder06{
		ImageView		ivCarChild;

		RelativeLayout 	rlCarChildSelPic;
		RelativeLayout	rlCarChildUpload;
	}
	
	
	/**
	 * Kept by reference, not copied. Callers that change the list must notify the adapter so the
	 * counts and views follow.
	 */
	private ArrayList<CerEnterGroupBean>	mGroupLst;
	
	private LayoutInflater					mInflater;
	private Context							mContext;
	private GViewerApp						gViewerApp;
	
	/**
	 * Read when a click happens, not when a row is bound, so a listener set after the list is
	 * shown still receives clicks.
	 */
	public OnCerItemClickListener mItemClickListener;  
    
	/**
	 * View type indexes handed to the list's recycler. They must stay contiguous from 0, because
	 * getChildTypeCount is derived from TYPE_6.
	 */
	private final int TYPE_1 = 0;
	private final int TYPE_2 = 1;
	private final int TYPE_3 = 2;
	private final int TYPE_4 = 3;
	private final int TYPE_5 = 4;
	private final int TYPE_6 = 5;
	
	/**
	 * These three ids are the second argument of OnCerItemClickListener.onClick and must stay
	 * distinct so the receiver can tell the clicked area.
	 */
	private int mRlayoutTypePic = 0;		//click id: select-picture layout
	private int mRlayoutupTypeUpload = 1;	//click id: upload layout
	private int mImagViewTypePic = 2;		//click id: picture image view
	
	/**
	 * The inflater built here is not used by the view methods. They inflate from the parent's
	 * context instead.
	 */
	public CerEnterExtendableListViewAdapter(Context 						context,
											 GViewerApp						app,
			                                 ArrayList<CerEnterGroupBean>	data)
	{
		super();
		mContext  	= context;
		gViewerApp 	= app;
		mGroupLst	= data;
		mInflater	= LayoutInflater.from(mContext);

	}
	
	public void setCerOnItemClickListener(OnCerItemClickListener itemClickListener){  
        this.mItemClickListener = itemClickListener;  
    }
	
	@Override
	public int getGroupCount() {
		return mGroupLst.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		
		// Throws if groupPosition is out of range. A group whose child list is empty shows no
		// children.
		return mGroupLst.get(groupPosition).getChildCerEnterLst().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroupLst.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		
		return mGroupLst.get(groupPosition).getChildCerEnterLst().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Ids are plain positions. A child id is its index within its own group, so children of
	 * different groups share ids.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int 		groupPosition, 
							 boolean 	isExpanded,
							 View 		convertView, 
							 ViewGroup 	parent) {		
		GroupViewHolder  holder;
		
		// Inflate and cache views only for a new row. A recycled row already carries its holder in
		// the tag.
		if (convertView == null) {
			
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cer_enter_partent_item, parent, false); 
			
			holder = new GroupViewHolder();
			holder.tvTitleGroup = (TextView) convertView.findViewById(R.id.tv_cer_group);
			holder.ivGroup = (ImageView)convertView.findViewById(R.id.iv_cer_group);
			convertView.setTag(holder);
			
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		
		
		// Both branches set the arrow, so a recycled row never keeps the previous group's expand
		// state.
		if(isExpanded){			
			holder.ivGroup.setBackgroundResource(mGroupLst.get(groupPosition).getnDrawExpand());
		}else {
			holder.ivGroup.setBackgroundResource(mGroupLst.get(groupPosition).getnDrawShrink());
		}
		holder.tvTitleGroup.setText(mGroupLst.get(groupPosition).getName());
		
		return convertView;
	}
	

	/**
	 * Raw types 0 to 4 map to TYPE_1 to TYPE_5. Any other value, negatives included, maps to
	 * TYPE_6. The result stays within 0 to 5, below the count returned by getChildTypeCount.
	 */
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		int nType = mGroupLst.get(groupPosition).getChildCerEnterLst().get(childPosition).getnChildType();
		
		if(0 == nType) {
			return TYPE_1;
		} else if (1 == nType){
			return TYPE_2;
		} else if (2 == nType) {
			return TYPE_3;
		} else if (3 == nType) {
			return TYPE_4;
		} else if (nType == 4) {
			return TYPE_5;
		} else {
			return TYPE_6;
		}
	}

	@Override
	public int getChildTypeCount() {
		// getChildType returns TYPE_1..TYPE_6
		return TYPE_6 + 1;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	@Override
	public View  getChildView(int 		groupPosition, 
							  int 		childPosition,
							  boolean 	isLastChild, 
							  View 		convertView,
							  ViewGroup parent) 
	{  
		// The type, logo path and bean are read fresh on every bind. Type, group position and
		// child position are captured by the click listeners created below.
		final int  type = mGroupLst.get(groupPosition).getChildCerEnterLst().get(childPosition).getnChildType();
		String logoPath = mGroupLst.get(groupPosition).getChildCerEnterLst().get(childPosition).getLogoPath();
		
		final CerEnterChildBean childBean = mGroupLst.get(groupPosition).getChildCerEnterLst().get(childPosition);
		
		// Each case inflates its own layout only when convertView is null. Otherwise it reuses the
		// holder from the tag, which the recycler supplies only for rows of the same view type.
		switch(type)
		{
			case TYPE_1:
			{
				ChildViewHolder01  childViewHolder01;
				if (convertView == null) {
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cer_enter_child_item01, null);
		
					childViewHolder01 = new ChildViewHolder01();
					childViewHolder01.ivTravelChild 		= (ImageView)convertView.findViewById(R.id.iv_cer_travel_pic);
					childViewHolder01.tvTravelChild1 		= (TextView)convertView.findViewById(R.id.tv_cer_travel_1_value);
					childViewHolder01.tvTravelChild2 		= (TextView)convertView.findViewById(R.id.tv_cer_travel_2_value);
					childViewHolder01.tvTravelChild3 		= (TextView)convertView.findViewById(R.id.tv_cer_travel_3_value);
					childViewHolder01.tvTravelChild4 		= (TextView)convertView.findViewById(R.id.tv_cer_travel_4_value);
					childViewHolder01.tvTravelChild5 		= (TextView)convertView.findViewById(R.id.tv_cer_travel_5_value);
					childViewHolder01.tvTravelChild6 		= (TextView)convertView.findViewById(R.id.tv_cer_travel_6_value);
					childViewHolder01.rlTravelChildSelPic 	= (RelativeLayout)convertView.findViewById(R.id.Rlayout_cer_travel_sel_pic);
					childViewHolder01.rlTravelChildUpload 	= (RelativeLayout)convertView.findViewById(R.id.Rlayout_cer_travel_upload);
					convertView.setTag(childViewHolder01);
				
				} else {
					childViewHolder01 = (ChildViewHolder01) convertView.getTag();
				}	
				
				// A null path skips loading. If loading returns null, the image view is not
				// changed.
				if(null != logoPath) {
					Bitmap bitmap = BitmapUtil.getLocalBitmap(logoPath);
					if(null != bitmap ) {
						childViewHolder01.ivTravelChild.setImageBitmap(bitmap);
					}
				}
				
				// All six text fields are set on every bind, so no text from a recycled row's
				// earlier bean remains.
				childViewHolder01.tvTravelChild1.setText(childBean.getChildText1());
				childViewHolder01.tvTravelChild2.setText(childBean.getChildText2());
				childViewHolder01.tvTravelChild3.setText(childBean.getChildText3());
				childViewHolder01.tvTravelChild4.setText(childBean.getChildText4());
				childViewHolder01.tvTravelChild5.setText(childBean.getChildText5());
				childViewHolder01.tvTravelChild6.setText(childBean.getChildText6());

				
				// Listeners are replaced on every bind. Each click then reports the positions of
				// the row currently shown, not those of the row the view was first created for.
				childViewHolder01.rlTravelChildSelPic.setOnClickListener(new OnClickListener() {  
		            @Override  
		            public void onClick(View v) {  
		            	// Without a listener the click does nothing. Listener exceptions are
		            	// printed and swallowed, so the list keeps running.
		            	if (null != mItemClickListener) {  
							try {
								mItemClickListener.onClick(type,mRlayoutTypePic,groupPosition,childPosition);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
		            	}
		            }  
		        });  
				
		        // Reports the upload area of this row with click id 1.
		        childViewHolder01.rlTravelChildUpload.setOnClickListener(new OnClickListener() {  
		            @Override  
		            public void onClick(View v) {  
		            	if (null != mItemClickListener) {  
							try {
								mItemClickListener.onClick(type,mRlayoutupTypeUpload,groupPosition,childPosition);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
		            	}
		            }  
		        });
		        // Reports a tap on the picture itself with click id 2, separate from the
		        // select-picture area, which uses click id 0.
		        childViewHolder01.ivTravelChild.setOnClickListener(new OnClickListener() {  
		            @Override  
		            public void onClick(View v) {  
		            	if (null != mItemClickListener) {  
							try {
								mItemClickListener.onClick(type,mImagViewTypePic,groupPosition,childPosition);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
		            	}
		            }  
		        });
		        break;
			}
			
			// One text field plus the picture, select and upload areas. The click wiring matches
			// the first layout.
			case TYPE_2:
			{	
				ChildViewHolder02  childViewHolder02;
				if (convertView == null) {
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cer_enter_child_item02, null);
		
					childViewHolder02 = new ChildViewHolder02();
					childViewHolder02.ivTransportChild = (ImageView)convertView.findViewById(R.id.iv_cer_transport_pic);
					childViewHolder02.tvTransportChild1 = (TextView)convertView.findViewById(R.id.tv_cer_transport_1_value);
					childViewHolder02.rlTransportChildSelPic = (RelativeLayout)convertView.findViewById(R.id.Rlayout_cer_transport_sel_pic);
					childViewHolder02.rlTransportChildUpload = (RelativeLayout)convertView.findViewById(R.id.Rlayout_cer_transport_upload);
					convertView.setTag(childViewHolder02);
				
				} else {
					childViewHolder02 = (ChildViewHolder02) convertView.getTag();
				}							
			
				if(null != logoPath) {
					Bitmap bitmap = BitmapUtil.getLocalBitmap(logoPath);
					if(null != bitmap ) {
						childViewHolder02.ivTransportChild.setImageBitmap(bitmap);
					}
				}
				
				childViewHolder02.tvTransportChild1.setText(childBean.getChildText1());

				childViewHolder02.rlTransportChildSelPic.setOnClickListener(new OnClickListener() {  
		            @Override  
		            public void onClick(View v) {  
		            	if (null != mItemClickListener) {  
							try {
								mItemClickListener.onClick(type,mRlayoutTypePic,groupPosition,childPosition);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
		            	}
		            }  
		        });  
				
				childViewHolder02.rlTransportChildUpload.setOnClickListener(new OnClickListener() {  
		            @Override  
		            public void onClick(View v) {  
		            	if (null != mItemClickListener) {  
							try {
								mItemClickListener.onClick(type,mRlayoutupTypeUpload,groupPosition,childPosition);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
		            	}
		            }  
		        });			
				
				
				childViewHolder02.ivTransportChild.setOnClickListener(new OnClickListener() {  
		            @Override  
		            public void onClick(View v) {  
		            	if (null != mItemClickListener) {  
							try {
								mItemClickListener.onClick(type,mImagViewTypePic,groupPosition,childPosition);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
		            	}
		            }  
		        });
				break;
			}
			
			
			
			// Three text fields, otherwise handled like the first layout.
			case TYPE_3:
			{
				ChildViewHolder03  childViewHolder03;
				
				if (convertView == null) {
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cer_enter_child_item03, parent, false);			
		
					childViewHolder03 = new ChildViewHolder03();
					childViewHolder03.ivIdChild  = (ImageView)convertView.findViewById(R.id.iv_cer_id_pic);
					childViewHolder03.tvIdChild1 = (TextView)convertView.findViewById(R.id.tv_cer_id_1_value);
					childViewHolder03.tvIdChild2 = (TextView)convertView.findViewById(R.id.tv_cer_id_2_value);
					childViewHolder03.tvIdChild3 = (TextView)convertView.findViewById(R.id.tv_cer_id_3_value);
					childViewHolder03.rlIdChildSelPic = (RelativeLayout)convertView.findViewById(R.id.Rlayout_cer_id_sel_pic);
					childViewHolder03.rlIdChildUpload = (RelativeLayout)convertView.findViewById(R.id.Rlayout_cer_id_upload);
					convertView.setTag(childViewHolder03);
				
				} else {
					childViewHolder03 = (ChildViewHolder03) convertView.getTag();
				}
			
				if(null != logoPath) {
					Bitmap bitmap = BitmapUtil.getLocalBitmap(logoPath);
					if(null != bitmap ) {
						childViewHolder03.ivIdChild.setImageBitmap(bitmap);
					}
				}
				
				childViewHolder03.tvIdChild1.setText(childBean.getChildText1());
				childViewHolder03.tvIdChild2.setText(childBean.getChildText2());
				childViewHolder03.tvIdChild3.setText(childBean.getChildText3());
				
				childViewHolder03.rlIdChildSelPic.setOnClickListener(new OnClickListener() {  
		            @Override  
		            public void onClick(View v) {  
		            	if (null != mItemClickListener) {  
							try {
								mItemClickListener.onClick(type,mRlayoutTypePic,groupPosition,childPosition);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
		            	}
		            }  
		        });  
				
				childViewHolder03.rlIdChildUpload.setOnClickListener(new OnClickListener() {  
		            @Override  
		            public void onClick(View v) {  
		            	if (null != mItemClickListener) {  
							try {
								mItemClickListener.onClick(type,mRlayoutupTypeUpload,groupPosition,childPosition);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
		            	}
		            }  
		        });			
				
				childViewHolder03.ivIdChild.setOnClickListener(new OnClickListener() {  
		            @Override  
		            public void onClick(View v) {  
		            	if (null != mItemClickListener) {  
							try {
								mItemClickListener.onClick(type,mImagViewTypePic,groupPosition,childPosition);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
		            	}
		            }  
		        });
				
				break;
			}
			// Four text fields, otherwise handled like the first layout.
			case TYPE_4:
			{
				ChildViewHolder04  childViewHolder04;
				
				if (convertView == null) {
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cer_enter_child_item04, parent, false);			
		
					childViewHolder04 = new ChildViewHolder04();
					childViewHolder04.ivDriverlicenceChild 		= (ImageView)convertView.findViewById(R.id.iv_cer_driverlicence_pic);
					childViewHolder04.tvDriverlicenceChild1 	= (TextView)convertView.findViewById(R.id.tv_cer_driverlicence_1_value);
					childViewHolder04.tvDriverlicenceChild2 	= (TextView)convertView.findViewById(R.id.tv_cer_driverlicence_2_value);
					childViewHolder04.tvDriverlicenceChild3 	= (TextView)convertView.findViewById(R.id.tv_cer_driverlicence_3_value);
					childViewHolder04.tvDriverlicenceChild4 	= (TextView)convertView.findViewById(R.id.tv_cer_driverlicence_4_value);
					childViewHolder04.rlDriverlicenceChildSelPic= (RelativeLayout)convertView.findViewById(R.id.Rlayout_cer_driverlicence_sel_pic);
					childViewHolder04.rlDriverlicenceChildUpload= (RelativeLayout)convertView.findViewById(R.id.Rlayout_cer_driverlicence_upload);
					convertView.setTag(childViewHolder04);
				
				} else {
					childViewHolder04 = (ChildViewHolder04) convertView.getTag();
				}
			
				if(null != logoPath) {
					Bitmap bitmap = BitmapUtil.getLocalBitmap(logoPath);
					if(null != bitmap ) {
						childViewHolder04.ivDriverlicenceChild.setImageBitmap(bitmap);
					}
				}
				
				childViewHolder04.tvDriverlicenceChild1.setText(childBean.getChildText1());
				childViewHolder04.tvDriverlicenceChild2.setText(childBean.getChildText2());
				childViewHolder04.tvDriverlicenceChild3.setText(childBean.getChildText3());
				childViewHolder04.tvDriverlicenceChild4.setText(childBean.getChildText4());
				
				childViewHolder04.rlDriverlicenceChildSelPic.setOnClickListener(new OnClickListener() {  
		            @Override  
		            public void onClick(View v) {  
		            	if (null != mItemClickListener) {  
							try {
								mItemClickListener.onClick(type,mRlayoutTypePic,groupPosition,childPosition);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
		            	}
		            }  
		        });  
				
				childViewHolder04.rlDriverlicenceChildUpload.setOnClickListener(new OnClickListener() {  
		            @Override  
		            public void onClick(View v) {  
		            	if (null != mItemClickListener) {  
							try {
								mItemClickListener.onClick(type,mRlayoutupTypeUpload,groupPosition,childPosition);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
		            	}
		            }  
		        });			
				
				childViewHolder04.ivDriverlicenceChild.setOnClickListener(new OnClickListener() {  
		            @Override  
		            public void onClick(View v) {  
		            	if (null != mItemClickListener) {  
							try {
								mItemClickListener.onClick(type,mImagViewTypePic,groupPosition,childPosition);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
		            	}
		            }  
		        });
				
				break;
			}	
			
			// One text field, otherwise handled like the first layout.
			case TYPE_5:
			{
				ChildViewHolder05  childViewHolder05;
				
				if (convertView == null) {
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cer_enter_child_item05, parent, false);			
		
					childViewHolder05 = new ChildViewHolder05();
					childViewHolder05.ivQualificationChild 			= (ImageView)convertView.findViewById(R.id.iv_cer_qualification_pic);
					childViewHolder05.tvQualificationChild1 		= (TextView) convertView.findViewById(R.id.tv_cer_qualification_1_value);
					childViewHolder05.rlQualificationChildSelPic 	= (RelativeLayout)convertView.findViewById(R.id.Rlayout_cer_qualification_sel_pic);
					childViewHolder05.rlQualificationChildUpload 	= (RelativeLayout)convertView.findViewById(R.id.Rlayout_cer_qualification_upload);
					convertView.setTag(childViewHolder05);
				
				} else {
					childViewHolder05 = (ChildViewHolder05) convertView.getTag();
				}
				
				
				if(null != logoPath) {
					Bitmap bitmap = BitmapUtil.getLocalBitmap(logoPath);
					if(null != bitmap ) {
						childViewHolder05.ivQualificationChild.setImageBitmap(bitmap);
					}
				}
				
				childViewHolder05.tvQualificationChild1.setText(childBean.getChildText1());
				
				childViewHolder05.rlQualificationChildSelPic.setOnClickListener(new OnClickListener() {  
		            @Override  
		            public void onClick(View v) {  
		            	if (null != mItemClickListener) {  
							try {
								mItemClickListener.onClick(type,mRlayoutTypePic,groupPosition,childPosition);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
		            	}
		            }  
		        });  
				
				childViewHolder05.rlQualificationChildUpload.setOnClickListener(new OnClickListener() {  
		            @Override  
		            public void onClick(View v) {  
		            	if (null != mItemClickListener) {  
							try {
								mItemClickListener.onClick(type,mRlayoutupTypeUpload,groupPosition,childPosition);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
		            	}
		            }  
		        });
				
				childViewHolder05.ivQualificationChild.setOnClickListener(new OnClickListener() {  
		            @Override  
		            public void onClick(View v) {  
		            	if (null != mItemClickListener) {  
							try {
								mItemClickListener.onClick(type,mImagViewTypePic,groupPosition,childPosition);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
		            	}
		            }  
		        });
				
				break;
			}	
			// No text fields: only the picture and the select and upload areas are bound.
			case TYPE_6:
			{
				ChildViewHolder06  childViewHolder06;
				
				if (convertView == null) {
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cer_enter_child_item06, parent, false);			
	
					childViewHolder06 = new ChildViewHolder06();
					childViewHolder06.ivCarChild = (ImageView)convertView.findViewById(R.id.iv_cer_car_pic);
					childViewHolder06.rlCarChildSelPic = (RelativeLayout)convertView.findViewById(R.id.Rlayout_cer_car_sel_pic);
					childViewHolder06.rlCarChildUpload = (RelativeLayout)convertView.findViewById(R.id.Rlayout_cer_car_upload);
					convertView.setTag(childViewHolder06);
				} else {
					childViewHolder06 = (ChildViewHolder06) convertView.getTag();
				}	
				if(null != logoPath) {
					Bitmap bitmap = BitmapUtil.getLocalBitmap(logoPath);
					if(null != bitmap ) {
						childViewHolder06.ivCarChild.setImageBitmap(bitmap);
					}
				}
				
				childViewHolder06.rlCarChildSelPic.setOnClickListener(new OnClickListener() {  
		            @Override  
		            public void onClick(View v) {  
		            	if (null != mItemClickListener) {  
							try {
								mItemClickListener.onClick(type,mRlayoutTypePic,groupPosition,childPosition);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
		            	}
		            }  
		        });  
				
				childViewHolder06.rlCarChildUpload.setOnClickListener(new OnClickListener() {  
		            @Override  
		            public void onClick(View v) {  
		            	if (null != mItemClickListener) {  
							try {
								mItemClickListener.onClick(type,mRlayoutupTypeUpload,groupPosition,childPosition);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
		            	}
		            }  
		        });	
				
				childViewHolder06.ivCarChild.setOnClickListener(new OnClickListener() {  
		            @Override  
		            public void onClick(View v) {  
		            	if (null != mItemClickListener) {  
							try {
								mItemClickListener.onClick(type,mImagViewTypePic,groupPosition,childPosition);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
		            	}
		            }  
		        });	
				
				break;
			}	
		}
		// For each handled type this is the row inflated or reused above, with its holder stored
		// in the tag.
		return convertView;  
	}	
	
	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
	}
	
	/**
	 * Every group uses the single layout cer_enter_partent_item, so one group view type is enough.
	 */
	@Override
	public int getGroupType(int groupPosition) {
		return 0;
	}

	@Override
	public int getGroupTypeCount() {
		return 1;
	}
	
}
