package net.renvonia.cmsv7.util;

import com.renvonia.cmsv7baidu.R;

/**
 * Lookup tables of map icon drawable IDs, one table per number in the field name. Each table has
 * six rows, in the status order listed below, and eight columns. Column c holds the drawable whose
 * name ends in c + 1. The fields are static final, but final fixes only the array reference, not
 * its contents. Any class in this package can overwrite an entry, and every later read of that
 * table sees the change.
 */
public class GpsUtil {
	// 子类状态，1运行，2停止，3报警，4无gps，5停止-acc开，6停止-acc关


	static final int[][] dev_5_image={
		    {R.drawable.device_5_online_1,R.drawable.device_5_online_2,R.drawable.device_5_online_3,R.drawable.device_5_online_4,
			R.drawable.device_5_online_5,R.drawable.device_5_online_6,R.drawable.device_5_online_7,R.drawable.device_5_online_8},
			//历史-停止
			{R.drawable.device_5_offline_1,R.drawable.device_5_offline_2,R.drawable.device_5_offline_3,R.drawable.device_5_offline_4,
			R.drawable.device_5_offline_5,R.drawable.device_5_offline_6,R.drawable.device_5_offline_7,R.drawable.device_5_offline_8},
			//历史-报警
			{R.drawable.device_5_alarm_1,R.drawable.device_5_alarm_2,R.drawable.device_5_alarm_3,R.drawable.device_5_alarm_4,
			R.drawable.device_5_alarm_5,R.drawable.device_5_alarm_6,R.drawable.device_5_alarm_7,R.drawable.device_5_alarm_8},
			//历史-无gps
			{R.drawable.device_5_nogps_1,R.drawable.device_5_nogps_2,R.drawable.device_5_nogps_3,R.drawable.device_5_nogps_4,
			R.drawable.device_5_nogps_5,R.drawable.device_5_nogps_6,R.drawable.device_5_nogps_7,R.drawable.device_5_nogps_8},
			//历史-停止-ACC开
			{R.drawable.device_5_stopaccon_1,R.drawable.device_5_stopaccon_2,R.drawable.device_5_stopaccon_3,R.drawable.device_5_stopaccon_4,
			R.drawable.device_5_stopaccon_5,R.drawable.device_5_stopaccon_6,R.drawable.device_5_stopaccon_7,R.drawable.device_5_stopaccon_8},
			//历史-停止-ACC关
			{R.drawable.device_5_stopaccoff_1,R.drawable.device_5_stopaccoff_2,R.drawable.device_5_stopaccoff_3,R.drawable.device_5_stopaccoff_4,
			R.drawable.device_5_stopaccoff_5,R.drawable.device_5_stopaccoff_6,R.drawable.device_5_stopaccoff_7,R.drawable.device_5_stopaccoff_8},
	};
	
	/**
	 * The row index is the status minus one, following the list above. Status 1 (running) reads
	 * row 0, the online set, and status 6 (stopped, ACC off) reads row 5. A status of 0 or 7 falls
	 * outside the array and throws ArrayIndexOutOfBoundsException.
	 */
	static final int[][] dev_6_image={
		    {R.drawable.device_6_online_1,R.drawable.device_6_online_2,R.drawable.device_6_online_3,R.drawable.device_6_online_4,
			R.drawable.device_6_online_5,R.drawable.device_6_online_6,R.drawable.device_6_online_7,R.drawable.device_6_online_8},
			//历史-停止
			{R.drawable.device_6_offline_1,R.drawable.device_6_offline_2,R.drawable.device_6_offline_3,R.drawable.device_6_offline_4,
			R.drawable.device_6_offline_5,R.drawable.device_6_offline_6,R.drawable.device_6_offline_7,R.drawable.device_6_offline_8},
			//历史-报警
			{R.drawable.device_6_alarm_1,R.drawable.device_6_alarm_2,R.drawable.device_6_alarm_3,R.drawable.device_6_alarm_4,
			R.drawable.device_6_alarm_5,R.drawable.device_6_alarm_6,R.drawable.device_6_alarm_7,R.drawable.device_6_alarm_8},
			//历史-无gps
			{R.drawable.device_6_nogps_1,R.drawable.device_6_nogps_2,R.drawable.device_6_nogps_3,R.drawable.device_6_nogps_4,
			R.drawable.device_6_nogps_5,R.drawable.device_6_nogps_6,R.drawable.device_6_nogps_7,R.drawable.device_6_nogps_8},
			//历史-停止-ACC开
			{R.drawable.device_6_stopaccon_1,R.drawable.device_6_stopaccon_2,R.drawable.device_6_stopaccon_3,R.drawable.device_6_stopaccon_4,
			R.drawable.device_6_stopaccon_5,R.drawable.device_6_stopaccon_6,R.drawable.device_6_stopaccon_7,R.drawable.device_6_stopaccon_8},
			//历史-停止-ACC关
			{R.drawable.device_6_stopaccoff_1,R.drawable.device_6_stopaccoff_2,R.drawable.device_6_stopaccoff_3,R.drawable.device_6_stopaccoff_4,
			R.drawable.device_6_stopaccoff_5,R.drawable.device_6_stopaccoff_6,R.drawable.device_6_stopaccoff_7,R.drawable.device_6_stopaccoff_8},
	};
	
