/*
 * Shows a paged list of notices, filtered by date, an owner flag and a notice type. On start it
 * sets the defaults (today and "Y"), registers as observer, shows the dialog and asks only for the
 * notice types. The first list query runs after the types arrive in update. Spinner picks, date
 * picks and swipe-to-refresh all reset to page 1 and query again, while load-more asks for the
 * current page. update routes each manager notification by its type: a type list, a page of
 * results, or a message string.
 */
package com.taldarex.wuye.V2.notice.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.taldarex.wuye.R
import com.taldarex.wuye.SpinnerView.NiceSpinner
import com.taldarex.wuye.V2.TaldarexBaseActivity
import com.taldarex.wuye.V2.notice.adapter.NoticeAdapter
import com.taldarex.wuye.V2.notice.bean.NoticeListBean
import com.taldarex.wuye.V2.notice.bean.NoticeResultBean
import com.taldarex.wuye.V2.notice.bean.NoticeTypeBean
import com.taldarex.wuye.V2.notice.manager.NoticeManager
import com.taldarex.wuye.widget.CommonToast

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Observable
import java.util.Observer

class NoticeManagerActivity : TaldarexBaseActivity(), Observer {
    val adapter = NoticeAdapter(R.layout.item_notice_layout)
    private lateinit var emptyView: View
    private val noticeManager = NoticeManager()
    /**
     * Holds the next page to request. refreshData resets it to 1, and putData advances it only
     * when a page returned rows.
     */
    private var page = 1
    /**
     * A returned page with fewer rows than this ends load-more.
     */
    private var pageSize = 10
    private var dateStr = ""
    /**
     * Sent with every list query: "Y" when "本人" is chosen, "N" for the other entry.
     */
    private var isOwner = "Y"
    /**
     * Stays empty until the type list arrives, then holds the key of the selected notice type.
     */
    private var pk_datadictionary = ""
    private var noticeTypeLists: List<NoticeTypeBean>? =null
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * The person spinner's selected position indexes this list, so its order must match the list
     * attached to that spinner.
     */
    private val personList = mutableListOf<String>("本人", "其他人")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_manager)

        initView()
    }

    fun initView() {
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_jobs_week_list_record_layout, null)
        emptyView.visibility = View.GONE
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
        // Load-more keeps the current filters and page; it does not reset page.
        adapter.setOnLoadMoreListener({
            noticeManager.ntquerynoticelist(dateStr, isOwner, pk_datadictionary,
                    page, pageSize)
        }, mRecyclerView)
        // The empty view starts hidden and is shown only after the first result, so the
        // placeholder cannot appear while loading.
        adapter.setEmptyView(emptyView)
        findViewById<ImageView>(R.id.taldarex_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.taldarex_title).text = "公告列表"
        adapter.setOnItemClickListener { _, _, _ ->
            startActivity(Intent(this,NoticeDetailActivity::class.java))
        }
        val personSpinner = findViewById<NiceSpinner>(R.id.person_name_text)
        personSpinner.attachDataSource(mutableListOf("本人", "其他人"))
        personSpinner.setText("本人")
        val dateSpinner = findViewById<NiceSpinner>(R.id.time_type_text)
        dateSpinner.setText("今天")
        val noticeSpinner = findViewById<NiceSpinner>(R.id.notice_type_text)
        noticeSpinner.setText("公告类型")
        isOwner="Y"
        dateStr = simpleDateFormat.format(Date())
        // The popup for the date spinner is turned off; a click opens the date picker instead.
        findViewById<NiceSpinner>(R.id.time_type_text).setShowPopupWindow(false)
        noticeManager.addObserver(this)
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener { refreshData() }
        findViewById<NiceSpinner>(R.id.time_type_text).setOnClickListener {
            choiceTime()
        }
        findViewById<NiceSpinner>(R.id.person_name_text).onItemSelectedListener =
                SpinnerSelectedListener(findViewById<NiceSpinner>(R.id.person_name_text) )
        findViewById<NiceSpinner>(R.id.notice_type_text).onItemSelectedListener =
                SpinnerSelectedListener(findViewById<NiceSpinner>(R.id.notice_type_text) )
        showAtDialog()
        // Only the type list is requested here. The list query waits until update has picked a
        // type.
        noticeManager.ntquerynoticetype()
        // Opens the detail screen with the clicked row's pk_notice, which NoticeDetailActivity
        // reads to run its query.
        adapter.setOnItemClickListener { _, _, i ->
            val intent=Intent(this,NoticeDetailActivity::class.java)
            intent.putExtra("pk_notice",adapter.data[i].pk_notice)
            startActivity(intent)
        }
    }

    private fun refreshData() {
        page = 1
        // Load-more stays off until putData handles the first page, which turns it on again.
        adapter.setEnableLoadMore(false)
        noticeManager.ntquerynoticelist(dateStr, isOwner,pk_datadictionary,
                page, pageSize)
    }

    override fun update(o: Observable, arg: Any?) {
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false
        if (arg is List<*>) {
            // Any List is treated as the notice type list.
            noticeTypeLists = arg as List<NoticeTypeBean>?
            if (noticeTypeLists.isNullOrEmpty()) {
                dismissAtDialog()
            } else {
                val findViewById = findViewById<NiceSpinner>(R.id.notice_type_text)
                findViewById.attachDataSource(noticeTypeLists!!.map {
                   it.name
                })
                // The first type becomes the filter. refreshData then sends the first list query,
                // and the dialog stays open until that result arrives.
                val get = noticeTypeLists!!.get(0)
                findViewById<NiceSpinner>(R.id.notice_type_text).setText(get.name)
                pk_datadictionary = get.pk_datadictionary
                refreshData()
            }

        } else if (arg is NoticeResultBean) {
            dismissAtDialog()
            emptyView.visibility = View.VISIBLE
            putData(arg.datas)
        } else if (arg is String) {
            dismissAtDialog()
            // A String is shown to the user in a toast.
            CommonToast.getInstance(arg).show()
        }
    }

    /**
     * Opens a picker for year, month and day only, preset to now. A pick sets dateStr to
     * yyyy-MM-dd and refreshes.
     */
    private fun choiceTime() {
        val endCanlender = Calendar.getInstance()
        endCanlender.time = Date()
        //弹出时间选择
        val build1 = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            dateStr = simpleDateFormat.format(date)
            findViewById<NiceSpinner>(R.id.time_type_text).setText(dateStr)
            findViewById<NiceSpinner>(R.id.time_type_text).setTextColor(ActivityCompat.getColor(this, R.color.v2_order_text_color_999))
            findViewById<NiceSpinner>(R.id.time_type_text).setRightDrawable(R.mipmap.workflow_screen_nor)
            refreshData()
        }).setType(booleanArrayOf(true, true, true, false, false, false))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build()
        build1.setDate(endCanlender)
        build1.show()
    }

    /**
     * 输入数据到列表
     */
    private fun putData(data: List<NoticeListBean>?) {
        // isRefresh is read before page is advanced. Example with pageSize 10: page 1 returns 10
        // rows → page becomes 2, setNewData, loadMoreComplete. Page 2 returns 4 rows → page
        // becomes 3, addData, loadMoreEnd(false). An empty first page leaves page at 1.
        val isRefresh = page == 1
        val size = data!!.size
        if (size > 0) {
            page++
        }
        if (isRefresh) {
            adapter.setNewData(data)
        } else {
            if (size > 0) {
                adapter.addData(data)
            }
        }
        if (size < pageSize) {
            adapter.loadMoreEnd(isRefresh)
        } else {
            adapter.loadMoreComplete()
        }
        if (isRefresh) {
            adapter.setEnableLoadMore(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        noticeManager.deleteObserver(this)
    }

    /**
     * Serves both the person spinner and the type spinner. It tells them apart by comparing its
     * spinner with the person spinner view.
     */
    private inner class SpinnerSelectedListener : AdapterView.OnItemSelectedListener {

        val niceSpinner: NiceSpinner

        constructor(niceSpinner: NiceSpinner) {
            this.niceSpinner = niceSpinner
        }

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            if (niceSpinner == findViewById<NiceSpinner>(R.id.person_name_text)) {
                val selectedStr = personList.get(position)
                findViewById<NiceSpinner>(R.id.person_name_text).setText(selectedStr)
                isOwner = if (selectedStr == "本人") {
                    "Y"
                } else {
                    "N"
                }
            }else{
                // The position indexes noticeTypeLists, whose names were attached in the same
                // order.
                val get = noticeTypeLists!!.get(position)
                findViewById<NiceSpinner>(R.id.notice_type_text).setText(get.name)
                pk_datadictionary = get.pk_datadictionary
            }
            // Shows the refresh indicator. update clears it when the manager replies.
            findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = true
            refreshData()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }
}
