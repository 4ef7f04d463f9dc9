/*
 * Holds the server request paths used by the app, plus two static helpers that choose which base
 * address those paths are joined to. Most fields are relative paths that begin with
 * /LsInterfaceServer/ and carry no scheme or host. A few fields are full base addresses instead:
 * COMMON_URL_HEAD, COMMON_LEARN_URL and EQUIPMENT_MAINTENANCE_URL_HEAD. getPmAddress reads the PMS
 * address from App's application object on every call and falls back to COMMON_URL_HEAD.
 * getEquipmentMaintenanceAddress picks between that result and EQUIPMENT_MAINTENANCE_URL_HEAD.
 * Fields without final are shared mutable statics, so a reassignment anywhere affects every later
 * reader.
 */
package com.taldarex.wuye.net;

import android.text.TextUtils;

import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;

/**
 * Declares only static members, so every value is read through the class name and there is no
 * per-instance state. Paths begin with a slash and the base addresses end without one, so plain
 * concatenation yields a single separator. For example, joining COMMON_URL_HEAD and
 * REQUEST_LOGIN_URL gives a URL whose path part is /LsInterfaceServer/lsServer/checkUserAndroid.
 */
public class ApiContant {

	/**
	 * Default base address that getPmAddress returns whenever the application object reports no
	 * PMS address. It includes scheme, host and port but no trailing slash. It is public and not
	 * final, so assigning it at runtime changes the result of every later getPmAddress and
	 * getEquipmentMaintenanceAddress call that falls back to it.
	 */
	public static String COMMON_URL_HEAD = "https://api.example:8007";
	private static String COMMON_URL_PMSADDRESS = "";
	/**
	 * These three work-bill paths sit under phoneServer and share the same final word in their
	 * last segment. The plain work-bill paths further down sit under lsServer instead. Moving a
	 * caller from one set to the other changes the path sent, not just its name.
	 */
	public static String REQUEST_WORKBILLSINGLE_POOL_URL =
			"/LsInterfaceServer/phoneServer/queryworkbillsinglepoolbysensoro";
	public static String REQUEST_YJ_SUCCESS_URL =
			"/LsInterfaceServer/phoneServer/uploadeworkbillfilesbysensoro";
	public static String REQUEST_QUERYWORKBILL_URL =
			"/LsInterfaceServer/phoneServer/queryworkbillbysensoro";
	/**
	 * Login path; being a non-final static, any reassignment of it redirects every login request
	 * built afterwards.
	 */
	public static String REQUEST_LOGIN_URL =
			"/LsInterfaceServer/lsServer/checkUserAndroid";
	/**
	 * REQUEST_HOUSE_URL and REQUEST_BUILDING_URL are both lsServer queries whose last segments
	 * differ only in the middle words. Mixing the two fields up still produces a valid-looking
	 * URL, so the mistake shows only in the response.
	 */
	public static String REQUEST_HOUSE_URL =
			"/LsInterfaceServer/lsServer/queryProjectDataAction";
	public static String REQUEST_LOAD_ASSETS_URL =
			"/LsInterfaceServer/lsServer/loadAssetsAndroid";
	public static String REQUEST_BUILDING_URL =
			"/LsInterfaceServer/lsServer/queryHouseInProjectData";
	/**
	 * Holds exactly the same path as REQUEST_OWNERINFORMATION_URL below. The two are independent
	 * fields, so editing one leaves requests built from the other unchanged.
	 */
	public static String REQUEST_HOUSE_INFORMATION =
			"/LsInterfaceServer/lsServer/loadAddressAndroid";
	/**
	 * Unlike REQUEST_HOUSE_INFORMATION, this path goes through phoneServer rather than lsServer.
	 */
	public static String REQUEST_HOUSE_INFORMATION_BY_ID =
			"/LsInterfaceServer/phoneServer/loadAddressDataByManagerID";


	public static String REQUEST_OWNERINFORMATION_URL =
			"/LsInterfaceServer/lsServer/loadAddressAndroid";
	public static String REQUEST_UPDATE_OWNERINFORMATION_URL =
			"/LsInterfaceServer/phoneServer/updateClientInfo";
	/**
	 * Grab-single submission and the two upload paths are separate endpoints. The two uploads
	 * differ only by the word Sign in their last segment, so each caller has to pick the one that
	 * matches the files it sends.
	 */
	public static String REQUEST_WORKORDER_SUBMIT_URL =
			"/LsInterfaceServer/lsServer/updateWorkBillGrabSingle";
	public static String REQUEST_UPLOAD_WORKBILLFILES_URL =
			"/LsInterfaceServer/lsServer/uploadeWorkBillFiles";
	public static String REQUEST_UPLOAD_WORKBILL_SIGN_FILES_URL =
			"/LsInterfaceServer/lsServer/uploadeWorkBillSignFiles";
	public static String REQUEST_GET_IMAGE_PATH =
			"/LsInterfaceServer/phoneServer/GetProjectPhotosPath";
	/**
	 * REQUEST_WORK_TYPE_UPDATA_URL and REQUEST_WORK_SIGN_URL share the updateWorkBill stem; the
	 * second appends Sign.
	 */
	public static String REQUEST_WORK_TYPE_UPDATA_URL =
			"/LsInterfaceServer/lsServer/updateWorkBill";
	public static String REQUEST_WORK_SIGN_URL =
			"/LsInterfaceServer/lsServer/updateWorkBillSign";
	public static String REQUEST_WARRANTY_TYPE_URL =
			"/LsInterfaceServer/lsServer/queryBaseFileData";
	/**
	 * Built from two string literals joined with plus, so it is a constant expression. Its value
	 * is the single path /LsInterfaceServer/phoneServer/queryBaseFileDataWithDCBX, and splitting
	 * it across lines has no runtime effect. It uses phoneServer, while REQUEST_WARRANTY_TYPE_URL
	 * above uses lsServer.
	 */
	public static final String REQUEST_WARRANTY_TYPE_CJCY_URL = "/LsInterfaceServer/" +
			"phoneServer/queryBaseFileDataWithDCBX";
	/**
	 * These IsOk paths match REQUEST_WORK_OPRETION_HELP and REQUEST_WORK_OPRETION_TURN further
	 * down, whose last segments are the same text without the IsOk suffix.
	 */
	public static String REQUEST_UPDATE_WORKBILL_REINFORCEISOK =
			"/LsInterfaceServer/lsServer/updateWorkBillReinforceIsOk";
	public static String REQUEST_UPDATE_WORKBILL_SINGLETURNISOK =
			"/LsInterfaceServer/lsServer/updateWorkBillSingleturnIsOk";
	public static String REQUEST_CONTACTS_URL =
			"/LsInterfaceServer/lsServer/queryPersonnel";
	public static String REQUEST_WORK_END_STARVING =
			"/LsInterfaceServer/phoneServer/WorkEndStarving";
	/**
	 * The personal statistics paths here all use phoneServer, except REQUEST_PERSONAL_SKILL_URL,
	 * which uses lsServer.
	 */
	public static String REQUEST_PERSONAL_TIME =
			"/LsInterfaceServer/phoneServer/DurationAction";
	public static String REQUEST_PERSONAL_SKILL_URL =
			"/LsInterfaceServer/lsServer/QueryPersonSkillAction";
	public static String REQUEST_PERSONAL_SPEED =
			"/LsInterfaceServer/phoneServer/PersonScheduleAction";
	public static String REQUEST_PERSONAL_SINGLE =
			"/LsInterfaceServer/phoneServer/PersonnelStatisticsAction";
	/**
	 * Password change, feedback and profile update are separate lsServer endpoints, each held in
	 * its own reassignable field.
	 */
	public static String REQUEST_CHANGE_PASSWORD_URL =
			"/LsInterfaceServer/lsServer/changePwdAndroid";
	public static String REQUEST_SUGGEST_URL =
			"/LsInterfaceServer/lsServer/saveFeedback";
	public static String REQUEST_CHANGE_PROFILE_URL =
			"/LsInterfaceServer/lsServer/updatePersonDataAction";
	public static String REQUEST_SWEEP_URL =
			"/LsInterfaceServer/lsServer/queryWorkBillScann";
	public static String REQUEST_UNPAY_LIST_URL =
			"/LsInterfaceServer/lsServer/queryUnpayWorkBill";
	public static String REQUEST_PROJECT_CONFIG_URL =
			"/LsInterfaceServer/lsServer/proConfig";
	public static String REQUEST_PATROLPOINTSYNC =
			"/LsInterfaceServer/lsServer/patrolpointSyncAndroid";
	public static String REQUEST_QUERYMYWORKBILL =
			"/LsInterfaceServer/lsServer/queryMyWorkBill";
	/**
	 * Same path as REQUEST_LOAD_ASSETS_URL near the top. If that endpoint moves, both fields have
	 * to be changed together by hand.
	 */
	public static String REQUEST_EQUIPMENTINFO_URL =
			"/LsInterfaceServer/lsServer/loadAssetsAndroid";
	/**
	 * Asset-card sync goes through phoneServer, while the neighbouring asset list and detail paths
	 * use lsServer.
	 */
	public static String REQUEST_EQUIPMENTINFO_Assetscards =
			"/LsInterfaceServer/phoneServer/synAssetscards";
	public static String REQUEST_EQUIPMENTDETAILEINFO_URL =
			"/LsInterfaceServer/lsServer/queryAssetInfoAndroid";
	public static String REQUEST_MATERIA_URL =
			"/LsInterfaceServer/lsServer/TakeOutMaterialAction";

