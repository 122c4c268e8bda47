/*
 * Checks input formats with regular expressions and returns false for null; checkBankCard adds a
 * Luhn checksum over the digits.
 */
package com.ralnetix.lc.smartcommunity.utils;

public class VertifyUtil {

    public static boolean isMobileExact(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    public static boolean isIDCard18(String card) {
        // Matches the layout only: area code, year, month 01-12, day 01-31, three digits and a
        // final digit or X. The final character is not computed from the others.
        return card != null && card.matches("^[1-9]\\d{5}[1-9]\\d{3}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");
    }

    public static boolean isIDCard15(String card) {
        return card != null && card.matches("^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
    }

    /**
     * 6-20位，须同时含数字和字母
     */
    public static boolean checkPassword(String ps) {
        // The lookaheads demand a digit and a letter, and the class allows printable ASCII without
        // spaces. So abcdefg fails because it lacks a digit.
        return ps != null && ps.matches("^(?=.*\\d)(?=.*[A-Za-z])[\\x21-\\x7e]{6,20}$");
    }

    /**
     * 15-19位卡号，末位为 Luhn 校验位
     */
    public static boolean checkBankCard(String card) {
        if (card == null || !card.matches("^\\d{15,19}$")) {
            return false;
        }
        int sum = 0;
        for (int i = card.length() - 1, j = 0; i >= 0; i--, j++) {
            int n = card.charAt(i) - '0';
            // Every second digit from the right is doubled and reduced by 9 when over 9. For
            // example, 4111111111111111 sums to 30 and passes.
            if (j % 2 == 1) {
                n *= 2;
                if (n > 9) {
                    n -= 9;
                }
            }
            sum += n;
        }
        return sum % 10 == 0;
    }
}
