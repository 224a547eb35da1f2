/*
 * Runs one game test against EntityItemCooldowns in whichever feature state is active, so most
 * assertions compare against the enabled flag instead of a fixed answer. interactions drives
 * entity interactions with grouped, ungrouped and plain stacks on a shared player, then passes
 * that player to iceAndRelease. boarding and pearlThrows create their own players and clean up in
 * finally blocks. The expectations encode the rules under test: successful entity interactions
 * start no cooldown, an active group or native cooldown blocks them only when the feature is
 * enabled, and ground use, pearl throws, Ice Ball use and bow releases start the stack's
 * configured window.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.entity_item_cooldown;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1430;
import net.minecraft.class_1472;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_1688;
import net.minecraft.class_1695;
import net.minecraft.class_1792;
import net.minecraft.class_1796;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4516;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.component.item_use.UseCooldown;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.IceBallContent;
import net.galvalor.brecher_backport.feature.wilderness_bound.cushion.CushionContent;

/** Runtime interaction tests, including the Wilderness Bound boarding audit. */
final class EntityItemCooldownGameTest {
    private EntityItemCooldownGameTest() {
    }

    /**
     * The eggs share eggGroup, so the order of steps matters: the entity uses must leave the group
     * free, the ground use then starts it, and a later grouped entity use is checked against that
     * running window.
     */
    static void interactions(class_4516 context) {
        class_1657 player = context.method_36021(class_1934.field_9215);
        class_1268 hand = class_1268.field_5808;
        boolean enabled = EntityItemCooldowns.enabled(player);
        class_1430 baby = context.method_35962(class_1299.field_6085, 1, 2, 1);
        baby.method_7217(true);
        class_1472 parent = context.method_35962(class_1299.field_6115, 2, 2, 1);
        class_2960 eggGroup = Constants.id("test_entity_interactions");

        class_1799 cowEgg = stack(class_1802.field_8433, Optional.of(eggGroup));
        player.method_6122(hand, cowEgg);
        // An egg used on the wrong mob must fail without consuming anything or starting the group;
        // the stack starts at two, so a count of two means it is untouched.
        context.method_46226(!player.method_7287(parent, hand).method_23665()
                        && cowEgg.method_7947() == 2,
                "A failed egg interaction consumed the held item");
        context.method_46226(!EntityItemCooldowns.of(player).isOnCooldown(player, cowEgg),
                "A failed egg interaction started its cooldown");
        context.method_46226(player.method_7287(baby, hand).method_23665()
                        && cowEgg.method_7947() == 1,
                "Using the matching egg on a baby did not consume one egg");

        // A second egg type in the same group still works on parent right after the successful
        // baby use, which shows that entity use did not start the shared window.
        class_1799 sheepEgg = stack(class_1802.field_8607, Optional.of(eggGroup));
        player.method_6122(hand, sheepEgg);
        net.minecraft.class_1269 result = player.method_7287(parent, hand);
        context.method_46226(result.method_23665() && sheepEgg.method_7947() == 1,
                "Parent-mob egg use must leave the shared group available");

        class_2338 floorRelative = new class_2338(2, 1, 3);
        context.method_35984(floorRelative, class_2246.field_10340);
        class_2338 floor = context.method_36052(floorRelative);
        // Targets a point half a block above the floor block's center, on face
        // class_2350.field_11036.
        class_3965 groundHit = new class_3965(class_243.method_24953(floor).method_1031(0.0, 0.5, 0.0),
                class_2350.field_11036, floor, false);
        class_1838 groundContext = new class_1838(player, hand, groundHit);
        context.method_46226(sheepEgg.method_7981(groundContext).method_36360() && sheepEgg.method_7960(),
                "Ground use must consume the same final grouped egg");
        EntityItemCooldowns cooldowns = EntityItemCooldowns.of(player);
        // remaining() gives 20 / 40 = 0.5 twenty ticks after a 40-tick start and (40 - 40) / 40 =
        // 0 at forty ticks, so the two checks pin the duration to exactly 40 ticks; with the
        // feature off no window exists and progress stays zero.
        context.method_46226(cooldowns.customProgress(eggGroup, player.field_6012 + 20, 0.0F)
                        == (enabled ? 0.5F : 0.0F),
                "Ground use did not start the original 40-tick group");
        context.method_46226(cooldowns.customProgress(eggGroup, player.field_6012 + 40, 0.0F) == 0.0F,
                "Ground use exceeded the original cooldown duration");

        player.method_6122(hand, cowEgg);
        net.minecraft.class_1269 babyResult = player.method_7287(baby, hand);
        // The last cow egg on the valid baby is refused exactly when the feature is enabled,
        // because the ground use left eggGroup running.
        context.method_46226(babyResult.method_23665() != enabled,
                "Ground-use cooldown should block later grouped entity dispatch");

        // A component with an empty group leaves useResult on the platform answer, and the check
        // also confirms that no native cooldown is put on the item.
        class_1799 ungrouped = stack(class_1802.field_8607, Optional.empty());
        player.method_6122(hand, ungrouped);
        context.method_46226(player.method_7287(parent, hand).method_23665()
                        && ungrouped.method_7947() == 1
                        && !player.method_7357().method_7904(class_1802.field_8607),
                "Parent-mob use should neither check another group nor start its own timer");

        // This stack has no component but a manually set 20-tick native cooldown, and the
        // interaction is refused only when the feature is on.
        class_1799 plainCow = new class_1799(class_1802.field_8433);
        player.method_6122(hand, plainCow);
        player.method_7357().method_7906(class_1802.field_8433, 20);
        context.method_46226(player.method_7287(baby, hand).method_23665() != enabled,
                "Pre-existing native cooldown handling differs from the forced state");

        class_2960 nameTagGroup = Constants.id("test_name_tag_group");
        class_1799 nameTag = new class_1799(class_1802.field_8448);
        nameTag.method_57379(class_9334.field_49631, class_2561.method_43470("Cooldown test"));
        nameTag.method_57379(EntityItemCooldowns.component(), new UseCooldown(2.0F, Optional.of(nameTagGroup)));
        player.method_6122(hand, nameTag);
        // The one-item name tag must be consumed, leaving the stack empty, and its group must stay
        // at zero progress.
        context.method_46226(player.method_7287(parent, hand).method_23665() && nameTag.method_7960(),
                "Successful item interaction must consume the final name tag");
        context.method_46226(cooldowns.customProgress(nameTagGroup, player.field_6012, 0.0F) == 0.0F,
                "Name tag use started a cooldown");

        class_1531 stand = context.method_35962(class_1299.field_6131, 1, 2, 3);
        class_1799 helmet = stack(class_1802.field_8805, Optional.of(nameTagGroup));
        player.method_6122(hand, helmet);
        // The armor stand swap must succeed, leave the item in the stand's slot and start no
        // window for the reused name tag group.
        context.method_46226(stand.method_5664(player, class_243.field_1353, hand).method_23665()
                        && stand.method_6118(class_1304.field_6169).method_31574(class_1802.field_8805)
                        && cooldowns.customProgress(nameTagGroup, player.field_6012, 0.0F) == 0.0F,
                "A successful armor stand swap started a cooldown or lost its equipment");

        // iceAndRelease reuses this player and its cooldown state, while boarding and pearlThrows
        // spawn fresh players.
        iceAndRelease(context, player, enabled);
        boarding(context);
        pearlThrows(context, enabled);
        context.method_36036();
    }