	/**
	 * Inventory base-document, app-role and certificate paths; REQUEST_PERSONAL_CERTIFICATE_URL
	 * queries and REQUEST_ADD_CERTIFICATE_URL uploads under the same lsServer segment.
	 */
	public static String REQUEST_QUERYINV_BASEDOCACTION_URL =
			"/LsInterfaceServer/lsServer/queryInvBaseDocAction";
	public static String REQUEST_APP_ROLES_URL =
			"/LsInterfaceServer/lsServer/loadAppRolesAndroid";
	public static String REQUEST_PERSONAL_CERTIFICATE_URL =
			"/LsInterfaceServer/lsServer/querySkillCertificate";

	public static String REQUEST_ADD_CERTIFICATE_URL =
			"/LsInterfaceServer/lsServer/uploadSkillCertificateAction";
	public static String REQUEST_ISSYNCHRONIZED_HOUSE =
			"/LsInterfaceServer/phoneServer/isSynchronized";
	/**
	 * All paths from here through REQUEST_PROJECT_PERSONAL use phoneServer.
	 */
	public static String REQUEST_POLLING_EXCEPTION_LIST =
			"/LsInterfaceServer/phoneServer/pollingExceptionListAction";
	public static String REQUEST_PROJECT_IS_FINISH_AND_UNUSUAL =
			"/LsInterfaceServer/phoneServer/ProjectIsfinishAndUnusual";
	public static String REQUEST_PROJECT_STATISTICS =
			"/LsInterfaceServer/phoneServer/PSatisfyServlet";
	public static String REQUEST_PROJECT_SOP =
			"/LsInterfaceServer/phoneServer/PSOPRankingAction";
	public static String REQUEST_PROJECT_NUM =
			"/LsInterfaceServer/phoneServer/PAvgSingleAction";
	public static String REQUEST_PROJECT_BONUS =
			"/LsInterfaceServer/phoneServer/AvgAwardServlet";
	public static String REQUEST_PROJECT_PERSONAL =
			"/LsInterfaceServer/phoneServer/StaffSingleAction";
	public static String REQUEST_APP_MOUDLE_URL =
			"/LsInterfaceServer/lsServer/loadAppModule";
	public static String REQUEST_WORK_STANDARD =
			"/LsInterfaceServer/phoneServer/workStandardsAction";
	/**
	 * The three Kpi One paths are reassignable, while the Kpi Two detail paths and
	 * MYREWARD_DETAIL_URL just below are final. Only the first group can be swapped at runtime.
	 */
	public static String REQUEST_WORK_PERFORMANCE_URL =
			"/LsInterfaceServer/lsServer/queryWorkBillKpiOne";
	public static String REQUEST_PATROL_PERFORMANCE_URL =
			"/LsInterfaceServer/lsServer/queryPatrolKpiOne";
	public static String REQUEST_MAINTAIN_PERFORMANCE_URL =
			"/LsInterfaceServer/lsServer/queryMaintainKpiOne";
	public static final String MYREPAIR_PERFORM_DETAIL_URL =
			"/LsInterfaceServer/lsServer/queryWorkBillKpiTwo";
	public static final String MYINSPECTION_PERFORM_DETAIL_URL =
			"/LsInterfaceServer/lsServer/queryPatrolKpiTwo";
	public static final String MYREWARD_DETAIL_URL =
			"/LsInterfaceServer/lsServer/queryMyBonus";
	public static String REQUEST_PROJECT_COUNTBY_ID =
			"/LsInterfaceServer/phoneServer/ProjectCountById";
	public static String REQUEST_WORK_OPRETION_TURN =
			"/LsInterfaceServer/lsServer/updateWorkBillSingleturn";
	public static String REQUEST_WORK_OPRETION_HELP =
			"/LsInterfaceServer/lsServer/updateWorkBillReinforce";
	/**
	 * House-holder, house-order and sign paths all sit under lsServer, apart from
	 * REQUEST_CLIENT_SIGN_ACTION, which uses phoneServer.
	 */
	public static String REQUEST_HOUSE_HOLDER_INFORMATION =
			"/LsInterfaceServer/lsServer/fetchOwnershipsByHouse";
	public static String REQUEST_HOUSE_ORDER_INFORMATION =
			"/LsInterfaceServer/lsServer/queryMaintenceByHouse";
	public static String REQUEST_SIGN_HISTORY =
			"/LsInterfaceServer/lsServer/querySign";
	public static String REQUEST_SIGN_URL =
			"/LsInterfaceServer/lsServer/addSign";
	public static String REQUEST_CLIENT_SIGN_ACTION =
			"/LsInterfaceServer/phoneServer/ClienteSignAndCreateChargerBill";
	public static String REQUEST_EVALUATE_LIST_URL =
			"/LsInterfaceServer/lsServer/evaluateWorkBill";
	/**
	 * The 0-suffixed paths load standard jobs and patrol points. POST_COMMON_INSPECTION_URL,
	 * despite its prefix, is a reassignable String like the rest of this run.
	 */
	public static String REQUEST_COMMON_INSPECTION_UTL =
			"/LsInterfaceServer/lsServer/loadStdJobs0";
	public static String REQUEST_COMMON_INSPECTION_LOAD_PATROLPOINTS =
			"/LsInterfaceServer/lsServer/loadPatrolpoints0";
	public static String REQUEST_QUERYINSPECTIONITEMANDROID =
			"/LsInterfaceServer/lsServer/queryInspectionitemAndroid";
	public static String POST_COMMON_INSPECTION_URL =
			"/LsInterfaceServer/lsServer/addInspectionPlanAndroid";
	public static String REQUEST_OFFLINE_WORK_ORDER_SUBMIT =
			"/LsInterfaceServer/lsServer/OffLineWorkOrderSubmitAction";
	/**
	 * Second full base address, separate from COMMON_URL_HEAD; it uses plain http and a different
	 * port. Neither helper method returns it, so any code that needs it reads this field directly.
	 */
	public static String COMMON_LEARN_URL =
			"http://learn.example:9002";
	public static String REQUEST_PATROLPOINT_NUMBER =
			"/LsInterfaceServer/phoneServer/patrolPointNumberAction";
	/**
	 * Latest-package query path. It is a plain lsServer path with no base address attached, so it
	 * resolves against whatever head the caller prepends.
	 */
	public static String REQUEST_QUERY_LAST_APK_VERSION =
			"/LsInterfaceServer/lsServer/queryLatestApk";
	/**
	 * The five Query paths here are final and share the phoneServer segment.
	 * MESSAGE_QUERY_PORE_USER below switches to the newmain segment that the later QUERY_MAIN
	 * group also uses.
	 */
	public static final String QUERY_COUNT_URL =
			"/LsInterfaceServer/phoneServer/QueryCount";
	public static final String QUERY_RANK_URL =
			"/LsInterfaceServer/phoneServer/QueryRank";
	public static final String QUERY_HEALTH_URL =
			"/LsInterfaceServer/phoneServer/QueryHealthDegree";
	public static final String QUERY_QPI_URL =
			"/LsInterfaceServer/phoneServer/QueryKPI";
	public static final String QUERY_VIRTUAL_URL =
			"/LsInterfaceServer/phoneServer/QueryVirtualOrgAllData";
	public static final String MESSAGE_QUERY_PORE_USER =
			"/LsInterfaceServer/newmain/queryporebyuser";
	public static String REQUEST_DISTRIBUTEUSER =
			"/LsInterfaceServer/lsServer/distributeUser";
	/**
	 * The two REQUESET_BILL paths keep their field spelling as written. Renaming them means
	 * updating every reference, since they are public.
	 */
	public static String REQUESET_BILL_ADD_TIME =
			"/LsInterfaceServer/phoneServer/billAddTimeAction";
	public static String REQUESET_BILL_ADD_APPROVE_STATE =
			"/LsInterfaceServer/phoneServer/ApprovalDetailsAction";
	public static String REQUEST_APPROVAL_BILL_ADD_TIME =
			"/LsInterfaceServer/phoneServer/approvalBillAddTime";
	public static String REQUEST_APPROVAL_LISTACTION =
			"/LsInterfaceServer/phoneServer/ApprovalListAction";

