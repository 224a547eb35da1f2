/*
 * Declares the ModContent.Holder handles for the Creaking's heart block, item, block entity,
 * entity type, spawn egg, particle and sounds, each built from a fixed upper-case name. Sound
 * holders are derived from their dotted paths, so each path list and its holder list correspond
 * index for index.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.creaking;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2396;
import net.minecraft.class_2591;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.registry.ModContent;

/** Named content holders for the Creaking and its heart. */
public final class CreakingContent {
    public static final String CREAKING = "creaking";
    public static final String CREAKING_HEART = "creaking_heart";
    public static final ModContent.Holder<class_2248> HEART_BLOCK = holder("CREAKING_HEART_BLOCK");
    public static final ModContent.Holder<class_1792> HEART_ITEM = holder("CREAKING_HEART_ITEM");
    public static final ModContent.Holder<class_2591<?>> HEART_BLOCK_ENTITY = holder("CREAKING_HEART_BLOCK_ENTITY");
    public static final ModContent.Holder<class_1299<?>> ENTITY_TYPE = holder("CREAKING_ENTITY_TYPE");
    public static final ModContent.Holder<class_1792> SPAWN_EGG = holder("CREAKING_SPAWN_EGG");
    public static final ModContent.Holder<class_2396<?>> BLOCK_CRUMBLE = holder("BLOCK_CRUMBLE_PARTICLE");
    /**
     * This must stay declared above HEART_SOUNDS. Static fields initialise in textual order, so
     * the stream would otherwise read a null list.
     */
    public static final List<String> HEART_SOUND_PATHS = List.of(
        "block.creaking_heart.break", "block.creaking_heart.fall", "block.creaking_heart.hit",
        "block.creaking_heart.hurt", "block.creaking_heart.idle", "block.creaking_heart.place",
        "block.creaking_heart.spawn", "block.creaking_heart.step");
    public static final List<ModContent.Holder<class_3414>> HEART_SOUNDS =
        HEART_SOUND_PATHS.stream().map(CreakingContent::soundHolder).toList();
    public static final List<String> ENTITY_SOUND_PATHS = List.of(
        "entity.creaking.activate", "entity.creaking.ambient", "entity.creaking.attack",
        "entity.creaking.deactivate", "entity.creaking.death", "entity.creaking.freeze",
        "entity.creaking.spawn", "entity.creaking.step", "entity.creaking.sway",
        "entity.creaking.twitch", "entity.creaking.unfreeze", "entity.parrot.imitate.creaking");
    public static final List<ModContent.Holder<class_3414>> ENTITY_SOUNDS =
        ENTITY_SOUND_PATHS.stream().map(CreakingContent::soundHolder).toList();

    private CreakingContent() {}

    /**
     * Converts a dotted path into a holder name, for example entity.creaking.step becomes
     * ENTITY_CREAKING_STEP. Locale.ROOT keeps the upper-casing independent of the default locale.
     */
    private static ModContent.Holder<class_3414> soundHolder(String path) {
        return holder(path.toUpperCase(Locale.ROOT).replace('.', '_'));
    }

    /**
     * Only wraps the name. The type T is inferred from the field the holder is assigned to.
     */
    private static <T> ModContent.Holder<T> holder(String name) {
        return new ModContent.Holder<>(name);
    }
}
