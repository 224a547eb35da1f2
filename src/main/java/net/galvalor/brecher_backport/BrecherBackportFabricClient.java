/*
 * Wires the mod's content and network handling into Fabric's client hooks when onInitializeClient
 * runs. Configuration-phase feature sync either disconnects with a rejection or applies the
 * server's payload to the connection and then acknowledges it. Play-phase payloads all pass
 * through executeForCurrentConnection before reaching their handlers, and disconnect hooks clear
 * the state those handlers keep. The rest of the method sets render layers and color providers,
 * picks a particle factory for each declared particle by its render kind, and registers model
 * layers and renderers from BackportClientContent declarations. The small helpers keep the generic
 * casts in one place, and the nested listener hands resource reloads to
 * LocatorStyleManager.INSTANCE.
 */
package net.galvalor.brecher_backport;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1163;
import net.minecraft.class_1299;
import net.minecraft.class_1703;
import net.minecraft.class_1921;
import net.minecraft.class_1933;
import net.minecraft.class_2400;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_3936;
import net.minecraft.class_437;
import net.minecraft.class_668;
import net.minecraft.class_687;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.client.BackportClientContent;
import net.galvalor.brecher_backport.client.BlockEntityRendererDeclaration;
import net.galvalor.brecher_backport.client.BuiltInItemRendererDeclaration;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.EntityRendererDeclaration;
import net.galvalor.brecher_backport.client.MenuScreenDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerRegistration;
import net.galvalor.brecher_backport.client.RotatePlayerClientHandler;
import net.galvalor.brecher_backport.client.bundle.BundleModels;
import net.galvalor.brecher_backport.client.chaos_cubed.sulfur_caves.particles.SulfurParticleProviders;
import net.galvalor.brecher_backport.client.chaos_cubed.sulfur_cube.SulfurCubeGooParticle;
import net.galvalor.brecher_backport.client.feature.fourth_drop_2026.freezing.FreezingParticle;
import net.galvalor.brecher_backport.client.feature.fourth_drop_2026.powder_snow_conversions.PowderSnowShakeClientHandler;
import net.galvalor.brecher_backport.client.feature.mounts_of_mayhem.spear.SpearModels;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.golden_dandelion.MobGrowthParticle;
import net.galvalor.brecher_backport.client.feature.tweaks.command_pack_b.posteffect.PostEffectClientHandler;
import net.galvalor.brecher_backport.client.feature.tweaks.command_pack_b.swing.SwingAnimationClientHandler;
import net.galvalor.brecher_backport.client.feature.tweaks.dialog.DialogScreenController;
import net.galvalor.brecher_backport.client.feature.tweaks.dialog.MinecraftDialogScreenAccess;
import net.galvalor.brecher_backport.client.feature.tweaks.in_world_gamerule_editor.InWorldGameRuleEditorClient;
import net.galvalor.brecher_backport.client.garden_awakens.GardenAwakensClientContent;
import net.galvalor.brecher_backport.client.particle.BlockCrumbleParticle;
import net.galvalor.brecher_backport.client.particle.FallingLeavesParticle;
import net.galvalor.brecher_backport.client.particle.FireflyParticle;
import net.galvalor.brecher_backport.client.particle.TrailParticle;
import net.galvalor.brecher_backport.client.wilderness_bound.PoplarLeavesParticle;
import net.galvalor.brecher_backport.client.wilderness_bound.WildernessBoundClientContent;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.particle.BackportBlockParticleType;
import net.galvalor.brecher_backport.content.particle.BackportTintedLeavesParticleType;
import net.galvalor.brecher_backport.content.particle.BackportTrailParticleType;
import net.galvalor.brecher_backport.fabric.client.jukebox.JukeboxFabricModels;
import net.galvalor.brecher_backport.feature.chaos_cubed.ChaosCubedRegistrar;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles.GeyserBaseParticleType;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles.GeyserParticleType;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorClientHandler;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorResetPayload;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorStyleManager;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorWaypointPayload;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.brittle_ice.BrittleIceContent;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.entity_item_cooldown.EntityCooldownPayload;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.IceBallDiscovery;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_crystal.IceCrystalRegistrar;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.icicle.IcicleRegistrar;
import net.galvalor.brecher_backport.feature.spring_to_life.flora.SpringFloraContent;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect.PostEffectPayload;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing.SwingAnimationPayload;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogClearPayload;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogClientHandler;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogShowPayload;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogSnapshotPayload;
import net.galvalor.brecher_backport.feature.wilderness_bound.cushion.CushionBedRuntimeParity;
import net.galvalor.brecher_backport.mixin.client.ClientCommonPacketListenerAccessor;
import net.galvalor.brecher_backport.network.FeatureSyncAckPayload;
import net.galvalor.brecher_backport.network.FeatureSyncLogic;
import net.galvalor.brecher_backport.network.FeatureSyncPayload;
import net.galvalor.brecher_backport.network.InWorldGameRuleValuesPayload;
import net.galvalor.brecher_backport.network.PowderSnowShakePayload;
import net.galvalor.brecher_backport.network.RotatePlayerPayload;
import net.galvalor.brecher_backport.platform.Services;
import net.galvalor.brecher_backport.registry.FabricOxidationClientSync;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Client entry point; Fabric instantiates it as a ClientModInitializer and calls
 * onInitializeClient, which holds all of the client setup.
 */
