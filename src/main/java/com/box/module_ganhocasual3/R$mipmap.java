package com.box.module_ganhocasual3;

/**
 * Resource IDs for the mipmap type. Each value packs three parts as 0xPPTTEEEE: package byte 0x7f,
 * type byte 0x0f for every entry here, and a 16-bit entry index. For example, 0x7f0f0109 is
 * package 0x7f, type 0x0f and entry 0x0109 (265). Lookups such as getDrawable go by this number,
 * not by the name, so each value has to match the resource table packaged with the same build.
 * Every value is non-zero and positive as an int because the top byte is 0x7f.
 */
public final class R$mipmap {

  /**
   * Every field below except icon is a compile-time constant, so javac copies the number into each
   * class that reads it. A changed value reaches a caller only after that caller is recompiled.
   * Entry numbers rise in the same order as the names sort, so a new name lands between its
   * alphabetical neighbours.
   */
  public static final int ad_dislikes = 0x7f0f0000;

  public static final int add_voucher_bg = 0x7f0f0001;

  public static final int adfly_btn_channel_del = 0x7f0f0002;

  public static final int adfly_down_icon = 0x7f0f0003;

  public static final int adfly_ic_mute_off = 0x7f0f0004;

  public static final int adfly_ic_mute_on = 0x7f0f0005;

  public static final int adfly_jump_icon = 0x7f0f0006;

  public static final int adfly_rewarded_guide_icon = 0x7f0f0007;

  public static final int adfly_rewardedvideo_end_pop_close_icon = 0x7f0f0008;

  public static final int adfly_rewardedvideo_mid_pop3_icon = 0x7f0f0009;

  public static final int adfly_rewardedvideo_pop_close_icon = 0x7f0f000a;

  public static final int adfly_star_icon = 0x7f0f000b;

  public static final int alert_bg = 0x7f0f000c;

  public static final int avatarguset = 0x7f0f000e;

  public static final int backholder = 0x7f0f000f;

  public static final int backholder_video = 0x7f0f0010;

  public static final int bg_details_top = 0x7f0f0011;

  public static final int bg_details_views = 0x7f0f0012;

  public static final int bg_limited_page = 0x7f0f0013;

  public static final int bg_limited_time = 0x7f0f0014;

  public static final int bg_loginbtn_fb = 0x7f0f0015;

  public static final int bg_loginbtn_google = 0x7f0f0016;

  public static final int bg_loginbtn_phone = 0x7f0f0017;

  public static final int bg_me_top = 0x7f0f0018;

  public static final int bg_store_item = 0x7f0f0019;

  public static final int bg_store_item_pre = 0x7f0f001a;

  public static final int bg_store_item_sel = 0x7f0f001b;

  public static final int bg_store_item_sel_pre = 0x7f0f001c;

  public static final int black_right = 0x7f0f001d;

  public static final int bloom_comment = 0x7f0f001e;

  public static final int bloom_like = 0x7f0f001f;

  public static final int bloom_more = 0x7f0f0020;

  public static final int bloom_share = 0x7f0f0021;

  public static final int bloom_tag = 0x7f0f0022;

  public static final int bloom_unlike = 0x7f0f0023;

  public static final int btn_channel_del = 0x7f0f0024;

  public static final int checkin_close = 0x7f0f0025;

  public static final int close_add_library = 0x7f0f0026;

  public static final int close_start_popup = 0x7f0f0027;

  public static final int comment_empty = 0x7f0f0028;

  public static final int comment_write = 0x7f0f0029;

  public static final int confirm_btn = 0x7f0f002a;

  public static final int cover_book = 0x7f0f002b;

  public static final int dislikes = 0x7f0f002c;

  public static final int diwali_close = 0x7f0f002d;

  public static final int earnmoney_placeholder_login = 0x7f0f002e;

  public static final int edit_delete = 0x7f0f002f;

  public static final int gift3 = 0x7f0f0031;

  public static final int guid_read_timer_list = 0x7f0f0033;

  public static final int ic_adapter_coins = 0x7f0f0034;

  public static final int ic_add = 0x7f0f0035;

  public static final int ic_add_channel = 0x7f0f0036;

  public static final int ic_arrow_purple = 0x7f0f0039;

