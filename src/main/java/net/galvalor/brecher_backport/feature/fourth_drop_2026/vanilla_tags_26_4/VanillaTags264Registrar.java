/*
 * Plugs the feature into the backport framework. It declares one mechanics feature, one gate
 * contract that mirrors every key in VanillaTags264Tags.OWNED, and no content. declareData fills
 * those tags through the sink, using direct members (sink.tag) and whole-tag references
 * (sink.tagReference), all filed under the FEATURE id. Game tests come from
 * VanillaTags264GameTestLogic.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_3483;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class VanillaTags264Registrar implements ContentRegistrar {
    /**
     * Used as the registrar id, the feature id, the gate contract key and the data owner, and as
     * the prefix of the behavior test name.
     */
    public static final String FEATURE = "vanilla_tags_26_4";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.FOURTH_DROP_2026, FeatureCategory.MECHANICS)
                .description("Lets terminal immunity, pathfinding, teleport and sound tags drive vanilla mechanics.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(VanillaTags264Tags.OWNED.toArray(new class_6862[0]))
                .behaviorTest(FEATURE + "_consumer_matrix")
                .build());
    }

    @Override
    public void declareContent(final ContentSink sink) {
        // This feature only drives mechanics and registers no content.
    }

    @Override
    public void declareData(final DataFragmentSink sink) {
        for (final String member : List.of("arrow", "thrown", "trident", "wind_charge")) {
            sink.tag(FEATURE, VanillaTags264Tags.PERCHING_DRAGON_IMMUNITY, vanilla(member));
        }
        // Both immunity tags pull in the whole class_3483.field_46232 tag by reference. Only
        // POISON also gets the direct entries below.
        sink.tagReference(FEATURE, VanillaTags264Tags.POISON, class_3483.field_46232);
        sink.tagReference(FEATURE, VanillaTags264Tags.REGENERATION, class_3483.field_46232);
        for (final String name : List.of("nautilus", "zombie_nautilus")) {
            // These two ids are built with Constants.id rather than the vanilla helper, unlike the
            // spider entries that follow.
            sink.tag(FEATURE, VanillaTags264Tags.POISON, Constants.id(name));
        }
        for (final String name : List.of("spider", "cave_spider")) {
            sink.tag(FEATURE, VanillaTags264Tags.POISON, vanilla(name));
        }
        for (final String name : List.of("wither", "wither_skeleton")) {
            sink.tag(FEATURE, VanillaTags264Tags.WITHER, vanilla(name));
        }
        // WEAKNESS has a single entry, also built with Constants.id. WITHER has only the two
        // direct entries above.
        sink.tag(FEATURE, VanillaTags264Tags.WEAKNESS, Constants.id("parched"));

        // OPEN, DROP_DOWN, RAILS and LEAVES each take a block tag as their base. Of these, only
        // DROP_DOWN also lists direct members.
        sink.tagReference(FEATURE, VanillaTags264Tags.OPEN, class_3481.field_51989);
        sink.tagReference(FEATURE, VanillaTags264Tags.DROP_DOWN, class_3481.field_15487);
        for (final String member : List.of("lily_pad", "big_dripleaf")) sink.tag(FEATURE, VanillaTags264Tags.DROP_DOWN, vanilla(member));
        sink.tag(FEATURE, VanillaTags264Tags.POWDER_SNOW, vanilla("powder_snow"));
        sink.tagReference(FEATURE, VanillaTags264Tags.RAILS, class_3481.field_15463);
        for (final String member : List.of("cactus", "sweet_berry_bush")) sink.tag(FEATURE, VanillaTags264Tags.DAMAGING, vanilla(member));
        sink.tagReference(FEATURE, VanillaTags264Tags.LEAVES, class_3481.field_15503);
        sink.tag(FEATURE, VanillaTags264Tags.STICKY, vanilla("honey_block"));
        sink.tag(FEATURE, VanillaTags264Tags.AVOID_IN_AIR, vanilla("cocoa"));
        sink.tag(FEATURE, VanillaTags264Tags.DAMAGE_CAUTIOUS, vanilla("wither_rose"));
        // This tag key is built inline from vanilla("speleothems") under field_41254, which is the
        // same registry key that VanillaTags264Tags.block uses.
        sink.tagReference(FEATURE, VanillaTags264Tags.DAMAGE_CAUTIOUS,
                class_6862.method_40092(class_7924.field_41254, vanilla("speleothems")));

        // Eleven blocks. cactus, sweet_berry_bush, wither_rose and powder_snow are also members of
        // pathfinding tags above.
        for (final String member : List.of("fire", "soul_fire", "lava_cauldron", "campfire",
                "soul_campfire", "cactus", "magma_block", "sweet_berry_bush", "wither_rose",
                "pointed_dripstone", "powder_snow")) {
            sink.tag(FEATURE, VanillaTags264Tags.DANGEROUS_TELEPORT, vanilla(member));
        }
        // The cat and enderman tags both reference DANGEROUS_TELEPORT. Only the enderman tag adds
        // bedrock on top of it.
        sink.tagReference(FEATURE, VanillaTags264Tags.CAT_TELEPORT, VanillaTags264Tags.DANGEROUS_TELEPORT);
        sink.tagReference(FEATURE, VanillaTags264Tags.ENDERMAN_TELEPORT, VanillaTags264Tags.DANGEROUS_TELEPORT);
        sink.tag(FEATURE, VanillaTags264Tags.ENDERMAN_TELEPORT, vanilla("bedrock"));
    }

    /**
     * Builds an id from a bare path with class_2960.method_60656, the same way VanillaTags264Tags
     * builds its own ids.
     */
    private static class_2960 vanilla(final String path) { return class_2960.method_60656(path); }
    @Override public List<GameTestDescriptor> gameTests() { return VanillaTags264GameTestLogic.descriptors(); }
}
