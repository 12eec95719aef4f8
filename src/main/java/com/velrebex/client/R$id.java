/*
 * Declares a fixed table of named int constants and nothing else: no methods, no mutable state and
 * no calls between members. The values are consecutive integers from 2131296256 up to 2131296785,
 * one per name. The 530 names therefore map to 530 distinct values, and a name's position in the
 * list equals its value minus 2131296256. Names are listed in character-code order. That order
 * puts every name starting with an uppercase letter before every lowercase one, and it decides
 * where underscores and digits fall.
 */
package com.velrebex.client;

/**
 * Being final, the class cannot be extended, and since every field is static, callers reach the
 * values through the class name. Each field is a static final int initialised from a literal,
 * which makes it a constant variable in the Java language sense. The compiler copies the number
 * into any class that names it, so a changed value here reaches already compiled users only once
 * they are rebuilt as well.
 */
public final class R$id {
  /**
   * Base of the sequence, at index 0. Each following field is exactly one greater than the field
   * above it, so a value can be found by counting: Left, four places below, holds 2131296256 + 4 =
   * 2131296260.
   */
  public static final int ALT = 2131296256;

  public static final int CTRL = 2131296257;

  /**
   * Down has no lowercase twin in this list, unlike Left, None, Right and Up. A reference to a
   * field spelled down fails to compile rather than resolving to this one.
   */
  public static final int Down = 2131296258;

  public static final int FUNCTION = 2131296259;

  /**
   * Left and the later left are separate fields because Java names are case sensitive. left sits
   * at index 271, so its value is 2131296256 + 271 = 2131296527, which is 267 above this one. Any
   * reference must match the case exactly.
   */
  public static final int Left = 2131296260;

  public static final int META = 2131296261;

  /**
   * None is index 6 with value 2131296262, while the lowercase none is index 332 with value
   * 2131296588. The two never compare equal, so a switch over these constants can carry a case
   * label for each one without a duplicate-label error.
   */
  public static final int None = 2131296262;

  /**
   * Right pairs with right at index 375 (2131296631). The gap of 368 is filled by every name from
   * SHIFT through retDot, all of which sort between the two spellings.
   */
  public static final int Right = 2131296263;

  public static final int SHIFT = 2131296264;

  public static final int SYM = 2131296265;

  /**
   * SelfBegin, SelfCenter and SelfEnd hold 2131296266 to 2131296268 in that order only because B,
   * C and E sort that way.
   */
  public static final int SelfBegin = 2131296266;

  public static final int SelfCenter = 2131296267;

  public static final int SelfEnd = 2131296268;

  public static final int TargetCenter = 2131296269;

  /**
   * Up is the last name with an uppercase first letter, at index 14. Every uppercase letter has a
   * lower character code than every lowercase one, so a new capitalised name would belong
   * somewhere among the first fifteen entries. Keeping the list both sorted and consecutive would
   * then mean renumbering every later field by one.
   */
  public static final int Up = 2131296270;

  /**
   * First lowercase name, at index 15: 2131296256 + 15 = 2131296271. The about-prefixed run ends
   * at index 21 and is ordered by the uppercase letter after about (C, I, N, P, U, V).
   * aboutCopyright comes before aboutCopyrightName because a name that is a prefix of another
   * sorts first.
   */
  public static final int aboutCopyright = 2131296271;

  public static final int aboutCopyrightName = 2131296272;

  public static final int aboutIcon = 2131296273;

  public static final int aboutName = 2131296274;

  public static final int aboutPaymentAgreement = 2131296275;

  public static final int aboutUserAgreement = 2131296276;

  public static final int aboutVersion = 2131296277;

  /**
   * This field comes before the custom_action series because, after the shared accessibility_
   * prefix, a is below c.
   */
  public static final int accessibility_action_clickable_span = 2131296278;

  /**
   * The custom action series has 32 fields, suffixes 0 through 31, at indices 23 through 54. The
   * suffix digits are compared as characters, not as numbers, so suffixes 10 through 19 sit
   * between 1 and 2.
   */
  public static final int accessibility_custom_action_0 = 2131296279;

  public static final int accessibility_custom_action_1 = 2131296280;

