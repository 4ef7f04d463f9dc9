/*
 * Holds the app's shared constants: integer codes, string keys, a cache path, video file name
 * parts, a color table and a map from function codes to icon resources. Nothing here computes
 * anything; other code reads the fields directly through the class name. The only logic is the
 * static initializer, which fills the icon map once when the class is first loaded, so the map is
 * complete before any code can read it.
 */
package com.taldarex.wuye.Utils;

import com.taldarex.wuye.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Most fields are static final primitives or strings, which the compiler inlines into calling
 * classes, so changing a value means rebuilding the callers too. A few fields
 * (CAMERA_TAKE_PHOTO_YJ, TAKE_PHOTO_ALUM, RESULT_BACKTITLEBAR, HAVE_NEW_WORKORDER and others) lack
 * final. They are shared mutable state that any code can reassign at runtime. Codes are compared
 * as plain ints, so two constants with the same value cannot be told apart by whatever receives
 * them.
 */
public class Constants {
    // Main MenuCode
    public static final int TALDAREX_CODE_INSPECTION_ADDRESS = 1013;//房屋巡检
    public static final int TALDAREX_CODE_INSPECTION = 1014;//设置巡检
    public static final int TALDAREX_CODE_COMMONINSPECTION = 1015;//日常巡检
    public static final int TALDAREX_CODE_MAINTAIN = 1064;//报修
    /**
     * The leading and trailing slashes mean a root directory goes in front and a file name can
     * follow directly, with no separator added.
     */
    public static final String CACHE_FILE_PATH = "/taldarex/property/cache/";
    /**
     * If these values serve as stored preference names or keys, the string value is what gets
     * persisted, so changing a value leaves data saved under the old one unreachable.
     */
    public static final String SHARED_PREFERENCES_SET = "common_setting";
    public static final String SHARED_PREFERENCES_APP_CONFIG = "app_config";
    public static final String SHARED_PREFERENCES_LOGIN_ISLOGIN = "login_islogin";
    public static final String SHARED_PREFERENCES_LOGIN_ACCOUNT = "login_account";
    public static final String SHARED_PREFERENCES_LOGIN_PASSWORD = "login_password";
    public static final String SHARED_PREFERENCES_LOGIN_USER_ID = "login_user_id";
    public static final String SHARED_PREFERENCES_CUST_CODE = "cust_code";
    public static final String SHARED_PREFERENCES_ACCOUNT_CODE = "account_code";
    public static final String SHARED_PREFERENCES_LOGIN_USER_SESSION_KEY = "login_user_session_key";
    /**
     * The values of these five keys share the inspection_detail_activity_ prefix and are matched
     * exactly, case included.
     */
    public static final String INSPECTION_DETAIL_ACTIVITY_TASKINFO = "inspection_detail_activity_task_info";
    public static final String INSPECTION_DETAIL_ACTIVITY_TASKINFOITEMS = "inspection_detail_activity_task_info_items";
    public static final String INSPECTION_DETAIL_ACTIVITY_INFOITEM = "inspection_detail_activity_infoitem";
    public static final String INSPECTION_DETAIL_ACTIVITY_RESULT = "inspection_detail_activity_result";
    public static final String INSPECTION_DETAIL_ACTIVITY_RESULT_EXPLAIN = "inspection_detail_activity_result_explain";
    /**
     * Flag keys, all lowercase with underscores; a sender and a reader must use the same constant
     * for the value to arrive.
     */
    public static final String IS_SIGN = "is_sign";
    public static final String IS_ROB = "is_rob";
    public static final String IS_SEND_ORDERS = "is_send_orders";
    public static final String IS_SIGN_BEGIN = "is_sign_begin";
    // view inspection detail
    public static final String VIEW_DETAIL = "view_detail";

    public static final String INSPECTION_VIEW_DETAIL = "inspection_view_detail";
    public static final String VIEW_INSPECTION_DISPATH = "view_inspection_dispath";

