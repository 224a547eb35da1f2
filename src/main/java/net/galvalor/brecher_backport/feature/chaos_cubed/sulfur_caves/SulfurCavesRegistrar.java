/*
 * Declares the sulfur caves content set to the mod's registration pipeline: feature flags with
 * their dependencies, gate contracts, registry objects handed to a ContentSink, generated data
 * handed to a DataFragmentSink, one climate insertion and game tests. The feature ids from
 * features() serve as owner strings throughout declareContent and declareData, which ties each
 * declared object to one feature. Keys are built once as static fields and shared by the gate
 * contracts, the data declarations and SulfurCavesSurfaceRules. Registry values are supplied
 * lazily, and several suppliers in declareContent read holders filled by declarations made earlier
 * in that method.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2766;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3414;
import net.minecraft.class_3481;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5216;
import net.minecraft.class_5321;
import net.minecraft.class_5342;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_6908;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.galvalor.brecher_backport.content.particle.ParticleRenderKind;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.content.worldgen.BiomeModificationDeclaration;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles.SulfurParticleContent;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.potent.PotentSulfurBlock;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.potent.PotentSulfurBlockEntity;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.potent.PotentSulfurGameTestLogic;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.potent.PotentSulfurSoundSet;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.potent.PotentSulfurTags;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.worldgen.SulfurLakeFeature;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.worldgen.SulfurRootSystemFeature;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.worldgen.TrapezoidInt;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;
import net.galvalor.brecher_backport.worldgen.climate.ClimateInsertion;

public final class SulfurCavesRegistrar implements ContentRegistrar {
    /**
     * Every key goes through key(), so each one lives in the namespace given by Constants.id. A
     * configured key and its placed counterpart share a path, but they sit in different
     * registries: class_7924.field_41239 and class_7924.field_41245.
     */
    public static final class_5321<class_1959> SULFUR_CAVES = key(class_7924.field_41236, "sulfur_caves");
    public static final class_5321<class_2975<?, ?>> ROOTED_SULFUR_SPRING = key(class_7924.field_41239, "rooted_sulfur_spring");
    public static final class_5321<class_2975<?, ?>> SULFUR_POOL = key(class_7924.field_41239, "sulfur_pool");
    public static final class_5321<class_2975<?, ?>> SULFUR_SPIKE = key(class_7924.field_41239, "sulfur_spike");
    public static final class_5321<class_2975<?, ?>> SULFUR_SPIKE_CLUSTER = key(class_7924.field_41239, "sulfur_spike_cluster");
    public static final class_5321<class_2975<?, ?>> SULFUR_SPRING = key(class_7924.field_41239, "sulfur_spring");
    public static final class_5321<class_6796> PLACED_ROOTED_SULFUR_SPRING = key(class_7924.field_41245, "rooted_sulfur_spring");
    public static final class_5321<class_6796> PLACED_SULFUR_POOL = key(class_7924.field_41245, "sulfur_pool");
    public static final class_5321<class_6796> PLACED_SULFUR_SPIKE = key(class_7924.field_41245, "sulfur_spike");
    public static final class_5321<class_6796> PLACED_SULFUR_SPIKE_CLUSTER = key(class_7924.field_41245, "sulfur_spike_cluster");
    /**
     * SulfurCavesSurfaceRules reads this key back to sample the band noise, and declareData
     * declares its value.
     */
    public static final class_5321<class_5216.class_5487> SULFUR_CAVE_GRADIENT = key(class_7924.field_41244, "sulfur_cave_gradient");

    /**
     * This one immutable list feeds both the gate contract's mirrored tags and the tag loop in
     * declareData, so editing it changes both places together.
     */
    private static final List<class_6862<class_1959>> BIOME_TAGS = List.of(
            class_6908.field_37393, class_6908.field_36523, class_6908.field_36492,
            class_6908.field_47213, class_6908.field_37395);

    @Override
    public String registrarId() {
        // The id also selects which PortBundle declareData loads, so renaming it changes the data
        // source.
        return "sulfur_caves";
    }

    @Override
    public List<BackportFeature> features() {
        // These ids are the owner strings used by the sink calls below. sulfur_springs and
        // adventuring_time_sulfur_caves list sulfur_caves_biome in requires, and sulfur_springs
        // also lists potent_sulfur.
        return List.of(
                BackportFeature.builder("potent_sulfur", GameDrop.CHAOS_CUBED, FeatureCategory.BLOCKS)
                        .requires("sulfur_family")
                        .description("Backports persistent potent-sulfur gas and geyser mechanics.")
                        .build(),
                BackportFeature.builder("sulfur_caves_biome", GameDrop.CHAOS_CUBED, FeatureCategory.WORLDGEN)
                        .requires("sulfur_family", "cinnabar_family", "sulfur_spike")
                        .description("Backports the Sulfur Caves biome, surface bands and climate point.")
                        .build(),
                BackportFeature.builder("sulfur_springs", GameDrop.CHAOS_CUBED, FeatureCategory.WORLDGEN)
                        .requires("sulfur_caves_biome", "potent_sulfur")
                        .description("Backports rooted sulfur springs and their ten templates.")
                        .build(),
                BackportFeature.builder("adventuring_time_sulfur_caves", GameDrop.CHAOS_CUBED, FeatureCategory.MECHANICS)
                        .requires("sulfur_caves_biome")
                        .description("Adds Sulfur Caves to Adventuring Time.")
                        .build()
        );
    }

    @Override
    public List<GateContract> gateContracts() {
        // There is one contract per feature id above, matched by the builder's string. The biome
        // contract names the two dynamic entries this registrar declares in declareData.
        // BIOME_TAGS is turned into a raw class_6862 array because Java cannot create a generic
        // array.
        return List.of(
                GateContract.builder("potent_sulfur")
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.GENERATION, GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(class_3481.field_33715, class_3481.field_38832,
                                PotentSulfurTags.CAUSES_CONTINUOUS_GEYSER_ERUPTIONS,
                                PotentSulfurTags.CAUSES_PERIODIC_GEYSER_ERUPTIONS,
                                PotentSulfurTags.NOT_AFFECTED_BY_GEYSERS)
                        .behaviorTest("potent_sulfur_active", "potent_sulfur_inert")
                        .build(),
                GateContract.builder("sulfur_caves_biome")
                        .policy(GatePolicy.GENERATION)
                        .dynamicRegistryEntry(
                                new RegistryEntryId(class_7924.field_41236, SULFUR_CAVES.method_29177()),
                                new RegistryEntryId(class_7924.field_41244, SULFUR_CAVE_GRADIENT.method_29177()))
                        .vanillaMirroredTag(class_3481.field_38832)
                        .vanillaMirroredTag(BIOME_TAGS.toArray(class_6862[]::new))
                        .behaviorTest("sulfur_caves_worldgen_active", "sulfur_caves_worldgen_inert")
                        .build(),
                GateContract.builder("sulfur_springs")
                        .policy(GatePolicy.GENERATION)
                        .build(),
                GateContract.builder("adventuring_time_sulfur_caves")
                        .policy(GatePolicy.DISCOVERY)
                        .justify(GatePolicy.DISCOVERY, "A transactional runtime patch adds the biome criterion only while enabled.")
                        .build());
    }

    @Override
    public void declareContent(final ContentSink sink) {
        // SOUND_PATHS and SOUNDS are paired by index, so both lists must stay the same length and
        // order; a shorter SOUNDS throws IndexOutOfBoundsException here. Each lambda captures that
        // iteration's path, so each sound gets its own id.
        for (int i = 0; i < SulfurCavesContent.SOUND_PATHS.size(); i++) {
            String path = SulfurCavesContent.SOUND_PATHS.get(i);
            ModContent.Holder<class_3414> holder = SulfurCavesContent.SOUNDS.get(i);
            sink.add(class_7924.field_41225, path, "potent_sulfur",
                    () -> class_3414.method_47908(Constants.id(path)), holder);
        }
        // The settings start from ModContent.SULFUR's block, and the supplier calls sound(0)
        // through sound(9), so it needs the sound holders above to be filled. The block entity
        // type is passed as a method reference rather than a value because its holder is declared
        // after the block.
        sink.block("potent_sulfur", "potent_sulfur",
                () -> new PotentSulfurBlock(class_4970.class_2251.method_9630(ModContent.SULFUR.get())
                        .method_31710(class_3620.field_15994)
                        .method_51368(class_2766.field_12653)
                        .method_9626(potentSoundType()),
                        SulfurCavesRegistrar::potentBlockEntityType,
                        potentMechanicSounds()),
                SulfurCavesContent.POTENT_SULFUR,
                migration("potent_sulfur"));
        // Reads the POTENT_SULFUR holder declared just above, so it must stay after the block
        // declaration.
        sink.item("potent_sulfur", "potent_sulfur",
                () -> new class_1747(SulfurCavesContent.POTENT_SULFUR.get(), new class_1792.class_1793()),
                SulfurCavesContent.POTENT_SULFUR_ITEM,
                migration("potent_sulfur"));
        // Each new block entity looks up its type and builds a fresh PotentSulfurSoundSet when it
        // is constructed. The type is bound to the potent sulfur block taken from its holder.
        sink.blockEntityType("potent_sulfur", "potent_sulfur",
                () -> class_2591.class_2592.<PotentSulfurBlockEntity>method_20528((pos, state) -> new PotentSulfurBlockEntity(
                        potentBlockEntityType(), pos, state, potentMechanicSounds()),
                        SulfurCavesContent.POTENT_SULFUR.get()).method_11034(null),
                SulfurCavesContent.POTENT_SULFUR_BLOCK_ENTITY,
                migration("potent_sulfur"));
        sink.add(class_7924.field_41267, "sulfur_root_system", "sulfur_springs",
                SulfurRootSystemFeature::new, SulfurCavesContent.SULFUR_ROOT_SYSTEM);
        sink.add(class_7924.field_41267, "sulfur_lake", "potent_sulfur",
                SulfurLakeFeature::new, SulfurCavesContent.SULFUR_LAKE);
        // The outer supplier yields a class_6018 whose single method returns
        // TrapezoidInt.MAP_CODEC; the cast gives the inner lambda a target type.
        sink.add(class_7924.field_41196, "trapezoid", "sulfur_springs",
                () -> (net.minecraft.class_6018<TrapezoidInt>) () -> TrapezoidInt.MAP_CODEC, SulfurCavesContent.TRAPEZOID_INT_PROVIDER);
        sink.add(class_7924.field_41198, "in_sulfur_caves", "sulfur_caves_biome",
                () -> new class_5342(InSulfurCavesLootCondition.CODEC),
                SulfurCavesContent.IN_BIOME_LOOT_CONDITION);
        // Each particle declaration is registered under the potent_sulfur owner, and
        // particleRenderKind translates its provider kind.
        for (SulfurParticleContent.Declaration declaration : SulfurParticleContent.declarations()) {
            sink.particle(declaration.path(), "potent_sulfur",
                    particleRenderKind(declaration.providerKind()),
                    declaration.factory(), declaration.holder());
        }
        sink.creativeTabEntry(GameDrop.CHAOS_CUBED, "potent_sulfur", Constants.id("potent_sulfur"), 31);
    }

    /**
     * Uses sounds 0 to 4 of SulfurCavesContent.SOUNDS with both floats at 1.0F.
     * potentMechanicSounds takes sounds 5 to 9, so SOUNDS needs at least ten entries in this
     * order.
     */
    private static class_2498 potentSoundType() {
        return new class_2498(1.0F, 1.0F,
                sound(0), sound(1), sound(2), sound(3), sound(4));
    }

    private static PotentSulfurSoundSet potentMechanicSounds() {
        return new PotentSulfurSoundSet(sound(5), sound(6), sound(7), sound(8), sound(9));
    }

    /**
     * Resolves the holder on each call instead of caching it; an index past the end of SOUNDS
     * throws IndexOutOfBoundsException.
     */
    private static class_3414 sound(final int index) {
        return SulfurCavesContent.SOUNDS.get(index).get();
    }

    private static ParticleRenderKind particleRenderKind(
            final SulfurParticleContent.ProviderKind kind) {
        // The switch has no default, so adding a ProviderKind constant without a matching case
        // stops compilation.
        return switch (kind) {
            case SULFUR_BUBBLES -> ParticleRenderKind.SULFUR_BUBBLES;
            case NOXIOUS_GAS -> ParticleRenderKind.NOXIOUS_GAS;
            case NOXIOUS_GAS_CLOUD -> ParticleRenderKind.NOXIOUS_GAS_CLOUD;
            case GEYSER -> ParticleRenderKind.GEYSER;
            case GEYSER_BASE -> ParticleRenderKind.GEYSER_BASE;
            case GEYSER_PLUME -> ParticleRenderKind.GEYSER_PLUME;
        };
    }

    /**
     * Narrows the holder's value to the block entity type for PotentSulfurBlockEntity; the cast is
     * unchecked because the type argument is erased at runtime.
     */
    @SuppressWarnings("unchecked")
    private static class_2591<PotentSulfurBlockEntity> potentBlockEntityType() {
        return (class_2591<PotentSulfurBlockEntity>) SulfurCavesContent.POTENT_SULFUR_BLOCK_ENTITY.get();
    }

    private static MigrationTarget migration(String path) {
        // For example, migration("potent_sulfur") targets "minecraft:potent_sulfur". Every call in
        // this class passes potent_sulfur, each with the same version string.
        return MigrationTarget.toVanilla("minecraft:" + path, "26.2");
    }

    @Override
    public void declareData(final DataFragmentSink sink) {
        // The bundle is looked up by registrarId() and namespace(). Each payload is read only when
        // the sink calls its supplier.
        var bundle = PortBundle.load(registrarId(), namespace());
        List<PortBundle.Entry> configuredFeatures = bundle.entriesFor(PortBundle.Family.CONFIGURED_FEATURE);
        // Two passes run over the same list. This one emits every configured feature except
        // rooted_sulfur_spring, and the next emits only that one, so it reaches the sink after all
        // the others wherever it sits in the bundle. Merging the loops would lose that order.
        for (PortBundle.Entry entry : configuredFeatures) {
            if (!entry.targetId().equals(ROOTED_SULFUR_SPRING.method_29177())) {
                sink.portedConfiguredFeature(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
            }
        }
        for (PortBundle.Entry entry : configuredFeatures) {
            if (entry.targetId().equals(ROOTED_SULFUR_SPRING.method_29177())) {
                sink.portedConfiguredFeature(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
            }
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.PLACED_FEATURE)) {
            sink.portedPlacedFeature(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.BIOME)) {
            sink.portedBiome(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.RECIPE)) {
            sink.portedRecipe(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) {
            sink.portedAdvancement(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.LOOT_TABLE)) {
            // Loot tables alone are passed as a class_5321 key under class_7924.field_50079
            // instead of a bare id.
            sink.portedLootTable(entry.owner(),
                    class_5321.method_29179(class_7924.field_50079, entry.targetId()),
                    () -> bundle.payload(entry));
        }
        // Blockstates, block models, item models and particle definitions are passed without an
        // owner, unlike the families above.
        for (var entry : bundle.entriesFor(PortBundle.Family.BLOCKSTATE)) {
            sink.portedBlockstate(entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.BLOCK_MODEL)) {
            sink.portedBlockModel(entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
            sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.PARTICLE_DEFINITION)) {
            sink.portedParticle(entry.targetId(), () -> bundle.payload(entry));
        }
        // Supplies the SULFUR_CAVE_GRADIENT value that BandsRuleSource samples. It is owned by
        // sulfur_caves_biome and matches the dynamic entry in that feature's gate contract.
        sink.dynamicRegistryEntry("sulfur_caves_biome", class_7924.field_41244, SULFUR_CAVE_GRADIENT.method_29177(),
                class_5216.class_5487.field_35424,
                () -> new class_5216.class_5487(-5, 1.0D, new double[]{0.0D, 1.0D}));
        // Both additions target only SULFUR_CAVES at the same step, field_25186, but their owners
        // differ: the pool belongs to potent_sulfur and the rooted spring to sulfur_springs.
        sink.biomeModification(new BiomeModificationDeclaration(
                "potent_sulfur", Constants.id("sulfur_pool"),
                BiomeModificationDeclaration.Kind.ADD,
                class_2893.class_2895.field_25186,
                List.of(SULFUR_CAVES), List.of(PLACED_SULFUR_POOL)));
        sink.biomeModification(new BiomeModificationDeclaration(
                "sulfur_springs", Constants.id("rooted_sulfur_spring"),
                BiomeModificationDeclaration.Kind.ADD,
                class_2893.class_2895.field_25186,
                List.of(SULFUR_CAVES), List.of(PLACED_ROOTED_SULFUR_SPRING)));
        // field_38832 gets entries from two owners: potent_sulfur adds the potent block, and
        // sulfur_caves_biome adds sulfur and cinnabar. This ties each entry to its own feature.
        sink.tag("potent_sulfur", class_3481.field_33715, Constants.id("potent_sulfur"));
        sink.tag("potent_sulfur", class_3481.field_38832, Constants.id("potent_sulfur"));
        sink.tag("sulfur_caves_biome", class_3481.field_38832,
                Constants.id("sulfur"));
        sink.tag("sulfur_caves_biome", class_3481.field_38832,
                Constants.id("cinnabar"));
        // The geyser tags list ids in the minecraft namespace through method_60656, not through
        // Constants.id.
        sink.tag("potent_sulfur", PotentSulfurTags.CAUSES_PERIODIC_GEYSER_ERUPTIONS,
                class_2960.method_60656("magma_block"));
        sink.tag("potent_sulfur", PotentSulfurTags.CAUSES_CONTINUOUS_GEYSER_ERUPTIONS,
                class_2960.method_60656("lava"));
        sink.tag("potent_sulfur", PotentSulfurTags.NOT_AFFECTED_BY_GEYSERS,
                class_2960.method_60656("ender_dragon"));
        // Adds the biome to every tag in BIOME_TAGS, the same list that the gate contract mirrors.
        for (class_6862<class_1959> tag : BIOME_TAGS) {
            sink.tag("sulfur_caves_biome", tag, SULFUR_CAVES.method_29177());
        }
        // The lang keys spell out the brecher_backport namespace literally instead of using
        // Constants.id.
        sink.lang("block.brecher_backport.potent_sulfur", "Potent Sulfur");
        sink.lang("biome.brecher_backport.sulfur_caves", "Sulfur Caves");
        sink.lang("subtitles.block.potent_sulfur.geyser_eruption", "Sulfur spring bursts");
        sink.lang("subtitles.block.potent_sulfur.noxious_gas", "Noxious gas appears");
    }

    @Override
    public List<ClimateInsertion> climateInsertions() {
        // A single insertion owned by sulfur_caves_biome, with an empty first list; the climate
        // point itself comes from SulfurCavesClimate.addition().
        return List.of(new ClimateInsertion(Constants.id("sulfur_caves"),
                "sulfur_caves_biome", List.of(), List.of(SulfurCavesClimate.addition())));
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        // Wrapped in an ArrayList so the second set can be appended whatever the first list's
        // mutability. The supplier waits to fetch and cast the block until a test uses it.
        List<GameTestDescriptor> tests = new ArrayList<>(PotentSulfurGameTestLogic.descriptors(
                () -> (PotentSulfurBlock) SulfurCavesContent.POTENT_SULFUR.get()));
        tests.addAll(SulfurCavesGameTestLogic.descriptors());
        return tests;
    }

    /**
     * Generic over the registry's element type, so each constant above gets a key typed to its
     * registry, for example class_5321<class_6796> for class_7924.field_41245.
     */
    private static <T> class_5321<T> key(final class_5321<? extends class_2378<T>> registry, final String path) {
        return class_5321.method_29179(registry, Constants.id(path));
    }

}
