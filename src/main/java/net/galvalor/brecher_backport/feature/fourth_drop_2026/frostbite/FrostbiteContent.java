/*
 * Holds registry holders for the frostbite entity type, its spawn egg and seven sounds. SOUNDS is
 * mapped from SOUND_PATHS in the same order, so sound finds a path's index and reads the holder at
 * that index. An unknown path throws IllegalArgumentException.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.frostbite;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.registry.ModContent;

public final class FrostbiteContent {
    public static final ModContent.Holder<class_1299<?>> ENTITY = new ModContent.Holder<>("FROSTBITE");
    public static final ModContent.Holder<class_1792> EGG = new ModContent.Holder<>("FROSTBITE_SPAWN_EGG");
    public static final List<String> SOUND_PATHS = List.of(
            "entity.frostbite.ambient", "entity.frostbite.hurt", "entity.frostbite.death",
            "entity.frostbite.step", "entity.frostbite.converted_to_zombie",
            "entity.parrot.imitate.frostbite", "entity.frostbite.throw");
    public static final List<ModContent.Holder<class_3414>> SOUNDS = SOUND_PATHS.stream()
            .map(ModContent.Holder<class_3414>::new).toList();

    private FrostbiteContent() {
    }

    /**
     * The unchecked cast through class_1299<?> relies on ENTITY being bound to a type whose
     * entities are Frostbite.
     */
    @SuppressWarnings("unchecked")
    public static class_1299<Frostbite> entityType() {
        return (class_1299<Frostbite>) (class_1299<?>) ENTITY.get();
    }

    public static class_3414 sound(final String path) {
        int index = SOUND_PATHS.indexOf(path);
        if (index < 0) {
            throw new IllegalArgumentException("Unknown Frostbite sound " + path);
        }
        return SOUNDS.get(index).get();
    }
}
