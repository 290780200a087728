// Stand-in replacement of the LeanCloud SDK: works in-process on this machine.
package com.avos.avoscloud;

public class AVSMSOption {
    int ttl = 10;
    String applicationName;
    String operation;

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
