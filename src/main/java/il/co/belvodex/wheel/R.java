package il.co.belvodex.wheel;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int aqua=0x7f050009;
        public static final int black=0x7f05000f;
        public static final int blue=0x7f05000d;
        public static final int fuchsia=0x7f050002;
        public static final int gray=0x7f050005;
        public static final int green=0x7f05000c;
        public static final int lime=0x7f05000a;
        public static final int maroon=0x7f050008;
        public static final int navy=0x7f05000e;
        public static final int olive=0x7f050006;
        public static final int purple=0x7f050007;
        public static final int red=0x7f050003;
        public static final int silver=0x7f050004;
        public static final int teal=0x7f05000b;
        public static final int white=0x7f050000;
        public static final int yellow=0x7f050001;
    }
    public static final class drawable {
        public static final int about_button=0x7f020000;
        public static final int about_button_pressed=0x7f020001;
        public static final int about_button_unpressed=0x7f020002;
        public static final int aboutusscreen=0x7f020003;
        public static final int abs__item_background_holo_light=0x7f020004;
        public static final int abs__list_focused_holo=0x7f020005;
        public static final int abs__list_longpressed_holo=0x7f020006;
        public static final int abs__list_pressed_holo_light=0x7f020007;
        public static final int abs__list_selector_background_transition_holo_light=0x7f020008;
        public static final int abs__list_selector_disabled_holo_light=0x7f020009;
        public static final int back_button=0x7f02000a;
        public static final int back_button_pressed=0x7f02000b;
        public static final int back_button_unpressed=0x7f02000c;
        public static final int background=0x7f02000d;
        public static final int bet_button_pressed=0x7f02000e;
        public static final int bet_button_unpressed=0x7f02000f;
        public static final int bet_label=0x7f020010;
        public static final int bet_max_button_pressed=0x7f020011;
        public static final int bet_max_button_unpressed=0x7f020012;
        public static final int betmax_button=0x7f020013;
        public static final int betone_button=0x7f020014;
        public static final int cashout_button=0x7f020015;
        public static final int cashout_button_pressed=0x7f020016;
        public static final int cashout_button_unpressed=0x7f020017;
        public static final int credits_label=0x7f020018;
        public static final int fruit1=0x7f020019;
        public static final int fruit10=0x7f02001a;
        public static final int fruit11=0x7f02001b;
        public static final int fruit12=0x7f02001c;
        public static final int fruit13=0x7f02001d;
        public static final int fruit14=0x7f02001e;
        public static final int fruit2=0x7f02001f;
        public static final int fruit3=0x7f020020;
        public static final int fruit4=0x7f020021;
        public static final int fruit5=0x7f020022;
        public static final int fruit6=0x7f020023;
        public static final int fruit7=0x7f020024;
        public static final int fruit8=0x7f020025;
        public static final int fruit9=0x7f020026;
        public static final int games_played_label=0x7f020027;
        public static final int icon=0x7f020028;
        public static final int layout_bg=0x7f020029;
        public static final int monkey=0x7f02002a;
        public static final int properlogo=0x7f02002b;
        public static final int slot_background=0x7f02002c;
        public static final int spin_button=0x7f02002d;
        public static final int spin_button_pressed=0x7f02002e;
        public static final int spin_button_unpressed=0x7f02002f;
        public static final int splashscreen=0x7f020030;
        public static final int title=0x7f020031;
        public static final int wheel_bg=0x7f020032;
        public static final int wheel_val=0x7f020033;
        public static final int winning_table=0x7f020034;
        public static final int winnings_label=0x7f020035;
    }
    public static final class id {
        public static final int backButton=0x7f080000;
        public static final int betButtons=0x7f080009;
        public static final int betLabel=0x7f080005;
        public static final int betText=0x7f080006;
        public static final int btn_BetMax=0x7f08000c;
        public static final int btn_BetOne=0x7f08000b;
        public static final int btn_CashOut=0x7f08000a;
        public static final int btn_about=0x7f080016;
        public static final int btn_mix=0x7f080017;
        public static final int creditsText=0x7f080008;
        public static final int creditslabel=0x7f080007;
        public static final int item=0x7f080001;
        public static final int menu_settings=0x7f080019;
        public static final int monkey=0x7f080013;
        public static final int pwd_status=0x7f080014;
        public static final int scoreboard=0x7f080002;
        public static final int slot_1=0x7f08000e;
        public static final int slot_2=0x7f08000f;
        public static final int slot_3=0x7f080010;
        public static final int slot_4=0x7f080011;
        public static final int slot_5=0x7f080012;
        public static final int text=0x7f080018;
        public static final int titleGame=0x7f080015;
        public static final int wheel=0x7f08000d;
        public static final int winningsLabel=0x7f080003;
        public static final int winningsText=0x7f080004;
    }
    public static final class layout {
        public static final int activity_about=0x7f030000;
        public static final int activity_splash=0x7f030001;
        public static final int slot_item=0x7f030002;
        public static final int slot_machine_layout=0x7f030003;
        public static final int units_item=0x7f030004;
        public static final int wheel_text_item=0x7f030005;
    }
    public static final class menu {
        public static final int activity_about=0x7f070000;
        public static final int activity_splash=0x7f070001;
    }
    public static final class raw {
        public static final int cashout=0x7f040000;
        public static final int chimpanzee=0x7f040001;
        public static final int loopmusicm=0x7f040002;
        public static final int spinningwheelcutloud=0x7f040003;
        public static final int startbtn=0x7f040004;
        public static final int stopbtn=0x7f040005;
        public static final int tick=0x7f040006;
    }
    public static final class string {
        public static final int hello_world=0x7f060002;
        public static final int menu_settings=0x7f060001;
        public static final int title_activity_about=0x7f060003;
        public static final int title_activity_splash=0x7f060000;
    }
}
