/*
 * Defines a fixed table of named int identifiers inside the nested Id class. Other code reads them
 * by static field access, for example AppResources.Id.ALT; there are no methods and no mutable
 * state. Most fields get a literal value in their declaration. Seven blank finals get theirs in
 * Id's static initializer, so those are set only when Id is initialized. As listed, the values
 * rise by one from 2131296256 at ALT to 2131296906 at year_txt, and the blank finals fill the gaps
 * the literals leave, so no two fields share a value.
 */
package com.albetra.baby;

/**
 * Declared final, so nothing can subclass it. It declares no members of its own besides Id and
 * serves only as the outer name, so every lookup reads as AppResources.Id.name.
 */
public final class AppResources
{
    /**
     * Static nested, so its fields are reached without any AppResources instance. Fields with a
     * literal initializer are constant variables in the language's sense, and reading them does
     * not trigger Id's initialization. Reading any of the blank finals does trigger it, and the
     * static block then runs before the read completes.
     */
    public final static class Id
    {
        /**
         * ALT opens the run at 2131296256, and each later field in the listing is one higher: CTRL
         * is 2131296257 and FUNCTION is 2131296258. Because the values are distinct, any of them
         * can serve as a map key or switch label without two names colliding.
         */
        public final static int ALT = 2131296256;
        
        /**
         * Each literal here is below Integer.MAX_VALUE (2147483647), so it is a valid int literal
         * with no suffix. A value above that limit would not compile as an int field.
         */
        public final static int CTRL = 2131296257;
        
        public final static int FUNCTION = 2131296258;
        
        /**
         * Names are kept in character-code order, so FixedBehind follows FUNCTION: at the second
         * letter, 'U' (85) is below 'i' (105). The values follow the same order, so FixedBehind
         * gets 2131296259.
         */
        public final static int FixedBehind = 2131296259;
        
        public final static int FixedFront = 2131296260;
        
        public final static int META = 2131296261;
        
        public final static int MatchLayout = 2131296262;
        
        public final static int SHIFT = 2131296263;
        
        public final static int SYM = 2131296264;
        
        public final static int Scale = 2131296265;
        
        /**
         * Translate, at 2131296266, is the last name that starts with a capital letter. action0
         * follows at 2131296267 because lower-case letters have higher character codes than
         * capitals, so every capitalized name here sorts first.
         */
        public final static int Translate = 2131296266;
        
        /**
         * action0 and the action_ names after it take consecutive values from 2131296267 up to
         * 2131296285 at actions. Their order follows the characters after the shared prefix, with
         * '_' (95) sorting below lower-case letters.
         */
        public final static int action0 = 2131296267;
        
        public final static int action_bar = 2131296268;
        
        public final static int action_bar_activity_content = 2131296269;
        
        public final static int action_bar_container = 2131296270;
        
        public final static int action_bar_root = 2131296271;
        
        public final static int action_bar_spinner = 2131296272;
        
        public final static int action_bar_subtitle = 2131296273;
        
        public final static int action_bar_title = 2131296274;
        
        public final static int action_container = 2131296275;
        
        public final static int action_context_bar = 2131296276;
        
        public final static int action_divider = 2131296277;
        
        public final static int action_image = 2131296278;
        
        public final static int action_menu_divider = 2131296279;
        
        public final static int action_menu_presenter = 2131296280;
        
        public final static int action_mode_bar = 2131296281;
        
        public final static int action_mode_bar_stub = 2131296282;
        
        public final static int action_mode_close_button = 2131296283;
        
        public final static int action_text = 2131296284;
        
        public final static int actions = 2131296285;
        
        public final static int activity_chooser_view_content = 2131296286;
        
        public final static int add = 2131296287;
        
        public final static int alertTitle = 2131296288;
        
        public final static int all = 2131296289;
        
        public final static int always = 2131296290;
        
        /**
         * The literal values skip one here. analysis_result is 2131296291 and the next literal, on
         * async, is 2131296293, because the field between them, anim_ad, has no initializer and
         * gets 2131296292 in the static block.
         */
        public final static int analysis_result = 2131296291;
        
        /**
         * As a blank final it is not a constant expression. It therefore cannot appear as a switch
         * case label or as an annotation element value, whereas a field such as ALT can. The
         * static block must assign it exactly once; leaving that assignment out is a compile
         * error.
         */
        public final static int anim_ad;
        
        public final static int async = 2131296293;
        
        public final static int auto = 2131296294;
        
        public final static int baby_recycler_view = 2131296295;
        
        public final static int backward = 2131296296;
        
        /**
         * baf_ui_gridview through baf_ui_webview occupy twelve consecutive values, 2131296297 to
         * 2131296308. Adding an offset from 0 to 11 to baf_ui_gridview stays within that prefix;
         * offset 12 gives 2131296309, which is barrier.
         */
        public final static int baf_ui_gridview = 2131296297;
        
        public final static int baf_ui_recycler_divider = 2131296298;
        
        public final static int baf_ui_recycler_loading_view = 2131296299;
        
        public final static int baf_ui_recycler_progress = 2131296300;
        
        public final static int baf_ui_recycler_text = 2131296301;
        
        public final static int baf_ui_scrollview = 2131296302;
        
        public final static int baf_ui_snackButton = 2131296303;
        
        public final static int baf_ui_snackContainer = 2131296304;
        
        public final static int baf_ui_snackMessage = 2131296305;
        
