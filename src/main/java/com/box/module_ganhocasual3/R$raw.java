/*
 * Maps raw resource names to fixed integer identifiers held as static constants.
 */
package com.box.module_ganhocasual3;

public final class R$raw {

  public static final int beep = 0x7f110000;

  public static final int firebase_common_keep = 0x7f110001;

  public static final int icon_earn = 0x7f110003;

  public static final int keep = 0x7f110004;

  public static final int omsdk_v_1_0 = 0x7f110005;

  public static final int server_crt = 0x7f110007;

  /**
   * Private and empty, so no instance can be created from outside this class.
   */
  private R$raw() {
  }
}
