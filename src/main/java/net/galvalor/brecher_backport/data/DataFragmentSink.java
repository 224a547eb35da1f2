package net.galvalor.brecher_backport.data;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3853;
import net.minecraft.class_4910;
import net.minecraft.class_4915;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_6862;
import net.minecraft.class_79;
import net.minecraft.class_8779;
import net.minecraft.class_8790;
import net.galvalor.brecher_backport.content.trade.WanderingTradeContribution;
import net.galvalor.brecher_backport.content.worldgen.BiomeModificationDeclaration;
import net.galvalor.brecher_backport.content.worldgen.BiomeSpawnDeclaration;

/**
 * The buffer a provider writes its data fragments into.
 *
 * <p>Only the core kinds are abstract; every other kind throws
 * {@link UnsupportedOperationException} unless an implementation supports it.
 */
public interface DataFragmentSink {
    /**
     * This is a core kind: every implementation must accept it, and it has no throwing default.
     */
    void lang(String featureId, String translations);

    /**
     * This is keyed by feature id, unlike capabilityTag, which is keyed by a capability id.
     */
    void tag(String featureId, class_6862<?> tag, class_2960 member);

    /**
     * Same as {@link #tag(String, class_6862, class_2960)}, but keyed by a capability id instead of
     * a feature id.
     */
    default void capabilityTag(String capabilityId, class_6862<?> tag, class_2960 member) {
        // A null tag is allowed in the message, so an unsupported call always fails with
        // UnsupportedOperationException rather than a NullPointerException.
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support capabilityTag(" + (tag == null ? "null" : tag.comp_327()) + ")");
    }

