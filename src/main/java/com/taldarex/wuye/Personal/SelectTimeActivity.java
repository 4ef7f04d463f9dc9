/*
 * Lets the user pick a start and an end date on a month calendar grid and returns them as "start"
 * and "end" extras with RESULT_OK. mSelectedTime holds both dates as dash-separated strings whose
 * first two fields are year and month, and selected (0 or 1) says which of them the grid edits.
 * mYear and mMonth say which month CalendarAdapter shows. The preset buttons refill both dates
 * from CalendarUtils, the arrows page through months and years, the start and end panels switch
 * which date is edited, and a grid tap writes the tapped day into the active date; each change
 * ends in updateView.
 */
package com.taldarex.wuye.Personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Adapter.CalendarAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.CalendarUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class SelectTimeActivity extends TaldarexBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Month currently shown in the grid, 1 to 12; paging changes only these fields and leaves
	 * mSelectedTime as it is until a day is tapped.
	 */
	public int mYear;
	public int mMonth;

	private TextView mYearView;
	private TextView mMonthView;

	private TextView mStartView;
	private TextView mEndView;

	private ImageView mYearPlusImage;
	private ImageView mYearAddImage;

	private ImageView mMonthPlusImage;
	private ImageView mMonthAddImage;

	private LinearLayout mStartLayout;
	private LinearLayout mEndLayout;

	/**
	 * Index into mSelectedTime: 0 edits the start date and 1 the end date; it also decides which
	 * panel updateView highlights.
	 */
	public int selected = 0;
	/**
	 * The two empty slots are replaced in initData before any view reads them.
	 */
	public String[] mSelectedTime = new String[2];

	private GridView mDateGrid;

	private CalendarAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_time);

		initView();
		initData();
	}

	private void initView() {
		mDateGrid = ((GridView) findViewById(R.id.select_time_grid_view));

		findViewById(R.id.select_time_current_month).setOnClickListener(this);
		findViewById(R.id.select_time_current_week).setOnClickListener(this);
		findViewById(R.id.select_time_current_day).setOnClickListener(this);
		findViewById(R.id.select_time_ok).setOnClickListener(this);
		findViewById(R.id.select_time_cancel).setOnClickListener(this);
		findViewById(R.id.select_time_year_plus_image).setOnClickListener(this);
		findViewById(R.id.select_time_year_add_image).setOnClickListener(this);
		findViewById(R.id.select_time_month_plus_image).setOnClickListener(this);
		findViewById(R.id.select_time_month_add_image).setOnClickListener(this);
		findViewById(R.id.select_time_start_time_lp).setOnClickListener(this);
		findViewById(R.id.select_time_end_time_lp).setOnClickListener(this);

		mStartView = ((TextView) findViewById(R.id.select_time_start_time_text));
		mEndView = ((TextView) findViewById(R.id.select_time_end_time_text));

		mYearView = ((TextView) findViewById(R.id.select_time_year_text));
		mMonthView = ((TextView) findViewById(R.id.select_time_month_text));

		mYearPlusImage = ((ImageView) findViewById(R.id.select_time_year_plus_image));
		mYearAddImage = ((ImageView) findViewById(R.id.select_time_year_add_image));
		mMonthPlusImage = ((ImageView) findViewById(R.id.select_time_month_plus_image));
		mMonthAddImage = ((ImageView) findViewById(R.id.select_time_month_add_image));

		mStartLayout = ((LinearLayout) findViewById(R.id.select_time_start_time_lp));
		mEndLayout = ((LinearLayout) findViewById(R.id.select_time_end_time_lp));

		mDateGrid.setOnItemClickListener(this);
	}

	/**
	 * The adapter must exist before the parse below, because setYearAndMonth is called on it and
	 * the grid opens on the month of the start date.
	 */
	private void initData() {
		mAdapter = new CalendarAdapter(this);
		mSelectedTime = CalendarUtils.getMonthDays();
		mYear = Integer.parseInt(mSelectedTime[selected].split("-")[0]);
		mMonth = Integer.parseInt(mSelectedTime[selected].split("-")[1]);

		mAdapter.setYearAndMonth(mYear, mMonth);
		mDateGrid.setAdapter(mAdapter);

		updateView();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.select_time_current_month) {
			// Each preset replaces both dates and moves the grid to the month of whichever date is
			// active; selected itself is unchanged.
			mSelectedTime = CalendarUtils.getMonthDays();
			mYear = Integer.parseInt(mSelectedTime[selected].split("-")[0]);
			mMonth = Integer.parseInt(mSelectedTime[selected].split("-")[1]);
			mAdapter.setYearAndMonth(mYear, mMonth);
			updateView();
		} else if (v.getId() == R.id.select_time_current_week) {
			mSelectedTime = CalendarUtils.getWeekDays();
			mYear = Integer.parseInt(mSelectedTime[selected].split("-")[0]);
			mMonth = Integer.parseInt(mSelectedTime[selected].split("-")[1]);
			mAdapter.setYearAndMonth(mYear, mMonth);
			updateView();
		} else if (v.getId() == R.id.select_time_current_day) {
			mSelectedTime = CalendarUtils.getTodays();
			mYear = Integer.parseInt(mSelectedTime[selected].split("-")[0]);
			mMonth = Integer.parseInt(mSelectedTime[selected].split("-")[1]);
			mAdapter.setYearAndMonth(mYear, mMonth);
			updateView();
		} else if (v.getId() == R.id.select_time_ok) {
			// The result carries both strings as they stand, whether they came from a preset or
			// from grid taps.
			Intent data = new Intent();
			data.putExtra("start", mSelectedTime[0]);
			data.putExtra("end", mSelectedTime[1]);
			setResult(RESULT_OK, data);
			finish();
		} else if (v.getId() == R.id.select_time_cancel) {
			finish();
		} else if (v.getId() == R.id.select_time_year_plus_image) {
			// The "plus" image steps back by one and the "add" image steps forward. The month
			// buttons wrap the month into 1..12 and carry into the year.
			mAdapter.setYearAndMonth(--mYear, mMonth);
			updateView();
		} else if (v.getId() == R.id.select_time_year_add_image) {
			mAdapter.setYearAndMonth(++mYear, mMonth);
			updateView();
		} else if (v.getId() == R.id.select_time_month_plus_image) {
			// Worked case: from month 1 the back arrow gives month 12 and mYear one lower; from
			// month 12 the forward arrow gives month 1 and mYear one higher.
			if (--mMonth < 1) {
				mMonth = 12;
				mYear--;
			}
			mAdapter.setYearAndMonth(mYear, mMonth);
			updateView();
		} else if (v.getId() == R.id.select_time_month_add_image) {
			if (++mMonth > 12) {
				mMonth = 1;
				mYear++;
			}
			mAdapter.setYearAndMonth(mYear, mMonth);
			updateView();
		} else if (v.getId() == R.id.select_time_start_time_lp) {
			// Switching to the start panel moves the grid to the month of the start date and sets
			// the adapter on the grid again before redrawing.
			selected = 0;
			mYear = Integer.parseInt(mSelectedTime[selected].split("-")[0]);
			mMonth = Integer.parseInt(mSelectedTime[selected].split("-")[1]);
			mAdapter.setYearAndMonth(mYear, mMonth);
			mDateGrid.setAdapter(mAdapter);
			updateView();
		} else if (v.getId() == R.id.select_time_end_time_lp) {
			// Same as the start panel, but for the end date at index 1.
			selected = 1;
			mYear = Integer.parseInt(mSelectedTime[selected].split("-")[0]);
			mMonth = Integer.parseInt(mSelectedTime[selected].split("-")[1]);
			mAdapter.setYearAndMonth(mYear, mMonth);
			mDateGrid.setAdapter(mAdapter);
			updateView();
		}
	}

	/**
	 * Redraws both date labels, the year and month header and the panel highlight, which swaps
	 * backgrounds and white/black text between the two panels.
	 */
	private void updateView() {
		mStartView.setText("开始时间\n" + mSelectedTime[0]);
		mEndView.setText("结束时间\n" + mSelectedTime[1]);
		mYearView.setText(mYear + "");
		mMonthView.setText(mMonth + "月");

		if (selected == 0) {
			mStartLayout.setBackgroundResource(R.drawable.choose_time_selected_bg);
			mEndLayout.setBackgroundResource(R.drawable.choose_time_empty_bg);

			mStartView.setTextColor(Color.WHITE);
			mEndView.setTextColor(Color.BLACK);

		} else {
			mStartLayout.setBackgroundResource(R.drawable.choose_time_empty_bg);
			mEndLayout.setBackgroundResource(R.drawable.choose_time_selected_bg);

			mStartView.setTextColor(Color.BLACK);
			mEndView.setTextColor(Color.WHITE);
		}
		// The grid is refreshed here, so every caller that changed the month or a date sees the
		// new cells.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's item is the day as a string and must parse as an integer; a one-digit day
		// is zero-padded, so "7" becomes "07" while "12" stays as it is.
		mAdapter.setSelectedDate(Integer.parseInt(mAdapter.getItem(position)) >= 10 ? mAdapter.getItem(position) : "0" + mAdapter.getItem(position));
		// The active date is rebuilt from the shown year, the month zero-padded below 10 (3
		// becomes "03") and the same padded day, joined with dashes.
		mSelectedTime[selected] = mYear + "-" + (mMonth >= 10 ? mMonth : "0" + mMonth) + "-" + (Integer.parseInt(mAdapter.getItem(position)) >= 10 ? mAdapter.getItem(position) : "0" + mAdapter.getItem(position));
		updateView();
	}
}
