/*
 * Lets the user pick one entry from a list for a room inspection and hands the pick back to the
 * caller. The "roomTerrible" extra selects the mode: "3" lists the three fixed severity labels,
 * "4" the room's problem types, and "5" its responsible firms. The room is reloaded from the
 * LitePal database with its linked records, and then names are built from the same list the click
 * handler indexes into. A tap sets a result code (1043, 1044 or 1045) with the chosen values and
 * always finishes.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.HouseInspect.Adapter.BuildingNameListAdapter;
import com.taldarex.wuye.HouseInspect.Bean.ProblemTypeBean;
import com.taldarex.wuye.HouseInspect.Bean.ResponseCompany;
import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ProblemDetailListActivity extends TaldarexBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private RoomBean mRoomBean;//开始进入页面的房间
    /**
     * Mode string from the caller; it is compared with equals throughout, so the extra must be
     * present.
     */
    private String mRoomProblemFloorNumber;
    private final Context mContent = this;
    private List<String> names;
    private ListView mProblemList;
    private BuildingNameListAdapter adapter;
    private Intent intent;
    private String[] titleName = new String[]{"房间选择", "位置选择",
            "严重程度", "问题类型", "责任单位"};

    private String[] terrible = {"严重", "一般", "轻微"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_detail_list);
        mRoomProblemFloorNumber = getIntent().getStringExtra("roomTerrible");
        //根据房间Bean查询关联表，获得具体信息
        mRoomBean = DataSupport.find(RoomBean.class, ((RoomBean)getIntent().getSerializableExtra("roomIntentBean")).getId(), true);
        initView();
        initData();
    }

    /**
     * 添加数据
     */
    private void initData() {
        // Any mode other than "3", "4" or "5" leaves the list empty.
        names = new ArrayList<>();
        if (mRoomProblemFloorNumber.equals("3")) {
            names = setListData();
        } else if (mRoomProblemFloorNumber.equals("4")) {
            List<ProblemTypeBean> problemTypeDatas = mRoomBean.getProblemTypeDatas();
            for (int i = 0; i < problemTypeDatas.size(); i++) {
                names.add(problemTypeDatas.get(i).getProblemTypeName());
            }

        } else if (mRoomProblemFloorNumber.equals("5")) {
            List<ResponseCompany> firmDatas = mRoomBean.getFirmDatas();
            for (int i = 0; i < firmDatas.size(); i++) {
                names.add(firmDatas.get(i).getFirmName());
            }
        }
        adapter = new BuildingNameListAdapter(names, mContent);
        mProblemList.setAdapter(adapter);
    }

    /**
     * Copies the three severity labels in order, so position 0 means the most serious.
     */
    private List<String> setListData() {
        List<String> mlist = new ArrayList<>();
        for (int i = 0; i < terrible.length; i++) {
            mlist.add(terrible[i]);
        }
        return mlist;
    }

    /**
     * 添加视图
     */
    private void initView() {
        mProblemList = (ListView) findViewById(R.id.taldarex_problem_list);
        mProblemList.setOnItemClickListener(this);

        ImageView backLayout = (ImageView) findViewById(R.id.iv_back);
        backLayout.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_title);
        // The title follows the mode; any other mode value shows the first entry.
        title.setText(mRoomProblemFloorNumber.equals("3") ? titleName[2]
                : mRoomProblemFloorNumber.equals("4") ? titleName[3]
                : mRoomProblemFloorNumber.equals("5") ? titleName[4] : titleName[0]);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes both names and the firm list; they match because names was filled
        // from that same list in the same order.
        if (mRoomProblemFloorNumber.equals("5")) {
            List<ResponseCompany> firmDatas = mRoomBean.getFirmDatas();
            intent = new Intent();
            // With no firms no result is set, so the caller gets the default cancelled result when
            // finish runs.
            if (firmDatas != null && firmDatas.size() > 0) {
                intent.putExtra("terribleCompany", firmDatas.get(position).getPkFirm());
                intent.putExtra("companyName", names.get(position));
                setResult(1045, intent);
            }
        }
        if (mRoomProblemFloorNumber.equals("3")) {
            intent = new Intent();
            intent.putExtra("isTerrible", names.get(position));
            // Severity mode returns only the chosen label text, with no key.
            setResult(1043, intent);
        }
        if (mRoomProblemFloorNumber.equals("4")) {
            List<ProblemTypeBean> problemTypeDatas = mRoomBean.getProblemTypeDatas();
            intent = new Intent();
            if (problemTypeDatas != null && problemTypeDatas.size() > 0) {
                // Returns the problem type's key plus its display name under result code 1044.
                intent.putExtra("terribleType", problemTypeDatas.get(position).getPkProblemType());
                intent.putExtra("questionName", names.get(position));
                setResult(1044, intent);
            }
        }
        // Runs in every mode, so a tap always closes the screen, even when no result was set.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
