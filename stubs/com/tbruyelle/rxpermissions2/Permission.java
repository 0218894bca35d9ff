// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: the answer to a
// permission request.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final boolean granted;

    public Permission(boolean granted) {
        this.granted = granted;
    }
}