  /**
   * Suffix 10 is index 25, value 2131296281, directly after suffix 1 (2131296280). A suffix number
   * therefore cannot be added to the value of suffix 0 to reach its field: 2131296279 + 2 =
   * 2131296281 lands on suffix 10, and suffix 2 only appears at 2131296291.
   */
  public static final int accessibility_custom_action_10 = 2131296281;

  public static final int accessibility_custom_action_11 = 2131296282;

  public static final int accessibility_custom_action_12 = 2131296283;

  public static final int accessibility_custom_action_13 = 2131296284;

  public static final int accessibility_custom_action_14 = 2131296285;

  public static final int accessibility_custom_action_15 = 2131296286;

  public static final int accessibility_custom_action_16 = 2131296287;

  public static final int accessibility_custom_action_17 = 2131296288;

  public static final int accessibility_custom_action_18 = 2131296289;

  public static final int accessibility_custom_action_19 = 2131296290;

  public static final int accessibility_custom_action_2 = 2131296291;

  /**
   * Suffix 20 follows suffix 2 for the same character-by-character reason. The run from 2 through
   * 29 covers eleven fields, indices 35 to 45, before suffix 3 appears at 2131296302.
   */
  public static final int accessibility_custom_action_20 = 2131296292;

  public static final int accessibility_custom_action_21 = 2131296293;

  public static final int accessibility_custom_action_22 = 2131296294;

  public static final int accessibility_custom_action_23 = 2131296295;

  public static final int accessibility_custom_action_24 = 2131296296;

  public static final int accessibility_custom_action_25 = 2131296297;

  public static final int accessibility_custom_action_26 = 2131296298;

  public static final int accessibility_custom_action_27 = 2131296299;

  public static final int accessibility_custom_action_28 = 2131296300;

  public static final int accessibility_custom_action_29 = 2131296301;

  public static final int accessibility_custom_action_3 = 2131296302;

  public static final int accessibility_custom_action_30 = 2131296303;

  public static final int accessibility_custom_action_31 = 2131296304;

  public static final int accessibility_custom_action_4 = 2131296305;

  public static final int accessibility_custom_action_5 = 2131296306;

  public static final int accessibility_custom_action_6 = 2131296307;

  public static final int accessibility_custom_action_7 = 2131296308;

  public static final int accessibility_custom_action_8 = 2131296309;

  /**
   * Suffix 9 closes the series at index 54, value 2131296310. Suffix 31 is not last because the
   * character 3 sorts below 4 through 9.
   */
  public static final int accessibility_custom_action_9 = 2131296310;

  /**
   * Index 55, value 2131296311, exactly one past the last custom action, so the numbering carries
   * straight on from one name group to the next.
   */
  public static final int accountList = 2131296311;

  /**
   * action0 sorts before action_bar because the digit 0 (code 48) is below the underscore (code
   * 95).
   */
  public static final int action0 = 2131296312;

  /**
   * The action_ group comes before actions at 2131296330 because the underscore (95) is below s
   * (115). Within the group the prefix rule applies, so action_bar precedes
   * action_bar_activity_content.
   */
  public static final int action_bar = 2131296313;

  public static final int action_bar_activity_content = 2131296314;

  public static final int action_bar_container = 2131296315;

  public static final int action_bar_root = 2131296316;

  public static final int action_bar_spinner = 2131296317;

  public static final int action_bar_subtitle = 2131296318;

  public static final int action_bar_title = 2131296319;

  public static final int action_container = 2131296320;

  public static final int action_context_bar = 2131296321;

  public static final int action_divider = 2131296322;

  public static final int action_image = 2131296323;

  public static final int action_menu_divider = 2131296324;

  public static final int action_menu_presenter = 2131296325;

  public static final int action_mode_bar = 2131296326;

  public static final int action_mode_bar_stub = 2131296327;

  public static final int action_mode_close_button = 2131296328;

  public static final int action_text = 2131296329;

  public static final int actions = 2131296330;

  public static final int activity_chooser_view_content = 2131296331;

  public static final int add = 2131296332;

  public static final int agreeCheckBox = 2131296333;