    /**
     * The field names carry an INTENT_ prefix but the values do not, so "send_image_path" is the
     * actual key.
     */
    public static final String INTENT_SEND_IMAGE_PATH = "send_image_path";
    public static final String INTENT_CONTACTS_ITEM = "contacts_item";
    public static final String INTENT_SINGLE_SELECT_CONTACT = "single_select_contact";

    public static final String COMMONINSPECTION_FRAGMENT_INTENT = "common_inspection_fragment_intent";
    public static final String COMMONINSPECTION_FRAGMENT_IF_LINE_INTENT = "common_inspection_fragment_if_line_intent";

    /*
    显示人员列表
     */
    public static final String VIEW_HELP_PERSON_LIST = "view_help_person_list";
    /**
     * Unlike most keys here, this value is camelCase ("workOrderDetailActivity_sign"), and
     * exact-case matching applies.
     */
    public static final String WOEK_ORDER_DETAIL_ACTIVITY_SIGN = "workOrderDetailActivity_sign";
    //跳转到完成协助并回到详情界面的界面
    public static final int REQUSET_CODE_MAINTAIN_MINE = 1060;
    /**
     * 1061 to 1066 form a block: 1064 is TALDAREX_CODE_MAINTAIN, and 1065 is RENOVATION_SCAN
     * further down.
     */
    public static final int PERSON_TO_CONTACT = 1061;   //报修操作手机通讯录获取联系人姓名
    public static final int QPI_LIST_ACTIVITY = 1062;   //qpi列表
    public static final int PERSON = 1063;  //报修操作手机通讯录获取联系人电话
    public static final int PRINCIPAL = 1066;  //获取责任人
    public static final String SOURCE = "source";
    /**
     * Combined with a middle part, these give names of the form VID_<part>.mp4. VIDEO_EXTENSION
     * already includes its dot.
     */
    public static final String FILE_START_NAME = "VID_";
    public static final String VIDEO_EXTENSION = ".mp4";

    /**
     * The camera and picker codes sit below 1000 (998, 987, 999, 986, 985), apart from the 10xx
     * series. Only CAMERA_TAKE_PHOTO is final, so the others are read at runtime and can change.
     */
    public static final int CAMERA_TAKE_PHOTO = 998;
    public static int CAMERA_TAKE_PHOTO_YJ = 987;
    public static int TAKE_PHOTO_ALUM = 999;
    public static int REQUEST_DOC_SELECTOR = 986;
    public static int REQUEST_NOTIFICATION_SELECTOR = 985;
    /**
     * 1072 to 1075 are consecutive; REQUEST_REFRESH_DATA continues the run at 1076.
     */
    public static final int REQUEST_ORDER_TO_POINT = 1072;
    public final static int REQUEST_STANDARD_TO_ITEM = 1073;
    public final static int REQUEST_ITEM_TO_VIDEO = 1074;
    public static final int REQUEST_GOODS = 1075;

    /*
    报修请求码
     */
    public static final int REQUEST_CODE_REPAIR = 1054;
    public static final int REQUEST_REFRESH_DATA = 1076;
    //巡检主界面刷新
    public static final int INSPECTION_MAIN_REFRESH = 1082;

    //营销拜访数据变量名
    public static final String VISITOE_DATA = "VISITOE_DATA";
    /**
     * The values equal their field names exactly, uppercase included.
     */
    public static final String VISITOE_IS_Y = "VISITOE_IS_Y";

    public static final String REFRESH_LIST = "REFRESH_LIST";//如果花名册有新增或删除，传递此值，刷新花名册

    /**
     * Not final, so its value of 198 can be reassigned and every reader sees the change.
     */
    public static int RESULT_BACKTITLEBAR = 198;

    //定义常用flag
    public static boolean HAVE_NEW_WORKORDER = false;

    /**
     * The value is the lowercase form of the field name.
     */
    public static final String INSPECTION_PROJECT_PK = "inspection_project_pk";

    public static final String INSPECTION_GO_TO_REPAIR = "inspection_go_to_repair";

