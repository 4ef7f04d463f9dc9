/*
 * Multi-type list adapter that renders up to three attachment sections: type 0 shows documents in
 * a vertical list, type 1 videos in a vertical list and type 2 pictures in a three-column grid.
 * Each section row gets a freshly built nested adapter over the matching list field, so the lists
 * given through setFiles, setVideos and setPictures are read when a row is bound. An optional
 * tagName prefixes each section title.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;
import com.taldarex.wuye.V2.ehs.bean.TypeLayoutBean;

import java.util.ArrayList;
import java.util.List;

public class AccessoryAdapter extends BaseMultiItemQuickAdapter<TypeLayoutBean, BaseViewHolder> {

    private AccessoryFileAdapter accessoryFileAdapter;
    private AccessoryVideoAdapter accessoryVideoAdapter;

    private AccessoryPictureAdapter accessoryPictureAdapter;

    /**
     * These start empty, so a section bound before its setter runs shows no items.
     */
    private List<AccessoryFileShowBean> files = new ArrayList<>();
    private List<AccessoryFileShowBean> videos = new ArrayList<>();
    private List<AccessoryFileShowBean> pictures = new ArrayList<>();

    /**
     * When set and non-empty, it becomes the title prefix; for example, "A" gives "A文件", "A视频" or
     * "A图片". Otherwise the title keeps the layout's text.
     */
    private String tagName;
    /**
     * Registers one section layout for each of the item types 0, 1 and 2 that convert switches on.
     */
    public AccessoryAdapter(List<TypeLayoutBean> data) {
        super(data);
        addItemType(0, R.layout.item_accessory_file_layout);
        addItemType(1, R.layout.item_accessory_video_layout);
        addItemType(2, R.layout.item_accessory_picture_layout);
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeLayoutBean item) {
        switch (item.getItemType()) {
            case 0:
                //文件显示
                RecyclerView file_recyclerview = helper.getView(R.id.file_recyclerview);
                if (!TextUtils.isEmpty(tagName)){
                    helper.setText(R.id.type_name_tv,tagName+"文件");
                }
                 // A new nested adapter is created on every bind, so it reflects the files field
                 // at that moment; the field keeps only the latest adapter.
                 accessoryFileAdapter = new AccessoryFileAdapter(R.layout.item_accessory_file, files);
                // The cast requires the context to be an Activity; the file adapter uses it to
                // build its loading dialog.
                accessoryFileAdapter.setActivity((Activity) mContext);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
                file_recyclerview.setLayoutManager(linearLayoutManager1);
                file_recyclerview.setAdapter(accessoryFileAdapter);
                break;
            case 1:
                //视频显示
                if (!TextUtils.isEmpty(tagName)){
                    helper.setText(R.id.type_name_tv,tagName+"视频");
                }
                RecyclerView video_recyclerview = helper.getView(R.id.video_recyclerview);
                accessoryVideoAdapter = new AccessoryVideoAdapter(R.layout.item_accessory_video, videos);
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
                video_recyclerview.setLayoutManager(linearLayoutManager2);
                video_recyclerview.setAdapter(accessoryVideoAdapter);
                break;
            case 2:
                //图片显示
                if (!TextUtils.isEmpty(tagName)){
                    helper.setText(R.id.type_name_tv,tagName+"图片");
                }
                RecyclerView picture_recyclerview = helper.getView(R.id.picture_recyclerview);
                accessoryPictureAdapter = new AccessoryPictureAdapter(R.layout.item_accessory_picture, pictures);
                // Three columns, so for example seven pictures fill three rows.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
                picture_recyclerview.setLayoutManager(gridLayoutManager);
                picture_recyclerview.setAdapter(accessoryPictureAdapter);
                break;

        }

    }


    /**
     * Only replaces the reference; the new list appears when the type 0 row is next bound.
     */
    public void setFiles(List<AccessoryFileShowBean> files) {
        this.files = files;
    }

    /**
     * Takes effect on the next bind of the type 1 row.
     */
    public void setVideos(List<AccessoryFileShowBean> videos) {
        this.videos = videos;
    }

    /**
     * Takes effect on the next bind of the type 2 row.
     */
    public void setPictures(List<AccessoryFileShowBean> pictures) {
        this.pictures = pictures;
    }



}
