/*
 * Builds the form for a new fixed-asset business application. The user picks one org from the
 * local LitePal table, picks one application type passed in under "TypeData", attaches photos from
 * the album or camera, and links fixed assets chosen in FixedAssetsActivity or edited in
 * LookFixedActivity. Each sub-screen returns through onActivityResult, and its request code
 * decides whether the photo list or localSelectList changes and whether the count label is
 * refreshed. Submitting checks type, then org, then linked assets, and hands the data to
 * FixedApprovalManager. The manager answers through the Observer callback registered in initData
 * and removed in onDestroy.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.adapter.FixedOperatOrgAdapter;
import com.taldarex.wuye.V2.works.fixedassets.adapter.FixedOperatTypeAdapter;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedApplyTypeBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedAssetsItem;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedLookBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.OrgOperatorBean;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedApprovalManager;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

/**
 * 固定资产新业务
 */
public class AddOperationActivity extends TaldarexBaseActivity implements Observer {
    /**
     * Views injected by ButterKnife.bind in initView; they stay null until that call runs.
     */
    @BindView(R.id.taldarex_title)
    TextView taldarex_title;
    @BindView(R.id.taldarex_right_title)
    TextView taldarex_right_title;
    @BindView(R.id.tv_fixed_num)
    TextView tv_fixed_num;
    @BindView(R.id.recyclerViewOrg)
    RecyclerView recyclerViewOrg;
    @BindView(R.id.recyclerViewType)
    RecyclerView recyclerViewType;
    @BindView(R.id.add_photo)
    RecyclerView recyclerView;

    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Raw list returned by FixedAssetsActivity under "Select"; it is read only inside the
     * ADD_FIXED branch, where its items are merged into localSelectList.
     */
    private List<FixedAssetsItem> selectList;
    //本地固定资产列表
    private List<FixedLookBean> localSelectList = new ArrayList<>();

    private LoadingDialog mLoadingDialog;
    private FixedApprovalManager mManger;

    private FixedOperatOrgAdapter orgAdapter;
    private List<OrgOperatorBean> orgList;

    private FixedOperatTypeAdapter typeAdapter;
    private List<FixedApplyTypeBean> typeList;

    /**
     * onActivityResult tests the camera, album, ADD_FIXED and LOOK_FIXED codes in that order, so a
     * code equal to one of the Constants codes would send results to the earlier branch.
     */
    private static final int ADD_FIXED = 2222;
    //查看固定资产
    private static final int LOOK_FIXED = 1111;
    /**
     * Index of the last tapped org. It starts at 0, so a first tap on index 0 keeps any linked
     * assets, while a first tap on index 2 clears them.
     */
    private int oldOrgPosition = 0;

