/*
 * Runs the two gametests for the mob equipment features. Each test spawns mobs at fixed spots in
 * the test structure, puts a starting stack in a slot, offers a second stack and asserts which one
 * the mob ends up holding. Expectations that depend on the feature are compared with `enabled`,
 * read from CommonInit.features(), so one test covers both gate states; other expectations must
 * hold either way. descriptors() hands both tests to MobEquipmentPreferenceRegistrar, and
 * enchant() builds enchantment components from the level's registry for the upgrade test. Each
 * test reaches its final helper call only after every assertion has run.
 */
package net.galvalor.brecher_backport.feature.tweaks.client_combat.equipment;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1551;
import net.minecraft.class_1604;
import net.minecraft.class_1613;
import net.minecraft.class_1639;
import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1935;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_4516;
import net.minecraft.class_4836;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.SpearContent;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class MobEquipmentGameTestLogic {
    /**
     * Both the descriptors below and the registrar's gate contracts read these constants, so a
     * test and its contract always name each other by the same string.
     */
    static final String UPGRADE_TEST = "mob_equipment_upgrade_behavior";
    static final String PREFERENCE_TEST = "mob_weapon_preference_behavior";

    private MobEquipmentGameTestLogic() {}

    /**
     * The first string of each descriptor equals the matching feature id in
     * MobEquipmentPreferenceRegistrar. Both entries share the same policy, number and flags.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(
                new GameTestDescriptor("mob_equipment_upgrade", UPGRADE_TEST,
                        GatePolicy.ACTIVE_MECHANICS, 20, true, true,
                        MobEquipmentGameTestLogic::verifyUpgrade),
                new GameTestDescriptor("mob_weapon_preference", PREFERENCE_TEST,
                        GatePolicy.ACTIVE_MECHANICS, 20, true, true,
                        MobEquipmentGameTestLogic::verifyPreference));
    }

    /**
     * Eight scenarios run in a row, one mob per block from x = 1 to x = 8 at y 2, z 2, so the mobs
     * never share a position.
     */
    private static void verifyUpgrade(class_4516 helper) {
        boolean enabled =
                CommonInit.features().isEnabled(MobEquipmentPreferenceRegistrar.MOB_EQUIPMENT_UPGRADE);

        // Ungated baseline: the offered stack must end up in slot field_6174 whatever the gate
        // says, so ordinary armor comparison has to keep working.
        class_1642 standardArmor = helper.method_35964(class_1299.field_6051, new class_2338(1, 2, 2));
        standardArmor.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8523));
        standardArmor.method_24523(new class_1799(class_1802.field_8058));
        helper.method_46226(standardArmor.method_6118(class_1304.field_6174)
                        .method_31574(class_1802.field_8058),
                "standard built-in armor attributes did not resolve across target holders");

        class_1642 armor = helper.method_35964(class_1299.field_6051, new class_2338(2, 2, 2));
        armor.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8805));
        armor.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8528));
        // The offered stack gets +10 from "gametest_effective_armor" and -100 from
        // "gametest_opposing_toughness", both for slot group field_49223. Only a comparison that
        // weighs the effective armor for the actual slot, without letting the negative modifier
        // cancel it, prefers this stack.
        class_1799 effectiveLeather = new class_1799(class_1802.field_8267);
        effectiveLeather.method_57379(class_9334.field_49636,
                class_9285.method_57480()
                        .method_57487(
                                class_5134.field_23724,
                                new class_1322(
                                        Constants.id("gametest_effective_armor"), 10.0,
                                        class_1322.class_1323.field_6328),
                                class_9274.field_49223)
                        .method_57487(
                                class_5134.field_23725,
                                new class_1322(
                                        Constants.id("gametest_opposing_toughness"),
                                        -100.0, class_1322.class_1323.field_6328),
                                class_9274.field_49223)
                        .method_57486());
        armor.method_24523(effectiveLeather.method_7972());
        // With the gate on, the offered stack must replace the field_6169 item. With it off, the
        // original must stay, which is why the check is `== enabled`.
        helper.method_46226(armor.method_6118(class_1304.field_6169).method_31574(class_1802.field_8267)
                        == enabled,
                "armor replacement did not follow the effective slot attribute gate");

        class_1642 binding = helper.method_35964(class_1299.field_6051, new class_2338(3, 2, 2));
        // The helmet gets enchantment field_9113 at level 1 through enchant(). The check expects
        // it to stay in field_6169 in both gate states, even though a replacement is offered.
        class_1799 boundHelmet = new class_1799(class_1802.field_8267);
        enchant(helper, boundHelmet, class_1893.field_9113, 1);
        binding.method_5673(class_1304.field_6169, boundHelmet);
        binding.method_5673(class_1304.field_6173,
                new class_1799(class_1802.field_8528));
        binding.method_24523(
                new class_1799(class_1802.field_22027));
        helper.method_46226(binding.method_6118(class_1304.field_6169)
                        .method_31574(class_1802.field_8267),
                "Binding Curse did not protect equipped armor");

        class_1642 weapon = helper.method_35964(
                class_1299.field_6051, new class_2338(4, 2, 2));
        // Weaker: +5 damage and +100 speed. Stronger: +10 damage and -100 speed. Summing both
        // attributes would give 105 against -90 and pick the weaker stack, so only a comparison on
        // damage alone picks the stronger one.
        class_1799 weaker = new class_1799(class_1802.field_8600);
        weaker.method_57379(class_9334.field_49636,
                class_9285.method_57480()
                        .method_57487(
                                class_5134.field_23721,
                                new class_1322(Constants.id("gametest_old_damage"),
                                        5.0, class_1322.class_1323.field_6328),
                                class_9274.field_49217)
                        .method_57487(
                                class_5134.field_23723,
                                new class_1322(Constants.id("gametest_old_speed"),
                                        100.0, class_1322.class_1323.field_6328),
                                class_9274.field_49217)
                        .method_57486());
        class_1799 stronger = new class_1799(class_1802.field_8600);
        // Both stacks are the same item, so this name component is the only way to tell afterwards
        // which one the main hand holds. The assertion checks for its presence.
        stronger.method_57379(class_9334.field_49631, class_2561.method_43470("Filtered damage"));
        stronger.method_57379(class_9334.field_49636,
                class_9285.method_57480()
                        .method_57487(
                                class_5134.field_23721,
                                new class_1322(Constants.id("gametest_new_damage"),
                                        10.0, class_1322.class_1323.field_6328),
                                class_9274.field_49217)
                        .method_57487(
                                class_5134.field_23723,
                                new class_1322(Constants.id("gametest_new_speed"),
                                        -100.0, class_1322.class_1323.field_6328),
                                class_9274.field_49217)
                        .method_57486());
        weapon.method_5673(class_1304.field_6173, weaker);
        weapon.method_24523(stronger);
        helper.method_46226(weapon.method_6047()
                        .method_57826(class_9334.field_49631) == enabled,
                "attack damage comparison was contaminated by opposing attack speed");

        class_1642 enchantments = helper.method_35964(
                class_1299.field_6051, new class_2338(5, 2, 2));
        // The two stacks differ only by a name on the held one and one enchantment on the offered
        // one. The main hand must end with 1 enchantment when enabled and 0 when disabled, meaning
        // the named plain stack stayed.
        class_1799 plainNamed = new class_1799(class_1802.field_8802);
        plainNamed.method_57379(class_9334.field_49631, class_2561.method_43470("Old"));
        class_1799 enchanted = new class_1799(class_1802.field_8802);
        enchant(helper, enchanted, class_1893.field_9118, 1);
        enchantments.method_5673(class_1304.field_6173, plainNamed);
        enchantments.method_24523(enchanted);
        helper.method_46226(enchantments.method_6047()
                        .method_57825(class_9334.field_49633,
                                class_9304.field_49385).method_57541() == (enabled ? 1 : 0),
                "distinct enchantment count did not control an otherwise equal replacement");

        // Equal items with damage 20 held and damage 5 offered. The hand must hold damage 5 in
        // both gate states.
        class_1642 damage = helper.method_35964(class_1299.field_6051, new class_2338(6, 2, 2));
        class_1799 worn = new class_1799(class_1802.field_8802);
        worn.method_7974(20);
        class_1799 fresh = new class_1799(class_1802.field_8802);
        fresh.method_7974(5);
        damage.method_5673(class_1304.field_6173, worn);
        damage.method_24523(fresh);
        helper.method_46226(damage.method_6047().method_7919() == 5,
                "lower damage did not win an equal-item comparison");

        // The stacks are identical except for the custom name, so the name decides only as the
        // last tie-breaker. The named stack must be taken exactly when the feature is enabled.
        class_1642 name = helper.method_35964(class_1299.field_6051, new class_2338(7, 2, 2));
        class_1799 unnamed = new class_1799(class_1802.field_8802);
        class_1799 named = new class_1799(class_1802.field_8802);
        named.method_57379(class_9334.field_49631, class_2561.method_43470("Terminal"));
        name.method_5673(class_1304.field_6173, unnamed);
        name.method_24523(named);
        helper.method_46226(name.method_6047().method_57826(class_9334.field_49631) == enabled,
                "custom name did not provide the terminal final tie-breaker");

        class_1642 fallback = helper.method_35964(
                class_1299.field_6051, new class_2338(8, 2, 2));
        // The head already holds field_8805 and field_8267 is offered. The assertion expects the
        // offered stack in the main hand instead, in both gate states.
        fallback.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8805));
        fallback.method_24523(new class_1799(class_1802.field_8267));
        helper.method_46226(fallback.method_6047().method_31574(class_1802.field_8267),
                "inferior armor did not retain the target main-hand fallback");
        // Calls the comparator directly for slot field_6171 with field_8255 offered against
        // field_8288, the same pair the offhand scenario in verifyPreference uses. It must return
        // false.
        helper.method_46226(!MobEquipmentBehavior.terminalComparator(
                        fallback, new class_1799(class_1802.field_8255),
                        new class_1799(class_1802.field_8288),
                        class_1304.field_6171),
                "terminal comparator replaced a nonempty offhand");
        helper.method_36036();
    }

    /**
     * Checks the tag data first, then runs mob scenarios at z 4 and z 5. The tag checks fail
     * whenever the memberships from declareData were not loaded, whatever the gate says.
     */
    private static void verifyPreference(class_4516 helper) {
        boolean enabled =
                CommonInit.features().isEnabled(MobEquipmentPreferenceRegistrar.MOB_WEAPON_PREFERENCE);
        helper.method_46226(
                new class_1799(class_1802.field_8102).method_31573(MobEquipmentTags.SKELETON_PREFERRED_WEAPONS),
                "skeleton preferred-weapon tag is missing bow");
        helper.method_46226(
                new class_1799(class_1802.field_8547).method_31573(MobEquipmentTags.DROWNED_PREFERRED_WEAPONS),
                "drowned preferred-weapon tag is missing trident");
        helper.method_46226(
                new class_1799(class_1802.field_8399).method_31573(MobEquipmentTags.PILLAGER_PREFERRED_WEAPONS),
                "pillager preferred-weapon tag is missing crossbow");
        helper.method_46226(
                new class_1799(class_1802.field_8399).method_31573(MobEquipmentTags.PIGLIN_PREFERRED_WEAPONS),
                "piglin preferred-weapon tag is missing crossbow");
        helper.method_46226(
                new class_1799(class_1802.field_8102).method_31573(MobEquipmentTags.WITHER_SKELETON_DISLIKED_WEAPONS)
                        && new class_1799(class_1802.field_8399)
                        .method_31573(MobEquipmentTags.WITHER_SKELETON_DISLIKED_WEAPONS),
                "wither-skeleton disliked tag is incomplete");

        // Main hand starts with field_8556 and field_8102 is offered; field_8102 is the item the
        // first tag check puts in the skeleton tag. The mob must switch exactly when the
        // preference is enabled.
        class_1613 skeleton = helper.method_35964(
                class_1299.field_6137, new class_2338(2, 2, 4));
        skeleton.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8556));
        skeleton.method_24523(new class_1799(class_1802.field_8102));
        helper.method_46226(skeleton.method_6047().method_31574(class_1802.field_8102) == enabled,
                "skeleton bow preference did not follow the feature gate");

        class_1604 pillager = helper.method_35964(
                class_1299.field_6105, new class_2338(3, 2, 4));
        pillager.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8556));
        pillager.method_24523(new class_1799(class_1802.field_8399));
        helper.method_46226(pillager.method_6047().method_31574(class_1802.field_8399) == enabled,
                "pillager crossbow preference did not follow the feature gate");

        // An adult piglin must take field_8399 in both gate states, so this preference can't
        // depend on the gate.
        class_4836 adultCrossbow = helper.method_35964(
                class_1299.field_22281, new class_2338(3, 2, 5));
        adultCrossbow.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8556));
        adultCrossbow.method_24523(new class_1799(class_1802.field_8399));
        helper.method_46226(adultCrossbow.method_6047().method_31574(class_1802.field_8399),
                "adult piglin lost the target/terminal crossbow preference");

        // The held field_8864 must survive the trident offer in both states. The second drowned,
        // holding field_8556 instead, must take the trident in both states.
        class_1551 drowned = helper.method_35964(
                class_1299.field_6123, new class_2338(4, 2, 4));
        drowned.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8864));
        drowned.method_24523(new class_1799(class_1802.field_8547));
        helper.method_46226(drowned.method_6047().method_31574(class_1802.field_8864),
                "drowned replaced its protected nautilus shell");
        class_1551 tridentDrowned = helper.method_35964(
                class_1299.field_6123, new class_2338(4, 2, 5));
        tridentDrowned.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8556));
        tridentDrowned.method_24523(new class_1799(class_1802.field_8547));
        helper.method_46226(tridentDrowned.method_6047().method_31574(class_1802.field_8547),
                "drowned lost the target/terminal trident preference");

        // A piglin holding field_8695 must keep it over the crossbow, so the weapon tag can't
        // outrank that item.
        class_4836 loved = helper.method_35964(
                class_1299.field_22281, new class_2338(5, 2, 4));
        loved.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8695));
        loved.method_24523(new class_1799(class_1802.field_8399));
        helper.method_46226(loved.method_6047().method_31574(class_1802.field_8695),
                "piglin loved-item precedence was not preserved");

        // The mob is set to baby before equipping. The crossbow must be taken only when the
        // feature is disabled, hence `== !enabled`.
        class_4836 baby = helper.method_35964(class_1299.field_22281, new class_2338(6, 2, 4));
        baby.method_7217(true);
        baby.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8802));
        baby.method_24523(new class_1799(class_1802.field_8399));
        helper.method_46226(baby.method_6047().method_31574(class_1802.field_8399) == !enabled,
                "baby piglin did not lose the target's hard-coded weapon preference when enabled");

        // method_5939 must return !enabled for both items, which are the two entries of
        // WITHER_SKELETON_DISLIKED_WEAPONS.
        class_1639 wither = helper.method_35964(
                class_1299.field_6076, new class_2338(7, 2, 4));
        helper.method_46226(
                wither.method_5939(new class_1799(class_1802.field_8102)) == !enabled
                        && wither.method_5939(
                                new class_1799(class_1802.field_8399)) == !enabled,
                "wither skeleton disliked-weapon rule did not follow the feature gate");

        // The offhand starts with field_8288. After the offer, method_6079 must still return that
        // item in both gate states.
        class_1642 offhand = helper.method_35964(class_1299.field_6051, new class_2338(7, 2, 5));
        offhand.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8288));
        offhand.method_24523(new class_1799(class_1802.field_8255));
        helper.method_46226(offhand.method_6079().method_31574(class_1802.field_8288),
                "real equipment consumer replaced a nonempty offhand");

        // The golden spear is taken as entry 4 of SpearContent.ITEMS, so this check and the next
        // depend on that list's order.
        class_1799 goldenSpear = new class_1799((class_1935) SpearContent.ITEMS.get(4).holder().get());
        helper.method_46226(goldenSpear.method_31573(MobEquipmentTags.PIGLIN_PREFERRED_WEAPONS),
                "piglin preferred data is missing the terminal golden spear");
        // The adult holds field_8802, and the spear must replace it exactly when enabled. The
        // assertion message calls this the composed gates.
        class_4836 adult = helper.method_35964(class_1299.field_22281, new class_2338(8, 2, 4));
        adult.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8802));
        adult.method_24523(goldenSpear);
        helper.method_46226(
                adult.method_6047().method_31574(SpearContent.ITEMS.get(4).holder().get())
                        == enabled,
                "adult piglin golden-spear preference did not follow the composed gates");

        // Writes the adult to a fresh compound, loads that into a newly created piglin and
        // compares the main-hand stacks with method_31577. The null assertion stops the test
        // before method_5651 would run on a null mob.
        class_2487 saved = adult.method_5647(new class_2487());
        class_4836 loaded = class_1299.field_22281.method_5883(helper.method_35943());
        helper.method_46226(loaded != null, "could not create persistence-check piglin");
        loaded.method_5651(saved);
        helper.method_46226(class_1799.method_31577(
                        loaded.method_6047(), adult.method_6047()),
                "equipped stack did not survive mob save/reload");
        helper.method_36036();
    }

    /**
     * Looks up the holder for key in the level's registry under field_41265. It then seeds a
     * mutable builder with the stack's current enchantments (field_49385 when the component is
     * absent), adds key at level and writes the built component back. Enchantments already on the
     * stack are kept.
     */
    private static void enchant(
            class_4516 helper, class_1799 stack,
            class_5321<class_1887> key, int level
    ) {
        var enchantment = helper.method_35943().method_30349()
                .method_30530(class_7924.field_41265).method_40290(key);
        class_9304.class_9305 enchantments =
                new class_9304.class_9305(stack.method_57825(
                        class_9334.field_49633, class_9304.field_49385));
        enchantments.method_57547(enchantment, level);
        stack.method_57379(class_9334.field_49633, enchantments.method_57549());
    }
}
