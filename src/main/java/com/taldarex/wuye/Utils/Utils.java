/*
 * Static helpers shared across the app: string and format checks, an MD5 hex digest, screen size
 * and unit conversion, date parsing, formatting and elapsed-time text, camera and album launching,
 * and a dispatcher that turns a home-screen module code into the activity to open. Methods that
 * take no Context read App.mContext, so that field must be set before they run. Three static
 * fields hold shared state: lastClickTime for isFastDoubleClick, progressDialog for the
 * show/cancel pair, and EQUIPMENT_MAINTENANCE, which mainOperation writes and
 * isEquipmentMaintenance reads. Most date helpers use the "yyyy-MM-dd HH:mm:ss" pattern and build
 * a new SimpleDateFormat on every call.
 */
package com.taldarex.wuye.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.taldarex.wuye.Activity.OperaMainActivity;
import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.CameraView.CameraActivity;
import com.taldarex.wuye.EquipmentInformation.EquipmentInformationActivity;
import com.taldarex.wuye.HouseInspect.Activity.InspectHouseActivity;
import com.taldarex.wuye.HouseInspectionRectification.activity.HouseInspectionRectificationActivity;
import com.taldarex.wuye.Inspection.activity.InspectionPointActivity;
import com.taldarex.wuye.Inspection.activity.MainInspectionActivity;
import com.taldarex.wuye.KPI.HealthIndexKPIActivity;
import com.taldarex.wuye.MaintainWork.Activity.MainMaintainWorkActivity;
import com.taldarex.wuye.QueryManager.QueryManagerActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.StatisticalAnalysis.Activity.MainStatisticalAnalysisActivity;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.ehs.AccidentActivity;
import com.taldarex.wuye.V2.ehs.ContingencyPlanActivity;
import com.taldarex.wuye.V2.ehs.SpecialWorkActivity;
import com.taldarex.wuye.V2.enter_exit.EnterExitActivity;
import com.taldarex.wuye.V2.environmental.EnvironmentalActivity;
import com.taldarex.wuye.V2.epidemic.activity.EpidemicControlActivity;
import com.taldarex.wuye.V2.knowledge.KnowledgeActivity;
import com.taldarex.wuye.V2.monitoring.pad.VideoMonitoringPadActivity;
import com.taldarex.wuye.V2.monitoring.phone.VideoMonitoringActivity;
import com.taldarex.wuye.V2.notice.activity.NoticeManagerActivity;
import com.taldarex.wuye.V2.pact.PactWebViewActivity;
import com.taldarex.wuye.V2.personPosition.PersonPositionActivity;
import com.taldarex.wuye.V2.query.QueryActivity;
import com.taldarex.wuye.V2.recordCar.RecordCarActivity;
import com.taldarex.wuye.V2.rentControl.EnterGardenNumActivity;
import com.taldarex.wuye.V2.rentControl.RentControlListActivity;
import com.taldarex.wuye.V2.visitor.VisitorListActivity;
import com.taldarex.wuye.V2.workReporting.activity.WorkReportingListActivity;
import com.taldarex.wuye.V2.works.enertgymeter.EnertgymeterActivity;
import com.taldarex.wuye.V2.works.enertgymeter.MeterReadingManagerActivity;
import com.taldarex.wuye.V2.works.examine.ExamineActivity;
import com.taldarex.wuye.V2.works.fixedassets.FixedAssetsMainActivity;
import com.taldarex.wuye.V2.works.myapprove.WorkHoursApproveActivity;
import com.taldarex.wuye.V2.works.newInspection.NewInspectionActivity;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMainMaintainWorkActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.activity.HouseHolderActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.activity.InvoicingActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.QualityControlMainActivity;
import com.taldarex.wuye.V2.works.warehouse.WareHouseMainActivity;
import com.taldarex.wuye.V2.works.weekplan.MainWorkActivity;
import com.taldarex.wuye.V2.works.workorders.MyOrderActivity;
import com.taldarex.wuye.V2.works.workorders.returnvisit.ReturnVisitActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.ModulesBean;
import com.taldarex.wuye.renovation.RenovationInspectionMainActivity;
import com.taldarex.wuye.renovation.RenovationListActivity;
import com.taldarex.wuye.renovation.RenovationRecordsActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class Utils {
	/**
	 * Time in milliseconds of the last click that isFastDoubleClick accepted; it starts at 0, so
	 * the first call is always accepted.
	 */
	private static long lastClickTime;
	/**
	 * Starts true; mainOperation sets it to true for code "app_0044" and to false for "app_0089".
	 * Both codes then open the same NewMainMaintainWorkActivity, so this flag, read through
	 * isEquipmentMaintenance, is what tells the two entries apart.
	 */
	private static boolean EQUIPMENT_MAINTENANCE = true;//设备维保
	/**
	 * Holds at most one dialog: setProgressDialogShow replaces it and setProgressDialogCancle sets
	 * it back to null.
	 */
	public static android.app.ProgressDialog progressDialog;




	/**字符串是否相等,包括null*/
	public static boolean isStringEquals(String string1, String string2){
		// Two nulls count as equal; when exactly one side is null, the non-null string's
		// equals(null) returns false.
		if(string1==null && string2==null){
			return true;
		}
		if(string1!=null && string2==null){
			return string1.equals(string2);
		}
		if(string2!=null && string1==null){
			return string2.equals(string1);
		}
		return string1.equals(string2);
	}

	/**字符串是否为空,包括null*/
	public static boolean isStringEmpty(String string1){
		// Null, "" and whitespace-only text such as "   " all count as empty, because trim removes
		// characters up to and including space.
		if(string1==null || string1.length()==0 || string1.trim().length()==0){
			return true;
		}
		return false;
	}

	/**
	 * Only the length is checked, 6 to 16 characters inclusive; any characters are allowed, and a
	 * null password throws NullPointerException.
	 */
	public static boolean isValidPassword(String password){
		if (password.length()<6 ||password.length()>16){
			return false;
		}
		return true;
	}

	public static boolean isValidUrl(String str){
		URL url = null;
		try {
			url = new URL(str);
		} catch (MalformedURLException e) {
			return false;
		}
		return true;
	}

	/**
	 * Hashes str.getBytes() in the platform default charset and returns 32 lowercase hex
	 * characters; any exception gives "" instead.
	 */
	public static String md5(String str) {
		try {
			byte[] digest;
			MessageDigest digester = MessageDigest.getInstance("MD5");
			digester.update(str.getBytes());
			digest = digester.digest();

			StringBuffer strbuf = new StringBuffer();
			for (int i = 0; i < digest.length; i++) {
				// Masking with 255 turns the signed byte into 0..255, so byte -1 becomes 255 and
				// prints as "ff" rather than a negative number.
				int num = digest[i] & 255;
				String tmp = Integer.toHexString(num);
				// Pads single-digit hex so every byte gives exactly two characters: 10 becomes "a"
				// and is written as "0a".
				if (tmp.length() == 1) {
					strbuf.append("0").append(tmp);
				}else{
					strbuf.append(tmp);
				}
			}
			return strbuf.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Raw pixel width of the default display, read through the deprecated Display.getWidth.
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenWidth(){
		WindowManager wm = (WindowManager) App.mContext.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		return width;
	}

	/**
	 * Raw pixel height of the default display, read through the deprecated Display.getHeight.
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenHeight(){
		WindowManager wm = (WindowManager) App.mContext.getSystemService(Context.WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight();
		return height;
	}

	/**
	 * Divides by display density and truncates toward zero, for example 90 px at density 3.0 gives
	 * 30.
	 */
	public static int px2dip(float pxValue){
		WindowManager wm = (WindowManager)App.mContext.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		float scale = metrics.density;
		int dipValue = (int)(pxValue/scale);
		// A result of 0 falls back to the pixel value itself, so 2 px at density 3.0 gives 0.66,
		// then 0, and returns 2.
		if(dipValue==0){
			dipValue = (int)pxValue;
		}
		return dipValue;
	}

	/**
	 * Multiplies by density and truncates, unlike the Context overload further down, which rounds
	 * with +0.5.
	 */
	public static int dip2px(float dipValue){
		WindowManager wm = (WindowManager)App.mContext.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		float scale = metrics.density;
		int pxValue = (int)(dipValue*scale);
		// A zero result falls back to the input value: 1 dip at density 0.75 gives 0.75, then 0,
		// and returns 1.
		if(pxValue==0){
			pxValue = (int)dipValue;
		}
		return pxValue;
	}

	/**
	 * Reads versionName for this app's own package from PackageManager.
	 */
	public static String getVersion(){
		try {
			PackageInfo info = App.mContext.getPackageManager().getPackageInfo(App.mContext.getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when the lookup throws.
		return "1.0.0";
	}

	/**是否是身份证*/
	public static boolean isIDCard(String id) {
		boolean idResult = false;

		// Accepts 15 digits, or 17 digits followed by a digit or an uppercase X; a lowercase x is
		// rejected, and no checksum is computed.
		String idcNoExp = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";
		idResult = Pattern.matches(idcNoExp, id);

		return idResult;
	}

	/**检查手机号是否正确*/
    public static boolean isMobileNO(String mobiles){
        // String.matches must cover the whole string, so this needs exactly 11 digits starting
        // with 1 and then 3, 5, 7 or 8: "13800000000" passes, "16000000000" fails.
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches("[1][3578]\\d{9}");
    }

    /**根据当前时间显示时间是几秒钟前几分钟前几小时前*/
	public static String getFormattedTimeString(String time){
		// Relative time text for a past timestamp: under a minute gives seconds, under an hour
		// minutes, under a day hours. A gap of 90 seconds gives "1分钟前".
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		try {
			date = simpleDateFormat.parse(time);

			// Current time minus the parsed time; a later input time makes this negative.
			long millions = new Date().getTime() - date.getTime();//当前时间到上次时间的毫秒数

			// The limits are 60000, 3600000 and 86400000 ms, and each branch reports only its own
			// unit, truncated.
			if(millions < 1000 * 60){//小于60秒显示
				long seconds = millions / 1000;
				// The ternary turns a gap of 0 to 999 ms into "1秒前" instead of "0秒前".
				return seconds > 0 ? seconds + "秒前" : 1 + "秒前";
			}
			if(millions < 1000 * 60 * 60){//小于60分钟显示
				long minutes = millions / (1000 * 60);
				return minutes > 0 ? minutes + "分钟前" : 1 + "分钟前";
			}
			if(millions < 1000 * 60 * 60 * 24){//小于24小时显示
				long hours = millions / (1000 * 60 * 60);
				return hours > 0 ? hours + "小时前" : 1 + "小时前";
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached when the gap is a day or more, or when parsing throws; either way the input
		// string comes back unchanged.
		return time;

	}

    /**
     * Uses scaledDensity, which includes the user's font-size setting, and adds 0.5 to round: 14
     * sp at 2.0 gives 28 px.
     */
    public static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public static Spanned getHtmlText(String text,String color, int size,String sign){
        // The text, color and sign values are put into the markup as they are, so any tags inside
        // them are parsed too; sign comes after the closing font tag and is not colored.
        return Html.fromHtml("<font color='"+ color +"' size='"+size+"'>"+ text +"</font>" + sign);
    }

    /**获取当前时间（年月日时分秒）*/
    public static String getCurrentTime(){
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	// SimpleDateFormat.format(Object) accepts a Number as epoch milliseconds, which is why the
    	// time is boxed as a Long.
    	String sysTime = simpleDateFormat.format(new Long(new Date().getTime()));
    	return sysTime;
    }
    /**
     * Same as getCurrentTime but only hours, minutes and seconds in 24-hour form.
     */
    public static String getCurrentTimeHms(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String sysTime = simpleDateFormat.format(new Long(new Date().getTime()));
        return sysTime;
    }

    /**
     * Null or "" returns null without parsing.
     */
    public static Date strToDate(String strDate){
    	if (!TextUtils.isEmpty(strDate)) {
    		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        	// The ParsePosition form of parse returns null when parsing fails instead of throwing,
        	// so callers must handle a null Date.
        	return simpleDateFormat.parse(strDate, new ParsePosition(0));
		}
    	return null;
    }

    /**
     * Reports the gap from toDate to fromDate using only its largest unit: 26 h 30 min gives
     * "1天前", 90 minutes gives "1小时前", and 40 minutes gives "40分钟前".
     */
    public static String timeDiff(Date fromDate, Date toDate) {
		long from = fromDate.getTime();
		long to = toDate.getTime();
		long day = 1000 * 60 * 60 * 24;
		// Positive only when fromDate is later than toDate.
		long sum = (from - to);
		// Whole days, truncated toward zero; the remainder then gives the hours and the minutes
		// left over.
		long days = sum / day;
		long hoursTemp = sum - day * days;
		long hours = hoursTemp / (1000 * 60 * 60);
		long miniuses = (hoursTemp - hours * (1000 * 60 * 60)) / (1000 * 60);
		if (days > 0) {
			return (days + "天前");
		} else if (hours > 0) {
			return (hours + "小时前");
		} else {
			return (miniuses + "分钟前");
		}
	}

    /**
     * Same split as the Date overload, but it reports the two largest units: 1 day 5 h gives
     * "1天5小时", 2 h 0 min gives "2小时", and 45 minutes gives "45分钟".
     */
    public static String timeDiff(String startDate1,String endDate1){
    	// Either string being null gives "没有数据". A string that does not parse gives a null Date,
    	// and getTime below then throws NullPointerException.
    	if (startDate1!=null && endDate1 !=null) {
    		Log.d("UTL", "firstDate "+startDate1+"secondDate"+endDate1);
        	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        	ParsePosition parsePosition1 =new ParsePosition(0);
        	ParsePosition parsePosition2 =new ParsePosition(0);

        	Date startDate = simpleDateFormat.parse(startDate1, parsePosition1);
        	Date endDate = simpleDateFormat.parse(endDate1, parsePosition2);

        	Log.d("UTL", "firstDate "+startDate+"secondDate"+endDate);
        	// The difference is start minus end, so startDate1 should be the later time.
        	long from = startDate.getTime();
    		long to = endDate.getTime();
    		long day = 1000 * 60 * 60* 24;
    		long sum = (from - to);
    		long days = sum / day;
    		long hoursTemp = sum - day * days;
    		long hours = hoursTemp / (1000 * 60 * 60);
    		long miniuses = (hoursTemp - hours * (1000 * 60 * 60)) / (1000 * 60);
    		// When there are days, the leftover minutes are dropped: 1 day 0 h 30 min gives "1天".
    		if (days > 0) {
    			if (hours>0) {
    				return (days + "天" + hours + "小时");
				}
    			else {
    				return (days + "天");
				}

    		} else if (hours > 0) {
    			if (miniuses > 0) {
    				return (hours + "小时" + miniuses + "分钟");
				}
    			else {
    				return (hours + "小时");
				}
    		} else {
    			return (miniuses + "分钟");
    		}
		} else {
			// Text shown in place of a duration when either input is null.
			return "没有数据";
		}
	}
    /**
     * Formats a millisecond count with the same rules as timeDiff(String, String): 3,660,000 ms is
     * 1 h 1 min and gives "1小时1分钟"; under a minute gives "0分钟".
     */
    public static String formatTime(long sum) {
		long day = 1000 * 60 * 60* 24;
		long days = sum / day;
		long hoursTemp = sum - day * days;
		long hours = hoursTemp / (1000 * 60 * 60);
		long miniuses = (hoursTemp - hours * (1000 * 60 * 60)) / (1000 * 60);
		if (days > 0) {
			if (hours>0) {
				return (days + "天" + hours + "小时");
			}
			else {
				return (days + "天");
			}
		} else if (hours > 0) {
			if (miniuses > 0) {
				return (hours + "小时" + miniuses + "分钟");
			}
			else {
				return (hours + "小时");
			}
		} else {
			return (miniuses + "分钟");
		}
	}

	/**
	 * Returns start minus end in milliseconds, using the same parsing as timeDiff(String, String).
	 */
	public static long timeDifflong(String startDate1,String endDate1){
    	if (startDate1!=null && endDate1 !=null) {
    		Log.d("UTL", "firstDate "+startDate1+"secondDate"+endDate1);
        	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        	ParsePosition parsePosition1 =new ParsePosition(0);
        	ParsePosition parsePosition2 =new ParsePosition(0);

        	Date startDate = simpleDateFormat.parse(startDate1, parsePosition1);
        	Date endDate = simpleDateFormat.parse(endDate1, parsePosition2);

        	Log.d("UTL", "firstDate "+startDate+"secondDate"+endDate);
        	long from = startDate.getTime();
    		long to = endDate.getTime();
    		long sum = (from - to);
    		return sum;
		} else {
			// Either string null gives the fixed value 1000 ms instead of a real difference.
			return 1000L;
		}
	}

    /**
     * Start minus end in milliseconds, so a positive value means the start is later. There is no
     * null check, and an unparseable string leaves a null Date that throws below.
     */
    public static long compareTime(String startDate1,String endDate1){
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	ParsePosition parsePosition1 =new ParsePosition(0);
    	ParsePosition parsePosition2 =new ParsePosition(0);

    	// Parsing reads from position 0 and stops at the end of the pattern, so any trailing text
    	// after the seconds is ignored.
    	Date startDate = simpleDateFormat.parse(startDate1, parsePosition1);
    	Date endDate = simpleDateFormat.parse(endDate1, parsePosition2);

    	long from = startDate.getTime();
		long to = endDate.getTime();

		return from - to;
    }

    /**获取当前时间（年）*/
    public static int getCurrentYear(){
    	Calendar calendar = Calendar.getInstance();
    	return  (calendar.get(Calendar.YEAR));
    }

    /**获取当前时间（月）*/
    public static int getCurrentMonth(){
    	Calendar calendar = Calendar.getInstance();
    	// Calendar.MONTH counts from 0, so +1 gives 1 to 12.
    	return  (calendar.get(Calendar.MONTH)+1);
    }

    /**获取当前时间（日）*/
    public static int getCurrentDay(){
    	Calendar calendar = Calendar.getInstance();
    	return  (calendar.get(Calendar.DATE));
    }
    /**获取当前时间（年月日）*/
    public static String getCurrentDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**获取当前时间（年月日时分秒）*/
    public static String getDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**获取星期几*/
	  public static String getWeek(String strDate){
	        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one indexes this
	        // array.
	        String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};

	        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	        Calendar cal = Calendar.getInstance();
	        try {
	            // If parsing throws, cal keeps the current time, so the weekday of today is
	            // returned instead.
	            cal.setTime(format.parse(strDate));
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }

	        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
	        if (w < 0) {
	            w = 0;
	        }
	        return weekDays[w];    
	    }

    /**返回本周一零点的时间*/
    public static String getTheWeek(){
    	// Start of the current week as "yyyy-MM-d 00:00:00", with Monday as the first day.
    	Calendar cal=   Calendar.getInstance();
        int d = cal.get(Calendar.DAY_OF_WEEK);
        // (d + 5) % 7 is the number of days back to Monday: Sunday (1) goes back 6, Monday (2)
        // goes back 0, Wednesday (4) goes back 2. Calendar.add carries over into the previous
        // month or year.
        cal.add(Calendar.DATE, -((d + 5) % 7));
   	 	int day = cal.get(Calendar.DATE);
   	 	int year = cal.get(Calendar.YEAR);
   	 	int month = cal.get(Calendar.MONTH) + 1;
   	 	String monthString = String.valueOf(month);
   	 	// The month is padded to two digits but the day is not, so day 3 prints as "-3" rather
   	 	// than "-03".
   	 	return year+"-" + (month<10 ? "0" + month : monthString)  + "-" + day+" 00:00:00";
    }
    /**返回今天零点的时间*/
    public static String getTheDay(){
    	// Today's date with the time fixed at midnight.
    	Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date)+" 00:00:00";
    }
    /**返回当前这个月*/
    public static String getTheMonth(){
    	// First day of the current month at midnight.
    	Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date)+"-01 00:00:00";
    }
    /**返回当前今年*/
    public static String getTheYear(){
    	// First day of the current year at midnight.
    	Calendar cal=   Calendar.getInstance();
    	int year = cal.get(Calendar.YEAR);
    	return year+"-01-01 00:00:00";
    }

    /**获取当前星期几*/
    public static String getCurrentWeek(){
		// Same indexing as getWeek, but Sunday maps to "天" here and to "日" there.
		String[] weekDays = {"天", "一", "二", "三", "四", "五", "六"};
        Calendar cal = Calendar.getInstance(); 
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; 
        if (w < 0) 
        w = 0;
        return weekDays[w]; 
    }

    /**获取给定的年月的最后一天*/
    public static int getDay(int year, int month) {
         // Days in the given month of the given year.
         Calendar calendar = Calendar.getInstance();
         int day=31;
         // Any month outside 1 to 12 matches no case and keeps the default of 31.
         switch (month) {
         case 1:
          day = 31;
          break;
         case 3:
          day = 31;
          break;
         case 4:
          day = 30;
          break;
         case 5:
          day = 31;
          break;
         case 6:
          day = 30;
          break;
         case 7:
          day = 31;
          break;
         case 8:
          day = 31;
          break;
         case 9:
          day = 30;
          break;
         case 10:
          day = 31;
          break;
         case 11:
          day = 30;
          break;
         case 12:
          day = 31;
          break;
         case 2:
          // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
          if (((year % 4) == 0 && (year % 100) != 0) || (year % 400) == 0) {
           day = 29;
          } else {
           day = 28;
          }
          break;
         }
         return (day);
   }

    /**传入两天判断大小,返回差值毫秒数*/
	  public static long compareDay(String startDate1,String endDate1){
		    	// Parses "yyyy-MM-dd" dates as local midnight and returns start minus end in
		    	// milliseconds; dates one calendar day apart give 86,400,000 except across a
		    	// daylight-saving change.
		    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		    	ParsePosition parsePosition1 =new ParsePosition(0);
		    	ParsePosition parsePosition2 =new ParsePosition(0);

		    	Date startDate = simpleDateFormat.parse(startDate1, parsePosition1);
		    	Date endDate = simpleDateFormat.parse(endDate1, parsePosition2);

		    	// An unparseable string leaves a null Date, and getTime throws
		    	// NullPointerException.
		    	long from = startDate.getTime();
				long to = endDate.getTime();

				return from - to;
		    }

    /**
     * Finds the name of the current process by matching this process id among the running app
     * processes; returns null if there is no match.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Throttles clicks across the whole app: the timestamp is static, so a tap on any control
     * within 500 ms of the last accepted tap is reported as a double click.
     */
    public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A rejected click does not update lastClickTime, so the 500 ms window is measured from
		// the last accepted click, not from the last tap.
		if (timeD < 500) return true;
		lastClickTime = time;
		return false;
	}

	/**
	 * 获取应用的缓存目录
	 * @return 文件夹路径
	 */
	public static String getCacheDirectory(){

		// Fixed folder under the external storage root; the path always ends with "/".
		String path = Environment.getExternalStorageDirectory() + "/taldarex/property/cache/";
		File fileDir = new File(path);

		if (!fileDir.exists()) {
			// The result of mkdirs is not checked, so the path is returned whether or not the
			// folder exists afterwards.
			fileDir.mkdirs();
		}

		return path;
	}

	/**
	 * Null or "" shows a toast saying the staff member left no phone number, and the dialer is not
	 * opened.
	 */
	public static void makeingCall(Context mContext,String mobile){
		if (!TextUtils.isEmpty(mobile)) {
			// ACTION_DIAL only opens the dialer with the number filled in and does not place the
			// call, so the CALL_PHONE permission is not needed.
			Intent intent=new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:"+mobile));
			mContext.startActivity(intent);
		}
		else {
			CommonToast.getInstance("该工作人员没有留下手机号").show();
		}
	}
	/**
	 * 获取IP
	 */
	public static String getServiceIP(String host){
		return host.substring(6, host.lastIndexOf(":"));
	}


	public static void setProgressDialogShow(Context context) {
		// Only the latest dialog is kept in the static field, so any earlier one is cancelled
		// first.
		setProgressDialogCancle();
		progressDialog = new android.app.ProgressDialog(context);
		// The message reads as loading in progress.
		progressDialog.setMessage("正在加载中");
		// Touches outside the dialog do not close it, but the back key still can, because the
		// dialog stays cancelable by default.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	/**
	 * Does nothing when no dialog is held, so calling it twice is harmless.
	 */
	public static void setProgressDialogCancle() {
		if (progressDialog != null) {
			progressDialog.cancel();
			// Clearing the field lets the dialog and its Context be released and makes the next
			// call a no-op.
			progressDialog = null;
		}
	}

	/**获取长整型时间转成格式化日期（年月日时分秒）*/
	public static String getLongParseString(long time){
		// Formats epoch milliseconds in the device's local time zone; the three helpers below do
		// the same with shorter patterns.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(time));
	}
	/**获取长整型时间转成格式化日期（年月日）*/
	public static String ymdLongParseString(long time){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date(time));
	}
	/**获取长整型时间转成格式化日期（年月）*/
	public static String ymLongParseString(long time){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		return sdf.format(new Date(time));
	}
	/**获取长整型时间转成格式化日期（年）*/
	public static String yLongParseString(long time){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		return sdf.format(new Date(time));
	}
	/**日期字符串格式化*/
	public static String getTimeParseString(String time){
		// Rewrites a "year-month-day" string as "year年month月day日", using only the first three
		// dash-separated parts.
		String[] timeA=time.split("-");
		// Fewer than three parts returns the input unchanged. A time after the day stays inside
		// the third part, so "Y-M-D hh:mm" becomes "Y年M月D hh:mm日".
		if (timeA.length>=3) {
			time = timeA[0]+"年"+timeA[1]+"月"+timeA[2]+"日";
		}
		return time;
	}
	/**日期字符串格式化*/
	public static String getTimeParseYearAndMonthString(String time){
		// Gives "year年month月" but, like getTimeParseString, needs at least three parts: "Y-M"
		// alone comes back unchanged.
		String[] timeA=time.split("-");
		if (timeA.length>=3) {
			time = timeA[0]+"年"+timeA[1]+"月";
		}
		return time;
	}

	/**判断是否有网络连接*/
	public static boolean isNetConnect(Context context){
		// True only when there is an active network and it reports itself as available; with no
		// active network getActiveNetworkInfo returns null, which gives false.
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info!=null && info.isAvailable();
	}

	/**
	 * Checks the camera by actually opening it; a permission refusal or a camera held by another
	 * app shows up as an exception from open or the parameter round trip.
	 */
	public static boolean IsCameraUseable() {
		boolean canUse = true;
		Camera mCamera = null;
		try {
			// Opens the default back-facing camera.
			mCamera = Camera.open();
			Camera.Parameters mParameters;
			// Reading and writing back the parameters is a second check, for devices where open
			// succeeds but the camera cannot be used.
			mParameters = mCamera.getParameters();
			mCamera.setParameters(mParameters);
		} catch (Exception e) {
			canUse = false;
		}
		if (mCamera != null) {
			// Releasing is required even on success, or CameraActivity could not open the camera
			// afterwards.
			mCamera.release();
		}
		if (!canUse) {
			// Asks the user to allow camera use.
			CommonToast.getInstance("请授权使用摄像头").show();
		}
		return canUse;
	}
	/**
	 * Lets the user pick any image through the system chooser; the result arrives in the
	 * activity's onActivityResult under Constants.TAKE_PHOTO_ALUM.
	 */
	public static void takePhotoFromAlbum(Activity activity) {
		// CATEGORY_OPENABLE limits the choice to content that can be opened as a stream.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		activity.startActivityForResult(
				Intent.createChooser(intent, "选择图片"),
				Constants.TAKE_PHOTO_ALUM);
	}

	/**
	 * Returns the target file path for the photo; the caller keeps it and reads the file once the
	 * result for requestCode arrives.
	 */
	public static String takePhoto(Activity activity, int requestCode) {
		// The path is created before the camera check, so it is returned even when the camera is
		// unusable and no activity starts.
		String photoTempPath = ImageCacheUtils.createImageFilePath();
		if (IsCameraUseable()) {
			Intent intent = new Intent(activity.getBaseContext(), CameraActivity.class);
			// CameraActivity receives the output path in the "phone_filepath" extra.
			intent.putExtra("phone_filepath", photoTempPath);
			activity.startActivityForResult(intent, requestCode);
		}
		return photoTempPath;

	}

	/**
	 * Like takePhoto(Activity, int), but the file goes in the folder from
	 * ImageCacheUtils.getFileDir and a "quality" extra is added for the camera screen.
	 */
	public static String takePhoto(Activity activity, int requestCode, int quality) {
		String photoTempPath = ImageCacheUtils.createImageFilePath(ImageCacheUtils.getFileDir(activity));
		if (IsCameraUseable()) {
			Intent intent = new Intent(activity.getBaseContext(), CameraActivity.class);
			intent.putExtra("phone_filepath", photoTempPath);
			intent.putExtra("quality", quality);
			activity.startActivityForResult(intent, requestCode);
		}
		return photoTempPath;

	}

	/**
	 * Uses Constants.CAMERA_TAKE_PHOTO as the request code.
	 */
	public static String takePhoto(Activity activity) {
		return takePhoto(activity, Constants.CAMERA_TAKE_PHOTO);
	}

	/**
	 * Uses ImageCacheUtils.quality as the default quality.
	 */
	public static String takePhotoAndCompress(Activity activity) {
		return takePhoto(activity, Constants.CAMERA_TAKE_PHOTO,
				ImageCacheUtils.quality);
	}

	/**
	 * Same as above but the caller chooses the quality.
	 */
	public static String takePhotoAndCompress(Activity activity, int quality) {
		return takePhoto(activity,Constants.CAMERA_TAKE_PHOTO,quality);
	}

	/**
	 * Saves the Bitmap from the result's "data" extra through ImageCacheUtils.saveImage and
	 * returns the saved path; with no extras it returns null. A null data Intent throws
	 * NullPointerException.
	 */
	public static String getPhotoPath(Intent data, Context context){
		Bundle extras = data.getExtras();
		String photoPath;
		if (extras == null) {
			return null;
		} else {
			// The "data" extra is cast straight to Bitmap, so a result that puts something else
			// under that key throws ClassCastException.
			Bitmap imgBitmap = (Bitmap) extras.get("data");

			photoPath = ImageCacheUtils.saveImage(imgBitmap, context);
		}
		return photoPath;
	}

	/**
	 * 获取近30天的时间
	 */
	public static String[] getLast30Day(String[] date2){
		// Takes at least five strings of year, month, day, hour and minute, as getNowTime returns,
		// and rewrites the first three as the date 30 days back; hour and minute are copied as
		// they are.
		String[] strs= new String[5];
		// Copies exactly five entries, so an array shorter than five throws.
		System.arraycopy(date2, 0, strs, 0, 5);
		int year=Integer.parseInt(date2[0]);
		int month=Integer.parseInt(date2[1]);
		// Thirty days are subtracted straight from the day of the month; the +1 below means the
		// result is 29 days earlier in calendar terms.
		int day=Integer.parseInt(date2[2])-30;
		// A negative result borrows from the previous month, and January wraps to December of the
		// previous year. Day 10 of month 3 in a non-leap year gives -20, then 28 - 20 + 1 = 9, so
		// month "2", day "9".
		if(day<0){
			if(month==1){
				year=year-1;
				month=12;
				strs[0]=String.valueOf(year);
				strs[1]=String.valueOf(month);
			}else{
				month=month-1;
				strs[1]=String.valueOf(month);
			}
			// calculate runs on the year and month after the wrap, so the borrow uses the right
			// month length.
			day=calculate(year, month)+day;
			// The rewritten parts are not zero-padded ("9", "2"), unlike the padded input from
			// getNowTime.
			day=day+1;
			strs[2]=String.valueOf(day);
		}
		else{
			// With no borrow the day simply moves forward one: day 31 gives 1, then "2".
			strs[2]=String.valueOf(day+1);
		}
		// Day 1 of month 3 in a non-leap year gives 1 - 30 = -29, then 28 - 29 + 1 = 0, so
		// February "0" is replaced by January 31.
		if("2".equals(strs[1])&&"0".equals(strs[2])){
			strs[1]="1";
			strs[2]="31";
		}
		return strs;
	}


	/**
	 * Current local time as five two-digit strings: year, month, day, hour, minute.
	 */
	public static String[] getNowTime() {
		String[] strs=new String[5];
		// android.text.format.Time counts months from 0, hence the +1 below.
		Time t=new Time();
		t.setToNow();
		strs[0]=thanTen(t.year);
		strs[1]=thanTen(t.month+1);
		strs[2]=thanTen(t.monthDay);
		strs[3]=thanTen(t.hour);
		strs[4]=thanTen(t.minute);
		return strs;
	}

	/**
	 * Days in month t of year y; any value of t other than 2, 4, 6, 9 or 11, including invalid
	 * ones, gives 31.
	 */
	public static int calculate(int y,int t){
		boolean leapYear = isLeapYear(y);
		if(leapYear&&t==2){
			return 29;
		}else if(leapYear==false&&t==2){
			return 28;
		}else if(t==4||t==6||t==9||t==11){
			return 30;
		}else{
			return 31;
		}
	}

	private static boolean isLeapYear(int y){
		// Gregorian rule: divisible by 400, or divisible by 4 but not by 100.
		return  (y%400==0)||((y%4==0)&&(y%100!=0));
	}

	//将小于10的数字加0后转换为字符串
	private static String thanTen(int time){
		// Pads values below 10 with a leading zero, so 7 becomes "07" and 12 stays "12".
		String back;
		if(time<10){
			back="0"+time;
		}else{
			back=""+time;
		}
		return back;
	}

	/**
	 * Opens the screen for a home-screen module code. Codes behind a sign-in check show the
	 * please-sign toast and return without opening anything while
	 * App.getMyApplication().getIsSign() is false; unknown codes show a toast.
	 */
	public static void mainOperation(Context mContext,ModulesBean modulesBean) {
		// A switch on a String compares with equals, so a null code throws NullPointerException.
		switch (modulesBean.getCode()) {
			case "default_0":
				mContext.startActivity(new Intent(mContext, OperaMainActivity.class));
				break;
			case "app_0001"://设备档案
				mContext.startActivity(new Intent(mContext, EquipmentInformationActivity.class));
				break;
			case "app_0004":
				mContext.startActivity(new Intent(mContext,RenovationRecordsActivity.class));
				break;
			case "app_0005"://巡更
				// This sign-in check is repeated in every gated case; codes without it open even
				// when the user is not signed in.
				if (!App.getMyApplication().getIsSign()) {
					Resources resources = mContext.getResources();
					CommonToast.getInstance(resources.getString(R.string.taldarex_please_sign)).show();
					return;
				}
				Intent inspectionIntent = new Intent(mContext, MainInspectionActivity.class);
				// "common_inspection_fragment_intent" tells MainInspectionActivity which section
				// to show, from "0" to "3"; codes "app_0005" and "app_0027" both send "0".
				inspectionIntent.putExtra("common_inspection_fragment_intent","0");
				mContext.startActivity(inspectionIntent);
				break;
			case "app_0008":
				mContext.startActivity(new Intent(mContext, RenovationInspectionMainActivity.class));
				break;
			case "app_0009":// 能源抄表
				if (!App.getMyApplication().getIsSign()) {
					Resources resources = mContext.getResources();
					CommonToast.getInstance(resources.getString(R.string.taldarex_please_sign)).show();
					return;
				}
				mContext.startActivity(new Intent(mContext,EnertgymeterActivity.class));
				break;
			case "app_0011":// 物业知识
				if (!App.getMyApplication().getIsSign()) {
					Resources resources = mContext.getResources();
					CommonToast.getInstance(resources.getString(R.string.taldarex_please_sign)).show();
					return;
				}
				mContext.startActivity(new Intent(mContext,KnowledgeActivity.class));
				break;
			case "app_0013":// 巡更点签到
				if (!App.getMyApplication().getIsSign()) {
					Resources resources = mContext.getResources();
					CommonToast.getInstance(resources.getString(R.string.taldarex_please_sign)).show();
					return;
				}
				mContext.startActivity(new Intent(mContext,InspectionPointActivity.class));
				break;
			case "app_0014":// 装修申请
				mContext.startActivity(new Intent(mContext,RenovationListActivity.class));
				break;
			case "app_0016":// 业主信息
				mContext.startActivity(new Intent(mContext,HouseHolderActivity.class));
				break;
			case "app_0018":// 工单管理
				mContext.startActivity(new Intent(mContext, MyOrderActivity.class));
				break;
			case "app_0019":// 维保工作
				if (!App.getMyApplication().getIsSign()) {
					Resources resources = mContext.getResources();
					CommonToast.getInstance(resources.getString(R.string.taldarex_please_sign)).show();
					return;
				}
				mContext.startActivity(new Intent(mContext, MainMaintainWorkActivity.class));
				break;
			case "app_0024":
				if (!App.getMyApplication().getIsSign()) {
					Resources resources = mContext.getResources();
					CommonToast.getInstance(resources.getString(R.string.taldarex_please_sign)).show();
					return;
				}
				Intent workintent = new Intent(mContext, MainInspectionActivity.class);
				// "app_0024" and "app_0036" both send section "1" and differ only in this line
				// flag, false here and true there.
				workintent.putExtra("common_inspection_fragment_if_line_intent", false);
				workintent.putExtra("common_inspection_fragment_intent","1");
				mContext.startActivity(workintent);
				break;
			case "app_0025":
				if (!App.getMyApplication().getIsSign()) {
					Resources resources = mContext.getResources();
					CommonToast.getInstance(resources.getString(R.string.taldarex_please_sign)).show();
					return;
				}
				Intent taskIntent = new Intent(mContext, MainInspectionActivity.class);
				taskIntent.putExtra("common_inspection_fragment_intent","2");
				mContext.startActivity(taskIntent);
				break;
			case "app_0026":
				// Unlike its neighbours, this entry into MainInspectionActivity has no sign-in
				// check.
				Intent supplementaryIntent = new Intent(mContext, MainInspectionActivity.class);
				supplementaryIntent.putExtra("common_inspection_fragment_intent","3");
				mContext.startActivity(supplementaryIntent);
				break;
			case "app_0027":
				if (!App.getMyApplication().getIsSign()) {
					Resources resources = mContext.getResources();
					CommonToast.getInstance(resources.getString(R.string.taldarex_please_sign)).show();
					return;
				}
				Intent intent2Inspection = new Intent(mContext, MainInspectionActivity.class);
				intent2Inspection.putExtra("common_inspection_fragment_intent","0");
				mContext.startActivity(intent2Inspection);
				break;
			case "app_0028"://统计分析
				mContext.startActivity(new Intent(mContext,MainStatisticalAnalysisActivity.class));
				break;
			case "app_0029":// 工时审批
				if (!App.getMyApplication().getIsSign()) {
					Resources resources = mContext.getResources();
					CommonToast.getInstance(resources.getString(R.string.taldarex_please_sign)).show();
					return;
				}
				mContext.startActivity(new Intent(mContext,WorkHoursApproveActivity.class));
				break;
			case "app_0030":// 质询管理
				mContext.startActivity(new Intent(mContext,QueryManagerActivity.class));
				break;
			case "app_0031":// 查房功能
				mContext.startActivity(new Intent(mContext, InspectHouseActivity.class));
				break;
			case "app_0032"://品质监控
				if (!App.getMyApplication().getIsSign()) {
					Resources resources = mContext.getResources();
					CommonToast.getInstance(resources.getString(R.string.taldarex_please_sign)).show();
					return;
				}
				mContext.startActivity(new Intent(mContext,QualityControlMainActivity.class));
				break;
			case "app_0033":
				if (!App.getMyApplication().getIsSign()) {
					Resources resources = mContext.getResources();
					CommonToast.getInstance(resources.getString(R.string.taldarex_please_sign)).show();
					return;
				}
				mContext.startActivity(new Intent(mContext,ExamineActivity.class));
				break;
			case "app_0034"://通知公告
				mContext.startActivity(new Intent(mContext,NoticeManagerActivity.class));
				break;
			case "app_0035"://仓库管理
				if (!App.getMyApplication().getIsSign()) {
					Resources resources = mContext.getResources();
					CommonToast.getInstance(resources.getString(R.string.taldarex_please_sign)).show();
					return;
				}
				mContext.startActivity(new Intent(mContext,WareHouseMainActivity.class));
				break;
			case "app_0036":
				if (!App.getMyApplication().getIsSign()) {
					Resources resources = mContext.getResources();
					CommonToast.getInstance(resources.getString(R.string.taldarex_please_sign)).show();
					return;
				}
				Intent inspectionline = new Intent(mContext, MainInspectionActivity.class);
				inspectionline.putExtra("common_inspection_fragment_intent","1");
				inspectionline.putExtra("common_inspection_fragment_if_line_intent", true);
				mContext.startActivity(inspectionline);
				break;
			case "app_0037"://资产管理
				mContext.startActivity(new Intent(mContext,FixedAssetsMainActivity.class));
				break;
			case "app_0038":// 回访功能
				mContext.startActivity(new Intent(mContext,ReturnVisitActivity.class));
				break;
			case "app_0039":// 个人KPI
				mContext.startActivity(new Intent(mContext,HealthIndexKPIActivity.class));
				break;
			case "app_0040":// 工程巡检
				Intent intent = new Intent(mContext, NewInspectionActivity.class);
				intent.putExtra("inspectiontype","gcxj");
				mContext.startActivity(intent);
				break;
			case "app_0041":// 周计划
				mContext.startActivity(new Intent(mContext,MainWorkActivity.class));
				break;
			case "app_0042":// 保安巡检
				Intent intentbaxj = new Intent(mContext, NewInspectionActivity.class);
				intentbaxj.putExtra("inspectiontype","baxj");
				mContext.startActivity(intentbaxj);
				break;
			case "app_0043":// 保洁巡检
				Intent intentbjxj = new Intent(mContext, NewInspectionActivity.class);
				intentbjxj.putExtra("inspectiontype","bjxj");
				mContext.startActivity(intentbjxj);
				break;
			case "app_0044":// 设备维保
				// The flag must be set before the screen opens; "app_0089" opens the same screen
				// with the flag set to false.
				EQUIPMENT_MAINTENANCE = true;
				NewMainMaintainWorkActivity.startAction(mContext);
				break;
			case "app_0045":// es-凭证查询
				Intent intentEs = new Intent(mContext, QueryActivity.class);
				intentEs.putExtra("querytype","pz");
				mContext.startActivity(intentEs);
				break;
			case "app_0046":
				Intent intentEsXJ = new Intent(mContext, QueryActivity.class);
				intentEsXJ.putExtra("querytype","xj");
				intentEsXJ.putExtra("inspectionTag","gcxj");
				mContext.startActivity(intentEsXJ);
				break;
			case "app_0047":// es-工单
				Intent intentEsGD = new Intent(mContext, QueryActivity.class);
				intentEsGD.putExtra("querytype","gd");
				mContext.startActivity(intentEsGD);
				break;

			case "app_0048":// 访客记录
				mContext.startActivity(new Intent(mContext, VisitorListActivity.class));
				break;
			case "app_0049":// 环境管理
				mContext.startActivity(new Intent(mContext, EnvironmentalActivity.class));
				break;
			case "app_0050":
				mContext.startActivity(new Intent(mContext, RentControlListActivity.class));
				break;
			case "app_0055":// 合同审批
				Intent intentPact = new Intent(mContext,PactWebViewActivity.class);
				intentPact.putExtra("TitleName","合同审批");
				mContext.startActivity(intentPact);
				break;
			case "app_0056":// 出入登记
				mContext.startActivity(new Intent(mContext, EnterExitActivity.class));
				break;
			case "app_0057":// 物业审批
				Intent intentProperty = new Intent(mContext,PactWebViewActivity.class);
				intentProperty.putExtra("TitleName","物业审批");
				mContext.startActivity(intentProperty);
				break;
			case "app_0060":
				Intent intentCJCY = new Intent(mContext, StartRepairActivity.class);
				intentCJCY.putExtra("cjcy", true);
				mContext.startActivity(intentCJCY);
				break;
			case "app_0061":
				mContext.startActivity(new Intent(mContext, EnterGardenNumActivity.class));
				break;
			case "app_0062":// 车辆登记
				mContext.startActivity(new Intent(mContext, RecordCarActivity.class));
				break;
			case "app_0063":// 视频监控
				// Chooses the tablet or phone layout of the monitoring screen.
				if (ScreenUtil.isPad()) {
					mContext.startActivity(new Intent(mContext, VideoMonitoringPadActivity.class));
				}
				else {
					mContext.startActivity(new Intent(mContext, VideoMonitoringActivity.class));
				}
				break;
			case "app_0070":// 应急预案
				mContext.startActivity(new Intent(mContext, ContingencyPlanActivity.class));
				break;
			case "app_0071":// 事故事例
				mContext.startActivity(new Intent(mContext, AccidentActivity.class));
				break;
			case "app_0072":// 特种作业
				mContext.startActivity(new Intent(mContext, SpecialWorkActivity.class));
				break;
			case "app_0073"://远程抄表
				mContext.startActivity(new Intent(mContext, MeterReadingManagerActivity.class));
				break;
			case "app_0077":// 人员定位
				mContext.startActivity(new Intent(mContext, PersonPositionActivity.class));
				break;
			case "app_0081":// 防控管理
				mContext.startActivity(new Intent(mContext, EpidemicControlActivity.class));
				break;
			case "app_0085":// 工作汇报
				mContext.startActivity(new Intent(mContext, WorkReportingListActivity.class));
				break;
			case "app_0086":
				// Opens the same list as "app_0050", with isMobilePayment set to true.
				Intent isMobilePaymentIntent = new Intent(mContext, RentControlListActivity.class);
				isMobilePaymentIntent.putExtra("isMobilePayment", true);
				mContext.startActivity(isMobilePaymentIntent);
				break;
			case "app_0089":
				// Same screen as "app_0044"; only this flag differs.
				EQUIPMENT_MAINTENANCE = false;
				NewMainMaintainWorkActivity.startAction(mContext);
				break;
			case "app_0090":
				Intent invoicingIntent = new Intent(mContext, InvoicingActivity.class);
				// The page address is the server address from ApiContant.getPmAddress plus a fixed
				// path.
				invoicingIntent.putExtra("url",ApiContant.getPmAddress()+"/app-ddInvoice/#/");
				mContext.startActivity(invoicingIntent);
				break;
			case "app_0091":
				mContext.startActivity(new Intent(mContext, HouseInspectionRectificationActivity.class));
				break;
			default:
				// Shown for any code not listed above.
				CommonToast.getInstance("攻城狮们正在死命的研发中").show();
				break;
		}

	}

    /**
     * Returns the text after the last "/". A string with no "/" comes back whole, and split drops
     * trailing empty strings, so "a/b/" gives "b".
     */
    public static String getImageUrlName(String imgurl){
    	String[] strings = imgurl.split("/");
    	return strings[strings.length-1];
    }

	/**获取文件名称*/
	public static String getImagePathName(String imagePath){
		// Returns the last name in the path, for example "a/b/c.jpg" gives "c.jpg".
		File file=null;
		try {
			file = new File(imagePath);
		} catch (Exception e) {
		}
		// A null path makes the File constructor throw; the empty catch leaves file null, so this
		// line then throws NullPointerException.
		return file.getName();
	}

	/**
	 * Rounds to the nearest pixel with +0.5: 10 dip at density 1.5 gives 15.5, then 15; there is
	 * no zero fallback like the other dip2px.
	 */
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**检查车牌号是否正确*/
	public static boolean isCarNumberNO(String licensePlate){
		// Null or "" is rejected before the pattern is tried.
		if (TextUtils.isEmpty(licensePlate)) return false;
		else {
			String regExp = "([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}(([0-9]{5}[DF])|([DF]([A-HJ-NP-Z0-9])[0-9]{4})))|([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]{1})";
			return licensePlate.matches(regExp);
		}
	}

	/**是否是设备维保*/
	public static boolean isEquipmentMaintenance() {
		// Returns the value mainOperation last set; it stays true until code "app_0089" is chosen.
		return EQUIPMENT_MAINTENANCE;
	}

	/**返回星期几，参数为Calendar.DAY_OF_WEEK*/
	public static String getWebWeek(int dayOfWeek){
		// Takes a Calendar.DAY_OF_WEEK value and returns its weekday character.
		String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};
		String weekName = "";
		// SUNDAY is 1 and SATURDAY is 7, so SUNDAY maps to index 0 and the others to their value
		// minus one.
		switch (dayOfWeek) {
			case Calendar.MONDAY:
				weekName = weekDays[1];
				break;
			case Calendar.TUESDAY:
				weekName = weekDays[2];
				break;
			case Calendar.WEDNESDAY:
				weekName = weekDays[3];
				break;
			case Calendar.THURSDAY:
				weekName = weekDays[4];
				break;
			case Calendar.FRIDAY:
				weekName = weekDays[5];
				break;
			case Calendar.SATURDAY:
				weekName = weekDays[6];
				break;
			case Calendar.SUNDAY:
				weekName = weekDays[0];
				break;
			// Values outside 1 to 7 return "".
			default:
				break;
		}
		return weekName;
	}

	/**
	 * Joins the file names of the non-video paths with commas, for example "/a/x.jpg" and
	 * "/b/y.png" give "x.jpg,y.png"; an empty list gives "".
	 */
	public static String returnImagesName(List<String> imagesPath) {
		StringBuffer sb = new StringBuffer();
		ArrayList<String> phoneImagesPath = new ArrayList<String>();

		//skip paths containing mp4
		for(String path : imagesPath){
			// The check is case-sensitive and matches "mp4" anywhere in the path, including folder
			// names, so "/mp4dir/x.jpg" is skipped too.
			if(path.indexOf("mp4") == -1){
				phoneImagesPath.add(path);
			}
		}

		// The size is taken after filtering, so the comma rule below sees only the kept paths.
		int size = phoneImagesPath.size();
		for(int i=0;i<size;i++) {
			File file = new File(phoneImagesPath.get(i));
			// The last kept name gets no comma after it.
			if(i==size-1) {
				sb.append(file.getName());
			}
			else {
				sb.append(file.getName() + ",");
			}
		}

		return sb.toString();
	}

}
