package com.ixravo.tv;

public final class R {

    private R() {
    }

    public static final class color {
        public static int accent;
        public static int accent2;
        public static int bg_dark;
        public static int bg_dark2;
        public static int focus_glow;
        public static int glass_border;
        public static int glass_white;
        public static int menu_text_selector;
        public static int splash_red;
        public static int text_primary;
        public static int text_secondary;

        static {
            accent = 0x7f050019;
            accent2 = 0x7f05001a;
            bg_dark = 0x7f050023;
            bg_dark2 = 0x7f050024;
            focus_glow = 0x7f05006a;
            glass_border = 0x7f05006d;
            glass_white = 0x7f05006e;
            menu_text_selector = 0x7f0502c8;
            splash_red = 0x7f050310;
            text_primary = 0x7f050317;
            text_secondary = 0x7f050318;
        }

        private color() {
        }
    }

    public static final class dimen {
        public static int card_height;
        public static int card_margin;
        public static int card_width;
        public static int details_poster_height;
        public static int details_poster_width;
        public static int hero_card_margin;
        public static int hero_desc_size;
        public static int hero_height;
        public static int hero_poster_height;
        public static int hero_poster_width;
        public static int hero_title_size;
        public static int menu_text_size;
        public static int screen_padding;
        public static int section_title_size;
        public static int space_lg;
        public static int space_md;
        public static int space_sm;
        public static int space_xs;

        static {
            card_height = 0x7f060052;
            card_margin = 0x7f060053;
            card_width = 0x7f060054;
            details_poster_height = 0x7f060091;
            details_poster_width = 0x7f060092;
            hero_card_margin = 0x7f060098;
            hero_desc_size = 0x7f060099;
            hero_height = 0x7f06009a;
            hero_poster_height = 0x7f06009b;
            hero_poster_width = 0x7f06009c;
            hero_title_size = 0x7f06009d;
            menu_text_size = 0x7f060251;
            screen_padding = 0x7f060327;
            section_title_size = 0x7f060328;
            space_lg = 0x7f060329;
            space_md = 0x7f06032a;
            space_sm = 0x7f06032b;
            space_xs = 0x7f06032c;
        }

        private dimen() {
        }
    }

    public static final class drawable {
        public static int badge_accent_bg;
        public static int badge_bg;
        public static int bg_gradient;
        public static int btn_glass;
        public static int btn_glass_focused;
        public static int btn_glass_selector;
        public static int btn_primary;
        public static int btn_primary_focused;
        public static int btn_primary_selector;
        public static int card_bg;
        public static int card_focus_border;
        public static int dot_active;
        public static int dot_inactive;
        public static int glass_panel;
        public static int glass_panel_dark;
        public static int hero_overlay;
        public static int ic_dropdown_triangle;
        public static int ic_launcher_background;
        public static int menu_item_bg_selector;
        public static int poster_frame;
        public static int spinner_bg;
        public static int spinner_bg_focused;
        public static int spinner_bg_normal;
        public static int spinner_dropdown_item_bg;
        public static int tv_cursor;

        static {
            badge_accent_bg = 0x7f070079;
            badge_bg = 0x7f07007a;
            bg_gradient = 0x7f07007b;
            btn_glass = 0x7f070080;
            btn_glass_focused = 0x7f070081;
            btn_glass_selector = 0x7f070082;
            btn_primary = 0x7f070083;
            btn_primary_focused = 0x7f070084;
            btn_primary_selector = 0x7f070085;
            card_bg = 0x7f07008a;
            card_focus_border = 0x7f07008b;
            dot_active = 0x7f0700a4;
            dot_inactive = 0x7f0700a5;
            glass_panel = 0x7f0700a6;
            glass_panel_dark = 0x7f0700a7;
            hero_overlay = 0x7f0700aa;
            ic_dropdown_triangle = 0x7f0700b4;
            ic_launcher_background = 0x7f0700b6;
            menu_item_bg_selector = 0x7f0700d5;
            poster_frame = 0x7f070109;
            spinner_bg = 0x7f07010a;
            spinner_bg_focused = 0x7f07010b;
            spinner_bg_normal = 0x7f07010c;
            spinner_dropdown_item_bg = 0x7f07010d;
            tv_cursor = 0x7f070111;
        }

        private drawable() {
        }
    }

    public static final class id {
        public static int btnApply;
        public static int btnFilter;
        public static int btnHeroTrailer;
        public static int btnHeroWatch;
        public static int btnReset;
        public static int btnSearch;
        public static int btnSeeAllTop;
        public static int btnTrailer;
        public static int btnWatch1;
        public static int btnWatch2;
        public static int cardRoot;
        public static int cursorView;
        public static int dotsContainer;
        public static int etSearch;
        public static int heroFocusBorder;
        public static int heroPager;
        public static int ivHeroPoster;
        public static int ivPoster;
        public static int llGenreChips;
        public static int llMetaChips;
        public static int menuCatalog;
        public static int menuHome;
        public static int menuSearch;
        public static int menuTop;
        public static int progressBar;
        public static int rvCatalog;
        public static int rvNew;
        public static int rvPopular;
        public static int rvTop;
        public static int spGenre;
        public static int spRating;
        public static int spType;
        public static int spYear;
        public static int splashRoot;
        public static int topMenu;
        public static int tvCast;
        public static int tvCatalogTitle;
        public static int tvCursorHint;
        public static int tvDescription;
        public static int tvEmpty;
        public static int tvHeroDesc;
        public static int tvHeroMeta;
        public static int tvHeroTitle;
        public static int tvOriginalTitle;
        public static int tvSplashSubtitle;
        public static int tvSplashTitle;
        public static int tvTitle;
        public static int tvTopTitle;
        public static int webView;

