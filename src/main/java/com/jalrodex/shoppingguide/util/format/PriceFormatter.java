/*
 * Formats prices for display, working from the decimal string form of a double.
 */
package com.jalrodex.shoppingguide.util.format;

import java.math.BigDecimal;

/**
 * 价格显示：最多两位小数，去掉末尾的 0（12.50 -> 12.5，10.00 -> 10）
 */
public class PriceFormatter {

    public static String format(double price) {
        BigDecimal value = new BigDecimal(String.valueOf(price)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        // stripTrailingZeros turns 10.00 into 1E+1 with scale -1, and setScale(0) brings it back
        // to a plain 10.
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }
}