	/**
	 * The approval paths in this run all use phoneServer.
	 */
	public static String REQUEST_SPONSOR_APPROVAL =
			"/LsInterfaceServer/phoneServer/sponsorApprovalAction";
	public static String REQUEST_HOUSE_ARREARAGE =
			"/LsInterfaceServer/phoneServer/queryArrearageBillList";
	public static String REQUEST_QUERY_STAFF_BY_SKILL =
			"/LsInterfaceServer/phoneServer/queryStaffBySkill";
	public static String REQUEST_ADDWORKBILL_URL =
			"/LsInterfaceServer/lsServer/addWorkBill";
	public static String REQUEST_QUERYOTHERREPAIR =
			"/LsInterfaceServer/lsServer/queryOtherRepairPersonnel";
	public static String REQUEST_CONFIRM_RECEIVE_ACTION =
			"/LsInterfaceServer/phoneServer/confirmReceive";
	public static String REQUEST_QUERY_BILL_LIST_BY_CHARGE =
			"/LsInterfaceServer/phoneServer/queryBillListByCharge";
	public static String REQUEST_CONFIRM_FINISH =
			"/LsInterfaceServer/phoneServer/confirmFinish";
	/**
	 * The five BillXStatistics paths differ only in the word before Statistics; each caller must
	 * pair the right field with the statistic it parses.
	 */
	public static String REQUEST_ORDER_TYPE =
			"/LsInterfaceServer/phoneServer/BillTypeStatistics";
	public static String REQUEST_ORDER_COST =
			"/LsInterfaceServer/phoneServer/BillCostStatistics";
	public static String REQUEST_ORDER_TIME =
			"/LsInterfaceServer/phoneServer/BillDurationStatistics";
	public static String REQUEST_ORDER_STATISTICS =
			"/LsInterfaceServer/phoneServer/BillSatisfactionStatistics";
	public static String REQUEST_ORDER_STATE =
			"/LsInterfaceServer/phoneServer/BillStatusStatistics";
	public static String REQUEST_PROJECT =
			"/LsInterfaceServer/phoneServer/queryProjectListByUser";
	public static String REQUEST_CONTACTOER_BY_HOLDER =
			"/LsInterfaceServer/lsServer/queryUserByClient";
	public static String CANCEL_ORDER_URL =
			"/LsInterfaceServer/phoneServer/BillBack";
	/**
	 * User registration update path under phoneServer, held in a non-final field.
	 */
	public static String BAIDUFACE_REGISTER =
			"/LsInterfaceServer/phoneServer/updateUserRegisted";
	public static String REQUEST_GETFANWEIURL =
			"/LsInterfaceServer/phoneServer/getfanweiurl";
	/**
	 * Vehicle record paths use their own vehicle segment rather than phoneServer or lsServer, and
	 * all three are final.
	 */
	public static final String RECORD_CAR_DETAIL_LIST =
			"/LsInterfaceServer/vehicle/queryvehicledetailsaction";
	public static final String RECORD_CAR_LIST =
			"/LsInterfaceServer/vehicle/queryvehiclelistaction";
	public static final String CREATE_RECORD_CAR =
			"/LsInterfaceServer/vehicle/addvehiclerecord";
	/**
	 * In this payment block, QUERY_PAY_ORDER and CREATE_ORDER are reassignable while the other
	 * payment paths are final. Only those two can be redirected at runtime.
	 */
	public static final String WORK_BILL_PAY =
			"/LsInterfaceServer/phoneServer/QueryBillPayDetail";
	public static String QUERY_PAY_ORDER =
			"/LsInterfaceServer/phoneServer/queryCEB_BJOrderStatue";
	public static String CREATE_ORDER =
			"/LsInterfaceServer/phoneServer/createOrder";
	public static final String SELECT_OTHER_PAY =
			"/LsInterfaceServer/phoneServer/LockBillPayStatus";
	public static final String SELECT_PRECREATE_PAY =
			"/LsInterfaceServer/phoneServer/PrecreateOrder";
	/**
	 * The house checking paths from here through HOUSE_HOME_DELIVERY are all final and all use
	 * phoneServer.
	 */
	public static final String QUERY_CHECK_HOUSE =
			"/LsInterfaceServer/phoneServer/queryCheckHouse";
	public static final String UPDATE_HOUSE_STATE =
			"/LsInterfaceServer/phoneServer/updateHouseState";
	public static final String QUERY_HOUSE_STATE =
			"/LsInterfaceServer/phoneServer/queryHouseState";
	public static final String WEIXIN_APP_PAY =
			"/LsInterfaceServer/phoneServer/createWXOrder";
	public static final String WEIXIN_PAY_QUERY =
			"/LsInterfaceServer/phoneServer/queryWXOrderStatue";
	public static final String QUERY_ARAN_PAY_ORDER =
			"/LsInterfaceServer//phoneServer/queryOrderStatue";
	public static final String HOUSE_STATE_INFO =
			"/LsInterfaceServer/phoneServer/queryHouseStateByPk";
	/**
	 * Same path as ADD_REFORM_BILLS further down. HOUSE_REFORM_BILL_LIST and REFORM_BILL_LIST
	 * likewise hold one shared path, so each pair has to be kept identical by hand.
	 */
	public static final String HOUSE_QUESTION_POST =
			"/LsInterfaceServer/phoneServer/addReformBills";
	public static final String HOUSE_PASS_CHECK =
			"/LsInterfaceServer/phoneServer/passCheckHouse";
	public static final String HOUSE_SELECT_MAIN_URL =
			"/LsInterfaceServer/phoneServer/queryCheckHouseHomePageData";
	public static final String HOUSE_ROOM_INFO =
			"/LsInterfaceServer/phoneServer/startCheckHouse";
	public static final String HOUSE_INFO_BY_AERIAL =
			"/LsInterfaceServer/phoneServer/queryHouseListDatasByCheckHouse";
	public static final String HOUSE_INSPECT_LIST_URL =
			"/LsInterfaceServer/phoneServer/hsinspectionBillList";
	public static final String HOUSE_PROBLEM_DETAIL =
			"/LsInterfaceServer/phoneServer/reformBillListDetail";
	public static final String HOUSE_SUBMIT =
			"/LsInterfaceServer/phoneServer/submitReinspection";
	public static final String HOUSE_REFORM_BILL_LIST =
			"/LsInterfaceServer/phoneServer/reformBillList";
	/**
	 * The older finish and detail paths here have New-suffixed counterparts further down:
	 * FINISH_REFORM_BILL_NEW and REFORM_BILL_LIST_DETAIL_NEW.
	 */
	public static final String HOUSE_RECHECK_ORDER_SUBMIT =
			"/LsInterfaceServer/phoneServer/finishReformBill";
	public static final String HOUSE_QUERY_BEFOREDELIVERY_DATA =
			"/LsInterfaceServer/phoneServer/queryBeforeDeliveryData";
	public static final String HOUSE_IS_APPROVED =
			"/LsInterfaceServer/phoneServer/applyOrAbolishHouse";
	public static final String HOUSE_HOME_DELIVERY =
			"/LsInterfaceServer/phoneServer/homeDeliveryAction";



