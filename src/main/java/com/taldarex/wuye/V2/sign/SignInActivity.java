/*
 * Runs the attendance screen, where the user signs in or out at the located address. onCreate
 * picks the starting action from the stored sign flag, registers as observer of the SignManager
 * and SignHistoryManager singletons, and asks for today's records. A sign press sends the current
 * action with the location. update() takes the notifications of both managers: a String is shown
 * as a toast, a SignInfoItem means the sign succeeded, and a List is rendered as today's history.
 * onDestroy unregisters both observers and stops location updates.
 */
package com.taldarex.wuye.V2.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.sign.manager.SignHistoryManager;
import com.taldarex.wuye.V2.sign.manager.SignManager;
import com.taldarex.wuye.V2.sign.response.SignInfoItem;
import com.taldarex.wuye.V2.sign.view.BaiduSignView;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.CommonToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * 考勤签到：地图定位后签到/签退；签到当天的日期记在 Constants.IS_SIGN（App.getIsSign 读取），签退时清掉
 */
public class SignInActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    /**
     * These codes are sent as the sign type and compared with each record's signtype when the
     * history is drawn.
     */
    public static final String SIGN_IN = "1";
    public static final String SIGN_OUT = "2";

    private BaiduSignView mSignView;
    private String mSignType = SIGN_IN;
    private String mToday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // The date is formatted once, so this screen keeps the date on which it was opened.
        mToday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        mSignView = findViewById(R.id.sign_view);
        mSignView.mSignButton.setOnClickListener(this);
        mSignView.mBackButton.setOnClickListener(this);
        mSignView.mLocationRefresh.setOnClickListener(this);
        mSignView.mSwitchView.setOnClickListener(this);
        // 已签到的当天默认签退
        setSignType(App.getMyApplication().getIsSign() ? SIGN_OUT : SIGN_IN);
        SignManager.getInstance().addObserver(this);
        SignHistoryManager.getInstance().addObserver(this);
        SignHistoryManager.getInstance().requestSignHistory(mToday);
    }

    /**
     * Keeps mSignType and the button label in step; every change of action goes through here.
     */
    private void setSignType(String type) {
        mSignType = type;
        mSignView.setSignButton(SIGN_IN.equals(type) ? "签到" : "签退");
    }

    @Override
    public void onClick(View v) {
        if (v == mSignView.mSignButton) {
            String[] location = mSignView.getLocationStr();
            // An empty location[0] means there is no fix yet, so nothing is sent until the user
            // presses again.
            if (TextUtils.isEmpty(location[0])) {
                CommonToast.getInstance("正在定位，请稍后再签").show();
                return;
            }
            showAtDialog();
            // location[2] and location[1] are parsed as doubles and passed in that order; a
            // non-numeric value would throw here.
            SignManager.getInstance().requestSignData(mSignType, location[0],
                    Double.parseDouble(location[2]), Double.parseDouble(location[1]));
        } else if (v == mSignView.mBackButton) {
            finish();
        } else if (v == mSignView.mLocationRefresh) {
            LocationUtil.getInstance().startInTimeLocation();
        } else if (v == mSignView.mSwitchView) {
            setSignType(SIGN_IN.equals(mSignType) ? SIGN_OUT : SIGN_IN);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Both managers call this method, so the progress dialog is dismissed for history results
        // too.
        dismissAtDialog();
        if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        } else if (arg instanceof SignInfoItem) {
            boolean signIn = SIGN_IN.equals(mSignType);
            // A sign-in stores today's date under IS_SIGN and a sign-out stores an empty string,
            // so reopening the screen the same day after a sign-in starts on sign-out.
            SpUtils.writeStrConfig(Constants.IS_SIGN, signIn ? mToday : "", this);
            CommonToast.getInstance(signIn ? "签到成功" : "签退成功").show();
            // Flips the action so that the next press does the opposite, then reloads the history
            // to show the new record.
            setSignType(signIn ? SIGN_OUT : SIGN_IN);
            SignHistoryManager.getInstance().requestSignHistory(mToday);
        } else if (arg instanceof List) {
            StringBuilder history = new StringBuilder();
            for (Object o1 : (List<?>) arg) {
                // The cast relies on SignHistoryManager sending only a list of SignInfoItem.
                SignInfoItem item = (SignInfoItem) o1;
                history.append(SIGN_IN.equals(item.getSigntype()) ? "签到 " : "签退 ")
                        .append(item.getSigntime()).append(' ').append(item.getAddress()).append('\n');
            }
            // trim drops the last newline; an empty list shows "今天还没有签到" instead.
            mSignView.setSignHistoryView(history.length() == 0 ? "今天还没有签到" : history.toString().trim());
        }
    }

    @Override
    protected void onDestroy() {
        // The managers are long-lived singletons, so without removal they would keep notifying
        // this finished activity.
        SignManager.getInstance().deleteObserver(this);
        SignHistoryManager.getInstance().deleteObserver(this);
        LocationUtil.getInstance().stopInTimeLocation();
        super.onDestroy();
    }
}
