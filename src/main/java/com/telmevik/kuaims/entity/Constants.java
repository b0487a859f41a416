/*
 * Central holder of the app's shared constants and process-wide state, all of it static. Integer
 * codes tag messages, results, menu positions and task states. URL strings are built by
 * concatenating onto a few base addresses. Storage paths are computed once, at class
 * initialisation, from the external storage root. A set of non-final fields (flags, the current
 * user, uuid, capturePath) is shared global state that any class can read or overwrite; it lasts
 * only as long as the process.
 */
package com.telmevik.kuaims.entity;

import android.os.Environment;

import com.telmevik.kuaims.entity.model.KUser;
import com.telmevik.kuaims.util.LOG;

import java.io.File;

/**
 * No instance members exist, so the class is used only through its static fields.
 */
public class Constants {

	/**
	 * Integer codes are unique only within their own group: 0 is also TASK_WAIT_PAY and
	 * SELECT_IMAGE_CAMERA, and 2 is also TASK_DOING and SELECT_CANCEL. Code that switches on one
	 * of these must know which group the value came from.
	 */
	public final static int UPDATE_DATA = 0;
	public final static int SHOW_UI = 1;// 显示UI
	public final static int FINISH = 2;
	public final static int DELAY = 3;
	public final static int PROGRESS = 999;// 更新进度条
	public final static int SUCCESS_UPLOAD = 888;// 上传成功
	public final static int FIND_PASSWORD = 4;// 查找密码
	public final static int REGISTER_ERROR = 5;// 注册异常
	public final static int FINDPASSWORD_ERROR = 6;// 查找密码异常
	public final static int INPUT_AGAIN = 11;
	public final static int INTENT_USERADDRESS_DETAIL = 1313;
	public final static int INTENT_USERADDRESS = 1314;
	public final static int RESULTCODE_USERADDRESS = 1315;

	public final static int FAIL_UPLOAD = 21;// 上传失败

	public final static int FAIL_NETWORK = 22;// 网络失败

	/** 第三方支付方式 */
	public final static int FLAG_ALIPAY = 18;// 支付宝

	public final static int FLAG_ALIPAY_CONFIG = 188;// 支付宝

	public final static int FLAG_UNIONPAY = 58;// 银联支付

	public final static int PASSWORD_ERROR = 57;// 密码错误

	public final static int AGAIN = 9;

	public final static int RESULTCODE_INPUT = 100;

	/**
	 * Task state codes. The DESC_ strings further down hold display labels for some of these
	 * states.
	 */
	public final static int TASK_WAIT_PAY = 0;// 等待雇主支付
	public final static int TASK_QUEUE = 1;// 排队中
	public final static int TASK_DOING = 2;// 进行中
	public final static int TASK_DONE = 3;// 已完成
	public final static int TASK_SERVICE_APPLY = 4;// 技能申请中
	public final static int TASK_SERVICE_WAIT_PAY = 5;// 技能雇主支付
	public final static int TASK_QUEUE_SELECT = 6;// 需求雇主选择接单者
	public final static int TASK_LOCKED = 8;// 订单冻结
	public final static int TASK_CANCEL = 9;// 任务取消

	public final static int SELECT_CANCEL = 2;
	public final static int SEARCH_SERVICE = 13;// 查找技能
	public final static int SELECT_PAY = 12; // 选择支付
	public final static int SEARCH_PERSON = 14;// 查找个人
	public final static int SEARCH_COMPANY = 15;// 查找公司
	/**
	 * Indexes into an image-source menu: 0 is camera and 1 is gallery. Positions 3 and 4 are named
	 * for other menu entries.
	 */
	public final static int SELECT_IMAGE_CAMERA = 0;
	public final static int SELECT_IMAGE_GALLERY = 1;
	public final static int SELECT_VIDEO_FAIL_MENU_POSITION = 3;
	public final static int SELECT_IMAGE_SLOW_MENU_POSITION = 4;

	public final static int POPWIN_BUTTONSIZE = 16;
	public final static int POPWIN_TEXTSIZE = 16;
	/**
	 * Inclusive bounds for a year picker, from 1980 to 2020.
	 */
	public final static int DEFAULT_MIN_YEAR = 1980;
	public final static int DEFAULT_MAX_YEAR = 2020;
	public final static int NORMAL_MAX_LENGTH = 30;

	/**
	 * Price limits, 10 to 50000, and service totals, 5 to 80. MIN_BOUNTY_PRICE at 189 is a
	 * separate floor of 500.
	 */
	public final static int MAX_PRICE = 50000;
	public final static int MIN_PRICE = 10;
	public final static int SERVICE_TOTALBY_MIN = 5;
	public final static int SERVICE_TOTALBY_MAX = 80;
	public final static float MAX_PHOTO_SIZE_HONGSIR = 1080f;

	public final static int PAGE_SIZE = 10;

