/*
 * Lets the user collect the attachments of a record: documents in a few formats, at most one
 * recorded video, up to eight pictures from camera or gallery, and the people to notify. Each kind
 * has its own list, adapter and RecyclerView, with the add button in the adapter's footer. onClick
 * opens a picker, and onActivityResult checks the result, skips duplicates and appends a bean.
 * Callers can read the collected paths and staff ids through getFiles, getVideos, getPictures and
 * getPushIds, and can preload an existing record with setData or showPushLayout. One media player
 * is installed when the view is created and released on teardown and on video removal.
 */
package com.taldarex.wuye.V2.ehs.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.CameraView.CameraActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.FileChooseUtil;
import com.taldarex.wuye.Utils.FileUtil;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.ehs.NotificationPersonActivity;
import com.taldarex.wuye.V2.ehs.adapter.AccessoryFileAddAdapter;
import com.taldarex.wuye.V2.ehs.adapter.AccessoryPictureAddAdapter;
import com.taldarex.wuye.V2.ehs.adapter.AccessoryVideoAddAdapter;
import com.taldarex.wuye.V2.ehs.adapter.NotificationAdapter;
import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;
import com.taldarex.wuye.V2.ehs.bean.BilldocDetailBean;
import com.taldarex.wuye.V2.ehs.bean.NotificationPersonBean;
import com.taldarex.wuye.widget.CommonToast;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoRequestOption;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoResultInfo;
import com.mingyuechunqiu.recordermanager.feature.record.RecorderManagerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.salient.artplayer.MediaPlayerManager;
import org.salient.artplayer.exo.ExoPlayer;

