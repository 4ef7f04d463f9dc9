/*
 * Holds a fee project's ids and name; pk_projectid defaults to empty and the others to null.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.bean

/**
 * 收费项目（临时费项目或房屋的周期费项目）
 */
class FeeProjectBean {
    var pk_projectid: String = ""
    var projectname: String? = null
    // 周期费：房屋的收费项目主键
    var pk_unitprojectid: String? = null

    // 选择器显示项目名称
    override fun toString(): String = projectname ?: ""
}
