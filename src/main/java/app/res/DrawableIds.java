package app.res;

/**
 * Every field is a public static int with no final modifier, so none of them is a compile-time
 * constant. javac does not copy these values into the classes that read them; each read fetches
 * the current static value at run time. For the same reason, no field here can be used as a case
 * label in a switch, because case labels need constant expressions. An assignment to any field
 * from any class changes the value for every later reader in the process. The class is abstract
 * and declares no methods, so new DrawableIds() does not compile, and the fields are shared
 * through the class rather than held per object.
 */
public abstract class DrawableIds
{
    /**
     * Fields are listed in character order of their names, and their values rise strictly in that
     * same order, so no two fields share a value and each value maps back to one name. Underscore
     * sorts after the digits and before the lowercase letters, which is why a_zongbao comes before
     * ai_assistant and check_box_normal before checkbox_normal. A new name keeps this rule only if
     * its value lies between the values of its neighbours in name order. The field a holds
     * 2131230761, the lowest value in the class and one below a_banner1.
     */
    public static int a                                           = 2131230761;
    public static int a_banner1                                   = 2131230762;
    public static int a_banner2                                   = 2131230763;
    public static int a_bannerone                                 = 2131230764;
    public static int a_ic_public_arrow_right                     = 2131230765;
    public static int a_layout_selector                           = 2131230766;
    public static int a_page_business_assess                      = 2131230767;
    public static int a_page_business_driving                     = 2131230768;
    public static int a_page_business_risk                        = 2131230769;
    public static int a_page_business_security                    = 2131230770;
    public static int a_page_chagang                              = 2131230771;
    public static int a_page_driver_behavior                      = 2131230772;
    public static int a_page_driver_risk                          = 2131230773;
    public static int a_page_driver_security_assess               = 2131230774;
    public static int a_page_history_alarm                        = 2131230775;
    public static int a_page_map_control                          = 2131230776;
    public static int a_page_map_dev_certificate                  = 2131230777;
    public static int a_page_map_dev_info                         = 2131230778;
    public static int a_page_map_dev_install                      = 2131230779;
    public static int a_page_map_dev_risk                         = 2131230780;
    public static int a_page_map_dev_track                        = 2131230781;
    public static int a_page_map_gps_back                         = 2131230782;
    public static int a_page_map_gps_track                        = 2131230783;
    public static int a_page_map_licheng                          = 2131230784;
    public static int a_page_map_lock                             = 2131230785;
    public static int a_page_map_navi                             = 2131230786;
    public static int a_page_map_play_back                        = 2131230787;
    public static int a_page_map_play_video                       = 2131230788;
    public static int a_page_map_share                            = 2131230789;
    public static int a_page_map_tts                              = 2131230790;
    public static int a_page_vel_driving                          = 2131230791;
    public static int a_page_vel_security                         = 2131230792;
    public static int a_source                                    = 2131230793;
    public static int a_zongbao                                   = 2131230794;
    /**
     * The values jump from 2131230794 (a_zongbao) to 2131230874 here, a step of 80. An index
     * counted upward from a therefore never reaches the ai_ names. From ai_assistant to arrow_up,
     * the 43 values are again consecutive: 2131230874 to 2131230916.
     */
    public static int ai_assistant                                = 2131230874;
    public static int ai_avatar                                   = 2131230875;
    public static int ai_back                                     = 2131230876;
    public static int ai_clean                                    = 2131230877;
    public static int ai_fullscreen                               = 2131230878;
    public static int ai_keybord                                  = 2131230879;
    public static int ai_refresh                                  = 2131230880;
    public static int ai_voiceinput                               = 2131230881;
    public static int alarm_detail_alarm                          = 2131230882;
    public static int alarm_detail_bac                            = 2131230883;
    public static int alarm_detail_driver                         = 2131230884;
    public static int alarm_detail_line                           = 2131230885;
    public static int alarm_detail_time                           = 2131230886;
    public static int alarm_distributed_select                    = 2131230887;
    public static int alarm_distributed_unselect                  = 2131230888;
    public static int alarm_label_bac                             = 2131230889;
    public static int alarm_list_nodata                           = 2131230890;
    public static int alarm_main_text_bac                         = 2131230891;
    /**
     * alarm_one_background and its _tv_status and _tv_vel_id forms are consecutive, 2131230892 to
     * 2131230894, matching the layout of the alarm_safe_background triples below.
     */
    public static int alarm_one_background                        = 2131230892;
    public static int alarm_one_background_tv_status              = 2131230893;
    public static int alarm_one_background_tv_vel_id              = 2131230894;
    public static int alarm_push_line_1                           = 2131230895;
    public static int alarm_push_select_all                       = 2131230896;
    public static int alarm_push_type                             = 2131230897;
    public static int alarm_push_unselect_all                     = 2131230898;
    public static int alarm_rank_select                           = 2131230899;
    public static int alarm_rank_unselect                         = 2131230900;
    /**
     * The alarm_safe_background1 to 3 names each come in a triple of base, _tv_status and
     * _tv_vel_id, and the triples step by 3. For example, alarm_safe_background3_tv_status =
     * alarm_safe_background1_tv_status + 6 = 2131230908.
     */
    public static int alarm_safe_background1                      = 2131230901;
    public static int alarm_safe_background1_tv_status            = 2131230902;
    public static int alarm_safe_background1_tv_vel_id            = 2131230903;
    public static int alarm_safe_background2                      = 2131230904;
    public static int alarm_safe_background2_tv_status            = 2131230905;
    public static int alarm_safe_background2_tv_vel_id            = 2131230906;
    public static int alarm_safe_background3                      = 2131230907;
    public static int alarm_safe_background3_tv_status            = 2131230908;
    public static int alarm_safe_background3_tv_vel_id            = 2131230909;
    public static int alarm_text_bac                              = 2131230910;
    public static int alarm_thrend_select                         = 2131230911;
    public static int alarm_thrend_unselect                       = 2131230912;
    public static int arrow_dwon                                  = 2131230913;
    public static int arrow_more                                  = 2131230914;
    /**
     * arrow_more_rtl directly follows arrow_more, so it is arrow_more + 1. The same holds for
     * dev_list_icon_back_rtl (2131231123 = 2131231122 + 1).
     */
    public static int arrow_more_rtl                              = 2131230915;
    public static int arrow_up                                    = 2131230916;
    /**
     * bac_ll is 2131230919, three above arrow_up at 2131230916. Adjacent lines are not always
     * adjacent values, so the value of a neighbour cannot be assumed to be one more or one less.
     */
    public static int bac_ll                                      = 2131230919;
    /**
     * bg_item_selector is 2131230939, 20 above bac_ll.
     */
    public static int bg_item_selector                            = 2131230939;
    public static int bg_login                                    = 2131230940;
    public static int bg_more_normal                              = 2131230941;
    public static int bg_more_pressed                             = 2131230942;
    public static int bg_more_selector                            = 2131230943;
    /**
     * btn_alarm_info is 2131230945, two above bg_more_selector at 2131230943.
     */
    public static int btn_alarm_info                              = 2131230945;
    public static int btn_alarm_info_alarm                        = 2131230946;
    public static int btn_alarm_info_normal                       = 2131230947;
    public static int btn_alarm_info_pressed                      = 2131230948;
    public static int btn_blue_save_normal                        = 2131230949;
    public static int btn_blue_save_pressed                       = 2131230950;
    public static int btn_blue_save_selector                      = 2131230951;
    /**
     * btn_coalesce is 2131230956, five above btn_blue_save_selector at 2131230951.
     */
    public static int btn_coalesce                                = 2131230956;
    /**
     * btn_ctrl_dormancy and btn_ctrl_wake are triples of base, _normal and _pressed, so
     * btn_ctrl_wake_pressed = btn_ctrl_dormancy_pressed + 3 = 2131230962.
     */
    public static int btn_ctrl_dormancy                           = 2131230957;
    public static int btn_ctrl_dormancy_normal                    = 2131230958;
    public static int btn_ctrl_dormancy_pressed                   = 2131230959;
    public static int btn_ctrl_wake                               = 2131230960;
    public static int btn_ctrl_wake_normal                        = 2131230961;
    public static int btn_ctrl_wake_pressed                       = 2131230962;
    public static int btn_driver                                  = 2131230963;
    public static int btn_expand                                  = 2131230964;
    public static int btn_map_loc_follow                          = 2131230965;
    public static int btn_map_vehi_info                           = 2131230966;
    public static int btn_monitor_driver_normal                   = 2131230967;
    public static int btn_monitor_driver_press                    = 2131230968;
    public static int btn_monitor_left                            = 2131230969;
    public static int btn_monitor_map_normal                      = 2131230970;
    public static int btn_monitor_right                           = 2131230971;
    public static int btn_monitor_street_view_normal              = 2131230972;
    public static int btn_next_up                                 = 2131230973;
    public static int btn_next_up_normal                          = 2131230974;
    public static int btn_next_up_pressed                         = 2131230975;
    /**
     * btn_prev_down_normal is 2131230978, three above btn_next_up_pressed at 2131230975.
     */
    public static int btn_prev_down_normal                        = 2131230978;
    public static int btn_prev_down_pressed                       = 2131230979;
    /**
     * btn_prve_down is spelled with prve and sorts after btn_prev_down_pressed because 'e'
     * precedes 'v', so its value is 2131230980, two above btn_prev_down_normal. btn_next_up, by
     * contrast, comes before its _normal and _pressed forms (2131230973 to 2131230975).
     */
    public static int btn_prve_down                               = 2131230980;
    public static int btn_ptz_circleadd                           = 2131230981;
    public static int btn_ptz_circlereduce                        = 2131230982;
    public static int btn_ptz_down                                = 2131230983;
    public static int btn_ptz_far                                 = 2131230984;
    public static int btn_ptz_left                                = 2131230985;
    public static int btn_ptz_lightoff                            = 2131230986;
    public static int btn_ptz_lighton                             = 2131230987;
    public static int btn_ptz_near                                = 2131230988;
    public static int btn_ptz_right                               = 2131230989;
    public static int btn_ptz_up                                  = 2131230990;
    public static int btn_ptz_wiperoff                            = 2131230991;
    public static int btn_ptz_wiperon                             = 2131230992;
    public static int btn_ptz_zoomin                              = 2131230993;
    public static int btn_ptz_zoomout                             = 2131230994;
    /**
     * btn_right_arrow is 2131230999, five above btn_ptz_zoomout at 2131230994. The fourteen
     * btn_ptz_ names before it are consecutive, 2131230981 to 2131230994.
     */
    public static int btn_right_arrow                             = 2131230999;
    /**
     * Each btn_save_ state is followed by its _10 and _xfleet forms, so those forms are the base
     * plus 1 and plus 2. The states advance by 3: btn_save_selector_xfleet = btn_save_selector + 2
     * = 2131231008, and btn_save_pressed = btn_save_normal + 3.
     */
    public static int btn_save_normal                             = 2131231000;
    public static int btn_save_normal_10                          = 2131231001;
    public static int btn_save_normal_xfleet                      = 2131231002;
    public static int btn_save_pressed                            = 2131231003;
    public static int btn_save_pressed_10                         = 2131231004;
    public static int btn_save_pressed_xfleet                     = 2131231005;
    public static int btn_save_selector                           = 2131231006;
    public static int btn_save_selector_10                        = 2131231007;
    public static int btn_save_selector_xfleet                    = 2131231008;
    public static int btn_search_device                           = 2131231009;
    /**
     * btn_set_map_center is 2131231011, two above btn_search_device at 2131231009.
     */
    public static int btn_set_map_center                          = 2131231011;
    public static int btn_setting                                 = 2131231012;
    public static int btn_shade_cancle                            = 2131231013;
    public static int btn_shade_sure                              = 2131231014;
    public static int btn_toggle                                  = 2131231015;
    public static int btn_toggle_bg                               = 2131231016;
    public static int btn_toggle_bg_bule                          = 2131231017;
    public static int btn_toggle_bule                             = 2131231018;
    /**
     * Each btn_top_ position comes in four forms, in the order base, _hover, _night, _normal, and
     * the positions step by 4. For example, btn_top_right_normal = btn_top_left_normal + 8 =
     * 2131231030.
     */
    public static int btn_top_left                                = 2131231019;
    public static int btn_top_left_hover                          = 2131231020;
    public static int btn_top_left_night                          = 2131231021;
    public static int btn_top_left_normal                         = 2131231022;
    public static int btn_top_middle                              = 2131231023;
    public static int btn_top_middle_hover                        = 2131231024;
    public static int btn_top_middle_night                        = 2131231025;
    public static int btn_top_middle_normal                       = 2131231026;
    public static int btn_top_right                               = 2131231027;
    public static int btn_top_right_hover                         = 2131231028;
    public static int btn_top_right_night                         = 2131231029;
    public static int btn_top_right_normal                        = 2131231030;
    public static int btn_tpms                                    = 2131231031;
    /**
     * btn_track_pause, btn_track_play and btn_track_stop each come as a triple of base, _normal
     * and _pressed, and the triples step by 3 (2131231033, 2131231036, 2131231039).
     * btn_track_control sits just before them at 2131231032.
     */
    public static int btn_track_control                           = 2131231032;
    public static int btn_track_pause                             = 2131231033;
    public static int btn_track_pause_normal                      = 2131231034;
    public static int btn_track_pause_pressed                     = 2131231035;
    public static int btn_track_play                              = 2131231036;
    public static int btn_track_play_normal                       = 2131231037;
    public static int btn_track_play_pressed                      = 2131231038;
    public static int btn_track_stop                              = 2131231039;
    public static int btn_track_stop_normal                       = 2131231040;
    public static int btn_track_stop_pressed                      = 2131231041;
    /**
     * btn_zoom_down and btn_zoom_up follow the same triple pattern: btn_zoom_up = btn_zoom_down +
     * 3, and each _pressed form is its base + 2.
     */
    public static int btn_zoom_down                               = 2131231042;
    public static int btn_zoom_down_normal                        = 2131231043;
    public static int btn_zoom_down_pressed                       = 2131231044;
    public static int btn_zoom_up                                 = 2131231045;
    public static int btn_zoom_up_normal                          = 2131231046;
    public static int btn_zoom_up_pressed                         = 2131231047;
    public static int bubble_background                           = 2131231048;
    public static int cam_default                                 = 2131231049;
    public static int cam_play_bg                                 = 2131231050;
    /**
     * center_cell is 2131231052, two above cam_play_bg at 2131231050. The center_cell names sort
     * by their full text, so center_cell2 and center_cell2_focus come before center_cell_focus.
     */
    public static int center_cell                                 = 2131231052;
    public static int center_cell2                                = 2131231053;
    public static int center_cell2_focus                          = 2131231054;
    public static int center_cell_focus                           = 2131231055;
    public static int center_cell_no                              = 2131231056;
    public static int center_cell_no_selector                     = 2131231057;
    public static int center_cell_selector                        = 2131231058;
    /**
     * Each certificate_X is followed by certificate_X_hover (+1) and certificate_X_normal (+2),
     * and the six kinds step by 3. For example, certificate_travel = certificate_car + 15 =
     * 2131231074.
     */
    public static int certificate_car                             = 2131231059;
    public static int certificate_car_hover                       = 2131231060;
    public static int certificate_car_normal                      = 2131231061;
    public static int certificate_driverlicence                   = 2131231062;
    public static int certificate_driverlicence_hover             = 2131231063;
    public static int certificate_driverlicence_normal            = 2131231064;
    public static int certificate_id                              = 2131231065;
    public static int certificate_id_hover                        = 2131231066;
    public static int certificate_id_normal                       = 2131231067;
    public static int certificate_qualification                   = 2131231068;
    public static int certificate_qualification_hover             = 2131231069;
    public static int certificate_qualification_normal            = 2131231070;
    public static int certificate_transport                       = 2131231071;
    public static int certificate_transport_hover                 = 2131231072;
    public static int certificate_transport_normal                = 2131231073;
    public static int certificate_travel                          = 2131231074;
    public static int certificate_travel_hover                    = 2131231075;
    public static int certificate_travel_normal                   = 2131231076;
    /**
     * check_box_normal (2131231077) and checkbox_normal (2131231080) are different names with
     * different values. The underscore places every check_box_ name before the checkbox_ names.
     */
    public static int check_box_normal                            = 2131231077;
    public static int check_box_press                             = 2131231078;
    /**
     * checkbox_normal_12 is 2 above checkbox_normal, and checkbox_pressed_12 is 2 above
     * checkbox_pressed. A _12 form therefore cannot be reached by adding 1 to its base.
     */
    public static int checkbox_normal                             = 2131231080;
    public static int checkbox_normal_12                          = 2131231082;
    public static int checkbox_pressed                            = 2131231083;
    public static int checkbox_pressed_12                         = 2131231085;
    public static int checkbox_style_2                            = 2131231086;
    public static int checkbox_style_white                        = 2131231087;
    public static int chick_details                               = 2131231088;
    public static int click_text_color                            = 2131231089;
    public static int com_facebook_close                          = 2131231090;
    /**
     * custommenu_pressed_selector is 2131231110, 20 above com_facebook_close at 2131231090.
     */
    public static int custommenu_pressed_selector                 = 2131231110;
    public static int delete_default                              = 2131231111;
    public static int delete_focus                                = 2131231112;
    /**
     * details is 2131231118, six above delete_focus at 2131231112.
     */
    public static int details                                     = 2131231118;
    public static int details_down                                = 2131231119;
    public static int dev_item_nor                                = 2131231120;
    public static int dev_item_sel                                = 2131231121;
    public static int dev_list_icon_back                          = 2131231122;
    public static int dev_list_icon_back_rtl                      = 2131231123;
    public static int dev_list_icon_voice                         = 2131231124;
    public static int dev_list_search_background                  = 2131231125;
    public static int dev_list_search_background1                 = 2131231126;
    public static int dev_list_select_background                  = 2131231127;
    public static int dev_list_tab_background1                    = 2131231128;
    public static int dev_list_tab_background2                    = 2131231129;
    public static int dev_list_tab_background3                    = 2131231130;
    public static int dev_list_tab_select_bg                      = 2131231131;
    public static int dev_list_view_background                    = 2131231132;
    /**
     * From here to device_item_title the values have no gaps. device_10_alarm_1 is 2131231133 and
     * device_item_title is 2131232117, 984 higher, one value for each device_ field. The blocks
     * follow the text order of the device number: 10, 14, 17, 18, 19, 1, 25, 2, 30 to 34, 3 to 7,
     * 8, 9. Inside one device, the state groups run alphabetically: alarm, io, nogps, offine,
     * offline, online, stopaccoff, stopaccon. Each group holds suffixes 1 to 8 as consecutive
     * values, so within a group the value for suffix k is the suffix-1 value plus k - 1; for
     * example, device_10_alarm_8 = 2131231133 + 7 = 2131231140. device_10 has no io group, so its
     * block is six groups of eight, 48 values from 2131231133 to 2131231180.
     */
    public static int device_10_alarm_1                           = 2131231133;
    public static int device_10_alarm_2                           = 2131231134;
    public static int device_10_alarm_3                           = 2131231135;
    public static int device_10_alarm_4                           = 2131231136;
    public static int device_10_alarm_5                           = 2131231137;
    public static int device_10_alarm_6                           = 2131231138;
    public static int device_10_alarm_7                           = 2131231139;
    public static int device_10_alarm_8                           = 2131231140;
    /**
     * Because device_10 has no io group, its nogps_1 sits 8 above alarm_1 (2131231141 against
     * 2131231133), while in device_14 the io group pushes nogps_1 to 16 above alarm_1. The
     * distance between two groups depends on which groups a device has, so no single fixed stride
     * works for every device.
     */
    public static int device_10_nogps_1                           = 2131231141;
    public static int device_10_nogps_2                           = 2131231142;
    public static int device_10_nogps_3                           = 2131231143;
    public static int device_10_nogps_4                           = 2131231144;
    public static int device_10_nogps_5                           = 2131231145;
    public static int device_10_nogps_6                           = 2131231146;
    public static int device_10_nogps_7                           = 2131231147;
    public static int device_10_nogps_8                           = 2131231148;
    public static int device_10_offline_1                         = 2131231149;
    public static int device_10_offline_2                         = 2131231150;
    public static int device_10_offline_3                         = 2131231151;
    public static int device_10_offline_4                         = 2131231152;
    public static int device_10_offline_5                         = 2131231153;
    public static int device_10_offline_6                         = 2131231154;
    public static int device_10_offline_7                         = 2131231155;
    public static int device_10_offline_8                         = 2131231156;
    public static int device_10_online_1                          = 2131231157;
    public static int device_10_online_2                          = 2131231158;
    public static int device_10_online_3                          = 2131231159;
    public static int device_10_online_4                          = 2131231160;
    public static int device_10_online_5                          = 2131231161;
    public static int device_10_online_6                          = 2131231162;
    public static int device_10_online_7                          = 2131231163;
    public static int device_10_online_8                          = 2131231164;
    public static int device_10_stopaccoff_1                      = 2131231165;
    public static int device_10_stopaccoff_2                      = 2131231166;
    public static int device_10_stopaccoff_3                      = 2131231167;
    public static int device_10_stopaccoff_4                      = 2131231168;
    public static int device_10_stopaccoff_5                      = 2131231169;
    public static int device_10_stopaccoff_6                      = 2131231170;
    public static int device_10_stopaccoff_7                      = 2131231171;
    public static int device_10_stopaccoff_8                      = 2131231172;
    public static int device_10_stopaccon_1                       = 2131231173;
    public static int device_10_stopaccon_2                       = 2131231174;
    public static int device_10_stopaccon_3                       = 2131231175;
    public static int device_10_stopaccon_4                       = 2131231176;
    public static int device_10_stopaccon_5                       = 2131231177;
    public static int device_10_stopaccon_6                       = 2131231178;
    public static int device_10_stopaccon_7                       = 2131231179;
    public static int device_10_stopaccon_8                       = 2131231180;
    /**
     * device_14 adds an io group between alarm and nogps, giving seven groups and 56 values,
     * 2131231181 to 2131231236. Here nogps_1 is alarm_1 + 16 (2131231197).
     */
    public static int device_14_alarm_1                           = 2131231181;
    public static int device_14_alarm_2                           = 2131231182;
    public static int device_14_alarm_3                           = 2131231183;
    public static int device_14_alarm_4                           = 2131231184;
    public static int device_14_alarm_5                           = 2131231185;
    public static int device_14_alarm_6                           = 2131231186;
    public static int device_14_alarm_7                           = 2131231187;
    public static int device_14_alarm_8                           = 2131231188;
    public static int device_14_io_1                              = 2131231189;
    public static int device_14_io_2                              = 2131231190;
    public static int device_14_io_3                              = 2131231191;
    public static int device_14_io_4                              = 2131231192;
    public static int device_14_io_5                              = 2131231193;
    public static int device_14_io_6                              = 2131231194;
    public static int device_14_io_7                              = 2131231195;
    public static int device_14_io_8                              = 2131231196;
    public static int device_14_nogps_1                           = 2131231197;
    public static int device_14_nogps_2                           = 2131231198;
    public static int device_14_nogps_3                           = 2131231199;
    public static int device_14_nogps_4                           = 2131231200;
    public static int device_14_nogps_5                           = 2131231201;
    public static int device_14_nogps_6                           = 2131231202;
    public static int device_14_nogps_7                           = 2131231203;
    public static int device_14_nogps_8                           = 2131231204;
    public static int device_14_offline_1                         = 2131231205;
    public static int device_14_offline_2                         = 2131231206;
    public static int device_14_offline_3                         = 2131231207;
    public static int device_14_offline_4                         = 2131231208;
    public static int device_14_offline_5                         = 2131231209;
    public static int device_14_offline_6                         = 2131231210;
    public static int device_14_offline_7                         = 2131231211;
    public static int device_14_offline_8                         = 2131231212;
    public static int device_14_online_1                          = 2131231213;
    public static int device_14_online_2                          = 2131231214;
    public static int device_14_online_3                          = 2131231215;
    public static int device_14_online_4                          = 2131231216;
    public static int device_14_online_5                          = 2131231217;
    public static int device_14_online_6                          = 2131231218;
    public static int device_14_online_7                          = 2131231219;
    public static int device_14_online_8                          = 2131231220;
    public static int device_14_stopaccoff_1                      = 2131231221;
    public static int device_14_stopaccoff_2                      = 2131231222;
    public static int device_14_stopaccoff_3                      = 2131231223;
    public static int device_14_stopaccoff_4                      = 2131231224;
    public static int device_14_stopaccoff_5                      = 2131231225;
    public static int device_14_stopaccoff_6                      = 2131231226;
    public static int device_14_stopaccoff_7                      = 2131231227;
    public static int device_14_stopaccoff_8                      = 2131231228;
    public static int device_14_stopaccon_1                       = 2131231229;
    public static int device_14_stopaccon_2                       = 2131231230;
    public static int device_14_stopaccon_3                       = 2131231231;
    public static int device_14_stopaccon_4                       = 2131231232;
    public static int device_14_stopaccon_5                       = 2131231233;
    public static int device_14_stopaccon_6                       = 2131231234;
    public static int device_14_stopaccon_7                       = 2131231235;
    public static int device_14_stopaccon_8                       = 2131231236;
    /**
     * device_17 has the same seven groups as device_14, 56 values from 2131231237 to 2131231292.
     * Each field therefore equals its device_14 counterpart plus 56; for example, device_17_io_1
     * is 2131231189 + 56 = 2131231245.
     */
    public static int device_17_alarm_1                           = 2131231237;
    public static int device_17_alarm_2                           = 2131231238;
    public static int device_17_alarm_3                           = 2131231239;
    public static int device_17_alarm_4                           = 2131231240;
    public static int device_17_alarm_5                           = 2131231241;
    public static int device_17_alarm_6                           = 2131231242;
    public static int device_17_alarm_7                           = 2131231243;
    public static int device_17_alarm_8                           = 2131231244;
    public static int device_17_io_1                              = 2131231245;
    public static int device_17_io_2                              = 2131231246;
    public static int device_17_io_3                              = 2131231247;
    public static int device_17_io_4                              = 2131231248;
    public static int device_17_io_5                              = 2131231249;
    public static int device_17_io_6                              = 2131231250;
    public static int device_17_io_7                              = 2131231251;
    public static int device_17_io_8                              = 2131231252;
    public static int device_17_nogps_1                           = 2131231253;
    public static int device_17_nogps_2                           = 2131231254;
    public static int device_17_nogps_3                           = 2131231255;
    public static int device_17_nogps_4                           = 2131231256;
    public static int device_17_nogps_5                           = 2131231257;
    public static int device_17_nogps_6                           = 2131231258;
    public static int device_17_nogps_7                           = 2131231259;
    public static int device_17_nogps_8                           = 2131231260;
    public static int device_17_offline_1                         = 2131231261;
    public static int device_17_offline_2                         = 2131231262;
    public static int device_17_offline_3                         = 2131231263;
    public static int device_17_offline_4                         = 2131231264;
    public static int device_17_offline_5                         = 2131231265;
    public static int device_17_offline_6                         = 2131231266;
    public static int device_17_offline_7                         = 2131231267;
    public static int device_17_offline_8                         = 2131231268;
    public static int device_17_online_1                          = 2131231269;
    public static int device_17_online_2                          = 2131231270;
    public static int device_17_online_3                          = 2131231271;
    public static int device_17_online_4                          = 2131231272;
    public static int device_17_online_5                          = 2131231273;
    public static int device_17_online_6                          = 2131231274;
    public static int device_17_online_7                          = 2131231275;
    public static int device_17_online_8                          = 2131231276;
    public static int device_17_stopaccoff_1                      = 2131231277;
    public static int device_17_stopaccoff_2                      = 2131231278;
    public static int device_17_stopaccoff_3                      = 2131231279;
    public static int device_17_stopaccoff_4                      = 2131231280;
    public static int device_17_stopaccoff_5                      = 2131231281;
    public static int device_17_stopaccoff_6                      = 2131231282;
    public static int device_17_stopaccoff_7                      = 2131231283;
    public static int device_17_stopaccoff_8                      = 2131231284;
    public static int device_17_stopaccon_1                       = 2131231285;
    public static int device_17_stopaccon_2                       = 2131231286;
    public static int device_17_stopaccon_3                       = 2131231287;
    public static int device_17_stopaccon_4                       = 2131231288;
    public static int device_17_stopaccon_5                       = 2131231289;
    public static int device_17_stopaccon_6                       = 2131231290;
    public static int device_17_stopaccon_7                       = 2131231291;
    public static int device_17_stopaccon_8                       = 2131231292;
    /**
     * device_18 again has seven groups and 56 values, 2131231293 to 2131231348. Each field equals
     * its device_17 counterpart plus 56; for example, device_18_online_1 = 2131231269 + 56 =
     * 2131231325.
     */
    public static int device_18_alarm_1                           = 2131231293;
    public static int device_18_alarm_2                           = 2131231294;
    public static int device_18_alarm_3                           = 2131231295;
    public static int device_18_alarm_4                           = 2131231296;
    public static int device_18_alarm_5                           = 2131231297;
    public static int device_18_alarm_6                           = 2131231298;
    public static int device_18_alarm_7                           = 2131231299;
    public static int device_18_alarm_8                           = 2131231300;
    public static int device_18_io_1                              = 2131231301;
    public static int device_18_io_2                              = 2131231302;
    public static int device_18_io_3                              = 2131231303;
    public static int device_18_io_4                              = 2131231304;
    public static int device_18_io_5                              = 2131231305;
    public static int device_18_io_6                              = 2131231306;
    public static int device_18_io_7                              = 2131231307;
    public static int device_18_io_8                              = 2131231308;
    public static int device_18_nogps_1                           = 2131231309;
    public static int device_18_nogps_2                           = 2131231310;
    public static int device_18_nogps_3                           = 2131231311;
    public static int device_18_nogps_4                           = 2131231312;
    public static int device_18_nogps_5                           = 2131231313;
    public static int device_18_nogps_6                           = 2131231314;
    public static int device_18_nogps_7                           = 2131231315;
    public static int device_18_nogps_8                           = 2131231316;
    public static int device_18_offline_1                         = 2131231317;
    public static int device_18_offline_2                         = 2131231318;
    public static int device_18_offline_3                         = 2131231319;
    public static int device_18_offline_4                         = 2131231320;
    public static int device_18_offline_5                         = 2131231321;
    public static int device_18_offline_6                         = 2131231322;
    public static int device_18_offline_7                         = 2131231323;
    public static int device_18_offline_8                         = 2131231324;
    public static int device_18_online_1                          = 2131231325;
    public static int device_18_online_2                          = 2131231326;
    public static int device_18_online_3                          = 2131231327;
    public static int device_18_online_4                          = 2131231328;
    public static int device_18_online_5                          = 2131231329;
    public static int device_18_online_6                          = 2131231330;
    public static int device_18_online_7                          = 2131231331;
    public static int device_18_online_8                          = 2131231332;
    public static int device_18_stopaccoff_1                      = 2131231333;
    public static int device_18_stopaccoff_2                      = 2131231334;
    public static int device_18_stopaccoff_3                      = 2131231335;
    public static int device_18_stopaccoff_4                      = 2131231336;
    public static int device_18_stopaccoff_5                      = 2131231337;
    public static int device_18_stopaccoff_6                      = 2131231338;
    public static int device_18_stopaccoff_7                      = 2131231339;
    public static int device_18_stopaccoff_8                      = 2131231340;
    public static int device_18_stopaccon_1                       = 2131231341;
    public static int device_18_stopaccon_2                       = 2131231342;
    public static int device_18_stopaccon_3                       = 2131231343;
    public static int device_18_stopaccon_4                       = 2131231344;
    public static int device_18_stopaccon_5                       = 2131231345;
    public static int device_18_stopaccon_6                       = 2131231346;
    public static int device_18_stopaccon_7                       = 2131231347;
    public static int device_18_stopaccon_8                       = 2131231348;
    /**
     * device_19 has eight groups because offine and offline are both present, so its block is 64
     * values, 2131231349 to 2131231412. The device_17 and device_18 offsets therefore do not carry
     * over past the nogps group. offine sorts before offline because 'i' precedes 'l'.
     */
    public static int device_19_alarm_1                           = 2131231349;
    public static int device_19_alarm_2                           = 2131231350;
    public static int device_19_alarm_3                           = 2131231351;
    public static int device_19_alarm_4                           = 2131231352;
    public static int device_19_alarm_5                           = 2131231353;
    public static int device_19_alarm_6                           = 2131231354;
    public static int device_19_alarm_7                           = 2131231355;
    public static int device_19_alarm_8                           = 2131231356;
    public static int device_19_io_1                              = 2131231357;
    public static int device_19_io_2                              = 2131231358;
    public static int device_19_io_3                              = 2131231359;
    public static int device_19_io_4                              = 2131231360;
    public static int device_19_io_5                              = 2131231361;
    public static int device_19_io_6                              = 2131231362;
    public static int device_19_io_7                              = 2131231363;
    public static int device_19_io_8                              = 2131231364;
    public static int device_19_nogps_1                           = 2131231365;
    public static int device_19_nogps_2                           = 2131231366;
    public static int device_19_nogps_3                           = 2131231367;
    public static int device_19_nogps_4                           = 2131231368;
    public static int device_19_nogps_5                           = 2131231369;
    public static int device_19_nogps_6                           = 2131231370;
    public static int device_19_nogps_7                           = 2131231371;
    public static int device_19_nogps_8                           = 2131231372;
    /**
     * The offine fields and the offline fields are separate names with separate values.
     * device_19_offine_1 is 2131231373 and device_19_offline_1 is 2131231381, eight apart, so
     * writing one spelling where the other is used selects a different value.
     */
    public static int device_19_offine_1                          = 2131231373;
    public static int device_19_offine_2                          = 2131231374;
    public static int device_19_offine_3                          = 2131231375;
    public static int device_19_offine_4                          = 2131231376;
    public static int device_19_offine_5                          = 2131231377;
    public static int device_19_offine_6                          = 2131231378;
    public static int device_19_offine_7                          = 2131231379;
    public static int device_19_offine_8                          = 2131231380;
    public static int device_19_offline_1                         = 2131231381;
    public static int device_19_offline_2                         = 2131231382;
    public static int device_19_offline_3                         = 2131231383;
    public static int device_19_offline_4                         = 2131231384;
    public static int device_19_offline_5                         = 2131231385;
    public static int device_19_offline_6                         = 2131231386;
    public static int device_19_offline_7                         = 2131231387;
    public static int device_19_offline_8                         = 2131231388;
    public static int device_19_online_1                          = 2131231389;
    public static int device_19_online_2                          = 2131231390;
    public static int device_19_online_3                          = 2131231391;
    public static int device_19_online_4                          = 2131231392;
    public static int device_19_online_5                          = 2131231393;
    public static int device_19_online_6                          = 2131231394;
    public static int device_19_online_7                          = 2131231395;
    public static int device_19_online_8                          = 2131231396;
    public static int device_19_stopaccoff_1                      = 2131231397;
    public static int device_19_stopaccoff_2                      = 2131231398;
    public static int device_19_stopaccoff_3                      = 2131231399;
    public static int device_19_stopaccoff_4                      = 2131231400;
    public static int device_19_stopaccoff_5                      = 2131231401;
    public static int device_19_stopaccoff_6                      = 2131231402;
    public static int device_19_stopaccoff_7                      = 2131231403;
    public static int device_19_stopaccoff_8                      = 2131231404;
    public static int device_19_stopaccon_1                       = 2131231405;
    public static int device_19_stopaccon_2                       = 2131231406;
    public static int device_19_stopaccon_3                       = 2131231407;
    public static int device_19_stopaccon_4                       = 2131231408;
    public static int device_19_stopaccon_5                       = 2131231409;
    public static int device_19_stopaccon_6                       = 2131231410;
    public static int device_19_stopaccon_7                       = 2131231411;
    public static int device_19_stopaccon_8                       = 2131231412;
    /**
     * device_1 follows device_19 instead of preceding device_10 because names compare character by
     * character, and '_' sorts after '9'. Its first value, 2131231413, is one above
     * device_19_stopaccon_8 at 2131231412. Counting device numbers upward as 1, 2, 3 therefore
     * does not step through these blocks in rising value order.
     */
    public static int device_1_alarm_1                            = 2131231413;
    public static int device_1_alarm_2                            = 2131231414;
    public static int device_1_alarm_3                            = 2131231415;
    public static int device_1_alarm_4                            = 2131231416;
    public static int device_1_alarm_5                            = 2131231417;
    public static int device_1_alarm_6                            = 2131231418;
    public static int device_1_alarm_7                            = 2131231419;
    public static int device_1_alarm_8                            = 2131231420;
    public static int device_1_io_1                               = 2131231421;
    public static int device_1_io_2                               = 2131231422;
    public static int device_1_io_3                               = 2131231423;
    public static int device_1_io_4                               = 2131231424;
    public static int device_1_io_5                               = 2131231425;
    public static int device_1_io_6                               = 2131231426;
    public static int device_1_io_7                               = 2131231427;
    public static int device_1_io_8                               = 2131231428;
    public static int device_1_nogps_1                            = 2131231429;
    public static int device_1_nogps_2                            = 2131231430;
    public static int device_1_nogps_3                            = 2131231431;
    public static int device_1_nogps_4                            = 2131231432;
    public static int device_1_nogps_5                            = 2131231433;
    public static int device_1_nogps_6                            = 2131231434;
    public static int device_1_nogps_7                            = 2131231435;
    public static int device_1_nogps_8                            = 2131231436;
    public static int device_1_offline_1                          = 2131231437;
    public static int device_1_offline_2                          = 2131231438;
    public static int device_1_offline_3                          = 2131231439;
    public static int device_1_offline_4                          = 2131231440;
    public static int device_1_offline_5                          = 2131231441;
    public static int device_1_offline_6                          = 2131231442;
    public static int device_1_offline_7                          = 2131231443;
    public static int device_1_offline_8                          = 2131231444;
    public static int device_1_online_1                           = 2131231445;
    public static int device_1_online_2                           = 2131231446;
    public static int device_1_online_3                           = 2131231447;
    public static int device_1_online_4                           = 2131231448;
    public static int device_1_online_5                           = 2131231449;
    public static int device_1_online_6                           = 2131231450;
    public static int device_1_online_7                           = 2131231451;
    public static int device_1_online_8                           = 2131231452;
    public static int device_1_stopaccoff_1                       = 2131231453;
    public static int device_1_stopaccoff_2                       = 2131231454;
    public static int device_1_stopaccoff_3                       = 2131231455;
    public static int device_1_stopaccoff_4                       = 2131231456;
    public static int device_1_stopaccoff_5                       = 2131231457;
    public static int device_1_stopaccoff_6                       = 2131231458;
    public static int device_1_stopaccoff_7                       = 2131231459;
    public static int device_1_stopaccoff_8                       = 2131231460;
    public static int device_1_stopaccon_1                        = 2131231461;
    public static int device_1_stopaccon_2                        = 2131231462;
    public static int device_1_stopaccon_3                        = 2131231463;
    public static int device_1_stopaccon_4                        = 2131231464;
    public static int device_1_stopaccon_5                        = 2131231465;
    public static int device_1_stopaccon_6                        = 2131231466;
    public static int device_1_stopaccon_7                        = 2131231467;
    public static int device_1_stopaccon_8                        = 2131231468;
    /**
     * device_25 has the same eight groups as device_19: 64 values from 2131231469 to 2131231532.
     * device_25_online_1 is 2131231509, 40 above device_25_alarm_1. By contrast, device_1_online_1
     * is 2131231445, only 32 above device_1_alarm_1 at 2131231413, because device_1 has no offine
     * group.
     */
    public static int device_25_alarm_1                           = 2131231469;
    public static int device_25_alarm_2                           = 2131231470;
    public static int device_25_alarm_3                           = 2131231471;
    public static int device_25_alarm_4                           = 2131231472;
    public static int device_25_alarm_5                           = 2131231473;
    public static int device_25_alarm_6                           = 2131231474;
    public static int device_25_alarm_7                           = 2131231475;
    public static int device_25_alarm_8                           = 2131231476;
    public static int device_25_io_1                              = 2131231477;
    public static int device_25_io_2                              = 2131231478;
    public static int device_25_io_3                              = 2131231479;
    public static int device_25_io_4                              = 2131231480;
    public static int device_25_io_5                              = 2131231481;
    public static int device_25_io_6                              = 2131231482;
    public static int device_25_io_7                              = 2131231483;
    public static int device_25_io_8                              = 2131231484;
    public static int device_25_nogps_1                           = 2131231485;
    public static int device_25_nogps_2                           = 2131231486;
    public static int device_25_nogps_3                           = 2131231487;
    public static int device_25_nogps_4                           = 2131231488;
    public static int device_25_nogps_5                           = 2131231489;
    public static int device_25_nogps_6                           = 2131231490;
    public static int device_25_nogps_7                           = 2131231491;
    public static int device_25_nogps_8                           = 2131231492;
    public static int device_25_offine_1                          = 2131231493;
    public static int device_25_offine_2                          = 2131231494;
    public static int device_25_offine_3                          = 2131231495;
    public static int device_25_offine_4                          = 2131231496;
    public static int device_25_offine_5                          = 2131231497;
    public static int device_25_offine_6                          = 2131231498;
    public static int device_25_offine_7                          = 2131231499;
    public static int device_25_offine_8                          = 2131231500;
    public static int device_25_offline_1                         = 2131231501;
    public static int device_25_offline_2                         = 2131231502;
    public static int device_25_offline_3                         = 2131231503;
    public static int device_25_offline_4                         = 2131231504;
    public static int device_25_offline_5                         = 2131231505;
    public static int device_25_offline_6                         = 2131231506;
    public static int device_25_offline_7                         = 2131231507;
    public static int device_25_offline_8                         = 2131231508;
    public static int device_25_online_1                          = 2131231509;
    public static int device_25_online_2                          = 2131231510;
    public static int device_25_online_3                          = 2131231511;
    public static int device_25_online_4                          = 2131231512;
    public static int device_25_online_5                          = 2131231513;
    public static int device_25_online_6                          = 2131231514;
    public static int device_25_online_7                          = 2131231515;
    public static int device_25_online_8                          = 2131231516;
    public static int device_25_stopaccoff_1                      = 2131231517;
    public static int device_25_stopaccoff_2                      = 2131231518;
    public static int device_25_stopaccoff_3                      = 2131231519;
    public static int device_25_stopaccoff_4                      = 2131231520;
    public static int device_25_stopaccoff_5                      = 2131231521;
    public static int device_25_stopaccoff_6                      = 2131231522;
    public static int device_25_stopaccoff_7                      = 2131231523;
    public static int device_25_stopaccoff_8                      = 2131231524;
    public static int device_25_stopaccon_1                       = 2131231525;
    public static int device_25_stopaccon_2                       = 2131231526;
    public static int device_25_stopaccon_3                       = 2131231527;
    public static int device_25_stopaccon_4                       = 2131231528;
    public static int device_25_stopaccon_5                       = 2131231529;
    public static int device_25_stopaccon_6                       = 2131231530;
    public static int device_25_stopaccon_7                       = 2131231531;
    public static int device_25_stopaccon_8                       = 2131231532;
    /**
     * device_2 has no io group and no offine group: six groups, 48 values, from 2131231533 to
     * 2131231580. It sits between device_25 and device_30 in name order, and its values sit there
     * too.
     */
    public static int device_2_alarm_1                            = 2131231533;
    public static int device_2_alarm_2                            = 2131231534;
    public static int device_2_alarm_3                            = 2131231535;
    public static int device_2_alarm_4                            = 2131231536;
    public static int device_2_alarm_5                            = 2131231537;
    public static int device_2_alarm_6                            = 2131231538;
    public static int device_2_alarm_7                            = 2131231539;
    public static int device_2_alarm_8                            = 2131231540;
    public static int device_2_nogps_1                            = 2131231541;
    public static int device_2_nogps_2                            = 2131231542;
    public static int device_2_nogps_3                            = 2131231543;
    public static int device_2_nogps_4                            = 2131231544;
    public static int device_2_nogps_5                            = 2131231545;
    public static int device_2_nogps_6                            = 2131231546;
    public static int device_2_nogps_7                            = 2131231547;
    public static int device_2_nogps_8                            = 2131231548;
    public static int device_2_offline_1                          = 2131231549;
    public static int device_2_offline_2                          = 2131231550;
    public static int device_2_offline_3                          = 2131231551;
    public static int device_2_offline_4                          = 2131231552;
    public static int device_2_offline_5                          = 2131231553;
    public static int device_2_offline_6                          = 2131231554;
    public static int device_2_offline_7                          = 2131231555;
    public static int device_2_offline_8                          = 2131231556;
    public static int device_2_online_1                           = 2131231557;
    public static int device_2_online_2                           = 2131231558;
    public static int device_2_online_3                           = 2131231559;
    public static int device_2_online_4                           = 2131231560;
    public static int device_2_online_5                           = 2131231561;
    public static int device_2_online_6                           = 2131231562;
    public static int device_2_online_7                           = 2131231563;
    public static int device_2_online_8                           = 2131231564;
    public static int device_2_stopaccoff_1                       = 2131231565;
    public static int device_2_stopaccoff_2                       = 2131231566;
    public static int device_2_stopaccoff_3                       = 2131231567;
    public static int device_2_stopaccoff_4                       = 2131231568;
    public static int device_2_stopaccoff_5                       = 2131231569;
    public static int device_2_stopaccoff_6                       = 2131231570;
    public static int device_2_stopaccoff_7                       = 2131231571;
    public static int device_2_stopaccoff_8                       = 2131231572;
    public static int device_2_stopaccon_1                        = 2131231573;
    public static int device_2_stopaccon_2                        = 2131231574;
    public static int device_2_stopaccon_3                        = 2131231575;
    public static int device_2_stopaccon_4                        = 2131231576;
    public static int device_2_stopaccon_5                        = 2131231577;
    public static int device_2_stopaccon_6                        = 2131231578;
    public static int device_2_stopaccon_7                        = 2131231579;
    public static int device_2_stopaccon_8                        = 2131231580;
    /**
     * device_30 to device_34 each have the same six groups as device_2, 48 values per device. A
     * field of device_30 + n equals the same group and suffix in device_30 plus n × 48. For
     * example, device_34_alarm_1 = 2131231581 + 4 × 48 = 2131231773.
     */
    public static int device_30_alarm_1                           = 2131231581;
    public static int device_30_alarm_2                           = 2131231582;
    public static int device_30_alarm_3                           = 2131231583;
    public static int device_30_alarm_4                           = 2131231584;
    public static int device_30_alarm_5                           = 2131231585;
    public static int device_30_alarm_6                           = 2131231586;
    public static int device_30_alarm_7                           = 2131231587;
    public static int device_30_alarm_8                           = 2131231588;
    public static int device_30_nogps_1                           = 2131231589;
    public static int device_30_nogps_2                           = 2131231590;
    public static int device_30_nogps_3                           = 2131231591;
    public static int device_30_nogps_4                           = 2131231592;
    public static int device_30_nogps_5                           = 2131231593;
    public static int device_30_nogps_6                           = 2131231594;
    public static int device_30_nogps_7                           = 2131231595;
    public static int device_30_nogps_8                           = 2131231596;
    public static int device_30_offline_1                         = 2131231597;
    public static int device_30_offline_2                         = 2131231598;
    public static int device_30_offline_3                         = 2131231599;
    public static int device_30_offline_4                         = 2131231600;
    public static int device_30_offline_5                         = 2131231601;
    public static int device_30_offline_6                         = 2131231602;
    public static int device_30_offline_7                         = 2131231603;
    public static int device_30_offline_8                         = 2131231604;
    public static int device_30_online_1                          = 2131231605;
    public static int device_30_online_2                          = 2131231606;
    public static int device_30_online_3                          = 2131231607;
    public static int device_30_online_4                          = 2131231608;
    public static int device_30_online_5                          = 2131231609;
    public static int device_30_online_6                          = 2131231610;
    public static int device_30_online_7                          = 2131231611;
    public static int device_30_online_8                          = 2131231612;
    public static int device_30_stopaccoff_1                      = 2131231613;
    public static int device_30_stopaccoff_2                      = 2131231614;
    public static int device_30_stopaccoff_3                      = 2131231615;
    public static int device_30_stopaccoff_4                      = 2131231616;
    public static int device_30_stopaccoff_5                      = 2131231617;
    public static int device_30_stopaccoff_6                      = 2131231618;
    public static int device_30_stopaccoff_7                      = 2131231619;
    public static int device_30_stopaccoff_8                      = 2131231620;
    public static int device_30_stopaccon_1                       = 2131231621;
    public static int device_30_stopaccon_2                       = 2131231622;
    public static int device_30_stopaccon_3                       = 2131231623;
    public static int device_30_stopaccon_4                       = 2131231624;
    public static int device_30_stopaccon_5                       = 2131231625;
    public static int device_30_stopaccon_6                       = 2131231626;
    public static int device_30_stopaccon_7                       = 2131231627;
    public static int device_30_stopaccon_8                       = 2131231628;
    public static int device_31_alarm_1                           = 2131231629;
    public static int device_31_alarm_2                           = 2131231630;
    public static int device_31_alarm_3                           = 2131231631;
    public static int device_31_alarm_4                           = 2131231632;
    public static int device_31_alarm_5                           = 2131231633;
    public static int device_31_alarm_6                           = 2131231634;
    public static int device_31_alarm_7                           = 2131231635;
    public static int device_31_alarm_8                           = 2131231636;
    public static int device_31_nogps_1                           = 2131231637;
    public static int device_31_nogps_2                           = 2131231638;
    public static int device_31_nogps_3                           = 2131231639;
    public static int device_31_nogps_4                           = 2131231640;
    public static int device_31_nogps_5                           = 2131231641;
    public static int device_31_nogps_6                           = 2131231642;
    public static int device_31_nogps_7                           = 2131231643;
    public static int device_31_nogps_8                           = 2131231644;
    public static int device_31_offline_1                         = 2131231645;
    public static int device_31_offline_2                         = 2131231646;
    public static int device_31_offline_3                         = 2131231647;
    public static int device_31_offline_4                         = 2131231648;
    public static int device_31_offline_5                         = 2131231649;
    public static int device_31_offline_6                         = 2131231650;
    public static int device_31_offline_7                         = 2131231651;
    public static int device_31_offline_8                         = 2131231652;
    public static int device_31_online_1                          = 2131231653;
    public static int device_31_online_2                          = 2131231654;
    public static int device_31_online_3                          = 2131231655;
    public static int device_31_online_4                          = 2131231656;
    public static int device_31_online_5                          = 2131231657;
    public static int device_31_online_6                          = 2131231658;
    public static int device_31_online_7                          = 2131231659;
    public static int device_31_online_8                          = 2131231660;
    public static int device_31_stopaccoff_1                      = 2131231661;
    public static int device_31_stopaccoff_2                      = 2131231662;
    public static int device_31_stopaccoff_3                      = 2131231663;
    public static int device_31_stopaccoff_4                      = 2131231664;
    public static int device_31_stopaccoff_5                      = 2131231665;
    public static int device_31_stopaccoff_6                      = 2131231666;
    public static int device_31_stopaccoff_7                      = 2131231667;
    public static int device_31_stopaccoff_8                      = 2131231668;
    public static int device_31_stopaccon_1                       = 2131231669;
    public static int device_31_stopaccon_2                       = 2131231670;
    public static int device_31_stopaccon_3                       = 2131231671;
    public static int device_31_stopaccon_4                       = 2131231672;
    public static int device_31_stopaccon_5                       = 2131231673;
    public static int device_31_stopaccon_6                       = 2131231674;
    public static int device_31_stopaccon_7                       = 2131231675;
    public static int device_31_stopaccon_8                       = 2131231676;
    public static int device_32_alarm_1                           = 2131231677;
    public static int device_32_alarm_2                           = 2131231678;
    public static int device_32_alarm_3                           = 2131231679;
    public static int device_32_alarm_4                           = 2131231680;
    public static int device_32_alarm_5                           = 2131231681;
    public static int device_32_alarm_6                           = 2131231682;
    public static int device_32_alarm_7                           = 2131231683;
    public static int device_32_alarm_8                           = 2131231684;
    public static int device_32_nogps_1                           = 2131231685;
    public static int device_32_nogps_2                           = 2131231686;
    public static int device_32_nogps_3                           = 2131231687;
    public static int device_32_nogps_4                           = 2131231688;
    public static int device_32_nogps_5                           = 2131231689;
    public static int device_32_nogps_6                           = 2131231690;
    public static int device_32_nogps_7                           = 2131231691;
    public static int device_32_nogps_8                           = 2131231692;
    public static int device_32_offline_1                         = 2131231693;
    public static int device_32_offline_2                         = 2131231694;
    public static int device_32_offline_3                         = 2131231695;
    public static int device_32_offline_4                         = 2131231696;
    public static int device_32_offline_5                         = 2131231697;
    public static int device_32_offline_6                         = 2131231698;
    public static int device_32_offline_7                         = 2131231699;
    public static int device_32_offline_8                         = 2131231700;
    public static int device_32_online_1                          = 2131231701;
    public static int device_32_online_2                          = 2131231702;
    public static int device_32_online_3                          = 2131231703;
    public static int device_32_online_4                          = 2131231704;
    public static int device_32_online_5                          = 2131231705;
    public static int device_32_online_6                          = 2131231706;
    public static int device_32_online_7                          = 2131231707;
    public static int device_32_online_8                          = 2131231708;
    public static int device_32_stopaccoff_1                      = 2131231709;
    public static int device_32_stopaccoff_2                      = 2131231710;
    public static int device_32_stopaccoff_3                      = 2131231711;
    public static int device_32_stopaccoff_4                      = 2131231712;
    public static int device_32_stopaccoff_5                      = 2131231713;
    public static int device_32_stopaccoff_6                      = 2131231714;
    public static int device_32_stopaccoff_7                      = 2131231715;
    public static int device_32_stopaccoff_8                      = 2131231716;
    public static int device_32_stopaccon_1                       = 2131231717;
    public static int device_32_stopaccon_2                       = 2131231718;
    public static int device_32_stopaccon_3                       = 2131231719;
    public static int device_32_stopaccon_4                       = 2131231720;
    public static int device_32_stopaccon_5                       = 2131231721;
    public static int device_32_stopaccon_6                       = 2131231722;
    public static int device_32_stopaccon_7                       = 2131231723;
    public static int device_32_stopaccon_8                       = 2131231724;
    public static int device_33_alarm_1                           = 2131231725;
    public static int device_33_alarm_2                           = 2131231726;
    public static int device_33_alarm_3                           = 2131231727;
    public static int device_33_alarm_4                           = 2131231728;
    public static int device_33_alarm_5                           = 2131231729;
    public static int device_33_alarm_6                           = 2131231730;
    public static int device_33_alarm_7                           = 2131231731;
    public static int device_33_alarm_8                           = 2131231732;
    public static int device_33_nogps_1                           = 2131231733;
    public static int device_33_nogps_2                           = 2131231734;
    public static int device_33_nogps_3                           = 2131231735;
    public static int device_33_nogps_4                           = 2131231736;
    public static int device_33_nogps_5                           = 2131231737;
    public static int device_33_nogps_6                           = 2131231738;
    public static int device_33_nogps_7                           = 2131231739;
    public static int device_33_nogps_8                           = 2131231740;
    public static int device_33_offline_1                         = 2131231741;
    public static int device_33_offline_2                         = 2131231742;
    public static int device_33_offline_3                         = 2131231743;
    public static int device_33_offline_4                         = 2131231744;
    public static int device_33_offline_5                         = 2131231745;
    public static int device_33_offline_6                         = 2131231746;
    public static int device_33_offline_7                         = 2131231747;
    public static int device_33_offline_8                         = 2131231748;
    public static int device_33_online_1                          = 2131231749;
    public static int device_33_online_2                          = 2131231750;
    public static int device_33_online_3                          = 2131231751;
    public static int device_33_online_4                          = 2131231752;
    public static int device_33_online_5                          = 2131231753;
    public static int device_33_online_6                          = 2131231754;
    public static int device_33_online_7                          = 2131231755;
    public static int device_33_online_8                          = 2131231756;
    public static int device_33_stopaccoff_1                      = 2131231757;
    public static int device_33_stopaccoff_2                      = 2131231758;
    public static int device_33_stopaccoff_3                      = 2131231759;
    public static int device_33_stopaccoff_4                      = 2131231760;
    public static int device_33_stopaccoff_5                      = 2131231761;
    public static int device_33_stopaccoff_6                      = 2131231762;
    public static int device_33_stopaccoff_7                      = 2131231763;
    public static int device_33_stopaccoff_8                      = 2131231764;
    public static int device_33_stopaccon_1                       = 2131231765;
    public static int device_33_stopaccon_2                       = 2131231766;
    public static int device_33_stopaccon_3                       = 2131231767;
    public static int device_33_stopaccon_4                       = 2131231768;
    public static int device_33_stopaccon_5                       = 2131231769;
    public static int device_33_stopaccon_6                       = 2131231770;
    public static int device_33_stopaccon_7                       = 2131231771;
    public static int device_33_stopaccon_8                       = 2131231772;
    public static int device_34_alarm_1                           = 2131231773;
    public static int device_34_alarm_2                           = 2131231774;
    public static int device_34_alarm_3                           = 2131231775;
    public static int device_34_alarm_4                           = 2131231776;
    public static int device_34_alarm_5                           = 2131231777;
    public static int device_34_alarm_6                           = 2131231778;
    public static int device_34_alarm_7                           = 2131231779;
    public static int device_34_alarm_8                           = 2131231780;
    public static int device_34_nogps_1                           = 2131231781;
    public static int device_34_nogps_2                           = 2131231782;
    public static int device_34_nogps_3                           = 2131231783;
    public static int device_34_nogps_4                           = 2131231784;
    public static int device_34_nogps_5                           = 2131231785;
    public static int device_34_nogps_6                           = 2131231786;
    public static int device_34_nogps_7                           = 2131231787;
    public static int device_34_nogps_8                           = 2131231788;
    public static int device_34_offline_1                         = 2131231789;
    public static int device_34_offline_2                         = 2131231790;
    public static int device_34_offline_3                         = 2131231791;
    public static int device_34_offline_4                         = 2131231792;
    public static int device_34_offline_5                         = 2131231793;
    public static int device_34_offline_6                         = 2131231794;
    public static int device_34_offline_7                         = 2131231795;
    public static int device_34_offline_8                         = 2131231796;
    public static int device_34_online_1                          = 2131231797;
    public static int device_34_online_2                          = 2131231798;
    public static int device_34_online_3                          = 2131231799;
    public static int device_34_online_4                          = 2131231800;
    public static int device_34_online_5                          = 2131231801;
    public static int device_34_online_6                          = 2131231802;
    public static int device_34_online_7                          = 2131231803;
    public static int device_34_online_8                          = 2131231804;
    public static int device_34_stopaccoff_1                      = 2131231805;
    public static int device_34_stopaccoff_2                      = 2131231806;
    public static int device_34_stopaccoff_3                      = 2131231807;
    public static int device_34_stopaccoff_4                      = 2131231808;
    public static int device_34_stopaccoff_5                      = 2131231809;
    public static int device_34_stopaccoff_6                      = 2131231810;
    public static int device_34_stopaccoff_7                      = 2131231811;
    public static int device_34_stopaccoff_8                      = 2131231812;
    public static int device_34_stopaccon_1                       = 2131231813;
    public static int device_34_stopaccon_2                       = 2131231814;
    public static int device_34_stopaccon_3                       = 2131231815;
    public static int device_34_stopaccon_4                       = 2131231816;
    public static int device_34_stopaccon_5                       = 2131231817;
    public static int device_34_stopaccon_6                       = 2131231818;
    public static int device_34_stopaccon_7                       = 2131231819;
    public static int device_34_stopaccon_8                       = 2131231820;
    /**
     * device_3 to device_7 follow device_34 in name order, each with six groups and 48 values.
     * device_3_alarm_1 is 2131231821, and device_7_alarm_1 is 2131231821 + 4 × 48 = 2131232013.
     */
    public static int device_3_alarm_1                            = 2131231821;
    public static int device_3_alarm_2                            = 2131231822;
    public static int device_3_alarm_3                            = 2131231823;
    public static int device_3_alarm_4                            = 2131231824;
    public static int device_3_alarm_5                            = 2131231825;
    public static int device_3_alarm_6                            = 2131231826;
    public static int device_3_alarm_7                            = 2131231827;
    public static int device_3_alarm_8                            = 2131231828;
    public static int device_3_nogps_1                            = 2131231829;
    public static int device_3_nogps_2                            = 2131231830;
    public static int device_3_nogps_3                            = 2131231831;
    public static int device_3_nogps_4                            = 2131231832;
    public static int device_3_nogps_5                            = 2131231833;
    public static int device_3_nogps_6                            = 2131231834;
    public static int device_3_nogps_7                            = 2131231835;
    public static int device_3_nogps_8                            = 2131231836;
    public static int device_3_offline_1                          = 2131231837;
    public static int device_3_offline_2                          = 2131231838;
    public static int device_3_offline_3                          = 2131231839;
    public static int device_3_offline_4                          = 2131231840;
    public static int device_3_offline_5                          = 2131231841;
    public static int device_3_offline_6                          = 2131231842;
    public static int device_3_offline_7                          = 2131231843;
    public static int device_3_offline_8                          = 2131231844;
    public static int device_3_online_1                           = 2131231845;
    public static int device_3_online_2                           = 2131231846;
    public static int device_3_online_3                           = 2131231847;
    public static int device_3_online_4                           = 2131231848;
    public static int device_3_online_5                           = 2131231849;
    public static int device_3_online_6                           = 2131231850;
    public static int device_3_online_7                           = 2131231851;
    public static int device_3_online_8                           = 2131231852;
    public static int device_3_stopaccoff_1                       = 2131231853;
    public static int device_3_stopaccoff_2                       = 2131231854;
    public static int device_3_stopaccoff_3                       = 2131231855;
    public static int device_3_stopaccoff_4                       = 2131231856;
    public static int device_3_stopaccoff_5                       = 2131231857;
    public static int device_3_stopaccoff_6                       = 2131231858;
    public static int device_3_stopaccoff_7                       = 2131231859;
    public static int device_3_stopaccoff_8                       = 2131231860;
    public static int device_3_stopaccon_1                        = 2131231861;
    public static int device_3_stopaccon_2                        = 2131231862;
    public static int device_3_stopaccon_3                        = 2131231863;
    public static int device_3_stopaccon_4                        = 2131231864;
    public static int device_3_stopaccon_5                        = 2131231865;
    public static int device_3_stopaccon_6                        = 2131231866;
    public static int device_3_stopaccon_7                        = 2131231867;
    public static int device_3_stopaccon_8                        = 2131231868;
    public static int device_4_alarm_1                            = 2131231869;
    public static int device_4_alarm_2                            = 2131231870;
    public static int device_4_alarm_3                            = 2131231871;
    public static int device_4_alarm_4                            = 2131231872;
    public static int device_4_alarm_5                            = 2131231873;
    public static int device_4_alarm_6                            = 2131231874;
    public static int device_4_alarm_7                            = 2131231875;
    public static int device_4_alarm_8                            = 2131231876;
    public static int device_4_nogps_1                            = 2131231877;
    public static int device_4_nogps_2                            = 2131231878;
    public static int device_4_nogps_3                            = 2131231879;
    public static int device_4_nogps_4                            = 2131231880;
    public static int device_4_nogps_5                            = 2131231881;
    public static int device_4_nogps_6                            = 2131231882;
    public static int device_4_nogps_7                            = 2131231883;
    public static int device_4_nogps_8                            = 2131231884;
    public static int device_4_offline_1                          = 2131231885;
    public static int device_4_offline_2                          = 2131231886;
    public static int device_4_offline_3                          = 2131231887;
    public static int device_4_offline_4                          = 2131231888;
    public static int device_4_offline_5                          = 2131231889;
    public static int device_4_offline_6                          = 2131231890;
    public static int device_4_offline_7                          = 2131231891;
    public static int device_4_offline_8                          = 2131231892;
    public static int device_4_online_1                           = 2131231893;
    public static int device_4_online_2                           = 2131231894;
    public static int device_4_online_3                           = 2131231895;
    public static int device_4_online_4                           = 2131231896;
    public static int device_4_online_5                           = 2131231897;
    public static int device_4_online_6                           = 2131231898;
    public static int device_4_online_7                           = 2131231899;
    public static int device_4_online_8                           = 2131231900;
    public static int device_4_stopaccoff_1                       = 2131231901;
    public static int device_4_stopaccoff_2                       = 2131231902;
    public static int device_4_stopaccoff_3                       = 2131231903;
    public static int device_4_stopaccoff_4                       = 2131231904;
    public static int device_4_stopaccoff_5                       = 2131231905;
    public static int device_4_stopaccoff_6                       = 2131231906;
    public static int device_4_stopaccoff_7                       = 2131231907;
    public static int device_4_stopaccoff_8                       = 2131231908;
    public static int device_4_stopaccon_1                        = 2131231909;
    public static int device_4_stopaccon_2                        = 2131231910;
    public static int device_4_stopaccon_3                        = 2131231911;
    public static int device_4_stopaccon_4                        = 2131231912;
    public static int device_4_stopaccon_5                        = 2131231913;
    public static int device_4_stopaccon_6                        = 2131231914;
    public static int device_4_stopaccon_7                        = 2131231915;
    public static int device_4_stopaccon_8                        = 2131231916;
    public static int device_5_alarm_1                            = 2131231917;
    public static int device_5_alarm_2                            = 2131231918;
    public static int device_5_alarm_3                            = 2131231919;
    public static int device_5_alarm_4                            = 2131231920;
    public static int device_5_alarm_5                            = 2131231921;
    public static int device_5_alarm_6                            = 2131231922;
    public static int device_5_alarm_7                            = 2131231923;
    public static int device_5_alarm_8                            = 2131231924;
    public static int device_5_nogps_1                            = 2131231925;
    public static int device_5_nogps_2                            = 2131231926;
    public static int device_5_nogps_3                            = 2131231927;
    public static int device_5_nogps_4                            = 2131231928;
    public static int device_5_nogps_5                            = 2131231929;
    public static int device_5_nogps_6                            = 2131231930;
    public static int device_5_nogps_7                            = 2131231931;
    public static int device_5_nogps_8                            = 2131231932;
    public static int device_5_offline_1                          = 2131231933;
    public static int device_5_offline_2                          = 2131231934;
    public static int device_5_offline_3                          = 2131231935;
    public static int device_5_offline_4                          = 2131231936;
    public static int device_5_offline_5                          = 2131231937;
    public static int device_5_offline_6                          = 2131231938;
    public static int device_5_offline_7                          = 2131231939;
    public static int device_5_offline_8                          = 2131231940;
    public static int device_5_online_1                           = 2131231941;
    public static int device_5_online_2                           = 2131231942;
    public static int device_5_online_3                           = 2131231943;
    public static int device_5_online_4                           = 2131231944;
    public static int device_5_online_5                           = 2131231945;
    public static int device_5_online_6                           = 2131231946;
    public static int device_5_online_7                           = 2131231947;
    public static int device_5_online_8                           = 2131231948;
    public static int device_5_stopaccoff_1                       = 2131231949;
    public static int device_5_stopaccoff_2                       = 2131231950;
    public static int device_5_stopaccoff_3                       = 2131231951;
    public static int device_5_stopaccoff_4                       = 2131231952;
    public static int device_5_stopaccoff_5                       = 2131231953;
    public static int device_5_stopaccoff_6                       = 2131231954;
    public static int device_5_stopaccoff_7                       = 2131231955;
    public static int device_5_stopaccoff_8                       = 2131231956;
    public static int device_5_stopaccon_1                        = 2131231957;
    public static int device_5_stopaccon_2                        = 2131231958;
    public static int device_5_stopaccon_3                        = 2131231959;
    public static int device_5_stopaccon_4                        = 2131231960;
    public static int device_5_stopaccon_5                        = 2131231961;
    public static int device_5_stopaccon_6                        = 2131231962;
    public static int device_5_stopaccon_7                        = 2131231963;
    public static int device_5_stopaccon_8                        = 2131231964;
    public static int device_6_alarm_1                            = 2131231965;
    public static int device_6_alarm_2                            = 2131231966;
    public static int device_6_alarm_3                            = 2131231967;
    public static int device_6_alarm_4                            = 2131231968;
    public static int device_6_alarm_5                            = 2131231969;
    public static int device_6_alarm_6                            = 2131231970;
    public static int device_6_alarm_7                            = 2131231971;
    public static int device_6_alarm_8                            = 2131231972;
    public static int device_6_nogps_1                            = 2131231973;
    public static int device_6_nogps_2                            = 2131231974;
    public static int device_6_nogps_3                            = 2131231975;
    public static int device_6_nogps_4                            = 2131231976;
    public static int device_6_nogps_5                            = 2131231977;
    public static int device_6_nogps_6                            = 2131231978;
    public static int device_6_nogps_7                            = 2131231979;
    public static int device_6_nogps_8                            = 2131231980;
    public static int device_6_offline_1                          = 2131231981;
    public static int device_6_offline_2                          = 2131231982;
    public static int device_6_offline_3                          = 2131231983;
    public static int device_6_offline_4                          = 2131231984;
    public static int device_6_offline_5                          = 2131231985;
    public static int device_6_offline_6                          = 2131231986;
    public static int device_6_offline_7                          = 2131231987;
    public static int device_6_offline_8                          = 2131231988;
    public static int device_6_online_1                           = 2131231989;
    public static int device_6_online_2                           = 2131231990;
    public static int device_6_online_3                           = 2131231991;
    public static int device_6_online_4                           = 2131231992;
    public static int device_6_online_5                           = 2131231993;
    public static int device_6_online_6                           = 2131231994;
    public static int device_6_online_7                           = 2131231995;
    public static int device_6_online_8                           = 2131231996;
    public static int device_6_stopaccoff_1                       = 2131231997;
    public static int device_6_stopaccoff_2                       = 2131231998;
    public static int device_6_stopaccoff_3                       = 2131231999;
    public static int device_6_stopaccoff_4                       = 2131232000;
    public static int device_6_stopaccoff_5                       = 2131232001;
    public static int device_6_stopaccoff_6                       = 2131232002;
    public static int device_6_stopaccoff_7                       = 2131232003;
    public static int device_6_stopaccoff_8                       = 2131232004;
    public static int device_6_stopaccon_1                        = 2131232005;
    public static int device_6_stopaccon_2                        = 2131232006;
    public static int device_6_stopaccon_3                        = 2131232007;
    public static int device_6_stopaccon_4                        = 2131232008;
    public static int device_6_stopaccon_5                        = 2131232009;
    public static int device_6_stopaccon_6                        = 2131232010;
    public static int device_6_stopaccon_7                        = 2131232011;
    public static int device_6_stopaccon_8                        = 2131232012;
    public static int device_7_alarm_1                            = 2131232013;
    public static int device_7_alarm_2                            = 2131232014;
    public static int device_7_alarm_3                            = 2131232015;
    public static int device_7_alarm_4                            = 2131232016;
    public static int device_7_alarm_5                            = 2131232017;
    public static int device_7_alarm_6                            = 2131232018;
    public static int device_7_alarm_7                            = 2131232019;
    public static int device_7_alarm_8                            = 2131232020;
    public static int device_7_nogps_1                            = 2131232021;
    public static int device_7_nogps_2                            = 2131232022;
    public static int device_7_nogps_3                            = 2131232023;
    public static int device_7_nogps_4                            = 2131232024;
    public static int device_7_nogps_5                            = 2131232025;
    public static int device_7_nogps_6                            = 2131232026;
    public static int device_7_nogps_7                            = 2131232027;
    public static int device_7_nogps_8                            = 2131232028;
    public static int device_7_offline_1                          = 2131232029;
    public static int device_7_offline_2                          = 2131232030;
    public static int device_7_offline_3                          = 2131232031;
    public static int device_7_offline_4                          = 2131232032;
    public static int device_7_offline_5                          = 2131232033;
    public static int device_7_offline_6                          = 2131232034;
    public static int device_7_offline_7                          = 2131232035;
    public static int device_7_offline_8                          = 2131232036;
    public static int device_7_online_1                           = 2131232037;
    public static int device_7_online_2                           = 2131232038;
    public static int device_7_online_3                           = 2131232039;
    public static int device_7_online_4                           = 2131232040;
    public static int device_7_online_5                           = 2131232041;
    public static int device_7_online_6                           = 2131232042;
    public static int device_7_online_7                           = 2131232043;
    public static int device_7_online_8                           = 2131232044;
    public static int device_7_stopaccoff_1                       = 2131232045;
    public static int device_7_stopaccoff_2                       = 2131232046;
    public static int device_7_stopaccoff_3                       = 2131232047;
    public static int device_7_stopaccoff_4                       = 2131232048;
    public static int device_7_stopaccoff_5                       = 2131232049;
    public static int device_7_stopaccoff_6                       = 2131232050;
    public static int device_7_stopaccoff_7                       = 2131232051;
    public static int device_7_stopaccoff_8                       = 2131232052;
    public static int device_7_stopaccon_1                        = 2131232053;
    public static int device_7_stopaccon_2                        = 2131232054;
    public static int device_7_stopaccon_3                        = 2131232055;
    public static int device_7_stopaccon_4                        = 2131232056;
    public static int device_7_stopaccon_5                        = 2131232057;
    public static int device_7_stopaccon_6                        = 2131232058;
    public static int device_7_stopaccon_7                        = 2131232059;
    public static int device_7_stopaccon_8                        = 2131232060;
    /**
     * Only online_1 to online_8 are declared for device_8, so its block is 8 values, 2131232061 to
     * 2131232068. device_9_alarm_1 follows directly at 2131232069.
     */
    public static int device_8_online_1                           = 2131232061;
    public static int device_8_online_2                           = 2131232062;
    public static int device_8_online_3                           = 2131232063;
    public static int device_8_online_4                           = 2131232064;
    public static int device_8_online_5                           = 2131232065;
    public static int device_8_online_6                           = 2131232066;
    public static int device_8_online_7                           = 2131232067;
    public static int device_8_online_8                           = 2131232068;
    /**
     * device_9 is the last numbered block: six groups and 48 values, from 2131232069 to
     * 2131232116.
     */
    public static int device_9_alarm_1                            = 2131232069;
    public static int device_9_alarm_2                            = 2131232070;
    public static int device_9_alarm_3                            = 2131232071;
    public static int device_9_alarm_4                            = 2131232072;
    public static int device_9_alarm_5                            = 2131232073;
    public static int device_9_alarm_6                            = 2131232074;
    public static int device_9_alarm_7                            = 2131232075;
    public static int device_9_alarm_8                            = 2131232076;
    public static int device_9_nogps_1                            = 2131232077;
    public static int device_9_nogps_2                            = 2131232078;
    public static int device_9_nogps_3                            = 2131232079;
    public static int device_9_nogps_4                            = 2131232080;
    public static int device_9_nogps_5                            = 2131232081;
    public static int device_9_nogps_6                            = 2131232082;
    public static int device_9_nogps_7                            = 2131232083;
    public static int device_9_nogps_8                            = 2131232084;
    public static int device_9_offline_1                          = 2131232085;
    public static int device_9_offline_2                          = 2131232086;
    public static int device_9_offline_3                          = 2131232087;
    public static int device_9_offline_4                          = 2131232088;
    public static int device_9_offline_5                          = 2131232089;
    public static int device_9_offline_6                          = 2131232090;
    public static int device_9_offline_7                          = 2131232091;
    public static int device_9_offline_8                          = 2131232092;
    public static int device_9_online_1                           = 2131232093;
    public static int device_9_online_2                           = 2131232094;
    public static int device_9_online_3                           = 2131232095;
    public static int device_9_online_4                           = 2131232096;
    public static int device_9_online_5                           = 2131232097;
    public static int device_9_online_6                           = 2131232098;
    public static int device_9_online_7                           = 2131232099;
    public static int device_9_online_8                           = 2131232100;
    public static int device_9_stopaccoff_1                       = 2131232101;
    public static int device_9_stopaccoff_2                       = 2131232102;
    public static int device_9_stopaccoff_3                       = 2131232103;
    public static int device_9_stopaccoff_4                       = 2131232104;
    public static int device_9_stopaccoff_5                       = 2131232105;
    public static int device_9_stopaccoff_6                       = 2131232106;
    public static int device_9_stopaccoff_7                       = 2131232107;
    public static int device_9_stopaccoff_8                       = 2131232108;
    public static int device_9_stopaccon_1                        = 2131232109;
    public static int device_9_stopaccon_2                        = 2131232110;
    public static int device_9_stopaccon_3                        = 2131232111;
    public static int device_9_stopaccon_4                        = 2131232112;
    public static int device_9_stopaccon_5                        = 2131232113;
    public static int device_9_stopaccon_6                        = 2131232114;
    public static int device_9_stopaccon_7                        = 2131232115;
    public static int device_9_stopaccon_8                        = 2131232116;
    /**
     * device_item_title sorts after every device_N name because 'i' comes after the digits. Its
     * value, 2131232117, is one above device_9_stopaccon_8, which ends the unbroken device run.
     */
    public static int device_item_title                           = 2131232117;
    public static int device_listitem                             = 2131232118;
    public static int device_live                                 = 2131232119;
    public static int device_pb_live                              = 2131232120;
    public static int device_setting                              = 2131232121;
    public static int device_tpms_normal                          = 2131232122;
    public static int device_tpms_pressed                         = 2131232123;
    /**
     * dialog_opt_background is 2131232126, three above device_tpms_pressed at 2131232123.
     * dialog_toast_bg follows 2 higher at 2131232128.
     */
    public static int dialog_opt_background                       = 2131232126;
    public static int dialog_toast_bg                             = 2131232128;
    public static int drawable_dash_line                          = 2131232129;
    public static int drawable_line                               = 2131232130;
    public static int driver                                      = 2131232131;
    public static int dvr_alarm                                   = 2131232132;
    public static int dvr_offline                                 = 2131232133;
    public static int dvr_online                                  = 2131232134;
    public static int earth                                       = 2131232135;
    public static int earth_hover                                 = 2131232136;
    public static int eye_close                                   = 2131232137;
    public static int eye_open                                    = 2131232138;
    public static int fast_seek_progress                          = 2131232139;
    public static int feedback_btn_normal                         = 2131232140;
    public static int feedback_button                             = 2131232141;
    public static int feedback_edit                               = 2131232142;
    public static int feedback_edit_focused                       = 2131232143;
    public static int feedback_edit_normal                        = 2131232144;
    public static int file_default                                = 2131232145;
    public static int file_default_download                       = 2131232146;
    public static int file_default_ex                             = 2131232147;
    public static int file_play_list_dowload                      = 2131232148;
    public static int file_play_list_dowload_normal               = 2131232149;
    public static int file_play_list_dowload_pressed              = 2131232150;
    /**
     * grid_bg is 2131232155, five above file_play_list_dowload_pressed at 2131232150.
     */
    public static int grid_bg                                     = 2131232155;
    public static int home_iv_notice                              = 2131232157;
    /**
     * ic_action_search is 2131232169, 12 above home_iv_notice at 2131232157. home_iv_notice is
     * itself 2 above grid_bg.
     */
    public static int ic_action_search                            = 2131232169;
    public static int ic_ai_assistant                             = 2131232170;
    /**
     * ic_dialog_tip_error is 2131232174, four above ic_ai_assistant. The error, finish and warning
     * forms that follow are consecutive.
     */
    public static int ic_dialog_tip_error                         = 2131232174;
    public static int ic_dialog_tip_finish                        = 2131232175;
    public static int ic_dialog_tip_warning                       = 2131232176;
    /**
     * ic_launcher is 2131232178, two above ic_dialog_tip_warning. Its _background and _foreground
     * forms are the next two values.
     */
    public static int ic_launcher                                 = 2131232178;
    public static int ic_launcher_background                      = 2131232179;
    public static int ic_launcher_foreground                      = 2131232180;
    /**
     * icon_back is 2131232189, 9 above ic_launcher_foreground at 2131232180. icon_back_rtl is
     * icon_back + 1, following the pattern where an _rtl name sits directly after its base name.
     */
    public static int icon_back                                   = 2131232189;
    public static int icon_back_rtl                               = 2131232190;
    public static int icon_coalesce_hover                         = 2131232191;
    public static int icon_coalesce_normal                        = 2131232192;
    public static int icon_delete                                 = 2131232193;
    public static int icon_download                               = 2131232194;
    public static int icon_expand                                 = 2131232195;
    public static int icon_expand_hover                           = 2131232196;
    public static int icon_expand_normal                          = 2131232197;
    public static int icon_search                                 = 2131232198;
    public static int icon_track_control_down                     = 2131232199;
    public static int icon_track_control_up                       = 2131232200;
    public static int icon_track_navi_end                         = 2131232201;
    public static int icon_track_navi_start                       = 2131232202;
    public static int image_bar_code                              = 2131232203;
    public static int img_dev_install_add                         = 2131232204;
    public static int img_falsh_second                            = 2131232205;
    public static int input_shade_circletransparent                = 2131232206;
    public static int input_shade_circlewhite                     = 2131232207;
    public static int input_shade_circlewhite_map                 = 2131232208;
    public static int input_shade_circlewhite_server              = 2131232209;
    public static int input_shade_et_background                   = 2131232210;
    public static int input_shade_map_level_circle_hover          = 2131232211;
    public static int input_shade_map_level_circle_normal         = 2131232212;
    public static int input_shade_map_level_rec_hover             = 2131232213;
    public static int input_shade_map_level_rec_normal            = 2131232214;
    public static int input_shade_map_more                        = 2131232215;
    public static int input_shade_map_more_1                      = 2131232216;
    public static int input_shade_map_more_circle_hover           = 2131232217;
    public static int input_shade_map_more_circle_normal          = 2131232218;
    public static int input_shade_map_remind                      = 2131232219;
    public static int input_shade_recwhite                        = 2131232220;
    public static int input_shade_smallwhite                      = 2131232221;
    public static int input_shade_white                           = 2131232222;
    public static int iv_driver_4                                 = 2131232223;
    public static int iv_expried_5                                = 2131232224;
    public static int iv_install_del                              = 2131232225;
    public static int iv_monitor_marker_close                     = 2131232226;
    public static int iv_monitor_marker_open                      = 2131232227;
    public static int iv_monitor_nomber_close                     = 2131232228;
    public static int iv_monitor_nomber_open                      = 2131232229;
    public static int iv_monitor_traffic_close                    = 2131232230;
    public static int iv_monitor_traffic_open                     = 2131232231;
    public static int iv_monitor_vehi_status                      = 2131232232;
    public static int iv_plate_1                                  = 2131232233;
    public static int iv_position_6                               = 2131232234;
    public static int iv_remind_head                              = 2131232235;
    public static int iv_right_return                             = 2131232236;
    public static int iv_share                                    = 2131232237;
    public static int iv_state_2                                  = 2131232238;
    public static int iv_status_detail_3                          = 2131232239;
    public static int jiguang_socialize_menu_default              = 2131232240;
    public static int jiguang_socialize_qq                        = 2131232241;
    public static int jiguang_socialize_qzone                     = 2131232242;
    public static int jiguang_socialize_sina                      = 2131232243;
    public static int jiguang_socialize_twitter                   = 2131232244;
    public static int jiguang_socialize_wechat                    = 2131232245;
    public static int jiguang_socialize_wxcircle                  = 2131232246;
    public static int jiguang_socialize_wxfavorite                = 2131232247;
    public static int jiguang_test_img                            = 2131232248;
    /**
     * line is 2131232258, 10 above jiguang_test_img at 2131232248.
     */
    public static int line                                        = 2131232258;
    public static int line_divider                                = 2131232259;
    public static int linearlayout_lll                            = 2131232260;
    public static int list_item_selector                          = 2131232261;
    public static int list_nodata                                 = 2131232262;
    public static int list_refresh                                = 2131232263;
    public static int login_horizontal_separator                  = 2131232264;
    public static int login_more                                  = 2131232265;
    public static int login_password                              = 2131232266;
    public static int login_server                                = 2131232267;
    public static int login_user                                  = 2131232268;
    /**
     * The logo names compare as text, not as numbers, so the order is logo, logo144, logo192,
     * logo2, logo48, logo512. logo2 at 2131232272 therefore lies between logo192 and logo48, and
     * the numeric suffix says nothing about value order.
     */
    public static int logo                                        = 2131232269;
    public static int logo144                                     = 2131232270;
    public static int logo192                                     = 2131232271;
    public static int logo2                                       = 2131232272;
    public static int logo48                                      = 2131232273;
    public static int logo512                                     = 2131232274;
    /**
     * main_text_color is 2131232286, 12 above logo512 at 2131232274.
     */
    public static int main_text_color                             = 2131232286;
    public static int main_toolbar_bg                             = 2131232287;
    public static int mainsetting_dialog_frame                    = 2131232288;
    public static int map_track_player_bg                         = 2131232289;
    public static int marker                                      = 2131232290;
    public static int marker2                                     = 2131232291;
    /**
     * media_player_progress_bg is 2131232302, 11 above marker2 at 2131232291.
     */
    public static int media_player_progress_bg                    = 2131232302;
    public static int media_player_progress_button                = 2131232303;
    public static int menu_bul_background                         = 2131232304;
    public static int mile_rank_select                            = 2131232305;
    public static int mile_rank_unselect                          = 2131232306;
    public static int mm_listitem_normal                          = 2131232307;
    public static int mm_listitem_pressed                         = 2131232308;
    public static int mm_listitem_simple                          = 2131232309;
    public static int mm_title_btn_compose_normal                 = 2131232310;
    public static int mm_title_functionframe_line                 = 2131232311;
    public static int mm_title_functionframe_pressed              = 2131232312;
    public static int monitor_rectangle_bule                      = 2131232313;
    /**
     * my_progress_drawable is 2131232351, 38 above monitor_rectangle_bule at 2131232313.
     * pb_btn_track_play follows 15 higher at 2131232366.
     */
    public static int my_progress_drawable                        = 2131232351;
    public static int pb_btn_track_play                           = 2131232366;
    public static int pb_custom_thumb_shape                       = 2131232367;
    public static int pb_track                                    = 2131232368;
    public static int pic_address                                 = 2131232369;
    public static int pic_driver                                  = 2131232370;
    public static int pic_error_net_bad                           = 2131232371;
    public static int pic_expired                                 = 2131232372;
    public static int play_big                                    = 2131232373;
    public static int play_big_press                              = 2131232374;
    public static int play_bigbtn_selector                        = 2131232375;
    public static int play_list_search_bac                        = 2131232376;
    public static int po_seekbar                                  = 2131232377;
    public static int popup                                       = 2131232378;
    public static int popup_1                                     = 2131232379;
    public static int popup_bg                                    = 2131232380;
    public static int preview_btn_capture                         = 2131232381;
    public static int preview_btn_capture_ex                      = 2131232382;
    public static int preview_btn_fast_forward                    = 2131232383;
    public static int preview_btn_fast_forward_ex                 = 2131232384;
    public static int preview_btn_frame                           = 2131232385;
    public static int preview_btn_frame_ex                        = 2131232386;
    public static int preview_btn_fullscreen_close                = 2131232387;
    public static int preview_btn_fullscreen_ex                   = 2131232388;
    public static int preview_btn_fullscreen_off                  = 2131232389;
    public static int preview_btn_fullscreen_on                   = 2131232390;
    public static int preview_btn_fullscreen_open                 = 2131232391;
    public static int preview_btn_play                            = 2131232392;
    public static int preview_btn_play_ex                         = 2131232393;
    public static int preview_btn_ptz                             = 2131232394;
    public static int preview_btn_record_off                      = 2131232395;
    public static int preview_btn_record_on                       = 2131232396;
    public static int preview_btn_setting                         = 2131232397;
    public static int preview_btn_slow_forward                    = 2131232398;
    public static int preview_btn_slow_forward_ex                 = 2131232399;
    public static int preview_btn_sound_close                     = 2131232400;
    public static int preview_btn_sound_close_ex                  = 2131232401;
    public static int preview_btn_sound_open                      = 2131232402;
    public static int preview_btn_sound_open_ex                   = 2131232403;
    public static int preview_btn_stop                            = 2131232404;
    public static int preview_btn_stop_ex                         = 2131232405;
    public static int preview_btn_talk_off                        = 2131232406;
    public static int preview_btn_talk_on                         = 2131232407;
    public static int preview_toolbar_bg                          = 2131232408;
    /**
     * For the other preview_toolbar_ names, _hover sorts before _normal, so each _normal is its
     * _hover + 1.
     */
    public static int preview_toolbar_capture_hover               = 2131232409;
    public static int preview_toolbar_capture_normal              = 2131232410;
    public static int preview_toolbar_fast_hover                  = 2131232411;
    public static int preview_toolbar_fast_normal                 = 2131232412;
    public static int preview_toolbar_frame_hover                 = 2131232413;
    public static int preview_toolbar_frame_normal                = 2131232414;
    public static int preview_toolbar_play_hover                  = 2131232415;
    public static int preview_toolbar_play_normal                 = 2131232416;
    public static int preview_toolbar_ptz_hover                   = 2131232417;
    public static int preview_toolbar_ptz_normal                  = 2131232418;
    /**
     * The recordoff and recordon names each come as four forms in the order hover, hover_ex,
     * normal, normal_ex. An _ex form is its base + 1, and normal is hover + 2; for example,
     * preview_toolbar_recordoff_normal = 2131232421.
     */
    public static int preview_toolbar_recordoff_hover             = 2131232419;
    public static int preview_toolbar_recordoff_hover_ex          = 2131232420;
    public static int preview_toolbar_recordoff_normal            = 2131232421;
    public static int preview_toolbar_recordoff_normal_ex         = 2131232422;
    public static int preview_toolbar_recordon_hover              = 2131232423;
    public static int preview_toolbar_recordon_hover_ex           = 2131232424;
    public static int preview_toolbar_recordon_normal             = 2131232425;
    public static int preview_toolbar_recordon_normal_ex          = 2131232426;
    public static int preview_toolbar_slow_hover                  = 2131232427;
    public static int preview_toolbar_slow_normal                 = 2131232428;
    public static int preview_toolbar_soundclose_hover            = 2131232429;
    public static int preview_toolbar_soundclose_normal           = 2131232430;
    public static int preview_toolbar_soundopen_hover             = 2131232431;
    public static int preview_toolbar_soundopen_normal            = 2131232432;
    public static int preview_toolbar_stop_hover                  = 2131232433;
    public static int preview_toolbar_stop_normal                 = 2131232434;
    public static int preview_toolbar_talk_off_hover              = 2131232435;
    public static int preview_toolbar_talk_off_normal             = 2131232436;
    public static int preview_toolbar_talk_on_hover               = 2131232437;
    public static int preview_toolbar_talk_on_normal              = 2131232438;
    public static int preview_video_select_bac                    = 2131232439;
    public static int preview_video_unselect_bac                  = 2131232440;
    public static int pri_statement_logo                          = 2131232441;
    /**
     * Every ptz_ name has an _active and a _normal form, and _active sorts first, so each _normal
     * is its _active + 1. The 14 pairs fill 28 consecutive values, 2131232442 to 2131232469.
     */
    public static int ptz_circle_add_active                       = 2131232442;
    public static int ptz_circle_add_normal                       = 2131232443;
    public static int ptz_circle_del_active                       = 2131232444;
    public static int ptz_circle_del_normal                       = 2131232445;
    public static int ptz_focus_add_active                        = 2131232446;
    public static int ptz_focus_add_normal                        = 2131232447;
    public static int ptz_focus_del_active                        = 2131232448;
    public static int ptz_focus_del_normal                        = 2131232449;
    public static int ptz_lightoff_active                         = 2131232450;
    public static int ptz_lightoff_normal                         = 2131232451;
    public static int ptz_lighton_active                          = 2131232452;
    public static int ptz_lighton_normal                          = 2131232453;
    public static int ptz_move_down_active                        = 2131232454;
    public static int ptz_move_down_normal                        = 2131232455;
    public static int ptz_move_left_active                        = 2131232456;
    public static int ptz_move_left_normal                        = 2131232457;
    public static int ptz_move_right_active                       = 2131232458;
    public static int ptz_move_right_normal                       = 2131232459;
    public static int ptz_move_top_active                         = 2131232460;
    public static int ptz_move_top_normal                         = 2131232461;
    public static int ptz_wiperoff_active                         = 2131232462;
    public static int ptz_wiperoff_normal                         = 2131232463;
    public static int ptz_wiperon_active                          = 2131232464;
    public static int ptz_wiperon_normal                          = 2131232465;
    public static int ptz_zoomin_active                           = 2131232466;
    public static int ptz_zoomin_normal                           = 2131232467;
    public static int ptz_zoomout_active                          = 2131232468;
    public static int ptz_zoomout_normal                          = 2131232469;
    public static int push                                        = 2131232470;
    public static int push_alarm_file                             = 2131232471;
    public static int push_chagangand_duban                       = 2131232472;
    public static int push_small                                  = 2131232473;
    public static int rounded_corner_system                       = 2131232474;
    public static int sate_mode_selector                          = 2131232475;
    public static int sb_thumb                                    = 2131232476;
    public static int search_bar_bg                               = 2131232477;
    public static int search_bar_icon_normal                      = 2131232478;
    public static int seekbar_img                                 = 2131232479;
    public static int serach_voice_icon                           = 2131232480;
    public static int setting_about                               = 2131232481;
    public static int setting_alarm                               = 2131232482;
    public static int setting_due                                 = 2131232483;
    public static int setting_info                                = 2131232484;
    public static int setting_pwd                                 = 2131232485;
    public static int setting_system                              = 2131232486;
    public static int setting_user_agreement                      = 2131232487;
    public static int shape_circle_left                           = 2131232488;
    public static int shape_circle_middle                         = 2131232489;
    public static int shape_circle_right                          = 2131232490;
    public static int single_arrow_down                           = 2131232491;
    public static int status_del                                  = 2131232492;
    public static int status_spread                               = 2131232493;
    public static int status_spread_normal                        = 2131232494;
    public static int status_spread_pressed                       = 2131232495;
    public static int switch_off                                  = 2131232496;
    public static int switch_on                                   = 2131232497;
    /**
     * tab_title_selector (2131232500) lies between tab_selected and tab_unselected because 't'
     * sorts between 's' and 'u'. The selected and unselected values are therefore 2 apart, not
     * adjacent.
     */
    public static int tab_indicator                               = 2131232498;
    public static int tab_selected                                = 2131232499;
    public static int tab_title_selector                          = 2131232500;
    public static int tab_unselected                              = 2131232501;
    /**
     * text_deliver_tv is 2131232503, two above tab_unselected at 2131232501.
     */
    public static int text_deliver_tv                             = 2131232503;
    public static int text_delivery_add_normal                    = 2131232504;
    public static int text_delivery_add_press                     = 2131232505;
    public static int text_delivery_edit_normal                   = 2131232506;
    public static int text_delivery_edit_press                    = 2131232507;
    public static int text_delivery_shade_bule                    = 2131232508;
    public static int text_delivery_shade_bule_hover              = 2131232509;
    public static int text_delivery_shade_bule_normal             = 2131232510;
    public static int text_delivery_shade_orange                  = 2131232511;
    public static int text_delivery_shade_orange_hover            = 2131232512;
    public static int text_delivery_shade_orange_normal           = 2131232513;
    public static int text_delivery_shade_smallwhite              = 2131232514;
    public static int text_underline_white                        = 2131232515;
    public static int textview_bg                                 = 2131232516;
    public static int title_back                                  = 2131232517;
    public static int title_bk                                    = 2131232518;
    public static int title_function_bg_left_ex                   = 2131232519;
    public static int title_function_bg_mid                       = 2131232520;
    public static int title_function_bg_right                     = 2131232521;
    public static int title_list_selector                         = 2131232522;
    public static int titlebar_back_normal                        = 2131232523;
    public static int titlebar_back_selected                      = 2131232524;
    public static int toast_background                            = 2131232525;
    public static int toolbar_home_hover                          = 2131232526;
    public static int toolbar_home_normal                         = 2131232527;
    public static int toolbar_map_hover                           = 2131232528;
    public static int toolbar_map_normal                          = 2131232529;
    public static int toolbar_message_hover                       = 2131232530;
    public static int toolbar_message_normal                      = 2131232531;
    public static int toolbar_message_normal_11                   = 2131232532;
    /**
     * toolbar_playback_, toolbar_setting_ and toolbar_video_ follow the four-form order hover,
     * hover_ex, normal, normal_ex, so an _ex form is its base + 1.
     */
    public static int toolbar_playback_hover                      = 2131232533;
    public static int toolbar_playback_hover_ex                   = 2131232534;
    public static int toolbar_playback_normal                     = 2131232535;
    public static int toolbar_playback_normal_ex                  = 2131232536;
    /**
     * The toolbar_select_ names are consecutive, 2131232537 to 2131232548, with the _ex forms of
     * more and video directly after their base names.
     */
    public static int toolbar_select_device                       = 2131232537;
    public static int toolbar_select_home                         = 2131232538;
    public static int toolbar_select_message                      = 2131232539;
    public static int toolbar_select_monitor                      = 2131232540;
    public static int toolbar_select_more                         = 2131232541;
    public static int toolbar_select_more_ex                      = 2131232542;
    public static int toolbar_select_playback                     = 2131232543;
    public static int toolbar_select_server                       = 2131232544;
    public static int toolbar_select_setting                      = 2131232545;
    public static int toolbar_select_track                        = 2131232546;
    public static int toolbar_select_video                        = 2131232547;
    public static int toolbar_select_video_ex                     = 2131232548;
    public static int toolbar_setting_hover                       = 2131232549;
    public static int toolbar_setting_hover_ex                    = 2131232550;
    public static int toolbar_setting_normal                      = 2131232551;
    public static int toolbar_setting_normal_ex                   = 2131232552;
    public static int toolbar_track_hover                         = 2131232553;
    public static int toolbar_track_normal                        = 2131232554;
    public static int toolbar_vehicle_hover                       = 2131232555;
    public static int toolbar_vehicle_normal                      = 2131232556;
    public static int toolbar_video_hover                         = 2131232557;
    public static int toolbar_video_hover_ex                      = 2131232558;
    public static int toolbar_video_normal                        = 2131232559;
    public static int toolbar_video_normal_ex                     = 2131232560;
    /**
     * track_beg_iv is 2131232563, three above toolbar_video_normal_ex at 2131232560.
     */
    public static int track_beg_iv                                = 2131232563;
    public static int track_end_iv                                = 2131232564;
    public static int track_img_set                               = 2131232565;
    public static int track_park_info_index_item_bg               = 2131232566;
    public static int track_park_info_item_bg                     = 2131232567;
    public static int track_park_info_menu_bg                     = 2131232568;
    public static int track_park_item                             = 2131232569;
    public static int track_play                                  = 2131232570;
    public static int track_play_address_info                     = 2131232571;
    public static int track_play_mile_nor                         = 2131232572;
    public static int track_play_mile_press                       = 2131232573;
    public static int track_play_oil_nor                          = 2131232574;
    public static int track_play_oil_press                        = 2131232575;
    public static int track_play_pause                            = 2131232576;
    public static int track_play_pause_normal                     = 2131232577;
    public static int track_play_pause_press                      = 2131232578;
    public static int track_play_play_normal                      = 2131232579;
    public static int track_play_play_press                       = 2131232580;
    public static int track_play_select_background                = 2131232581;
    public static int track_play_select_normal                    = 2131232582;
    public static int track_play_select_press                     = 2131232583;
    public static int track_play_speed_nor                        = 2131232584;
    public static int track_play_speed_press                      = 2131232585;
    public static int track_play_start                            = 2131232586;
    public static int track_play_status_background                = 2131232587;
    public static int track_stop                                  = 2131232588;
    public static int track_stop_down                             = 2131232589;
    public static int track_stop_down_normal                      = 2131232590;
    public static int track_stop_down_press                       = 2131232591;
    public static int track_text_blue                             = 2131232592;
    public static int track_text_lightgreen                       = 2131232593;
    public static int track_text_red                              = 2131232594;
    public static int track_text_yellow                           = 2131232595;
    public static int tts_checkbox                                = 2131232596;
    /**
     * Among the umeng_socialize_ names, the steps are 8, 2, 8 (2131232604, 2131232606, 2131232614,
     * 2131232616), so these four lines are not consecutive values. umeng_socialize_facebook itself
     * is 8 above tts_checkbox.
     */
    public static int umeng_socialize_facebook                    = 2131232604;
    public static int umeng_socialize_fbmessage                   = 2131232606;
    public static int umeng_socialize_twitter                     = 2131232614;
    public static int umeng_socialize_whatsapp                    = 2131232616;
    /**
     * user_avatar is 2131232623, seven above umeng_socialize_whatsapp at 2131232616.
     * vehicle_normal follows 2 higher.
     */
    public static int user_avatar                                 = 2131232623;
    /**
     * vehicle_normal holds the highest value in the class, 2131232625, which is 1864 above a at
     * 2131230761. Every value is positive and far below Integer.MAX_VALUE (2147483647). None
     * equals 0, the value Android's Resources.ID_NULL uses for "no resource", and subtracting any
     * two fields gives at most 1864, so int arithmetic between them cannot overflow.
     */
    public static int vehicle_normal                              = 2131232625;
}
