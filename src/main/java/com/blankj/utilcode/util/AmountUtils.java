/*
 * Validates an amount string against the rules in a fixed order: allowed characters, number of
 * dots, decimals, then length. Only the first failing rule is reported, as a short toast.
 */
package com.blankj.utilcode.util;

/**
 * The app's amount check for the subsidy and deduction fields: the same format rules as the wage
 * dialog, so every stored amount parses as a float.
 */
public class AmountUtils {

    /**
     * True for digits with at most one dot, at most two decimals and at most 10 digits without a
     * dot. Otherwise a toast names the field and the rule, and the result is false.
     */
    public static boolean checkAmount(String name, String content) {
        String error = null;
        // The pattern needs at least one digit, so an empty string or "." fails here. A null
        // content throws NullPointerException.
        if (!content.matches("[0-9.]*[0-9][0-9.]*")) {
            error = "只能输入数字";
        } else if (content.indexOf('.') != content.lastIndexOf('.')) {
            error = "只能输入一个小数点";
        } else if (content.contains(".")) {
            // Counts the digits after the dot. For "12.345" the dot is at 2, so 6 - 1 - 2 = 3, and
            // the check fails.
            if (content.length() - 1 - content.indexOf('.') > 2) {
                error = "小数点后最多输入两位数字";
            }
        } else if (content.length() > 10) {
            error = "最多输入10位数";
        }
        if (error == null) {
            return true;
        }
        ToastUtils.showShort(name + error);
        return false;
    }
}
