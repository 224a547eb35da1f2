package net.galvalor.brecher_backport.content;

import java.util.List;

import net.galvalor.brecher_backport.content.tag_subtraction.TagSubtraction;
import net.galvalor.brecher_backport.content.worldgen.SpawnPlacementDeclaration;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.worldgen.climate.ClimateInsertion;

/**
 * A declaration of content: the features a registrar owns, and the registry content, data and
 * related declarations those features need.
 */
public interface ContentRegistrar {
    /** Stable identifier of this registrar. */
    String registrarId();

    /** The content namespace this registrar's entries live in. Defaults to the mod's own id. */
    default String namespace() { return "brecher_backport"; }

    /** Whether this registrar's content ships for the fixture pack. Defaults to {@code false}. */
    default boolean writesToFixturePack() { return false; }

    /** The namespace of the bundle this registrar ports. Defaults to {@link #namespace()}. */
    default String portBundleNamespace() { return namespace(); }

    /** The features this registrar answers for. */
    List<BackportFeature> features();

    /** Gate contracts for what this registrar declares. There is no default. */
    List<GateContract> gateContracts();

    /** Capabilities this registrar's features consume but do not own. Empty by default. */
    default List<String> capabilities() { return List.of(); }

    /**
     * Emits everything this registrar needs registered into {@code sink}.
     */
    void declareContent(ContentSink sink);

    /**
     * Emits this registrar's data fragments. Default no-op.
     */
    default void declareData(DataFragmentSink sink) {
    }

    /**
     * Climate insertions for this registrar's content. Default empty.
     */
    default List<ClimateInsertion> climateInsertions() {
        // List.of() is unmodifiable, so callers must not add to a list obtained from this default.
        return List.of();
    }

    /**
     * Spawn placements for entities this registrar emits. Default empty.
     */
    default List<SpawnPlacementDeclaration> spawnPlacements() {
        // Also unmodifiable, like the climate insertion default.
        return List.of();
    }

    /**
     * Versioned schemas of the state this registrar persists or syncs (block states, payloads,
     * codec field lists), one declaration per string. Default empty.
     */
    default List<String> stateSchemaDeclarations() { return List.of(); }

    /**
     * Checks at startup that the runtime matches {@link #stateSchemaDeclarations()}, throwing
     * when it does not. Default no-op, for registrars with nothing to check.
     */
    default void validateRuntimeSchemas() {
    }

    /** Catalog-owned elements to remove from tags after they load. Default empty. */
    default List<TagSubtraction> tagSubtractions() { return List.of(); }

    /** GameTests this registrar's features declare. Default empty. */
    default List<GameTestDescriptor> gameTests() { return List.of(); }

    /**
     * Fully-qualified names of client-side classes this registrar contributes. Default empty.
     */
    default List<String> clientContentClasses() { return List.of(); }
}
