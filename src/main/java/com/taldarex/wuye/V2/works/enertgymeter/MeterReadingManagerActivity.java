/*
 * Shows an Android screen for recording meter readings per building as a floor-by-room table,
 * caching the readings in a local SQLite database through LitePal and submitting edited rooms.
 * Startup asks QueryHouseInforManager whether house data needs syncing; the Boolean it reports
 * starts ReadRunnable, which either rebuilds the last cached project from the database or asks for
 * a network query. MeterReadingManager delivers network results to update(), WriteRunnable parses
 * them and writes them to the cache, and background results reach the UI as Messages handled by
 * MyHandler on the main thread. Table lists are built on a worker thread, swapped in by a posted
 * Runnable, and given to the adapter when SHOW_METER_DATA is handled. Rooms whose meterStatus is 1
 * form the pending set that is counted, guarded before switching or syncing, and submitted.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.google.gson.Gson;
import com.taldarex.wuye.Activity.Work.BuildingUnitSelectActivity;
import com.taldarex.wuye.Activity.Work.HouseSelectActivity;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.FileUtil;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.enertgymeter.adapter.MeterReadingTableAdapter;
import com.taldarex.wuye.V2.works.enertgymeter.bean.BuildDetailVOsBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.HouseListVOsBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterListVOsBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterReadingBuildBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterReadingInfo;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterReadingProjectBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.ProjectMeterReadingData;
import com.taldarex.wuye.V2.works.enertgymeter.manager.MeterReadingManager;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.manager.QueryHouseInforManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingCustomDialog;
import com.taldarex.wuye.widget.TwoButtonDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

/**
 * 抄表管理界面
 */
public class MeterReadingManagerActivity extends TaldarexBaseActivity implements Observer {

    private static final String TAG = "MeterReadingManager";

    @BindView(R.id.taldarex_right_title)
    TextView taldarex_right_title;
    @BindView(R.id.taldarex_title)
    TextView taldarex_title;
    @BindView(R.id.excel_panel)
    ExcelPanel excel_panel;
    @BindView(R.id.tv_building)
    TextView mBuildingView;
    @BindView(R.id.tv_house)
    TextView mHousesView;
    @BindView(R.id.totalNum_tv)
    TextView totalNum_tv;
    @BindView(R.id.alreadyNum_tv)
    TextView alreadyNum_tv;
    @BindView(R.id.waitNum_tv)
    TextView waitNum_tv;
    @BindView(R.id.upload_num)
    TextView upload_num;

    /**
     * Reports query results (ProjectMeterReadingData) and submit outcomes (String) to update();
     * one instance per activity.
     */
    private MeterReadingManager meterReadingManager;
    /**
     * Shared instance from getInstance(); this activity registers as an observer in initManager
     * and unregisters in onDestroy.
     */
    private QueryHouseInforManager queryHouseInforManager;
    /**
     * Index into mHouseBeanList of the selected project; the building picker reuses it, and the
     * house picker, SHOW_NET_HOUSE_DATA and ReadRunnable set it.
     */
    private int mHouseCurrent = 0;
    private MeterReadingTableAdapter adapter;
    /**
     * Rooms sent by the last submit, loaded eagerly with their meters, kept so deleteFile can
     * remove their local image files once the server reports success.
     */
    private List<HouseListVOsBean> submitHouseList;
    /**
     * what codes for MyHandler; each names one step of the load flow handled in handleMessage.
     */
    private static final int REQUEST_HOUSE_DATA = 0;
    private static final int REQUEST_METER_DATA = 1;
    private static final int REQUEST_DATA_ERROR = 2;
    private static final int SHOW_NET_HOUSE_DATA = 3;
    private static final int SHOW_LOC_HOUSE_DATA = 4;
    private static final int SHOW_METER_DATA = 5;
    /**
     * Row titles are floor numbers, column titles are 1..maxNum, and cells holds one padded room
     * list per floor; loadTableData replaces all three references, while clearTableData and the
     * building picker change them in place.
     */
    private List<String> rowTitles;
    private List<String> colTitles;
    private List<List<HouseListVOsBean>> cells;
    /**
     * Set in SHOW_METER_DATA and nulled when switching project with pending data; the building
     * picker redraws from it without a network call, and its id points at the cached project row.
     */
    private MeterReadingProjectBean meterData;//抄表管理实体
    /**
     * Keys of the selected project and building; empty until house data is loaded, and the submit
     * and sync actions refuse to run while pk_project is empty.
     */
    private String pk_project = "";
    private String pk_building = "";
    private MyHandler myHandler;
    /**
     * Set from the manager's sync check; SHOW_LOC_HOUSE_DATA reads it to decide whether to prompt
     * for a house sync, and it is cleared once the prompt is shown.
     */
    private Boolean isUpdateHouse = false;
    public LoadingCustomDialog customDialog;
    /**
     * Projects of the current user, each with its buildings in getProject(); both pickers refuse
     * to open while it is null or empty.
     */
    private List<HouseBean> mHouseBeanList;
    /**
     * The cell bean that opened the edit screen; the same object lives in cells, so updating it in
     * onActivityResult repaints that cell.
     */
    private HouseListVOsBean updateBean;//需要编辑抄表的实体类

