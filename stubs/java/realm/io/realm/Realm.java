// Stand-in for Realm (served, but it needs native code and a bytecode transformer): the app keeps
// no Realm objects, so an instance is only opened and closed and holds nothing.
package io.realm;

public final class Realm {

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void close() {
    }
}
