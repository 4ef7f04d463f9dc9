/*
 * Collects a customer's handwritten signature for one room and sends either a house-pass request
 * or the room's locally recorded problems. The room is loaded asynchronously by the key passed as
 * the "PkRoom" extra, and the result arrives in getLocalRoomBean, which decides which submit
 * button is shown. A signature must be drawn and then saved through the submit-sign button before
 * either upload is allowed. Both uploads go through the shared HouseQuestionPostManager. The
 * outcome comes back in update, because this activity registers as its observer in initView and
 * unregisters in onDestroy.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.taldarex.wuye.HouseInspect.Bean.RoomBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationBean;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationDetailBean;
import com.taldarex.wuye.HouseInspect.Manager.HouseInspectDBHelper;
import com.taldarex.wuye.HouseInspect.Manager.HouseQuestionPostManager;
import com.taldarex.wuye.HouseInspect.listener.HouseInspectListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignatureActivity extends TaldarexBaseActivity implements Observer, HouseInspectListener {


    /**
     * Set by findViewById in initView, not by the view binding, unlike the three fields below.
     */
    private SignaturePad mSignaturePad;

    Button mInspectHouse;

    Button mUploadProblem;

    TextView mRightTitle;

    /**
     * Stays null until getLocalRoomBean delivers data, and every submit path reads it.
     */
    private RoomBean roomBean;
    private HouseQuestionPostManager houseQuestionPostManager;
    /**
     * True once the pad reports a completed stroke and false again after a clear, so an empty pad
     * is never saved.
     */
    private boolean isDraw;
    /**
     * Path returned when the signature bitmap is saved; both upload buttons refuse to proceed
     * while it is empty.
     */
    private String mSignature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        // Binding must run before initView so the bound buttons exist when the loaded room toggles
        // their visibility.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Registering before any request starts ensures no upload result can reach the manager
        // before this activity is observing it.
        houseQuestionPostManager = HouseQuestionPostManager.getInstance();
        houseQuestionPostManager.addObserver(this);
        mSignaturePad = findViewById(R.id.signature_pad);
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                isDraw = true;
            }

            @Override
            public void onClear() {
                isDraw = false;

            }
        });

        TextView titleView = findViewById(R.id.taldarex_common_title);
        titleView.setText("用户签字");

        Intent intent = getIntent();
        String pkHourse = intent.getStringExtra("PkRoom");
        // The progress dialog stays up until getLocalRoomBean dismisses it.
        showAtDialog();
        HouseInspectDBHelper.getLocalRooBean(pkHourse, new WeakReference<HouseInspectListener>(this));
    }

    @Override
    public void getLocalRoomBean(RoomBean data, boolean isViewProblem, boolean isExitLocalProblem) {
        dismissAtDialog();
        if (data == null) {
            CommonToast.getInstance("本地无该房间数据").show();
            finish();
            return;
        }
        roomBean = data;
        // Drops any signature path stored with the room, so the customer must sign again in this
        // session before uploading.
        roomBean.setUserSignImageUrl("");
        // View-problem mode and the case with unsent local problems both offer only the problem
        // upload, and only view-problem mode labels the right title; otherwise only the house-pass
        // button shows.
        if (isViewProblem) {
            mInspectHouse.setVisibility(View.GONE);
            mUploadProblem.setVisibility(View.VISIBLE);
            mRightTitle.setText("查看问题");
        } else if (isExitLocalProblem) {
            mInspectHouse.setVisibility(View.GONE);
            mUploadProblem.setVisibility(View.VISIBLE);
        } else {
            mInspectHouse.setVisibility(View.VISIBLE);
            mUploadProblem.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.taldarex_common_left_image:
                finish();
                break;
            case R.id.taldarex_right_title:
                Intent intent = new Intent(this, LocalHouseProblemActivity.class);
                intent.putExtra("PkRoom", roomBean.getPkHouse());
                startActivity(intent);
                break;
            case R.id.taldarex_user_sign_clear:
                mSignaturePad.clear();
                break;
            case R.id.taldarex_user_sign_submit:
                // The bitmap is fetched even when nothing was drawn, but it is written to disk
                // only when isDraw is set.
                Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                if (isDraw) {
                    mSignature = ImageCacheUtils.saveImage(signatureBitmap, this);
                    // Stores the path on the room as well, because both submit methods read the
                    // signature from roomBean rather than from mSignature.
                    roomBean.setUserSignImageUrl(mSignature);
                    CommonToast.getInstance("签名已保存").show();
                } else {
                    CommonToast.getInstance("请签名").show();
                }
                break;
            case R.id.btn_inspect_house:
                if (TextUtils.isEmpty(mSignature)) {
                    CommonToast.getInstance("请签名并确认").show();
                    return;
                }
                //提交验房
                submitHouseContent();
                break;
            case R.id.btn_upload_problem:
                if (TextUtils.isEmpty(mSignature)) {
                    CommonToast.getInstance("请签名并确认").show();
                    return;
                }
                //提交整改单
                submitProblem();
                break;
        }
    }

    /**
     * Posts the signature with the problems still flagged as local, as one JSON array plus a flat
     * list of their image paths.
     */
    private void submitProblem() {
        String userSignImageUrl = roomBean.getUserSignImageUrl();
        List<RoomLocationBean> locationBeans = roomBean.getCheckContent();
        List<String> picPaths = new ArrayList<>();
        String problemJson = "";
        // When the room has no check locations, problemJson stays empty and the post still goes
        // out with only the signature.
        if (locationBeans != null && locationBeans.size() > 0) {
            JSONArray problemArray = new JSONArray();
            for (RoomLocationBean locationBean : locationBeans) {
                List<RoomLocationDetailBean> detailBeans = locationBean.getCheckProjects();
                // Example: two locations with three items in total, one flagged as local, produce
                // an array of one object and that item's image paths.
                for (RoomLocationDetailBean detailBean : detailBeans) {
                    boolean existsLocalFormBill = detailBean.getExistsLocalFormBill();
                    if (!existsLocalFormBill) {
                        continue;
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        //供应商PK
                        jsonObject.put("Pk_supplier", detailBean.getPk_supplier());
                        //问题描述
                        jsonObject.put("Problem", detailBean.getProblem());
                        //图片名称
                        jsonObject.put("PicName", detailBean.getPicName());
                        //问题程度
                        jsonObject.put("Severity", detailBean.getSeverity());
                        //户型PK
                        jsonObject.put("Pk_housetype", locationBean.getPkHouseType());
                        //验房项目PK
                        jsonObject.put("Pk_inspectionitem", detailBean.getPkCheckProject());
                    } catch (JSONException e) {
                        // A failed put leaves a partly filled object, which is still added to the
                        // array.
                        e.printStackTrace();
                    }
                    //图片
                    List<String> imagePath = detailBean.getImagePath();
                    picPaths.addAll(imagePath);

                    problemArray.put(jsonObject);
                }

            }
            // Locations exist but none of their items are flagged local, so there is nothing to
            // report and no request is sent.
            if (problemArray.length() == 0) {
                CommonToast.getInstance("没有本地整改单不能问题上报").show();
                return;
            }
            problemJson = problemArray.toString();
        }
        showAtDialog();
        houseQuestionPostManager.postHouseQuestionInfo(this, roomBean.getPkInspectionBill(), roomBean.getPkInspectionRecord(), roomBean.getPkHouse(), userSignImageUrl, problemJson, picPaths);
    }

    @Override
    public void update(Observable o, Object arg) {
        // The dialog shown before either request is closed on every result, whatever its type.
        dismissAtDialog();
        if (o instanceof HouseQuestionPostManager) {
            // An Integer result is treated as a successful problem upload. The local flags are
            // cleared, and the inspection list is brought back with CLEAR_TOP so the screens above
            // it are closed.
            if (arg instanceof Integer) {
                resetOffLineData();
                CommonToast.getInstance("上传成功").show();
                Intent intent = new Intent(this, InspectHouseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else if (arg instanceof String) {
                if (arg.equals("验房通过")) {
                    Intent intent = new Intent(this, HousePayActivity.class);
                    intent.putExtra("PkRoom", roomBean.getPkHouse());
                    intent.putExtra("PkInspectionBill", roomBean.getPkInspectionBill());
                    startActivity(intent);
                }
                CommonToast.getInstance((String) arg).show();

            } else {
                CommonToast.getInstance("上传失败").show();
            }


        }
    }

    /**
     * Moves every item flagged as local to the sent state and writes each change back to the local
     * database by the item's id. This way the same problems are not uploaded again on the next
     * visit.
     */
    private void resetOffLineData() {
        List<RoomLocationBean> locationBeans = roomBean.getCheckContent();
        // Only the outer list is checked for null; each location's project list is iterated as
        // returned.
        if (locationBeans == null) {
            return;
        }
        for (RoomLocationBean bean : locationBeans) {
            List<RoomLocationDetailBean> projects = bean.getCheckProjects();
            for (RoomLocationDetailBean detailBean : projects) {
                if (detailBean.getExistsLocalFormBill()) {
                    detailBean.setExistsFormbill(true);
                    detailBean.setExistsLocalFormBill(false);
                    detailBean.setToDefault("ExistsLocalFormBill");
                    detailBean.update(detailBean.getId());
                }

            }
        }
    }

    /**
     * All four values must be non-empty. The first missing one produces its own toast and stops
     * the request before the dialog is shown.
     */
    private void submitHouseContent() {
        String pkInspectionBill = roomBean.getPkInspectionBill();
        String pkInspectionRecord = roomBean.getPkInspectionRecord();
        String pkHouse = roomBean.getPkHouse();
        String userSignImageUrl = roomBean.getUserSignImageUrl();
        if (TextUtils.isEmpty(pkInspectionBill)) {
            CommonToast.getInstance("验房单PK不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(pkInspectionRecord)) {
            CommonToast.getInstance("验房记录单PK不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(pkHouse)) {
            CommonToast.getInstance("房屋的PK不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(userSignImageUrl)) {
            CommonToast.getInstance("客户签名不能为空").show();
            return;
        }
        showAtDialog();
        houseQuestionPostManager.requestHousePass(this, pkInspectionBill, pkInspectionRecord, pkHouse, userSignImageUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the manager would keep a reference to the destroyed activity and keep
        // calling update on it.
        houseQuestionPostManager.deleteObserver(this);

    }
}
