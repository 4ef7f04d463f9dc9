package com.taldarex.wuye.V2.notice.bean

/*
  - @Description: 通知公告/信息发布 列表
  */
data class NoticeListBean(
    val content: String,
    val noticetype: String,
    val pk_notice: String,
    val publishername: String,
    val publishtime: String,
    val title: String,
    val validtime: String
)
