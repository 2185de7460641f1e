// Stand-in for com.github.ihsg.patternlocker.IHitCellView (PatternLocker), which no registry here
// serves: how a cell that the pattern passed through is drawn.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

public interface IHitCellView {
    void draw(Canvas canvas, CellBean cellBean, boolean isError);
}
