/*
 * Draws a plain color block with no child views. Each bind sets its background from the cell's
 * "bgColor" value. cellInited registers no listener, so clicks are not passed to the cell.
 */
package com.briverex.hrb.ecity.tangram.element;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class MainSeperatorElement extends FrameLayout implements ITangramViewLifeCycle {
    public MainSeperatorElement(Context context) {
        super(context);
    }

    public MainSeperatorElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainSeperatorElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    /**
     * There is no try block here, so any exception thrown by Style.parseColor reaches the caller.
     */
    @Override
    public void postBindView(BaseCell cell) {
        String bgColor = cell.optStringParam("bgColor");
        setBackgroundColor(Style.parseColor(bgColor));
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
