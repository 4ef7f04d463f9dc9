/*
 * Shows one meter-reading record, lets the user enter the current reading, attach a meter photo
 * and a signature, and then save it. onCreate wires the views, then reloads the record from the
 * LitePal database and fills the screen. Typing a reading makes onTextChanged recompute the usage
 * shown in mCurrentNum. The save button checks the input, asks for confirmation if the reading is
 * lower than the previous one, then writes the record and returns it as the activity result. Photo
 * and signature changes live only on mEnertgyRecordInfo until that save writes them.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ArithUtils;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.enertgymeter.bean.EnertgyRecordInfo;
import com.taldarex.wuye.V2.works.workorders.UserSignActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.TwoButtonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;

public class EnertgyMeterContentActivity extends TaldarexBaseActivity implements View.OnClickListener, TextWatcher {

    private EditText      mEditContent;
    private TextView      mTableDate;
    private TextView      mTableBefore;
    private TextView      mCurrentNum;
    private TextView      mTableName;
    private TextView      mTableLocation;
    private TextView      mNum;
    private TextView      mType;
    private ImageView     meter_image;
    private ImageView     sign_image;
    private ImageView     delete_meter_img;
    private ImageView     delete_sign_img;
    private TextView      mKind;
    private String        mImageFilePath;
    /**
     * Lets the focus listener clear the pre-filled reading on the first focus only, so later focus
     * changes keep what the user typed.
     */
    private boolean       isFirstHasFocus = true;
    /**
     * Previous reading to two decimals. onTextChanged declares a local of the same name, so that
     * method never changes this field.
     */
    private String        format;

    /**
     * Reloaded from the database in initData. Clicks and activity results change it in memory, and
     * saveEnertgyRecordInfo writes it back.
     */
    private EnertgyRecordInfo mEnertgyRecordInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enertgy_meter_content);
        // initView must run first, because initData sets text on the views that initView looks up.
        initView();
        initData();
    }

    private void initData() {
        // Maps the stored kind code to its label. A kind not in the map gives null from map.get.
        Map<String,String> map=new HashMap<>();
        map.put("0","全部");
        map.put("1","电表");
        map.put("2","水表");
        map.put("3","燃气表");
        map.put("4","其他表");
        // The record passed in the intent is used only for its id. The database copy found by that
        // id replaces it.
        mEnertgyRecordInfo = (EnertgyRecordInfo) getIntent().getSerializableExtra("enertgy_meter_detail_content");
        //按id从数据库重新读取记录
        mEnertgyRecordInfo= DataSupport.find(EnertgyRecordInfo.class,mEnertgyRecordInfo.getId());
        String type = getIntent().getStringExtra("enertgy_meter_type");
        String tableName = mEnertgyRecordInfo.getName();
        String tableLocation = mEnertgyRecordInfo.getLocation();
        String tableBefore = mEnertgyRecordInfo.getPredegree();
        String tableBy = mEnertgyRecordInfo.getDegree();
        String curntDate = mEnertgyRecordInfo.getCreatedate();
        String curntNum = mEnertgyRecordInfo.getCurdegree();
        mTableName.setText(tableName);
        mTableLocation.setText(tableLocation);
        if(!TextUtils.isEmpty(curntDate)) {
            mTableDate.setText(curntDate);
        }
        // The previous reading is parsed as a float and shown rounded, e.g. "123.456" displays as
        // "123.46".
        float previousReading=Float.parseFloat(tableBefore);
        format = String.format("%.2f",previousReading);
        mTableBefore.setText(format);
        // Shows the stored usage at first. The setText on mEditContent below fires onTextChanged,
        // which replaces it with a freshly computed value.
        mCurrentNum.setText(tableBy);
        mNum.setText(mEnertgyRecordInfo.getCode());
        mType.setText(type);
        String kind = mEnertgyRecordInfo.getKind();
        mKind.setText(map.get(kind));
        // Without a stored current reading the field stays empty and no usage is recomputed.
        if(!TextUtils.isEmpty(curntNum)) {
            float reading=Float.parseFloat(curntNum);
            mEditContent.setText(String.format("%.2f",reading));
        }

        //初始化表照相图，签字图
        initImageView();
    }

    /**
     * 初始化表照相图，签字图
     */
    public void initImageView(){
        // A new cached pool is created on each call. It is used only for images whose URL contains
        // "http".
        ExecutorService executorService = Executors.newCachedThreadPool();

        String meterUrl = mEnertgyRecordInfo.getMeterUrl();
        String signUrl = mEnertgyRecordInfo.getSignUrl();

        if(TextUtils.isEmpty(meterUrl)){
            meter_image.setImageResource(R.mipmap.add_photo_picture);
            delete_meter_img.setVisibility(View.GONE);
        }
        else{
            // Shows a placeholder and the delete button at once. Remote URLs ("http" also matches
            // "https") go to GetGlideFileTask on the pool, and local paths load straight through
            // Glide.
            meter_image.setImageResource(R.mipmap.learn_error_img);
            delete_meter_img.setVisibility(View.VISIBLE);

            if(meterUrl.contains("http")){
                executorService.execute(new GetGlideFileTask(meter_image,mEnertgyRecordInfo,false));
            }
            else {
                Glide.with(this).load(meterUrl).into(meter_image);
            }
        }

        // The signature view has no placeholder, so with no URL it keeps whatever the layout gives
        // it.
        if(TextUtils.isEmpty(signUrl)){
            delete_sign_img.setVisibility(View.GONE);
        }
        else{
            delete_sign_img.setVisibility(View.VISIBLE);
            if(signUrl.contains("http")) {
                executorService.execute(new GetGlideFileTask(sign_image,mEnertgyRecordInfo,true));
            }
            else{
                Glide.with(this).load(signUrl).into(sign_image);
            }
        }
    }

    private void initView() {
        findViewById(R.id.title_right_img).setOnClickListener(this);
        findViewById(R.id.taldarex_enertgy_meter_back).setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.title_content_tv);
        textView.setText(R.string.taldarex_enertgy_content_title);
        mEditContent = (EditText) findViewById(R.id.taldarex_enertgy_meter_edit_value);
        mEditContent.addTextChangedListener(this);
        mTableName = (TextView) findViewById(R.id.taldarex_enertgy_content_table_name);
        mTableLocation = (TextView) findViewById(R.id.taldarex_enertgy_content_table_location);
        mNum = (TextView) findViewById(R.id.taldarex_enertgy_content_table_num);
        mType = (TextView) findViewById(R.id.taldarex_enertgy_content_table_type);
        mKind = (TextView) findViewById(R.id.taldarex_enertgy_content_table_kind);
        mTableDate = (TextView) findViewById(R.id.taldarex_enertgy_content_table_date);
        mTableBefore = (TextView) findViewById(R.id.taldarex_enertgy_content_table_before);
        mCurrentNum = (TextView) findViewById(R.id.taldarex_enertgy_content_table_current_num);
        meter_image = (ImageView) findViewById(R.id.meter_image);
        sign_image = (ImageView) findViewById(R.id.sign_image);
        delete_meter_img = (ImageView) findViewById(R.id.delete_meter_img);
        delete_sign_img = (ImageView) findViewById(R.id.delete_sign_img);

        meter_image.setOnClickListener(this);
        sign_image.setOnClickListener(this);
        delete_meter_img.setOnClickListener(this);
        delete_sign_img.setOnClickListener(this);

        // Clearing the text on first focus fires onTextChanged with empty text. That is ignored,
        // so the usage display keeps its last value until a new number is typed.
        mEditContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    if(isFirstHasFocus){
                        isFirstHasFocus = false;
                        mEditContent.setText("");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes without saving and without setting a result.
            case R.id.title_right_img:
                finish();
                break;
            // The only path to saving.
            case R.id.taldarex_enertgy_meter_back:
                saveData();
                break;
            case R.id.meter_image:
                // An empty URL limits the dialog to taking a photo, since there is nothing to
                // view.
                checkAddPhotoDialog(mEnertgyRecordInfo.getMeterUrl());
                break;
            case R.id.sign_image:
                Intent intent = new Intent(this, UserSignActivity.class);
                startActivityForResult(intent, Constants.USER_GO_SIGN_BITMAP);
                break;
            case R.id.delete_meter_img:
                // Clears the URL in memory only. The database changes only if the record is later
                // saved.
                delete_meter_img.setVisibility(View.GONE);
                mEnertgyRecordInfo.setMeterUrl("");
                meter_image.setImageResource(R.mipmap.add_photo_picture);
                break;
            case R.id.delete_sign_img:
                delete_sign_img.setVisibility(View.GONE);
                mEnertgyRecordInfo.setSignUrl("");
                // Resource id 0 removes the drawable from the view.
                sign_image.setImageResource(0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // USER_GO_SIGN_BITMAP matches the request code used when opening UserSignActivity.
        if(requestCode == Constants.USER_GO_SIGN_BITMAP && resultCode == RESULT_OK){
            // Requires a non-null data intent whenever the result is RESULT_OK.
            String url = data.getStringExtra("user_sign_bitmap_url");
            mEnertgyRecordInfo.setSignUrl(url);
            Glide.with(this).load(url).into(sign_image);
            delete_sign_img.setVisibility(View.VISIBLE);
        }
        else if(requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK){
            // The new photo's path arrives in the phone_filepath extra. It replaces any earlier
            // meter URL, local or remote.
            mImageFilePath = data.getStringExtra("phone_filepath");
            mEnertgyRecordInfo.setMeterUrl(mImageFilePath);
            Glide.with(this).load(mImageFilePath).into(meter_image);
            delete_meter_img.setVisibility(View.VISIBLE);
        }
    }

    private void checkAddPhotoDialog(final String image){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        // Assigned once in either branch, so the click listener below can read it.
        String[] items;
        if(TextUtils.isEmpty(image)) {
            items = new String[]{"拍照"};
        }
        else{
            items = new String[]{"拍照","查看"};
        }

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Matches on the label rather than the index, so it does not depend on the order
                // of the items.
                switch (items[which]){
                    case "拍照":
                        Utils.takePhoto(EnertgyMeterContentActivity.this);
                        break;
                    case "查看":
                        List<String> imageList = new ArrayList<>();
                        // The viewer gets a one-item list that opens at index 0.
                        imageList.add(image);

                        ViewBigImageDetailActivity.startAction(EnertgyMeterContentActivity.this, imageList ,0);
                        break;
                }
            }
        }).create().show();
    }

    /**
     * 保存抄表记录
     */
    private void saveData() {
        String dosage = mEditContent.getText().toString().trim();
        if(inputLegal(dosage)){
            currentComparedToPre(dosage);
        }
        else{
            CommonToast.getInstance("本次读数未输入或输入不合法").show();
        }
    }

    /**
     * Accepts anything Double.valueOf parses. "12.5" and "1e3" pass, while "" and "abc" fail.
     */
    private Boolean inputLegal(String dosage) {
        if(TextUtils.isEmpty(dosage)){
            return false;
        }

        try{
            Double data = Double.valueOf(dosage);
        }catch (NumberFormatException e){
            return false;
        }

        return true;
    }

    /**
     * 本次读数与上次进行对比
     */
    private void currentComparedToPre(final String dosage) {
        // Parsed again as a Double here, so the comparison uses full precision rather than the
        // two-decimal display.
        Double preDegree = Double.valueOf(mEnertgyRecordInfo.getPredegree());
        Double currentDegree = Double.valueOf(dosage);
        // Equal readings count as not lower. With a previous reading of 100 and a current of 100,
        // the record saves without asking.
        boolean flag = currentComparedToPre(preDegree,currentDegree);
        if(flag){
            saveEnertgyRecordInfo(dosage);
        }
        else{
            // A lower reading needs explicit confirmation. Choosing the negative button does
            // nothing and leaves the screen open for editing.
            TwoButtonDialog dialog=new TwoButtonDialog(this, "本次读数小于上次读数,是否确认?", new TwoButtonDialog.DialogClickListener() {
                @Override
                public void sureBtnClick() {
                    saveEnertgyRecordInfo(dosage);
                }

                @Override
                public void negativeClick() {

                }
            });
            dialog.showDialog();
        }
    }

    private void saveEnertgyRecordInfo(final String dosage) {
        // Usage is taken from the displayed text, so it is the two-decimal value onTextChanged
        // last computed. If the reading was never changed, it is the stored degree.
        String usage = mCurrentNum.getText().toString().trim();
        String currentDate = Utils.getCurrentDate();
        mEnertgyRecordInfo.setCurdegree(dosage);
        mEnertgyRecordInfo.setDegree(usage);
        mEnertgyRecordInfo.setCreatedate(currentDate);
        // Marks the record finished with submit "1" before it is written.
        mEnertgyRecordInfo.setFinish(true);
        mEnertgyRecordInfo.setSubmit("1");
        // Writes the record's field values to the row with this id.
        mEnertgyRecordInfo.update(mEnertgyRecordInfo.getId());
        // Reuses the launching intent, so the caller gets back its own extras plus the updated
        // record.
        Intent resultIntent = getIntent();
        resultIntent.putExtra("enertgyrecordinfoitem", mEnertgyRecordInfo);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text, as after the first-focus clear, leaves the usage display unchanged.
        if(!TextUtils.isEmpty(s)){
            try{
                Double currentNum = Double.valueOf(s.toString());
                Double preNum = Double.valueOf(mEnertgyRecordInfo.getPredegree());
                double dosage = calculateCurrentDosage(preNum,currentNum);
                String format = String.format("%.2f",dosage);
                mCurrentNum.setText(format);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据输入的本次读数以及之前的倍率计算使用量
     */
    private double calculateCurrentDosage(Double preNum,Double currentNum) {
        // If the reading did not drop, usage is (current − previous) × multiplying power, e.g.
        // (150 − 100) × 2 = 100. Otherwise it is current + mileage − previous + 1 with no
        // multiplier, e.g. 5 + 9999 − 9990 + 1 = 15.
        if(currentComparedToPre(preNum,currentNum)){
            String multiplying_power = mEnertgyRecordInfo.getMultiplying_power();
           return ArithUtils.mul(ArithUtils.sub(currentNum,preNum),Double.valueOf(multiplying_power));
        }
        else{
            String mileage = mEnertgyRecordInfo.getMileage();
            String predegree = mEnertgyRecordInfo.getPredegree();
            return ArithUtils.add(ArithUtils.sub(ArithUtils.add(currentNum.doubleValue(),Double.valueOf(mileage).doubleValue()),Double.valueOf(predegree).doubleValue()),1.0);
        }
    }

    private boolean currentComparedToPre(Double preNum,Double currentNum){
        // True when the previous reading is less than or equal to the current one. compareTo on
        // Double orders NaN above every other value.
        return preNum.compareTo(currentNum) <= 0;
    }

    /**
     * Only onTextChanged reacts to edits. This callback and beforeTextChanged do nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
