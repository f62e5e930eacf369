/*
 * Flags the field by showing its own hint as the error message, so the error reads the same as the
 * prompt text.
 */
package com.yi.sport.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input field that can be marked as holding a wrong value.
 */
public class ClearWriteEditText extends EditText {

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showError() {
        setError(getHint());
    }
}
