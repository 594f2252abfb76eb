package net.renvonia.cmsv7.bean;

import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.Text;

/**
 * 地图图元信息定义
 */
public class BDCusMapInfoBean {
	/**
	 * Pairs one CusMapInfoBean with the Baidu overlays drawn for it. Each overlay field stays null
	 * until its setter is called, so callers check the shape they need before using it.
	 */
	CusMapInfoBean cusMapInfoBean;

	Marker marker;  
	Polyline polyline;  
	Polygon polygon;  
	Circle circle;  
	Text text;  
	
	public CusMapInfoBean getCusMapInfoBean() {
		return cusMapInfoBean;
	}
	public void setCusMapInfoBean(CusMapInfoBean cusMapInfoBean) {
		this.cusMapInfoBean = cusMapInfoBean;
	}

	public Marker getMarker() {
		return marker;
	}
	public void setMarker(Marker marker) {
		this.marker = marker;
	}
	public Polyline getPolyline() {
		return polyline;
	}
	public void setPolyline(Polyline polyline) {
		this.polyline = polyline;
	}
	public Polygon getPolygon() {
		return polygon;
	}
	public void setPolygon(Polygon polygon) {
		this.polygon = polygon;
	}
	public Circle getCircle() {
		return circle;
	}
	public void setCircle(Circle circle) {
		this.circle = circle;
	}

	public Text getText() {
		return text;
	}

	public void setText(Text text) {
		this.text = text;
	}
}
