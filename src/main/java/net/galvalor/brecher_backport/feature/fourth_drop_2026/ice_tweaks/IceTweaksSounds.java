/*
 * Builds sixteen sound events: break, step, place, hit and fall for each of ice, blue ice and
 * frosted ice, plus one ambient ice event. Each event keeps its sound and a registry holder, and
 * the events are assembled into three block sound types. `lookup` maps four specific blocks to a
 * sound type while the "ice_block_sounds" feature is enabled. The static fields depend on
 * declaration order: `EVENTS` must be set before the fields that call `type` or `sound`.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_tweaks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.frozen_masonry.FrozenMasonrySounds;
import net.galvalor.brecher_backport.registry.ModContent;

import org.jetbrains.annotations.Nullable;

public final class IceTweaksSounds {
    public record Event(String path, class_3414 sound, ModContent.Holder<class_3414> holder) {
    }

    /**
     * Declared first because `type` and `sound` search this list during class initialisation;
     * moved lower, they would read null.
     */
    public static final List<Event> EVENTS = events();
    public static final class_2498 ICE = type("ice");
    public static final class_2498 BLUE_ICE = type("blue_ice");
    public static final class_2498 FROSTED_ICE = type("frosted_ice");
    public static final class_3414 AMBIENT = sound("block.ice.ambient");

    private static List<Event> events() {
        ArrayList<Event> events = new ArrayList<>();
        for (String family : List.of("ice", "blue_ice", "frosted_ice")) {
            for (String action : List.of("break", "step", "place", "hit", "fall")) {
                events.add(event("block." + family + "." + action));
            }
        }
        events.add(event("block.ice.ambient"));
        // Fifteen family events (3 families × 5 actions) plus ambient make sixteen, copied into an
        // unmodifiable list.
        return List.copyOf(events);
    }

    private static Event event(String path) {
        return new Event(path, class_3414.method_47908(Constants.id(path)), new ModContent.Holder<>(path));
    }

    public static class_3414 sound(String path) {
        // Linear search by exact path; an unknown path throws NoSuchElementException, e.g.
        // "block.ice.land" has no event here.
        return EVENTS.stream().filter(event -> event.path().equals(path)).findFirst().orElseThrow().sound();
    }

    private static class_2498 type(String family) {
        String prefix = "block." + family + ".";
        // Both floats are 1F, and the five sounds go in the order break, step, place, hit, fall.
        return new class_2498(1F, 1F, sound(prefix + "break"), sound(prefix + "step"),
            sound(prefix + "place"), sound(prefix + "hit"), sound(prefix + "fall"));
    }

    @Nullable
    public static class_2498 lookup(FeatureState features, class_2248 block) {
        // Null is returned here and for any unmatched block, so callers must handle null.
        if (!features.isEnabled("ice_block_sounds")) {
            return null;
        }
        if (block == class_2246.field_10295) {
            return ICE;
        }
        if (block == class_2246.field_10384) {
            return BLUE_ICE;
        }
        if (block == class_2246.field_10110) {
            return FROSTED_ICE;
        }
        // This block gets its sound type from FrozenMasonrySounds rather than from this class.
        if (block == class_2246.field_10225) {
            return FrozenMasonrySounds.PACKED_ICE;
        }
        return null;
    }

    private IceTweaksSounds() {
    }
}
