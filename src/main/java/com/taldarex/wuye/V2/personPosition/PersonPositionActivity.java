package com.taldarex.wuye.V2.personPosition;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

/**
 * 人员定位: staff positions and routes on a map. Only the screen and its back button are here.
 */
public class PersonPositionActivity extends TaldarexBaseActivity {

    Button mButton;
    LinearLayout mLayoutPersonInfor;
    TextView mTvOrganization;
    TextView mTvPerson;
    TextView mPositionTime;
    MapView mMapView;
    ImageView mImageView;
    LinearLayout mLineLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_position);
        ButterKnife.bind(this);
    }

    void choice(View view) {
        if (view.getId() == R.id.person_back) {
            finish();
        }
    }
}
