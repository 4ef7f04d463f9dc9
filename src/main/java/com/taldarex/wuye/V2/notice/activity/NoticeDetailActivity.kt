/*
 * Shows the details of one notice. On creation it puts a file-list fragment into the layout,
 * registers itself as an observer of its own NoticeManager, shows the dialog and asks for the
 * notice whose key came in the "pk_notice" extra. When the manager reports back, update fills the
 * text views and passes the attachments to the fragment. The observer is added before the query is
 * sent, so any notification the query triggers reaches this activity.
 */
package com.taldarex.wuye.V2.notice.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.taldarex.wuye.R
import com.taldarex.wuye.V2.TaldarexBaseActivity
import com.taldarex.wuye.V2.enter_exit.fragment.FileShowFragment
import com.taldarex.wuye.V2.notice.bean.NoticeDetailBean
import com.taldarex.wuye.V2.notice.manager.NoticeManager

import java.util.Observable
import java.util.Observer

class NoticeDetailActivity : TaldarexBaseActivity(), Observer {

    private val fileFragment = FileShowFragment()
    private val noticeManager = NoticeManager()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_detail)
        initView()

    }

    fun initView() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.file_list, fileFragment)
        beginTransaction.commit()
        noticeManager.addObserver(this)
        findViewById<ImageView>(R.id.taldarex_back).setOnClickListener { finish() }
        val mTitle = findViewById<TextView>(R.id.taldarex_title)
        mTitle.text = "公告详情"
        val pk_notice = intent.getStringExtra("pk_notice")
        showAtDialog()
        noticeManager.ntquerynoticedetail(pk_notice)
    }

    /**
     * The dialog is closed for any argument, but the views are filled only when a NoticeDetailBean
     * arrives. Any other value just closes the dialog.
     */
    override fun update(o: Observable?, arg: Any) {
        dismissAtDialog()
        if (arg is NoticeDetailBean) {
            findViewById<TextView>(R.id.title_tv).text = arg.title
            findViewById<TextView>(R.id.content_tv).text = arg.content
            findViewById<TextView>(R.id.publishername_tv).text = arg.publishername
            findViewById<TextView>(R.id.publishtime_tv).text = arg.publishtime
            val billdoc = arg.billdoc
            fileFragment.setData(billdoc)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Removes this activity from the manager's observer list so the manager no longer holds or
        // notifies it after it is destroyed.
        noticeManager.deleteObserver(this)
    }
}
