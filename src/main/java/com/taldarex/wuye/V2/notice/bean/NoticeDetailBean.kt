package com.taldarex.wuye.V2.notice.bean

import com.taldarex.wuye.V2.enter_exit.bean.FileShowBean

/*
  - @Description: 通知公告  详情
  */
data class NoticeDetailBean(
    val billdoc: List<FileShowBean>,
    val content: String,
    val noticetype: String,
    val pk_notice: String,
    val publishername: String,
    val publishtime: String,
    val title: String,
    val validtime: String
)