  public static final int ic_arrow_right = 0x7f0f003a;

  public static final int ic_award_faq = 0x7f0f003b;

  public static final int ic_award_no_articles = 0x7f0f003c;

  public static final int ic_back = 0x7f0f003d;

  /**
   * ic_back and ic_back_pressed are two unrelated IDs as far as this class goes. Nothing here ties
   * a plain entry to its pressed, sel or selected partner, so any switching between them happens
   * where the IDs are used.
   */
  public static final int ic_back_pressed = 0x7f0f003e;

  public static final int ic_back_white = 0x7f0f003f;

  public static final int ic_bg_edit = 0x7f0f0041;

  public static final int ic_big_gift = 0x7f0f0042;

  public static final int ic_book_free = 0x7f0f0043;

  public static final int ic_book_hot = 0x7f0f0044;

  public static final int ic_book_new = 0x7f0f0045;

  public static final int ic_cancel_update = 0x7f0f0046;

  public static final int ic_check_in = 0x7f0f0048;

  public static final int ic_checkbox = 0x7f0f0049;

  public static final int ic_checkbox_checked = 0x7f0f004a;

  public static final int ic_close_mar = 0x7f0f004f;

  public static final int ic_club = 0x7f0f0050;

  public static final int ic_coin_rule = 0x7f0f0051;

  public static final int ic_coins = 0x7f0f0052;

  public static final int ic_coins_me = 0x7f0f0053;

  /**
   * ic_coins_me, ic_coins_me2 and ic_coins_me-like names elsewhere each resolve to their own
   * entry. Passing one where another was meant still compiles and only shows a different image at
   * run time.
   */
  public static final int ic_coins_me2 = 0x7f0f0054;

  public static final int ic_congrats = 0x7f0f0055;

  public static final int ic_delete_box = 0x7f0f0056;

  public static final int ic_delete_comment = 0x7f0f0058;

  public static final int ic_details_back = 0x7f0f005a;

  public static final int ic_details_back_sel = 0x7f0f005b;

  public static final int ic_details_share = 0x7f0f005c;

  public static final int ic_details_share_sel = 0x7f0f005d;

  public static final int ic_dialog_coins = 0x7f0f005e;

  public static final int ic_dislike = 0x7f0f005f;

  public static final int ic_dislike_black = 0x7f0f0060;

  public static final int ic_dismiss = 0x7f0f0061;

  public static final int ic_dismiss_pressed = 0x7f0f0062;

  public static final int ic_earn = 0x7f0f0063;

  public static final int ic_earn_selected = 0x7f0f0064;

  public static final int ic_facebook_dialog = 0x7f0f0065;

  public static final int ic_fb = 0x7f0f0066;

  public static final int ic_forward_arrow = 0x7f0f0067;

  public static final int ic_forward_arrow_black = 0x7f0f0068;

  public static final int ic_forward_arrow_old = 0x7f0f0069;

  public static final int ic_found_treasure = 0x7f0f006a;

  public static final int ic_game_alert_close = 0x7f0f006b;

  public static final int ic_game_alert_coins = 0x7f0f006c;

  public static final int ic_game_alert_happ = 0x7f0f006d;

  public static final int ic_game_alert_happy_close = 0x7f0f006e;

  public static final int ic_game_hot = 0x7f0f0071;

  public static final int ic_game_loading = 0x7f0f0072;

  public static final int ic_game_share = 0x7f0f0075;

  public static final int ic_google = 0x7f0f0076;

  public static final int ic_google_dialog = 0x7f0f0077;

  public static final int ic_hb_splash = 0x7f0f0079;

  public static final int ic_head = 0x7f0f007a;

  public static final int ic_head_invite = 0x7f0f007b;

  public static final int ic_home = 0x7f0f007c;

  public static final int ic_home_lang = 0x7f0f007d;

  public static final int ic_home_search = 0x7f0f007e;

  public static final int ic_home_search_close = 0x7f0f007f;

  public static final int ic_home_search_google = 0x7f0f0080;

  public static final int ic_home_selected = 0x7f0f0081;

  public static final int ic_home_share = 0x7f0f0082;

  public static final int ic_india = 0x7f0f0083;

