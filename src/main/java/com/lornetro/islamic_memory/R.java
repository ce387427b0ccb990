package com.lornetro.islamic_memory;

public final class R {

	public static final class attr {
		public static final int coordinatorLayoutStyle = 0x7f010000;
		public static final int font = 0x7f010001;
		public static final int fontProviderAuthority = 0x7f010002;
		public static final int fontProviderCerts = 0x7f010003;
		public static final int fontProviderFetchStrategy = 0x7f010004;
		public static final int fontProviderFetchTimeout = 0x7f010005;
		public static final int fontProviderPackage = 0x7f010006;
		public static final int fontProviderQuery = 0x7f010007;
		public static final int fontStyle = 0x7f010008;
		public static final int fontWeight = 0x7f010009;
		public static final int keylines = 0x7f01000a;
		public static final int layout_anchor = 0x7f01000b;
		public static final int layout_anchorGravity = 0x7f01000c;
		public static final int layout_behavior = 0x7f01000d;
		public static final int layout_dodgeInsetEdges = 0x7f01000e;
		public static final int layout_insetEdge = 0x7f01000f;
		public static final int layout_keyline = 0x7f010010;
		public static final int statusBarBackground = 0x7f010011;
	}

	public static final class bool {
		public static final int abc_action_bar_embed_tabs = 0x7f020000;
	}

	public static final class color {
		public static final int notification_action_color_filter = 0x7f030000;
		public static final int notification_icon_bg_color = 0x7f030001;
		public static final int notification_material_background_media_default_color = 0x7f030002;
		public static final int primary_text_default_material_dark = 0x7f030003;
		public static final int ripple_material_light = 0x7f030004;
		public static final int secondary_text_default_material_dark = 0x7f030005;
		public static final int secondary_text_default_material_light = 0x7f030006;
	}

	public static final class drawable {
		public static final int about = 0x7f050000;
		public static final int about_normal = 0x7f050001;
		public static final int about_pressed = 0x7f050002;
		public static final int about_selector = 0x7f050003;
		public static final int btn_share = 0x7f050004;
		public static final int drag = 0x7f050005;
		public static final int drag_lock = 0x7f050006;
		public static final int help_normal = 0x7f050007;
		public static final int help_pressed = 0x7f050008;
		public static final int help_selector = 0x7f050009;
		public static final int ic_launcher = 0x7f05000a;
		public static final int icon = 0x7f05000b;
		public static final int level = 0x7f05000c;
		public static final int level_1 = 0x7f05000d;
		public static final int level_2 = 0x7f05000e;
		public static final int level_2lock = 0x7f05000f;
		public static final int level_3 = 0x7f050010;
		public static final int level_3lock = 0x7f050011;
		public static final int level_4 = 0x7f050012;
		public static final int level_4lock = 0x7f050013;
		public static final int level_5 = 0x7f050014;
		public static final int level_5lock = 0x7f050015;
		public static final int level_5t = 0x7f050016;
		public static final int level_6 = 0x7f050017;
		public static final int level_6lock = 0x7f050018;
		public static final int level_7 = 0x7f050019;
		public static final int level_7lock = 0x7f05001a;
		public static final int level_8 = 0x7f05001b;
		public static final int level_8lock = 0x7f05001c;
		public static final int level_selection_bg = 0x7f05001d;
		public static final int main_bg = 0x7f05001e;
		public static final int match = 0x7f05001f;
		public static final int mode_bg = 0x7f050020;
		public static final int more_apps_normal = 0x7f050021;
		public static final int more_apps_pressed = 0x7f050022;
		public static final int more_games_selector = 0x7f050023;
		public static final int music_off = 0x7f050024;
		public static final int music_on = 0x7f050025;
		public static final int music_selector = 0x7f050026;
		public static final int notification_action_background = 0x7f050027;
		public static final int notification_bg = 0x7f050028;
		public static final int notification_bg_low = 0x7f050029;
		public static final int notification_bg_low_normal = 0x7f05002a;
		public static final int notification_bg_low_pressed = 0x7f05002b;
		public static final int notification_bg_normal = 0x7f05002c;
		public static final int notification_bg_normal_pressed = 0x7f05002d;
		public static final int notification_icon_background = 0x7f05002e;
		public static final int notification_template_icon_bg = 0x7f05002f;
		public static final int notification_template_icon_low_bg = 0x7f050030;
		public static final int notification_tile_bg = 0x7f050031;
		public static final int notify_panel_notification_icon_bg = 0x7f050032;
		public static final int play_normal = 0x7f050033;
		public static final int play_now_selector = 0x7f050034;
		public static final int play_pressed = 0x7f050035;
		public static final int play_selector = 0x7f050036;
		public static final int playnow = 0x7f050037;
		public static final int playnow_hover = 0x7f050038;
		public static final int seek = 0x7f050039;
		public static final int seek_lock = 0x7f05003a;
		public static final int share_h = 0x7f05003b;
		public static final int share_r = 0x7f05003c;
		public static final int sound_off = 0x7f05003d;
		public static final int sound_on = 0x7f05003e;
		public static final int sound_selector = 0x7f05003f;
		public static final int splash = 0x7f050040;
	}

