/*
 * Lets the user record a check result, made up of written content, photos and a chosen project,
 * and store it on the phone as a draft or as finished. The mode is chosen in onCreate. If the
 * intent carries a serialized agency task, the page reloads that row from the local LitePal
 * database and edits it in place. Otherwise it loads a check standard by id and treats it as a
 * template whose draft fields hold unsaved work. mPhotoPaths is the one list shared by the photo
 * grid, the camera result and the delete callback, and save joins it into a comma-separated string
 * before closing the page.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.Interface.QualityDeleteImg;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdProjectBean;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.QualityHeadView;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.TaskDetailItemView;
import com.taldarex.wuye.widget.CommonToast;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 核查完成：填写核查内容、拍照、选项目，存草稿或完成（存在手机上：核查标准的草稿存在模板上、完成另存一条，代办任务就地更新）
 */
public class QPIOrderSubmitActivity extends TaldarexBaseActivity {
    QualityHeadView mQpiOrderSubmitHeadView;
    TaskDetailItemView mQpiOrderSubmitRelation;
    TextView mQpiOrderSubmitSavePaper;
    TextView mQpiOrderSubmit;
    TextView mRPeopleText;
    EditText mScore;
    TextView mPrincipalText;
    EditText mPrincipalScore;
    LinearLayout ll_rectify;

