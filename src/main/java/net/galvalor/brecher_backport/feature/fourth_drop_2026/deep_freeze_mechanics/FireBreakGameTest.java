/*
 * Game test for the fire break sound mechanic. It points a test player's network handler at a
 * connection that records level-event packets for one block position. For each of two fire blocks,
 * it checks the block state's sound and particle flag, then the events sent when the fire is
 * broken by the player, loses its support and is washed away by flowing water. The expected events
 * depend on whether FIRE is enabled, and the player's original handler is restored afterwards.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.deep_freeze_mechanics;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2598;
import net.minecraft.class_2673;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3417;
import net.minecraft.class_3486;
import net.minecraft.class_4516;
import net.minecraft.class_7648;
import net.minecraft.class_8792;

final class FireBreakGameTest {
    private FireBreakGameTest() {}

    static void breakEvents(class_4516 helper) {
        class_3218 level = helper.method_35943();
        class_2338 pos = helper.method_36052(new class_2338(1, 2, 1));
        class_3222 listener = helper.method_51891();
        class_3244 original = listener.field_13987;
        List<class_2673> events = new ArrayList<>();
        boolean enabled = DeepFreezeMechanicsRegistrar.enabled(DeepFreezeMechanicsRegistrar.FIRE);
        try {
            listener.method_33574(pos.method_46558());
            // Only level-event packets at pos are kept and everything else sent to the listener is
            // dropped, so other traffic cannot disturb the counts.
            class_2535 capture = new class_2535(class_2598.field_11941) {
                @Override
                public void method_52906(class_2596<?> packet, class_7648 callback, boolean flush) {
                    if (packet instanceof class_2673 event
                            && event.method_11531().equals(pos)) events.add(event);
                }
            };
            // The finally block restores original on listener whatever happens, so a failing
            // assertion cannot leave this capturing handler in place.
            new class_3244(level.method_8503(), capture, listener,
                    class_8792.method_53824(listener.method_7334(), false));
            for (class_2248 fire : List.of(class_2246.field_10036, class_2246.field_22089)) {
                class_2680 state = fire.method_9564();
                // Enabled, the state's break sound must be field_15102 and its method_45475 flag
                // false; disabled, the sound must equal the default group's break sound and the
                // flag must be true.
                helper.method_46226(state.method_26231().method_10595() == (enabled
                        ? class_3417.field_15102 : class_2498.field_11543.method_10595()), "Incorrect fire break sound");
                helper.method_46226(state.method_45475() == !enabled,
                        "Fire break event should suppress terrain particles when enabled");
                // The second fire block sits on field_22090 and the first on field_10340; the
                // support is placed below pos before the fire so the fire state can stay.
                class_2248 support = fire == class_2246.field_22089 ? class_2246.field_22090 : class_2246.field_10340;
                level.method_8501(pos.method_10074(), support.method_9564());
                level.method_8501(pos, state);
                // events is cleared after placing the blocks, so only the events from the break
                // itself are counted.
                events.clear();
                helper.method_46226(listener.field_13974.method_14266(pos) && level.method_22347(pos),
                        "Player did not break fire");
                // A player break expects event 2001 carrying the state's raw id when enabled, and
                // 1009 with data 0 when disabled.
                checkEvents(helper, events, enabled ? 2001 : 1009,
                        enabled ? class_2248.method_9507(state) : 0, "player break");

                level.method_8501(pos, state);
                events.clear();
                // Removing the support must also remove the fire. Enabled, it must send one 2001
                // event with the state's raw id; disabled, it must send none at all.
                level.method_8650(pos.method_10074(), false);
                helper.method_46226(level.method_22347(pos), "Support loss did not remove fire");
                checkEvents(helper, events, enabled ? 2001 : 0,
                        class_2248.method_9507(state), "support loss");

                level.method_8501(pos.method_10074(), support.method_9564());
                level.method_8501(pos, state);
                class_2338 source = pos.method_10084();
                level.method_8501(source, class_2246.field_10382.method_9564());
                events.clear();
                // Ticking the water source above pos must make water flow into pos; the same
                // one-event-or-none rule as for support loss applies.
                level.method_8316(source).method_15770(level, source);
                helper.method_46226(level.method_8316(pos).method_15767(class_3486.field_15517),
                        "Flowing water did not replace fire");
                checkEvents(helper, events, enabled ? 2001 : 0,
                        class_2248.method_9507(state), "water flow");
                // Both the source and pos are cleared so the next fire block starts from an empty
                // space.
                level.method_8650(source, false);
                level.method_8501(pos, class_2246.field_10124.method_9564());
            }
        } finally {
            listener.field_13987 = original;
            level.method_8503().method_3760().method_14611(listener);
        }
        helper.method_36036();
    }

    private static void checkEvents(class_4516 helper,
            List<class_2673> events, int expectedType, int data, String action) {
        // An expectedType of 0 means no event may arrive; otherwise exactly one must arrive, with
        // matching type and data. For example, an enabled support loss must yield [2001] with data
        // equal to the state's raw id, and the failure message lists the types seen.
        helper.method_46226(expectedType == 0
                ? events.isEmpty()
                : events.size() == 1 && events.getFirst().method_11532() == expectedType
                && events.getFirst().method_11534() == data,
                action + " emitted unexpected level events "
                        + events.stream().map(class_2673::method_11532).toList());
    }
}
