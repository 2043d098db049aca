package com.box.module_ganhocasual3;

/**
 * Compiled XML resource IDs, all with type byte 0x15. getXml returns a parser over the compiled
 * file, not a text stream. Like the other R classes here, every field is inlined into callers at
 * compile time.
 */
public final class R$xml {

  public static final int echoadunits_provider_paths = 0x7f150000;

  public static final int global_tracker = 0x7f150002;

  public static final int image_share_filepaths = 0x7f150003;

  public static final int mtg_provider_paths = 0x7f150004;

  /**
   * network_security_config (0x7f150005) and network_security_config_topon (0x7f150006) are
   * separate entries. Which one applies depends on where it is referenced.
   */
  public static final int network_security_config = 0x7f150005;

  public static final int network_security_config_topon = 0x7f150006;

  public static final int rozdhan_auth = 0x7f150007;

  public static final int rozdhan_sync = 0x7f150008;

  public static final int standalone_badge = 0x7f150009;

  public static final int standalone_badge_gravity_bottom_end = 0x7f15000a;

  public static final int standalone_badge_gravity_bottom_start = 0x7f15000b;

  public static final int standalone_badge_gravity_top_start = 0x7f15000c;

  public static final int standalone_badge_offset = 0x7f15000d;

  private R$xml() {
  }
}
