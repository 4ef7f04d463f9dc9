/*
 * Lists appraisal results for the report item named by the "pk_planreport_d" extra. initData
 * requests the results from the shared ConcernsManager and observes it. update() passes an
 * AppraiseResultOutBean to setData and shows any String as a toast. setData appends rows to
 * listBean, which the adapter shares, and uses pageSize to tell the adapter whether more pages
 * remain.
 */
package com.taldarex.wuye.V2.works.weekplan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.weekplan.adapter.AppraiseResultAdapter;
import com.taldarex.wuye.V2.works.weekplan.bean.AppraiseResultBean;
import com.taldarex.wuye.V2.works.weekplan.bean.AppraiseResultOutBean;
import com.taldarex.wuye.V2.works.weekplan.manager.ConcernsManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LookAppraiseResultActivity extends TaldarexBaseActivity implements Observer
{

	private RecyclerView			rlvAppraiseResult;
	private ConcernsManager			manager;
	private List< AppraiseResultBean >	listBean;
	private AppraiseResultAdapter	resultAdapter;
	private String pk_planreport_d;
	/**
	 * Count of non-empty pages received; only while it is 0 does a response replace the list
	 * rather than extend it.
	 */
	private int currenpage = 0;//默认页码
	/**
	 * Page length: a page shorter than this marks the end of the data.
	 */
	private int pageSize = 12;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_look_appraise_result );
		initView();
		initData();
	}

	private void initView()
	{
		findViewById( R.id.back ).setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				finish();
			}
		} );
		TextView title = findViewById( R.id.title_text );
		title.setText( "评价结果" );
		listBean = new ArrayList<>(  );
		rlvAppraiseResult = findViewById( R.id.rlvAppraiseResult );
		rlvAppraiseResult.setLayoutManager( new LinearLayoutManager( this ) );
		resultAdapter = new AppraiseResultAdapter( R.layout.item_appraise_result,listBean );
		rlvAppraiseResult.setAdapter( resultAdapter );
	}

	private void initData()
	{
		pk_planreport_d = getIntent().getStringExtra( "pk_planreport_d" );
		if(pk_planreport_d == null)
		{
			// A missing extra is sent as an empty key rather than null.
			pk_planreport_d = "";
		}
		manager = ConcernsManager.getInstance();
		manager.requestAppraiseResult( pk_planreport_d );
		manager.addObserver( this );
	}

	@Override
	protected void onDestroy()
	{
		// Detaches from the singleton manager so later results do not reach this finished screen.
		manager.deleteObserver( this );
		super.onDestroy();
	}

	@Override
	public void update( Observable observable , Object o )
	{
		if( observable instanceof ConcernsManager )
		{
			if( o instanceof AppraiseResultOutBean )
			{
				AppraiseResultOutBean bean = (AppraiseResultOutBean) o;
				setData( bean );
			}
			else if( o instanceof String )
			{
				CommonToast.getInstance((String)o).show();
			}
		}
	}

	private void setData( AppraiseResultOutBean bean )
	{
		List<AppraiseResultBean> datas = bean.data;
		// With 12 rows, loadMoreComplete is called and currenpage goes from 0 to 1; with 5 rows,
		// loadMoreEnd is called because 5 < 12. On the first page the old rows are cleared before
		// the new ones are appended.
		if( datas != null && datas.size() > 0 )
		{
			if(datas.size() < pageSize)
			{//数据加载完成
				resultAdapter.loadMoreEnd();
			}else
			{
				resultAdapter.loadMoreComplete();
			}
			if( currenpage == 0 )
			{
				listBean.clear();
			}
			listBean.addAll( datas );
			resultAdapter.notifyDataSetChanged();
			currenpage++;
		}else
		{
			// An empty first page clears any old rows and refreshes. Any empty response ends
			// load-more without changing currenpage.
			if( currenpage == 0 )
			{
				listBean.clear();
				resultAdapter.notifyDataSetChanged();
			}
			resultAdapter.loadMoreEnd();
		}
	}
}
