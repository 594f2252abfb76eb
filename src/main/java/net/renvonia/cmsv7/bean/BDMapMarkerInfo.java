package net.renvonia.cmsv7.bean;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TitleOptions;
import com.baidu.mapapi.model.LatLng;

import net.renvonia.cmsv7.model.bd808.VehicleInfo;

/**
 * Cluster item for one vehicle. It holds the title colours, icon, position and z-index, and
 * updateMarkerStatus pushes them onto the attached marker.
 */
public class BDMapMarkerInfo implements ClusterItem {
	private LatLng mPosition;
	private String title;
	private int titleBgColor;
	private int titleFontColor;
	private BitmapDescriptor mBitmap;
	private Marker mCurMarker;
	private int mIndex;
	private int mMapIndex;
	private VehicleInfo mVelInfo;
	private boolean mIsSelect = false;
	/**
	 * Defaults to 9 until setmZIndex changes it. It only reaches the map through
	 * updateMarkerStatus.
	 */
	private int mZIndex = 9;

	@Override
	public int getBgColor() {
		return titleBgColor;
	}

	@Override
	public BitmapDescriptor getBitmapDescriptor() {
		return mBitmap;
	}

	@Override
	public int getFontColor() {
		return titleFontColor;
	}

	@Override
	public int getMapIndex() {
		return mMapIndex;
	}

	@Override
	public Marker getMarker() {
		return mCurMarker;
	}

	@Override
	public LatLng getPosition() {
		return mPosition;
	}

	@Override
	public String getTitle() {
		return title;
	}

	public int getmIndex() {
		return mIndex;
	}

	@Override
	public int getmZIndex() {
		return mZIndex;
	}

	@Override
	public void setBitmapDescriptor(BitmapDescriptor bitmap) {
		this.mBitmap = bitmap;
	}

	public BDMapMarkerInfo(LatLng latLng, VehicleInfo vehicle, BitmapDescriptor bitmap, int index, int mapIndex,
			String title, int titleBgColor, int titleFontColor) {
		super();
		this.mPosition = latLng;
		this.mVelInfo=vehicle;
		this.mBitmap = bitmap;
		this.mIndex = index;
		this.mMapIndex = mapIndex;
		this.title = title;
		this.titleBgColor = titleBgColor;
		this.titleFontColor = titleFontColor;
	}

	@Override
	public void setMarker(Marker curMarker) {

		this.mCurMarker = curMarker;
	}

	@Override
	public void setMarkerToTop() {
		// The marker is attached later through setMarker, so until then this call does nothing.
		if (this.mCurMarker != null)
			mCurMarker.setToTop();
		
	}

	@Override
	public void setPosition(LatLng position) {
		this.mPosition = position;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleBgColor(int titleBgColor) {
		this.titleBgColor = titleBgColor;
	}

	public void setTitleFontColor(int titleFontColor) {
		this.titleFontColor = titleFontColor;
	}


	public void setmZIndex(int mZIndex) {
		this.mZIndex = mZIndex;
	}

	/**
	 * Requires setMarker to have been called first, because mCurMarker is not null-checked here.
	 * Title text and colours are applied only when the marker already carries title options.
	 * Position, icon and z-index are always applied.
	 */
	public void updateMarkerStatus() {

		TitleOptions option = mCurMarker.getTitleOptions();
		if (option != null) {
			option.titleBgColor(this.titleBgColor);
			option.titleFontColor(titleFontColor);
			option.text(this.title);
			mCurMarker.setTitleOptions(option);
		}
		mCurMarker.setPosition(this.mPosition);
		mCurMarker.setIcon(this.mBitmap);

		mCurMarker.setZIndex(this.mZIndex);

	}

	@Override
	public void setVelInfo(VehicleInfo vehicleInfo) {
		this.mVelInfo=vehicleInfo;
	}

}