    /** The optional-member variant of {@link #capabilityTag}. */
    default void optionalCapabilityTag(String capabilityId, class_6862<?> tag, class_2960 member) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support optionalCapabilityTag("
                + (tag == null ? "null" : tag.comp_327()) + ")");
    }

    /**
     * This is a core kind. The recipe id and the advancement id are given separately, so the
     * advancement need not share the recipe's path.
     */
    void recipe(String featureId, class_2960 recipeId, class_2960 advancementId,
            Consumer<class_8790> builder);

    /** Buffers a loot table under its registry key. */
    void lootTable(String featureId, class_5321<class_52> entryId,
            Supplier<class_52.class_53> source);

    /**
     * Buffers a loot entry to be injected into pool {@code poolIndex} of {@code targetTable},
     * placed relative to {@code anchorEntry}.
     */
    default void lootInjection(String featureId, class_5321<class_52> targetTable, int poolIndex,
            class_2960 anchorEntry, class_2960 injectionId, Supplier<class_79> entry) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support lootInjection(" + injectionId + ")");
    }

    /**
     * Like {@link #lootInjection(String, class_5321, int, class_2960, class_2960, Supplier)}, but
     * requiring every feature in {@code requiredFeatureIds}.
     */
    default void lootInjection(String featureId, List<String> requiredFeatureIds,
            class_5321<class_52> targetTable, int poolIndex, class_2960 anchorEntry,
            class_2960 injectionId, Supplier<class_79> entry) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support multi-feature lootInjection(" + injectionId + ")");
    }

    /** Buffers a whole loot pool to be injected into {@code targetTable}. */
    default void lootPoolInjection(String featureId, class_5321<class_52> targetTable,
            class_2960 injectionId, Supplier<class_55> pool) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support lootPoolInjection(" + injectionId + ")");
    }

    /**
     * Like {@link #lootPoolInjection(String, class_5321, class_2960, Supplier)}, but requiring
     * every feature in {@code requiredFeatureIds}.
     */
    default void lootPoolInjection(String featureId, List<String> requiredFeatureIds,
            class_5321<class_52> targetTable, class_2960 injectionId,
            Supplier<class_55> pool) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support multi-feature lootPoolInjection(" + injectionId + ")");
    }

    /** Buffers one wandering-trader trade contribution for the given pool. */
    default void wanderingTrade(String featureId, class_2960 contributionId,
            WanderingTradeContribution.Pool pool, Supplier<class_3853.class_1652> listing) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support wanderingTrade(" + contributionId + ")");
    }

    /** Buffers a data-driven trade as a JSON document. */
    default void dataDrivenTrade(String featureId, class_2960 tradeId,
            Supplier<JsonElement> document) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support dataDrivenTrade(" + tradeId + ")");
    }

    /** Buffers a data-driven trade set as a JSON document. */
    default void dataDrivenTradeSet(String featureId, class_2960 setId,
            Supplier<JsonElement> document) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support dataDrivenTradeSet(" + setId + ")");
    }

    /** Buffers a tag-to-tag reference: {@code tag} includes {@code member}. */
    default void tagReference(String featureId, class_6862<?> tag, class_6862<?> member) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support tagReference(" + (tag == null ? "null" : tag.comp_327()) + ")");
    }

    /**
     * This is a core kind. The advancement is supplied lazily, as with the other Supplier-taking
     * kinds.
     */
    void advancement(String featureId, class_2960 advancementId,
            Supplier<class_8779> advancement);

    /** Buffers an advancement as a JSON document without condition wrappers. */
    default void advancementUnconditioned(String featureId, class_2960 advancementId,
            Supplier<JsonElement> document) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support advancementUnconditioned(" + advancementId + ")");
    }

    /**
     * This is a core kind and takes no feature id, so model generation is not tied to any single
     * feature.
     */
    void blockModels(Consumer<class_4910> models);

    /**
     * This is a core kind, the item counterpart of blockModels, and also takes no feature id.
     */
    void itemModels(Consumer<class_4915> models);

    /** Buffers a ported recipe as pre-adapted JSON. */
    default void portedRecipe(String featureId, class_2960 recipeId, Supplier<JsonElement> adaptedJson) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support portedRecipe(" + recipeId + ")");
    }

    /** Buffers a ported item model as pre-adapted JSON. */
    default void portedItemModel(class_2960 modelId, Supplier<JsonElement> adaptedJson) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support portedItemModel(" + modelId + ")");
    }

    /** Buffers a ported recipe as pre-adapted JSON without condition wrappers. */
    default void portedRecipeUnconditioned(class_2960 recipeId, Supplier<JsonElement> adaptedJson) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support portedRecipeUnconditioned(" + recipeId + ")");
    }

    /** Buffers a ported recipe whose form depends on whether {@code featureId} is enabled. */
    default void portedSwitchingRecipe(class_2960 recipeId, String featureId,
            Supplier<JsonElement> adaptedJson) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support portedSwitchingRecipe(" + recipeId + ")");
    }

    /**
     * Buffers a ported blockstate, addressed by the block's id. See
     * {@link #requireBlockstatePath(class_2960)}.
     */
    default void portedBlockstate(class_2960 blockId, Supplier<JsonElement> adaptedJson) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support portedBlockstate(" + blockId + ")");
    }

    /**
     * Buffers a ported block model as pre-adapted JSON. See
     * {@link #requireBlockModelPath(class_2960)}.
     */
    default void portedBlockModel(class_2960 modelId, Supplier<JsonElement> adaptedJson) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support portedBlockModel(" + modelId + ")");
    }

    /**
     * Buffers a ported particle description, addressed by the particle type's id. See
     * {@link #requireParticlePath(class_2960)}.
     */
    default void portedParticle(class_2960 particleId, Supplier<JsonElement> adaptedJson) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support portedParticle(" + particleId + ")");
    }

    /** Buffers a ported configured feature as pre-adapted JSON. */
    default void portedConfiguredFeature(class_2960 featureId, Supplier<JsonElement> adaptedJson) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support portedConfiguredFeature(" + featureId + ")");
    }

    /** Buffers a ported configured feature owned by {@code featureId}. */
    default void portedConfiguredFeature(String featureId, class_2960 entryId,
            Supplier<JsonElement> adaptedJson) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support portedConfiguredFeature(" + entryId + ")");
    }

    /** Buffers a ported placed feature owned by {@code featureId}. */
    default void portedPlacedFeature(String featureId, class_2960 entryId,
            Supplier<JsonElement> adaptedJson) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support portedPlacedFeature(" + entryId + ")");
    }

    /** Buffers a ported biome owned by {@code featureId}. */
    default void portedBiome(String featureId, class_2960 biomeId, Supplier<JsonElement> adaptedJson) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support portedBiome(" + biomeId + ")");
    }

    /** Buffers a ported world preset owned by {@code featureId}. */
    default void portedWorldPreset(String featureId, class_2960 presetId,
            Supplier<JsonElement> adaptedJson) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support portedWorldPreset(" + presetId + ")");
    }

    /** Buffers a ported structure template pool owned by {@code featureId}. */
    default void portedTemplatePool(String featureId, class_2960 poolId,
            Supplier<JsonElement> adaptedJson) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support portedTemplatePool(" + poolId + ")");
    }

    /** Buffers a ported structure owned by {@code featureId}. */
    default void portedStructure(String featureId, class_2960 structureId,
            Supplier<JsonElement> adaptedJson) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support portedStructure(" + structureId + ")");
    }

    /** Buffers a ported structure set owned by {@code featureId}. */
    default void portedStructureSet(String featureId, class_2960 structureSetId,
            Supplier<JsonElement> adaptedJson) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support portedStructureSet(" + structureSetId + ")");
    }

    /** Adds one declared biome modification. */
    default void biomeModification(BiomeModificationDeclaration modification) {
        // A null modification is allowed in the message, so the failure is still
        // UnsupportedOperationException.
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support biomeModification(" + (modification == null ? "null" : modification.modifierId()) + ")");
    }

    /** Adds one declared biome spawn. */
    default void biomeSpawn(BiomeSpawnDeclaration spawn) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support biomeSpawn(" + (spawn == null ? "null" : spawn.modifierId()) + ")");
    }

    /**
     * Buffers an entry in an arbitrary dynamic registry, encoded with {@code codec}.
     */
    default <T> void dynamicRegistryEntry(String featureId, class_5321<? extends class_2378<T>> registry,
            class_2960 entryId, Codec<T> codec, Supplier<T> value) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support dynamicRegistryEntry(" + entryId + ")");
    }

    /** Buffers a ported loot table as pre-adapted JSON. */
    default void portedLootTable(String featureId, class_5321<class_52> table,
            Supplier<JsonElement> adaptedJson) {
        // Unlike the other defaults, this message reads from table directly.
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support portedLootTable(" + table.method_29177() + ")");
    }

    /** Buffers a ported advancement as pre-adapted JSON. */
    default void portedAdvancement(String featureId, class_2960 advancementId,
            Supplier<JsonElement> adaptedJson) {
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support portedAdvancement(" + advancementId + ")");
    }

    /**
     * Only the path part is checked, not the namespace. For example, a path of "oak_log" passes,
     * while "wood/oak_log" throws IllegalStateException. A null id throws NullPointerException.
     */
    static void requireBlockstatePath(class_2960 blockId) {
        Objects.requireNonNull(blockId, "blockId");
        if (blockId.method_12832().indexOf('/') >= 0) {
            throw new IllegalStateException("Ported blockstate '" + blockId + "' must have a path"
                    + " with no '/': it is addressed by the BLOCK's id, and the writer resolves it"
                    + " through the \"blockstates\" path provider, which yields"
                    + " assets/<namespace>/blockstates/<path>.json \u2014 a subdirectory the block"
                    + " loader never looks in.");
        }
    }

    /**
     * The check is a case-sensitive prefix match. For example, "block/stone" passes, while
     * "stone", "Block/stone" and "item/stone" are rejected.
     */
    static void requireBlockModelPath(class_2960 modelId) {
        Objects.requireNonNull(modelId, "modelId");
        if (!modelId.method_12832().startsWith("block/")) {
            throw new IllegalStateException("Ported block model '" + modelId + "' must have a path"
                    + " beginning with 'block/'. The writer resolves it through the \"models\" path"
                    + " provider, which yields assets/<namespace>/models/<path>.json, so the prefix"
                    + " is what makes the promised models/block/\u2026 location true rather than"
                    + " assumed.");
        }
    }

    /**
     * This uses the same no-slash rule as blockstates. A path of "spark" passes; "fx/spark"
     * throws.
     */
    static void requireParticlePath(class_2960 particleId) {
        Objects.requireNonNull(particleId, "particleId");
        if (particleId.method_12832().indexOf('/') >= 0) {
            throw new IllegalStateException("Ported particle description '" + particleId + "' must"
                    + " have a path with no '/': it is addressed by the particle TYPE's id and lives"
                    + " directly under assets/<namespace>/particles/.");
        }
    }

    /**
     * This applies to configured and placed features. Structures use requireStructureWorldgenPath,
     * which allows '/'.
     */
    static void requireWorldgenPath(class_2960 entryId) {
        Objects.requireNonNull(entryId, "entryId");
        if (entryId.method_12832().indexOf('/') >= 0) {
            throw new IllegalStateException("Ported worldgen entry '" + entryId + "' must have a path"
                    + " with no '/': configured and placed features live directly under their"
                    + " dynamic-registry directories.");
        }
    }

    /**
     * Structure ids may contain '/', so unlike the other worldgen checks this one only rejects
     * {@code null}.
     */
    static void requireStructureWorldgenPath(class_2960 entryId) {
        Objects.requireNonNull(entryId, "entryId");
    }

    /**
     * This is the item counterpart of requireBlockModelPath. A path of "item/apple" passes;
     * "apple" and "block/apple" are rejected.
     */
    static void requireItemModelPath(class_2960 modelId) {
        Objects.requireNonNull(modelId, "modelId");
        if (!modelId.method_12832().startsWith("item/")) {
            throw new IllegalStateException("Ported item model '" + modelId + "' must have a path"
                    + " beginning with 'item/'. The writer resolves it through the \"models\" path"
                    + " provider, which yields assets/<namespace>/models/<path>.json, so the prefix"
                    + " is what makes the promised models/item/\u2026 location true rather than"
                    + " assumed.");
        }
    }
}
