/*
 * Registration screen where the user enters a phone number and a verification code. A TextWatcher
 * on the phone field caps the input at 11 characters. When the text passes isMobileNO, it switches
 * the get-code button to its highlighted background and the next button to the highlight color;
 * otherwise both fall back to gray and the default color. Tapping get-code only shows a toast when
 * the number is invalid, and the back button finishes the activity.
 */
package com.taldarex.wuye.V2.register;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.system.StatusBarUtil;
import com.taldarex.wuye.widget.CommonToast;

/**
 * 注册界面
 */
public class RegisterActivity extends TaldarexBaseActivity implements View.OnClickListener{

    /**
     * 返回
     */
    private ImageView mBackImg;

    /**
     * 手机号输入框
     */
    private EditText mPhoneEditView;

    /**
     * 验证码输入框
     */
    private EditText mCodeEditView;

    /**
     * 获取验证码View
     */
    private TextView mGetCodeView;

    /**
     * 下一步
     */
    private TextView mNextView;

    /**
     * 手机号输入限制
     */
    private int PHONE_NUMBER_MAX_LENGTH = 11;

    /**
     * 下一步默认文字颜色
     */
    private ColorStateList mNextDefaultColors;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.register_activity);
        initView();
    }

    private void initView() {
        mBackImg = (ImageView) findViewById(R.id.goback);
        mBackImg.setOnClickListener(this);
        mPhoneEditView = (EditText) findViewById(R.id.phone_edit);
        mPhoneEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //先恢复灰色背景
                mGetCodeView.setBackgroundResource(R.drawable.shape_radius_90_gray);
                // mNextDefaultColors is captured in initView before any typing, so this restores
                // the original color. The watcher only fires after initView has also assigned
                // mGetCodeView and mNextView.
                mNextView.setTextColor(mNextDefaultColors);
                if (s.length() > PHONE_NUMBER_MAX_LENGTH) {
                    // Deleting the extra characters fires afterTextChanged again, and on that pass
                    // the length is 11, so the else branch checks the number. Typing a 12th digit
                    // therefore trims back to 11 and re-highlights if the number is valid.
                    s.delete(PHONE_NUMBER_MAX_LENGTH, s.length());
                }else {
                    if (isMobileNO(mPhoneEditView.getText().toString())) {

                        mGetCodeView.setBackgroundResource(R.drawable.shape_radius_90);

                        mNextView.setTextColor(getResources().getColor(R.color.color_01CEFF));
                    }
                }
            }
        });

        mCodeEditView = (EditText) findViewById(R.id.validate_code_edit);

        mGetCodeView = (TextView) findViewById(R.id.get_validate_code);
        mGetCodeView.setOnClickListener(this);

        mNextView = (TextView) findViewById(R.id.next_operate);
        mNextDefaultColors = mNextView.getTextColors();
        mNextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.goback:
                finish();
                break;
            case R.id.get_validate_code:
                // A valid number does nothing further in this branch.
                if (!isMobileNO(mPhoneEditView.getText().toString())){
                    CommonToast.getInstance("您输入的不是电话号码，请检查后重试！").show();
                }
                break;
        }
    }

    public static boolean isMobileNO(String mobiles) {
        // Null and empty input both return false before any regex work.
        if (mobiles == null || mobiles.length() == 0) {
            return false;
        }

        if (mobiles.length() != 11) {
            return false;
        }

        // Requires a 1, then one of 3, 5, 6, 7 or 8, then nine digits: 13812345678 matches,
        // 12812345678 does not.
        String regex = "[1][35678]\\d{9}";
        return mobiles.matches(regex);
    }
}