    private static void iceAndRelease(class_4516 context, class_1657 player, boolean enabled) {
        class_3218 level = context.method_35943();
        class_1268 hand = class_1268.field_5808;
        EntityItemCooldowns cooldowns = EntityItemCooldowns.of(player);
        class_2960 iceGroup = Constants.id("test_ice_ball_group");
        class_1799 ice = stack(IceBallContent.ITEM.get(), Optional.of(iceGroup));
        ice.method_7939(1);
        player.method_6122(hand, ice);
        boolean iceEnabled = CommonInit.features().isEnabled("ice_ball");
        // A successful use empties the one-item stack, so the expected 0.5 progress shows the
        // cooldown comes from the stack as it was before use; a disabled ice_ball feature must
        // leave both the stack and the group untouched.
        context.method_46226(ice.method_7913(level, player, hand).method_5467().method_23665() == iceEnabled,
                "Ice Ball use disagrees with its feature gate");
        context.method_46226(ice.method_7960() == iceEnabled
                        && cooldowns.customProgress(iceGroup, player.field_6012 + 20, 0.0F)
                        == (enabled && iceEnabled ? 0.5F : 0.0F),
                "The original final Ice Ball stack should supply its cooldown");

        class_2960 releaseGroup = Constants.id("test_bow_release_group");
        class_1799 bow = stack(class_1802.field_8102, Optional.of(releaseGroup));
        bow.method_7939(1);
        player.method_6122(hand, bow);
        // The release calls pass fullCharge - 20 and fullCharge - 1, which the messages treat as a
        // valid release and an early one.
        int fullCharge = bow.method_7935(player);
        bow.method_7930(level, player, fullCharge - 20);
        context.method_46226(cooldowns.customProgress(releaseGroup, player.field_6012, 0.0F) == 0.0F,
                "A release without arrows started a timer");

        // Puts two of an item, which the messages call arrows, in the other hand so that the next
        // valid release can fire.
        player.method_6122(class_1268.field_5810, new class_1799(class_1802.field_8107, 2));
        bow.method_7930(level, player, fullCharge - 1);
        context.method_46226(cooldowns.customProgress(releaseGroup, player.field_6012, 0.0F) == 0.0F,
                "An early bow release started a timer");
        bow.method_7930(level, player, fullCharge - 20);
        // Only the release with ammunition and a long enough draw starts releaseGroup, again
        // reading 0.5 after twenty ticks of a 40-tick window.
        context.method_46226(cooldowns.customProgress(releaseGroup, player.field_6012 + 20, 0.0F)
                        == (enabled ? 0.5F : 0.0F),
                "Successful bow release did not apply the configured timer");
    }