    public static final String COMMON_INSPECTION_GO_TO_REPAIR = "common_inspection_go_to_repair";
    public static final String PATROL_POINT = "patrol_point";
    //报修启动图片类型
    public static final String START_REPAIR_SELECT_TYPE = "start_repair_select_type";


    /**
     * Declared in reverse order: the common-inspection flush is 1021 and the single-record flush,
     * next, is 1020.
     */
    public static final int COMMON_INSPECTION_DETAIL_BACK_FLUSH = 1021; // 刷新日常巡检正常，巡检中，漏检
    public static final int INSPECTION_DETAIL_BACK_FLUSH = 1020; // 刷新日常对应的那条数据
    public static final String COMMON_INSPECTION_POINT = "common_inspection_point";
    public static final String COMMON_INSPECTION = "common_inspection";
    public static final String CHECK_EQUITMENT = "check_equitment";
    public static final String STATE_MINE = "state_mine";
    public static final String VIEW_DETAIL_POSITION = "info_position";
    public static final String INSPECTION_ACTIVITY_DETAIL = "inspection_activity_detail";
    public static final String COMMON_INSPECTION_ACTIVITY_DETAIL = "common_inspection_activity_detail";
    public static final String MINE_MAINTAIN_ACTIVITY = "mine_maintain_activity";
    //编辑详情传递的Item
    public static final String COMMON_INSPECTION_TODETAIL_ITEM = "comm_inspection_detail_item";
    //设备详情传递的信息
    public static final String EQUIPMENT_VIEW_DETAIL = "equipment_view_detail"; //跳转到设备详情
    /**
     * These keys pair with ENERTGY_METER_DETAIL_CONTENT and ENERTGY_METER_TYPE;
     * ENERTGY_METER_LIST_TO_DETAIL, 1022, is the matching request code.
     */
    public static final String ENERTGY_METER_DETAIL = "enertgy_meter_detail"; //能耗详情
    public static final String ENERTGY_METER_DETAIL_CONTENT = "enertgy_meter_detail_content"; //能耗详情位置
    public static final String EQUIPMENT_VIEW_LIST = "equipment_view_list"; //跳转到设备列表
    public static final String EQUIPMENT_ER_RESULT = "equipment_er_result"; //设备扫码返回的内容
    /**
     * An exception to the lowercase style: both the field name and the value are "EquipmentJson".
     */
    public static final String EquipmentJson = "EquipmentJson"; //设备新增传递的json
    public static final String ENERTGY_METER_TYPE = "enertgy_meter_type"; //能耗详情类型
    //能耗列表跳转详情请求
    public static final int ENERTGY_METER_LIST_TO_DETAIL = 1022;
    /**
     * These short values are matched exactly as lowercase words.
     */
    public static final String LEAK = "leak";   //漏水
    public static final String PLANT = "plant"; //土壤温湿度
    public static final String TEMP_HUMI = "temp_humi";
    public static final String SMOKE = "smoke"; //烟感
    public static final String PM = "pm";
    public static final String STATE = "state"; //状态
    /**
     * Generic values like "type" and "state" share one namespace with any other key of the same
     * text, so in one map or bundle the last write under "type" wins.
     */
    public static final String TYPE_KEY = "type";
    public static final String QUALITY_PROJECT = "quality_project";
    public static final String PUT_WAREHOUSE_ACTIVITY_PK_ORG = "put_warehouse_activity_pk_org";
    public static final String PUT_WAREHOUSE_ACTIVITY_PK_WARE = "put_warehouse_activity_pk_ware";

    /**
     * Key naming the goods-selection screen, alongside the two put-warehouse keys above.
     */
    public static final String SELECT_PUT_GOODS_ACTIVITY = "select_put_goods_activity";

    //定义签名图片的路径
    public static final String USER_SIGN_BITMAP_URL = "user_sign_bitmap_url";
    //存储签名图片列表
    public static final String USER_SIGN_BITMAP_LIST_URL = "user_sign_bitmap_list_url";
    /**
     * The value adds "_current" after "user_sign_bitmap_url", which keeps it distinct from
     * USER_SIGN_BITMAP_URL.
     */
    public static final String USER_SIGN_BITMAP_CURRENT_URL = "user_sign_bitmap_url_current";

