package com.taldarex.wuye.V2.environmental;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.Work.HouseListActivity;
import com.taldarex.wuye.Adapter.PagerAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 环境管理
 */
public class EnvironmentalActivity extends TaldarexBaseActivity {

    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;
    TextView mRightText;
    TextView mCenterText;

    private EnvironmentalBaseFragment tempHumFragment;//温湿度
    private EnvironmentalBaseFragment pmFragment;//pm2.5
    private EnvironmentalBaseFragment smokeFragment;//烟雾
    private EnvironmentalBaseFragment waterOutFragment;//泡毛地漏
    /**
     * Index order here must match the tab titles and mFrags: 0 temp_humi, 1 pm, 2 smoke, 3 leak.
     */
    public static final String[] environmentTypes = new String[]{"temp_humi","pm","smoke","leak"};
    /**
     * Request code for the house picker, matched again in onActivityResult.
     */
    public static final int EN_CHOICE_HOUSCE = 1908;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_en_management);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mRightText.setText(R.string.en_screening);
        mCenterText.setText(R.string.en_managment);
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.temperature_humidity));
        titles.add(getResources().getString(R.string.pm));
        titles.add(getResources().getString(R.string.smoke));
        titles.add(getResources().getString(R.string.pao_mao_di_lou));
        //绑定viewpager和MagicIndicator
        TabUtils.initTab(this,titles,mViewPager,mMagicIndicator);

        List<Fragment> mFrags = new ArrayList<>();
        tempHumFragment = EnvironmentalBaseFragment.instance(environmentTypes[0]);
        pmFragment = EnvironmentalBaseFragment.instance(environmentTypes[1]);
        smokeFragment = EnvironmentalBaseFragment.instance(environmentTypes[2]);
        waterOutFragment = EnvironmentalBaseFragment.instance(environmentTypes[3]);
        mFrags.add(tempHumFragment);
        mFrags.add(pmFragment);
        mFrags.add(smokeFragment);
        mFrags.add(waterOutFragment);
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), mFrags));
        mViewPager.setCurrentItem(0);
    }

    /**
     * Package-private so the generated binding can call it.
     */
    void onViewClick(View view) {
        switch (view.getId()){
            case R.id.ehs_back://返回
                finish();
                break;
            case R.id.taldarex_right_title://筛选响应筛选界面
                Intent intent = new Intent(this, HouseListActivity.class);
                intent.putExtra("queryTest", "yes");
                startActivityForResult(intent, EN_CHOICE_HOUSCE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent is ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode){
                case EN_CHOICE_HOUSCE:
                    // Only the tab currently shown is reloaded with the chosen house key, called
                    // with 0 and an empty string. The other tabs keep their earlier data.
                    String houseKey = data.getStringExtra("housesKey");
                    int currentItem = mViewPager.getCurrentItem();
                    switch (currentItem){
                        case 0:
                            tempHumFragment.getListData(0,"",houseKey);
                            break;
                        case 1:
                            pmFragment.getListData(0,"",houseKey);
                            break;
                        case 2:
                            smokeFragment.getListData(0,"",houseKey);
                            break;
                        case 3:
                            waterOutFragment.getListData(0,"",houseKey);
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    }
}
