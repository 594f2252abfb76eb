package net.renvonia.cmsv7.bean;

/**
 * One map the user can choose: its map type code, its name and the bit that enables it in the
 * server's map list.
 */
public class MapTypeBean {
	protected int mapType;
	protected String mapStr;
	protected int nBit;

	public int getMapType() {
		return mapType;
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public String getMapStr() {
		return mapStr;
	}

	public void setMapStr(String mapStr) {
		this.mapStr = mapStr;
	}

	public void setnBit(int nBit) {
		this.nBit = nBit;
	}
}