  public static final int ic_invite = 0x7f0f0084;

  public static final int ic_invite_bg = 0x7f0f0085;

  public static final int ic_invite_more = 0x7f0f0086;

  public static final int ic_invite_ms = 0x7f0f0087;

  public static final int ic_invite_selected = 0x7f0f0088;

  public static final int ic_invite_sms = 0x7f0f0089;

  public static final int ic_invite_wa = 0x7f0f008a;

  public static final int ic_lang_arrow = 0x7f0f008c;

  public static final int ic_lang_change = 0x7f0f008d;

  public static final int ic_lang_en_press = 0x7f0f008e;

  public static final int ic_lang_english = 0x7f0f008f;

  public static final int ic_lang_hi_press = 0x7f0f0090;

  public static final int ic_lang_hindi = 0x7f0f0091;

  public static final int ic_lang_home = 0x7f0f0092;

  public static final int ic_lang_kanada = 0x7f0f0093;

  public static final int ic_lang_kn_press = 0x7f0f0094;

  public static final int ic_lang_ma_press = 0x7f0f0095;

  public static final int ic_lang_malaylam = 0x7f0f0096;

  public static final int ic_lang_marathi = 0x7f0f0097;

  public static final int ic_lang_ml_press = 0x7f0f0098;

  public static final int ic_lang_ta_press = 0x7f0f0099;

  public static final int ic_lang_tamil = 0x7f0f009a;

  public static final int ic_lang_te_press = 0x7f0f009b;

  public static final int ic_lang_telugu = 0x7f0f009c;

  public static final int ic_learn_more = 0x7f0f009d;

  public static final int ic_light_coin = 0x7f0f009e;

  public static final int ic_loading = 0x7f0f009f;

  public static final int ic_login_bottom_coins = 0x7f0f00a1;

  public static final int ic_login_close = 0x7f0f00a2;

  public static final int ic_login_coins_big = 0x7f0f00a3;

  public static final int ic_login_facebook = 0x7f0f00a4;

  public static final int ic_login_fb = 0x7f0f00a5;

  public static final int ic_login_google = 0x7f0f00a6;

  public static final int ic_login_phone = 0x7f0f00a8;

  public static final int ic_main_invite = 0x7f0f00ad;

  public static final int ic_me = 0x7f0f00ae;

  public static final int ic_me_header = 0x7f0f00af;

  public static final int ic_me_max_level = 0x7f0f00b0;

  public static final int ic_me_selected = 0x7f0f00b1;

  public static final int ic_money = 0x7f0f00b2;

  public static final int ic_more = 0x7f0f00b3;

  public static final int ic_more_pressed = 0x7f0f00b4;

  public static final int ic_more_white = 0x7f0f00b5;

  public static final int ic_news = 0x7f0f00b6;

  public static final int ic_news_selected = 0x7f0f00b7;

  public static final int ic_no_limited = 0x7f0f00b8;

  public static final int ic_novels = 0x7f0f00b9;

  public static final int ic_novels_selected = 0x7f0f00ba;

  public static final int ic_p_calendar = 0x7f0f00bb;

  public static final int ic_p_camera = 0x7f0f00bc;

  public static final int ic_p_close = 0x7f0f00bd;

  public static final int ic_p_contacts = 0x7f0f00be;

  public static final int ic_p_head_bg = 0x7f0f00bf;

  public static final int ic_p_location = 0x7f0f00c0;

  public static final int ic_p_logo = 0x7f0f00c1;

  public static final int ic_p_mic = 0x7f0f00c2;

  public static final int ic_p_storage = 0x7f0f00c3;

  public static final int ic_pieces_bg = 0x7f0f00c6;

  public static final int ic_pieces_close = 0x7f0f00c7;

  public static final int ic_popup_close = 0x7f0f00c8;

  public static final int ic_push_layout_small = 0x7f0f00ca;

  public static final int ic_push_play = 0x7f0f00cb;

  public static final int ic_push_small = 0x7f0f00cc;

  public static final int ic_read_article = 0x7f0f00cd;

  public static final int ic_refresh = 0x7f0f00ce;

  public static final int ic_refresh_pressed = 0x7f0f00cf;

  public static final int ic_right_purper = 0x7f0f00d0;

