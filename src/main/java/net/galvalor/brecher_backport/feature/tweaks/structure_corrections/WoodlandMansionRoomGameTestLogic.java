/*
 * Builds the two GENERATION-gated game tests for the mansion room feature and the single check
 * both of them run. The check first confirms that the vanilla 1x1_b5 template exists with size (7,
 * 11, 7). It then reflectively builds the second-floor room collection and draws 4096 1x1 room
 * names from a fixed-seed random source. The set of names seen must be b1 through b4 when the
 * feature is off and b1 through b5 when it is on.
 */
package net.galvalor.brecher_backport.feature.tweaks.structure_corrections;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_2382;
import net.minecraft.class_2960;
import net.minecraft.class_3499;
import net.minecraft.class_4516;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Live vanilla-template validation and gated room-selection behavior. */
final class WoodlandMansionRoomGameTestLogic {
    /**
     * Binary name of a nested class, written with $, as Class.forName requires.
     */
    private static final String COLLECTION_CLASS =
            "net.minecraft.world.level.levelgen.structure.structures.WoodlandMansionPieces$SecondFloorRoomCollection";

    private WoodlandMansionRoomGameTestLogic() {}

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor("woodland_mansion_room_b5_active", true, false),
                descriptor("woodland_mansion_room_b5_inert", false, true));
    }

    private static GameTestDescriptor descriptor(final String name, final boolean active, final boolean inert) {
        return new GameTestDescriptor(
                StructureCorrectionsRegistrar.WOODLAND_MANSION_ROOM_B5,
                name,
                GatePolicy.GENERATION,
                20,
                active,
                inert,
                WoodlandMansionRoomGameTestLogic::verifyLiveRoomChoices);
    }

    private static void verifyLiveRoomChoices(final class_4516 helper) {
        try {
            final Optional<class_3499> template = helper.method_35943()
                    .method_14183()
                    .method_15094(class_2960.method_60656("woodland_mansion/1x1_b5"));
            // An empty Optional and a wrong size both lead to the same failure message. The map
            // call prints the actual size, or missing, and the method returns before any
            // reflection.
            if (template.isEmpty()
                    || !template.get().method_15160().equals(new class_2382(7, 11, 7))) {
                helper.method_35995("vanilla mansion room template 1x1_b5 was missing or had unexpected size: "
                        + template.map(value -> value.method_15160().toString()).orElse("missing"));
                return;
            }
            // The class and its get1x1 method are reached by name and opened with setAccessible. A
            // lookup or invoke failure surfaces as a ReflectiveOperationException, caught below
            // and reported through method_35995.
            final Class<?> collection = Class.forName(COLLECTION_CLASS);
            final Constructor<?> constructor = collection.getDeclaredConstructor();
            constructor.setAccessible(true);
            final Object instance = constructor.newInstance();
            final Method select = collection.getDeclaredMethod("get1x1", class_5819.class);
            select.setAccessible(true);
            // LinkedHashSet keeps the order in which names first appear, so a failure message
            // lists them as drawn. Set.equals below ignores order.
            final Set<String> seen = new LinkedHashSet<>();
            // Seed 181 makes every run draw the same 4096-value sequence, so a pass or failure
            // reproduces exactly.
            final class_5819 random = class_5819.method_43049(181L);
            for (int sample = 0; sample < 4096; sample++) {
                seen.add((String) select.invoke(instance, random));
            }
            final boolean enabled = CommonInit.features().isEnabled(StructureCorrectionsRegistrar.WOODLAND_MANSION_ROOM_B5);
            final Set<String> expected = enabled
                    ? Set.of("1x1_b1", "1x1_b2", "1x1_b3", "1x1_b4", "1x1_b5")
                    : Set.of("1x1_b1", "1x1_b2", "1x1_b3", "1x1_b4");
            // Exact equality fails both when b5 never appears with the feature enabled and when b5
            // appears with it disabled.
            if (!seen.equals(expected)) {
                helper.method_35995("mansion second-floor 1x1 choices were " + seen
                        + " while feature enabled=" + enabled + "; expected " + expected);
                return;
            }
            // Reached only after the template check and the set comparison both pass.
            helper.method_36036();
        } catch (final ReflectiveOperationException failure) {
            helper.method_35995("could not exercise mansion room selection: " + failure);
        }
    }
}