        public final static int baf_ui_vh = 2131296306;
        
        public final static int baf_ui_viewpager = 2131296307;
        
        public final static int baf_ui_webview = 2131296308;
        
        public final static int barrier = 2131296309;
        
        public final static int base_rl_content = 2131296310;
        
        public final static int base_scroll_view = 2131296311;
        
        public final static int bb_reply_bottom = 2131296312;
        
        public final static int bb_reply_bottom_layout = 2131296313;
        
        public final static int bb_reply_layout_edit = 2131296314;
        
        public final static int bb_reply_post = 2131296315;
        
        public final static int bb_reply_top_layout = 2131296316;
        
        public final static int beginning = 2131296317;
        
        public final static int birth_tv = 2131296318;
        
        public final static int blocking = 2131296319;
        
        public final static int both = 2131296320;
        
        public final static int bottom = 2131296321;
        
        public final static int bt_submit_profile = 2131296322;
        
        public final static int btn_add = 2131296323;
        
        public final static int btn_code = 2131296324;
        
        public final static int btn_dialog_cancel = 2131296325;
        
        public final static int btn_dialog_ok = 2131296326;
        
        public final static int btn_invite = 2131296327;
        
        public final static int btn_login = 2131296328;
        
        public final static int btn_next = 2131296329;
        
        public final static int btn_save = 2131296330;
        
        public final static int btn_sounds = 2131296331;
        
        public final static int btn_submit = 2131296332;
        
        public final static int btn_title_back = 2131296333;
        
        public final static int btn_title_right = 2131296334;
        
        public final static int buttonPanel = 2131296335;
        
        public final static int calendar_todo_add = 2131296336;
        
        public final static int calender_solar_day = 2131296337;
        
        public final static int cancel_action = 2131296338;
        
        public final static int cascade_anim = 2131296339;
        
        /**
         * cb_flow_1 to cb_flow_5 hold the consecutive values 2131296340 to 2131296344. Adding k to
         * cb_flow_1 stays among them only for k from 0 to 4; k = 5 gives 2131296345, which is
         * cb_habit_1.
         */
        public final static int cb_flow_1 = 2131296340;
        
        public final static int cb_flow_2 = 2131296341;
        
        public final static int cb_flow_3 = 2131296342;
        
        public final static int cb_flow_4 = 2131296343;
        
        public final static int cb_flow_5 = 2131296344;
        
        /**
         * cb_habit_1 to cb_habit_5 run from 2131296345 to 2131296349. cb_mon takes the next value,
         * 2131296350, so cb_habit_5 + 1 is cb_mon, not cb_mood_1.
         */
        public final static int cb_habit_1 = 2131296345;
        
        public final static int cb_habit_2 = 2131296346;
        
        public final static int cb_habit_3 = 2131296347;
        
        public final static int cb_habit_4 = 2131296348;
        
        public final static int cb_habit_5 = 2131296349;
        
        public final static int cb_mon = 2131296350;
        
        /**
         * cb_mood_1 to cb_mood_5 run from 2131296351 to 2131296355, one past cb_mon. The three
         * numbered cb_ groups are therefore not one unbroken block of fifteen: cb_mood_1 minus
         * cb_flow_1 is 11, not 10.
         */
        public final static int cb_mood_1 = 2131296351;
        
        public final static int cb_mood_2 = 2131296352;
        
        public final static int cb_mood_3 = 2131296353;
        
        public final static int cb_mood_4 = 2131296354;
        
        public final static int cb_mood_5 = 2131296355;
        
        public final static int cb_pregnancy = 2131296356;
        
        public final static int cb_prepare = 2131296357;
        
        public final static int center = 2131296358;
        
        public final static int center_horizontal = 2131296359;
        
        public final static int center_vertical = 2131296360;
        
        public final static int chains = 2131296361;
        
        public final static int chart = 2131296362;
        
        public final static int checkbox = 2131296363;
        
        public final static int chronometer = 2131296364;
        
        public final static int circle_period_back_today = 2131296365;
        
        public final static int circle_period_help = 2131296366;
        
        public final static int circle_period_layout = 2131296367;
        
        public final static int circle_period_rate_icon = 2131296368;
        
        public final static int circle_period_rate_text = 2131296369;
        
        public final static int circle_period_time_text = 2131296370;
        
        public final static int circle_period_view = 2131296371;
        
        /**
         * clContact (2131296372) and clCountry (2131296373) are separate from
         * ssdk_sms_id_clCountry further down, which is 2131296725. A name that repeats another
         * after a prefix is still a distinct value, not an alias.
         */
        public final static int clContact = 2131296372;
        
        public final static int clCountry = 2131296373;
        
        public final static int click_anim = 2131296374;
        
        public final static int clip_horizontal = 2131296375;
        
        public final static int clip_vertical = 2131296376;
        
        public final static int cms_tip_body_layout = 2131296377;
        
        public final static int cms_tip_button = 2131296378;
        
        public final static int cms_tip_icon = 2131296379;
        
        public final static int cms_tip_message = 2131296380;
        
        public final static int cms_tip_progress = 2131296381;
        
        public final static int collapseActionView = 2131296382;
        
        /**
         * The common_dialog_ names hold eight consecutive values, 2131296383 to 2131296390,
         * ordered by the text after the prefix. For example, bottom_ll comes before cancel_tv, and
         * top_rl comes before vertical_line.
         */
        public final static int common_dialog_bottom_ll = 2131296383;
        
