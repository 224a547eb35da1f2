/*
 * Builds two game-test descriptors for the feature, one expecting it enabled and one disabled,
 * both running verifyLoomAvailability. For each ENTRIES item, that method checks the item type,
 * tag, stack size, the ProvidesBannerPatternsLoomBehavior gate and its selectable patterns. It
 * then drives a fresh class_1726 menu through slots 0 to 3 and inspects the result. With the
 * feature disabled, it also runs a class_1802.field_49815 stack through the same menu steps to
 * show that other pattern items still work.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.banner_patterns_1_21_2;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1726;
import net.minecraft.class_1745;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2378;
import net.minecraft.class_2582;
import net.minecraft.class_4516;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7446;
import net.minecraft.class_7871;
import net.minecraft.class_7924;
import net.minecraft.class_9307;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.component.provides_banner_patterns.ProvidesBannerPatternsLoomBehavior;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Runtime Loom proof for Field Masoned and Bordure Indented. */
final class BannerPatternsGameTestLogic {
    /**
     * BannerPatternsRegistrar also registers these names as the gate contract's behavior tests, so
     * renaming one means updating both places.
     */
    static final String ACTIVE_TEST = "banner_patterns_1_21_2_active";
    static final String INERT_TEST = "banner_patterns_1_21_2_inert";
    /**
     * Index-aligned with BannerPatternsContent.ENTRIES: entry 0 is checked against the first key
     * and entry 1 against the second.
     */
    private static final List<class_5321<class_2582>> EXPECTED_PATTERNS = List.of(
            class_7446.field_39144, class_7446.field_39141);

    private BannerPatternsGameTestLogic() {}

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(ACTIVE_TEST, true),
                descriptor(INERT_TEST, false));
    }

    /**
     * The descriptor gets enabled and its negation as two flags, so the active and inert
     * descriptors carry opposite values; the test body compares the live feature state with
     * enabled.
     */
    private static GameTestDescriptor descriptor(String name, boolean enabled) {
        return new GameTestDescriptor(BannerPatternsContent.FEATURE, name, GatePolicy.ACTIVE_MECHANICS, 20, enabled,
                !enabled, helper -> verifyLoomAvailability(helper, enabled));
    }

    private static void verifyLoomAvailability(class_4516 helper, boolean expectedEnabled) {
        boolean enabled = CommonInit.features().isEnabled(BannerPatternsContent.FEATURE);
        // Stops at once if the descriptor ran under the other feature state, since every later
        // check would then fail for the wrong reason.
        if (enabled != expectedEnabled) {
            helper.method_35995("banner-pattern descriptor ran under the wrong feature state");
            return;
        }
        class_2378<class_2582> patterns = helper.method_35943().method_30349().method_30530(class_7924.field_41252);
        class_1657 player = helper.method_36021(class_1934.field_9220);
        for (int index = 0; index < BannerPatternsContent.ENTRIES.size(); index++) {
            BannerPatternsContent.Entry entry = BannerPatternsContent.ENTRIES.get(index);
            class_6880<class_2582> pattern = patterns.method_40290(EXPECTED_PATTERNS.get(index));
            class_1792 target = entry.item().get();
            class_1799 stack = new class_1799(target);
            if (!(target instanceof class_1745 patternItem)) {
                helper.method_35995(entry.path() + " is not a target-compatible BannerPatternItem");
                return;
            }
            if (!patternItem.method_7704().equals(entry.patterns())) {
                helper.method_35995(entry.path() + " resolves the wrong banner-pattern tag");
                return;
            }
            if (stack.method_7914() != 1) {
                helper.method_35995(entry.path() + " does not retain the origin max stack size of one");
                return;
            }
            if (ProvidesBannerPatternsLoomBehavior.isPatternItem(stack) != expectedEnabled) {
                helper.method_35995(entry.path() + " Loom availability did not match feature state");
                return;
            }
            // When enabled, the tag must resolve to exactly the one registry entry looked up
            // above; a tag with extra members, or none, fails the list equality check below.
            List<class_6880<class_2582>> resolved = ProvidesBannerPatternsLoomBehavior.selectablePatterns(
                    stack, (class_7871<class_2582>) patterns.method_46771());
            List<class_6880<class_2582>> expectedResolved = expectedEnabled ? List.of(pattern) : List.of();
            if (!resolved.equals(expectedResolved)) {
                helper.method_35995(entry.path() + " resolved " + resolved + ", expected " + expectedResolved);
                return;
            }
            // A new menu for each entry keeps slot contents from the previous entry out of this
            // one.
            class_1726 menu = new class_1726(index, player.method_31548());
            if (menu.method_7611(2).method_7680(stack) != expectedEnabled) {
                helper.method_35995(entry.path() + " real Loom slot acceptance did not match feature state");
                return;
            }
            // Slots 0 and 1 get the two fixed inputs and slot 2 a copy of the pattern stack, so
            // stack itself stays unchanged by the menu.
            menu.method_7611(0).method_7673(new class_1799(class_1802.field_8539));
            menu.method_7611(1).method_7673(new class_1799(class_1802.field_8264));
            menu.method_7611(2).method_7673(stack.method_7972());
            if (!menu.method_43706().equals(expectedResolved)) {
                helper.method_35995(entry.path() + " real Loom resolved " + menu.method_43706()
                        + ", expected " + expectedResolved);
                return;
            }
            class_1799 result = menu.method_7611(3).method_7677();
            if (!expectedEnabled) {
                if (!result.method_7960()) {
                    helper.method_35995(entry.path() + " produced a Loom result while disabled");
                    return;
                }
            } else {
                class_9307 layers = result.method_57825(
                        class_9334.field_49619, class_9307.field_49404);
                // The enabled result must be a non-empty stack whose layer list holds exactly one
                // layer, with the expected pattern and the colour class_1767.field_7964.
                if (result.method_7960()
                        || layers.comp_2428().size() != 1
                        || !layers.comp_2428().getFirst().comp_2429().equals(pattern)
                        || layers.comp_2428().getFirst().comp_2430() != class_1767.field_7964) {
                    helper.method_35995(entry.path() + " did not produce the exact red final Loom layer");
                    return;
                }
            }
        }
        // The canary shows the disabled gate blocks only this feature's items: a
        // class_1802.field_49815 stack must still be accepted in slot 2 and yield selectable
        // patterns and a slot 3 result.
        if (!expectedEnabled) {
            class_1799 vanilla = new class_1799(class_1802.field_49815);
            class_1726 vanillaMenu = new class_1726(2, player.method_31548());
            if (!vanillaMenu.method_7611(2).method_7680(vanilla)) {
                helper.method_35995("disabled feature rejected the vanilla Flow banner pattern canary");
                return;
            }
            vanillaMenu.method_7611(0).method_7673(new class_1799(class_1802.field_8539));
            vanillaMenu.method_7611(1).method_7673(new class_1799(class_1802.field_8264));
            vanillaMenu.method_7611(2).method_7673(vanilla);
            if (vanillaMenu.method_43706().isEmpty()
                    || vanillaMenu.method_7611(3).method_7677().method_7960()) {
                helper.method_35995("disabled feature broke the vanilla Flow banner pattern canary");
                return;
            }
        }
        // Every failure branch returns right after method_35995, so method_36036 runs only when
        // all entries have passed, and the canary too when disabled.
        helper.method_36036();
    }
}
