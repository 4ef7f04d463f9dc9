/*
 * Lists the MaterialItem entries passed under "materiels", logs their combined price, and closes
 * on the back button. initView does all the work: it attaches an empty adapter, reads the extra
 * and, when present, totals it and adds the items.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.taldarex.wuye.Adapter.ViewMaterialRequistionAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.Bean.MaterialItem;

import java.util.ArrayList;

public class ViewMaterialRequistionActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_material_requistion);
        initView();
    }

    private void initView() {
        ((ImageView) findViewById(R.id.taldarex_back)).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.taldarex_view_material_list);
        ArrayList<MaterialItem> materialItem = new ArrayList<>();
        ViewMaterialRequistionAdapter commonAdapter = new ViewMaterialRequistionAdapter(materialItem, this);
        listView.setAdapter(commonAdapter);
        Intent intent = getIntent();
        ArrayList<MaterialItem> materialItems = (ArrayList<MaterialItem>) intent.getSerializableExtra("materiels");
        // When the extra is absent, both the total and the fill are skipped, leaving an empty
        // list.
        if (materialItems != null) {
            // The computed total only reaches the debug log here.
            sumTotalPrice(materialItems);
            commonAdapter.addAll(materialItems);
        }

    }

    /**
     * 描述:求出材料的总价
     */
    private float sumTotalPrice(ArrayList<MaterialItem> materialItems) {
        float totalPrice = 0;
        for (int i = 0; i < materialItems.size(); i++) {
            MaterialItem materialItem = materialItems.get(i);
            totalPrice += Float.parseFloat(materialItem.getTaxprice()) * Float.parseFloat(materialItem.getOutnum());
        }
        Log.d(TAG, "sumTotalPrice: " + totalPrice);
        return totalPrice;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            default:
                break;
        }
    }
}