  public static final int agreePaymentButton = 2131296334;

  public static final int agreeUserButton = 2131296335;

  public static final int alertTitle = 2131296336;

  public static final int alignBounds = 2131296337;

  public static final int alignMargins = 2131296338;

  public static final int all = 2131296339;

  public static final int always = 2131296340;

  public static final int async = 2131296341;

  public static final int authorText = 2131296342;

  public static final int auto = 2131296343;

  public static final int avatar = 2131296344;

  public static final int avatarList = 2131296345;

  public static final int avatarView = 2131296346;

  public static final int badge = 2131296347;

  public static final int barrier = 2131296348;

  public static final int baseInfoText = 2131296349;

  public static final int beginning = 2131296350;

  public static final int bindButton = 2131296351;

  public static final int bindText = 2131296352;

  public static final int bindToCorrelateButton = 2131296353;

  public static final int blocking = 2131296354;

  public static final int bottom = 2131296355;

  public static final int buttonPanel = 2131296356;

  public static final int calendar_days_header = 2131296357;

  public static final int cancel_action = 2131296358;

  public static final int cancel_button = 2131296359;

  /**
   * center precedes centerCrop and centerInside because a shorter prefix sorts first. Those two
   * precede center_horizontal and center_vertical because uppercase C (67) and I (73) are below
   * the underscore (95).
   */
  public static final int center = 2131296360;

  public static final int centerCrop = 2131296361;

  public static final int centerInside = 2131296362;

  public static final int center_horizontal = 2131296363;

  public static final int center_vertical = 2131296364;

  public static final int chains = 2131296365;

  public static final int chatContent = 2131296366;

  public static final int chatInputEdit = 2131296367;

  public static final int chatList = 2131296368;

  public static final int chatParent = 2131296369;

  public static final int chatRefresh = 2131296370;

  public static final int checkbox = 2131296371;

  public static final int checked = 2131296372;

  public static final int chip = 2131296373;

  public static final int chip_group = 2131296374;

  public static final int chooseDistButton = 2131296375;

  public static final int chooseTagsButton = 2131296376;

  public static final int chronometer = 2131296377;

  public static final int clear_text = 2131296378;

  public static final int clienteleTabLayout = 2131296379;

  public static final int clienteleViewPager = 2131296380;

  public static final int clip_horizontal = 2131296381;

  public static final int clip_vertical = 2131296382;

  public static final int codeDivider = 2131296383;

  public static final int codeEdit = 2131296384;

  public static final int codeInput = 2131296385;

  public static final int codeLayout = 2131296386;

  public static final int collapseActionView = 2131296387;

  public static final int companyText = 2131296388;

  public static final int confirmPwdInput = 2131296389;

  public static final int confirmPwdLayout = 2131296390;

  public static final int confirm_button = 2131296391;

  public static final int consultList = 2131296392;

  public static final int consultRefresh = 2131296393;

  public static final int consultSummaryButton = 2131296394;

  public static final int consultSummaryText = 2131296395;

  public static final int container = 2131296396;

  public static final int content = 2131296397;

  public static final int contentPanel = 2131296398;

  public static final int contentText = 2131296399;

  public static final int coordinator = 2131296400;

  public static final int copyright = 2131296401;

  public static final int countDownText = 2131296402;

  public static final int createTagButton = 2131296403;

  public static final int currentDistText = 2131296404;

  public static final int currentPhoneText = 2131296405;

  public static final int custom = 2131296406;

  public static final int customPanel = 2131296407;

  public static final int cut = 2131296408;

  public static final int dataBinding = 2131296409;

  public static final int dateText = 2131296410;

  public static final int date_picker_actions = 2131296411;

  public static final int decor_content_parent = 2131296412;

  public static final int default_activity_button = 2131296413;

  public static final int deleteButton = 2131296414;

  public static final int design_bottom_sheet = 2131296415;

  public static final int design_menu_item_action_area = 2131296416;

  public static final int design_menu_item_action_area_stub = 2131296417;

  public static final int design_menu_item_text = 2131296418;

  public static final int design_navigation_view = 2131296419;

  public static final int dialog_button = 2131296420;

