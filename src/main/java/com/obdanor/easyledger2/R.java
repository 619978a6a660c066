package com.obdanor.easyledger2;

public final class R {

    public static final class dimen {
        public static final int banner_height = 2131099738;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_blue = 2131165371;
        public static final int bg_green = 2131165372;
        public static final int bg_maroon = 2131165373;
        public static final int border = 2131165374;
        public static final int btn_black = 2131165375;
        public static final int btn_blue = 2131165376;
        public static final int btn_green = 2131165381;
        public static final int btn_light_blue = 2131165382;
        public static final int btn_red = 2131165387;
        public static final int ic_baseline_add_box_24 = 2131165450;
        public static final int ic_baseline_arrow_drop_down_24 = 2131165451;
        public static final int ic_baseline_backup_24 = 2131165452;
        public static final int ic_baseline_delete_24 = 2131165453;
        public static final int ic_baseline_home_24 = 2131165454;
        public static final int ic_baseline_indeterminate_check_box_24 = 2131165455;
        public static final int ic_baseline_refresh_24 = 2131165456;
        public static final int ic_baseline_save_24 = 2131165457;
        public static final int ic_baseline_update_24 = 2131165458;
        public static final int ic_launcher_background = 2131165468;
        public static final int ic_launcher_foreground = 2131165469;
        public static final int poster_black = 2131165553;
        public static final int poster_green = 2131165554;
        public static final int poster_red = 2131165555;

        private drawable() {
        }
    }

    private R() {
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int admob_app_id = 2131820571;
        public static final int admob_app_id1 = 2131820572;
        public static final int admob_banner_id = 2131820573;
        public static final int admob_banner_id1 = 2131820574;
        public static final int admob_native_id = 2131820575;
        public static final int admob_native_id1 = 2131820576;
        public static final int app_name = 2131820578;
        public static final int applovin_banner_id = 2131820582;
        public static final int applovin_sdk_id = 2131820590;
        public static final int bannerFB = 2131820593;
        public static final int bannerFB1 = 2131820594;

        private string() {
        }
    }

    public static final class color {
        public static final int banner_background_color = 2131034166;
        public static final int black = 2131034167;
        public static final int green = 2131034276;
        public static final int purple_200 = 2131034943;
        public static final int purple_500 = 2131034944;
        public static final int purple_700 = 2131034945;
        public static final int teal_200 = 2131034958;
        public static final int teal_700 = 2131034959;
        public static final int white = 2131034962;

        private color() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;
        public static final int filepaths = 2132017154;
        public static final int network_security_config = 2132017156;

        private xml() {
        }
    }

    public static final class style {
        public static final int Theme_EasyLedger2 = 2131886633;

        private style() {
        }
    }

    public static final class menu {
        public static final int main = 2131558403;

        private menu() {
        }
    }

    public static final class layout {
        public static final int ac_adapter_view = 2131427356;
        public static final int activity_add_ledger = 2131427357;
        public static final int activity_add_new = 2131427358;
        public static final int activity_add_source = 2131427359;
        public static final int activity_backup = 2131427360;
        public static final int activity_find_record = 2131427361;
        public static final int activity_find_record_between_date = 2131427362;
        public static final int activity_find_record_source_between_date = 2131427363;
        public static final int activity_find_record_source_wise = 2131427364;
        public static final int activity_main = 2131427365;
        public static final int layout_dialog_delete_all = 2131427410;
        public static final int layout_dialog_earn = 2131427411;
        public static final int layout_dialog_earn2 = 2131427412;
        public static final int layout_dialog_expence = 2131427413;
        public static final int layout_dialog_expence2 = 2131427414;
        public static final int list_adapter_view = 2131427415;
        public static final int list_adapter_view_six = 2131427416;
        public static final int toolbar = 2131427497;

        private layout() {
        }
    }

