/*
 * Fills in a rectification record for a quality check and saves it on the phone as a draft or as
 * submitted. It opens in one of two modes: with a serialized QualityAgencyInfo extra it edits that
 * stored agency row, otherwise it loads a QualityCheckStdBean by quality_id. Camera results,
 * person pickers and dialogs fill the fields and the photo path list. save packs the rectification
 * fields into one JSON string and writes it to the agency row, a new check row, or the standard
 * row, depending on mode and state.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
import com.taldarex.wuye.net.Bean.QueryPersonInfo;
import com.taldarex.wuye.widget.CommonToast;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * 核查整改：填写问题、拍照、选问题类型、整改人、负责人、整改期限和扣分，存草稿或提交（存在手机上，上传后生成整改单）
 */
public class QPIOrderRecheckActivity extends TaldarexBaseActivity {
    /**
     * Request codes for the two person pickers; onActivityResult tells the results apart by these
     * and Constants.CAMERA_TAKE_PHOTO, so they must all differ.
     */
    private static final int SELECT_SOLVER = 1101;
    private static final int SELECT_PRINCIPAL = 1102;
    /**
     * save stores the chosen label text itself, not its index.
     */
    private static final String[] QUESTION_TYPES = {"环境卫生", "设施设备", "秩序维护", "客户服务"};

    QualityHeadView mQpiOrderRecheckHeadView;
    TextView mQpiOrderRecheckQuestionType;
    TextView mQpiOrderRecheckSolver;
    TextView mQpiOrderRecheckSaveFirstPaper;
    TextView mQpiOrderRecheckSubmit;
    TextView mStandardText;
    EditText mScore;
    TextView mRecheckDate;
    TextView mRPeopleText;
    TextView mPrincipalText;
    EditText mPrincipalScore;
    CheckBox cb_rectify;

