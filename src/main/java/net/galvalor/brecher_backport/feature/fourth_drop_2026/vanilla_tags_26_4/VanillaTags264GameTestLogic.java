/*
 * Registers one game test that exercises each consumer of the backported tags, with run calling
 * six scenario groups in a fixed order. Each group reads VanillaTags264Behavior.enabled() and
 * expects different results for the on and off cases. withTags temporarily rebinds a registry's
 * tag contents around a check and then restores the previous bindings. Entities spawned by a group
 * are removed with method_31472 before the group ends. Blocks placed at fixed relative positions
 * in the test structure are mostly reset afterwards.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_10;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_14;
import net.minecraft.class_1452;
import net.minecraft.class_1527;
import net.minecraft.class_1588;
import net.minecraft.class_1680;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2404;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3483;
import net.minecraft.class_4516;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.AbstractNautilus;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.NautilusContent;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts.UndeadMountsContent;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

import org.jetbrains.annotations.Nullable;

public final class VanillaTags264GameTestLogic {
    public static final String BEHAVIOR = "vanilla_tags_26_4_consumer_matrix";

    /**
     * Produces a single descriptor, keyed by the feature id and BEHAVIOR and gated by
     * GatePolicy.ACTIVE_MECHANICS, whose body is run.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor(
                "vanilla_tags_26_4",
                BEHAVIOR,
                GatePolicy.ACTIVE_MECHANICS,
                100,
                true,
                true,
                VanillaTags264GameTestLogic::run
        ));
    }

    /**
     * All groups share one helper and one level, and method_36036 is called only after the last
     * group.
     */
    private static void run(class_4516 helper) {
        immunity(helper);
        paths(helper);
        teleports(helper);
        lilyPads(helper);
        hurtSound(helper);
        perchingDragon(helper);
        helper.method_36036();
    }

    /**
     * The thrown-source damage must return 0 through the perching phase when enabled and the full
     * 4.0 when disabled. Rebinding PERCHING_DRAGON_IMMUNITY to hold only the generic source's
     * holder then proves the tag drives this. The thrown source goes through unreduced, while the
     * generic source is now blocked when enabled.
     */
    private static void perchingDragon(class_4516 helper) {
        var level = helper.method_35943();
        var dragon = class_1299.field_6116.method_5883(level);
        // The same phase object is reused inside withTags, so the later checks read the rebound
        // tag live rather than a value cached at creation.
        var phase = dragon.method_6831().method_6865(class_1527.field_7081);
        var ball = class_1299.field_6068.method_5883(level);
        var thrown = level.method_48963().method_48811(ball, null);
        boolean enabled = VanillaTags264Behavior.enabled();
        helper.method_46226(phase.method_6852(thrown, 4.0F) == (enabled ? 0.0F : 4.0F),
                "Perched dragon ignored the thrown damage membership or disabled fallback");
        // Per its message, the projectile's method_20802 value is positive exactly when the
        // feature is on.
        helper.method_46226(ball.method_20802() > 0 == enabled, "Blocked projectile ignition differs");
        // Damage-type tags live in the level's dynamic registry, unlike the static entity and
        // block registries used in the other groups.
        var registry = level.method_30349().method_30530(class_7924.field_42534);
        var generic = level.method_48963().method_48830();
        withTags(registry, Map.of(VanillaTags264Tags.PERCHING_DRAGON_IMMUNITY, List.of(generic.method_48793())), () -> {
            helper.method_46226(phase.method_6852(thrown, 4.0F) == 4.0F, "Removed thrown membership still blocked");
            helper.method_46226(phase.method_6852(generic, 4.0F) == (enabled ? 0.0F : 4.0F),
                    "Custom sourceless damage membership ignored");
        });
        dragon.method_31472();
        ball.method_31472();
    }

    private static void immunity(class_4516 helper) {
        boolean enabled = VanillaTags264Behavior.enabled();
        // The first two types are given field_5899 and the other two field_5920. Each must start
        // immune. Once POISON, WITHER and field_48290 are emptied, each becomes affectable only
        // when enabled, because the stock override still applies when disabled.
        for (var type : List.<class_1299<? extends class_1588>>of(
                class_1299.field_6079, class_1299.field_6084, class_1299.field_6076, class_1299.field_6119)) {
            var entity = type.method_5883(helper.method_35943());
            var effect = new class_1293(type == class_1299.field_6079 || type == class_1299.field_6084
                    ? class_1294.field_5899 : class_1294.field_5920, 100);
            helper.method_46226(!entity.method_6049(effect), "Stock override immunity missing: " + type);
            withTags(class_7923.field_41177, Map.of(
                    VanillaTags264Tags.POISON, List.of(),
                    VanillaTags264Tags.WITHER, List.of(),
                    class_3483.field_48290, List.of()), () -> helper.method_46226(
                    entity.method_6049(effect) == enabled, "Terminal removal did not reach override: " + type));
            entity.method_31472();
        }
        var pig = class_1299.field_6093.method_5883(helper.method_35943());
        var pigHolder = class_1299.field_6093.method_40124();
        // The pig is placed in all six effect tags. Enabled, it must refuse all six. Disabled, it
        // accepts every effect except field_50121, matching the expectation (!enabled &&
        // effectHolder != field_50121).
        withTags(class_7923.field_41177, Map.of(
                class_3483.field_50106, List.of(pigHolder),
                class_3483.field_50105, List.of(pigHolder),
                VanillaTags264Tags.POISON, List.of(pigHolder),
                VanillaTags264Tags.REGENERATION, List.of(pigHolder),
                VanillaTags264Tags.WITHER, List.of(pigHolder),
                VanillaTags264Tags.WEAKNESS, List.of(pigHolder)), () -> {
            for (var effectHolder : List.of(class_1294.field_50121, class_1294.field_50120, class_1294.field_5899,
                    class_1294.field_5924, class_1294.field_5920, class_1294.field_5911)) {
                helper.method_46226(pig.method_6049(new class_1293(effectHolder, 100))
                                == (!enabled && effectHolder != class_1294.field_50121),
                        "Effect-first overlap/fallback differs: " + effectHolder);
            }
            // An anonymous subclass whose method_6049 always returns true must still accept poison
            // while the pig type is in POISON. This shows that the tag check does not bypass a
            // subclass override.
            var thirdParty = new class_1452(class_1299.field_6093, helper.method_35943()) {
                @Override
                public boolean method_6049(class_1293 effect) {
                    return true;
                }

                @Override
                public @Nullable class_1296 method_5613(class_3218 level, class_1296 groupData) {
                    return super.method_6574(level, groupData);
                }
            };
            helper.method_46226(thirdParty.method_6049(new class_1293(class_1294.field_5899, 100)),
                    "Third-party virtual override bypassed");
            thirdParty.method_31472();
        });
        // With POISON and REGENERATION emptied and the pig only in field_48290, the pig refuses
        // both of those effects but still takes wither. This holds because canBeAffected tests
        // field_48290 only in the poison and regeneration branches.
        withTags(class_7923.field_41177, Map.of(
                class_3483.field_50106, List.of(), class_3483.field_50105, List.of(),
                class_3483.field_48290, List.of(pigHolder), VanillaTags264Tags.POISON, List.of(),
                VanillaTags264Tags.REGENERATION, List.of()), () -> {
            for (var effectHolder : List.of(class_1294.field_5899, class_1294.field_5924)) {
                helper.method_46226(!pig.method_6049(new class_1293(effectHolder, 100)),
                        "Custom legacy alias addition lost");
            }
            helper.method_46226(pig.method_6049(new class_1293(class_1294.field_5920, 100)),
                    "Legacy alias leaked into wither");
        });
        pig.method_31472();
        // Both nautilus types refuse poison only while their own feature is on. After the tags are
        // emptied, they accept it when enabled or when their feature is off, mirroring
        // ownedImmunity.
        for (var type : List.<class_1299<? extends AbstractNautilus>>of(
                NautilusContent.nautilusType(), NautilusContent.zombieNautilusType())) {
            var nautilus = type.method_5883(helper.method_35943());
            var poison = new class_1293(class_1294.field_5899, 100);
            helper.method_46226(nautilus.method_6049(poison) == !nautilus.featureEnabled(),
                    "Nautilus owner gate differs");
            withTags(class_7923.field_41177,
                    Map.of(VanillaTags264Tags.POISON, List.of(), class_3483.field_48290, List.of()),
                    () -> helper.method_46226(nautilus.method_6049(poison) == (enabled || !nautilus.featureEnabled()),
                            "Nautilus removal/owner gate differs"));
            nautilus.method_31472();
        }
        var parched = UndeadMountsContent.parchedType().method_5883(helper.method_35943());
        var weakness = new class_1293(class_1294.field_5911, 100);
        // The parched owner gate is read directly by its feature id and then checked the same way
        // as the nautilus gate, but for weakness.
        boolean owner = FeatureStateAccess.effective().isEnabled("parched");
        helper.method_46226(parched.method_6049(weakness) == !owner, "Parched owner gate differs");
        withTags(class_7923.field_41177, Map.of(VanillaTags264Tags.WEAKNESS, List.of()), () -> helper.method_46226(
                parched.method_6049(weakness) == (enabled || !owner), "Parched removal/owner gate differs"));
        parched.method_31472();
    }

    private static void paths(class_4516 helper) {
        boolean enabled = VanillaTags264Behavior.enabled();
        var pos = helper.method_36052(new class_2338(3, 3, 3));
        // stock keeps the order of RULES, so index i of stock pairs with RULES.get(i).type() in
        // the loop below.
        var stock = VanillaTags264Pathfinding.RULES.stream().map(VanillaTags264Pathfinding.Rule::stockExample).toList();
        for (int i = 0; i < stock.size(); i++) {
            var block = stock.get(i);
            helper.method_35943().method_8652(pos, block.method_9564(), 18);
            helper.method_46226(NodeProbe.classify(helper.method_35943(), pos) == VanillaTags264Pathfinding.RULES.get(i).type(),
                    "Stock path type differs: " + block);
        }
        for (var rule : VanillaTags264Pathfinding.RULES) {
            // For each rule, every rule tag is emptied and only this rule's tag receives
            // field_10340. The block then classifies as the rule's type when enabled and as
            // field_22 when disabled. This isolates each tag hook from the others.
            Map<class_6862<class_2248>, List<class_6880<class_2248>>> replacements = new HashMap<>();
            for (var other : VanillaTags264Pathfinding.RULES) {
                replacements.put(other.tag(), List.of());
            }
            replacements.put(rule.tag(), List.of(class_2246.field_10340.method_40142()));
            helper.method_35943().method_8652(pos, class_2246.field_10340.method_9564(), 2);
            withTags(class_7923.field_41175, replacements, () -> helper.method_46226(
                    NodeProbe.classify(helper.method_35943(), pos) == (enabled ? rule.type() : class_7.field_22),
                    "Custom path tag hook did not fire: " + rule.tag().comp_327()));
        }
        // field_10340 sits in both DAMAGING and RAILS and must classify as field_17 when enabled,
        // which fixes the priority between overlapping tags. field_10149 is also in RAILS but must
        // still classify as field_23.
        withTags(class_7923.field_41175, Map.of(
                VanillaTags264Tags.DAMAGING, List.of(class_2246.field_10340.method_40142()),
                VanillaTags264Tags.RAILS, List.of(class_2246.field_10340.method_40142(), class_2246.field_10149.method_40142())),
                () -> {
                    helper.method_35943().method_8652(pos, class_2246.field_10340.method_9564(), 2);
                    helper.method_46226(NodeProbe.classify(helper.method_35943(), pos)
                                    == (enabled ? class_7.field_17 : class_7.field_22),
                            "Overlapping path tags changed target classifier priority");
                    helper.method_35943().method_8652(pos, class_2246.field_10149.method_9564(), 18);
                    helper.method_46226(NodeProbe.classify(helper.method_35943(), pos) == class_7.field_23,
                            "Rail tag bypassed native door priority");
                });
        Map<class_6862<class_2248>, List<class_6880<class_2248>>> empty = new HashMap<>();
        for (var rule : VanillaTags264Pathfinding.RULES) {
            empty.put(rule.tag(), List.of());
        }
        withTags(class_7923.field_41175, empty, () -> {
            // Index 0 is skipped. With every rule tag emptied, an enabled feature falls back to
            // field_7 when the state passes method_26171(class_10.field_50) and to field_22
            // otherwise. A disabled feature keeps each stock type.
            for (int index = 1; index < stock.size(); index++) {
                var state = stock.get(index).method_9564();
                helper.method_35943().method_8652(pos, state, 18);
                var fallback = state.method_26171(class_10.field_50) ? class_7.field_7 : class_7.field_22;
                helper.method_46226(NodeProbe.classify(helper.method_35943(), pos)
                                == (enabled ? fallback : VanillaTags264Pathfinding.RULES.get(index).type()),
                        "Removed path membership retained hardcoded predicate: " + state);
            }
        });
        helper.method_35943().method_8652(pos, class_2246.field_10340.method_9564(), 2);
        // The level's path cache must follow tag reloads. method_26979 is called inside the
        // rebinding so that the cache reflects DAMAGING. The finally call runs after withTags has
        // already restored the old bindings, so the next check expects field_22 again.
        var cache = helper.method_35943().method_57133();
        helper.method_46226(cache.method_57618(helper.method_35943(), pos) == class_7.field_22,
                "Initial cache differs");
        try {
            withTags(class_7923.field_41175, Map.of(VanillaTags264Tags.DAMAGING,
                    List.of(class_2246.field_10340.method_40142())), () -> {
                class_2246.method_26979();
                helper.method_46226(cache.method_57618(helper.method_35943(), pos)
                                == (enabled ? class_7.field_17 : class_7.field_22),
                        "World path cache retained a pre-reload classification");
            });
        }
        finally {
            class_2246.method_26979();
        }
        helper.method_46226(cache.method_57618(helper.method_35943(), pos) == class_7.field_22,
                "Removed tag left a stale path cache");
        // These blocks are looked up by this mod's ids and are checked only when enabled, since
        // the expected type comes from the feature.
        for (String id : List.of("icicle", "sulfur_spike")) {
            var block = class_7923.field_41175.method_10223(Constants.id(id));
            helper.method_35943().method_8652(pos, block.method_9564(), 18);
            if (enabled) {
                helper.method_46226(NodeProbe.classify(helper.method_35943(), pos) == class_7.field_43351,
                        "Speleothem path safety missing: " + id);
            }
        }
        // Clears the probe position so that later groups start from field_10124.
        helper.method_35943().method_8652(pos, class_2246.field_10124.method_9564(), 2);
    }

    private static void teleports(class_4516 helper) {
        boolean enabled = VanillaTags264Behavior.enabled();
        // The entity starts 3.5 blocks off in x, one above the floor, with four blocks cleared
        // above that floor, so each teleport target differs from the start.
        var floor = helper.method_36052(new class_2338(7, 2, 7));
        for (var type : List.<class_1299<? extends class_1314>>of(class_1299.field_16281, class_1299.field_6091)) {
            var entity = type.method_5883(helper.method_35943());
            for (int y = 1; y <= 4; y++) {
                helper.method_35943().method_8652(floor.method_10086(y), class_2246.field_10124.method_9564(), 2);
            }
            entity.method_5814(floor.method_10263() + 3.5, floor.method_10264() + 1, floor.method_10260() + 0.5);
            var original = entity.method_19538();
            for (var block : List.of(class_2246.field_9987, class_2246.field_10092)) {
                helper.method_35943().method_8652(floor, block.method_9564(), 2);
                // Enabled, field_6091 rejects both floors, while field_16281 rejects only
                // field_10092. For example, field_16281 on field_9987 must succeed in both modes.
                boolean rejected = enabled && (type == class_1299.field_6091 || block == class_2246.field_10092);
                boolean success = entity.method_6082(floor.method_10263() + 0.5, floor.method_10264() + 1,
                        floor.method_10260() + 0.5, false);
                helper.method_46226(success != rejected, "Random teleport floor avoidance differs: " + type + "/" + block);
                if (rejected) {
                    helper.method_46226(entity.method_19538().equals(original), "Rejected teleport did not roll back");
                }
                // Moves the entity back so that each attempt, whether it succeeded or not, starts
                // from the same position.
                entity.method_33574(original);
            }
            // Each type has its own companion tag. With field_10479 placed above field_10566 and
            // listed in that tag, the teleport must fail when enabled and succeed when disabled.
            var companion = type == class_1299.field_16281 ? VanillaTags264Tags.CAT_TELEPORT
                    : VanillaTags264Tags.ENDERMAN_TELEPORT;
            helper.method_35943().method_8652(floor, class_2246.field_10566.method_9564(), 2);
            helper.method_35943().method_8652(floor.method_10084(), class_2246.field_10479.method_9564(), 2);
            withTags(class_7923.field_41175, Map.of(companion, List.of(class_2246.field_10479.method_40142())), () -> {
                helper.method_46226(entity.method_6082(floor.method_10263() + 0.5, floor.method_10264() + 1,
                                floor.method_10260() + 0.5, false) != enabled,
                        "Destination body avoidance missing: " + type);
                entity.method_33574(original);
            });
            helper.method_35943().method_8652(floor.method_10084(), class_2246.field_10124.method_9564(), 2);
            // With the companion tag emptied and a field_9987 floor, the teleport must succeed in
            // both modes. This shows that removing entries reaches the hook.
            helper.method_35943().method_8652(floor, class_2246.field_9987.method_9564(), 2);
            withTags(class_7923.field_41175, Map.of(companion, List.of()), () -> helper.method_46226(
                    entity.method_6082(floor.method_10263() + 0.5, floor.method_10264() + 1,
                            floor.method_10260() + 0.5, false),
                    "Companion-tag removal did not reach teleport hook: " + type));
            entity.method_31472();
        }
    }

    private static void lilyPads(class_4516 helper) {
        boolean enabled = VanillaTags264Behavior.enabled();
        var below = helper.method_36052(new class_2338(4, 2, 9));
        var lily = class_2246.field_10588.method_9564();
        // Each of the three stock supports must hold a lily with no tag changes.
        for (var block : List.of(class_2246.field_10295, class_2246.field_10110, class_2246.field_10382)) {
            helper.method_35943().method_8652(below, block.method_9564(), 2);
            helper.method_35943().method_8652(below.method_10084(), class_2246.field_10124.method_9564(), 2);
            helper.method_46226(lily.method_26184(helper.method_35943(), below.method_10084()),
                    "Stock lily support missing: " + block);
        }
        helper.method_35943().method_8652(below, class_2246.field_10295.method_9564(), 2);
        // SUPPORTS_LILY_PAD is rebound to hold only field_10340. When enabled, field_10295 loses
        // support and field_10340 gains it. A fluid block above is refused in both modes.
        withTags(class_7923.field_41175,
                Map.of(VanillaTags264Tags.SUPPORTS_LILY_PAD, List.of(class_2246.field_10340.method_40142())), () -> {
            helper.method_46226(lily.method_26184(helper.method_35943(), below.method_10084()) != enabled,
                    "Ice removal did not reach lily hook");
            helper.method_35943().method_8652(below, class_2246.field_10340.method_9564(), 2);
            helper.method_46226(lily.method_26184(helper.method_35943(), below.method_10084()) == enabled,
                    "Custom lily support did not reach hook");
            helper.method_35943().method_8652(below.method_10084(), class_2246.field_10382.method_9564(), 2);
            helper.method_46226(!lily.method_26184(helper.method_35943(), below.method_10084()),
                    "Lily accepted fluid above");
        });
        helper.method_35943().method_8652(below.method_10084(), class_2246.field_10124.method_9564(), 2);
        // After the tags are restored, field_10382 at level 1 below must still be refused, so the
        // hook cannot accept flowing water.
        helper.method_35943().method_8652(below, class_2246.field_10382.method_9564().method_11657(class_2404.field_11278, 1), 2);
        helper.method_46226(!lily.method_26184(helper.method_35943(), below.method_10084()),
                "Lily accepted flowing water");
    }

    private static void hurtSound(class_4516 helper) {
        boolean enabled = VanillaTags264Behavior.enabled();
        var registry = helper.method_35943().method_30349().method_30530(class_7924.field_42534);
        var source = helper.method_35943().method_48963().method_48830();
        // With the generic source in NO_HURT_SOUND, the damage must still land and field_6235 must
        // become positive. Hurt sounds count 0 when enabled and 1 when disabled. The method_48922
        // path then brings the disabled count to 2.
        withTags(registry, Map.of(VanillaTags264Tags.NO_HURT_SOUND, List.of(source.method_48793())), () -> {
            var probe = new SoundProbe(helper.method_35943());
            float health = probe.method_6032();
            helper.method_46226(probe.method_5643(source, 1.0F) && probe.method_6032() < health
                            && probe.field_6235 > 0, "Sound tag suppressed damage or hurt animation");
            helper.method_46226(probe.hurtSounds == (enabled ? 0 : 1),
                    "Server hurt-only sound hook did not fire");
            probe.field_6235 = 0;
            probe.method_48922(source);
            helper.method_46226(probe.field_6235 > 0 && probe.hurtSounds == (enabled ? 0 : 2),
                    "Client hurt-only hook suppressed animation or retained sound");
            // method_5966 and a direct method_56078 call must each reach method_5783 as other
            // sounds, so the tag mutes only the hurt family.
            probe.method_5966();
            probe.method_56078(class_3417.field_14689);
            helper.method_46226(probe.otherSounds >= 2, "Sound tag suppressed other sound families");
            probe.method_31472();
        });
        // With NO_HURT_SOUND emptied, a single requestHurt must record exactly one hurt sound in
        // either mode.
        withTags(registry, Map.of(VanillaTags264Tags.NO_HURT_SOUND, List.of()), () -> {
            var probe = new SoundProbe(helper.method_35943());
            probe.requestHurt(source);
            helper.method_46226(probe.hurtSounds == 1,
                    "Hurt sound did not return after tag removal");
            probe.method_31472();
        });
    }

    /**
     * Subclassing class_14 lets the test call its static method_58 on a bare level and position,
     * without building a node evaluator.
     */
    private static final class NodeProbe extends class_14 {
        static class_7 classify(class_1922 level, class_2338 pos) {
            return method_58(level, pos);
        }
    }

    /**
     * Counts sounds instead of playing them. method_6011 always returns field_14750, and
     * method_5783 tallies that event as a hurt sound and every other event as otherSounds.
     */
    private static final class SoundProbe extends class_1452 {
        int hurtSounds;
        int otherSounds;

        SoundProbe(class_1937 level) {
            super(class_1299.field_6093, level);
        }

        /**
         * Exposes method_6013 so that the test can trigger the hurt-sound path without dealing
         * damage.
         */
        void requestHurt(class_1282 source) {
            method_6013(source);
        }

        @Override
        protected class_3414 method_6011(class_1282 source) {
            return class_3417.field_14750;
        }

        @Override
        public void method_5783(class_3414 event, float volume, float pitch) {
            if (event == class_3417.field_14750) {
                hurtSounds++;
            }
            else {
                otherSounds++;
            }
        }

        @Override
        public @Nullable class_1296 method_5613(class_3218 level, class_1296 groupData) {
            return super.method_6574(level, groupData);
        }
    }

    // Binds the given tag contents for the duration of the test, then restores the previous bindings.
    private static <T> void withTags(
            class_2378<T> registry, Map<class_6862<T>, List<class_6880<T>>> replacements, Runnable test
    ) {
        // Every replaced key is passed to method_40260 before the snapshot is taken.
        replacements.keySet().forEach(registry::method_40260);
        Map<class_6862<T>, List<class_6880<T>>> previous = new HashMap<>();
        // Copies each tag's holders into a fresh list, so later rebinding cannot change the
        // snapshot.
        registry.method_40272().forEach(pair -> previous.put(pair.getFirst(), pair.getSecond().method_40239().toList()));
        // Tags missing from replacements keep their current contents. A replacement given as
        // List.of() empties that tag.
        var changed = new HashMap<>(previous);
        changed.putAll(replacements);
        try {
            registry.method_40257(changed);
            test.run();
        }
        finally {
            // Runs even when the test or a check throws, so later groups always see the prior
            // bindings.
            registry.method_40257(previous);
        }
    }
}
