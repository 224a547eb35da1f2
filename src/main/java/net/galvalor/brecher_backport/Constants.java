/*
 * Holds the mod id, display name and shared SLF4J logger, and builds class_2960 values by pairing
 * MOD_ID with a given path.
 */
package net.galvalor.brecher_backport;

import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Constants {
    public static final String MOD_ID = "brecher_backport";
    public static final String MOD_NAME = "Brecher's Backport";

    private Constants() {}

    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
