package net.renvonia.cmsv7.util;

import java.util.Calendar;
import java.util.Date;

public class CerEnterAkSk {
	public String m_szAkCer;
	public String m_szSkCer;
	public int m_nFailedCountCer;
	public Date m_FaileTimeCer;
	
	public CerEnterAkSk(String szAkCer, String szSkCer){
		m_szAkCer = szAkCer;
		m_szSkCer = szSkCer;
		m_nFailedCountCer = 0;
		m_FaileTimeCer = new Date();
	}
	private int getMonthDay(Date dt){
		Calendar calen = Calendar.getInstance();
		calen.setTime(dt);
		return calen.get(Calendar.DAY_OF_MONTH);
	}
	public synchronized boolean isValid(){
		// From the fourth failure on, this pair stays invalid until the day of the month differs
		// from the last failure's day; then the count resets and the pair is valid again.
		if(m_nFailedCountCer > 3){
			Date dtNow = new Date();
			if(getMonthDay(m_FaileTimeCer) != getMonthDay(dtNow)){
				m_nFailedCountCer = 0;
				return true;
			}
			return false;
		}
		return true;
	}
	public synchronized void setFailed(){
		m_nFailedCountCer++;
		m_FaileTimeCer = new Date();
	}
	public String getAkCer(){
		return m_szAkCer;
	}
	public String getSkCer(){
		return m_szSkCer;
	}
}
