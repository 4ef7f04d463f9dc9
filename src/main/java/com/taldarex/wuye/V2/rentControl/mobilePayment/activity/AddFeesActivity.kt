/*
 * Lets the user add fees for a house in one of two modes picked by a tab: an editable list of
 * temporary fee rows, or a single periodic fee project with a period count. On create, both
 * layouts are inflated and a presenter is attached through a weak reference. The house and project
 * extras are then sent to queryAllowLSAPPAddFeesAction, and the presenter answers through
 * getFeeProjectResult with the lsfee and zqfee lists the pickers draw from. In cycle mode, picking
 * a project clears the old details and requests new ones. queryPeriodFeeDetailAction then enables
 * the count input, whose watcher asks the presenter to compute cycle and money. confirm packs the
 * current tab's data for FeesConfirmActivity, and selectItemIndex is the shared cursor that the
 * row pickers and date popup write through.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.haibin.calendarview.CalendarView
import com.taldarex.wuye.Interface.ItemOnclickListener
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.Constants
import com.taldarex.wuye.Utils.TabUtils
import com.taldarex.wuye.V2.TaldarexBaseActivity
import com.taldarex.wuye.V2.rentControl.mobilePayment.adapter.TempFeeListAdapter
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.CycleFeeInfo
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeBean
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeProjectBean
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeProjectResult
import com.taldarex.wuye.V2.rentControl.mobilePayment.presenter.MobilePaymentPresenter
import com.taldarex.wuye.V2.rentControl.mobilePayment.view.MobilePaymentView
import com.taldarex.wuye.V2.system.TimeUtils
import com.taldarex.wuye.widget.CommonToast
import com.taldarex.wuye.widget.calendarview.CustomCalendarView

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Implements MobilePaymentView so the presenter can push loading state, messages, project lists
 * and cycle details back into this screen.
 */
class AddFeesActivity : TaldarexBaseActivity(), MobilePaymentView {

    private lateinit var mPresenter: MobilePaymentPresenter
    /**
     * Tab order matters: position 0 shows the temp layout and position 1 the cycle layout, and the
     * same position is stored in pagerIndex for confirm.
     */
    private val titles: MutableList<String> = mutableListOf("临时费", "周期费")
    internal val monthDateFormat = SimpleDateFormat("yyyy年MM月")
    private val dayDateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Property initializers run top to bottom, so createFeeBean here can use the two date formats
     * only because they are declared above. The adapter below wraps this same list instance, so
     * every add or remove on it must be followed by the matching notify call.
     */
    internal val tempFeeList = mutableListOf(createFeeBean())
    internal val tempFeeAdapter = TempFeeListAdapter(tempFeeList)
    /**
     * Position of the last row child that was clicked; the project picker, month picker and date
     * popup all write into tempFeeList at this index.
     */
    internal var selectItemIndex: Int = 0
    /**
     * Filled by the calendar range listener; the popup's OK button copies them into the row only
     * when both are non-empty.
     */
    private var mStartTime: String = ""
    private var mEndTme: String = ""
    internal var feeProjectResult: FeeProjectResult? = null// 项目列表
    /**
     * Filtered subset of lsfee for the row being edited; the temp picker's options1 indexes this
     * list, so it must not change between setPicker and the selection callback.
     */
    internal val showProjectList: MutableList<FeeProjectBean> = ArrayList()
    private var selectCustomDatePopup: PopupWindow? = null
    private var mCalendarView: CustomCalendarView? = null
    private var tvLargeMonth: TextView? = null
    private var yearTv: TextView? = null
    private var pagerIndex: Int = 0

    /**
     * Built lazily on first use, after the activity exists. A selection copies the chosen
     * project's name and id into the current row and redraws only that row.
     */
    private val tempProjectPickerView by lazy {
        initOptionsPickerView { options1, _, _, _ ->
            val project = showProjectList[options1]
            tempFeeList[selectItemIndex].projectName = project.projectname
            tempFeeList[selectItemIndex].pk_projectid = project.pk_projectid
            tempFeeAdapter.notifyItemChanged(selectItemIndex)
        }
    }

