/*
 * Holds the sulfur cube feature's content as named holders and offers typed lookups over them.
 * Each holder is created from a constant name through holder(). The sound holders are derived from
 * SOUND_PATHS so that a sound path and its holder sit at the same list index, which sound() relies
 * on. The typed accessors cast the wildcard holder values to the sulfur cube types.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2396;
import net.minecraft.class_3414;
import net.minecraft.class_5712;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.registry.ModContent;

public final class SulfurCubeContent {
    /**
     * Only static members are used, so the private constructor blocks instances.
     */
    private SulfurCubeContent() {
    }

    public static final ModContent.Holder<class_1299<?>> ENTITY_TYPE = holder("SULFUR_CUBE");
    public static final ModContent.Holder<class_1792> BUCKET = holder("SULFUR_CUBE_BUCKET");
    public static final ModContent.Holder<class_1792> SPAWN_EGG = holder("SULFUR_CUBE_SPAWN_EGG");
    public static final ModContent.Holder<class_9331<?>> BUCKET_CONTENT = holder("SULFUR_CUBE_CONTENT");
    public static final ModContent.Holder<class_5712> BOUNCE_EVENT = holder("SULFUR_CUBE_BOUNCE");
    public static final ModContent.Holder<class_2396<?>> GOO_PARTICLE = holder("SULFUR_CUBE_GOO");

    /**
     * Order matters: SOUNDS is built in this order, and sound() maps a path to its holder by
     * position, so each path added here also gets a holder.
     */
    public static final List<String> SOUND_PATHS = List.of(
            "entity.small_sulfur_cube.death",
            "entity.small_sulfur_cube.eat",
            "entity.small_sulfur_cube.hurt",
            "entity.small_sulfur_cube.jump",
            "entity.small_sulfur_cube.squish",
            "entity.sulfur_cube.absorb",
            "entity.sulfur_cube.bounce",
            "entity.sulfur_cube.bouncy.hit",
            "entity.sulfur_cube.bouncy.push",
            "entity.sulfur_cube.death",
            "entity.sulfur_cube.eject",
            "entity.sulfur_cube.explosive.hit",
            "entity.sulfur_cube.explosive.push",
            "entity.sulfur_cube.fast_flat.hit",
            "entity.sulfur_cube.fast_flat.push",
            "entity.sulfur_cube.fast_sliding.hit",
            "entity.sulfur_cube.fast_sliding.push",
            "entity.sulfur_cube.high_resistance.hit",
            "entity.sulfur_cube.high_resistance.push",
            "entity.sulfur_cube.hot.hit",
            "entity.sulfur_cube.hot.push",
            "entity.sulfur_cube.hurt",
            "entity.sulfur_cube.jump",
            "entity.sulfur_cube.light.hit",
            "entity.sulfur_cube.light.push",
            "entity.sulfur_cube.regular.hit",
            "entity.sulfur_cube.regular.push",
            "entity.sulfur_cube.slow_bouncy.hit",
            "entity.sulfur_cube.slow_bouncy.push",
            "entity.sulfur_cube.slow_flat.hit",
            "entity.sulfur_cube.slow_flat.push",
            "entity.sulfur_cube.slow_sliding.hit",
            "entity.sulfur_cube.slow_sliding.push",
            "entity.sulfur_cube.squish",
            "entity.sulfur_cube.sticky.hit",
            "entity.sulfur_cube.sticky.push",
            "item.bucket.empty_sulfur_cube",
            "item.bucket.fill_sulfur_cube"
    );

    /**
     * Each path becomes a holder name by upper-casing in the root locale and turning dots into
     * underscores, so entity.sulfur_cube.bouncy.hit becomes ENTITY_SULFUR_CUBE_BOUNCY_HIT. The
     * stream keeps encounter order, and toList gives an unmodifiable list.
     */
    public static final List<ModContent.Holder<class_3414>> SOUNDS = SOUND_PATHS.stream()
            .<ModContent.Holder<class_3414>>map(path -> holder(path.toUpperCase(Locale.ROOT).replace('.', '_')))
            .toList();

    public static class_3414 sound(String path) {
        // indexOf does a linear scan for an exact string match. A path that is not listed yields
        // -1 and fails below instead of reaching SOUNDS.
        int index = SOUND_PATHS.indexOf(path);
        if (index < 0) throw new IllegalArgumentException("Unknown Sulfur Cube sound " + path);
        return SOUNDS.get(index).get();
    }

    /**
     * Unchecked cast: erasure means the SulfurCube type argument is not verified at runtime, so a
     * mismatch would only surface where the value is used.
     */
    @SuppressWarnings("unchecked")
    public static class_1299<SulfurCube> entityType() {
        return (class_1299<SulfurCube>) ENTITY_TYPE.get();
    }

    @SuppressWarnings("unchecked")
    public static class_9331<SulfurCubeBucketContent> bucketContentType() {
        return (class_9331<SulfurCubeBucketContent>) BUCKET_CONTENT.get();
    }

    /**
     * Generic so that each field infers T from its own declared type.
     */
    private static <T> ModContent.Holder<T> holder(String name) {
        return new ModContent.Holder<>(name);
    }
}
