/*
 * Empty event type that carries no data, so a receiver can learn only which type it got.
 */
package com.briverex.hrb.ecity.model;

public class WebViewGoBackEvent {


}
