/*
 * Table of nautilus content handles. Each field wraps a name in a ModContent.Holder, and each
 * armor entry pairs stats with a holder named after its upper-cased path. The sound holders are
 * derived from SOUND_PATHS in the same order, so a path's index in one list finds its holder in
 * the other. nautilusType, zombieNautilusType and sound all unwrap holders with get, so they
 * return whatever the holders hold when called.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1291;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3917;
import net.galvalor.brecher_backport.registry.ModContent;

public final class NautilusContent {
    private NautilusContent() {
    }

    public static final ModContent.Holder<class_1299<?>> NAUTILUS = holder("NAUTILUS");
    public static final ModContent.Holder<class_1299<?>> ZOMBIE_NAUTILUS = holder("ZOMBIE_NAUTILUS");
    public static final ModContent.Holder<class_1792> NAUTILUS_SPAWN_EGG = holder("NAUTILUS_SPAWN_EGG");
    public static final ModContent.Holder<class_1792> ZOMBIE_NAUTILUS_SPAWN_EGG = holder("ZOMBIE_NAUTILUS_SPAWN_EGG");
    public static final ModContent.Holder<class_1291> BREATH_OF_THE_NAUTILUS = holder("BREATH_OF_THE_NAUTILUS");
    public static final ModContent.Holder<class_3917<?>> NAUTILUS_INVENTORY = holder("NAUTILUS_INVENTORY");
    /**
     * The holder name here is "NAUTILUS_PARTICLE", not the field name.
     */
    public static final ModContent.Holder<class_2396<?>> NAUTILUS_BUBBLE = holder("NAUTILUS_PARTICLE");
    public static final ModContent.Holder<class_2960> NAUTILUS_ONE_CM = holder("NAUTILUS_ONE_CM");

    /**
     * Stats for one armor item. toughness and knockbackResistance of 0 add no modifier in
     * NautilusArmorItem, and item is the holder named after the upper-cased path.
     */
    public record ArmorEntry(String path, double defense, double toughness, double knockbackResistance, boolean fireResistant, ModContent.Holder<class_1792> item) {
    }

    /**
     * Only the netherite entry is fire resistant and has knockback resistance; only diamond and
     * netherite have toughness.
     */
    public static final List<ArmorEntry> ARMOR = List.of(
            armor("copper_nautilus_armor", 4.0d, 0.0d, 0.0d, false),
            armor("iron_nautilus_armor", 5.0d, 0.0d, 0.0d, false),
            armor("golden_nautilus_armor", 7.0d, 0.0d, 0.0d, false),
            armor("diamond_nautilus_armor", 11.0d, 2.0d, 0.0d, false),
            armor("netherite_nautilus_armor", 19.0d, 3.0d, 0.1d, true)
    );

    /**
     * Order is significant: sound maps a path to its holder by its index in this list. Any path
     * built by Nautilus.sound must be listed, or the lookup throws.
     */
    public static final List<String> SOUND_PATHS = List.of(
            "entity.baby_nautilus.ambient",
            "entity.baby_nautilus.ambient_land",
            "entity.baby_nautilus.death",
            "entity.baby_nautilus.death_land",
            "entity.baby_nautilus.eat",
            "entity.baby_nautilus.hurt",
            "entity.baby_nautilus.hurt_land",
            "entity.baby_nautilus.swim",
            "entity.nautilus.ambient",
            "entity.nautilus.ambient_land",
            "entity.nautilus.dash",
            "entity.nautilus.dash_land",
            "entity.nautilus.dash_ready",
            "entity.nautilus.dash_ready_land",
            "entity.nautilus.death",
            "entity.nautilus.death_land",
            "entity.nautilus.eat",
            "entity.nautilus.hurt",
            "entity.nautilus.hurt_land",
            "entity.nautilus.riding",
            "entity.nautilus.swim",
            "entity.zombie_nautilus.ambient",
            "entity.zombie_nautilus.ambient_land",
            "entity.zombie_nautilus.hurt",
            "entity.zombie_nautilus.hurt_land",
            "entity.zombie_nautilus.death",
            "entity.zombie_nautilus.death_land",
            "entity.zombie_nautilus.eat",
            "entity.zombie_nautilus.swim",
            "entity.zombie_nautilus.dash",
            "entity.zombie_nautilus.dash_land",
            "entity.zombie_nautilus.dash_ready",
            "entity.zombie_nautilus.dash_ready_land",
            "entity.zombie_nautilus.riding",
            "entity.parrot.imitate.zombie_nautilus",
            "item.armor.equip_nautilus",
            "item.armor.unequip_nautilus",
            "item.nautilus_saddle_equip",
            "item.nautilus_saddle_underwater_equip"
    );

    /**
     * Must come after SOUND_PATHS, because static initializers run top to bottom and SOUND_PATHS
     * would still be null here otherwise. Example: "entity.nautilus.dash_ready" becomes holder
     * "ENTITY_NAUTILUS_DASH_READY".
     */
    public static final List<ModContent.Holder<class_3414>> SOUNDS = SOUND_PATHS.stream()
            .<ModContent.Holder<class_3414>>map(path -> holder(path.toUpperCase(Locale.ROOT).replace('.', '_')))
            .toList();

    private static ArmorEntry armor(String path, double defense, double toughness, double knockbackResistance, boolean fireResistant) {
        // Example: "iron_nautilus_armor" gets holder "IRON_NAUTILUS_ARMOR".
        return new ArmorEntry(path, defense, toughness, knockbackResistance, fireResistant, holder(path.toUpperCase(Locale.ROOT)));
    }

    @SuppressWarnings("unchecked")
    public static class_1299<Nautilus> nautilusType() {
        // Unchecked cast: the caller relies on NAUTILUS holding the Nautilus type.
        return (class_1299<Nautilus>) NAUTILUS.get();
    }

    @SuppressWarnings("unchecked")
    public static class_1299<ZombieNautilus> zombieNautilusType() {
        return (class_1299<ZombieNautilus>) ZOMBIE_NAUTILUS.get();
    }

    public static class_3414 sound(String path) {
        // Linear search over the path list; an unlisted path raises IllegalArgumentException
        // rather than returning null.
        int index = SOUND_PATHS.indexOf(path);
        if (index < 0) {
            throw new IllegalArgumentException("Unknown Nautilus sound " + path);
        }
        return SOUNDS.get(index).get();
    }

    private static <T> ModContent.Holder<T> holder(String name) {
        // Each call creates a new holder, so two calls with the same name give separate objects.
        return new ModContent.Holder<>(name);
    }
}
