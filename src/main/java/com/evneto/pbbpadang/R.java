package com.evneto.pbbpadang;

public final class R {

    public static final class array {
        public static final int vibgyorg = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static final int amber = 2131099675;
        public static final int amber_default = 2131099676;
        public static final int black = 2131099683;
        public static final int blue = 2131099684;
        public static final int blue_delfault = 2131099685;
        public static final int blue_selected = 2131099686;
        public static final int green = 2131099745;
        public static final int green_default = 2131099746;
        public static final int grey = 2131099747;
        public static final int grey_default = 2131099748;
        public static final int indigo = 2131099752;
        public static final int loader_defalut = 2131099754;
        public static final int loader_selected = 2131099755;
        public static final int orange = 2131100278;
        public static final int pink_default = 2131100279;
        public static final int pink_selected = 2131100280;
        public static final int purple_200 = 2131100289;
        public static final int purple_500 = 2131100290;
        public static final int purple_700 = 2131100291;
        public static final int purple_default = 2131100292;
        public static final int purple_selected = 2131100293;
        public static final int red = 2131100294;
        public static final int red_default = 2131100295;
        public static final int silverback = 2131100302;
        public static final int teal_200 = 2131100309;
        public static final int teal_700 = 2131100310;
        public static final int violet = 2131100315;
        public static final int white = 2131100316;
        public static final int yellow = 2131100317;

        private color() {
        }
    }

    public static final class drawable {
        public static final int back_button = 2131230842;
        public static final int back_input = 2131230843;
        public static final int bakcground_main_menu = 2131230844;
        public static final int bakcground_main_menutop = 2131230845;
        public static final int contact = 2131230854;
        public static final int download = 2131230862;
        public static final int essay = 2131230864;
        public static final int ic_launcher_background = 2131230870;
        public static final int ic_launcher_foreground = 2131230871;
        public static final int logo = 2131230881;
        public static final int map = 2131230893;
        public static final int shape_dialog = 2131230955;

        private drawable() {
        }
    }

    public static final class font {
        public static final int popins = 2131296256;

        private font() {
        }
    }

    public static final class id {
        public static final int cvBpd = 2131361929;
        public static final int cvUptb1 = 2131361930;
        public static final int cvUptb2 = 2131361931;
        public static final int cvUptb3 = 2131361932;
        public static final int cvUptb4 = 2131361933;
        public static final int cvUptb5 = 2131361934;
        public static final int etNama = 2131361975;
        public static final int etNoKtp = 2131361976;
        public static final int image_slider = 2131362017;
        public static final int ivImage = 2131362027;
        public static final int llCekTagihan = 2131362041;
        public static final int llContactUs = 2131362042;
        public static final int llDownloadEsppt = 2131362043;
        public static final int llMain = 2131362044;
        public static final int llMaps = 2131362045;
        public static final int lvList = 2131362046;
        public static final int metNop = 2131362074;
        public static final int metTahunPajak = 2131362075;
        public static final int metTglLahir = 2131362076;
        public static final int swipeContainer = 2131362237;
        public static final int tvCicilan = 2131362285;
        public static final int tvContent = 2131362286;
        public static final int tvDendaBerjalan = 2131362287;
        public static final int tvDendaTerbayar = 2131362288;
        public static final int tvDownload = 2131362289;
        public static final int tvJudulDialog = 2131362290;
        public static final int tvNop = 2131362291;
        public static final int tvPokok = 2131362292;
        public static final int tvTahun = 2131362293;
        public static final int tvTglPembayaran = 2131362294;
        public static final int tvTitle = 2131362295;
        public static final int tvTotalBayar = 2131362296;
        public static final int tvTotalBelumBayar = 2131362297;
        public static final int tvTotalTerbayar = 2131362298;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_cek_tagihan = 2131558428;
        public static final int activity_detail_news = 2131558429;
        public static final int activity_download_esppt = 2131558430;
        public static final int activity_list_map = 2131558431;
        public static final int activity_main = 2131558432;
        public static final int activity_result_cek_tagihan = 2131558433;
        public static final int content_list = 2131558434;
        public static final int model_dialog = 2131558471;
        public static final int model_list_history = 2131558472;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820572;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_PbbPadang = 2131886690;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {
        }
    }

    private R() {
    }
}