	public static final class dimen {
		public static final int about_img_height = 0x7f040000;
		public static final int about_img_margin_bottom = 0x7f040001;
		public static final int about_img_margin_left = 0x7f040002;
		public static final int about_img_margin_right = 0x7f040003;
		public static final int about_img_margin_top = 0x7f040004;
		public static final int about_img_width = 0x7f040005;
		public static final int about_layout_margin = 0x7f040006;
		public static final int activity_horizontal_margin = 0x7f040007;
		public static final int activity_vertical_margin = 0x7f040008;
		public static final int banner_height = 0x7f040009;
		public static final int banner_width = 0x7f04000a;
		public static final int compat_button_inset_horizontal_material = 0x7f04000b;
		public static final int compat_button_inset_vertical_material = 0x7f04000c;
		public static final int compat_button_padding_horizontal_material = 0x7f04000d;
		public static final int compat_button_padding_vertical_material = 0x7f04000e;
		public static final int compat_control_corner_material = 0x7f04000f;
		public static final int grid_column_height = 0x7f040010;
		public static final int grid_column_width = 0x7f040011;
		public static final int notification_action_icon_size = 0x7f040012;
		public static final int notification_action_text_size = 0x7f040013;
		public static final int notification_big_circle_margin = 0x7f040014;
		public static final int notification_content_margin_start = 0x7f040015;
		public static final int notification_large_icon_height = 0x7f040016;
		public static final int notification_large_icon_width = 0x7f040017;
		public static final int notification_main_column_padding_top = 0x7f040018;
		public static final int notification_media_narrow_margin = 0x7f040019;
		public static final int notification_right_icon_size = 0x7f04001a;
		public static final int notification_right_side_padding_top = 0x7f04001b;
		public static final int notification_small_icon_background_padding = 0x7f04001c;
		public static final int notification_small_icon_size_as_large = 0x7f04001d;
		public static final int notification_subtext_size = 0x7f04001e;
		public static final int notification_top_pad = 0x7f04001f;
		public static final int notification_top_pad_large_text = 0x7f040020;
		public static final int s_fifty_five = 0x7f040021;
		public static final int s_seven = 0x7f040022;
		public static final int s_text_size = 0x7f040023;
		public static final int size_eight = 0x7f040024;
		public static final int size_eighty = 0x7f040025;
		public static final int size_fifteen = 0x7f040026;
		public static final int size_fifty = 0x7f040027;
		public static final int size_five = 0x7f040028;
		public static final int size_four = 0x7f040029;
		public static final int size_fourty = 0x7f04002a;
		public static final int size_fourty_eight = 0x7f04002b;
		public static final int size_fourty_five = 0x7f04002c;
		public static final int size_hundred = 0x7f04002d;
		public static final int size_hundred_twenty = 0x7f04002e;
		public static final int size_one = 0x7f04002f;
		public static final int size_seven = 0x7f040030;
		public static final int size_sixty = 0x7f040031;
		public static final int size_ten = 0x7f040032;
		public static final int size_three = 0x7f040033;
		public static final int size_twenty = 0x7f040034;
		public static final int size_two = 0x7f040035;
		public static final int text_size_eighteen = 0x7f040036;
		public static final int text_size_sixteen = 0x7f040037;
		public static final int text_size_twenty = 0x7f040038;
		public static final int text_size_twenty_four = 0x7f040039;
	}

