package app.res;

/** Image resource ids. */
public abstract class Drawable2 {
	
    /**
     * Ids here share the 0x7F0F prefix; a_page_map_obd, 2131689472 or 0x7F0F0000, holds entry 0.
     * As in the other classes, the fields are non-final, and each literal is only right while the
     * build gives its image the same id.
     */
    public static int expand_arrow      =    2131689546;
    public static int collapse_arrow    =    2131689488;
    public static int iv_collect_report  =    2131689559;
    public static int logo144  = 2131689584;
    public static int iv_edit_collect  =    2131689562;
    public static int   ic_launcher_round  =   2131689550;
    public static int iv_report_del  =    2131689569;	  
    
	public static int	 iv_report_collect= 2131689568;
	/**
	 * choise_hover (2131689486) and choise_normal (2131689487) are adjacent, as are
	 * checkbox_white_normal and checkbox_white_pressed at 2131689484 and 2131689485.
	 */
	public static int choise_hover = 2131689486;
	public static int choise_normal= 2131689487;
	
	public static int iv_down  			=    2131689561;
	public static int iv_up    			=    2131689582;
	
	
	public static int    a_page_map_obd	    =  2131689472;
	public static int    a_page_map_param1  =  2131689473;
	public static int    a_page_map_param2  =  2131689474;
	public static int    a_page_map_param3  =  2131689475;
	
	public static int    certificate_net_car= 2131689481;	
	public static int    certificate_net_car_normal= 2131689483;
	public static int    certificate_net_car_hover= 2131689482;	
	public static int    toolbar_server_normal = 2131689627;
	public static int    toolbar_server_hover = 2131689626;	
	
	public static int    iv_licheng_rank  =  2131689563;
	public static int    iv_alarm_rank        =  2131689557;
	public static int    iv_alarm_trend  =  2131689558;
	
	public static int    iv_customize_map     =    2131689560;
	/**
	 * Each _open, _open_ex, _close and _close_ex set is numbered by name, so the close ids come
	 * first: iv_3d_close is 2131689552 and iv_3d_open is 2131689554.
	 */
	public static int    iv_3d_open       =    2131689554;
	public static int    iv_3d_open_ex       =    2131689555;
	public static int    iv_3d_close   =    2131689552;
	public static int    iv_3d_close_ex   =    2131689553;
	public static int    iv_satellite_open   =    2131689572;
	public static int    iv_satellite_open_ex   =    2131689573;
	public static int    iv_satellite_close   =    2131689570;
	public static int    iv_satellite_close_ex   =    2131689571;
	public static int    iv_traffic_open_ex   =    2131689581;
	public static int    iv_traffic_close_ex   =    2131689580;

	public static int    iv_map_more              =    2131689565;
	public static int    iv_alarm_distributed    =    2131689556;
	public static int    iv_map_remind			  =    2131689566;
	public static int    iv_map_speed			  =    2131689567;
	public static int    iv_map_close 	 	      =    2131689564;
		
	public static int    iv_show_speed 	 	      =    2131689578;
	public static int    iv_show_speed_open 	  =    2131689579;
	public static int    iv_show_park        	  =    2131689576;
	public static int    iv_show_park_close       =    2131689577;
	public static int    iv_show_forward_reverse         =    2131689574;
	public static int    iv_show_forward_reverse_open    =    2131689575;
	
	public static int    arrow_dwon          =    2131689476;
	public static int    arrow_up            =    2131689477; 
	
	public static int    text_delivery_send  =    2131689624;
	public static int    text_delivery_vehicle  =    2131689625;
	public static int    text_delivery_item_del  =    2131689623;  
	
	
	/**
	 * Each device_1_ group holds eight contiguous ids, so device_1_nogps_n equals 2131689505 + n -
	 * 1; for n = 8 that gives 2131689512. The groups are ordered by state name: alarm 2131689489,
	 * io 2131689497, nogps 2131689505, offline 2131689513, online 2131689521, stopaccoff
	 * 2131689529, stopaccon 2131689537.
	 */
	public static int device_1_nogps_1   =  2131689505;
	public static int device_1_nogps_2   =  2131689506;
	public static int device_1_nogps_3   =  2131689507;
	public static int device_1_nogps_4   =  2131689508;
	public static int device_1_nogps_5   =  2131689509;
	public static int device_1_nogps_6   =  2131689510;
	public static int device_1_nogps_7   =  2131689511;
	public static int device_1_nogps_8   =  2131689512;

	public static int device_1_stopaccon_1   =  2131689537;
	public static int device_1_stopaccon_2   =  2131689538;
	public static int device_1_stopaccon_3   =  2131689539;
	public static int device_1_stopaccon_4   =  2131689540;
	public static int device_1_stopaccon_5   =  2131689541;
	public static int device_1_stopaccon_6   =  2131689542;
	public static int device_1_stopaccon_7   =  2131689543;
	public static int device_1_stopaccon_8   =  2131689544;

