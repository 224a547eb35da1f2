package net.galvalor.brecher_backport.feature.spring_to_life.animals.spawn_egg_icons.vanilla;

import java.util.List;

import net.minecraft.class_1826;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.ClientItemReference;
import net.galvalor.brecher_backport.client.ItemColorDeclaration;
import net.galvalor.brecher_backport.client.ItemPredicateDeclaration;

/**
 * Client half of the vanilla spawn-egg icons. Each vanilla egg gets a property that the ported item
 * models switch on (1 while the feature is enabled), and a colour hook: the new artwork is drawn
 * untinted, so while enabled every layer is white, and otherwise the egg keeps its own two
 * colours.
 */
public final class VanillaSpawnEggIconsClientContent implements ClientContentRegistrar {
    public static final class_2960 PREDICATE = Constants.id(VanillaSpawnEggIconsRegistrar.FEATURE);

    /** Every spawn egg of the base game, by entity name. */
    static final List<String> EGGS = List.of(
            "allay", "armadillo", "axolotl", "bat", "bee", "blaze", "bogged", "breeze", "camel", "cat", "cave_spider",
            "chicken", "cod", "cow", "creeper", "dolphin", "donkey", "drowned", "elder_guardian", "ender_dragon",
            "enderman", "endermite", "evoker", "fox", "frog", "ghast", "glow_squid", "goat", "guardian", "hoglin",
            "horse", "husk", "iron_golem", "llama", "magma_cube", "mooshroom", "mule", "ocelot", "panda", "parrot",
            "phantom", "pig", "piglin", "piglin_brute", "pillager", "polar_bear", "pufferfish", "rabbit", "ravager",
            "salmon", "sheep", "shulker", "silverfish", "skeleton", "skeleton_horse", "slime", "sniffer", "snow_golem",
            "spider", "squid", "stray", "strider", "tadpole", "trader_llama", "tropical_fish", "turtle", "vex",
            "villager", "vindicator", "wandering_trader", "warden", "witch", "wither", "wither_skeleton", "wolf",
            "zoglin", "zombie", "zombie_horse", "zombie_villager", "zombified_piglin");

    @Override
    public String registrarId() {
        return VanillaSpawnEggIconsRegistrar.FEATURE;
    }

    @Override
    public List<ItemPredicateDeclaration> itemPredicates() {
        return EGGS.stream().map(VanillaSpawnEggIconsClientContent::eggId)
                .map(id -> new ItemPredicateDeclaration(id, ClientItemReference.vanilla(id), PREDICATE,
                        (stack, level, entity, seed) -> enabled() ? 1.0F : 0.0F))
                .toList();
    }

    @Override
    public List<ItemColorDeclaration> itemColors() {
        return EGGS.stream().map(VanillaSpawnEggIconsClientContent::eggId)
                .map(id -> new ItemColorDeclaration(id, ClientItemReference.vanilla(id),
                        (stack, tintLayer) -> tint(enabled(), stack.method_7909() instanceof class_1826 egg
                                ? egg.method_8016(tintLayer) : 0xFFFFFF)))
                .toList();
    }

    /** The flag is read on every call, so toggling the feature needs no reload of the colours. */
    static boolean enabled() {
        return ClientFeatureState.current().isEnabled(VanillaSpawnEggIconsRegistrar.FEATURE);
    }

    /** Enabled gives opaque white; otherwise the egg's own colour, made opaque. */
    static int tint(boolean enabled, int eggColor) {
        return enabled ? 0xFFFFFFFF : 0xFF000000 | eggColor;
    }

    private static class_2960 eggId(String entity) {
        return class_2960.method_60656(entity + "_spawn_egg");
    }
}
