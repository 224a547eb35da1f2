/*
 * Holds the named ModContent.Holder objects for the undead-mount entity types, spawn eggs, armor
 * material, armor item and sounds. Sounds are kept as two parallel lists, paths and holders,
 * matched by index, so sound(path) turns a string into its holder's value. The typed accessors
 * cast the generic entity-type holders for callers.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1299;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.registry.ModContent;

public final class UndeadMountsContent {
    private UndeadMountsContent() {}

    @SuppressWarnings("unchecked")
    public static final ModContent.Holder<class_1299<?>> CAMEL_HUSK = holder("CAMEL_HUSK");
    @SuppressWarnings("unchecked")
    public static final ModContent.Holder<class_1299<?>> PARCHED = holder("PARCHED");
    public static final ModContent.Holder<class_1792> CAMEL_HUSK_SPAWN_EGG = holder("CAMEL_HUSK_SPAWN_EGG");
    public static final ModContent.Holder<class_1792> PARCHED_SPAWN_EGG = holder("PARCHED_SPAWN_EGG");
    public static final ModContent.Holder<class_1741> NETHERITE_HORSE_ARMOR_MATERIAL =
            holder("NETHERITE_HORSE_ARMOR_MATERIAL");
    public static final ModContent.Holder<class_1792> NETHERITE_HORSE_ARMOR = holder("NETHERITE_HORSE_ARMOR");

    /**
     * Order matters: SOUNDS is built from this list by position, and sound() relies on both lists
     * sharing indexes.
     */
    public static final List<String> SOUND_PATHS = List.of(
            "entity.camel_husk.ambient", "entity.camel_husk.dash", "entity.camel_husk.dash_ready",
            "entity.camel_husk.death", "entity.camel_husk.eat", "entity.camel_husk.hurt",
            "entity.camel_husk.saddle", "entity.camel_husk.sit", "entity.camel_husk.stand",
            "entity.camel_husk.step", "entity.camel_husk.step_sand", "entity.parched.ambient",
            "entity.parched.death", "entity.parched.hurt", "entity.parched.step");

    @SuppressWarnings("unchecked")
    public static final List<ModContent.Holder<class_3414>> SOUNDS = SOUND_PATHS.stream()
            .<ModContent.Holder<class_3414>>map(path ->
                    (ModContent.Holder<class_3414>) (ModContent.Holder<?>)
                            holder(path.toUpperCase(Locale.ROOT).replace('.', '_')))
            .toList();

    @SuppressWarnings("unchecked")
    public static class_1299<CamelHusk> camelHuskType() { return (class_1299<CamelHusk>) CAMEL_HUSK.get(); }
    @SuppressWarnings("unchecked")
    public static class_1299<Parched> parchedType() { return (class_1299<Parched>) PARCHED.get(); }

    public static class_3414 sound(String path) {
        // Linear search over the fifteen paths. An unknown path throws IllegalArgumentException
        // rather than returning a wrong sound.
        int index = SOUND_PATHS.indexOf(path);
        if (index < 0) throw new IllegalArgumentException("Unknown undead-mount sound " + path);
        return SOUNDS.get(index).get();
    }

    private static <T> ModContent.Holder<T> holder(String name) {
        return new ModContent.Holder<T>(name);
    }
}
