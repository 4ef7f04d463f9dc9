/*
 * Lets the user pick one property, level by level from project down to building, floor and unit,
 * or take it from a search, and returns the chosen keys and a joined name as the activity result.
 * onCreate registers with the shared QueryHouseInforManager and asks whether a sync is needed.
 * update() receives the answer and loads the user's projects from the local LitePal database on a
 * worker thread. The handler then either shows the sync dialog or fills the project view. Each
 * level's index is -1 until picked, and picking a new value at one level resets every level below
 * it to -1.
 */
package com.taldarex.wuye.V2.works.fixedassets.house;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.HouseSearchActivity;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseDetailBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseFloorBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.manager.QueryHouseInforManager;
import com.taldarex.wuye.V2.works.ownerinfomation.view.FloorView;
import com.taldarex.wuye.V2.works.ownerinfomation.view.HousesView;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

public class HouseListSelectOneActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
	
	/**
	 * The runtime class name, used as the log tag in onActivityResult.
	 */
	private String TAG = this.getClass().getName();
	/**
	 * 楼盘列表
	 */
	private HousesView mHousesView;
	/**
	 * 楼栋
	 */
	private BuildingSelectOneView mBuildingView;
	/**
	 * 楼层详细
	 */
	private FloorView mFloorView;
	/**
	 * 楼层
	 */
	private FloorSelectOneView mFloorNameView;
	/**
	 * loading
	 */
	public LoadingDialog mLoadingDialog;
	/**
	 * 楼盘当前
	 */
	private int mHouseCurrent = -1;
	/**
	 * Indices into the chosen project's buildings, the chosen building's floors and the chosen
	 * floor's units, in that order.
	 */
	private int mBuildingCurrent = -1;
	private int mFloorCurrent = -1;
	private int mFloorDeatailCurrent = -1;
	
	private static final int CALL_BACK = 0;
	
	/**
	 * 获取离线房产数据
	 */
	private static final int OFFLINE_DATA = 1;
	
	/**
	 * Created on the main thread, so handleMessage runs on the UI thread and may touch views after
	 * initData's background query posts OFFLINE_DATA.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == OFFLINE_DATA) {
				mLoadingDialog.setGone();
				// With no local projects there is nothing to pick, so the user is asked to sync
				// first.
				if (mHouseBeanList == null || mHouseBeanList.size() <= 0) {
					showDownLoadDialog();
					return;
				}
				// isUpdateHouse holds the Boolean sync answer from update(). When it is true, the
				// dialog is shown even though local data exists.
				if (isUpdateHouse) {
					showDownLoadDialog();
				} else {
					setData();
				}
				
			}
		}
	};
	
	/**
	 * Clears isUpdateHouse first, so the OFFLINE_DATA that follows a finished download goes to
	 * setData instead of showing this dialog again. One button starts the download, whose result
	 * comes back through update(); the other closes the screen.
	 */
	private void showDownLoadDialog() {
		isUpdateHouse = false;
		DialogUtils.getInstence(new DialogInterface() {
			
			@Override
			public void btnrightOnClickListener() {
				DialogUtils.robDialog.dismiss();
				mLoadingDialog.setVisible("正在请求房产信息...");
				getHouseInfo();
			}
			
			@Override
			public void btnleftOnClickListener() {
				DialogUtils.robDialog.dismiss();
				finish();
			}
			
			@Override
			public void onClickListener() {

			}
		}).setDialog(2, HouseListSelectOneActivity.this, "房产数据需要同步", "取消", "确定");
	}
	
	/**
	 * A pk_project extra locks the project view to the matching project. The loop has no break, so
	 * with duplicate keys the last match wins. Without the extra, the first project is preselected
	 * unless the caller is "EquipmentList", which leaves mHouseCurrent at -1.
	 */
	private void setData() {
		if (!TextUtils.isEmpty(mPk_project)) {
			for (int i = 0; i < mHouseBeanList.size(); i++) {
				if (mHouseBeanList.get(i).getPk_project().equals(mPk_project)) {
					mHousesView.setHouseData(mHouseBeanList, i);
					mHousesView.setClickable(false);
					mHouseCurrent = i;
				}
			}
		} else {
			if (!"EquipmentList".equals(mFrom)) {
				mHouseCurrent = 0;
				mHousesView.setHouseData(mHouseBeanList, mHouseCurrent);
			}
			
		}
		
	}
	
	/**
	 * 楼盘数据集合
	 */
	private volatile List<HouseBean> mHouseBeanList;
	/**
	 * The chosen floor's units; in "enertgy" mode it also holds the extra entry that isFromEnertgy
	 * puts at index 0.
	 */
	private List<HouseDetailBean> mHouseDetailBeanList;
	
	/**
	 * 房产信息处理管理类
	 */
	private QueryHouseInforManager queryHouseInforManager;
	/**
	 * The launching intent is reused as the result, so the caller's own extras come back alongside
	 * the selected keys.
	 */
	private Intent sureIntent;
	private String mFrom;
	private String mPk_project;
	private Boolean isUpdateHouse = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sureIntent = getIntent();
		setContentView(R.layout.activity_house_selet_one_list);
		mFrom = sureIntent.getStringExtra("from");
		mPk_project = sureIntent.getStringExtra("pk_project");
		initView();
		queryHouseInforManager = QueryHouseInforManager.getInstance();
		// Registration must come before isSynchronizedHouse, because that call's answer arrives
		// only through update().
		queryHouseInforManager.addObserver(this);
		mLoadingDialog.setVisible();
		queryHouseInforManager.isSynchronizedHouse();
	}
	/**
	 * Loads every HouseBean for the current user with eager loading (the true flag), so associated
	 * data comes along. It then hands off to the UI thread through OFFLINE_DATA rather than
	 * touching views from the worker thread.
	 */
	private void initData() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String uid = App.getMyApplication().getUserId_2();
				mHouseBeanList = DataSupport.where("userid = ?", uid).find(HouseBean.class, true);
				Message msg = new Message();
				msg.what = OFFLINE_DATA;
				handler.sendMessage(msg);
			}
		}).start();
	}
	
	private void getHouseInfo() {
		queryHouseInforManager.downloadHouseInfo();
	}
	
	private void initView() {
		findViewById(R.id.taldarex_back).setOnClickListener(this);
		((TextView) findViewById(R.id.taldarex_title)).setText("");
		mLoadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");
		mHousesView = (HousesView) findViewById(R.id.housesview);
		mBuildingView = (BuildingSelectOneView) findViewById(R.id.buildingview);
		mFloorView = (FloorView) findViewById(R.id.floorview);
		mFloorNameView = (FloorSelectOneView) findViewById(R.id.floor_name_tv);
		mSureBtn = (Button) findViewById(R.id.taldarex_house_sure);
		mSureBtn.setOnClickListener(this);
		mHousesView.setOnClickListener(this);
		mBuildingView.setOnClickListener(this);
		mFloorNameView.setOnClickListener(this);
		mFloorView.setOnClickListener(this);
	}
	
	/**
	 * Set when a search result arrives and cleared by any level pick, so the most recent way of
	 * choosing decides the result.
	 */
	private boolean isSearch;// 是否是搜索过来的完整房产
	private HouseDetailBean mSearchHouseDetailBean;
	private HouseBean mSearchHouseBean;
	private HouseBuildingBean mSearchHouseBuildingBean;
	private HouseFloorBean mSearchHouseFloorBean;
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.taldarex_back:// 返回
			finish();
			break;
		case R.id.housesview:// 楼盘列表
			intent = new Intent(HouseListSelectOneActivity.this, HouseSelectOneActivity.class);
			// "houseNameList" tells the picker which level to list, from "1" to "4". Each deeper
			// level also passes the indices of every level above it.
			intent.putExtra("houseNameList", "1");
			intent.putExtra("houseListData", (Serializable) mHouseBeanList);
			startActivityForResult(intent, Constants.REQUEST_CODE_SELECT_HOUSE_NAME);
			break;
		case R.id.buildingview:// 楼栋列表
			// A level can be opened only after the level above it has been chosen.
			if (mHouseCurrent == -1) {
				CommonToast.getInstance("请选择楼盘").show();
				return;
			}
			intent = new Intent(HouseListSelectOneActivity.this, HouseSelectOneActivity.class);
			intent.putExtra("houseListData", (Serializable) mHouseBeanList);
			intent.putExtra("houseCurrent", mHouseCurrent);
			intent.putExtra("houseNameList", "2");
			startActivityForResult(intent, Constants.REQUEST_CODE_BUILDING_NAME);
			break;
		case R.id.floor_name_tv:// 楼层列表
			if (mBuildingCurrent == -1) {
				CommonToast.getInstance("请选择楼栋").show();
				return;
			}
			intent = new Intent(HouseListSelectOneActivity.this, HouseSelectOneActivity.class);
			intent.putExtra("houseListData", (Serializable) mHouseBeanList);
			intent.putExtra("houseCurrent", mHouseCurrent);
			intent.putExtra("buildCurrent", mBuildingCurrent);
			intent.putExtra("houseNameList", "3");
			startActivityForResult(intent, Constants.REQUEST_CODE_FLOOR_ONE_NAME);
			break;
		case R.id.floorview:// 楼层详细
			if (mFloorCurrent == -1) {
				CommonToast.getInstance("请选择楼层").show();
				return;
			}
			intent = new Intent(HouseListSelectOneActivity.this, HouseSelectOneActivity.class);
			intent.putExtra("houseListData", (Serializable) mHouseBeanList);
			intent.putExtra("houseCurrent", mHouseCurrent);
			intent.putExtra("buildCurrent", mBuildingCurrent);
			intent.putExtra("floorCurrent", mFloorCurrent);
			intent.putExtra("from", mFrom);
			intent.putExtra("houseNameList", "4");
			startActivityForResult(intent, Constants.REQUEST_CODE_FLOOR_NAME);
			break;
		case R.id.taldarex_right_title:// 房产搜索
			intent = new Intent(HouseListSelectOneActivity.this, HouseSearchActivity.class);
			startActivityForResult(intent, Constants.HOUSE_SEARCH_REQUEST);
			break;
		// Joins the name from each chosen level and leaves an empty string for every level not
		// chosen. For example, with a project and building chosen but floor -1, pk_project and
		// pk_build are filled, pk_floor and housesKey stay "", and housesName is project name plus
		// building name.
		case R.id.taldarex_house_sure:// 确定
			String pk_build = "";
			String pk_floor = "";
			String housesKey = "";
			String housesName = "";
			String pk_project = "";
			// 楼盘点击位置不为-1
			if (mHouseCurrent != -1) {
				List<HouseBuildingBean> projectBeans = mHouseBeanList.get(mHouseCurrent).getProject();
				pk_project = mHouseBeanList.get(mHouseCurrent).getPk_project();
				housesName += mHouseBeanList.get(mHouseCurrent).getPname();
				if (projectBeans != null && projectBeans.size() > 0 && mBuildingCurrent != -1) {
					// Reloads the building by id with eager loading, so its floor list is
					// populated before a floor is indexed.
					HouseBuildingBean houseBuildingBean = DataSupport.find(HouseBuildingBean.class, projectBeans.get(mBuildingCurrent).getId(), true);
					pk_build = houseBuildingBean.getPk_build();
					housesName += houseBuildingBean.getBuildingName();
					if (mFloorCurrent != -1) {
						HouseFloorBean detailHouseFloor = DataSupport.find(HouseFloorBean.class, houseBuildingBean.getBuildingMessage().get(mFloorCurrent).getId(), true);
						pk_floor = detailHouseFloor.getPk_floor();
						housesName += detailHouseFloor.getFloorName();
						// 最后一级不为-1
						if (mFloorDeatailCurrent != -1) {
							Log.i("LYW", "onClick: "+ mHouseCurrent + " current "+ mFloorDeatailCurrent);
							// In "enertgy" mode the unit index counts the prepended entry, so the
							// key is read from the same extended list the picker showed.
							mHouseDetailBeanList = isFromEnertgy(detailHouseFloor.getFloorList());
							housesKey = mHouseDetailBeanList.get(mFloorDeatailCurrent).getHpk();
							if ("enertgy".equals(mFrom)) {
								housesName += mHouseDetailBeanList.get(mFloorDeatailCurrent).getHname();
							}else{
								housesName += detailHouseFloor.getFloorList().get(mFloorDeatailCurrent).getHname();
							}
						}
					}
				}
			}
			
			// A search result replaces the name, key, project, building and floor picked level by
			// level.
			if (isSearch) {
				// When a search produced no unit bean, the level-by-level values are kept.
				if (mSearchHouseDetailBean!=null) {
					housesName = mSearchHouseBean.getPname() +mSearchHouseBuildingBean.getBuildingName()+mSearchHouseFloorBean.getFloorName()+ mSearchHouseDetailBean.getHname();
					housesKey = mSearchHouseDetailBean.getHpk();
					pk_project = mSearchHouseBean.getPk_project();
					pk_build = mSearchHouseBuildingBean.getPk_build();
					pk_floor = mSearchHouseFloorBean.getPk_floor();
				}
				
			}
			
			sureIntent.putExtra("pk_project", pk_project);
			sureIntent.putExtra("pk_build", pk_build);
			sureIntent.putExtra("pk_floor", pk_floor);
			sureIntent.putExtra("housesKey", housesKey);
			sureIntent.putExtra("housesName", housesName);
			setResult(RESULT_OK, sureIntent);
			finish();
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.i(TAG, "requestCode=" + requestCode);
		LogUtils.i(TAG, " resultCode = " + resultCode);
		// Only RESULT_OK is handled; a cancelled picker leaves every index as it was.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == Constants.REQUEST_CODE_SELECT_HOUSE_NAME) {
				isSearch = false;
				// Defaults to 0 if the picker sent no index. Choosing the same project again keeps
				// the deeper picks, and choosing another one clears them.
				int houseCurrent = data.getIntExtra("currentItem", 0);
				if (houseCurrent != mHouseCurrent) {
					mBuildingCurrent = -1;
					mFloorCurrent = -1;
					mFloorDeatailCurrent = -1;
				}
				mHouseCurrent = houseCurrent;
				mHousesView.setHouseData(mHouseBeanList, mHouseCurrent);
			} else if (requestCode == Constants.REQUEST_CODE_BUILDING_NAME) {
				isSearch = false;
				int buildingCurrent = data.getIntExtra("currentItem", 0);
				if (buildingCurrent != mBuildingCurrent) {
					mFloorCurrent = -1;
					mFloorDeatailCurrent = -1;
				}
				mBuildingCurrent = buildingCurrent;
				setBuildViewData();
			} else if (requestCode == Constants.REQUEST_CODE_FLOOR_ONE_NAME) {
				isSearch = false;
				int floorCurrent = data.getIntExtra("currentItem", 0);
				if (floorCurrent != mFloorCurrent) {
					mFloorDeatailCurrent = -1;
				}
				mFloorCurrent = floorCurrent;
				setFloorViewData();
			} else if (requestCode == Constants.REQUEST_CODE_FLOOR_NAME) {
				isSearch = false;
				mFloorDeatailCurrent = data.getIntExtra("currentItem", 0);
				setHouseViewData();
			}
			// Checked separately from the level picks. Search fills its own bean fields and leaves
			// the level indices untouched.
			if (requestCode == Constants.HOUSE_SEARCH_REQUEST) {
				mSearchHouseDetailBean = (HouseDetailBean) data.getSerializableExtra("house_search_houseDetailBean");
				isSearch = true;
				setSearchView();
			}
			break;
		
		}
	}
	
	/**
	 * Walks up from the unit through the stored parent ids to its floor, building and project. It
	 * shows the building and floor names joined in the building view.
	 */
	private void setSearchView() {
		mSearchHouseFloorBean = DataSupport.find(HouseFloorBean.class, mSearchHouseDetailBean.getHousefloorbean_id());
		mSearchHouseBuildingBean = DataSupport.find(HouseBuildingBean.class, mSearchHouseFloorBean.getHousebuildingbean_id());
		mSearchHouseBean = DataSupport.find(HouseBean.class, mSearchHouseBuildingBean.getHousebean_id());
		mHousesView.setSearchData(mSearchHouseBean.getPname());
		mBuildingView.setSearchData(mSearchHouseBuildingBean.getBuildingName() + mSearchHouseFloorBean.getFloorName());
		mFloorView.setSearchData(mSearchHouseDetailBean.getHname());
	}
	
	/**
	 * 告诉楼栋选择器数据，和当前选中位置
	 */
	private void setBuildViewData() {
		// Requires mHouseCurrent to be a valid index, which the building guard in onClick ensures
		// before the picker opens.
		List<HouseBuildingBean> houseBuildingBeans = mHouseBeanList.get(mHouseCurrent).getProject();
		mBuildingView.setBuildData(houseBuildingBeans);
		mBuildingView.setCurrentBuilding(mBuildingCurrent);
	}
	
	/**
	 * 告诉楼层选择器数据，和当前点击
	 */
	private void setFloorViewData() {
		// Reloads the building with eager loading so getBuildingMessage returns its floors.
		HouseBuildingBean buildBeans = DataSupport.find(HouseBuildingBean.class, mHouseBeanList.get(mHouseCurrent).getProject().get(mBuildingCurrent).getId(), true);
		mFloorNameView.setFloorData(buildBeans.getBuildingMessage());
		mFloorNameView.setCurrentFloor(mFloorCurrent);
	}
	
	/**
	 * 告诉楼层列表，数据和选中的位置
	 */
	private void setHouseViewData() {
		// Uses two eager reloads, the building and then the chosen floor, to reach that floor's
		// unit list.
		HouseBuildingBean buildBeans = DataSupport.find(HouseBuildingBean.class, mHouseBeanList.get(mHouseCurrent).getProject().get(mBuildingCurrent).getId(), true);
		HouseFloorBean floor = DataSupport.find(HouseFloorBean.class, buildBeans.getBuildingMessage().get(mFloorCurrent).getId(), true);
		mHouseDetailBeanList = isFromEnertgy(floor.getFloorList());
		mFloorView.setFloorDetailData(mHouseDetailBeanList);
		mFloorView.setCurrentFloor(mFloorDeatailCurrent);
	}
	
	/**
	 * In "enertgy" mode, inserts a new entry named "全部" at the front of the given list in place
	 * and returns that same list. For example, a floor with 3 units yields 4 entries, and the
	 * first real unit moves to index 1. In any other mode the list is returned unchanged.
	 */
	private List<HouseDetailBean> isFromEnertgy(List<HouseDetailBean> houseDetailBeanList) {
		Log.i("HSL", "isFromEnertgy == " + mFrom);
		if ("enertgy".equals(mFrom)) {
			HouseDetailBean houseDetailBean = new HouseDetailBean();
			houseDetailBean.setHname("全部");
			Log.i("HSL", "houseDetailBeanList.size == " + houseDetailBeanList.size());
			houseDetailBeanList.add(0, houseDetailBean);
			Log.i("HSL", "houseDetailBeanList.size2 == " + houseDetailBeanList.size());
		}
		return houseDetailBeanList;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The manager is a shared instance that keeps its observers, so this screen must
		// unregister or it keeps receiving updates after it is destroyed.
		queryHouseInforManager.deleteObserver(this);
	}
	private Button mSureBtn;
	
	
	@Override
	public void update(Observable observable, Object data) {
		// A HouseInfo means a download finished and a Boolean is the sync-needed answer; both
		// reload from the database. A String means the query failed, so the loading dialog is
		// hidden and no reload happens.
		if (data instanceof HouseInfo) {// 请求成功
			initData();
		} else if (data instanceof Boolean) {
			isUpdateHouse = (Boolean) data;
			initData();
		} else if (data instanceof String) {// 失败
			CommonToast.getInstance("查询失败").show();
			mLoadingDialog.setGone();
		}
	}

}
