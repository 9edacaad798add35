/*
 * Holds 66 static final int constants naming string resources, with no methods or shared state.
 * Every value begins with 0x7F11, unlike the 0x7f08 prefix of the drawable ids, so an id from one
 * class never equals an id from the other. Java ignores the case of hex digits, so 0x7F and 0x7f
 * are the same number. Fields are in alphabetical order with strictly ascending values. As
 * compile-time constants, they are copied into every class that reads them, so those classes must
 * be recompiled when a value changes.
 */
package app.resources;

/**
 * String resource ids.
 */

public final class StringRes {

	/**
	 * The decimal value here is 2131820545: 0x7F110000 is 2131820544, plus 1. The first 27 fields
	 * run without gaps up to 0x7F11001B.
	 */
	public static final int abc_action_bar_home_description = 0x7F110001;

	public static final int abc_action_bar_up_description = 0x7F110002;

	public static final int abc_action_menu_overflow_description = 0x7F110003;

	public static final int abc_action_mode_done = 0x7F110004;

	public static final int abc_activity_chooser_view_see_all = 0x7F110005;

	public static final int abc_activitychooserview_choose_application = 0x7F110006;

	public static final int abc_capital_off = 0x7F110007;

	public static final int abc_capital_on = 0x7F110008;

	public static final int abc_menu_alt_shortcut_label = 0x7F110009;

	public static final int abc_menu_ctrl_shortcut_label = 0x7F11000A;

	public static final int abc_menu_delete_shortcut_label = 0x7F11000B;

	public static final int abc_menu_enter_shortcut_label = 0x7F11000C;

	public static final int abc_menu_function_shortcut_label = 0x7F11000D;

	public static final int abc_menu_meta_shortcut_label = 0x7F11000E;

	public static final int abc_menu_shift_shortcut_label = 0x7F11000F;

	public static final int abc_menu_space_shortcut_label = 0x7F110010;

	public static final int abc_menu_sym_shortcut_label = 0x7F110011;

	public static final int abc_prepend_shortcut_label = 0x7F110012;

	public static final int abc_search_hint = 0x7F110013;

	public static final int abc_searchview_description_clear = 0x7F110014;

	public static final int abc_searchview_description_query = 0x7F110015;

	public static final int abc_searchview_description_search = 0x7F110016;

	public static final int abc_searchview_description_submit = 0x7F110017;

	public static final int abc_searchview_description_voice = 0x7F110018;

	public static final int abc_shareactionprovider_share_with = 0x7F110019;

	public static final int abc_shareactionprovider_share_with_application = 0x7F11001A;

	public static final int abc_toolbar_collapse_description = 0x7F11001B;

	/**
	 * Four values, 0x7F11001C through 0x7F11001F, are skipped here. The ids therefore cannot be
	 * turned into array indexes by subtracting the first value.
	 */
	public static final int appbar_scrolling_view_behavior = 0x7F110020;

	public static final int bottom_sheet_behavior = 0x7F110025;

	public static final int character_counter_content_description = 0x7F110027;

	public static final int character_counter_overflowed_content_description = 0x7F110028;

	public static final int character_counter_pattern = 0x7F110029;

	public static final int chip_text = 0x7F11002A;

	public static final int clear_text_end_icon_content_description = 0x7F11002C;

	/**
	 * The largest jump in this class comes before this field. Twenty-two values, 0x7F11002D
	 * through 0x7F110042, are unused after clear_text_end_icon_content_description.
	 */
	public static final int exposed_dropdown_menu_content_description = 0x7F110043;

	public static final int fab_transformation_scrim_behavior = 0x7F110044;

	public static final int fab_transformation_sheet_behavior = 0x7F110045;

	public static final int hide_bottom_view_on_scroll_behavior = 0x7F110050;

	public static final int icon_content_description = 0x7F110051;

	public static final int mtrl_badge_numberless_content_description = 0x7F110055;

	public static final int mtrl_chip_close_icon_content_description = 0x7F110056;

	public static final int mtrl_exceed_max_badge_number_suffix = 0x7F110057;

	/**
	 * From here to mtrl_picker_text_input_date_range_start_hint, the seventeen picker values are
	 * consecutive, 0x7F110058 through 0x7F110068.
	 */
	public static final int mtrl_picker_cancel = 0x7F110058;

	public static final int mtrl_picker_confirm = 0x7F110059;

	public static final int mtrl_picker_date_format = 0x7F11005A;

	public static final int mtrl_picker_date_format_without_year = 0x7F11005B;

	public static final int mtrl_picker_date_header_selected = 0x7F11005C;

	public static final int mtrl_picker_date_header_title = 0x7F11005D;

	public static final int mtrl_picker_date_header_unselected = 0x7F11005E;

	public static final int mtrl_picker_range_header_only_end_selected = 0x7F11005F;

	public static final int mtrl_picker_range_header_only_start_selected = 0x7F110060;

	public static final int mtrl_picker_range_header_selected = 0x7F110061;

	public static final int mtrl_picker_range_header_title = 0x7F110062;

	public static final int mtrl_picker_range_header_unselected = 0x7F110063;

	public static final int mtrl_picker_save = 0x7F110064;

	public static final int mtrl_picker_text_input_date_format = 0x7F110065;

	public static final int mtrl_picker_text_input_date_hint = 0x7F110066;

	public static final int mtrl_picker_text_input_date_range_end_hint = 0x7F110067;

	public static final int mtrl_picker_text_input_date_range_start_hint = 0x7F110068;

	/**
	 * Two values, 0x7F110069 and 0x7F11006A, are skipped before this field. It starts a run of
	 * five consecutive ids that ends at path_password_strike_through.
	 */
	public static final int password_toggle_content_description = 0x7F11006B;

	public static final int path_password_eye = 0x7F11006C;

	public static final int path_password_eye_mask_strike_through = 0x7F11006D;

	public static final int path_password_eye_mask_visible = 0x7F11006E;

	public static final int path_password_strike_through = 0x7F11006F;

	public static final int search_menu_title = 0x7F110079;

	/**
	 * The last and largest id, 0x7F11007E, follows a gap of four values after search_menu_title at
	 * 0x7F110079.
	 */
	public static final int status_bar_notification_info_overflow = 0x7F11007E;
}
