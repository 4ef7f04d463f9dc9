/*
 * Lists the user's quality standards for QPI checking, with finished checks first and unchecked
 * ones after, and opens the check detail for a tapped entry. On creation it registers with
 * QualityStdManager and starts a sync. When the sync reports an Integer, showLocal rereads the
 * local LitePal rows; any other result is toasted. showLocal also runs on every onResume, so a
 * check finished on the detail screen shows up on return, and the right title button repeats the
 * sync.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.QualityStdManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * QPI核查：我的质量标准（进入时同步），点开核查；已核查的在上面
 */
public class QPIListActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener {
    private ArrayAdapter<QualityCheckStdBean> mAdapter;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qpi_list);
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.taldarex_right_title).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.qpi_list);
        // The adapter starts on its own empty list and is refilled wholesale by showLocal.
        mAdapter = new ArrayAdapter<QualityCheckStdBean>(this, R.layout.rectification_list_item, new ArrayList<QualityCheckStdBean>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled: a null convertView is inflated once, and every text field is
                // set on each call so no values from an earlier row remain.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.rectification_list_item, parent, false);
                }
                QualityCheckStdBean bean = getItem(position);
                ((TextView) convertView.findViewById(R.id.rectification_item_title)).setText(bean.getCode() + "  " + bean.getName());
                ((TextView) convertView.findViewById(R.id.rectification_item_state)).setText(TextUtils.isEmpty(bean.getCheckResult()) ? "未核查" : bean.getCheckResult());
                ((TextView) convertView.findViewById(R.id.rectification_item_content)).setText(bean.getNorm());
                ((TextView) convertView.findViewById(R.id.rectification_item_time)).setText(bean.getFinishTime());
                return convertView;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QualityCheckStdBean bean = mAdapter.getItem(position);
                Intent intent = new Intent(QPIListActivity.this, QualityTaskDetailActivity.class);
                intent.putExtra("pk_std", bean.getPk_std());
                // The row id is narrowed to int for the quality_id extra, and from names this list
                // as the caller.
                intent.putExtra("quality_id", (int) bean.getId());
                intent.putExtra("pk_project", bean.getPk_project());
                intent.putExtra("from", "QPIListActivity");
                startActivity(intent);
            }
        });
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("同步质量标准...");
        QualityStdManager.getInstance().addObserver(this);
        // The observer is registered before the sync starts so an early result is not missed.
        sync();
    }

    private void sync() {
        mLoadingDialog.setVisible();
        QualityStdManager.getInstance().synchronizationQualityStandard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLocal();
    }

    private void showLocal() {
        String userid = App.getMyApplication().getUserId_2();
        // 下单时存的核查记录不带 userid（StartRepairActivity），按状态取
        List<QualityCheckStdBean> checked = DataSupport.where("state = '3'").find(QualityCheckStdBean.class);
        List<QualityCheckStdBean> todo = DataSupport.where("userid = ? and (state is null or state = '')", userid).find(QualityCheckStdBean.class);
        mAdapter.clear();
        mAdapter.addAll(checked);
        mAdapter.addAll(todo);
    }

    @Override
    public void update(Observable o, Object arg) {
        mLoadingDialog.setGone();
        // Only an Integer result reloads the list; anything else, such as an error String, is
        // toasted and the list keeps its content.
        if (arg instanceof Integer) {
            showLocal();
        } else {
            CommonToast.getInstance(String.valueOf(arg)).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                sync();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QualityStdManager.getInstance().deleteObserver(this);
    }
}
