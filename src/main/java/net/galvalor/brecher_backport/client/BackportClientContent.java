/*
 * Collects, on first access, one immutable set of client declarations for the whole catalog and
 * exposes it through static accessors. Collection first indexes the catalog's entries by id for
 * four registry keys, then walks every registrar's named client classes in catalog order, loading
 * and instantiating each by reflection and checking its registrar id. Each declaration channel is
 * then checked against that index for existence, single ownership and holder identity. The first
 * violation throws IllegalStateException naming the registrars involved. The nested Holder class
 * runs the collection once, during its own class initialization, and sets a flag that tests can
 * read without forcing it.
 */
package net.galvalor.brecher_backport.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.ContentEntry;
import net.galvalor.brecher_backport.content.ContentRegistrar;

/**
 * Resolves the {@link ClientContentRegistrar} implementations named by the
 * catalog's content registrars into validated client-side declarations:
 * every named class must load and instantiate, its {@code registrarId()} must
 * match the registrar that named it, each renderer, screen and built-in item
 * renderer binds to the declared entry with the same id and holder, and each
 * model layer needs exactly one owner.
 */
public final class BackportClientContent {
    private BackportClientContent() {
    }

    /** Every validated entity-renderer declaration in the whole registrar set. */
    public static List<EntityRendererDeclaration> entityRenderers() {
        // The first call to any of these accessors initializes Holder, which runs the full
        // collection. Every later call returns the same lists, which List.copyOf made
        // unmodifiable.
        return Holder.COLLECTED.renderers();
    }

    /** Every validated model-layer declaration in the whole registrar set. */
    public static List<ModelLayerDeclaration> modelLayers() {
        return Holder.COLLECTED.layers();
    }

    /** Every conditional entity-model declaration in the whole registrar set. */
    public static List<ConditionalEntityModelDeclaration> conditionalEntityModels() {
        // Unlike the other channels, conditional models pass no binding or ownership check in
        // Collected.of; they are simply concatenated in registrar order.
        return Holder.COLLECTED.conditionalEntityModels();
    }

    /** Every validated menu/screen declaration in the whole registrar set. */
    public static List<MenuScreenDeclaration<?, ?>> menuScreens() {
        return Holder.COLLECTED.menuScreens();
    }

    /** Every validated block-entity-renderer declaration in the registrar set. */
    public static List<BlockEntityRendererDeclaration> blockEntityRenderers() {
        return Holder.COLLECTED.blockEntityRenderers();
    }

    /** Every validated built-in item-renderer declaration in the registrar set. */
    public static List<BuiltInItemRendererDeclaration> builtInItemRenderers() {
        return Holder.COLLECTED.builtInItemRenderers();
    }

    /** Every validated item-property declaration in the registrar set. */
    public static List<ItemPredicateDeclaration> itemPredicates() {
        return Holder.COLLECTED.itemPredicates();
    }

    /** Every validated item-tint declaration in the registrar set. */
    public static List<ItemColorDeclaration> itemColors() {
        return Holder.COLLECTED.itemColors();
    }

    // Set once the lazy holder has collected the declarations.
    private static volatile boolean initialized;

    /**
     * Reads the flag without touching Holder, so it reports whether collection has run without
     * triggering it. It stays false if collection threw, because the flag is only set after
     * COLLECTED is assigned.
     */
    public static boolean initializedForTests() {
        return initialized;
    }

    /** Lazy holder: the declarations are collected on first access. */
    private static final class Holder {
        /**
         * The JVM initializes Holder once, on first use and under its class-initialization lock,
         * so concurrent first callers share one collection. If Collected.of throws, Holder fails
         * to initialize, and every later accessor call fails too: ExceptionInInitializerError on
         * the first call, NoClassDefFoundError after that.
         */
        static final Collected COLLECTED = Collected.of(
                ContentBootstrap.catalog(), BackportClientContent.class.getClassLoader());

        static {
            // Static initializers run in textual order, so this line runs only after COLLECTED was
            // built without throwing.
            BackportClientContent.initialized = true;
        }
    }