	/**
	 * Columns run from 0 to 7 and hold the drawables suffixed _1 to _8 in that order. For example,
	 * column 2 of the alarm row is device_7_alarm_3. Any column index past 7 or below 0 throws.
	 */
	static final int[][] dev_7_image={
		    {R.drawable.device_7_online_1,R.drawable.device_7_online_2,R.drawable.device_7_online_3,R.drawable.device_7_online_4,
			R.drawable.device_7_online_5,R.drawable.device_7_online_6,R.drawable.device_7_online_7,R.drawable.device_7_online_8},
			//历史-停止
			{R.drawable.device_7_offline_1,R.drawable.device_7_offline_2,R.drawable.device_7_offline_3,R.drawable.device_7_offline_4,
			R.drawable.device_7_offline_5,R.drawable.device_7_offline_6,R.drawable.device_7_offline_7,R.drawable.device_7_offline_8},
			//历史-报警
			{R.drawable.device_7_alarm_1,R.drawable.device_7_alarm_2,R.drawable.device_7_alarm_3,R.drawable.device_7_alarm_4,
			R.drawable.device_7_alarm_5,R.drawable.device_7_alarm_6,R.drawable.device_7_alarm_7,R.drawable.device_7_alarm_8},
			//历史-无gps
			{R.drawable.device_7_nogps_1,R.drawable.device_7_nogps_2,R.drawable.device_7_nogps_3,R.drawable.device_7_nogps_4,
			R.drawable.device_7_nogps_5,R.drawable.device_7_nogps_6,R.drawable.device_7_nogps_7,R.drawable.device_7_nogps_8},
			//历史-停止-ACC开
			{R.drawable.device_7_stopaccon_1,R.drawable.device_7_stopaccon_2,R.drawable.device_7_stopaccon_3,R.drawable.device_7_stopaccon_4,
			R.drawable.device_7_stopaccon_5,R.drawable.device_7_stopaccon_6,R.drawable.device_7_stopaccon_7,R.drawable.device_7_stopaccon_8},
			//历史-停止-ACC关
			{R.drawable.device_7_stopaccoff_1,R.drawable.device_7_stopaccoff_2,R.drawable.device_7_stopaccoff_3,R.drawable.device_7_stopaccoff_4,
			R.drawable.device_7_stopaccoff_5,R.drawable.device_7_stopaccoff_6,R.drawable.device_7_stopaccoff_7,R.drawable.device_7_stopaccoff_8},
	};
	
	/**
	 * Every row here repeats the device_8_online set, so any status from 1 to 6 gives the same
	 * icon for a given column, and only the column index changes the result. Giving one state its
	 * own icons means replacing that whole row while keeping its eight entries.
	 */
	static final int[][] dev_8_image={
		    {R.drawable.device_8_online_1,R.drawable.device_8_online_2,R.drawable.device_8_online_3,R.drawable.device_8_online_4,
			R.drawable.device_8_online_5,R.drawable.device_8_online_6,R.drawable.device_8_online_7,R.drawable.device_8_online_8},
			//历史-停止
			{R.drawable.device_8_online_1,R.drawable.device_8_online_2,R.drawable.device_8_online_3,R.drawable.device_8_online_4,
			R.drawable.device_8_online_5,R.drawable.device_8_online_6,R.drawable.device_8_online_7,R.drawable.device_8_online_8},
			//历史-报警
			{R.drawable.device_8_online_1,R.drawable.device_8_online_2,R.drawable.device_8_online_3,R.drawable.device_8_online_4,
			R.drawable.device_8_online_5,R.drawable.device_8_online_6,R.drawable.device_8_online_7,R.drawable.device_8_online_8},
			//历史-无gps
			{R.drawable.device_8_online_1,R.drawable.device_8_online_2,R.drawable.device_8_online_3,R.drawable.device_8_online_4,
			R.drawable.device_8_online_5,R.drawable.device_8_online_6,R.drawable.device_8_online_7,R.drawable.device_8_online_8},
			//历史-停止-ACC开
			{R.drawable.device_8_online_1,R.drawable.device_8_online_2,R.drawable.device_8_online_3,R.drawable.device_8_online_4,
			R.drawable.device_8_online_5,R.drawable.device_8_online_6,R.drawable.device_8_online_7,R.drawable.device_8_online_8},
			//历史-停止-ACC关
			{R.drawable.device_8_online_1,R.drawable.device_8_online_2,R.drawable.device_8_online_3,R.drawable.device_8_online_4,
			R.drawable.device_8_online_5,R.drawable.device_8_online_6,R.drawable.device_8_online_7,R.drawable.device_8_online_8},
	};
	
