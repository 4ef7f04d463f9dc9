/*
 * Lets the user pick materials for one work order's requisition and submit them as a cart.
 * requestMaterial loads the category tree, assembleData turns it into nested LevelItems for the
 * left list, and the first category, or any tapped one, is passed to requestMaterialDetail to fill
 * the right list with inventory items. Adding an item on the right puts it into buyMaterial, a
 * list shared with the bottom cart adapter, where +/- change counts and setBottomView recomputes
 * the kind, piece and price totals. Submitting hands billId and the cart to MateriaRequstManager,
 * which answers through applyforSuccess or applyforFail.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taldarex.wuye.Adapter.ExpandableItemAdapter;
import com.taldarex.wuye.Adapter.MaterialRequisitionRightAdapter;
import com.taldarex.wuye.Adapter.MaterialRequistionBottomAdapter;
import com.taldarex.wuye.Interface.MaterialRequistionManagerInterface;
import com.taldarex.wuye.Manager.MateriaRequstManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.InventoryInfo;
import com.taldarex.wuye.net.Bean.LevelItem;
import com.taldarex.wuye.net.Bean.MaterialBean;
import com.taldarex.wuye.net.Bean.MaterialDetails;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.MaterialRequisitionParameter;
import com.taldarex.wuye.net.Parameter.WarrantyTypeParameter;
import com.taldarex.wuye.net.Response.InventoryResponse;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MaterialRequisitionActivity extends TaldarexBaseActivity implements View.OnClickListener, MaterialRequisitionRightAdapter.MaterialRightCallBack, MaterialRequistionBottomAdapter.MaterialBottomCallBack, MaterialRequistionManagerInterface {
    private String TAG = this.getClass().getName();
    private MaterialBean materialBean;
    private ExpandableItemAdapter leftAdapter;
    private List<MultiItemEntity> leftListBean;
    private ListView rightList;
    private MaterialRequisitionRightAdapter rightAdapter;
    private TextView mRequestMaterialView;
    private String userid;
    private String doctype = "2";
    private String searchcontent = "";
    private TextView mFaileText;
    /**
     * Backing list handed to the right adapter; each successful detail load clears it before the
     * new items are added.
     */
    private List<InventoryInfo.InventoryItem> rightItems;

    private ListView buyList;
    private TextView kindText;
    private TextView priceText;
    private TextView pieceText;
    /**
     * Cart totals; setBottomView resets and re-sums all three on every cart change.
     */
    private double price;
    private int piece;
    private int kind;
    private LinearLayout buyLayout;
    /**
     * The cart. The bottom adapter holds this same list, so changes here show once
     * notifyDataSetChanged is called.
     */
    private List<InventoryInfo.InventoryItem> buyMaterial;
    private MaterialRequistionBottomAdapter bottomAdapter;
    /**
     * Scratch list of cart inv_ids, rebuilt on each add() so its indexes line up with buyMaterial.
     */
    private List<String> invId = new ArrayList<>();
    public LoadingDialog mLoadingDialog;
    /**
     * Work order key, sent with every inventory query and with the submission.
     */
    private String billId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_requisition);
        initView();
        requestMaterial();
        if (materialBean != null && materialBean.details != null && materialBean.details.size() > 0) {
            requestMaterialDetail("", materialBean.details.get(0).pk_doc);
        }
        // The intent must carry a WorkOrderDetailItem under "material_requistion", otherwise the
        // cast result is null and getPk_bill throws.
        billId = ((WorkOrderDetailItem) getIntent().getSerializableExtra("material_requistion")).getPk_bill();
        LogUtils.i(TAG, "onCreate: " + billId);
    }

    private void initView() {
        buyMaterial = new ArrayList<>();
        ImageView mBackView = ((ImageView) findViewById(R.id.taldarex_title_bar_img_left));
        mBackView.setOnClickListener(this);
        mFaileText = ((TextView) findViewById(R.id.taldarex_material_right_false));
        // Shown during the category load; requestMaterial's callbacks and
        // applyforSuccess/applyforFail hide it.
        mLoadingDialog = (new LoadingDialog(this)).createLoadingDialog("数据加载中...");
        mLoadingDialog.setVisible();
        //左边listView
        RecyclerView leftList = ((RecyclerView) findViewById(R.id.taldarex_material_left_list));
        leftList.setLayoutManager(new LinearLayoutManager(this));
        mRequestMaterialView = ((TextView) findViewById(R.id.taldarex_material_requst));
        mRequestMaterialView.setOnClickListener(this);
        rightList = ((ListView) findViewById(R.id.taldarex_material_right_list));
        leftListBean = new ArrayList<>();
        // The adapter wraps leftListBean itself; requestMaterial refills that list in place and
        // then notifies the adapter.
        leftAdapter = new ExpandableItemAdapter(leftListBean);
        leftList.setAdapter(leftAdapter);
        leftAdapter.setClickCallback(new ExpandableItemAdapter.ClickCallbackListener() {
            @Override
            public void clickCallback(String pk_doc) {
                // A tapped category loads its inventory with an empty search name.
                requestMaterialDetail("", pk_doc);
            }
        });
        //右边listview
        rightItems = new ArrayList<>();
        // Passing this as MaterialRightCallBack routes the right list's add button to
        // add(position).
        rightAdapter = new MaterialRequisitionRightAdapter(this, rightItems, this);
        rightList.setAdapter(rightAdapter);
        rightList.setVerticalScrollBarEnabled(false);
        rightList.setFastScrollEnabled(false);
        //购物车列表
        buyList = (ListView) findViewById(R.id.taldarex_material_buy_list);
        // Passing this as MaterialBottomCallBack routes the cart's +/- buttons to addMaterial and
        // subtractMaterial.
        bottomAdapter = new MaterialRequistionBottomAdapter(this, buyMaterial, this);
        buyList.setVerticalScrollBarEnabled(false);
        buyList.setFastScrollEnabled(false);
        buyList.setAdapter(bottomAdapter);
        kindText = ((TextView) findViewById(R.id.taldarex_material_kind));
        View watch = findViewById(R.id.taldarex_material_watch);
        watch.setOnClickListener(this);
        priceText = ((TextView) findViewById(R.id.taldarex_material_price));
        pieceText = ((TextView) findViewById(R.id.taldarex_material_piece));
        buyLayout = ((LinearLayout) findViewById(R.id.taldarex_material_buy_layout));
        buyLayout.setOnClickListener(this);
    }

    /*
     * 请求获取物料对应详细信息
     * */
    private void requestMaterialDetail(String searchname, String searchpartid) {

        // The query string (search name, category pk_doc, billId) is appended to the endpoint URL
        // even though the request is sent as POST.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_QUERYINV_BASEDOCACTION_URL + (new MaterialRequisitionParameter(searchname, searchpartid, billId)).getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                InventoryResponse inventoryResponse = new InventoryResponse(s);

                // A failure result replaces the right list with the server's failmessage. Any
                // other result, including null, is treated as data and replaces the right list.
                String code_fail_result = inventoryResponse.info.result;
                if (code_fail_result != null && Utils.isStringEquals(code_fail_result, ResponseData.CODE_FAIL)) {
                    mFaileText.setText(inventoryResponse.info.failmessage);
                    rightList.setVisibility(View.GONE);
                    mFaileText.setVisibility(View.VISIBLE);
                } else {
                    // rightItems is cleared first so new results replace the previous category's
                    // items instead of appending to them.
                    List<InventoryInfo.InventoryItem> inventoryInfo = inventoryResponse.info.details;
                    rightItems.clear();
                    rightAdapter.addAll(inventoryInfo);
                    rightList.setVisibility(View.VISIBLE);
                    mFaileText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // On a network failure the right list keeps whatever it showed before.
                CommonToast.getInstance("查询失败").show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    /*
     * 请求获取物料类别信息
     * */
    private void requestMaterial() {
        mLoadingDialog.setVisible();
        userid = App.getMyApplication().getUserId_2();
        // Category query built from the logged-in user id, doctype, an empty third value and
        // searchcontent, which stays empty in this class.
        StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_WARRANTY_TYPE_URL + (new WarrantyTypeParameter(userid, doctype, "", searchcontent)).getRequestString());
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                mLoadingDialog.setGone();
                LogUtils.i(TAG, "onSuccess: " + s);
                ResponseData responseData = new ResponseData(s);
                // A fail code shows the server message, an OK code loads the tree, and any other
                // result only hides the dialog.
                if (responseData.mResult != null && Utils.isStringEquals(responseData.mResult, ResponseData.CODE_FAIL)) {
                    CommonToast.getInstance(responseData.mMsg).show();
                } else if (Utils.isStringEquals(responseData.mResult, ResponseData.CODE_OK)) {
                    // The same raw response is parsed a second time with Gson to get the nested
                    // category structure.
                    materialBean = GsonUtils.getGsson().fromJson(s, MaterialBean.class);
                    leftListBean.clear();
                    if (materialBean != null) {
                        // Starting at -1 makes top-level categories level 0, because assembleData
                        // increments before assigning.
                        leftListBean.addAll(assembleData(materialBean.details, -1));
                    }
                    leftAdapter.notifyDataSetChanged();
                    // Selecting the first top-level category fills the right list without a tap.
                    if (materialBean != null && materialBean.details != null && materialBean.details.size() > 0) {
                        requestMaterialDetail("", materialBean.details.get(0).pk_doc);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                mLoadingDialog.setGone();
                LogUtils.i(TAG, "onFailure");
                CommonToast.getInstance(e.toString(), 0).show();
            }
        });

        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_title_bar_img_left:
                //回退
                finish();
                break;
            case R.id.taldarex_material_requst:
                //立即申领物料
                if (buyMaterial == null || buyMaterial.size() <= 0) {
                    CommonToast.getInstance("没有申请物料不能提交").show();
                } else {
                    MateriaRequstManager.getInstance().postMaterial(this, this, billId, buyMaterial);
                }
                break;
            case R.id.taldarex_material_watch:
                // The watch button toggles the cart panel, and tapping the panel itself (case
                // below) only closes it.
                if (buyLayout.getVisibility() == View.VISIBLE) {
                    buyLayout.setVisibility(View.GONE);
                } else {
                    buyLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.taldarex_material_buy_layout:
                if (buyLayout.getVisibility() == View.VISIBLE) {
                    buyLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /*
 * 回调
 * 添加后更新底栏view信息 右侧view
 * */
    @Override
    public void add(int position) {
        // The cart holds the same object the right adapter returned, so count is shared between
        // the right list and the cart; a reloaded copy of an item in the cart takes that entry's
        // place and count. Pressing add twice on one item gives count 2 and a single cart entry.
        InventoryInfo.InventoryItem shoppingItem = (InventoryInfo.InventoryItem) rightAdapter.getItem(position);
        shoppingItem.count++;
        String shopFlag = shoppingItem.inv_id;
        invId.clear();
        for (InventoryInfo.InventoryItem item : buyMaterial) {
            String itemId = item.inv_id;
            invId.add(itemId);
        }
        // indexOf returns -1 when this inv_id is not yet in the cart; otherwise the index points
        // straight into buyMaterial.
        int cartIndex = invId.indexOf(shopFlag);
        if (cartIndex < 0) {
            buyMaterial.add(shoppingItem);
        } else if (buyMaterial.get(cartIndex) != shoppingItem) {
            // Example: the cart holds A with count 3, the category is reloaded, and the fresh A is
            // added. Its count goes from 0 to 1 above, is then overwritten with 3 + 1 = 4, and it
            // replaces the old entry.
            shoppingItem.count = buyMaterial.get(cartIndex).count + 1;
            buyMaterial.set(cartIndex, shoppingItem);
        }
        setBottomView();
        bottomAdapter.notifyDataSetChanged();
    }

    /*
     * 回调
     * 添加后更新底栏view信息 底栏
     * */
    @Override
    public void addMaterial(int position) {
        InventoryInfo.InventoryItem shoppingItem = (InventoryInfo.InventoryItem) bottomAdapter.getItem(position);
        // The item is already in the cart, so only its count rises and no lookup is needed.
        shoppingItem.count++;
        String shopFlag = shoppingItem.inv_id;
        setBottomView();
        bottomAdapter.notifyDataSetChanged();
    }

    /*
     * 回调
     * 更新底栏,减数量
     * */
    @Override
    public void subtractMaterial(int position) {
        InventoryInfo.InventoryItem shoppingItem = (InventoryInfo.InventoryItem) bottomAdapter.getItem(position);
        shoppingItem.count--;
        String shopFlag = shoppingItem.inv_id;
        // An item that drops to 0 leaves the cart, so kind falls by one; for example, count 1
        // minus 1 removes it.
        if (shoppingItem.count == 0) {
            if (buyMaterial.contains(shoppingItem)) {
                buyMaterial.remove(shoppingItem);
            }
        }
        setBottomView();
        bottomAdapter.notifyDataSetChanged();
    }

    /*
     * 更新底栏view信息
     * */
    public void setBottomView() {
        // Totals restart at zero, so each call reflects the whole cart rather than a delta.
        kind = 0;
        piece = 0;
        price = 0;
        for (InventoryInfo.InventoryItem temp : buyMaterial) {
            int count = temp.count;
            // taxprice is a string parsed for each entry; a value that isn't numeric makes
            // parseDouble throw. Example: taxprice "2.5" with count 3 adds 7.5 to price and 3 to
            // piece.
            price += Double.parseDouble(temp.taxprice) * count;
            //种类数加1
            kind++;
            piece += count;
        }
        kindText.setText(String.valueOf(kind));
        pieceText.setText("共" + piece + "件");
        // Locale.CHINA keeps '.' as the decimal separator; 7.5 prints as "7.50元".
        priceText.setText(String.format(Locale.CHINA, "%.2f", price) + "元");
    }

    @Override
    public void applyforSuccess() {
        mLoadingDialog.setGone();
        // Reports success to the caller; the intent only carries the result and is not started.
        setResult(RESULT_OK, new Intent(this, WorkOrderDetailActivity.class));
        finish();
    }

    @Override
    public void applyforFail(String msg) {
        mLoadingDialog.setGone();
        CommonToast.getInstance(msg).show();
    }

    /**
     * 递归组装多级物料类别
     */
    private List<LevelItem> assembleData(List<MaterialDetails> details, int level) {
        // Recursive: level is raised once per non-empty list, so siblings share a level, and each
        // item gets its children as sub-items plus their count in size. Example: A with children B
        // and C gives A level 0 size 2, and B and C level 1. A null or empty details list returns
        // an empty list, which ends the recursion.
        List<LevelItem> levelItemList = new ArrayList<>();
        if (details != null && details.size() > 0) {
            level++;
            for (MaterialDetails materialDetails : details) {
                LevelItem levelItem = new LevelItem();
                levelItem.code = materialDetails.code;
                levelItem.name = materialDetails.name;
                levelItem.pk_doc = materialDetails.pk_doc;
                levelItem.islast = materialDetails.islast;
                levelItem.level = level;
                List<LevelItem> levelItems = assembleData(materialDetails.details, level);
                if (levelItems != null && levelItems.size() > 0) {
                    for (LevelItem items : levelItems) {
                        levelItem.addSubItem(items);
                    }
                    levelItem.size = levelItems.size();
                }
                levelItemList.add(levelItem);
            }
        }
        return levelItemList;
    }
}
