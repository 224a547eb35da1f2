/*
 * Creates the locatorBar boolean rule with a default of true, wires its change callback to
 * LocatorGameRuleHooks.changed, registers it, and hands the key to LocatorGameRuleHooks.install.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import net.minecraft.class_1928;
import net.galvalor.brecher_backport.mixin.accessor.GameRulesBooleanValueInvoker;
import net.galvalor.brecher_backport.mixin.accessor.GameRulesInvoker;

/** Forces vanilla to create the allocated gamerule slot before it snapshots rules. */
public final class LocatorGameRules {
    private static boolean bootstrapped;

    private LocatorGameRules() {}

    /**
     * Synchronized, with a flag set only after install succeeds, so later calls return at once and
     * a call that throws can be retried.
     */
    public static synchronized void bootstrap() {
        if (bootstrapped) return;
        class_1928.class_4314<class_1928.class_4310> type =
                GameRulesBooleanValueInvoker.brecherBackport$create(
                        true, LocatorGameRuleHooks::changed);
        LocatorGameRuleHooks.install(
                GameRulesInvoker.brecherBackport$register(
                        LocatorGameRuleHooks.RULE_NAME,
                        class_1928.class_5198.field_24094,
                        type));
        bootstrapped = true;
    }
}
