/*
 * Shows a rent-control grid for one building of one project and lets the user act on a tapped
 * cell. onCreate registers this activity as an Observer of RentControlManager and
 * QueryHouseInforManager, requests house states and calls isSynchronizedHouse. Every reply arrives
 * in update, where the type of arg picks the branch. The project list comes either from the server
 * or from the local LitePal store through initHouseData and the handler; setData then selects a
 * project and building and requests the grid, which initTableData turns into row titles, column
 * titles and cells. The picker dialogs and the cell popup change the selection or a house state
 * and request the grid again.
 */
package com.taldarex.wuye.V2.rentControl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.taldarex.wuye.Activity.Work.bean.QRCodeHouseInfo;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.query.wheelview.WheelView;
import com.taldarex.wuye.V2.rentControl.house.activity.HouseRentHolderActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.manager.QueryHouseInforManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

/**
 * Implements Observer so that both managers can push results into update.
 */
public class RentControlListActivity extends TaldarexBaseActivity implements Observer {

    @BindView(R.id.taldarex_title)
    TextView taldarex_title;
    @BindView(R.id.taldarex_right_title)
    TextView taldarex_right_title;
    @BindView(R.id.recyclerColorView)
    RecyclerView recyclerColorView;
    @BindView(R.id.excel_panel)
    ExcelPanel excel_panel;
    @BindView(R.id.house_view_tv)
    TextView house_view_tv;
    @BindView(R.id.building_view_tv)
    TextView building_view_tv;

    private OptionsPickerView housePickerView;
    private OptionsPickerView buildPickerView;
    /**
     * Indexes into mHouseBeanList and into the selected project's building list. The house picker
     * writes both, and the building picker writes mBuildingCurrent.
     */
    private int mHouseCurrent = 0;
    private int mBuildingCurrent = 0;
    /**
     * Written on the background thread in initHouseData and read on the main thread when the
     * handler runs; volatile makes that write visible to the main thread.
     */
    private volatile List<HouseBean> mHouseBeanList;
    /**
     * Project and building keys sent with each grid request. getRentControlList turns null into ""
     * before sending.
     */
    private String mProjectingPk = "";
    private String mBuildingPk = "";
    private RentControlManager manager;
    private QueryHouseInforManager queryHouseInforManager;
    private HouseBean selectHouseBean;

    public LoadingDialog mLoadingDialog;

    private CustomTableAdapter adapter;
    private List<String> rowTitles, colTitles;
    private List<List<HouseVoBean>> cells;

    private RentColorItemAdapter rentColorItemAdapter;
    /**
     * Shared by reference with rentColorItemAdapter, and with RentItemAdapter while the popup is
     * in state mode. It is cleared and refilled in place, so those adapters keep seeing the same
     * list.
     */
    private List<RentUpdateBean> houseStateList = new ArrayList<>();

    /**
     * The cell last tapped; the popup's OK handler reads its pk_house, pk_project and names.
     */
    private HouseVoBean clickItemCell;
    /**
     * Built lazily on the first showPopup and reused afterwards.
     */
    private PopupWindow popupWindow;
    private WheelView wheelView;
    private RentItemAdapter rentItemAdapter;

    private static final int OFFLINE_DATA = 1;
    /**
     * The last grid result, or null until one arrives; the statistics button refuses to open
     * without it.
     */
    private ResultBean resultBean;

