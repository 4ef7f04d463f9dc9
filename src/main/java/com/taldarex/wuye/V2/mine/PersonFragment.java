/*
 * Shows the signed-in user's avatar, name and organization on the personal tab, and sends taps on
 * its rows to other screens. onCreateView wires the click listeners in initView. Then initData
 * subscribes to the ImageViewPagerManager singleton and fills the header from SpUtils and the App
 * object, and onResume refills it each time the fragment comes back. The emergency row is shown
 * for only one package name. It posts the user id and account code to a phone lookup service and
 * dials the number returned, with a loading dialog shown until the request ends either way.
 */
package com.taldarex.wuye.V2.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.Activity.Setting.SettingActivity;
import com.taldarex.wuye.Personal.MyPerformanceActivity;
import com.taldarex.wuye.Personal.PersonalInfoActivity;
import com.taldarex.wuye.Personal.PersonalSkillActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.V2.works.myapprove.manager.ImageViewPagerManager;
import com.taldarex.wuye.V2.works.workorders.MyOrderActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingCustomDialog;
import com.taldarex.wuye.widget.RoundImageView;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;

public class PersonFragment extends Fragment implements View.OnClickListener, Observer {
    /**
     * Built from the runtime class, so a subclass would log under its own name.
     */
    private String TAG = getClass().getSimpleName();

    //头像相关
    private RoundImageView mHeadIconImage;
    private TextView mNameText;
    private TextView mProjectText;
    private ImageViewPagerManager imageViewPagerManager;
    /**
     * Created in initView and shown by requestPhone; both request callbacks dismiss it, so it
     * never stays up after a response or a failure.
     */
    private LoadingCustomDialog mLoadingDialog;

