/*
 * Holds the three custom permission names built on this application's id, as string constants for
 * code that requests or checks them.
 */
package com.evnedor.wxhn.activity;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE_PERMISSION = "cn.com.elrotor.xhncloud.xinleiyang.permission.C2D_MESSAGE";

    public static final String MESSAGE_PERMISSION = "cn.com.elrotor.xhncloud.xinleiyang.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE_PERMISSION = "cn.com.elrotor.xhncloud.xinleiyang.permission.MIPUSH_RECEIVE";
  }
}