  public static final int dimensions = 2131296421;

  public static final int direct = 2131296422;

  public static final int disableHome = 2131296423;

  public static final int discoveryTabContainer = 2131296424;

  public static final int discoveryTabLayout = 2131296425;

  public static final int distEdit = 2131296426;

  public static final int districtList = 2131296427;

  public static final int dropdown_menu = 2131296428;

  public static final int edit_query = 2131296429;

  public static final int emojiIcon = 2131296430;

  public static final int emojiList = 2131296431;

  public static final int emoticonButton = 2131296432;

  /**
   * end precedes end_padder by the prefix rule, and end_padder precedes enterAlways because the
   * underscore (95) is below t (116).
   */
  public static final int end = 2131296433;

  public static final int end_padder = 2131296434;

  public static final int enterAlways = 2131296435;

  public static final int enterAlwaysCollapsed = 2131296436;

  public static final int evalBadImage = 2131296437;

  public static final int evalBadText = 2131296438;

  public static final int evalButton = 2131296439;

  public static final int evalGoodImage = 2131296440;

  public static final int evalGoodText = 2131296441;

  public static final int evalNormalImage = 2131296442;

  public static final int evalNormalText = 2131296443;

  public static final int evaluationImage = 2131296444;

  public static final int evaluationText = 2131296445;

  public static final int exceptionText = 2131296446;

  public static final int exitUntilCollapsed = 2131296447;

  public static final int expand_activities_button = 2131296448;

  public static final int expanded_menu = 2131296449;

  public static final int extraButton = 2131296450;

  public static final int fade = 2131296451;

  public static final int fileNameText = 2131296452;

  public static final int fileProgress = 2131296453;

  public static final int fileSizeText = 2131296454;

  public static final int fileStateText = 2131296455;

  public static final int fileTypeImage = 2131296456;

  public static final int fill = 2131296457;

  public static final int fill_horizontal = 2131296458;

  public static final int fill_vertical = 2131296459;

  public static final int filled = 2131296460;

  public static final int filter_chip = 2131296461;

  public static final int fitBottomStart = 2131296462;

  public static final int fitCenter = 2131296463;

  public static final int fitEnd = 2131296464;

  public static final int fitStart = 2131296465;

  /**
   * The fit-prefixed names follow the uppercase letter after fit: B, C, E, S, T, X. fitStart
   * therefore lands before fitToContents, and fitXY comes last in the run.
   */
  public static final int fitToContents = 2131296466;

  public static final int fitXY = 2131296467;

  public static final int fixed = 2131296468;

  public static final int focusCrop = 2131296469;

  public static final int forever = 2131296470;

  public static final int gap = 2131296471;

  public static final int getCodeButton = 2131296472;

  public static final int ghost_view = 2131296473;

  public static final int gone = 2131296474;

  public static final int group_divider = 2131296475;

  public static final int groups = 2131296476;

  public static final int hasAccountText = 2131296477;

  public static final int hideable = 2131296478;

  public static final int historyText = 2131296479;

  public static final int home = 2131296480;

  public static final int homeAsUp = 2131296481;

  public static final int horizontal = 2131296482;

  public static final int icon = 2131296483;

  public static final int icon_group = 2131296484;

  public static final int ifRoom = 2131296485;

  public static final int image = 2131296486;

  public static final int image_view_crop = 2131296487;

  public static final int image_view_logo = 2131296488;

  public static final int image_view_state_aspect_ratio = 2131296489;

  public static final int image_view_state_rotate = 2131296490;

  public static final int image_view_state_scale = 2131296491;

  public static final int info = 2131296492;

  public static final int instEdit = 2131296493;

  /**
   * interBall is index 238 (2131296494). The inter names with an uppercase fifth letter run up to
   * interTopLine and all precede interactList at 2131296503, because uppercase letters sort below
   * lowercase a.
   */
  public static final int interBall = 2131296494;

  public static final int interBottomLine = 2131296495;

  public static final int interContent = 2131296496;

  public static final int interFileLayout = 2131296497;

  public static final int interImage = 2131296498;

  public static final int interLine = 2131296499;

  public static final int interSpaceTop = 2131296500;

