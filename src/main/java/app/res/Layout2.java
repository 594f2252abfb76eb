package app.res;

/** Layout resource ids. */
public abstract class Layout2 {
	
	/** map_popup */
	public static int map_popup    				 = 2131493041;
	 
	/**
	 * All ids here carry the 0x7F0C prefix; 2131493200 is 0x7F0C0150. Each literal must equal the
	 * id the build assigns to the layout of that name, or it points at another layout or at none.
	 */
	public static int window_hint   			 = 2131493200;
	 
	public static int vehi_detail   			 = 2131493186;
		 
	public static int vehi_detail_new  			 = 2131493187;	
	
	public static int map_text_search_item_list  = 2131493043;
	
	public static int cus_map_menu    		     = 2131492945;
	
	public static int cus_map_item     			 = 2131492944;
	
	public static int preview_video_menu 		 = 2131493133;
	
	public static int playback_search 			 = 2131493124;
	
	public static int select_com_list 			 = 2131493149;//列表
	
	public static int dev_company_list 			 = 2131492966;//列表
	
	public static int playback_menu 			 = 2131493122;
	
	public static int playback_list 			 = 2131493118;
	
	public static int login_pri_dialog_layout   = 2131493030;	

	public static int dialog_layout      			 = 2131492981;
	
	public static int main         			 = 2131493037;
	/**
	 * These are mutable statics. An assignment anywhere changes the id for every later reader.
	 * Since they are not constant expressions, other classes read the current value rather than a
	 * copy fixed when they were compiled.
	 */
	public static int login         		= 2131493027;
	public static int device_head  	     = 2131492973;
	public static int push_device_head  	     = 2131493142;
	public static int edit_text_control_param =2131492989 ;//参数对话框
	/**通知信息菜单*/
	public static int bulletin_info_menu         			 = 2131492924;
	public static int title_popup                 		 	 = 2131493172;
	
	/**
	 * cer_enter_menu (2131492934) and cer_enter_partent_item (2131492935) come after the eight
	 * child items 2131492926 to 2131492933 in id order, because their names sort after the child
	 * items.
	 */
	public static int cer_enter_menu                 = 2131492934;
	public static int cer_enter_partent_item         = 2131492935;
	public static int cer_enter_child_item           = 2131492926;
	public static int cer_enter_child_item01         = 2131492927;
	public static int cer_enter_child_item02         = 2131492928;
	public static int cer_enter_child_item03         = 2131492929;
	public static int cer_enter_child_item04         = 2131492930;
	public static int cer_enter_child_item05         = 2131492931;
	public static int cer_enter_child_item06         = 2131492932;
	public static int cer_enter_child_item07         = 2131492933;
	
	public static int dev_install         			= 2131492967;
	public static int dev_install_menu         		= 2131492969;
	public static int dev_install_layout_item       = 2131492968;
	public static int dev_install_picture_item      = 2131492970;
	public static int activity_my_capture        = 2131492896;
	public static int text_delivery_item        = 2131493169;
	public static int text_delivery_new_item        = 2131493171;
	public static int text_delivery_menu        = 2131493170;
	public static int user_agreement        = 2131493184;
	public static int privacy_policy_menu        = 2131493138;
	public static int pri_statement        =                  2131493137;  //隐私声明
	
	public static int custom_marker_view = 2131492947;
	public static int dev_list_tab_item = 2131492972;
	public static int activity_dev_list = 2131492893;
	public static int splash = 2131493163;
	public static int mine = 2131493058;
	public static int tab_indicator = 2131493166;
	/**
	 * fragment_one, fragment_three and fragment_two are 2131492997, 2131492998 and 2131492999. The
	 * numbering follows the alphabetical order of the names, not the order that one, two, three
	 * suggests.
	 */
	public static int fragment_one 			= 2131492997;
	/**
	 * a_fr_simple_card has entry 0 (2131492864 is 0x7F0C0000). The entries shown are numbered in
	 * the sort order of their names. If the build keeps numbering that way, a new layout whose
	 * name sorts earlier shifts every later id by one, and these literals go stale.
	 */
	public static int a_fr_simple_card = 2131492864;
	public static int fragment_two 			= 2131492999;
	public static int fragment_three         = 2131492998;
	public static int dev_list_param         = 2131492971;
	public static int edit_text_control_param_pre = 2131492990;
	public static int custom_toast = 2131492950;
	public static int feed_back_menu = 2131492991;
	public static int list_content = 2131493025;
	public static int list_content_ex = 2131493026;
	public static int server_item = 2131493158;

	public static int server_fragment = 2131493157;
	public static int mine_info = 2131493059;

	public static int server_tab = 2131493159;

	public static int alarm_fragment_one = 2131492902;
	public static int due_reminder_devlist = 2131492987;
	public static int alarm_fragment_two =    2131492903;
 	
	public static int popview_item =    2131493129;


	public static int view_state_type_pop =    2131493191;
	public static int dialog_bottomimagewheel =    2131492978;

	public static int due_reminder_menu =    2131492988;

	public static int due_reminder =    2131492985;

	public static int due_reminder_details_item =    2131492986;

	public static int alarm_one_detail =    2131492905;

	public static int alarm_one_details_item =    2131492906;

	public static int alarm_two_item =    2131492917;
	public static int alarm_three_item =    2131492914;




	public static int overlay_content =    2131493110;
	public static int sort_list_item =    2131493162;
	public static int select_time =    2131493156;