	/**
	 * 表具抄数
	 */
	public static final String ENERTGY_METER_URL =
			"/LsInterfaceServer/lsServer/queryTabAndroid";
	/**
	 * Update counterpart of ENERTGY_METER_URL just above; both are final and use lsServer.
	 */
	public static final String POST_ENERTGY_METER_URL =
			"/LsInterfaceServer/lsServer/updateTabAndroid";


	/**
	 * The quality work-bill list uses phoneServer, while the standard-job download and finish
	 * paths after it use lsServer.
	 */
	public static final String MAINTENSNCE_LIST_URL =
			"/LsInterfaceServer/phoneServer/queryQualityWorkBills";
	public static final String DOWN_MAINTAIN_URL =
			"/LsInterfaceServer/lsServer/queryStdjobAndroid";
	public static final String POST_MAINTAIN_URL =
			"/LsInterfaceServer/lsServer/finishStdjobDmAndroid";

	/*==========================固定资产===================*/

	public static final String FIXED_ASSETS_LIST_URL =
			"/LsInterfaceServer/phoneServer/FixedAssetsListServlet";
	/**
	 * The fixed-asset paths from here through QUERY_ORG_OPERATOR are all final and all use
	 * phoneServer.
	 */
	public static final String FIXED_CHECK_DATA_URL =
			"/LsInterfaceServer/phoneServer/synchSimpleFDSBillAction";
	public static final String FIXED_CHECK_DATA_TO_MY_URL =
			"/LsInterfaceServer/phoneServer/grabFDSBillFixedassetAction";
	public static final String FIXED_DATA_REMOVE_URL =
			"/LsInterfaceServer/phoneServer/returnFDSBillFixedassetAction";
	public static final String FIXED_SUBMIT_URL =
			"/LsInterfaceServer/phoneServer/submitFDSBillAction";
	public static final String FIXED_ADD_PHOTO_URL =
			"/LsInterfaceServer/phoneServer/fixedassetPictureUploadServlet";
	public static final String FIXED_ADD_APPLY_URL =
			"/LsInterfaceServer/phoneServer/addfixedassetBusinessApply";
	public static final String FIXED_QUERY_APPLY_LIST_URL =
			"/LsInterfaceServer/phoneServer/pageQueryFixedassetbusinessApply";
	public static final String FIXED_QUERY_APPLY_TYPE_URL =
			"/LsInterfaceServer/phoneServer/queryFdBaApplytype";
	public static final String FIXED_MAINTENANCE_URL =
			"/LsInterfaceServer/phoneServer/addMaintenanceHistory";
	public static final String FIXED_MAINTENANCE_LIST_URL =
			"/LsInterfaceServer/phoneServer/queryMaintenanceHistory";
	public static final String QUERY_OPERATOR_DETAIL =
			"/LsInterfaceServer/phoneServer/queryFdBusinessapplyByPk";
	public static final String QUERY_ORG_OPERATOR =
			"/LsInterfaceServer/phoneServer/queyOrgByOperatorAction";

	/*==========================访客登记===================*/

	public static String VISITOR_DETAIL_URL =
			"/LsInterfaceServer/sensoro/queryfacerecord";

	/**
	 * The visitor paths in this group are reassignable and share one segment distinct from
	 * phoneServer and lsServer.
	 */
	public static String VISITOR_LIST_URL =
			"/LsInterfaceServer/sensoro/queryfacelist";

	public static String VISITOR_SAVE_URL =
			"/LsInterfaceServer/sensoro/updateforfaceinfo";

	public static String MY_VISITOR_LIST_URL =
			"/LsInterfaceServer/sensoro/querymyfacelist";

	public static String QUERY_VisitorStatistics_LIST_URL =
			"/LsInterfaceServer/sensoro/queryfacestatistics";
	public static String QUERY_Visitor_List_BY_Statistics =
			"/LsInterfaceServer/sensoro/queryfacestatisticslist";

	/*==========================环境监测===================*/

	public static final String ENVIRONMENT_LIST =
			"/LsInterfaceServer/sensoro/querysensorolist";
	/**
	 * The environment detail and history paths are final and share the same segment as the visitor
	 * group.
	 */
	public static final String ENVIRONMENT_DETAIL =
			"/LsInterfaceServer/sensoro/querysensororecord";
	public static final String ENVIRONMENT_HISTORY_LIST =
			"/LsInterfaceServer/sensoro/querysensoroforsermain";


	/**
	 * The fields from here through QUERY_MAIN_BEGIN share the newmain segment and are final.
	 * QUERY_VIDEO_CONFIG and QUERY_PERSON after them use other segments, and QUERY_VIDEO_CONFIG is
	 * the only non-final field in this run.
	 */
	public static final String QUERY_MAIN = "/LsInterfaceServer/newmain/queryhomepagestatistics";
	//设备数量统计
	public static final String QUERY_MAIN_EQUIP = "/LsInterfaceServer/newmain/querymainbillmyequi";
	//工单池
	public static final String QUERY_MAIN_BILL_POOL = "/LsInterfaceServer/newmain/querymainbillpool";
	public static final String QUERY_MAIN_BILL_MY = "/LsInterfaceServer/newmain/querymainbillmybill";
	//设备数量查看详情
	public static final String QUERY_MAIN_EQUIP_DETAIL = "/LsInterfaceServer/newmain/querymaintaskbillequidetails";
	public static final String QUERY_MAIN_BILL_PEOPLE = "/LsInterfaceServer/newmain/querymainexecutor";
	public static final String QUERY_MAIN_BILL_ROB = "/LsInterfaceServer/newmain/grabmainbill";

	public static final String QUERY_MAIN_BILL_EQUIP = "/LsInterfaceServer/newmain/querymaintaskbillequi";

