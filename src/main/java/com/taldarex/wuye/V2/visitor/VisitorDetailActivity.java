/*
 * Shows and edits one visitor record passed in as "VISITOE_DATA". On start it shows a dialog and
 * asks the VisitorListManger singleton for the detail, using the record's pk_faceinfo, the
 * "VISITOE_IS_Y" flag and pk_faceinforecord. The VisitorDetailInfo reply fills the form and the
 * list and posts "REFRESH_LIST" on EventBus. The "保存" button builds a VisitorDetailInfo from the
 * form and the current list and sends it through requestSave. A String reply is toasted, and the
 * exact text "保存成功" closes the screen.
 */
package com.taldarex.wuye.V2.visitor;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.MainThreadPostUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.visitor.bean.VisitorDetailInfo;
import com.taldarex.wuye.V2.visitor.bean.VisitorListInfo;
import com.taldarex.wuye.widget.CommonToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

public class VisitorDetailActivity extends TaldarexBaseActivity implements Observer {
    @BindView(R.id.taldarex_back)
    ImageView taldarex_back;
    @BindView(R.id.taldarex_right_title)
    TextView taldarex_right_title;
    @BindView(R.id.taldarex_title)
    TextView taldarex_title;
    @BindView(R.id.iv_photo)
    CircleImageView iv_photo;
    @BindView(R.id.ll_is_first)
    LinearLayout ll_is_first;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_job)
    EditText et_job;
    @BindView(R.id.et_memo)
    EditText et_memo;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.visitor_detail_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.visitor_scroll_view)
    NestedScrollView mNestedScrollView;
    /**
     * Read from the intent in onCreate; initData and the save handler use its fields directly, so
     * the extra must be present.
     */
    private VisitorListInfo visitorListInfo;
    private VisitorDetailListAdapter adapter;
    /**
     * The same list is shown by the adapter and attached to the save request.
     */
    private List<VisitorDetailInfo.DataBean> mList;
    private VisitorListManger manger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_detail);
        ButterKnife.bind(this);
        visitorListInfo = (VisitorListInfo) getIntent().getSerializableExtra("VISITOE_DATA");
        initView();
        initData();
    }

    private void initView() {
        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        taldarex_title.setText("访客管理");
        taldarex_right_title.setText("保存");
        taldarex_right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitorDetailInfo detailInfo = new VisitorDetailInfo();
                // The save keeps the opened record's key. The checkbox state is sent as "Y" or
                // "N".
                detailInfo.pk_faceinfo = visitorListInfo.pk_faceinfo;
                detailInfo.iscustomer = checkbox.isChecked() ? "Y" : "N";
                detailInfo.name = et_name.getText().toString();
                detailInfo.phone = et_phone.getText().toString();
                detailInfo.job = et_job.getText().toString();
                detailInfo.memo = et_memo.getText().toString();
                // The list instance the adapter displays is sent as is, so the saved rows are
                // exactly what the list holds at that moment.
                detailInfo.data = mList;

                manger.requestSave(detailInfo);
            }
        });
        mList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VisitorDetailListAdapter(R.layout.item_visitor_detail_list, mList);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // The dialog is shown before the request and dismissed from update once any notification
        // arrives.
        showAtDialog();
        manger = VisitorListManger.getInstance();
        manger.addObserver(this);
        // "VISITOE_IS_Y" is whatever the caller put in; MyVisitorListActivity sends "N".
        manger.requestDetail(visitorListInfo.pk_faceinfo, getIntent().getStringExtra("VISITOE_IS_Y"), visitorListInfo.pk_faceinforecord);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof VisitorListManger) {
            if (arg instanceof String) {
                String string = (String) arg;
                CommonToast.getInstance(string).show();
                // Only this exact message closes the screen; any other text just shows a toast and
                // leaves the form open.
                if (TextUtils.equals(string, "保存成功")) {
                    finish();
                }
            } else if (arg instanceof VisitorDetailInfo) {
                setData((VisitorDetailInfo) arg);

                // Sent only after a detail load, as a string event for subscribers elsewhere to
                // reload their lists.
                EventBus.getDefault().post("REFRESH_LIST");
            }
        }
        // Sits outside the instanceof checks, so every notification, whether a message or a
        // detail, schedules the dialog to close.
        MainThreadPostUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAtDialog();
            }
        }, 2);
    }

    private void setData(VisitorDetailInfo info) {
        if (null == info) {
            return;
        }
        // Only "Y" checks the box; null or any other value leaves it unchecked.
        checkbox.setChecked(TextUtils.equals(info.iscustomer, "Y"));
        Glide.with(this).load(info.facephotourl).placeholder(R.mipmap.user_default_head).error(R.mipmap.user_default_head).into(iv_photo);
        tv_number.setText(info.numbers);
        et_name.setText(info.name);
        et_phone.setText(info.phone);
        et_job.setText(info.job);
        et_memo.setText(info.memo);
        // Rows are appended to whatever is already in the list. info.data must not be null,
        // because ArrayList.addAll rejects null.
        mList.addAll(info.data);
        adapter.notifyDataSetChanged();

        // Posted so the reset runs after the layout queued by the data change; otherwise the list
        // growing could leave the scroll view partway down.
        mNestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                mNestedScrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        manger.deleteObserver(this);
    }
}
