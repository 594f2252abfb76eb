package net.renvonia.cmsv7.bean;

/**
 * One row of the mileage ranking. licheng is the whole mileage used for the bar length and
 * dLiCheng the exact value shown as text.
 */
public class LichengTopDevBean {
	protected String vehiIdno;
	protected int licheng;
	protected double dLiCheng;

	public String getVehiIdno() {
		return vehiIdno;
	}

	public void setVehiIdno(String vehiIdno) {
		this.vehiIdno = vehiIdno;
	}

	public int getLicheng() {
		return licheng;
	}

	public void setLicheng(int licheng) {
		this.licheng = licheng;
	}

	public double getdLiCheng() {
		return dLiCheng;
	}

	public void setdLiCheng(double dLiCheng) {
		this.dLiCheng = dLiCheng;
	}
}
