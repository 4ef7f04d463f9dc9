/*
 * Shows one maintenance equipment item's check rows and photos, lets the user fill them in, and
 * saves the results back to the local LitePal database. onCreate builds the views first and then
 * loads data. initData queries the local tables for the item and its rows. If the item is not
 * stored locally, it asks the shared NewMaintainEquipDetailManager instead, and the answer comes
 * back through update(). Both paths end in setData, which refills the lists that back the row
 * adapter and the photo grid. The footer save button checks every row, writes the rows and the
 * item, then returns RESULT_OK to the caller.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.StartRepairFromMaintenanceDetailsAty;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.adapter.NewMaintainDetaileItemAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainEquipDetailManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * Listens for view clicks, such as the back button, and acts as an Observer of the manager
 * singleton. The observer registration is added in initData and removed in onDestroy.
 */
public class NewMaintainTaskDetailItemActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private RecyclerView photoView;
    /**
     * Holds the file path returned by Utils.takePhoto until onActivityResult adds it to the photo
     * list. It is overwritten by each new photo request.
     */
    private String mImageFilePath;
    private TakePhotoGridAdapter mPhotoGridAdapter;
    /**
     * Footer label that setData sets to the row count plus one. For example, 5 rows make it show
     * "6".
     */
    private TextView mPhotoPosition;
    private LoadingDialog mLoadingDialog;
    private boolean mIsSupplier;
    private NewMaintainEquipDetailManager mEquipDetailManager;
    /**
     * Backing list handed to the row adapter in initView. setData clears and refills it in place
     * so the adapter keeps the same list reference.
     */
    private List<MaintainEquipItemDetail> mDetaileInfos = new ArrayList<>();
    private NewMaintainDetaileItemAdapter mDetaileItemAdapter;
    private String TAG = getClass().getSimpleName();
    /**
     * Assigned only when the local query in initData finds a row. Data that arrives through
     * update() is displayed but not stored here, so saving then skips the item update.
     */
    private MaintainEquipItemBean mMaintainEquipItemBean;
    /**
     * The item that arrived through update() when no local row exists; the repair title uses it.
     */
    private MaintainEquipItemBean mFetchedItemBean;
    /**
     * Backing list of the photo grid adapter. The click listener lets it grow only while it holds
     * fewer than 8 paths.
     */
    private List<String> mPhotoPaths = new ArrayList<>();
    /**
     * Created on the first standard-requirement popup and reused afterwards, with only its content
     * view replaced.
     */
    private PopupWindow popupWindow;
    /**
     * Word placed into titles and toasts; initView replaces it according to
     * Utils.isEquipmentMaintenance().
     */
    private String tips = "保养";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintain_task_detail_item);
        // initView must run first because the async callbacks started in initData use
        // mLoadingDialog, the adapters and mPhotoPosition.
        initView();
        initData();

    }

    private void initData() {
        // The flag is stored as "1" or "0", so both queries below convert it to that text before
        // matching.
        boolean isEquipmentMaintenance = Utils.isEquipmentMaintenance();
        String pkMaintainTaskBillEqui = getIntent().getStringExtra("pk_maintaskbillequi");
        mEquipDetailManager = NewMaintainEquipDetailManager.getInstance();
        // Registering before any request is made ensures the reply to the fallback request is not
        // missed.
        mEquipDetailManager.addObserver(this);
        // Matches the item by the primary key from the intent, the current user and the
        // maintenance flag. The true argument asks LitePal to eagerly load associated models.
        DataSupport.where("pk_maintaskbillequi = ? and userid = ? and equipmentMaintenance =?", pkMaintainTaskBillEqui, App.getMyApplication().getUserId_2(), isEquipmentMaintenance ? "1" : "0").findAsync(MaintainEquipItemBean.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                if (list != null && list.size() > 0) {
                    mLoadingDialog.setVisible();
                    // If several rows match, only the first is used.
                    mMaintainEquipItemBean = (MaintainEquipItemBean) list.get(0);
                    // Copies the parent work's stdjobtype onto the item; the repair button later
                    // uses it to build its equipment label. This query and the detail query below
                    // run independently, so neither waits for the other.
                    DataSupport.where("pk_maintaskbill = ?  and equipmentMaintenance =? ", mMaintainEquipItemBean.getPk_maintaskbill(), isEquipmentMaintenance ? "1" : "0").findAsync(MaintainWorkDetail.class).listen(new FindMultiCallback() {
                        @Override
                        public <T> void onFinish(List<T> list) {
                            if (list != null && list.size() > 0) {
                                MaintainWorkDetail workDetail = (MaintainWorkDetail) list.get(0);
                                mMaintainEquipItemBean.setStdjobtype(workDetail.getStdjobtype());
                            }
                        }
                    });

                    // Loads the check rows through the LitePal foreign-key column that links them
                    // to this item's id.
                    DataSupport.where("maintainequipitembean_id = ?", String.valueOf(mMaintainEquipItemBean.getId())).findAsync(MaintainEquipItemDetail.class, true).listen(new FindMultiCallback() {
                        @Override
                        public <T> void onFinish(List<T> list) {
                            // The dialog is hidden whether or not any rows are found. If none are
                            // found, the screen stays empty.
                            mLoadingDialog.setGone();
                            if (list != null && list.size() > 0) {
                                mMaintainEquipItemBean.setDetailts((List<MaintainEquipItemDetail>) list);
                                setData(mMaintainEquipItemBean);
                            }
                        }
                    });
                } else {
                    // No local copy exists, so the manager fetches the data and reports back
                    // through update() with either a message string or a MaintainEquipItemBean.
                    mEquipDetailManager.request(pkMaintainTaskBillEqui);
                }
            }
        });


    }

    private void setData(MaintainEquipItemBean maintainEquipItemBean) {

        // Only a non-empty detail list replaces the rows. A null or empty list leaves the current
        // rows unchanged.
        List<MaintainEquipItemDetail> detailts = maintainEquipItemBean.getDetailts();
        if (detailts != null && detailts.size() > 0) {
            mDetaileInfos.clear();
            mDetaileInfos.addAll(detailts);
            mDetaileItemAdapter.notifyDataSetChanged();
            mPhotoPosition.setText(String.valueOf(detailts.size() + 1));
        }
        // A non-empty photosurl list replaces the photos shown.
        List<String> photosurl = maintainEquipItemBean.getPhotosurl();
        if (photosurl != null && photosurl.size() > 0) {
            mPhotoPaths.clear();
            mPhotoPaths.addAll(photosurl);
            mPhotoGridAdapter.notifyDataSetChanged();
        }

        // A stored comma-joined photoPath is applied after photosurl and clears the list again, so
        // it wins when both exist. For example, "a.jpg,b.jpg" becomes two grid entries.
        String path = maintainEquipItemBean.getPhotoPath();
        if (!TextUtils.isEmpty(path)) {
            String[] imgArr = path.split(",");
            mPhotoPaths.clear();
            mPhotoPaths.addAll(new ArrayList<String>(Arrays.asList(imgArr)));
            if (mPhotoGridAdapter != null)
                mPhotoGridAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        // Picks the word used in the title, the photo label and the validation toasts.
        tips = Utils.isEquipmentMaintenance() ? "保养" : "服务";
        // The bill state is passed to the row adapter. The "锁单" value also hides the repair and
        // footer button further below.
        String state = getIntent().getStringExtra("billState");
        mIsSupplier = getIntent().getBooleanExtra("isSupplier", false);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载...");
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(tips + "任务详情");
        TextView rightTitle = (TextView) findViewById(R.id.taldarex_right_title);
        rightTitle.setText("报修");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.new_maintain_detail_item_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDetaileItemAdapter = new NewMaintainDetaileItemAdapter(R.layout.new_inspection_detail_title_item, mDetaileInfos, state);
        mDetaileItemAdapter.setFromSupplier(mIsSupplier);
        // When a row asks to show its standard requirement, the text is shown in a centered popup
        // anchored to this list.
        mDetaileItemAdapter.setShowPopupListener(new NewMaintainDetaileItemAdapter.ShowPopupStdNeedListener() {
            @Override
            public void showPopupStdNeed(String content) {
                showStdNeed(recyclerView, content);
            }
        });
        recyclerView.setAdapter(mDetaileItemAdapter);

        LayoutInflater inflater = LayoutInflater.from(this);
        View headView = inflater.inflate(R.layout.new_inspection_detail_item_headview, null);
        View listInfo = headView.findViewById(R.id.nwe_inspection_detail_item_head_person);
        // The header's person section is hidden on this screen.
        listInfo.setVisibility(View.GONE);
        mDetaileItemAdapter.addHeaderView(headView);
        View footerView = inflater.inflate(R.layout.new_inspection_detail_footer_view, null);
        View view = footerView.findViewById(R.id.new_inspection_detail_item_btn);
        TextView photo = (TextView) footerView.findViewById(R.id.new_detail_item_text);
        mPhotoPosition = (TextView) footerView.findViewById(R.id.new_inspectionb_detail_item_position);
        photo.setText(tips + "照片");
        photoView = (RecyclerView) footerView.findViewById(R.id.new_inspection_detail_item_explain_photo);
        // Photos are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        photoView.setLayoutManager(layoutManager);
        footerView.findViewById(R.id.new_inspection_detail_item_save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存数据
                for (int position = 0; position < mDetaileInfos.size(); position++) {
                    // Each row is validated and then saved before the next one is read. If a later
                    // row stops the loop, the rows before it are already written.
                    MaintainEquipItemDetail mDetaileInfo = mDetaileInfos.get(position);
                    String valueDesc = mDetaileInfo.getTest_results();
                    String valuePk = mDetaileInfo.getCheckPk();
                    String explain = mDetaileInfo.getMemo();
                    String isunusual = mDetaileInfo.getIsunusual();

                    //已勾选且标记为异常，需要填写说明
                    if (!TextUtils.isEmpty(valuePk) && "Y".equals(isunusual) && TextUtils.isEmpty(explain)) {
                        CommonToast.getInstance("第" + (position + 1) + "个异常情况，请填写" + tips + "说明").show();
                        return;
                    }

                    String unusualscope = mDetaileInfo.getUnusualscope();
                    Log.i(TAG, "onClick: " + valueDesc + "  position " + position + " checkPk " + valuePk + " explain " + explain + " unusualscope " + unusualscope);
                    if (!TextUtils.isEmpty(valueDesc)) {
                        //测试值不为空
                        if (checkValueInNormalRange(valueDesc, unusualscope)) {
                            mDetaileInfo.setIsunusual("Y");
                            if (TextUtils.isEmpty(explain)) {
                                //测试值异常，需要填写说明
                                CommonToast.getInstance("第" + (position + 1) + "个" + tips + "值处于异常范围，请填写" + tips + "说明").show();
                                return;
                            }
                        } else {
                            mDetaileInfo.setIsunusual("N");
                        }
                    } else {
                        /**
                         * 两个内容都为空则不保存
                         */
                        if (TextUtils.isEmpty(valueDesc) && TextUtils.isEmpty(valuePk)) {
                            CommonToast.getInstance("第" + (position + 1) + "个" + tips + "内容为空，请填写" + tips + "内容").show();
                            return;
                        }
                    }
                    // Writes the row back to its existing database record by id.
                    mDetaileInfo.update(mDetaileInfo.getId());
                }

                if (mMaintainEquipItemBean != null) {
                    //照片路径转换
                    if (mPhotoPaths.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (String path : mPhotoPaths) {
                            sb.append(path).append(",");
                        }
                        // Removes the trailing separator. For example, ["a","b"] builds "a,b," and
                        // becomes "a,b".
                        String paths = sb.toString().substring(0, sb.length() - 1);
                        Log.i(TAG, "onClick: " + paths);
                        // If the photo list is empty, photoPath is not touched, so a previously
                        // stored value stays unchanged.
                        mMaintainEquipItemBean.setPhotoPath(paths);
                    }

                    // Records the completion time on the item before writing it back by id.
                    mMaintainEquipItemBean.setDetailEndtime(Utils.getCurrentTime());
                    mMaintainEquipItemBean.update(mMaintainEquipItemBean.getId());
                }

                // The caller gets RESULT_OK together with its own launching intent, including the
                // original extras.
                NewMaintainTaskDetailItemActivity.this.setResult(RESULT_OK, NewMaintainTaskDetailItemActivity.this.getIntent());
                NewMaintainTaskDetailItemActivity.this.finish();

            }
        });
        // In this state the repair title and the footer button are hidden. The photo adapter is
        // built with mode argument 1 instead of 0, with the same limit of 8.
        if ("锁单".equals(state)) {
            rightTitle.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            mPhotoGridAdapter = new TakePhotoGridAdapter(this, mPhotoPaths, 1, 8, new onClickPhotoListener(), true);
        } else {
            rightTitle.setVisibility(View.VISIBLE);
            rightTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MaintainEquipItemBean itemBean = mMaintainEquipItemBean != null ? mMaintainEquipItemBean : mFetchedItemBean;
                    if (itemBean == null) {
                        return;
                    }
                    Intent intent = new Intent(NewMaintainTaskDetailItemActivity.this, StartRepairFromMaintenanceDetailsAty.class);
                    intent.putExtra("FROM", "1");
                    // The repair screen receives the equipment's pk and a label made of the
                    // standard job type, a space and the equipment name.
                    intent.putExtra("pkd", itemBean.getPk_equi()); // 设备Pk

                    intent.putExtra("equipment", itemBean.getStdjobtype() + " " + itemBean.getEquiname()); // 保养标准 设备名称
                    startActivity(intent);

                }
            });
            view.setVisibility(View.VISIBLE);
            mPhotoGridAdapter = new TakePhotoGridAdapter(this, mPhotoPaths, 0, 8, new onClickPhotoListener(), true);

        }
        photoView.setAdapter(mPhotoGridAdapter);
        mDetaileItemAdapter.setFooterView(footerView);

    }

    //拍照监听
    public class onClickPhotoListener implements TakePhotoGridAdapter.onClickItemListener {
        @Override
        public void click(int position) {
            // The last grid position acts as the add slot while fewer than 8 photos exist. Once
            // there are 8, tapping it opens the viewer like any other cell.
            if (position == mPhotoGridAdapter.getItemCount() - 1) {
                if (mPhotoPaths.size() < 8) {
                    checkAddPhotoDialog();
                } else if (mPhotoPaths.size() == 8) {
                    ViewBigImageDetailActivity.startAction(NewMaintainTaskDetailItemActivity.this, mPhotoPaths, position);
                }
            } else {
                ViewBigImageDetailActivity.startAction(NewMaintainTaskDetailItemActivity.this, mPhotoPaths, position);
            }
        }

        @Override
        public void imgDeleteClick(int position) {
            //删除照片
            mPhotoPaths.remove(position);
            mPhotoGridAdapter.notifyDataSetChanged();
        }
    }

    //返回按钮监听
    @Override
    public void onClick(View v) {
        // Only the back button is routed here; other views set their own listeners.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    //弹出拍照窗口
    private void checkAddPhotoDialog() {
        new AlertDialog.Builder(this).setItems(new String[]{"拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // The path is stored before the camera returns so onActivityResult can add
                        // it.
                        mImageFilePath = Utils.takePhoto(NewMaintainTaskDetailItemActivity.this);
                        break;
                }
            }
        }).create().show();
    }

    //拍照返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Results from other request codes are ignored here.
            case Constants.CAMERA_TAKE_PHOTO://相机返回
                if (resultCode == RESULT_OK) {
                    // The stored path is added only when the camera reports success. A cancelled
                    // shot leaves the list unchanged.
                    mPhotoPaths.add(mImageFilePath);
                    mPhotoGridAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 判断测试值是否处于配置的范围内
     *
     * @param value     值
     * @param numrabgle 异常范围
     * @return true 测试值异常
     */
    private boolean checkValueInNormalRange(String value, String numrabgle) {
        // A null range always yields false, so the value is treated as normal. The range is split
        // on ";" and each piece updates numMin, numMax or numEqual depending on which of "<", ">"
        // and "=" it contains and whether it starts or ends with "value". Every parsed bound must
        // be numeric text, or Double.valueOf throws; a value that is not numeric returns false.
        if (numrabgle != null) {
            Double numMin = null;
            Double numMax = 0.000d;
            Double numEqual = 0.000d;
            String[] splits = numrabgle.split(";");
            //根据公式配置，获取范围的上下限
            for (String s : splits) {
                if (s.contains(">") && !s.contains("<") && !s.contains("=")) {
                    if (s.startsWith("value"))//在后面大于
                    {
                        // A bound after the operator is taken from just past the operator up to,
                        // but not including, the piece's last character.
                        numMin = Double.valueOf(s.substring(s.indexOf(">") + 1, s.length() - 1));
                    } else if (s.endsWith("value")) {
                        // A bound before the operator is taken from the start up to one character
                        // before the operator.
                        numMax = Double.valueOf(s.substring(0, s.indexOf(">") - 1));
                    } else {
                        numMin = Double.valueOf(s.substring(s.indexOf(">") + 1, s.length() - 1));
                        numMax = Double.valueOf(s.substring(0, s.lastIndexOf(">") - 1));
                    }
                }

                // The "<" cases are the mirror of the ">" cases: text after "<" sets the maximum,
                // and text before it sets the minimum.
                if (s.contains("<") && !s.contains(">") && !s.contains("=")) {
                    if (s.startsWith("value"))//在后面小于
                    {
                        numMax = Double.valueOf(s.substring(s.indexOf("<") + 1, s.length() - 1));
                    } else if (s.endsWith("value")) {
                        numMin = Double.valueOf(s.substring(0, s.indexOf("<") - 1));
                    } else {
                        numMax = Double.valueOf(s.substring(s.lastIndexOf("<") + 1, s.length() - 1));
                        numMin = Double.valueOf(s.substring(0, s.indexOf("<") - 1));
                    }
                }

                if (s.contains("<") && s.contains(">") && !s.contains("=")) {
                    if (s.startsWith("value"))//在后面小于
                    {
                        if (s.contains("<")) {
                            numMax = Double.valueOf(s.substring(s.indexOf("<") + 1, s.length() - 1));
                        } else {
                            numMin = Double.valueOf(s.substring(s.indexOf(">") + 1, s.length() - 1));
                        }
                    } else {
                        if (s.contains("<")) {
                            numMin = Double.valueOf(s.substring(0, s.indexOf("<") - 1));
                        } else {
                            numMax = Double.valueOf(s.substring(0, s.indexOf(">") - 1));
                        }
                    }
                }


                // For "<=" pieces, the number after "=" is the upper bound. The number before "<"
                // is the lower bound when "value" ends the piece.
                if (s.contains("<=") && !s.contains(">=")) {
                    if (s.startsWith("value"))//在后面小于
                    {
                        numMax = Double.valueOf(s.substring(s.indexOf("=") + 1, s.length() - 1));
                    } else if (s.endsWith("value")) {
                        numMin = Double.valueOf(s.substring(0, s.indexOf("<") - 1));
                    } else {
                        numMax = Double.valueOf(s.substring(s.lastIndexOf("=") + 1, s.length() - 1));
                        numMin = Double.valueOf(s.substring(0, s.indexOf("<") - 1));
                    }
                }

                // For ">=" pieces, the number after "=" is the lower bound. The number before ">"
                // is the upper bound when "value" ends the piece.
                if (s.contains(">=") && !s.contains("<=")) {
                    if (s.startsWith("value"))//在后面大于
                    {
                        numMin = Double.valueOf(s.substring(s.indexOf("=") + 1, s.length() - 1));
                    } else if (s.endsWith("value")) {
                        numMax = Double.valueOf(s.substring(0, s.indexOf(">") - 1));
                    } else {
                        numMin = Double.valueOf(s.substring(s.lastIndexOf("=") + 1, s.length() - 1));
                        numMax = Double.valueOf(s.substring(0, s.indexOf(">") - 1));
                    }
                }

                if (s.contains(">=") && s.contains("<=")) {
                    if (s.startsWith("value"))//在后面小于
                    {
                        if (s.contains("<")) {
                            numMax = Double.valueOf(s.substring(s.indexOf("=") + 1, s.length() - 1));
                        } else {
                            numMin = Double.valueOf(s.substring(s.indexOf("=") + 1, s.length() - 1));
                        }
                    } else {
                        if (s.contains("<")) {
                            numMin = Double.valueOf(s.substring(0, s.indexOf("<") - 1));
                        } else {
                            numMax = Double.valueOf(s.substring(0, s.indexOf(">") - 1));
                        }
                    }
                }

                // A plain "=" piece sets numEqual from whichever side is not "value".
                if (s.contains("=") && !s.contains("<") && !s.contains(">")) {
                    if (s.startsWith("value"))//在后面等于
                    {
                        numEqual = Double.valueOf(s.substring(s.indexOf("=") + 1, s.length() - 1));
                    } else {
                        numEqual = Double.valueOf(s.substring(0, s.indexOf("=") - 1));
                    }
                }
            }

            // numMin stays null until a lower bound is parsed. Zero doubles as "not set" for the
            // other two bounds, so a configured bound of 0 there is indistinguishable from no bound.
            Double curValue;
            try {
                curValue = Double.valueOf(value);
            } catch (NumberFormatException e) {
                return false;
            }
            Log.d(TAG, "onClick: nummin" + numMin + "nummax" + numMax + "value" + curValue);
            // Any "=" in the whole range string selects inclusive comparisons. Without one, the
            // comparisons are strict.
            if (numrabgle.contains("=")) {


                //等于公式 xx=30
                if ((double) numEqual - 0L != 0L) {
                    //等于的值不为0，则判断测试值是否等于该值
                    if (curValue - (double) numEqual == 0L) {
                        // With a non-zero equality target, only an exact match counts as abnormal.
                        // For example, numEqual 30 and value 30.0 return true.
                        return true;
                    }

                } else {
                    // With no minimum, values up to the maximum are abnormal; with no maximum,
                    // values from the minimum up are abnormal.
                    if (numMin == null) {
                        if (curValue <= (double) numMax) {
                            return true;
                        }
                    } else if ((double) numMax - 0L == 0L) {
                        if (curValue >= (double) numMin) {
                            return true;
                        }

                    } else if (numrabgle.contains(";")) {
                        // Two pieces with both bounds set mark values outside the band as
                        // abnormal. For example, min 80 and max 20 make 90 abnormal and 50 normal.
                        if (curValue >= numMin || curValue <= numMax) {
                            return true;
                        }
                    } else {
                        // A single piece with both bounds marks values inside the inclusive band
                        // as abnormal.
                        if (curValue >= numMin && curValue <= numMax) {
                            return true;
                        }
                    }
                }
            } else {
                //大于小于公式

                if (numMin == null) {
                    //如果没有最小值 只需要判断是否小于最大值
                    if (curValue < numMax) {
                        // Without "=", a missing minimum makes any value below the maximum
                        // abnormal. For example, max 5 makes 3 abnormal.
                        return true;
                    }
                } else if ((double) numMax - 0L == 0L) {
                    // A missing maximum makes any value above the minimum abnormal. For example,
                    // min 10 makes 12 abnormal and 10 normal.
                    if (curValue > numMin) {
                        return true;
                    }
                } else if (numrabgle.contains(";")) {
                    // The strict two-piece form treats values beyond either bound as abnormal, the
                    // same as the inclusive form above.
                    if (curValue > numMin || curValue < numMax) {
                        return true;
                    }
                } else {
                    if (curValue > numMin && curValue < numMax) {
                        return true;
                    }
                }


            }
        }

        // Also reached when no rule matched, which means the value is normal.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the singleton's observers so the manager stops calling back
        // into a finished screen.
        mEquipDetailManager.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof NewMaintainEquipDetailManager) {
            // A string argument is shown as a toast message. A bean is displayed through setData
            // but is not kept in mMaintainEquipItemBean, only in mFetchedItemBean for the repair title.
            if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            } else if (arg instanceof MaintainEquipItemBean) {
                mFetchedItemBean = (MaintainEquipItemBean) arg;
                setData((MaintainEquipItemBean) arg);
            }
        }
    }


    /**
     * 点击标准要求弹出对话框
     */
    private void showStdNeed(View anchorView, String content) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.text_content, null);
        // A fresh content view is inflated on every call, while the window itself is created once
        // and reused.
        if (null == popupWindow) {
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.setContentView(contentView);
        }
        TextView textView = (TextView) contentView.findViewById(R.id.tvContent);
        textView.setText(content);

        // 关闭时恢复窗口透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        // A background drawable combined with focusable and outside-touchable lets a tap outside
        // close the popup, which triggers the dismiss listener.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        ;/*设置背景为透明，使点击事件有效*/
        popupWindow.setFocusable(true);/*让popupWindow响应点击事件*/
        popupWindow.setOutsideTouchable(true);/*响应外面的点击事件*/
        // The popup is centered in the window that holds the anchor view.
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        popupWindow.update();
        // Dims the activity behind the popup; the dismiss listener above undoes this.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
    }
}
