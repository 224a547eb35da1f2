/*
 * Declares ModContent.Holder slots for the copper golem's entity type, spawn egg and eighteen
 * sounds, each identified by a string key. Values are read through get(), as CopperGolemAi does
 * for the item sounds and CopperGolemConstruction does for the entity type. SOUNDS gathers every
 * sound holder into one list so they can be handled together.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.registry.ModContent;

public final class CopperGolemContent {
    private CopperGolemContent() {
    }

    /**
     * The type is wildcarded, so CopperGolemConstruction checks the created entity with instanceof
     * before using it.
     */
    public static final ModContent.Holder<class_1299<?>> ENTITY_TYPE =
            new ModContent.Holder<>("COPPER_GOLEM_ENTITY_TYPE");
    public static final ModContent.Holder<class_1792> SPAWN_EGG =
            new ModContent.Holder<>("COPPER_GOLEM_SPAWN_EGG");

    /**
     * Step, hurt, death and spin sounds come in three tiers: plain, WEATHERED and OXIDIZED. The
     * item, spawn and shear sounds have a single version.
     */
    public static final ModContent.Holder<class_3414> STEP = sound("COPPER_GOLEM_STEP");
    public static final ModContent.Holder<class_3414> HURT = sound("COPPER_GOLEM_HURT");
    public static final ModContent.Holder<class_3414> DEATH = sound("COPPER_GOLEM_DEATH");
    public static final ModContent.Holder<class_3414> WEATHERED_STEP = sound("COPPER_GOLEM_WEATHERED_STEP");
    public static final ModContent.Holder<class_3414> WEATHERED_HURT = sound("COPPER_GOLEM_WEATHERED_HURT");
    public static final ModContent.Holder<class_3414> WEATHERED_DEATH = sound("COPPER_GOLEM_WEATHERED_DEATH");
    public static final ModContent.Holder<class_3414> OXIDIZED_STEP = sound("COPPER_GOLEM_OXIDIZED_STEP");
    public static final ModContent.Holder<class_3414> OXIDIZED_HURT = sound("COPPER_GOLEM_OXIDIZED_HURT");
    public static final ModContent.Holder<class_3414> OXIDIZED_DEATH = sound("COPPER_GOLEM_OXIDIZED_DEATH");
    public static final ModContent.Holder<class_3414> SPIN = sound("COPPER_GOLEM_SPIN");
    public static final ModContent.Holder<class_3414> WEATHERED_SPIN = sound("COPPER_GOLEM_WEATHERED_SPIN");
    public static final ModContent.Holder<class_3414> OXIDIZED_SPIN = sound("COPPER_GOLEM_OXIDIZED_SPIN");
    public static final ModContent.Holder<class_3414> ITEM_GET = sound("COPPER_GOLEM_ITEM_GET");
    public static final ModContent.Holder<class_3414> ITEM_NO_GET = sound("COPPER_GOLEM_ITEM_NO_GET");
    public static final ModContent.Holder<class_3414> ITEM_DROP = sound("COPPER_GOLEM_ITEM_DROP");
    public static final ModContent.Holder<class_3414> ITEM_NO_DROP = sound("COPPER_GOLEM_ITEM_NO_DROP");
    public static final ModContent.Holder<class_3414> SPAWN = sound("COPPER_GOLEM_SPAWN");
    public static final ModContent.Holder<class_3414> SHEAR = sound("COPPER_GOLEM_SHEAR");

    /**
     * Lists each of the eighteen sound holders above exactly once; a new sound holder has to be
     * added here as well to be part of the list.
     */
    public static final List<ModContent.Holder<class_3414>> SOUNDS = List.of(
            STEP,
            HURT,
            DEATH,
            WEATHERED_STEP,
            WEATHERED_HURT,
            WEATHERED_DEATH,
            OXIDIZED_STEP,
            OXIDIZED_HURT,
            OXIDIZED_DEATH,
            SPIN,
            WEATHERED_SPIN,
            OXIDIZED_SPIN,
            ITEM_GET,
            ITEM_NO_GET,
            ITEM_DROP,
            ITEM_NO_DROP,
            SPAWN,
            SHEAR
    );

    /**
     * Only wraps the constructor and passes the key string through unchanged.
     */
    private static ModContent.Holder<class_3414> sound(String name) {
        return new ModContent.Holder<>(name);
    }
}
