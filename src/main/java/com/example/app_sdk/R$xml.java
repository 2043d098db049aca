package com.example.app_sdk;

/**
 * XML resource IDs use type byte 0x15, so 2132082688 is 0x7F150000, entry 0. Indices 1, 7 and 8
 * are skipped, so the entries are not contiguous.
 */
public final class R$xml {
    public static final int echoadunits_provider_paths = 2132082688;
    public static final int global_tracker = 2132082690;
    public static final int image_share_filepaths = 2132082691;
    public static final int mtg_provider_paths = 2132082692;
    public static final int network_security_config = 2132082693;
    public static final int network_security_config_topon = 2132082694;
    public static final int standalone_badge = 2132082697;
    public static final int standalone_badge_gravity_bottom_end = 2132082698;
    public static final int standalone_badge_gravity_bottom_start = 2132082699;
    public static final int standalone_badge_gravity_top_start = 2132082700;
    public static final int standalone_badge_offset = 2132082701;

    private R$xml() {
    }
}
