/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.zaldarex.guild;

@SuppressWarnings("unused")
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.zaldarex.guild.permission.JPUSH_MESSAGE";
  }
}