	/**
	 * These fields are mutable and static, so every component sees the same value. They return to
	 * these defaults whenever the process restarts.
	 */
	public static int now_hot = 0;
	public static boolean is_update = false;
	public static boolean has_gps_loc = false;
	public static boolean is_network = true;
	public static boolean is_receive = false;
	public static boolean is_register = false;

	public final static String CHECK_NETWORK = "com.example.web";
	public static String EXTRA_URL = "detailUri";// details跳转网页链接
	public static String NEWS_Title = "newsTitle";// 新闻标题

	public final static String mashier = "http://www.service.example/api/active_info?news_id=23";
	public final static String getEntry = "https://service.example/api/active_info?news_id=5";

	public final static String url_rule_center = "https://service.example/about/about_menu_app.html";
	public final static String newTrial = "https://service.example/about/service_trial.html";

	/**
	 * Evaluated once, when the class first loads. The File returned for the storage root is turned
	 * into its path string. If the root is /storage/emulated/0, the value is
	 * /storage/emulated/0/kms.
	 */
	public static String KMS_DIR = Environment.getExternalStorageDirectory() + File.separator + "kms";
	public static String KMS_PRIVATE_DIR = "/data/data/com.telmevik.kuaims";
	/**
	 * Initially the same string as KMS_PRIVATE_DIR. Both fields are non-final, so they can diverge
	 * later.
	 */
	public static String KMS_DB_DIR = KMS_PRIVATE_DIR;
	/**
	 * Each derived path copies KMS_DIR's value at load time. Reassigning KMS_DIR later does not
	 * update PHOTO_DIR, MSG_DIR or the others. Declaration order matters, because each field must
	 * follow the field it reads.
	 */
	public static String PHOTO_DIR = KMS_DIR + File.separator + "images";
	public static String MSG_DIR = KMS_DIR + File.separator
			+ "msg";

	/**
	 * Built in two steps from the root. With the root above, this is
	 * /storage/emulated/0/kms/msg/Video.
	 */
	public static String MSG_DIR_VIDEO = MSG_DIR + File.separator + "Video";
	public static String MSG_DIR_VOICE = MSG_DIR + File.separator + "voice";
	/**
	 * Starts empty and is non-final, so a capture target can be stored here at runtime.
	 */
	public static String capturePath = "";
	public static String MSG_DIR_IMG = MSG_DIR + File.separator + "imgs";
	/**
	 * Captures PHOTO_DIR's load-time value, so the disk cache shares the images folder.
	 */
	public static String DISK_CACHE_PATH = PHOTO_DIR;
	public static String FACE_DIR = KMS_DIR + File.separator + "face";

	public final static String IDENTITYUSE = "identityuse";
	public final static String LOCATION = "baidulocation";
	public final static String LOGIN_OFF = "loginoff";
	public final static String LOGIN_ON = "loginon";
	public final static String OTHER_LOGIN = "otherlogin";
	public final static String mainActivity = "com.telmevik.kuaims.activity.MainActivity";

	public final static String CACHE_SERVICE = "newskill";
	public final static String CACHE_ORDER = "neworder";
	public final static String CACHE_CERTIFICATION = "certification";
	public final static String CACHE_CERTPERSON = "certperson";
	public final static String CACHE_CERTCOMPANY = "certcompany";

	public final static String CONTENT_PARAM = "content";
	public final static String TITLE_PARAM = "title";

	/**
	 * Both base addresses end in a slash, so a key can be appended directly.
	 */
	public final static String qiniu_cache_img1 = "https://pic.service.example/";
	public final static String qiniu_cache_img2 = "https://authimg.service.example/";

	public final static int UPDATE_QINIU_TOKEN = 20;// 更新七牛token
	public final static String httprule = "https://service.example";
	public final static String httpserverid = "https://api.service.example";
	public final static String serverversionupdateurl = "https://api.service.example/api/v1/software/update";
	public static String basedataurl = "https://api.service.example/api/v1/basedata/update";
	public static String XiongWei = "https://api.service.example";
	public final static String releaseSkill = httprule + "/about/introduction_service.html";
	public final static String singleEntry = httprule + "/about/introduction_employers.html";
	public final static String verificationCode = httprule + "/about/service_verification.html";
	public final static String aboutUs = httprule + "/about/about_us.html";
	public final static String userProtocol = httprule + "/about/user_protocol.html";
	public final static String contact = httprule + "/about/contact_us.html";
	public final static String contribution = httprule + "/about/value_description.html";
	public final static String chartRule = httprule + "/about/well_thing.html";
	public final static String releaseTask = httprule + "/about/introduction_employers.html";
	public final static String enterpriseRule = httprule + "/about/member_agreement.html";
	public final static String taskReport = httprule + "/about/reporting_rules.html";
	public final static String safe = httprule + "/about/safe.html";
	public final static String privacy = httprule + "/about/privacy.html";
	public final static String register = httprule + "/about/register.html";
	public final static String bbs = httprule + "/about/bbs.html";
	public final static String withdrawurl = httprule + "/about/present_rules.html";
	public final static String recharge = httprule + "/about/recharge.html";
	public final static String copyright2 = httprule + "/about/copyright.html";
	public final static String score = httprule + "/about/praise_degree.html";
	public final static String job = httprule + "/about/job.html";
	public final static String market = httprule + "/about/market.html";
	public final static String informationRepo = httprule + "/about/information_report.html";

