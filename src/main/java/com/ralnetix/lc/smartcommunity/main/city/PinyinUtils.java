/*
 * Converts text to pinyin one character at a time. Each character is first checked against a fixed
 * override table; if it is not there, pinyin4j's first reading is used.
 */
package com.ralnetix.lc.smartcommunity.main.city;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * 城市名里读音与 pinyin4j 首选读音不同的多音字，如 长沙、重庆、厦门、蚌埠
     */
    private static final String POLYPHONES = "长重厦蚌";
    /**
     * READINGS[i] is the reading for the i-th character of POLYPHONES, so the two must keep the
     * same length and order.
     */
    private static final String[] READINGS = {"chang", "chong", "xia", "beng"};

    /**
     * 汉字转为小写无声调拼音，其它字符原样保留，如 "北京" 得 "beijing"
     */
    public static String getPingYin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // Lower case without tone marks, so readings of the same sound compare equal regardless of
        // tone.
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            int i = POLYPHONES.indexOf(c);
            if (i >= 0) {
                sb.append(READINGS[i]);
                continue;
            }
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Characters pinyin4j cannot convert, which give a null or empty array, are appended
            // unchanged; for any other character only the first reading is used.
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
