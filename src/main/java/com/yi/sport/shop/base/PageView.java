/*
 * Marker subtype of BaseView that adds no members of its own.
 */
package com.yi.sport.shop.base;

public interface PageView extends BaseView {
}