  public static final int ic_rs_shadow = 0x7f0f00d1;

  public static final int ic_rs_sign = 0x7f0f00d2;

  public static final int ic_rupees_me = 0x7f0f00d3;

  public static final int ic_ruppe_bg = 0x7f0f00d4;

  public static final int ic_search_home = 0x7f0f00d6;

  public static final int ic_selected_discover = 0x7f0f00d8;

  public static final int ic_selected_game = 0x7f0f00d9;

  public static final int ic_selected_library = 0x7f0f00da;

  public static final int ic_selected_me = 0x7f0f00db;

  public static final int ic_selected_task = 0x7f0f00dc;

  public static final int ic_share_dialog_close = 0x7f0f00dd;

  public static final int ic_show = 0x7f0f00de;

  public static final int ic_show_selected = 0x7f0f00df;

  public static final int ic_small_refresh = 0x7f0f00e1;

  public static final int ic_splash = 0x7f0f00e2;

  public static final int ic_splash_logo = 0x7f0f00e3;

  public static final int ic_step_bg = 0x7f0f00e4;

  public static final int ic_step_coin = 0x7f0f00e5;

  public static final int ic_step_more = 0x7f0f00e6;

  public static final int ic_step_pro = 0x7f0f00e7;

  public static final int ic_step_rules = 0x7f0f00e8;

  public static final int ic_step_rules_close = 0x7f0f00e9;

  public static final int ic_step_share = 0x7f0f00ea;

  public static final int ic_step_toast_coin = 0x7f0f00eb;

  public static final int ic_store_gcash = 0x7f0f00ec;

  public static final int ic_store_gcash_sel = 0x7f0f00ed;

  public static final int ic_store_gp = 0x7f0f00ee;

  public static final int ic_store_gp_sel = 0x7f0f00ef;

  public static final int ic_store_ovo = 0x7f0f00f0;

  public static final int ic_store_ovo_sel = 0x7f0f00f1;

  public static final int ic_store_upi = 0x7f0f00f2;

  public static final int ic_store_upi_sel = 0x7f0f00f3;

  public static final int ic_sye_white = 0x7f0f00f4;

  public static final int ic_sync = 0x7f0f00f5;

  public static final int ic_timer_gold_icon = 0x7f0f00f6;

  public static final int ic_ugc_album_close = 0x7f0f00f7;

  public static final int ic_ugc_album_close_pressed = 0x7f0f00f8;

  /**
   * ic_unselecte_game (0x7f0f00f9) and ic_unselected_game (0x7f0f00fb) differ by one letter but
   * point at different entries. The compiler accepts either in place of the other.
   */
  public static final int ic_unselecte_game = 0x7f0f00f9;

  public static final int ic_unselected_discover = 0x7f0f00fa;

  public static final int ic_unselected_game = 0x7f0f00fb;

  public static final int ic_unselected_library = 0x7f0f00fc;

  public static final int ic_unselected_me = 0x7f0f00fd;

  public static final int ic_unselected_share = 0x7f0f00fe;

  public static final int ic_unselected_task = 0x7f0f00ff;

  public static final int ic_video = 0x7f0f0103;

  public static final int ic_video_selected = 0x7f0f0104;

  public static final int ic_w_close = 0x7f0f0105;

  public static final int ic_wallet_coin = 0x7f0f0106;

  public static final int ic_wallet_vouchers = 0x7f0f0107;

  public static final int ic_whatsapp = 0x7f0f0108;

  /**
   * Declared without a value and set in the static block, so this is not a compile-time constant.
   * Callers read it at run time instead of inlining it, and it cannot appear as a switch case
   * label or an annotation value. The first read of it runs this class's static initializer. Its
   * number still follows name order, between ic_whatsapp (0x0108) and icon_coins_box (0x010a).
   */
  public static final int icon;

  public static final int icon_coins_box = 0x7f0f010a;

  public static final int icon_comment = 0x7f0f010b;

  public static final int icon_dialog_coins_top = 0x7f0f010c;

  public static final int icon_dialog_task = 0x7f0f010d;

  public static final int icon_guide_checkin = 0x7f0f010e;

  public static final int icon_guide_edite = 0x7f0f010f;

