package com.peldeto.games;

public final class R {
    public static final class color {
        public static final int bg_bot = 0x7f010000;
        public static final int bg_top = 0x7f010001;
        public static final int gold   = 0x7f010002;
        public static final int teal   = 0x7f010003;
    }
    public static final class raw {
        public static final int click   = 0x7f040000;
        public static final int coin    = 0x7f040001;
        public static final int correct = 0x7f040002;
        public static final int flip    = 0x7f040003;
        public static final int gate    = 0x7f040004;
        public static final int levelup = 0x7f040005;
        public static final int pop     = 0x7f040006;
        public static final int star    = 0x7f040007;
        public static final int win     = 0x7f040008;
        public static final int wrong   = 0x7f040009;
    }
    public static final class mipmap {
        public static final int ic_launcher = 0x7f030000;
        public static final int ic_launcher_bg = 0x7f030001;
        public static final int ic_launcher_fg = 0x7f030002;
        public static final int ic_launcher_round = 0x7f030003;
    }
    public static final class drawable {
        public static final int asil = 0x7f020000;
        public static final int aysel = 0x7f020001;
        public static final int banner = 0x7f020002;
        public static final int i_achievements = 0x7f020003;
        public static final int i_adventures = 0x7f020004;
        public static final int i_ai_teacher = 0x7f020005;
        public static final int i_arabic = 0x7f020006;
        public static final int i_art = 0x7f020007;
        public static final int i_challenges = 0x7f020008;
        public static final int i_download = 0x7f020009;
        public static final int i_english = 0x7f02000a;
        public static final int i_exit = 0x7f02000b;
        public static final int i_games = 0x7f02000c;
        public static final int i_geography = 0x7f02000d;
        public static final int i_home = 0x7f02000e;
        public static final int i_logo = 0x7f02000f;
        public static final int i_math = 0x7f020010;
        public static final int i_notifications = 0x7f020011;
        public static final int i_parents = 0x7f020012;
        public static final int i_preschool = 0x7f020013;
        public static final int i_profile = 0x7f020014;
        public static final int i_puzzles = 0x7f020015;
        public static final int i_quran = 0x7f020016;
        public static final int i_racing = 0x7f020017;
        public static final int i_reports = 0x7f020018;
        public static final int i_science = 0x7f020019;
        public static final int i_search = 0x7f02001a;
        public static final int i_settings = 0x7f02001b;
        public static final int i_shop = 0x7f02001c;
        public static final int i_space = 0x7f02001d;
        public static final int i_sports = 0x7f02001e;
        public static final int i_worlds = 0x7f02001f;
        public static final int ic_arrowL = 0x7f020020;
        public static final int ic_arrowR = 0x7f020021;
        public static final int ic_back = 0x7f020022;
        public static final int ic_bag = 0x7f020023;
        public static final int ic_balloon = 0x7f020024;
        public static final int ic_balloonPop = 0x7f020025;
        public static final int ic_bell = 0x7f020026;
        public static final int ic_calc = 0x7f020027;
        public static final int ic_car = 0x7f020028;
        public static final int ic_cards = 0x7f020029;
        public static final int ic_check = 0x7f02002a;
        public static final int ic_clock = 0x7f02002b;
        public static final int ic_coin = 0x7f02002c;
        public static final int ic_crown = 0x7f02002d;
        public static final int ic_dots = 0x7f02002e;
        public static final int ic_down = 0x7f02002f;
        public static final int ic_exit = 0x7f020030;
        public static final int ic_eye = 0x7f020031;
        public static final int ic_flag = 0x7f020032;
        public static final int ic_gear = 0x7f020033;
        public static final int ic_gem = 0x7f020034;
        public static final int ic_globe = 0x7f020035;
        public static final int ic_grid = 0x7f020036;
        public static final int ic_heart = 0x7f020037;
        public static final int ic_home = 0x7f020038;
        public static final int ic_info = 0x7f020039;
        public static final int ic_letter = 0x7f02003a;
        public static final int ic_lock = 0x7f02003b;
        public static final int ic_moon = 0x7f02003c;
        public static final int ic_mute = 0x7f02003d;
        public static final int ic_palette = 0x7f02003e;
        public static final int ic_pencil = 0x7f02003f;
        public static final int ic_play = 0x7f020040;
        public static final int ic_plus = 0x7f020041;
        public static final int ic_puzzle = 0x7f020042;
        public static final int ic_refresh = 0x7f020043;
        public static final int ic_rocket = 0x7f020044;
        public static final int ic_shapes = 0x7f020045;
        public static final int ic_share = 0x7f020046;
        public static final int ic_sound = 0x7f020047;
        public static final int ic_star = 0x7f020048;
        public static final int ic_sun = 0x7f020049;
        public static final int ic_target = 0x7f02004a;
        public static final int ic_train = 0x7f02004b;
        public static final int ic_trash = 0x7f02004c;
        public static final int ic_trophy = 0x7f02004d;
        public static final int ic_user = 0x7f02004e;
        public static final int logo = 0x7f02004f;
        public static final int n_achievements = 0x7f020050;
        public static final int n_adventures = 0x7f020051;
        public static final int n_ai_teacher = 0x7f020052;
        public static final int n_arabic = 0x7f020053;
        public static final int n_art = 0x7f020054;
        public static final int n_challenges = 0x7f020055;
        public static final int n_download = 0x7f020056;
        public static final int n_english = 0x7f020057;
        public static final int n_exit = 0x7f020058;
        public static final int n_games = 0x7f020059;
        public static final int n_geography = 0x7f02005a;
        public static final int n_home = 0x7f02005b;
        public static final int n_math = 0x7f02005c;
        public static final int n_notifications = 0x7f02005d;
        public static final int n_parents = 0x7f02005e;
        public static final int n_preschool = 0x7f02005f;
        public static final int n_profile = 0x7f020060;
        public static final int n_puzzles = 0x7f020061;
        public static final int n_quran = 0x7f020062;
        public static final int n_racing = 0x7f020063;
        public static final int n_reports = 0x7f020064;
        public static final int n_science = 0x7f020065;
        public static final int n_search = 0x7f020066;
        public static final int n_settings = 0x7f020067;
        public static final int n_shop = 0x7f020068;
        public static final int n_space = 0x7f020069;
        public static final int n_sports = 0x7f02006a;
        public static final int n_worlds = 0x7f02006b;
    }
    public static final class string {
        public static final int app_name = 0x7f060000;
        public static final int update_url = 0x7f060001;
    }
    public static final class style {
        public static final int AppTheme = 0x7f050000;
    }
}
