// Stand-in for the Baidu location SDK (not served here): the address of a location result; the
// text is null when no address was resolved.
package com.baidu.location;

public final class Address {
    public final String address;

    Address(String address) {
        this.address = address;
    }
}
