package com.taldarex.wuye.V2.notice.bean

/*
  - @Description: 通知公告 类型bean
  */
data class NoticeTypeBean(
    val code: String,
    val name: String,
    val pk_datadictionary: String
)
