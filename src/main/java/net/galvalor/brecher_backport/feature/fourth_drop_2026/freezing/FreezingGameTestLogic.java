/*
 * Game-test bodies for the freezing features, each registered through descriptors() with the same
 * gate policy. Every test clears a floor with clear(), creates probes with probe(), sets frozen
 * ticks, snow contact and the tick counter by hand, and advances one tick with step(). The results
 * are checked against values derived from the current freezing_effect, fire_counters_freezing and
 * undead_freeze_immunity switches, so the same assertions hold in any on/off combination. Probes
 * are passed to method_31472 in finally blocks so a failed assertion does not leave them behind.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1430;
import net.minecraft.class_1613;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2522;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2598;
import net.minecraft.class_2767;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3483;
import net.minecraft.class_4516;
import net.minecraft.class_5134;
import net.minecraft.class_7648;
import net.minecraft.class_7923;
import net.minecraft.class_8792;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.frostbite.Frostbite;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class FreezingGameTestLogic {
    public static final String EFFECT = "freezing_effect_matrix_and_native_persistence";
    public static final String FIRE = "fire_counters_freezing_snow_and_effect";
    public static final String IMMUNITY = "freezing_type_immunity_and_application";
    /**
     * Saved data with 73 frozen ticks and a freezing effect at amplifier 2 and duration 321,
     * ambient, with particles and icon hidden; persistence() merges it into a probe and checks
     * that each value survives a save/load round trip.
     */
    public static final String SAVE_FIXTURE = "{TicksFrozen:73,active_effects:[{id:\"brecher_backport:freezing\",amplifier:2b,duration:321,ambient:1b,show_particles:0b,show_icon:0b}]}";

    /**
     * Modifier id that effect() looks for on the probe's field_23719 attribute to decide whether
     * the probe is slowed.
     */
    private static final class_2960 FROST_SPEED = class_2960.method_60656("powder_snow");

    /**
     * One scenario: snow contact, an applied effect, item field_8370 in slot field_6166, burning,
     * and whether the probe hangs above the floor instead of standing on it.
     */
    private record Exposure(String name, boolean snow, boolean effect, boolean leather, boolean fire, boolean airborne) {}
    /**
     * "thaw" has no source and checks that frozen ticks fall by two; the three fire rows repeat
     * the effect, snow and combined rows while burning.
     */
    private static final List<Exposure> EXPOSURES = List.of(
        new Exposure("effect", false, true, false, false, false),
        new Exposure("snow", true, false, false, false, false),
        new Exposure("combined", true, true, false, false, false),
        new Exposure("thaw", false, false, false, false, false),
        new Exposure("airborne", false, true, false, false, true),
        new Exposure("leather", true, true, true, false, false),
        new Exposure("fire-effect", false, true, false, true, false),
        new Exposure("fire-snow", true, false, false, true, false),
        new Exposure("fire-combined", true, true, false, true, false)
    );

    private FreezingGameTestLogic() {}

    public static List<GameTestDescriptor> descriptors() {
        return List.of(
            descriptor("freezing_effect", EFFECT, FreezingGameTestLogic::effect),
            descriptor("fire_counters_freezing", FIRE, FreezingGameTestLogic::fire),
            descriptor("undead_freeze_immunity", IMMUNITY, FreezingGameTestLogic::immunity)
        );
    }

    /**
     * All three tests share GatePolicy.ACTIVE_MECHANICS, the value 100 and both true flags; only
     * the owning feature id, test name and body differ.
     */
    private static GameTestDescriptor descriptor(String owner, String name, Consumer<class_4516> test) {
        return new GameTestDescriptor(owner, name, GatePolicy.ACTIVE_MECHANICS, 100, true, true, test);
    }

    /**
     * Expected values below are computed from these switches, so every assertion follows the
     * current configuration.
     */
    private static boolean enabled(String id) {
        return CommonInit.features().isEnabled(id);
    }

    /**
     * Drives the gate through the regular effect application API and counts the emitted
     * sound packets at two player connections.
     */
    private static void applicationSound(class_4516 helper, boolean enabled) {
        class_3218 level = helper.method_35943();
        class_1430 source = helper.method_35962(class_1299.field_6085, 1, 2, 1);
        class_3222 observer = helper.method_51891();
        class_3222 appliedPlayer = helper.method_51891();
        // captureApplicationSounds builds a new listener for each player, so the original
        // field_13987 values are kept here and put back in finally.
        class_3244 originalObserver = observer.field_13987;
        class_3244 originalApplied = appliedPlayer.field_13987;
        try {
            // Both players stand at the source entity so that a sound played at its position
            // reaches them.
            observer.method_33574(source.method_19538());
            appliedPlayer.method_33574(source.method_19538());
            AtomicInteger spectatorSounds = captureApplicationSounds(observer);
            AtomicInteger applicationSounds = captureApplicationSounds(appliedPlayer);

            // Cover an ordinary observer and the player being affected, because these sound
            // packets terminate at different client connections. Silence must suppress only the
            // presentation packet, not the shared status-effect state change.
            for (class_1309 appliedEntity : List.of(source, appliedPlayer)) {
                for (boolean silenced : List.of(false, true)) {
                    appliedEntity.method_5803(silenced);
                    // The assertion after this expects the effect to be present exactly when
                    // freezing_effect is on, whether or not the entity is silent.
                    appliedEntity.method_6092(new class_1293(FreezingContent.effect(), 20));
                    helper.method_46226(appliedEntity.method_6059(FreezingContent.effect()) == enabled,
                        "Silence changed the Freezing application gate");
                    // Example: enabled and not silent expects 1 packet per connection; enabled and
                    // silent, or disabled, expects 0.
                    int expected = (enabled && !silenced) ? 1 : 0;
                    // getAndSet(0) reads and resets the counter, so each entity/silence round is
                    // counted on its own.
                    helper.method_46226(spectatorSounds.getAndSet(0) == expected,
                        "Unexpected Freezing sound count for the observer of "
                            + appliedEntity.method_5864());
                    helper.method_46226(applicationSounds.getAndSet(0) == expected,
                        "Unexpected Freezing sound count at the target player's connection for "
                            + appliedEntity.method_5864());
                    // Removed so the next round applies the effect from scratch.
                    appliedEntity.method_6016(FreezingContent.effect());
                }
            }
        } finally {
            observer.field_13987 = originalObserver;
            appliedPlayer.field_13987 = originalApplied;
            level.method_8503().method_3760().method_14611(appliedPlayer);
            level.method_8503().method_3760().method_14611(observer);
            source.method_31472();
        }
    }

    /**
     * The connection's send override counts sound packets whose event is
     * FreezingContent.APPLY_SOUND, compared by identity, and forwards no packet at all. A listener
     * is built for the player on top of it, and applicationSound restores the previous field_13987
     * afterwards. The returned counter stays live for as long as that connection is in use.
     */
    private static AtomicInteger captureApplicationSounds(class_3222 observer) {
        AtomicInteger sounds = new AtomicInteger();
        class_2535 capture = new class_2535(class_2598.field_11941) {
            @Override
            public void method_52906(class_2596<?> packet, class_7648 callback, boolean flush) {
                if (packet instanceof class_2767 sound
                        && sound.method_11894().comp_349() == FreezingContent.APPLY_SOUND) {
                    sounds.incrementAndGet();
                }
            }
        };
        new class_3244(
            observer.method_51469().method_8503(),
            capture,
            observer,
            class_8792.method_53824(observer.method_7334(), false)
        );
        return sounds;
    }

    private static void effect(class_4516 helper) {
        clear(helper);
        boolean effectOn = enabled("freezing_effect");
        boolean fireOn = enabled("fire_counters_freezing");
        applicationSound(helper, effectOn);
        for (Exposure exposure : EXPOSURES) {
            // Start values cover zero, one, a middle value and both sides of 140, the limit used
            // in the expectation below.
            for (int start : new int[] {0, 1, 10, 139, 140}) {
                class_1308 mob = probe(helper, class_1299.field_6093, exposure.airborne());
                try {
                    if (exposure.leather()) {
                        mob.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8370));
                    }
                    if (exposure.fire()) {
                        mob.method_20803(100);
                    }
                    // The application hook must not forecast equipment or fire suppression.
                    if (exposure.effect()) {
                        helper.method_46226(mob.method_6092(new class_1293(FreezingContent.effect(), 200)) == effectOn,
                            exposure.name() + ": application gate (equipment/fire must not reject)");
                    }
                    // Setting field_6012 to 1 keeps this step off a multiple of 40, so the damage
                    // ticks checked further down do not mix into the frozen-tick count.
                    mob.field_27857 = exposure.snow();
                    mob.method_32317(start);
                    mob.field_6012 = 1;
                    step(mob);
                    // Leather stops any gain; burning stops it only while fire_counters_freezing
                    // is on.
                    boolean accumulates = !exposure.leather()
                        && (!exposure.fire() || !fireOn);
                    // Each source adds one tick per step: snow always, the effect only while
                    // freezing_effect is on.
                    int amount = (exposure.snow() ? 1 : 0) + (exposure.effect() && effectOn ? 1 : 0);
                    // Example: "combined" from 139 with the effect on gives amount 2 and min(140,
                    // 141) = 140; "thaw" from 10 gives max(0, 8) = 8, and from 1 gives 0.
                    int expected = accumulates && amount > 0
                        ? Math.min(140, start + amount)
                        : Math.max(0, start - 2);
                    helper.method_46226(mob.method_32312() == expected,
                        exposure.name() + "/" + start + ": expected " + expected + ", got " + mob.method_32312());
                    boolean slowed = mob.method_5996(class_5134.field_23719).method_6196(FROST_SPEED);
                    // A slowdown is expected whenever ticks remain, except that a probe off the
                    // ground keeps it only while freezing_effect is on.
                    helper.method_46226(slowed == (expected > 0 && (!exposure.airborne() || effectOn)),
                        exposure.name() + ": support/airborne speed gate");
                } finally {
                    mob.method_31472();
                }
            }
        }
        // Damage matrix: only tick counts divisible by 40 hurt. Example: at tick 80, a field_6099
        // probe with the effect on loses 1.5 × 5 = 7.5 health; at tick 39 nothing is lost.
        for (boolean blaze : new boolean[] {false, true}) {
            for (boolean withEffect : new boolean[] {false, true}) {
                for (int tick : new int[] {39, 40, 80}) {
                    class_1308 mob = probe(helper, blaze ? class_1299.field_6099 : class_1299.field_6093, false);
                    try {
                        if (withEffect) {
                            mob.method_6092(new class_1293(FreezingContent.effect(), 200));
                        }
                        mob.field_27857 = true;
                        // Frozen ticks start at the method_32315 value, so the probe is at the top
                        // of the scale before the step.
                        mob.method_32317(mob.method_32315());
                        mob.field_6012 = tick;
                        float before = mob.method_6032();
                        step(mob);
                        float expected = tick % 40 == 0
                            ? (withEffect && effectOn ? 1.5F : 1.0F) * (blaze ? 5 : 1)
                            : 0.0F;
                        helper.method_46226(mob.method_6032() == before - expected,
                            "freeze hurt tick=" + tick + ", blaze=" + blaze + ", effect=" + withEffect);
                    } finally {
                        mob.method_31472();
                    }
                }
            }
        }
        // A field_9219-mode player must report method_32316 false, yet the assertion expects
        // effect application to follow freezing_effect alone.
        class_1657 spectator = helper.method_36021(class_1934.field_9219);
        try {
            spectator.method_33574(helper.method_35978(new class_243(3.5, 4.0, 3.5)));
            class_1934.field_9219.method_8382(spectator.method_31549());
            helper.method_46226(!spectator.method_32316(), "Spectators must not progress");
            helper.method_46226(spectator.method_6049(new class_1293(FreezingContent.effect(), 200)) == effectOn,
                "Spectator application must check type, not canFreeze");
        } finally {
            spectator.method_31472();
        }
        // The field_6137 probe wears item field_8743 in slot field_6169 and must still report
        // method_32316 false. Application is expected only while freezing_effect is on and
        // undead_freeze_immunity is off, and from 10 ticks with snow and the effect it still falls
        // to 8.
        class_1308 skeleton = probe(helper, class_1299.field_6137, true);
        try {
            skeleton.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
            helper.method_46226(!skeleton.method_32316(), "Preserve Skeleton's target override");
            helper.method_46226(skeleton.method_6092(new class_1293(FreezingContent.effect(), 200)) == (effectOn && !enabled("undead_freeze_immunity")),
                "Skeleton application must follow the S8 undead type tag independently of canFreeze");
            skeleton.field_27857 = true;
            skeleton.method_32317(10);
            skeleton.field_6012 = 1;
            step(skeleton);
            helper.method_46226(skeleton.method_32312() == 8, "Skeleton must thaw despite snow and effect");
        } finally {
            skeleton.method_31472();
        }
        // A one-tick effect: step() runs its last tick (10 to 11 when the feature is on) and
        // removes it, then the mob tick adds one for snow (12) or, without snow, thaws by two (9).
        // With the feature off these are 11 and 8.
        for (boolean snow : new boolean[] {false, true}) {
            class_1308 expiring = probe(helper, class_1299.field_6093, true);
            try {
                expiring.method_6092(new class_1293(FreezingContent.effect(), 1));
                expiring.method_32317(10);
                expiring.field_27857 = snow;
                expiring.field_6012 = 1;
                step(expiring);
                int expected = snow
                    ? (effectOn ? 12 : 11)
                    : (effectOn ? 9 : 8);
                helper.method_46226(!expiring.method_6059(FreezingContent.effect())
                    && expiring.method_32312() == expected,
                    "Last effect tick must contribute before native expiry/thaw");
            } finally {
                expiring.method_31472();
            }
        }
        persistence(helper);
        helper.method_36036();
    }

    /**
     * Fire matrix: method_32316 must be false only while burning with fire_counters_freezing on.
     * Example: unlit from 10 with snow and the effect on reaches 10 + 2 = 12; burning with the
     * switch on, the probe thaws to 8 whatever the sources.
     */
    private static void fire(class_4516 helper) {
        clear(helper);
        for (boolean fire : new boolean[] {false, true}) {
            for (boolean snow : new boolean[] {false, true}) {
                class_1308 mob = probe(helper, class_1299.field_6093, false);
                try {
                    if (fire) {
                        mob.method_20803(100);
                    }
                    helper.method_46226(mob.method_32316() == (!fire || !enabled("fire_counters_freezing")),
                        "Fire eligibility gate");
                    mob.method_6092(new class_1293(FreezingContent.effect(), 200));
                    mob.field_27857 = snow;
                    mob.method_32317(10);
                    mob.field_6012 = 1;
                    step(mob);
                    int amount = (snow ? 1 : 0) + (enabled("freezing_effect") ? 1 : 0);
                    int expected = (fire && enabled("fire_counters_freezing")) || amount <= 0 ? 8 : 10 + amount;
                    helper.method_46226(mob.method_32312() == expected, "Fire/snow/effect progression gate");
                } finally {
                    mob.method_31472();
                }
            }
        }
        helper.method_36036();
    }

    private static void immunity(class_4516 helper) {
        clear(helper);
        // Vanilla types are kept in a mutable list because the mod's undead types are appended
        // below.
        ArrayList<class_1299<?>> vanilla = new ArrayList<>(List.of(
            class_1299.field_6093,
            class_1299.field_6051,
            class_1299.field_6071,
            class_1299.field_6123,
            class_1299.field_6098,
            class_1299.field_6042,
            class_1299.field_6047,
            class_1299.field_6119,
            class_1299.field_6075,
            class_1299.field_6048,
            class_1299.field_6137,
            class_1299.field_6076,
            class_1299.field_49148,
            class_1299.field_6054,
            class_1299.field_6050,
            class_1299.field_23696,
            class_1299.field_6078
        ));
        // Each of the mod's ids must be registered; its type is then looked up and tested like the
        // vanilla ones.
        for (String undead : List.of("parched", "camel_husk", "zombie_nautilus", "frostbite")) {
            class_2960 id = Constants.id(undead);
            helper.method_46226(class_7923.field_41177.method_10250(id), "Missing registered undead " + id);
            vanilla.add(class_7923.field_41177.method_10223(id));
        }
        for (class_1299<?> type : vanilla) {
            class_1308 mob = probe(helper, type, false);
            try {
                mob.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
                // The same two tags that FreezingImmunity combines: field_29825 (legacy) and
                // IMMUNE_TO_FREEZING (terminal).
                boolean legacy = type.method_20210(class_3483.field_29825);
                boolean terminal = type.method_20210(FreezingImmunity.IMMUNE_TO_FREEZING);
                // The terminal tag must match tag field_46232 plus types field_6042 and
                // field_6047.
                helper.method_46226(terminal == (type.method_20210(class_3483.field_46232)
                        || type == class_1299.field_6042 || type == class_1299.field_6047),
                    "Static terminal tag must resolve in both legs");
                if (type == class_1299.field_6051 || type == class_1299.field_6071 || type == class_1299.field_6123) {
                    helper.method_46226(!legacy, "Vanilla undead must never join the legacy tag");
                }
                // Rebuilds the FreezingImmunity.isTypeImmune union from the raw tags and the
                // switch, so the assertion checks that method against it.
                boolean immune = legacy || (terminal && enabled("undead_freeze_immunity"));
                // class_1613 probes are expected to report method_32316 false even when they are
                // not type-immune.
                boolean nativelyImmune = mob instanceof class_1613;
                helper.method_46226(
                    FreezingImmunity.isTypeImmune(mob) == immune && mob.method_32316() == (!immune && !nativelyImmune),
                    "Type immunity union for " + class_7923.field_41177.method_10221(type)
                        + ": legacy=" + legacy + " terminal=" + terminal
                        + " typeImmune=" + FreezingImmunity.isTypeImmune(mob)
                        + " canFreeze=" + mob.method_32316()
                );
                helper.method_46226(mob.method_6092(new class_1293(FreezingContent.effect(), 200))
                    == (enabled("freezing_effect") && !immune), "Type-only effect application");
                mob.field_27857 = true;
                mob.method_32317(10);
                mob.field_6012 = 1;
                step(mob);
                // A dormant Frostbite neither gains nor loses frozen ticks.
                boolean frostbiteDormant = mob instanceof Frostbite && !Frostbite.enabled();
                // Example: a freezable type from 10 with snow and the effect on reaches 12, or 11
                // with the effect off; an immune one thaws to 8; a Frostbite while
                // Frostbite.enabled() is false stays at 10.
                int expected = frostbiteDormant ? 10
                    : immune || nativelyImmune ? 8 : (enabled("freezing_effect") ? 12 : 11);
                helper.method_46226(mob.method_32312() == expected,
                    "Type immunity must affect powder snow too: "
                        + class_7923.field_41177.method_10221(type) + " expected " + expected
                        + " but has " + mob.method_32312() + " (canFreeze=" + mob.method_32316() + ")");
            } finally {
                mob.method_31472();
            }
        }
        helper.method_36036();
    }

    /**
     * Writes one probe's data, merges the fixture over it and loads the result, writes it again
     * and loads that into a second probe. The effect must survive even with freezing_effect off,
     * and the stored active_effects list must equal the fixture's unchanged.
     */
    private static void persistence(class_4516 helper) {
        class_1308 original = probe(helper, class_1299.field_6093, true);
        class_1308 restored = probe(helper, class_1299.field_6093, true);
        try {
            class_2487 fixture;
            try {
                fixture = class_2522.method_10718(SAVE_FIXTURE);
            } catch (CommandSyntaxException error) {
                // The fixture is a constant, so a parse failure is rethrown unchecked instead of
                // being handled.
                throw new IllegalStateException(error);
            }
            class_2487 base = new class_2487();
            original.method_5647(base);
            original.method_5651(base.method_10543(fixture));
            class_2487 actualTag = new class_2487();
            original.method_5647(actualTag);
            restored.method_5651(actualTag);
            helper.method_46226(restored.method_32312() == 73, "Frozen ticks save/load");
            class_1293 actual = restored.method_6112(FreezingContent.effect());
            helper.method_46226(actual != null && actual.method_5584() == 321 && actual.method_5578() == 2
                    && actual.method_5591() && !actual.method_5581() && !actual.method_5592(),
                "Effect save/load must survive disable");
            // Type id 10 selects NBT compound lists, which is how effect entries are stored.
            helper.method_46226(actualTag.method_10554("active_effects", 10).equals(fixture.method_10554("active_effects", 10)),
                "Native effect payload reshaped");
            // Example: off the ground with no snow, the effect gives 73 + 1 = 74 when
            // freezing_effect is on; otherwise the probe thaws to 73 − 2 = 71.
            restored.field_27857 = false;
            restored.field_6012 = 1;
            step(restored);
            helper.method_46226(restored.method_32312() == (enabled("freezing_effect") ? 74 : 71),
                "Saved effect gate");
        } finally {
            original.method_31472();
            restored.method_31472();
        }
    }

    /**
     * One simulated tick. The expectations rely on this order; for example, in the expiring case
     * the effect's last tick counts before the mob thaws.
     */
    private static void step(class_1308 mob) {
        class_1293 effect = mob.method_6112(FreezingContent.effect());
        // Tick the effect instance first and drop it once it has run out, then run the mob's own tick.
        if (effect != null && !effect.method_5585(mob, () -> {})) {
            mob.method_6016(FreezingContent.effect());
        }
        mob.method_6007();
    }

    /**
     * Lays a 6×6 floor of block field_10340 at y 2 over x and z 1..6 and fills y 3..6 with block
     * field_10124, so grounded probes at y 3 stand on it and airborne ones at y 5 hang free.
     */
    private static void clear(class_4516 helper) {
        for (int x = 1; x <= 6; x++) {
            for (int z = 1; z <= 6; z++) {
                helper.method_35984(new class_2338(x, 2, z), class_2246.field_10340);
                for (int y = 3; y <= 6; y++) {
                    helper.method_35984(new class_2338(x, y, z), class_2246.field_10124);
                }
            }
        }
    }

    /**
     * Places the entity at the centre of the cleared area at relative y 3, or y 5 when airborne,
     * and marks it on the ground only when not airborne. The cast fails for types whose entities
     * are not class_1308.
     */
    private static class_1308 probe(class_4516 helper, class_1299<?> type, boolean airborne) {
        class_1308 mob = (class_1308) type.method_5883(helper.method_35943());
        mob.method_33574(helper.method_35978(new class_243(3.5, airborne ? 5.0 : 3.0, 3.5)));
        mob.method_5977(true);
        mob.method_5875(true);
        mob.method_24830(!airborne);
        return mob;
    }
}
