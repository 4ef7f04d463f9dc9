/*
 * Gives the registration callback its own ResponseResult subtype, with no fields.
 */
package com.taldarex.wuye.V2.sign.baiduface.model;

public class RegResult extends ResponseResult {
}
