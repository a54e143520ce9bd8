// Small working replacement for the Reyun tracking client's init parameters (the client is not
// served by the registries here).
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String channelId;
}