	/**
	 * The row labels say 历史 (history), but the first row is the online set and carries no label.
	 * The six rows still follow status 1 to 6, so inserting, removing or swapping a row shifts
	 * every status after it onto the wrong icons.
	 */
	static final int[][] dev_9_image={
	    {R.drawable.device_9_online_1,R.drawable.device_9_online_2,R.drawable.device_9_online_3,R.drawable.device_9_online_4,
		R.drawable.device_9_online_5,R.drawable.device_9_online_6,R.drawable.device_9_online_7,R.drawable.device_9_online_8},
		//历史-停止
		{R.drawable.device_9_offline_1,R.drawable.device_9_offline_2,R.drawable.device_9_offline_3,R.drawable.device_9_offline_4,
		R.drawable.device_9_offline_5,R.drawable.device_9_offline_6,R.drawable.device_9_offline_7,R.drawable.device_9_offline_8},
		//历史-报警
		{R.drawable.device_9_alarm_1,R.drawable.device_9_alarm_2,R.drawable.device_9_alarm_3,R.drawable.device_9_alarm_4,
		R.drawable.device_9_alarm_5,R.drawable.device_9_alarm_6,R.drawable.device_9_alarm_7,R.drawable.device_9_alarm_8},
		//历史-无gps
		{R.drawable.device_9_nogps_1,R.drawable.device_9_nogps_2,R.drawable.device_9_nogps_3,R.drawable.device_9_nogps_4,
		R.drawable.device_9_nogps_5,R.drawable.device_9_nogps_6,R.drawable.device_9_nogps_7,R.drawable.device_9_nogps_8},
		//历史-停止-ACC开
		{R.drawable.device_9_stopaccon_1,R.drawable.device_9_stopaccon_2,R.drawable.device_9_stopaccon_3,R.drawable.device_9_stopaccon_4,
		R.drawable.device_9_stopaccon_5,R.drawable.device_9_stopaccon_6,R.drawable.device_9_stopaccon_7,R.drawable.device_9_stopaccon_8},
		//历史-停止-ACC关
		{R.drawable.device_9_stopaccoff_1,R.drawable.device_9_stopaccoff_2,R.drawable.device_9_stopaccoff_3,R.drawable.device_9_stopaccoff_4,
		R.drawable.device_9_stopaccoff_5,R.drawable.device_9_stopaccoff_6,R.drawable.device_9_stopaccoff_7,R.drawable.device_9_stopaccoff_8},
	};
	
