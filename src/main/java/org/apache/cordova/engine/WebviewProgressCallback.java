/*
 * Declares a single callback that receives a page-loading progress value as an integer.
 */
package org.apache.cordova.engine;

public interface WebviewProgressCallback {

    void onProgressChanged(int progress);
}
