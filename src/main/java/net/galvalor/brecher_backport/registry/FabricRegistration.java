/*
 * Registers every catalog entry into its game registry, one registry at a time in the order
 * populatedRegistries yields, then runs the equipment and dispenser hooks and the creative tabs.
 * Each entry's factory is called once in the loop, and its holder is bound to that same instance,
 * so later holder reads never build a second object.
 */
package net.galvalor.brecher_backport.registry;

import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.ContentEntry;
import net.galvalor.brecher_backport.content.creative.FabricCreativeTabs;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness.HarnessEquipment;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleEquipment;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.NautilusIntegrationHooks;

/**
 * Fabric adapter for {@link ContentBootstrap}.
 *
 * <p>Content is registered directly into the built-in registries, in the catalog's registry order,
 * and each entry's holder is bound to the registered value.
 */
public final class FabricRegistration {
    private FabricRegistration() {
    }

    /** Registers the whole catalog and the Fabric-only platform surfaces. */
    public static void init() {
        registerAll(ContentBootstrap.catalog());
    }

    static void registerAll(ContentCatalog catalog) {
        for (class_5321<? extends class_2378<?>> registryKey : catalog.populatedRegistries()) {
            registerRegistry(catalog, registryKey);
        }

        // These installs run only after every registry loop has finished, so every holder in the
        // catalog is already bound when they execute.
        SaddleEquipment.installVanillaSaddlePrototype();
        HarnessEquipment.installItemPrototypesAndDispenserBehavior();
        NautilusIntegrationHooks.installEquipmentDispenserBehavior();

        FabricCreativeTabs.register(catalog);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> void registerRegistry(ContentCatalog catalog, class_5321<? extends class_2378<?>> registryKey) {
        class_5321<? extends class_2378<T>> typed = (class_5321<? extends class_2378<T>>) registryKey;
        // The lookup result is null-checked, so a key with no matching registry aborts startup
        // with an exception naming the key rather than failing later on a null.
        class_2378<T> registry = (class_2378<T>) class_7923.field_41167.method_10223(registryKey.method_29177());
        if (registry == null) {
            throw new IllegalStateException(
                    "No built-in registry for '" + registryKey.method_29177() + "', which"
                            + " ContentCatalog.REGISTRY_ORDER names");
        }

        for (ContentEntry<T> entry : catalog.entriesFor(typed)) {
            T value = entry.factory().get();
            // Registration happens before the holder is set, so if registering throws, that
            // entry's holder stays unbound.
            class_2378.method_10230(registry, entry.id(), value);
            entry.holder().set(() -> value);
        }
    }
}