	/**
	 * This table has the same six-by-eight layout as the others, and the 10 in its name matches
	 * the device_10 prefix on its drawables. Keep all six rows and eight columns here, so that the
	 * same status and column indexes stay in range whichever table is read.
	 */
	static final int[][] dev_10_image={
	    {R.drawable.device_10_online_1,R.drawable.device_10_online_2,R.drawable.device_10_online_3,R.drawable.device_10_online_4,
		R.drawable.device_10_online_5,R.drawable.device_10_online_6,R.drawable.device_10_online_7,R.drawable.device_10_online_8},
		//历史-停止
		{R.drawable.device_10_offline_1,R.drawable.device_10_offline_2,R.drawable.device_10_offline_3,R.drawable.device_10_offline_4,
		R.drawable.device_10_offline_5,R.drawable.device_10_offline_6,R.drawable.device_10_offline_7,R.drawable.device_10_offline_8},
		//历史-报警
		{R.drawable.device_10_alarm_1,R.drawable.device_10_alarm_2,R.drawable.device_10_alarm_3,R.drawable.device_10_alarm_4,
		R.drawable.device_10_alarm_5,R.drawable.device_10_alarm_6,R.drawable.device_10_alarm_7,R.drawable.device_10_alarm_8},
		//历史-无gps
		{R.drawable.device_10_nogps_1,R.drawable.device_10_nogps_2,R.drawable.device_10_nogps_3,R.drawable.device_10_nogps_4,
		R.drawable.device_10_nogps_5,R.drawable.device_10_nogps_6,R.drawable.device_10_nogps_7,R.drawable.device_10_nogps_8},
		//历史-停止-ACC开
		{R.drawable.device_10_stopaccon_1,R.drawable.device_10_stopaccon_2,R.drawable.device_10_stopaccon_3,R.drawable.device_10_stopaccon_4,
		R.drawable.device_10_stopaccon_5,R.drawable.device_10_stopaccon_6,R.drawable.device_10_stopaccon_7,R.drawable.device_10_stopaccon_8},
		//历史-停止-ACC关
		{R.drawable.device_10_stopaccoff_1,R.drawable.device_10_stopaccoff_2,R.drawable.device_10_stopaccoff_3,R.drawable.device_10_stopaccoff_4,
		R.drawable.device_10_stopaccoff_5,R.drawable.device_10_stopaccoff_6,R.drawable.device_10_stopaccoff_7,R.drawable.device_10_stopaccoff_8},
	};
	
	
	/**
	 * Table numbers skip values: there is nothing for 11 to 16, 20 to 24 or 26 to 29. Here, status
	 * 3 (alarm) with column 0 reads row 2 and gives device_17_alarm_1.
	 */
	static final int[][] dev_17_image={
	    {R.drawable.device_17_online_1,R.drawable.device_17_online_2,R.drawable.device_17_online_3,R.drawable.device_17_online_4,
		R.drawable.device_17_online_5,R.drawable.device_17_online_6,R.drawable.device_17_online_7,R.drawable.device_17_online_8},
		//历史-停止
		{R.drawable.device_17_offline_1,R.drawable.device_17_offline_2,R.drawable.device_17_offline_3,R.drawable.device_17_offline_4,
		R.drawable.device_17_offline_5,R.drawable.device_17_offline_6,R.drawable.device_17_offline_7,R.drawable.device_17_offline_8},
		//历史-报警
		{R.drawable.device_17_alarm_1,R.drawable.device_17_alarm_2,R.drawable.device_17_alarm_3,R.drawable.device_17_alarm_4,
		R.drawable.device_17_alarm_5,R.drawable.device_17_alarm_6,R.drawable.device_17_alarm_7,R.drawable.device_17_alarm_8},
		//历史-无gps
		{R.drawable.device_17_nogps_1,R.drawable.device_17_nogps_2,R.drawable.device_17_nogps_3,R.drawable.device_17_nogps_4,
		R.drawable.device_17_nogps_5,R.drawable.device_17_nogps_6,R.drawable.device_17_nogps_7,R.drawable.device_17_nogps_8},
		//历史-停止-ACC开
		{R.drawable.device_17_stopaccon_1,R.drawable.device_17_stopaccon_2,R.drawable.device_17_stopaccon_3,R.drawable.device_17_stopaccon_4,
		R.drawable.device_17_stopaccon_5,R.drawable.device_17_stopaccon_6,R.drawable.device_17_stopaccon_7,R.drawable.device_17_stopaccon_8},
		//历史-停止-ACC关
		{R.drawable.device_17_stopaccoff_1,R.drawable.device_17_stopaccoff_2,R.drawable.device_17_stopaccoff_3,R.drawable.device_17_stopaccoff_4,
		R.drawable.device_17_stopaccoff_5,R.drawable.device_17_stopaccoff_6,R.drawable.device_17_stopaccoff_7,R.drawable.device_17_stopaccoff_8},
	};
	
	
	/**
	 * Rows 4 and 5 split the stopped state by ACC on and off, for status 5 and 6. Status 2,
	 * stopped with no ACC split, reads row 1, so the same vehicle can map to one of three
	 * different stopped rows.
	 */
	static final int[][] dev_18_image={
	    {R.drawable.device_18_online_1,R.drawable.device_18_online_2,R.drawable.device_18_online_3,R.drawable.device_18_online_4,
		R.drawable.device_18_online_5,R.drawable.device_18_online_6,R.drawable.device_18_online_7,R.drawable.device_18_online_8},
		//历史-停止
		{R.drawable.device_17_offline_1,R.drawable.device_18_offline_2,R.drawable.device_18_offline_3,R.drawable.device_18_offline_4,
		R.drawable.device_18_offline_5,R.drawable.device_18_offline_6,R.drawable.device_18_offline_7,R.drawable.device_18_offline_8},
		//历史-报警
		{R.drawable.device_18_alarm_1,R.drawable.device_18_alarm_2,R.drawable.device_18_alarm_3,R.drawable.device_18_alarm_4,
		R.drawable.device_18_alarm_5,R.drawable.device_18_alarm_6,R.drawable.device_18_alarm_7,R.drawable.device_18_alarm_8},
		//历史-无gps
		{R.drawable.device_18_nogps_1,R.drawable.device_18_nogps_2,R.drawable.device_18_nogps_3,R.drawable.device_18_nogps_4,
		R.drawable.device_18_nogps_5,R.drawable.device_18_nogps_6,R.drawable.device_18_nogps_7,R.drawable.device_18_nogps_8},
		//历史-停止-ACC开
		{R.drawable.device_18_stopaccon_1,R.drawable.device_18_stopaccon_2,R.drawable.device_18_stopaccon_3,R.drawable.device_18_stopaccon_4,
		R.drawable.device_18_stopaccon_5,R.drawable.device_18_stopaccon_6,R.drawable.device_18_stopaccon_7,R.drawable.device_18_stopaccon_8},
		//历史-停止-ACC关
		{R.drawable.device_18_stopaccoff_1,R.drawable.device_18_stopaccoff_2,R.drawable.device_18_stopaccoff_3,R.drawable.device_18_stopaccoff_4,
		R.drawable.device_18_stopaccoff_5,R.drawable.device_18_stopaccoff_6,R.drawable.device_18_stopaccoff_7,R.drawable.device_18_stopaccoff_8},
	};
	
	
	/**
	 * Every entry is an R.drawable field. A name listed here with no matching drawable therefore
	 * stops the build, rather than failing later when the table is read.
	 */
	static final int[][] dev_19_image={
	    {R.drawable.device_19_online_1,R.drawable.device_19_online_2,R.drawable.device_19_online_3,R.drawable.device_19_online_4,
		R.drawable.device_19_online_5,R.drawable.device_19_online_6,R.drawable.device_19_online_7,R.drawable.device_19_online_8},
		//历史-停止
		{R.drawable.device_19_offline_1,R.drawable.device_19_offline_2,R.drawable.device_19_offline_3,R.drawable.device_19_offline_4,
		R.drawable.device_19_offline_5,R.drawable.device_19_offline_6,R.drawable.device_19_offline_7,R.drawable.device_19_offline_8},
		//历史-报警
		{R.drawable.device_19_alarm_1,R.drawable.device_19_alarm_2,R.drawable.device_19_alarm_3,R.drawable.device_19_alarm_4,
		R.drawable.device_19_alarm_5,R.drawable.device_19_alarm_6,R.drawable.device_19_alarm_7,R.drawable.device_19_alarm_8},
		//历史-无gps
		{R.drawable.device_19_nogps_1,R.drawable.device_19_nogps_2,R.drawable.device_19_nogps_3,R.drawable.device_19_nogps_4,
		R.drawable.device_19_nogps_5,R.drawable.device_19_nogps_6,R.drawable.device_19_nogps_7,R.drawable.device_19_nogps_8},
		//历史-停止-ACC开
		{R.drawable.device_19_stopaccon_1,R.drawable.device_19_stopaccon_2,R.drawable.device_19_stopaccon_3,R.drawable.device_19_stopaccon_4,
		R.drawable.device_19_stopaccon_5,R.drawable.device_19_stopaccon_6,R.drawable.device_19_stopaccon_7,R.drawable.device_19_stopaccon_8},
		//历史-停止-ACC关
		{R.drawable.device_19_stopaccoff_1,R.drawable.device_19_stopaccoff_2,R.drawable.device_19_stopaccoff_3,R.drawable.device_19_stopaccoff_4,
		R.drawable.device_19_stopaccoff_5,R.drawable.device_19_stopaccoff_6,R.drawable.device_19_stopaccoff_7,R.drawable.device_19_stopaccoff_8},
	};
	
	
	/**
	 * Status 4 (no GPS) reads row 3, the nogps set. For example, column 7 of that row gives
	 * device_25_nogps_8.
	 */
	static final int[][] dev_25_image={
	    {R.drawable.device_25_online_1,R.drawable.device_25_online_2,R.drawable.device_25_online_3,R.drawable.device_25_online_4,
		R.drawable.device_25_online_5,R.drawable.device_25_online_6,R.drawable.device_25_online_7,R.drawable.device_25_online_8},
		//历史-停止
		{R.drawable.device_25_offline_1,R.drawable.device_25_offline_2,R.drawable.device_25_offline_3,R.drawable.device_25_offline_4,
		R.drawable.device_25_offline_5,R.drawable.device_25_offline_6,R.drawable.device_25_offline_7,R.drawable.device_25_offline_8},
		//历史-报警
		{R.drawable.device_25_alarm_1,R.drawable.device_25_alarm_2,R.drawable.device_25_alarm_3,R.drawable.device_25_alarm_4,
		R.drawable.device_25_alarm_5,R.drawable.device_25_alarm_6,R.drawable.device_25_alarm_7,R.drawable.device_25_alarm_8},
		//历史-无gps
		{R.drawable.device_25_nogps_1,R.drawable.device_25_nogps_2,R.drawable.device_25_nogps_3,R.drawable.device_25_nogps_4,
		R.drawable.device_25_nogps_5,R.drawable.device_25_nogps_6,R.drawable.device_25_nogps_7,R.drawable.device_25_nogps_8},
		//历史-停止-ACC开
		{R.drawable.device_25_stopaccon_1,R.drawable.device_25_stopaccon_2,R.drawable.device_25_stopaccon_3,R.drawable.device_25_stopaccon_4,
		R.drawable.device_25_stopaccon_5,R.drawable.device_25_stopaccon_6,R.drawable.device_25_stopaccon_7,R.drawable.device_25_stopaccon_8},
		//历史-停止-ACC关
		{R.drawable.device_25_stopaccoff_1,R.drawable.device_25_stopaccoff_2,R.drawable.device_25_stopaccoff_3,R.drawable.device_25_stopaccoff_4,
		R.drawable.device_25_stopaccoff_5,R.drawable.device_25_stopaccoff_6,R.drawable.device_25_stopaccoff_7,R.drawable.device_25_stopaccoff_8},
	};
	
	
	
