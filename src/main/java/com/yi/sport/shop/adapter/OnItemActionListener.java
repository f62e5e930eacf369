/*
 * Callback that receives an item of type T together with an integer action code.
 */
package com.yi.sport.shop.adapter;

public interface OnItemActionListener<T>{
    void onItemAction(T object, int action);
}
