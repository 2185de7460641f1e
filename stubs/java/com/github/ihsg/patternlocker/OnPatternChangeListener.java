// Stand-in for com.github.ihsg.patternlocker.OnPatternChangeListener (PatternLocker), which no
// registry here serves: the events of drawing a pattern.
package com.github.ihsg.patternlocker;

import java.util.List;

public interface OnPatternChangeListener {
    /** A finger went down on the pad. */
    void onStart(PatternLockerView view);

    /** A cell was added; the list holds the hit cell indexes (0..8) in drawing order. */
    void onChange(PatternLockerView view, List<Integer> hitIndexList);

    /** The finger went up after hitting at least one cell. */
    void onComplete(PatternLockerView view, List<Integer> hitIndexList);

    /** The drawn pattern was cleared. */
    void onClear(PatternLockerView view);
}