	public static int device_1_stopaccoff_1   =  2131689529;
	public static int device_1_stopaccoff_2   =  2131689530;
	public static int device_1_stopaccoff_3   =  2131689531;
	public static int device_1_stopaccoff_4   =  2131689532;
	public static int device_1_stopaccoff_5   =  2131689533;
	public static int device_1_stopaccoff_6   =  2131689534;
	public static int device_1_stopaccoff_7   =  2131689535;
	public static int device_1_stopaccoff_8   =  2131689536;

	public static int device_1_alarm_1   =  2131689489;
	public static int device_1_alarm_2   =  2131689490;
	public static int device_1_alarm_3   =  2131689491;
	public static int device_1_alarm_4   =  2131689492;
	public static int device_1_alarm_5   =  2131689493;
	public static int device_1_alarm_6   =  2131689494;
	public static int device_1_alarm_7   =  2131689495;
	public static int device_1_alarm_8   =  2131689496;

	public static int device_1_online_1   =  2131689521;
	public static int device_1_online_2   =  2131689522;
	public static int device_1_online_3   =  2131689523;
	public static int device_1_online_4   =  2131689524;
	public static int device_1_online_5   =  2131689525;
	public static int device_1_online_6   =  2131689526;
	public static int device_1_online_7   =  2131689527;
	public static int device_1_online_8   =  2131689528;

	public static int device_1_offline_1   =  2131689513;
	public static int device_1_offline_2   =  2131689514;
	public static int device_1_offline_3   =  2131689515;
	public static int device_1_offline_4   =  2131689516;
	public static int device_1_offline_5   =  2131689517;
	public static int device_1_offline_6   =  2131689518;
	public static int device_1_offline_7   =  2131689519;
	public static int device_1_offline_8   =  2131689520;

	public static int device_1_io_1   =  2131689497;
	public static int device_1_io_2   =  2131689498;
	public static int device_1_io_3   =  2131689499;
	public static int device_1_io_4   =  2131689500;
	public static int device_1_io_5   =  2131689501;
	public static int device_1_io_6   =  2131689502;
	public static int device_1_io_7   =  2131689503;
	public static int device_1_io_8   =  2131689504;

	public static int down_device   =  2131689545;
	public static int up_device   =  2131689630;

	/**
	 * report_page_ ids follow string order, not numeric order. report_page_1 is 2131689586,
	 * report_page_10 to report_page_19 take 2131689587 to 2131689596, and report_page_2 is
	 * 2131689597. report_page_3 (2131689608) is followed by report_page_30 (2131689609) and
	 * report_page_4 (2131689610). So report_page_1 + n - 1 gives the right id only for n = 1.
	 */
	public static int report_page_1       =  2131689586;
	public static int report_page_2       =  2131689597;
	public static int report_page_3       =  2131689608;
	public static int report_page_4       =  2131689610;
	public static int report_page_5       =  2131689611;
	public static int report_page_6       =  2131689612;
	public static int report_page_7       =  2131689613;
	public static int report_page_8       =  2131689614;
	public static int report_page_9       =  2131689615;
	public static int report_page_10       =  2131689587;
	public static int report_page_11       =  2131689588;
	public static int report_page_12       =  2131689589;
	public static int report_page_13       =  2131689590;
	public static int report_page_14       =  2131689591;
	public static int report_page_15       =  2131689592;
	public static int report_page_16       =  2131689593;
	public static int report_page_17       =  2131689594;
	public static int report_page_18       =  2131689595;
	public static int report_page_19       =  2131689596;
	public static int report_page_20       =  2131689598;
	public static int report_page_21       =  2131689599;
	public static int report_page_22       =  2131689600;
	public static int report_page_23       =  2131689601;
	public static int report_page_24       =  2131689602;
	public static int report_page_25       =  2131689603;
	public static int report_page_26       =  2131689604;
	public static int report_page_27       =  2131689605;
	public static int report_page_28       =  2131689606;
	public static int report_page_29       =  2131689607;
	public static int report_page_30       =  2131689609;

	/**
	 * report_page_mag_1 to report_page_mag_5 are contiguous, 2131689616 to 2131689620, and they
	 * come after every report_page_ entry because 'm' sorts after the digits.
	 */
	public static int report_page_mag_1       =  2131689616;
	public static int report_page_mag_2       =  2131689617;
	public static int report_page_mag_3       =  2131689618;
	public static int report_page_mag_4       =  2131689619;
	public static int report_page_mag_5       =  2131689620;


	public static int eyeopen       =  2131689548;
	public static int eyeclose       =  2131689547;
	public static int ic_launcher       =  2131689549;
	public static int checkbox_white_normal       =  2131689484;
	public static int checkbox_white_pressed       =  2131689485;
	public static int btn_popup       =  2131689478;
	public static int login_cancel=  2131689583;





	/**
	 * switch_off_bule is 2131689621, one below switch_on_bule, because off sorts before on.
	 */
	public static int switch_on_bule=  2131689622;
	public static int switch_off_bule=  2131689621;

	public static int map_device    =    2131689585;


	public static int btn_set_map_center_normal=  2131689479;


	public static int tts_checkbox_checked=  2131689628;
	public static int tts_checkbox_deselected=  2131689629;

	public static int btn_set_map_center_pressed=  2131689480;

	public static int icon_sort =    2131689551;
}
