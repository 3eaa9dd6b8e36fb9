package com.braberia.Shure;

public final class R {
  private R() {}

  public static final class drawable {
    public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 2131165403;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 2131165404;
    public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 2131165405;
    public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 2131165406;
    public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 2131165407;
    public static int rn_edit_text_material = 2131165427;
    public static int src_assets_icon_rank = 2131165429;
    public static int src_assets_images_app_logo_cropped = 2131165430;
    public static int src_assets_images_challenge_tree_branch = 2131165431;
    public static int src_assets_images_challenge_tree_brancharch = 2131165432;
    public static int src_assets_images_challenge_tree_branchbud = 2131165433;
    public static int src_assets_images_challenge_tree_branchfork = 2131165434;
    public static int src_assets_images_challenge_tree_trunk = 2131165435;
    public static int src_assets_images_focus_assessment_assets_assessment_help_shield = 2131165436;
    public static int src_assets_images_focus_assessment_assets_assessment_member_clipboard = 2131165437;
    public static int src_assets_images_focus_assessment_assets_assessment_plan_crown = 2131165438;
    public static int src_assets_images_focus_assessment_assets_assessment_result_hero_bg = 2131165439;
    public static int src_assets_images_focus_assessment_assets_hero_main_visual = 2131165440;
    public static int src_assets_images_focus_assessment_assets_icon_10_questions = 2131165441;
    public static int src_assets_images_focus_assessment_assets_icon_3min_clock = 2131165442;
    public static int src_assets_images_focus_assessment_assets_icon_brain = 2131165443;
    public static int src_assets_images_focus_assessment_assets_icon_daily_task = 2131165444;
    public static int src_assets_images_focus_assessment_assets_icon_info = 2131165445;
    public static int src_assets_images_focus_assessment_assets_icon_questionnaire = 2131165446;
    public static int src_assets_images_focus_assessment_assets_icon_search = 2131165447;
    public static int src_assets_images_focus_assessment_assets_icon_shield = 2131165448;
    public static int src_assets_images_focus_plan_modal_v2_adjust = 2131165449;
    public static int src_assets_images_focus_plan_modal_v2_blocks = 2131165450;
    public static int src_assets_images_focus_plan_modal_v2_growth = 2131165451;
    public static int src_assets_images_focus_plan_modal_v2_hero = 2131165452;
    public static int src_assets_images_fun_adult_advance = 2131165453;
    public static int src_assets_images_fun_adult_banner = 2131165454;
    public static int src_assets_images_fun_adult_basic = 2131165455;
    public static int src_assets_images_fun_adult_challenge = 2131165456;
    public static int src_assets_images_fun_adult_color = 2131165457;
    public static int src_assets_images_fun_adult_connect = 2131165458;
    public static int src_assets_images_fun_adult_lights = 2131165459;
    public static int src_assets_images_fun_adult_mole = 2131165460;
    public static int src_assets_images_fun_adult_novice = 2131165461;
    public static int src_assets_images_fun_adult_plan = 2131165462;
    public static int src_assets_images_fun_adult_stroke = 2131165463;
    public static int src_assets_images_fun_adult_subject = 2131165464;
    public static int src_assets_images_fun_color = 2131165465;
    public static int src_assets_images_fun_hd_advance = 2131165466;
    public static int src_assets_images_fun_hd_banner = 2131165467;
    public static int src_assets_images_fun_hd_basic = 2131165468;
    public static int src_assets_images_fun_hd_challenge = 2131165469;
    public static int src_assets_images_fun_hd_color = 2131165470;
    public static int src_assets_images_fun_hd_connect = 2131165471;
    public static int src_assets_images_fun_hd_lights = 2131165472;
    public static int src_assets_images_fun_hd_mole = 2131165473;
    public static int src_assets_images_fun_hd_plan = 2131165474;
    public static int src_assets_images_fun_hd_stroke = 2131165475;
    public static int src_assets_images_fun_hd_subject = 2131165476;
    public static int src_assets_images_fun_lights = 2131165477;
    public static int src_assets_images_game_v2_hammer = 2131165478;
    public static int src_assets_images_game_v2_mole = 2131165479;
    public static int src_assets_images_game_v2_molehit = 2131165480;
    public static int src_assets_images_home_v2_advance = 2131165481;
    public static int src_assets_images_home_v2_basic = 2131165482;
    public static int src_assets_images_home_v2_challenge = 2131165483;
    public static int src_assets_images_home_v2_focusstar = 2131165484;
    public static int src_assets_images_home_v2_help = 2131165485;
    public static int src_assets_images_home_v2_novice = 2131165486;
    public static int src_assets_images_home_v2_vip = 2131165487;
    public static int src_assets_images_ic_start = 2131165488;
    public static int src_assets_images_ic_vip_bg = 2131165489;
    public static int src_assets_images_ic_vip_tag = 2131165490;
    public static int src_assets_images_icon_pk_cup_lose = 2131165491;
    public static int src_assets_images_icon_rank = 2131165492;
    public static int src_assets_images_img_glass_bg = 2131165493;
    public static int src_assets_images_logicguide_connectcomparison = 2131165494;
    public static int src_assets_images_logicguide_lights = 2131165495;
    public static int src_assets_images_logicguide_stroke = 2131165496;
    public static int src_assets_images_rank_headerbackground = 2131165497;
    public static int src_assets_images_share_poster_home = 2131165498;
    public static int src_assets_images_subject_calculate = 2131165499;
    public static int src_assets_images_subject_english = 2131165500;
    public static int src_assets_images_subject_idiom = 2131165501;
    public static int src_assets_images_subject_poem = 2131165502;
    public static int src_assets_images_tab_icon_analysis = 2131165503;
    public static int src_assets_images_tab_icon_analysis_hl = 2131165504;
    public static int src_assets_images_tab_icon_index = 2131165505;
    public static int src_assets_images_tab_icon_index_hl = 2131165506;
    public static int src_assets_images_tab_icon_mine = 2131165507;
    public static int src_assets_images_tab_icon_mine_hl = 2131165508;
    public static int src_assets_images_tab_icon_rank = 2131165509;
    public static int src_assets_images_tab_icon_rank_hl = 2131165510;
    public static int src_assets_images_theme_selected = 2131165511;
    public static int src_assets_images_training_v2_calculate = 2131165512;
    public static int src_assets_images_training_v2_clipboard = 2131165513;
    public static int src_assets_images_training_v2_complete = 2131165514;
    public static int src_assets_images_training_v2_idiom = 2131165515;
    public static int src_assets_images_training_v2_letter = 2131165516;
    public static int src_assets_images_training_v2_memory = 2131165517;
    public static int src_assets_images_training_v2_num = 2131165518;
    public static int src_assets_images_training_v2_pick = 2131165519;
    public static int src_assets_images_training_v2_poem = 2131165520;
    public static int src_assets_images_training_v2_reverse = 2131165521;
    public static int src_assets_images_training_v2_target = 2131165522;
    public static int src_assets_images_training_v3_modesatlas = 2131165523;
    public static int src_assets_images_vip_v2_infinity = 2131165524;
    public static int src_assets_images_vip_v2_noads = 2131165525;

