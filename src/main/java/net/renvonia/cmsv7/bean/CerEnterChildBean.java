package net.renvonia.cmsv7.bean;

/**
 * One certificate entry under a certificate group. nChildType says which certificate it is and so
 * which layout shows it; childText1 to childText6 are that layout's values in order, and logoPath
 * is the local path of the certificate photo.
 */
public class CerEnterChildBean {
	protected int nChildType;
	protected String logoPath;
	protected String childText1;
	protected String childText2;
	protected String childText3;
	protected String childText4;
	protected String childText5;
	protected String childText6;

	public int getnChildType() {
		return nChildType;
	}

	public void setnChildType(int nChildType) {
		this.nChildType = nChildType;
	}

	public String getLogoPath() {
		return logoPath;
	}

	public void setLogoPath(String logoPath) {
		this.logoPath = logoPath;
	}

	public String getChildText1() {
		return childText1;
	}

	public void setChildText1(String childText1) {
		this.childText1 = childText1;
	}

	public String getChildText2() {
		return childText2;
	}

	public void setChildText2(String childText2) {
		this.childText2 = childText2;
	}

	public String getChildText3() {
		return childText3;
	}

	public void setChildText3(String childText3) {
		this.childText3 = childText3;
	}

	public String getChildText4() {
		return childText4;
	}

	public void setChildText4(String childText4) {
		this.childText4 = childText4;
	}

	public String getChildText5() {
		return childText5;
	}

	public void setChildText5(String childText5) {
		this.childText5 = childText5;
	}

	public String getChildText6() {
		return childText6;
	}

	public void setChildText6(String childText6) {
		this.childText6 = childText6;
	}
}
