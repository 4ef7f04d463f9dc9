/*
 * Shows a picker of repair types with categories and their sub-types, loaded from the server when
 * the device is online and from the LitePal cache otherwise. onCreate reads a project or asset key
 * and an optional repair-type key from the Intent, then calls either requestWarrantyTypeData or
 * getDataFormLocal; both paths end in setData, which fills the category view and gives the first
 * category to the second view. An unfiltered server reply is written to the cache by localSave on
 * a background thread. When a repair-type key is given, the search bar is hidden and the list
 * shown is the cache reload done in localSave, narrowed to the matching category.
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
import com.taldarex.wuye.net.Bean.WarrantyTypeDetailInfo;
import com.taldarex.wuye.net.Bean.WarrantyTypeInfo;
import com.taldarex.wuye.net.Bean.WarrantyTypeListBean;
import com.taldarex.wuye.net.Bean.WarrantyTypeThirdInfo;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.WarrantyTypeParameter;
import com.taldarex.wuye.net.Response.WarryantyTypeResponse;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.WarrantyTypeSecondView;
import com.taldarex.wuye.widget.WarrantyTypeView;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

public class WarrantyTypeActivity extends TaldarexBaseActivity implements View.OnClickListener {
    private ImageView mBackImgView;
    public WarrantyTypeView mWarrayTypeView;
    public WarrantyTypeSecondView mWarrayTypeSecondView;

    public Button mSureBtn;
    private EditText mSearchEditText;
    private String TAG = getClass().getSimpleName();
    private boolean mIsChoiceEquipment;
    /**
     * Set only when the caller is choosing equipment; it is not sent in the request.
     */
    private String mPk_assetscard;
    /**
     * Project key sent with every request; null in the equipment case.
     */
    private String mPk_project;
    /**
     * Repair-type key from the Intent; when non-empty it hides the search bar and narrows the
     * cached list to the category whose pk_doc matches it.
     */
    private String pk_repairtype = "";
    private LoadingDialog mLoadingDialog;
    /**
     * Index of the matching category found by getDataFormLocal; -1 means all categories are kept.
     */
    private int categoryNum = -1;
    private RelativeLayout mWarrayTypeSearchLayout;
    private boolean canSaved = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taldarex_warranty_type_layout);
        setChilcView();
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载...");
        Intent intent = getIntent();
        // The same extra carries either an asset key or a project key, and this flag decides which
        // field receives it.
        mIsChoiceEquipment = intent.getBooleanExtra("IsChoiceEquipment", false);
        if (mIsChoiceEquipment) {
            mPk_assetscard = intent.getStringExtra("start_repair_select_type");
            mPk_project = null;
        } else {
            mPk_project = intent.getStringExtra("start_repair_select_type");
        }

        pk_repairtype = intent.getStringExtra("pk_repairtype");
        mWarrayTypeSecondView.setMyIntent(intent);
        // With a preset repair type the user does not search, so the search bar is hidden.
        if (!TextUtils.isEmpty(pk_repairtype)) {
            mWarrayTypeSearchLayout.setVisibility(View.GONE);
        }

        // Online, the full list is fetched with empty search text, which also refreshes the cache;
        // offline, the cached copy is shown, or a toast asks the user to sync first when nothing
        // has been cached.
        if (Utils.isNetConnect(this)) {
            requestWarrantyTypeData("");
        } else {
            WarrantyTypeListBean warrantyTypeListBean = getDataFormLocal();
            if (warrantyTypeListBean == null) {
                CommonToast.getInstance("请先联网同步报修类型数据！").show();
                return;
            }
            setData(warrantyTypeListBean);
        }

    }

    /**
     * Rebuilds the three-level tree from the cache: takes the last list row that findAll returns,
     * then loads its categories, each category's detail rows and each detail's third-level rows
     * through the LitePal foreign-key columns, attaching each level with setDetails. Returns null
     * when nothing is cached.
     */
    private WarrantyTypeListBean getDataFormLocal() {
        WarrantyTypeListBean mWarrantyTypeListBean;
        List<WarrantyTypeListBean> warrantyTypeListBeans = DataSupport.findAll(WarrantyTypeListBean.class);
        if (warrantyTypeListBeans != null && warrantyTypeListBeans.size() > 0) {
            mWarrantyTypeListBean = warrantyTypeListBeans.get(warrantyTypeListBeans.size() - 1);
            List<WarrantyTypeInfo> warrantyTypeInfos = DataSupport.where("warrantytypelistbean_id = ?", String.valueOf(mWarrantyTypeListBean.getId())).find(WarrantyTypeInfo.class);
            for (int i = 0; i < warrantyTypeInfos.size(); i++) {
                WarrantyTypeInfo warrantyTypeInfo = warrantyTypeInfos.get(i);
                //报修类型
                List<WarrantyTypeDetailInfo> warrantyTypeDetailInfos = DataSupport.where("warrantytypeinfo_id = ?", String.valueOf(warrantyTypeInfo.getId())).find(WarrantyTypeDetailInfo.class);
                for (WarrantyTypeDetailInfo warrantyTypeDetailInfo : warrantyTypeDetailInfos) {
                    //报修子类
                    List<WarrantyTypeThirdInfo> warrantyTypeThirdInfos = DataSupport.where("warrantytypedetailinfo_id = ?", String.valueOf(warrantyTypeDetailInfo.getId())).find(WarrantyTypeThirdInfo.class);
                    warrantyTypeDetailInfo.setDetails(warrantyTypeThirdInfos);
                }
                warrantyTypeInfo.setDetails(warrantyTypeDetailInfos);
                // When several categories match, the last one wins; a match at index 3, for
                // example, narrows the list to subList(3, 4), a one-element list.
                if (pk_repairtype != null && pk_repairtype.equals(warrantyTypeInfo.getPk_doc())) {
                    categoryNum = i;
                }

            }
            if (categoryNum != -1) {
                warrantyTypeInfos = warrantyTypeInfos.subList(categoryNum, categoryNum + 1);
            }
            mWarrantyTypeListBean.setDetails(warrantyTypeInfos);
        } else {
            mWarrantyTypeListBean = null;
        }
        return mWarrantyTypeListBean;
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
                // blank text sends nothing but the action is still consumed. Unlike the confirm
                // button, this path does not check the connection.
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
                // Index 2 of getCompoundDrawables is the right-hand drawable, used here as a clear
                // button.
                Drawable drawable = mSearchEditText.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // A tap counts as on the drawable when it lands in the strip at the right edge;
                // with width 600, right padding 20 and a drawable 40 wide, x must exceed 540.
                // Clearing the text reloads the unfiltered list.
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

        mWarrayTypeView = (WarrantyTypeView) findViewById(R.id.taldarex_warranty_type_view);
        mSureBtn = (Button) findViewById(R.id.taldarex_search_sure_btn);
        mSureBtn.setOnClickListener(this);
        mWarrayTypeSecondView = (WarrantyTypeSecondView) findViewById(R.id.taldarex_warranty_type_second_view);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The confirm button searches only with non-empty text and a connection, and shows a
            // toast otherwise.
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
     * Shows the loading dialog, then posts an asynchronous request whose parameters
     * WarrantyTypeParameter builds into the URL; the listener hides the dialog on both success and
     * failure.
     */
    public void requestWarrantyTypeData(final String searchText) {

        mLoadingDialog.setVisible();
        String userId = App.getMyApplication().getUserId_2();
        LogUtils.i("HSL", "userid==" + userId);
        String strEncode;
        // Non-empty text is sent as Arrays.toString of its bytes in the platform default charset,
        // so "ab" becomes "[97, 98]"; empty text is sent as is and means no filter.
        if(searchText.equals("")){
            strEncode = searchText;
        }else {
            strEncode = Arrays.toString(searchText.getBytes());
        }
        LogUtils.d("LYW", "requestWarrantyTypeData: encode" + strEncode);
        StringRequest oneRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_WARRANTY_TYPE_URL + new WarrantyTypeParameter(userId, 1, strEncode, mPk_project).getRequestString());
        oneRequest.setMethod(HttpMethods.Post);
        oneRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                mLoadingDialog.setGone();
                LogUtils.i("HSL", "warrytype == " + data);
                final WarryantyTypeResponse warryantyResponse = new WarryantyTypeResponse(data);
                // A reply whose result code equals CODE_FAIL is treated as an error; a null result
                // code falls through to the data branch.
                if (null != warryantyResponse.mResult && (Utils.isStringEquals(warryantyResponse.mResult, ResponseData.CODE_FAIL))) {
                    CommonToast.getInstance("获取工单类型失败！", 0).show();
                    return;
                } else {
                    final WarrantyTypeListBean warrantyTypeListBean = warryantyResponse.warrantyTypeListBean;
                    // Only the unfiltered list is cached; search results are not.
                    if (searchText.equals("")) {
                        localSave(warrantyTypeListBean);
                    }
                    // With a preset repair type the raw reply is not shown here; localSave shows
                    // the narrowed cache copy once it has been written.
                    if (TextUtils.isEmpty(pk_repairtype)) {
                        setData(warrantyTypeListBean);
                    }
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
     * Hands the whole list to the category view and, when there is at least one category, the
     * first one to the second view, so the screen opens on the first category.
     */
    private void setData(WarrantyTypeListBean warrantyTypeListBean) {
        List<WarrantyTypeInfo> details_10 = warrantyTypeListBean.getDetails();
        Log.i("HSL", "details.size == " + (details_10 == null ? 0 : details_10.size()));

        mWarrayTypeView.setData(warrantyTypeListBean);
        if (details_10 != null && details_10.size() > 0) {
            mWarrayTypeSecondView.setData(warrantyTypeListBean.getDetails().get(0));
        }
    }

    /**
     * Writes the tree to the cache on a new thread, saving each level's children before their
     * parent so LitePal can link the rows through the foreign-key columns that getDataFormLocal
     * queries. A null category list returns without saving anything.
     */
    private void localSave(final WarrantyTypeListBean warrantyTypeListBean) {

        final List<WarrantyTypeInfo> details = warrantyTypeListBean.getDetails();
        if (details == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (WarrantyTypeInfo warrantyTypeInfo : details) {
                    List<WarrantyTypeDetailInfo> details_third = warrantyTypeInfo.getDetails();
                    for (WarrantyTypeDetailInfo warrantyTypeDetailInfo : details_third) {
                        List<WarrantyTypeThirdInfo> details_tenth = warrantyTypeDetailInfo.getDetails();
                        for (WarrantyTypeThirdInfo warrantyTypeThirdInfo : details_tenth) {
                            warrantyTypeThirdInfo.save();
                        }
                        warrantyTypeDetailInfo.save();
                    }
                    warrantyTypeInfo.save();
                }
                warrantyTypeListBean.save();
                // After the save, a preset repair type triggers a cache reload that
                // getDataFormLocal narrows; the result goes to setData on the UI thread because
                // views may only be changed there.
                if (!TextUtils.isEmpty(pk_repairtype)) {
                    final WarrantyTypeListBean warrantyTypeListBean = getDataFormLocal();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setData(warrantyTypeListBean);
                        }
                    });

                }

            }
        }).start();

    }

}
