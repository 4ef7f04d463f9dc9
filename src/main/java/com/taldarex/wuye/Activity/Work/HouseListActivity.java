/*
 * Lets the user pick a room through a project, building, floor and room hierarchy stored with
 * LitePal, and returns it to the caller as result extras. onCreate registers with the
 * QueryHouseInforManager singleton and asks about synchronisation. The answer arrives in update,
 * which triggers initData to load the user's projects and then either offer a download or fill the
 * selector views. Pickers opened with startActivityForResult send back positions, which
 * onActivityResult keeps in four index fields. The confirm button turns those indices, or a
 * searched room, into names and keys before finishing, and onDestroy unregisters the observer.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.bean.QRCodeHouseInfo;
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
import com.taldarex.wuye.V2.works.ownerinfomation.view.BuildingView;
import com.taldarex.wuye.V2.works.ownerinfomation.view.FloorView;
import com.taldarex.wuye.V2.works.ownerinfomation.view.HousesView;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

//房产列表
public class HouseListActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    private String TAG = getClass().getName();
    public LoadingDialog mLoadingDialog;
    /**
     * Positions of the selected project, building, floor and room in their lists. The room
     * position indexes the list after isFromEnertgy, so in "enertgy" mode 0 is the added "全部"
     * entry. All four are sent back with the result and can be restored by setData.
     */
    private int mHouseCurrent = 0, mBuildingCurrent = 0, mFloorCurrent = 0, mFloorDeatailCurrent = 0;
    private HousesView mHousesView;
    private BuildingView mBuildingView;
    private FloorView mFloorView;
    private Button mSureBtn;
    /**
     * Stays null until the first initData query finishes; the click handlers check it before
     * opening any picker.
     */
    private List<HouseBean> mHouseBeanList;
    /**
     * Rooms of the current floor, as last built by isFromEnertgy.
     */
    private List<HouseDetailBean> mHouseDetailBeanList;
    /**
     * The launching intent itself is reused as the result intent, so the caller gets its own
     * extras back together with the selection.
     */
    private Intent sureIntent;
    private QueryHouseInforManager queryHouseInforManager;
    /**
     * Set from a Boolean sent by the manager. While true, initData asks for a download even when
     * local data exists; showDownLoadDialog clears it.
     */
    private Boolean isUpdateHouse = false;
    /**
     * True after a search result, and any picker result sets it back to false. On confirm, it
     * makes the search beans override the indexed selection.
     */
    private boolean isSearch;
    private HouseBean mSearchHouseBean;
    private HouseBuildingBean mSearchHouseBuildingBean;
    private HouseFloorBean mSearchHouseFloorBean;
    private HouseDetailBean mSearchHouseDetailBean;
    /**
     * The value "enertgy" changes both the room list, which gains a leading "全部" entry, and the
     * format of the returned room name.
     */
    private String mFrom;
    /**
     * When non-empty, setData preselects the project with this key and locks the project selector.
     */
    private String mPk_project;//传入的项目pk

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("刷新时间：","新页面");
        sureIntent = getIntent();
        setContentView(getLayoutId());
        mFrom = sureIntent.getStringExtra("from");
        mPk_project = sureIntent.getStringExtra("pk_project");

        // initView creates mLoadingDialog, so it has to run before the dialog is shown below.
        initView();
        queryHouseInforManager = QueryHouseInforManager.getInstance();
        // Registering first means any notification the following call produces already reaches
        // update.
        queryHouseInforManager.addObserver(this);
        mLoadingDialog.setVisible();
        // No data is loaded here; loading starts only when the manager notifies update.
        queryHouseInforManager.isSynchronizedHouse();
    }

    private void initData() {
        // Loads the current user's projects asynchronously. The eager flag fills each HouseBean's
        // building list, which setData and the click handlers read.
        DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).findAsync(HouseBean.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                mLoadingDialog.setGone();
                mHouseBeanList = (List<HouseBean>) list;
                // With no local data the user must download before anything can be shown.
                if (mHouseBeanList == null || mHouseBeanList.size() <= 0) {
                    showDownLoadDialog();
                } else {
                    // Local data exists but the manager flagged it for update, so the download
                    // prompt comes first.
                    if (isUpdateHouse) {
                        showDownLoadDialog();
                    } else {
                        setData();
                    }
                }
            }
        });
    }

    private void getHouseInfo() {
        // The outcome comes back through update, which calls initData again to read the new rows.
        queryHouseInforManager.downloadHouseInfo();
    }

    private void showDownLoadDialog() {
        // Clearing the flag first means the initData that follows a download shows the data
        // instead of prompting again.
        isUpdateHouse = false;
        DialogUtils.getInstence(new DialogInterface() {

            @Override
            public void btnleftOnClickListener() {
                // Cancelling leaves the activity, since there is nothing to select from.
                DialogUtils.robDialog.dismiss();
                finish();
            }

            @Override
            public void btnrightOnClickListener() {
                DialogUtils.robDialog.dismiss();
                // The loading dialog stays up until update reports back.
                mLoadingDialog.setVisible("正在请求房产信息...");
                getHouseInfo();
            }


            @Override
            public void onClickListener() {

            }
        }).setDialog(2, this, "房产数据需要同步", "取消", "确定");
    }

    private void setData() {
        // A caller may pass back the indices this activity returned earlier under the same four
        // keys; -1 marks a missing one.
        Intent temp_Intent = getIntent();
        int temp_House_current = temp_Intent.getIntExtra("mHouseCurrent", -1);
        int temp_Building_current = temp_Intent.getIntExtra("mBuildingCurrent", -1);
        int temp_Floor_current = temp_Intent.getIntExtra("mFloorCurrent", -1);
        int temp_FloorDeatail_current = temp_Intent.getIntExtra("mFloorDeatailCurrent", -1);

        // Restoration needs all four. For example, 2, 1, 0 and 3 are restored as they are, but if
        // any one is -1, all are ignored and the defaults below apply.
        if (temp_House_current >= 0 && temp_Building_current >= 0 && temp_Floor_current >= 0 && temp_FloorDeatail_current >= 0) {
            mHouseCurrent = temp_House_current;
            mBuildingCurrent = temp_Building_current;
            mFloorCurrent = temp_Floor_current;
            mFloorDeatailCurrent = temp_FloorDeatail_current;

            mHousesView.setHouseData(mHouseBeanList, temp_House_current);

            // Fills the building, floor and room views for the restored indices.
            setViewData();

        } else {
            // A passed project key preselects that project and makes the project selector
            // unclickable. The loop does not stop early, so the last matching position is kept.
            if(!TextUtils.isEmpty(mPk_project)) {
                for(int i=0;i<mHouseBeanList.size();i++) {
                    HouseBean houseBean = mHouseBeanList.get(i);
                    if(houseBean.getPk_project().equals(mPk_project)) {
                        mHousesView.setHouseData(mHouseBeanList, i);
                        mHousesView.setClickable(false);
                        mHouseCurrent = i;
                    }
                }
            }else {
                // Without a key, the first project is shown.
                mHousesView.setHouseData(mHouseBeanList, 0);
            }

            // The default view always starts at the first building and its first floor, so both
            // lists must be non-empty here.
            List<HouseBuildingBean> temp_projectList = mHouseBeanList.get(mHouseCurrent).getProject();
            mBuildingView.setBuildData(temp_projectList);

            // Building and floor are fetched again by id with eager loading so that their own
            // child lists are filled: floors for the building, then rooms for the floor.
            HouseBuildingBean temp_houseBuildingBean = DataSupport.find(HouseBuildingBean.class, temp_projectList.get(0).getId(), true);
            HouseFloorBean temp_houseFloorBean = DataSupport.find(HouseFloorBean.class, temp_houseBuildingBean.getBuildingMessage().get(0).getId(), true);
            // In "enertgy" mode the room list gains a leading "全部" entry before it reaches the
            // view.
            mHouseDetailBeanList = isFromEnertgy(temp_houseFloorBean.getFloorList());
            mFloorView.setFloorDetailData(mHouseDetailBeanList);
        }

    }

    /**
     * The layout must contain every id that initView looks up.
     */
    protected int getLayoutId() {
        return R.layout.activity_house_list;
    }

    protected void initView() {
        findViewById(R.id.taldarex_left_tv).setOnClickListener(this);
        TextView mTitle = (TextView) findViewById(R.id.taldarex_title_text);
        // The title is left blank, and the right title becomes the search entry.
        mTitle.setText("");

        TextView mRightTitle = (TextView) findViewById(R.id.taldarex_right_title);
        mRightTitle.setText("搜索");
        mRightTitle.setOnClickListener(this);

        // Created here and first shown by onCreate right after this method returns.
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");

        mHousesView = (HousesView) findViewById(R.id.housesview);
        mBuildingView = (BuildingView) findViewById(R.id.buildingview);
        mFloorView = (FloorView) findViewById(R.id.floorview);
        mSureBtn = (Button) findViewById(R.id.taldarex_house_sure);
        mSureBtn.setOnClickListener(this);

        // The three selector views act as buttons, and onClick tells them apart by id.
        mHousesView.setOnClickListener(this);
        mBuildingView.setOnClickListener(this);
        mFloorView.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        Intent houseNameIntent;
        switch (v.getId()) {
            case R.id.taldarex_left_tv:
                finish();
                break;
            case R.id.housesview:
                // A null or empty list means the data never loaded. In that case no picker is
                // opened, and a toast asks the user to go back.
                if (mHouseBeanList != null && mHouseBeanList.size() != 0) {
                    houseNameIntent = new Intent(HouseListActivity.this, HouseSelectActivity.class);
                    // HouseSelectActivity serves both the project list, marked by this flag, and
                    // the room list, which gets the three upper indices instead.
                    houseNameIntent.putExtra("houseNameList", true);
                    // The four request codes are told apart in onActivityResult.
                    startActivityForResult(houseNameIntent, Constants.REQUEST_CODE_SELECT_HOUSE_NAME);
                } else {
                    CommonToast.getInstance("房产数据获取失败,请返回重试").show();
                }
                break;
            case R.id.buildingview:

                if (mHouseBeanList != null && mHouseBeanList.size() != 0) {
                    houseNameIntent = new Intent(HouseListActivity.this, BuildingUnitSelectActivity.class);
                    // BuildingUnitSelectActivity reads this as the position of the project whose
                    // buildings it lists. isGoneFloor is not sent, so that activity uses false.
                    houseNameIntent.putExtra("buildingview", mHouseCurrent);
                    startActivityForResult(houseNameIntent, Constants.REQUEST_CODE_BUILDING_NAME);
                } else {
                    CommonToast.getInstance("房产数据获取失败,请返回重试").show();
                }
                break;
            case R.id.floorview:
                if (mHouseBeanList != null && mHouseBeanList.size() != 0) {
                    houseNameIntent = new Intent(HouseListActivity.this, HouseSelectActivity.class);
                    houseNameIntent.putExtra("houseCurrent", mHouseCurrent);
                    houseNameIntent.putExtra("buildCurrent", mBuildingCurrent);
                    houseNameIntent.putExtra("floorCurrent", mFloorCurrent);
                    // The room picker receives the current project, building and floor positions
                    // plus the mode.
                    houseNameIntent.putExtra("from", mFrom);
                    startActivityForResult(houseNameIntent, Constants.REQUEST_CODE_FLOOR_NAME);
                } else {
                    CommonToast.getInstance("房产数据获取失败,请返回重试").show();
                    return;
                }
                break;
            case R.id.taldarex_house_sure:	  //确定
                if (mHouseBeanList != null && mHouseBeanList.size() != 0) {
                    HouseBean temp_houseBean = mHouseBeanList.get(mHouseCurrent);
                    List<HouseBuildingBean> temp_projectList = temp_houseBean.getProject();
                    // For a project without buildings, the confirm button does nothing and the
                    // activity stays open.
                    if (temp_projectList != null && temp_projectList.size() > 0) {
                        // Building and floor are re-read with eager loading so that their floor
                        // and room lists are available.
                        HouseBuildingBean temp_houseBuildingBean = DataSupport.find(HouseBuildingBean.class, temp_projectList.get(mBuildingCurrent).getId(), true);
                        HouseFloorBean temp_houseFloorBean = DataSupport.find(HouseFloorBean.class, temp_houseBuildingBean.getBuildingMessage().get(mFloorCurrent).getId(), true);
                        Log.i("LYW", "onClick: " + mHouseCurrent + " current " + mFloorDeatailCurrent);
                        // The rebuilt room list is the one mFloorDeatailCurrent indexes, so in
                        // "enertgy" mode index 0 is the "全部" entry.
                        mHouseDetailBeanList = isFromEnertgy(temp_houseFloorBean.getFloorList());
                        // Joins project, building and room names with no separator and without the
                        // floor name; for example, "A", "1栋" and "101" give "A1栋101". In "enertgy"
                        // mode the room name comes from the rebuilt list, otherwise from the
                        // floor's own list.
                        String enertgyhousesName = "enertgy".equals(mFrom) ? temp_houseBean.getPname() + temp_houseBuildingBean.getBuildingName() + mHouseDetailBeanList.get(mFloorDeatailCurrent).getHname() : temp_houseBean.getPname() + temp_houseBuildingBean.getBuildingName() + temp_houseFloorBean.getFloorList().get(mFloorDeatailCurrent).getHname();

                        // A floor name such as "2单元5" is shortened to the part after "单元".
                        String subFloorName = subFloorName(temp_houseFloorBean.getFloorName());
                        // A slash-separated path, for example "A/1栋/5".
                        String housesName = temp_houseBean.getPname() + "/" + temp_houseBuildingBean.getBuildingName() + "/" + subFloorName;
                        String projectName = temp_houseBean.getPname();
                        String roomName = temp_houseBuildingBean.getBuildingName() + temp_houseFloorBean.getFloorName() + mHouseDetailBeanList.get(mFloorDeatailCurrent).getHname();
                        // A path ending in "全部" loses that text. replace removes every occurrence,
                        // so "A/1栋/全部" becomes "A/1栋/".
                        if (housesName.endsWith("全部")) {
                            housesName = housesName.replace("全部", "");
                        }
                        String pk_project = temp_houseBean.getPk_project();
                        String project_english_name = temp_houseBean.getProject_english_name();
                        String project_other_name = temp_houseBean.getProject_other_name();
                        String pk_build = temp_houseBuildingBean.getPk_build();
                        String pk_floor = temp_houseFloorBean.getPk_floor();
                        String pk_hous = temp_houseFloorBean.getFloorList().get(mFloorDeatailCurrent).getHpk();

                        // A searched room replaces every name and key computed above. Unlike the
                        // indexed form, this room name includes the floor name.
                        if (isSearch && mSearchHouseDetailBean != null) {
                            enertgyhousesName = mSearchHouseBean.getPname() + mSearchHouseBuildingBean.getBuildingName() + mSearchHouseFloorBean.getFloorName() + mSearchHouseDetailBean.getHname();
                            subFloorName = subFloorName(mSearchHouseFloorBean.getFloorName());
                            housesName = mSearchHouseBean.getPname() + "/" + mSearchHouseBuildingBean.getBuildingName() + "/" + subFloorName;
                            projectName = mSearchHouseBean.getPname();
                            roomName = mSearchHouseBuildingBean.getBuildingName() + mSearchHouseFloorBean.getFloorName() + mSearchHouseDetailBean.getHname();
                            pk_project = mSearchHouseBean.getPk_project();
                            project_english_name = mSearchHouseBean.getProject_english_name();
                            project_other_name = mSearchHouseBean.getProject_other_name();
                            pk_build = mSearchHouseBuildingBean.getPk_build();
                            pk_floor = mSearchHouseFloorBean.getPk_floor();
                            pk_hous = mSearchHouseDetailBean.getHpk();
                            // The indices sent back are those of the searched room, so a restore shows that room.
                            for (int i = 0; i < mHouseBeanList.size(); i++) {
                                // TextUtils.equals also accepts null keys, so a missing key simply
                                // fails to match.
                                if (!TextUtils.equals(mHouseBeanList.get(i).getPk_project(), pk_project)) continue;
                                List<HouseBuildingBean> searchBuildings = mHouseBeanList.get(i).getProject();
                                for (int j = 0; searchBuildings != null && j < searchBuildings.size(); j++) {
                                    if (!TextUtils.equals(searchBuildings.get(j).getPk_build(), pk_build)) continue;
                                    // As in setData, each matching level is fetched eagerly by id
                                    // to reach the next level's list.
                                    List searchFloors = DataSupport.find(HouseBuildingBean.class, searchBuildings.get(j).getId(), true).getBuildingMessage();
                                    for (int k = 0; k < searchFloors.size(); k++) {
                                        HouseFloorBean searchFloor = (HouseFloorBean) searchFloors.get(k);
                                        if (!TextUtils.equals(searchFloor.getPk_floor(), pk_floor)) continue;
                                        // Rooms are run through isFromEnertgy so that the found
                                        // position m matches the room index the selector views
                                        // use.
                                        List<HouseDetailBean> searchRooms = isFromEnertgy(DataSupport.find(HouseFloorBean.class, searchFloor.getId(), true).getFloorList());
                                        for (int m = 0; m < searchRooms.size(); m++) {
                                            // No loop breaks early, so with duplicate keys the
                                            // last match wins. With no match, the indices keep the
                                            // values from the pickers.
                                            if (TextUtils.equals(searchRooms.get(m).getHpk(), pk_hous)) {
                                                mHouseCurrent = i;
                                                mBuildingCurrent = j;
                                                mFloorCurrent = k;
                                                mFloorDeatailCurrent = m;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Project and room names, including the English and other project names,
                        // go to the caller in a single QRCodeHouseInfo extra.
                        QRCodeHouseInfo mQRCodeHouseInfo = new QRCodeHouseInfo();
                        mQRCodeHouseInfo.setProjectName(projectName);
                        mQRCodeHouseInfo.setRoomName(roomName);
                        mQRCodeHouseInfo.setProjectEnglishName(project_english_name);
                        mQRCodeHouseInfo.setProjectOtherName(project_other_name);
                        sureIntent.putExtra("qrCodeHouseInfo", mQRCodeHouseInfo);
                        // The slash-separated path goes under "enertgyhousesName", while the
                        // joined name goes under "housesName".
                        sureIntent.putExtra("enertgyhousesName", housesName);
                        sureIntent.putExtra("pk_project", pk_project);
                        sureIntent.putExtra("projectName", projectName);
                        sureIntent.putExtra("pk_build", pk_build);
                        sureIntent.putExtra("pk_floor", pk_floor);
                        sureIntent.putExtra("housesKey", pk_hous);
                        sureIntent.putExtra("housesName", enertgyhousesName);
                        sureIntent.putExtra("roomName", roomName);
                        // The four positions return with the result. If they are passed back in
                        // the launching intent, setData can restore this selection.
                        sureIntent.putExtra("mHouseCurrent", mHouseCurrent);
                        sureIntent.putExtra("mBuildingCurrent", mBuildingCurrent);
                        sureIntent.putExtra("mFloorCurrent", mFloorCurrent);
                        sureIntent.putExtra("mFloorDeatailCurrent", mFloorDeatailCurrent);
                        // Since sureIntent is the launching intent, the result also carries every
                        // extra the caller sent.
                        setResult(RESULT_OK, sureIntent);
                        finish();
                    }
                } else {
                    CommonToast.getInstance("房产数据获取失败,请返回重试").show();
                    return;
                }

                break;
            case R.id.taldarex_right_title:
                Intent search_Intent = new Intent(HouseListActivity.this, HouseSearchActivity.class);
                // The chosen room comes back in onActivityResult under HOUSE_SEARCH_REQUEST.
                startActivityForResult(search_Intent, Constants.HOUSE_SEARCH_REQUEST);
                break;
        }
    }

    /**
     * Returns the part after "单元" only when the name splits into exactly two pieces. "2单元5" gives
     * "5". "1单元" splits into one piece, since trailing empty strings are dropped, and "1单元2单元3"
     * splits into three, so both stay unchanged.
     */
    private String subFloorName(String floorName) {
        String getFloorName = floorName;
        if (getFloorName.contains("单元")) {
            String[] split = getFloorName.split("单元");
            if (split.length == 2) {
                getFloorName = split[1];
            }
        }
        return getFloorName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "requestCode=" + requestCode);
        LogUtils.i(TAG, " resultCode = " + resultCode);
        // A cancelled picker leaves the selection and the views as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == Constants.REQUEST_CODE_SELECT_HOUSE_NAME) {//小区
            isSearch = false;
            mHouseCurrent = data.getIntExtra("currentItem", 0);
            // A new project invalidates the lower positions, so building, floor and room go back
            // to 0.
            mBuildingCurrent = mFloorCurrent = mFloorDeatailCurrent = 0;
            mHousesView.setHouseData(mHouseBeanList, mHouseCurrent);
        } else if (requestCode == Constants.REQUEST_CODE_BUILDING_NAME) {// 楼栋和单元都选定
            isSearch = false;
            // The building picker returns building and floor together, and the room resets to the
            // first entry.
            mBuildingCurrent = data.getIntExtra("buildingCurrent", 0);
            mFloorCurrent = data.getIntExtra("floorCurrent", 0);
            mFloorDeatailCurrent = 0;

        } else if (requestCode == Constants.REQUEST_CODE_FLOOR_NAME) {//具体房间
            isSearch = false;
            // Only the room changes; project, building and floor stay as they are.
            mFloorDeatailCurrent = data.getIntExtra("currentItem", 0);
        }

        // Runs for every code, search included. The search branch afterwards then overwrites the
        // text shown.
        setViewData();
        if (requestCode == Constants.HOUSE_SEARCH_REQUEST) {  //搜索
            // The search returns the room as a serialized HouseDetailBean under this key.
            mSearchHouseDetailBean = (HouseDetailBean) data.getSerializableExtra("house_search_houseDetailBean");
            isSearch = true;
            // The indices are left as they were. The search beans take effect on the views now and
            // on the result at confirm.
            setSearchView();
        }
    }

    private void setSearchView() {
        // Walks upward through the stored parent ids, from room to floor, floor to building, and
        // building to project. Each step is a plain find without eager loading.
        mSearchHouseFloorBean = DataSupport.find(HouseFloorBean.class, mSearchHouseDetailBean.getHousefloorbean_id());
        mSearchHouseBuildingBean = DataSupport.find(HouseBuildingBean.class, mSearchHouseFloorBean.getHousebuildingbean_id());
        mSearchHouseBean = DataSupport.find(HouseBean.class, mSearchHouseBuildingBean.getHousebean_id());

        // Each selector shows the searched names instead of its indexed data.
        mHousesView.setSearchData(mSearchHouseBean.getPname());
        mBuildingView.setSearchData(mSearchHouseBuildingBean.getBuildingName() + mSearchHouseFloorBean.getFloorName());
        mFloorView.setSearchData(mSearchHouseDetailBean.getHname());

    }

    private void setViewData() {
        // Rebuilds the lower levels from the current indices: the project's buildings, the
        // selected building's floors and the selected floor's rooms.
        List<HouseBuildingBean> temp_projectList = mHouseBeanList.get(mHouseCurrent).getProject();
        HouseBuildingBean temp_houseBuildingBean = DataSupport.find(HouseBuildingBean.class, mHouseBeanList.get(mHouseCurrent).getProject().get(mBuildingCurrent).getId(), true);
        // Skipped when the building has no floors or mFloorCurrent is past the end. For a building
        // with 3 floors, an mFloorCurrent of 3 leaves all views unchanged.
        if (temp_houseBuildingBean.getBuildingMessage().size() > 0 && mFloorCurrent < temp_houseBuildingBean.getBuildingMessage().size()) {
            HouseFloorBean temp_houseFloorBean = DataSupport.find(HouseFloorBean.class, temp_houseBuildingBean.getBuildingMessage().get(mFloorCurrent).getId(), true);
            mHouseDetailBeanList = isFromEnertgy(temp_houseFloorBean.getFloorList());
            mBuildingView.setBuildData(temp_projectList);
            mBuildingView.setCurrentBuilding(mBuildingCurrent, mFloorCurrent);
            mFloorView.setFloorDetailData(mHouseDetailBeanList);
            mFloorView.setCurrentFloor(mFloorDeatailCurrent);
        }

    }


    /**
     * In "enertgy" mode, inserts at position 0 a HouseDetailBean holding only the name "全部",
     * shifting every real room up by one. Rooms 101 and 102 become 全部, 101, 102, so index 1 means
     * 101. The passed list itself is changed and returned; in any other mode it is returned
     * untouched.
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
    public void update(Observable observable, Object o) {
        if (o instanceof HouseInfo) {
            initData();
        } else if (o instanceof Boolean) {
            isUpdateHouse = (Boolean) o;
            initData();
        } else if (o instanceof String) {
            CommonToast.getInstance("查询失败").show();
            mLoadingDialog.setGone();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the singleton from keeping this activity and calling update after it
        // is destroyed.
        queryHouseInforManager.deleteObserver(this);

    }
}
