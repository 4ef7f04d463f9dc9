package com.taldarex.wuye.V2.enter_exit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.FileFormatUtils;
import com.taldarex.wuye.V2.ehs.adapter.AccessoryAdapter;
import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;
import com.taldarex.wuye.V2.ehs.bean.TypeLayoutBean;
import com.taldarex.wuye.V2.enter_exit.bean.FileShowBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.salient.artplayer.MediaPlayerManager;
import org.salient.artplayer.exo.ExoPlayer;

/**
 * 详情界面附件展示 fragment
 */

public class FileShowFragment extends Fragment {

    /**
     * Assigned by ButterKnife.bind in onViewCreated and null before that.
     */
    RecyclerView recyclerView;

    private String tagName;//标记时什么详情的文件展示

    /**
     * Must be called before the view is created, because initView hands tagName to the adapter
     * only once.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    private AccessoryAdapter accessoryAdapter;
    private List<TypeLayoutBean> mdatas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_accessory_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();

        // MediaPlayerManager is shared through instance(). Any player still tied to this activity
        // is released before a new ExoPlayer is installed.
        MediaPlayerManager.instance().releasePlayerAndView(getActivity());
        MediaPlayerManager.instance().setMediaPlayer(new ExoPlayer(getActivity()));
    }

    public void initView() {
        accessoryAdapter = new AccessoryAdapter(mdatas);
        accessoryAdapter.setTagName(tagName);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(accessoryAdapter);

        recyclerView.setNestedScrollingEnabled(false);//禁止滚动
    }

    /**
     * Needs initView to have run, since it uses accessoryAdapter. A null or empty list leaves the
     * display unchanged.
     */
    public void setData(List<FileShowBean> filebeansList) {
        if (filebeansList != null && filebeansList.size() != 0) {
            Map<String, List<AccessoryFileShowBean>> fileGroup = FileFormatUtils.getFilesOfType(filebeansList);
            List<AccessoryFileShowBean> videoList = fileGroup.get("video");
            List<AccessoryFileShowBean> imageList = fileGroup.get("image");
            List<AccessoryFileShowBean> docList = fileGroup.get("document");


            // A section is added only for a non-empty group, in the order document (0), video (1),
            // image (2).
            if (docList.size() > 0) {//开始布局从小到大，以此为加载顺序
                mdatas.add(new TypeLayoutBean(0));//文件
            }

            if (videoList.size() > 0) {
                mdatas.add(new TypeLayoutBean(1));//视频
            }

            if (imageList.size() > 0) {
                mdatas.add(new TypeLayoutBean(2));//图片
            }

            accessoryAdapter.setFiles(docList);
            accessoryAdapter.setVideos(videoList);
            accessoryAdapter.setPictures(imageList);
            accessoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player so playback stops when the fragment leaves the foreground.
        MediaPlayerManager.instance().pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaPlayerManager.instance().releasePlayerAndView(getActivity());
    }
}
