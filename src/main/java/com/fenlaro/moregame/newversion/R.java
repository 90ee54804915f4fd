package com.fenlaro.moregame.newversion;

/**
 * Resource identifiers of the application.
 */
public final class R
{
    public static final class attr
    {
        public static final int backgroundColor=0x7f010000;
        public static final int color=0x7f010007;
        public static final int colorButtonStyle=0x7f010006;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int secondaryTextColor=0x7f010002;
        public static final int zebraButtonStyle=0x7f010005;
    }
    public static final class color
    {
        public static final int ad_color_active=0x7f050001;
        public static final int ad_color_inactive=0x7f050000;
        public static final int color_text_listalbum=0x7f050002;
    }
    public static final class drawable
    {
        public static final int ad_active=0x7f020000;
        public static final int ad_admob_logo=0x7f020001;
        public static final int ad_background=0x7f020002;
        public static final int ad_background_landscape=0x7f020003;
        public static final int ad_buy_active=0x7f020004;
        public static final int ad_buy_normal=0x7f020005;
        public static final int ad_buy_selector=0x7f020006;
        public static final int ad_check_box_selector=0x7f020007;
        public static final int ad_close_active=0x7f020008;
        public static final int ad_close_normal=0x7f020009;
        public static final int ad_close_selector=0x7f02000a;
        public static final int ad_confirm_active=0x7f02000b;
        public static final int ad_confirm_normal=0x7f02000c;
        public static final int ad_confirm_selector=0x7f02000d;
        public static final int ad_inactive=0x7f02000e;
        public static final int ad_information=0x7f02000f;
        public static final int ad_moblicx_logo=0x7f020010;
        public static final int ad_noad_logo=0x7f020011;
        public static final int ad_ruby_check=0x7f020012;
        public static final int ad_ruby_uncheck=0x7f020013;
        public static final int ad_update=0x7f020014;
        public static final int adscenter=0x7f020015;
        public static final int album_menu_active=0x7f020016;
        public static final int album_menu_normal=0x7f020017;
        public static final int app=0x7f020018;
        public static final int appstore_default=0x7f020019;
        public static final int appstore_tap=0x7f02001a;
        public static final int background_dialog=0x7f02001b;
        public static final int bg_ingame=0x7f02001c;
        public static final int bg_item_selected=0x7f02001d;
        public static final int bg_item_selected_land=0x7f02001e;
        public static final int bg_listalbum=0x7f02001f;
        public static final int bg_main=0x7f020020;
        public static final int bg_main_land=0x7f020021;
        public static final int bg_select_color=0x7f020022;
        public static final int board_color=0x7f020023;
        public static final int broad_pick_color=0x7f020024;
        public static final int broad_select_color=0x7f020025;
        public static final int button=0x7f020026;
        public static final int button_album_menu=0x7f020027;
        public static final int button_app_store=0x7f020028;
        public static final int button_appstore_default=0x7f020029;
        public static final int button_appstore_tap=0x7f02002a;
        public static final int button_install=0x7f02002b;
        public static final int button_install_default=0x7f02002c;
        public static final int button_install_tap=0x7f02002d;
        public static final int button_install_yelow=0x7f02002e;
        public static final int button_install_yelow_default=0x7f02002f;
        public static final int button_install_yelow_tap=0x7f020030;
        public static final int button_more=0x7f020031;
        public static final int button_more_default=0x7f020032;
        public static final int button_more_tap=0x7f020033;
        public static final int button_moregame=0x7f020034;
        public static final int button_no=0x7f020035;
        public static final int button_no_default=0x7f020036;
        public static final int button_no_tap=0x7f020037;
        public static final int button_palette=0x7f020038;
        public static final int button_play=0x7f020039;
        public static final int button_quit=0x7f02003a;
        public static final int button_quit_default=0x7f02003b;
        public static final int button_quit_tap=0x7f02003c;
        public static final int button_yes=0x7f02003d;
        public static final int button_yes_default=0x7f02003e;
        public static final int button_yes_tap=0x7f02003f;
        public static final int defaultbutton=0x7f020040;
        public static final int defaultbuttonpressed=0x7f020041;
        public static final int defaultbuttonxml=0x7f020042;
        public static final int downloading=0x7f020043;
        public static final int exit=0x7f020044;
        public static final int food_rating_bar_full=0x7f020045;
        public static final int game_title=0x7f020046;
        public static final int groupbg=0x7f020047;
        public static final int groupbg_on=0x7f020048;
        public static final int ic_launcher=0x7f020049;
        public static final int icon=0x7f02004a;
        public static final int iconex_bottom=0x7f02004b;
        public static final int iconex_right=0x7f02004c;
        public static final int iconmoregame=0x7f02004d;
        public static final int image_001=0x7f02004e;
        public static final int image_002=0x7f02004f;
        public static final int image_003=0x7f020050;
        public static final int image_004=0x7f020051;
        public static final int image_005=0x7f020052;
        public static final int image_006=0x7f020053;
        public static final int image_007=0x7f020054;
        public static final int image_008=0x7f020055;
        public static final int image_009=0x7f020056;
        public static final int image_010=0x7f020057;
        public static final int image_011=0x7f020058;
        public static final int image_012=0x7f020059;
        public static final int image_013=0x7f02005a;
        public static final int image_014=0x7f02005b;
        public static final int install_big_default=0x7f02005c;
        public static final int install_big_tap=0x7f02005d;
        public static final int install_small_default=0x7f02005e;
        public static final int install_small_tap=0x7f02005f;
        public static final int line1=0x7f020060;
        public static final int line2=0x7f020061;
        public static final int line_shot=0x7f020062;
        public static final int main_menu_bg=0x7f020063;
        public static final int main_menu_bg1=0x7f020064;
        public static final int mg_photo_default=0x7f020065;
        public static final int more_default=0x7f020066;
        public static final int more_tap=0x7f020067;
        public static final int moregame_active=0x7f020068;
        public static final int moregame_button=0x7f020069;
        public static final int moregame_ic=0x7f02006a;
        public static final int moregame_my_btn_normal=0x7f02006b;
        public static final int moregame_my_btn_normal_disable=0x7f02006c;
        public static final int moregame_my_btn_normal_disable_focused=0x7f02006d;
        public static final int moregame_my_btn_pressed=0x7f02006e;
        public static final int moregame_my_btn_selected=0x7f02006f;
        public static final int moregame_my_button=0x7f020070;
        public static final int moregame_normal=0x7f020071;
        public static final int moregame_stub=0x7f020072;
        public static final int moregame_title=0x7f020073;
        public static final int new_paint_ic=0x7f020074;
        public static final int newpaint=0x7f020075;
        public static final int newpic2=0x7f020076;
        public static final int no_default=0x7f020077;
        public static final int no_tap=0x7f020078;
        public static final int nodownload=0x7f020079;
        public static final int notice=0x7f02007a;
        public static final int opennewpic=0x7f02007b;
        public static final int opennewpic2=0x7f02007c;
        public static final int palette_active=0x7f02007d;
        public static final int palette_normal=0x7f02007e;
        public static final int pause=0x7f02007f;
        public static final int picbg=0x7f020080;
        public static final int picbgoff=0x7f020081;
        public static final int picbgon=0x7f020082;
        public static final int play=0x7f020083;
        public static final int play_active=0x7f020084;
        public static final int play_normal=0x7f020085;
        public static final int progressbar=0x7f020086;
        public static final int publisher_ic=0x7f020087;
        public static final int quit_default=0x7f020088;
        public static final int quit_tap=0x7f020089;
        public static final int rowbg=0x7f02008a;
        public static final int save=0x7f02008b;
        public static final int screen_shot=0x7f02008c;
        public static final int screen_shot_land=0x7f02008d;
        public static final int select_album_ic=0x7f02008e;
        public static final int select_color_bg=0x7f02008f;
        public static final int share=0x7f020090;
        public static final int splash=0x7f020091;
        public static final int splash_game_title=0x7f020092;
        public static final int star_off=0x7f020093;
        public static final int star_on=0x7f020094;
        public static final int thank_you_for_playing=0x7f020095;
        public static final int thumb_001=0x7f020096;
        public static final int thumb_002=0x7f020097;
        public static final int thumb_003=0x7f020098;
        public static final int thumb_004=0x7f020099;
        public static final int thumb_005=0x7f02009a;
        public static final int thumb_006=0x7f02009b;
        public static final int thumb_007=0x7f02009c;
        public static final int thumb_008=0x7f02009d;
        public static final int thumb_009=0x7f02009e;
        public static final int thumb_010=0x7f02009f;
        public static final int thumb_011=0x7f0200a0;
        public static final int thumb_012=0x7f0200a1;
        public static final int thumb_013=0x7f0200a2;
        public static final int thumb_014=0x7f0200a3;
        public static final int up_appstore_active=0x7f0200a4;
        public static final int up_appstore_normal=0x7f0200a5;
        public static final int up_appstore_selector=0x7f0200a6;
        public static final int up_close_active=0x7f0200a7;
        public static final int up_close_normal=0x7f0200a8;
        public static final int up_close_selector=0x7f0200a9;
        public static final int up_downloadmarket_active=0x7f0200aa;
        public static final int up_downloadmarket_disable=0x7f0200ab;
        public static final int up_downloadmarket_normal=0x7f0200ac;
        public static final int up_downloadmarket_selector=0x7f0200ad;
        public static final int up_downloadserver_selector=0x7f0200ae;
        public static final int up_downloadsever_active=0x7f0200af;
        public static final int up_downloadsever_disable=0x7f0200b0;
        public static final int up_downloadsever_normal=0x7f0200b1;
        public static final int up_newupdate_bg=0x7f0200b2;
        public static final int upbg=0x7f0200b3;
        public static final int update=0x7f0200b4;
        public static final int whilte=0x7f0200b5;
        public static final int woodbackground=0x7f0200b6;
        public static final int yes_default=0x7f0200b7;
        public static final int yes_tap=0x7f0200b8;
        public static final int translucent_background=0x7f0200b9;
    }
    public static final class id
    {
        public static final int RelativeLayout01=0x7f09006b;
        public static final int ScrollView01=0x7f090018;
        public static final int adcenter_admob=0x7f090000;
        public static final int adcenter_moblicx=0x7f090006;
        public static final int adcenter_noad=0x7f09000b;
        public static final int admob_select_checkbox=0x7f090005;
        public static final int admob_status=0x7f090003;
        public static final int admob_title=0x7f090004;
        public static final int adscenter=0x7f090079;
        public static final int adview=0x7f09005d;
        public static final int albumbutton=0x7f09002e;
        public static final int backbutton=0x7f090062;
        public static final int banner_adview=0x7f09005c;
        public static final int bt_back=0x7f09002b;
        public static final int bt_close=0x7f090027;
        public static final int bt_confirm=0x7f09000f;
        public static final int bt_download_market=0x7f090012;
        public static final int bt_download_server=0x7f090013;
        public static final int bt_install=0x7f090046;
        public static final int bt_more=0x7f090047;
        public static final int bt_more_album=0x7f09002c;
        public static final int bt_morealbum1=0x7f09006f;
        public static final int bt_quit=0x7f090045;
        public static final int bt_up_appstore=0x7f090015;
        public static final int bt_up_close=0x7f090016;
        public static final int btbuy_noad=0x7f09000d;
        public static final int button=0x7f090035;
        public static final int buttonAllGames=0x7f09004a;
        public static final int buttonAppStore=0x7f09003a;
        public static final int buttonCancel=0x7f09004b;
        public static final int buttonClose=0x7f090049;
        public static final int buttonInstall=0x7f090054;
        public static final int buttonMore=0x7f090055;
        public static final int buttonNo=0x7f09003b;
        public static final int buttonQuit=0x7f090053;
        public static final int buttonYes=0x7f090039;
        public static final int button_install=0x7f090024;
        public static final int colorbutton=0x7f090058;
        public static final int content_ad=0x7f090026;
        public static final int content_game=0x7f090030;
        public static final int downloaded_btn=0x7f09001b;
        public static final int exit=0x7f090078;
        public static final int game_title=0x7f090056;
        public static final int gv_list_album=0x7f09002a;
        public static final int hdipbottom=0x7f09005b;
        public static final int hdiptop=0x7f090061;
        public static final int icon=0x7f090065;
        public static final int icon_admob=0x7f090001;
        public static final int icon_moblicx=0x7f090007;
        public static final int icon_noad=0x7f09000c;
        public static final int image=0x7f090033;
        public static final int imageGame1=0x7f090042;
        public static final int imageGame2=0x7f090043;
        public static final int image_divider=0x7f090025;
        public static final int image_game_title=0x7f090057;
        public static final int image_item=0x7f090028;
        public static final int image_moregame=0x7f090022;
        public static final int image_preview=0x7f090063;
        public static final int img_icon=0x7f09003e;
        public static final int img_prev_1=0x7f090031;
        public static final int img_prev_2=0x7f090032;
        public static final int imgv_devider=0x7f09004f;
        public static final int imgv_game_icon=0x7f09004d;
        public static final int info=0x7f090067;
        public static final int label=0x7f09006c;
        public static final int label_status_admob=0x7f090002;
        public static final int label_status_moblicx=0x7f090008;
        public static final int layout_top=0x7f090021;
        public static final int list=0x7f090036;
        public static final int list_album=0x7f090029;
        public static final int list_downloaded=0x7f09001c;
        public static final int list_game_ones=0x7f090052;
        public static final int list_other=0x7f090020;
        public static final int list_wish=0x7f09001e;
        public static final int moblicx_select_checkbox=0x7f09000a;
        public static final int moblicx_status=0x7f090009;
        public static final int moblicx_title=0x7f090010;
        public static final int moregame=0x7f090075;
        public static final int morgamebutton=0x7f09002d;
        public static final int name_album=0x7f090064;
        public static final int namecompany=0x7f090040;
        public static final int namegame=0x7f09003f;
        public static final int newpic_button=0x7f090059;
        public static final int noad_content=0x7f09000e;
        public static final int open_existing=0x7f090073;
        public static final int open_gallery=0x7f090076;
        public static final int open_new=0x7f090070;
        public static final int other_btn=0x7f09001f;
        public static final int paint_progress=0x7f090060;
        public static final int paint_view=0x7f09005f;
        public static final int paintframe=0x7f09005e;
        public static final int pick_color_button=0x7f09005a;
        public static final int playbutton=0x7f09002f;
        public static final int progress=0x7f09003c;
        public static final int progress_text=0x7f090068;
        public static final int publisher=0x7f090074;
        public static final int rating=0x7f09006a;
        public static final int rela_bt_bottom=0x7f090014;
        public static final int relative=0x7f090011;
        public static final int relative_bt=0x7f090038;
        public static final int relay_button=0x7f090044;
        public static final int relay_image=0x7f090041;
        public static final int rl_game_item_selected=0x7f09004c;
        public static final int rl_screen_shot=0x7f090051;
        public static final int save=0x7f090072;
        public static final int search_btn=0x7f09001a;
        public static final int search_field=0x7f090019;
        public static final int select_album=0x7f090071;
        public static final int share=0x7f090077;
        public static final int splash_game_title=0x7f09006d;
        public static final int start_new_grid=0x7f09006e;
        public static final int status=0x7f090069;
        public static final int text=0x7f090034;
        public static final int textView1=0x7f090048;
        public static final int text_logo=0x7f09003d;
        public static final int text_moregame=0x7f090023;
        public static final int title=0x7f090066;
        public static final int tv_confirm_quit=0x7f090037;
        public static final int tv_description=0x7f090050;
        public static final int tv_name=0x7f09004e;
        public static final int win_back=0x7f090017;
        public static final int wish_btn=0x7f09001d;
    }
    public static final class layout
    {
        public static final int ad_center=0x7f030000;
        public static final int ad_update_layout=0x7f030001;
        public static final int copyright=0x7f030002;
        public static final int download_center=0x7f030003;
        public static final int game_item_row=0x7f030004;
        public static final int info_adcenter=0x7f030005;
        public static final int item_img_album=0x7f030006;
        public static final int list_album=0x7f030007;
        public static final int main_menu=0x7f030008;
        public static final int more_game_item=0x7f030009;
        public static final int moregame_item=0x7f03000a;
        public static final int moregame_moregame2=0x7f03000d;
        public static final int moregame_moregamelayout=0x7f03000e;
        public static final int moregame_main_quit2=0x7f03000c;
        public static final int moregame_layout=0x7f03000b;
        public static final int moregame_one_layout=0x7f03000f;
        public static final int paint=0x7f030010;
        public static final int pick_color=0x7f030011;
        public static final int row_album=0x7f030012;
        public static final int rowalbum=0x7f030013;
        public static final int rowlayout=0x7f030014;
        public static final int splash_screen=0x7f030015;
        public static final int start=0x7f030016;
        public static final int start_new=0x7f030017;
        public static final int touandprivacy=0x7f030018;
    }
    public static final class menu
    {
        public static final int paint_menu=0x7f080000;
    }
    public static final class raw
    {
        public static final int coin_appears=0x7f040000;
        public static final int fillcolor=0x7f040001;
        public static final int gamestarted=0x7f040002;
        public static final int intro=0x7f040003;
        public static final int openmenu=0x7f040004;
        public static final int savingorsending=0x7f040005;
        public static final int selectcolor=0x7f040006;
        public static final int selectcolor2=0x7f040007;
        public static final int task_complete=0x7f040008;
        public static final int wa=0x7f040009;
    }
    public static final class string
    {
        public static final int admob_content=0x7f060000;
        public static final int airpush_content=0x7f060001;
        public static final int app_name=0x7f06000a;
        public static final int dialog_saving=0x7f060014;
        public static final int dialog_saving_error=0x7f060016;
        public static final int dialog_saving_ok=0x7f060015;
        public static final int dir=0x7f06001a;
        public static final int dir_apk=0x7f060005;
        public static final int dir_cache=0x7f06000b;
        public static final int download_info=0x7f060004;
        public static final int hello=0x7f060009;
        public static final int lose_internet=0x7f060006;
        public static final int lose_sdcard=0x7f060007;
        public static final int menu_adscenter=0x7f060013;
        public static final int menu_exit=0x7f060010;
        public static final int menu_moregame=0x7f060012;
        public static final int menu_new=0x7f06000c;
        public static final int menu_publisher=0x7f060011;
        public static final int menu_save=0x7f06000e;
        public static final int menu_select_album=0x7f06000d;
        public static final int menu_share=0x7f06000f;
        public static final int moblicx_content=0x7f060003;
        public static final int noad_content=0x7f060002;
        public static final int saved_image_path_prefix=0x7f060017;
        public static final int url=0x7f060018;
        public static final int urllimited=0x7f060019;
        public static final int warning=0x7f060008;
    }
    public static final class style
    {
        public static final int MyButton=0x7f070000;
        public static final int DialogText=0x7f070001;
        public static final int DialogText_Title=0x7f070002;
        public static final int MyTheme=0x7f070003;
        public static final int Theme=0x7f070004;
        public static final int Theme_Default=0x7f070005;
        public static final int Theme_Transparent=0x7f070006;
        public static final int Theme_Dialog=0x7f070007;
        public static final int Widget=0x7f070008;
        public static final int Widget_Button=0x7f070009;
        public static final int Widget_Button_ColorButton=0x7f07000a;
        public static final int foodRatingBar=0x7f07000b;
        public static final int Theme_FadeIn=0x7f07000c;
    }
    public static final class styleable
    {
        /** 
           Attributes that can be used with a ColorButton.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ColorButton_color com.fenlaro.moregame:color}</code></td><td></td></tr>
           </table>
           @see #ColorButton_color
         */
        public static final int[] ColorButton = {
            0x7f010007
        };
        /**
          <p>This symbol is the offset where the {@link com.fenlaro.moregame.newversion.R.attr#color}
          attribute's value can be found in the {@link #ColorButton} array.
        */
        public static final int ColorButton_color = 0;
        /** 
           Attributes that can be used with a com_admob_android_ads_AdView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_backgroundColor com.fenlaro.moregame:backgroundColor}</code></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_keywords com.fenlaro.moregame:keywords}</code></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_primaryTextColor com.fenlaro.moregame:primaryTextColor}</code></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_refreshInterval com.fenlaro.moregame:refreshInterval}</code></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_secondaryTextColor com.fenlaro.moregame:secondaryTextColor}</code></td></tr>
           </table>
           @see #com_admob_android_ads_AdView_backgroundColor
           @see #com_admob_android_ads_AdView_keywords
           @see #com_admob_android_ads_AdView_primaryTextColor
           @see #com_admob_android_ads_AdView_refreshInterval
           @see #com_admob_android_ads_AdView_secondaryTextColor
         */
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link com.fenlaro.moregame.newversion.R.attr#backgroundColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.fenlaro.moregame.newversion.R.attr#keywords}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_keywords = 3;
        /**
          <p>This symbol is the offset where the {@link com.fenlaro.moregame.newversion.R.attr#primaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.fenlaro.moregame.newversion.R.attr#refreshInterval}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        /**
          <p>This symbol is the offset where the {@link com.fenlaro.moregame.newversion.R.attr#secondaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    };
}