    //点击表格中的房间，进入抄表编辑界面
    private View.OnClickListener blockListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The adapter stores each cell's bean as the view tag. Meters are reloaded by the
            // bean's database id because beans read back by ReadRunnable carry no meter lists;
            // padding cells have an empty houseName and no pk_house, so they never open the
            // editor.
            HouseListVOsBean houseBean = (HouseListVOsBean) view.getTag();
            if (houseBean != null) {
                houseBean.setMeterListVOs(DataSupport.where("houselistvosbean_id=?", String.valueOf(houseBean.getId())).find(MeterListVOsBean.class));
                String pk_house = houseBean.getPk_house();
                String houseName = houseBean.getHouseName();
                if (!TextUtils.isEmpty(pk_house) && !TextUtils.isEmpty(houseName)) {
                    updateBean = houseBean;
                    Intent intent = new Intent(MeterReadingManagerActivity.this, MeterReadingEditActivity.class);
                    intent.putExtra("HouseListVOsBean", updateBean);
                    // Request code REQUEST_TO_METER_READING is handled in onActivityResult.
                    startActivityForResult(intent, Constants.REQUEST_TO_METER_READING);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_reading_manager);
        ButterKnife.bind(this);
        customDialog = new LoadingCustomDialog(this);
        taldarex_title.setText("抄表管理");
        taldarex_right_title.setText("提交");
        // The handler is created on the main thread, so its messages and posts run on the main
        // looper; the weak reference lets queued messages outlive the activity without holding it.
        myHandler = new MyHandler(new WeakReference<>(this));
        initManager();
        initTable();
        // The loading dialog is dismissed later by MyHandler once house data, meter data or an
        // error arrives.
        customDialog.show();
        // The answer arrives in update() as a Boolean, which starts the cached read; the table
        // stays empty until then.
        queryHouseInforManager.isSynchronizedHouse();//判断是否需要同步房产数据
    }

    private void initManager(){
        queryHouseInforManager = QueryHouseInforManager.getInstance();
        // Both managers report through update(); registering here, before the sync check below,
        // lets that check's result reach this activity.
        queryHouseInforManager.addObserver(this);
        meterReadingManager = new MeterReadingManager();
        meterReadingManager.addObserver(this);
    }

    private void initTable() {
        // Cell clicks reach blockListener through the adapter.
        adapter = new MeterReadingTableAdapter(this, blockListener);
        excel_panel.setAdapter(adapter);
        // The lists start empty so clearTableData and the building picker can run before any data
        // is loaded.
        rowTitles =new ArrayList<>();
        colTitles = new ArrayList<>();
        cells = new ArrayList<>();
    }

    private void initHouseData(){
        // The cache read runs off the main thread; a new cached pool is created on each call.
        Executors.newCachedThreadPool().submit(new ReadRunnable(new WeakReference<>(this)));
    }

    @Override
    public void update(Observable o, Object data) {
        // The type of the notifying manager and of data selects the step. Results from the house
        // manager are forwarded as Messages so their UI work runs on the main looper.
        if(o instanceof QueryHouseInforManager) {
            if (data instanceof HouseInfo) {
                // A house list from the network replaces whatever the cache held;
                // SHOW_NET_HOUSE_DATA selects the first project and queries its meters.
                List<HouseBean> houseBeanData = ((HouseInfo) data).getAddress();
                Message msgHouse = Message.obtain();
                msgHouse.what = SHOW_NET_HOUSE_DATA;
                msgHouse.obj = houseBeanData;
                myHandler.sendMessage(msgHouse);//刷新UI
            }else if(data instanceof String){
                Message msg = Message.obtain();
                msg.what = REQUEST_DATA_ERROR;
                msg.obj = data;
                myHandler.sendMessage(msg);
            }else if(data instanceof Boolean){
                // true means house data needs syncing; ReadRunnable still runs, and the sync
                // prompt is shown later in SHOW_LOC_HOUSE_DATA only if no readings are pending.
                isUpdateHouse = (Boolean) data;
                initHouseData();
            }
        } else if(o instanceof MeterReadingManager){
            if (data instanceof ProjectMeterReadingData){
                // 保存到数据库
                ProjectMeterReadingData mData = (ProjectMeterReadingData) data;
                // Parsing and the database write run in WriteRunnable on a worker thread, which
                // reports back with SHOW_METER_DATA or REQUEST_DATA_ERROR.
                Executors.newCachedThreadPool()
                        .submit(new MeterReadingManagerActivity.WriteRunnable(mData.getMeterReadingJson(),new WeakReference<>(this)));
            } else if(data instanceof String){
                String result = (String) data;
                // Only this exact message counts as a successful submit; any other string is shown
                // as a toast and closes the loading dialog.
                if (result.equals("提交成功,正在同步")){
                    // Order matters: the cache is wiped, local image files listed in
                    // submitHouseList are deleted, then the project is re-queried; the dialog
                    // stays up until that query's result is handled.
                    clearMeterCache();
                    deleteFile(submitHouseList);
                    upload_num.setText("待提交(0)");
                    queryMeterList();
                } else {
                    customDialog.dismiss();
                }
                CommonToast.getInstance(result).show();
            }
        }
    }

    //清除图片缓存
    public void deleteFile(List<HouseListVOsBean> submitList) {
        // A sign or meter image whose path contains "http" is left alone; other non-empty values
        // are deleted as local files. The meter lists come from the eager find in the submit
        // action.
        if (submitList != null && submitList.size() > 0) {
            for (HouseListVOsBean submitBean : submitList) {
                String sign = submitBean.getSign();
                if (!TextUtils.isEmpty(sign) && !sign.contains("http")) {
                    FileUtil.deleteFile(sign);
                }
                List<MeterListVOsBean> listBeans = submitBean.getMeterListVOs();
                for (MeterListVOsBean meterListVOsBean : listBeans) {
                    String image = meterListVOsBean.getImage();
                    if (!TextUtils.isEmpty(image) && !image.contains("http")) {
                        FileUtil.deleteFile(image);
                    }
                }
            }
        }
    }

