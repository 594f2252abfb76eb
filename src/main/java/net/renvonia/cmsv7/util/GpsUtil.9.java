package net.renvonia.cmsv7.util;

import android.app.Application;

import com.renvonia.cmsv7baidu.R;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.common.util.ElementTypeJudgeUtil;

/**
 * Static helpers that turn raw device status fields into display strings and append them to the
 * caller's status lists.
 */
public class GpsUtil {

	/**
	 * Maps the ADAS code from dev.getAdas1() to one localized alarm name and alarm id. A null code
	 * returns at once, and a code not listed below leaves both lists unchanged.
	 */
	public static void getSafetyAlarmNew(Application czyApp, DeviceStatusInfo dev, List<String> listOfflineStatus, List<String> listOtherStatus){

		Integer n = dev.getAdas1();
		if(n == null)
		{
			return;
		}

		String szAlarm = "";
		int alarmId = 0;
		boolean bFlag = false;
		// map the ADAS code to an alarm name and alarm id
		switch(n)
		{
			// Most codes come in pairs. A 1xxx or 3xxx code takes a base name plus the
			// alarm_name_11111 suffix and the even id. The 2xxx or 4xxx code with the same low
			// digits takes the same base name plus alarm_name_22222 and the next id. For example,
			// 1003 gives name_606 + 11111 with id 606, and 2003 gives name_606 + 22222 with id
			// 607. New pairs must keep the base name and the id in step.
			case 1000:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_600)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 600;
				bFlag = true;
				break;
			}
			case 2000:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_600)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 601;
				bFlag = true;
				break;
			}
			case 1001:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_602)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 602;
				bFlag = true;
				break;
			}
			case 2001:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_602)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 603;
				bFlag = true;
				break;
			}
			case 1002:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_604)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 604;
				bFlag = true;
				break;
			}
			case 2002:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_604)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 605;
				bFlag = true;
				break;
			}
			case 1003:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_606)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 606;
				bFlag = true;
				break;
			}
			case 2003:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_606)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 607;
				bFlag = true;
				break;
			}
			case 1004:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_608)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 608;
				bFlag = true;
				break;
			}
			case 2004:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_608)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 609;
				bFlag = true;
				break;
			}
			case 1005:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_610)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 610;
				bFlag = true;
				break;
			}
			case 2005:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_610)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 611;
				bFlag = true;
				break;
			}
			case 1006:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_612)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 612;
				bFlag = true;
				break;
			}
			case 2006:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_612)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 613;
				bFlag = true;
				break;
			}
			case 1007:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_700)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 700;
				bFlag = true;
				break;
			}
			case 2007:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_700)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 701;
				bFlag = true;
				break;
			}
			case 1008:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_715)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 715;
				bFlag = true;
				break;
			}
			case 2008:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_715)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 716;
				bFlag = true;
				break;
			}
			case 1009:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_728)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 728;
				bFlag = true;
				break;
			}
			case 2009:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_728)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 729;
				bFlag = true;
				break;
			}
			case 1010:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_730)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 730;
				bFlag = true;
				break;
			}
			case 2010:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_730)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 731;
				bFlag = true;
				break;
			}
			case 1011:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_732)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 732;
				bFlag = true;
				break;
			}
			case 2011:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_732)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 733;
				bFlag = true;
				break;
			}
			case 1012:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_840)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 840;
				bFlag = true;
				break;
			}
			case 2012:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_840)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 840;
				bFlag = true;
				break;
			}
			// Unlike its neighbours, this code has no 11111/22222 suffix and no 2xxx partner.
			case 1013:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_839);
				alarmId = 839;
				bFlag = true;
				break;
			}
			case 3000:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_618)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 618;
				bFlag = true;
				break;
			}
			case 4000:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_618)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 619;
				bFlag = true;
				break;
			}
			case 3001:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_620)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 620;
				bFlag = true;
				break;
			}
			case 4001:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_620)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 621;
				bFlag = true;
				break;
			}
			case 3002:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_622)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 622;
				bFlag = true;
				break;
			}
			case 4002:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_622)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 623;
				bFlag = true;
				break;
			}
			case 3003:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_702)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 702;
				bFlag = true;
				break;
			}
			case 4003:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_702)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 703;
				bFlag = true;
				break;
			}
			case 3004:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_704)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 704;
				bFlag = true;
				break;
			}
			case 4004:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_704)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 705;
				bFlag = true;
				break;
			}
			case 3005:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_706)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 706;
				bFlag = true;
				break;
			}
			case 4005:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_706)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 707;
				bFlag = true;
				break;
			}
			case 3006:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_708)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 708;
				bFlag = true;
				break;
			}
			case 4006:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_708)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 709;
				bFlag = true;
				break;
			}
			case 3007:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_710)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 710;
				bFlag = true;
				break;
			}
			case 4007:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_710)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 711;
				bFlag = true;
				break;
			}
			case 3008:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_624)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 624;
				bFlag = true;
				break;
			}
			case 4008:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_624)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 625;
				bFlag = true;
				break;
			}
			case 3009:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_626)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 626;
				bFlag = true;
				break;
			}
			case 4009:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_626)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 627;
				bFlag = true;
				break;
			}
			case 3010:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_641)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 641;
				bFlag = true;
				break;
			}
			case 4010:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_641)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 642;
				bFlag = true;
				break;
			}
			case 3011:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_639)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 639;
				bFlag = true;
				break;
			}
			case 4011:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_639)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 640;
				bFlag = true;
				break;
			}
			case 3012:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_717)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 717;
				bFlag = true;
				break;
			}
			case 4012:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_717)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 718;
				bFlag = true;
				break;
			}
			case 3013:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_734)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 734;
				bFlag = true;
				break;
			}
			case 4013:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_734)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 735;
				bFlag = true;
				break;
			}
			case 3014:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_736)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 736;
				bFlag = true;
				break;
			}
			case 4014:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_736)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 737;
				bFlag = true;
				break;
			}
			case 3015:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_738)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 738;
				bFlag = true;
				break;
			}
			case 4015:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_738)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 739;
				bFlag = true;
				break;
			}
			case 3016:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_745)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 745;
				bFlag = true;
				break;
			}
			case 4016:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_745)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 746;
				bFlag = true;
				break;
			}
			case 3017:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_644)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 644;
				bFlag = true;
				break;
			}
			case 4017:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_644)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 645;
				bFlag = true;
				break;
			}
			case 3018:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_845)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 845;
				bFlag = true;
				break;
			}
			case 4018:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_845)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 846;
				bFlag = true;
				break;
			}
			// From here to 3021, and in the 5xxx, 6xxx and 9xxx blocks, codes map one-to-one to a
			// single string and id with no suffix.
			case 3019:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_525);
				alarmId = 525;
				bFlag = true;

				break;
			}
			case 3020:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_528);
				alarmId = 528;
				bFlag = true;

				break;
			}
			case 3021:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_529);
				alarmId = 529;
				bFlag = true;

				break;
			}
			case 5000:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_633);
				alarmId = 633;
				bFlag = true;
				break;
			}
			case 5001:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_634);
				alarmId = 634;
				bFlag = true;
				break;
			}
			case 5002:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_635);
				alarmId = 635;
				bFlag = true;
				break;
			}
			case 5003:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_747);
				alarmId = 747;
				bFlag = true;
				break;
			}
			case 5004:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_748);
				alarmId = 748;
				bFlag = true;
				break;
			}
			case 5005:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_749);
				alarmId = 749;
				bFlag = true;
				break;
			}
			case 6000:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_720);
				alarmId = 720;
				bFlag = true;
				break;
			}
			case 6001:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_721);
				alarmId = 721;
				bFlag = true;
				break;
			}
			case 6002:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_722);
				alarmId = 722;
				bFlag = true;
				break;
			}
			case 6003:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_723);
				alarmId = 723;
				bFlag = true;
				break;
			}
			case 6004:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_724);
				alarmId = 724;
				bFlag = true;
				break;
			}
			case 6005:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_725);
				alarmId = 725;
				bFlag = true;
				break;
			}
			case 6006:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_726);
				alarmId = 726;
				bFlag = true;
				break;
			}
			// Here the pairing spans blocks instead of 1xxx/2xxx: 7000 pairs with 8000 (ids
			// 740/741), and 7001 pairs with 8001 (ids 742/743).
			case 7000:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_740)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 740;
				bFlag = true;
				break;
			}
			case 7001:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_742)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 742;
				bFlag = true;
				break;
			}
			case 8000:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_740)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 741;
				bFlag = true;
				break;
			}
			case 8001:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_742)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 743;
				bFlag = true;
				break;
			}
			case 9000:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_510);
				alarmId = 510;
				bFlag = true;
				break;
			}
			case 9001:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_511);
				alarmId = 511;
				bFlag = true;
				break;
			}
			case 9002:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_515);
				alarmId = 515;
				bFlag = true;
				break;
			}
			case 9003:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_516);
				alarmId = 516;
				bFlag = true;
				break;
			}
			case 9004:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_517);
				alarmId = 517;
				bFlag = true;
				break;
			}
			case 9005:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_518);
				alarmId = 518;
				bFlag = true;
				break;
			}
			case 9006:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_519);
				alarmId = 519;
				bFlag = true;
				break;
			}
			case 9007:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_520);
				alarmId = 520;
				bFlag = true;
				break;
			}
			case 9008:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_521);
				alarmId = 521;
				bFlag = true;
				break;
			}
			case 9009: {
				szAlarm = czyApp.getString(R.string.alarm_name_522);
				alarmId = 522;
				bFlag = true;
				break;
			}
			default:
				break;
		}
		// Only a matched code reaches insertAlarmStatus, so unknown codes never produce an entry
		// with id 0 and an empty name.
		if(bFlag)
		{
			// The cast requires czyApp to be a GViewerApp; any other Application subclass throws
			// ClassCastException here.
			GpsUtil.insertAlarmStatus((GViewerApp) czyApp, alarmId,listOfflineStatus,listOtherStatus,szAlarm);
		}
	}

	/**
	 * Decodes the four packed sensor words into readable lines appended to listOfflineStatus.
	 * Readings that decode to zero (or to an unlisted gear) add nothing.
	 */
	public static void analyHeiLongJiangStatus(Application czyApp, DeviceStatusInfo dev, List<String> listOfflineStatus, List<String> listOtherStatus) {

		{//黑省标准
			// The whole decode runs only when the extra flag marks this protocol; otherwise both
			// lists are left as they are.
			if (isHeiLongJiangProtocol(ElementTypeJudgeUtil.JudgeIntegerNull(dev.getExtraFlag()))) {
				// Every reading starts at 0, so a null sensor word leaves its readings at 0. The
				// "!= 0" and "> 0" checks below then skip them, which makes a missing word look
				// the same as real zeros.
				int nAccelX =0;
				int nAccelY =0;
				int nAccelZ =0;
				int nAngularX =0;
				int nAngularY =0;
				int nAngularZ =0;
				int nSpeed =0;
				int nRpm =0;
				int nSteer =0;
				int nGear =0;
				int nAcc =0;
				int nBrk =0;
				{
					Integer value = dev.getSensor1();
					if (value != null) {
						value = dev.getSensor1();
						// Sensor1 layout: bits 0-10 hold accel X, bits 11-23 hold angular X, and
						// bits 24-30 hold the accelerator pedal value. Sensor2 and Sensor3 use the
						// same low 24 bits for the Y and Z axes.
						nAccelX = value & 0x7ff;
						// This is 11-bit two's complement sign extension, giving a range of
						// -1024..1023. For example, a raw 0x7FF (2047) becomes 2047 - 2048 = -1,
						// which is shown as -0.01g.
						if (nAccelX >= 1 << 10) {
							nAccelX = nAccelX - (1 << 11);
						}
						nAngularX = (value >> 11) & 0x1fff;
						// This is 13-bit two's complement sign extension, giving a range of
						// -4096..4095. For example, a raw 0x1FFF becomes -1, which is shown as
						// -0.1 deg/s.
						if (nAngularX >= 1 << 12) {
							nAngularX = nAngularX - (1 << 13);
						}
						// Seven bits give 0..127. The value is printed unscaled with a "%" suffix.
						nAcc = (value >> 24) & 0x7f;
					}
				}
				{
					Integer value = dev.getSensor2();
					if (value != null) {
						value = dev.getSensor2();
						nAccelY = value & 0x7ff;
						if (nAccelY >= 1 << 10) {
							nAccelY = nAccelY - (1 << 11);
						}
						nAngularY = (value >> 11) & 0x1fff;
						if (nAngularY >= 1 << 12) {
							nAngularY = nAngularY - (1 << 13);
						}
						// The brake pedal uses the same 7-bit field that Sensor1 uses for the
						// accelerator.
						nBrk = (value >> 24) & 0x7f;
					}
				}
				{
					Integer value = dev.getSensor3();
					if (value != null) {
						value = dev.getSensor3();
						nAccelZ = value & 0x7ff;
						if (nAccelZ >= 1 << 10) {
							nAccelZ = nAccelZ - (1 << 11);
						}
						nAngularZ = (value >> 11) & 0x1fff;
						if (nAngularZ >= 1 << 12) {
							nAngularZ = nAngularZ - (1 << 13);
						}
						// Sensor3 spends all 8 high bits on speed, so the mask is 0xff. Because
						// the mask removes the copies of the sign bit left by the arithmetic
						// shift, a negative int still yields 0..255.
						nSpeed = (value >> 24) & 0xff;
					}
				}
				{
					Integer value = dev.getSensor4();
					if (value != null) {
						value = dev.getSensor4();
						// Sensor4 layout: bits 0-13 hold rpm (0..16383), bits 14-24 hold the
						// steering angle as 11-bit signed, bits 25-28 hold the gear (0..15), and
						// bits 29-31 feed into speed.
						nRpm = value & 0x3fff;
						nSteer = (value >> 14) & 0x7ff;
						// This uses the same 11-bit sign extension as the accelerations, with a
						// range of -1024..1023.
						if (nSteer >= 1 << 10) {
							nSteer = nSteer - (1 << 11);
						}
						nGear = (value >> 25) & 0xf;
						nSpeed += (((value >> 29) & 0x7)<<3);
					}
				}
				// The three axes are reported as one line, so a single nonzero axis is enough to
				// print all three.
				if (nAccelX != 0 || nAccelY != 0 || nAccelZ != 0) {
					// One raw unit equals 0.01 g; for example, 150 becomes 1.5g.
					float acc_g_x = (float) ((double) nAccelX/100.f) ;
					float acc_g_y = (float) ((double) nAccelY/100.f) ;
					float acc_g_z = (float) ((double) nAccelZ/100.f) ;
					listOfflineStatus.add(czyApp.getString(R.string.sensor_g)+"(X:"+String.valueOf(acc_g_x)+"g,Y:"+String.valueOf(acc_g_y)+
							"g,Z:"+String.valueOf(acc_g_z)+"g)");
				}
				if (nAngularX != 0 || nAngularY != 0 || nAngularZ != 0) {
					// One raw unit equals 0.1 deg/s; for example, 235 becomes 23.5 followed by the
					// degree_sec string.
					float gyro_x = (float) ((double) nAngularX/10.f) ;
					float gyro_y = (float) ((double) nAngularY/10.f) ;
					float gyro_z = (float) ((double) nAngularZ/10.f) ;
					listOfflineStatus.add(czyApp.getString(R.string.angularVelocity)+"(X:"+String.valueOf(gyro_x)
							+czyApp.getString(R.string.degree_sec)+",Y:"+String.valueOf(gyro_y)+
							czyApp.getString(R.string.degree_sec)+",Z:"+String.valueOf(gyro_z)+czyApp.getString(R.string.degree_sec)+")");
				}
				if (nSpeed != 0) {
					// This is the same GViewerApp cast requirement as in getSafetyAlarmNew. The
					// status1 word is passed along to getSpeedString with the combined speed.
					String speedStr = GpsUtil.getSpeedString((GViewerApp) czyApp, nSpeed, dev.getStatus1());
					listOfflineStatus.add(czyApp.getString(R.string.OBDSpeed)+":"+speedStr);
				}
				// Gear codes: 1-9 are numbered gears, 0 is neutral, 10 is reverse and 11 is park.
				// Codes 12-15 fit in the 4-bit field but produce no line.
				if (nGear >= 1 && nGear <= 9) {
					listOfflineStatus.add(czyApp.getString(R.string.gearStatus)+":"+czyApp.getString(R.string.gear) + nGear);
				} else if (nGear == 0) {
					listOfflineStatus.add(czyApp.getString(R.string.gearStatus)+":"+czyApp.getString(R.string.neutral));
				} else if (nGear == 10) {
					listOfflineStatus.add(czyApp.getString(R.string.gearStatus)+":"+czyApp.getString(R.string.reverse_gear));
				} else if (nGear == 11) {
					listOfflineStatus.add(czyApp.getString(R.string.gearStatus)+":"+czyApp.getString(R.string.parking_gear));
				}

				if (nAcc > 0) {
					listOfflineStatus.add(czyApp.getString(R.string.accel_pedal_stroke)+":"+nAcc+"%");
				}
				if (nBrk > 0) {
					listOfflineStatus.add(czyApp.getString(R.string.brake_pedal_stroke)+":"+nBrk+"%");
				}
				// Rpm is printed raw, with no scaling, followed by " RPM".
				if (nRpm > 0) {
					listOfflineStatus.add(czyApp.getString(R.string.rotating_speed_none)+":"+nRpm+" RPM");
				}
				if (nSteer > 0) {
					listOfflineStatus.add(czyApp.getString(R.string.steeringWheelAngle)+":"+nSteer+czyApp.getString(R.string.degree));
				}

			}
		}
	}
}
