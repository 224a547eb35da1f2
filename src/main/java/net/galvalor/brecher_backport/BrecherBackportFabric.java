/*
 * Fabric entrypoint that wires the mod into the loader in a single onInitialize pass. It registers
 * content and item component defaults, binds the locator and range attributes, bootstraps game
 * rules, and installs dispenser, brewing and revival hooks. It then runs the shared CommonInit and
 * registers the feature-dependent spawn, biome, oxidation, trade, dialog and loot hooks. Finally
 * it subscribes to command, world unload and server lifecycle events. Steps run in source order,
 * and the ones that pass CommonInit.features() rely on CommonInit.init() having already loaded the
 * feature config.
 */
package net.galvalor.brecher_backport;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.command.BackportCommands;
import net.galvalor.brecher_backport.compute.FabricComputeRuntime;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.condition.FabricFeatureEnabledCondition;
import net.galvalor.brecher_backport.dialog.FabricDialogRuntime;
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
import net.galvalor.brecher_backport.loot.FabricLootInjection;
import net.galvalor.brecher_backport.network.FabricFeatureSyncTask;
import net.galvalor.brecher_backport.network.FabricNetwork;
import net.galvalor.brecher_backport.registry.FabricEntityAttributes;
import net.galvalor.brecher_backport.registry.FabricEyeblossomBeeInteraction;
import net.galvalor.brecher_backport.registry.FabricGardenAwakensRuntime;
import net.galvalor.brecher_backport.registry.FabricGoldenDandelionRuntime;
import net.galvalor.brecher_backport.registry.FabricOxidation;
import net.galvalor.brecher_backport.registry.FabricPotionBrewing;
import net.galvalor.brecher_backport.registry.FabricRegistration;
import net.galvalor.brecher_backport.registry.FabricShelfFuel;
import net.galvalor.brecher_backport.registry.FabricSpringFloraRuntime;
import net.galvalor.brecher_backport.registry.FabricSulfurCubeRuntime;
import net.galvalor.brecher_backport.registry.FabricWildernessBoundRuntime;
import net.galvalor.brecher_backport.trade.FabricGardenAwakensTrades;
import net.galvalor.brecher_backport.trade.FabricTradeCoreReload;
import net.galvalor.brecher_backport.worldgen.FabricBiomeModifications;
import net.galvalor.brecher_backport.worldgen.FabricSpawnPlacements;

public class BrecherBackportFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        PaleOakWood.ensureRegistered();
        PoplarWood.ensureRegistered();
        FabricRegistration.init();
        // Nothing is modified yet: the listener runs when the event fires, and for each item and
        // cooldown pair from EntityItemCooldowns.vanillaDefaults() it sets
        // EntityItemCooldowns.component() to that cooldown on the item's default component
        // builder.
        DefaultItemComponentEvents.MODIFY.register(context -> EntityItemCooldowns.vanillaDefaults()
                .forEach((item, cooldown) -> context.modify(
                        item,
                        builder -> builder.method_57840(EntityItemCooldowns.component(), cooldown))));
        // Bind the Chase the Skies locator attributes to this loader's registry.
        LocatorAttributeAccess.install(
                class_7923.field_41190.method_47983(LocatorAttributes.TRANSMIT_RANGE.get()),
                class_7923.field_41190.method_47983(LocatorAttributes.RECEIVE_RANGE.get()));
        LocatorDefaultAttributes.install();
        // Each RangeAttributes supplier goes through the same registry lookup used for the locator
        // pair above, and the results are passed in the order name tag, below name, tempt range.
        RangeAttributeAccess.install(
                class_7923.field_41190.method_47983(RangeAttributes.NAME_TAG_DISTANCE.get()),
                class_7923.field_41190.method_47983(RangeAttributes.BELOW_NAME_DISTANCE.get()),
                class_7923.field_41190.method_47983(RangeAttributes.TEMPT_RANGE.get()));
        // Defaults are installed only after the matching access handles on the line above are
        // bound; the locator attributes follow the same order.
        RangeDefaultAttributes.install();
        LocatorGameRules.bootstrap();
        SimulationGameRules.bootstrap();
        FabricSulfurCubeRuntime.registerSpawnPlacement();
        SulfurCubeRuntimeParity.initializeVibrationFrequency();
        SulfurCubeRuntimeParity.initializeBucketDispenser();
        ChickenEggRuntimeParity.initializeDispensers();
        // The hook given here ignores both the projectile and the hit and returns false for every
        // impact.
        ThrowableBallProjectile.installImpactHook((projectile, hit) -> false);
        IceBallDispenser.install();
        FabricPotionBrewing.install();
        CopperGolemRuntimeParity.initializeDispenser();
        // The golem's reviveFromStatue is handed over as a method reference, so the statue revival
        // code calls into the entity without this class doing any revival itself.
        CopperGolemStatueRevival.install(CopperGolem::reviveFromStatue);
        // Entity attributes are driven by ContentBootstrap.catalog(), and this call runs before
        // CommonInit.init validates that catalog's runtime schemas and freezes the declared
        // features.
        FabricEntityAttributes.register(ContentBootstrap.catalog());
        FabricFeatureEnabledCondition.register();
        FabricComputeRuntime.register();
        FabricNetwork.register();
        FabricFeatureSyncTask.register();
        // Must stay ahead of every line that reads CommonInit.features(), because until init
        // finishes, features() returns FeatureState.allDefaults() instead of the loaded config. A
        // failure here is rethrown and aborts the rest of onInitialize, and any later call throws
        // IllegalStateException.
        CommonInit.init();
        FabricSpawnPlacements.register(ContentBootstrap.catalog(), CommonInit.features());
        SoundTypeOverrides.install();
        FabricBiomeModifications.register(ContentBootstrap.catalog(), CommonInit.features());
        FabricGardenAwakensRuntime.register();
        FabricGoldenDandelionRuntime.register();
        FabricSpringFloraRuntime.register();
        FabricWildernessBoundRuntime.register();
        FabricEyeblossomBeeInteraction.register();
        FabricGardenAwakensTrades.register();
        FabricTradeCoreReload.register();
        FabricDialogRuntime.register();
        FabricLootInjection.register();
        // Like the spawn and biome calls above, this takes the post-init feature state.
        FabricOxidation.register(ContentBootstrap.catalog(), CommonInit.features());
        FabricShelfFuel.register();

        // Register the mod's command tree.
        CommandRegistrationCallback.EVENT.register(BackportCommands::register);

        // Log the effective feature state once the server starts.
        ServerLifecycleEvents.SERVER_STARTED.register(CommonInit::onServerStarted);
        // Fires once per unloading level and drops only that level's locator state.
        ServerWorldEvents.UNLOAD.register((server, level) ->
                LocatorServerRuntime.clearLevel(level));
        // Clear per-level locator state and end the data-driven trade session on shutdown.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Levels still held at shutdown are cleared in one sweep, before the trade session
            // ends on the next line.
            server.method_3738().forEach(LocatorServerRuntime::clearLevel);
            CommonInit.onServerStopping(server);
        });
    }
}
