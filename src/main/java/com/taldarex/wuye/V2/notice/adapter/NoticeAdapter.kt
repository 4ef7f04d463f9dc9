/*
 * Binds notice list entries to rows: BaseQuickAdapter calls convert for each shown item, copying
 * its title, publisher, content and publish time into the row layout's text views.
 */
package com.taldarex.wuye.V2.notice.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.notice.bean.NoticeListBean

/*
  - @Description: 通知公告/信息发布  列表
  */
class NoticeAdapter(layoutResId: Int) : BaseQuickAdapter<NoticeListBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: NoticeListBean) {
        helper.setText(R.id.title, item.title)
        helper.setText(R.id.people_name, item.publishername)
        helper.setText(R.id.tv_content, item.content)
        // publishtime is shown as received, with no date formatting.
        helper.setText(R.id.tv_time, item.publishtime)
    }
}
