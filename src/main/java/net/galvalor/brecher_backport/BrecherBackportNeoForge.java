/*
 * Wires the mod into NeoForge by attaching listeners from its constructor and calling the static
 * register methods of the feature runtimes. Registration, attribute, payload, default-component
 * and setup listeners go on the mod event bus, while server tick, command, server start/stop and
 * level unload listeners go on the game bus (NeoForge.EVENT_BUS). RegisterEvent fires once per
 * registry, so installers that must run only once compare the event's registry key first. Locator
 * runtime state is dropped per level on unload, and for every level when the server stops.
 */
package net.galvalor.brecher_backport;

import net.minecraft.class_156;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_3218;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.galvalor.brecher_backport.command.BackportCommands;
import net.galvalor.brecher_backport.compute.NeoForgeComputeRuntime;
import net.galvalor.brecher_backport.dialog.NeoForgeDialogRuntime;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeRuntimeParity;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorAttributeAccess;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorAttributes;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorDefaultAttributes;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorGameRules;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorServerRuntime;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolem;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolemRuntimeParity;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue.CopperGolemStatueRevival;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.entity_item_cooldown.EntityItemCooldowns;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.IceBallDispenser;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.ThrowableBallProjectile;
import net.galvalor.brecher_backport.feature.garden_awakens.PaleOakWood;
import net.galvalor.brecher_backport.feature.spring_to_life.ambience.SoundTypeOverrides;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.egg.ChickenEggRuntimeParity;
import net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes.RangeAttributeAccess;
import net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes.RangeAttributes;
import net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes.RangeDefaultAttributes;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationGameRules;
import net.galvalor.brecher_backport.feature.wilderness_bound.poplar.PoplarWood;
import net.galvalor.brecher_backport.loot.NeoForgeLootInjection;
import net.galvalor.brecher_backport.network.FeatureSyncWatchdog;
import net.galvalor.brecher_backport.network.NeoForgeNetwork;
import net.galvalor.brecher_backport.registry.NeoForgeEntityAttributes;
import net.galvalor.brecher_backport.registry.NeoForgeEyeblossomBeeInteraction;
import net.galvalor.brecher_backport.registry.NeoForgeGardenAwakensRuntime;
import net.galvalor.brecher_backport.registry.NeoForgeGoldenDandelionRuntime;
import net.galvalor.brecher_backport.registry.NeoForgeNautilusBreathing;
import net.galvalor.brecher_backport.registry.NeoForgePotionBrewing;
import net.galvalor.brecher_backport.registry.NeoForgeRegistration;
import net.galvalor.brecher_backport.registry.NeoForgeShelfFuel;
import net.galvalor.brecher_backport.registry.NeoForgeSpawnPlacements;
import net.galvalor.brecher_backport.registry.NeoForgeSpringFloraRuntime;
import net.galvalor.brecher_backport.registry.NeoForgeSulfurCubeRuntime;
import net.galvalor.brecher_backport.registry.NeoForgeWildernessBoundRuntime;
import net.galvalor.brecher_backport.trade.NeoForgeGardenAwakensTrades;
import net.galvalor.brecher_backport.trade.NeoForgeTradeCoreReload;

/**
 * The string is the mod id, which NeoForge matches against the mod's metadata, so both must change
 * together.
 */
