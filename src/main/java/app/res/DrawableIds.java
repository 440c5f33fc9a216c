/*
 * Holds integer identifiers for drawable resources as public static final int fields of a final
 * class, for other code to read by name; the class has no methods. Every field but one is
 * initialized inline with a hexadecimal literal. tt_ad_logo is a blank final whose value comes
 * from the static initializer at the end, so it is fixed only when the class is initialized.
 * Values rise strictly from the first field to the last, so no two fields share a value. They form
 * runs by name prefix, with gaps between the runs and inside some of them.
 */
package app.res;

/** @noinspection all*/
public final class DrawableIds {
  /**
   * Like every other inline-initialized field here, this is a constant variable, so the compiler
   * copies 0x7f080024 into each class that reads it. A change to this value reaches those callers
   * only after they are recompiled, and reading the field never triggers initialization of this
   * class.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080024;
  public static final int abc_action_bar_item_background_material = 0x7f080025;
  public static final int abc_btn_borderless_material = 0x7f080026;
  public static final int abc_btn_check_material = 0x7f080027;
  /**
   * The value jumps from 0x7f080027 on the previous field to 0x7f080029, so no name here maps to
   * 0x7f080028; values rise with the alphabetical order of names but are not dense.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080029;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08002a;
  public static final int abc_btn_colored_material = 0x7f08002b;
  public static final int abc_btn_default_mtrl_shape = 0x7f08002c;
  public static final int abc_btn_radio_material = 0x7f08002d;
  /**
   * Another single-value gap: 0x7f08002e is skipped after abc_btn_radio_material. The values then
   * run without holes from 0x7f08002f up to abc_spinner_textfield_background_material at
   * 0x7f080062.
   */
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08002f;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080030;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080031;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080032;
  public static final int abc_cab_background_internal_bg = 0x7f080033;
  public static final int abc_cab_background_top_material = 0x7f080034;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080035;
  public static final int abc_control_background_material = 0x7f080036;
  public static final int abc_dialog_material_background = 0x7f080037;
  public static final int abc_edit_text_material = 0x7f080038;
  public static final int abc_ic_ab_back_material = 0x7f080039;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08003a;
  public static final int abc_ic_clear_material = 0x7f08003b;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08003c;
  public static final int abc_ic_go_search_api_material = 0x7f08003d;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08003e;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08003f;
  public static final int abc_ic_menu_overflow_material = 0x7f080040;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080041;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080042;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080043;
  public static final int abc_ic_search_api_material = 0x7f080044;
  public static final int abc_ic_voice_search_api_material = 0x7f080045;
  public static final int abc_item_background_holo_dark = 0x7f080046;
  public static final int abc_item_background_holo_light = 0x7f080047;
  public static final int abc_list_divider_material = 0x7f080048;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080049;
  public static final int abc_list_focused_holo = 0x7f08004a;
  public static final int abc_list_longpressed_holo = 0x7f08004b;
  public static final int abc_list_pressed_holo_dark = 0x7f08004c;
  public static final int abc_list_pressed_holo_light = 0x7f08004d;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08004e;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f08004f;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080050;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080051;
  public static final int abc_list_selector_holo_dark = 0x7f080052;
  public static final int abc_list_selector_holo_light = 0x7f080053;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080054;
  public static final int abc_popup_background_mtrl_mult = 0x7f080055;
  public static final int abc_ratingbar_indicator_material = 0x7f080056;
  public static final int abc_ratingbar_material = 0x7f080057;
  public static final int abc_ratingbar_small_material = 0x7f080058;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080059;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005a;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08005b;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08005c;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08005d;
  public static final int abc_seekbar_thumb_material = 0x7f08005e;
  public static final int abc_seekbar_tick_mark_material = 0x7f08005f;
  public static final int abc_seekbar_track_material = 0x7f080060;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080061;
  public static final int abc_spinner_textfield_background_material = 0x7f080062;
  /**
   * Two values, 0x7f080063 and 0x7f080064, have no field here; numbering resumes at 0x7f080065 and
   * stays consecutive through abc_text_cursor_material at 0x7f080069.
   */
  public static final int abc_switch_thumb_material = 0x7f080065;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080066;
  public static final int abc_tab_indicator_material = 0x7f080067;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080068;
  public static final int abc_text_cursor_material = 0x7f080069;
  /**
   * Three values, 0x7f08006a through 0x7f08006c, are skipped before the textfield entries. Those
   * entries then run one apart to abc_vector_test at 0x7f080072, the last abc_ value.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08006d;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f08006e;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08006f;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080070;
  public static final int abc_textfield_search_material = 0x7f080071;
  public static final int abc_vector_test = 0x7f080072;
  /**
   * The widest gap in the listing comes before this field: no field holds any of the 347 values
   * from 0x7f080073 through 0x7f0801cd, so the fields cover only scattered parts of the numeric
   * range they span.
   */
  public static final int notification_action_background = 0x7f0801ce;
  public static final int notification_bg = 0x7f0801cf;
  public static final int notification_bg_low = 0x7f0801d0;
  public static final int notification_bg_low_normal = 0x7f0801d1;
  public static final int notification_bg_low_pressed = 0x7f0801d2;
  public static final int notification_bg_normal = 0x7f0801d3;
  public static final int notification_bg_normal_pressed = 0x7f0801d4;
  /**
   * After notification_bg_normal_pressed at 0x7f0801d4, the three values 0x7f0801d5 to 0x7f0801d7
   * are skipped, so this field lands on 0x7f0801d8.
   */
  public static final int notification_icon_background = 0x7f0801d8;
  /**
   * Five more values, 0x7f0801d9 through 0x7f0801dd, are skipped here. The template and tile
   * entries then continue one apart to notify_panel_notification_icon_bg at 0x7f0801e1.
   */
  public static final int notification_template_icon_bg = 0x7f0801de;
  public static final int notification_template_icon_low_bg = 0x7f0801df;
  public static final int notification_tile_bg = 0x7f0801e0;
  public static final int notify_panel_notification_icon_bg = 0x7f0801e1;
  /**
   * The tooltip pair follows a gap of 53 values above 0x7f0801e1 and occupies 0x7f080217 and
   * 0x7f080218, ending directly below the first tt_ value.
   */
  public static final int tooltip_frame_dark = 0x7f080217;
  public static final int tooltip_frame_light = 0x7f080218;