    public static final class id {
        public static final int ID_acSourceEarn = 2131230725;
        public static final int ID_acSourceEarn2 = 2131230726;
        public static final int ID_acSourceExpence = 2131230727;
        public static final int ID_acSourceExpence2 = 2131230728;
        public static final int ID_acSourceName2FRS = 2131230729;
        public static final int ID_acSourceName2FRSD = 2131230730;
        public static final int ID_acSourceNameFRS = 2131230731;
        public static final int ID_acSourceNameFRSD = 2131230732;
        public static final int ID_aclistLedger = 2131230733;
        public static final int ID_aclistSource = 2131230734;
        public static final int ID_btnBackupDriveEL = 2131230735;
        public static final int ID_btnDeleteAllEntry = 2131230736;
        public static final int ID_btnDeleteEarn2 = 2131230737;
        public static final int ID_btnDeleteExpence2 = 2131230738;
        public static final int ID_btnRefreshEarn = 2131230739;
        public static final int ID_btnRefreshExpence = 2131230740;
        public static final int ID_btnRestoreDriveEL = 2131230741;
        public static final int ID_btnSaveEarn = 2131230742;
        public static final int ID_btnSaveExpence = 2131230743;
        public static final int ID_btnUpdateEarn2 = 2131230744;
        public static final int ID_btnUpdateExpence2 = 2131230745;
        public static final int ID_etAmountEarn2 = 2131230746;
        public static final int ID_etAmountEarnEarn = 2131230747;
        public static final int ID_etAmountEarnEntry = 2131230748;
        public static final int ID_etAmountEarnExpence = 2131230749;
        public static final int ID_etAmountExpence2 = 2131230750;
        public static final int ID_etAmountExpenceEarn = 2131230751;
        public static final int ID_etAmountExpenceEntry = 2131230752;
        public static final int ID_etAmountExpenceExpence = 2131230753;
        public static final int ID_etBalanceEntry = 2131230754;
        public static final int ID_etBalanceFRD = 2131230755;
        public static final int ID_etBalanceFRS = 2131230756;
        public static final int ID_etBalanceFRSD = 2131230757;
        public static final int ID_etDateEarn = 2131230758;
        public static final int ID_etDateEarn2 = 2131230759;
        public static final int ID_etDateExpence = 2131230760;
        public static final int ID_etDateExpence2 = 2131230761;
        public static final int ID_etDeleteAllEntry = 2131230762;
        public static final int ID_etDiscriptionEarn = 2131230763;
        public static final int ID_etDiscriptionEarn2 = 2131230764;
        public static final int ID_etDiscriptionExpence = 2131230765;
        public static final int ID_etDiscriptionExpence2 = 2131230766;
        public static final int ID_etLedgerNameDeleteAll = 2131230767;
        public static final int ID_etLedgerNameEarn = 2131230768;
        public static final int ID_etLedgerNameEarn2 = 2131230769;
        public static final int ID_etLedgerNameEntry = 2131230770;
        public static final int ID_etLedgerNameExpence = 2131230771;
        public static final int ID_etLedgerNameExpence2 = 2131230772;
        public static final int ID_etLedgerNameFRD = 2131230773;
        public static final int ID_etLedgerNameFRS = 2131230774;
        public static final int ID_etLedgerNameFRSD = 2131230775;
        public static final int ID_etName2Ledger = 2131230776;
        public static final int ID_etName2Source = 2131230777;
        public static final int ID_etNo2Earn = 2131230778;
        public static final int ID_etNo2Earn2 = 2131230779;
        public static final int ID_etNo2Entry = 2131230780;
        public static final int ID_etNo2Expence = 2131230781;
        public static final int ID_etNo2Expence2 = 2131230782;
        public static final int ID_etNo2Ledger = 2131230783;
        public static final int ID_etNo2Source = 2131230784;
        public static final int ID_etNoEarn = 2131230785;
        public static final int ID_etNoExpence = 2131230786;
        public static final int ID_etNoLastEarn = 2131230787;
        public static final int ID_etNoLastExpence = 2131230788;
        public static final int ID_etNoLastSourceEarn = 2131230789;
        public static final int ID_etNoLastSourceEarn2 = 2131230790;
        public static final int ID_etNoLastSourceExpence = 2131230791;
        public static final int ID_etNoLastSourceExpence2 = 2131230792;
        public static final int ID_etNoLedger = 2131230793;
        public static final int ID_etNoSource = 2131230794;
        public static final int ID_etNoSourceEarn = 2131230795;
        public static final int ID_etNoSourceEarn2 = 2131230796;
        public static final int ID_etNoSourceExpence = 2131230797;
        public static final int ID_etNoSourceExpence2 = 2131230798;
        public static final int ID_etNolastLedger = 2131230799;
        public static final int ID_etNolastSource = 2131230800;
        public static final int ID_etSource2Earn = 2131230801;
        public static final int ID_etSource2Earn2 = 2131230802;
        public static final int ID_etSource2Expence = 2131230803;
        public static final int ID_etSource2Expence2 = 2131230804;
        public static final int ID_etTotalEarnEntry = 2131230805;
        public static final int ID_etTotalEarnFRD = 2131230806;
        public static final int ID_etTotalEarnFRS = 2131230807;
        public static final int ID_etTotalEarnFRSD = 2131230808;
        public static final int ID_etTotalExpenceEntry = 2131230809;
        public static final int ID_etTotalExpenceFRD = 2131230810;
        public static final int ID_etTotalExpenceFRS = 2131230811;
        public static final int ID_etTotalExpenceFRSD = 2131230812;
        public static final int ID_listEntry = 2131230813;
        public static final int ID_listFRD = 2131230814;
        public static final int ID_listFRS = 2131230815;
        public static final int ID_listFRSD = 2131230816;
        public static final int ID_listLedger = 2131230817;
        public static final int ID_listSource = 2131230818;
        public static final int ID_spinLedgerNameEntry = 2131230819;
        public static final int ID_spinLedgerNameFRD = 2131230820;
        public static final int ID_spinLedgerNameFRS = 2131230821;
        public static final int ID_spinLedgerNameFRSD = 2131230822;
        public static final int ID_spinSourceEarn = 2131230823;
        public static final int ID_spinSourceEarn2 = 2131230824;
        public static final int ID_spinSourceExpence = 2131230825;
        public static final int ID_spinSourceExpence2 = 2131230826;
        public static final int ID_spinSourceNameFRS = 2131230827;
        public static final int ID_spinSourceNameFRSD = 2131230828;
        public static final int Id_btnAddNew = 2131230829;
        public static final int Id_btnAddNewLedger = 2131230830;
        public static final int Id_btnAddNewSource = 2131230831;
        public static final int Id_btnBackup = 2131230832;
        public static final int Id_btnDeleteAllRecordEntry = 2131230833;
        public static final int Id_btnDeleteLedger = 2131230834;
        public static final int Id_btnDeleteSource = 2131230835;
        public static final int Id_btnEarnEntry = 2131230836;
        public static final int Id_btnExpenceEntry = 2131230837;
        public static final int Id_btnFindRecord = 2131230838;
        public static final int Id_btnFindRecordBetweenDate = 2131230839;
        public static final int Id_btnFindRecordBetweenDateFRD = 2131230840;
        public static final int Id_btnFindRecordSourceBetweenDate = 2131230841;
        public static final int Id_btnFindRecordSourceWise = 2131230842;
        public static final int Id_btnFindRecordSourceWiseFRS = 2131230843;
        public static final int Id_btnFindRecordSourceWiseFRSD = 2131230844;
        public static final int Id_btnHome = 2131230845;
        public static final int Id_btnRefreshLedger = 2131230846;
        public static final int Id_btnRefreshSource = 2131230847;
        public static final int Id_btnSaveLedger = 2131230848;
        public static final int Id_btnSaveSource = 2131230849;
        public static final int Id_btnUpdateLedger = 2131230850;
        public static final int Id_btnUpdateSource = 2131230851;
        public static final int Id_toolbar = 2131230852;
        public static final int adView = 2131230920;
        public static final int bannerAL = 2131230966;
        public static final int banner_container = 2131230968;
        public static final int cDateFromFRD = 2131230991;
        public static final int cDateFromFRSD = 2131230992;
        public static final int cDateToFRD = 2131230993;
        public static final int cDateToFRSD = 2131230994;
        public static final int horizontalScrollView = 2131231151;
        public static final int my_template = 2131231250;
        public static final int scrollView = 2131231343;
        public static final int textFifth = 2131231420;
        public static final int textFirst = 2131231421;
        public static final int textFirstName = 2131231422;
        public static final int textFourth = 2131231423;
        public static final int textLastName = 2131231424;
        public static final int textSecond = 2131231425;
        public static final int textSeventh = 2131231426;
        public static final int textSixth = 2131231427;
        public static final int textThird = 2131231431;

        private id() {
        }
    }
}