    public static final String MY_ORDER_ISMYREPAIR = "my_order_ismyrepair";
    //定义参数
    public static final int WORK_SELECT = 0x110;
    public static final int RENOVATION_RECORDS = 0x111;
    public static final int RENOVATION_RECORDS_SCAN = 0x112;
    //定义请求码
    public static final int USER_GO_SIGN_BITMAP = 1017;
    public static final int ADD_PARTNER = 1018;
    public static final int SIGN_TAKE_PHOTO = 1019;


    /**
     * Mixed "final static" and "static final" ordering has the same meaning in Java.
     */
    public final static String WORK_HOURS_ADAPTER_JUMP_IF_FREE_INFO = "work_hours_adapter_jump_if_free_info";
    public static final String WORK_HOURS_PK_BILL = "work_hours_pk_bill";
    public static final String WORK_HOURS_PK_APPROVAL = "work_hours_pk_approval";

    /**
     * The value "pay_success" is what is matched, whatever the field is called.
     */
    public final static String PAY_SUCESS = "pay_success";
    public static final int REQUEST_TO_METER_READING = 1088;
    //报修申请判断密闭传过来的值
    public static final int RESULT_CROSS_ACTIVITY = 2048;
    public static final String QUALITY_STD_PK = "pk_std";//接收质量标准的pk
    //房屋选择相关请求码
    public static final int REQUEST_CODE_SELECT_HOUSE = 10003;   //选择房屋（传值并返回）
    public static final int REQUEST_CODE_HOUSE_START = 1030;   //房屋入住开始日期
    public static final int REQUEST_CODE_SELECT_TIME_OPTION = 10001;
    public static final int REQUEST_CODE_CAMERA = 10002;
    public static final int REQUEST_CODE_BUILDING_NAME = 1005;
    public static final int REQUEST_CODE_FLOOR_NAME = 1006;
    /**
     * 1100 is outside the 1005 to 1007 block its neighbours use.
     */
    public static final int REQUEST_CODE_FLOOR_ONE_NAME = 1100;
    public static final int REQUEST_CODE_WARRANTY_URL = 1007;
    public static final int REQUEST_CAPTURE_SIGN = 1008; //开始服务签字
    public static final int REQUEST_CODE_SELECT_CONTACTS = 1008;
    /**
     * Keys for the quality screens; each value carries a quality_ prefix, and QUALITY_GRADE's
     * value reads "quality_update_grade".
     */
    public static final String QUALITY_AGENCY_INFO = "quality_agency_info";// 质检机构信息
    public static final String QUALITY_NAV_TYPE = "quality_nav_type";// 页面类型
    public static final String QUALITY_GRADE = "quality_update_grade";// 基准项失败原因
    public static final String QUALITY_ID = "quality_id";// 点击item的id
    public static final String QUALITY_ZGWT = "quality_zgwt";// 问题整改
    public static final int REQUEST_CODE_SELECT_HOUSE_NAME = 1004;
    public static final int REQUEST_MAINTAIN_SUCCESS = 1009; //完成维修

    public static final int REQUEST_VIEW_WORKORDERDETAIL = 1011;
    public static final int REQUEST_MATERIAL_APPLYFOR = 1010; // 物料
    public static final int REQUEST_WORKSELECTOPERATION = 1010; // 更多
    public static final String MATERIAL_REQUISTION = "material_requistion"; // 领料清单
    /**
     * 1012 fills the gap between 1011 and the menu code 1013.
     */
    public static final int DATA_SYNCH_REQUSTCODE = 1012;
    public static final String CHECK_PROJECT_UPDATE_ACTIVITY = "check_project_update_activity";
    public final static int INSPECTION_DETAIL_ACTION_ACTIVITY = 1016;

    //负责人选择
    public static final int GO_TO_SELECT_PEOPLE = 1080;

