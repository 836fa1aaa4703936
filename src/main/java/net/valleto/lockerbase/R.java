package net.valleto.lockerbase;

public final class R {
    public static final class color {
        /** 30% opaque black.
         */
        public static final int black_30_alpha = 0x7f0b0011;
        /** 60% opaque black.
         */
        public static final int black_60_alpha = 0x7f0b0012;
        public static final int buttonNormal = 0x7f0b0023;
        public static final int cardview_dark_background = 0x7f0b0026;
        public static final int cardview_light_background = 0x7f0b0027;
        public static final int cardview_shadow_end_color = 0x7f0b0028;
        public static final int cardview_shadow_start_color = 0x7f0b0029;
        /** Primary theme color.
         */
        public static final int colorPrimary = 0x7f0b002b;
        public static final int common_google_signin_btn_text_dark = 0x7f0b00cd;
        /** Default text color for the Google button APIs.
         */
        public static final int common_google_signin_btn_text_dark_default = 0x7f0b002c;
        /** Disabled text color for the Google button APIs.
         */
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0b002d;
        /** Focused text color for the Google button APIs.
         */
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0b002e;
        /** Pressed text color for the Google button APIs.
         */
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0b002f;
        public static final int common_google_signin_btn_text_light = 0x7f0b00ce;
        /** Default text color for the Google button APIs.
         */
        public static final int common_google_signin_btn_text_light_default = 0x7f0b0030;
        /** Disabled text color for the Google button APIs.
         */
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0b0031;
        /** Focused text color for the Google button APIs.
         */
        public static final int common_google_signin_btn_text_light_focused = 0x7f0b0032;
        /** Pressed text color for the Google button APIs.
         */
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0b0033;
        public static final int digital_lock_time_pattern_1_date = 0x7f0b0041;
        public static final int digital_lock_time_pattern_1_time = 0x7f0b0042;
        public static final int digital_lock_time_pattern_1_week = 0x7f0b0043;
        public static final int digital_lock_time_pattern_2_date = 0x7f0b0044;
        public static final int digital_lock_time_pattern_2_time = 0x7f0b0045;
        public static final int digital_lock_time_pattern_2_week = 0x7f0b0046;
        public static final int digital_lock_time_pattern_3_date = 0x7f0b0047;
        public static final int digital_lock_time_pattern_3_time = 0x7f0b0048;
        public static final int digital_lock_time_pattern_3_week = 0x7f0b0049;
        public static final int digital_lock_time_pattern_default_date = 0x7f0b004a;
        public static final int digital_lock_time_pattern_default_time = 0x7f0b004b;
        /** Promotion Lock hilocker button bg color
         */
        public static final int hilock_promotion_btn = 0x7f0b0062;
        /** Promotion Lock Screen background
         */
        public static final int lock_background = 0x7f0b006e;
        public static final int lock_battery_level_color = 0x7f0b006f;
        public static final int lock_battery_percent_color = 0x7f0b0070;
        public static final int lock_battery_remain_hint = 0x7f0b0071;
        public static final int lock_battery_remain_value = 0x7f0b0072;
        public static final int lock_screen_font_color = 0x7f0b0073;
        public static final int lock_wave_view_behind_top = 0x7f0b0074;
        public static final int lock_wave_view_front_top = 0x7f0b0075;
        public static final int nativeAdBG = 0x7f0b0084;
        public static final int text_color_set_as_locker = 0x7f0b00a9;
        public static final int text_color_white = 0x7f0b00aa;
        public static final int white = 0x7f0b00b0;
        /** 10% opaque white.
         */
        public static final int white_10_alpha = 0x7f0b00b2;
        /** 50% opaque white.
         */
        public static final int white_50_alpha = 0x7f0b00b3;
        /** 60% opaque white.
         */
        public static final int white_60_alpha = 0x7f0b00b4;
        /** 70% opaque white.
         */
        public static final int white_70_alpha = 0x7f0b00b5;
        /** 90% opaque white.
         */
        public static final int white_90_alpha = 0x7f0b00b6;
    }
    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 0x7f060078;
        public static final int cardview_default_elevation = 0x7f060079;
        /** Default corner radius.
         */
        public static final int cardview_default_radius = 0x7f06007a;
        public static final int digital_lock_time_pattern_default_date = 0x7f0600a5;
        public static final int digital_lock_time_pattern_default_line_height = 0x7f0600a6;
        /** Digital lock time pattern default left margin
             */
        public static final int digital_lock_time_pattern_default_margin_left = 0x7f0600a7;
        public static final int digital_lock_time_pattern_default_margin_top = 0x7f0600a8;
        public static final int digital_lock_time_pattern_default_time = 0x7f0600a9;
        /** Gradient text size
         */
        public static final int gradient_text_size = 0x7f0600ac;
        public static final int gradient_view_margin_left = 0x7f0600ad;
        public static final int hilock_promotion_btn_text = 0x7f0600b1;
        public static final int hilock_promotion_hint_text = 0x7f0600b2;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0600bf;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0600c0;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0600c1;
        public static final int lock_battery_level_margin_bottom = 0x7f0600c2;
        public static final int lock_battery_level_size = 0x7f0600c3;
        public static final int lock_battery_percent_size = 0x7f0600c4;
        public static final int lock_battery_remain_hint_size = 0x7f0600c5;
        public static final int lock_battery_remain_value_size = 0x7f0600c6;
        public static final int lock_slide_background_height = 0x7f0600c7;
        public static final int lock_slide_bar_margin_vertical = 0x7f0600c8;
        public static final int lock_slide_bar_total_height = 0x7f0600c9;
        public static final int promotion_close_margin = 0x7f0600db;
        public static final int promotion_lock_screen_app_name_margin = 0x7f0600dc;
        public static final int promotion_lock_screen_icon_height = 0x7f0600dd;
        public static final int promotion_lock_screen_top_bar_height = 0x7f0600de;
        public static final int promotion_lock_screen_top_bar_margin = 0x7f0600df;
        /** Height of set as locker
         */
        public static final int set_as_locker_height = 0x7f060004;
        public static final int set_as_locker_margin_bottom = 0x7f0600e0;
        public static final int set_as_locker_margin_top = 0x7f0600e1;
        /** Text Size of Text Set as Locker
         */
        public static final int set_as_locker_text_size = 0x7f060005;
        /** Default Width of set as locker
         */
        public static final int set_as_locker_width = 0x7f060006;
        public static final int slide_bar_height = 0x7f0600e2;
        /** Promotion Lock tap-to-set text size
         */
        public static final int tap_2_set_size = 0x7f060008;
    }
    public static final class drawable {
        public static final int back_normal = 0x7f020057;
        public static final int back_pressed = 0x7f020058;
        public static final int bezier_bubble = 0x7f02005a;
        public static final int bg_ads_tag = 0x7f02005b;
        public static final int btn_back = 0x7f020061;
        public static final int btn_blue_round = 0x7f020063;
        public static final int btn_close = 0x7f020064;
        public static final int btn_white_round = 0x7f02007f;
        public static final int close = 0x7f020084;
        public static final int common_full_open_on_phone = 0x7f020085;
        public static final int common_google_signin_btn_icon_dark = 0x7f020086;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020087;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f020088;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f020089;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f02008a;
        public static final int common_google_signin_btn_icon_light = 0x7f02008b;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f02008c;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f02008d;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f02008e;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f02008f;
        public static final int common_google_signin_btn_text_dark = 0x7f020090;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f020091;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f020092;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f020093;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f020094;
        public static final int common_google_signin_btn_text_light = 0x7f020095;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f020096;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020097;
        public static final int common_google_signin_btn_text_light_normal = 0x7f020098;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f020099;
        public static final int hilock_promotion_background = 0x7f0200ab;
        public static final int hilocker = 0x7f0200ac;
        public static final int ic_icon = 0x7f0200b3;
        public static final int ic_setting = 0x7f0200bd;
        public static final int ic_theme = 0x7f0200bf;
        public static final int lock_bubble_source = 0x7f0200d4;
        public static final int locker = 0x7f0200d5;
        public static final int setting = 0x7f0200ee;
        public static final int slide_icon = 0x7f0200f0;
        public static final int splash_hand = 0x7f0200f3;
    }
    public static final class id {
        public static final int action = 0x7f0d007d;
        public static final int adjust_height = 0x7f0d00a2;
        public static final int adjust_width = 0x7f0d00a3;
        public static final int ads_close = 0x7f0d01bb;
        public static final int ads_container = 0x7f0d01ba;
        public static final int ads_hint = 0x7f0d01b4;
        public static final int app_name = 0x7f0d01be;
        public static final int auto = 0x7f0d003b;
        public static final int background = 0x7f0d0148;
        public static final int battery = 0x7f0d01b6;
        public static final int battery_block = 0x7f0d014b;
        public static final int bezier_bubble = 0x7f0d014a;
        public static final int bottom = 0x7f0d003c;
        public static final int btn_back = 0x7f0d0132;
        public static final int btn_close = 0x7f0d016f;
        public static final int btn_negative = 0x7f0d0190;
        public static final int btn_positive = 0x7f0d018f;
        public static final int btn_promotion = 0x7f0d012f;
        /** Clock block in digital lock screen
             */
        public static final int clock_block = 0x7f0d0153;
        public static final int clock_bound_bottom_line = 0x7f0d01c3;
        public static final int clock_bound_top_line = 0x7f0d01c2;
        public static final int clock_date = 0x7f0d0154;
        public static final int clock_time = 0x7f0d0155;
        public static final int clock_week = 0x7f0d01c1;
        public static final int container = 0x7f0d0136;
        public static final int dark = 0x7f0d00c7;
        public static final int dialog_root = 0x7f0d018e;
        public static final int finger = 0x7f0d0130;
        public static final int fullscreen_content = 0x7f0d012d;
        public static final int gradientView = 0x7f0d018d;
        public static final int hilock_promotion_hint_text = 0x7f0d012e;
        public static final int ic_icon = 0x7f0d01bd;
        public static final int icon_ad = 0x7f0d013a;
        public static final int icon_only = 0x7f0d00c5;
        public static final int item_touch_helper_previous_elevation = 0x7f0d0006;
        public static final int light = 0x7f0d00c8;
        /** Container view for the list
             */
        public static final int list_container = 0x7f0d0133;
        /** Battery level icon
             */
        public static final int lock_battery_level = 0x7f0d014d;
        /** Battery view group
             */
        public static final int lock_battery_level_layout = 0x7f0d014c;
        /** Battery percent text view
             */
        public static final int lock_battery_percent = 0x7f0d014e;
        /** Remain hint
             */
        public static final int lock_battery_remain_hint = 0x7f0d0150;
        /** Battery remain view group
             */
        public static final int lock_battery_remain_layout = 0x7f0d014f;
        /** Remain value
             */
        public static final int lock_battery_remain_value = 0x7f0d0151;
        public static final int lock_bubble_source = 0x7f0d01b7;
        public static final int none = 0x7f0d001b;
        public static final int overlay = 0x7f0d0152;
        public static final int recycler_view = 0x7f0d0181;
        public static final int root = 0x7f0d0147;
        public static final int set_as_locker = 0x7f0d01b3;
        public static final int setting = 0x7f0d01bf;
        public static final int setting_lock = 0x7f0d01c0;
        public static final int slideBar = 0x7f0d018c;
        public static final int slide_bar = 0x7f0d01b8;
        public static final int standard = 0x7f0d0055;
        public static final int swipe_refresh_layout = 0x7f0d0180;
        public static final int top_bar = 0x7f0d01bc;
        /** ViewStub for top bar
             */
        public static final int view_stub_top_bar = 0x7f0d01b5;
        public static final int wallpapers = 0x7f0d01b9;
        public static final int wave_view = 0x7f0d0149;
        public static final int wide = 0x7f0d00c6;
    }
    public static final class layout {
        public static final int activity_hilocker_preview = 0x7f030020;
        public static final int activity_promotion_lock = 0x7f030022;
        public static final int base_lock_view_pattern_default = 0x7f030029;
        public static final int fragment_lockscreen = 0x7f03003f;
        public static final int fragment_promotion_wallpapers = 0x7f030040;
        public static final int lock_screen_slidebar = 0x7f030046;
        public static final int lock_screen_switch_dialog = 0x7f030047;
        public static final int promotion_all_bottom = 0x7f030058;
        public static final int promotion_lock_back = 0x7f030059;
        public static final int promotion_lock_screen = 0x7f03005a;
        public static final int promotion_lock_screen_toolbar = 0x7f03005b;
        public static final int promotion_lock_view_pattern_default = 0x7f03005c;
        public static final int promotion_lock_view_pattern_four = 0x7f03005d;
        public static final int promotion_lock_view_pattern_one = 0x7f03005e;
        public static final int promotion_lock_view_pattern_three = 0x7f03005f;
        public static final int promotion_lock_view_pattern_two = 0x7f030060;
        public static final int promotion_preview_view = 0x7f030061;
        public static final int promotion_preview_view_small = 0x7f030062;
    }
    public static final class string {
        public static final int accept = 0x7f070013;
        public static final int app_name = 0x7f070070;
        public static final int common_google_play_services_enable_button = 0x7f070014;
        public static final int common_google_play_services_enable_text = 0x7f070015;
        public static final int common_google_play_services_enable_title = 0x7f070016;
        public static final int common_google_play_services_install_button = 0x7f070017;
        public static final int common_google_play_services_install_text = 0x7f070018;
        public static final int common_google_play_services_install_title = 0x7f070019;
        public static final int common_google_play_services_notification_ticker = 0x7f07001a;
        public static final int common_google_play_services_unknown_issue = 0x7f07001b;
        public static final int common_google_play_services_unsupported_text = 0x7f07001c;
        public static final int common_google_play_services_update_button = 0x7f07001d;
        public static final int common_google_play_services_update_text = 0x7f07001e;
        public static final int common_google_play_services_update_title = 0x7f07001f;
        public static final int common_google_play_services_updating_text = 0x7f070020;
        public static final int common_google_play_services_wear_update_text = 0x7f070021;
        public static final int common_open_on_phone = 0x7f070022;
        public static final int common_signin_button_text = 0x7f070023;
        public static final int common_signin_button_text_long = 0x7f070024;
        public static final int create_calendar_message = 0x7f070025;
        public static final int create_calendar_title = 0x7f070026;
        public static final int debug_menu_ad_information = 0x7f070027;
        public static final int debug_menu_creative_preview = 0x7f070028;
        public static final int debug_menu_title = 0x7f070029;
        public static final int debug_menu_troubleshooting = 0x7f07002a;
        public static final int decline = 0x7f07002b;
        public static final int facebook_native_ad_tag = 0x7f070083;
        public static final int guide_install_action_get = 0x7f070042;
        public static final int hilock_preview_hint_text = 0x7f07008b;
        public static final int hilock_promotion_btn_text = 0x7f07008c;
        public static final int hilock_promotion_hint_text = 0x7f07008d;
        public static final int lock_battery_remain_hint = 0x7f070047;
        public static final int lock_battery_remain_value_computing = 0x7f070048;
        public static final int lock_battery_remain_value_format = 0x7f070091;
        public static final int lock_screen_set_result = 0x7f070049;
        public static final int locker_ads_hint = 0x7f07004a;
        public static final int locker_disable_cancel = 0x7f07004b;
        public static final int locker_disable_confirm = 0x7f07004c;
        public static final int locker_disable_content = 0x7f07004d;
        public static final int locker_disable_title = 0x7f07004e;
        public static final int locker_grant_permission_fail = 0x7f07004f;
        public static final int slide_to_unlock_string = 0x7f070055;
        public static final int store_picture_message = 0x7f070035;
        public static final int store_picture_title = 0x7f070036;
        public static final int tap_2_set = 0x7f07005a;
        public static final int title_wallpaper = 0x7f07005b;
        public static final int txt_set_locker = 0x7f07005c;
    }
    public static final class styleable {
        /** Attributes used to style the Ads.
         */
        public static final int[] AdsAttrs = {
            0x7f010068, 0x7f010069, 0x7f01006a
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        /** The ad unit ID to use for the ads.
         */
        public static final int AdsAttrs_adUnitId = 2;
        /** Attributes that can be used with a CardView.
         */
        public static final int[] CardView = {
            0x0101013f, 0x01010140, 0x7f0100f2, 0x7f0100f3, 0x7f0100f4,
            0x7f0100f5, 0x7f0100f6, 0x7f0100f7, 0x7f0100f8, 0x7f0100f9,
            0x7f0100fa, 0x7f0100fb, 0x7f0100fc
        };
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 7;
        public static final int CardView_cardUseCompatPadding = 6;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 12;
        public static final int CardView_contentPaddingLeft = 9;
        public static final int CardView_contentPaddingRight = 10;
        public static final int CardView_contentPaddingTop = 11;
        /** Attributes that can be used with a DigitalClock.
           @see #DigitalClock_format12Hour
           @see #DigitalClock_format24Hour
           @see #DigitalClock_timeZone
         */
        public static final int[] DigitalClock = {
            0x7f010120, 0x7f010121, 0x7f010122
        };
        public static final int DigitalClock_format12Hour = 0;
        public static final int DigitalClock_format24Hour = 1;
        public static final int DigitalClock_timeZone = 2;
        /** Attributes that can be used with a GradientView.
           @see #GradientView_SlideColor
           @see #GradientView_SlideIcon
           @see #GradientView_StringToShow
           @see #GradientView_TextColor
           @see #GradientView_TextSize
         */
        public static final int[] GradientView = {
            0x7f01013e, 0x7f01013f, 0x7f010140, 0x7f010141, 0x7f010142
        };
        public static final int GradientView_SlideColor = 3;
        public static final int GradientView_SlideIcon = 4;
        public static final int GradientView_StringToShow = 0;
        public static final int GradientView_TextColor = 2;
        public static final int GradientView_TextSize = 1;
        /** Attributes that can be used with a LoadingImageView.
           @see #LoadingImageView_circleCrop
           @see #LoadingImageView_imageAspectRatio
           @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView = {
            0x7f0101c8, 0x7f0101c9, 0x7f0101ca
        };
        /** Whether to crop the image in a circle.
        */
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        /** Attributes that can be used with a RecyclerView.
         */
        public static final int[] RecyclerView = {
            0x010100c4, 0x010100f1, 0x7f010236, 0x7f010237, 0x7f010238,
            0x7f010239
        };
        /** Name of the layout to be used for the LayoutManager.
             */
        public static final int RecyclerView_layoutManager = 2;
        /** Control whether the layout should be reversed.
             */
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        /** Attributes that can be used with a SignInButton.
           @see #SignInButton_buttonSize
           @see #SignInButton_colorScheme
           @see #SignInButton_scopeUris
         */
        public static final int[] SignInButton = {
            0x7f01024f, 0x7f010250, 0x7f010251
        };
        /** Sets the size of the button.
        */
        public static final int SignInButton_buttonSize = 0;
        /** Sets the color scheme of the button.
        */
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        /** Attributes that can be used with a SlideBar.
         */
        public static final int[] SlideBar = {
            0x7f010254, 0x7f010255, 0x7f010256, 0x7f010257
        };
        public static final int SlideBar_MinVelocityXToUnlock = 0;
        public static final int SlideBar_MinDistanceToUnlock = 1;
        public static final int SlideBar_LeftAnimationDuratioin = 2;
        public static final int SlideBar_RightAnimationDuratioin = 3;
    };
}