  public static final int interTitle = 2131296501;

  public static final int interTopLine = 2131296502;

  public static final int interactList = 2131296503;

  public static final int invisible = 2131296504;

  public static final int inviteButton = 2131296505;

  public static final int italic = 2131296506;

  /**
   * item_consult is index 251, value 2131296507, and follows italic because a is below e at the
   * third letter. The item_ group runs through item_touch_helper_previous_elevation at 2131296514,
   * with longer names after their prefixes.
   */
  public static final int item_consult = 2131296507;

  public static final int item_consult_client = 2131296508;

  public static final int item_consult_list = 2131296509;

  public static final int item_consult_unlogin = 2131296510;

  public static final int item_discovery = 2131296511;

  public static final int item_message = 2131296512;

  public static final int item_mine = 2131296513;

  public static final int item_touch_helper_previous_elevation = 2131296514;

  public static final int labeled = 2131296515;

  public static final int largeLabel = 2131296516;

  public static final int lawyerIcon = 2131296517;

  public static final int lawyerSign = 2131296518;

  public static final int lawyerSignIcon = 2131296519;

  public static final int lawyerSignText = 2131296520;

  public static final int lawyerText = 2131296521;

  public static final int lawyerUnsign = 2131296522;

  public static final int layout_aspect_ratio = 2131296523;

  public static final int layout_rotate_wheel = 2131296524;

  public static final int layout_scale_wheel = 2131296525;

  public static final int leancloud_feedback_notification = 2131296526;

  public static final int left = 2131296527;

  /**
   * line1 and line3 hold adjacent values, 2131296528 and 2131296529. Digits inside a name have no
   * bearing on its value; only its place in the sorted list does.
   */
  public static final int line1 = 2131296528;

  public static final int line3 = 2131296529;

  public static final int listButton = 2131296530;

  public static final int listMode = 2131296531;

  public static final int list_item = 2131296532;

  public static final int loadingView = 2131296533;

  public static final int loginButton = 2131296534;

  /**
   * loginToLogonButton precedes logoImage, logonButton and logonTologinButton because i is below o
   * at the fourth letter. The mixed capitalisation of logonTologinButton is part of its name and
   * must be written exactly as it stands.
   */
  public static final int loginToLogonButton = 2131296535;

  public static final int logoImage = 2131296536;

  public static final int logonButton = 2131296537;

  public static final int logonTologinButton = 2131296538;

  public static final int logoutButton = 2131296539;

  public static final int masked = 2131296540;

  public static final int media_actions = 2131296541;

  public static final int menu_clientele_detail = 2131296542;

  public static final int menu_crop = 2131296543;

  public static final int menu_history_client = 2131296544;

  public static final int menu_loader = 2131296545;

  public static final int message = 2131296546;

  public static final int messageLayout = 2131296547;

  public static final int messageList = 2131296548;

  public static final int messageRefresh = 2131296549;

  public static final int messageText = 2131296550;

  public static final int middle = 2131296551;

  public static final int mineSettingsList = 2131296552;

  public static final int mini = 2131296553;

  public static final int month_bar = 2131296554;

  public static final int month_drop_select = 2131296555;

  public static final int month_grid = 2131296556;

  public static final int month_next = 2131296557;

  public static final int month_pager = 2131296558;

  public static final int month_previous = 2131296559;

  /**
   * The mtrl_ group follows month_previous because t is above o at the second letter. It spans
   * indices 304 to 310, values 2131296560 to 2131296566.
   */
  public static final int mtrl_calendar_frame = 2131296560;

  public static final int mtrl_card_checked_layer_id = 2131296561;

  public static final int mtrl_child_content_container = 2131296562;

  public static final int mtrl_internal_children_alpha_tag = 2131296563;

  public static final int mtrl_picker_header = 2131296564;

  public static final int mtrl_picker_header_text = 2131296565;

  public static final int mtrl_picker_title_text = 2131296566;

  public static final int multiply = 2131296567;

  public static final int myAvatar = 2131296568;

  public static final int myCompanyText = 2131296569;

  public static final int myHeader = 2131296570;

  public static final int myLocationText = 2131296571;

