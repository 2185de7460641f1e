package com.tencent.liteav.videoproducer.capture.camera2;

/**
 * Stand-in for the closed video SDK's camera2 capturer (a device): only the comparison of two int
 * arrays (sizes or frame-rate ranges) that its comparator uses: by product, then element by element.
 */
public class Camera2Capturer {
    static int access$6900(int[] left, int[] right) {
        long a = 1, b = 1;
        for (int v : left) a *= v;
        for (int v : right) b *= v;
        if (a != b) return Long.compare(a, b);
        for (int i = 0; i < Math.min(left.length, right.length); i++) {
            if (left[i] != right[i]) return Integer.compare(left[i], right[i]);
        }
        return Integer.compare(left.length, right.length);
    }
}
