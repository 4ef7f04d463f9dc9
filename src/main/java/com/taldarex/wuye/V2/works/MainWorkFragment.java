/*
 * Shows the main work screen, with a grid of feature modules, a count of pooled work orders, and
 * pending and approval task counters. When a network is present at view creation, modules come
 * from the new module interface. If that result is empty, the old interface is asked once; with no
 * network, modules are read from the local LitePal table for the current user. Results arrive
 * through the Observer callback update, which feeds setData and then setAppItem. Agency task
 * counts follow the same observer path and are refreshed on every onResume, together with the work
 * order count.
 */
package com.taldarex.wuye.V2.works;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.Adapter.MainWorkOperationAdapter;
import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Manager.AgencyTaskManager;
import com.taldarex.wuye.Manager.AppMoudleManager;
import com.taldarex.wuye.Manager.OperationManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.CustomClickListener;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.sign.SignInActivity;
import com.taldarex.wuye.V2.works.workorders.OrderListActivity;
import com.taldarex.wuye.V2.works.workorders.WorkOrdersActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.AgencyTaskBean;
import com.taldarex.wuye.net.Bean.AgencyTaskInfo;
import com.taldarex.wuye.net.Bean.AgencyTaskItem;
import com.taldarex.wuye.net.Bean.AppMoudleBean;
import com.taldarex.wuye.net.Bean.AppMoudleInfo;
import com.taldarex.wuye.net.Bean.AppRolesInfo;
import com.taldarex.wuye.net.Bean.ModulesBean;
import com.taldarex.wuye.net.Bean.WorkOrdersListInfo;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.WorkOrdersApiParameter;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.system.DataSynchronizationActivity;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.CommonExceptionToast;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * Registers itself as an Observer on up to three managers and removes itself from each in
 * onDestroy. Module data, the fallback flag and the shown list are shared between the async
 * callbacks and the grid.
 */
public class MainWorkFragment extends Fragment implements View.OnClickListener, Observer {
    public static final String TAG = "MainWorkFragment";
    /**
     * Passed as the "from" extra to the scan screen so that screen can tell where it was opened
     * from; it holds the same text as TAG.
     */
    public static final String MAINWORK_FRAGMENT = "MainWorkFragment";