        public final static int common_dialog_cancel_tv = 2131296384;
        
        public final static int common_dialog_close_iv = 2131296385;
        
        public final static int common_dialog_confirm_tv = 2131296386;
        
        public final static int common_dialog_message_tv = 2131296387;
        
        public final static int common_dialog_title_tv = 2131296388;
        
        public final static int common_dialog_top_rl = 2131296389;
        
        public final static int common_dialog_vertical_line = 2131296390;
        
        public final static int container = 2131296391;
        
        public final static int content = 2131296392;
        
        public final static int contentPanel = 2131296393;
        
        public final static int coordinator = 2131296394;
        
        public final static int custom = 2131296395;
        
        public final static int customPanel = 2131296396;
        
        public final static int date_ll = 2131296397;
        
        public final static int date_title_tv = 2131296398;
        
        public final static int date_vp = 2131296399;
        
        /**
         * day is 2131296400. day0 through day6 directly follow it and take 2131296401 to
         * 2131296407.
         */
        public final static int day = 2131296400;
        
        /**
         * Because day0 to day6 are contiguous, day0 + k selects dayk for k from 0 to 6. day0 + 7
         * is 2131296408, which is day_txt, so any offset arithmetic has to stop at 6.
         */
        public final static int day0 = 2131296401;
        
        public final static int day1 = 2131296402;
        
        public final static int day2 = 2131296403;
        
        public final static int day3 = 2131296404;
        
        public final static int day4 = 2131296405;
        
        public final static int day5 = 2131296406;
        
        public final static int day6 = 2131296407;
        
        public final static int day_txt = 2131296408;
        
        public final static int decor_content_parent = 2131296409;
        
        public final static int default_activity_button = 2131296410;
        
        public final static int description = 2131296411;
        
        public final static int design_bottom_sheet = 2131296412;
        
        public final static int design_menu_item_action_area = 2131296413;
        
        public final static int design_menu_item_action_area_stub = 2131296414;
        
        public final static int design_menu_item_text = 2131296415;
        
        public final static int design_navigation_view = 2131296416;
        
        public final static int dialog_loading_view = 2131296417;
        
        public final static int dimensions = 2131296418;
        
        public final static int direct = 2131296419;
        
        public final static int disableHome = 2131296420;
        
        public final static int disabled = 2131296421;
        
        public final static int divider_line = 2131296422;
        
        public final static int divider_title = 2131296423;
        
        public final static int edit_query = 2131296424;
        
        /**
         * end (2131296425) and end_padder (2131296426) sit side by side because a name that is a
         * prefix of another sorts before it.
         */
        public final static int end = 2131296425;
        
        public final static int end_padder = 2131296426;
        
        public final static int enterAlways = 2131296427;
        
        public final static int enterAlwaysCollapsed = 2131296428;
        
        public final static int et_code = 2131296429;
        
        public final static int et_content = 2131296430;
        
        public final static int et_footerView = 2131296431;
        
        public final static int et_nickname = 2131296432;
        
        /**
         * Reading this blank final forces Id to be initialized first, unlike reading et_nickname
         * or et_put_identify, whose literal values need no initialization. Its value comes from
         * the static block, not from this declaration.
         */
        public final static int et_phonenum;
        
        public final static int et_put_identify = 2131296434;
        
        public final static int et_title = 2131296435;
        
        public final static int et_write_phone = 2131296436;
        
        public final static int exitUntilCollapsed = 2131296437;
        
        public final static int expand_activities_button = 2131296438;
        
        public final static int expanded_menu = 2131296439;
        
        public final static int explain_tv = 2131296440;
        
        public final static int feeds_status_item_paper_add = 2131296441;
        
        public final static int feeds_status_item_sex_hint = 2131296442;
        
        public final static int feeds_status_item_sex_title = 2131296443;
        
        public final static int feeds_status_mood = 2131296444;
        
        public final static int feeds_status_sex = 2131296445;
        
        public final static int fg_web = 2131296446;
        
        public final static int fill = 2131296447;
        
        public final static int fill_horizontal = 2131296448;
        
        public final static int fill_vertical = 2131296449;
        
        public final static int filled = 2131296450;
        
        public final static int fixed = 2131296451;
        
        public final static int fl_content = 2131296452;
        
        public final static int fl_inner = 2131296453;
        
        public final static int flip = 2131296454;
        
        public final static int forever = 2131296455;
        
        public final static int forward = 2131296456;
        
        public final static int fragment_article = 2131296457;
        
        public final static int fragment_audio = 2131296458;
        
        public final static int fragment_bar = 2131296459;
        
        public final static int fragment_head = 2131296460;
        
        public final static int fragment_head_intro = 2131296461;
        
        public final static int fragment_icon = 2131296462;
        
        public final static int fragment_line = 2131296463;
        
        public final static int fragment_stat = 2131296464;
        
        public final static int frame_layout = 2131296465;
        
        public final static int future_panel_with_undo_layout = 2131296466;
        
        public final static int future_panel_without_undo_layout = 2131296467;
        
        public final static int ghost_view = 2131296468;
        
        public final static int gone = 2131296469;
        
        public final static int group_divider = 2131296470;
        
        public final static int groups = 2131296471;
        
        public final static int gv_avator = 2131296472;
        
        public final static int height_layout = 2131296473;
        
        public final static int height_tv = 2131296474;
        
