/*
 * Hosts one ConcernsFragment under three tabs, each mapped to a type code ("yclwpj", "ypj",
 * "wcl"). initView creates the fragment once with the starting type in its arguments and places it
 * in R.id.content. Later tab taps never replace the fragment. They recolour the labels, show only
 * the tapped tab's underline and pass the new code to the fragment's onClickTab.
 */
package com.taldarex.wuye.V2.works.weekplan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.weekplan.fragment.ConcernsFragment;

public class ConcernsActivity extends TaldarexBaseActivity implements View.OnClickListener
{

	/**
	 * Tab labels and their underline views; exactly one label gets the highlight colour and one
	 * underline is visible after each tap.
	 */
	private TextView		tvConcernOne;
	private TextView		tvConcernTwo;
	private TextView		tvConcernThree;
	private LinearLayout	llConcern;
	private View			concernOneLine;
	private View			concernTwoLine;
	private View			concernThreeLine;
	/**
	 * Type code of the selected tab; it starts as the first tab's code and is passed in the
	 * fragment's arguments.
	 */
	private String			type = "yclwpj";   //tab对应类型
	private ConcernsFragment fragment;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		this.setContentView( R.layout.activity_concerns );
		initView();
	}

	private void initView()
	{
		TextView tvTitle = findViewById( R.id.title_text );
		tvTitle.setText( "关注事项" );
		findViewById( R.id.back ).setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				finish();
			}
		} );
		llConcern = findViewById( R.id.llConcern );
		findViewById( R.id.llConcernOne ).setOnClickListener( this );
		findViewById( R.id.llConcernTwo ).setOnClickListener( this );
		findViewById( R.id.llConcernThree ).setOnClickListener( this );
		tvConcernOne = findViewById( R.id.tvConcernOne );  //tv1
		concernOneLine = findViewById( R.id.concernOneLine );  //line1

		tvConcernTwo = findViewById( R.id.tvConcernTwo );
		concernTwoLine = findViewById( R.id.concernTwoLine );

		tvConcernThree = findViewById( R.id.tvConcernThree );
		concernThreeLine = findViewById( R.id.concernThreeLine );

		// The initial type travels in the fragment's arguments; later tab changes go through
		// onClickTab on this same instance instead.
		Bundle bundle = new Bundle();
		bundle.putString( "type",type );
		fragment = ConcernsFragment.getInstance(bundle);
		// replace() clears anything already in R.id.content, so only this fragment is shown there.
		getSupportFragmentManager().beginTransaction().replace(R.id.content,fragment).commit();

	}

	@Override
	public void onClick( View view )
	{
		switch ( view.getId() )
		{
		// Each case sets the code, makes the tapped label blue and the other two grey, shows only
		// its own underline, then tells the fragment to reload for that code.
		case R.id.llConcernOne:
			type = "yclwpj";
			tvConcernOne.setTextColor( getResources().getColor( R.color.color_01CEFF ) );
			tvConcernTwo.setTextColor( getResources().getColor( R.color.color_999999 ) );
			tvConcernThree.setTextColor( getResources().getColor( R.color.color_999999 ) );
			concernOneLine.setVisibility( View.VISIBLE );
			concernTwoLine.setVisibility( View.INVISIBLE );
			concernThreeLine.setVisibility( View.INVISIBLE );
			// fragment is always assigned in initView before any tab can be tapped, so this call
			// does not need a null check.
			fragment.onClickTab(type);
			break;
		case R.id.llConcernTwo:
			type = "ypj";
			tvConcernTwo.setTextColor( getResources().getColor( R.color.color_01CEFF ) );
			tvConcernOne.setTextColor( getResources().getColor( R.color.color_999999 ) );
			tvConcernThree.setTextColor( getResources().getColor( R.color.color_999999 ) );
			concernTwoLine.setVisibility( View.VISIBLE );
			concernOneLine.setVisibility( View.INVISIBLE );
			concernThreeLine.setVisibility( View.INVISIBLE );
			fragment.onClickTab(type);
			break;
		case R.id.llConcernThree:
			type = "wcl";
			tvConcernThree.setTextColor( getResources().getColor( R.color.color_01CEFF ) );
			tvConcernOne.setTextColor( getResources().getColor( R.color.color_999999 ) );
			tvConcernTwo.setTextColor( getResources().getColor( R.color.color_999999 ) );
			concernThreeLine.setVisibility( View.VISIBLE );
			concernOneLine.setVisibility( View.INVISIBLE );
			concernTwoLine.setVisibility( View.INVISIBLE );
			fragment.onClickTab( type );
			break;
		}
	}


}
