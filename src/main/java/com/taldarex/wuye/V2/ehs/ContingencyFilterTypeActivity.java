/*
 * Lets the user pick an accident type in two levels and returns the choice to the caller as a
 * result. The first-level rows come from a ContingencyTypeResultBean passed in the intent or, when
 * none is passed, from AccidentManager, whose reply reaches update. Tapping a first-level row
 * checks only that row and loads its children into the second list. Pressing the right title reads
 * the checked rows, requires a choice at each level that has rows, and finishes with RESULT_OK and
 * the extras pk_onetype, type_name and pk_accidenttype.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.bean.ContingencyTypeBean;
import com.taldarex.wuye.V2.ehs.bean.ContingencyTypeResultBean;
import com.taldarex.wuye.V2.ehs.manager.AccidentManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ContingencyFilterTypeActivity extends TaldarexBaseActivity implements Observer {

    TextView taldarex_title;
    TextView taldarex_right_title;
    RecyclerView item_contingency_type01;
    RecyclerView item_contingency_type02;

    /**
     * Both adapters use the same row layout; the index passed in (1 or 2) decides which text
     * convert shows and how a checked row is marked.
     */
    private MyContingencyTypeAdapter typeAdapter01, typeAdapter02;
    /**
     * These lists are shared by reference with the adapters, so they are changed in place and then
     * notifyDataSetChanged is called. mdatas02 always holds the children of the checked
     * first-level row.
     */
    private List<ContingencyTypeBean> mdatas01 = new ArrayList<>(), mdatas02 = new ArrayList<>();

    /**
     * Selection state written by onClick; pk_accidenttype falls back to pk_onetype when there is
     * no second level.
     */
    private String pk_onetype = "", pk_accidenttype = "", typeName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contingency_filter_type);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        taldarex_title.setText("筛选");
        taldarex_right_title.setText("确定");

        ContingencyTypeResultBean planTypeBean = (ContingencyTypeResultBean) getIntent().getSerializableExtra("planTypeBean");
        if (planTypeBean != null) {
            // The list inside the passed bean is used as it is, so checked flags set on this
            // screen are written into that bean's items.
            mdatas01 = planTypeBean.getTypeDetail();
        } else {
            // The observer is registered before the request so that the reply, delivered to
            // update, reaches this screen; it is removed in onDestroy.
            AccidentManager.getInstance().addObserver(this);
            AccidentManager.getInstance().getAccidentTypes();
            showAtDialog();
        }

        //设置布局，这里的是线性的
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager linearLayoutManager01 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //创建适配器
        typeAdapter01 = new MyContingencyTypeAdapter(1, R.layout.item_contingency_type_layout, mdatas01);
        typeAdapter02 = new MyContingencyTypeAdapter(2, R.layout.item_contingency_type_layout, mdatas02);
        //设置布局管理器
        item_contingency_type01.setLayoutManager(linearLayoutManager);
        item_contingency_type02.setLayoutManager(linearLayoutManager01);
        //设置适配器
        item_contingency_type01.setAdapter(typeAdapter01);
        item_contingency_type02.setAdapter(typeAdapter02);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                finish();
                break;
            case R.id.taldarex_right_title:
                // Every row is scanned and the last checked row wins, though the row click handler
                // unchecks all others. With no second level, pk_accidenttype takes the first-level
                // key.
                if (mdatas01.size() > 0) {
                    for (ContingencyTypeBean item : mdatas01) {
                        if (item.isChecked()) {
                            pk_onetype = item.getPk_onetype();
                            typeName = item.getOnetype();
                            pk_accidenttype = pk_onetype;
                        }
                    }

                    // Only reached when first-level rows exist; with an empty first list the
                    // result goes out with whatever keys are held.
                    if (TextUtils.isEmpty(pk_onetype)) {
                        CommonToast.getInstance("请选择类型").show();
                        return;
                    }
                }

                // pk_accidenttype is cleared first so a first-level key cannot pass as a child
                // key. Example: first level A with children B1 and B2 is checked, but no child is
                // tapped; pk_accidenttype stays empty, the second-level prompt is shown and the
                // screen stays open.
                if (mdatas02.size() > 0) {
                    pk_accidenttype = "";
                    for (ContingencyTypeBean item : mdatas02) {
                        if (item.isChecked()) {
                            pk_accidenttype = item.getPk_accidenttype();
                            typeName = item.getType_name();
                        }
                    }

                    if (TextUtils.isEmpty(pk_accidenttype)) {
                        CommonToast.getInstance("请选择二级类型").show();
                        return;
                    }
                }

                // type_name is the child's type_name when a child was chosen, otherwise the
                // first-level onetype.
                Intent intent = new Intent();
                intent.putExtra("pk_onetype", pk_onetype);
                intent.putExtra("type_name", typeName);
                intent.putExtra("pk_accidenttype", pk_accidenttype);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void update(Observable observable, Object obj) {
        dismissAtDialog();
        if (observable instanceof AccidentManager) {
            if (obj instanceof ContingencyTypeResultBean) {
                ContingencyTypeResultBean resultBean = (ContingencyTypeResultBean) obj;
                // The list is cleared and refilled rather than replaced, because typeAdapter01
                // holds a reference to this same list object.
                mdatas01.clear();
                mdatas01.addAll(resultBean.getTypeDetail());

                typeAdapter01.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On the intent-bean path the observer was never added; java.util.Observable ignores
        // removing an absent observer.
        AccidentManager.getInstance().deleteObserver(this);
    }

    /**
     * This is an inner class so the click handler can reach the activity's other adapter and
     * mdatas02.
     */
    public class MyContingencyTypeAdapter extends BaseQuickAdapter<ContingencyTypeBean, BaseViewHolder> {

        private int index;

        public MyContingencyTypeAdapter(int index, int layoutResId, List<ContingencyTypeBean> data) {
            super(layoutResId, data);
            this.index = index;
        }

        @Override
        protected void convert(BaseViewHolder helper, final ContingencyTypeBean item) {
            String onetype = item.getOnetype();
            String type_name = item.getType_name();
            boolean checked = item.isChecked();

            TextView contingency_type_tv = helper.getView(R.id.contingency_type_tv);
            View item_onclick = helper.getView(R.id.item_onclick);

            switch (index) {
                case 1:
                    contingency_type_tv.setText(onetype);
                    if (checked) {
                        item_onclick.setBackgroundColor(ActivityCompat.getColor(mContext, R.color.colorWhite1));
                    } else {
                        item_onclick.setBackgroundColor(ActivityCompat.getColor(mContext, R.color.taldarex_f5f5f5));
                    }
                    break;

                case 2:
                    contingency_type_tv.setText(type_name);
                    if (checked) {
                        contingency_type_tv.setTextColor(ActivityCompat.getColor(mContext, R.color.color_01CEFF));
                    } else {
                        contingency_type_tv.setTextColor(ActivityCompat.getColor(mContext, R.color.color_ff333333));
                    }
                    break;
            }

            //点击类型条目：单选，一级类型同时刷新二级列表
            item_onclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mData is this adapter's own list, so only rows of the same level are
                    // unchecked.
                    for (ContingencyTypeBean item : mData) {
                        item.setChecked(false);
                    }

                    item.setChecked(true);
                    if (index == 1) {
                        typeAdapter01.notifyDataSetChanged();

                        // Children are unchecked before display so that a child checked earlier
                        // under the same parent is not carried over.
                        mdatas02.clear();
                        List<ContingencyTypeBean> itemChild = item.getChild();
                        if (itemChild != null && itemChild.size() > 0) {
                            for (ContingencyTypeBean child : itemChild) {
                                child.setChecked(false);
                            }

                            mdatas02.addAll(itemChild);
                        }
                        typeAdapter02.notifyDataSetChanged();
                    } else {
                        typeAdapter02.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
