/*
 * Sets the four title-bar fields of a BaseActivity from a source view and clears them again on
 * unbind. Each lookup throws if the id is missing or the view has another type, and names the
 * field in the message.
 */
package com.yi.sport.shop.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yi.sport.shop.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tvTitleText, "field 'tvTitleText'", TextView.class);
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.ivTitleBack, "field 'ivTitleBack'", ImageView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
    target.ivTitleMore = Utils.findRequiredViewAsType(source, R.id.ivTitleMore, "field 'ivTitleMore'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because the first one set target to null; clearing it also drops
    // this object's hold on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleText = null;
    target.ivTitleBack = null;
    target.title_bar = null;
    target.ivTitleMore = null;
  }
}