    /**
     * Created on the main thread, so handleMessage runs there and may touch views after the
     * background load in initHouseData.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case OFFLINE_DATA:
                    mLoadingDialog.setGone();
                    // A non-empty list is shown directly unless the synchronization check set
                    // isUpdateHouse. In that case, or when the list is empty, the user is asked to
                    // sync first.
                    if (mHouseBeanList != null && mHouseBeanList.size() > 0) {
                        if (isUpdateHouse){
                            showDownLoadDialog();
                        }else {
                            setData();
                        }
                    } else {
                        showDownLoadDialog();
                    }
                    break;
            }
        }
    };

    /**
     * Resets isUpdateHouse first, so the next OFFLINE_DATA pass shows data instead of asking
     * again. The left button closes the screen; the right button starts a download whose result
     * returns through update as HouseInfo or String.
     */
    private void showDownLoadDialog() {
        isUpdateHouse = false;
        DialogUtils.getInstence(new DialogInterface() {
            @Override
            public void onClickListener() {
            }

            @Override
            public void btnleftOnClickListener() {
                DialogUtils.robDialog.dismiss();
                finish();
            }

            @Override
            public void btnrightOnClickListener() {
                DialogUtils.robDialog.dismiss();
                mLoadingDialog.setVisible("正在请求房产信息...");
                getHouseInfo();
            }
        }).setDialog(2, this, "房产数据需要同步", "取消", "确定");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be bound before anything uses them. The pickers must exist before
        // initData, because a house-info reply leads to setData, which fills them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_control_list);
        ButterKnife.bind(this);
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");
        // The house-state legend is laid out four entries per row.
        recyclerColorView.setLayoutManager(new GridLayoutManager(this, 4));
        rentColorItemAdapter = new RentColorItemAdapter(R.layout.item_rent_color_list, houseStateList);
        recyclerColorView.setAdapter(rentColorItemAdapter);
        taldarex_title.setText("租控表");
        taldarex_right_title.setText("统计");
        initHouseDialog();
        initBuildDialog();
        initData();
        initTable();
    }

    /**
     * Observers are added before the requests are sent, so no reply is missed. getHouseState
     * answers with a RentUpdateOutBean, and isSynchronizedHouse answers with a Boolean handled in
     * update.
     */
    private void initData() {
        manager = RentControlManager.getInstance();
        manager.addObserver(this);
        queryHouseInforManager = QueryHouseInforManager.getInstance();
        queryHouseInforManager.addObserver(this);
        manager.getHouseState();
        mLoadingDialog.setVisible();
        queryHouseInforManager.isSynchronizedHouse();
    }


    /**
     * Requires a non-empty mHouseBeanList whose first project has a building at mBuildingCurrent.
     * It always selects the project at index 0, fills both pickers, then requests that building's
     * grid.
     */
    private void setData() {
        selectHouseBean = mHouseBeanList.get(0);
        house_view_tv.setText(selectHouseBean.getPname());
        mProjectingPk = selectHouseBean.getPk_project();
        List<HouseBuildingBean> projectList = selectHouseBean.getProject();
        HouseBuildingBean houseBuildingBean = projectList.get(mBuildingCurrent);
        mBuildingPk = houseBuildingBean.getPk_build();
        building_view_tv.setText(houseBuildingBean.getBuildingName());
        housePickerView.setPicker(mHouseBeanList);
        buildPickerView.setPicker(projectList);
        getRentControlList();
    }

    /**
     * The reply arrives in update as a ResultBean, an error String, or a Boolean.
     */
    private void getRentControlList() {
        if (mBuildingPk == null) {
            mBuildingPk = "";
        }
        if (mProjectingPk == null) {
            mProjectingPk = "";
        }
        manager.getRentControlList(mProjectingPk, mBuildingPk);
    }

    /**
     * Loads this user's HouseBean rows from LitePal on a worker thread. The eager flag true also
     * loads associated records such as each project's buildings. The result is handed to the main
     * thread via OFFLINE_DATA; an empty result leads to the sync dialog.
     */
    private void initHouseData() {
        new Thread(new Runnable() {
            public void run() {
                String userid = App.getMyApplication().getUserId_2();
                mHouseBeanList = DataSupport.where("userid = ?", userid).find(HouseBean.class, true);
                Message message = new Message();
                message.what = OFFLINE_DATA;
                handler.sendMessage(message);
            }
        }).start();
    }

