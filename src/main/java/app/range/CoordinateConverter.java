package app.range;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.webmap.GeoPoint;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Converts positions between WGS-84 (what the devices report), GCJ-02 (the frame of most Chinese
 * web maps) and BD-09 (the Baidu map frame). Points outside China are left as they are. Every
 * method takes latitude then longitude and returns the point x then y (see GeoPoint).
 */
public final class CoordinateConverter {
	public static final double PI = Math.PI;
	public static final double X_PI = Math.PI * 3000.0 / 180.0;
	// Krasovsky 1940 ellipsoid
	public static final double A = 6378245.0;
	public static final double EE = 0.00669342162296594323;

	private CoordinateConverter() {
	}

	/**
	 * WGS-84 to GCJ-02.
	 */
	public static GeoPoint convert(double lat, double lng) {
		if (outOfChina(lat, lng)) {
			return new GeoPoint(lng, lat);
		}
		double dLat = transformLat(lng - 105.0, lat - 35.0);
		double dLng = transformLng(lng - 105.0, lat - 35.0);
		double radLat = lat / 180.0 * PI;
		double magic = Math.sin(radLat);
		magic = 1 - EE * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
		dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
		return new GeoPoint(lng + dLng, lat + dLat);
	}

	/**
	 * WGS-84 to BD-09, the frame of the Baidu map.
	 */
	public static GeoPoint convertPrimary(double lat, double lng) {
		GeoPoint gcj = convert(lat, lng);
		double x = gcj.lat;
		double y = gcj.lng;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
		return new GeoPoint(z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006);
	}

	/**
	 * BD-09 back to WGS-84.
	 */
	public static GeoPoint convertForStateTwo(double lat, double lng) {
		double x = lng - 0.0065;
		double y = lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
		return convertForMapStates(z * Math.sin(theta), z * Math.cos(theta));
	}

	/**
	 * GCJ-02 back to WGS-84. One correction step, good to a few metres.
	 */
	public static GeoPoint convertForMapStates(double lat, double lng) {
		GeoPoint shifted = convert(lat, lng);
		return new GeoPoint(lng * 2 - shifted.lat, lat * 2 - shifted.lng);
	}

	public static boolean outOfChina(double lat, double lng) {
		return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
	}

	public static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	public static double transformLng(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
		return ret;
	}

	/**
	 * A bean as JSON text, its getters' names as keys; the alarm pages read it from the URL.
	 */
	public static String toJson(Object bean) {
		return JSON.toJSONString(bean);
	}

	/**
	 * Packs the files of dirPath (not its sub-folders' files) into the zip file zipPath; a
	 * folder that cannot be read gives an empty zip, a failed write no zip at all (its upload then
	 * fails).
	 */
	public static void zipDirectory(String dirPath, String zipPath) {
		File[] files = new File(dirPath).listFiles();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath))) {
			if (files == null) {
				return;
			}
			byte[] buffer = new byte[8192];
			for (File file : files) {
				if (!file.isFile()) {
					continue;
				}
				zip.putNextEntry(new ZipEntry(file.getName()));
				try (InputStream in = new FileInputStream(file)) {
					int len;
					while ((len = in.read(buffer)) != -1) {
						zip.write(buffer, 0, len);
					}
				}
				zip.closeEntry();
			}
		} catch (IOException e) {
			e.printStackTrace();
			new File(zipPath).delete();
		}
	}

	/**
	 * Writes map into js as one JSON object, its keys and values as strings.
	 */
	public static void writeMap(JSONStringer js, Map<String, String> map) {
		try {
			js.object();
			for (Map.Entry<String, String> entry : map.entrySet()) {
				js.key(entry.getKey()).value(entry.getValue());
			}
			js.endObject();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
