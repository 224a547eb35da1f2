package net.galvalor.brecher_backport.client;

import java.util.List;

/**
 * Contract a {@link net.galvalor.brecher_backport.content.ContentRegistrar}
 * may name to declare its CLIENT-side content contributions: entity
 * renderers, model-layer definitions, menu screens, block-entity renderers,
 * built-in item renderers, item predicate/color hooks, and conditional
 * entity-model declarations.
 *
 * <p>Content registrars name their client content classes as plain strings in
 * {@link net.galvalor.brecher_backport.content.ContentRegistrar#clientContentClasses};
 * implementations are instantiated through a public no-arg constructor.
 *
 * <p>Every default is empty, so an implementor overrides only the channels it
 * contributes.
 */
public interface ClientContentRegistrar {
    /** The registrar id of the content registrar this implementor contributes to. */
    String registrarId();

    /** Entity renderers, bound 1:1 to declared entity entries. */
    default List<EntityRendererDeclaration> entityRenderers() {
        // Collection only iterates the returned list and copies what passes validation, so an
        // override may return any list.
        return List.of();
    }

    /** Model-layer definitions; each layer may be declared by only one registrar. */
    default List<ModelLayerDeclaration> modelLayers() {
        // Uniqueness is enforced per layer across all registrars, including repeats within one
        // registrar.
        return List.of();
    }

    /** Conditional entity-model declarations. */
    default List<ConditionalEntityModelDeclaration> conditionalEntityModels() {
        // Passed through without an entry binding or duplicate check.
        return List.of();
    }

    /** Container screens, bound 1:1 to declared menu entries. */
    default List<MenuScreenDeclaration<?, ?>> menuScreens() {
        return List.of();
    }

    /** Block-entity renderers, bound 1:1 to declared block-entity entries. */
    default List<BlockEntityRendererDeclaration> blockEntityRenderers() {
        return List.of();
    }

    /** Built-in item renderers, bound 1:1 to declared item entries. */
    default List<BuiltInItemRendererDeclaration> builtInItemRenderers() {
        return List.of();
    }

    /**
     * Item property functions. Declarations use {@link ClientItemReference};
     * catalog items must resolve to the declared entry's holder, vanilla
     * references must name an item that is not a catalog entry.
     */
    default List<ItemPredicateDeclaration> itemPredicates() {
        // Conflicts are keyed on item id plus property id; one property id may appear on several
        // items.
        return List.of();
    }

    /** Item color hooks. Reference rules match {@link #itemPredicates()}. */
    default List<ItemColorDeclaration> itemColors() {
        // At most one colour per item id across all registrars.
        return List.of();
    }
}
