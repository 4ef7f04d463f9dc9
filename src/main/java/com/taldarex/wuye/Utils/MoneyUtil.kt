/*
 * Formats a Double as text with exactly two decimals.
 */
package com.taldarex.wuye.Utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class MoneyUtil {

        companion object {

            /** 精确两位小数 四舍五入  */
            fun round(v: Double): String {
                // Going through toString rounds the printed decimal, not the binary value. 2.675
                // gives "2.68", whereas BigDecimal(2.675) would hold 2.67499… and give "2.67".
                val bg = BigDecimal(v.toString())
                // The pattern pads to two places, so 3.0 gives "3.00". The decimal separator
                // follows the default locale.
                val df = DecimalFormat("0.00")
                df.roundingMode = RoundingMode.HALF_UP// 四舍五入
                return df.format(bg)
            }

        }
}
