// Stand-in for com.willy.ratingbar.ScaleRatingBar (SimpleRatingBar), which no registry here serves:
// the rating bar kind the layouts use.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/** The star rating bar of the evaluation popup. */
public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
