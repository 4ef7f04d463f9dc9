package com.taldarex.wuye.V2.visitor;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 访客统计 tab: the statistics range (radio group or start/end dates) and its list.
 */
public class VisitorStatisticsFragment extends Fragment {

    RadioGroup mRadioGroup;
    TextView mTvChoiceStartTime;
    TextView mTvChoiceEndTime;
    RecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visitor_statistics, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    // The tapped date text gets the picked date as yyyy-MM-dd.
    void onViewClick(View view) {
        final TextView textView = (TextView) view;
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                textView.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
