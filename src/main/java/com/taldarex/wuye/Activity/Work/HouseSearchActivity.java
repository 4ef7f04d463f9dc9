/*
 * Searches the current user's locally stored house records by house name, tenant name or owner
 * name, and returns the tapped result to the caller. initView wires the list, the buttons and the
 * search field. Both the search button and the keyboard's search action call search. search
 * queries the local database asynchronously and refills the shared adapter when the results
 * arrive. Tapping a row puts that HouseDetailBean into the launching intent and finishes with
 * RESULT_OK.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Adapter.HouseSearchListAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseDetailBean;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class HouseSearchActivity extends TaldarexBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private EditText mSearchEditText;
    private LoadingDialog mLoadingDialog;
    private HouseSearchListAdapter mHouseSearchListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_info_search);
        initView();
    }

    /**
     * Read once in initView and bound into every query, so results are limited to rows stored for
     * this user.
     */
    private String userid;

    private void initView() {
        // The dialog is created once here and is then only shown or hidden around each search.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在搜索...");

        userid = App.getMyApplication().getUserId_2();
        ListView houseInfoList = (ListView) findViewById(R.id.house_info_list);
        houseInfoList.setOnItemClickListener(this);
        // The adapter starts empty and is the only holder of results; search clears and refills
        // it.
        List<HouseDetailBean> houseDetailBeanList = new ArrayList<>();
        mHouseSearchListAdapter = new HouseSearchListAdapter(this,
                R.layout.floor_name_item, houseDetailBeanList);
        houseInfoList.setAdapter(mHouseSearchListAdapter);
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.taldarex_search_btn).setOnClickListener(this);
        mSearchEditText = (EditText) findViewById(R.id.taldarex_search_edit);
        mSearchEditText.setHint("请输入房号、业主或租户名");

        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves other editor actions
                // to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v);
                    return true;
                }
                return false;
            }
        });

        // Tapping the right-hand compound drawable clears the input
        mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right and bottom, so index 2 is the
                // right-hand icon. With no icon, the touch is left to the EditText.
                Drawable drawable = mSearchEditText.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // The touch x is compared with the icon's left edge. For a 400px-wide field with
                // 20px right padding and a 48px icon, any x above 332 clears the text.
                if (event.getX() > mSearchEditText.getWidth()
                        - mSearchEditText.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    mSearchEditText.setText("");
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HouseDetailBean houseDetailBean = mHouseSearchListAdapter.getItem(position);
        // The launching intent is reused, so any extras it arrived with go back to the caller
        // alongside the selected bean.
        Intent intent = getIntent();
        intent.putExtra("house_search_houseDetailBean", houseDetailBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_search_btn:
                search(mSearchEditText);
                break;
        }
    }

    public void search(View v) {
        // The trimmed input is wrapped in % wildcards for SQL LIKE, so A12 matches any name
        // containing it. Empty input gives %%, which matches every non-null name of this user.
        String key = "%" + mSearchEditText.getText().toString().trim() + "%";
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
        mLoadingDialog.setVisible();
        // The three name columns share one pattern. The OR group is parenthesised so the userid
        // filter applies to all of them.
        DataSupport.where("userid = ? and (hname like ? or tenantname like ? or ownername like ?)",
                userid, key, key, key).findAsync(HouseDetailBean.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                // Old results are cleared before the size check, so a search with no hits shows an
                // empty list, not stale rows.
                mHouseSearchListAdapter.clear();
                mLoadingDialog.setGone();
                if (t.size() > 0) {
                    mHouseSearchListAdapter.addAll(t);
                }

            }
        });
    }
}