    /**
     * options1 indexes zqfee directly because the whole list is given to setPicker. Old details
     * are reset before the new query, so the count field stays disabled and no stale cycleFeeInfo
     * is used while the request runs.
     */
    private val cycleProjectPickerView by lazy {
        initOptionsPickerView { options1, _, _, _ ->
            val projectInfo = feeProjectResult!!.zqfee[options1]
            // Resolved through the activity's hierarchy; this finds the cycle layout's view
            // because that layout is in the frame whenever this picker can be opened.
            findViewById<TextView>(R.id.payment_project_tv).text = projectInfo.projectname
            pk_unitprojectid = projectInfo.pk_unitprojectid!!
            resetCycleFeeInfo()
            mPresenter.queryPeriodFeeDetailAction(pk_unitprojectid)
        }
    }

    /**
     * Only year and month are selectable (see initTimePickerView); the chosen date is formatted
     * into the current row's month.
     */
    private val monthPickerView: TimePickerView by lazy {
        initTimePickerView { date, _ ->
            tempFeeList[selectItemIndex].month = monthDateFormat.format(date)
            tempFeeAdapter.notifyItemChanged(selectItemIndex)
        }
    }

    private lateinit var pkHouse: String
    /**
     * Blank until a cycle project is picked; confirm refuses to continue while it is blank.
     */
    internal var pk_unitprojectid: String = ""

    private var cycleFeeInfo: CycleFeeInfo? = null

    /**
     * Period count parsed from cycleNumTv; 0 means no usable count, and confirm rejects it.
     */
    private var cycleNum: Int = 0

    // cycle
    private lateinit var cyclePaymentProjectTv: TextView
    private lateinit var startTimeTv: TextView

    private lateinit var cycleTv: TextView
    private lateinit var cycleNumTv: TextView
    private lateinit var paymentCycleTv: TextView
    private lateinit var monthlyMoneyTv: TextView
    private lateinit var paymentMoneyTv: TextView

    /**
     * Recomputes the cycle summary on each edit of the count field. Blank text or 0 clears both
     * derived fields. Any other number goes to the presenter, whose returned map is read by the
     * keys paymentCycle and paymentMoney: typing "3" sets cycleNum to 3 and calls
     * compute(cycleFeeInfo, 3).
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s.isNullOrBlank()) {
                cycleNum = 0
                paymentCycleTv.text = ""
                paymentMoneyTv.text = ""
            } else {
                cycleNum = s.toString().toInt()
                if (cycleNum == 0) {
                    paymentCycleTv.text = ""
                    paymentMoneyTv.text = ""
                } else {
                    // The non-null assertion relies on the field being enabled only after
                    // queryPeriodFeeDetailAction has stored details, and disabled again by
                    // resetCycleFeeInfo.
                    val map: Map<String, String> = mPresenter.compute(cycleFeeInfo!!, cycleNum)
                    paymentCycleTv.text = map["paymentCycle"]
                    paymentMoneyTv.text = map["paymentMoney"]
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }


    /**
     * Order is required: views must exist before the presenter can call back into them, and
     * initData needs mPresenter to be set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        initPresenter()
        initData()
    }

    private fun initPresenter() {
        mPresenter = MobilePaymentPresenter()

        // A weak reference does not keep this activity alive if the presenter outlives it.
        mPresenter.mobilePaymentViewReference = WeakReference<MobilePaymentView>(this)
    }

    /**
     * pkHouse is lateinit and is read again by confirm for the temp branch. The project list
     * arrives later through getFeeProjectResult.
     */
    fun initData() {
        val pkProject = intent.getStringExtra("pk_project")
        pkHouse = intent.getStringExtra("pk_house")

        mPresenter.queryAllowLSAPPAddFeesAction(pkHouse, pkProject)
    }

