/*
 * Records the result of one inspection point. It receives every local NewInspectionDetaileInfo
 * matching the tag; when several match, a list of bill and point names lets the user switch, and
 * showPoint rebuilds the form from the database. Each check item becomes a row of radio buttons
 * when it has preset options, or a text box otherwise. save validates every item before writing
 * anything, then stores the items, stamps the point's start and end times, and marks the bill
 * finished once none of its points is open. The abnormal and repair buttons hand the current point
 * to other screens.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileItem;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionsDetailTaskItem;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 扫码后的巡检点：检查项填写，异常事件，报修，完成打点。
 */
public class NewInspectionScanActivity extends TaldarexBaseActivity implements View.OnClickListener {

    /**
     * The candidate points from the intent, in the same order as the rows of the selection list.
     */
    private List<NewInspectionDetaileInfo> mInfos;
    /**
     * The point currently on screen, reloaded from the database; save, onRestart and the abnormal
     * and repair buttons all act on it.
     */
    private NewInspectionDetaileInfo mInfo;
    /**
     * mItems and mItemViews are index-aligned: the view at i is the input for the item at i, which
     * save relies on.
     */
    private List<NewInspectionDetaileItem> mItems = new ArrayList<>();
    private List<View> mItemViews = new ArrayList<>();
    private String mInspectionType;
    /**
     * Taken once when the screen opens, so switching points through the list does not reset it;
     * the saved point gets this as its start time.
     */
    private String mStartTime;

