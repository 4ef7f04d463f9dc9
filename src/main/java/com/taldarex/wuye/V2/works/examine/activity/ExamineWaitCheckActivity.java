package com.taldarex.wuye.V2.works.examine.activity;

import android.content.Context;
import android.content.Intent;

import com.taldarex.wuye.V2.TaldarexBaseActivity;

/**
 * 待查验 / 随机查验 / 补录查验
 */
public class ExamineWaitCheckActivity extends TaldarexBaseActivity {

    /**
     * @param type 1 随机, 2 待查验, 3 补录
     * @param date 补录日期 yyyy-MM-dd，其他为空
     */
    public static void startAction(Context context, String type, String date) {
        Intent intent = new Intent(context, ExamineWaitCheckActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }
}
