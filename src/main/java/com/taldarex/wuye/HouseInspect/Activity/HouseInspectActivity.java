/*
 * Shows one room's inspection checklist, loaded from local storage, as an expandable list of
 * locations and their check items. onCreate binds the views, reads PkRoom and asks
 * HouseInspectDBHelper for the saved room, showing a dialog until getLocalRoomBean is called back.
 * That callback either closes the screen with a toast when nothing is stored, or runs initData to
 * fill the header and adapter from the RoomBean. Tapping an item opens UploadHouseProblemActivity
 * for a result, and the edited item that comes back is put in its place. The next-page button
 * moves on to SignatureActivity with the same room key.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.HouseInspect.Adapter.ProblemExpandableListViewAdapter;
import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationDetailBean;
import com.taldarex.wuye.HouseInspect.Manager.HouseInspectDBHelper;
import com.taldarex.wuye.HouseInspect.listener.HouseInspectListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HouseInspectActivity extends TaldarexBaseActivity implements ProblemExpandableListViewAdapter.ProblemCallBack ,HouseInspectListener{

  ExpandableListView mExpandableLv;
  Button             mNextPage;
  LinearLayout       mHeadLayout;
  TextView           mTvTitle;
  TextView           mTvProjectName;
  TextView           mTvHouseNum;
  TextView           mTvHouseType;
  TextView           mTvHouseOrder;

  private ProblemExpandableListViewAdapter mExpandableAdapter;
  /**
   * initData replaces this with the room's check content; the empty list only covers the time
   * before loading ends.
   */
  private List<RoomLocationBean>                  roomBeanList = new ArrayList<>();
  private String                  userid;
  private RoomLocationDetailBean  locationDetailBean;
  private String                  mPkRoom;
  private RoomBean mRoomBean;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_house_inspect_layout);
    ButterKnife.bind(this);

    initView();

    initOffLineData();
  }

  private void initView() {
    mTvTitle.setText("验房");
    mPkRoom = getIntent().getStringExtra("PkRoom");
    userid = App.getMyApplication().getUserId_2();
    mExpandableLv.setGroupIndicator(null);//去掉系统自带的箭头
  }

  private void initOffLineData(){
    showAtDialog();
    // The helper gets a WeakReference, which by itself does not keep this activity alive while the
    // load runs.
    HouseInspectDBHelper.getLocalRooBean(mPkRoom, new WeakReference<>(this));
  }

  @Override
  public void getLocalRoomBean(RoomBean bean, boolean success, boolean isFull) {
      dismissAtDialog();
      // With no stored room there is nothing to show, so the screen closes right after the toast.
      if (bean == null) {
          CommonToast.getInstance("本地无该房间数据").show();
          finish();
          return;
      }
      mRoomBean = bean;
      initData();
  }

  private void initData() {

    // 没有检查项的父项消费点击事件，不展开
    mExpandableLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override
      public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // Returning true consumes the click, so a group with no check items never expands. The
        // field roomBeanList is read at click time, so this listener sees the list assigned
        // further down.
        return roomBeanList.get(i).getCheckProjects().isEmpty() ? true : false;
      }
    });
    mExpandableLv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
      @Override
      public boolean onChildClick(ExpandableListView expendList, View view, int groupPosition, int childPosition, long id) {

        // Redraws the list, then returns false so the click is not marked as handled here.
        mExpandableAdapter.notifyDataSetChanged();
        return false;
      }
    });

    roomBeanList = mRoomBean.getCheckContent();
    mHeadLayout.setVisibility(View.VISIBLE);
    mTvProjectName.setText("项目:"+mRoomBean.getHouseDetils().getProjectName());
    mTvHouseNum.setText("房间号:"+mRoomBean.getHouseDetils().getHouseCode());
    mTvHouseType.setText("户型:"+mRoomBean.getHouseDetils().getHouseLayoutName());
    mTvHouseOrder.setText("验房单:"+mRoomBean.getHouseDetils().getInspectionBillCode());

    mExpandableAdapter = new ProblemExpandableListViewAdapter(this, this, roomBeanList);
    mExpandableLv.setAdapter(mExpandableAdapter);
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back: finish(); break;
      case R.id.btn_next_page:
        Intent intent = new Intent(this,SignatureActivity.class);
        intent.putExtra("PkRoom",mPkRoom);
        startActivity(intent);
        break;
    }
  }


  @Override
  public void clickCallBack(int groupPosition, int childPosition) {
    locationDetailBean = (RoomLocationDetailBean) mExpandableAdapter.getChild(groupPosition, childPosition);

    Intent intent = new Intent(this, UploadHouseProblemActivity.class);
    intent.putExtra("HouseDetailLocation", locationDetailBean);
    intent.putExtra("position",childPosition);
    intent.putExtra("groupPosition",groupPosition);
    intent.putExtra("RoomBean", mRoomBean);
    // The request code 10301 must match the case in onActivityResult. Both positions are sent so
    // that the result can say which item it replaces.
    startActivityForResult(intent, 10301);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case 10301:
        if (data != null) {
          // Missing extras default to 0, so a result without them would overwrite the first item
          // of the first group.
          int groupPosition = data.getIntExtra("groupPosition", 0);
          int position = data.getIntExtra("position", 0);

          RoomLocationDetailBean locationDetailBean = (RoomLocationDetailBean) data.getSerializableExtra("HouseDetailLocation");
          RoomLocationBean groupBean = roomBeanList.get(groupPosition);

          // For example, groupPosition 2 and position 1 replace the second check item of the third
          // location with the returned bean, and then the list redraws.
          groupBean.getCheckProjects().set(position,locationDetailBean);
          mExpandableAdapter.notifyDataSetChanged();
        }

        break;
    }
  }
}
