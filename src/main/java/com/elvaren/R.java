package com.elvaren;

/** 自动生成的
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
	public static final class attr {
	}
	public static final class color {
		public static final int amont_text = 0x7f05000f;
		public static final int below_text = 0x7f050010;
		public static final int bg_color = 0x7f050018;
		public static final int big_title_color = 0x7f05000b;
		public static final int black = 0x7f050016;
		public static final int blue = 0x7f050019;
		public static final int blue_sel = 0x7f05000c;
		public static final int cancel_text = 0x7f05000e;
		public static final int confirm_text = 0x7f05000d;
		public static final int contents_text = 0x7f050000;
		public static final int encode_view = 0x7f050001;
		public static final int possible_result_points = 0x7f050002;
		public static final int result_minor_text = 0x7f050003;
		public static final int result_points = 0x7f050004;
		public static final int result_text = 0x7f050005;
		public static final int result_view = 0x7f050006;
		public static final int status_text = 0x7f050007;
		public static final int transparent = 0x7f050008;
		public static final int viewfinder_laser = 0x7f050009;
		public static final int viewfinder_mask = 0x7f05000a;
		public static final int white = 0x7f050012;
		public static final int logo_text = 0x7f050011;
		public static final int more_option_divider = 0x7f050013;
		public static final int more_option_group_text = 0x7f050014;
		public static final int more_item_bg_p = 0x7f050015;
		public static final int red = 0x7f050017;
		public static final int deepblue = 0x7f05001a;
		
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060000;
		public static final int activity_vertical_margin = 0x7f060001;
		public static final int text_size = 0x7f060002;
		public static final int amonut_size = 0x7f060003;
		
	}
	public static final class drawable {
		public static final int back = 0x7f020000;
		public static final int bestpay_progress_bar = 0x7f020001;
		public static final int bj = 0x7f020002;
		public static final int border = 0x7f020003;
		public static final int box_border = 0x7f020004;
		public static final int btn_back = 0x7f020005;
		public static final int btn_back_normal = 0x7f020006;
		public static final int btn_back_press = 0x7f020007;
		public static final int btn_cance_normall = 0x7f020008;
		public static final int btn_cancel_pressed = 0x7f020009;
		public static final int btn_confirm_normal = 0x7f02000a;
		public static final int btn_confirm_pressed = 0x7f02000b;
		public static final int btn_default_red = 0x7f02000c;
		public static final int btn_get_normal = 0x7f02000d;
		public static final int btn_get_normal_selected = 0x7f02000e;
		public static final int btn_get_pressed = 0x7f02000f;
		public static final int btn_get_pressed_selected = 0x7f020010;
		public static final int btn_more_item_selector = 0x7f020011;
		public static final int cancel = 0x7f020013;
		public static final int confirm = 0x7f020014;
		public static final int editext = 0x7f020017;
		public static final int getcode = 0x7f02002e;
		public static final int getcode_select = 0x7f02002f;
		public static final int ic_launcher = 0x7f020032;
		public static final int icon_fail = 0x7f020033;
		public static final int icon_fail_line = 0x7f020034;
		public static final int icon_ok = 0x7f020035;
		public static final int icon_progress = 0x7f020036;
		public static final int input_normal_bj = 0x7f020037;
		public static final int input_press_bj = 0x7f020038;
		public static final int lodaing2 = 0x7f020039;
		public static final int logo = 0x7f02003a;
		public static final int pay_fail_bj = 0x7f020045;
		public static final int pay_sus_bj = 0x7f020046;
		public static final int progress_delay = 0x7f020047;
		public static final int scan_light = 0x7f020048;
		public static final int selector_capture_back = 0x7f020049;
		public static final int selector_main_button = 0x7f02004a;
		public static final int shape_main_button = 0x7f02004b;
		public static final int shape_main_edit = 0x7f02004c;
		public static final int shape_main_imageview = 0x7f02004d;
		public static final int shape_main_title = 0x7f02004e;
		public static final int title_button = 0x7f02004f;
		public static final int topbar_bg = 0x7f020050;
		
		public static final int elvaren_confirm_btn_gray = 0x7f02001d;
		public static final int elvaren_confirm_btn_orange = 0x7f02001e;
		public static final int elvaren_dialog_bg = 0x7f020020;
		public static final int elvaren_dialog_split_line = 0x7f020021;
		public static final int elvaren_dialog_top_bg = 0x7f020022;
		public static final int elvaren_money_bg = 0x7f020026;
		public static final int elvaren_radio_button = 0x7f020027;
		public static final int elvaren_radio_check = 0x7f020028;
		public static final int elvaren_radio_uncheck = 0x7f020029;
		public static final int elvaren_loading = 0x7f020023;
		public static final int elvaren_loading_fresh = 0x7f020024;
		public static final int dci_confirm_dialog_top_bg = 0x7f020015;
		public static final int default_960 = 0x7f020016;
		public static final int gif1 = 0x7f020030;
		public static final int gif2 = 0x7f020031;
		public static final int migu_checked = 0x7f02003b;
		public static final int migu_compact_close = 0x7f02003c;
		public static final int migu_compact_logo = 0x7f02003d;
		public static final int migu_contract_press = 0x7f02003e;
		public static final int migu_edit_del = 0x7f02003f;
		public static final int migu_icon_extend = 0x7f020040;
		public static final int migu_icon_shrink = 0x7f020041;
		public static final int migu_piccode = 0x7f020042;
		public static final int migu_piccode_refresh = 0x7f020043;
		public static final int migu_unchecked = 0x7f020044;
		public static final int but_default_red_p = 0x7f020012;
		public static final int film_icon_loading = 0x7f02002d;

		public static final int elvaren_sms_pay_icon = 0x7f02002a;
		public static final int elvaren_alipay_icon = 0x7f020018;
		public static final int elvaren_weixin_pay_icon = 0x7f02002b;
		public static final int elvaren_weixin_recomend = 0x7f02002c;
		public static final int elvaren_confirm_dialog_top_bg = 0x7f02001f;
		public static final int elvaren_button_bg = 0x7f02001c;
		public static final int elvaren_login_close = 0x7f020025;
		public static final int elvaren_btn_pay_bg = 0x7f020019;
		public static final int elvaren_btn_pay_bg_gray = 0x7f02001a;
		public static final int elvaren_btn_price_bg = 0x7f02001b;
	}
	public static final class id {
		public static final int decode = 0x7f090000;
		public static final int decode_failed = 0x7f090001;
		public static final int decode_succeeded = 0x7f090002;
		public static final int launch_product_query = 0x7f090003;
		public static final int quit = 0x7f090004;
		public static final int restart_preview = 0x7f090005;
		public static final int return_scan_result = 0x7f090006;
		public static final int button3 = 0x7f090007;
		public static final int button4 = 0x7f090009;
		public static final int button1 = 0x7f090008;
		public static final int button2 = 0x7f09000a;
		public static final int editText1 = 0x7f09000b;
		public static final int editText3 = 0x7f09000c;
		public static final int editText2 = 0x7f09000d;
		public static final int editText4 = 0x7f09000e;
		public static final int scrollView1 = 0x7f09000f;
		public static final int pay_title = 0x7f090010;
		public static final int pay_price = 0x7f090011;
		public static final int pay_content = 0x7f090012;
		public static final int product_content = 0x7f090013;
		public static final int product_name = 0x7f090014;
		public static final int product_name_hehe = 0x7f090015;
		public static final int create_time = 0x7f090016;
		public static final int product_time = 0x7f090017;
		public static final int renew_text1 = 0x7f090018;
		public static final int product_order = 0x7f090019;
		public static final int renew_phone = 0x7f09001a;
		public static final int product_phone = 0x7f09001b;
		public static final int pay_btn_large = 0x7f09001c;
		public static final int btn_layout = 0x7f09001d;
		public static final int my_products = 0x7f09001e;
		public static final int tv_amount = 0x7f09001f;
		public static final int bestpay_progress = 0x7f090020;
		public static final int bestpay_webview = 0x7f090021;
		public static final int preview_view = 0x7f090022;
		public static final int viewfinder_view = 0x7f090023;
		public static final int capture_imageview_back = 0x7f090024;
		public static final int title = 0x7f090025;
		public static final int alert_message = 0x7f090026;
		public static final int cancel_btn = 0x7f090027;
		public static final int dialog_generic_layout_bottom = 0x7f090028;
		public static final int btn_cancel = 0x7f090029;
		public static final int btn_ok = 0x7f09002a;
		public static final int progressbar = 0x7f09002b;
		public static final int progress_title = 0x7f09002c;
		public static final int sms_pay_layout = 0x7f09002d;
		public static final int sms_pay = 0x7f09002e;
		public static final int alipay_pay_layout = 0x7f09002f;
		public static final int ali_pay = 0x7f090030;
		public static final int weichat_pay_layout = 0x7f090031;
		public static final int weichat_pay = 0x7f090032;
		public static final int dongman_pay_layout = 0x7f090033;
		public static final int dongman_pay = 0x7f090034;
		public static final int pay_confirm = 0x7f090035;
		public static final int tel_text = 0x7f090036;
		public static final int l = 0x7f090037;
		public static final int tv_gname = 0x7f090038;
		public static final int ll = 0x7f090039;
		public static final int tv_goodname = 0x7f09003a;
		public static final int tv_goodprice = 0x7f09003b;
		public static final int name = 0x7f09003c;
		public static final int src = 0x7f09003d;
		public static final int tv = 0x7f09003e;
		public static final int ll_abovegroup = 0x7f09003f;
		public static final int ll_belowgroup = 0x7f090040;
		public static final int rl_buttonGroup = 0x7f090041;
		public static final int product_type = 0x7f090042;
		public static final int product_price = 0x7f090043;
		public static final int pay_btn = 0x7f090044;
		public static final int left_btn = 0x7f090045;
		public static final int titie_txt = 0x7f090046;
		public static final int right_btn = 0x7f090047;
		
		public static final int webview = 0x7f090048;
	}
	public static final class layout {
		public static final int activity_main = 0x7f030000;
		public static final int activity_product_detail = 0x7f030001;
		public static final int activity_product_list = 0x7f030002;
		public static final int activity_splash = 0x7f030003;
		public static final int amount = 0x7f030004;
		public static final int below_textview = 0x7f030005;
		public static final int bestpay_h5 = 0x7f030006;
		public static final int capture = 0x7f030007;
		public static final int d_button = 0x7f030008;
		public static final int dci_confirm_dialog = 0x7f030009;
		public static final int elvaren_confirm_dialog = 0x7f03000a;
		public static final int elvaren_exit_dialog = 0x7f03000b;
		public static final int elvaren_loading_progress = 0x7f03000c;
		public static final int elvaren_login_progress = 0x7f03000d;
		public static final int elvaren_pay_way_dialog = 0x7f03000e;
		public static final int good_info = 0x7f030010;
		public static final int good_prize = 0x7f030011;
		public static final int image_button = 0x7f030012;
		public static final int layout_dialog = 0x7f030013;
		public static final int layout_payfailed = 0x7f030014;
		public static final int layout_paysuccess = 0x7f030015;
		public static final int product_list_item = 0x7f030016;
		public static final int security_code = 0x7f030017;
		public static final int title = 0x7f030018;
		
		public static final int game = 0x7f03000f;

		public static final int webpay = 0x7f030019;
	}
	public static final class raw {
		public static final int beep = 0x7f040000;
	}
	public static final class string {
		public static final int app_name = 0x7f07000b;
		public static final int viewfinderview_status_text1 = 0x7f07000c;
		public static final int viewfinderview_status_text2 = 0x7f07000d;
		public static final int msg_camera_framework_bug = 0x7f07000e;
		public static final int button_ok = 0x7f07000f;
		public static final int good_name = 0x7f070000;
		public static final int good_price = 0x7f070001;
		public static final int hint_please_enter_security_code = 0x7f070003;
		public static final int game_name = 0x7f070002;
		public static final int should_pay_money = 0x7f070004;
		public static final int connect_phone = 0x7f070005;
		public static final int logo_name = 0x7f070006;
		public static final int re_get_code = 0x7f070007;
		public static final int pay_failed = 0x7f070008;
		public static final int pay_success = 0x7f070009;
		public static final int loading = 0x7f07000a;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f080000;
		public static final int AppTheme = 0x7f080001;
		public static final int dialog = 0x7f080002;
		public static final int CustomTitle = 0x7f080003;
		public static final int ListView = 0x7f080004;
		public static final int option_divider_style = 0x7f080005;
		public static final int option_container_style = 0x7f080006;
		public static final int option_text_style = 0x7f080007;
		public static final int ListItemTitle = 0x7f080008;
		public static final int ListItemText = 0x7f080009;
	}
}