    private drawable() {}
  }

  public static final class integer {
    public static int react_native_dev_server_port = 2131296325;

    private integer() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131558400;
    public static int ic_launcher_foreground = 2131558401;
    public static int ic_launcher_round = 2131558402;

    private mipmap() {}
  }

  public static final class raw {
    public static int cd_go = 2131689472;
    public static int cd_ready = 2131689473;
    public static int error = 2131689474;
    public static int error_bop = 2131689475;
    public static int error_buzz = 2131689476;
    public static int error_classic = 2131689477;
    public static int error_zap = 2131689478;
    public static int hit = 2131689479;
    public static int hit_classic = 2131689480;
    public static int hit_glass = 2131689481;
    public static int hit_tick = 2131689482;
    public static int hit_tock = 2131689483;
    public static int keep = 2131689484;
    public static int right = 2131689485;
    public static int right2 = 2131689486;
    public static int src_assets_sounds_cd_go = 2131689487;
    public static int src_assets_sounds_cd_ready = 2131689488;
    public static int src_assets_sounds_error_bop = 2131689489;
    public static int src_assets_sounds_error_buzz = 2131689490;
    public static int src_assets_sounds_error_classic = 2131689491;
    public static int src_assets_sounds_error_zap = 2131689492;
    public static int src_assets_sounds_hit_classic = 2131689493;
    public static int src_assets_sounds_hit_glass = 2131689494;
    public static int src_assets_sounds_hit_tick = 2131689495;
    public static int src_assets_sounds_hit_tock = 2131689496;
    public static int src_assets_sounds_success = 2131689497;
    public static int success = 2131689498;
    public static int wrong = 2131689499;
    public static int wrong2 = 2131689500;

    private raw() {}
  }

  public static final class string {
    public static int app_name = 2131755038;
    public static int react_native_dev_server_ip = 2131755234;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 2131820558;

    private style() {}
  }

  public static final class xml {
    public static int file_paths = 2131951616;

    private xml() {}
  }
}
