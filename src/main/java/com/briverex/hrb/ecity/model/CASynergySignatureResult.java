/*
 * Plain holder that pairs a signature result string with a callback name, both held in public
 * fields.
 */
package com.briverex.hrb.ecity.model;

public class CASynergySignatureResult {
    public String result;
    public String callBackName;
}
