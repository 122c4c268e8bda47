/*
 * Integer codes for a day's state, in an annotation type retained at runtime; the six values run
 * from 0 to 5.
 */
package com.ralnetix.lc.smartcommunity.main.calender.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DayStatus {
    int NORMAL = 0;
    int INVALID = 1;
    int RANGE = 2;
    int BOUND_L = 3;
    int BOUND_R = 4;
    int STRESS = 5;
}
