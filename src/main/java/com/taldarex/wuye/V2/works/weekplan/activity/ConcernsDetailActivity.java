/*
 * Shows one concern item read from the "work_datas_bean" intent extra and lets the user submit a
 * satisfied or unsatisfied appraisal with a comment. initView fills the read-only fields and wires
 * the radio group and submit button. initData then gets the shared ConcernsManager and registers
 * as its observer. Submitting calls requestAppraise, and any String the manager then notifies is
 * shown as a toast before the screen finishes with RESULT_OK.
 */
package com.taldarex.wuye.V2.works.weekplan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.weekplan.bean.MyWeekDatasBean;
import com.taldarex.wuye.V2.works.weekplan.manager.ConcernsManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Observable;
import java.util.Observer;

/**
 * 功能：关注事项详情
 */

public class ConcernsDetailActivity extends TaldarexBaseActivity implements Observer {


	/**
	 * Read-only fields, each filled once from the matching datasBean property.
	 */
	private TextView tvIsFinish;
	private TextView tvContent;
	private TextView planType;
	private TextView planTitle;
	private TextView planStandard;
	private TextView planFinish;
	private TextView planFinishTime;
	private TextView planPeople;
	private TextView planTime;
	private RadioGroup radio;
	private EditText etAppraise;
	private Button btnSubmit;
	/**
	 * Appraisal flag sent to the server: "Y" by default and when radioTrue is checked, "N" for any
	 * other checked button.
	 */
	private String isSatisfied = "Y";
	private ConcernsManager manager;
	/**
	 * Item being appraised; its pk_planrecord and pk_planreport_d identify the target in the
	 * request.
	 */
	private MyWeekDatasBean datasBean;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_concerns_detail );
		initView();
		initData();
	}

	private void initView()
	{
		datasBean = (MyWeekDatasBean) getIntent().getSerializableExtra( "work_datas_bean" );
		findViewById( R.id.back ).setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				finish();
			}
		} );
		tvIsFinish = findViewById( R.id.tvIsFinish );
		// Every setText below reads datasBean directly, so the activity needs the
		// "work_datas_bean" extra to be present.
		tvIsFinish.setText( datasBean.source_type );
		tvContent = findViewById( R.id.tvContent );
		tvContent.setText( datasBean.content );
		planType = findViewById( R.id.planType );
		planType.setText( datasBean.type );
		planTitle = findViewById( R.id.planTitle );
		planTitle.setText( datasBean.title );
		planStandard = findViewById( R.id.planStandard );
		planStandard.setText( datasBean.standard );
		planFinish = findViewById( R.id.planFinish );
		planFinish.setText( datasBean.finishtype );
		planFinishTime = findViewById( R.id.planFinishTime );
		planFinishTime.setText( datasBean.finishdate );
		planPeople = findViewById( R.id.planPeople );
		planPeople.setText( datasBean.name );
		planTime = findViewById( R.id.planTime );
		planTime.setText( datasBean.expirationdate );
		radio = findViewById( R.id.radio );
		radio.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged( RadioGroup radioGroup , int i )
			{
				if( i == R.id.radioTrue )
				{
					isSatisfied = "Y";
				}
				else
				{
					isSatisfied = "N";
				}
			}
		} );
		etAppraise = findViewById( R.id.etAppraise );
		btnSubmit = findViewById( R.id.btnSubmit );
		btnSubmit.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				String text = etAppraise.getText().toString();
				// An empty comment only shows a toast; no request is made.
				if( TextUtils.isEmpty( text ) )
				{
					CommonToast.getInstance( "请输入评价" ).show();
				}
				else
				{
					//进行评价
					manager.requestAppraise( isSatisfied, text, datasBean.pk_planrecord, datasBean.pk_planreport_d );
				}
			}
		} );
	}

	private void initData()
	{
		manager = ConcernsManager.getInstance();
		// Registered once here and removed in onDestroy, since the manager is a shared singleton.
		manager.addObserver( this );
	}

	@Override
	protected void onDestroy()
	{
		manager.deleteObserver( this );
		super.onDestroy();
	}

	@Override
	public void update( Observable observable , Object o )
	{
		if( observable instanceof ConcernsManager )
		{
			// Any String from ConcernsManager counts as the submit reply: it is shown, RESULT_OK
			// is set so the caller can refresh, and the screen closes.
			if( o instanceof String )
			{
				CommonToast.getInstance( (String) o ).show();
				setResult( RESULT_OK );
				finish();
			}
		}
	}
}