    public PersonFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mContactsPersonView = inflater.inflate(R.layout.fragment_main_person, container, false);
        // initView must run before initData, because setImage and setName write into the views
        // that initView looks up.
        initView(mContactsPersonView);
        initData();
        return mContactsPersonView;
    }

    private void initView(View mContactsPersonView) {
        mLoadingDialog = new LoadingCustomDialog(getActivity());
        mContactsPersonView.findViewById(R.id.set_grxx).setOnClickListener(this);
        mContactsPersonView.findViewById(R.id.set_sjtb).setOnClickListener(this);
        mContactsPersonView.findViewById(R.id.rl_mywork).setOnClickListener(this);
        mContactsPersonView.findViewById(R.id.rl_myjx).setOnClickListener(this);
        mContactsPersonView.findViewById(R.id.set_layout).setOnClickListener(this);
        LinearLayout sosLayout = (LinearLayout) mContactsPersonView.findViewById(R.id.sos_layout);
        // The SOS row is visible and clickable only when the running package name equals this
        // exact value; otherwise it is GONE with no listener, so onClick's sos_layout case cannot
        // fire.
        if(getActivity().getPackageName().equals("com.bdzy.wuye")){
            sosLayout.setVisibility(View.VISIBLE);
            sosLayout.setOnClickListener(this);
        } else {
            sosLayout.setVisibility(View.GONE);
        }
        //头像相关
        mHeadIconImage = mContactsPersonView.findViewById(R.id.main_contacts_person_icon);
        // The default head is set as the background, so it stays visible behind the view until
        // setImage supplies an image, or when neither image source has one.
        mHeadIconImage.setBackgroundResource(R.mipmap.user_default_head);
        mNameText = mContactsPersonView.findViewById(R.id.main_contacts_person_name);
        mProjectText = mContactsPersonView.findViewById(R.id.main_contacts_person_project);

    }

    private void initData() {
        imageViewPagerManager = ImageViewPagerManager.getInstance();
        imageViewPagerManager.addObserver(this);
        setImage();
        setName();
    }

    private void setImage() {
        // A stored photo URL takes priority; Glide decodes it as a bitmap and shows
        // learn_error_img both while loading and if loading fails.
        String readStrConfig = SpUtils.readStrConfig("user_header_photo", getActivity());
        if (!Utils.isStringEmpty(readStrConfig)) {
            Glide.with(this).load(readStrConfig).asBitmap().
                    placeholder(R.mipmap.learn_error_img).
                    error(R.mipmap.learn_error_img).into(mHeadIconImage);
        } else {
            // Otherwise the Base64 image held by the App object is decoded by hand; if neither
            // source has a value, the view keeps whatever it already shows.
            String img = App.getMyApplication().getImg();

            if (!Utils.isStringEmpty(img)) {
                byte[] asBytes = Base64.decode(img, Base64.DEFAULT);
                // BitmapFactory returns null for bytes it cannot decode, which clears the image
                // and leaves only the default background.
                Bitmap bitmap = BitmapFactory.decodeByteArray(asBytes, 0, asBytes.length);
                mHeadIconImage.setImageBitmap(bitmap);
            }
        }

    }


    private void setName() {
        UserInfoItem userInfoItem = App.getMyApplication().getUserInfoItem();
        if (userInfoItem != null) {
            // The name is only overwritten when non-empty, so an empty name keeps the previous
            // text, which is the layout's default on the first call.
            if (!Utils.isStringEmpty(userInfoItem.getName())) {
                mNameText.setText(userInfoItem.getName());
            }
        }
        if (!Utils.isStringEmpty(App.getMyApplication().getWorkStation())) {
            // Same rule as the name: an empty workstation leaves the organization line unchanged,
            // otherwise it gets the label prefix.
            mProjectText.setText("所属组织：" + App.getMyApplication().getWorkStation());
        }
    }


    @Override
    public void onClick(View v) {
        // Every row except sos_layout just opens its screen; sos_layout starts a network lookup
        // instead.
        switch (v.getId()) {
            case R.id.set_grxx:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.set_sjtb:
                startActivity(new Intent(getActivity(), PersonalSkillActivity.class));
                break;
            case R.id.rl_mywork:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.rl_myjx:
                startActivity(new Intent(getActivity(), MyPerformanceActivity.class));
                break;
            case R.id.set_layout:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.sos_layout:
                requestPhone();
                break;
        }
    }

    private void requestPhone() {
        mLoadingDialog.show();
        // POSTs a form with the two ids to the help-phone endpoint under the address from
        // ApiContant.getPmAddress.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queryHelpPersonTelephone");
        LinkedList<NameValuePair> objects = new LinkedList<>();
        objects.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        objects.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        UrlEncodedFormBody urlEncodedFormBody = new UrlEncodedFormBody(objects);
        request.setHttpBody(urlEncodedFormBody);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                // The dialog is dismissed before any parsing, so a response that cannot be handled
                // still closes it.
                mLoadingDialog.dismiss();
                Log.i(TAG, "onSuccess: " + s);
                ResponseDataCode responseDataCode = new ResponseDataCode(s);
                // Code 0 carries the number in result. Code 4 shows the server's message, for
                // example "网络请求失败!" when mErrorMsg is empty. Any other code shows the generic
                // error.
                if (responseDataCode.mStateCode == 0) {
                    String phoneNumber = responseDataCode.result;
                    Log.i(TAG, "onSuccess: " + responseDataCode.result);
                    // The response can arrive after the fragment is detached, when getActivity
                    // returns null; that case, like an empty number, falls through to the toast
                    // instead of dialing.
                    if (!TextUtils.isEmpty(phoneNumber) && getActivity() != null) {
                        Utils.makeingCall(getActivity(), phoneNumber);
                    } else {
                        CommonToast.getInstance("没有留下手机号").show();
                    }

                } else if (responseDataCode.mStateCode == 4) {
                    String showErrorMsg = TextUtils.isEmpty(responseDataCode.mErrorMsg) ? "网络请求失败!" : responseDataCode.mErrorMsg;
                    CommonToast.getInstance(showErrorMsg).show();
                } else {
                    CommonToast.getInstance("网络请求出错！").show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                mLoadingDialog.dismiss();
                CommonToast.getInstance("网络请求出错！").show();
            }
        });
        // Returns at once; the callbacks above run when the request finishes.
        LiteHttpManager.getInstance().executeAsync(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The views exist only after initView, so the refresh is skipped if onResume runs without
        // them.
        if (mNameText != null) {
            setImage();
            setName();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Removes the subscription that initData made on the shared manager.
        imageViewPagerManager.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
    }
}
