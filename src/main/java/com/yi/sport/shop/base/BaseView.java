/*
 * Marker type for views a presenter can attach to; it declares no methods.
 */
package com.yi.sport.shop.base;

public  interface BaseView {
}