  public static final int icon_guide_navi = 0x7f0f0110;

  public static final int icon_guide_top = 0x7f0f0111;

  public static final int icon_round = 0x7f0f0112;

  public static final int icon_search = 0x7f0f0113;

  public static final int icon_search_gray = 0x7f0f0114;

  public static final int icon_splash = 0x7f0f0115;

  public static final int ins_novel = 0x7f0f0116;

  public static final int lang_choose_en = 0x7f0f0117;

  public static final int lang_choose_in = 0x7f0f0118;

  public static final int lang_choose_vn = 0x7f0f0119;

  public static final int library_add = 0x7f0f011a;

  public static final int library_edit = 0x7f0f011b;

  public static final int library_recommend = 0x7f0f011c;

  public static final int library_update = 0x7f0f011d;

  public static final int line_shadow = 0x7f0f011e;

  public static final int line_tag = 0x7f0f011f;

  public static final int login_guide = 0x7f0f0120;

  public static final int login_success_alert = 0x7f0f0121;

  public static final int main_login_close = 0x7f0f0122;

  public static final int me_arrow_right = 0x7f0f0123;

  public static final int me_bg = 0x7f0f0124;

  public static final int me_edit = 0x7f0f0125;

  public static final int me_faq = 0x7f0f0126;

  public static final int me_feedback = 0x7f0f0127;

  public static final int me_gift = 0x7f0f0128;

  public static final int me_gift_icon = 0x7f0f0129;

  public static final int me_help = 0x7f0f012a;

  public static final int me_ic_change = 0x7f0f012b;

  public static final int me_ic_faq = 0x7f0f012c;

  public static final int me_ic_faq_press = 0x7f0f012d;

  public static final int me_ic_feedback = 0x7f0f012e;

  public static final int me_ic_feedback_press = 0x7f0f012f;

  public static final int me_ic_history = 0x7f0f0130;

  public static final int me_ic_invite = 0x7f0f0131;

  public static final int me_ic_join_we = 0x7f0f0132;

  public static final int me_ic_join_we_press = 0x7f0f0133;

  public static final int me_ic_language = 0x7f0f0134;

  public static final int me_ic_language_press = 0x7f0f0135;

  public static final int me_ic_ranklist = 0x7f0f0138;

  public static final int me_ic_result = 0x7f0f0139;

  public static final int me_ic_setting = 0x7f0f013a;

  public static final int me_ic_setting_press = 0x7f0f013b;

  public static final int me_ic_today = 0x7f0f013c;

  public static final int me_ic_update = 0x7f0f013d;

  public static final int me_ic_update_press = 0x7f0f013e;

  public static final int me_ic_w = 0x7f0f013f;

  public static final int me_ic_we_au = 0x7f0f0140;

  public static final int me_ic_we_au_press = 0x7f0f0141;

  public static final int me_ico_facebook = 0x7f0f0142;

  public static final int me_ico_income = 0x7f0f0143;

  public static final int me_ico_login = 0x7f0f0144;

  public static final int me_ico_more = 0x7f0f0145;

  public static final int me_ico_post = 0x7f0f0146;

  public static final int me_ico_qr = 0x7f0f0147;

  public static final int me_ico_qr_save = 0x7f0f0148;

  public static final int me_ico_qr_scan = 0x7f0f0149;

  public static final int me_ico_qr_share = 0x7f0f014a;

  public static final int me_ico_received_money_logo = 0x7f0f014b;

  public static final int me_ico_record = 0x7f0f014c;

  public static final int me_ico_sms = 0x7f0f014d;

  public static final int me_ico_whatsapp = 0x7f0f014e;

  public static final int me_ico_witharaw = 0x7f0f014f;

  public static final int me_library = 0x7f0f0150;

  public static final int me_message = 0x7f0f0151;

  public static final int me_scan = 0x7f0f0154;

  /**
   * me_seting (0x7f0f0155) and me_setting (0x7f0f0156) are two entries whose names differ by one
   * letter. Either compiles where the other was meant.
   */
  public static final int me_seting = 0x7f0f0155;

  public static final int me_setting = 0x7f0f0156;

  public static final int me_setting_icon_author = 0x7f0f0157;

