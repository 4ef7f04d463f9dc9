/*
 * Custom LinearLayout forming the head of a quality check form: a text input with voice entry, a
 * project picker popup, and a six-column grid of captured photos and videos. The constructor
 * inflates quality_head_view, binds its child views through ButterKnife, then creates the grid
 * adapter and the project popup. The hosting screen feeds the media list back through
 * updateGridView, handles deletions through the QualityDeleteImg callback and receives project
 * picks through SelectProjectCallBack. Capture and recording start from the view's Context, so
 * that Context must be the hosting Activity, and a FragmentActivity for video.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.Activity.Work.ViewShowVideoDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.FileUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.works.examine.bean.VideoPathBean;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.Interface.QualityDeleteImg;
import com.taldarex.wuye.V2.works.qualitycontrol.Interface.SelectProjectCallBack;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.QPIProjectListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdProjectBean;
import com.taldarex.wuye.system.TaldarexSingleSelectPopupWindow;
import com.taldarex.wuye.widget.CommonToast;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoRequestOption;
import com.mingyuechunqiu.recordermanager.feature.record.RecorderManagerFactory;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class QualityHeadView extends LinearLayout {
    private Context mContext;

    /**
     * Assigned by QualityHeadView_ViewBinding during ButterKnife.bind in setView, so they are null
     * before that and after unbind.
     */
    EditText mTakePhotoPersonalInput;
    RecyclerView mImagRecycler;
    TextView mTakePhotoProjectName;
    TextView mTakePhotoSelectLocation;

    private List<String> dataList = new ArrayList<>();
    private TakePhotoGridAdapter mPhotoGridAdapter;
    /**
     * The list object handed to the grid adapter; updateGridView refills it in place and never
     * replaces it.
     */
    private List<String> imagepathList = new ArrayList<>();
    /**
     * Output path of the last photo capture started by checkTakephoto, public so the host can read
     * it when the capture result returns.
     */
    public String mImageFilePath;
    /**
     * When true, a full grid's last cell still opens the add dialog and recording is allowed; when
     * false, that cell opens its item and recording is refused.
     */
    private boolean mCanJump = true;

    /**
     * Media count at which the add cell stops offering photo capture and album picks; defaults to
     * 10.
     */
    private int imgSize = 10;

    private boolean isTakeAlbum = false;
    private QPIProjectListAdapter mQpiProjectListAdapter;
    private TaldarexSingleSelectPopupWindow mCommonPopupWindow;
    private QualityStdProjectBean mQualityStdProjectBean;//质量检查项目
    private SelectProjectCallBack mSelectProjectCallBack;

    private boolean mFirstShow = true;

    public QualityHeadView(Context context, AttributeSet atts) {
        super(context, atts);
        mContext = context;
        // The inflater must be set before setView, which uses it at once.
        layoutInflater = LayoutInflater.from(context);
        setView();
    }

    /**
     * Great-circle distance in metres by the spherical law of cosines with an Earth radius of 6371
     * km; arguments are longitude then latitude, in degrees. Two equator points one degree of
     * longitude apart give acos(cos 1°) = 0.017453 rad, times 6371 is 111.19 km, returned as about
     * 111195.
     */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double EARTH_RADIUS = 6371;
        lon1 *= (Math.PI / 180);
        lat1 *= (Math.PI / 180);
        lon2 *= (Math.PI / 180);
        lat2 *= (Math.PI / 180);
        double distance = Math.acos(Math.sin(lat1) * Math.sin(lat2) +
                Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)) * EARTH_RADIUS;
        return distance * 1000;
    }

    private QualityDeleteImg deleteCallBack;

    public void setDeleteImgCallBack(QualityDeleteImg deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
    }

    private LayoutInflater layoutInflater;

    private void setView() {
        layoutInflater.inflate(R.layout.quality_head_view, this);
        // Binding must follow inflation because it looks the child views up by id inside this
        // layout.
        ButterKnife.bind(this);
        //为表格添加适配器
        mPhotoGridAdapter = new TakePhotoGridAdapter(mContext, imagepathList, 0, 10,
                new TakePhotoGridAdapter.onClickItemListener() {
                    @Override
                    public void click(int position) {
                        // The last adapter position is handled as the add cell. Below imgSize the
                        // dialog allows photos; at or above it, mCanJump decides between the
                        // restricted dialog and opening that item.
                        if (position == mPhotoGridAdapter.getItemCount() - 1) {
                            if (imagepathList.size() < imgSize) {
                                checkAddPhotoDialog(true);
                            } else {
                                if (mCanJump) {
                                    checkAddPhotoDialog(false);
                                } else {
                                    String path = imagepathList.get(position);
                                    // The type is the text after the last dot, so "clip.mp4" opens
                                    // the video viewer and anything else opens the image viewer
                                    // over the whole list.
                                    String type = path.substring(path.lastIndexOf(".") + 1, path.length());
                                    if (type.equals("mp4")) {
                                        // 视频
                                        ViewShowVideoDetailActivity.startAction(mContext, path);
                                    } else {
                                        ViewBigImageDetailActivity.startAction(mContext, imagepathList, position);
                                    }
                                }
                            }
                        } else {
                            String path = imagepathList.get(position);
                            String type = path.substring(path.lastIndexOf(".") + 1, path.length());
                            if (type.equals("mp4")) {
                                // 视频
                                ViewShowVideoDetailActivity.startAction(mContext, path);

                            } else {
                                ViewBigImageDetailActivity.startAction(mContext, imagepathList, position);
                            }

                        }
                    }

                    @Override
                    public void imgDeleteClick(int position) {
                        // Deletion is left to the host, which must have called
                        // setDeleteImgCallBack before any delete click.
                        deleteCallBack.deleteItem(position);
                    }
                }, true);
        mImagRecycler.setLayoutManager(new GridLayoutManager(mContext, 6));
        mImagRecycler.setAdapter(mPhotoGridAdapter);

        initPopupWindow();
    }

    public void onViewClicked(View view) {
        // The location view is also routed here but matches no case, so its clicks do nothing.
        switch (view.getId()) {
            case R.id.taldarex_start_repair_xunfei:
                // Only the final recognition result is used, and it is appended to the existing
                // text rather than replacing it.
                XunFeiUtils.getInstance().getXunFeiResult(mContext, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result_json, boolean isLast) {
                        if (isLast) {
                            String edit_str = mTakePhotoPersonalInput.getText().toString();
                            String xun_str = edit_str + result_json;
                            mTakePhotoPersonalInput.setText(xun_str);
                        }
                    }
                });
                break;
            case R.id.quality_head_project_name:
                mCommonPopupWindow.show();
                break;
        }
    }

    public void setSelectProjectCallBack(SelectProjectCallBack selectCallBack) {
        this.mSelectProjectCallBack = selectCallBack;
    }

    /**
     * 选择项目
     */
    private void initPopupWindow() {
        // The popup starts with an empty list that setProjectListAddAll fills. Picking an item
        // stores it as the selected project, shows its name, notifies the callback if one is set,
        // and closes the popup.
        mCommonPopupWindow = new TaldarexSingleSelectPopupWindow(mContext, mTakePhotoProjectName);
        ListView listView = mCommonPopupWindow.getListView();
        ArrayList<QualityStdProjectBean> projectBeanList = new ArrayList<>();
        mQpiProjectListAdapter = new QPIProjectListAdapter(mContext, R.layout.floor_name_item, projectBeanList);
        listView.setAdapter(mQpiProjectListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mQualityStdProjectBean = mQpiProjectListAdapter.getItem(position);
                mTakePhotoProjectName.setText(mQualityStdProjectBean.getProjectName());
                if (mSelectProjectCallBack != null) {
                    mSelectProjectCallBack.selectProjectCallBack(mQualityStdProjectBean);
                }
                mCommonPopupWindow.dismiss();
            }
        });
    }

    public QualityStdProjectBean getProjectBean() {

        if (mQualityStdProjectBean != null)
            return mQualityStdProjectBean;
        else
            return null;
    }

    /**
     * 获取最近的一个项目
     */
    public QualityStdProjectBean getProjectBeanDefault(String centerLongitude, String centerLatitude) {
        // Returns null when no projects are loaded; otherwise the coordinates, given as decimal
        // strings, pick the nearest project, which also becomes the current selection without
        // updating the shown name or calling the callback.
        if (mQpiProjectListAdapter.getCount() > 0 && mQpiProjectListAdapter.getItem(0) != null) {
            return comparePosition(centerLongitude, centerLatitude);
        } else {
            return null;
        }
    }

    /**
     * Linear scan for the smallest distance; only a strictly smaller distance replaces the best,
     * so ties keep the earlier item: with distances 500, 200 and 200 metres the second project
     * wins. Coordinate strings that are not numbers make parseDouble throw NumberFormatException.
     */
    private QualityStdProjectBean comparePosition(String longitude, String latitude) {
        QualityStdProjectBean projBean = null;
        double mixProj = 0;
        if (mQpiProjectListAdapter.getItem(0) != null) {
            double mix = getDistance(Double.parseDouble(longitude), Double.parseDouble(latitude), mQpiProjectListAdapter.getItem(0).getCoordinate_x(), mQpiProjectListAdapter.getItem(0).getCoordinate_y());
            mixProj = mix;
            projBean = mQpiProjectListAdapter.getItem(0);

            for (int i = 0; i < mQpiProjectListAdapter.getCount(); i++) {
                QualityStdProjectBean tempProjBean = mQpiProjectListAdapter.getItem(i);
                double tempMix = getDistance(Double.parseDouble(longitude), Double.parseDouble(latitude), tempProjBean.getCoordinate_x(), tempProjBean.getCoordinate_y());
                if (mixProj > tempMix) {
                    mixProj = tempMix;
                    projBean = tempProjBean;
                }
            }

        }
        // The result overwrites any project chosen earlier in the popup.
        mQualityStdProjectBean = projBean;
        return mQualityStdProjectBean;
    }

    /** Selects a project, as picking it in the popup does, without calling the callback. */
    public void setProjectBean(QualityStdProjectBean projectBean) {
        mQualityStdProjectBean = projectBean;
        mTakePhotoProjectName.setText(projectBean.getProjectName());
    }

    public void setProjectListAddAll(List<QualityStdProjectBean> floorBeanList) {
        // Replaces the popup entries; a project already selected stays selected even if it is not
        // in the new list.
        mQpiProjectListAdapter.clear();
        mQpiProjectListAdapter.addAll(floorBeanList);
    }

    public void setProjectClickable(boolean clickable) {
        // A non-clickable name view no longer dispatches clicks to onViewClicked, so the popup
        // cannot be opened.
        mTakePhotoProjectName.setClickable(clickable);
    }

    public void setProjectName(String projectName) {
        mTakePhotoProjectName.setText(projectName);
    }

    public String getEditText() {
        // Trimmed, so whitespace-only input reads as an empty string.
        return mTakePhotoPersonalInput.getText().toString().trim();
    }

    public void setEditText(String input) {
        mTakePhotoPersonalInput.setText(input);
    }

    public void setGridGone() {
        mImagRecycler.setVisibility(GONE);
    }

    /**
     * 强制上传视频过程中，对图片视频的弹窗是否可以跳转判断。
     */
    private void checkAddPhotoDialog(final boolean canAddPhoto) {
        final String[] items;
        // The album entry exists only when isTakeAlbum is set, so which is 2 only then.
        if (isTakeAlbum) {
            items = new String[]{"拍照", "录频", "相册"};
        } else {
            items = new String[]{"拍照", "录频"};
        }
        new AlertDialog.Builder(mContext).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (canAddPhoto) {
                            checkTakephoto();
                        } else {
                            CommonToast.getInstance("只能拍5张").show();
                        }
                        break;
                    case 1:

                        // The video limit counts VideoPathBean rows stored through LitePal, read
                        // asynchronously: ten or more rows refuse recording, and below that
                        // mCanJump must also be true.
                        DataSupport.findAllAsync(VideoPathBean.class).listen(new FindMultiCallback() {
                            @Override
                            public <T> void onFinish(List<T> list) {
                                if ((list != null) && (list.size() > 9)) {
                                    CommonToast.getInstance("视频最多10个").show();
                                } else {
                                    //视频录制
                                    if (mCanJump) {
                                        jumpToRecord();
                                    } else {
                                        CommonToast.getInstance("只能一个视频").show();
                                    }
                                }
                            }
                        });
                        break;
                    case 2:
                        if (canAddPhoto) {
                            takePhotoFromAlbum();
                        } else {
                            CommonToast.getInstance("只能10张").show();
                        }
                        break;
                }
            }
        }).create().show();
    }

    private void jumpToRecord() {
        RecordVideoRequestOption option = new RecordVideoRequestOption();

//（可选）设置最大录制时长；
        option.setMaxDuration(4);
//（可选）设置文件存储路径；
        option.setFilePath(FileUtil.createFilePath("/taldarex/Media", null, Long.toString(System.currentTimeMillis())));

//构建 RequestOption 后可执行页面跳转操作；
        RecorderManagerFactory.getRecordVideoRequest().startRecordVideo((FragmentActivity) mContext, 1074, option);
    }

    private void checkTakephoto() {
        // The Context is cast to Activity, so the view must be created with an Activity context.
        mImageFilePath = Utils.takePhoto((Activity) mContext);
    }


    /**
     * 从相册中选取图片
     */
    private void takePhotoFromAlbum() {
        Utils.takePhotoFromAlbum((Activity) mContext);
    }

    /**
     * 刷新图片Adapter
     */
    public void updateGridView(List<String> imagePathList) {
        // Clears and refills the list shared with the adapter instead of replacing it, then
        // redraws the grid.
        imagepathList.clear();
        imagepathList.addAll(imagePathList);
        mPhotoGridAdapter.notifyDataSetChanged();
    }

    public void setmCanJump(boolean mCanJump) {
        this.mCanJump = mCanJump;
    }

    public void setImgSize(int imgSize) {
        this.imgSize = imgSize;
    }

    public void setIsTakeAlbum(boolean isTakeAlbum) {
        this.isTakeAlbum = isTakeAlbum;
    }
}