        public final static int home = 2131296475;
        
        public final static int homeAsUp = 2131296476;
        
        public final static int home_feed_sw_sex = 2131296477;
        
        public final static int horizontal = 2131296478;
        
        public final static int hour = 2131296479;
        
        public final static int hour_txt = 2131296480;
        
        public final static int hscrollview_weight_ruler = 2131296481;
        
        public final static int icon = 2131296482;
        
        public final static int icon_group = 2131296483;
        
        public final static int id_viewpager = 2131296484;
        
        public final static int ifRoom = 2131296485;
        
        public final static int image = 2131296486;
        
        public final static int img = 2131296487;
        
        public final static int img_makelove = 2131296488;
        
        public final static int img_ovulation = 2131296489;
        
        public final static int img_paper = 2131296490;
        
        public final static int img_task = 2131296491;
        
        public final static int img_temp = 2131296492;
        
        public final static int in_circle_period_center = 2131296493;
        
        public final static int indicator = 2131296494;
        
        public final static int indicator_container = 2131296495;
        
        public final static int info = 2131296496;
        
        public final static int invisible = 2131296497;
        
        public final static int italic = 2131296498;
        
        public final static int item_go = 2131296499;
        
        public final static int item_touch_helper_previous_elevation = 2131296500;
        
        public final static int ivSearch = 2131296501;
        
        /**
         * iv_0, iv_1 and iv_2 take 2131296502, 2131296503 and 2131296504. iv_0 + k selects ivk for
         * k from 0 to 2, and iv_0 + 3 is iv_avatar.
         */
        public final static int iv_0 = 2131296502;
        
        public final static int iv_1 = 2131296503;
        
        public final static int iv_2 = 2131296504;
        
        public final static int iv_avatar = 2131296505;
        
        public final static int iv_avator_item = 2131296506;
        
        public final static int iv_back = 2131296507;
        
        public final static int iv_clear = 2131296508;
        
        public final static int iv_contact = 2131296509;
        
        public final static int iv_contact_icon = 2131296510;
        
        public final static int iv_date = 2131296511;
        
        public final static int iv_explain_arrow = 2131296512;
        
        public final static int iv_head = 2131296513;
        
        public final static int iv_icon = 2131296514;
        
        public final static int iv_image = 2131296515;
        
        public final static int iv_item_add = 2131296516;
        
        public final static int iv_play = 2131296517;
        
        public final static int iv_post = 2131296518;
        
        public final static int iv_single = 2131296519;
        
        public final static int iv_stat = 2131296520;
        
        public final static int iv_title_back = 2131296521;
        
        public final static int iv_today = 2131296522;
        
        public final static int knowledge = 2131296523;
        
        public final static int labeled = 2131296524;
        
        public final static int largeLabel = 2131296525;
        
        public final static int left = 2131296526;
        
        /**
         * line1 is 2131296527 and line3 is 2131296528. The values follow listing order, not the
         * digits inside the names, so the two differ by one.
         */
        public final static int line1 = 2131296527;
        
        public final static int line3 = 2131296528;
        
        public final static int linearExplain = 2131296529;
        
        public final static int linear_wheel = 2131296530;
        
        public final static int list = 2131296531;
        
        public final static int listMode = 2131296532;
        
        public final static int list_item = 2131296533;
        
        public final static int llSearch = 2131296534;
        
        public final static int llTitle = 2131296535;
        
        public final static int ll_author = 2131296536;
        
        public final static int ll_baby_birthday = 2131296537;
        
        public final static int ll_back = 2131296538;
        
        public final static int ll_calendar_future = 2131296539;
        
        public final static int ll_circle = 2131296540;
        
        public final static int ll_content = 2131296541;
        
        public final static int ll_desc = 2131296542;
        
        public final static int ll_explain = 2131296543;
        
        public final static int ll_explain_ca = 2131296544;
        
        public final static int ll_explain_mode_normal = 2131296545;
        
        public final static int ll_explain_pregnancy = 2131296546;
        
        public final static int ll_grow_record_heard = 2131296547;
        
        public final static int ll_grow_record_weight = 2131296548;
        
        public final static int ll_grow_record_weight_num = 2131296549;
        
        public final static int ll_grow_record_weight_ruler = 2131296550;
        
        public final static int ll_head = 2131296551;
        
        /**
         * Code that reads this blank final gets the value assigned at run time, in the static
         * block. A change to that assignment therefore reaches callers without their being
         * rebuilt, while a change to a literal-initialized field such as ll_head does not reach
         * callers that already hold its constant value.
         */
        public final static int ll_home_baby_column;
        
        public final static int ll_image_pic_3 = 2131296553;
        
        public final static int ll_mon = 2131296554;
        
        public final static int ll_normal = 2131296555;
        
        public final static int ll_phone2 = 2131296556;
        
        public final static int ll_phone_container = 2131296557;
        
        public final static int ll_pregnancy = 2131296558;
        
        public final static int ll_prepare = 2131296559;
        
        public final static int ll_profile = 2131296560;
        
        public final static int ll_qa = 2131296561;
        
        public final static int ll_scroll = 2131296562;
        
        public final static int ll_show = 2131296563;
        
        public final static int ll_stick = 2131296564;
        
        public final static int ll_voice = 2131296565;
        
        public final static int lottie = 2131296566;
        
        public final static int lottie_layer_name = 2131296567;
        
