package net.renvonia.cmsv7.util;

import java.util.ArrayList;
import java.util.List;

public class CerEnterAkSkBase {
	protected int mGeoAkIndex = 0;
	protected List<CerEnterAkSk> mLstCerAkSk;
	public CerEnterAkSkBase(){
		mGeoAkIndex = 0;
		mLstCerAkSk = new ArrayList<CerEnterAkSk>();
	}
	
	/** 增加推流认证的AK/SK */
	public void addCerAkSk(String szAk, String szSk){
		CerEnterAkSk cerAkSk = new CerEnterAkSk(szAk, szSk);
		mLstCerAkSk.add(cerAkSk);
	}
	/** 清除认证的AK/SK */ 
	public void clearCerAkSk(){
		mLstCerAkSk.clear();
	}
	/** 获取所有AK/SK中轮询的一对AK/SK -- 当前轮询的一条数据无效时，从头查找一条有效数据，都无效则返回第一条*/
	public CerEnterAkSk getRandAkSk(){
		int size = mLstCerAkSk.size();
		if(size > 0){
			// The index only grows and is reduced modulo the size, so pairs are picked in turn;
			// for example, index 5 with 3 pairs picks item 2.
			CerEnterAkSk akSkSel = mLstCerAkSk.get(mGeoAkIndex % size);
			++mGeoAkIndex;
			if(akSkSel.isValid()){
				return akSkSel;
			}
			// If the round-robin pick is blocked, the first valid pair from the head is used; if
			// none is valid, item 0 is returned, so a non-empty list never yields null.
			boolean bDefValid = false;
			for(int i = 0; i < size; i++){
				akSkSel = mLstCerAkSk.get(i);
				if(akSkSel.isValid()){
					bDefValid = true;
					break;
				}
			}
			if(!bDefValid){
				akSkSel = mLstCerAkSk.get(0);
			}
			return akSkSel;
		}
		return null;
	}
	
	public void setAkSkFailed(CerEnterAkSk akSkSel){
		if(akSkSel != null){
			akSkSel.setFailed();
		}
	}
	
	/**
	 * True if at least one pair is usable; isValid may reset a blocked pair's failure count as a
	 * side effect.
	 */
	public boolean isAkSkValid(){
		int size = mLstCerAkSk.size();
		if(size > 0){
			for(int i = 0; i < size; i++){
				CerEnterAkSk akSkSel = mLstCerAkSk.get(i);
				if(akSkSel.isValid()){
					return true;
				}
			}
		}
		return false;
	}
}