public class AccessoryAddFragment extends Fragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    LinearLayout mLlPush;
    RecyclerView addfile_recyclerview;
    RecyclerView addvideo_recyclerview;
    RecyclerView addpicture_recyclerview;
    RecyclerView notification_recyclerview;

    private AccessoryFileAddAdapter accessoryFileAddAdapter;
    private AccessoryVideoAddAdapter accessoryVideoAddAdapter;
    private AccessoryPictureAddAdapter accessoryPictureAddAdapter;
    private NotificationAdapter notificationAdapter;

    /**
     * These four lists are the same instances handed to the adapters, so they must be changed in
     * place and followed by a notify call. They are created in onViewCreated, so the getters and
     * setters here only work after the view exists.
     */
    private List<NotificationPersonBean.DataBean> notificationNames;
    private List<AccessoryFileShowBean> fileBeanLists;
    private List<AccessoryFileShowBean> videoBeanLists;
    private List<AccessoryFileShowBean> pictureLists;
    /**
     * Target path for the camera shot. It starts empty, so a camera result with no prepared path
     * adds nothing.
     */
    private String picturePath = "";
    /**
     * Organisation key read from the arguments and passed on to the notification-person picker.
     */
    private String pk_org;

    /**
     * Returns the live picture list, not a copy; changes a caller makes to it are shown only after
     * the adapter is notified.
     */
    public List<AccessoryFileShowBean> getPictureLists() {
        return pictureLists;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_accessory_add, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Releases any player and view held for this activity before installing a new ExoPlayer.
        // onDestroyView and video removal release it again.
        MediaPlayerManager.instance().releasePlayerAndView(getActivity());
        MediaPlayerManager.instance().setMediaPlayer(new ExoPlayer(getActivity()));
        Bundle arguments = getArguments();
        // Without arguments, the push section keeps its layout default and pk_org stays null.
        if (arguments != null) {
            boolean showChoicePusher = arguments.getBoolean("show_choice_pusher", false);
            pk_org = arguments.getString("pk_org");
            if (showChoicePusher) {
                mLlPush.setVisibility(View.VISIBLE);
            } else {
                mLlPush.setVisibility(View.GONE);
            }
        }

        fileBeanLists = new ArrayList<>();
        videoBeanLists = new ArrayList<>();
        pictureLists = new ArrayList<>();
        notificationNames = new ArrayList<>();
        accessoryFileAddAdapter = new AccessoryFileAddAdapter(R.layout.item_accessory_file_add_layout, fileBeanLists);
        accessoryVideoAddAdapter = new AccessoryVideoAddAdapter(R.layout.item_accessory_video_add_layout, videoBeanLists);
        accessoryPictureAddAdapter = new AccessoryPictureAddAdapter(R.layout.item_accessory_picture_add_layout, pictureLists);
        notificationAdapter = new NotificationAdapter(R.layout.item_notification_name_layout, notificationNames);

        // Pictures use a three-column grid; the other three lists are vertical.
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        RecyclerView.LayoutManager layoutManager3 = new GridLayoutManager(getContext(), 3);
        RecyclerView.LayoutManager layoutManager4 = new LinearLayoutManager(getContext());
        addfile_recyclerview.setLayoutManager(layoutManager1);
        addvideo_recyclerview.setLayoutManager(layoutManager2);
        addpicture_recyclerview.setLayoutManager(layoutManager3);
        notification_recyclerview.setLayoutManager(layoutManager4);

        // Each add button sits in its adapter's footer, so it stays below the last item. Its click
        // reaches onClick by view id, while row delete clicks go to onItemChildClick.
        View footerView1 = LayoutInflater.from(getContext()).inflate(R.layout.task_add_file_view, null);
        LinearLayout ll_add_file = (LinearLayout) footerView1.findViewById(R.id.ll_add_file);
        ll_add_file.setOnClickListener(this);
        accessoryFileAddAdapter.addFooterView(footerView1);
        addfile_recyclerview.setAdapter(accessoryFileAddAdapter);
        // Nested scrolling is turned off for each list, so the list does not scroll on its own
        // inside the page.
        addfile_recyclerview.setNestedScrollingEnabled(false);
        accessoryFileAddAdapter.setOnItemChildClickListener(this);

        View footerView2 = LayoutInflater.from(getContext()).inflate(R.layout.task_add_video_view, null);
        LinearLayout ll_add_video = (LinearLayout) footerView2.findViewById(R.id.ll_add_video);
        ll_add_video.setOnClickListener(this);
        accessoryVideoAddAdapter.addFooterView(footerView2);
        addvideo_recyclerview.setAdapter(accessoryVideoAddAdapter);
        addvideo_recyclerview.setNestedScrollingEnabled(false);
        accessoryVideoAddAdapter.setOnItemChildClickListener(this);

        View footerView3 = LayoutInflater.from(getContext()).inflate(R.layout.task_add_picture_view, null);
        LinearLayout llAddPicture = (LinearLayout) footerView3.findViewById(R.id.ll_add_picture);
        llAddPicture.setOnClickListener(this);
        accessoryPictureAddAdapter.addFooterView(footerView3);
        addpicture_recyclerview.setAdapter(accessoryPictureAddAdapter);
        addpicture_recyclerview.setNestedScrollingEnabled(false);
        accessoryPictureAddAdapter.setOnItemChildClickListener(this);

        View footerView4 = LayoutInflater.from(getContext()).inflate(R.layout.task_add_notification_view, null);
        LinearLayout llNotification = (LinearLayout) footerView4.findViewById(R.id.ll_add_notification);
        llNotification.setOnClickListener(this);
        notificationAdapter.addFooterView(footerView4);
        notification_recyclerview.setAdapter(notificationAdapter);
        notification_recyclerview.setNestedScrollingEnabled(false);
        notificationAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onDestroyView() {
        // Releases the player before the views go, so it is not left bound to destroyed views.
        MediaPlayerManager.instance().releasePlayerAndView(getActivity());
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Routes the four footer buttons. File opens the system picker directly, video and picture
        // first ask through a dialog, and notification opens the person picker.
        switch (v.getId()) {
            //文件
            case R.id.ll_add_file:
                toSelectFile();
                break;
            //视频
            case R.id.ll_add_video:
                checkAddPhotoDialog(false);
                break;
            case R.id.ll_add_picture:
                checkAddPhotoDialog(true);
                break;
            case R.id.ll_add_notification:
                toSelectNotification();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.CAMERA_TAKE_PHOTO) {
                // The photo was written to the path chosen in checkTakephoto. The duplicate check
                // uses getPictures, which holds file names for record items and paths for local
                // ones, so a new path is compared against those entries.
                if (!TextUtils.isEmpty(picturePath)) {
                    if (!getPictures().contains(picturePath)) {
                        AccessoryFileShowBean bean = new AccessoryFileShowBean();
                        bean.setSrcfile(picturePath);
                        // Camera shots are added with the delete flag set to true; gallery picks
                        // get false.
                        bean.setDelete(true);
                        pictureLists.add(bean);
                        accessoryPictureAddAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == Constants.TAKE_PHOTO_ALUM) {
                if (data != null) {
                    String path;
                    Uri uri = data.getData();
                    // The content Uri is turned into a file path. An empty path adds nothing, and
                    // a path whose file no longer exists shows a toast instead.
                    path = ImageCacheUtils.getPath(getActivity(), uri);

                    if (!TextUtils.isEmpty(path)) {
                        if (!getPictures().contains(path)){
                            File file = new File(path);
                            if(file.exists()){
                                AccessoryFileShowBean bean = new AccessoryFileShowBean();
                                bean.setSrcfile(path);
                                bean.setDelete(false);
                                pictureLists.add(bean);
                                accessoryPictureAddAdapter.notifyDataSetChanged();
                            }else{
                                CommonToast.getInstance("图片已被删除").show();
                            }
                        }
                    }
                }
            } else if (requestCode == Constants.REQUEST_DOC_SELECTOR) {
                if (data != null) {
                    Uri uri = data.getData();
                    // The picked Uri is resolved to a path. The path is then checked for
                    // duplicates, format and existence, in that order, before a bean is appended.
                    String selectPath = FileChooseUtil.getInstance(getContext()).getChooseFileResultPath(uri);
                    if (!TextUtils.isEmpty(selectPath)) {
                        if (!getFiles().contains(selectPath)){
                            //文件格式不支持
                            String lowerPath = selectPath.toLowerCase();
                            if (!(lowerPath.endsWith(".pdf") || lowerPath.endsWith(".docx") || lowerPath.endsWith(".doc")
                                    || lowerPath.endsWith(".xls") || lowerPath.endsWith(".xlsx") || lowerPath.endsWith(".ppt") || lowerPath.endsWith(".txt"))) {
                                // Only pdf, docx, doc, xls, xlsx, ppt and txt are accepted. The
                                // suffix check ignores case, so "a.PDF" is accepted too.
                                CommonToast.getInstance(R.string.file_format_hint).show();
                                return;
                            }
                            File file = new File(selectPath);
                            if(file.exists()) {
                                AccessoryFileShowBean bean = new AccessoryFileShowBean();
                                bean.setSrcfile(selectPath);
                                // The display name is the last path segment; for example,
                                // "/sdcard/Docs/plan.pdf" gives "plan.pdf".
                                bean.setFilename(file.getName());
                                fileBeanLists.add(bean);
                                accessoryFileAddAdapter.notifyDataSetChanged();
                            }else{
                                CommonToast.getInstance("文件已被删除").show();
                            }
                        }
                    }
                }
            } else if (requestCode == Constants.REQUEST_ITEM_TO_VIDEO) {
                if (data != null) {
                    // The recorder library returns its result as a parcelable extra. Its file path
                    // is added once, and unlike pictures, setDelete is not called for videos.
                    RecordVideoResultInfo mRecordVideoResultInfo = data.getParcelableExtra("EXTRA_record_video_result_info");
                    String path = mRecordVideoResultInfo.getFilePath();
                    if (!TextUtils.isEmpty(path)) {
                        if (!getVideos().contains(path)){
                            AccessoryFileShowBean bean = new AccessoryFileShowBean();
                            bean.setSrcfile(path);
                            videoBeanLists.add(bean);
                            accessoryVideoAddAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (requestCode == Constants.REQUEST_NOTIFICATION_SELECTOR) {
                if (data != null) {
                    // The chosen person is appended as NotificationPersonActivity sent it back;
                    // getPushIds later reads its pk_staff.
                    NotificationPersonBean.DataBean selectPath = (NotificationPersonBean.DataBean) data.getSerializableExtra("NotificationPerson");
                    notificationNames.add(selectPath);
                    notificationAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * The dialog's options are its own labels, so the click handler switches on the tapped label
     * string. Pictures offer camera and album; video offers only recording.
     */
    private void checkAddPhotoDialog(boolean isPhoto) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final String[] items;
        if (isPhoto) {
            items = new String[]{"拍照", "相册"};
        } else {
            items = new String[]{"录屏"};
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (items[which]) {
                    case "拍照":
                        // The limit is checked before launching. With 8 pictures already listed,
                        // camera and album are refused; with 7, one more may be picked.
                        if (pictureLists.size() >= 8) {
                            CommonToast.getInstance("图片最多8张").show();
                        } else {
                            checkTakephoto();
                        }
                        break;
                    case "相册":
                        if (pictureLists.size() >= 8) {
                            CommonToast.getInstance("图片最多8张").show();
                        } else {
                            takePhotoFromAlbum();
                        }
                        break;
                    case "录屏":
                        // Only one video is allowed, so any existing video blocks recording.
                        if (videoBeanLists.size() >= 1) {
                            CommonToast.getInstance("视频最多1个").show();
                        } else {
                            jumpToRecord();
                        }
                        break;
                    default:
                        break;
                }
            }
        }).create().show();
    }

    private void jumpToRecord() {
        RecordVideoRequestOption mRecordVideoRequestOption = new RecordVideoRequestOption();
        mRecordVideoRequestOption.setMaxDuration(4);
        // The file name is the current time in milliseconds, placed under /taldarex/Media.
        mRecordVideoRequestOption.setFilePath(FileUtil.createFilePath("/taldarex/Media", null, Long.toString(System.currentTimeMillis())));
        // The result arrives in onActivityResult with request code REQUEST_ITEM_TO_VIDEO.
        RecorderManagerFactory.getRecordVideoRequest().startRecordVideo(this, Constants.REQUEST_ITEM_TO_VIDEO, mRecordVideoRequestOption);


    }

    //启动相机拍照
    private void checkTakephoto() {
        // The path is set before the camera check and the launch, because onActivityResult reads
        // it back. If the camera is unusable, nothing is launched and no message is shown.
        picturePath = ImageCacheUtils.createImageFilePath();
        boolean isCanUse = Utils.IsCameraUseable();
        if (isCanUse) {
            Intent intent = new Intent(getActivity(), CameraActivity.class);
            intent.putExtra("phone_filepath", picturePath);
            this.startActivityForResult(intent, Constants.CAMERA_TAKE_PHOTO);
        }
    }

    //从相册中选取照片
    public void takePhotoFromAlbum() {
        Intent intent;
        // CATEGORY_OPENABLE limits the choice to content that can be opened as a stream. The
        // result's Uri is turned into a path in onActivityResult.
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(
                Intent.createChooser(intent, "选择图片"),
                Constants.TAKE_PHOTO_ALUM);
    }

    //点击选择文件
    public void toSelectFile() {
        Intent intent;
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type is offered; the document format is checked only by suffix once a result
        // returns.
        intent.setType("*/*");
        startActivityForResult(
                Intent.createChooser(intent, "选择文件"),
                Constants.REQUEST_DOC_SELECTOR);
    }

    /*search person for Notification selector*/
    public void toSelectNotification() {
        Intent mIntent = new Intent(getActivity(), NotificationPersonActivity.class);
        // pk_org is null when the fragment was created without arguments; an org set later (an edited record's) is read from them.
        mIntent.putExtra("pk_org", getArguments() != null && getArguments().getString("pk_org") != null ? getArguments().getString("pk_org") : pk_org);
        startActivityForResult(mIntent, Constants.REQUEST_NOTIFICATION_SELECTOR);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only footers are added, never headers, so position is the index into the matching list.
        // The adapter's type picks which list loses the row.
        if (adapter instanceof AccessoryPictureAddAdapter) {
            pictureLists.remove(position);
            accessoryPictureAddAdapter.notifyItemRemoved(position);
        } else if (adapter instanceof AccessoryFileAddAdapter) {
            fileBeanLists.remove(position);
            accessoryFileAddAdapter.notifyItemRemoved(position);
        } else if (adapter instanceof AccessoryVideoAddAdapter) {
            // The shared player and its view are released before the video row is removed.
            MediaPlayerManager.instance().releasePlayerAndView(getActivity());
            videoBeanLists.remove(position);
            accessoryVideoAddAdapter.notifyItemRemoved(position);
        } else if (adapter instanceof NotificationAdapter) {
            notificationNames.remove(position);
            notificationAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * Items loaded from an existing record, those with a non-empty pk_billdoc, are listed by file
     * name; items added here are listed by source path. getVideos and getPictures follow the same
     * rule, and onActivityResult uses these lists for its duplicate checks.
     */
    public List<String> getFiles() {
        List<String> fileList = new ArrayList<>();
        for (AccessoryFileShowBean bean : fileBeanLists) {
            Log.d("文档", "getFiles: "+bean.toString());
            if (!TextUtils.isEmpty(bean.getPk_billdoc())) {
                fileList.add(bean.getFilename());
            } else {
                fileList.add(bean.getSrcfile());
            }
        }
        return fileList;
    }

    /**
     * Appends rather than replaces, so calling it twice with the same items lists them twice.
     */
    public void setFiles(List<AccessoryFileShowBean> files) {
        fileBeanLists.addAll(files);
        accessoryFileAddAdapter.notifyDataSetChanged();
    }

    public List<String> getVideos() {
        List<String> fileList = new ArrayList<>();
        for (AccessoryFileShowBean bean : videoBeanLists) {
            Log.d("视频", "getVideos: "+bean.toString());
            if (!TextUtils.isEmpty(bean.getPk_billdoc())) {
                fileList.add(bean.getFilename());
            } else {
                fileList.add(bean.getSrcfile());
            }
        }
        return fileList;
    }

    /**
     * Appends to whatever videos are already listed; the one-video limit applies only to recording
     * from the dialog.
     */
    public void setVideos(List<AccessoryFileShowBean> videos) {
        videoBeanLists.addAll(videos);
        accessoryVideoAddAdapter.notifyDataSetChanged();
    }

    /**
     * Collects one pk_staff per notification person, in list order.
     */
    public List<String> getPushIds() {
        List<String> ids = new ArrayList<>();
        for (NotificationPersonBean.DataBean bean : notificationNames) {
            ids.add(bean.getPk_staff());
        }
        return ids;
    }

    public List<String> getPictures() {
        List<String> pictures = new ArrayList<>();
        for (AccessoryFileShowBean bean : pictureLists) {
            Log.d("图片", "getPictures: "+bean.toString());
            if(!TextUtils.isEmpty(bean.getPk_billdoc())){
                pictures.add(bean.getFilename());
            }else{
                pictures.add(bean.getSrcfile());
            }
        }
        return pictures;
    }

    public void setPictures(List<AccessoryFileShowBean> pictures) {
        pictureLists.addAll(pictures);
        accessoryPictureAddAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the current people with pushList; null or empty leaves the list empty. The push
     * section is shown either way.
     */
    public void showPushLayout(List<NotificationPersonBean.DataBean> pushList) {
        mLlPush.setVisibility(View.VISIBLE);
        notificationNames.clear();
        if (pushList != null && pushList.size() > 0) {
            notificationNames.addAll(pushList);
        }
        notificationAdapter.notifyDataSetChanged();
    }

    /**
     * Sends each BilldocDetailBean to a setter by its billdocType label: "文档" to files, "视频" to
     * videos and "图片" to pictures. Other labels are skipped, and all items are appended to what is
     * already listed.
     */
    public void setData(List<BilldocDetailBean> billdocList) {

        for (BilldocDetailBean detailBean : billdocList) {
            String s = detailBean.getBilldocType();
            switch (s) {
                case "文档":
                    setFiles(detailBean.getDetail());
                    break;
                case "视频":
                    setVideos(detailBean.getDetail());
                    break;
                case "图片":
                    setPictures(detailBean.getDetail());
                    break;
                default:
                    break;
            }
        }
    }
}
