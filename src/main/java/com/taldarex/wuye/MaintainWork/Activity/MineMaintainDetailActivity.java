/*
 * Records the maintenance of one piece of equipment in a locally stored bill, working only against
 * the local LitePal database. onCreate loads the bill and the equipment row with its content rows
 * from the extras, builds one checkbox per content item, and restores the memo and the photo path
 * lists. Camera results join the before or after list according to the request code. save then
 * checks the input, writes the item states and equipment fields, and marks the bill done once none
 * of its equipment is open.
 */
package com.taldarex.wuye.MaintainWork.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkBillDataInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkContentDatasInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkEquipmentInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养单据中一台设备的保养：勾选保养内容、填写说明、保养前后拍照，保存到本地等待提交；
 * 也可以为该设备报修（extras "pk_equip" 和单据行 id "MaintainWorkBillDataInfo"）
 */
public class MineMaintainDetailActivity extends TaldarexBaseActivity implements View.OnClickListener {

    /**
     * These are the request codes passed to Utils.takePhoto; onActivityResult uses them to choose
     * which path list the new photo joins.
     */
    private static final int BEFORE_PHOTO = 1101;
    private static final int AFTER_PHOTO = 1102;
    private MaintainWorkBillDataInfo mBill;
    private MaintainWorkEquipmentInfo mEquipment;
    /**
     * One box is added per content row, in the order of the equipment's content list, so index i
     * of this list and of that list refer to the same item; save relies on this.
     */
    private List<CheckBox> mItemBoxes = new ArrayList<>();
    private List<String> mBeforePaths = new ArrayList<>();
    private List<String> mAfterPaths = new ArrayList<>();
    /**
     * Holds the path returned by the latest takePhoto call until the camera result arrives and the
     * path is added to a list.
     */
    private String mPhotoPath;
    private EditText mMemo;
    private TextView mPhotos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_maintain_detail);
        // This is the local row id of the bill and defaults to -1 when the extra is absent.
        int billId = getIntent().getIntExtra("MaintainWorkBillDataInfo", -1);
        String pk_equip = getIntent().getStringExtra("pk_equip");
        mBill = DataSupport.find(MaintainWorkBillDataInfo.class, billId);
        // The equipment is matched by both the bill link column and pk_equip, because the same
        // equipment can belong to several bills; the true argument makes LitePal load associated
        // rows eagerly, so the content list read below is filled.
        mEquipment = DataSupport.where("maintainworkbilldatainfo_id = ? and pk_equip = ?", String.valueOf(billId), pk_equip)
                .findFirst(MaintainWorkEquipmentInfo.class, true);
        if (mBill == null || mEquipment == null) {
            CommonToast.getInstance("没有找到对应的设备").show();
            finish();
            return;
        }
        // The start time is set only on the first opening and kept in memory; it reaches the
        // database when save calls update.
        if (TextUtils.isEmpty(mEquipment.getBeginDate())) {
            mEquipment.setBeginDate(Utils.getCurrentTime());
        }
        ((TextView) findViewById(R.id.mine_maintain_detail_info)).setText("单号：" + mBill.getWo_code()
                + "\n保养标准：" + mBill.getStd_name()
                + "\n计划：" + mBill.getPlan_begin_date() + " 至 " + mBill.getPlan_end_date()
                + "\n设备：" + mEquipment.getEquip_name() + "（" + mEquipment.getEquip_location() + "）");
        LinearLayout items = findViewById(R.id.mine_maintain_detail_items);
        for (MaintainWorkContentDatasInfo content : mEquipment.getMaintainWorkContentDatasInfos()) {
            CheckBox box = new CheckBox(this);
            box.setText(content.getJob_name());
            box.setChecked("2".equals(content.getState()));
            items.addView(box);
            mItemBoxes.add(box);
        }
        mMemo = findViewById(R.id.mine_maintain_detail_memo);
        mMemo.setText(mEquipment.getMaintainContent());
        mPhotos = findViewById(R.id.mine_maintain_detail_photos);
        split(mEquipment.getBeforeImages(), mBeforePaths);
        split(mEquipment.getAfterImages(), mAfterPaths);
        showPhotos();
        findViewById(R.id.bt_back).setOnClickListener(this);
        findViewById(R.id.mine_maintain_detail_repair).setOnClickListener(this);
        findViewById(R.id.mine_maintain_detail_before).setOnClickListener(this);
        findViewById(R.id.mine_maintain_detail_after).setOnClickListener(this);
        findViewById(R.id.mine_maintain_detail_save).setOnClickListener(this);
    }

    /**
     * Turns a comma-separated path string into list entries: "a.jpg,b.jpg" adds two paths, while
     * null or empty adds none.
     */
    private void split(String paths, List<String> list) {
        if (!TextUtils.isEmpty(paths)) {
            for (String path : paths.split(",")) {
                list.add(path);
            }
        }
    }

    private void showPhotos() {
        mPhotos.setText("保养前照片" + mBeforePaths.size() + "张，保养后照片" + mAfterPaths.size() + "张");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_back) {
            finish();
        } else if (id == R.id.mine_maintain_detail_repair) {
            //保养报修：报修单存在本地，随保养任务一起提交
            Intent intent = new Intent(this, StartRepairActivity.class);
            intent.putExtra("FROM", "3");
            intent.putExtra("MAINTAIN_WORK_BILL_ID", mEquipment.getId());
            startActivity(intent);
        } else if (id == R.id.mine_maintain_detail_before) {
            mPhotoPath = Utils.takePhoto(this, BEFORE_PHOTO);
        } else if (id == R.id.mine_maintain_detail_after) {
            mPhotoPath = Utils.takePhoto(this, AFTER_PHOTO);
        } else if (id == R.id.mine_maintain_detail_save) {
            save();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera adds nothing, so the photo counts stay unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == BEFORE_PHOTO) {
            mBeforePaths.add(mPhotoPath);
        } else if (requestCode == AFTER_PHOTO) {
            mAfterPaths.add(mPhotoPath);
        }
        showPhotos();
    }

    /**
     * Refuses to save unless at least one item is checked and both the before and the after list
     * hold a photo, and it shows the first requirement that is not met.
     */
    private void save() {
        boolean anyDone = false;
        for (CheckBox box : mItemBoxes) {
            anyDone |= box.isChecked();
        }
        if (!anyDone) {
            CommonToast.getInstance("请勾选已完成的保养内容").show();
            return;
        }
        if (mBeforePaths.isEmpty()) {
            CommonToast.getInstance("请拍摄保养前照片").show();
            return;
        }
        if (mAfterPaths.isEmpty()) {
            CommonToast.getInstance("请拍摄保养后照片").show();
            return;
        }
        List<MaintainWorkContentDatasInfo> contents = mEquipment.getMaintainWorkContentDatasInfos();
        for (int i = 0; i < contents.size(); i++) {
            // Unchecked items are written as "1", so every content row gets an explicit state on
            // each save.
            contents.get(i).setState(mItemBoxes.get(i).isChecked() ? "2" : "1");
            contents.get(i).save();
        }
        mEquipment.setMaintainContent(mMemo.getText().toString());
        mEquipment.setBeforeImages(TextUtils.join(",", mBeforePaths));
        mEquipment.setAfterImages(TextUtils.join(",", mAfterPaths));
        mEquipment.setEndDate(Utils.getCurrentTime());
        // State "2" is set and written by update before the open-equipment count runs, so this
        // equipment is not counted as open.
        mEquipment.setState("2");
        // update 只写有值的字段，不覆盖报修页面写入的 isrepair
        mEquipment.update(mEquipment.getId());
        //单据下的设备都保养完，单据完成
        int open = DataSupport.where("maintainworkbilldatainfo_id = ? and (state != ? or state is null)",
                String.valueOf(mBill.getId()), "2").count(MaintainWorkEquipmentInfo.class);
        // SQL's != never matches NULL, hence the explicit null test. With equipment states "2",
        // null and "1" the count is 2 and the bill stays open; only when it reaches 0 is the bill
        // set to "2".
        if (open == 0) {
            mBill.setState("2");
            mBill.update(mBill.getId());
        }
        CommonToast.getInstance("保存成功").show();
        finish();
    }
}
