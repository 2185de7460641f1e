/*
 * Tangram click support with optimized mode switched on in its constructor; it adds no click
 * handling of its own.
 */
package com.briverex.hrb.ecity.tangram.support;

import com.tmall.wireless.tangram.support.SimpleClickSupport;

/**
 * Tangram 单元点击：所有点击都交给 defaultClick，由各页面覆写处理。
 */
public class SampleClickSupport extends SimpleClickSupport {

    public SampleClickSupport() {
        setOptimizedMode(true);
    }
}