  public static final int myNameText = 2131296572;

  public static final int nameText = 2131296573;

  /**
   * navigation has index 318 (2131296574). Its six underscore-suffixed names follow at indices 319
   * through 324, ending at 2131296580.
   */
  public static final int navigation = 2131296574;

  public static final int navigation_consult = 2131296575;

  public static final int navigation_discovery = 2131296576;

  public static final int navigation_fragment = 2131296577;

  public static final int navigation_header_container = 2131296578;

  public static final int navigation_message = 2131296579;

  public static final int navigation_mine = 2131296580;

  public static final int never = 2131296581;

  public static final int newPwdInput = 2131296582;

  public static final int newPwdLayout = 2131296583;

  public static final int nickNameText = 2131296584;

  public static final int noAccountText = 2131296585;

  public static final int noLoginLayout = 2131296586;

  public static final int noScroll = 2131296587;

  /**
   * none, the lowercase twin of None, lands after noScroll because uppercase S (83) is below
   * lowercase n (110). It lands before normal because n is below r.
   */
  public static final int none = 2131296588;

  public static final int normal = 2131296589;

  public static final int notification_background = 2131296590;

  public static final int notification_main_column = 2131296591;

  public static final int notification_main_column_container = 2131296592;

  public static final int off = 2131296593;

  public static final int officialSign = 2131296594;

  public static final int oldPwdInput = 2131296595;

  public static final int oldPwdLayout = 2131296596;

  /**
   * on is index 341 (2131296597). onAttachStateChangeListener and onDateChanged follow it under
   * the prefix rule, and outline comes after them because n is below u.
   */
  public static final int on = 2131296597;

  public static final int onAttachStateChangeListener = 2131296598;

  public static final int onDateChanged = 2131296599;

  public static final int outline = 2131296600;

  public static final int packed = 2131296601;

  public static final int parallax = 2131296602;

  public static final int parent = 2131296603;

  public static final int parentPanel = 2131296604;

  public static final int parent_matrix = 2131296605;

  /**
   * passwordConfirmInput through passwordList all have an uppercase letter after password, so they
   * precede password_toggle at 2131296611. passwordList follows passwordLayout because i is below
   * a only in reverse: a (97) sorts before i (105).
   */
  public static final int passwordConfirmInput = 2131296606;

  public static final int passwordConfirmLayout = 2131296607;

  public static final int passwordInput = 2131296608;

  public static final int passwordLayout = 2131296609;

  public static final int passwordList = 2131296610;

  public static final int password_toggle = 2131296611;

  public static final int peekHeight = 2131296612;

  public static final int percent = 2131296613;

  public static final int personalList = 2131296614;

  public static final int phoneInput = 2131296615;

  public static final int phoneLayout = 2131296616;

  public static final int photoView = 2131296617;

  public static final int pin = 2131296618;

  public static final int preferenceAvatar = 2131296619;

  public static final int preferenceIcon = 2131296620;

  public static final int preferenceKey = 2131296621;

  public static final int preferenceList = 2131296622;

  public static final int preferenceValue = 2131296623;

  public static final int progress_circular = 2131296624;

  public static final int progress_horizontal = 2131296625;

  public static final int radio = 2131296626;

  public static final int realNameEdit = 2131296627;

  public static final int recyclerView = 2131296628;

  public static final int refreshLayout = 2131296629;

  public static final int retDot = 2131296630;

  /**
   * right_icon and right_side follow right at 2131296632 and 2131296633, with right_icon first
   * because i is below s.
   */
  public static final int right = 2131296631;

  public static final int right_icon = 2131296632;

  public static final int right_side = 2131296633;

  public static final int rotate_scroll_wheel = 2131296634;

  public static final int rounded = 2131296635;

  public static final int save_image_matrix = 2131296636;

  public static final int save_non_transition_alpha = 2131296637;

  public static final int save_scale_type = 2131296638;

  public static final int scale = 2131296639;

  public static final int scale_scroll_wheel = 2131296640;

  public static final int screen = 2131296641;

  public static final int scroll = 2131296642;

  public static final int scrollIndicatorDown = 2131296643;

  public static final int scrollIndicatorUp = 2131296644;

