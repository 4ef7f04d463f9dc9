/*
 * Shows an event's attachments in a vertical list with three sections, videos, pictures and
 * documents, all backed by one AccessoryAdapter. The adapter is built when the view is created.
 * setData later routes each attachment group into the matching adapter list and refreshes once.
 * Each time the view is created, the shared media player is released and replaced by an ExoPlayer.
 */
package com.taldarex.wuye.V2.ehs.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.adapter.AccessoryAdapter;
import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;
import com.taldarex.wuye.V2.ehs.bean.BilldocDetailBean;
import com.taldarex.wuye.V2.ehs.bean.TypeLayoutBean;

import java.util.ArrayList;
import java.util.List;

import org.salient.artplayer.MediaPlayerManager;
import org.salient.artplayer.exo.ExoPlayer;

public class AccessoryShowFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView, so it stays null until onViewCreated has run, and setData depends on
     * it.
     */
    private AccessoryAdapter accessoryAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accessory_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initView, which reads the bound recyclerView.
        ButterKnife.bind(this, view);
        initView();
        /*释放视频播放器*/
        MediaPlayerManager.instance().releasePlayerAndView(getActivity());
        /*使用ExoPlayer播放器*/
        MediaPlayerManager.instance().setMediaPlayer(new ExoPlayer(getActivity()));
    }

    public void initView(){
        List<TypeLayoutBean> typeLayoutBeans=new ArrayList<>();
        // The three entries, typed 0, 1 and 2, are created up front before any data exists.
        // setData fills the adapter's video, picture and file lists rather than this list.
        typeLayoutBeans.add(new TypeLayoutBean(0));
        typeLayoutBeans.add(new TypeLayoutBean(1));
        typeLayoutBeans.add(new TypeLayoutBean(2));
        accessoryAdapter=new AccessoryAdapter(typeLayoutBeans);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(accessoryAdapter);
        // Leaves scrolling to an enclosing scrolling parent instead of this list.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Call this only after onViewCreated. A group whose type label matches none of the three cases
     * is ignored. A null label makes the string switch throw NullPointerException.
     */
    public void setData(List<BilldocDetailBean> billdocDetailBeans){
        for (BilldocDetailBean billdocDetailBean:billdocDetailBeans){
            String billdocType=billdocDetailBean.getBilldocType();
            List<AccessoryFileShowBean> data;
            switch (billdocType){
                case "视频":
                    data=billdocDetailBean.getDetail();
                    accessoryAdapter.setVideos(data);
                    break;
                case "图片":
                    data=billdocDetailBean.getDetail();
                    accessoryAdapter.setPictures(data);
                    break;
                case "文档":
                    data=billdocDetailBean.getDetail();
                    accessoryAdapter.setFiles(data);
                    break;
            }
        }
        // Refreshes once after all groups are applied, rather than once per group.
        accessoryAdapter.notifyDataSetChanged();
    }
}