    /**
     * Set only in template mode; it stays null when the page edits an agency task.
     */
    private QualityCheckStdBean mStdBean;
    /**
     * Set only in task mode, from the database. Whether it is null is what save uses to tell the
     * two modes apart.
     */
    private QualityAgencyInfo mAgencyInfo;
    /**
     * Assigned from the task in task mode. The template path takes its project from the head view
     * instead.
     */
    private String mPkProject;
    /**
     * Photo file paths in display order. The index passed by the delete callback is a position in
     * this list, so the grid is refreshed from this list after every change.
     */
    private List<String> mPhotoPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qpi_order_submit);
        ButterKnife.bind(this);
        findViewById(R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 完成不扣分，不用填整改人和分数
        ll_rectify.setVisibility(View.GONE);
        Intent intent = getIntent();
        String userid = App.getMyApplication().getUserId_2();
        QualityAgencyInfo agencyInfo = (QualityAgencyInfo) intent.getSerializableExtra("quality_agency_info");
        String pkStd;
        if (agencyInfo != null) {
            // Reads the current stored row by id rather than using the serialized copy from the
            // intent, so the edits and update() below act on the row as it is in the database.
            mAgencyInfo = DataSupport.find(QualityAgencyInfo.class, agencyInfo.getId());
            pkStd = mAgencyInfo.getPk_std();
            mPkProject = mAgencyInfo.getPk_project();
            mQpiOrderSubmitHeadView.setProjectName(mAgencyInfo.getProjectName());
            // The task already fixes the project, so it cannot be changed here, and save skips the
            // project check in this mode.
            mQpiOrderSubmitHeadView.setProjectClickable(false);
            mQpiOrderSubmitHeadView.setEditText(mAgencyInfo.getCheckContent());
            String billPaths = mAgencyInfo.getBillPathName();
            if (!TextUtils.isEmpty(billPaths)) {
                // Stored paths are a comma-joined string, the same format save writes with
                // TextUtils.join. For example, "a.jpg,b.jpg" becomes two grid entries.
                mPhotoPaths.addAll(Arrays.asList(TextUtils.split(billPaths, ",")));
                mQpiOrderSubmitHeadView.updateGridView(mPhotoPaths);
            }
            mQpiOrderSubmitRelation.setValue("核查任务", mAgencyInfo.getCode() + " " + mAgencyInfo.getStdName());
        } else {
            pkStd = intent.getStringExtra("pk_std");
            // Loads the template by the id from the intent; the true argument asks LitePal to load
            // its associations eagerly.
            mStdBean = DataSupport.find(QualityCheckStdBean.class, intent.getIntExtra("quality_id", -1), true);
            mQpiOrderSubmitRelation.setValue("核查标准", mStdBean.getCode() + " " + mStdBean.getName());
            // 草稿存在模板上：内容、照片和项目带回
            mQpiOrderSubmitHeadView.setEditText(mStdBean.getCheckContent());
            if (!TextUtils.isEmpty(mStdBean.getBillPathName())) {
                mPhotoPaths.addAll(Arrays.asList(TextUtils.split(mStdBean.getBillPathName(), ",")));
                mQpiOrderSubmitHeadView.updateGridView(mPhotoPaths);
            }
            // Restores the draft's project by matching the saved pk_project against this user's
            // project rows for the standard. If nothing matches, the head view is left without a
            // project.
            QualityStdProjectBean project = DataSupport.where("userid = ? and pk_std = ? and pk_project = ?", userid, pkStd, String.valueOf(mStdBean.getPk_project())).findFirst(QualityStdProjectBean.class);
            if (project != null) {
                mQpiOrderSubmitHeadView.setProjectBean(project);
            }
        }
        // In both modes, offers every project row this user has for the standard.
        mQpiOrderSubmitHeadView.setProjectListAddAll(DataSupport.where("userid = ? and pk_std = ?", userid, pkStd).find(QualityStdProjectBean.class));
        mQpiOrderSubmitHeadView.setDeleteImgCallBack(new QualityDeleteImg() {
            @Override
            public void deleteItem(int position) {
                // Removes by index in mPhotoPaths, the list last handed to the grid, then redraws
                // from it.
                mPhotoPaths.remove(position);
                mQpiOrderSubmitHeadView.updateGridView(mPhotoPaths);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Adds the picture only when the camera returned OK and the head view recorded the target
        // file path, so a cancelled shot adds nothing.
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK && mQpiOrderSubmitHeadView.mImageFilePath != null) {
            mPhotoPaths.add(mQpiOrderSubmitHeadView.mImageFilePath);
            mQpiOrderSubmitHeadView.updateGridView(mPhotoPaths);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qpi_order_submit_save_paper:
                // State "2" saves a draft; state "3" below marks the check finished.
                save("2");
                break;
            case R.id.qpi_order_submit:
                save("3");
                break;
        }
    }

    /** state 2 草稿，3 完成 */
    private void save(String state) {
        String content = mQpiOrderSubmitHeadView.getEditText();
        // Only finishing requires content; a draft may be saved with it empty.
        if ("3".equals(state) && TextUtils.isEmpty(content)) {
            CommonToast.getInstance("请填写核查内容").show();
            return;
        }
        // In template mode a project is required even for a draft, because both template branches
        // below read its pk_project. Task mode already carries one.
        if (mAgencyInfo == null && mQpiOrderSubmitHeadView.getProjectBean() == null) {
            CommonToast.getInstance("请选择项目").show();
            return;
        }
        // An empty list joins to an empty string, which the TextUtils.isEmpty checks in onCreate
        // skip on reload.
        String photos = TextUtils.join(",", mPhotoPaths);
        if (mAgencyInfo != null) {
            mAgencyInfo.setCheckContent(content);
            mAgencyInfo.setBillPathName(photos);
            mAgencyInfo.setState(state);
            // The finish flag follows the state: "3" when finished, "2" for a draft. For a draft,
            // the result and finish time are set to empty, so a task saved as a draft carries no
            // completion stamp.
            mAgencyInfo.setIsFinish("3".equals(state) ? "3" : "2");
            mAgencyInfo.setCheckResult("3".equals(state) ? "完成" : "");
            mAgencyInfo.setFinishTime("3".equals(state) ? Utils.getDate() : "");
            // Writes the changed fields back to the same task row; no new row is created in task
            // mode.
            mAgencyInfo.update(mAgencyInfo.getId());
        } else if ("3".equals(state)) {
            // 核查标准是模板：完成的核查另存一条
            QualityCheckStdBean done = new QualityCheckStdBean();
            // Copies the template's descriptive fields into a new row. The project comes from the
            // head view, not from the template.
            done.setName(mStdBean.getName());
            done.setPk_std(mStdBean.getPk_std());
            done.setNorm(mStdBean.getNorm());
            done.setPk_type(mStdBean.getPk_type());
            done.setSrcFilesArr(mStdBean.getSrcFilesArr());
            done.setCheckMethod(mStdBean.getCheckMethod());
            done.setCode(mStdBean.getCode());
            done.setPk_project(mQpiOrderSubmitHeadView.getProjectBean().getPk_project());
            done.setFinishTime(Utils.getDate());
            done.setCheckContent(content);
            done.setBillPathName(photos);
            done.setCheckResult("完成");
            done.setState("3");
            done.setIsFinish("3");
            // Inserts the finished check as a separate row; the template row itself is not marked
            // finished.
            done.save();
            // 模板上的草稿随之清掉
            mStdBean.setCheckContent("");
            mStdBean.setBillPathName("");
            mStdBean.setPk_project("");
            // Writes the cleared draft back, so reopening this standard starts with no content, no
            // photos and no project.
            mStdBean.update(mStdBean.getId());
        } else {
            // A template-mode draft lives on the template row itself, which is where onCreate
            // reads content, photos and project back from.
            mStdBean.setCheckContent(content);
            mStdBean.setBillPathName(photos);
            mStdBean.setPk_project(mQpiOrderSubmitHeadView.getProjectBean().getPk_project());
            mStdBean.update(mStdBean.getId());
        }
        CommonToast.getInstance("3".equals(state) ? "核查完成" : "已保存草稿").show();
        // Both success paths close the page, while the validation failures above return early and
        // leave it open.
        finish();
    }
}
