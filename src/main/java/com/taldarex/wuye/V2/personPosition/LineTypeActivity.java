/*
 * Shows a three-column grid of line types, filled from GridItemUtil.lineType(), under the title
 * "路线查询", with a back image that closes the screen; its view fields are injected by ButterKnife.
 */
package com.taldarex.wuye.V2.personPosition;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GridItemUtil;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class LineTypeActivity extends TaldarexBaseActivity {

    /**
     * These three fields are set by ButterKnife.bind from the generated binding class, so they are
     * null until bind runs.
     */
    ImageView mImageView;
    TextView mTitle;
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_type);
        // Must come after setContentView, which creates the views it finds, and before initView,
        // which uses the fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        StringGridAdapter adapter = new StringGridAdapter(R.layout.item_grid, GridItemUtil.lineType());
        mRecyclerView.setAdapter(adapter);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTitle.setText("路线查询");
    }
}