	public static final String QUERY_MAIN_CALL_OR_CONFIRM = "/LsInterfaceServer/newmain/billconfirmsingleorcall";
	public static final String QUERY_MAIN_SINGLE_OR_CALL = "/LsInterfaceServer/newmain/billsingleorcall";
	public static final String QUERY_MAIN_PEOPLE = "/LsInterfaceServer/newmain/queryranstaff";
	public static final String QUERY_MAIN_HELP_PEOPLE = "/LsInterfaceServer/newmain/queryraninfo";
	public static final String QUERY_MAIN_SUBMIT = "/LsInterfaceServer/newmain/uploadmaintaskbill";
	public static final String QUERY_MAIN_SYNC_BILL = "/LsInterfaceServer/newmain/maintaskbillsync";
	public static final String QUERY_MAIN_BEGIN = "/LsInterfaceServer/newmain/startmaintaskbillequi";
	public static String QUERY_VIDEO_CONFIG = "/LsInterfaceServer/sensoro/queryequisnbyuseridlist";
	public static final String QUERY_PERSON = "/LsInterfaceServer/bd/queryorgpsn";
	/**
	 * Fee and payment paths follow. SUBMIT_TEM_FEE_ACTION and QUERY_PERIOD_FEE_DETAIL_ACTION are
	 * reassignable, while RESET_PAY_WAY and QUERYQ_USE_ALBUM are final.
	 */
	public static String PICTURE_COMPRESSION_RATIO =
			"/LsInterfaceServer/phoneServer/pictureCompressionAatio";
	public static final String RESET_PAY_WAY =
			"/LsInterfaceServer/phoneServer/ConfirmResetPayWay";
	public static String SUBMIT_TEM_FEE_ACTION =
			"/LsInterfaceServer/phoneServer/submitTemFeeAction";
	public static String QUERY_PERIOD_FEE_DETAIL_ACTION =
			"/LsInterfaceServer/phoneServer/queryPeriodFeeDetailAction";
	public static final String QUERYQ_USE_ALBUM =
			"/LsInterfaceServer/phoneServer/queryQualityCheckWhetherUseAlbum";
	//是否能创建周期性费用
	public static String QUERY_ALLOW_LSAPP_ADD_FEES_ACTION =
			"/LsInterfaceServer/phoneServer/queryAllowLSAPPAddFeesAction";
	//创建周期性费用
	public static String CREATE_PERIOD_FEES_ACTION =
			"/LsInterfaceServer/phoneServer/createPeriodFeesAction";
	//确认创建缴费单前
	public static String QUERY_CONFIRMAMOUT =
			"/LsInterfaceServer/phoneServer/payment/confirmAmountLSAPP";
	/**
	 * Order creation path under phoneServer, held in a non-final field like most of the fee paths
	 * around it.
	 */
	public static String CREATE_YAOYAO_ORDER =
			"/LsInterfaceServer/phoneServer/CreateYaoyaoOrder";

	//房屋缴费
	public static String QUERY_HOUSE_NO_PAY =
			"/LsInterfaceServer/phoneServer/queryHouseNoPay";
	/**
	 * The house fee paths are all non-final. QUERY_HOUSE_FEE_NO_PAID points at
	 * confirmBilTotalListAction rather than a path named after the field.
	 */
	public static String QUERY_HOUSE_FEE_NO_PAID =
			"/LsInterfaceServer/phoneServer/confirmBilTotalListAction";
	public static String QUERY_HOUSE_FEE_PAID =
			"/LsInterfaceServer/phoneServer/queryHouseFeePaid";
	public static String QUERY_HOUSE_FEE_PAID_DETAIL =
			"/LsInterfaceServer/phoneServer/queryHouseFeePaidDetail";

	/**
	 * Executor query for the inspection group that resumes below. It uses the newxunjian segment,
	 * as do most NEW_INSPECTION fields.
	 */
	public static final String NEW_INSPECTION_QUERY_EXECUTOR_PEOPLE = "/LsInterfaceServer/newxunjian/queryexecutor";

	//离场申请
	public static final String APPLY_EGRESS = "/LsInterfaceServer/phoneServer/BeiDa/ApplyEgressAction";
	//离场记录列表
	public static final String QUERY_EGRESS_RECORD = "/LsInterfaceServer/phoneServer/BeiDa/QueryEgressRecordAction";
	//创建入库单
	public static String ENTER_EXIT_SubmitInBill =
			"/LsInterfaceServer/phoneServer/SubmitInBill";
	//查询入库单
	public static String ENTER_EXIT_QueryInBillList =
			"/LsInterfaceServer/phoneServer/QueryInBillList";
	//入库审批
	public static String ENTER_EXIT_InBillAudit =
			"/LsInterfaceServer/phoneServer/InBillAudit";
	//入库审核单据查询
	public static String ENTER_EXIT_QueryInBillAuditList =
			"/LsInterfaceServer/phoneServer/QueryInBillAuditList";
	//入库单详情查看
	public static String ENTER_EXIT_QueryInBillDetails =
			"/LsInterfaceServer/phoneServer/QueryInBillDetails";
	//入库单审核详情查看
	public static String ENTER_EXIT_QueryOkInBill =
			"/LsInterfaceServer/phoneServer/QueryOkInBill";
	//创建出库单
	public static String ENTER_EXIT_SubmitOutBill =
			"/LsInterfaceServer/phoneServer/SubmitOutBill";
	//查询出库单
	public static String ENTER_EXIT_QueryOutBillList =
			"/LsInterfaceServer/phoneServer/QueryOutBillList";
	//出库审核单据查询
	public static String ENTER_EXIT_QueryOutBillAuditList =
			"/LsInterfaceServer/phoneServer/QueryOutBillAuditList";
	//出库单详情查看
	public static String ENTER_EXIT_QueryOutBillDetails =
			"/LsInterfaceServer/phoneServer/QueryOutBillDetails";
	/**
	 * Health information query under the same nested phoneServer subpath as APPLY_EGRESS and
	 * QUERY_EGRESS_RECORD above.
	 */
	public static final String QUERY_PERSONNEL_HEALTHINFO =
			"/LsInterfaceServer/phoneServer/BeiDa/QueryPersonnelHealthinfoAction";


	/**
	 * All of these use newxunjian except NEW_MY_INSPECTION_WAITING, which uses phoneServer. The
	 * four paths whose last segment ends in 1 form one set and should be changed together.
	 */
	public static final String NEW_INSPECTION_ROB_BILL = "/LsInterfaceServer/newxunjian/grabbill";
	public static final String NEW_INSPECTION_POOL = "/LsInterfaceServer/newxunjian/querybillpool";
	public static final String NEW_MY_INSPECTION_WAITING = "/LsInterfaceServer/phoneServer/querymyaccepttaskbill";
	public static final String NEW_MY_INSPECTION = "/LsInterfaceServer/newxunjian/querymytaskbill";
	public static final String NEW_INSPECTION_ABNORMAL = "/LsInterfaceServer/newxunjian/queryabnormal";
	public static final String NEW_INSPECTION_TRANSFER_BILL = "/LsInterfaceServer/newxunjian/addransferstaff";
	public static final String NEW_INSPECTION_TRANSFER_RESULT = "/LsInterfaceServer/newxunjian/ransferstaffconfirm";
	public static final String NEW_INSPECTION_MAIN_DATA = "/LsInterfaceServer/newxunjian/queryindexcount";
	public static final String NEW_INSPECTION_MISS_LIST = "/LsInterfaceServer/newxunjian/queryapprovallist";
	public static final String NEW_INSPECTION_CHECK_DETAIL = "/LsInterfaceServer/newxunjian/queryapprovaldetail";
	public static final String NEW_INSPECTION_CHECK_RESULT = "/LsInterfaceServer/newxunjian/approvaloperation";
	public static final String NEW_MY_INSPECTION_DETILE = "/LsInterfaceServer/newxunjian/querybilldeatils1";
	public static final String NEW_INSPECTION_START_BILL = "/LsInterfaceServer/newxunjian/startaskbill1";
	public static final String NEW_INSPECTION_SYN = "/LsInterfaceServer/newxunjian/synchronousbill1";
	public static final String NEW_INSPECTION_SUBMIT = "/LsInterfaceServer/newxunjian/submittaskbill1";