    private QualityCheckStdBean mStdBean;
    private QualityAgencyInfo mAgencyInfo;
    private QueryPersonInfo mSolver;
    private QueryPersonInfo mPrincipal;
    /**
     * Photo file paths in display order; the grid is redrawn from this list after every add or
     * remove, and save joins it with commas.
     */
    private List<String> mPhotoPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qpi_order_recheck);
        ButterKnife.bind(this);
        findViewById(R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        QualityAgencyInfo agencyInfo = (QualityAgencyInfo) intent.getSerializableExtra("quality_agency_info");
        String pkStd;
        if (agencyInfo != null) {
            // The extra is used only for its id; the row is reloaded from the database so edits go
            // onto the stored copy, and its comma-joined photo string is split back into the list.
            mAgencyInfo = DataSupport.find(QualityAgencyInfo.class, agencyInfo.getId());
            pkStd = mAgencyInfo.getPk_std();
            mQpiOrderRecheckHeadView.setProjectName(mAgencyInfo.getProjectName());
            // The project is fixed for an agency row, which is why the submit check skips the
            // project in this mode.
            mQpiOrderRecheckHeadView.setProjectClickable(false);
            mStandardText.setText(mAgencyInfo.getCode() + " " + mAgencyInfo.getStdName());
            String billPaths = mAgencyInfo.getBillPathName();
            if (!TextUtils.isEmpty(billPaths)) {
                mPhotoPaths.addAll(Arrays.asList(TextUtils.split(billPaths, ",")));
                mQpiOrderRecheckHeadView.updateGridView(mPhotoPaths);
            }
        } else {
            pkStd = intent.getStringExtra("pk_std");
            // Passing true loads the standard eagerly with its associations; quality_id defaults
            // to -1 when absent.
            mStdBean = DataSupport.find(QualityCheckStdBean.class, intent.getIntExtra("quality_id", -1), true);
            mStandardText.setText(mStdBean.getCode() + " " + mStdBean.getName());
        }
        // Project choices are the current user's projects for this standard, in either mode.
        mQpiOrderRecheckHeadView.setProjectListAddAll(DataSupport.where("userid = ? and pk_std = ?", App.getMyApplication().getUserId_2(), pkStd).find(QualityStdProjectBean.class));
        mQpiOrderRecheckHeadView.setDeleteImgCallBack(new QualityDeleteImg() {
            @Override
            public void deleteItem(int position) {
                // The position indexes mPhotoPaths directly, and the grid is redrawn from the
                // shortened list.
                mPhotoPaths.remove(position);
                mQpiOrderRecheckHeadView.updateGridView(mPhotoPaths);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The photo path comes from the head view's mImageFilePath, not from the result Intent.
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && mQpiOrderRecheckHeadView.mImageFilePath != null) {
            mPhotoPaths.add(mQpiOrderRecheckHeadView.mImageFilePath);
            mQpiOrderRecheckHeadView.updateGridView(mPhotoPaths);
        } else if (requestCode == SELECT_SOLVER && data != null && data.getSerializableExtra("contactsItem") instanceof QueryPersonInfo) {
            mSolver = (QueryPersonInfo) data.getSerializableExtra("contactsItem");
            mQpiOrderRecheckSolver.setText(mSolver.getPsnname());
            mRPeopleText.setText(mSolver.getOrgname());
        } else if (requestCode == SELECT_PRINCIPAL && data != null && data.getSerializableExtra("contactsItem") instanceof QueryPersonInfo) {
            mPrincipal = (QueryPersonInfo) data.getSerializableExtra("contactsItem");
            mPrincipalText.setText(mPrincipal.getPsnname());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qpi_order_recheck_question_type:
                new AlertDialog.Builder(this).setTitle("问题类型").setItems(QUESTION_TYPES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mQpiOrderRecheckQuestionType.setText(QUESTION_TYPES[which]);
                    }
                }).show();
                break;
            case R.id.qpi_order_recheck_solver:
                startActivityForResult(new Intent(this, QualitySelectPersonActivity.class).putExtra("isSelectSolver", true), SELECT_SOLVER);
                break;
            case R.id.qpi_order_recheck_principal:
                startActivityForResult(new Intent(this, QualitySelectPrincipalActivity.class), SELECT_PRINCIPAL);
                break;
            case R.id.qpi_order_recheck_standard:
                // Standard mode shows the norm text; agency mode shows the subject name.
                String norm = mStdBean != null ? mStdBean.getNorm() : mAgencyInfo.getSubjectName();
                new AlertDialog.Builder(this).setTitle("核查标准").setMessage(norm).setPositiveButton("确定", null).show();
                break;
            case R.id.qpi_order_recheck_date:
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker v, int year, int month, int day) {
                        // The picker's month is 0-based, so a picked month of 2 and day 5 is
                        // written as -03-05 after the year.
                        mRecheckDate.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.taldarex_work_list:
                RecheckQualityActivity.mainActivityActionStart(this);
                break;
            case R.id.qpi_order_recheck_save_first_paper:
                // Draft writes state 2 and submit writes state 3; only submit validates the
                // inputs.
                save("2");
                break;
            case R.id.qpi_order_recheck_submit:
                save("3");
                break;
        }
    }

    /** state 2 草稿，3 提交 */
    private void save(String state) {
        String content = mQpiOrderRecheckHeadView.getEditText();
        if ("3".equals(state)) {
            // Checks run in order and the first missing field is reported, e.g. with content
            // filled but no question type the toast asks 请选择问题类型; the project is required only
            // without an agency row, and principal, scores and photos are optional.
            String missing = TextUtils.isEmpty(content) ? "请填写问题描述"
                    : mAgencyInfo == null && mQpiOrderRecheckHeadView.getProjectBean() == null ? "请选择项目"
                    : TextUtils.isEmpty(mQpiOrderRecheckQuestionType.getText()) ? "请选择问题类型"
                    : mSolver == null ? "请选择整改人"
                    : TextUtils.isEmpty(mRecheckDate.getText()) ? "请选择整改期限" : null;
            if (missing != null) {
                CommonToast.getInstance(missing).show();
                return;
            }
        }
        // All rectification choices go into one JSON object stored as a string in RedoInfo; people
        // not chosen become empty strings rather than being left out.
        JsonObject redo = new JsonObject();
        redo.addProperty("QuestionType", mQpiOrderRecheckQuestionType.getText().toString());
        redo.addProperty("Solver", mSolver == null ? "" : mSolver.getPk_psn());
        redo.addProperty("SolverName", mSolver == null ? "" : mSolver.getPsnname());
        redo.addProperty("SolverPhone", mSolver == null ? "" : mSolver.getPhone());
        redo.addProperty("Principal", mPrincipal == null ? "" : mPrincipal.getPk_psn());
        redo.addProperty("EndDate", mRecheckDate.getText().toString());
        redo.addProperty("Score", mScore.getText().toString().trim());
        redo.addProperty("PrincipalScore", mPrincipalScore.getText().toString().trim());
        redo.addProperty("Rectify", cb_rectify.isChecked());
        String photos = TextUtils.join(",", mPhotoPaths);
        if (mAgencyInfo != null) {
            mAgencyInfo.setCheckContent(content);
            mAgencyInfo.setBillPathName(photos);
            mAgencyInfo.setRedoInfo(redo.toString());
            mAgencyInfo.setState(state);
            // Agency rows take state and isFinish from the save state, 2 or 3, and only a submit
            // sets the 整改 result and a finish time; a draft clears both.
            mAgencyInfo.setIsFinish("3".equals(state) ? "3" : "2");
            mAgencyInfo.setCheckResult("3".equals(state) ? "整改" : "");
            mAgencyInfo.setFinishTime("3".equals(state) ? Utils.getDate() : "");
            // Updated by id, which is why the row was reloaded from the database in onCreate.
            mAgencyInfo.update(mAgencyInfo.getId());
        } else if ("3".equals(state)) {
            // Submitting from a standard creates a new check row instead of changing the standard,
            // copying its descriptive fields; its state 3 is what QPIListActivity selects as a
            // checked entry.
            QualityCheckStdBean redoCheck = new QualityCheckStdBean();
            redoCheck.setName(mStdBean.getName());
            redoCheck.setPk_std(mStdBean.getPk_std());
            redoCheck.setNorm(mStdBean.getNorm());
            redoCheck.setPk_type(mStdBean.getPk_type());
            redoCheck.setSrcFilesArr(mStdBean.getSrcFilesArr());
            redoCheck.setCheckMethod(mStdBean.getCheckMethod());
            redoCheck.setCode(mStdBean.getCode());
            // getProjectBean is non-null here because the submit checks require a project when
            // there is no agency row.
            redoCheck.setPk_project(mQpiOrderRecheckHeadView.getProjectBean().getPk_project());
            redoCheck.setFinishTime(Utils.getDate());
            redoCheck.setCheckContent(content);
            redoCheck.setBillPathName(photos);
            redoCheck.setRedoInfo(redo.toString());
            redoCheck.setCheckResult("整改");
            redoCheck.setState("3");
            redoCheck.setIsFinish("3");
            redoCheck.save();
        } else {
            // A draft from a standard is kept on the standard row itself with its state unchanged,
            // so the list keeps showing it where it was.
            mStdBean.setCheckContent(content);
            mStdBean.setBillPathName(photos);
            mStdBean.setRedoInfo(redo.toString());
            mStdBean.update(mStdBean.getId());
        }
        CommonToast.getInstance("3".equals(state) ? "整改已提交" : "已保存草稿").show();
        finish();
    }
}