    @OnClick({R.id.taldarex_back, R.id.taldarex_right_title, R.id.ll_house, R.id.ll_build})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                // The statistics screen receives resultBean.sum as the Serializable extra
                // "RentData", so it needs at least one grid result first.
                if (resultBean == null) {
                    CommonToast.getInstance("获取统计数据失败,请返回重试").show();
                    return;
                }
                Intent intent = new Intent(this, RentStatisticActivity.class);
                intent.putExtra("RentData", (Serializable) resultBean.sum);
                startActivity(intent);
                break;
            case R.id.ll_house:
                if (mHouseBeanList == null || mHouseBeanList.size() == 0) {
                    CommonToast.getInstance("获取房产数据失败,请返回重试").show();
                    return;
                }
                housePickerView.show();
                break;
            case R.id.ll_build:
                if (mHouseBeanList == null || mHouseBeanList.size() == 0) {
                    CommonToast.getInstance("获取房产数据失败,请返回重试").show();
                    return;
                }
                // The building list is reloaded from the currently selected project every time,
                // because the house picker may have changed it since the last opening.
                List<HouseBuildingBean> projectList = mHouseBeanList.get(mHouseCurrent).getProject();
                buildPickerView.setPicker(projectList);
                buildPickerView.show();
                break;
        }
    }

    private void getHouseInfo() {
        queryHouseInforManager.downloadHouseInfo();
    }

    /**
     * Set from the Boolean reply to isSynchronizedHouse. While it is true, the OFFLINE_DATA path
     * shows the sync dialog instead of the data.
     */
    private Boolean isUpdateHouse = false;

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof RentControlManager) {
            if (arg instanceof ResultBean) {
                // A grid result hides the loader and rebuilds every table list.
                mLoadingDialog.setGone();
                initTableData((ResultBean) arg);
            } else if (arg instanceof RentUpdateOutBean) {
                houseStateList.clear();
                RentUpdateOutBean outBean = (RentUpdateOutBean) arg;
                if (outBean.houseState != null)
                    houseStateList.addAll(outBean.houseState);
                setRecyclerColorData();
            } else if (arg instanceof String) {
                mLoadingDialog.setGone();
                CommonToast.getInstance((String) arg).show();
            } else if (arg instanceof Boolean) {
                // A true Boolean from RentControlManager re-requests the grid for the current
                // project and building; false does nothing.
                boolean reload = (boolean) arg;
                if (reload) {
                    mLoadingDialog.setVisible();
                    getRentControlList();
                }
            }
        } else if (o instanceof QueryHouseInforManager) {
            if (arg instanceof HouseInfo) {
                HouseInfo houseInfo = (HouseInfo) arg;
                List<HouseBean> address = houseInfo.getAddress();
                // For the "AddressDataByManagerID" result, a non-empty list is shown at once and
                // an empty one falls back to the local store. Any other result with data goes
                // through the handler, so the isUpdateHouse check applies.
                if(houseInfo.getResult().equals("AddressDataByManagerID")){
                    if (address != null && address.size() > 0) {
                        mHouseBeanList = address;
                        setData();
                    } else {
                        initHouseData();
                    }
                }else {
                    if (address != null && address.size() > 0) {
                        Message message = new Message();
                        mHouseBeanList = address;
                        message.what = OFFLINE_DATA;
                        handler.sendMessage(message);
                    }else{
                        mLoadingDialog.setGone();
                        CommonToast.getInstance("该用户暂无房产数据").show();
                    }
                }
            } else if (arg instanceof String) {
                String result = (String) arg;
                // Only this exact failure text falls back to the local store; any other String
                // ends loading with a generic toast.
                if (TextUtils.equals(result, "获取房产信息失败")) {
                    initHouseData();
                } else {
                    mLoadingDialog.setGone();
                    CommonToast.getInstance("查询失败").show();
                }
            } else if (arg instanceof Boolean) {
                // The flag is stored before querying, so that the later HouseInfo reply is handled
                // by the handler with the right value.
                isUpdateHouse = (boolean) arg;
                queryHouseInforManager.postQueryHouseInfoByID();
            }
        }
    }

    private void setRecyclerColorData() {
        rentColorItemAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化Table
     */
    private void initTable() {
        // blockListener is given to the adapter so that a cell tap reaches showPopup.
        adapter = new CustomTableAdapter(this, blockListener);
        excel_panel.setAdapter(adapter);
        rowTitles = new ArrayList<>();
        colTitles = new ArrayList<>();
        cells = new ArrayList<>();
    }

    /**
     * 初始化数据
     */
    private void initTableData(ResultBean resultBean) {
        // The lists are cleared in place and refilled. A null housevo leaves them empty, and the
        // panel then shows a blank table.
        this.resultBean = resultBean;
        rowTitles.clear();
        colTitles.clear();
        cells.clear();
        if (resultBean.housevo != null) {
            genRowData(resultBean.housevo);
            genColData(resultBean.maxCol);
            genCellData(resultBean.housevo);
        }
        adapter.setAllData(rowTitles, colTitles, cells);
    }

    private void genRowData(List<HousevoInfo> housevo) {
        // One row title per HousevoInfo, taken from its key, in list order.
        for (int i = 0; i < housevo.size(); i++)
            rowTitles.add(housevo.get(i).key);
    }

    private void genColData(int maxCol) {
        // Column titles are the strings "1" to maxCol; for example, maxCol 3 gives "1","2","3",
        // and 0 gives none.
        for (int j = 0; j < maxCol; j++)
            colTitles.add((j + 1) + "");
    }

    private void genCellData(List<HousevoInfo> housevo) {
        // Only the first row is padded with nulls up to maxCol; for example, two values with
        // maxCol 4 gain two nulls. This mutates the list inside resultBean and reads the field set
        // just before in initTableData. Later rows are added unchanged.
        if (housevo != null && housevo.size() > 0 && housevo.get(0).value.size() < resultBean.maxCol) {
            for (int i = housevo.get(0).value.size(); i < resultBean.maxCol; i++) {
                housevo.get(0).value.add(null);
            }
        }
        for (int i = 0; i < housevo.size(); i++) {
            cells.add(housevo.get(i).value);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the managers from calling update on a destroyed activity.
        manager.deleteObserver(this);
        queryHouseInforManager.deleteObserver(this);
    }

    private View.OnClickListener blockListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A cell view carries its HouseVoBean as its tag; a view with no tag does not open the
            // popup.
            HouseVoBean tag = (HouseVoBean) v.getTag();
            if (tag != null)
                showPopup(tag);
        }
    };

    /**
     * 创建PopupWindow
     */
    private void showPopup(HouseVoBean item) {
        // Stored for the OK handler, which runs later on the reused popup.
        clickItemCell = item;
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            //引用窗口布局
            View popupWindow_view = inflater.inflate(R.layout.item_rent_update, null,
                    false);
            popupWindow = new PopupWindow(popupWindow_view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            wheelView = popupWindow_view.findViewById(R.id.recyclerView);
            wheelView.setCyclic(false);
            popupWindow_view.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The wheel has two modes. In the first menu, index 0 opens the holder screen
                    // and index 1 switches the wheel to the state list without closing. In state
                    // mode, the wheel index selects from houseStateList; with no states there is
                    // nothing to set and the popup just closes.
                    if (rentItemAdapter.getIsOne()) {
                        if (wheelView.getCurrentItem() == 0) {
                            if (selectHouseBean != null) {
                                Intent intent = getIntent();
                                // The mobile-payment flag is forwarded from this activity's own
                                // launch intent, defaulting to false.
                                boolean isMobilePayment = intent.getBooleanExtra("isMobilePayment",false);
                                String projectName = selectHouseBean.getPname();
                                String projectEnglishName = selectHouseBean.getProject_english_name();
                                String projectOtherName = selectHouseBean.getProject_other_name();
                                String buildName = building_view_tv.getText().toString();
                                QRCodeHouseInfo qrCodeHouseInfo = new QRCodeHouseInfo();
                                qrCodeHouseInfo.setProjectName(projectName);
                                qrCodeHouseInfo.setProjectEnglishName(projectEnglishName);
                                qrCodeHouseInfo.setProjectOtherName(projectOtherName);
                                // The room label is the building text followed by the cell's
                                // floor_name and house_name.
                                qrCodeHouseInfo.setRoomName(buildName + clickItemCell.floor_name + clickItemCell.house_name);
                                Intent intent1 = new Intent(RentControlListActivity.this, HouseRentHolderActivity.class);
                                intent1.putExtra("PKHouse", clickItemCell.pk_house);
                                intent1.putExtra("pk_project", clickItemCell.pk_project);
                                intent1.putExtra("qrCodeHouseInfo", qrCodeHouseInfo);
                                intent1.putExtra("isMobilePayment", isMobilePayment);
                                startActivity(intent1);
                            }
                            // Closes even when no project is selected, so nothing opens in that
                            // case.
                            popupWindow.dismiss();
                        } else {
                            rentItemAdapter = new RentItemAdapter(RentControlListActivity.this, houseStateList);
                            wheelView.setViewAdapter(rentItemAdapter);
                        }
                    } else {
                        if (wheelView.getCurrentItem() < houseStateList.size()) {
                            // The change is sent for the tapped house; the manager reports back
                            // through update.
                            manager.setHouseState(clickItemCell.pk_house, houseStateList.get(wheelView.getCurrentItem()).pkState);
                        }
                        popupWindow.dismiss();
                    }
                }
            });
            popupWindow_view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //移除阴影
                    final WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    attributes.alpha = 1.0f;
                    getWindow().setAttributes(attributes);
                }
            });
        }

        // The menu adapter is rebuilt on every show, so a popup last left in state mode starts
        // again at the first menu.
        String[] data = new String[]{"业户信息", "修改房屋状态"};
        rentItemAdapter = new RentItemAdapter(this, data);
        wheelView.setViewAdapter(rentItemAdapter);
        wheelView.setCurrentItem(0);
        popupWindow.showAtLocation(excel_panel, Gravity.BOTTOM, 0, 0);
        // These settings are applied after the popup is shown; the update call at the end pushes
        // them to the visible window.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //添加阴影
        attributes.alpha = 0.5f;
        getWindow().setAttributes(attributes);
        popupWindow.update();
    }

    /**
     * Choosing a project resets the building index to 0 and takes that project's first building,
     * so every project needs a non-empty building list. It then requests the grid.
     */
    public void initHouseDialog() {
        housePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mHouseCurrent = options1;
                mBuildingCurrent = 0;
                selectHouseBean = mHouseBeanList.get(mHouseCurrent);
                String houseName = selectHouseBean.getPname();
                house_view_tv.setText(houseName);
                List<HouseBuildingBean> projectList = selectHouseBean.getProject();
                mProjectingPk = selectHouseBean.getPk_project();
                HouseBuildingBean buildingBean = projectList.get(mBuildingCurrent);
                mBuildingPk = buildingBean.getPk_build();
                building_view_tv.setText(buildingBean.getBuildingName());
                mLoadingDialog.setVisible();
                getRentControlList();
            }
        }).isCenterLabel(false)
                .setTitleColor(ActivityCompat.getColor(this, R.color.color_ff333333))
                .setDividerColor(ActivityCompat.getColor(this, R.color.color_ff333333))
                .setTextColorCenter(ActivityCompat.getColor(this, R.color.color_ff333333))
                .setDecorView(null).isDialog(true).build();
    }

    /**
     * Uses the building picked from the current project at mHouseCurrent, then requests that grid.
     */
    public void initBuildDialog() {
        buildPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mBuildingCurrent = options1;
                List<HouseBuildingBean> projectList = mHouseBeanList.get(mHouseCurrent).getProject();
                mProjectingPk = mHouseBeanList.get(mHouseCurrent).getPk_project();
                HouseBuildingBean buildingBean = projectList.get(mBuildingCurrent);
                mBuildingPk = buildingBean.getPk_build();
                building_view_tv.setText(buildingBean.getBuildingName());
                mLoadingDialog.setVisible();
                getRentControlList();
            }
        }).isCenterLabel(false)
                .setTitleColor(ActivityCompat.getColor(this, R.color.color_ff333333))
                .setDividerColor(ActivityCompat.getColor(this, R.color.color_ff333333))
                .setTextColorCenter(ActivityCompat.getColor(this, R.color.color_ff333333))
                .setDecorView(null).isDialog(true).build();
    }
}