        public final static int manualOnly = 2131296568;
        
        public final static int masked = 2131296569;
        
        public final static int maxZoom = 2131296570;
        
        public final static int media_actions = 2131296571;
        
        public final static int meitun_full = 2131296572;
        
        public final static int menstrual_start_iv = 2131296573;
        
        public final static int menstrual_start_layout = 2131296574;
        
        public final static int menstrual_tip_text = 2131296575;
        
        public final static int message = 2131296576;
        
        public final static int middle = 2131296577;
        
        public final static int min = 2131296578;
        
        public final static int minZoom = 2131296579;
        
        public final static int min_txt = 2131296580;
        
        public final static int mini = 2131296581;
        
        public final static int minute = 2131296582;
        
        public final static int month = 2131296583;
        
        public final static int month_txt = 2131296584;
        
        public final static int mtrl_child_content_container = 2131296585;
        
        public final static int mtrl_internal_children_alpha_tag = 2131296586;
        
        public final static int multiply = 2131296587;
        
        public final static int my_birthday_layout = 2131296588;
        
        public final static int nav_controller_view_tag = 2131296589;
        
        public final static int nav_view = 2131296590;
        
        public final static int navigation_dashboard = 2131296591;
        
        public final static int navigation_header_container = 2131296592;
        
        public final static int navigation_home = 2131296593;
        
        public final static int navigation_mine = 2131296594;
        
        public final static int never = 2131296595;
        
        public final static int none = 2131296596;
        
        public final static int normal = 2131296597;
        
        public final static int notification_background = 2131296598;
        
        public final static int notification_main_column = 2131296599;
        
        public final static int notification_main_column_container = 2131296600;
        
        /**
         * np__decrement, np__increment and np__numberpicker_input hold 2131296601 to 2131296603.
         * The double underscore is part of the names as written, and they sort after notification_
         * names because 'p' follows 'o'.
         */
        public final static int np__decrement = 2131296601;
        
        public final static int np__increment = 2131296602;
        
        public final static int np__numberpicker_input = 2131296603;
        
        public final static int number = 2131296604;
        
        public final static int numberPassword = 2131296605;
        
        public final static int outline = 2131296606;
        
        public final static int packed = 2131296607;
        
        public final static int pagerStrip = 2131296608;
        
        public final static int parallax = 2131296609;
        
        public final static int parent = 2131296610;
        
        public final static int parentPanel = 2131296611;
        
        public final static int parent_matrix = 2131296612;
        
        public final static int percent = 2131296613;
        
        public final static int period_analysis_ll = 2131296614;
        
        public final static int period_duration_layout = 2131296615;
        
        public final static int period_duration_text = 2131296616;
        
        public final static int period_flow_layout = 2131296617;
        
        public final static int period_flow_text = 2131296618;
        
        public final static int period_pain_layout = 2131296619;
        
        public final static int period_pain_text = 2131296620;
        
        public final static int period_start_layout = 2131296621;
        
        public final static int period_start_text = 2131296622;
        
        public final static int pin = 2131296623;
        
        public final static int pregancy_check = 2131296624;
        
        public final static int progressBar1 = 2131296625;
        
        public final static int progress_circular = 2131296626;
        
        public final static int progress_horizontal = 2131296627;
        
        public final static int pullDownFromTop = 2131296628;
        
        public final static int pullFromEnd = 2131296629;
        
        public final static int pullFromStart = 2131296630;
        
        public final static int pullUpFromBottom = 2131296631;
        
        public final static int pull_recycler = 2131296632;
        
        public final static int pull_recycler_circle = 2131296633;
        
        public final static int pull_refresh_recycler_home = 2131296634;
        
        public final static int pull_to_refresh_body = 2131296635;
        
        public final static int pull_to_refresh_image = 2131296636;
        
        public final static int pull_to_refresh_progress = 2131296637;
        
        public final static int pull_to_refresh_sub_text = 2131296638;
        
        public final static int pull_to_refresh_text = 2131296639;
        
        public final static int radio = 2131296640;
        
        public final static int recyclerView = 2131296641;
        
        /**
         * Like the other blank finals, it holds the int default 0 until the static block assigns
         * it. The only code in Id is that block, so nothing in this class reads it earlier.
         */
        public final static int refreshLayout;
        
        public final static int refresh_header_body = 2131296643;
        
        public final static int refresh_progress = 2131296644;
        
        public final static int refresh_slide_down_image = 2131296645;
        
        public final static int refresh_slide_down_text = 2131296646;
        
        public final static int restart = 2131296647;
        
        public final static int reverse = 2131296648;
        
        public final static int rg_choose = 2131296649;
        
        public final static int right = 2131296650;
        
        public final static int right_icon = 2131296651;
        
        public final static int right_side = 2131296652;
        
        public final static int rl_audio = 2131296653;
        
        public final static int rl_calendar_flow = 2131296654;
        
        public final static int rl_calendar_item = 2131296655;
        
        public final static int rl_country = 2131296656;
        
        public final static int rl_grow_record_weight_ruler = 2131296657;
        
        public final static int rl_item_pregnancy = 2131296658;
        
        public final static int rl_lv_item_bg = 2131296659;
        
        public final static int rootview = 2131296660;
        
        public final static int rotate = 2131296661;
        
        public final static int rv_article = 2131296662;
        
