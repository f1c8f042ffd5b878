package com.solnelor.yiheshangjia;

/** Permissions required for this app. This block lists the permissions this app has requested. */
public final class Manifest {
  public static final class permission {
    /**
     * Must match the permission name declared in the app manifest.
     */
    public static final String JPUSH_MESSAGE = "com.solnelor.yiheshangjia.permission.JPUSH_MESSAGE";
  }
}