	public static final class id {
		public static final int PlayBtn = 0x7f060000;
		public static final int action0 = 0x7f060001;
		public static final int action_container = 0x7f060002;
		public static final int action_divider = 0x7f060003;
		public static final int action_image = 0x7f060004;
		public static final int action_text = 0x7f060005;
		public static final int actions = 0x7f060006;
		public static final int all = 0x7f060007;
		public static final int async = 0x7f060008;
		public static final int blocking = 0x7f060009;
		public static final int bottom = 0x7f06000a;
		public static final int bottom_layout = 0x7f06000b;
		public static final int btn_share = 0x7f06000c;
		public static final int cancel_action = 0x7f06000d;
		public static final int center = 0x7f06000e;
		public static final int center_horizontal = 0x7f06000f;
		public static final int center_vertical = 0x7f060010;
		public static final int chronometer = 0x7f060011;
		public static final int clip_horizontal = 0x7f060012;
		public static final int clip_vertical = 0x7f060013;
		public static final int end = 0x7f060014;
		public static final int end_padder = 0x7f060015;
		public static final int fill = 0x7f060016;
		public static final int fill_horizontal = 0x7f060017;
		public static final int fill_vertical = 0x7f060018;
		public static final int forever = 0x7f060019;
		public static final int icon = 0x7f06001a;
		public static final int icon_group = 0x7f06001b;
		public static final int info = 0x7f06001c;
		public static final int italic = 0x7f06001d;
		public static final int left = 0x7f06001e;
		public static final int level1 = 0x7f06001f;
		public static final int level2 = 0x7f060020;
		public static final int level3 = 0x7f060021;
		public static final int level4 = 0x7f060022;
		public static final int level5 = 0x7f060023;
		public static final int level6 = 0x7f060024;
		public static final int level7 = 0x7f060025;
		public static final int level8 = 0x7f060026;
		public static final int line1 = 0x7f060027;
		public static final int line3 = 0x7f060028;
		public static final int media_actions = 0x7f060029;
		public static final int mode1 = 0x7f06002a;
		public static final int mode2 = 0x7f06002b;
		public static final int mode3 = 0x7f06002c;
		public static final int none = 0x7f06002d;
		public static final int normal = 0x7f06002e;
		public static final int notification_background = 0x7f06002f;
		public static final int notification_main_column = 0x7f060030;
		public static final int notification_main_column_container = 0x7f060031;
		public static final int right = 0x7f060032;
		public static final int right_icon = 0x7f060033;
		public static final int right_side = 0x7f060034;
		public static final int soundToggleBtn = 0x7f060035;
		public static final int splash_screen = 0x7f060036;
		public static final int start = 0x7f060037;
		public static final int status_bar_latest_event_content = 0x7f060038;
		public static final int tag_transition_group = 0x7f060039;
		public static final int text = 0x7f06003a;
		public static final int text2 = 0x7f06003b;
		public static final int time = 0x7f06003c;
		public static final int title = 0x7f06003d;
		public static final int top = 0x7f06003e;
		public static final int top_bar = 0x7f06003f;
		public static final int xmlgamelayout_rendersurfaceview = 0x7f060040;
	}

	public static final class integer {
		public static final int cancel_button_image_alpha = 0x7f070000;
		public static final int status_bar_notification_info_maxnum = 0x7f070001;
	}

	public static final class layout {
		public static final int about_activity = 0x7f080000;
		public static final int level_selection_screen = 0x7f080001;
		public static final int menu_activity = 0x7f080002;
		public static final int mode_activity = 0x7f080003;
		public static final int notification_action = 0x7f080004;
		public static final int notification_action_tombstone = 0x7f080005;
		public static final int notification_media_action = 0x7f080006;
		public static final int notification_media_cancel_action = 0x7f080007;
		public static final int notification_template_big_media = 0x7f080008;
		public static final int notification_template_big_media_custom = 0x7f080009;
		public static final int notification_template_big_media_narrow = 0x7f08000a;
		public static final int notification_template_big_media_narrow_custom = 0x7f08000b;
		public static final int notification_template_custom_big = 0x7f08000c;
		public static final int notification_template_icon_group = 0x7f08000d;
		public static final int notification_template_lines_media = 0x7f08000e;
		public static final int notification_template_media = 0x7f08000f;
		public static final int notification_template_media_custom = 0x7f080010;
		public static final int notification_template_part_chronometer = 0x7f080011;
		public static final int notification_template_part_time = 0x7f080012;
		public static final int splash_screen = 0x7f080013;
		public static final int xmlgamelayout = 0x7f080014;
	}