        static {
            btnApply = 0x7f080064;
            btnFilter = 0x7f080065;
            btnHeroTrailer = 0x7f080066;
            btnHeroWatch = 0x7f080067;
            btnReset = 0x7f080068;
            btnSearch = 0x7f080069;
            btnSeeAllTop = 0x7f08006a;
            btnTrailer = 0x7f08006b;
            btnWatch1 = 0x7f08006c;
            btnWatch2 = 0x7f08006d;
            cardRoot = 0x7f080072;
            cursorView = 0x7f080093;
            dotsContainer = 0x7f0800ac;
            etSearch = 0x7f0800c4;
            heroFocusBorder = 0x7f0800e3;
            heroPager = 0x7f0800e4;
            ivHeroPoster = 0x7f0800fb;
            ivPoster = 0x7f0800fc;
            llGenreChips = 0x7f08010a;
            llMetaChips = 0x7f08010b;
            menuCatalog = 0x7f080126;
            menuHome = 0x7f080127;
            menuSearch = 0x7f080128;
            menuTop = 0x7f080129;
            progressBar = 0x7f080182;
            rvCatalog = 0x7f080190;
            rvNew = 0x7f080191;
            rvPopular = 0x7f080192;
            rvTop = 0x7f080193;
            spGenre = 0x7f0801ba;
            spRating = 0x7f0801bb;
            spType = 0x7f0801bc;
            spYear = 0x7f0801bd;
            splashRoot = 0x7f0801c0;
            topMenu = 0x7f0801fa;
            tvCast = 0x7f080208;
            tvCatalogTitle = 0x7f080209;
            tvCursorHint = 0x7f08020a;
            tvDescription = 0x7f08020b;
            tvEmpty = 0x7f08020c;
            tvHeroDesc = 0x7f08020d;
            tvHeroMeta = 0x7f08020e;
            tvHeroTitle = 0x7f08020f;
            tvOriginalTitle = 0x7f080210;
            tvSplashSubtitle = 0x7f080211;
            tvSplashTitle = 0x7f080212;
            tvTitle = 0x7f080213;
            tvTopTitle = 0x7f080214;
            webView = 0x7f080223;
        }

        private id() {
        }
    }

    public static final class layout {
        public static int activity_catalog;
        public static int activity_details;
        public static int activity_main;
        public static int activity_player;
        public static int activity_splash;
        public static int activity_top_list;
        public static int dialog_filter;
        public static int item_hero_slide;
        public static int item_movie_card;
        public static int spinner_dropdown_item;
        public static int spinner_item;

        static {
            activity_catalog = 0x7f0b001c;
            activity_details = 0x7f0b001d;
            activity_main = 0x7f0b001e;
            activity_player = 0x7f0b001f;
            activity_splash = 0x7f0b0020;
            activity_top_list = 0x7f0b0021;
            dialog_filter = 0x7f0b0032;
            item_hero_slide = 0x7f0b0035;
            item_movie_card = 0x7f0b0036;
            spinner_dropdown_item = 0x7f0b0073;
            spinner_item = 0x7f0b0074;
        }

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher;
        public static int ic_launcher_foreground;
        public static int ic_launcher_round;

        static {
            ic_launcher = 0x7f0d0000;
            ic_launcher_foreground = 0x7f0d0001;
            ic_launcher_round = 0x7f0d0002;
        }

        private mipmap() {
        }
    }

    public static final class raw {
        public static int intro_sound;

        static {
            intro_sound = 0x7f0f0000;
        }

        private raw() {
        }
    }

    public static final class string {
        public static int app_name;
        public static int apply;
        public static int catalog;
        public static int filter;
        public static int home;
        public static int new_releases;
        public static int player1;
        public static int player2;
        public static int popular;
        public static int reset;
        public static int search;
        public static int search_btn;
        public static int see_all_top;
        public static int top;
        public static int trailer;
        public static int watch_now;

        static {
            app_name = 0x7f10001c;
            apply = 0x7f10001e;
            catalog = 0x7f10002c;
            filter = 0x7f100048;
            home = 0x7f10004a;
            new_releases = 0x7f1000b1;
            player1 = 0x7f1000b7;
            player2 = 0x7f1000b8;
            popular = 0x7f1000b9;
            reset = 0x7f1000ba;
            search = 0x7f1000bb;
            search_btn = 0x7f1000bc;
            see_all_top = 0x7f1000c1;
            top = 0x7f1000c5;
            trailer = 0x7f1000c6;
            watch_now = 0x7f1000c7;
        }

        private string() {
        }
    }

    public static final class style {
        public static int BtnGlass;
        public static int BtnPrimary;
        public static int MenuItem;
        public static int TextBadge;
        public static int TextBody;
        public static int TextHeroTitle;
        public static int TextSectionTitle;
        public static int Theme_Ixravo;
        public static int Theme_Ixravo_Fullscreen;

        static {
            BtnGlass = 0x7f11011f;
            BtnPrimary = 0x7f110120;
            MenuItem = 0x7f110138;
            TextBadge = 0x7f11020e;
            TextBody = 0x7f11020f;
            TextHeroTitle = 0x7f110210;
            TextSectionTitle = 0x7f110211;
            Theme_Ixravo = 0x7f11027b;
            Theme_Ixravo_Fullscreen = 0x7f11027c;
        }

        private style() {
        }
    }
}
