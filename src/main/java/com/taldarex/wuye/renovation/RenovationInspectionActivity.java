/*
 * Shows the inspection points of one renovation record, one per ViewPager page, with the check
 * rows of the current point listed below. The record arrives as an intent extra and feeds the
 * pager adapter. Each point's rows are re-read from the LitePal database by id and copied into the
 * list's backing list. Tapping a row opens a pass/fail dialog that changes that row only in
 * memory; the finish button writes the current page's rows and point back to the database.
 * mPosition, mMaxPosition and mDetailInfo are shared across these callbacks, and a point whose
 * isSubmit is "2" refuses every edit path.
 */
package com.taldarex.wuye.renovation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.renovation.adapter.RenovationInspectionAdapter;
import com.taldarex.wuye.renovation.adapter.RenovationInspectionDetailViewPagerAdapter;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
import com.taldarex.wuye.renovation.bean.RenovationInspectionDetailInfo;
import com.taldarex.wuye.renovation.bean.RenovationInspectionItem;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RenovationInspectionActivity extends TaldarexBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Read in onCreate before initView, because initView hands it to the pager adapter; a missing
     * extra leaves it null and initData then throws.
     */
    private BaseRenovationItem mBaseRenovationItem;
    private ViewPager mViewPager;
    private RenovationInspectionDetailViewPagerAdapter mPagerAdapter;
    private RenovationInspectionAdapter mRenovationInspectionAdapter;
    /**
     * The list adapter holds this same list, so listAdapterAddAll refills it in place rather than
     * replacing the reference.
     */
    private List<RenovationInspectionDetailInfo> mRenovationInspectionDetailInfos;
    private CustomDialog mCustomDialog;

    private TextView mDialogTitleText;
    private EditText mFalseCauseContentEdit;
    private RadioButton mTrueRadioBtn;
    private RadioButton mFalseRadioBtn;
    /**
     * Index of the page on screen; starts at 0 and changes only in onPageSelected.
     */
    private int mPosition;
    /**
     * Number of points loaded, set only in initData; 0 means there is no data, and the handlers
     * check it before indexing the pager items.
     */
    private int mMaxPosition;
    /**
     * Row being edited by the dialog; set in onItemClick and written by saveItemData.
     */
    private RenovationInspectionDetailInfo mDetailInfo;
    /**
     * True when the dialog has pass checked, false for fail.
     */
    private boolean isSelect;
    /**
     * Set by saveData even when it returns early, so leaving afterwards reports RESULT_OK.
     */
    private boolean isRefresh;//是否刷新界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renovation_inspection);
        // Must run before initView, which passes this record to the pager adapter.
        mBaseRenovationItem = (BaseRenovationItem) getIntent().getSerializableExtra("BaseRenovationItem");
        initView();
        initData();
    }

    private void initData() {
        List<RenovationInspectionItem> renovationInspectionItems = mBaseRenovationItem.getRenovationInspectionItems();
        if (renovationInspectionItems != null && renovationInspectionItems.size() > 0) {
            // Only assignment of mMaxPosition; when the list is null or empty it stays 0 and only
            // a toast is shown.
            mMaxPosition = renovationInspectionItems.size();
            mPagerAdapter.addAll(renovationInspectionItems);
            // Reloads the first point by id with eager loading so its details association is
            // filled from the database. The page listener does not do this for the initial page.
            RenovationInspectionItem item = DataSupport.find(RenovationInspectionItem.class, renovationInspectionItems.get(0).getId(), true);
            List<RenovationInspectionDetailInfo> details = item.getDetails();
            listAdapterAddAll(details);
        } else {
            CommonToast.getInstance("当前巡检点没有巡检数据，请选择同步数据").show();

        }
    }

    /**
     * Clearing first means a null or empty list shows an empty table instead of the previous
     * page's rows.
     */
    private void listAdapterAddAll(List<RenovationInspectionDetailInfo> details) {
        mRenovationInspectionDetailInfos.clear();
        if (details != null && details.size() > 0) {
            mRenovationInspectionDetailInfos.addAll(details);
        }
        mRenovationInspectionAdapter.notifyDataSetChanged();
    }

    private void initView() {
        findViewById(R.id.taldarex_more_back).setOnClickListener(this);
        TextView contentText = (TextView) findViewById(R.id.taldarex_maintain_equipment_item_content);
        contentText.setText(getResources().getString(R.string.inspection_list_content_name));
        TextView finishText = (TextView) findViewById(R.id.taldarex_maintain_equipment_item_finish_text);
        finishText.setVisibility(View.VISIBLE);
        finishText.setText(getResources().getString(R.string.inspection_list_result_name));
        CheckBox finishCheckbox = (CheckBox) findViewById(R.id.taldarex_maintain_equipment_item_finish);
        finishCheckbox.setVisibility(View.GONE);
        findViewById(R.id.renovation_inspection_finish).setOnClickListener(this);
        findViewById(R.id.renovation_inspection_rectify).setOnClickListener(this);
        findViewById(R.id.btn_photo).setOnClickListener(this);
        mRenovationInspectionDetailInfos = new ArrayList<>();
        ListView listView = (ListView) findViewById(R.id.renovation_inspection_list);
        listView.setOnItemClickListener(this);
        mRenovationInspectionAdapter = new RenovationInspectionAdapter(this, mRenovationInspectionDetailInfos);
        listView.setAdapter(mRenovationInspectionAdapter);
        mViewPager = (ViewPager) findViewById(R.id.renovation_inspection_detail_view_pager);
        List<RenovationInspectionItem> items = new ArrayList<>();
        mPagerAdapter = new RenovationInspectionDetailViewPagerAdapter(this, items, mBaseRenovationItem);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                // Rows come fresh from the database, so pass/fail choices on the page just left
                // that were not saved with the finish button are replaced by stored values.
                List<RenovationInspectionDetailInfo> details = DataSupport.find(RenovationInspectionItem.class, mPagerAdapter.getInfoItems().get(position).getId(), true).getDetails();
                listAdapterAddAll(details);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        findViewById(R.id.renovation_inspection_detail_image_left).setOnClickListener(this);
        findViewById(R.id.renovation_inspection_detail_image_right).setOnClickListener(this);

    }

    /**
     * Called on every row tap, so each dialog gets a new view with an empty cause field, and the
     * dialog fields always point at the newest one.
     */
    private void initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.renovation_inspection_dialog, null);
        mCustomDialog = new CustomDialog.Builder(this).setContentView(view).create();
        mDialogTitleText = (TextView) view.findViewById(R.id.renovation_dialog_title);
        mFalseCauseContentEdit = (EditText) view.findViewById(R.id.renovation_dialog_false_cause_content);
        view.findViewById(R.id.renovation_dialog_false_cause_content_xunfei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XunFeiUtils.getInstance().getXunFeiResult(RenovationInspectionActivity.this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean isLast) {
                        // Only the final recognition chunk is appended, after whatever text the
                        // field already holds.
                        if (isLast) {
                            String preText = mFalseCauseContentEdit.getText().toString();
                            mFalseCauseContentEdit.setText(preText + result);
                        }
                    }
                });
            }
        });
        final View falseCauseView = view.findViewById(R.id.renovation_dialog_false_cause);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.renovation_dialog_radio_group);
        mTrueRadioBtn = (RadioButton) view.findViewById(R.id.renovation_dialog_radio_btn_true);
        mFalseRadioBtn = (RadioButton) view.findViewById(R.id.renovation_dialog_radio_btn_false);
        View finishContent = view.findViewById(R.id.renovation_dialog_finish);
        // Fixes the dialog's finish button at 140 by 40 dp, centred in its parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dip2px(140), Utils.dip2px(40));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        finishContent.setLayoutParams(params);
        // Clicks go to this activity's onClick, which calls saveItemData.
        finishContent.setOnClickListener(this);
        // Keeps isSelect in step with the checked button and shows the cause field only for fail.
        // It also fires when onItemClick checks a button programmatically.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.renovation_dialog_radio_btn_false://false
                        isSelect = false;
                        falseCauseView.setVisibility(View.VISIBLE);
                        break;
                    case R.id.renovation_dialog_radio_btn_true://true
                        falseCauseView.setVisibility(View.GONE);
                        isSelect = true;
                        break;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_more_back:
                finishThis();
                break;
            case R.id.renovation_inspection_finish:
                saveData();
                break;
            case R.id.renovation_inspection_rectify:
                //整改
                if (mMaxPosition == 0) {
                    return;
                }
                RenovationInspectionItem renovationInspectionItem = mPagerAdapter.getInfoItems().get(mPosition);
                // isSubmit "2" marks a submitted point; the same check guards photo, save and row
                // taps.
                if ("2".equals(renovationInspectionItem.getIsSubmit())) {//已经提交不能修改
                    CommonToast.getInstance("当前巡检点已经提交不能修改").show();
                    return;
                }
                Intent intent = new Intent(this, RenovationRectifyActivity.class);
                intent.putExtra("RenovationInspectionItem", renovationInspectionItem);
                startActivity(intent);
                break;
            case R.id.btn_photo:
                //跳转到照片界面
                if (mMaxPosition == 0) {
                    return;
                }
                RenovationInspectionItem item = mPagerAdapter.getInfoItems().get(mPosition);
                if ("2".equals(item.getIsSubmit())) {//已经提交不能修改
                    CommonToast.getInstance("当前巡检点已经提交不能修改").show();
                    return;
                }
                Intent intent1 = new Intent(this, RenovationPhotoActivity.class);
                intent1.putExtra("RenovationInspectionItem", item);
                // Request code 1001 is matched in onActivityResult to take back the edited point.
                startActivityForResult(intent1, 1001);
                break;
            case R.id.renovation_inspection_detail_image_left:
                // Moving the page fires onPageSelected, which updates mPosition and reloads the
                // rows.
                if (mPosition > 0) {
                    mViewPager.setCurrentItem(mPosition - 1);
                }
                break;
            case R.id.renovation_inspection_detail_image_right:
                // Upper bound: with 3 points, mPosition 2 is the last page and the right button
                // does nothing.
                if (mPosition < (mMaxPosition - 1)) {
                    mViewPager.setCurrentItem(mPosition + 1);
                }
                break;
            case R.id.renovation_dialog_finish:
                saveItemData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == 1001) {//照片
                    // Replaces the cached point for the current page, so later isSubmit checks and
                    // saveData use the returned copy. The pager adapter is not notified here.
                    RenovationInspectionItem renovationInspectionItem = (RenovationInspectionItem) data.getSerializableExtra("RenovationInspectionItem");
                    mPagerAdapter.getInfoItems().set(mPosition, renovationInspectionItem);
                }
            }

        }
    }

    /**
     * Shared by the back button and the system back key, so both report the same result.
     */
    private void finishThis() {
        if (isRefresh) {
            setResult(Activity.RESULT_OK, getIntent());
        }
        finish();
    }

    private void saveData() {
        // Set before the empty check, so even a save with no points makes the caller refresh.
        isRefresh = true;
        if (mMaxPosition == 0) {
            return;
        }
        RenovationInspectionItem item = mPagerAdapter.getInfoItems().get(mPosition);
        if ("2".equals(item.getIsSubmit())) {//已经提交不能修改
            CommonToast.getInstance("当前巡检点已经提交不能修改").show();
            return;
        }
        // Writes every row of the current page by its own id, including the in-memory pass/fail
        // edits from the dialog.
        for (RenovationInspectionDetailInfo inspectionDetailInfo : mRenovationInspectionDetailInfos) {
            inspectionDetailInfo.update(inspectionDetailInfo.getId());
        }
        // Marks the point finished with isSubmit "1", not the locking "2", so it stays editable
        // here. Then it stamps the current date and time and stores the point by id.
        item.setIsFinish("2");
        item.setIsSubmit("1");
        item.setFinishDate(Utils.getCurrentDate());
        item.setXjtime(Utils.getCurrentTimeHms());
        item.update(item.getId());
        mPagerAdapter.notifyDataSetChanged();
        CommonToast.getInstance("当前巡检保存成功").show();
    }

    private void saveItemData() {
        // Pass stores state "2" and clears the cause. Fail needs a non-empty trimmed cause and
        // stores state "1". Either way only the object in memory changes until saveData.
        if (isSelect) {
            mDetailInfo.setState("2");
            mDetailInfo.setFalseCause("");
        } else {
            String content = mFalseCauseContentEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                CommonToast.getInstance("不通过原因不能为空").show();
                return;
            }
            mDetailInfo.setState("1");
            mDetailInfo.setFalseCause(content);
        }
        // Reached only with valid input; an empty cause returns early and leaves the dialog open.
        mCustomDialog.cancel();
        mRenovationInspectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Checks the point on the current page, since the rows listed belong to it.
        if ("2".equals(mPagerAdapter.getInfoItems().get(mPosition).getIsSubmit())) {
            CommonToast.getInstance("已经提交不能修改").show();
            return;
        }
        initDialog();
        RenovationInspectionDetailInfo item = (RenovationInspectionDetailInfo) mRenovationInspectionAdapter.getItem(position);
        mDetailInfo = item;
        // Only state "2" counts as pass; any other value, null included, opens as fail and
        // prefills any stored cause.
        if ("2".equals(item.getState())) {
            mTrueRadioBtn.setChecked(true);
            isSelect = true;
        } else {
            mFalseRadioBtn.setChecked(true);
            isSelect = false;
            String falseCause = item.getFalseCause();
            if (!TextUtils.isEmpty(falseCause)) {
                mFalseCauseContentEdit.setText(falseCause);
            }
        }
        mCustomDialog.show();
        // The title is the tapped row's name, set after the dialog is shown.
        mDialogTitleText.setText(item.getName());
    }

    @Override
    public void onBackPressed() {
        finishThis();
    }
}