  public static final int scrollView = 2131296645;

  public static final int scrollable = 2131296646;

  /**
   * searchEdit is index 391 (2131296647). It precedes the ten search_ fields, from search_badge at
   * 2131296648 to search_voice_btn at 2131296657, because uppercase E is below the underscore.
   */
  public static final int searchEdit = 2131296647;

  public static final int search_badge = 2131296648;

  public static final int search_bar = 2131296649;

  public static final int search_button = 2131296650;

  public static final int search_close_btn = 2131296651;

  public static final int search_edit_frame = 2131296652;

  public static final int search_go_btn = 2131296653;

  public static final int search_mag_icon = 2131296654;

  public static final int search_plate = 2131296655;

  public static final int search_src_text = 2131296656;

  public static final int search_voice_btn = 2131296657;

  public static final int select_dialog_listview = 2131296658;

  public static final int selected = 2131296659;

  public static final int sendButton = 2131296660;

  public static final int settingsList = 2131296661;

  public static final int shortcut = 2131296662;

  public static final int showCustom = 2131296663;

  public static final int showHome = 2131296664;

  public static final int showTitle = 2131296665;

  public static final int signImage = 2131296666;

  public static final int skipCollapsed = 2131296667;

  public static final int slide = 2131296668;

  public static final int smallLabel = 2131296669;

  public static final int snackbar_action = 2131296670;

  public static final int snackbar_text = 2131296671;

  public static final int snap = 2131296672;

  public static final int snapMargins = 2131296673;

  public static final int spacer = 2131296674;

  public static final int split_action_bar = 2131296675;

  public static final int spread = 2131296676;

  public static final int spread_inside = 2131296677;

  public static final int src_atop = 2131296678;

  public static final int src_in = 2131296679;

  public static final int src_over = 2131296680;

  public static final int standard = 2131296681;

  public static final int start = 2131296682;

  public static final int stateCircle = 2131296683;

  /**
   * stateText precedes state_aspect_ratio, state_rotate and state_scale because T (84) is below
   * the underscore (95). statusText follows them at 2131296688 because e is below u at the fifth
   * letter.
   */
  public static final int stateText = 2131296684;

  public static final int state_aspect_ratio = 2131296685;

  public static final int state_rotate = 2131296686;

  public static final int state_scale = 2131296687;

  public static final int statusText = 2131296688;

  public static final int status_bar_latest_event_content = 2131296689;

  public static final int streamRefresh = 2131296690;

  public static final int stretch = 2131296691;

  public static final int submenuarrow = 2131296692;

  public static final int submit_area = 2131296693;

  public static final int sumAddrEdit = 2131296694;

  public static final int sumCompanyEdit = 2131296695;

  public static final int sumGradeEdit = 2131296696;

  public static final int sumNameEdit = 2131296697;

  public static final int sumPhoneEdit = 2131296698;

  public static final int sumRemarkEdit = 2131296699;

  public static final int summaryText = 2131296700;

  public static final int tabMode = 2131296701;

  public static final int tagAddButton = 2131296702;

  public static final int tagCancelButton = 2131296703;

  public static final int tagEdit = 2131296704;

  public static final int tagFrame = 2131296705;

  public static final int tagLine = 2131296706;

  public static final int tagList = 2131296707;

  public static final int tagName = 2131296708;

  /**
   * tagText at 2131296709 precedes the tag_ fields for the same uppercase-before-underscore
   * reason. Those eight fields run from 2131296710 to 2131296717.
   */
  public static final int tagText = 2131296709;

  public static final int tag_accessibility_actions = 2131296710;

  public static final int tag_accessibility_clickable_spans = 2131296711;

  public static final int tag_accessibility_heading = 2131296712;

  public static final int tag_accessibility_pane_title = 2131296713;

  public static final int tag_screen_reader_focusable = 2131296714;

  public static final int tag_transition_group = 2131296715;

  public static final int tag_unhandled_key_event_manager = 2131296716;

  public static final int tag_unhandled_key_listeners = 2131296717;