    private static void boarding(class_4516 context) {
        class_1657 player = context.method_36021(class_1934.field_9215);
        class_1695 cart = context.method_35962(class_1299.field_6096, 3, 2, 1);
        class_1297 cushion = CushionContent.ENTITY_TYPE.get().method_5883(context.method_35943());
        cushion.method_33574(cart.method_19538().method_1031(0.0, 0.0, 2.0));
        class_1268 hand = class_1268.field_5808;
        try {
            for (class_1297 vehicle : List.<class_1297>of(cart, cushion)) {
                player.method_6122(hand, new class_1799(class_1802.field_8634));
                // A class_1688 vehicle is always expected to board, while the cushion accepts the
                // player only when its own feature is enabled.
                boolean expected = vehicle instanceof class_1688 || CommonInit.features().isEnabled("cushion");
                // Java parses the second clause as (method_5854() == vehicle) == expected, so the
                // riding check must agree with the interaction result.
                context.method_46226(player.method_7287(vehicle, hand).method_23665() == expected
                                && player.method_5854() == vehicle == expected,
                        "Unexpected boarding result for " + vehicle.method_5864());
                context.method_46226(!player.method_7357().method_7904(class_1802.field_8634),
                        "Boarding started a held ender pearl cooldown");
                player.method_5848();
            }
        } finally {
            player.method_5848();
            cart.method_31472();
            cushion.method_31472();
        }
    }

