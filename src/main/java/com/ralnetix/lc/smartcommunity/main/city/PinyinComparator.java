/*
 * Comparator that lets a sort group CitySortModel entries by their sortLetters string.
 */
package com.ralnetix.lc.smartcommunity.main.city;

import java.util.Comparator;

/**
 * 按首字母排序，"#" 排在最后
 */
public class PinyinComparator implements Comparator<CitySortModel> {

    @Override
    public int compare(CitySortModel o1, CitySortModel o2) {
        boolean other1 = o1.getSortLetters().equals("#");
        boolean other2 = o2.getSortLetters().equals("#");
        if (other1 || other2) {
            // Boolean.compare puts false before true, so a "#" entry sorts after every other entry
            // and two "#" entries compare as equal.
            return Boolean.compare(other1, other2);
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
