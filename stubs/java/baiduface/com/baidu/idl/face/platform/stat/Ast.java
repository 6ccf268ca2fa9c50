// Stand-in for the Baidu face SDK (com.baidu.idl, not served here; a licensed service working on the camera, a device): the usage statistics sent to Baidu's service,
// here only counted (nothing is sent).
package com.baidu.idl.face.platform.stat;

import java.util.HashMap;
import java.util.Map;

public class Ast {
    private static final Ast INSTANCE = new Ast();
    private final Map<String, Integer> hits = new HashMap<>();

    public static Ast getInstance() {
        return INSTANCE;
    }

    public synchronized void faceHit(String module) {
        Integer count = hits.get(module);
        hits.put(module, count == null ? 1 : count + 1);
    }
}
