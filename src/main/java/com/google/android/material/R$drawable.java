/*
 * Maps drawable names to int identifiers, one public static field per name, and holds nothing
 * else, so there is no method to call and no order of use. Other code reads a field directly by
 * name to get its int. The class is final with a private constructor, so the fields are its only
 * state, shared by every reader of the class. Values rise strictly from top to bottom in the same
 * order as the names sort, so no two fields hold the same int.
 */
package com.google.android.material;

/**
 * Because it is final and its only constructor is private, the type acts purely as a namespace for
 * the static ints below, and outside code can neither create nor extend it. The fields lack the
 * final modifier, so javac does not treat them as compile-time constants. Each read from another
 * class loads the field's current value at run time rather than having the number copied into the
 * caller, and any assignment to a field is seen by all later reads.
 */
public final class R$drawable {
    /**
     * Every value has the form 0x7f07 followed by four hex digits, so the ints differ only in
     * their low 16 bits. This one is 0x7f070006, or 2131165190 in decimal, which is below
     * Integer.MAX_VALUE, so every value in the list is positive.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static int abc_action_bar_item_background_material = 0x7f070007;
    public static int abc_btn_borderless_material = 0x7f070008;
    public static int abc_btn_check_material = 0x7f070009;
    public static int abc_btn_check_material_anim = 0x7f07000a;
    /**
     * This field and the next are separate entries with consecutive ids, 0x7f07000b and
     * 0x7f07000c. Their numeric suffixes, like _00001 and _00012 further down, are only part of
     * the name and have no bearing on the value.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static int abc_btn_colored_material = 0x7f07000d;
    public static int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static int abc_btn_radio_material = 0x7f07000f;
    public static int abc_btn_radio_material_anim = 0x7f070010;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static int abc_cab_background_internal_bg = 0x7f070015;
    public static int abc_cab_background_top_material = 0x7f070016;
    public static int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static int abc_control_background_material = 0x7f070018;
    public static int abc_dialog_material_background = 0x7f070019;
    public static int abc_edit_text_material = 0x7f07001a;
    public static int abc_ic_ab_back_material = 0x7f07001b;
    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static int abc_ic_clear_material = 0x7f07001d;
    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static int abc_ic_go_search_api_material = 0x7f07001f;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static int abc_ic_menu_overflow_material = 0x7f070022;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static int abc_ic_search_api_material = 0x7f070026;
    public static int abc_ic_voice_search_api_material = 0x7f070027;
    public static int abc_item_background_holo_dark = 0x7f070028;
    public static int abc_item_background_holo_light = 0x7f070029;
    public static int abc_list_divider_material = 0x7f07002a;
    public static int abc_list_divider_mtrl_alpha = 0x7f07002b;
    public static int abc_list_focused_holo = 0x7f07002c;
    public static int abc_list_longpressed_holo = 0x7f07002d;
    public static int abc_list_pressed_holo_dark = 0x7f07002e;
    public static int abc_list_pressed_holo_light = 0x7f07002f;
    public static int abc_list_selector_background_transition_holo_dark = 0x7f070030;
    public static int abc_list_selector_background_transition_holo_light = 0x7f070031;
    public static int abc_list_selector_disabled_holo_dark = 0x7f070032;
    public static int abc_list_selector_disabled_holo_light = 0x7f070033;
    public static int abc_list_selector_holo_dark = 0x7f070034;
    public static int abc_list_selector_holo_light = 0x7f070035;
    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;
    public static int abc_popup_background_mtrl_mult = 0x7f070037;
    public static int abc_ratingbar_indicator_material = 0x7f070038;
    public static int abc_ratingbar_material = 0x7f070039;
    public static int abc_ratingbar_small_material = 0x7f07003a;
    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;
    public static int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;
    public static int abc_scrubber_track_mtrl_alpha = 0x7f07003f;
    public static int abc_seekbar_thumb_material = 0x7f070040;
    public static int abc_seekbar_tick_mark_material = 0x7f070041;
    public static int abc_seekbar_track_material = 0x7f070042;
    public static int abc_spinner_mtrl_am_alpha = 0x7f070043;
    public static int abc_spinner_textfield_background_material = 0x7f070044;
    /**
     * The ids step from 0x7f070044 straight to 0x7f070047 here, so 0x7f070045 and 0x7f070046
     * belong to no field. Code must not assume the ints are contiguous or derive one id by adding
     * an offset to another.
     */
    public static int abc_switch_thumb_material = 0x7f070047;
    public static int abc_switch_track_mtrl_alpha = 0x7f070048;
    public static int abc_tab_indicator_material = 0x7f070049;
    public static int abc_tab_indicator_mtrl_alpha = 0x7f07004a;
    public static int abc_text_cursor_material = 0x7f07004b;
    /**
     * Another jump, from 0x7f07004b to 0x7f07004f, leaves three values unused. A field's position
     * in this list therefore cannot be computed as its value minus 0x7f070006.
     */
    public static int abc_textfield_activated_mtrl_alpha = 0x7f07004f;
    public static int abc_textfield_default_mtrl_alpha = 0x7f070050;
    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;
    public static int abc_textfield_search_default_mtrl_alpha = 0x7f070052;
    public static int abc_textfield_search_material = 0x7f070053;
    public static int abc_vector_test = 0x7f070054;
    public static int avd_hide_password = 0x7f070055;
    public static int avd_show_password = 0x7f070056;
    public static int btn_checkbox_checked_mtrl = 0x7f070057;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070058;
    public static int btn_checkbox_unchecked_mtrl = 0x7f070059;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07005a;
    public static int btn_radio_off_mtrl = 0x7f07005b;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f07005c;
    public static int btn_radio_on_mtrl = 0x7f07005d;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f07005e;
    /**
     * This is the largest step in the list: 0x7f07005e to 0x7f070072 skips nineteen values. The
     * ascending order still holds, since names beginning with design sort after those beginning
     * with btn.
     */
    public static int design_fab_background = 0x7f070072;
    public static int design_ic_visibility = 0x7f070073;
    public static int design_ic_visibility_off = 0x7f070074;
    public static int design_password_eye = 0x7f070075;
    public static int design_snackbar_background = 0x7f070076;
    /**
     * Among the ic_ fields the ids run 0x7f070088, 0x7f07008a, 0x7f07008c, so even neighbouring
     * names can be two apart.
     */
    public static int ic_clock_black_24dp = 0x7f070088;
    public static int ic_keyboard_black_24dp = 0x7f07008a;
    public static int ic_m3_chip_check = 0x7f07008c;
    public static int ic_m3_chip_checked_circle = 0x7f07008d;
    public static int ic_m3_chip_close = 0x7f07008e;
    public static int ic_mtrl_checked_circle = 0x7f07008f;
    public static int ic_mtrl_chip_checked_black = 0x7f070090;
    public static int ic_mtrl_chip_checked_circle = 0x7f070091;
    public static int ic_mtrl_chip_close_circle = 0x7f070092;
    public static int m3_appbar_background = 0x7f070097;
    public static int m3_popupmenu_background_overlay = 0x7f070098;
    public static int m3_radiobutton_ripple = 0x7f070099;
    public static int m3_selection_control_ripple = 0x7f07009a;
    public static int m3_tabs_background = 0x7f07009b;
    public static int m3_tabs_line_indicator = 0x7f07009c;
    public static int m3_tabs_rounded_line_indicator = 0x7f07009d;
    public static int m3_tabs_transparent_background = 0x7f07009e;
    public static int material_cursor_drawable = 0x7f07009f;
    public static int material_ic_calendar_black_24dp = 0x7f0700a0;
    public static int material_ic_clear_black_24dp = 0x7f0700a1;
    public static int material_ic_edit_black_24dp = 0x7f0700a2;
    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f0700a3;
    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f0700a4;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0700a5;
    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f0700a6;
    public static int material_ic_menu_arrow_down_black_24dp = 0x7f0700a7;
    public static int material_ic_menu_arrow_up_black_24dp = 0x7f0700a8;
    public static int mtrl_dialog_background = 0x7f0700a9;
    public static int mtrl_dropdown_arrow = 0x7f0700aa;
    public static int mtrl_ic_arrow_drop_down = 0x7f0700ab;
    public static int mtrl_ic_arrow_drop_up = 0x7f0700ac;
    public static int mtrl_ic_cancel = 0x7f0700ad;
    public static int mtrl_ic_error = 0x7f0700ae;
    public static int mtrl_navigation_bar_item_background = 0x7f0700af;
    public static int mtrl_popupmenu_background = 0x7f0700b0;
    public static int mtrl_popupmenu_background_overlay = 0x7f0700b1;
    public static int mtrl_tabs_default_indicator = 0x7f0700b2;
    public static int navigation_empty_icon = 0x7f0700b3;
    public static int notification_action_background = 0x7f0700b4;
    public static int notification_bg = 0x7f0700b5;
    public static int notification_bg_low = 0x7f0700b6;
    public static int notification_bg_low_normal = 0x7f0700b7;
    public static int notification_bg_low_pressed = 0x7f0700b8;
    public static int notification_bg_normal = 0x7f0700b9;
    public static int notification_bg_normal_pressed = 0x7f0700ba;
    public static int notification_icon_background = 0x7f0700bb;
    /**
     * The step from 0x7f0700bb to 0x7f0700bd skips one value, and the last three fields, at
     * 0x7f0700c6, 0x7f0700c8 and 0x7f0700c9, are unevenly spaced as well.
     */
    public static int notification_template_icon_bg = 0x7f0700bd;
    public static int notification_template_icon_low_bg = 0x7f0700be;
    public static int notification_tile_bg = 0x7f0700bf;
    public static int notify_panel_notification_icon_bg = 0x7f0700c0;
    public static int test_custom_background = 0x7f0700c6;
    public static int tooltip_frame_dark = 0x7f0700c8;
    /**
     * Holds the highest id in the class, 0x7f0700c9, which is 2131165385 in decimal. The range
     * from 0x7f070006 to here covers 196 ids inclusive, while only 142 fields are declared.
     */
    public static int tooltip_frame_light = 0x7f0700c9;

    /**
     * Private and empty, this constructor blocks instantiation from outside, and nothing in the
     * class calls it. No instance ever exists, so the fields are reached through the class itself.
     */
    private R$drawable() {}
}