        /**
         * rv_comment and rv_content are adjacent blank finals. The literals around them jump from
         * rv_article at 2131296662 to rv_cook at 2131296665, leaving 2131296663 and 2131296664 for
         * these two.
         */
        public final static int rv_comment;
        
        /**
         * Being a blank final, it cannot be a case label. A switch over these ids that needs
         * rv_content must compare it with an if-chain instead.
         */
        public final static int rv_content;
        
        public final static int rv_cook = 2131296665;
        
        public final static int rv_life = 2131296666;
        
        /**
         * rv_part sits between rv_life (2131296666) and rv_period (2131296668). It receives
         * 2131296667 in the static block, which keeps the run unbroken.
         */
        public final static int rv_part;
        
        public final static int rv_period = 2131296668;
        
        public final static int rv_stat = 2131296669;
        
        public final static int rv_wiki = 2131296670;
        
        public final static int save_image_matrix = 2131296671;
        
        public final static int save_non_transition_alpha = 2131296672;
        
        public final static int save_scale_type = 2131296673;
        
        public final static int screen = 2131296674;
        
        public final static int scroll = 2131296675;
        
        public final static int scrollIndicatorDown = 2131296676;
        
        public final static int scrollIndicatorUp = 2131296677;
        
        public final static int scrollView = 2131296678;
        
        public final static int scroll_layout_stub = 2131296679;
        
        public final static int scroll_view = 2131296680;
        
        public final static int scrollable = 2131296681;
        
        public final static int scrollable_layout = 2131296682;
        
        public final static int search_badge = 2131296683;
        
        public final static int search_bar = 2131296684;
        
        public final static int search_button = 2131296685;
        
        public final static int search_close_btn = 2131296686;
        
        public final static int search_edit_frame = 2131296687;
        
        public final static int search_go_btn = 2131296688;
        
        public final static int search_mag_icon = 2131296689;
        
        public final static int search_plate = 2131296690;
        
        public final static int search_src_text = 2131296691;
        
        public final static int search_voice_btn = 2131296692;
        
        public final static int select_dialog_listview = 2131296693;
        
        public final static int selected = 2131296694;
        
        public final static int sex_layout = 2131296695;
        
        public final static int sex_tv = 2131296696;
        
        public final static int shortcut = 2131296697;
        
        public final static int showCustom = 2131296698;
        
        public final static int showHome = 2131296699;
        
        public final static int showTitle = 2131296700;
        
        public final static int single_period_analysis_layout = 2131296701;
        
        public final static int smallLabel = 2131296702;
        
        /**
         * The five smssdk_authorize_dialog_ names hold 2131296703 to 2131296707, ordered by their
         * suffixes: accept_tv, logo_iv, msg, reject_tv, title_tv.
         */
        public final static int smssdk_authorize_dialog_accept_tv = 2131296703;
        
        public final static int smssdk_authorize_dialog_logo_iv = 2131296704;
        
        public final static int smssdk_authorize_dialog_msg = 2131296705;
        
        public final static int smssdk_authorize_dialog_reject_tv = 2131296706;
        
        public final static int smssdk_authorize_dialog_title_tv = 2131296707;
        
        public final static int snackbar_action = 2131296708;
        
        public final static int snackbar_text = 2131296709;
        
        public final static int snap = 2131296710;
        
        public final static int snapMargins = 2131296711;
        
        public final static int spacer = 2131296712;
        
        public final static int split_action_bar = 2131296713;
        
        public final static int spread = 2131296714;
        
        public final static int spread_inside = 2131296715;
        
        public final static int src_atop = 2131296716;
        
        public final static int src_in = 2131296717;
        
        public final static int src_over = 2131296718;
        
        /**
         * srl_classics_arrow through srl_classics_update take 2131296719 to 2131296723. The ssdk_
         * names follow at 2131296724 because "ss" sorts after "sr".
         */
        public final static int srl_classics_arrow = 2131296719;
        
        public final static int srl_classics_center = 2131296720;
        
        public final static int srl_classics_progress = 2131296721;
        
        public final static int srl_classics_title = 2131296722;
        
        public final static int srl_classics_update = 2131296723;
        
        public final static int ssdk_sina_web_title_id = 2131296724;
        
        /**
         * Each ssdk_sms_id_ field pairs in name with an earlier field but has its own value. For
         * example, ssdk_sms_id_et_put_identify is 2131296726, while et_put_identify is 2131296434.
         */
        public final static int ssdk_sms_id_clCountry = 2131296725;
        
        public final static int ssdk_sms_id_et_put_identify = 2131296726;
        
        public final static int ssdk_sms_id_ivSearch = 2131296727;
        
        public final static int ssdk_sms_id_iv_clear = 2131296728;
        
        public final static int ssdk_sms_id_llSearch = 2131296729;
        
        public final static int ssdk_sms_id_llTitle = 2131296730;
        
        public final static int ssdk_sms_id_ll_back = 2131296731;
        
        public final static int ssdk_sms_id_tv_title = 2131296732;
        
        public final static int standard = 2131296733;
        
        public final static int start = 2131296734;
        
        public final static int status_bar_latest_event_content = 2131296735;
        
        public final static int stretch = 2131296736;
        
        public final static int submenuarrow = 2131296737;
        
        public final static int submit_area = 2131296738;
        
        public final static int suggest_tv = 2131296739;
        
        public final static int symptom_icon = 2131296740;
        
        public final static int symptom_name = 2131296741;
        
