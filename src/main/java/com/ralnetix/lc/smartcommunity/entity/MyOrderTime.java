/*
 * Declares an empty class with no fields, methods or explicit constructors.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class MyOrderTime {
}
