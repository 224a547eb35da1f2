/*
 * Builds content catalog entries for NeoForge in two stages that share one identity map from entry
 * to created value. register prepares the values of three registries at subscription time and
 * binds their holders, then subscribes onRegister. For each registry event, onRegister submits
 * every populated registry's entries, reusing prepared values and creating the rest on demand.
 * Specific registry events also install equipment prototypes and dispenser behaviors, and every
 * event submits creative tab registration.
 */
package net.galvalor.brecher_backport.registry;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2378;
import net.minecraft.class_7924;
import net.minecraft.class_5321;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.ContentEntry;
import net.galvalor.brecher_backport.content.condition.NeoForgeFeatureEnabledCondition;
import net.galvalor.brecher_backport.content.creative.NeoForgeCreativeTabs;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness.HarnessEquipment;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleEquipment;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.NautilusIntegrationHooks;
import net.galvalor.brecher_backport.worldgen.ForcedCategorySpawnsBiomeModifier;

/**
 * Registers {@link ContentCatalog} entries through NeoForge's {@link RegisterEvent}, binding each
 * entry's holder to the registered value. Sound events, particle types and armor materials are
 * created ahead of the registry events so other entries can resolve them early.
 */
public final class NeoForgeRegistration {
    private NeoForgeRegistration() {
    }

    /** Subscribes the content-driven register callback to the mod bus. */
    public static void register(IEventBus modBus) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        Map<net.galvalor.brecher_backport.content.ContentEntry<?>, Object> prepared =
                prepareDependencies(catalog);
        modBus.addListener((RegisterEvent event) -> onRegister(event, catalog, prepared));
        NeoForgeFeatureEnabledCondition.register(modBus);
        ForcedCategorySpawnsBiomeModifier.register(modBus);
    }

    private static Map<net.galvalor.brecher_backport.content.ContentEntry<?>, Object> prepareDependencies(
            ContentCatalog catalog) {
        var prepared = new IdentityHashMap<net.galvalor.brecher_backport.content.ContentEntry<?>, Object>();
        // Only these three registries are prepared eagerly; entries of every other registry are
        // created inside the register event.
        for (class_5321<? extends class_2378<?>> registry : List.of(class_7924.field_41225, class_7924.field_41210,
                class_7924.field_48977)) {
            prepareRegistry(catalog, registry, prepared);
        }
        return prepared;
    }

    @SuppressWarnings("unchecked")
    private static <T> void prepareRegistry(
            ContentCatalog catalog,
            class_5321<? extends class_2378<?>> registryKey,
            Map<net.galvalor.brecher_backport.content.ContentEntry<?>, Object> prepared) {
        var key = (class_5321<? extends class_2378<T>>) registryKey;
        for (var entry : catalog.entriesFor(key)) {
            var value = entry.factory().get();
            // The value is stored before the holder is bound, so the later register pass finds it
            // and skips the factory.
            prepared.put(entry, value);
            // Bind the holder now; the same instance is registered later by RegisterEvent.
            setHolder(entry, value);
        }
    }

    @SuppressWarnings("unchecked")
    private static void setHolder(ContentEntry entry, Object value) {
        // The raw ContentEntry type lets a value of any type be stored in a holder whose type
        // parameter is unknown here. The supplier returns the same captured instance on each call.
        entry.holder().set(() -> value);
    }

    @SuppressWarnings("unchecked")
    static void onRegister(
            RegisterEvent event, ContentCatalog catalog,
            Map<ContentEntry<?>, Object> prepared) {
        // Every event submits registration for all populated registries. NeoForge's register call
        // runs the helper callback only when the event's registry key matches, so one listener
        // serves every registry.
        for (class_5321<? extends class_2378<?>> registryKey : catalog.populatedRegistries()) {
            registerRegistry(event, catalog, registryKey, prepared);
        }
        // These installs run inside the event for the named registry, after the loop above has
        // submitted that registry's entries.
        if (event.getRegistryKey().equals(class_7924.field_49659)) {
            SaddleEquipment.installVanillaSaddlePrototype();
        }
        if (event.getRegistryKey().equals(class_7924.field_41197)) {
            HarnessEquipment.installItemPrototypesAndDispenserBehavior();
            NautilusIntegrationHooks.installEquipmentDispenserBehavior();
        }
        // The callback delegating to NeoForgeCreativeTabs runs only on the event for its own
        // registry key.
        event.register(class_7924.field_44688, helper -> NeoForgeCreativeTabs.register(helper, catalog));
    }

    @SuppressWarnings("unchecked")
    private static <T> void registerRegistry(
            RegisterEvent event, ContentCatalog catalog,
            class_5321<? extends class_2378<?>> registryKey, Map<ContentEntry<?>, Object> prepared) {
        var key = (class_5321<? extends class_2378<T>>) registryKey;
        event.register(key, helper -> {
            for (ContentEntry<T> entry : catalog.entriesFor(key)) {
                T value = (T) prepared.get(entry);
                // A missing value means this entry's registry was not prepared early. The factory
                // runs now, and the value is stored and its holder bound before registration, so
                // later lookups get this same instance.
                if (value == null) {
                    value = entry.factory().get();
                    prepared.put(entry, value);
                    // A separate final copy is needed because value is reassigned and so cannot be
                    // captured by the lambda.
                    T captured = value;
                    entry.holder().set(() -> captured);
                }
                helper.register(entry.id(), value);
            }
        });
    }
}