  /**
   * text and text2 are adjacent (2131296718 and 2131296719). Next come the names with an uppercase
   * fifth letter, then the text_ group, and only then textinput_ because the underscore (95) is
   * below i (105).
   */
  public static final int text = 2131296718;

  public static final int text2 = 2131296719;

  public static final int textEnd = 2131296720;

  public static final int textSpacerNoButtons = 2131296721;

  public static final int textSpacerNoTitle = 2131296722;

  public static final int textStart = 2131296723;

  public static final int textWatcher = 2131296724;

  public static final int text_input_end_icon = 2131296725;

  public static final int text_input_start_icon = 2131296726;

  public static final int text_view_rotate = 2131296727;

  public static final int text_view_scale = 2131296728;

  public static final int textinput_counter = 2131296729;

  public static final int textinput_error = 2131296730;

  public static final int textinput_helper_text = 2131296731;

  public static final int thirdPartText = 2131296732;

  public static final int thumbView = 2131296733;

  public static final int time = 2131296734;

  public static final int timeText = 2131296735;

  public static final int title = 2131296736;

  public static final int titleDividerNoCustom = 2131296737;

  public static final int titleText = 2131296738;

  public static final int title_template = 2131296739;

  public static final int toggleMethodButton = 2131296740;

  public static final int toolBoxList = 2131296741;

  /**
   * toolbar is index 486 (2131296742). Seven camel-case toolbar names follow it before
   * toolbar_title at 2131296750.
   */
  public static final int toolbar = 2131296742;

  public static final int toolbarConsultState = 2131296743;

  public static final int toolbarLayout = 2131296744;

  public static final int toolbarMenuLeft = 2131296745;

  public static final int toolbarMenuRight = 2131296746;

  public static final int toolbarStateLayout = 2131296747;

  public static final int toolbarStatePullButton = 2131296748;

  public static final int toolbarText = 2131296749;

  public static final int toolbar_title = 2131296750;

  public static final int top = 2131296751;

  public static final int topPanel = 2131296752;

  public static final int touch_outside = 2131296753;

  public static final int transition_current_scene = 2131296754;

  public static final int transition_layout_save = 2131296755;

  public static final int transition_position = 2131296756;

  public static final int transition_scene_layoutid_cache = 2131296757;

  public static final int transition_transform = 2131296758;

  /**
   * ucrop, ucrop_frame and ucrop_photobox hold 2131296759 to 2131296761. unchecked comes next
   * because c is below n at the second letter.
   */
  public static final int ucrop = 2131296759;

  public static final int ucrop_frame = 2131296760;

  public static final int ucrop_photobox = 2131296761;

  public static final int unchecked = 2131296762;

  public static final int uniform = 2131296763;

  public static final int unlabeled = 2131296764;

  /**
   * up is index 509 (2131296765), 495 above Up. As with the other case twins, neither value can be
   * derived from the other except by counting positions.
   */
  public static final int up = 2131296765;

  public static final int useLogo = 2131296766;

  public static final int userNameEdit = 2131296767;

  public static final int vertical = 2131296768;

  public static final int viewPager = 2131296769;

  public static final int view_offset_helper = 2131296770;

  public static final int view_overlay = 2131296771;

  public static final int visible = 2131296772;

  public static final int voiceButton = 2131296773;

  public static final int voiceText = 2131296774;

  public static final int voiceView = 2131296775;

  public static final int webView = 2131296776;

  public static final int wechatButton = 2131296777;

  public static final int welcomeText = 2131296778;

  public static final int withText = 2131296779;

  /**
   * wrap, wrap_content and wrapper_controls follow one another because the underscore (95) is
   * below p (112). The wrapper_ fields that come after them close the list.
   */
  public static final int wrap = 2131296780;

  public static final int wrap_content = 2131296781;

  public static final int wrapper_controls = 2131296782;

  public static final int wrapper_reset_rotate = 2131296783;

  public static final int wrapper_rotate_by_angle = 2131296784;

  /**
   * Last field, at index 529: 2131296256 + 529 = 2131296785. The values stay far below
   * Integer.MAX_VALUE (2147483647), so each one is a positive int. The next value in the sequence
   * would be 2131296786.
   */
  public static final int wrapper_states = 2131296785;
}
