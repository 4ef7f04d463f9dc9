/*
 * Shows a list of image URLs full-screen in a ViewPager, starting at a given index, and closes
 * when any image is tapped. startAction packs the URL list and start index into the intent, and
 * onCreate reads them back under the same keys. onCreate creates one PhotoView per URL in advance.
 * The adapter then reuses the view at each position, loading its image with Glide each time the
 * page is instantiated.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:点击大图查看详情
 */
public class ViewBigImageDetailActivity extends TaldarexBaseActivity {
    private ViewPager viewpager;
    private List<String> imgList;
    /**
     * Indexed in step with imgList: entry i displays imgList.get(i).
     */
    private List<PhotoView> photoViewList;
    /**
     * Page to open on, taken from the intent and defaulting to 0.
     */
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_big_image_detail);

        //1 初始化一些控件
        photoViewList = new ArrayList<>();
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        //2 initData获取数据
        Intent intent = getIntent();
        // These keys must match the ones written in startAction.
        imgList = intent.getStringArrayListExtra("user_sign_bitmap_list_url");
        currentPage = intent.getIntExtra("user_sign_bitmap_url_current", 0);

        //3创建PhotoView的集合
        if (imgList != null) {
            // A null list creates no views, so the pager shows zero pages.
            for (int i = 0; i < imgList.size(); i++) {
                PhotoView photoView = new PhotoView(this);
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                photoViewList.add(photoView);
            }
        }
        //4设置viewpager适配器
        MyAdapter myAdapter = new MyAdapter();
        viewpager.setAdapter(myAdapter);

        //5点击item跳转到当前点击的位置
        viewpager.setCurrentItem(currentPage);
    }

    /**
     * imgList must be an ArrayList because it is cast for the intent extra. currentPage is the
     * zero-based page to open, so tapping the third thumbnail passes 2.
     */
    public static void startAction(Context context, List<String> imgList, int currentPage) {
        Intent intent = new Intent(context, ViewBigImageDetailActivity.class);
        intent.putStringArrayListExtra("user_sign_bitmap_list_url", (ArrayList<String>) imgList);
        intent.putExtra("user_sign_bitmap_url_current", currentPage);
        context.startActivity(intent);
    }

    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgList == null ? 0 : imgList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the PhotoView itself, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = photoViewList.get(position);
            // The image is requested again each time the page is recreated, because destroyItem
            // only removes the view.
            Glide.with(ViewBigImageDetailActivity.this).load(imgList.get(position)).into(photoView);
            photoView.setOnClickListener(new View.OnClickListener() {//单击
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            viewpager.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the preallocated view so the same instance can be added again when the page
            // returns.
            viewpager.removeView(photoViewList.get(position));
        }
    }
}