    private fun initView() {
        val title = findViewById<TextView>(R.id.taldarex_title)
        title.text = "添加费用"

        findViewById<ImageView>(R.id.taldarex_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }

        })

        findViewById<Button>(R.id.btn_confirm).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                confirm()
            }
        })

        // Both layouts are inflated once and kept, so switching tabs only swaps them in the frame
        // and each keeps its entered values.
        val feesTempLayout = layoutInflater.inflate(R.layout.add_fees_temp_layout, null)
        val feesCycleLayout = layoutInflater.inflate(R.layout.add_fees_cycle_layout, null)

        initTempLayout(feesTempLayout)
        initCycleLayout(feesCycleLayout)

        // The temp layout is attached first to match the initial pagerIndex of 0.
        findViewById<FrameLayout>(R.id.mFrame_layout).addView(feesTempLayout)

        TabUtils.initBlueTab(this, titles,
            findViewById(R.id.magic_indicator), object : ItemOnclickListener {
            override fun onItemClick(position: Int) {
                pagerIndex = position
                findViewById<FrameLayout>(R.id.mFrame_layout).removeAllViews()
                if (position == 0) {
                    findViewById<FrameLayout>(R.id.mFrame_layout).addView(feesTempLayout)
                } else {
                    findViewById<FrameLayout>(R.id.mFrame_layout).addView(feesCycleLayout)
                }

            }
        })
    }

    /**
     * Wires the temp fee RecyclerView: the shared adapter, a tappable footer that appends rows,
     * and child-click handling that routes each row button to its picker.
     */
    private fun initTempLayout(feesTempLayout: View) {
        val tempList: RecyclerView = feesTempLayout.findViewById(R.id.temp_list)
        val footerView = FrameLayout(this)
        val iv: ImageView = ImageView(this)
        val lp = FrameLayout.LayoutParams(100, 100)

        tempList.adapter = tempFeeAdapter
        tempList.layoutManager = LinearLayoutManager(this)
        // The footer is a 300 px tall frame holding a centred 100 by 100 icon, and the whole
        // footer is the tap target.
        footerView.layoutParams = RecyclerView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 300)

        iv.setImageResource(R.mipmap.add_fees_icon)
        iv.adjustViewBounds = true
        lp.gravity = Gravity.CENTER
        iv.layoutParams = lp

        footerView.addView(iv)

        tempFeeAdapter.addFooterView(footerView)
        tempFeeAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Stored before branching so that the pickers opened below know which row to
                // update.
                selectItemIndex = position
                when (view.id) {
                    R.id.delete_btn -> {
                        tempFeeList.removeAt(position)
                        adapter.notifyItemRemoved(position)
                    }

                    R.id.select_project_btn -> {
                        if (feeProjectResult != null && !feeProjectResult!!.lsfee.isNullOrEmpty()) {
                            showProjectList.clear()
                            // Collects the project ids of all rows, then drops the current row's
                            // own id so it can keep or reselect its project. For example, with
                            // rows holding A and B, the current row holding B, and lsfee holding
                            // A, B and C, only A is excluded and the picker shows B and C. remove
                            // drops only the first match.
                            val mAddedList: MutableList<String> = tempFeeList.map { it.pk_projectid }.toMutableList()
                            val oldProjectId: String = tempFeeList[position].pk_projectid
                            if (!oldProjectId.isNullOrBlank()){
                                mAddedList.remove(oldProjectId)
                            }

                            feeProjectResult!!.lsfee.forEach {
                                if (!mAddedList.contains(it.pk_projectid)) {
                                    showProjectList.add(it)
                                }
                            }

                            // Every project is already used by another row, so no picker is shown;
                            // this return leaves onItemChildClick.
                            if (showProjectList.isEmpty()) {
                                CommonToast.getInstance("您已添加了所有的收费项目").show()
                                return
                            }

                            hideSoftInputMethod()
                            tempProjectPickerView.setPicker(showProjectList)
                            tempProjectPickerView.show()
                        } else {
                            CommonToast.getInstance("未获取到收费项目").show()
                        }
                    }

                    R.id.select_fee_period_btn -> {
                        hideSoftInputMethod()
                        showCustomSelectDate()
                    }

                    R.id.select_month_tv -> {
                        hideSoftInputMethod()
                        monthPickerView.show()
                    }

                }
            }
        })

        footerView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                tempFeeList.add(createFeeBean())
                // The new bean was appended, so its position is the last index, size minus 1.
                tempFeeAdapter.notifyItemInserted(tempFeeList.size - 1)
            }
        })


    }

    /**
     * Builds a default row: the current month in monthDateFormat, and today in dayDateFormat as
     * both start and end.
     */
    private fun createFeeBean(): FeeBean {
        val today = Date()

        val bean = FeeBean()
        val currentTime = dayDateFormat.format(today)
        val monthTime = monthDateFormat.format(today)
        bean.month = monthTime
        bean.startTime = currentTime
        bean.endTime = currentTime
        return bean
    }

    /**
     * Captures the cycle views for later updates. The count field starts disabled until project
     * details arrive.
     */
    private fun initCycleLayout(feesCycleLayout: View) {
        val projectPicker: LinearLayout = feesCycleLayout.findViewById(R.id.select_project_btn)

        cyclePaymentProjectTv = feesCycleLayout.findViewById(R.id.payment_project_tv)
        startTimeTv = feesCycleLayout.findViewById(R.id.start_time_tv)
        cycleTv = feesCycleLayout.findViewById(R.id.cycle_tv)
        cycleNumTv = feesCycleLayout.findViewById(R.id.cycle_num_tv)
        paymentCycleTv = feesCycleLayout.findViewById(R.id.payment_cycle_tv)
        monthlyMoneyTv = feesCycleLayout.findViewById(R.id.monthly_money_tv)
        paymentMoneyTv = feesCycleLayout.findViewById(R.id.payment_money_tv)

        cycleNumTv.addTextChangedListener(textWatcher)
        cycleNumTv.isEnabled = false

        projectPicker.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The picker needs a loaded, non-empty zqfee list; before the presenter answers,
                // feeProjectResult is null and only the toast is shown.
                if (feeProjectResult != null && !feeProjectResult!!.zqfee.isNullOrEmpty()) {
                    hideSoftInputMethod()
                    cycleProjectPickerView.setPicker(feeProjectResult!!.zqfee)
                    cycleProjectPickerView.show()
                } else {
                    CommonToast.getInstance("未获取到收费项目").show()
                }
            }
        })
    }

    private fun hideSoftInputMethod() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Any view attached to this window supplies a valid token; the title is used because it is
        // always present.
        imm.hideSoftInputFromWindow(findViewById<TextView>(R.id.taldarex_title).windowToken, 0)
    }

    /**
     * cycleFeeInfo is nulled before the count text is cleared. Clearing the text fires the
     * watcher's blank branch, which sets cycleNum to 0 without calling compute.
     */
    internal fun resetCycleFeeInfo() {
        this.cycleFeeInfo = null
        startTimeTv.text = ""
        cycleTv.text = ""
        monthlyMoneyTv.text = ""
        cycleNumTv.isEnabled = false
        cycleNumTv.text = ""
    }

    /**
     * Sends the active tab's data to FeesConfirmActivity and waits for its result under
     * MOBILE_PAYMENT_ADD.
     */
    private fun confirm() {
        val confirmIntent = Intent(this, FeesConfirmActivity::class.java)
        if (pagerIndex == 0) {
            // A true result from checkTempFee stops the confirm, and nothing is sent.
            if (mPresenter.checkTempFee(tempFeeList)){
                return
            }
            // The cast holds because Kotlin's mutableListOf creates a java.util.ArrayList on the
            // JVM.
            confirmIntent.putExtra("feeList", tempFeeList as ArrayList<FeeBean>)// 列表内容
            confirmIntent.putExtra("isTemp", true)
            confirmIntent.putExtra("pkHouse", pkHouse)
            startActivityForResult(confirmIntent, Constants.MOBILE_PAYMENT_ADD)

        } else {
            // Checks run in this order: a chosen project, loaded details, a non-blank id, then a
            // non-zero count. The first failure shows its toast and returns.
            if (cyclePaymentProjectTv.text.toString().isBlank()){
                CommonToast.getInstance("请选择收费项目").show()
                return
            }
            if (cycleFeeInfo == null) {
                CommonToast.getInstance("当前项目基础信息获取失败").show()
                return
            }

            if (pk_unitprojectid.isBlank()) {
                CommonToast.getInstance("当前项目基础信息获取失败").show()
                return
            }

            if (cycleNum == 0) {
                CommonToast.getInstance("请输入周期数").show()
                return
            }


            // The cycle branch sends a single FeeBean built from the loaded details, with the id
            // and period count passed as separate extras.
            val tempFee = FeeBean()
            tempFee.projectName = cycleFeeInfo!!.projectname
            tempFee.startTime = cycleFeeInfo!!.begindate
            tempFee.endTime = cycleFeeInfo!!.endDate
            tempFee.money = cycleFeeInfo!!.paymentMoney.toString()

            confirmIntent.putExtra("feeList", arrayListOf<FeeBean>(tempFee))
            confirmIntent.putExtra("isTemp", false)
            confirmIntent.putExtra("pk_unitprojectid", pk_unitprojectid)
            confirmIntent.putExtra("periodnum", cycleNum.toString())
            startActivityForResult(confirmIntent, Constants.MOBILE_PAYMENT_ADD)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This screen closes with RESULT_OK only when the confirm screen returns OK for request
        // MOBILE_PAYMENT_ADD. Any other result keeps the entries as they are.
        if (requestCode == Constants.MOBILE_PAYMENT_ADD && resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun getLayoutId(): Int {
        return R.layout.activity_add_fees
    }

    /**
     * Only stored here; the pickers read it when clicked, so a click before this arrives shows the
     * not-loaded toast.
     */
    override fun getFeeProjectResult(data: FeeProjectResult?) {
        this.feeProjectResult = data
    }

    /**
     * Non-null details fill the summary fields and enable the count input. The assignment after
     * the branch stores the value in either case, so null leaves the field disabled as
     * resetCycleFeeInfo set it.
     */
    override fun queryPeriodFeeDetailAction(cycleFeeInfo: CycleFeeInfo?) {
        cycleFeeInfo?.let {
            startTimeTv.text = it.begindate
            cycleTv.text = it.periodunit.toString()
            monthlyMoneyTv.text = it.monthmoney.toString()
            cycleNumTv.isEnabled = true
        } ?: run {
            this.cycleFeeInfo = null
        }

        this.cycleFeeInfo = cycleFeeInfo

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

    /**
     * Adapts a Kotlin lambda to the library's OnOptionsSelectListener; a null lambda passes a null
     * listener. Both project pickers share this styling.
     */
    internal fun initOptionsPickerView(listener: ((Int, Int, Int, View?) -> Unit)?): OptionsPickerView<FeeProjectBean> {
        return OptionsPickerBuilder(
            this,
            listener?.let {
                OnOptionsSelectListener { options1, options2, options3, v ->
                    it(options1, options2, options3, v)
                }
            })
            .isCenterLabel(false)
            .setTitleColor(ActivityCompat.getColor(this, R.color.color_ff333333))
            .setDividerColor(ActivityCompat.getColor(this, R.color.color_ff333333))
            .setTextColorCenter(ActivityCompat.getColor(this, R.color.color_ff333333))
            .setDecorView(null)
            .build<FeeProjectBean>()

    }

    /**
     * The type array enables only the year and month wheels. Outside taps do not cancel, and the
     * wheels start at the current date.
     */
    internal fun initTimePickerView(listener: ((Date, View?) -> Unit)?): TimePickerView {
        val timeCalendar = Calendar.getInstance()
        timeCalendar.time = Date()
        val pvTime = TimePickerBuilder(this, listener?.let {
            OnTimeSelectListener { date, v ->
                it(date, v)
            }
        })
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setOutSideCancelable(false)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .build()
        pvTime.setDate(timeCalendar)

        return pvTime

    }

    /**
     * The popup is built on first call and reused after that. Each show clears mStartTime, mEndTme
     * and the calendar's range, so pressing OK without picking a full new range leaves the row
     * unchanged.
     */
    private fun showCustomSelectDate() {
        if (null == selectCustomDatePopup) {
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val popView = inflater.inflate(R.layout.select_custom_date_layout, null)
            popView.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                selectCustomDatePopup?.dismiss()
            }
            popView.findViewById<View>(R.id.tv_ok).setOnClickListener {
                if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTme)) {
                    tempFeeList[selectItemIndex].startTime = mStartTime
                    tempFeeList[selectItemIndex].endTime = mEndTme

                    tempFeeAdapter.notifyItemChanged(selectItemIndex)
                }

                selectCustomDatePopup?.dismiss()
            }

            // 年
            yearTv = popView.findViewById(R.id.year_tv)
            // 月
            tvLargeMonth = popView.findViewById(R.id.tv_large_month)
            // 日历
            mCalendarView = popView.findViewById(R.id.calendarView)
            // Header shows the calendar's current year and month until the user pages to another
            // month.
            yearTv!!.text = mCalendarView!!.getCurYear().toString()
            tvLargeMonth!!.text = mCalendarView!!.getCurMonth().toString()

            mCalendarView!!.setOnCalendarRangeSelectListener(object : CalendarView.OnCalendarRangeSelectListener {
                override fun onCalendarSelectOutOfRange(calendar: com.haibin.calendarview.Calendar) {

                }

                override fun onSelectOutOfRange(calendar: com.haibin.calendarview.Calendar, isOutOfMinRange: Boolean) {

                }

                // The first tap of a range sets the start and clears the end; the closing tap sets
                // the end. That is why OK needs both values to be non-empty.
                override fun onCalendarRangeSelect(calendar: com.haibin.calendarview.Calendar, isEnd: Boolean) {
                    if (isEnd) {
                        mEndTme = TimeUtils.getTimeByLongM(calendar.timeInMillis)
                    } else {
                        mStartTime = TimeUtils.getTimeByLongM(calendar.timeInMillis)
                        mEndTme = ""
                    }

                }
            })

            mCalendarView!!.setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener {
                override fun onMonthChange(year: Int, month: Int) {
                    yearTv!!.text = year.toString()
                    tvLargeMonth!!.text = month.toString()
                }
            })

            selectCustomDatePopup = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            selectCustomDatePopup!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Restores full window opacity, undoing the 0.5 dimming applied each time the popup is
            // shown.
            selectCustomDatePopup!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    val params = window.attributes
                    params.alpha = 1f
                    window.attributes = params
                }
            })
        }
        mStartTime = ""
        mEndTme = ""
        mCalendarView!!.clearSelectRange()

        selectCustomDatePopup!!.isFocusable = true
        selectCustomDatePopup!!.isOutsideTouchable = true
        // The popup is shown at the bottom of the window; the title view only supplies the window
        // to attach to.
        selectCustomDatePopup!!.showAtLocation(findViewById<TextView>(R.id.taldarex_title), Gravity.BOTTOM, 0, 0)

        selectCustomDatePopup!!.update()

        val params = window.attributes
        params.alpha = 0.5f
        // Dims the whole activity window while the popup is open; the dismiss listener sets alpha
        // back to 1.
        window.attributes = params
    }


}
