package net.galvalor.brecher_backport.content;

import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2396;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_5132;
import net.minecraft.class_5321;
import net.galvalor.brecher_backport.content.oxidation.OxidationFamily;
import net.galvalor.brecher_backport.content.particle.ParticleRenderKind;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Where a {@link ContentRegistrar} emits its content. Optional emissions default to throwing
 * {@link UnsupportedOperationException} for sinks that do not support them.
 */
public interface ContentSink {
    /**
     * Registers {@code factory} under {@code path} in {@code registry}, owned by
     * {@code owningFeatureId} and exposed through {@code holder}.
     */
    <T> void add(class_5321<? extends class_2378<T>> registry,
         String path,
         String owningFeatureId,
         Supplier<T> factory,
         ModContent.Holder<T> holder);

    /** Block under {@code path}, owned by {@code owningFeatureId}. */
    void block(String path, String owningFeatureId, Supplier<class_2248> factory,
               ModContent.Holder<class_2248> holder);

    /** Item under {@code path}, owned by {@code owningFeatureId}. */
    void item(String path, String owningFeatureId, Supplier<class_1792> factory,
              ModContent.Holder<class_1792> holder);

    /** Adds an existing vanilla item to a creative tab. */
    default void existingVanillaCreativeTabEntry(GameDrop drop, String feature, class_2960 blockItemId,
                                                 int sortingOffset) {
        // Every optional emission throws with the concrete sink class and the argument in the
        // message, so a log shows which sink lacked which emission.
        throw new UnsupportedOperationException(getClass().getName()
                + " does not support existingVanillaCreativeTabEntry(" + blockItemId + ")");
    }

    /**
     * Places a vanilla item in {@code drop}'s creative tab at {@code order}, under
     * {@code featureId}; the same declaration as {@link #existingVanillaCreativeTabEntry}.
     */
    default void vanillaCreativeTabPlacement(GameDrop drop, String featureId, class_2960 vanillaItemId,
                                             int order) {
        existingVanillaCreativeTabEntry(drop, featureId, vanillaItemId, order);
    }

    /**
     * Emits a <em>capability</em> entry under {@code capabilityId}.
     */
    default <T> void addCapability(class_5321<? extends class_2378<T>> registry,
                                   String path, String capabilityId, Supplier<T> factory,
                                   ModContent.Holder<T> holder) {
        // Capability emissions take no MigrationTarget, matching ContentEntry, which rejects one
        // on a capability owner.
        throw new UnsupportedOperationException(
                getClass().getName() + " does not support addCapability(" + path + ")");
    }

    /** Block-entity type. */
    default void blockEntityType(String path, String owningFeatureId,
                                 Supplier<class_2591<?>> factory,
                                 ModContent.Holder<class_2591<?>> holder,
                                 MigrationTarget migration) {
        // Block-entity and entity types have no abstract form; a sink must override these to
        // accept them at all.
        throw new UnsupportedOperationException(
                getClass().getName() + " does not support blockEntityType(" + path + ")");
    }

    default void entityType(String path, String owningFeatureId, Supplier<class_1299<?>> factory,
                            ModContent.Holder<class_1299<?>> holder, MigrationTarget migration) {
        throw new UnsupportedOperationException(
                getClass().getName() + " does not support entityType(" + path + ")");
    }

    /**
     * Default attributes for the entity type in {@code entityHolder}, built from {@code attributes}.
     */
    default void entityAttributes(String entityPath, String owningFeatureId,
                                  ModContent.Holder<class_1299<?>> entityHolder,
                                  Supplier<class_5132.class_5133> attributes) {
        throw new UnsupportedOperationException(
                getClass().getName() + " does not support entityAttributes(" + entityPath + ")");
    }

    /** Particle type, rendered as {@code renderKind} says. */
    default void particle(String path, String owningFeatureId, ParticleRenderKind renderKind,
                          Supplier<class_2396<?>> factory,
                          ModContent.Holder<class_2396<?>> holder) {
        throw new UnsupportedOperationException(
                getClass().getName() + " does not support particle(" + path + ")");
    }

    /**
     * Declares an oxidation family and, through it, its variants.
     */
    default void oxidationFamily(OxidationFamily family) {
        // The null check keeps the message from failing on a null family, so the caller still sees
        // UnsupportedOperationException.
        throw new UnsupportedOperationException(
                getClass().getName() + " does not support oxidationFamily("
                        + (family == null ? "null" : family.owningFeatureId()) + ")");
    }

    /** Declares a registry id that is persisted by another carrier. */
    default void persistedByProxy(PersistedByProxy declaration) {
        // The same null guard applies to a null declaration.
        throw new UnsupportedOperationException(
                getClass().getName() + " does not support persistedByProxy("
                        + (declaration == null ? "null" : declaration.id().toString()) + ")");
    }

    default <T> void add(class_5321<? extends class_2378<T>> registry,
                         String path, String feature, Supplier<T> factory,
                         ModContent.Holder<T> holder, MigrationTarget migration) {
        // The migration-carrying overloads of add, block and item throw by default. A sink that
        // only implements the plain forms rejects a migration target instead of silently dropping
        // it.
        throw new UnsupportedOperationException(
                getClass().getName() + " does not support add(" + path + ", \u2026, MigrationTarget)");
    }

    default void block(String path, String feature, Supplier<class_2248> factory,
                       ModContent.Holder<class_2248> holder,
                       MigrationTarget migration) {
        throw new UnsupportedOperationException(
                getClass().getName() + " does not support block(" + path + ", \u2026, MigrationTarget)");
    }

    default void item(String path, String feature, Supplier<class_1792> factory,
                      ModContent.Holder<class_1792> holder,
                      MigrationTarget migration) {
        throw new UnsupportedOperationException(
                getClass().getName() + " does not support item(" + path + ", \u2026, MigrationTarget)");
    }

    /** Adds an entry to one of the mod's creative tabs. */
    void creativeTabEntry(GameDrop drop, String feature, class_2960 itemId, int sortingOffset);
}