    public static void startAction(Context context, ArrayList<NewInspectionDetaileInfo> detaileInfos) {
        Intent intent = new Intent(context, NewInspectionScanActivity.class);
        intent.putExtra("detaileInfos", detaileInfos);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_inspection_scan_activity);
        mInfos = (List<NewInspectionDetaileInfo>) getIntent().getSerializableExtra("detaileInfos");
        // Captured before the user picks a point so the start time covers the whole visit to this
        // screen.
        mStartTime = Utils.getCurrentTime();
        ((TextView) findViewById(R.id.taldarex_title)).setText("巡检点");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.new_inspection_scan_abnormal).setOnClickListener(this);
        findViewById(R.id.new_inspection_scan_repair).setOnClickListener(this);
        findViewById(R.id.new_inspection_scan_finish).setOnClickListener(this);
        // 同一标签属于多张巡检单时先选单
        List<String> names = new ArrayList<>();
        for (NewInspectionDetaileInfo info : mInfos) {
            NewInspectionDetaileBean bean = DataSupport.find(NewInspectionDetaileBean.class, info.getNewinspectiondetailebean_id());
            // A bill missing from the database still gets a row, with an empty name before " - ",
            // so positions stay aligned with mInfos.
            names.add((bean == null ? "" : bean.getTaskbilll_name()) + " - " + info.getMpointname());
        }
        ListView list = (ListView) findViewById(R.id.new_inspection_scan_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The list is shown only when the tag matches more than one point; with one, the form
        // shows directly.
        list.setVisibility(mInfos.size() > 1 ? View.VISIBLE : View.GONE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showPoint(mInfos.get(position));
            }
        });
        // The first candidate is shown by default; the intent must carry at least one point or
        // get(0) throws.
        showPoint(mInfos.get(0));
    }

    private void showPoint(NewInspectionDetaileInfo info) {
        // The eager find loads the point's associated check items, which the lazy copy from the
        // intent does not carry.
        mInfo = DataSupport.find(NewInspectionDetaileInfo.class, info.getId(), true);
        NewInspectionDetaileBean bean = DataSupport.find(NewInspectionDetaileBean.class, mInfo.getNewinspectiondetailebean_id());
        // Kept for the abnormal-event screen, which is started with the current point's inspection
        // type.
        mInspectionType = bean.getInspectiontype();
        ((TextView) findViewById(R.id.new_inspection_scan_point)).setText(mInfo.getMpointname() + "（" + mInfo.getPosition() + "）");
        ((TextView) findViewById(R.id.new_inspection_scan_bill)).setText(bean.getTaskbilll_name());
        LinearLayout itemsLayout = (LinearLayout) findViewById(R.id.new_inspection_scan_items);
        // The layout and both lists are cleared together so a point switch leaves no stale inputs
        // behind and indexes stay aligned.
        itemsLayout.removeAllViews();
        mItems.clear();
        mItemViews.clear();
        List<NewInspectionDetaileItem> items = mInfo.getStdjobtaskBeens();
        // A point with no check items shows an empty form; save then records it with only its
        // times.
        if (items == null) {
            return;
        }
        for (NewInspectionDetaileItem item : items) {
            // Each item is reloaded eagerly so its option list (getTaskItems) is present.
            NewInspectionDetaileItem full = DataSupport.find(NewInspectionDetaileItem.class, item.getId(), true);
            TextView label = new TextView(this);
            label.setText(full.getJob_content());
            itemsLayout.addView(label);
            View input;
            if (full.getTaskItems() != null && full.getTaskItems().size() > 0) {
                RadioGroup group = new RadioGroup(this);
                group.setOrientation(RadioGroup.HORIZONTAL);
                for (NewInspectionsDetailTaskItem option : full.getTaskItems()) {
                    RadioButton button = new RadioButton(this);
                    button.setText(option.getName());
                    button.setTag(option);
                    // The option is stored as the button's tag so save can read its key, name and
                    // abnormal flag from whichever button is checked.
                    group.addView(button);
                }
                input = group;
            } else {
                EditText edit = new EditText(this);
                edit.setHint("请输入检查结果");
                input = edit;
            }
            itemsLayout.addView(input);
            mItems.add(full);
            mItemViews.add(input);
        }
    }

    @Override
    protected void onRestart() {
        // Runs when the user comes back from another screen; if that screen already ended this
        // point, e.g. by saving an abnormal event, the form is closed.
        super.onRestart();
        // 异常事件保存后该点已完成
        NewInspectionDetaileInfo info = DataSupport.find(NewInspectionDetaileInfo.class, mInfo.getId());
        // A null row, for example one deleted in the meantime, leaves the screen open.
        if (info != null && !TextUtils.isEmpty(info.getDetailEndtime())) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.new_inspection_scan_abnormal:
                NewInspectionAbnormalEventActivity.startAction(this, mInfo, mInspectionType);
                break;
            case R.id.new_inspection_scan_repair:
                Intent intent = new Intent(this, StartRepairActivity.class);
                // The repair screen receives the current point so a repair can be raised against
                // it.
                intent.putExtra("inspectionDetaileInfo", mInfo);
                startActivity(intent);
                break;
            case R.id.new_inspection_scan_finish:
                save();
                break;
        }
    }

    private void save() {
        // First pass: checks every input and fills the in-memory items; the first unanswered item
        // stops the save before anything is written to the database.
        for (int i = 0; i < mItems.size(); i++) {
            NewInspectionDetaileItem item = mItems.get(i);
            View input = mItemViews.get(i);
            if (input instanceof RadioGroup) {
                RadioGroup group = (RadioGroup) input;
                // getCheckedRadioButtonId is -1 when nothing is picked, and findViewById(-1) then
                // returns null.
                View checked = group.findViewById(group.getCheckedRadioButtonId());
                if (checked == null) {
                    CommonToast.getInstance("请完成检查项：" + item.getJob_content()).show();
                    return;
                }
                NewInspectionsDetailTaskItem option = (NewInspectionsDetailTaskItem) checked.getTag();
                // The chosen option's key, name and abnormal flag are copied onto the item so they
                // are stored with it.
                item.setCheckPk(option.getPk_stdjobtaskitem());
                item.setCheckName(option.getName());
                item.setIsunusual(option.getIsunusual());
            } else {
                String content = ((EditText) input).getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    CommonToast.getInstance("请完成检查项：" + item.getJob_content()).show();
                    return;
                }
                item.setContent(content);
                // A free-text answer is always recorded as not abnormal.
                item.setIsunusual("N");
            }
        }
        // Second pass, reached only when every item passed validation.
        for (NewInspectionDetaileItem item : mItems) {
            item.update(item.getId());
        }
        // The point is marked normal and closed only after its items are stored.
        mInfo.setDetailStarttime(mStartTime);
        mInfo.setDetailEndtime(Utils.getCurrentTime());
        mInfo.setIsabnormal("N");
        mInfo.update(mInfo.getId());
        // 所有点完成后巡检单完成
        NewInspectionDetaileBean bean = DataSupport.find(NewInspectionDetaileBean.class, mInfo.getNewinspectiondetailebean_id(), true);
        boolean isFinish = true;
        // Any point without an end time keeps the bill open; e.g. three points with two ended
        // leaves isFinish false.
        for (NewInspectionDetaileInfo info : bean.getDetile1()) {
            if (TextUtils.isEmpty(info.getDetailEndtime())) {
                isFinish = false;
            }
        }
        if (isFinish) {
            bean.setEndTime(Utils.getCurrentTime());
            // "N" marks a bill finished with no missed points, as opposed to the "Y" used for
            // bills listed with missed points.
            bean.setIscheck("N");
            bean.update(bean.getId());
        }
        CommonToast.getInstance("打点成功").show();
        finish();
    }
}