    /**
     * The validated aggregation, separated from its lazy holder so the
     * validation can run against any catalog and class loader.
     */
    record Collected(List<EntityRendererDeclaration> renderers,
            List<ModelLayerDeclaration> layers,
            List<ConditionalEntityModelDeclaration> conditionalEntityModels,
            List<MenuScreenDeclaration<?, ?>> menuScreens,
            List<BlockEntityRendererDeclaration> blockEntityRenderers,
            List<BuiltInItemRendererDeclaration> builtInItemRenderers,
            List<ItemPredicateDeclaration> itemPredicates,
            List<ItemColorDeclaration> itemColors) {

        /**
         * Item predicates are owned per item and property pair. Property P may appear on item A
         * and on item B, but a second declaration of P on A, from any registrar, is rejected.
         */
        private record ItemPredicateKey(class_2960 itemId, class_2960 propertyId) {
        }

        /**
         * Validation fails fast: the first problem throws, so no partial result is ever returned.
         * Declarations keep registrar order, then class order, then the order in which each
         * channel's list yields them.
         */
        static Collected of(final ContentCatalog catalog, final ClassLoader loader) {
            // Declared entries the declaration-to-entry binding validates against.
            final Map<class_2960, ContentEntry<?>> entityEntries = new LinkedHashMap<>();
            final Map<class_2960, ContentEntry<?>> menuEntries = new LinkedHashMap<>();
            final Map<class_2960, ContentEntry<?>> blockEntityEntries = new LinkedHashMap<>();
            final Map<class_2960, ContentEntry<?>> itemEntries = new LinkedHashMap<>();
            // Entries whose registry equals none of the four keys are ignored. A second entry with
            // the same id under one key replaces the first, since put overwrites.
            for (final ContentEntry<?> entry : catalog.entries()) {
                // Registry keys are compared by equality, not identity.
                if (entry.registry().equals(class_7924.field_41266)) {
                    entityEntries.put(entry.id(), entry);
                } else if (entry.registry().equals(class_7924.field_41207)) {
                    menuEntries.put(entry.id(), entry);
                } else if (entry.registry().equals(class_7924.field_41255)) {
                    blockEntityEntries.put(entry.id(), entry);
                } else if (entry.registry().equals(class_7924.field_41197)) {
                    itemEntries.put(entry.id(), entry);
                }
            }

            // Each claim map records the registrar that first declared a key. putIfAbsent returns
            // that earlier owner so the error can name both. A registrar that declares the same
            // key twice is caught as well, and the message then repeats its own id.
            final Map<class_2960, String> rendererClaims = new LinkedHashMap<>();
            final Map<class_5601, String> layerClaims = new LinkedHashMap<>();
            final Map<class_2960, String> menuScreenClaims = new LinkedHashMap<>();
            final Map<class_2960, String> beRendererClaims = new LinkedHashMap<>();
            final Map<class_2960, String> builtInItemClaims = new LinkedHashMap<>();
            final Map<ItemPredicateKey, String> itemPredicateClaims = new LinkedHashMap<>();
            final Map<class_2960, String> itemColorClaims = new LinkedHashMap<>();
            final List<EntityRendererDeclaration> renderers = new ArrayList<>();
            final List<ModelLayerDeclaration> layers = new ArrayList<>();
            final List<ConditionalEntityModelDeclaration> conditionalEntityModels = new ArrayList<>();
            final List<MenuScreenDeclaration<?, ?>> menuScreens = new ArrayList<>();
            final List<BlockEntityRendererDeclaration> blockEntityRenderers = new ArrayList<>();
            final List<BuiltInItemRendererDeclaration> builtInItemRenderers = new ArrayList<>();
            final List<ItemPredicateDeclaration> itemPredicates = new ArrayList<>();
            final List<ItemColorDeclaration> itemColors = new ArrayList<>();
            // A registrar may name several client classes. Each one is checked against that
            // registrar's id, so all classes of one registrar record their claims under the same
            // owner.
            for (final ContentRegistrar registrar : catalog.registrars()) {
                for (final String className : registrar.clientContentClasses()) {
                    final Class<?> type;
                    try {
                        // Passing true runs the class's static initializers now. A failure there
                        // surfaces as a LinkageError, such as ExceptionInInitializerError, and is
                        // wrapped just like a missing class.
                        type = Class.forName(className, true, loader);
                    } catch (ClassNotFoundException | LinkageError failure) {
                        throw new IllegalStateException("Client content class '" + className
                                + "' named by registrar '" + registrar.registrarId()
                                + "' could not be loaded", failure);
                    }
                    // Checked before instantiation, so asSubclass below cannot fail and no
                    // constructor of an unrelated class runs.
                    if (!ClientContentRegistrar.class.isAssignableFrom(type)) {
                        throw new IllegalStateException("Client content class '" + className
                                + "' named by registrar '" + registrar.registrarId()
                                + "' is not a ClientContentRegistrar");
                    }
                    final ClientContentRegistrar instance;
                    try {
                        // getConstructor finds only a public no-arg constructor. An exception
                        // thrown inside that constructor arrives as InvocationTargetException, a
                        // ReflectiveOperationException, and gets the same message.
                        instance = type.asSubclass(ClientContentRegistrar.class).getConstructor().newInstance();
                    } catch (ReflectiveOperationException | RuntimeException failure) {
                        throw new IllegalStateException("Client content class '" + className
                                + "' named by registrar '" + registrar.registrarId()
                                + "' has no usable public no-arg constructor", failure);
                    }
                    // Claims below are recorded under registrar.registrarId(), so this check makes
                    // the instance's own id agree with the owner its claims are filed under.
                    if (!instance.registrarId().equals(registrar.registrarId())) {
                        throw new IllegalStateException("Client content class '" + className
                                + "' says its registrar id is '" + instance.registrarId()
                                + "', but was named by registrar '" + registrar.registrarId() + "'");
                    }

                    // Checks run in order: the entity id must be declared, no earlier declaration
                    // may claim it, and the holder must be the very same object as the entry's. A
                    // holder that is equal but distinct fails, because != compares references.
                    for (final EntityRendererDeclaration declaration : instance.entityRenderers()) {
                        final class_2960 entityId = declaration.entityId();
                        final ContentEntry<?> entry = entityEntries.get(entityId);
                        if (entry == null) {
                            throw new IllegalStateException("Client registrar '" + registrar.registrarId()
                                    + "' declares a renderer for undeclared entity '" + entityId
                                    + "'. Declared entity ids are " + entityEntries.keySet());
                        }
                        final String previous = rendererClaims.putIfAbsent(entityId, registrar.registrarId());
                        if (previous != null) {
                            throw new IllegalStateException("Client registrars '" + previous + "' and '"
                                    + registrar.registrarId() + "' both declare a renderer for '" + entityId + "'");
                        }
                        if (entry.holder() != declaration.type()) {
                            throw new IllegalStateException("Client registrar '" + registrar.registrarId()
                                    + "' declares renderer '" + entityId + "' with a holder other than"
                                    + " the entity entry's identical instance");
                        }
                        renderers.add(declaration);
                    }

                    // Model layers need no catalog entry. The only rule is one owner per layer,
                    // keyed by the class_5601 value's equals.
                    for (final ModelLayerDeclaration declaration : instance.modelLayers()) {
                        final String previous = layerClaims.putIfAbsent(
                                declaration.layer(), registrar.registrarId());
                        if (previous != null) {
                            throw new IllegalStateException("Client registrars '" + previous + "' and '"
                                    + registrar.registrarId() + "' both declare model layer '"
                                    + declaration.layer() + "'");
                        }
                        layers.add(declaration);
                    }

                    // Conditional entity models get no binding or ownership check; they are
                    // appended exactly as the instance returns them.
                    conditionalEntityModels.addAll(instance.conditionalEntityModels());

                    // Menu screens go through the same three checks as entity renderers, against
                    // the menu index and menuScreenClaims.
                    for (final MenuScreenDeclaration<?, ?> declaration : instance.menuScreens()) {
                        final class_2960 menuId = declaration.menuId();
                        final ContentEntry<?> entry = menuEntries.get(menuId);
                        if (entry == null) {
                            throw new IllegalStateException("Client registrar '" + registrar.registrarId()
                                    + "' declares a screen for undeclared menu '" + menuId
                                    + "'. Declared menu ids are " + menuEntries.keySet());
                        }
                        final String previous = menuScreenClaims.putIfAbsent(menuId, registrar.registrarId());
                        if (previous != null) {
                            throw new IllegalStateException("Client registrars '" + previous + "' and '"
                                    + registrar.registrarId() + "' both declare a screen for '" + menuId + "'");
                        }
                        if (entry.holder() != declaration.type()) {
                            throw new IllegalStateException("Client registrar '" + registrar.registrarId()
                                    + "' declares menu screen '" + menuId + "' with a holder other than"
                                    + " the menu entry's identical instance");
                        }
                        menuScreens.add(declaration);
                    }

                    // Same three checks as entity renderers, against the block-entity index and
                    // beRendererClaims.
                    for (final BlockEntityRendererDeclaration declaration : instance.blockEntityRenderers()) {
                        final class_2960 blockEntityId = declaration.blockEntityId();
                        final ContentEntry<?> entry = blockEntityEntries.get(blockEntityId);
                        if (entry == null) {
                            throw new IllegalStateException("Client registrar '" + registrar.registrarId()
                                    + "' declares a block-entity renderer for undeclared block entity '"
                                    + blockEntityId + "'. Declared block-entity ids are "
                                    + blockEntityEntries.keySet());
                        }
                        final String previous = beRendererClaims.putIfAbsent(
                                blockEntityId, registrar.registrarId());
                        if (previous != null) {
                            throw new IllegalStateException("Client registrars '" + previous + "' and '"
                                    + registrar.registrarId() + "' both declare a block-entity renderer for '"
                                    + blockEntityId + "'");
                        }
                        if (entry.holder() != declaration.type()) {
                            throw new IllegalStateException("Client registrar '" + registrar.registrarId()
                                    + "' declares block-entity renderer '" + blockEntityId
                                    + "' with a holder other than the block-entity entry's identical"
                                    + " instance");
                        }
                        blockEntityRenderers.add(declaration);
                    }

                    // Same three checks against the item index. Here the holder compared is
                    // declaration.item() rather than a type() holder.
                    for (final BuiltInItemRendererDeclaration declaration : instance.builtInItemRenderers()) {
                        final class_2960 itemId = declaration.itemId();
                        final ContentEntry<?> entry = itemEntries.get(itemId);
                        if (entry == null) {
                            throw new IllegalStateException("Client registrar '" + registrar.registrarId()
                                    + "' declares a built-in item renderer for undeclared item '"
                                    + itemId + "'. Declared item ids are " + itemEntries.keySet());
                        }
                        final String previous = builtInItemClaims.putIfAbsent(itemId, registrar.registrarId());
                        if (previous != null) {
                            throw new IllegalStateException("Client registrars '" + previous + "' and '"
                                    + registrar.registrarId() + "' both declare a built-in item renderer for '"
                                    + itemId + "'");
                        }
                        if (entry.holder() != declaration.item()) {
                            throw new IllegalStateException("Client registrar '" + registrar.registrarId()
                                    + "' declares built-in item renderer '" + itemId
                                    + "' with a holder other than the item entry's identical instance");
                        }
                        builtInItemRenderers.add(declaration);
                    }

                    // requireItemReference covers existence and holder identity for catalog
                    // references and applies the vanilla rules otherwise. Only the ownership check
                    // by item and property pair is done here.
                    for (final ItemPredicateDeclaration declaration : instance.itemPredicates()) {
                        final class_2960 itemId = declaration.itemId();
                        final ContentEntry<?> entry = itemEntries.get(itemId);
                        requireItemReference(registrar.registrarId(), "item predicate '"
                                        + declaration.propertyId() + "'", itemId, declaration.item(),
                                entry, itemEntries);
                        final var key = new ItemPredicateKey(itemId, declaration.propertyId());
                        final String previous = itemPredicateClaims.putIfAbsent(key, registrar.registrarId());
                        if (previous != null) {
                            throw new IllegalStateException("Client registrars '" + previous + "' and '"
                                    + registrar.registrarId() + "' both declare item predicate '"
                                    + declaration.propertyId() + "' for '" + itemId + "'");
                        }
                        itemPredicates.add(declaration);
                    }

                    // Item colors are owned per item id alone, whatever the reference kind. Across
                    // all registrars, each item id gets at most one color declaration.
                    for (final ItemColorDeclaration declaration : instance.itemColors()) {
                        final class_2960 itemId = declaration.itemId();
                        final ContentEntry<?> entry = itemEntries.get(itemId);
                        requireItemReference(registrar.registrarId(), "item color", itemId,
                                declaration.item(), entry, itemEntries);
                        final String previous = itemColorClaims.putIfAbsent(itemId, registrar.registrarId());
                        if (previous != null) {
                            throw new IllegalStateException("Client registrars '" + previous + "' and '"
                                    + registrar.registrarId() + "' both declare an item color for '" + itemId + "'");
                        }
                        itemColors.add(declaration);
                    }
                }
            }
            // List.copyOf returns unmodifiable lists and throws NullPointerException if any
            // collected declaration is null.
            return new Collected(List.copyOf(renderers), List.copyOf(layers),
                    List.copyOf(conditionalEntityModels), List.copyOf(menuScreens),
                    List.copyOf(blockEntityRenderers), List.copyOf(builtInItemRenderers),
                    List.copyOf(itemPredicates), List.copyOf(itemColors));
        }

        /**
         * Validates the reference of an item predicate or item color. A Catalog reference must
         * name a declared item whose entry holds the identical holder. Any other reference is cast
         * to Vanilla; it must repeat the declaration's item id and name an item absent from the
         * catalog index.
         */
        private static void requireItemReference(
                final String registrarId,
                final String declarationKind,
                final class_2960 itemId,
                final ClientItemReference reference,
                final ContentEntry<?> entry,
                final Map<class_2960, ContentEntry<?>> itemEntries) {
            if (reference instanceof ClientItemReference.Catalog catalog) {
                if (entry == null) {
                    throw new IllegalStateException("Client registrar '" + registrarId
                            + "' declares an " + declarationKind + " for undeclared item '" + itemId
                            + "'. Declared item ids are " + itemEntries.keySet());
                }
                if (entry.holder() != catalog.holder()) {
                    throw new IllegalStateException("Client registrar '" + registrarId
                            + "' declares " + declarationKind + " for '" + itemId
                            + "' with a holder other than the item entry's identical instance");
                }
                return;
            }

            final var vanilla = (ClientItemReference.Vanilla) reference;
            // Example: a declaration for item X with a vanilla reference to Y fails here. With a
            // vanilla reference to X, it passes only if X is not a catalog item.
            if (!itemId.equals(vanilla.itemId())) {
                throw new IllegalStateException("Client registrar '" + registrarId
                        + "' declares " + declarationKind + " for '" + itemId
                        + "' with vanilla reference '" + vanilla.itemId() + "'");
            }
            // A catalog item must be reached through a Catalog reference, so that the holder
            // identity check above applies to it.
            if (entry != null) {
                throw new IllegalStateException("Client registrar '" + registrarId
                        + "' declares " + declarationKind + " for catalog item '" + itemId
                        + "' through a vanilla reference");
            }
            // The result is discarded. The call forces the vanilla reference to resolve during
            // collection, so any exception it throws escapes from Collected.of.
            vanilla.get();
        }
    }
}
