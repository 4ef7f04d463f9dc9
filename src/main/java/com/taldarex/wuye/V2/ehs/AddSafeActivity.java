/*
 * Screen for entering or viewing one safety-measure text stored as an AddAccident record. onCreate
 * sets the layout and binds the views before initView runs, so the bound fields exist when
 * initView reads the Intent extras. clickId then handles back, voice input and save. A record
 * passed in is stored with update, while a missing one is created and stored with save, and a
 * successful save ends with RESULT_OK and finish.
 */
package com.taldarex.wuye.V2.ehs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.bean.AddAccident;
import com.taldarex.wuye.widget.CommonToast;

public class AddSafeActivity extends TaldarexBaseActivity {
    TextView     mTitle;
    TextView     mRight;
    EditText     mEditText;
    ImageView    ivDelete;
    /**
     * True when no record came in the Intent, which selects save over update.
     */
    boolean      isAdd;
    AddAccident  addAccident;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_safe);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText("添加安全措施");
        mRight.setText("保存");
        addAccident = (AddAccident) getIntent().getSerializableExtra("AddAccident");
        // Without isChange=true the screen is read-only: the text is not focusable, and the save
        // button and the view bound as ivDelete (the iv_content_voice view) are hidden.
        if (!getIntent().getBooleanExtra("isChange", false)) {
            mEditText.setFocusable(false);
            ivDelete.setVisibility(View.GONE);
            mRight.setVisibility(View.GONE);
        }
        if (addAccident != null) {
            isAdd = false;
            mEditText.setText(addAccident.getDetail());
        } else {
            isAdd = true;
            addAccident = new AddAccident();
        }
    }

    public void clickId(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.iv_content_voice:
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result,boolean isLast) {
                        // Only final recognition results are appended to the existing text; for
                        // example, existing "dig" plus the result "ging" gives "digging".
                        if(isLast){
                            String text =mEditText.getText().toString()+result;
                            mEditText.setText(text);
                        }
                    }
                });
                break;
            case R.id.taldarex_right_title:
                String key = mEditText.getText().toString();
                // The text is not trimmed, so whitespace-only input passes this check.
                if (TextUtils.isEmpty(key)) {
                    CommonToast.getInstance("请输入安全措施").show();
                } else {
                    // Type 2 is set on every save, including updates of a record that was passed
                    // in.
                    addAccident.setType(2);
                    addAccident.setDetail(key);
                    if (isAdd) {
                        addAccident.save();
                    } else {
                        addAccident.update(addAccident.getId());
                    }
                    // RESULT_OK reports success to the caller.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
