/*
 * Shows the parameter list of one examination point passed in the launching intent, and plays
 * attached videos. startAction packs an ExPoint under EXAMINE_POINT_BEAN, and initData reads it
 * back into the list the adapter shares. A video click from the adapter downloads the file on a
 * background thread into the image cache directory, named after the last segment of its path. It
 * then returns to the main thread through handler, either to open PlayVideoActivity with the local
 * path or to show a failure toast.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ImageCacheUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.examine.adapter.MyExamineDetailAdapter;
import com.taldarex.wuye.V2.works.examine.bean.EpParameter;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.litesuits.http.request.FileRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExamineMyDetailActivity extends TaldarexBaseActivity implements View.OnClickListener {
    private MyExamineDetailAdapter mExamineDetailAdapter;
    private LoadingDialog mLoadingDialog;
    private List<EpParameter> mEpParameters;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run there
     * and may touch views and start activities.
     */
    private Handler handler = new Handler();

    private final static String EXAMINE_POINT_BEAN = "examine_point_bean";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_my_detail);
        // initView must run first, because initData fills mEpParameters and notifies the adapter
        // that initView creates.
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        ExPoint examPoint = (ExPoint) intent.getSerializableExtra(EXAMINE_POINT_BEAN);
        // Without the extra the list stays empty. A point with no parameters clears the list.
        if (examPoint != null) {
            List<EpParameter> paramList = examPoint.getParam();
            if (paramList != null && paramList.size() > 0){
                mEpParameters.clear();
                mEpParameters.addAll(paramList);
                mExamineDetailAdapter.notifyDataSetChanged();
            } else {
                mEpParameters.clear();
                mExamineDetailAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在下载中...");
        findViewById(R.id.header_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.header_title)).setText("查验详情");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.taldarex_examine_my_detail_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mEpParameters = new ArrayList<>();
        mExamineDetailAdapter = new MyExamineDetailAdapter(this,mEpParameters);
        mExamineDetailAdapter.setListener(new MyExamineDetailAdapter.ClickVideoCallBack() {
            @Override
            public void clickListener(final String filePath) {
                // Shown on the main thread before the worker starts. Both outcomes posted back
                // hide it again.
                mLoadingDialog.setVisible();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String path = ImageCacheUtils.getCacheFile(ExamineMyDetailActivity.this).getPath();
                        // Keeps only the text after the last '/', e.g. a path ending in
                        // /media/clip.mp4 is stored as the cache directory plus /clip.mp4.
                        final String fileName = path + "/" + filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                        File file = new File(fileName);
                        // An already cached file is reused without another request; a failed
                        // download leaves no file, so it is neither played nor reused.
                        if (!file.exists()) {
                            // The request runs in place on this worker thread. A non-null
                            // exception on the response counts as a failed download.
                            FileRequest request = new FileRequest(filePath, fileName);
                            if (LiteHttpManager.getInstance().execute(request).getException() != null) {
                                file.delete();
                            }
                        }
                        // Read once into a final so the posted runnable only checks a flag and
                        // does not touch the file from the main thread.
                        final boolean downloaded = file.exists();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!downloaded) {
                                    mLoadingDialog.setGone();
                                    CommonToast.getInstance("下载失败").show();
                                    return;
                                }
                                Intent intent = new Intent(ExamineMyDetailActivity.this,PlayVideoActivity.class);
                                intent.putExtra("file_path",fileName);
                                startActivity(intent);
                                mLoadingDialog.setGone();
                            }
                        });
                    }
                }).start();
            }
        });
        recyclerView.setAdapter(mExamineDetailAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * ExPoint travels as a Serializable extra. initData casts it back under the same key, so both
     * sides must use EXAMINE_POINT_BEAN.
     */
    public static void startAction(Context context, ExPoint examPoint){
        Intent intent = new Intent(context, ExamineMyDetailActivity.class);
        intent.putExtra(EXAMINE_POINT_BEAN,examPoint);
        context.startActivity(intent);
    }
}
