/*
 * Lists inspection projects and, for the selected project, shows its house types in a two-column
 * image grid. Data comes from the shared HouseInspectManager singleton, which this screen
 * observes. update() receives a HouseInspectInfo, and setData fills the project lists and the
 * grid. Choosing a project in the popup requests data for that project's key, and tapping a house
 * type opens InspectHouseDetailActivity with the project and house-type keys. The first load, and
 * each new intent, pass an empty project key.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.HouseInspect.Adapter.AerialTypeAdapter;
import com.taldarex.wuye.HouseInspect.Adapter.ProjectNameListAdapter;
import com.taldarex.wuye.HouseInspect.Bean.HouseInspectInfo;
import com.taldarex.wuye.HouseInspect.Bean.HouseTypeInfo;
import com.taldarex.wuye.HouseInspect.Bean.ProjectInfo;
import com.taldarex.wuye.HouseInspect.Manager.HouseInspectManager;
import com.taldarex.wuye.HouseInspect.weight.CommonPopupWindow;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class InspectHouseActivity extends TaldarexBaseActivity
    implements AdapterView.OnItemClickListener, Observer {
  /**
   * Extra keys under which the chosen project key and house-type key are sent to
   * InspectHouseDetailActivity.
   */
  public static final String INSPECT_HOUSE_PK_PROJECT = "pk_project";
  public static final String INSPECT_HOUSE_PK_HOUSE_TYPE = "pk_house_type";

  /**
   * Lets the anonymous listeners below build intents without naming the outer class.
   */
  private final Context mContext = this;

  @BindView(R.id.recyclerview_aerial_view) RecyclerView mRecyclerView;
  @BindView(R.id.taldarex_inspect_house_project_name) TextView mInspectProjectName;
  @BindView(R.id.taldarex_inspect_house_total) TextView mProjectTotalNumber;

  private CommonPopupWindow mInspectionHousePopupWindow;
  private ProjectNameListAdapter mProjectNameListAdapter;  // 项目名列表adapter

  private List<ProjectInfo> projectList; // 项目列表数据
  /**
   * The popup adapter holds this exact list object. That is why setData clears and refills it
   * instead of assigning a new list.
   */
  private List<ProjectInfo> dataList = new ArrayList<>();
  /**
   * The grid adapter holds this list object, so it is always refilled in place before
   * notifyDataSetChanged.
   */
  private List<HouseTypeInfo> aerialImgList; // 户型数据
  private AerialTypeAdapter mAerialAdapter;
  private HouseInspectManager houseInspectManager;
  private HouseInspectInfo houseInspectInfo;
  private ProjectInfo mProjectInfo;
  private Intent intent;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_inspect_house_new);
    ButterKnife.bind(this);
    initHouseView();
    // Runs after bind because the popup is anchored to mInspectProjectName. initData comes last so
    // both adapters exist before any reply arrives.
    popupWindow();
    initData();
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Reloads with an empty project key, so after the reply the first project is selected again.
    getNetData();
  }

  private void initData() {
    houseInspectManager = HouseInspectManager.getInstance();
    houseInspectManager.addObserver(this);
    getNetData();
  }

  private void getNetData() {
    showAtDialog();
    if (houseInspectManager != null) {
      houseInspectManager.getHouseInspectData("");
    }
  }

  private void initHouseView() {
    projectList = new ArrayList<>();
    aerialImgList = new ArrayList<>();
    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    mAerialAdapter = new AerialTypeAdapter(R.layout.item_aerial_type_layout, aerialImgList);
    mRecyclerView.setAdapter(mAerialAdapter);
    mAerialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes aerialImgList, the same list that the grid adapter shows.
        HouseTypeInfo houseTypeInfo = aerialImgList.get(position);
        Intent intent = new Intent(mContext, InspectHouseDetailActivity.class);
        intent.putExtra("typeName", houseTypeInfo.HouseTypeName);
        intent.putExtra(INSPECT_HOUSE_PK_PROJECT, mProjectInfo.PkProject);
        intent.putExtra(INSPECT_HOUSE_PK_HOUSE_TYPE, houseTypeInfo.PkHouseType);
        startActivity(intent);
      }
    });
  }

  @OnClick({
      R.id.taldarex_back, R.id.taldarex_inspect_aerial_check_order,
      R.id.taldarex_inspect_house_project_name
  }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.taldarex_back:
        finish();
        break;

      case R.id.taldarex_inspect_aerial_check_order:
        intent = new Intent(mContext, MyInspectOrderActivity.class);
        startActivity(intent);
        break;

      case R.id.taldarex_inspect_house_project_name:
        // The popup opens only after at least one project has been loaded.
        if (projectList != null && projectList.size() > 0) {
          mInspectionHousePopupWindow.popupWindowShow(this, mInspectProjectName);
        }
    }
  }

  // 一个只有项目名列表的popupWindow
  private void popupWindow() {
    // 拿到窗口元素
    mInspectionHousePopupWindow =
        new CommonPopupWindow(this, mInspectProjectName, R.layout.house_popwindow, false, true);
    // The ListView comes from the popup's own inflated layout, not from the activity's layout.
    ListView mAerialListview =
        (ListView) mInspectionHousePopupWindow.popView.findViewById(R.id.popwindow_listview);
    if (dataList != null) {
      mProjectNameListAdapter = new ProjectNameListAdapter(dataList, mContext);
      mAerialListview.setAdapter(mProjectNameListAdapter);
      mAerialListview.setOnItemClickListener(this);
    }
  }

  // 选择popupWindow中的item后的点击事件
  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (projectList != null && projectList.size() > 0) {
      // The position comes from the popup list backed by dataList. Once projects are loaded,
      // setData keeps projectList holding the same items in the same order.
      mProjectInfo = projectList.get(position);
      setProjectInfoData(mProjectInfo);
      mInspectionHousePopupWindow.popupWindowDismiss();
      // houseInspectInfo is non-null once a first reply has arrived. Only then is new data
      // requested for the chosen project.
      if (houseInspectInfo != null) {
        showAtDialog();
        houseInspectManager.getHouseInspectData(dataList.get(position).PkProject);
      }
      mAerialAdapter.notifyDataSetChanged();
    }
  }

  @Override public void update(Observable o, Object arg) {
    dismissAtDialog();
    if (arg instanceof HouseInspectInfo) {
      LogUtils.i("HSL","update: ");
      houseInspectInfo = (HouseInspectInfo) arg;
      setData(houseInspectInfo);
    } else {
      LogUtils.i("HSL","InspectHouseInfo update === "+arg);
    }
  }

  // 设置数据
  private void setData(HouseInspectInfo houseInspectInfo) {
    List<ProjectInfo> project = houseInspectInfo.Project;
    if (project != null && project.size() > 0) {
      // Each reply with projects selects its first project and copies the list into both
      // projectList and dataList.
      setProjectInfoData(project.get(0));
      projectList.clear();
      projectList.addAll(project);

      dataList.clear();
      dataList.addAll(project);
      mProjectInfo = projectList.get(0);
    } else {
      // With no projects in the reply, projectList becomes the same object as dataList, so later
      // clear and add calls affect both.
      projectList = dataList;
    }
    // 房屋类型
    List<HouseTypeInfo> houseType = houseInspectInfo.HouseType;
    // The grid is cleared even when the reply has no house types, so it empties rather than
    // keeping the previous project's types.
    aerialImgList.clear();
    if (houseType != null && houseType.size() > 0) {
      aerialImgList.addAll(houseType);
    }
    mAerialAdapter.notifyDataSetChanged();
  }

  private void setProjectInfoData(ProjectInfo projectInfo) {
    mInspectProjectName.setText(projectInfo.ProjectName);
    // Shown as finished over total. For example, 3 finished of 10 houses displays "3/10".
    mProjectTotalNumber.setText(projectInfo.HouseFinishNum + "/" + projectInfo.HouseSumNum);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The manager is a singleton that outlives this activity, so the observer must be removed here
    // to stop updates reaching a destroyed screen.
    houseInspectManager.deleteObserver(this);
  }
}