	/**
	 * The comma after the last row is allowed in a Java array initializer and adds no seventh row,
	 * so this table still has six rows like the others.
	 */
	static final int[][] dev_30_image={
	    {R.drawable.device_30_online_1,R.drawable.device_30_online_2,R.drawable.device_30_online_3,R.drawable.device_30_online_4,
		R.drawable.device_30_online_5,R.drawable.device_30_online_6,R.drawable.device_30_online_7,R.drawable.device_30_online_8},
		//历史-停止
		{R.drawable.device_30_offline_1,R.drawable.device_30_offline_2,R.drawable.device_30_offline_3,R.drawable.device_30_offline_4,
		R.drawable.device_30_offline_5,R.drawable.device_30_offline_6,R.drawable.device_30_offline_7,R.drawable.device_30_offline_8},
		//历史-报警
		{R.drawable.device_30_alarm_1,R.drawable.device_30_alarm_2,R.drawable.device_30_alarm_3,R.drawable.device_30_alarm_4,
		R.drawable.device_30_alarm_5,R.drawable.device_30_alarm_6,R.drawable.device_30_alarm_7,R.drawable.device_30_alarm_8},
		//历史-无gps
		{R.drawable.device_30_nogps_1,R.drawable.device_30_nogps_2,R.drawable.device_30_nogps_3,R.drawable.device_30_nogps_4,
		R.drawable.device_30_nogps_5,R.drawable.device_30_nogps_6,R.drawable.device_30_nogps_7,R.drawable.device_30_nogps_8},
		//历史-停止-ACC开
		{R.drawable.device_30_stopaccon_1,R.drawable.device_30_stopaccon_2,R.drawable.device_30_stopaccon_3,R.drawable.device_30_stopaccon_4,
		R.drawable.device_30_stopaccon_5,R.drawable.device_30_stopaccon_6,R.drawable.device_30_stopaccon_7,R.drawable.device_30_stopaccon_8},
		//历史-停止-ACC关
		{R.drawable.device_30_stopaccoff_1,R.drawable.device_30_stopaccoff_2,R.drawable.device_30_stopaccoff_3,R.drawable.device_30_stopaccoff_4,
		R.drawable.device_30_stopaccoff_5,R.drawable.device_30_stopaccoff_6,R.drawable.device_30_stopaccoff_7,R.drawable.device_30_stopaccoff_8},
	};
}
