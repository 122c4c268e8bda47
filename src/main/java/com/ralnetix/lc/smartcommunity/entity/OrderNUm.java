/*
 * An empty class: it declares no fields or methods and holds no state.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class OrderNUm {
}