	/**
	 * The line-inspection query and begin paths differ only by Begin in the action name.
	 */
	public static final String INSPECTION_LINE_URL = "/LsInterfaceServer/phoneServer/ChkLineAction";
	public static final String INSPECTION_LINE_BEGIN_URL = "/LsInterfaceServer/phoneServer/ChkLineBeginAction";


	/**
	 * The fields through CXQUERYINDEX share the cxquery segment and are final.
	 */
	public static final String XJ_STATICES =
			"/LsInterfaceServer/cxquery/queryxjstatices";
	public static final String XJ_AUDIT = "/LsInterfaceServer/cxquery/queryxjaudit";
	public static final String QUERYZGLIST = "/LsInterfaceServer/cxquery/queryzgorxdlist";
	public static final String QUERYPZDETAIL = "/LsInterfaceServer/cxquery/queryPzDetail";
	public static final String SUCCESSHOMELIST =
			"/LsInterfaceServer/cxquery/querycxlist";
	public static final String CXQUERYINDEX =
			"/LsInterfaceServer/cxquery/cxqueryindex";


	/**
	 * AGENCY_TASK_URL and AGENCY_TASK_URL_OLD differ only by the New suffix. Both stay
	 * reassignable, so switching between them is a plain field choice.
	 */
	public static String AGENCY_TASK_URL = "/LsInterfaceServer/lsServer/loadMyToDoListNew";
	public static String AGENCY_TASK_URL_OLD = "/LsInterfaceServer/lsServer/loadMyToDoList";
	/**
	 * These learning paths lack the /LsInterfaceServer prefix the other paths carry.
	 * QUESTION_AND_ANSWER_LIST and LEARN_EVALUATION hold the same /issue/list value.
	 */
	public static final String LEARN_QUIZ_TREE_LIST = "/issue/type/treeList";
	public static final String LEARN_QUIZ_CREATE = "/issue/createIssue";
	public static final String LEARN_INFORMATION_LIST = "/information/list";
	public static final String LEARN_INFORMATION_DETAIL = "/information/detail";
	public static final String LEARN_AUTHOR_LIST = "/courseware/author/list";
	public static final String QUESTION_AND_ANSWER_LIST = "/issue/list";
	public static final String LEARN_QUESTION_COLLECTION = "/issue/heat/rules/collection";
	public static final String LEARN_QUESTION_DETAIL = "/issue/detail";
	public static final String LEARN_QUESTION_COMMENT = "/issue/reply/lictorList";
	public static final String LEARN_EVALUATION = "/issue/list";
	public static final String COURSER_COMMENT = "/courseware/reply/lictorList";

	/**
	 * Issue and courseware comment sends come as a pair, /issue/reply/add and
	 * /courseware/reply/add. The like paths below follow the same pairing.
	 */
	public static final String LEARN_QUESTION_COMMENT_SEND = "/issue/reply/add";
	public static final String COURSE_COMMENT_SEND = "/courseware/reply/add";

	public static final String LEARN_QUESTION_COMMENT_CLICK_LIKE = "/issue/heat/rules/praise";
	public static final String COURSE_COMMENT_CLICK_LIKE = "/courseware/heat/rules/praise";

	public static final String LEARN_COURSE_LIST = "/courseware/queryCwHomeData";
	public static final String COURSER_MORE_LIST = "/courseware/listByType";
	public static final String COURSER_DETAIL = "/courseware/publishedDetail";
	public static final String COURSER_COLLECTION = "/courseware/heat/rules/collection";
	/**
	 * Uses a cw segment rather than courseware, unlike its neighbours.
	 */
	public static final String COURSE_COMMENT_LEARN_FINISH = "/cw/learn/record/learnFinish";

	/**
	 * The three notice paths share the ntnotice segment and are reassignable.
	 */
	public static String NTQUERYNOTICETYPE = "/LsInterfaceServer/ntnotice/ntquerynoticetype";
	public static String NTQUERYNOTICELIST = "/LsInterfaceServer/ntnotice/ntquerynoticelist";
	public static String NTQUERYNOTICEDETAIL = "/LsInterfaceServer/ntnotice/ntquerynoticedetail";

	//知识搜索接口
	public static String Query_SPECIAL__Knowledge_LIST =
			"/LsInterfaceServer/phoneServer/knowledgeapp";
	//知识类型接口
	public static String Query_Knowledge_type =
			"/LsInterfaceServer/phoneServer/knowledgeType";
	//知识详情
	public static String Query_Knowledge_Detail =
			"/LsInterfaceServer/phoneServer/knowledgedetailapp";
	//EHS----查询安全责任清单
	public static String EHS_SAFETYDUTY = "/LsInterfaceServer/ehs/querysafetyduty";
	/**
	 * EHS_SPECIALWORKTYPE and EHS_Query_SPECIAL_WORK_TYPES hold the same path.
	 * EHS_Query_Accident_TYPES and EHS_CONTINGENCY_PLAN_TYPE also share one path. EHS_YPEAUDITOR
	 * extends the special-work-type path with auditor.
	 */
	public static String EHS_SPECIALWORKTYPE = "/LsInterfaceServer/ehs/queryspecialworktype";
	public static String EHS_YPEAUDITOR = "/LsInterfaceServer/ehs/queryspecialworktypeauditor";
	public static String EHS_ADD_OR_CHANGE_SPECIAL_WORK = "/LsInterfaceServer/ehs/addspecialwork";
	public static String EHS_Query_SPECIAL_WORK_LIST = "/LsInterfaceServer/ehs/querySpecialWork";
	public static String EHS_SPECIALWORK_DETAIL = "/LsInterfaceServer/ehs/querySpecialWorkDetail";
	public static String EHS_Query_Accident_TYPES = "/LsInterfaceServer/ehs/queryAccidentType";
	public static String EHS_ADD_ACCIDENT_EVENT = "/LsInterfaceServer/ehs/addAccidentEvent";
	public static String EHS_Query_SPECIAL_WORK_TYPES = "/LsInterfaceServer/ehs/queryspecialworktype";
	public static String EHS_PROJECTS = "/LsInterfaceServer/ehs/queryprojectinfo";
	public static String EHS_Query_Accident_Event = "/LsInterfaceServer/ehs/queryAccidentEvent";
	public static String EHS_Query_Accident_DETAILS = "/LsInterfaceServer/ehs/queryAccidentEventDetail";
	public static String EHS_FINISH_Accident = "/LsInterfaceServer/ehs/finishAccidentEvent";
	public static String EHS_CHANGE_SPECIAL_WORK_STATE = "/LsInterfaceServer/ehs/finishauditspecialwork";
	//应急预案
	public static String EHS_CONTINGENCY_PLAN = "/LsInterfaceServer/ehs/queryContingencyPlan";
	public static String EHS_CONTINGENCY_PLAN_DETAIL = "/LsInterfaceServer/ehs/queryContingencyPlanDetailByPk";
	public static String EHS_CONTINGENCY_PLAN_TYPE = "/LsInterfaceServer/ehs/queryAccidentType";

	/**
	 * Two literals joined once at class initialization give the single path
	 * /LsInterfaceServer/lsServer/addPatrolidcodeAndroid.
	 */
	public static String REQUEST_ADD_PATROLIDCODEANDROID = "/LsInterfaceServer/lsServer" +
			"/addPatrolidcodeAndroid";
	/**
	 * Same path as GET_DICTIONARY further down, but this one is reassignable and that one is
	 * final.
	 */
	public static String QUERY_DICTIONARY = "/LsInterfaceServer/bd/getDictionary";