    /**
     * The key value matches the field name in lowercase.
     */
    public static final String MAINTAIN_SUCCESS_GO_USER_EVALUATE = "maintain_success_go_user_evaluate";

    public final static String ENVIRONMENTAL_DETAIL_ID = "environment_detail_id";
    public final static String ENVIRONMENTAL_DETAIL_TYPE = "environment_detail_type";
    /**
     * 1043 to 1047 are consecutive across this group, including ACCOMPANYING_PERSON_SIGN and
     * HOUSE_SEARCH_REQUEST.
     */
    public static final int REQUEST_CODE_ISTERRIBLE = 1043; //点击获取问题件
    public static final int REQUEST_CODE_QUESTION = 1044; //点击获取质量情况
    public static final int REQUEST_CODE_COMPANY = 1045;
    /**
     * These hold values to send, not key names: "3", "4" and "5" are compared as strings, so the
     * int 3 would not match.
     */
    public static final String ROOM_IS_TERRIBLE_INTENT_VALUE = "3";//问题件传值
    public static final String ROOM_TERRIBLE_TYPE_INTENT_VALUE = "4";//派工单类型传值
    public static final String ROOM_TERRIBLE_COMPANY_INTENT_VALUE = "5";//工作单位传值
    public static final String ROOM_INTENT_BEAN = "roomIntentBean";//BEAN传值
    public static final String ROOM_INTENT_PROBLEM = "roomTerrible";//问题件
    public static final int ACCOMPANYING_PERSON_SIGN = 1046;
    public static final int HOUSE_SEARCH_REQUEST = 1047;//房屋搜索回调
    /**
     * Keys for the returned data, each paired with one of the "3", "4" and "5" values above.
     */
    public static final String RESULT_ROOM_IS_TERRIBLE_INTENT_VALUE = "isTerrible";//问题件回调传值
    public static final String RESULT_ROOM_TERRIBLE_TYPE_INTENT_VALUE = "terribleType";//派工单类型回传值
    public static final String RESULT_ROOM_TERRIBLE_COMPANY_INTENT_VALUE = "terribleCompany";//工作单位回调传值
    /**
     * FIXED_ASSET_MAINTANCE_ID extends FIXED_ASSET_MAINTANCE's value with "_id".
     */
    public static final String FIXED_ASSETS_SCAN = "fixed_assets_scan";
    public static final String FIXED_ASSET_MAINTANCE = "fixed_asset_maintance";
    public static final String FIXED_ASSET_MAINTANCE_ID = "fixed_asset_maintance_id";
    /**
     * 111 has three digits, unlike the 10xx codes nearby.
     */
    public final static int ENTER_FIXED_FLITER = 111;
    public final static int RENOVATION_SCAN = 1065;
    public final static String RENOVATION_INSPECTION_SCAN = "renovation_inspection_scan";
    public final static int RENOVATION_INSPECTION_REFRESH = 1077;

    /**
     * Not final, so 1091 is read at runtime rather than inlined.
     */
    public static int RECTIFICATION_DETAIL = 1091;

    //质量验收
    public static final int REQUEST_EXPOINT_TO_PARAMETER = 1071;

    /**
     * 1077 to 1079 belong to renovation refresh, splash data and this scan code.
     */
    public static final int FIXED_CHECK_SCAN = 1079;
    //启动时发送的广播
    public static final int SPLASH_DATA = 1078;

    public static final String EPIDEMIC_CONTROL = "epidemic_control_scan";
    /**
     * INSPECTION_MAIN_REFRESH uses 1082, and MAINTAIN_POOL starts at 1083.
     */
    public final static int INSPECTION_ITEM_FINISH = 1081;

    public final static int MAINTAIN_POOL = 1083;
    public final static int MAINTAIN_MAIN = 1084;
    public final static int MAINTAIN_PEOPLE = 1085;
    public final static int MAINTAIN_HELP = 1086;
    /**
     * The maintain and reporting codes cover 1083 to 1089, with 1087 declared just below.
     */
    public static final int WORK_REPORTING = 1089;
    /*
   * 任务详情界面刷新请求码
   * */
    public static final int MAINTAIN_TASK_REFRESH = 1087;