	public static final class raw {
		public static final int click = 0x7f090000;
	}

	public static final class string {
		public static final int app_name = 0x7f0a0000;
		public static final int status_bar_notification_info_overflow = 0x7f0a0001;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f0b0000;
		/**
		 * Application theme.
		 */
		public static final int AppTheme = 0x7f0b0001;
		public static final int TextAppearance_Compat_Notification = 0x7f0b0002;
		public static final int TextAppearance_Compat_Notification_Info = 0x7f0b0003;
		public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0b0004;
		public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0b0005;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0b0006;
		public static final int TextAppearance_Compat_Notification_Media = 0x7f0b0007;
		public static final int TextAppearance_Compat_Notification_Time = 0x7f0b0008;
		public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0b0009;
		public static final int TextAppearance_Compat_Notification_Title = 0x7f0b000a;
		public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0b000b;
		public static final int Widget_Compat_NotificationActionContainer = 0x7f0b000c;
		public static final int Widget_Compat_NotificationActionText = 0x7f0b000d;
		public static final int Widget_Support_CoordinatorLayout = 0x7f0b000e;
	}

	public static final class styleable {
		public static final int[] CoordinatorLayout = { 0x7f01000a, 0x7f010011 };
		public static final int[] CoordinatorLayout_Layout = { 0x010100b3, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010 };
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#layout_gravity}
		 * 
		 * attribute can be found in the {@link #CoordinatorLayout_Layout} array.
		 * 
		 * @attr name android:layout_gravity
		 * @see #CoordinatorLayout_Layout
		 */
		public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
		public static final int CoordinatorLayout_Layout_layout_anchor = 1;
		public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
		/**
		 * <p>This symbol is the offset where the {@link com.lornetro.islamic_memory.R.attr#layout_behavior}
		 * 
		 * attribute can be found in the {@link #CoordinatorLayout_Layout} array.
		 * 
		 * @attr name com.lornetro.islamic_memory.R:layout_behavior
		 */
		public static final int CoordinatorLayout_Layout_layout_behavior = 3;
		/**
		 * <p>This symbol is the offset where the {@link com.lornetro.islamic_memory.R.attr#layout_dodgeInsetEdges}
		 * 
		 * attribute can be found in the {@link #CoordinatorLayout_Layout} array.
		 * 
		 * @attr name com.lornetro.islamic_memory.R:layout_dodgeInsetEdges
		 */
		public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
		/**
		 * <p>This symbol is the offset where the {@link com.lornetro.islamic_memory.R.attr#layout_insetEdge}
		 * 
		 * attribute can be found in the {@link #CoordinatorLayout_Layout} array.
		 * 
		 * @attr name com.lornetro.islamic_memory.R:layout_insetEdge
		 */
		public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
		/**
		 * <p>This symbol is the offset where the {@link com.lornetro.islamic_memory.R.attr#layout_keyline}
		 * 
		 * attribute can be found in the {@link #CoordinatorLayout_Layout} array.
		 * 
		 * @attr name com.lornetro.islamic_memory.R:layout_keyline
		 */
		public static final int CoordinatorLayout_Layout_layout_keyline = 6;
		/**
		 * <p>This symbol is the offset where the {@link com.lornetro.islamic_memory.R.attr#keylines}
		 * 
		 * attribute can be found in the {@link #CoordinatorLayout} array.
		 * 
		 * @attr name com.lornetro.islamic_memory.R:keylines
		 */
		public static final int CoordinatorLayout_keylines = 0;
		/**
		 * <p>This symbol is the offset where the {@link com.lornetro.islamic_memory.R.attr#statusBarBackground}
		 * 
		 * attribute can be found in the {@link #CoordinatorLayout} array.
		 * 
		 * @attr name com.lornetro.islamic_memory.R:statusBarBackground
		 */
		public static final int CoordinatorLayout_statusBarBackground = 1;
		public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x7f010001, 0x7f010008, 0x7f010009 };
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#font}
		 * 
		 * attribute can be found in the {@link #FontFamilyFont} array.
		 * 
		 * @attr name android:font
		 * @see #FontFamilyFont
		 */
		public static final int FontFamilyFont_android_font = 0;
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#fontStyle}
		 * 
		 * attribute can be found in the {@link #FontFamilyFont} array.
		 * 
		 * @attr name android:fontStyle
		 * @see #FontFamilyFont
		 */
		public static final int FontFamilyFont_android_fontStyle = 2;
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#fontWeight}
		 * 
		 * attribute can be found in the {@link #FontFamilyFont} array.
		 * 
		 * @attr name android:fontWeight
		 * @see #FontFamilyFont
		 */
		public static final int FontFamilyFont_android_fontWeight = 1;
		/**
		 * <p>This symbol is the offset where the {@link com.lornetro.islamic_memory.R.attr#font}
		 * 
		 * attribute can be found in the {@link #FontFamilyFont} array.
		 * 
		 * @attr name com.lornetro.islamic_memory.R:font
		 */
		public static final int FontFamilyFont_font = 3;
		/**
		 * <p>This symbol is the offset where the {@link com.lornetro.islamic_memory.R.attr#fontStyle}
		 * 
		 * attribute can be found in the {@link #FontFamilyFont} array.
		 * 
		 * @attr name com.lornetro.islamic_memory.R:fontStyle
		 */
		public static final int FontFamilyFont_fontStyle = 4;
		/**
		 * <p>This symbol is the offset where the {@link com.lornetro.islamic_memory.R.attr#fontWeight}
		 * 
		 * attribute can be found in the {@link #FontFamilyFont} array.
		 * 
		 * @attr name com.lornetro.islamic_memory.R:fontWeight
		 */
		public static final int FontFamilyFont_fontWeight = 5;
		public static final int[] FontFamily = { 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007 };
		/**
		 * <p>This symbol is the offset where the {@link com.lornetro.islamic_memory.R.attr#fontProviderAuthority}
		 * 
		 * attribute can be found in the {@link #FontFamily} array.
		 * 
		 * @attr name com.lornetro.islamic_memory.R:fontProviderAuthority
		 */
		public static final int FontFamily_fontProviderAuthority = 0;
		/**
		 * <p>This symbol is the offset where the {@link com.lornetro.islamic_memory.R.attr#fontProviderCerts}
		 * 
		 * attribute can be found in the {@link #FontFamily} array.
		 * 
		 * @attr name com.lornetro.islamic_memory.R:fontProviderCerts
		 */
		public static final int FontFamily_fontProviderCerts = 1;
		/**
		 * <p>This symbol is the offset where the {@link com.lornetro.islamic_memory.R.attr#fontProviderFetchStrategy}
		 * 
		 * attribute can be found in the {@link #FontFamily} array.
		 * 
		 * @attr name com.lornetro.islamic_memory.R:fontProviderFetchStrategy
		 */
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		/**
		 * <p>This symbol is the offset where the {@link com.lornetro.islamic_memory.R.attr#fontProviderFetchTimeout}
		 * 
		 * attribute can be found in the {@link #FontFamily} array.
		 * 
		 * @attr name com.lornetro.islamic_memory.R:fontProviderFetchTimeout
		 */
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		/**
		 * <p>This symbol is the offset where the {@link com.lornetro.islamic_memory.R.attr#fontProviderPackage}
		 * 
		 * attribute can be found in the {@link #FontFamily} array.
		 * 
		 * @attr name com.lornetro.islamic_memory.R:fontProviderPackage
		 */
		public static final int FontFamily_fontProviderPackage = 4;
		/**
		 * <p>This symbol is the offset where the {@link com.lornetro.islamic_memory.R.attr#fontProviderQuery}
		 * 
		 * attribute can be found in the {@link #FontFamily} array.
		 * 
		 * @attr name com.lornetro.islamic_memory.R:fontProviderQuery
		 */
		public static final int FontFamily_fontProviderQuery = 5;
	}
}
