/*
 * Game tests for two gated repairs, snowball post-attack effects and silent turtle egg-laying.
 * Each handler reads its feature flag through CommonInit.features() once, before its loop. It then
 * runs two passes over one setup and checks outcomes that must hold with the flag on and with it
 * off, so a single test body covers both gate states. Entities created in a pass are discarded
 * before the next pass, and method_36036 runs only after every assertion.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.pre3;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1314;
import net.minecraft.class_1352;
import net.minecraft.class_1367;
import net.minecraft.class_1452;
import net.minecraft.class_1481;
import net.minecraft.class_1680;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;
import net.minecraft.class_4076;
import net.minecraft.class_4516;
import net.minecraft.class_5707;
import net.minecraft.class_5712;
import net.minecraft.class_5713;
import net.minecraft.class_5714;
import net.minecraft.class_5716;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_behavior.BabyBehaviorGoalAccess;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.gametest.GameTestSoundCapture;
import net.galvalor.brecher_backport.mixin.accessor.ProjectileHitInvoker;

final class Pre3ContentGameTests {

    /**
     * The test names equal the feature id plus "_contract", which is the behavior-test name
     * Pre3RepairRegistrar.gateContracts derives for each non-client feature.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(
                new GameTestDescriptor(
                        Pre3RepairRegistrar.SNOWBALL_EFFECTS, "snowball_post_attack_effects_contract",
                        GatePolicy.ACTIVE_MECHANICS, 40, true, true, Pre3ContentGameTests::snowballs),
                new GameTestDescriptor(
                        Pre3RepairRegistrar.TURTLE_SILENCE, "turtle_egg_laying_silence_contract",
                        GatePolicy.ACTIVE_MECHANICS, 40, true, true, Pre3ContentGameTests::turtles));
    }

    /**
     * The first pass uses a field_6093 target and the second a field_6099 target, while the owner
     * is always field_6093. The target wears a helmet enchanted with class_1893.field_9097 at
     * level 10. The hit goes straight through ProjectileHitInvoker rather than by flying the
     * snowball, so the result does not depend on aim or travel time.
     */
    private static void snowballs(final class_4516 helper) {
        class_3218 level = helper.method_35943();
        class_7225.class_7226<class_1887> enchantments = level.method_30349()
                .method_46762(class_7924.field_41265);
        class_243 position = helper.method_35978(new class_243(2.5D, 2.0D, 2.5D));
        // Read once so both passes compare against the same gate state.
        boolean enabled = CommonInit.features().isEnabled(Pre3RepairRegistrar.SNOWBALL_EFFECTS);
        for (Boolean isBlaze : List.of(false, true)) {
            boolean blaze = isBlaze;
            class_1314 target = blaze
                    ? (class_1314) class_1299.field_6099.method_5883(level)
                    : (class_1314) class_1299.field_6093.method_5883(level);
            class_1452 owner = class_1299.field_6093.method_5883(level);
            target.method_33574(position);
            // The owner stands two blocks along x from the target, and its health is what the
            // reflected-damage check reads.
            owner.method_33574(position.method_1031(2.0D, 0.0D, 0.0D));
            class_1799 helmet = new class_1799(class_1802.field_8058);
            helmet.method_7978(enchantments.method_46747(class_1893.field_9097), 10);
            target.method_5673(class_1304.field_6174, helmet);
            class_1680 projectile = new class_1680(level, owner);
            // Both health values are sampled before the hit, so any drop afterwards is caused by
            // this one impact.
            float targetHealth = target.method_6032();
            float ownerHealth = owner.method_6032();
            ((ProjectileHitInvoker) projectile).brecherBackport$invokeOnHit(new class_3966(target));
            // Precedence makes this (damaged == blaze) && method_31481(). A damaged non-blaze
            // target fails just as an undamaged blaze does, and the snowball must report
            // method_31481 on both passes.
            helper.method_46226(target.method_6032() < targetHealth == blaze && projectile.method_31481(),
                    "Snowball native impact must damage only the blaze");
            // With the flag off, the owner must never lose health. With it on, the owner must lose
            // health on the blaze pass and keep it on the other pass.
            helper.method_46226((owner.method_6032() < ownerHealth) == (blaze && enabled),
                    "Thorns should run only on an enabled damaging snowball impact");
            owner.method_31472();
            target.method_31472();
        }
        helper.method_36036();
    }

    /**
     * Sets field_10102 at nest and listens near egg for field_28164 game events. Then, for a
     * non-silent and a silent turtle, it loads home and egg data from NBT, finds the priority-1
     * class_1367 goal, starts it and ticks it until method_6679 turns false. Each pass must leave
     * a field_10195 block at egg and exactly one recorded event. The sound count must be 0 only
     * for the silent pass with the flag on; every other pass expects 1.
     */
    private static void turtles(final class_4516 helper) {
        class_3218 level = helper.method_35943();
        class_2338 nest = helper.method_36052(new class_2338(2, 2, 2));
        class_2338 egg = nest.method_10084();
        class_243 position = class_243.method_24955(egg);
        level.method_8501(nest, class_2246.field_10102.method_9564());
        ArrayList<class_243> events = new ArrayList<>();
        // The listener has a radius of 4 and records only the positions of field_28164 events. It
        // returns true for every event it receives, whatever its kind.
        class_5714 listener = new class_5714() {
            public class_5707 getListenerSource() {
                return new class_5707(egg);
            }

            @Override
            public int method_32948() {
                return 4;
            }

            @Override
            public boolean method_32947(class_3218 level, class_6880<class_5712> event,
                    class_5712.class_7397 context, class_243 eventPosition) {
                if (event == class_5712.field_28164) {
                    events.add(eventPosition);
                }
                return true;
            }

            @Override
            public class_5716 method_32946() {
                return getListenerSource();
            }
        };
        // The dispatcher comes from the chunk at egg and the section derived from egg's y. The
        // matching method_32945 call sits in the finally block, so the listener is detached even
        // if the loop exits by exception.
        class_5713 dispatcher = level.method_8500(egg)
                .method_32914(class_4076.method_18675(egg.method_10264()));
        dispatcher.method_32944(listener);
        boolean enabled = CommonInit.features().isEnabled(Pre3RepairRegistrar.TURTLE_SILENCE);
        // The capture is closed by try-with-resources after both passes and is cleared between
        // them.
        try (GameTestSoundCapture sounds = new GameTestSoundCapture(helper, position)) {
            for (Boolean isSilent : List.of(false, true)) {
                boolean silent = isSilent;
                class_1481 turtle = (class_1481) (Object) class_1299.field_6113.method_5883(level);
                turtle.method_33574(position);
                turtle.method_5803(silent);
                // Home coordinates and HasEgg are loaded before the goal lookup, so the goal sees
                // a turtle that has a nest and is carrying an egg.
                class_2487 saved = new class_2487();
                saved.method_10569("HomePosX", nest.method_10263());
                saved.method_10569("HomePosY", nest.method_10264());
                saved.method_10569("HomePosZ", nest.method_10260());
                saved.method_10556("HasEgg", true);
                turtle.method_5749(saved);
                // The goal is the first wrapped goal with priority 1 whose inner goal is a
                // class_1367. If there is none, orElseThrow ends the test with
                // NoSuchElementException.
                class_1352 goal = ((BabyBehaviorGoalAccess) turtle).brecherBackport$goalSelector()
                        .method_35115()
                        .stream()
                        .filter(wrapped -> wrapped.method_19057() == 1
                                && wrapped.method_19058() instanceof class_1367)
                        .map(wrapped -> wrapped.method_19058())
                        .findFirst()
                        .orElseThrow();
                helper.method_46226(goal.method_6264(), "A gravid turtle could not find its sand");
                // method_6269 runs only after method_6264 has been asserted, mirroring the normal
                // check-then-start order of a goal.
                goal.method_6269();
                // The 205-tick cap keeps a goal that never finishes from looping forever. A run
                // that hits the cap with method_6679 still true fails the next assertion.
                for (int tick = 0; tick < 205 && turtle.method_6679(); tick++) {
                    goal.method_6268();
                }
                // Comparing against a one-element list means a missing event or a duplicate event
                // both fail.
                helper.method_46226(!turtle.method_6679()
                                && level.method_8320(egg).method_27852(class_2246.field_10195)
                                && events.equals(List.of(class_243.method_24953(egg))),
                        "Laying a turtle egg should still emit its placement event");
                helper.method_46226(sounds.count(class_3417.field_14634, class_3419.field_15245)
                                == ((silent && enabled) ? 0 : 1),
                        "Turtle egg-laying sound did not match the silence gate");
                // The egg block is removed along with the turtle, events and sounds, so the silent
                // pass starts from the same state as the first pass.
                level.method_8650(egg, false);
                turtle.method_31472();
                events.clear();
                sounds.clear();
            }
        } finally {
            dispatcher.method_32945(listener);
        }
        helper.method_36036();
    }

    private Pre3ContentGameTests() {
    }
}
