/*
 * Collects a job person's name and certificate name and passes them to the registered listener as
 * a JobPersonBean. onCreate inflates the layout and wires both buttons to onClick, and show clears
 * the fields on every opening. Confirm validates, builds the bean and closes; cancel just closes.
 */
package com.taldarex.wuye.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.JobPersonBean;

/**
 * Asks for a worker's name and certificate and hands them to the listener.
 */
public class JobPersonAddDialog extends Dialog implements View.OnClickListener {

    private JobPersonInfoListener mListener;
    private EditText mNameEdit;
    private EditText mPapersEdit;

    public interface JobPersonInfoListener {
        void addJobPerson(JobPersonBean jobPersonBean);
    }

    public JobPersonAddDialog(Context context) {
        super(context);
    }

    public void setJobPersonInfoListener(JobPersonInfoListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features can only be requested before content is set, so this must precede
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_job_person_add);
        mNameEdit = (EditText) findViewById(R.id.job_person_name_edit);
        mPapersEdit = (EditText) findViewById(R.id.job_person_papers_edit);
        findViewById(R.id.job_person_cancel).setOnClickListener(this);
        findViewById(R.id.job_person_sure).setOnClickListener(this);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first opening, so the edit fields exist only after this
        // call.
        super.show();
        // Each time it opens empty.
        mNameEdit.setText("");
        mPapersEdit.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.job_person_sure) {
            // Both inputs are trimmed, so an entry of only spaces counts as empty.
            String name = mNameEdit.getText().toString().trim();
            String papers = mPapersEdit.getText().toString().trim();
            // A failed check returns before dismiss, keeping the dialog open with what was typed.
            if (TextUtils.isEmpty(name)) {
                CommonToast.getInstance("请输入作业人员姓名").show();
                return;
            }
            if (TextUtils.isEmpty(papers)) {
                CommonToast.getInstance("请输入证件名称").show();
                return;
            }
            JobPersonBean bean = new JobPersonBean();
            bean.setPersonname(name);
            bean.setEmployeepapersname(papers);
            // Without a listener, confirm still closes the dialog and the entry is dropped.
            if (mListener != null) {
                mListener.addJobPerson(bean);
            }
        }
        dismiss();
    }
}