    public static final int MOBILE_PAYMENT_ADD = 1090;
    /**
     * Not final, like RECTIFICATION_DETAIL, so its value of 1092 can change at runtime.
     */
    public static int REQUEST_HOUSE_WAIT_CHECK = 1092;
    /**
     * Holds color resource IDs, not ARGB values, so each must be resolved through the app's
     * resources before painting. Valid indexes are 0 to 4, and because final applies only to the
     * array reference, its elements can still be overwritten.
     */
    public static final int[] HOUSE_STATE_HORIZONTAL_COLOR_ARRAY = new int[]{R.color.gray, R.color.blue, R.color.red, R.color.green, R.color.orange};
    //功能代码对应的图标
    public static Map<String, Integer> MainOperaMap = new HashMap<String, Integer>();

    static {
        // Keys are "app_" plus a four-digit code with leading zeros, so a lookup for "app_41"
        // misses "app_0041". "default_0" is an ordinary entry, and get returns null for any absent
        // key, so unboxing that null into an int throws.
        MainOperaMap.put("default_0", R.mipmap.agency_more);
        MainOperaMap.put("app_0001", R.mipmap.work_icon_shebeiziliao);
        MainOperaMap.put("app_0002", R.mipmap.work_icon_baoxiu);
        MainOperaMap.put("app_0003", R.mipmap.work_icon_shebeixunjian);

        MainOperaMap.put("app_0004", R.mipmap.renovation_rectify);//装修整改
        // One icon can serve several codes; work_icon_shebeixunjian is mapped from app_0003,
        // app_0005 and app_0027.
        MainOperaMap.put("app_0005", R.mipmap.work_icon_shebeixunjian);
        MainOperaMap.put("app_0006", R.mipmap.work_icon_anquan);

        MainOperaMap.put("app_0007", R.mipmap.work_icon_guanli);
        MainOperaMap.put("app_0008", R.mipmap.renovation_inspection_icon);
        MainOperaMap.put("app_0009", R.mipmap.work_icon_nenghao);

        // Each put replaces any earlier value for the same key, so a repeated code keeps only its
        // last icon.
        MainOperaMap.put("app_0011", R.mipmap.work_icon_zhishi);
        MainOperaMap.put("app_0012", R.mipmap.work_icon_jingying);

        MainOperaMap.put("app_0013", R.mipmap.work_icon_xunjian);
        MainOperaMap.put("app_0014", R.mipmap.work_icon_zhuangxiudangan);
        MainOperaMap.put("app_0016", R.mipmap.work_icon_yehu);

        MainOperaMap.put("app_0017", R.mipmap.work_icon_daiban);
        MainOperaMap.put("app_0018", R.mipmap.work_icon_weixiu);
        MainOperaMap.put("app_0019", R.mipmap.work_icon_shebeibaoyang);
        MainOperaMap.put("app_0020", R.mipmap.work_icon_shenpi);

        MainOperaMap.put("app_0021", R.mipmap.work_icon_kongzhan);
        MainOperaMap.put("app_0022", R.mipmap.work_icon_kehu);
        MainOperaMap.put("app_0023", R.mipmap.work_icon_chinese_acquisition);//中餐采集0023

        MainOperaMap.put("app_0024", R.mipmap.work_icon_baoan);
        MainOperaMap.put("app_0025", R.mipmap.work_icon_baojie);

        MainOperaMap.put("app_0026", R.mipmap.work_icon_gongcheng);
        MainOperaMap.put("app_0027", R.mipmap.work_icon_shebeixunjian);
        // app_0029 reuses app_0020's work_icon_shenpi.
        MainOperaMap.put("app_0028", R.mipmap.statistics_icon_zongjiangjin);
        MainOperaMap.put("app_0029", R.mipmap.work_icon_shenpi);

        MainOperaMap.put("app_0030", R.mipmap.work_icon_order_query);
        MainOperaMap.put("app_0031", R.mipmap.taldarex_house_inspection);
        MainOperaMap.put("app_0032", R.mipmap.taldarex_quality_control);

        MainOperaMap.put("app_0033", R.mipmap.examine_icon_mian);
        MainOperaMap.put("app_0034", R.mipmap.notice_manager_icon);
        MainOperaMap.put("app_0035", R.mipmap.ware_house_manager);

        // app_0024, app_0036 and app_0042 all map to work_icon_baoan.
        MainOperaMap.put("app_0036", R.mipmap.work_icon_baoan);
        MainOperaMap.put("app_0037", R.mipmap.fixed_assets_icon);
        MainOperaMap.put("app_0038", R.mipmap.return_visit_icon);

        MainOperaMap.put("app_0039", R.mipmap.statistics_kpi_icon);
        MainOperaMap.put("app_0040", R.mipmap.work_icon_gongcheng);


        MainOperaMap.put("app_0042", R.mipmap.work_icon_baoan);
        MainOperaMap.put("app_0043", R.mipmap.work_icon_baojie);
        // app_0041 is added after 0042 and 0043; HashMap lookups do not depend on insertion order.
        MainOperaMap.put("app_0041", R.mipmap.work_plan);


        MainOperaMap.put("app_0044", R.mipmap.new_maintain_icon);

        MainOperaMap.put("app_0045", R.mipmap.quality_statistical);
        MainOperaMap.put("app_0046", R.mipmap.inspection_statistical);
        MainOperaMap.put("app_0047", R.mipmap.work_statistical);

        MainOperaMap.put("app_0048", R.mipmap.work_icon_visitor);
        MainOperaMap.put("app_0049", R.mipmap.work_icon_environment);
        MainOperaMap.put("app_0050", R.mipmap.work_icon_butlermanager);

        // app_0055, 0057 and 0056 are also added out of numeric order, with no effect on lookups.
        MainOperaMap.put("app_0055", R.mipmap.pact_icon);//合同审核 0055

        MainOperaMap.put("app_0057", R.mipmap.property_contract_icon);//物业合同 0057
        MainOperaMap.put("app_0056", R.mipmap.enter_exit);//物品出入登记管理（出入管理）0056


        // Entries from app_0060 to app_0063 follow the same key format.
        MainOperaMap.put("app_0060", R.mipmap.chengjiechayan_);
        MainOperaMap.put("app_0061", R.mipmap.ruyuandengji);//入院登记0061
        MainOperaMap.put("app_0062", R.mipmap.personnel_registration);//员工/重点人员登记 0062
        MainOperaMap.put("app_0063", R.mipmap.field_monitoring);//现场监察 0063


        MainOperaMap.put("app_0070", R.mipmap.contingency_plan_icon);//应急预案 0070
        MainOperaMap.put("app_0071", R.mipmap.accident_icon);//事故查询
        MainOperaMap.put("app_0072", R.mipmap.special_work_icon);
        MainOperaMap.put("app_0073", R.mipmap.meter_reading_icon);//远程抄表 0073

        // app_0077 is put before app_0076, again with no effect on results.
        MainOperaMap.put("app_0077", R.mipmap.position_moddule);
        MainOperaMap.put("app_0076", R.mipmap.oa_system_icon);   //OA系统

        //防疫
        MainOperaMap.put("app_0081", R.mipmap.epidemic_icon);

        // app_0089 is added before app_0086, and app_0090 follows.
        MainOperaMap.put("app_0085", R.mipmap.work_reporting_icon);
        MainOperaMap.put("app_0089", R.mipmap.supplier_services_icon); //供应商服务


        MainOperaMap.put("app_0086", R.mipmap.mobile_payment_icon);

        MainOperaMap.put("app_0090", R.mipmap.invoicing_icon);

        //客房整改
        MainOperaMap.put("app_0091", R.mipmap.house_inspection_rectification_icon);
    }
}