  public static final int me_setting_icon_faq = 0x7f0f0158;

  public static final int me_setting_icon_feedback = 0x7f0f0159;

  public static final int me_setting_icon_join = 0x7f0f015a;

  public static final int me_setting_icon_setting = 0x7f0f015b;

  public static final int me_setting_income_history = 0x7f0f015c;

  public static final int me_setting_invited_friends = 0x7f0f015d;

  public static final int me_setting_ranking = 0x7f0f015e;

  public static final int me_support = 0x7f0f015f;

  public static final int me_wallet_bg = 0x7f0f0161;

  public static final int message = 0x7f0f0163;

  public static final int mplayer_ic_facebook = 0x7f0f0164;

  public static final int mplayer_ic_replay = 0x7f0f0165;

  public static final int mplayer_ic_start = 0x7f0f0166;

  public static final int mplayer_ic_whatsapp = 0x7f0f0167;

  public static final int msg_dot = 0x7f0f0168;

  public static final int network_error = 0x7f0f0169;

  public static final int placehold = 0x7f0f0176;

  public static final int qr_back = 0x7f0f0177;

  public static final int quick_read_refresh = 0x7f0f0178;

  public static final int radio_button_off = 0x7f0f0179;

  public static final int radio_button_on = 0x7f0f017a;

  public static final int read_error_feadback = 0x7f0f017b;

  public static final int read_refresh = 0x7f0f017c;

  /**
   * refresh, read_refresh and quick_read_refresh are three separate entries, 0x017d, 0x017c and
   * 0x0178. A shared suffix does not make them the same image.
   */
  public static final int refresh = 0x7f0f017d;

  public static final int round_4 = 0x7f0f017e;

  public static final int search = 0x7f0f017f;

  public static final int shadow_details_bottom = 0x7f0f0180;

  public static final int share_invite_pic = 0x7f0f0181;

  public static final int social_cmt_detail_like = 0x7f0f0182;

  public static final int social_cmt_detail_like_pressed = 0x7f0f0183;

  public static final int social_cmt_detail_liked = 0x7f0f0184;

  public static final int social_comment_empty = 0x7f0f0185;

  public static final int social_comment_like = 0x7f0f0186;

  public static final int social_comment_liked = 0x7f0f0187;

  public static final int social_comment_messenger = 0x7f0f0188;

  public static final int social_comment_send = 0x7f0f0189;

  public static final int social_comment_send_disable = 0x7f0f018a;

  public static final int social_comment_send_pressed = 0x7f0f018b;

  public static final int social_comment_whatsapp = 0x7f0f018c;

  public static final int social_copy_link = 0x7f0f018d;

  public static final int social_copy_link_pressed = 0x7f0f018e;

  public static final int social_delete = 0x7f0f018f;

  public static final int social_delete_pressed = 0x7f0f0190;

  public static final int social_detail_comment = 0x7f0f0191;

  public static final int social_detail_share = 0x7f0f0192;

  public static final int social_download = 0x7f0f0193;

  public static final int social_download_pressed = 0x7f0f0194;

  public static final int social_facebook = 0x7f0f0195;

  public static final int social_facebook_pressed = 0x7f0f0196;

  public static final int social_gold_box = 0x7f0f0197;

  public static final int social_gold_close = 0x7f0f0198;

  public static final int social_gold_icon = 0x7f0f0199;

  public static final int social_pop_dislike = 0x7f0f019a;

  public static final int social_pop_down = 0x7f0f019b;

  public static final int social_pop_facebook = 0x7f0f019c;

  public static final int social_pop_link = 0x7f0f019d;

  public static final int social_pop_report = 0x7f0f019e;

  public static final int social_pop_whatsapp = 0x7f0f019f;

  public static final int social_report = 0x7f0f01a0;

  public static final int social_report_pressed = 0x7f0f01a1;

  public static final int social_step_share_bg = 0x7f0f01a2;

  public static final int social_whatsapp = 0x7f0f01a3;

  public static final int social_whatsapp_pressed = 0x7f0f01a4;

  public static final int tag_img = 0x7f0f01a5;

  public static final int text_down_details = 0x7f0f01a6;

  public static final int top_four = 0x7f0f01a9;

  public static final int top_one = 0x7f0f01aa;

