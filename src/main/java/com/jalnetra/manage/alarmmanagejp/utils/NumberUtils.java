/*
 * Formats a double to a fixed number of decimals using half-up rounding.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import java.math.BigDecimal;

/**
 * 数字格式化
 */
public class NumberUtils {

    /**
     * 四舍五入保留 digits 位小数，如 12.3456 保留 2 位为 "12.35"
     */
    public static String formatDecimal(double value, int digits) {
        // Going through String.valueOf rounds the printed decimal rather than the binary value,
        // and toPlainString avoids exponent notation.
        return new BigDecimal(String.valueOf(value)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
