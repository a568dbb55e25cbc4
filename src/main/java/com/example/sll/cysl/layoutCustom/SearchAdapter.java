package com.example.sll.cysl.layoutCustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The search box of the layouts: an EditText whose text the screens read and watch.
 */
public class SearchAdapter extends EditText {

    public SearchAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
