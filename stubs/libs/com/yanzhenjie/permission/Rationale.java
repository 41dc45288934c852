// Stand-in for AndPermission 1.x's Rationale: go on with the request, or drop it.
package com.yanzhenjie.permission;

public interface Rationale {
    void cancel();
    void resume();
}
