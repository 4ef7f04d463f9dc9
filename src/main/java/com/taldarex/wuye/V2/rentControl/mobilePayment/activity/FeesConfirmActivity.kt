/*
 * Shows the fees handed over in the launching Intent, with their sum in a list footer, and on
 * confirmation asks MobilePaymentPresenter to submit them. The isTemp extra picks the path:
 * temporary fees are sent as a JSON array built from feeList, otherwise only the unit project id
 * and period number from the Intent are sent. The presenter reports back through the
 * FeesConfirmView methods. Either success shows the returned text, sets RESULT_OK and closes the
 * screen.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.activity

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.ArithUtils
import com.taldarex.wuye.Utils.GsonUtils
import com.taldarex.wuye.Utils.MoneyUtil
import com.taldarex.wuye.V2.TaldarexBaseActivity
import com.taldarex.wuye.V2.rentControl.mobilePayment.adapter.FeesConfirmAdapter
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeBean
import com.taldarex.wuye.V2.rentControl.mobilePayment.presenter.MobilePaymentPresenter
import com.taldarex.wuye.V2.rentControl.mobilePayment.view.FeesConfirmView
import com.taldarex.wuye.widget.CommonToast
import com.taldarex.wuye.widget.itemDecoration.FeesConfirmItemDecoration
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

class FeesConfirmActivity : TaldarexBaseActivity(), FeesConfirmView, View.OnClickListener {

    // 是否临时收费
    private var isTemp: Boolean = false
    private lateinit var feeList: ArrayList<FeeBean>
    private val adapter: FeesConfirmAdapter by lazy { FeesConfirmAdapter() }

    private lateinit var mPresenter: MobilePaymentPresenter
    private lateinit var totalMoneyTv: TextView


    private fun getLayoutId() = R.layout.activity_fees_confirm

    /**
     * initView must run before initData, because initData writes the total into totalMoneyTv, a
     * lateinit created in initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        initPresenter()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.taldarex_title).text = "费用确认"
        findViewById<ImageView>(R.id.taldarex_back).setOnClickListener {
            finish()
        }
        with(findViewById<RecyclerView>(R.id.mRecyclerView)) {
            layoutManager = LinearLayoutManager(this@FeesConfirmActivity)
            adapter = this@FeesConfirmActivity.adapter
        }
        findViewById<RecyclerView>(R.id.mRecyclerView)
                .addItemDecoration(FeesConfirmItemDecoration(this))
        // Inflated against the RecyclerView to get its layout params but not attached, since the
        // adapter places it as a footer below the fee rows.
        val footerView = layoutInflater.inflate(
                R.layout.total_money_layout,
                findViewById<RecyclerView>(R.id.mRecyclerView),
                false)
        totalMoneyTv = footerView.findViewById<TextView>(R.id.total_money_tv)
        adapter.addFooterView(footerView)
        findViewById<Button>(R.id.btn_confirm).setOnClickListener(this)
    }

    private fun initData() {
        isTemp = intent.getBooleanExtra("isTemp", false)
        // The launcher must supply an ArrayList of FeeBean under feeList; a missing extra makes
        // this cast throw.
        feeList = intent.getSerializableExtra("feeList") as ArrayList<FeeBean>
        // Sums all amounts pairwise through ArithUtils.add starting from 0.0, e.g. amounts 12.5
        // and 7.5 give 20.0; an empty list gives 0.0.
        val totalMoney = feeList.map { it.money.toDouble() }.fold(0.0) { acc, fl -> ArithUtils.add(acc, fl) }
        adapter.setNewData(feeList)
        totalMoneyTv.setText("${MoneyUtil.round(totalMoney)}元")

    }

    private fun initPresenter() {
        mPresenter = MobilePaymentPresenter()
        // Held weakly so that pending presenter callbacks do not keep a finished activity alive.
        mPresenter.feesConfirmViewReference = WeakReference(this)
    }

    /**
     * Only btn_confirm registers this listener, so v is not inspected.
     */
    override fun onClick(v: View) {
        if (isTemp) {
            val pkHouse = intent.getStringExtra("pkHouse")
            val mapList = ArrayList<Map<String, Any?>>()
            feeList.forEach {
                val map = HashMap<String, Any?>(1)
                map["pk_projectid"] = it.pk_projectid
                // The request uses its own keys: month is sent as costdate, startTime as startdate
                // and endTime as enddate.
                map["money"] = it.money
                map["costdate"] = it.month
                map["startdate"] = it.startTime
                map["enddate"] = it.endTime
                mapList.add(map)
            }
            val feeListJson = GsonUtils.getGsson().toJson(mapList)
            mPresenter.submitTemFeeAction(feeListJson, pkHouse)
        } else {
            val pkUnitProjectId = intent.getStringExtra("pk_unitprojectid")
            val period = intent.getStringExtra("periodnum")
            mPresenter.createPeriodFeesAction(pkUnitProjectId, period)
        }
    }

    /**
     * Both success callbacks end the same way, so the launching activity sees RESULT_OK whichever
     * path ran.
     */
    override fun submitTemFeeAction(result: String?) {
        CommonToast.getInstance(result).show()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun createPeriodFeesAction(result: String?) {
        CommonToast.getInstance(result).show()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun startLoading() {
        showAtDialog()
    }

    override fun stopLoading() {
        dismissAtDialog()
    }

    override fun showMessage(msg: String?) {
        CommonToast.getInstance(msg).show()
    }
}