  /**
   * The tt_ run is fully consecutive, counting the statically assigned tt_ad_logo. It starts at
   * 0x7f080219 and rises by one per field to tt_white_righterbackicon_titlebar at 0x7f0802aa, 146
   * values in all. Any new field given a value inside that range would therefore duplicate an
   * existing one.
   */
  public static final int tt_ad_arrow_backward = 0x7f080219;
  public static final int tt_ad_arrow_forward = 0x7f08021a;
  public static final int tt_ad_closed_background_300_250 = 0x7f08021b;
  public static final int tt_ad_closed_background_320_50 = 0x7f08021c;
  public static final int tt_ad_closed_logo_red = 0x7f08021d;
  public static final int tt_ad_cover_btn_begin_bg = 0x7f08021e;
  public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f08021f;
  public static final int tt_ad_download_progress_bar_horizontal = 0x7f080220;
  public static final int tt_ad_feedback = 0x7f080221;
  public static final int tt_ad_landing_loading_three_left = 0x7f080222;
  public static final int tt_ad_landing_loading_three_mid = 0x7f080223;
  public static final int tt_ad_landing_loading_three_right = 0x7f080224;
  public static final int tt_ad_link = 0x7f080225;
  public static final int tt_ad_loading_rect = 0x7f080226;
  public static final int tt_ad_loading_three_left = 0x7f080227;
  public static final int tt_ad_loading_three_mid = 0x7f080228;
  /**
   * The next value in sequence, 0x7f08022a, does not appear inline on the following field;
   * tt_ad_logo receives it from the static block at the bottom of the class.
   */
  public static final int tt_ad_loading_three_right = 0x7f080229;
  // assigned in the static block, so it is not a compile-time constant
  public static final int tt_ad_logo;
  /**
   * Inline initialization resumes at 0x7f08022b, one above the value the static block gives
   * tt_ad_logo. The rising order of values therefore still matches the order of names across the
   * blank final.
   */
  public static final int tt_ad_logo_new = 0x7f08022b;
  public static final int tt_ad_logo_reward_full = 0x7f08022c;
  public static final int tt_ad_refresh = 0x7f08022d;
  public static final int tt_ad_report_info_bg = 0x7f08022e;
  public static final int tt_ad_report_info_button_bg = 0x7f08022f;
  public static final int tt_ad_skip_btn_bg = 0x7f080230;
  public static final int tt_ad_skip_btn_bg2 = 0x7f080231;
  public static final int tt_ad_threedots = 0x7f080232;
  public static final int tt_ad_xmark = 0x7f080233;
  public static final int tt_app_open_top_bg = 0x7f080234;
  public static final int tt_back_video = 0x7f080235;
  public static final int tt_backup_btn_1 = 0x7f080236;
  public static final int tt_backup_btn_2 = 0x7f080237;
  public static final int tt_browser_download_selector = 0x7f080238;
  public static final int tt_browser_progress_style = 0x7f080239;
  public static final int tt_button_back = 0x7f08023a;
  public static final int tt_circle_solid_mian = 0x7f08023b;
  public static final int tt_close_move_detail = 0x7f08023c;
  public static final int tt_close_move_details_normal = 0x7f08023d;
  public static final int tt_close_move_details_pressed = 0x7f08023e;
  public static final int tt_custom_dialog_bg = 0x7f08023f;
  public static final int tt_detail_video_btn_bg = 0x7f080240;
  public static final int tt_dislike_bottom_seletor = 0x7f080241;
  public static final int tt_dislike_cancle_bg_selector = 0x7f080242;
  public static final int tt_dislike_dialog_bg = 0x7f080243;
  public static final int tt_dislike_icon = 0x7f080244;
  public static final int tt_dislike_icon2 = 0x7f080245;
  public static final int tt_dislike_middle_seletor = 0x7f080246;
  public static final int tt_dislike_top_bg = 0x7f080247;
  public static final int tt_dislike_top_seletor = 0x7f080248;
  public static final int tt_download_corner_bg = 0x7f080249;
  public static final int tt_enlarge_video = 0x7f08024a;
  public static final int tt_forward_video = 0x7f08024b;
  public static final int tt_full_reward_loading_progress_style = 0x7f08024c;
  public static final int tt_interact_circle = 0x7f08024d;
  public static final int tt_interact_oval = 0x7f08024e;
  public static final int tt_item_background_material = 0x7f08024f;
  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f080250;
  public static final int tt_leftbackicon_selector = 0x7f080251;
  public static final int tt_leftbackicon_selector_for_dark = 0x7f080252;
  public static final int tt_lefterbackicon_titlebar = 0x7f080253;
  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f080254;
  public static final int tt_lefterbackicon_titlebar_press = 0x7f080255;
  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f080256;
  /**
   * tt_mute and tt_unmute sit far apart in value (0x7f080257 and 0x7f08029e) because numbering
   * follows name order, not meaning. Related names such as the splash mute and unmute entries are
   * likewise spread out.
   */
  public static final int tt_mute = 0x7f080257;
  public static final int tt_mute_btn_bg = 0x7f080258;
  public static final int tt_new_pause_video = 0x7f080259;
  public static final int tt_new_pause_video_press = 0x7f08025a;
  public static final int tt_new_play_video = 0x7f08025b;
  public static final int tt_normalscreen_loading = 0x7f08025c;
  public static final int tt_pangle_ad_close_btn_bg = 0x7f08025d;
  public static final int tt_pangle_ad_close_drawable = 0x7f08025e;
  public static final int tt_pangle_ad_mute_btn_bg = 0x7f08025f;
  public static final int tt_pangle_banner_btn_bg = 0x7f080260;
  public static final int tt_pangle_btn_bg = 0x7f080261;
  public static final int tt_pangle_close_icon = 0x7f080262;
  public static final int tt_pangle_logo_white = 0x7f080263;
  public static final int tt_pangle_star_empty_bg = 0x7f080264;
  public static final int tt_pangle_star_full_bg = 0x7f080265;
  public static final int tt_play_movebar_textpage = 0x7f080266;
  public static final int tt_playable_btn_bk = 0x7f080267;
  public static final int tt_playable_progress_style = 0x7f080268;
  public static final int tt_privacy_back_icon = 0x7f080269;
  public static final int tt_privacy_bg = 0x7f08026a;
  public static final int tt_privacy_btn_bg = 0x7f08026b;
  public static final int tt_privacy_progress_style = 0x7f08026c;
  public static final int tt_privacy_webview_bg = 0x7f08026d;
  public static final int tt_refreshing_video_textpage = 0x7f08026e;
  public static final int tt_refreshing_video_textpage_normal = 0x7f08026f;
  public static final int tt_refreshing_video_textpage_pressed = 0x7f080270;
  public static final int tt_reward_countdown_bg = 0x7f080271;
  public static final int tt_reward_dislike_icon = 0x7f080272;
  public static final int tt_reward_full_new_bar_bg = 0x7f080273;
  public static final int tt_reward_full_new_bar_btn_bg = 0x7f080274;
  public static final int tt_reward_full_video_backup_btn_bg = 0x7f080275;
  public static final int tt_reward_video_download_btn_bg = 0x7f080276;
  /**
   * The seek entries take 0x7f080277 through 0x7f08027d in name order. The fullscreen variants
   * therefore fall between tt_seek_thumb and tt_seek_thumb_normal rather than after them.
   */
  public static final int tt_seek_progress = 0x7f080277;
  public static final int tt_seek_thumb = 0x7f080278;
  public static final int tt_seek_thumb_fullscreen = 0x7f080279;
  public static final int tt_seek_thumb_fullscreen_press = 0x7f08027a;
  public static final int tt_seek_thumb_fullscreen_selector = 0x7f08027b;
  public static final int tt_seek_thumb_normal = 0x7f08027c;
  public static final int tt_seek_thumb_press = 0x7f08027d;
  public static final int tt_shadow_btn_back = 0x7f08027e;
  public static final int tt_shadow_btn_back_withoutnight = 0x7f08027f;
  public static final int tt_shadow_fullscreen_top = 0x7f080280;
  public static final int tt_shadow_lefterback_titlebar = 0x7f080281;
  public static final int tt_shadow_lefterback_titlebar_press = 0x7f080282;
  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f080283;
  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f080284;
  public static final int tt_shrink_fullscreen = 0x7f080285;
  public static final int tt_shrink_video = 0x7f080286;
  public static final int tt_splash_hand = 0x7f080287;
  public static final int tt_splash_hand2 = 0x7f080288;
  public static final int tt_splash_mute = 0x7f080289;
  public static final int tt_splash_rock = 0x7f08028a;
  public static final int tt_splash_slide_right_bg = 0x7f08028b;
  public static final int tt_splash_slide_right_circle = 0x7f08028c;
  public static final int tt_splash_slide_up_arrow = 0x7f08028d;
  public static final int tt_splash_slide_up_bg = 0x7f08028e;
  public static final int tt_splash_slide_up_circle = 0x7f08028f;
  public static final int tt_splash_slide_up_finger = 0x7f080290;
  public static final int tt_splash_twist = 0x7f080291;
  public static final int tt_splash_unmute = 0x7f080292;
  public static final int tt_star = 0x7f080293;
  public static final int tt_star_thick = 0x7f080294;
  public static final int tt_stop_movebar_textpage = 0x7f080295;
  public static final int tt_suggestion_logo = 0x7f080296;
  public static final int tt_titlebar_close = 0x7f080297;
  public static final int tt_titlebar_close_drawable = 0x7f080298;
  public static final int tt_titlebar_close_for_dark = 0x7f080299;
  public static final int tt_titlebar_close_press = 0x7f08029a;
  public static final int tt_titlebar_close_press_for_dark = 0x7f08029b;
  public static final int tt_titlebar_close_seletor = 0x7f08029c;
  public static final int tt_titlebar_close_seletor_for_dark = 0x7f08029d;
  public static final int tt_unmute = 0x7f08029e;
  public static final int tt_up_slide = 0x7f08029f;
  public static final int tt_user = 0x7f0802a0;
  public static final int tt_user_info = 0x7f0802a1;
  public static final int tt_video_black_desc_gradient = 0x7f0802a2;
  public static final int tt_video_close = 0x7f0802a3;
  public static final int tt_video_close_drawable = 0x7f0802a4;
  public static final int tt_video_loading_progress_bar = 0x7f0802a5;
  public static final int tt_video_progress = 0x7f0802a6;
  /**
   * This closes the tt_video_ entries at 0x7f0802a7; the blank line below separates nothing in the
   * numbering, since the next field continues at 0x7f0802a8.
   */
  public static final int tt_video_progress_drawable = 0x7f0802a7;

  /**
   * These three white title-bar entries continue the tt_ sequence without a gap, taking
   * 0x7f0802a8, 0x7f0802a9 and 0x7f0802aa.
   */
  public static final int tt_white_lefterbackicon_titlebar = 0x7f0802a8;
  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f0802a9;
  /**
   * This is the highest value in the class. A field added after it would need a value above
   * 0x7f0802aa to keep the strictly rising order that keeps every value distinct.
   */
  public static final int tt_white_righterbackicon_titlebar = 0x7f0802aa;

  static {
    // This is the only assignment to the blank final tt_ad_logo. The language requires exactly
    // one, so deleting this line or adding a second assignment fails compilation. Other classes
    // read this value from the field at run time, and the first such read initializes this class.
    // Unlike its neighbours, tt_ad_logo cannot serve as a switch case label or as an annotation
    // element value.
    tt_ad_logo = 0x7f08022a;
  }
}
