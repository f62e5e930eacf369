/*
 * An ImageView subclass with no behaviour of its own. It provides only the constructor used when
 * inflating from layout XML.
 */
package com.yi.sport.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The login logo's image view.
 */
public class SelectableRoundedImageView extends ImageView {

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
