/*
 * Shows a list of equipment maintenance or service items one at a time, lets the user page between
 * them, record check results and photos for the current item, and save them back through LitePal.
 * startAction puts the item list into the Intent. onCreate calls initView, which builds the detail
 * list with its header and footer and the photo grid, then calls setListData. setListData loads
 * the item at mPosition: its details asynchronously from the database, and its photos from a
 * comma-joined path. The footer's save button checks every detail, updates each row, then writes
 * the photos and end time onto the current item bean. mPosition, mDetaileInfos and mPhotoPaths are
 * shared by all handlers and are reloaded each time the user moves to another item.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.adapter.NewMaintainDetaileItemAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;
import com.taldarex.wuye.widget.CommonToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class NewMaintainScanEquipsActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private TextView mPhotoPosition;
    /**
     * Index into mEquipItemBeens of the item on screen; onClick keeps it within 0 to mMax - 1.
     */
    private int mPosition = 0; //位置
    private TextView mEquipTextCurrent;
    /**
     * Item beans passed in through the Intent; the current one is edited in place and written back
     * with update.
     */
    private List<MaintainEquipItemBean> mEquipItemBeens;
    /**
     * Item count, read once in initView; nothing here resizes the list afterwards.
     */
    private int mMax;
    private NewMaintainDetaileItemAdapter mDetaileItemAdapter;
    /**
     * Backing list shared with mDetaileItemAdapter; it is cleared and refilled, never replaced, so
     * the adapter keeps seeing the same reference.
     */
    private List<MaintainEquipItemDetail> mDetaileInfos = new ArrayList<>();
    /**
     * Path returned by Utils.takePhoto, held until onActivityResult adds it to mPhotoPaths.
     */
    private String mImageFilePath;
    private TakePhotoGridAdapter mPhotoGridAdapter;
    /**
     * Backing list shared with mPhotoGridAdapter; the grid click handler only offers a new photo
     * while it has fewer than 8 entries.
     */
    private List<String> mPhotoPaths = new ArrayList<>();
    private RecyclerView photoView; //照片recycleView
    /**
     * Bean at mPosition, set by setListData and written by the save button.
     */
    private MaintainEquipItemBean mMaintainEquipItemBean;
    private TextView mHeadPoint;
    private TextView mHeadName;
    private TextView mEquipName;
    private TextView mLocation;
    private String TAG = getClass().getSimpleName();
    /**
     * Created on the first showStdNeed call and reused afterwards.
     */
    private PopupWindow popupWindow;
    /**
     * Label prefix used in headers and toasts; initView replaces it according to
     * Utils.isEquipmentMaintenance.
     */
    private String tips = "保养";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintain_scan_equips);

        initView();
    }

    private void initView() {
        tips = Utils.isEquipmentMaintenance() ? "保养" : "服务";
        findViewById(R.id.base_bar_back).setOnClickListener(this);
        findViewById(R.id.new_maintain_left_equip).setOnClickListener(this);
        findViewById(R.id.new_maintain_right_equip).setOnClickListener(this);
        mEquipTextCurrent = findViewById(R.id.new_maintain_equip_current);

        // Unchecked cast of the extra written by startAction; if the extra is absent, size() on
        // the next line throws.
        mEquipItemBeens = (List<MaintainEquipItemBean>) getIntent().getSerializableExtra("maintainEquipItemBeen");
        mMax = mEquipItemBeens.size();

        RecyclerView recyclerView = findViewById(R.id.new_maintain_equip_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDetaileItemAdapter = new NewMaintainDetaileItemAdapter(R.layout.new_inspection_detail_title_item, mDetaileInfos, "");

        // Standard-requirement popups from list rows are anchored on this RecyclerView.
        mDetaileItemAdapter.setShowPopupListener(new NewMaintainDetaileItemAdapter.ShowPopupStdNeedListener() {
            @Override
            public void showPopupStdNeed(String strneed) {
                showStdNeed(recyclerView, strneed);
            }
        });

        //头部信息,尾部照片展示
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.new_inspection_scan_point_head, null);

        TextView headCount = (TextView) view.findViewById(R.id.detail_item_count_name);
        headCount.setText("设备序号 : ");
        mHeadPoint = (TextView) view.findViewById(R.id.new_inspectionb_detail_item_count);

        TextView headName = (TextView) view.findViewById(R.id.scan_detail_item_name);
        headName.setText(tips  +"任务名称 : ");
        mHeadName = (TextView) view.findViewById(R.id.new_inspectionb_detail_item_name);

        TextView equipName = (TextView) view.findViewById(R.id.scan_detail_item_position);
        equipName.setText("设备名称 : ");
        mEquipName = (TextView) view.findViewById(R.id.new_inspectionb_detail_item_position);

        TextView locationName = (TextView) view.findViewById(R.id.scan_detail_item_time);
        locationName.setText("设备位置 : ");
        mLocation = (TextView) view.findViewById(R.id.new_inspectionb_detail_item_time);

        // Header and footer are attached before setAdapter is called further down.
        mDetaileItemAdapter.addHeaderView(view);

        View footView = inflater.inflate(R.layout.new_inspection_detail_footer_view, null);

        TextView textView = footView.findViewById(R.id.new_detail_item_text);
        mPhotoPosition = footView.findViewById(R.id.new_inspectionb_detail_item_position);

        textView.setText(tips + "照片");

        //设置照片的recycleview
        photoView = footView.findViewById(R.id.new_inspection_detail_item_explain_photo);
        // Photos are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        photoView.setLayoutManager(gridLayoutManager);

        footView.findViewById(R.id.new_inspection_detail_item_save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks details in order and stops at the first invalid one with a one-based
                // message such as 第2个 for index 1. Rows before it have already been updated, but
                // the bean's photos and end time are not saved.
                for (int i = 0; i < mDetaileInfos.size(); i++) {
                    MaintainEquipItemDetail inspectionDetail = mDetaileInfos.get(i);
                    String value = inspectionDetail.getTest_results();
                    String check_pk = inspectionDetail.getCheckPk();
                    String explain = inspectionDetail.getMemo();
                    String unusual = inspectionDetail.getIsunusual();
                    // A detail that has a checkPk and is already flagged Y must have a memo.
                    if (!TextUtils.isEmpty(check_pk) && "Y".equals(unusual) && TextUtils.isEmpty(explain)) {
                        CommonToast.getInstance("第" + (i + 1) + "个异常情况，请填写" + tips + "说明").show();
                        return;
                    }

                    String scope = inspectionDetail.getUnusualscope();
                    Log.i(TAG, "onClick: " + value + "  position " + i + " checkPk " + check_pk + " explain " + explain + " unusualscope " + scope);

                    // A numeric result is compared with the detail's unusualscope text to set its
                    // isunusual flag.
                    if (!TextUtils.isEmpty(value)) {
                        boolean range = checkValueInNormalRange(value, scope);
                        // When checkValueInNormalRange returns true, the detail is flagged Y and a
                        // memo becomes mandatory; otherwise it is flagged N.
                        if (range) {
                            inspectionDetail.setIsunusual("Y"); //标记不正常
                            //必须输入说明
                            if (TextUtils.isEmpty(explain)) {
                                CommonToast.getInstance("第" + (i + 1) + "个" + tips + "值处于异常范围，请填写" + tips + "说明").show();
                                return;
                            }
                        } else {
                            inspectionDetail.setIsunusual("N");
                        }
                    } else {
                        // Only a detail with neither a result nor a checkPk is rejected; a checkPk
                        // with an empty result passes.
                        if (TextUtils.isEmpty(value) && TextUtils.isEmpty(check_pk)) {
                            CommonToast.getInstance("第" + (i + 1) + "个" + tips + "内容为空，请填写" + tips + "内容").show();
                            return;
                        }
                    }
                    // Persists the detail row by its id, including any flag changed above.
                    inspectionDetail.update(inspectionDetail.getId());
                }

                //拍照内容保存
                if (mPhotoPaths.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String s : mPhotoPaths) {
                        stringBuilder.append(s).append(",");
                    }

                    String s = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
                    Log.i(TAG, "onClick: " + s);
                    mMaintainEquipItemBean.setPhotoPath(s);
                }

                //修改时间
                mMaintainEquipItemBean.setDetailEndtime(Utils.getCurrentTime());
                mMaintainEquipItemBean.update(mMaintainEquipItemBean.getId());

                CommonToast.getInstance("保存成功").show();
            }
        });


        mPhotoGridAdapter = new TakePhotoGridAdapter(this, mPhotoPaths, 0, 8, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int position) {
                // The last cell is the add slot while fewer than 8 photos exist and opens the
                // camera dialog; at 8 it is a real photo and opens the viewer.
                if (position == mPhotoGridAdapter.getItemCount() - 1) {
                    if (mPhotoPaths.size() < 8) {
                        checkAddPhotoDialog();
                    } else if (mPhotoPaths.size() == 8) {
                        ViewBigImageDetailActivity.startAction(NewMaintainScanEquipsActivity.this, mPhotoPaths, position);
                    }
                } else {
                    ViewBigImageDetailActivity.startAction(NewMaintainScanEquipsActivity.this, mPhotoPaths, position);
                }
            }

            @Override
            public void imgDeleteClick(int position) {
                // Removes the photo from memory only; the stored path changes at the next save.
                mPhotoPaths.remove(position);
                mPhotoGridAdapter.notifyDataSetChanged();
            }
        }, true);

        photoView.setAdapter(mPhotoGridAdapter);

        //添加尾部布局
        mDetaileItemAdapter.addFooterView(footView);
        recyclerView.setAdapter(mDetaileItemAdapter);

        //请求数据
        setListData();
    }

    /**
     * Reloads the header, detail list and photos for the item at mPosition; it runs at startup and
     * after each page change.
     */
    private void setListData() {
        // For example, mMax 5 and mPosition 0 shows 共5个…设备，当前第1个.
        mEquipTextCurrent.setText("共" + mMax + "个" + tips + "设备，当前第" + (mPosition + 1) + "个");

        mMaintainEquipItemBean = mEquipItemBeens.get(mPosition);
        final MaintainEquipItemBean itemBean = mMaintainEquipItemBean;
        // Loads details linked to this bean for the current maintenance or service mode; true asks
        // LitePal to load associated models eagerly as well.
        DataSupport.where("maintainequipitembean_id = ?  and equipmentMaintenance = ? ", String.valueOf(mMaintainEquipItemBean.getId()), Utils.isEquipmentMaintenance() ? "1" : "0").findAsync(MaintainEquipItemDetail.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                if (itemBean != mMaintainEquipItemBean) {
                    return;
                }
                // The list is cleared inside the callback, so until it runs the previous item's
                // details stay visible.
                mDetaileInfos.clear();
                if (t != null && t.size() > 0) {
                    mMaintainEquipItemBean.setDetailts((List<MaintainEquipItemDetail>) t);
                    mDetaileInfos.addAll((List<MaintainEquipItemDetail>) t);
                }
                mDetaileItemAdapter.notifyDataSetChanged();
                // Reads mDetaileInfos after it is refilled; the footer number sits one after the
                // last detail.
                mPhotoPosition.setText(String.valueOf(mDetaileInfos.size() + 1)); //尾部位置
            }
        });

        String photoPath = mMaintainEquipItemBean.getPhotoPath();
        // Photos come from the bean's comma-separated photoPath; an empty or null path leaves the
        // grid without photos.
        mPhotoPaths.clear();
        if (!TextUtils.isEmpty(photoPath)) {
            String[] split = photoPath.split(",");
            mPhotoPaths.addAll(new ArrayList<>(Arrays.asList(split)));
        }
        mPhotoGridAdapter.notifyDataSetChanged();

        mHeadPoint.setText(String.valueOf(mPosition + 1));
        // The task name comes from the parent MaintainWorkDetail row referenced by the bean.
        MaintainWorkDetail maintainWorkDetail = DataSupport.find(MaintainWorkDetail.class, mMaintainEquipItemBean.getMaintainworkdetail_id());
        mHeadName.setText(maintainWorkDetail.getStd_job_name());
        mEquipName.setText(mMaintainEquipItemBean.getEquiname());
        mLocation.setText(mMaintainEquipItemBean.getEquilocation());
    }

    private void checkAddPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The only entry is the camera, so which is always 0 here.
        builder.setItems(new String[]{"拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // The file path is kept so that onActivityResult can add it once the camera
                    // returns.
                    mImageFilePath = Utils.takePhoto(NewMaintainScanEquipsActivity.this);
                }
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result adds the path that checkAddPhotoDialog stored.
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {
            mPhotoPaths.add(mImageFilePath);
            mPhotoGridAdapter.notifyDataSetChanged();
        }
    }

    public static void startAction(Context context, List<MaintainEquipItemBean> equipItemBeen) {
        Intent intent = new Intent(context, NewMaintainScanEquipsActivity.class);
        // The cast needs a Serializable list at runtime; otherwise it throws ClassCastException.
        intent.putExtra("maintainEquipItemBeen", (Serializable) equipItemBeen);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_bar_back:
                finish();
                break;

            case R.id.new_maintain_left_equip:
                //上一个
                if (mPosition != 0) {
                    --mPosition;
                    setListData();
                }

                break;
            case R.id.new_maintain_right_equip:
                //下一个
                if (mPosition < mMax - 1) {
                    ++mPosition;
                    setListData();
                }
                break;
        }
    }

    /**
     * 校验输入的数据是否满足范围条件
     *
     * @param valueData  输入的数据
     * @param normalData 正常范围的数据
     * @return true 表示满足范围条件 false表示不满足
     */
    private boolean checkValueInNormalRange(String valueData, String normalData) {
        // Returns false when normalData is null; in that case valueData is not parsed.
        boolean result = false;
        if (normalData != null) {
            // Each ';'-separated segment sets a bound, and later segments overwrite bounds set by
            // earlier ones.
            String[] split = normalData.split(";"); //判断是否切割

            // numMin stays null until a lower bound is parsed. For numMax and equel a bound of 0.0
            // means "not set" below, so a parsed bound of exactly 0 is handled as a missing one.
            Double numMin = null;
            Double numMax = 0.0;
            Double equel = 0.0;

            for (String s : split) {
                //只包含>
                if (s.contains(">") && !s.contains("<") && !s.contains("=")) {
                    //value前情况
                    if (s.startsWith("value")) {
                        //在>之后,最后值
                        String substring = s.substring(s.indexOf(">") + 1, s.length() - 1);
                        numMin = Double.valueOf(substring);
                    } else {
                        if (!s.endsWith("value")) {
                            String s1 = s.substring(s.indexOf(">") + 1, s.length() - 1);
                            numMin = Double.valueOf(s1);
                            String s2 = s.substring(0, s.lastIndexOf(">") - 1);
                            numMax = Double.valueOf(s2);

                        } else { //位于末尾的时候,切割是最大值
                            // A left-side number is taken from the start up to one character
                            // before the operator.
                            String s1 = s.substring(0, s.indexOf(">") - 1);
                            numMax = Double.valueOf(s1);
                        }
                    }
                }

                // Mirrors the '>' case: a right-side number after '<' is a maximum, and a
                // left-side number before '<' is a minimum.
                if (s.contains("<") && !s.contains(">") && !s.contains("=")) {
                    if (s.startsWith("value")) {
                        String substring = s.substring(s.indexOf("<") + 1, s.length() - 1);
                        numMax = Double.valueOf(substring);
                    } else {
                        if (!s.endsWith("value")) {
                            String s1 = s.substring(s.lastIndexOf("<") + 1, s.length() - 1);
                            numMax = Double.valueOf(s1);

                            String s2 = s.substring(0, s.indexOf("<") - 1);
                            numMin = Double.valueOf(s2);
                        } else {
                            String s1 = s.substring(0, s.indexOf("<") - 1);
                            numMin = Double.valueOf(s1);
                        }
                    }
                }

                // When a segment has both '<' and '>', the s.contains("<") test is always true, so
                // only the '<' interpretation is applied.
                if (s.contains("<") && s.contains(">") && !s.contains("=")) {
                    if (s.startsWith("value")) {
                        if (s.contains("<")) {
                            String s1 = s.substring(s.indexOf("<") + 1, s.length() - 1);
                            numMax = Double.valueOf(s1);
                        } else {
                            String s1 = s.substring(s.indexOf(">") + 1, s.length() - 1);
                            numMin = Double.valueOf(s1);
                        }
                    } else {
                        if (s.contains("<")) {
                            String s1 = s.substring(0, s.indexOf("<") - 1);
                            numMin = Double.valueOf(s1);
                        } else {
                            String s1 = s.substring(0, s.indexOf(">") - 1);
                            numMax = Double.valueOf(s1);
                        }
                    }
                }

                //情况1 &lt;=包含
                if (s.contains("<=") && !s.contains(">=")) {
                    if (s.startsWith("value")) {
                        String substring = s.substring(s.indexOf("=") + 1, s.length() - 1);
                        numMax = Double.valueOf(substring);
                    } else {
                        if (!s.endsWith("value")) {
                            String s1 = s.substring(s.lastIndexOf("=") + 1, s.length() - 1);
                            numMax = Double.valueOf(s1);

                            String s2 = s.substring(0, s.indexOf("<") - 1);
                            numMin = Double.valueOf(s2);
                        } else {
                            String s1 = s.substring(0, s.indexOf("<") - 1);
                            numMin = Double.valueOf(s1);
                        }
                    }
                }

                //情况4 &gt;=包含
                if (s.contains(">=") && !s.contains("<=")) {
                    if (s.startsWith("value")) {
                        String substring = s.substring(s.indexOf("=") + 1, s.length() - 1);
                        numMin = Double.valueOf(substring);
                    } else {
                        if (!s.endsWith("value")) {
                            String s1 = s.substring(s.lastIndexOf("=") + 1, s.length() - 1);
                            numMin = Double.valueOf(s1);

                            String s2 = s.substring(0, s.indexOf(">") - 1);
                            numMax = Double.valueOf(s2);
                        } else {
                            String s1 = s.substring(0, s.indexOf(">") - 1);
                            numMax = Double.valueOf(s1);
                        }
                    }
                }

                if (s.contains(">=") && s.contains("<=")) {
                    if (s.startsWith("value")) {
                        if (s.contains("<")) {
                            String s1 = s.substring(s.indexOf("=") + 1, s.length() - 1);
                            numMax = Double.valueOf(s1);
                        } else {
                            String s1 = s.substring(s.indexOf("=") + 1, s.length() - 1);
                            numMin = Double.valueOf(s1);
                        }
                    } else {
                        if (s.contains("<")) {
                            String s1 = s.substring(0, s.indexOf("<") - 1);
                            numMin = Double.valueOf(s1);
                        } else {
                            String s1 = s.substring(0, s.indexOf(">") - 1);
                            numMax = Double.valueOf(s1);
                        }
                    }
                }

                //情况5 不包含&lt; &gt;
                if (s.contains("=") && !s.contains("<") && !s.contains(">")) {
                    if (s.startsWith("value")) {
                        String substring = s.substring(s.indexOf("=") + 1, s.length() - 1);
                        equel = Double.valueOf(substring);
                    } else {
                        String s1 = s.substring(0, s.indexOf("=") - 1);
                        equel = Double.valueOf(s1);
                    }
                }
            }

            // A value that is not numeric, such as "abc", is not checked and returns false.
            Double value;
            try {
                value = Double.valueOf(valueData);
            } catch (NumberFormatException e) {
                return result;
            }

            Log.d(TAG, "onClick: " + "num" + "min" + numMin + "num" + "max" + numMax + "value" + value);

            //正常范围内情况
            if (normalData.contains("=")) {
                // A nonzero exact value takes priority over both bounds.
                if (equel - 0.0 != 0.0) {
                    result = value - equel == 0.0;
                } else if (numMin == null) {
                    result = value <= numMax;
                } else if (numMax - 0.0 == 0.0) {
                    result = value >= numMin;
                } else if (normalData.contains(";")) {
                    //或者合法性
                    result = value >= numMin || value <= numMax;
                } else {
                    result = value >= numMin && value <= numMax;
                }

            } else {
                // Without '=', the bounds are exclusive. For example, min 10 with no max gives
                // value > 10, so 12 returns true and 10 returns false.
                if (numMin == null) {
                    result = value < numMax;
                } else if (numMax - 0.0 == 0.0) {
                    result = value > numMin;
                } else if (normalData.contains(";")) {
                    //或者合法性
                    result = value > numMin || value < numMax;
                } else {
                    result = value > numMin && value < numMax;
                }
            }


        }
        return result;
    }

    //展示
    private void showStdNeed(View view, String strneed) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.text_content, null);
        // The popup is created once with the first inflated view and reused on later calls.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView content = popupWindow.getContentView().findViewById(R.id.tvContent);
        content.setText(strneed);
        //关闭时恢复背景亮度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        //设置颜色为透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.update();
        //设置背景颜色变暗
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
    }
}
