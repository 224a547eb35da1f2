/*
 * Defines the frozen masonry sound events and builds two block sound types from them. Each Event
 * derives its path, sound event and holder name from a family and an event name. type() then looks
 * up the five events of a family by path through sound(). EVENTS must stay declared before
 * PACKED_ICE and CHISELED_SOULSHALE: static fields initialise in textual order, and type() streams
 * over EVENTS.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.frozen_masonry;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_2498;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.registry.ModContent;

public final class FrozenMasonrySounds {
    public record Event(String path, String owner, class_3414 sound, ModContent.Holder<class_3414> holder) {
        /**
         * Example: family packed_ice with event break gives the path block.packed_ice.break, a
         * sound event under the mod id of that path, and a holder named PACKED_ICE_BREAK_SOUND.
         */
        private Event(String family, String event, String owner) {
            this("block." + family + "." + event, owner,
                    class_3414.method_47908(Constants.id("block." + family + "." + event)),
                    new ModContent.Holder<>((family + "_" + event + "_SOUND").toUpperCase(Locale.ROOT)));
        }
    }

    public static final List<Event> EVENTS = List.of(
            new Event("packed_ice", "break", FrozenMasonryRegistrar.PACKED_ICE),
            new Event("packed_ice", "step", FrozenMasonryRegistrar.PACKED_ICE),
            new Event("packed_ice", "place", FrozenMasonryRegistrar.PACKED_ICE),
            new Event("packed_ice", "hit", FrozenMasonryRegistrar.PACKED_ICE),
            new Event("packed_ice", "fall", FrozenMasonryRegistrar.PACKED_ICE),
            new Event("chiseled_soulshale", "break", FrozenMasonryRegistrar.SOULSHALE),
            new Event("chiseled_soulshale", "step", FrozenMasonryRegistrar.SOULSHALE),
            new Event("chiseled_soulshale", "place", FrozenMasonryRegistrar.SOULSHALE),
            new Event("chiseled_soulshale", "hit", FrozenMasonryRegistrar.SOULSHALE),
            new Event("chiseled_soulshale", "fall", FrozenMasonryRegistrar.SOULSHALE));

    public static final class_2498 PACKED_ICE = type("packed_ice");
    public static final class_2498 CHISELED_SOULSHALE = type("chiseled_soulshale");

    /**
     * Returns the first event whose path matches; an unknown path throws NoSuchElementException
     * from orElseThrow.
     */
    public static class_3414 sound(String path) {
        return EVENTS.stream().filter(event -> event.path().equals(path)).findFirst().orElseThrow().sound();
    }

    /**
     * Passes two 1.0F values, then the break, step, place, hit and fall sounds of the family in
     * that order.
     */
    private static class_2498 type(String family) {
        String prefix = "block." + family + ".";
        return new class_2498(1.0F, 1.0F, sound(prefix + "break"), sound(prefix + "step"),
                sound(prefix + "place"), sound(prefix + "hit"), sound(prefix + "fall"));
    }

    private FrozenMasonrySounds() {
    }
}