  public static final int top_three = 0x7f0f01ab;

  public static final int top_two = 0x7f0f01ac;

  public static final int ugc_tag = 0x7f0f01b1;

  public static final int universal_close = 0x7f0f01b2;

  public static final int update_bg = 0x7f0f01b3;

  public static final int vidcast_add = 0x7f0f01b9;

  public static final int vidcast_cmt_close = 0x7f0f01ba;

  public static final int vidcast_cmt_detail_like = 0x7f0f01bb;

  public static final int vidcast_cmt_detail_like_pressed = 0x7f0f01bc;

  public static final int vidcast_cmt_detail_liked = 0x7f0f01bd;

  public static final int vidcast_cmt_detail_liked_pressed = 0x7f0f01be;

  public static final int vidcast_cmt_like = 0x7f0f01bf;

  public static final int vidcast_cmt_liked = 0x7f0f01c0;

  public static final int vidcast_cmt_send = 0x7f0f01c1;

  public static final int vidcast_cmt_send_grey = 0x7f0f01c2;

  public static final int vidcast_comments_item = 0x7f0f01c3;

  public static final int vidcast_defavatar = 0x7f0f01c4;

  public static final int vidcast_delete = 0x7f0f01c5;

  public static final int vidcast_dislike = 0x7f0f01c6;

  public static final int vidcast_download = 0x7f0f01c7;

  public static final int vidcast_download_item = 0x7f0f01c8;

  public static final int vidcast_floating_bt_bg = 0x7f0f01c9;

  public static final int vidcast_floating_close_bg = 0x7f0f01ca;

  public static final int vidcast_follow_empty_bg = 0x7f0f01cb;

  public static final int vidcast_gallery = 0x7f0f01cc;

  public static final int vidcast_more = 0x7f0f01cd;

  public static final int vidcast_phone_receiver = 0x7f0f01ce;

  public static final int vidcast_report = 0x7f0f01cf;

  public static final int vidcast_send_grey = 0x7f0f01d0;

  public static final int vidcast_send_pressed = 0x7f0f01d1;

  public static final int vidcast_share_app = 0x7f0f01d2;

  public static final int vidcast_share_link = 0x7f0f01d3;

  public static final int vidcast_share_video = 0x7f0f01d4;

  public static final int vidcast_short_video = 0x7f0f01d5;

  public static final int vidcast_sms_icon = 0x7f0f01d6;

  public static final int vidcast_tag_sad = 0x7f0f01d7;

  public static final int vidcast_video_list_more_menu = 0x7f0f01d8;

  public static final int vidcast_whatsapp_back = 0x7f0f01d9;

  public static final int vidcast_whatsapp_share_item = 0x7f0f01da;

  public static final int video_ic_detail_download = 0x7f0f01db;

  public static final int video_ic_detail_download_pressed = 0x7f0f01dc;

  public static final int video_ic_detail_downloaded = 0x7f0f01dd;

  public static final int video_ic_detail_downloading = 0x7f0f01de;

  public static final int video_ic_detail_facebook = 0x7f0f01df;

  public static final int video_ic_detail_facebook_pressed = 0x7f0f01e0;

  public static final int video_ic_detail_like = 0x7f0f01e1;

  public static final int video_ic_detail_like_pressed = 0x7f0f01e2;

  public static final int video_ic_detail_liked = 0x7f0f01e3;

  public static final int video_ic_detail_whatsapp = 0x7f0f01e4;

  public static final int video_ic_detail_whatsapp_pressed = 0x7f0f01e5;

  public static final int video_short_close = 0x7f0f01e8;

  public static final int video_show_arrow = 0x7f0f01e9;

  public static final int video_show_hand = 0x7f0f01ea;

  public static final int vpnchecked = 0x7f0f01eb;

  public static final int whatsapp = 0x7f0f01ee;

  static {
    // This is the only assignment to icon. As a blank final it must receive exactly one value
    // here. Code that reaches it during a circular class initialization, before this line runs,
    // would read 0.
    icon = 0x7f0f0109;
  }

  /**
   * Private and empty, so no code outside this class can create an instance. The class only holds
   * static IDs.
   */
  private R$mipmap() {
  }
}
