/*
 * Shows one category of agency tasks taken from an AgencyTaskBean passed in the Intent, with the
 * type string serving as the title, header label and filter. startAction is the entry point that
 * packs both extras. For "待办任务", the matching category's items are shown as-is. For "审批任务", a
 * fixed three-row list is shown with counts filled from server items whose titles match. Tapping a
 * row passes that item's description to MapUtils.jumpOtherActivity.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Adapter.MainFragmentToDoAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.MapUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.Bean.AgencyTaskBean;
import com.taldarex.wuye.net.Bean.AgencyTaskInfo;
import com.taldarex.wuye.net.Bean.AgencyTaskItem;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends TaldarexBaseActivity {

    private MainFragmentToDoAdapter mMainFragmentToDoAdapter;

    /**
     * The bean travels as a Serializable extra and is read back with getSerializableExtra in
     * initView.
     */
    public static void startAction(Context context, String type, AgencyTaskBean bean) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("AgencyTaskBean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        initView();
    }

    private void initView() {

        // The type must be non-null whenever the bean has results, because it is compared with
        // each info's order through type.equals.
        String type = getIntent().getStringExtra("type");
        AgencyTaskBean taskBean = (AgencyTaskBean) getIntent().getSerializableExtra("AgencyTaskBean");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView page_title = (TextView) findViewById(R.id.taldarex_tv_title);
        page_title.setText(type);

        TextView order_list_type = (TextView) findViewById(R.id.order_list_type);
        order_list_type.setText(type);

        ImageView order_list_type_img = (ImageView) findViewById(R.id.order_list_type_img);
        // Any type other than the two known values leaves the header image unset.
        if ("待办任务".equals(type)) {
            order_list_type_img.setBackgroundResource(R.mipmap.order_list_daiban);
        } else if ("审批任务".equals(type)) {
            order_list_type_img.setBackgroundResource(R.mipmap.order_list_shenpi);
        }

        ListView msgListView = (ListView) findViewById(R.id.order_list_content);
        List<AgencyTaskItem> lisall = new ArrayList<>();
        // The adapter starts empty and is attached before the bean checks, so the list view always
        // has an adapter even when no data follows.
        mMainFragmentToDoAdapter = new MainFragmentToDoAdapter(lisall, this);
        msgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AgencyTaskItem item = (AgencyTaskItem) mMainFragmentToDoAdapter.getItem(position);
                String description = item.description;
                Log.i("LYW", "onItemClick: " + description);
                MapUtils.jumpOtherActivity(description, OrderListActivity.this);
            }
        });
        msgListView.setAdapter(mMainFragmentToDoAdapter);

        // A missing bean or an empty Result leaves the list empty.
        if(taskBean == null){
            return;
        }

        List<AgencyTaskInfo> taskInfos = taskBean.Result;
        if(taskInfos == null || taskInfos.size() == 0){
            return;
        }

        for(AgencyTaskInfo info : taskInfos){
            // Only categories whose order equals the requested type contribute rows.
            if(!type.equals(info.order)){
                continue;
            }
            if(type.equals("待办任务")){
                mMainFragmentToDoAdapter.addAll(info.list);
            }else if(type.equals("审批任务")){
                // The three approval rows always appear, each with count "0". Example: a server
                // item titled "工单增加工时" with count "5" sets the first row to 5, and unmatched
                // server titles are ignored. If several server items share a title, the last one
                // wins.
                List<AgencyTaskItem> defalutAll = new ArrayList<>();
                defalutAll.add(new AgencyTaskItem("工单增加工时","0","workbill_addtime"));
                defalutAll.add(new AgencyTaskItem("单据延期申请","0",""));
                defalutAll.add(new AgencyTaskItem("工单有偿转无偿","0","workbill_changeservtype"));
                List<AgencyTaskItem> list = info.list;
                for(AgencyTaskItem d : defalutAll){
                    for(AgencyTaskItem l : list){
                        if(d.title.equals(l.title)){
                            d.count = l.count;
                        }
                    }
                }
                mMainFragmentToDoAdapter.addAll(defalutAll);
            }
        }

    }


}
