/*
 * Shows the epidemic-control entry screen, whose scan button opens ScanQRcodeActivity for a
 * result. The scanner returns the raw QR text under the extra "sweepJson". onActivityResult parses
 * that text as a flat JSON object of strings and, based on its "type" value, opens either the
 * check-in screen or the check-out screen.
 */
package com.taldarex.wuye.V2.epidemic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 疫情防控界面
 */
public class EpidemicControlActivity extends TaldarexBaseActivity {
    private static final String TAG = "EpidemicControlActivity";
    TextView taldarex_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epidemic_control);
        // The fields are filled here, so initView must come after this line or taldarex_title is
        // null.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        taldarex_title.setText("疫情防控");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_scan:
                Intent intent=new Intent(EpidemicControlActivity.this,ScanQRcodeActivity.class);
                intent.putExtra("from","epidemic_control_scan");
                // 100 is the only request code that onActivityResult acts on, so the two values
                // must stay equal.
                startActivityForResult(intent,100);
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the scanner finishes it without RESULT_OK, so nothing happens here.
        if(requestCode==100&&resultCode==RESULT_OK){
            String sweepJson=data.getStringExtra("sweepJson");

            Log.d(TAG, "onActivityResult: "+sweepJson+":"+sweepJson.length());

            if(!TextUtils.isEmpty(sweepJson)){
                try {
                    Type type = new TypeToken<HashMap<String,String>>() {}.getType();
                    // Every key in the QR JSON ends up in this map, and the whole map goes on as
                    // the "data" extra. For example, {"type":"out"} opens CheckOutActivity, while
                    // a missing type or any value other than "in" or "out" opens nothing.
                    HashMap<String,String> mapTypes= GsonUtils.getGsson().fromJson(sweepJson,type);
                    String code = mapTypes.get("type");
                    if("in".equals(code)){
                        //扫码进入
                        Intent intent1=new Intent(this, CheckInInfoEntryActivity.class);
                        intent1.putExtra("data",mapTypes);
                        startActivity(intent1);
                    }else if("out".equals(code)){
                        //扫码离开
                        Intent intent1=new Intent(this, CheckOutActivity.class);
                        intent1.putExtra("data",mapTypes);
                        startActivity(intent1);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    CommonToast.getInstance("二维码解析失败，请重试").show();
                }
            }
        }
    }
}