    // Builds the table into new lists and swaps them in on the main thread.
    private void loadTableData(List<MeterReadingBuildBean> metersData, String buildCurrentID) {
        // Building into fresh lists keeps the worker thread away from the lists the adapter is
        // showing. The posted swap is queued before the SHOW_METER_DATA message the caller sends
        // next, so the handler's FIFO order has the new lists in place when the adapter receives
        // them.
        final List<String> newRowTitles = new ArrayList<>();
        final List<String> newColTitles = new ArrayList<>();
        final List<List<HouseListVOsBean>> newCells = new ArrayList<>();
        setBuildTableData(metersData, buildCurrentID, newRowTitles, newColTitles, newCells);
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                rowTitles = newRowTitles;
                colTitles = newColTitles;
                cells = newCells;
            }
        });
    }

    //设置表格内的数据
    private void setBuildTableData(List<MeterReadingBuildBean> metersData, String buildCurrentID,
                                   List<String> rowTitles, List<String> colTitles,
                                   List<List<HouseListVOsBean>> cells) {
        // Only the building whose pk_build equals buildCurrentID is drawn; if none matches, the
        // passed lists keep whatever they held. Each match clears and refills them, so with
        // duplicate keys the last match wins.
        if (metersData != null && metersData.size() > 0) {
            for (MeterReadingBuildBean metersDatum : metersData) {
                if (TextUtils.equals(metersDatum.getPk_build(), buildCurrentID)) {
                    if (metersDatum != null) {
                        MeterReadingInfo meterDataBeans = metersDatum.getMeterReadDetailVO();
                        if (meterDataBeans != null) {
                            initTableData(meterDataBeans, rowTitles, colTitles, cells);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the three lists for one building: rows are floors, columns are room positions, and
     * every floor is padded to the widest floor so the grid is rectangular. For floors with 2, 4
     * and 3 rooms, maxNum is 4, two blank rooms are added to the first floor and one to the third,
     * and the column titles run from 1 to 4. The lists are cleared first and stay empty if the
     * building has no floors.
     */
    private void initTableData(MeterReadingInfo meterDataBeans,List<String> rowTitles,
                               List<String> colTitles,List<List<HouseListVOsBean>> cells) {
        int maxNum = 0;
        rowTitles.clear();
        colTitles.clear();
        cells.clear();
        List<BuildDetailVOsBean> buildDetailVOs = meterDataBeans.getBuildDetailVOs();
        if (buildDetailVOs != null && buildDetailVOs.size() > 0) {
            for (BuildDetailVOsBean buildDetailVOsBean : buildDetailVOs) {
                List<HouseListVOsBean> houseListVOs = buildDetailVOsBean.getHouseListVOs();
                if (houseListVOs != null && houseListVOs.size() > 0) {
                    int buildCount = houseListVOs.size();
                    if (maxNum <= buildCount) {
                        maxNum = buildCount;
                    }
                }
            }
            for (BuildDetailVOsBean buildDetailVOsBean : buildDetailVOs) {
                //如果列表不加满，排版会不整齐，所以必须填满
                List<HouseListVOsBean> houseListVOsBeans = buildDetailVOsBean.getHouseListVOs();
                int num = houseListVOsBeans.size();
                if (num < maxNum) {
                    for (int i = num; i < maxNum; i++) {
                        HouseListVOsBean houseListVOsBean = new HouseListVOsBean();
                        houseListVOsBean.setHouseName("");
                        houseListVOsBeans.add(houseListVOsBean);
                    }
                }
            }
            if (buildDetailVOs != null) {
                genRowData(buildDetailVOs,rowTitles);//设置各个楼层Title "定标题"
                genColData(maxNum,colTitles);//设置列序号（每层最多的房间数）
                genCellData(buildDetailVOs,cells);//设置每个楼层的房间数据
            }
        }
    }

    private void genRowData(List<BuildDetailVOsBean> buildDetailVOs,List<String> rowTitles){
        // One title per floor, in the order the floors arrived; row i of cells matches row title
        // i.
        for (int i = 0; i < buildDetailVOs.size(); i++) {
            rowTitles.add(buildDetailVOs.get(i).getFloorNum());
        }
    }

    private void genColData(int maxNum,List<String> colTitles){
        // Column titles are 1-based positions: maxNum 3 gives "1", "2", "3".
        for (int colSize = 0; colSize < maxNum; colSize++) {
            colTitles.add(colSize + 1 + "");
        }
    }

    private void genCellData(List<BuildDetailVOsBean> buildDetailVOs,List<List<HouseListVOsBean>> cells){
        // Each floor's list is added as-is, padding included, so cells holds the same bean objects
        // the click listener and onActivityResult later update.
        for (int i = 0; i < buildDetailVOs.size(); i++) {
            List<HouseListVOsBean> houseListVOs = buildDetailVOs.get(i).getHouseListVOs();
            for (HouseListVOsBean houseBean : houseListVOs) {
                if (houseBean!= null) {
                    //已抄表：蓝色  未抄表：红色   r:65 g:144  b:247
                    HouseListVOsBean.ColorMap colorMap = new HouseListVOsBean.ColorMap();
                    // Colour depends on sign alone: an empty sign gives red 255,23,23 and any sign
                    // gives blue 65,144,247. Padding beans have no sign, so they get the red
                    // colour too.
                    if (TextUtils.isEmpty(houseBean.getSign())){
                        colorMap.r = 255;             //默认背景颜色
                        colorMap.g = 23;
                        colorMap.b = 23;
                    } else {
                        colorMap.r = 65;             //已抄表背景颜色
                        colorMap.g = 144;
                        colorMap.b = 247;
                    }
                    houseBean.setColorMap(colorMap);
                }
            }
            cells.add(houseListVOs);
        }
    }

    /**
     * 点击事件
     */
    public void onViewClick(View view) {
        // Bound from the layout; each id selects an action, and the project and building pickers
        // need mHouseBeanList loaded first.
        switch (view.getId()){
            case R.id.back: this.finish(); break;
            case R.id.ll_build:
                if (mHouseBeanList == null || mHouseBeanList.size() == 0) {
                    CommonToast.getInstance("获取房产数据失败,请返回重试").show();
                    return;
                }
                // The current project index tells the picker whose buildings to list; the choice
                // returns as buildingCurrent.
                Intent intent0 = new Intent(this, BuildingUnitSelectActivity.class);
                intent0.putExtra("buildingview",mHouseCurrent);
                intent0.putExtra("isGoneFloor",true);
                startActivityForResult(intent0, Constants.REQUEST_CODE_BUILDING_NAME);
                break;
            case R.id.ll_house:
                if (mHouseBeanList == null || mHouseBeanList.size() == 0) {
                    CommonToast.getInstance("获取房产数据失败,请返回重试").show();
                    return;
                }
                // Switching project while readings are pending asks first, because confirming
                // wipes the whole meter cache, pending rows included, and clears the table before
                // the picker opens.
                if (filterNoSumbmitted() > 0) {
                    TwoButtonDialog twoButtonDialog = new TwoButtonDialog(this, "您有未提交的抄表数据,是否切换项目?", new TwoButtonDialog.DialogClickListener() {
                        @Override
                        public void sureBtnClick() {
                            clearMeterCache();
                            clearTableData();
                            // Dropping meterData keeps the building picker from redrawing the old
                            // project if the user then cancels the house picker.
                            meterData = null;
                            upload_num.setText("待提交(0)");
                            Intent intent1 = new Intent(MeterReadingManagerActivity.this, HouseSelectActivity.class);
                            intent1.putExtra("houseNameList", true);
                            startActivityForResult(intent1, Constants.REQUEST_CODE_SELECT_HOUSE_NAME);
                        }

                        @Override
                        public void negativeClick() {

                        }
                    });
                    twoButtonDialog.showDialog();
                } else {
                    Intent intent1 = new Intent(MeterReadingManagerActivity.this, HouseSelectActivity.class);
                    intent1.putExtra("houseNameList", true);
                    startActivityForResult(intent1, Constants.REQUEST_CODE_SELECT_HOUSE_NAME);
                }
                break;
            case R.id.taldarex_right_title:   //提交
                if (TextUtils.isEmpty(pk_project)) {
                    CommonToast.getInstance("楼盘pk不能为空").show();
                    return;
                }
                // Pending rooms are this project's rows with meterStatus 1; the true flag loads
                // their meter lists too, which submitMeter and deleteFile use.
                submitHouseList = DataSupport.where("pk_project=? and meterStatus=?", pk_project, "1").find(HouseListVOsBean.class, true);
                if (submitHouseList != null && submitHouseList.size() > 0) {
                    if (NetWorkUtils.isNetConnected(MeterReadingManagerActivity.this)) {
                        customDialog.show();
                        // The outcome comes back to update() as a String.
                        meterReadingManager.submitMeter(submitHouseList,pk_project);
                    } else {
                        CommonToast.getInstance("请检查您的网络").show();
                    }
                } else {
                    CommonToast.getInstance("暂无可提交的数据").show();
                }
                break;
            case R.id.synchronization_tv:  //同步
                if (TextUtils.isEmpty(pk_project)) {
                    CommonToast.getInstance("楼盘pk不能为空").show();
                    return;
                }
                // Syncing replaces the cache with the server copy, so pending readings would be
                // dropped; the user must confirm first.
                if (filterNoSumbmitted() > 0) {
                    TwoButtonDialog twoButtonDialog = new TwoButtonDialog(this, "您有未提交的抄表数据,是否同步?", new TwoButtonDialog.DialogClickListener() {
                        @Override
                        public void sureBtnClick() {
                            clearMeterCache();
                            upload_num.setText("待提交(0)");
                            customDialog.show();
                            queryMeterList();
                        }

                        @Override
                        public void negativeClick() {

                        }
                    });
                    twoButtonDialog.showDialog();
                } else {
                    // With nothing pending, the pending label already reads zero, so only the
                    // cache is cleared before the query.
                    clearMeterCache();
                    customDialog.show();
                    queryMeterList();
                }
         }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and editors change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constants.REQUEST_CODE_SELECT_HOUSE_NAME) {
                mHouseCurrent = data.getIntExtra("currentItem",0);
                HouseBean houseBean = mHouseBeanList.get(mHouseCurrent);
                mHousesView.setText(houseBean.getPname());
                // A new project always starts at its first building; the table and cache are
                // cleared and the new project is queried, and its result closes the dialog.
                HouseBuildingBean houseBuildingBean = houseBean.getProject().get(0);
                mBuildingView.setText(houseBuildingBean.getBuildingName());
                pk_project = houseBean.getPk_project();
                pk_building = houseBuildingBean.getPk_build();
                clearTableData();
                clearMeterCache();
                customDialog.show();
                queryMeterList();
            } else if (requestCode == Constants.REQUEST_CODE_BUILDING_NAME){
                int currentItem = data.getIntExtra("buildingCurrent",0);
                // A building change redraws from the in-memory meterData on the main thread; no
                // query is made, and nothing is redrawn if meterData has not loaded yet.
                HouseBean houseBean = mHouseBeanList.get(mHouseCurrent);
                HouseBuildingBean houseBuildingBean = houseBean.getProject().get(currentItem);
                mBuildingView.setText(houseBuildingBean.getBuildingName());
                pk_project = houseBean.getPk_project();
                pk_building = houseBuildingBean.getPk_build();
                if (meterData!= null){
                    setBuildTableData(meterData.getMeterAllVOs(),pk_building,rowTitles, colTitles, cells);//加载表格中的蓝、红点
                    adapter.setAllData(rowTitles, colTitles, cells);
                }
            } else if (requestCode == Constants.REQUEST_TO_METER_READING) {//抄表编辑界面回调此处
                // updateBean is the cell opened in blockListener; without it there is nothing to
                // update.
                if(updateBean == null) return;
                HouseListVOsBean resultVO = (HouseListVOsBean) data.getSerializableExtra("houseListVOsBean");
                String alreadyNum_string = alreadyNum_tv.getText().toString();
                String totalNum_string = waitNum_tv.getText().toString();
                // The status before editing decides the counting. 0 means the room is read for the
                // first time, so its meters move from waiting to done; any other status leaves the
                // totals alone.
                int charge_state = updateBean.getMeterStatus();
                int meterNum = resultVO.getMeterListVOs().size();
                // Counters are parsed back from the labels set in SHOW_METER_DATA.
                Integer alreadyNum = Integer.valueOf(alreadyNum_string);
                Integer waitNum = Integer.valueOf(totalNum_string);
                //通过上级页面保存的实体类，判断该房间是否是新增的抄表数据，来进行大类状态统计
                if (charge_state == 0) {        // 该状态为新抄表,进行统计
                    // With 10 done, 2 waiting and 3 meters in this room, done becomes 13 and
                    // waiting would be -1, so it is held at 0.
                    alreadyNum = alreadyNum + meterNum;
                    if (waitNum - meterNum >= 0) {
                        waitNum = waitNum - meterNum;
                    } else {
                        waitNum = 0;
                    }
                    alreadyNum_tv.setText(String.valueOf(alreadyNum));
                    waitNum_tv.setText(String.valueOf(waitNum));
                    if (meterData != null) {
                        meterData.setAlreadyNum(alreadyNum);
                        meterData.setWaitNum(waitNum);
                        // Writes the counters to the cached project row whose id WriteRunnable
                        // set, so a later cached read shows them.
                        meterData.update(meterData.getId());//抄表状态结存入数据库
                    }
                }
                // The edited room is painted blue, the same colour genCellData gives any room with
                // a sign.
                HouseListVOsBean.ColorMap colorMap = new HouseListVOsBean.ColorMap();       //已抄表背景颜色
                colorMap.r = 65;
                colorMap.g = 144;
                colorMap.b = 247;
                updateBean.setColorMap(colorMap);
                updateBean.setSign(resultVO.getSign());
                updateBean.setMeterListVOs(resultVO.getMeterListVOs());
                updateBean.setMeterStatus(resultVO.getMeterStatus());
                // Saves sign, meters and status to this room's row by the id assigned when it was
                // cached; filterNoSumbmitted then recounts rows with meterStatus 1 for the label.
                updateBean.update(updateBean.getId());
                adapter.notifyDataSetChanged();
                filterNoSumbmitted();
            }
        }
    }

    public void clearTableData(){
        // Clears in place, so the lists the adapter holds are emptied before it is told to redraw.
        rowTitles.clear();
        colTitles.clear();
        cells.clear();
        adapter.setAllData(rowTitles, colTitles, cells);
    }

    /**
     * 清空以前的房间缓存数据
     */
    public void clearMeterCache(){
        // Every cached meter table is emptied, for all projects, in one transaction; on an
        // exception setTransactionSuccessful is skipped and endTransaction rolls back, leaving the
        // cache as it was.
        SQLiteDatabase db = Connector.getWritableDatabase();
        try {
            db.beginTransaction();
            db.delete("meterreadingprojectbean", null, null);
            db.delete("meterreadingbuildbean", null, null);
            db.delete("meterreadinginfo", null, null);
            db.delete("builddetailvosbean", null, null);
            db.delete("houselistvosbean", null, null);
            db.delete("meterlistvosbean", null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 过滤出未提交的房号数量
     */
    public int filterNoSumbmitted() {
        // Counts only the selected project's rows with meterStatus 1 and refreshes the pending
        // label; callers use the return value to decide whether to warn before discarding data.
        int count = DataSupport.where("pk_project=? and meterStatus=?", pk_project, "1").count(HouseListVOsBean.class);
        upload_num.setText("待提交(" + count + ")");
        return count;
    }

    private void queryMeterList(){
        // Null keys become empty strings; only pk_project is sent, and the result arrives in
        // update() as ProjectMeterReadingData or a String.
        if (pk_building == null) pk_building = "";
        if (pk_project == null) pk_project = "";
        meterReadingManager.queryMeterList(pk_project);
    }


    /**
     * Turns the JSON from a meter query into table lists and a cached copy of the whole project,
     * then reports to MyHandler: SHOW_METER_DATA with the parsed bean, or REQUEST_DATA_ERROR with
     * text. State code 0 is success; 4 is a network failure and uses the server message when there
     * is one; any other code gets a generic error.
     */
    public static class WriteRunnable implements Runnable {
        private String meterReadingJson;
        private WeakReference<MeterReadingManagerActivity> weakReference;

        public WriteRunnable(String json, WeakReference<MeterReadingManagerActivity> weakReference) {
            this.meterReadingJson = json;
            this.weakReference = weakReference;
        }

        @Override
        public void run() {
            // Returns quietly if the activity is gone, so nothing is written.
            MeterReadingManagerActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            ResponseDataCode code = new ResponseDataCode(meterReadingJson);
            Message msg = Message.obtain();
            if (code.mStateCode == 0) {
                Gson gson = GsonUtils.getGsson();
                String resultJson = code.result;
                MeterReadingProjectBean meterData = gson.fromJson(resultJson, MeterReadingProjectBean.class);
                List<MeterReadingBuildBean> metersData = meterData.getMeterAllVOs();
                // Checked before any write, so an empty project key leaves the cache untouched.
                if (TextUtils.isEmpty(activity.pk_project)) {
                    msg.obj = "楼盘pk不能为空";
                    msg.what = REQUEST_DATA_ERROR;
                    activity.myHandler.sendMessage(msg);
                    return;
                }
                // New table lists are filled from the parsed data before the database write and
                // handed to the activity on the main thread. The adapter receives them when
                // SHOW_METER_DATA is handled.
                activity.loadTableData(metersData, activity.pk_building);//加载表格中的蓝、红点
                //存到数据库中
                SQLiteDatabase db = Connector.getWritableDatabase();
                // Rows are inserted parent first, each child carrying its parent's new row id in a
                // foreign key column, so ReadRunnable can walk project, building, detail, floor,
                // room and meter back out. Any exception skips setTransactionSuccessful,
                // endTransaction rolls every insert back, and the error message replaces
                // SHOW_METER_DATA.
                try {
                    db.beginTransaction();
                    ContentValues projectValues = new ContentValues();
                    projectValues.put("alreadyNum", meterData.getAlreadyNum());
                    projectValues.put("totalNum", meterData.getTotalNum());
                    projectValues.put("waitNum", meterData.getWaitNum());
                    projectValues.put("pk_project", activity.pk_project);
                    // The new row id is stored on the bean, which onActivityResult later uses to
                    // update the counters.
                    long projectId = db.insert("meterreadingprojectbean", null, projectValues);
                    meterData.setId(projectId);
                    for (MeterReadingBuildBean metersDatum : metersData) {
                        ContentValues buildValues = new ContentValues();
                        buildValues.put("buildName", metersDatum.getBuildName());
                        buildValues.put("pk_build", metersDatum.getPk_build());
                        buildValues.put("meterreadingprojectbean_id", projectId);
                        long buildingId = db.insert("meterreadingbuildbean", null, buildValues);
                        MeterReadingInfo meterDataBeans = metersDatum.getMeterReadDetailVO();
                        ContentValues readingValues = new ContentValues();
                        readingValues.put("meterreadingbuildbean_id", buildingId);
                        long meterReadingId = db.insert("meterreadinginfo", null, readingValues);
                        List<BuildDetailVOsBean> buildDetailVOs = meterDataBeans.getBuildDetailVOs();
                        for (BuildDetailVOsBean buildDetailVOsBean : buildDetailVOs) {
                            ContentValues detailValues = new ContentValues();
                            detailValues.put("floorNum", buildDetailVOsBean.getFloorNum());
                            detailValues.put("meterreadinginfo_id", meterReadingId);
                            long buildVOId = db.insert("builddetailvosbean", null, detailValues);
                            List<HouseListVOsBean> houseListVOs = buildDetailVOsBean.getHouseListVOs();
                            for (HouseListVOsBean houseListBean : houseListVOs) {
                                ContentValues houseListValues = new ContentValues();
                                houseListValues.put("pk_project", houseListBean.getPk_project());
                                houseListValues.put("houseName", houseListBean.getHouseName());
                                houseListValues.put("pk_house", houseListBean.getPk_house());
                                houseListValues.put("position", houseListBean.getPosition());
                                String sign = houseListBean.getSign();
                                houseListValues.put("sign", sign);
                                // Server data has two states here: no sign is 0 and a sign is 2.
                                // The bean gets the same value so onActivityResult sees that
                                // status on the in-memory cell.
                                if (TextUtils.isEmpty(sign)) {
                                    houseListValues.put("meterStatus", 0);  //未抄表为0，已抄表为2
                                    houseListBean.setMeterStatus(0);
                                } else {
                                    houseListValues.put("meterStatus", 2);
                                    houseListBean.setMeterStatus(2);
                                }
                                houseListValues.put("state", houseListBean.isState());
                                houseListValues.put("tenant", houseListBean.getTenant());
                                houseListValues.put("builddetailvosbean_id", buildVOId);
                                long houseListId = db.insert("houselistvosbean", null, houseListValues);
                                // The in-memory room gets its row id, which the click listener and
                                // onActivityResult use to find and update this row.
                                houseListBean.setId(houseListId);
                                List<MeterListVOsBean> meterListVOs = houseListBean.getMeterListVOs();
                                if (meterListVOs != null) {
                                    for (MeterListVOsBean meterBean : meterListVOs) {
                                        ContentValues meterValues = new ContentValues();
                                        meterValues.put("curdegree", meterBean.getCurdegree());
                                        meterValues.put("image", meterBean.getImage());
                                        meterValues.put("meterCode", meterBean.getMeterCode());
                                        meterValues.put("meterName", meterBean.getMeterName());
                                        meterValues.put("meterType", meterBean.getMeterType());
                                        meterValues.put("pk_degreeid", meterBean.getPk_degreeid());
                                        meterValues.put("predeendtime", meterBean.getPredeendtime());
                                        meterValues.put("predegree", meterBean.getPredegree());
                                        meterValues.put("createdate", meterBean.getCreatedate());
                                        meterValues.put("pk_meter", meterBean.getPk_meter());
                                        meterValues.put("houselistvosbean_id", houseListId);
                                        long meterId = db.insert("meterlistvosbean", null, meterValues);
                                        meterBean.setId(meterId);
                                    }
                                }
                            }
                        }
                    }
                    db.setTransactionSuccessful();
                    msg.obj = meterData;
                    msg.what = SHOW_METER_DATA;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.obj = "保存抄表数据失败！";
                    msg.what = REQUEST_DATA_ERROR;
                } finally {
                    db.endTransaction();
                }
            } else if (code.mStateCode == 4) {  //网络异常
                msg.obj = TextUtils.isEmpty(code.mErrorMsg) ? "网络请求失败!" : code.mErrorMsg;
                msg.what = REQUEST_DATA_ERROR;
            } else {
                msg.obj = "网络请求出错！";
                msg.what = REQUEST_DATA_ERROR;
            }
            // Each path that reaches here sends one message; the empty-key case sent its own and
            // returned.
            activity.myHandler.sendMessage(msg);
        }
    }

    /**
     * Answers the house sync prompt: the left button closes the screen, and the right one
     * downloads house data, whose result returns to update() as HouseInfo or a String.
     */
    private DialogInterface myDialogInterface = new DialogInterface() {

        @Override
        public void btnleftOnClickListener() {
            DialogUtils.robDialog.dismiss();
            finish();
        }

        @Override
        public void btnrightOnClickListener() {
            DialogUtils.robDialog.dismiss();
            customDialog.setTipText("正在请求房产信息...");
            customDialog.show();
            getHouseInfo();
        }

        @Override
        public void onClickListener() {

        }
    };

    private void getHouseInfo() {
        queryHouseInforManager.downloadHouseInfo();
    }

    /**
     * Runs background results on the main thread; the weak reference lets pending messages be
     * dropped once the activity is gone.
     */
    private static class MyHandler extends Handler {
        private WeakReference<MeterReadingManagerActivity> weakReference;

        public MyHandler(WeakReference<MeterReadingManagerActivity> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MeterReadingManagerActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what){
                // A fresh house list from the network: the first project and its first building
                // are selected, the cache is wiped and that project's meters are queried, keeping
                // the dialog up under new text.
                case SHOW_NET_HOUSE_DATA:
                    activity.customDialog.dismiss();
                    List<HouseBean> houseBeanList = (List<HouseBean>) msg.obj;
                    activity.mHouseBeanList = houseBeanList;
                    if (activity.mHouseBeanList == null || activity.mHouseBeanList.size() <= 0) {
                        CommonToast.getInstance("未查询到项目数据").show();
                    } else {
                        activity.mHouseCurrent = 0;
                        HouseBean houseBean = activity.mHouseBeanList.get(0);
                        activity.pk_project = houseBean.getPk_project();
                        activity.mHousesView.setText(houseBean.getPname());
                        HouseBuildingBean buildBean = houseBean.getProject().get(0);
                        activity.mBuildingView.setText(buildBean.getBuildingName());
                        activity.pk_building = buildBean.getPk_build();
                        activity.customDialog.setTipText("正在加载数据...");
                        activity.customDialog.show();
                        activity.clearMeterCache();
                        activity.queryMeterList();
                    }
                    break;
                case SHOW_LOC_HOUSE_DATA:
                    //房产需要同步且没有未提交的抄表数据时，提示同步房产数据
                    int count = DataSupport.where("meterStatus=?", "1").count(HouseListVOsBean.class);
                    // isUpdateHouse is cleared so the prompt is not repeated for the same check;
                    // otherwise the cached project's names are shown.
                    if (activity.isUpdateHouse && count == 0) {
                        activity.isUpdateHouse = false;
                        DialogUtils.getInstence(activity.myDialogInterface).setDialog(2, activity, "房产数据需要同步", "取消", "确定");
                    } else {
                        HouseBean houseBean0 = (HouseBean) msg.obj;
                        HouseBuildingBean buildBean0 = houseBean0.getProject().get(0);
                        activity.mHousesView.setText(houseBean0.getPname());
                        activity.mBuildingView.setText(buildBean0.getBuildingName());
                    }
                    break;
                // Sent when the user has no cached houses; the sync prompt offers to download
                // them.
                case REQUEST_HOUSE_DATA:
                    activity.customDialog.dismiss();
                    activity.isUpdateHouse = false;
                    DialogUtils.getInstence(activity.myDialogInterface).setDialog(2, activity, "房产数据需要同步", "取消", "确定");
                    break;
                case REQUEST_DATA_ERROR:
                    activity.customDialog.dismiss();
                    CommonToast.getInstance((String) msg.obj).show();
                    break;
                case SHOW_METER_DATA:
                    // Serves both the cached read and a fresh query. The lists given to setAllData
                    // are the ones swapped in by loadTableData's earlier post.
                    activity.customDialog.dismiss();
                    activity.filterNoSumbmitted();//获取数据库中已经缓存的房间未提交数
                    MeterReadingProjectBean meterReadingProjectBean = (MeterReadingProjectBean)msg.obj;
                    activity.meterData = meterReadingProjectBean;
                    int totalNum = meterReadingProjectBean.getTotalNum();
                    int alreadyNum = meterReadingProjectBean.getAlreadyNum();
                    int waitNum = meterReadingProjectBean.getWaitNum();
                    activity.totalNum_tv.setText(String.valueOf(totalNum));
                    activity.alreadyNum_tv.setText(String.valueOf(alreadyNum));
                    activity.waitNum_tv.setText(String.valueOf(waitNum));
                    activity.adapter.setAllData(activity.rowTitles,activity.colTitles,activity.cells);
                    break;
                // Houses are cached but no meter project matches them: the first project and
                // building are selected and queried, and the dialog shown in onCreate stays up
                // until the result.
                case REQUEST_METER_DATA:
                    //第一次加载
                    activity.mHouseCurrent = 0;
                    HouseBean houseBean1 = activity.mHouseBeanList.get(0);
                    activity.pk_project = houseBean1.getPk_project();
                    HouseBuildingBean buildBean1 = houseBean1.getProject().get(0);
                    activity.pk_building = buildBean1.getPk_build();
                    activity.mHousesView.setText(houseBean1.getPname());
                    activity.mBuildingView.setText(buildBean1.getBuildingName());
                    activity.queryMeterList();
                    break;
            }
        }
    }

    //从数据库取数据
    public static class ReadRunnable implements Runnable {
        /**
         * Rebuilds the last cached project from the database for the user's houses and reports
         * what it found: REQUEST_HOUSE_DATA when no houses are cached, REQUEST_METER_DATA when no
         * meter project is cached or none matches a house, otherwise SHOW_LOC_HOUSE_DATA followed
         * by SHOW_METER_DATA.
         */
        private WeakReference<MeterReadingManagerActivity> weakReference;
        public ReadRunnable(WeakReference<MeterReadingManagerActivity> weakReference){
            this.weakReference = weakReference;
        }
        @Override
        public void run() {
            MeterReadingManagerActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            try {
                Log.d("读取房产和抄表数据库缓存", "run: 1");
                // The true flag loads each house's buildings eagerly, which the pickers and
                // getProject().get(0) need.
                List<HouseBean> houseBeanList = DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).find(HouseBean.class, true);
                if (houseBeanList == null || houseBeanList.size() == 0) {
                    activity.myHandler.sendEmptyMessage(REQUEST_HOUSE_DATA);
                    return;
                }
                activity.mHouseBeanList = houseBeanList;
                // findLast takes the newest cached project row.
                MeterReadingProjectBean meterReadingProjectBean = DataSupport.findLast(MeterReadingProjectBean.class);
                if (meterReadingProjectBean == null) {
                    activity.myHandler.sendEmptyMessage(REQUEST_METER_DATA);
                    return;
                }
                String cachedPkProject = meterReadingProjectBean.getPk_project(); //当前缓存的抄表数据楼盘id
                boolean found = false;
                // The cached meter project is matched against the user's houses. If none matches,
                // the first project is queried as when nothing is cached.
                for (int i = 0; i < houseBeanList.size(); i++) {
                    HouseBean houseBean = houseBeanList.get(i);
                    String projectId = houseBean.getPk_project(); //各个房产楼盘id
                    if (TextUtils.equals(projectId,cachedPkProject)) {
                        activity.mHouseCurrent = i;
                        found = true;
                        // This message sets the names; the table comes from the SHOW_METER_DATA
                        // message sent below.
                        Message message = Message.obtain();
                        message.what = SHOW_LOC_HOUSE_DATA;
                        message.obj = houseBean;
                        activity.myHandler.sendMessage(message);
                        activity.pk_project = houseBean.getPk_project();
                        activity.pk_building = houseBean.getProject().get(0).getPk_build();
                        //拿到数据库中的缓存数据并显示表格信息
                        List<MeterReadingBuildBean> metersData = DataSupport.where("meterreadingprojectbean_id=?",String.valueOf(meterReadingProjectBean.getId())).find(MeterReadingBuildBean.class);
                        meterReadingProjectBean.setMeterAllVOs(metersData);
                        // The tree is rebuilt level by level through the foreign key columns
                        // WriteRunnable filled, with findLast taking the newest detail row of each
                        // building; rooms are loaded without their meters, which blockListener
                        // reads on demand.
                        for (MeterReadingBuildBean metersDatum : metersData) {
                            MeterReadingInfo meterDataBean = DataSupport.where("meterreadingbuildbean_id=?", String.valueOf(metersDatum.getId())).findLast(MeterReadingInfo.class);
                            metersDatum.setMeterReadDetailVO(meterDataBean);
                            List<BuildDetailVOsBean> buildDetailVOsBeanList = DataSupport.where("meterreadinginfo_id=?", String.valueOf(meterDataBean.getId())).find(BuildDetailVOsBean.class);
                            meterDataBean.setBuildDetailVOs(buildDetailVOsBeanList);
                            for (BuildDetailVOsBean buildDetailVOsBean : buildDetailVOsBeanList) {
                                List<HouseListVOsBean> houseListVOsBeanList = DataSupport.where("builddetailvosbean_id=?", String.valueOf(buildDetailVOsBean.getId())).find(HouseListVOsBean.class);
                                buildDetailVOsBean.setHouseListVOs(houseListVOsBeanList);
                            }
                        }
                        // Table lists are posted before the SHOW_METER_DATA message so the handler
                        // swaps them in first.
                        activity.loadTableData(metersData, activity.pk_building);//加载表格中的蓝、红点
                        Message meterMessage = Message.obtain();
                        meterMessage.obj = meterReadingProjectBean;
                        meterMessage.what = SHOW_METER_DATA;
                        activity.myHandler.sendMessage(meterMessage);
                        Log.d("读取房产和抄表数据库缓存", "run: 2");
                    }
                }
                if (!found) {
                    activity.myHandler.sendEmptyMessage(REQUEST_METER_DATA);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps both managers, including the shared house manager, from calling
        // update() on this finished activity.
        queryHouseInforManager.deleteObserver(this);
        meterReadingManager.deleteObserver(this);
    }
}
