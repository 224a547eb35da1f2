/*
 * Records the gamerule key once LocatorGameRules registers it, answers whether the rule is on for
 * a level, and sends rule changes to every server level. install accepts repeat calls with the
 * same key and throws for a different one. key throws until something is installed, while enabled
 * treats a missing key as on.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import java.util.Objects;

import net.minecraft.class_1928;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/** Stable target for the vanilla registry-accessor mixins making up the dynamic rule. */
public final class LocatorGameRuleHooks {
    public static final String RULE_NAME = "locatorBar";
    private static volatile class_1928.class_4313<class_1928.class_4310> key;

    private LocatorGameRuleHooks() {}

    public static void install(class_1928.class_4313<class_1928.class_4310> registeredKey) {
        Objects.requireNonNull(registeredKey, "registeredKey");
        if (key != null && key != registeredKey) {
            throw new IllegalStateException("locatorBar gamerule was installed twice");
        }
        key = registeredKey;
    }

    /** A server without the hook has no backport feature to disable. */
    public static boolean enabled(class_3218 level) {
        class_1928.class_4313<class_1928.class_4310> installed = key;
        return installed == null || level.method_8450().method_8355(installed);
    }

    public static class_1928.class_4313<class_1928.class_4310> key() {
        class_1928.class_4313<class_1928.class_4310> installed = key;
        if (installed == null) {
            throw new IllegalStateException("locatorBar gamerule is not installed");
        }
        return installed;
    }

    /**
     * Passes the rule's new value to LocatorServerRuntime.gameRuleChanged once for each level
     * returned by method_3738.
     */
    public static void changed(MinecraftServer server, class_1928.class_4310 value) {
        Objects.requireNonNull(server, "server");
        Objects.requireNonNull(value, "value");
        for (class_3218 level : server.method_3738()) {
            LocatorServerRuntime.gameRuleChanged(level, value.method_20753());
        }
    }

    /**
     * Clearing the key makes enabled return true again and lets install accept any key.
     */
    static void resetForTests() {
        key = null;
    }
}
