/*
 * Declares named holders for the happy ghast's entity type, spawn egg, dried ghast block and item,
 * two brain sensors and fifteen sounds, and looks up a sound by its dotted path. Each holder is
 * built from an upper-case key. Sound holders take their keys from SOUND_PATHS, and sound relies
 * on both lists keeping one order.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_3414;
import net.minecraft.class_4149;
import net.galvalor.brecher_backport.registry.ModContent;

public final class HappyGhastContent {
    public static final ModContent.Holder<class_1299<?>> ENTITY_TYPE = holder("HAPPY_GHAST_ENTITY_TYPE");
    public static final ModContent.Holder<class_1792> SPAWN_EGG = holder("HAPPY_GHAST_SPAWN_EGG");
    public static final ModContent.Holder<class_2248> DRIED_GHAST_BLOCK = holder("DRIED_GHAST_BLOCK");
    public static final ModContent.Holder<class_1792> DRIED_GHAST_ITEM = holder("DRIED_GHAST_ITEM");
    public static final ModContent.Holder<class_4149<?>> TEMPTATION_SENSOR = holder("HAPPY_GHAST_TEMPTATION_SENSOR");
    public static final ModContent.Holder<class_4149<?>> NEAREST_ADULT_SENSOR = holder("HAPPY_GHAST_NEAREST_ADULT_SENSOR");

    public static final List<String> SOUND_PATHS = List.of(
        "block.dried_ghast.break", "block.dried_ghast.step", "block.dried_ghast.fall", "block.dried_ghast.ambient",
        "block.dried_ghast.ambient_water", "block.dried_ghast.place", "block.dried_ghast.place_in_water",
        "block.dried_ghast.transition", "entity.ghastling.ambient", "entity.ghastling.death",
        "entity.ghastling.hurt", "entity.ghastling.spawn", "entity.happy_ghast.ambient", "entity.happy_ghast.death",
        "entity.happy_ghast.hurt"
    );
    /**
     * "block.dried_ghast.break" becomes the key "BLOCK_DRIED_GHAST_BREAK". Locale.ROOT keeps the
     * upper-casing independent of the default locale. This field must stay below SOUND_PATHS,
     * because static fields initialise in declaration order.
     */
    public static final List<ModContent.Holder<class_3414>> SOUNDS = SOUND_PATHS.stream()
        .map(path -> HappyGhastContent.<class_3414>holder(path.toUpperCase(Locale.ROOT).replace('.', '_')))
        .toList();

    private HappyGhastContent() {
    }

    public static class_3414 sound(String path) {
        int index = SOUND_PATHS.indexOf(path);
        // Paths are matched exactly, case included, so an unlisted path throws here instead of
        // returning a null sound.
        if (index < 0) throw new IllegalArgumentException("Unknown Happy Ghast sound " + path);
        return SOUNDS.get(index).get();
    }

    private static <T> ModContent.Holder<T> holder(String name) {
        return new ModContent.Holder<>(name);
    }
}
