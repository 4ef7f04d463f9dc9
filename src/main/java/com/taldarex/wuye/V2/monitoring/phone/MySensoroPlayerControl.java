/*
 * Adds a caption, a connecting indicator and a camera switcher on top of the player controls. The
 * owner supplies the project list with setProjectDate and names the current camera with
 * setPlayEquipmentName, which also shows the indicator. closeAnimation hides the indicator.
 * Tapping the switcher flattens every project's cameras into one dialog, and the chosen EquipInfo
 * is posted on the default EventBus for whoever subscribes.
 */
package com.taldarex.wuye.V2.monitoring.phone;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sensoro.aicamera.player.SensoroPlayerControl;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.monitoring.EquipInfo;
import com.taldarex.wuye.V2.monitoring.VideoConfigBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Controls over the player: the playing project and camera, a connecting indicator, and "切换",
 * which lists every camera and posts the picked EquipInfo on EventBus.
 */
public class MySensoroPlayerControl extends SensoroPlayerControl {

    private TextView mNameView;
    private View mSwitchView;
    private View mLoadingView;
    /**
     * Never null: setProjectDate swaps a null list for an empty one, so showEquipments can always
     * iterate it.
     */
    private List<VideoConfigBean> mProjects = new ArrayList<>();

    public MySensoroPlayerControl(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_sensoro_player_control, this, true);
        mNameView = (TextView) findViewById(R.id.player_equipment_name);
        mLoadingView = findViewById(R.id.player_loading);
        mSwitchView = findViewById(R.id.player_switch_equipment);
        mSwitchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showEquipments();
            }
        });
    }

    public void setProjectDate(List<VideoConfigBean> projects) {
        mProjects = projects == null ? new ArrayList<VideoConfigBean>() : projects;
    }

    // canSwitch shows "切换" only when there is more than one project.
    public void setPlayEquipmentName(String projectName, String equipmentName, boolean canSwitch) {
        mNameView.setText(projectName + " " + equipmentName);
        // The indicator is shown again on every new camera until the owner calls closeAnimation.
        mSwitchView.setVisibility(canSwitch ? VISIBLE : GONE);
        mLoadingView.setVisibility(VISIBLE);
    }

    // Hides the connecting indicator.
    public void closeAnimation() {
        mLoadingView.setVisibility(GONE);
    }

    /**
     * An empty or camera-less project list still opens the dialog, just with no rows.
     */
    private void showEquipments() {
        final List<EquipInfo> equips = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (VideoConfigBean project : mProjects) {
            if (project.equiinfo == null) {
                continue;
            }
            for (EquipInfo info : project.equiinfo) {
                // The shared EquipInfo is stamped with its project name, so the posted object
                // carries it.
                info.projectName = project.project_name;
                equips.add(info);
                // A check mark prefixes the camera flagged as chosen.
                names.add((info.choice ? "√ " : "") + project.project_name + " " + info.name);
            }
        }
        new AlertDialog.Builder(getContext()).setTitle("选择设备")
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // equips and names are filled in the same order, so the row index picks
                        // the matching camera.
                        EventBus.getDefault().post(equips.get(which));
                    }
                }).show();
    }
}
