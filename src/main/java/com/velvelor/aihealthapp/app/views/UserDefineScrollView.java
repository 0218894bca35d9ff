/*
 * A ScrollView subclass that adds no behaviour; both constructors only delegate to the
 * framework's.
 */
package com.velvelor.aihealthapp.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class UserDefineScrollView extends ScrollView {
    public UserDefineScrollView(Context context) {
        super(context);
    }

    public UserDefineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
