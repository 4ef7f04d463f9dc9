/*
 * Collects the customer's evaluation of a finished work order and submits it: three star ratings,
 * a typed or dictated comment and a signature image. For paid repairs in the customer area it also
 * collects labour, equipment and other fees and keeps a running total. onCreate builds the views
 * before initData fills them from the intent's WorkOrderDetailItem and looks up the locally cached
 * row with the same pk_bill; the offline manager is fetched last and is used only from submit
 * onward. submit copies the evaluation into the cached row and then takes one of three routes: a
 * direct upload through WorkEvaluateManager, a combined upload of every pending stage through
 * OffLineWorkOrderSubmitManager, or, without network, a local save only. Both managers answer
 * through the callback methods, which delete the files listed in takePhotoPath, delete the cached
 * row and return to WorkOrderDetailActivity.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.Activity.Work.manager.OffLineWorkOrderSubmitManager;
import com.taldarex.wuye.Manager.WorkEvaluateManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Des:评价
 */
public class WorkEvaluateActivity extends TaldarexBaseActivity implements View.OnClickListener, WorkEvaluateManager.WorkEvaluate, OffLineWorkOrderSubmitManager.OffLineSubmitCallBack {
    /**
     * Star ratings for time, level and attitude; submit truncates each rating to an int before
     * sending or storing it.
     */
    private RatingBar mTime;
    private RatingBar mLevel;
    private RatingBar mAttitude;
    private int mId;
    private String mServetype;
    private String mMaintenancetype;
    private EditText mEvaluateContent;
    private ImageView mSignImage;
    private RadioGroup rg_payment_way;
    private LoadingDialog mloadingDialog;
    /**
     * Set only by onActivityResult. submit refuses to run while it is empty, and tapping the sign
     * image opens the full-size view only once it is set.
     */
    private String imageUrl;//用户签字
    /**
     * Bill key that links the intent's detail to the LitePal row and is sent with every kind of
     * submission.
     */
    private String pk_bill;
    /**
     * Locally cached copy of the order, found by pk_bill in initData. It stays null when the order
     * was never cached; submit then skips all local saving and, without network, shows a toast
     * instead.
     */
    private WorkOrderDetailItem orderDetailItem;
    /**
     * Assigned in onCreate after initData, so it is only available from submit onward.
     */
    private OffLineWorkOrderSubmitManager mOffLineWorkOrderSubmitManager;
    private String entitytypeid;
    private LinearLayout mPersonalLayout, mEquipmentLayout, mOtherLayout, mTotalLayout, mPayWayLayout;
    private EditText mPersonalEt, mOtherEt;
    private TextView mTotalTv, mEquipmentTv;
    /**
     * Image paths deleted on a worker thread after a successful submission: every signature path
     * from onActivityResult plus, on the offline route, the pending stage photos gathered by
     * submitOffLine.
     */
    private List<String> takePhotoPath = new ArrayList<>();
    private String TAG = WorkEvaluateActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_evaluate);
        initView();
        initData();
        mOffLineWorkOrderSubmitManager = OffLineWorkOrderSubmitManager.getInstance();
    }

    /**
     * Reads the order passed under maintain_success_go_user_evaluate. The fee rows, hidden by
     * initView, are shown and pre-filled only when the location is 客户区域 and the service type is
     * 有偿维修. Empty fee strings become "0" so sumPrice can parse them. The watchers added in
     * initView already run sumPrice on each setText; the final call leaves the total matching all
     * three fields.
     */
    private void initData() {
        WorkOrderDetailItem detail = (WorkOrderDetailItem) getIntent().getSerializableExtra("maintain_success_go_user_evaluate");
        LogUtils.d(TAG, "initData:detail || " + detail.toString());
        pk_bill = detail.getPk_bill();
        entitytypeid = detail.getEntitytypeid();
        mServetype = detail.getServetype();
        mMaintenancetype = detail.getMaintenancetype();
        //服务类型为付费维修时并且维修位置是客户区域的时候才会显示下面的费用输入框
        if ("客户区域".equals(mMaintenancetype)) {
            //服务类型为有偿维修
            if ("有偿维修".equals(mServetype)) {
                mPersonalLayout.setVisibility(View.VISIBLE);
                mEquipmentLayout.setVisibility(View.VISIBLE);
                mOtherLayout.setVisibility(View.VISIBLE);
                mTotalLayout.setVisibility(View.VISIBLE);
                mPayWayLayout.setVisibility(View.VISIBLE);
                //设备费用
                String materialfeeStr = detail.getMaterialfee();
                mEquipmentTv.setText(TextUtils.isEmpty(materialfeeStr) ? "0" : materialfeeStr);
                //人工成本
                String workfeeStr = detail.getWorkfee();
                mPersonalEt.setText(TextUtils.isEmpty(workfeeStr) ? "0" : workfeeStr);
                //其他费用
                String otherfeeStr = detail.getOtherfee();
                mOtherEt.setText(TextUtils.isEmpty(otherfeeStr) ? "0" : otherfeeStr);
                //合计
                sumPrice();
            }
        }
        // LitePal lookup by pk_bill. The first match, if any, becomes orderDetailItem; with no
        // match it stays null and every later local save is skipped.
        List<WorkOrderDetailItem> items = DataSupport.where("pk_bill = ?", pk_bill).find(WorkOrderDetailItem.class);
        if (items != null && items.size() > 0) {
            this.orderDetailItem = items.get(0);
            if (orderDetailItem != null) {
                this.mId = orderDetailItem.getId();
            }
        }
    }

    /**
     * Total from the last sumPrice run, which submit posts as text; for example 15.5 is sent as
     * "15.5".
     */
    float totalF = 0;

    /**
     * Adds the three fee texts as exact decimals, treats an empty field as 0, stores the sum in
     * totalF and shows it. Example: labour "12.50", equipment "0" and other "3" give 15.5,
     * shown as "15.5" without padding. Every fee watcher calls this, so the total follows each
     * keystroke and each focus-loss padding.
     */
    private void sumPrice() {
        //人工成本
        String personalS = TextUtils.isEmpty(mPersonalEt.getText().toString()) ? "0" : mPersonalEt.getText().toString();
        //其他费用
        String otherS = TextUtils.isEmpty(mOtherEt.getText().toString()) ? "0" : mOtherEt.getText().toString();
        //设备费用
        String equipmentS = TextUtils.isEmpty(mEquipmentTv.getText().toString()) ? "0" : mEquipmentTv.getText().toString();
        BigDecimal total = new BigDecimal(personalS).add(new BigDecimal(equipmentS)).add(new BigDecimal(otherS));
        totalF = total.floatValue();
        mTotalTv.setText(String.valueOf(totalF));
    }

    /**
     * Binds views and listeners. It must run before initData, which writes into the fee fields and
     * relies on the watchers set here to keep the total current.
     */
    private void initView() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("用户评价");
        mloadingDialog = new LoadingDialog(this);
        mTime = findViewById(R.id.taldarex_evaluate_time);
        // On each of the three bars, layers 2 and 1 of the progress drawable get the same colour.
        // SRC_ATOP keeps each star's shape and replaces only its colour.
        LayerDrawable drawable = (LayerDrawable) mTime.getProgressDrawable();
        Drawable drawable1 = drawable.getDrawable(2);//已经选中的图案
        Drawable drawable2 = drawable.getDrawable(1);//当前需要选中的图案
        drawable1.setColorFilter(getResources().getColor(R.color.taldarex_fba739), PorterDuff.Mode.SRC_ATOP);
        drawable2.setColorFilter(getResources().getColor(R.color.taldarex_fba739), PorterDuff.Mode.SRC_ATOP);

        mLevel = findViewById(R.id.taldarex_evaluate_level);
        LayerDrawable leveldrawable = (LayerDrawable) mLevel.getProgressDrawable();
        Drawable drawable3 = leveldrawable.getDrawable(2);//已经选中的图案
        Drawable drawable4 = leveldrawable.getDrawable(1);//当前需要选中的图案
        drawable3.setColorFilter(getResources().getColor(R.color.taldarex_fba739), PorterDuff.Mode.SRC_ATOP);
        drawable4.setColorFilter(getResources().getColor(R.color.taldarex_fba739), PorterDuff.Mode.SRC_ATOP);

        mAttitude = findViewById(R.id.taldarex_evaluate_attitude);
        LayerDrawable attitudeDrawable = (LayerDrawable) mAttitude.getProgressDrawable();
        Drawable drawable5 = attitudeDrawable.getDrawable(2);//已经选中的图案
        Drawable drawable6 = attitudeDrawable.getDrawable(1);//当前需要选中的图案
        drawable5.setColorFilter(getResources().getColor(R.color.taldarex_fba739), PorterDuff.Mode.SRC_ATOP);
        drawable6.setColorFilter(getResources().getColor(R.color.taldarex_fba739), PorterDuff.Mode.SRC_ATOP);

        ImageView mVoice = findViewById(R.id.taldarex_start_repair_xunfei);
        mVoice.setOnClickListener(this);
        mEvaluateContent = findViewById(R.id.taldarex_start_repair_content);

        View sign = findViewById(R.id.taldarex_evaluate_go_sign);
        sign.setOnClickListener(this);
        mSignImage = findViewById(R.id.taldarex_sign_image);
        mSignImage.setOnClickListener(this);

        TextView submit = findViewById(R.id.taldarex_evaluate_submit);
        submit.setOnClickListener(this);

        ImageView back = (ImageView) findViewById(R.id.img_layout_back);
        back.setOnClickListener(this);

        // All fee and payment rows start hidden; initData reveals them only for paid repairs in
        // the customer area.
        mPersonalLayout = findViewById(R.id.personal_cost_visibility);
        mPersonalLayout.setVisibility(View.GONE);
        mEquipmentLayout = findViewById(R.id.equipment_cost_visibility);
        mEquipmentLayout.setVisibility(View.GONE);
        mOtherLayout = findViewById(R.id.other_cost_visibility);
        mOtherLayout.setVisibility(View.GONE);
        mTotalLayout = findViewById(R.id.total_cost_visibility);
        mTotalLayout.setVisibility(View.GONE);
        mPayWayLayout = findViewById(R.id.ll_payment_way);
        mPayWayLayout.setVisibility(View.GONE);

        rg_payment_way = (RadioGroup) findViewById(R.id.rg_payment_way);

        mPersonalEt = findViewById(R.id.taldarex_personal_cost_content);
        mEquipmentTv = findViewById(R.id.taldarex_equipment_cost_content);
        mEquipmentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps at most two decimals and clears a lone ".". With no dot, postDot is -1, so the
            // decimal count equals the whole length, but the contains check blocks the delete.
            // Example: "12.345" has postDot 2 and 6-2-1=3 decimals, so index 5 is removed, leaving
            // "12.34". Text starting with "00" is cleared when more than one character follows the
            // dot, or when there is no dot and the text is two or more characters long. Editing s
            // here makes Android call this method again with the new text.
            @Override
            public void afterTextChanged(Editable s) {
                String changeText = s.toString();
                int postDot = changeText.indexOf(".");
                if (s.length() == 1 && s.toString().contains(".")) {
                    s.clear();
                } else {
                    if ((changeText.length() - postDot - 1) > 2 && s.toString().contains(".")) {
                        s.delete(postDot + 3, postDot + 4);
                    } else if ((changeText.length() - postDot - 1) > 1 && s.toString().startsWith("00")) {
                        s.clear();
                    } else if (changeText.length() == 0) {
                        s.clear();
                    }

                }
                sumPrice();
            }
        });
        mEquipmentTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On focus loss the text is padded to two decimals: "5" becomes "5.00", "5."
                // becomes "5.00" and "5.1" becomes "5.10". Text that already has two decimals
                // stays as it is. The setText goes through the watcher above, which recomputes the
                // total.
                if (b) {
                } else {
                    String changeText = mEquipmentTv.getText().toString();
                    int postDot = changeText.indexOf(".");
                    Log.i("HSL", "postDot == " + postDot + "");
                    Log.i("HSL", "dddd=" + (changeText.length() - postDot - 1));
                    if (postDot < 0) {
                        mEquipmentTv.setText(changeText + ".00");
                    } else if (changeText.length() - postDot - 1 == 0) {
                        mEquipmentTv.setText(changeText + "00");
                    } else if (changeText.length() - postDot - 1 == 1) {
                        mEquipmentTv.setText(changeText + "0");
                    }
                }
            }
        });

        mOtherEt = findViewById(R.id.taldarex_other_cost_content);
        mTotalTv = findViewById(R.id.taldarex_total_cost_content);
        mPersonalEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String changeText = s.toString();
                int postDot = changeText.indexOf(".");
                if (s.length() == 1 && s.toString().contains(".")) {
                    s.clear();
                } else {
                    if ((changeText.length() - postDot - 1) > 2 && s.toString().contains(".")) {
                        s.delete(postDot + 3, postDot + 4);
                    } else if ((changeText.length() - postDot - 1) > 1 && s.toString().startsWith("00")) {
                        s.clear();
                    }
                }
                sumPrice();
            }
        });
        mPersonalEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Pads the labour fee to two decimals on focus loss, in the same way as the
                // equipment field.
                if (b) {
                } else {
                    String changeText = mPersonalEt.getText().toString();
                    int postDot = changeText.indexOf(".");
                    Log.i("HSL", "postDot == " + postDot + "");
                    Log.i("HSL", "dddd=" + (changeText.length() - postDot - 1));
                    if (postDot < 0) {
                        mPersonalEt.setText(changeText + ".00");
                    } else if (changeText.length() - postDot - 1 == 0) {
                        mPersonalEt.setText(changeText + "00");
                    } else if (changeText.length() - postDot - 1 == 1) {
                        mPersonalEt.setText(changeText + "0");
                    }
                }
            }
        });
        mOtherEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Pads the other fee to two decimals on focus loss; the resulting setText goes
                // through the watcher below.
                if (b) {
                } else {
                    String changeText = mOtherEt.getText().toString();
                    int postDot = changeText.indexOf(".");
                    Log.i("HSL", "postDot == " + postDot + "");
                    Log.i("HSL", "dddd=" + (changeText.length() - postDot - 1));
                    if (postDot < 0) {
                        mOtherEt.setText(changeText + ".00");
                    } else if (changeText.length() - postDot - 1 == 0) {
                        mOtherEt.setText(changeText + "00");
                    } else if (changeText.length() - postDot - 1 == 1) {
                        mOtherEt.setText(changeText + "0");
                    }
                }
            }
        });
        mOtherEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String changeText = s.toString();
                int postDot = changeText.indexOf(".");
                if (s.length() == 1 && s.toString().contains(".")) {
                    s.clear();
                } else {
                    if ((changeText.length() - postDot - 1) > 2 && s.toString().contains(".")) {
                        s.delete(postDot + 3, postDot + 4);
                    } else if ((changeText.length() - postDot - 1) > 1 && s.toString().startsWith("00")) {
                        s.clear();
                    }
                }
                sumPrice();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.taldarex_start_repair_xunfei:
                // The dictated text is appended to the existing comment only when the callback's
                // flag is true, so repeated dictation adds to the comment instead of replacing it.
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean flage) {
                        if (flage) {
                            String content = mEvaluateContent.getText().toString();
                            result = content + result;
                            mEvaluateContent.setText(result);
                        }
                    }
                });
                break;
            case R.id.taldarex_evaluate_go_sign:
                Intent intent = new Intent(WorkEvaluateActivity.this, UserSignActivity.class);
                // Request code USER_GO_SIGN_BITMAP is matched in onActivityResult, which receives the
                // signature path.
                startActivityForResult(intent, Constants.USER_GO_SIGN_BITMAP);
                break;
            case R.id.taldarex_sign_image:
                // Without a signature there is nothing to enlarge, so the tap is ignored.
                if (!TextUtils.isEmpty(imageUrl)) {
                    List<String> urlS = new ArrayList<>();
                    urlS.add(imageUrl);
                    ViewBigImageDetailActivity.startAction(WorkEvaluateActivity.this, urlS, 0);
                }
                break;
            case R.id.taldarex_evaluate_submit:
                submit();
                break;
            case R.id.img_layout_back:
                Intent intent1 = new Intent(WorkEvaluateActivity.this, WorkOrderDetailActivity.class);
                // CLEAR_TOP returns to an existing WorkOrderDetailActivity in the task and closes
                // the screens above it, instead of stacking a new one; onBackPressed does the
                // same.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Gathers the evaluation and picks one of three routes. Online with pending stages, it saves
     * the row and calls submitOffLine. Online otherwise, it posts through WorkEvaluateManager and
     * uses the fee variant only for paid customer-area repairs. Offline, it only saves the row
     * with its pending flag. Results come back in success and fail, or in OffLineSubmitSuccess and
     * OffLineSubmitFail.
     */
    private void submit() {
        // The cast drops fractions, so a rating of 3.5 is sent and stored as 3.
        int mTimeNumStars = (int) mTime.getRating();
        int mLevelNumStars = (int) mLevel.getRating();
        int mAttitudeNumStars = (int) mAttitude.getRating();
        String mPaymentWay;
        // Any state other than the owner button being checked, including nothing checked, gives
        // 租户.
        if (rg_payment_way.getCheckedRadioButtonId() == R.id.rb_owner) {
            mPaymentWay = "业主";
        } else {
            mPaymentWay = "租户";
        }
        LogUtils.d("LYW", "submit: mTimeNumStars" + mTimeNumStars + "mLevelNumStars" + mLevelNumStars + "mAttitudeNumStars" + mAttitudeNumStars);
        String mContent = mEvaluateContent.getText().toString().trim();
        // The signature is the only required input; the ratings can be zero and the comment can be
        // empty.
        if (TextUtils.isEmpty(imageUrl)) {
            CommonToast.getInstance("用户签字不能为空").show();
            return;
        }
        // The evaluation is first written into the in-memory row with work progress 7. It reaches
        // the database only where update is called below.
        if (orderDetailItem != null) {
            this.orderDetailItem.setUserTakePhoto(imageUrl);
            this.orderDetailItem.setUserEvaluateContent(mContent);
            this.orderDetailItem.setUserTimeNumStars(mTimeNumStars);
            this.orderDetailItem.setWorkProgress(7);
            this.orderDetailItem.setUserLevelNumStars(mLevelNumStars);
            this.orderDetailItem.setUserAttitudeNumStars(mAttitudeNumStars);
            this.orderDetailItem.setUserTakePhotoTime(Utils.getCurrentTime());
            this.orderDetailItem.setPaymentWay(mPaymentWay);
        }
        //1 判断网络状况
        if (Utils.isNetConnect(this)) {
            if (orderDetailItem != null) {
                //2 联网就判断该工单是否有未提交的图片
                boolean hasOfflineSteps = checkIfNoSubmit(orderDetailItem);
                if (hasOfflineSteps) {
                    // This flag marks the customer stage as pending, so submitOffLine sends it
                    // with "N" and collects its signature path for deletion.
                    this.orderDetailItem.setIfUserTakePhoto(true);
                    this.orderDetailItem.update(this.orderDetailItem.getId());
                    //3 有离线的图片就离线提交
                    submitOffLine(orderDetailItem);
                } else {
                    //4 没有离线图片就在线提交
                    if ("客户区域".equals(mMaintenancetype)) {
                        //服务类型为有偿维修
                        if ("有偿维修".equals(mServetype)) {
                            mOtherEt.setFocusable(false);
                            mPersonalEt.setFocusable(false);
                            Log.i("HSL", mPersonalEt.getText().toString() + "=" + mOtherEt.getText().toString());
                            // The fee variant sends the three fee texts as typed or padded, and
                            // totalF converted to a string, along with the payment way; the other
                            // variants send neither fees nor payment way.
                            WorkEvaluateManager.getInstance().postWorkEvaluate(mEquipmentTv.getText().toString(), mPersonalEt.getText().toString(), mOtherEt.getText().toString(), String.valueOf(totalF), pk_bill, String.valueOf(mTimeNumStars), String.valueOf(mLevelNumStars), String.valueOf(mAttitudeNumStars), imageUrl, mContent, mPaymentWay, WorkEvaluateActivity.this);
                        } else {
                            WorkEvaluateManager.getInstance().postWorkEvaluate(pk_bill, String.valueOf(mTimeNumStars), String.valueOf(mLevelNumStars), String.valueOf(mAttitudeNumStars),
                                    imageUrl, mContent, WorkEvaluateActivity.this);
                        }
                    } else {
                        WorkEvaluateManager.getInstance().postWorkEvaluate(pk_bill, String.valueOf(mTimeNumStars), String.valueOf(mLevelNumStars), String.valueOf(mAttitudeNumStars),
                                imageUrl, mContent, WorkEvaluateActivity.this);
                    }
                    // The dialog appears once the request has started and is hidden by success or
                    // fail.
                    mloadingDialog.setVisible();
                    if (this.orderDetailItem != null) {
                        // The row is saved with the customer flag cleared, so a later
                        // checkIfNoSubmit does not count this evaluation as pending; success then
                        // deletes the row.
                        this.orderDetailItem.setIfUserTakePhoto(false);
                        this.orderDetailItem.setWorkProgress(7);
                        this.orderDetailItem.update(this.orderDetailItem.getId());
                    }
                }
            } else {
                // No cached row exists, so the order is evaluated online with the same variant
                // choice, but nothing is saved locally.
                if ("客户区域".equals(mMaintenancetype)) {
                    //服务类型为有偿维修
                    if ("有偿维修".equals(mServetype)) {
                        mOtherEt.setFocusable(false);
                        mPersonalEt.setFocusable(false);
                        Log.i("HSL", mPersonalEt.getText().toString() + "=" + mOtherEt.getText().toString());
                        WorkEvaluateManager.getInstance().postWorkEvaluate(mEquipmentTv.getText().toString(), mPersonalEt.getText().toString(), mOtherEt.getText().toString(), String.valueOf(totalF), pk_bill, String.valueOf(mTimeNumStars), String.valueOf(mLevelNumStars), String.valueOf(mAttitudeNumStars), imageUrl, mContent, mPaymentWay, WorkEvaluateActivity.this);
                    } else {
                        WorkEvaluateManager.getInstance().postWorkEvaluate(pk_bill, String.valueOf(mTimeNumStars), String.valueOf(mLevelNumStars), String.valueOf(mAttitudeNumStars),
                                imageUrl, mContent, WorkEvaluateActivity.this);
                    }
                } else {
                    WorkEvaluateManager.getInstance().postWorkEvaluate(pk_bill, String.valueOf(mTimeNumStars), String.valueOf(mLevelNumStars), String.valueOf(mAttitudeNumStars),
                            imageUrl, mContent, WorkEvaluateActivity.this);
                }
                mloadingDialog.setVisible();
            }
        } else {
            if (this.orderDetailItem != null) {
                // Offline, the evaluation is stored with its pending flag and the detail screen
                // opens. A later online submit on this screen will see the flag through
                // checkIfNoSubmit and send everything together.
                this.orderDetailItem.setIfUserTakePhoto(true);
                this.orderDetailItem.update(this.orderDetailItem.getId());
                mloadingDialog.setGone();
                Intent intent = new Intent(WorkEvaluateActivity.this, WorkOrderDetailActivity.class);
                WorkOrdersInfoItem infoItem = new WorkOrdersInfoItem();
                infoItem.setPk_bill(pk_bill);
                infoItem.setEntitytypeid(entitytypeid);
                intent.putExtra("view_detail", infoItem);
                startActivity(intent);
                finish();
            } else {
                // Offline with no cached row there is nowhere to keep the evaluation, so the user
                // is asked to connect.
                CommonToast.getInstance("该工单没有缓存，请连接网络").show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the signature screen is handled. Its path is shown in mSignImage
        // and queued for deletion after a successful submission. Signing again replaces imageUrl,
        // but the earlier path stays in takePhotoPath.
        if (requestCode == Constants.USER_GO_SIGN_BITMAP && resultCode == RESULT_OK) {
            imageUrl = data.getStringExtra("user_sign_bitmap_url");
            Glide.with(this).load(imageUrl).into(mSignImage);
            takePhotoPath.add(imageUrl);
        }
    }

    //评价回调
    @Override
    public void success(String result) {
        // State code 0 means the server accepted the evaluation. The files are deleted on a worker
        // thread so the UI is not blocked. The cached row is then deleted so the order is not
        // counted as pending again, and the detail screen opens with CLEAR_TOP. Any other code
        // shows the server message, or 请求失败 when that message is empty.
        ResponseDataCode mCode = new ResponseDataCode(result);
        if (mCode.mStateCode == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageCacheUtils.deleteFile(takePhotoPath);
                }
            }).start();
            mloadingDialog.setGone();
            if (orderDetailItem != null) {
                orderDetailItem.delete();
            }
            Intent intent = new Intent(WorkEvaluateActivity.this, WorkOrderDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            WorkOrdersInfoItem infoItem = new WorkOrdersInfoItem();
            infoItem.setPk_bill(pk_bill);
            infoItem.setEntitytypeid(entitytypeid);
            intent.putExtra("view_detail", infoItem);
            startActivity(intent);
            finish();
        } else {
            mloadingDialog.setGone();
            mOtherEt.setFocusableInTouchMode(true);
            mPersonalEt.setFocusableInTouchMode(true);
            String errormsg = mCode.mErrorMsg;
            CommonToast.getInstance(TextUtils.isEmpty(errormsg) ? "请求失败" : errormsg).show();
        }
    }

    @Override
    public void fail() {
        // Called when WorkEvaluateManager's request fails. Whatever submit already saved to the
        // database stays there, and the screen remains open for another try.
        mloadingDialog.setGone();
        mOtherEt.setFocusableInTouchMode(true);
        mPersonalEt.setFocusableInTouchMode(true);
        CommonToast.getInstance("评价提交失败").show();
    }

    @Override
    public void onBackPressed() {
        // Back always goes to the detail screen with CLEAR_TOP instead of only finishing, the same
        // as the back icon in onClick.
        Intent intent = new Intent(WorkEvaluateActivity.this, WorkOrderDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        WorkOrdersInfoItem infoItem = new WorkOrdersInfoItem();
        infoItem.setPk_bill(pk_bill);
        infoItem.setEntitytypeid(entitytypeid);
        intent.putExtra("view_detail", infoItem);
        startActivity(intent);
        finish();
    }

    /**
     * 判断是否有离线图片需要提交
     *
     * @param item
     * @return
     */
    private boolean checkIfNoSubmit(WorkOrderDetailItem item) {
        boolean takePhotoSign = item.isTakePhotoSign();
        boolean ifUserTakePhoto = item.isIfUserTakePhoto();
        boolean stopWaitForMaterialBegin = item.isStopWaitForMaterialBegin();
        boolean stopWaitForMaterialEnd = item.isStopWaitForMaterialEnd();
        boolean takePhotoMaintainBegin = item.isTakePhotoMaintainBegin();
        boolean takePhotoMaintainEnd = item.isTakePhotoMaintainEnd();
        //判断之前是否有图片需要提交的缓存
        return takePhotoSign || ifUserTakePhoto || stopWaitForMaterialBegin || stopWaitForMaterialEnd || takePhotoMaintainBegin || takePhotoMaintainEnd;
    }

    @Override
    public void OffLineSubmitSuccess() {
        // Does the same cleanup as success, covering the stage photos added by submitOffLine, but
        // starts the detail screen without CLEAR_TOP.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageCacheUtils.deleteFile(takePhotoPath);
            }
        }).start();
        mloadingDialog.setGone();
        if (orderDetailItem != null) {
            orderDetailItem.delete();
        }
        Intent intent = new Intent(WorkEvaluateActivity.this, WorkOrderDetailActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void OffLineSubmitFail(String responseBody) {
        mloadingDialog.setGone();
        // The manager's response body is shown as the toast text as it stands; the row and its
        // flags stay in the database.
        CommonToast.getInstance(responseBody).show();
    }

    /**
     * Builds one string per stage through the manager and uploads them all together. For each
     * stage the first argument is "N" when its pending flag is set and "Y" otherwise, and only
     * flagged stages add their photo paths. Example: with only takePhotoMaintainEnd and
     * ifUserTakePhoto set, the list holds the end photos and the signature, and the other four
     * stages go with "Y".
     */
    public void submitOffLine(WorkOrderDetailItem item) {
        boolean takePhotoSign = item.isTakePhotoSign();
        boolean ifUserTakePhoto = item.isIfUserTakePhoto();
        boolean stopWaitForMaterialBegin = item.isStopWaitForMaterialBegin();
        boolean stopWaitForMaterialEnd = item.isStopWaitForMaterialEnd();
        boolean takePhotoMaintainBegin = item.isTakePhotoMaintainBegin();
        boolean takePhotoMaintainEnd = item.isTakePhotoMaintainEnd();
        // This local list shadows the field. It holds only this call's paths and is the list the
        // manager receives.
        List<String> takePhotoPath = new ArrayList<>();
        String arriveSite = "";
        if (takePhotoSign) {
            LogUtils.d("LYW", "checkIfNoSubmit: takePhotoSign true");
            String takePhotoSignStr = item.getTakePhotoSign();
            arriveSite = mOffLineWorkOrderSubmitManager.workSignJsonParse("N",
                    item.getTakePhotoSignTime(), takePhotoSignStr);
            takePhotoPath.add(takePhotoSignStr);
        } else {
            arriveSite = mOffLineWorkOrderSubmitManager.workSignJsonParse("Y",
                    item.getTakePhotoSignTime(), item.getTakePhotoSign());
        }

        String startMaintain = "";
        if (takePhotoMaintainBegin) {
            LogUtils.d("LYW", "checkIfNoSubmit: takePhotoMaintainBegin true");
            List<String> takePhotoMaintainBeginStr = item.getTakePhotoMaintainBegin();
            startMaintain = mOffLineWorkOrderSubmitManager.maintenanceBeginJsonParse("N", item.getTakePhotoMaintainBegintTime(),
                    takePhotoMaintainBeginStr);
            takePhotoPath.addAll(takePhotoMaintainBeginStr);
        } else {
            startMaintain = mOffLineWorkOrderSubmitManager.maintenanceBeginJsonParse("Y",
                    item.getTakePhotoMaintainBegintTime(), item.getTakePhotoMaintainBegin());
        }

        String startWait = "";
        if (stopWaitForMaterialBegin) {
            LogUtils.d("LYW", "checkIfNoSubmit: stopWaitForMaterialBegin true");
            // The waiting stages carry no photos, so their third argument is empty and they add
            // nothing to the list.
            startWait = mOffLineWorkOrderSubmitManager.waitingBeginJsonParse("N", item.getStopWaitForMaterialBegin(), "");
        } else {
            startWait = mOffLineWorkOrderSubmitManager.waitingBeginJsonParse("Y", item.getStopWaitForMaterialBegin(), "");
        }

        String endWait = "";
        if (stopWaitForMaterialEnd) {
            LogUtils.d("LYW", "checkIfNoSubmit: stopWaitForMaterialEnd true");
            endWait = mOffLineWorkOrderSubmitManager.waitingEndJsonParse("N", item.getStopWaitForMaterialEnd(), "");
        } else {
            endWait = mOffLineWorkOrderSubmitManager.waitingEndJsonParse("Y", item.getStopWaitForMaterialEnd(), "");
        }
        String endMaintain = "";
        if (takePhotoMaintainEnd) {
            LogUtils.d("LYW", "checkIfNoSubmit: takePhotoMaintainEnd true");
            List<String> takePhotoMaintainEndList = item.getTakePhotoMaintainEnd();
            endMaintain = mOffLineWorkOrderSubmitManager.maintenanceEndJsonParse("N", item.getTakePhotoMaintainEndTime(),
                    item.finishsituation, takePhotoMaintainEndList);
            takePhotoPath.addAll(takePhotoMaintainEndList);
        } else {
            endMaintain = mOffLineWorkOrderSubmitManager.maintenanceEndJsonParse("Y",
                    item.getTakePhotoMaintainEndTime(), item.finishsituation, item.getTakePhotoMaintainEnd());
        }

        String customer = "";
        if (ifUserTakePhoto) {
            LogUtils.d("LYW", "checkIfNoSubmit: ifUserTakePhoto true");
            String takePhotoStr = item.getUserTakePhoto();
            customer = mOffLineWorkOrderSubmitManager.customerConfirmationJsonParse("N",
                    item.getUserTakePhotoTime(), takePhotoStr,
                    String.valueOf(item.getUserTimeNumStars()), String.valueOf(item.getUserLevelNumStars()),
                    String.valueOf(item.getUserAttitudeNumStars()), item.getUserEvaluateContent());
            takePhotoPath.add(takePhotoStr);
        } else {
            customer = mOffLineWorkOrderSubmitManager.customerConfirmationJsonParse("Y",
                    item.getUserTakePhotoTime(), item.getUserTakePhoto(),
                    String.valueOf(item.getUserTimeNumStars()), String.valueOf(item.getUserLevelNumStars()),
                    String.valueOf(item.getUserAttitudeNumStars()), item.getUserEvaluateContent());
        }

        // Copies the paths into the field so that OffLineSubmitSuccess deletes them together with
        // the signature files.
        this.takePhotoPath.addAll(takePhotoPath);

        // The dialog is hidden again by OffLineSubmitSuccess or OffLineSubmitFail.
        mloadingDialog.setVisible();
        mOffLineWorkOrderSubmitManager.requestSubmit(this, pk_bill, entitytypeid, arriveSite,
                startMaintain, startWait, endWait, endMaintain, customer, takePhotoPath);
    }
}