public class BrecherBackportFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // One entries modifier per tab in IceBallDiscovery.TABS; the tab is passed along so accept
        // can decide what to add for that tab, and entries::method_45420 is the callback it adds
        // through.
        for (var tab : IceBallDiscovery.TABS) {
            ItemGroupEvents.modifyEntriesEvent(tab)
                    .register(entries -> IceBallDiscovery.accept(tab, entries::method_45420));
        }
        JukeboxFabricModels.install();
        LocatorClientHandler.initialize();
        // The listener delegates to LocatorStyleManager.INSTANCE, so locator styles are reloaded
        // together with the class_3264.field_14188 resources.
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new FabricLocatorStyleReloadListener());
        PostEffectClientHandler.initialize();
        // The controller receives a wrapper around the class_310.method_1551() instance rather
        // than calling it directly.
        DialogScreenController.initialize(new MinecraftDialogScreenAccess(class_310.method_1551()));

        // Two separate plugins, each adding the resource list returned by BundleModels or
        // SpearModels as extra models to load.
        ModelLoadingPlugin.register(context -> context.addModels(BundleModels.resources()));
        ModelLoadingPlugin.register(context -> context.addModels(SpearModels.resources()));
        GardenAwakensClientContent.installSignMaterials();
        WildernessBoundClientContent.installSignMaterials();

        // clientRejection yields an Optional reason: when it is present the client disconnects
        // with it and nothing is applied or acknowledged; when it is empty the payload is applied
        // first and only then is the ack sent, so the server never sees an ack for state the
        // client has not taken on.
        ClientConfigurationNetworking.registerGlobalReceiver(FeatureSyncPayload.TYPE, (payload, context) ->
                FeatureSyncLogic.clientRejection(payload).ifPresentOrElse(
                        rejection -> context.responseSender().disconnect(rejection),
                        () -> {
                            // The connection is reached through the accessor mixin on the network
                            // handler, and the same object is the key later passed to
                            // forgetOnClient.
                            FeatureSyncLogic.applyOnClient(payload, ((ClientCommonPacketListenerAccessor) context.networkHandler()).brecherBackport$connection());
                            context.responseSender().sendPacket(FeatureSyncAckPayload.local());
                        }));
        // Drops whatever applyOnClient stored for this connection when the configuration phase
        // ends in a disconnect, looked up through the same accessor.
        ClientConfigurationConnectionEvents.DISCONNECT.register((handler, client) ->
                FeatureSyncLogic.forgetOnClient(((ClientCommonPacketListenerAccessor) handler).brecherBackport$connection()));
        // Leaving a world resets the post effect, dialog, locator and feature state so none of it
        // carries over into the next server.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            PostEffectClientHandler.clear();
            DialogClientHandler.disconnect();
            LocatorClientHandler.onDisconnect();
            ClientFeatureState.clear();
        });
        // Every play receiver defers its work through executeForCurrentConnection, so a payload
        // whose connection has since been replaced is dropped instead of acting on the new
        // session.
        ClientPlayNetworking.registerGlobalReceiver(EntityCooldownPayload.TYPE, (payload, context) ->
                executeForCurrentConnection(context, () -> payload.apply(context.player())));
        ClientPlayNetworking.registerGlobalReceiver(RotatePlayerPayload.TYPE, (payload, context) ->
                executeForCurrentConnection(context, () -> RotatePlayerClientHandler.handle(payload)));
        ClientPlayNetworking.registerGlobalReceiver(InWorldGameRuleValuesPayload.TYPE, (payload, context) ->
                executeForCurrentConnection(context, () -> InWorldGameRuleEditorClient.handle(payload)));
        ClientPlayNetworking.registerGlobalReceiver(PostEffectPayload.TYPE, (payload, context) ->
                executeForCurrentConnection(context, () -> PostEffectClientHandler.handle(payload)));
        ClientPlayNetworking.registerGlobalReceiver(PowderSnowShakePayload.TYPE, (payload, context) ->
                executeForCurrentConnection(context, () -> PowderSnowShakeClientHandler.handle(payload)));
        ClientPlayNetworking.registerGlobalReceiver(SwingAnimationPayload.TYPE, (payload, context) ->
                executeForCurrentConnection(context, () -> SwingAnimationClientHandler.handle(payload)));
        ClientPlayNetworking.registerGlobalReceiver(DialogSnapshotPayload.TYPE, (payload, context) ->
                executeForCurrentConnection(context, () -> DialogClientHandler.handle(payload, context.client().method_1562().method_29091())));
        ClientPlayNetworking.registerGlobalReceiver(DialogShowPayload.TYPE, (payload, context) ->
                executeForCurrentConnection(context, () -> DialogClientHandler.handle(payload)));
        ClientPlayNetworking.registerGlobalReceiver(DialogClearPayload.TYPE, (payload, context) ->
                executeForCurrentConnection(context, () -> DialogClientHandler.handle(payload)));
        ClientPlayNetworking.registerGlobalReceiver(LocatorWaypointPayload.TYPE, (payload, context) ->
                executeForCurrentConnection(context, () -> LocatorClientHandler.handle(payload)));
        ClientPlayNetworking.registerGlobalReceiver(LocatorResetPayload.TYPE, (payload, context) ->
                executeForCurrentConnection(context, () -> LocatorClientHandler.handle(payload)));

        // Blocks from the three registrar lists, the CushionBedRuntimeParity list, the golden
        // dandelion pair and the spring flora list below all get the class_1921.method_23581()
        // layer.
        ChaosCubedRegistrar.clientCutoutBlocks().forEach(holder ->
                BlockRenderLayerMap.INSTANCE.putBlock(holder.get(), class_1921.method_23581()));
        IcicleRegistrar.clientCutoutBlocks().forEach(holder ->
                BlockRenderLayerMap.INSTANCE.putBlock(holder.get(), class_1921.method_23581()));
        IceCrystalRegistrar.clientCutoutBlocks().forEach(holder ->
                BlockRenderLayerMap.INSTANCE.putBlock(holder.get(), class_1921.method_23581()));
        // Brittle ice is the single block given class_1921.method_23583() instead.
        BlockRenderLayerMap.INSTANCE.putBlock(BrittleIceContent.BLOCK.get(), class_1921.method_23583());
        // The lists named cutoutMipped get class_1921.method_23579(); the plain cutout lists from
        // the same content classes get method_23581().
        GardenAwakensClientContent.clientCutoutMippedBlocks().forEach(holder ->
                BlockRenderLayerMap.INSTANCE.putBlock(holder.get(), class_1921.method_23579()));
        GardenAwakensClientContent.clientCutoutBlocks().forEach(holder ->
                BlockRenderLayerMap.INSTANCE.putBlock(holder.get(), class_1921.method_23581()));
        WildernessBoundClientContent.clientCutoutMippedBlocks().forEach(holder ->
                BlockRenderLayerMap.INSTANCE.putBlock(holder.get(), class_1921.method_23579()));
        WildernessBoundClientContent.clientCutoutBlocks().forEach(holder ->
                BlockRenderLayerMap.INSTANCE.putBlock(holder.get(), class_1921.method_23581()));
        CushionBedRuntimeParity.cutoutBlocks().forEach(block ->
                BlockRenderLayerMap.INSTANCE.putBlock(block.get(), class_1921.method_23581()));
        BlockRenderLayerMap.INSTANCE.putBlock(ModContent.GOLDEN_DANDELION.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModContent.POTTED_GOLDEN_DANDELION.get(), class_1921.method_23581());
        // Seven spring flora blocks share one layer, so they are walked as a fixed list instead of
        // being repeated call by call.
        for (var block : List.of(SpringFloraContent.LEAF_LITTER, SpringFloraContent.WILDFLOWERS,
                SpringFloraContent.BUSH, SpringFloraContent.FIREFLY_BUSH, SpringFloraContent.CACTUS_FLOWER,
                SpringFloraContent.SHORT_DRY_GRASS, SpringFloraContent.TALL_DRY_GRASS)) {
            BlockRenderLayerMap.INSTANCE.putBlock(block.get(), class_1921.method_23581());
        }
        // Bush tint ignores the tint index: with both a level and a position it uses the
        // position-dependent class_1163.method_4962, and if either is null, as when no world
        // context is given, it falls back to class_1933.method_49724().
        ColorProviderRegistry.BLOCK.register(
                (state, level, pos, tint) -> level != null && pos != null
                        ? class_1163.method_4962(level, pos)
                        : class_1933.method_49724(),
                SpringFloraContent.BUSH.get());
        // Wildflowers return 0xFFFFFFFF for tint index 0, so that layer is left as is; any other
        // index follows the bush rule, for example tint 1 with a null pos gives
        // class_1933.method_49724().
        ColorProviderRegistry.BLOCK.register(
                (state, level, pos, tint) -> tint == 0
                        ? 0xFFFFFFFF
                        : level != null && pos != null
                                ? class_1163.method_4962(level, pos)
                                : class_1933.method_49724(),
                SpringFloraContent.WILDFLOWERS.get());
        // Leaf litter gets the constant -10732494 regardless of state, level, position or tint
        // index.
        ColorProviderRegistry.BLOCK.register((state, level, pos, tint) -> -10732494,
                SpringFloraContent.LEAF_LITTER.get());
        // The bush item uses class_1933.method_8377(0.5, 1.0) for every stack and every tint
        // index.
        ColorProviderRegistry.ITEM.register((stack, tint) ->
                        class_1933.method_8377(0.5, 1.0),
                SpringFloraContent.BUSH_ITEM.get());
        // declaration.provider() is evaluated once here and its color method is bound, so each
        // later color lookup calls that same provider instance.
        BackportClientContent.itemColors().forEach(declaration ->
                ColorProviderRegistry.ITEM.register(declaration.provider()::color, declaration.item().get()));

        // Each declared id must already exist in class_7923.field_41180; a missing one throws
        // IllegalStateException and stops initialization instead of leaving the particle without a
        // factory.
        ContentBootstrap.catalog().particleRenderKinds().forEach((id, kind) -> {
            var type = class_7923.field_41180.method_17966(id).orElseThrow(() ->
                    new IllegalStateException("declared particle " + id
                            + " is not registered in BuiltInRegistries.PARTICLE_TYPE"));
            // The switch expression has no default branch, so every kind constant needs a case or
            // the code does not compile; each case only builds a Runnable, and the cast of type to
            // the class its factory expects happens when register.run() executes, so a kind that
            // does not match the registered type throws ClassCastException there.
            Runnable register = switch (kind) {
                case FLAME -> () -> ParticleFactoryRegistry.getInstance().register(
                        (class_2400) type, class_687.class_688::new);
                case TRAIL -> () -> ParticleFactoryRegistry.getInstance().register(
                        (BackportTrailParticleType) type, TrailParticle.Provider::new);
                case FIREFLY -> () -> ParticleFactoryRegistry.getInstance().register(
                        (class_2400) type, FireflyParticle.Provider::new);
                case TINTED_LEAVES -> () -> ParticleFactoryRegistry.getInstance().register(
                        (BackportTintedLeavesParticleType) type, FallingLeavesParticle.Provider::new);
                case FALLING_LEAVES -> () -> ParticleFactoryRegistry.getInstance().register(
                        (class_2400) type, PoplarLeavesParticle.Provider::new);
                // BLOCK_CRUMBLE passes a single provider instance, while NOXIOUS_GAS_CLOUD and
                // GEYSER call their factory methods once at registration; the other cases pass
                // constructor or method references.
                case BLOCK_CRUMBLE -> () -> ParticleFactoryRegistry.getInstance().register(
                        (BackportBlockParticleType) type,
                        new BlockCrumbleParticle.Provider());
                case SULFUR_BUBBLES -> () -> ParticleFactoryRegistry.getInstance().register(
                        (class_2400) type, SulfurParticleProviders::sulfurBubbles);
                case NOXIOUS_GAS -> () -> ParticleFactoryRegistry.getInstance().register(
                        (class_2400) type, SulfurParticleProviders::noxiousGas);
                case NOXIOUS_GAS_CLOUD -> () -> ParticleFactoryRegistry.getInstance().register(
                        (class_2400) type, SulfurParticleProviders.noxiousGasCloud());
                case GEYSER -> () -> ParticleFactoryRegistry.getInstance().register(
                        (GeyserParticleType) type, SulfurParticleProviders.geyser());
                case GEYSER_BASE -> () -> ParticleFactoryRegistry.getInstance().register(
                        (GeyserBaseParticleType) type, SulfurParticleProviders::geyserBase);
                case GEYSER_PLUME -> () -> ParticleFactoryRegistry.getInstance().register(
                        (GeyserParticleType) type, SulfurParticleProviders::geyserPlume);
                case SULFUR_CUBE_GOO -> () -> ParticleFactoryRegistry.getInstance().register(
                        (class_2400) type, SulfurCubeGooParticle.Provider::new);
                case PAUSE_MOB_GROWTH -> () -> ParticleFactoryRegistry.getInstance().register(
                        (class_2400) type, MobGrowthParticle.PauseProvider::new);
                case RESET_MOB_GROWTH -> () -> ParticleFactoryRegistry.getInstance().register(
                        (class_2400) type, MobGrowthParticle.ResetProvider::new);
                case FREEZING -> () -> ParticleFactoryRegistry.getInstance().register(
                        (class_2400) type, FreezingParticle.Provider::new);
                case NAUTILUS -> () -> ParticleFactoryRegistry.getInstance().register(
                        (class_2400) type, class_668.class_669::new);
            };
            register.run();
        });
        // Called after the loop, once every declared particle kind has been given its factory.
        SulfurParticleProviders.installPotentSulfurEmitter();

        // definition()::get hands the registry the supplier itself, so each layer definition is
        // produced only when the registry asks for it.
        for (var declaration : BackportClientContent.modelLayers()) {
            EntityModelLayerRegistry.registerModelLayer(
                    declaration.layer(),
                    declaration.definition()::get);
        }
        // The flag is set only after the loop finishes, so it is never raised while some layers
        // are still unregistered.
        ModelLayerRegistration.markRegistered();

        // Entity renderers, menu screens and block entity renderers go through helpers that hold
        // the casts each registry call needs.
        for (var declaration : BackportClientContent.entityRenderers()) {
            registerOne(declaration);
        }

        for (var declaration : BackportClientContent.menuScreens()) {
            registerOneMenuScreen(declaration);
        }

        for (var declaration : BackportClientContent.blockEntityRenderers()) {
            registerOneBlockEntity(declaration);
        }

        // Each item gets a renderer that resolves its supplier on first use, not here.
        for (var declaration : BackportClientContent.builtInItemRenderers()) {
            BuiltinItemRendererRegistry.INSTANCE.register(
                    declaration.item().get(),
                    deferredBuiltInItemRenderer(declaration.renderer()));
        }
        FabricOxidationClientSync.register();

        // Item property predicates are registered through the platform service, one call per
        // declaration, with the item resolved from its holder at this point.
        for (var declaration : BackportClientContent.itemPredicates()) {
            Services.clientItemProperties().register(declaration.item().get(), declaration.propertyId(), declaration.predicate());
        }
    }

    /**
     * Binding M and S as type parameters lets the unchecked cast of declaration.type().get() to
     * class_3917<M> line up with the factory's screen type, and the method reference adapts
     * factory().create to the interface class_3929.method_17542 expects.
     */
    private static <M extends class_1703, S extends class_437 & class_3936<M>> void registerOneMenuScreen(
            MenuScreenDeclaration<M, S> declaration) {
        class_3929.<M, S>method_17542(
                (class_3917<M>) declaration.type().get(),
                declaration.factory()::create);
    }

    /**
     * The supplier is not called here: renderer.get() runs only inside the returned lambda, so the
     * renderer is not created until the first render call, and every call goes through whatever
     * BuiltInItemRendererDeclaration.memoize returned for this supplier.
     */
    static net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry.DynamicItemRenderer deferredBuiltInItemRenderer(
            Supplier<BuiltInItemRendererDeclaration.BuiltInItemRenderer> rendererSupplier) {
        var renderer = BuiltInItemRendererDeclaration.memoize(rendererSupplier);
        return (stack, context, pose, buffers, light, overlay) ->
                renderer.get().render(stack, context, pose, buffers, light, overlay);
    }

    /**
     * The declared type is cast to raw class_1299 so a provider of any entity type can be passed
     * to the registry without matching generics.
     */
    private static void registerOne(EntityRendererDeclaration declaration) {
        EntityRendererRegistry.register((class_1299) declaration.type().get(), declaration.provider());
    }

    /**
     * Same raw-cast approach as registerOne, here to class_2591 for block entity renderers.
     */
    private static void registerOneBlockEntity(BlockEntityRendererDeclaration declaration) {
        BlockEntityRendererRegistry.register((class_2591) declaration.type().get(), declaration.provider());
    }

    // Runs the handler on the client thread, but only while the payload's connection is still the active one.
    private static void executeForCurrentConnection(ClientPlayNetworking.Context context, Runnable handler) {
        // The check runs when the client thread executes the task, not when the payload arrives,
        // so a task queued during one connection that runs after a reconnect sees a different
        // sender and is skipped.
        context.client().execute(() -> {
            // The null check comes first and short-circuits, so getSender is only queried while
            // method_1562() returns a handler; the sender is compared by reference, not by equals.
            if (context.client().method_1562() != null
                    && ClientPlayNetworking.getSender() == context.responseSender()) {
                handler.run();
            }
        });
    }

    /**
     * Adapter that lets LocatorStyleManager.INSTANCE take part in client resource reloads through
     * Fabric's identifiable listener interface.
     */
    private static final class FabricLocatorStyleReloadListener implements IdentifiableResourceReloadListener {
        @Override
        public class_2960 getFabricId() {
            // Constants.id("locator_styles") is the id Fabric uses to identify this listener among
            // the other reload listeners.
            return Constants.id("locator_styles");
        }

        @Override
        public CompletableFuture<Void> method_25931(class_3302.class_4045 barrier, class_3300 resourceManager,
                                                    class_3695 preparationsProfiler, class_3695 reloadProfiler,
                                                    Executor backgroundExecutor, Executor gameExecutor) {
            // All six arguments are forwarded unchanged, so the returned future and its completion
            // belong entirely to LocatorStyleManager.INSTANCE.
            return LocatorStyleManager.INSTANCE.method_25931(barrier, resourceManager,
                    preparationsProfiler, reloadProfiler, backgroundExecutor, gameExecutor);
        }
    }

}