	/**
	 * The renovation group mixes phoneServer and lsServer paths, so the segment has to be checked
	 * per field rather than assumed for the group.
	 */
	public static final String RENT_CONTROL_LIST = "/LsInterfaceServer/phoneServer/rentControl";
	public static final String BASE_RENOVATION = "/LsInterfaceServer/lsServer/loadDecorateBasicDataAndroid";
	public static final String RENOVATION_INSPECTION_URL = "/LsInterfaceServer/lsServer/loadDecopatrolAndroid";
	public static final String RENOVATION_INSPECTION_SUBMIT_URL = "/LsInterfaceServer/phoneServer/FixtureUploadAndAddChange";//提交检查结果和变更单据
	public static final String RENOCATION_RECORDS_COMMIT_URL = "/LsInterfaceServer/phoneServer/AddDecorateReformAndFile"; //装修申报
	public static final String RENOVATION_RECTIFICATION_URL = "/LsInterfaceServer/lsServer/addDecorateReformAndroid";
	public static final String RENOVATION_RECORDS_URL = "/LsInterfaceServer/lsServer/loadDecorateReformsAndroid";
	public static final String SUPPLER_POOL_LIST = "/LsInterfaceServer/phoneServer/QueryGYSbill";

	/**
	 * The maintain paths here are final and all use phoneServer.
	 */
	public static final String MAINTAIN_HOME_PAGE = "/LsInterfaceServer/phoneServer/MaintainHomePage";
	public static final String MAINTAIN_YEAR_PLAN = "/LsInterfaceServer/phoneServer/MaintainYearPlan";
	public static final String MAINTAIN_MONTH_PLAN = "/LsInterfaceServer/phoneServer/MaintainMonthPlan";
	public static final String DOWN_OFFLINE_DATA_URL = "/LsInterfaceServer/phoneServer/MaintainTaskList";
	public static final String POST_MAINTAIN_WORK_DATA = "/LsInterfaceServer/phoneServer/MaintainUpload";
	public static final String ENCLOSURE_URL = "/LsInterfaceServer/phoneServer/Maintainquerybilldoc";
	/**
	 * The New-suffixed reform paths sit beside older ones. FINISH_REFORM_BILL_NEW pairs with
	 * HOUSE_RECHECK_ORDER_SUBMIT, and REFORM_BILL_LIST_DETAIL_NEW pairs with HOUSE_PROBLEM_DETAIL.
	 */
	public static String ADD_REFORM_BILLS =
			"/LsInterfaceServer/phoneServer/addReformBills";
	public static String FINISH_REFORM_BILL_NEW =
			"/LsInterfaceServer/phoneServer/finishReformBillNew";
	public static String REFORM_BILL_LIST_DETAIL_NEW =
			"/LsInterfaceServer/phoneServer/reformBillListDetailNew";
	public static String QUERY_REFORM_BILL_LIST_NEW =
			"/LsInterfaceServer/phoneServer/queryReformBillListNew";
	public static String REFORM_BILL_LIST =
			"/LsInterfaceServer/phoneServer/reformBillList";
	public static final String QUALITY_CHECK_ORDER_POST = "/LsInterfaceServer/phoneServer/batchUploadQualityWorkBills";
	/**
	 * Unlike every other path here, this one is only the /LsInterfaceServer/ prefix and ends with
	 * a slash. A segment appended to it should therefore not start with one.
	 */
	public static final String QUALITY_UPLOAD_URL = "/LsInterfaceServer/";
	/**
	 * The quality paths from here through QUALITY_AGENCY_INFO all use phoneServer.
	 */
	public static final String QUALITY_STATISTICS = "/LsInterfaceServer/phoneServer/StatisticsQualityCheckBillData";
	public static final String QUALITY_ORDERS_POST = "/LsInterfaceServer/phoneServer/batchUploadWorkBillsByPhone";
	public static final String QUALITY_CHECK_POST = "/LsInterfaceServer/phoneServer/approveQualityRedoBill";
	public static final String QUALITY_RECHECK_ORDERS = "/LsInterfaceServer/phoneServer/queryQualityRedoBillList";
	public static final String QUALITY_AGENCY_DETAIL_URL = "/LsInterfaceServer/phoneServer/qualityRedoBillDetailsByPK";
	public static final String QUALITY_SUBMITED_ORDER_POST = "/LsInterfaceServer/phoneServer/finishQualityRedoBill";
	public static final String QUALITY_UPLOAD_QUALITY_CHECK_BILLS = "/LsInterfaceServer/phoneServer/uploadQualityCheckBills_new";

	public static final String QUALITY_AGENCY_INFO = "/LsInterfaceServer/phoneServer/downloadQualityCheckBillsByUser";

	public static final String GET_DICTIONARY = "/LsInterfaceServer/bd/getDictionary";
	/**
	 * Each examine path is split across two literals. The joined value, such as
	 * /LsInterfaceServer/phoneServer/ExamineHomePage, is what gets sent.
	 */
	public static final String EXAMINE_MAIN_TABLE_INFO = "/LsInterfaceServer/phoneServer" +
			"/ExamineHomePage";
	public static final String EXAMINE_REQUEST_MY_QUERY = "/LsInterfaceServer/phoneServer" +
			"/QueryMyExamine";
	public static final String EXAMINE_REQUEST_MY_DETAIL_QUERY = "/LsInterfaceServer/" +
			"phoneServer/QueryExamineDetail";
	public static final String EXAMINE_POST_ORDERS = "/LsInterfaceServer/phoneServer" +
			"/ExamineUpload";
	public static final String EXAMINE_REQUEST_ORDERS = "/LsInterfaceServer/phoneServer" +
			"/ExamineParticulars";
	public static final String GET_SOS_PHONE = "/LsInterfaceServer/phoneServer/" +
			"queryHelpPersonTelephone";
	/**
	 * The location upload and cycle query paths are reassignable.
	 */
	public static String UPLOAD_LOCATION_INFO = "/LsInterfaceServer/phoneServer/uploadlocalinfo";
	public static String GET_LOCATION_CYCLE = "/LsInterfaceServer/phoneServer/querylocationcycle";

	/**
	 * The return-visit list and detail paths are final and use phoneServer.
	 */
	public static final String RETURN_VISIT_LIST = "/LsInterfaceServer/phoneServer/QueryBillListForAPP";
	public static final String RETURN_VISIT_DETAIL = "/LsInterfaceServer/phoneServer/queryOrderDetailsAction";

	//延期申请
	public static final String GET_APPLY_FOR = "/LsInterfaceServer/phoneServer/queryApplyDealyList";
	public static final String SUBMIT_APPLY_FOR = "/LsInterfaceServer/phoneServer/ApplyDealyBill";
	//跟进记录
	public static final String GET_FOLLOW_RECORS = "/LsInterfaceServer/phoneServer/QueryFollowUpRecord";
	public static final String SUBMIT_FOLLOW_RECORDS = "/LsInterfaceServer/phoneServer/addFollowUpRecord";

	/**
	 * Line point query under phoneServer, held in a reassignable field.
	 */
	public static String QUERY_LINE_POINTS = "/LsInterfaceServer/phoneServer/querylocationinfo";


	/**
	 * The technical-experience and hand-person paths are all reassignable phoneServer paths.
	 */
	public static String QUERY_TH_EX_LIB_LIST = "/LsInterfaceServer/phoneServer/querytechnicalexpbyequi";
	public static String QUERY_TH_EX_LIB_TYPE = "/LsInterfaceServer/phoneServer/querytechnicalexptype";
	public static String REQUEST_ADD_HAND_PERSON = "/LsInterfaceServer/phoneServer/addHandperson";
	public static String REQUEST_ADD_HAND_METHOD = "/LsInterfaceServer/phoneServer/addHandMethod";