    /**
     * Photo paths. The same list object is given to the photo adapter, the image viewer and
     * submitData, so each change is followed by notifyDataSetChanged.
     */
    private List<String> mPhotoPaths;
    private TakePhotoGridAdapter mPhotoGridAdapter;
    /**
     * Camera target path from Utils.takePhoto, read back when the camera result arrives; only the
     * latest shot is kept.
     */
    private String mImageFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because ButterKnife.bind there looks the views
        // up in it.
        setContentView(R.layout.activity_add_operation);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stops the manager from calling update on an activity that is being destroyed.
        if (mManger != null) {
            mManger.deleteObserver(this);
        }
        super.onDestroy();
    }

    private void initData() {
        mManger = FixedApprovalManager.getInstnce();
        mManger.addObserver(this);
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载中...");
        // Binding has to happen before taldarex_title and the other views are touched below.
        ButterKnife.bind(this);
        taldarex_title.setText("新增业务申请单");

        Drawable drawable = getResources().getDrawable(R.mipmap.add_fixed_approval);
        // setCompoundDrawables draws nothing unless bounds are set; the width is the intrinsic
        // width and the height is the minimum height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        taldarex_right_title.setCompoundDrawables(drawable, null, null, null);

        orgList = new ArrayList<>();
        // Orgs come only from the local database, so an empty table gives an empty grid and asset
        // picking stays blocked.
        List<OrgOperatorBean> list = DataSupport.findAll(OrgOperatorBean.class);
        orgList.addAll(list);
        recyclerViewOrg.setLayoutManager(new GridLayoutManager(this, 4));
        orgAdapter = new FixedOperatOrgAdapter(R.layout.item_fixed_filter, orgList);
        orgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Assets are picked for the selected org (it is sent as OrgOldSelectData), so
                // choosing a different org drops them and resets the label to "0个".
                if (position != oldOrgPosition) {
                    localSelectList.clear();
                    tv_fixed_num.setText(localSelectList.size() + "个");
                }
                oldOrgPosition = position;
                // Single choice: the adapter state is reset, then the tapped entry's isSelect is
                // set and the grid redrawn; getSelectType later reads this selection.
                orgAdapter.reset();
                orgList.get(position).isSelect = true;
                orgAdapter.notifyDataSetChanged();
            }
        });
        recyclerViewOrg.setAdapter(orgAdapter);

        // Unchecked cast of the caller's extra; the type grid relies on the starting intent
        // supplying it.
        typeList = (List<FixedApplyTypeBean>) getIntent().getSerializableExtra("TypeData");
        recyclerViewType.setLayoutManager(new GridLayoutManager(this, 4));
        typeAdapter = new FixedOperatTypeAdapter(R.layout.item_fixed_filter, typeList);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                typeAdapter.reset();
                typeList.get(position).isSelect = true;
                typeAdapter.notifyDataSetChanged();
            }
        });
        recyclerViewType.setAdapter(typeAdapter);

        /**
         * 图片列表
         */
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mPhotoPaths = new ArrayList<>();
        mPhotoGridAdapter = new TakePhotoGridAdapter(this, mPhotoPaths, 0, -1, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int position) {
                // The last cell acts as the add button. With itemCount 4, position 3 opens the
                // source dialog and positions 0–2 open the viewer at that photo.
                if (position == mPhotoGridAdapter.getItemCount() - 1) {
                    addPhotoDialog();
                } else {
                    ViewBigImageDetailActivity.startAction(AddOperationActivity.this, mPhotoPaths, position);
                }
            }

            @Override
            public void imgDeleteClick(int position) {
                // Removes from the shared list, which also removes the photo from what submitData
                // sends.
                mPhotoPaths.remove(position);
                mPhotoGridAdapter.notifyDataSetChanged();
            }
        }, true);
        recyclerView.setAdapter(mPhotoGridAdapter);
    }

    private void addPhotoDialog() {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(this).setItems(new String[]{"相册", "拍照"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Indexes follow the array order: 0 is the album, 1 is the camera.
                        switch (which) {
                            case 0:
                                takePhotoFromAlbum();
                                break;
                            case 1:
                                takephoto();
                                break;
                        }
                    }
                });
        builder2.create().show();
    }

    private void takePhotoFromAlbum() {
        // The chooser result arrives under TAKE_PHOTO_ALUM and carries a content URI in data.
        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
        getAlbum.setType("image/*");
        startActivityForResult(Intent.createChooser(getAlbum, "选择图片"), Constants.TAKE_PHOTO_ALUM);
    }

    private void takephoto() {
        mImageFilePath = Utils.takePhoto(this, Constants.CAMERA_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照回调
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            // Appends the path stored when the camera was launched.
            mPhotoPaths.add(mImageFilePath);
            mPhotoGridAdapter.notifyDataSetChanged();
            //相册回调
        } else if (requestCode == Constants.TAKE_PHOTO_ALUM && resultCode == RESULT_OK) {
            // An album result without data leaves the photo list unchanged.
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            // Turns the returned URI into a file path so it matches the camera entries.
            String path = ImageCacheUtils.getPath(this, uri);
            mPhotoPaths.add(path);
            mPhotoGridAdapter.notifyDataSetChanged();
            //选择固定资产回调
        } else if (requestCode == ADD_FIXED && resultCode == Activity.RESULT_OK) {
            // Here data is read without a null check, unlike the album branch.
            selectList = (List<FixedAssetsItem>) data.getSerializableExtra("Select");

            //如果为空就添加全部，如果不为空就挨个查找
            if (localSelectList.size() == 0) {
                // When nothing is linked yet, every selected item is copied first; the loop below
                // then finds each one already present and adds nothing more.
                for (FixedAssetsItem item : selectList) {
                    localSelectList.add(new FixedLookBean(item.getCode(), item.getFixedasset_name(), item.getCategory_name(), item.getPk_fixedasset()));
                }
            }
            // Merges by pk_fixedasset. For example, local {A,B} plus selected {B,C} gives {A,B,C},
            // and the label shows "3个".
            for (FixedAssetsItem selectItem : selectList) {
                boolean isExist = false;
                for (FixedLookBean localItem : localSelectList) {
                    //存在的直接不添加
                    if (localItem.pk_fixedasset.equals(selectItem.getPk_fixedasset())) {
                        isExist = true;
                        break;
                    }
                }
                //选中的数据不存在直接添加
                if (!isExist) {
                    localSelectList.add(new FixedLookBean(selectItem.getCode(), selectItem.getFixedasset_name(), selectItem.getCategory_name(), selectItem.getPk_fixedasset()));
                }
            }
            tv_fixed_num.setText(localSelectList.size() + "个");

            //查看固定资产返回
        } else if (requestCode == LOOK_FIXED && resultCode == Activity.RESULT_OK) {
            // The returned list replaces the local one entirely, since LookFixedActivity was
            // opened with deletion allowed.
            localSelectList.clear();
            List<FixedLookBean> ecSourcelist = (List<FixedLookBean>) data.getSerializableExtra("FixedListData");
            localSelectList.addAll(ecSourcelist);
            tv_fixed_num.setText(localSelectList.size() + "个");
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Any manager notification hides the loading dialog, whatever its payload.
        if (o instanceof FixedApprovalManager) {
            //关闭dialog
            mLoadingDialog.setGone();
            //请求的数据
            if (arg instanceof Boolean) {
                // True means the submission succeeded: RESULT_OK goes back to the caller and the
                // screen closes. False only hides the dialog.
                if ((boolean) arg) {
                    setResult(RESULT_OK);
                    finish();
                }
            } else if (arg instanceof String) {
                // String payloads are messages from the manager, shown as a toast.
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    @OnClick({R.id.back, R.id.taldarex_right_title, R.id.tv_cancel, R.id.tv_submit, R.id.tv_look_fixed})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            //添加固定资产
            case R.id.taldarex_right_title:
                // Asset picking needs an org, because the selected org is passed to the picker.
                if (orgAdapter.getSelectType() == null) {
                    CommonToast.getInstance("请选择业务单元").show();
                } else {
                    startActivityForResult(new Intent(AddOperationActivity.this, FixedAssetsActivity.class).putExtra("isSelect", true).putExtra("OrgOldSelectData", orgAdapter.getSelectType()), ADD_FIXED);
                }
                break;
            //取消申请
            case R.id.tv_cancel:
                finish();
                break;
            //提交申请
            case R.id.tv_submit:
                submitData();
                break;
            case R.id.tv_look_fixed:
                // Passes the current links with deletion enabled; the edited list comes back under
                // LOOK_FIXED.
                startActivityForResult(new Intent(AddOperationActivity.this, LookFixedActivity.class).putExtra("FixedLookList", (Serializable) localSelectList).putExtra("isDelete", true), LOOK_FIXED);
                break;
        }

    }

    private void submitData() {
        // Joins asset keys with a trailing comma that is trimmed at submit. For example, p1 and p2
        // give "p1,p2,", which is sent as "p1,p2".
        StringBuffer pkFixedBuffer = new StringBuffer();
        if (localSelectList.size() > 0) {
            for (FixedLookBean bean : localSelectList) {
                pkFixedBuffer.append(bean.pk_fixedasset).append(",");
            }
        }
        // Checks run in a fixed order, and only the first failing one shows its toast.
        if (typeAdapter.getSelectType() == null) {
            CommonToast.getInstance("请选择申请类型").show();
        } else if (orgAdapter.getSelectType() == null) {
            CommonToast.getInstance("请选择业务单元").show();
        } else if (pkFixedBuffer.length() <= 0) {
            CommonToast.getInstance("请关联固定资产").show();
        } else {
            // The dialog stays visible until update hides it on the manager's reply.
            mLoadingDialog.setVisible();
            String operatType = typeAdapter.getSelectType().pkDatadictionary;
            // Sends the org key, the joined asset keys, the type key, the free text and the shared
            // photo path list.
            mManger.submitData(orgAdapter.getSelectType().pkOrg, pkFixedBuffer.substring(0, pkFixedBuffer.length() - 1), operatType, et_content.getText().toString(), mPhotoPaths);
        }
    }
}
