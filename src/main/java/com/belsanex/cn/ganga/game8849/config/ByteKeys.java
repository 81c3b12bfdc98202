/*
 * Holds three shared byte-array constants. AppConfig builds its resource name from keyOne.
 */
package com.belsanex.cn.ganga.game8849.config;

public final class ByteKeys
{
  public static final byte[] keyOne = new byte[0];
  public static final byte[] keyTwo = new byte[0];
  public static final byte[] keyThree = new byte[0];
}
