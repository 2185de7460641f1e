// Stand-in for the Baidu Location SDK (com.baidu.location): the structured address of a BDLocation.
package com.baidu.location;

public class Address {
    /** The full address text, e.g. 黑龙江省哈尔滨市道里区友谊路. */
    public final String address;

    Address(String address) {
        this.address = address;
    }
}
