/*
 * Shows visitor counts per period for the range chosen by a radio group and two date fields, and
 * opens the visitors behind a tapped count. Checking a radio button or picking a valid date calls
 * request, which sends the period type and both date texts to the shared MyVisitorListManger; its
 * reply arrives in update, which replaces the list data. The fragment observes that manager from
 * onCreateView until onDestroyView, and the first radio button is checked only after the observer
 * is added, so the reply to the first request is not missed.
 */
package com.taldarex.wuye.V2.visitor;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.visitor.bean.VisitorStatisticsOutInfo;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import butterknife.ButterKnife;

/**
 * 访客统计 tab: the statistics range (radio group or start/end dates) and its list.
 * A count opens the visitors behind it (VisitorStatisticsDetailActivity).
 */
public class VisitorStatisticsFragment extends Fragment implements Observer {

    RadioGroup mRadioGroup;
    TextView mTvChoiceStartTime;
    TextView mTvChoiceEndTime;
    RecyclerView mRecyclerView;
    /**
     * Holds the checked radio button's text; it is sent with each request and passed on to the
     * detail screen, so both use the same period type.
     */
    private String mStatisticsType = "日";
    private BaseQuickAdapter<VisitorStatisticsOutInfo.Item, BaseViewHolder> mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visitor_statistics, container, false);
        ButterKnife.bind(this, view);
        mAdapter = new BaseQuickAdapter<VisitorStatisticsOutInfo.Item, BaseViewHolder>(R.layout.item_visitor_statistics, new ArrayList<VisitorStatisticsOutInfo.Item>()) {
            @Override
            protected void convert(BaseViewHolder helper, VisitorStatisticsOutInfo.Item item) {
                // time holds a range as two parts split by a comma, so "a,b" is shown as "a 至 b";
                // the raw value stays in the item and is passed on unchanged.
                helper.setText(R.id.tv_statistics_time, item.time.replace(",", " 至 "));
                helper.setText(R.id.tv_statistics_customer, "业主 " + item.customer);
                helper.setText(R.id.tv_statistics_stranger, "陌生人 " + item.stranger);
                // Only these two child views are clickable, so a tap elsewhere in the row opens
                // nothing.
                helper.addOnClickListener(R.id.tv_statistics_customer);
                helper.addOnClickListener(R.id.tv_statistics_stranger);
            }
        };
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                // The tapped view decides the visitor kind: the owner count sends "Y", the
                // stranger count "N", along with the period type and the item's unformatted time.
                startActivity(new Intent(getContext(), VisitorStatisticsDetailActivity.class)
                        .putExtra("type", v.getId() == R.id.tv_statistics_customer ? "Y" : "N")
                        .putExtra("statisticsType", mStatisticsType)
                        .putExtra("time", mAdapter.getData().get(position).time));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The button's visible label itself becomes the period type that is sent, so
                // changing the label text changes the request.
                mStatisticsType = ((RadioButton) group.findViewById(checkedId)).getText().toString();
                request();
            }
        });
        // Registered before the first radio button is checked, because that check fires the
        // listener and so a request at once.
        MyVisitorListManger.getInstance().addObserver(this);
        ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
        return view;
    }

    private void request() {
        // Empty date fields are sent as empty strings.
        MyVisitorListManger.getInstance().requestStatistics(mStatisticsType,
                mTvChoiceStartTime.getText().toString(), mTvChoiceEndTime.getText().toString());
    }

    // The tapped date text gets the picked date as yyyy-MM-dd.
    void onViewClick(View view) {
        final TextView textView = (TextView) view;
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months start at 0, hence month + 1; padding to two digits keeps the
                // text comparable as a plain string.
                textView.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day));
                String start = mTvChoiceStartTime.getText().toString();
                String end = mTvChoiceEndTime.getText().toString();
                // Zero-padded yyyy-MM-dd text sorts in date order as a string, for example month
                // "09" before "10". With only one date set the check is skipped and the request
                // goes out; when start is after end the picked date stays in its field but no
                // request is sent.
                if (!start.isEmpty() && !end.isEmpty() && start.compareTo(end) > 0) {
                    CommonToast.getInstance("开始时间不能晚于结束时间").show();
                    return;
                }
                request();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Other arguments from the shared manager, such as error strings, are ignored here.
        if (arg instanceof VisitorStatisticsOutInfo) {
            mAdapter.setNewData(((VisitorStatisticsOutInfo) arg).data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops updates to an adapter whose views are gone; otherwise the manager would keep a
        // reference to this fragment.
        MyVisitorListManger.getInstance().deleteObserver(this);
    }
}
