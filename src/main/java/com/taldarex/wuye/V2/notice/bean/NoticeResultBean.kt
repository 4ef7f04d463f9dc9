package com.taldarex.wuye.V2.notice.bean

/*
  - @Description: Notice列表bean
  */
data class NoticeResultBean(
    val count: Int,
    val datas: List<NoticeListBean>,
    val nextPage: String,
    val result: String
)
