/*
 * Raw Comparator shared as a single instance; it casts both arguments to int[] and leaves the
 * ordering to Camera2Capturer.access$6900.
 */
package com.tencent.liteav.videoproducer.capture.camera2;

import java.util.Comparator;

/**
 * 比较两个 int 数组，具体规则由 Camera2Capturer 决定
 */
final class IntArrayComparator implements Comparator {

    private static final IntArrayComparator INSTANCE = new IntArrayComparator();

    private IntArrayComparator() {

    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object left, Object right) {
        return Camera2Capturer.access$6900((int[]) left, (int[]) right);
    }
}