	/**
	 * The plan report paths from here through NEW_PLAN_RECORD are final and use phoneServer.
	 */
	public static final String NEW_GET_PLAN_TYPE =
			"/LsInterfaceServer/phoneServer/queryplanereporttype";
	public static final String NEW_STANTARD_TIME_URL =
			"/LsInterfaceServer/phoneServer/queryFristWeek";
	public static final String NEW_COMMIT_PLAN_URL =
			"/LsInterfaceServer/phoneServer/addPlanReportBill";
	public static final String NEW_CHECK_PLAN_URL =
			"/LsInterfaceServer/phoneServer/validationPlanReportBill";
	public static final String NEW_MY_PLAN_URL =
			"/LsInterfaceServer/phoneServer/queryPlanReportBill_d";
	public static final String NEW_MY_WORK_UPDATA_URL =
			"/LsInterfaceServer/phoneServer/updatePlanReportBill_d";
	public static final String NEW_MY_WORK_URL =
			"/LsInterfaceServer/phoneServer/queryPlanReportBill";
	public static final String NEW_AUDITE_URL =
			"/LsInterfaceServer/phoneServer/auditReprotBill";
	public static final String NEW_PLAN_APPRAISE =
			"/LsInterfaceServer/phoneServer/updateplanrecord";
	public static final String NEW_PLAN_APPRAISE_RESULT =
			"/LsInterfaceServer/phoneServer/queryplanrecordbypj";
	public static final String NEW_PLAN_ATTENTION =
			"/LsInterfaceServer/phoneServer/addplanattention";
	public static final String NEW_PLAN_RECORD =
			"/LsInterfaceServer/phoneServer/queryplanrecord";

	/**
	 * Contract and project-by-user queries, named with the same ENTER_EXIT prefix as the stock
	 * bill paths above.
	 */
	public static String ENTER_EXIT_QueryContractByPkpro =
			"/LsInterfaceServer/phoneServer/QueryContractByPkpro";
	public static String ENTER_EXIT_QueryProjectByUserid =
			"/LsInterfaceServer/phoneServer/QueryProjectByUserid";

	//工作汇报
	public static String WORKREPORT_ADDWORKREPORT =
			"/LsInterfaceServer/workreport/addworkreport";
	/**
	 * The work report paths share the workreport segment; add and submit are separate endpoints.
	 */
	public static String WORKREPORT_SUBMITWORKREPORT =
			"/LsInterfaceServer/workreport/submitworkreport";
	public static String WORKREPORT_QUERYWORKREPORTLIST =
			"/LsInterfaceServer/workreport/queryworkreportlist";
	public static String WORKREPORT_QUERYWORKREPRTDETAILS =
			"/LsInterfaceServer/workreport/queryworkreprtdetails";

	/**
	 * Contact dictionary, add-guest and drop-guest paths under phoneServer.
	 */
	public static String UPDATECONTACT_DATATICTIONARY =
			"/LsInterfaceServer/phoneServer/datatictionary";
	public static String UPDATECONTACT_ADDNEWGUEST =
			"/LsInterfaceServer/phoneServer/addnewguest";
	public static String UPDATECONTACT_DROPGUEST =
			"/LsInterfaceServer/phoneServer/dropguest";

	/**
	 * Add, query and delete paths for fixed-asset repair detail.
	 */
	public static final String ADD_FIXEDASSET_REPAIR_DETAIL =
			"/LsInterfaceServer/phoneServer/addFixedassetRepairDetail";
	public static final String QUERY_FIXEDASSET_REPAIR_DETAIL =
			"/LsInterfaceServer/phoneServer/queryFixedassetRepairDetail";
	public static final String DELETE_FIXEDASSET_REPAIR_DETAIL =
			"/LsInterfaceServer/phoneServer/deleteFixedassetRepairDetail ";
	/**
	 * The visit record and in-garden number paths are final and use phoneServer.
	 */
	public static final String ADD_VISIT_RECORD =
			"/LsInterfaceServer/phoneServer/addClientVisitRecord";
	public static final String QUERY_INGARDEN_NUM =
			"/LsInterfaceServer/phoneServer/queryIngardennumber";
	public static final String ADD_INGARDEN_NUM =
			"/LsInterfaceServer/phoneServer/addIngardennumber";

	/**
	 * PACT_URL and WY_CONTRACT_URL differ only in the segment before getContractUrl.
	 */
	public static final String PACT_URL = "/LsInterfaceServer/xingguang/contract/getContractUrl";
	public static final String WY_CONTRACT_URL = "/LsInterfaceServer/xingguang/wyContract/getContractUrl";
	public static final String QUERY_METER_LIST = "/LsInterfaceServer/xingguang/meter/queryMeterList";
	public static final String SUBMIT_METER = "/LsInterfaceServer/xingguang/meter/submitMeter";

	//仓库盘点
	public static final String WAREHOUSE_USER_ORGS = "/LsInterfaceServer/bd/userOrgs";
	/**
	 * The inventory paths share one segment. WAREHOUSE_USER_ORGS instead uses the bd segment, as
	 * do QUERY_PERSON and the dictionary paths.
	 */
	public static final String WAREHOUSE_INVENTORY_BD = "/LsInterfaceServer/inventory/bd";
	public static final String WAREHOUSE_INVENTORY_GOODS = "/LsInterfaceServer/inventory/goods";
	public static final String WAREHOUSE_INVENTORY_GOODS_CATEGORY = "/LsInterfaceServer/inventory/inentType";
	public static final String WAREHOUSE_INVENTORY_SUBMIT = "/LsInterfaceServer/inventory/submit";
	public static final String WAREHOUSE_INVENTORY_HISTORY = "/LsInterfaceServer/inventory/list";
	public static final String WAREHOUSE_INVENTORY_HISTORY_DETAILS = "/LsInterfaceServer/inventory/details";



	/**
	 * The N9 message paths are final, while QUERY_REPORTING_LIST placed among them is
	 * reassignable.
	 */
	public static final String MESSAGE_N9_TYPE = "/LsInterfaceServer/phoneServer/queryNoticetypeAndCount";
	public static String QUERY_REPORTING_LIST = "/LsInterfaceServer/phoneServer/queryReportingList";
	public static final String MESSAGE_N9_LIST = "/LsInterfaceServer/phoneServer/queryMyNotice";
	public static final String MESSAGE_N9_DELETE = "/LsInterfaceServer/phoneServer/deleteMyNotice";
	public static final String MESSAGE_N9_READ = "/LsInterfaceServer/phoneServer/setNoticeRead";

	/**
	 * Quality standard synchronization path.
	 */
	public static final String QUERY_QUALITY_INFO = "/LsInterfaceServer/phoneServer/synchronizationQualityStandard";

	//有配置的PMS地址时使用它，否则使用默认地址
	public static String getPmAddress() {
		// TextUtils.isEmpty is true for both null and an empty string, so either falls back to
		// COMMON_URL_HEAD; any other value, including one made only of spaces, is returned
		// unchanged. getPMSAddress is called again for the result and nothing is cached, so each
		// call sees the current setting. A null from App.getMyApplication() would throw
		// NullPointerException here.
		String s = !TextUtils.isEmpty(App.getMyApplication().getPMSAddress()) ? App.getMyApplication().getPMSAddress()
				: COMMON_URL_HEAD;
		TextUtils.isEmpty(COMMON_URL_PMSADDRESS);
		return s;
	}

	/**
	 * Head returned by getEquipmentMaintenanceAddress when its check is false. It is plain http
	 * with an explicit port, has no trailing slash, and is reassignable.
	 */
	public static String EQUIPMENT_MAINTENANCE_URL_HEAD = "http://192.168.4.58:80";

	/**
	 * Returns getPmAddress() when Utils.isEquipmentMaintenance() is true, and
	 * EQUIPMENT_MAINTENANCE_URL_HEAD otherwise. In the true case the same configured-or-default
	 * rule applies, so a set PMS address wins and an empty one yields COMMON_URL_HEAD. In the
	 * false case neither of those is consulted.
	 */
	public static String getEquipmentMaintenanceAddress() {
		return Utils.isEquipmentMaintenance() ? getPmAddress() : EQUIPMENT_MAINTENANCE_URL_HEAD;
	}

}