	/**
	 * Values that identify which SMS purpose a request is for.
	 */
	public final static String sms_apply_for = "withdraw";
	public final static String sms_change_mobile = "chg_mobile";
	public final static String sms_register = "register";
	public final static String sms_pay_pwd = "mdy_paypwd";
	public final static String sms_reset_pay_pwd = "pay_pwd";
	public final static String sms_set_pwd = "find_pwd";
	public final static String sms_send_url = "https://api.service.example/api/v1/common/sendsms";
	public static String url_user_attention = "https://api.service.example/api/v5/auth/service/attention";

	/**
	 * Ends in "uid=", so a user id must be appended to form a full request URL.
	 */
	public final static String httpmyinvent = httprule + "/api?uid=";

	public final static String COMPANYUSE = "companyuse";
	public final static String PERSONALUSE = "personaluse";
	public final static String NEEDUSE = "needuse";
	public final static String SERVICEUSE = "serviceuse";
	public final static String INDIVIDUALUSE = "individualuse";

	/**
	 * Null until assigned. Readers must handle the null case before a user is stored.
	 */
	public static KUser kUser;
	/**
	 * Ends in "news_id=" and needs an id appended.
	 */
	public final static String activity_url = "https://api.service.examplexxx?news_id=";

	public static final String USER_PERSONAL = "NORMAL_USER";
	public static final String USER_COMPANY = "ENTERPRISE_USER";

	public static final String USER_CONTRIBUTE = "contribute";
	public static final String USER_REPUTATION = "reputation";

	public static final String RMB = "";
	public static final String HINT_REQUEST_NETWORK = "正在加载中";
	/**
	 * Suffix strings, each beginning with a hyphen.
	 */
	public static final String endwith_middle = "-middle";
	public static final String endwith_large = "-large";
	public static final String endwith_square = "-square";

	public static final int MIN_BOUNTY_PRICE = 500;
	/**
	 * Twenty-four half-hour slots from 00:00 to 11:30. Index i is i × 30 minutes past midnight, so
	 * AM[19] is "09:30". PM continues the same pattern from 12:00 to 23:30, giving 48 slots across
	 * a day.
	 */
	public static String[] AM = { "00:00", "00:30", "01:00", "01:30", "02:00",
			"02:30", "03:00", "03:30", "04:00", "04:30", "05:00", "05:30",
			"06:00", "06:30", "07:00", "07:30", "08:00", "08:30", "09:00",
			"09:30", "10:00", "10:30", "11:00", "11:30" };

	public static String[] PM = { "12:00", "12:30", "13:00", "13:30", "14:00",
			"14:30", "15:00", "15:30", "16:00", "16:30", "17:00", "17:30",
			"18:00", "18:30", "19:00", "19:30", "20:00", "20:30", "21:00",
			"21:30", "22:00", "22:30", "23:00", "23:30" };
	/**
	 * Twelve unit labels. The array is non-final and its elements can be changed, so every user
	 * shares any edit.
	 */
	public static String[] Unit = { "个", "份", "件", "套", "场", "期", "时", "次",
			"天", "月", "年", "趟" };

	/**
	 * Display labels. Two different keys both map to the same waiting-for-payment text.
	 */
	public static final String DESC_TASK_PAY = "已支付";
	public static final String DESC_ORDERFOR_WAIT_PAY = "等待雇主支付";
	public static final String DESC_TASK_WAIT_PAY = "等待雇主支付";
	public static final String DESC_TASK_DONE = "已完成";
	public static final String DESC_TASK_CANCEL = "已作废";
	public static final String DESC_TASK_LOCKED = "已冻结";
	public static final String DESC_TASK_DISCUSS = "商议中";
	public static final String DESC_TASK_APPLYING = "申请中";
	public static final String DESC_TASK_DOING = "进行中";

	/**
	 * Matches an 18-character string as a whole: six digits starting 1–9, a four-digit year
	 * starting 1–9, a month 01–12, a two-digit day up to 31, three digits, and a final digit or
	 * X/x.
	 */
	public static final String IDENTITY_PATTERN = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X|x)$";

	/**
	 * Holds a key=value fragment with the value already wrapped in double quotes, so it can be
	 * concatenated into a parameter string unchanged.
	 */
	public static final String SIGN_TYPE = "sign_type=\"RSA\"";

	/**
	 * Empty until assigned at runtime. Like the other non-final fields, it is shared by the whole
	 * process.
	 */
	public static String uuid = "";

	public static LOG.men m = LOG.men.off;

	public final static String ALL_TAG = "分类";

	/**
	 * Category keys. They are non-final, so they can be reassigned anywhere.
	 */
	public static String CASE = "case";
	public static String WORK = "work";
	public static String EDU = "edu"; // 学术
	public static String MEDIA = "media"; // 媒体

}