        public final static int symptom_recycler_view = 2131296742;
        
        public final static int t_close_img = 2131296743;
        
        public final static int t_content_ll = 2131296744;
        
        public final static int t_degree_et = 2131296745;
        
        public final static int t_left_bt = 2131296746;
        
        public final static int t_main_add_tv = 2131296747;
        
        public final static int t_main_notice_tv = 2131296748;
        
        public final static int t_right_bt = 2131296749;
        
        public final static int t_title_tv = 2131296750;
        
        /**
         * tabMode (2131296751) follows the t_ names because '_' (95) sorts below 'a' (97). All
         * names with the t_ prefix therefore come before tabMode.
         */
        public final static int tabMode = 2131296751;
        
        public final static int tag_transition_group = 2131296752;
        
        public final static int tag_unhandled_key_event_manager = 2131296753;
        
        public final static int tag_unhandled_key_listeners = 2131296754;
        
        public final static int tempChartView = 2131296755;
        
        public final static int temp_bottom_rl = 2131296756;
        
        /**
         * text (2131296757) and text2 (2131296758) are adjacent. text2 is then followed by
         * textPassword, because '2' (50) sorts below 'P' (80).
         */
        public final static int text = 2131296757;
        
        public final static int text2 = 2131296758;
        
        public final static int textPassword = 2131296759;
        
        public final static int textSpacerNoButtons = 2131296760;
        
        public final static int textSpacerNoTitle = 2131296761;
        
        public final static int textStart = 2131296762;
        
        public final static int text_dashboard = 2131296763;
        
        public final static int text_home = 2131296764;
        
        public final static int text_input_password_toggle = 2131296765;
        
        public final static int text_notifications = 2131296766;
        
        public final static int textinput_counter = 2131296767;
        
        public final static int textinput_error = 2131296768;
        
        public final static int textinput_helper_text = 2131296769;
        
        public final static int time = 2131296770;
        
        public final static int timePicker1 = 2131296771;
        
        public final static int tipTextView = 2131296772;
        
        public final static int tipView = 2131296773;
        
        public final static int tip_view = 2131296774;
        
        public final static int title = 2131296775;
        
        public final static int titleBar = 2131296776;
        
        public final static int titleDividerNoCustom = 2131296777;
        
        public final static int title_container = 2131296778;
        
        public final static int title_template = 2131296779;
        
        public final static int today_tv = 2131296780;
        
        public final static int todo_list_layout = 2131296781;
        
        public final static int toolbar = 2131296782;
        
        public final static int top = 2131296783;
        
        public final static int topPanel = 2131296784;
        
        public final static int touch_outside = 2131296785;
        
        public final static int transition_current_scene = 2131296786;
        
        public final static int transition_layout_save = 2131296787;
        
        public final static int transition_position = 2131296788;
        
        public final static int transition_scene_layoutid_cache = 2131296789;
        
        public final static int transition_transform = 2131296790;
        
        /**
         * tvContent (2131296791) precedes every tv_ name because 'C' (67) sorts below '_' (95).
         * tv_answer_count follows at 2131296792.
         */
        public final static int tvContent = 2131296791;
        
        public final static int tv_answer_count = 2131296792;
        
        public final static int tv_audio_time = 2131296793;
        
        public final static int tv_audio_title = 2131296794;
        
        public final static int tv_author = 2131296795;
        
        public final static int tv_author_info = 2131296796;
        
        public final static int tv_avatar = 2131296797;
        
        public final static int tv_baby_birthday = 2131296798;
        
        public final static int tv_baby_content = 2131296799;
        
        public final static int tv_baby_desc = 2131296800;
        
        public final static int tv_baby_gender = 2131296801;
        
        public final static int tv_baby_name = 2131296802;
        
        public final static int tv_back_today = 2131296803;
        
        public final static int tv_cancel = 2131296804;
        
        public final static int tv_cannot_record_future = 2131296805;
        
        public final static int tv_comment = 2131296806;
        
        public final static int tv_contact = 2131296807;
        
        public final static int tv_contact_name = 2131296808;
        
        public final static int tv_contact_phones = 2131296809;
        
        public final static int tv_content = 2131296810;
        
        public final static int tv_country = 2131296811;
        
        public final static int tv_country_num = 2131296812;
        
        public final static int tv_date = 2131296813;
        
        public final static int tv_day = 2131296814;
        
        public final static int tv_day_title = 2131296815;
        
        public final static int tv_desc = 2131296816;
        
        public final static int tv_dialog_hint = 2131296817;
        
        public final static int tv_dialog_title = 2131296818;
        
        public final static int tv_explain_pairuan = 2131296819;
        
        public final static int tv_explain_priod = 2131296820;
        
        public final static int tv_explain_security = 2131296821;
        
        public final static int tv_explain_yiyun = 2131296822;
        
        public final static int tv_explain_yuce_priod = 2131296823;
        
        public final static int tv_filter = 2131296824;
        
        public final static int tv_follow = 2131296825;
        
        public final static int tv_future_title = 2131296826;
        
        public final static int tv_grow_record_date = 2131296827;
        
        public final static int tv_height = 2131296828;
        
        public final static int tv_height_title = 2131296829;
        
        public final static int tv_identify_notify = 2131296830;
        
        public final static int tv_invite_hint = 2131296831;
        
        public final static int tv_item = 2131296832;
        
        public final static int tv_label = 2131296833;
        
