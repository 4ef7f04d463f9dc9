/*
 * Backs a ListView of quality-control tasks, kept sorted by code with null codes first, both when
 * the adapter is built and when addAll replaces its contents. The list given to the constructor is
 * sorted in place and kept as the backing list, so later addAll and clear calls change the
 * caller's list too. getView recycles rows through ViewHolder and picks a state icon and button
 * visibility from the task's state. It then relabels the finish button and hides the other two
 * buttons when the planned end time has passed. Each ViewHolder handles its own three buttons,
 * starting the recheck, submit or repair activity with extras taken from the entry last bound by
 * setEntry.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.QPIOrderRecheckActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.activity.QPIOrderSubmitActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TaskAgentsListAdapter extends BaseAdapter {

    private String userid = App.getMyApplication().getUserId_2();
    private LayoutInflater inflater;
    private List<QualityAgencyInfo> qualityAgencyInfos;
    private Context context;

    /**
     * The list must be modifiable, because Collections.sort rewrites it in place.
     */
    public TaskAgentsListAdapter(Context context, List<QualityAgencyInfo> quality_Agency_Infos) {
        //按编号对列表进行排序
        Collections.sort(quality_Agency_Infos, new Comparator<QualityAgencyInfo>() {
            @Override
            public int compare(QualityAgencyInfo o1, QualityAgencyInfo o2) {
                String code1 = o1.getCode();
                String code2 = o2.getCode();
                // 编号为null的排在前面
                if (code1 == null && code2 == null) {
                    return 0;
                } else {
                    if (code1 == null) {
                        return -1;
                    } else if (code2 == null) {
                        return 1;
                    }
                    // Non-null codes compare as plain strings, so the order goes by characters
                    // rather than numbers: "10" sorts before "9". Example: codes "B2", null, "A1"
                    // end up ordered null, "A1", "B2".
                    return code1.compareTo(code2);
                }
            }

        });

        this.qualityAgencyInfos = quality_Agency_Infos;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return qualityAgencyInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return qualityAgencyInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the ID, so an ID names a slot in the current list, not a
        // particular task.
        return position;
    }

    /**
     * Sorts the incoming list in place with the same null-first rule as the constructor, then
     * copies it into the backing list and redraws.
     */
    public void addAll(List<? extends QualityAgencyInfo> list) {
        //按编号对列表进行排序
        Collections.sort(list, new Comparator<QualityAgencyInfo>() {
            @Override
            public int compare(QualityAgencyInfo o1, QualityAgencyInfo o2) {
                String code1 = o1.getCode();
                String code2 = o2.getCode();
                // 编号为null的排在前面
                if (code1 == null && code2 == null) {
                    return 0;
                } else {
                    if (code1 == null) {
                        return -1;
                    } else if (code2 == null) {
                        return 1;
                    }
                    return code1.compareTo(code2);
                }
            }

        });

        // Clearing first makes this a replace rather than an append.
        qualityAgencyInfos.clear();
        qualityAgencyInfos.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        qualityAgencyInfos.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given. A recycled row keeps its
        // ViewHolder in its tag, and every view state must be set again below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_qpi_list_item, parent, false);
            holder = new ViewHolder(convertView, context);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        QualityAgencyInfo entry = qualityAgencyInfos.get(position);
        // Rebinding the entry here makes the holder's click handlers act on the task now shown in
        // this possibly recycled row.
        holder.setEntry(entry);
        String state = entry.getState();
        // Utils.getDate supplies the current-time text that the overdue check below compares with
        // planEndTime.
        String currenttime = Utils.getDate();
        String planendtime = entry.getPlanEndTime();

        // 2 草稿、3 已完成
        if ("2".equals(state)) {
            holder.state.setVisibility(View.VISIBLE);
            holder.finish.setVisibility(View.VISIBLE);
            holder.change.setVisibility(View.VISIBLE);
            holder.makeOrder.setVisibility(View.VISIBLE);
            holder.state.setImageResource(R.mipmap.taldarex_quality_draft);
        } else if ("3".equals(state)) {
            holder.state.setVisibility(View.VISIBLE);
            holder.state.setImageResource(R.mipmap.done);
            holder.finish.setVisibility(View.GONE);
            holder.change.setVisibility(View.GONE);
            holder.makeOrder.setVisibility(View.GONE);
        } else {
            holder.state.setVisibility(View.GONE);
            holder.finish.setVisibility(View.VISIBLE);
            holder.change.setVisibility(View.VISIBLE);
            holder.makeOrder.setVisibility(View.VISIBLE);
        }

        String frequency = entry.getFrequency();
        // An empty or null frequency shows 无频次; the text is set on every bind, so a recycled row
        // drops its old value.
        if (!TextUtils.isEmpty(frequency)) {
            holder.frequency.setText(frequency);
        } else {
            holder.frequency.setText("无频次");
        }
        if (TextUtils.equals(entry.getIsemphasisproject(), "Y")) {
            holder.mKeyPoint.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or not
            // the task is a key project.
            holder.mKeyPoint.setVisibility(View.INVISIBLE);
        }
        String info = entry.getSubjectName();
        holder.order.setText(entry.getTypeName());
        holder.content.setText(info);
        holder.name.setText(entry.getStdName());
        holder.code.setText(entry.getCode());
        holder.project_name_layout.setVisibility(View.VISIBLE);
        holder.planEndTime_layout.setVisibility(View.VISIBLE);
        holder.project_name_tv.setText(entry.getProjectName());
        holder.planEndTime_tv.setText(entry.getPlanEndTime());
        // Both times compare as strings, so they must share one fixed-width format where text
        // order is time order; a missing planEndTime is never passed. This runs after the state
        // block and overrides it: a passed end time labels finish 关闭 and hides change and
        // makeOrder, even for drafts.
        if (!TextUtils.isEmpty(planendtime) && planendtime.compareTo(currenttime) < 0) {
            holder.finish.setText("关闭");
            holder.change.setVisibility(View.GONE);
            holder.makeOrder.setVisibility(View.GONE);
        } else {
            // 完成 is set again for tasks not yet due because a recycled row may still say 关闭.
            // change and makeOrder need no reset here, since the state block above already set
            // their visibility on this bind.
            holder.finish.setText("完成");
        }
        return convertView;
    }

    /**
     * Holds one row's views and the task bound to it. As the click listener for all three buttons,
     * it reads agencyInfo at click time rather than capturing a task when the row is built.
     */
    public static class ViewHolder implements View.OnClickListener {
        private TextView finish, change, order, content, name, frequency, code, planEndTime_tv, project_name_tv;
        private ImageView state, mKeyPoint;
        private LinearLayout project_name_layout, planEndTime_layout;
        private QualityAgencyInfo agencyInfo;
        private TextView makeOrder;//生成工单按钮

        private Context mContext;

        public void setEntry(QualityAgencyInfo entry) {
            this.agencyInfo = entry;
        }

        public ViewHolder(View view, Context context) {
            mContext = context;
            finish = view.findViewById(R.id.taldarex_quality_qpi_list_finish);
            // Listeners are attached once, when the row is inflated; recycling only swaps
            // agencyInfo through setEntry.
            finish.setOnClickListener(this);
            change = view.findViewById(R.id.taldarex_quality_qpi_list_change);
            change.setOnClickListener(this);
            makeOrder = view.findViewById(R.id.taldarex_quality_qpi_list_order);
            makeOrder.setOnClickListener(this);
            order = view.findViewById(R.id.taldarex_quality_qpi_list_type);
            state = view.findViewById(R.id.taldarex_quality_qpi_list_state);
            name = view.findViewById(R.id.taldarex_quality_qpi_list_name);
            content = view.findViewById(R.id.taldarex_quality_qpi_list_skill);
            frequency = view.findViewById(R.id.taldarex_quality_qpi_list_frequency);
            code = view.findViewById(R.id.taldarex_quality_qpi_code);
            mKeyPoint = view.findViewById(R.id.iv_key_point);
            project_name_tv = view.findViewById(R.id.project_name_tv);
            planEndTime_tv = view.findViewById(R.id.planEndTime_tv);
            project_name_layout = view.findViewById(R.id.project_name_layout);
            planEndTime_layout = view.findViewById(R.id.planEndTime_layout);
        }


        @Override
        public void onClick(View v) {
            // Dispatches on the view ID, because this holder is the listener for finish, change
            // and makeOrder.
            int id = v.getId();
            if (id == R.id.taldarex_quality_qpi_list_change) {
                Intent intent = new Intent(mContext, QPIOrderRecheckActivity.class);
                intent.putExtra("from", "TaskAgentsActivity");
                if (agencyInfo != null) {
                    intent.putExtra("quality_agency_info", agencyInfo);
                    intent.putExtra("quality_update_grade", agencyInfo.getIsupdategrade());

                    // quality_zgwt is put only when the task has a type, so otherwise the
                    // receiving activity finds no such extra at all.
                    if (agencyInfo.getZgwtType() != null) {
                        intent.putExtra("quality_zgwt", agencyInfo.getZgwtType());
                    }

                }
                mContext.startActivity(intent);

            } else if (id == R.id.taldarex_quality_qpi_list_finish) {
                Intent intent = new Intent(mContext, QPIOrderSubmitActivity.class);
                intent.putExtra("from", "TaskAgentsActivity");

                if (agencyInfo != null) {
                    intent.putExtra("quality_agency_info", agencyInfo);
                }
                mContext.startActivity(intent);

            }else if (id == R.id.taldarex_quality_qpi_list_order) {
                // Starts a repair order for this task with its standard, bill and project keys. It
                // relies on getView having called setEntry before the row could be tapped.
                Intent intent = new Intent(mContext, StartRepairActivity.class);
                intent.putExtra("FROM", "2");
                intent.putExtra("FROM_ACTIVITY", "TaskAgentsActivity");
                intent.putExtra("PK_STD", agencyInfo.getPk_std());
                intent.putExtra("PK_BILL", agencyInfo.getPk_bill());
                intent.putExtra("PK_PROJECT", agencyInfo.getPk_project());
                intent.putExtra("PROJECT_LIMIT", true);
                mContext.startActivity(intent);
            }

        }

    }
}
