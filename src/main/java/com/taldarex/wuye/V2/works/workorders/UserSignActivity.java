/*
 * Captures a handwritten signature, saves it as an image and returns the saved path to the caller
 * under "user_sign_bitmap_url" with RESULT_OK. The isDraw flag, kept current by the pad's signed
 * and cleared events, decides whether submitting is allowed.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

public class UserSignActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private SignaturePad mSignaturePad;
    /**
     * Becomes true when the pad reports a signature and false when it is cleared, including
     * through the clear button.
     */
    private boolean isDraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sign);

        initView();
    }

    private void initView() {
        mSignaturePad = (SignaturePad) findViewById(R.id.signature_pad);
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                isDraw = true;
            }

            @Override
            public void onClear() {
                isDraw = false;
            }
        });
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.taldarex_user_sign_clear).setOnClickListener(this);
        findViewById(R.id.taldarex_user_sign_submit).setOnClickListener(this);
        TextView page_title = (TextView) findViewById(R.id.taldarex_tv_title);//头部标题
        page_title.setText("用户签字");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.taldarex_user_sign_clear://清除
                mSignaturePad.clear();
                break;
            case R.id.taldarex_user_sign_submit://提交
                // The bitmap is taken before the check but is saved only when something has been
                // drawn.
                Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                if (isDraw){
                    String url = ImageCacheUtils.saveImage(signatureBitmap, this);
                    // The launching Intent is reused as the result, so the caller's own extras
                    // come back with the saved path. Leaving through back finishes without setting
                    // a result.
                    Intent intent = getIntent();
                    intent.putExtra("user_sign_bitmap_url", url);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    CommonToast.getInstance("请签名").show();
                }
                break;
        }
    }
}