	public static int text_bubble =    2131493167;

	public static int playback_menu_ex =    2131493123;
	public static int playback_list_ex =    2131493120;

	public static int activity_main =    2131492895;


	public static int dialog_otp_verification =    2131492984;
	public static int item_table_msg =    2131493012;

	public static int item_system_message =    2131493011;

	public static int item_user_message =    2131493013;

	/**
	 * track (2131493173) sorts before track_park_info_item (2131493174) and the other track_
	 * layouts, so they follow it in id order.
	 */
	public static int track =    2131493173;
    public static int main_ex =    2131493038;


	public static int ai_overlay_layout =    2131492898;

	public static int playback_gallery_item =    2131493117;


	public static int alarm_tab =    2131492913;

	public static int alarm_info_item =    2131492904;
	public static int adapter_item_recycler_foot =    2131492897;
	public static int alarm_rank_fragment =    2131492910;

	/**
	 * alarm_rank_fragment1 is 2131492911, one above alarm_rank_fragment, because the longer name
	 * sorts right after its prefix. licheng_rank_fragment and licheng_rank_fragment1 pair up the
	 * same way.
	 */
	public static int alarm_rank_fragment1 =    2131492911;
 	public static int licheng_rank_fragment =    2131493023;
	public static int licheng_rank_fragment1 =    2131493024;

	public static int alarm_rank_item =    2131492912;

	public static int alarm_trend_fragment =    2131492915;
	public static int alarm_trend_fragment_ex =    2131492916;

	public static int alarm_event_item_recycler =    2131492901;
 	public static int alarm_distributed_fragment =    2131492900;


	public static int alarm_details_item =    2131492899;

	public static int setting =    2131493160;


	public static int preview_before =    2131493131;
	public static int play_full_screen =    2131493113;
	public static int playback_down_menu =    2131493114;
	public static int fg_track_control_speed =    2131492995;
	public static int fg_track_control_oil =    2131492994;

	public static int fg_track_control_mile =    2131492993;
	public static int fg_playback_list =    2131492992;

	public static int playback_vod_fragment =    2131493126;
	public static int playback_vod_fragment_ex =    2131493127;

	public static int alarm_push =    2131492907;

	public static int push_device_list =    2131493143;
	public static int push_alarm_device_item =    2131493140;
	public static int push_alarm_details_item =    2131493139;
	public static int alarm_push_partent_item =    2131492909;

	public static int alarm_push_child_item =    2131492908;

	public static int push_alarm_info_item =    2131493141;

	public static int cancle_taxi_menu =    2131492925;

	/**
	 * playback_list, playback_list_bk, playback_list_ex and playback_list_item hold the
	 * consecutive ids 2131493118 to 2131493121, although they are declared in different places in
	 * this class. Declaration order here has no bearing on the ids.
	 */
	public static int playback_list_bk =    2131493119;

	public static int playback_vod =    2131493125;

	public static int playback_download_item =    2131493115;

	public static int track_play_menu =    2131493177;
	public static int track_play_mp =    2131493178;

	public static int track_play_fg =    2131493176;
	public static int track_playset_menu =    2131493179;
	public static int pwd_dialog_layout =    2131493148;

	public static int track_park_menu =    2131493175;
	public static int track_park_info_item =    2131493174;

	public static int text_delivery_dialog_layout =    2131493168;

	public static int device_item =    2131492974;
	public static int company_list =    2131492940;
	public static int modify_pwd =    2131493060;


	public static int previewbk =    2131493135;

	public static int street_view =    2131493164;
	public static int vel_track =    2131493190;

	public static int map_text_search_item_adpter =    2131493042;

	public static int loginxfleet    		     =    2131493031;
	public static int login_options	 		     =    2131493029;
	public static int login_option_item 		 =    2131493028;
	public static int view_vel_state_type_pop 	 =    2131493192;
	public static int map_level_item 		     =    2131493039;
	public static int map_more 			     	 =    2131493040;
	public static int certificate_enter 	     =    2131492936;
	public static int playback_list_item         =    2131493121;

	public static int board_fragment =    2131492923;
	public static int com_facebook_activity_layout =    2131492937;
	public static int com_facebook_login_fragment =    2131492938;
	public static int company_item =    2131492939;
	public static int company_list_item =    2131492941;
	public static int company_list_web =    2131492942;
	public static int custom_menu =    2131492948;
	public static int custom_menu_item =    2131492949;
	public static int device_list_menu =    2131492975;
	public static int devsearch_list =    2131492976;
	public static int devsearch_list_item =    2131492977;
	public static int floating_button =    2131492996;
	public static int monitor_base_web =    2131493061;
	public static int monitor_vietmap =    2131493062;
	public static int page_layout_item =    2131493111;
	public static int page_layout_map_item =    2131493112;
	public static int playback_download_options =    2131493116;
	public static int pop_info_layout =    2131493128;
	public static int preview_base_web =    2131493130;
	public static int preview_direct =    2131493132;
	public static int preview_video_menu_direct =    2131493134;
	public static int pri_dialog_layout =    2131493136;
	public static int select_dev_list_ex =    2131493152;
	public static int socialize_share_menu_item =    2131493161;
	public static int vehi_detail_save =    2131493188;
	public static int vehi_status_set_dialog_layout =    2131493189;
	public static int webview =    2131493195;
	public static int webview_ex =    2131493196;
}
