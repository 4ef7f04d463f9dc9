/*
 * Lists the current user's inspection lines from LitePal and opens the detail screen for the
 * tapped one. initView must run before initData, because the asynchronous query's callback adds
 * rows to mLineAdapter, which initView creates. A tap passes the line object, its list position
 * and the mIfLine flag to CommonInspectionLineDetailActivity.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Adapter.InspectionLineAdapter;
import com.taldarex.wuye.Inspection.Bean.InspectionLineInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class CommonInspectionLineListActivity extends TaldarexBaseActivity implements View.OnClickListener{

    private InspectionLineAdapter mLineAdapter;
    /**
     * Read from the launching intent and only forwarded to the detail screen.
     */
    private boolean mIfLine;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_inspection_line_list);
        initView();
        initData();
    }
    private void initData(){
        mIfLine = getIntent().getBooleanExtra("common_inspection_fragment_if_line_intent", false);
        // Eager loading (true) gives each line its date list, which the detail screen's checkDate
        // reads after the line is passed on.
        DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).findAsync(InspectionLineInfo.class, true)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        // A null or empty result leaves the list blank.
                        if (t != null && t.size() > 0){
                            // The unchecked cast holds because the query targets
                            // InspectionLineInfo.
                            mLineAdapter.addAll((List<InspectionLineInfo>) t);
                        }
                    }
                });
    }
    private void initView(){
        findViewById(R.id.back_id).setOnClickListener(this);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("巡检路线");

        ListView lineListView = (ListView) findViewById(R.id.taldarex_inspection_line_list);
        List<InspectionLineInfo> mLineList = new ArrayList<>();
        mLineAdapter = new InspectionLineAdapter(mLineList,this);
        lineListView.setAdapter(mLineAdapter);

        lineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InspectionLineInfo item = (InspectionLineInfo) mLineAdapter.getItem(position);
                Intent intent = new Intent(CommonInspectionLineListActivity.this,CommonInspectionLineDetailActivity.class);
                intent.putExtra("common_inspection_fragment_if_line_intent",mIfLine);
                intent.putExtra("InspectionLineInfo",item);
                // The detail screen titles the line as position+1, so the first row shows route 1.
                intent.putExtra("position",position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_id:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
