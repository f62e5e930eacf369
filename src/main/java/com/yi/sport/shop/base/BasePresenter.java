/*
 * Holds a view reference between attachView and detachView; the view is null before the first
 * attach and after a detach.
 */
package com.yi.sport.shop.base;

public class BasePresenter<V  extends  BaseView>{

    V view;

    public BasePresenter(){
    }

    public void attachView(V view){
        this.view = view;
    }

    //在activity销毁的时候解除绑定

    public void detachView(){
        this.view = null;
    }

}