@Mod("brecher_backport")
public class BrecherBackportNeoForge {
    /**
     * NeoForge passes in the mod's own event bus and its container; the container is not used
     * here.
     */
    public BrecherBackportNeoForge(IEventBus modEventBus, ModContainer modContainer) {
        // HIGHEST priority puts this ahead of any normal-priority RegisterEvent listeners,
        // including ones added below. It has no registry filter, so it runs once for every
        // registry that fires the event.
        modEventBus.addListener(EventPriority.HIGHEST, BrecherBackportNeoForge::installWoodTypes);
        NeoForgeRegistration.register(modEventBus);
        // Listens to every RegisterEvent, but does its work only for one registry key.
        modEventBus.addListener(BrecherBackportNeoForge::installLocatorAttributes);
        // Also at HIGHEST, so the locator and range defaults are in place before normal-priority
        // attribute creation listeners run.
        modEventBus.addListener(EventPriority.HIGHEST, BrecherBackportNeoForge::installDefaultAttributes);
        NeoForgeComputeRuntime.register(modEventBus);
        modEventBus.addListener(BrecherBackportNeoForge::installCopperGolemStatueRevival);
        NeoForgeEntityAttributes.register(modEventBus);
        modEventBus.addListener(NeoForgeSulfurCubeRuntime::registerSpawnPlacement);
        modEventBus.addListener(NeoForgeSpawnPlacements::register);
        modEventBus.addListener(NeoForgeNetwork::onRegisterPayloads);
        modEventBus.addListener(NeoForgeNetwork::onRegisterConfigurationTasks);
        // Each entry of vanillaDefaults() pairs an item with its default cooldown component.
        modEventBus.addListener((ModifyDefaultComponentsEvent event) -> EntityItemCooldowns.vanillaDefaults().forEach((item, cooldown) ->
                event.modify(item, builder -> builder.method_57854(EntityItemCooldowns.component(), cooldown))));
        // The work inside common setup is queued with enqueueWork rather than run directly.
        modEventBus.addListener(BrecherBackportNeoForge::onCommonSetup);
        // Runs during mod construction, before any of the listeners above have fired.
        CommonInit.init();
        NeoForgeGardenAwakensRuntime.register();
        NeoForgeEyeblossomBeeInteraction.register();
        NeoForgeGardenAwakensTrades.register();
        NeoForgeTradeCoreReload.register();
        NeoForgeDialogRuntime.register();
        NeoForgeWildernessBoundRuntime.register();
        NeoForgeNautilusBreathing.register();
        NeoForgeLootInjection.register();
        NeoForgePotionBrewing.register();
        // Post phase, so the watchdog runs once after each server tick and gets the current value
        // of class_156.method_658() as its argument.
        NeoForge.EVENT_BUS.addListener((ServerTickEvent.Post event) -> FeatureSyncWatchdog.tick(class_156.method_658()));
        // Fires on each command registration, including reloads, so BackportCommands.register can
        // be called more than once per session.
        NeoForge.EVENT_BUS.addListener((RegisterCommandsEvent event) -> BackportCommands.register(
                event.getDispatcher(),
                event.getBuildContext(),
                event.getCommandSelection()
        ));
        NeoForge.EVENT_BUS.addListener((ServerStartedEvent event) -> CommonInit.onServerStarted(event.getServer()));
        NeoForge.EVENT_BUS.addListener((LevelEvent.Unload event) -> {
            // Only levels of type class_3218 hold locator state, so any other level type is
            // skipped.
            if (event.getLevel() instanceof class_3218 level) {
                LocatorServerRuntime.clearLevel(level);
            }
        });
        // Clears each loaded level before CommonInit.onServerStopping runs. Levels still loaded at
        // shutdown may not get an Unload event first, and this makes sure their locator state is
        // still removed.
        NeoForge.EVENT_BUS.addListener((ServerStoppingEvent event) -> {
            event.getServer().method_3738().forEach(LocatorServerRuntime::clearLevel);
            CommonInit.onServerStopping(event.getServer());
        });
    }

    /**
     * The reviver is installed only when the event is for the class_7924.field_41266 key, so it is
     * set once rather than once per registry.
     */
    private static void installCopperGolemStatueRevival(RegisterEvent event) {
        if (event.getRegistryKey().equals(class_7924.field_41266)) {
            CopperGolemStatueRevival.install(CopperGolem::reviveFromStatue);
        }
    }

    /**
     * Both calls repeat on every RegisterEvent because nothing here checks the registry key.
     */
    private static void installWoodTypes(RegisterEvent event) {
        PaleOakWood.ensureRegistered();
        PoplarWood.ensureRegistered();
    }

    /**
     * Gated on class_7924.field_41251. Each attribute supplier is read with get() and passed
     * through class_7923.field_41190.method_47983 before it is handed over. LocatorAttributeAccess
     * receives two attributes and RangeAttributeAccess three, in the fixed argument order shown.
     */
    private static void installLocatorAttributes(RegisterEvent event) {
        if (event.getRegistryKey().equals(class_7924.field_41251)) {
            LocatorAttributeAccess.install(
                    class_7923.field_41190.method_47983(LocatorAttributes.TRANSMIT_RANGE.get()),
                    class_7923.field_41190.method_47983(LocatorAttributes.RECEIVE_RANGE.get())
            );
            RangeAttributeAccess.install(
                    class_7923.field_41190.method_47983(RangeAttributes.NAME_TAG_DISTANCE.get()),
                    class_7923.field_41190.method_47983(RangeAttributes.BELOW_NAME_DISTANCE.get()),
                    class_7923.field_41190.method_47983(RangeAttributes.TEMPT_RANGE.get())
            );
        }
    }

    /**
     * The event argument is unused. The locator and range classes apply the defaults themselves.
     */
    private static void installDefaultAttributes(EntityAttributeCreationEvent event) {
        LocatorDefaultAttributes.install();
        RangeDefaultAttributes.install();
    }

    /**
     * enqueueWork defers the block so it runs serially on the main thread instead of inside
     * parallel mod setup. The game rule bootstraps come first, ahead of the fuel, flammability,
     * flora and dispenser installs.
     */
    private static void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            LocatorGameRules.bootstrap();
            SimulationGameRules.bootstrap();
            SoundTypeOverrides.install();
            NeoForgeShelfFuel.register();
            NeoForgeShelfFuel.registerFlammability();
            NeoForgeGardenAwakensRuntime.registerCommonSetup();
            NeoForgeGoldenDandelionRuntime.registerCommonSetup();
            NeoForgeSpringFloraRuntime.registerCommonSetup();
            NeoForgeWildernessBoundRuntime.registerCommonSetup();
            SulfurCubeRuntimeParity.initializeVibrationFrequency();
            SulfurCubeRuntimeParity.initializeBucketDispenser();
            ChickenEggRuntimeParity.initializeDispensers();
            // The hook ignores both the projectile and the hit and always returns false.
            ThrowableBallProjectile.installImpactHook((projectile, hit) -> false);
            IceBallDispenser.install();
            // Last of the dispenser installs, after the sulfur cube bucket, chicken egg and ice
            // ball dispensers.
            CopperGolemRuntimeParity.initializeDispenser();
        });
    }
}
