/*
 * Shows a picker of repair types, with categories and their sub-types, loaded only from the
 * server; no local copy is kept, so offline it shows a toast and nothing else. onCreate reads the
 * project key and an optional repair-type key from the Intent and requests the unfiltered list. A
 * search from the keyboard, the confirm button or the clear icon calls requestWarrantyTypeData
 * again. Each successful reply goes straight to setData, which fills the category view and gives
 * the first category to the second view.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.WarrantyTypeInfo;
import com.taldarex.wuye.net.Bean.WarrantyTypeListCYBean;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.WarrantyTypeParameter;
import com.taldarex.wuye.net.Response.WarryantyTypeCYResponse;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.WarrantyTypeCYView;
import com.taldarex.wuye.widget.WarrantyTypeSecondCYView;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Arrays;
import java.util.List;

public class WarrantyTypeCYActivity extends TaldarexBaseActivity implements View.OnClickListener {
    private ImageView mBackImgView;
    public WarrantyTypeCYView mWarrayTypeView;
    public WarrantyTypeSecondCYView mWarrayTypeSecondView;

    public Button mSureBtn;
    private EditText mSearchEditText;
    private String TAG = getClass().getSimpleName();
    private String mPk_project;
    /**
     * Checked here only for emptiness, to hide the search bar.
     */
    private String pk_repairtype = "";
    private LoadingDialog mLoadingDialog;
    private int categoryNum = -1;
    private RelativeLayout mWarrayTypeSearchLayout;
    private boolean canSaved = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taldarex_warranty_type_cy_layout);
        setChilcView();
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载...");
        Intent intent = getIntent();
        // Extras are read only when an Intent exists; otherwise mPk_project stays null and the
        // search bar stays visible.
        if (null != intent) {
            mPk_project = intent.getStringExtra("start_repair_select_type");
            pk_repairtype = intent.getStringExtra("pk_repairtype");
            Log.d(TAG, "onCreate: "+mPk_project);
            mWarrayTypeSecondView.setMyIntent(intent);
            if (!TextUtils.isEmpty(pk_repairtype)) {
                mWarrayTypeSearchLayout.setVisibility(View.GONE);
            }

        }

        // This screen has no cache, so without a connection the user is only told to sync and no
        // list is shown.
        if (Utils.isNetConnect(this)) {
            requestWarrantyTypeData("");
        } else {
            CommonToast.getInstance("请先联网同步报修类型数据！").show();
            return;
        }

    }


    private void setChilcView() {
        mBackImgView = (ImageView) findViewById(R.id.back);
        mBackImgView.setOnClickListener(this);
        mWarrayTypeSearchLayout = findViewById(R.id.warranty_search_relativelayout);
        mSearchEditText = (EditText) findViewById(R.id.taldarex_search_edit);
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action hides the keyboard and requests the filtered list;
                // blank text sends nothing but the action is still consumed, and no connection
                // check is made.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String searchText = mSearchEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchText)) {
                        requestWarrantyTypeData(searchText);
                    }

                    return true;
                }
                return false;
            }
        });
        mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The right-hand compound drawable, at index 2, acts as a clear button.
                Drawable drawable = mSearchEditText.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // The tap must fall in the strip at the right edge; with width 600, right padding
                // 20 and a 40-wide drawable, x must exceed 540. Clearing reloads the unfiltered
                // list.
                if (event.getX() > mSearchEditText.getWidth()
                        - mSearchEditText.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    mSearchEditText.setText("");
                    requestWarrantyTypeData("");
                    return true;
                }
                return false;
            }
        });

        mWarrayTypeView = (WarrantyTypeCYView) findViewById(R.id.taldarex_warranty_type_view);
        mSureBtn = (Button) findViewById(R.id.taldarex_search_sure_btn);
        mSureBtn.setOnClickListener(this);
        mWarrayTypeSecondView = (WarrantyTypeSecondCYView) findViewById(R.id.taldarex_warranty_type_second_view);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The confirm button requires non-empty text and a connection before it searches.
            case R.id.taldarex_search_sure_btn:
                String searchStr = mSearchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(searchStr)) {
                    CommonToast.getInstance("搜索内容不能为空").show();
                    return;
                } else {
                    if (!Utils.isNetConnect(this)) {
                        CommonToast.getInstance(getResources().getString(R.string.taldarex_net_fail)).show();
                        return;
                    }
                    requestWarrantyTypeData(searchStr);

                }

                break;
        }
    }

    /**
     * Same flow as the cached screen, but it uses a fixed request path and the CY response parser;
     * the reply is never cached and is shown even when a repair-type key was passed.
     */
    public void requestWarrantyTypeData(String searchText) {

        mLoadingDialog.setVisible();
        String userId = App.getMyApplication().getUserId_2();
        LogUtils.i("HSL", "userid==" + userId);
        String strEncode;
        // Non-empty text is sent as Arrays.toString of its bytes, so "ab" becomes "[97, 98]";
        // empty text means no filter.
        if(searchText.equals("")){
            strEncode = searchText;
        }else {
            strEncode = Arrays.toString(searchText.getBytes());
        }
        LogUtils.d("LYW", "requestWarrantyTypeData: encode" + strEncode);
        StringRequest oneRequest = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queryBaseFileDataWithDCBX" + new WarrantyTypeParameter(userId, 1, strEncode, mPk_project).getRequestString());
        oneRequest.setMethod(HttpMethods.Post);
        oneRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                mLoadingDialog.setGone();
                LogUtils.i("HSL", "warrytype == " + data);
                final WarryantyTypeCYResponse warryantyResponse = new WarryantyTypeCYResponse(data);
                // A reply whose result code equals CODE_FAIL is treated as an error; a null result
                // code falls through and the data is shown.
                if (null != warryantyResponse.mResult && (Utils.isStringEquals(warryantyResponse.mResult, ResponseData.CODE_FAIL))) {
                    CommonToast.getInstance("获取工单类型失败！", 0).show();
                    return;
                } else {
                    final WarrantyTypeListCYBean warrantyTypeListBean = warryantyResponse.warrantyTypeListBean;
                    setData(warrantyTypeListBean);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                mLoadingDialog.setGone();
                LogUtils.d("HSL", "onFailure");
                CommonToast.getInstance("获取工单类型失败！", 0).show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(oneRequest);
    }

    /**
     * An empty or null category list changes nothing, so the previous list stays on screen;
     * otherwise the category view gets the whole list and the second view the first category.
     */
    private void setData(WarrantyTypeListCYBean warrantyTypeListBean) {
        List<WarrantyTypeInfo> details_10 = warrantyTypeListBean.getDetails();
        if (details_10 != null && details_10.size() > 0) {
            mWarrayTypeView.setData(warrantyTypeListBean);
            mWarrayTypeSecondView.setData(warrantyTypeListBean.getDetails().get(0));
        }
    }


}
