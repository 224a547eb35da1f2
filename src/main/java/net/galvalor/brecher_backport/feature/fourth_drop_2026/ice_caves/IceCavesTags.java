/*
 * Declares the block and biome tags that Ice Caves fills, and writes their members through the
 * data sink. BIOME_TAGS holds 11 biome tags, each of which receives ICE_CAVES, and the registrar
 * also mirrors them in its gate contract. declare further adds three listed cave biomes and
 * Constants.id("sulfur_caves") to is_cave, four block ids to LARGE_ICICLE, and four whole tags to
 * CREVASSE, all under the FEATURE id.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves;

import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_6862;
import net.minecraft.class_6908;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.entity.cold_variant_spawn.ColdVariantSpawnRule;
import net.galvalor.brecher_backport.content.worldgen.ice_caves.IceCavesWorldgenTags;
import net.galvalor.brecher_backport.data.DataFragmentSink;

/** Brecher-owned Ice Caves biome, dependency and spawn-condition tags. */
public final class IceCavesTags {
    static final class_6862<class_2248> LARGE_ICICLE = class_6862.method_40092(
            class_7924.field_41254, Constants.id("large_icicle_replaceable"));
    static final class_6862<class_2248> CREVASSE = class_6862.method_40092(
            class_7924.field_41254, Constants.id("ice_crevasse_replaceables"));
    public static final List<class_6862<class_1959>> BIOME_TAGS = List.of(
            class_6908.field_36523,
            class_6908.field_36492,
            class_6908.field_47213,
            class_6908.field_37393,
            class_6908.field_37395,
            biomeTag("spawns_cold_variant_frogs"),
            biomeTag("spawns_cold_variant_farm_animals"),
            biomeTag("spawns_snow_foxes"),
            biomeTag("spawns_white_rabbits"),
            biomeTag("is_cave"),
            ColdVariantSpawnRule.UNDERGROUND);

    /**
     * Builds the key from the bare path through class_2960, unlike the Constants.id keys above.
     */
    private static class_6862<class_1959> biomeTag(String path) {
        return class_6862.method_40092(class_7924.field_41236, class_2960.method_60656(path));
    }

    static void declare(DataFragmentSink sink) {
        for (var tag : BIOME_TAGS)
            sink.tag(IceCavesRegistrar.FEATURE, tag, IceCavesRegistrar.ICE_CAVES.method_29177());
        for (var source : List.of("lush_caves", "deep_dark", "dripstone_caves"))
            sink.tag(IceCavesRegistrar.FEATURE, biomeTag("is_cave"),
                    class_2960.method_60656(source));
        sink.tag(IceCavesRegistrar.FEATURE, biomeTag("is_cave"),
                Constants.id("sulfur_caves"));
        // Entries are single block ids, whereas the CREVASSE loop below adds whole tags by
        // reference.
        for (var source : List.of("calcite", "stone", "deepslate", "packed_ice"))
            sink.tag(IceCavesRegistrar.FEATURE, LARGE_ICICLE,
                    class_2960.method_60656(source));
        for (var source : List.of(class_3481.field_28992,
                IceCavesWorldgenTags.DEEPSLATE, IceCavesWorldgenTags.HEIGHT_SPECIFIC,
                IceCavesWorldgenTags.ICE_ORE))
            sink.tagReference(IceCavesRegistrar.FEATURE, CREVASSE, source);
    }
}