    private TextView mWorkOrderNumberView;
    private TextView mWorkOrderShowView;
    private GridView mItemGridView;
    private LoadingDialog mLoadingDialog;
    private MainWorkOperationAdapter mWorkOperaAdapter;
    private Context mContext;
    /**
     * Holds the photo path between Utils.takePhoto in onClick and the later onActivityResult; the
     * path is kept only in this field.
     */
    private String mImageFilePath;
    /**
     * The modules actually shown, after setData has taken out the permission-only codes; it is
     * cleared and refilled on each setData call.
     */
    private ArrayList<ModulesBean> mAppRolesList = new ArrayList<>();
    private TextView mDaibanCount;
    private TextView mShenPiCount;
    /**
     * Latest agency task result from AgencyTaskManager; it stays null until the first update
     * arrives, and it is passed as is to OrderListActivity.
     */
    private AgencyTaskBean mAgencyTaskBean;
    // 新接口的操作类
    private AppMoudleManager mAppMoudleManager;
    // 老接口的操作类（如果新的没数据就要拉取老接口）
    private OperationManager mAppMoudleManagerOld;
    private AgencyTaskManager mAgencyTaskManager;
    /**
     * Set once the old module interface has been asked, so an empty result from either interface
     * asks it at most once per fragment instance.
     */
    private boolean isHasMoudleOld = false;
    private TextView name_tv;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that async callbacks can check whether the fragment is still attached; onDetach
        // sets it back to null.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_work, container, false);
        initView(view);
        if (Utils.isNetConnect(mContext)) {
            // A fresh manager instance per view, unlike the old manager and AgencyTaskManager,
            // which are shared singletons; the new-interface request starts right away.
            mAppMoudleManager = new AppMoudleManager();
            mAppMoudleManager.addObserver(this);
            mAppMoudleManager.getOperationDate();
            // 获取老的接口请求
            mAppMoudleManagerOld = OperationManager.getInstance();
            mAppMoudleManagerOld.addObserver(this);
        } else {
            // Offline path: mAppMoudleManager and mAppMoudleManagerOld stay null, so
            // setUserVisibleHint skips its refresh and setData cannot fall back to the old
            // interface.
            getOffLineData();
        }
        // Registered in both the online and offline cases; the actual request is made in onResume.
        mAgencyTaskManager = AgencyTaskManager.getInstance();
        mAgencyTaskManager.addObserver(this);
        setTranslucentStatus();
        return view;
    }

    protected void setTranslucentStatus() {
        // On Lollipop and later the content is laid out behind a transparent status bar; on KitKat
        // only the translucent flag is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            // 先取消设置Translucent Status不然设置颜色无效
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 需要内容紧贴着StatusBar,应该在对应的xml布局文件中,设置根布局为
            // android:fitsSystemWindows="true"
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 状态栏颜色设为透明
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 需要设置这个 flag contentView才能延伸到状态栏
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    // 获取离线数据
    private void getOffLineData() {
        // Loads the cached modules saved for the current user id asynchronously; the callback
        // passes the list to setData, empty if nothing was cached.
        DataSupport.where("userid = ?", App.getMyApplication().getCurrentUserId()).findAsync(ModulesBean.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                List<ModulesBean> dataSendList = (List<ModulesBean>) t;
                setData(dataSendList);
            }
        });
    }

    /**
     * Hides the loading dialog before the attach check, so the dialog never stays up even when a
     * late result is dropped after onDetach.
     */
    private void setData(List<ModulesBean> dataSendList) {
        mLoadingDialog.setGone();
        if (mContext == null) {
            return;
        }
        // Trace: the new interface returns no modules while online, so the flag becomes true, the
        // dialog is shown again and the old interface is asked. Its empty answer then only hides
        // the dialog in update, so no loop follows.
        if ((dataSendList == null || dataSendList.size() <= 0) && !isHasMoudleOld) {
            if (Utils.isNetConnect(mContext)) {
                if (mAppMoudleManagerOld != null) {
                    isHasMoudleOld = true;
                    mLoadingDialog.setVisible();
                    mAppMoudleManagerOld.getOperationDate();
                }
            }
        }
        // 防止重复加载
        mAppRolesList.clear();
        mAppRolesList.addAll(dataSendList);
        // Permission codes are stored as config flags and removed from the list. The index is
        // stepped back after each removal so the element that shifts into the same slot is still
        // checked.
        for (int num = 0; num < mAppRolesList.size(); num++) {
            String code = mAppRolesList.get(num).getCode();
            // 自助报修的code
            if (code.equals("app_0018001")) {
                // Only writes the flags; nothing here resets them when a later list lacks the
                // code, so a value written once stays in the config.
                SpUtils.writeStrConfig("can_repair_self", "1", mContext);
                mAppRolesList.remove(num);
                num--;
            }
            // 获取相册的code
            if (code.equals("app_0018002")) {
                SpUtils.writeBoolConfig("can_user_album", true, mContext);
                mAppRolesList.remove(num);
                num--;
            }
            // 拍照开始报修的code
            if (code.equals("app_0064")) {
                // Writes false, and onActivityResult reads this key with a default of true. Photo
                // repair is therefore refused only after a list containing this code has been
                // seen.
                SpUtils.writeBoolConfig("can_start_repair", false, mContext);
                mAppRolesList.remove(num);
                num--;
            }
        }
        setAppItem();
    }

    /**
     * Caps the grid at eight cells. For example, 10 modules give the first 7 plus a synthetic "更多"
     * entry with code "default_0", while exactly 7 modules are shown unchanged with no extra cell.
     */
    private void setAppItem() {
        if (mAppRolesList.size() <= 7) {
            mWorkOperaAdapter.setmAppRolesList(mAppRolesList);
        } else {
            List<ModulesBean> addList = new ArrayList<>();
            for (int num = 0; num < 7; num++) {
                addList.add(mAppRolesList.get(num));
            }
            ModulesBean moudule = new ModulesBean();
            moudule.setName("更多");
            moudule.setCode("default_0");
            addList.add(moudule);
            mWorkOperaAdapter.setmAppRolesList(addList);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mAppMoudleManager != null) {
                requestWorkOrderList();
                boolean isExist = DataSupport.isExist(ModulesBean.class, "userid = ?", App.getMyApplication().getCurrentUserId());
                if (!isExist) {
                    mAppMoudleManager.getOperationDate();
                }
            }
        }
    }

    private void initView(View view) {
        // The dialog is created visible and is hidden by setData, by the work order callbacks or
        // by onStop.
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.createLoadingDialog("正在加载中.......");
        mLoadingDialog.setVisible();
        mItemGridView = (GridView) view.findViewById(R.id.main_fragment_grid);
        List<ModulesBean> list = new ArrayList<>();
        // Starts with an empty list so the grid has an adapter before any module data arrives.
        mWorkOperaAdapter = new MainWorkOperationAdapter(getContext(), 1);
        mWorkOperaAdapter.setmAppRolesList(list);
        mItemGridView.setAdapter(mWorkOperaAdapter);
        mItemGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item may be the synthetic "更多" entry; Utils.mainOperation receives it like
                // any other module.
                ModulesBean item = (ModulesBean) mWorkOperaAdapter.getItem(position);
                Utils.mainOperation(getContext(), item);
            }
        });
        mWorkOrderNumberView = (TextView) view.findViewById(R.id.tv_work_num);
        mWorkOrderShowView = (TextView) view.findViewById(R.id.id_content);

        mDaibanCount = (TextView) view.findViewById(R.id.main_fragment_daiban_count);
        mShenPiCount = (TextView) view.findViewById(R.id.main_fragment_shenpi_count);
        name_tv = (TextView) view.findViewById(R.id.name_tv);

        view.findViewById(R.id.main_fragment_shenpi).setOnClickListener(this);
        view.findViewById(R.id.main_fragment_daiban).setOnClickListener(this);

        // Only the scan button goes through CustomClickListener, which is handed this fragment as
        // its listener; every other button calls onClick directly.
        view.findViewById(R.id.iv_scan).setOnClickListener(new CustomClickListener(this));
        view.findViewById(R.id.iv_take_photo).setOnClickListener(this);
        view.findViewById(R.id.iv_sign_in).setOnClickListener(this);
        view.findViewById(R.id.btn_step_ahead).setOnClickListener(this);
        view.findViewById(R.id.step_ahead_btn).setOnClickListener(this);
        view.findViewById(R.id.iv_synchronization).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_scan) {
            // Opens the scanner only when Utils.IsCameraUseable() reports the camera usable;
            // otherwise the click does nothing.
            if (Utils.IsCameraUseable()) {
                Intent intent = new Intent(mContext, Capture2Activity.class);
                intent.putExtra("from", MAINWORK_FRAGMENT);
                startActivity(intent);
            }
        } else if (id == R.id.iv_take_photo) {
            // The returned path is used in onActivityResult when the camera activity returns.
            mImageFilePath = Utils.takePhoto(getActivity());

        } else if (id == R.id.iv_sign_in) {
            startActivity(new Intent(mContext, SignInActivity.class));
        } else if (id == R.id.btn_step_ahead) {
            startActivity(new Intent(mContext, WorkOrdersActivity.class));
        } else if (id == R.id.step_ahead_btn) {
            startActivity(new Intent(mContext, WorkOrdersActivity.class));
        } else if (id == R.id.iv_synchronization) {
            startActivity(new Intent(mContext, DataSynchronizationActivity.class));
        } else if (id == R.id.main_fragment_shenpi) {
            // Both task counters open the same list screen with the latest agency result; only the
            // title text differs.
            OrderListActivity.startAction(mContext, "审批任务", mAgencyTaskBean);
        } else if (id == R.id.main_fragment_daiban) {
            OrderListActivity.startAction(mContext, "待办任务", mAgencyTaskBean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the photo request code with RESULT_OK, so a cancelled photo starts
        // nothing.
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            if (SpUtils.readBoolConfig("can_start_repair", mContext, true)) {
                Intent intent = new Intent(mContext, StartRepairActivity.class);
                intent.putExtra("ImageUrl", mImageFilePath);
                startActivity(intent);
            } else {
                CommonToast.getInstance("没有报修权限").show();
            }
        }
    }

    private void requestWorkOrderList() {
        // Builds the query string for the work bill pool request and sends it as a POST, with the
        // parameters appended to the URL.
        WorkOrdersApiParameter mWorkOrdersApiParameter = new WorkOrdersApiParameter("0", "2", "1");
        String urlParam = mWorkOrdersApiParameter.getRequestString();
        StringRequest mStringRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_WORKBILLSINGLE_POOL_URL + urlParam);
        mStringRequest.setMethod(HttpMethods.Post);
        mStringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                Log.e(TAG, "onSuccess=" + s);
                super.onSuccess(s, response);
                mLoadingDialog.setGone();
                try {
                    // A state code of 0 means success; the result field is then parsed into
                    // WorkOrdersListInfo and billcount is shown with the "单" suffix.
                    ResponseDataCode mResponseData = new ResponseDataCode(s);
                    if (mResponseData.mStateCode == 0) {
                        WorkOrdersListInfo workOrders = GsonUtils.getGsson().fromJson(mResponseData.result, WorkOrdersListInfo.class);
                        // A billcount that is not a number throws here and is caught below, where
                        // it is only logged and leaves the old text on screen.
                        if (Integer.valueOf(workOrders.billcount) == 0) {
                            mWorkOrderNumberView.setText("0单");
                        } else {
                            mWorkOrderNumberView.setText(workOrders.billcount + "单");
                        }
                    } else {
                        CommonToast.getInstance(mResponseData.mErrorMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "requestWorkOrderList parse error", e);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                mLoadingDialog.setGone();
                // The failure shows the exception text; the count view keeps its previous value.
                CommonExceptionToast.getInstance(e.toString()).show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(mStringRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so both counters are reloaded each time the user comes back to
        // this screen.
        requestWorkOrderList();
        mAgencyTaskManager.getAgencyTask();
        String name = App.getMyApplication().getName();
        if (!TextUtils.isEmpty(name)) {
            name_tv.setText("欢迎你," + name + "~");
        } else {
            name_tv.setText("欢迎你");
        }
    }

    /**
     * Observable 里数据改变的回调
     *
     * @param o
     * @param arg
     */
    @Override
    public void update(Observable o, Object arg) {
        // A String argument means a message or a fallback signal, never data.
        if (o instanceof AgencyTaskManager) {
            if (arg instanceof AgencyTaskBean) {
                mAgencyTaskBean = (AgencyTaskBean) arg;
                setAgencyData(mAgencyTaskBean);
            } else if (arg instanceof String) {
                // getAgencyTaskOld获取代办任务
                if (arg.equals("getAgencyTaskOld")) {
                    // The manager sends this marker to ask for the old agency interface; any other
                    // string is shown as a message.
                    mAgencyTaskManager.getAgencyTaskOld();
                } else {
                    CommonToast.getInstance((String) arg).show();
                }
            }
        } else if (o instanceof AppMoudleManager ||
                o instanceof OperationManager) {
            // A String from either module manager is an error message: it is shown, and the screen
            // falls back to the cached modules. Trace: the new interface fails, the cache is
            // empty, and while online setData then asks the old interface.
            if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
                getOffLineData();
            } else {
                List<ModulesBean> dataSendList = new ArrayList<>();
                // 判断是新的接口还是旧的接口
                if (arg instanceof AppMoudleInfo) {
                    AppMoudleInfo moudleInfo = (AppMoudleInfo) arg;
                    // 获取功能模块列表
                    List<AppMoudleBean> moudleBeens = moudleInfo.getMoudleBeens();
                    if (moudleBeens != null && moudleBeens.size() > 0) {
                        for (AppMoudleBean appMoudleBean : moudleBeens) {
                            // 一个功能模块里的具体实现列表
                            List<ModulesBean> modules = appMoudleBean.getModules();
                            if (modules != null) {
                                // 提取出来
                                dataSendList.addAll(modules);
                            }
                        }
                    }
                    setData(dataSendList);
                } else if (arg instanceof AppRolesInfo) {
                    AppRolesInfo rolesInfo = (AppRolesInfo) arg;
                    List<ModulesBean> roles = rolesInfo.roles;
                    // An empty old-interface result does not call setData, so the grid stays as it
                    // is and only the loading dialog is hidden.
                    if (roles != null && roles.size() > 0) {
                        dataSendList.addAll(roles);
                        setData(dataSendList);
                    } else {
                        mLoadingDialog.setGone();
                    }
                }
            }
        }
    }

    /**
     * 设置代办任务
     *
     * @param agencyTaskBean
     */
    private void setAgencyData(AgencyTaskBean agencyTaskBean) {
        // Only the first two entries are read; each updates the counter whose label matches its
        // order field.
        List<AgencyTaskInfo> agencyList = agencyTaskBean.Result;
        if (agencyList != null && agencyList.size() > 0) {
            AgencyTaskInfo agencyTaskInfo = agencyList.get(0);
            setAgencyItemData(agencyTaskInfo);
            if (agencyList.size() > 1) {
                agencyTaskInfo = agencyList.get(1);
                setAgencyItemData(agencyTaskInfo);
            }

        }
    }

    private void setAgencyItemData(AgencyTaskInfo agencyTaskInfo) {
        String order = agencyTaskInfo.order;
        int count = 0;
        List<AgencyTaskItem> list = agencyTaskInfo.list;
        // Sums the per-item counts as integers. For example, items with counts "3" and "2" show 5,
        // and a non-numeric count throws NumberFormatException.
        for (AgencyTaskItem item : list) {
            count += Integer.parseInt(item.count);
        }
        // An order that matches neither label changes no counter.
        if ("待办任务".equals(order)) {
            mDaibanCount.setText(String.valueOf(count));
        } else if ("审批任务".equals(order)) {
            mShenPiCount.setText(String.valueOf(count));
        }
    }

    @Override
    public void onStop() {
        // Hides the dialog when the screen stops, so it does not remain when the user comes back.
        mLoadingDialog.setGone();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The managers are Observables that keep references to their observers, so each registered
        // manager drops this fragment here; the null checks cover managers never created on the
        // offline path.
        if (mAppMoudleManager != null) {
            mAppMoudleManager.deleteObserver(this);
        }
        if (mAgencyTaskManager != null) {
            mAgencyTaskManager.deleteObserver(this);
        }
        if (mAppMoudleManagerOld != null) {
            mAppMoudleManagerOld.deleteObserver(this);
        }
        super.onDestroy();
    }
}
