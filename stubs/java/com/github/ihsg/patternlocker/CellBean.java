// Stand-in for com.github.ihsg.patternlocker.CellBean (PatternLocker), which no registry here
// serves: one of the nine cells of a pattern pad.
package com.github.ihsg.patternlocker;

/** A cell of the 3x3 pad: its index (0..8, row by row), centre and radius in view pixels. */
public class CellBean {
    public final int id;
    public final float centerX;
    public final float centerY;
    public final float radius;

    public CellBean(int id, float centerX, float centerY, float radius) {
        this.id = id;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    boolean contains(float x, float y) {
        float dx = x - centerX, dy = y - centerY;
        return dx * dx + dy * dy <= radius * radius;
    }
}