    private static void pearlThrows(class_4516 context, boolean enabled) {
        class_3218 level = context.method_35943();
        class_3222 player = context.method_51891();
        try {
            player.method_7336(class_1934.field_9215);
            class_1268 hand = class_1268.field_5810;
            class_2960 group = Constants.id("test_pearl_group");
            class_1799 grouped = stack(class_1802.field_8634, Optional.of(group));
            grouped.method_57379(EntityItemCooldowns.component(), new UseCooldown(2.0F, Optional.of(group)));
            player.method_6122(hand, grouped);

            // Both throws use the same grouped stack: the first is accepted and the second refused
            // in either feature state.
            boolean firstThrow = player.field_13974.method_14256(player, level, grouped, hand).method_23665();
            context.method_46226(firstThrow, "First pearl throw was rejected");
            boolean secondThrow = player.field_13974.method_14256(player, level, grouped, hand).method_23665();
            context.method_46226(!secondThrow, "Second pearl throw bypassed its cooldown");
            context.method_46226(EntityItemCooldowns.of(player).customProgress(group, player.field_6012, 0.0F) > 0.0F
                            == enabled,
                    "Grouped pearl HUD timer disagrees with the forced state");
            // With the feature on, the grouped throw lands in the custom window, and 0.5 at twenty
            // ticks means the component's 2.0F yields a 40-tick window.
            context.method_46226(EntityItemCooldowns.of(player).customProgress(group, player.field_6012 + 20, 0.0F)
                            == (enabled ? 0.5F : 0.0F),
                    "Grouped pearl ignored its component duration");

            class_1799 plainPearl = new class_1799(class_1802.field_8634, 2);
            player.method_6122(hand, plainPearl);
            boolean plainThrow = player.field_13974.method_14256(player, level, plainPearl, hand).method_23665();
            // The assertion expects the grouped throw to block the plain item only when the
            // feature is off.
            context.method_46226(plainThrow == enabled, "Grouped pearl write leaked to the plain item");
            // Either the earlier native cooldown or the one set by the first plain throw refuses
            // this second throw.
            context.method_46226(!player.field_13974.method_14256(player, level, plainPearl, hand).method_23665(),
                    "Plain pearl bypassed the native cooldown");

            class_1796 cooldowns = player.method_7357();
            cooldowns.method_7900(class_1802.field_8634);
            class_1799 ungrouped = new class_1799(class_1802.field_8634, 2);
            ungrouped.method_57379(EntityItemCooldowns.component(), new UseCooldown(2.0F));
            player.method_6122(hand, ungrouped);
            context.method_46226(player.field_13974.method_14256(player, level, ungrouped, hand).method_23665(),
                    "Extended pearl throw was rejected");
            // Advances only the native cooldown tracker; reading 0.5 after twenty steps means
            // that, when enabled, the ungrouped component set a 40-tick native cooldown.
            for (int tick = 0; tick < 20; tick++) {
                cooldowns.method_7903();
            }
            context.method_46226(cooldowns.method_7905(class_1802.field_8634, 0.0F) == (enabled ? 0.5F : 0.0F),
                    "Pearl without an explicit group ignored its component duration");

            cooldowns.method_7900(class_1802.field_8634);
            class_1799 stripped = new class_1799(class_1802.field_8634, 2);
            // Without the component the stack has no duration of its own, so whether the immediate
            // second throw is blocked depends only on the default path, which the assertion ties
            // to the feature being off.
            stripped.method_57381(EntityItemCooldowns.component());
            player.method_6122(hand, stripped);
            boolean strippedThrow = player.field_13974.method_14256(player, level, stripped, hand).method_23665();
            context.method_46226(strippedThrow, "Pearl with its component removed could not be thrown");
            context.method_46226(player.field_13974.method_14256(player, level, stripped, hand).method_23665() == enabled,
                    "Removing the component did not follow the forced feature state");
        } finally {
            level.method_8503().method_3760().method_14611(player);
        }
    }

    /**
     * Every stack starts at two items with a 2.0F component, and callers shrink it to one when a
     * single use must empty it.
     */
    private static class_1799 stack(class_1792 item, Optional<class_2960> group) {
        class_1799 stack = new class_1799(item, 2);
        stack.method_57379(EntityItemCooldowns.component(), new UseCooldown(2.0F, group));
        return stack;
    }
}