        public final static int tv_last_period = 2131296834;
        
        public final static int tv_left = 2131296835;
        
        public final static int tv_login = 2131296836;
        
        public final static int tv_mom_desc = 2131296837;
        
        public final static int tv_mom_last_period = 2131296838;
        
        public final static int tv_mom_period_circle = 2131296839;
        
        public final static int tv_mon_period_duration = 2131296840;
        
        public final static int tv_msg = 2131296841;
        
        public final static int tv_name = 2131296842;
        
        public final static int tv_nickname = 2131296843;
        
        public final static int tv_nologin = 2131296844;
        
        public final static int tv_period_circle = 2131296845;
        
        public final static int tv_period_duration = 2131296846;
        
        public final static int tv_period_start = 2131296847;
        
        public final static int tv_phone = 2131296848;
        
        public final static int tv_phone2 = 2131296849;
        
        public final static int tv_post = 2131296850;
        
        public final static int tv_pregnancy = 2131296851;
        
        public final static int tv_profile_phone = 2131296852;
        
        public final static int tv_profile_rebind = 2131296853;
        
        public final static int tv_qa_more = 2131296854;
        
        public final static int tv_resend = 2131296855;
        
        public final static int tv_result_temp = 2131296856;
        
        public final static int tv_right = 2131296857;
        
        public final static int tv_role_change = 2131296858;
        
        public final static int tv_ruler_weight_num = 2131296859;
        
        public final static int tv_save = 2131296860;
        
        public final static int tv_section = 2131296861;
        
        public final static int tv_sign = 2131296862;
        
        public final static int tv_size = 2131296863;
        
        public final static int tv_size_title = 2131296864;
        
        public final static int tv_subtitle = 2131296865;
        
        public final static int tv_suggest = 2131296866;
        
        public final static int tv_sure = 2131296867;
        
        public final static int tv_symptom_content = 2131296868;
        
        public final static int tv_symptom_title = 2131296869;
        
        public final static int tv_tag = 2131296870;
        
        /**
         * tv_temp (2131296871) and tv_temp1 (2131296872) differ by one because the shorter name
         * sorts first. tv_text follows at 2131296873.
         */
        public final static int tv_temp = 2131296871;
        
        public final static int tv_temp1 = 2131296872;
        
        public final static int tv_text = 2131296873;
        
        public final static int tv_tip = 2131296874;
        
        public final static int tv_title = 2131296875;
        
        public final static int tv_title_bar = 2131296876;
        
        public final static int tv_title_first = 2131296877;
        
        public final static int tv_title_flow = 2131296878;
        
        public final static int tv_title_second = 2131296879;
        
        public final static int tv_today = 2131296880;
        
        public final static int tv_unreceive_identify = 2131296881;
        
        public final static int tv_voice = 2131296882;
        
        public final static int tv_watch = 2131296883;
        
        public final static int tv_weight = 2131296884;
        
        public final static int tv_weight_title = 2131296885;
        
        public final static int tv_zan = 2131296886;
        
        public final static int ultra_viewpager = 2131296887;
        
        public final static int ultraviewpager_page_container = 2131296888;
        
        public final static int uniform = 2131296889;
        
        public final static int unlabeled = 2131296890;
        
        public final static int up = 2131296891;
        
        public final static int useLogo = 2131296892;
        
        public final static int vertical = 2131296893;
        
        public final static int videoView = 2131296894;
        
        public final static int view_offset_helper = 2131296895;
        
        public final static int viewpager = 2131296896;
        
        public final static int visible = 2131296897;
        
        public final static int vw_divider2 = 2131296898;
        
        public final static int webview = 2131296899;
        
        public final static int week_calendar = 2131296900;
        
        public final static int week_title = 2131296901;
        
        public final static int withText = 2131296902;
        
        public final static int wrap = 2131296903;
        
        public final static int wrap_content = 2131296904;
        
        public final static int year = 2131296905;
        
        /**
         * year_txt holds the largest value, 2131296906. Integer.MAX_VALUE minus that value is
         * 16186741, so adding small offsets to any id here stays inside the int range without
         * overflow.
         */
        public final static int year_txt = 2131296906;
        
        // Assigned at class initialization, so these are not inlined as compile-time constants.
        static
        {
            // Fills the gap between analysis_result (2131296291) and async (2131296293). Each
            // blank final has to be assigned exactly once, and only inside a static initializer of
            // Id; an assignment anywhere else does not compile.
            anim_ad = 2131296292;
            // 2131296433 sits between et_nickname (2131296432) and et_put_identify (2131296434),
            // keeping the sequence free of holes.
            et_phonenum = 2131296433;
            // 2131296552 falls between ll_head (2131296551) and ll_image_pic_3 (2131296553).
            ll_home_baby_column = 2131296552;
            // 2131296642 falls between recyclerView (2131296641) and refresh_header_body
            // (2131296643).
            refreshLayout = 2131296642;
            // The assignments in this block run in textual order during Id's initialization. None
            // of them depends on another, so reordering these lines changes no value.
            rv_comment = 2131296663;
            // 2131296664 is one above rv_comment's 2131296663 and one below rv_cook's 2131296665.
            rv_content = 2131296664;
            // 2131296667 closes the last gap, between rv_life (2131296666) and rv_period
            // (2131296668). After this line, every value from 2131296256 to 2131296906 is held by
            // exactly one field.
            rv_part = 2131296667;
        }
    }
}
