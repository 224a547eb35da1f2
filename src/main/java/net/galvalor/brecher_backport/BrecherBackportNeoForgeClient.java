/*
 * Connects the mod's client-side content to NeoForge's mod event bus. Each static handler takes
 * one registration or setup event and feeds it from declaration lists in BackportClientContent,
 * the ContentBootstrap catalog, or feature helpers. Declarations hand out suppliers such as
 * type(), item() and renderer(), and get() is called on them only inside these handlers, so the
 * matching registry entries must already exist when each event fires. Client setup queues block
 * render layers, item predicates and controller start-up with enqueueWork. It also attaches two
 * game-bus listeners, one for recipe sync and one for logout, which resets connection-scoped
 * state. The handlers share no fields, so their order is set by the event bus alone.
 */
package net.galvalor.brecher_backport;

import net.minecraft.class_4587;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_3936;
import net.minecraft.class_687;
import net.minecraft.class_668;
import net.minecraft.class_1163;
import net.minecraft.class_756;
import net.minecraft.class_4696;
import net.minecraft.class_4597;
import net.minecraft.class_1921;
import net.minecraft.class_1091;
import net.minecraft.class_2396;
import net.minecraft.class_2400;
import net.minecraft.class_7923;
import net.minecraft.class_1299;
import net.minecraft.class_1703;
import net.minecraft.class_811;
import net.minecraft.class_1799;
import net.minecraft.class_1933;
import net.minecraft.class_2591;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RecipesUpdatedEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.galvalor.brecher_backport.client.BackportClientContent;
import net.galvalor.brecher_backport.client.BlockEntityRendererDeclaration;
import net.galvalor.brecher_backport.client.BuiltInItemRendererDeclaration;
import net.galvalor.brecher_backport.client.ClientCacheRebuild;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.EntityRendererDeclaration;
import net.galvalor.brecher_backport.client.MenuScreenDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerRegistration;
import net.galvalor.brecher_backport.client.bundle.BundleModels;
import net.galvalor.brecher_backport.client.chaos_cubed.sulfur_caves.particles.SulfurParticleProviders;
import net.galvalor.brecher_backport.client.chaos_cubed.sulfur_cube.SulfurCubeGooParticle;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.locator.LocatorBarHud;
import net.galvalor.brecher_backport.client.feature.fourth_drop_2026.freezing.FreezingParticle;
import net.galvalor.brecher_backport.client.feature.mounts_of_mayhem.spear.SpearModels;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.golden_dandelion.MobGrowthParticle;
import net.galvalor.brecher_backport.client.feature.tweaks.command_pack_b.posteffect.PostEffectClientHandler;
import net.galvalor.brecher_backport.client.feature.tweaks.dialog.DialogScreenController;
import net.galvalor.brecher_backport.client.feature.tweaks.dialog.MinecraftDialogScreenAccess;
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
import net.galvalor.brecher_backport.feature.chaos_cubed.ChaosCubedRegistrar;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles.GeyserBaseParticleType;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles.GeyserParticleType;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorClientHandler;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorStyleManager;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.brittle_ice.BrittleIceContent;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.IceBallDiscovery;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_crystal.IceCrystalRegistrar;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.icicle.IcicleRegistrar;
import net.galvalor.brecher_backport.feature.spring_to_life.flora.SpringFloraContent;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogClientHandler;
import net.galvalor.brecher_backport.feature.wilderness_bound.cushion.CushionBedRuntimeParity;
import net.galvalor.brecher_backport.neoforge.client.jukebox.JukeboxNeoForgeModels;
import net.galvalor.brecher_backport.platform.Services;
import net.galvalor.brecher_backport.registry.ModContent;

/// Client-side NeoForge event subscribers.
@EventBusSubscriber(modid = "brecher_backport", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class BrecherBackportNeoForgeClient {

    /**
     * The constructor is private, so no instance is ever made; every handler is static and is
     * reached through the EventBusSubscriber annotation, limited to the client dist.
     */
    private BrecherBackportNeoForgeClient() {
    }

    /// Locator (Chase the Skies): load the locator bar styles on resource reload.
    @SubscribeEvent
    static void onRegisterReloadListeners(RegisterClientReloadListenersEvent event) {
        // LocatorStyleManager.INSTANCE is a single shared object, so every resource reload goes
        // through that one instance rather than a fresh listener per reload.
        event.registerReloadListener(LocatorStyleManager.INSTANCE);
    }

    /// Locator (Chase the Skies): draw the styled bar — the background above the experience bar and the
    /// foreground above the level text.
    @SubscribeEvent
    static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // Each layer is placed relative to a different vanilla layer, so the two halves of the bar
        // are drawn at separate points in the layer stack rather than together; each needs its own
        // id from Constants.id.
        event.registerAbove(VanillaGuiLayers.EXPERIENCE_BAR, Constants.id("locator_bar_background"), LocatorBarHud::renderBackground);
        event.registerAbove(VanillaGuiLayers.EXPERIENCE_LEVEL, Constants.id("locator_bar"), LocatorBarHud::renderForeground);
    }

    /// Register the spear and bundle models as standalone models so they get baked.
    @SubscribeEvent
    static void onRegisterAdditionalModels(ModelEvent.RegisterAdditional event) {
        // Each resource id is paired with class_1091.STANDALONE_VARIANT before registration, and
        // the bundle ids below get the same treatment; an id not listed by resources() is never
        // registered here.
        SpearModels.resources().forEach(modelId ->
                event.register(new class_1091(modelId, class_1091.STANDALONE_VARIANT)));
        BundleModels.resources().forEach(modelId ->
                event.register(new class_1091(modelId, class_1091.STANDALONE_VARIANT)));
        // The jukebox models are registered by their own helper, which is handed the whole event
        // instead of a list of ids.
        JukeboxNeoForgeModels.registerAdditional(event);
    }

    /// Fourth drop: wrap the jukebox models so they switch to the terminal model while the feature is on.
    @SubscribeEvent
    static void onModifyBakingResult(ModelEvent.ModifyBakingResult event) {
        // Pairs with the registerAdditional call in onRegisterAdditionalModels: the same helper
        // that added the extra jukebox models now receives the baked result to change.
        JukeboxNeoForgeModels.modifyBakingResult(event);
    }

    /// Ice Ball: add it to the combat and ingredients tabs while the feature is on.
    @SubscribeEvent
    static void onBuildCreativeModeTabContents(BuildCreativeModeTabContentsEvent event) {
        // The tab key and event::method_45420 are passed as a sink, so IceBallDiscovery decides
        // per tab whether to add anything; this handler adds nothing on its own for any tab.
        IceBallDiscovery.accept(event.getTabKey(), event::method_45420);
    }

    /**
     * Entity renderers are bound first and then block-entity renderers, one helper call per
     * declaration; an empty declaration list simply registers nothing.
     */
    @SubscribeEvent
    static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        for (EntityRendererDeclaration declaration : BackportClientContent.entityRenderers()) {
            registerOne(event, declaration);
        }
        for (BlockEntityRendererDeclaration declaration : BackportClientContent.blockEntityRenderers()) {
            registerOneBlockEntity(event, declaration);
        }
    }

    @SubscribeEvent
    static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
        // Each declaration goes through the generic helper so that its menu and screen type
        // parameters are captured together for the call to register.
        BackportClientContent.menuScreens().forEach(declaration -> registerOneMenuScreen(event, declaration));
    }

    /// Bind one menu-to-screen declaration, naming the menu/screen type parameters so the factory passed
    /// to `register` matches the menu type passed to it.
    private static <M extends class_1703, S extends class_437 & class_3936<M>> void registerOneMenuScreen(
            RegisterMenuScreensEvent event, MenuScreenDeclaration<M, S> declaration) {
        // declaration.factory()::create adapts the declared factory to the event's screen
        // constructor type, and type().get() must resolve to a menu type that is already
        // registered.
        event.register(declaration.type().get(), declaration.factory()::create);
    }

    /// Bind one renderer to its entity type.
    private static void registerOne(EntityRenderersEvent.RegisterRenderers event, EntityRendererDeclaration declaration) {
        // The raw cast to class_1299 drops the declaration's generic type so that the provider is
        // accepted, which means a type whose provider does not fit is not caught at compile time.
        event.registerEntityRenderer((class_1299) declaration.type().get(), declaration.provider());
    }

    /// Bind one block-entity renderer to its block-entity type. Mirrors [#registerOne].
    private static void registerOneBlockEntity(EntityRenderersEvent.RegisterRenderers event, BlockEntityRendererDeclaration declaration) {
        // The same raw-cast approach as registerOne, here to class_2591, with the same lack of a
        // compile-time match between type and provider.
        event.registerBlockEntityRenderer((class_2591) declaration.type().get(), declaration.provider());
    }

    /// Register the declared items' builtin item renderers. Each item gets its own renderer that delegates
    /// to the renderer from its [BuiltInItemRendererDeclaration].
    @SubscribeEvent
    static void onRegisterClientExtensions(RegisterClientExtensionsEvent event) {
        // A separate anonymous IClientItemExtensions is built for every declaration, and each one
        // captures only its own declaration.
        for (BuiltInItemRendererDeclaration declaration : BackportClientContent.builtInItemRenderers()) {
            // The renderer field is created once per extensions object, when the object is built;
            // it calls class_310.method_1551() at that moment, so a client instance must exist
            // when this event fires.
            IClientItemExtensions extensions = new IClientItemExtensions() {
                // A renderer per entry, delegating to that entry's declared renderer.
                private final class_756 renderer = new class_756(
                        class_310.method_1551().method_31975(), class_310.method_1551().method_31974()) {
                    // The override ignores the superclass's own rendering and passes all six
                    // arguments through unchanged to the declared renderer.
                    @Override
                    public void method_3166(class_1799 stack, class_811 displayContext, class_4587 poseStack,
                                             class_4597 buffers, int packedLight, int packedOverlay) {
                        // renderer().get() is called on every render call rather than being
                        // stored, so the declaration's supplier is asked again each time an item
                        // is drawn.
                        declaration.renderer().get().render(stack, displayContext, poseStack, buffers, packedLight, packedOverlay);
                    }
                };

                @Override
                public class_756 getCustomRenderer() {
                    // The same renderer instance is returned on every call, so all stacks of this
                    // item share one renderer object.
                    return renderer;
                }
            };
            // The registration is keyed by the item resolved from declaration.item().get() when
            // this event runs.
            event.registerItem(extensions, declaration.item().get());
        }
    }

    @SubscribeEvent
    static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each declared layer is passed to the event together with its definition, in the order
        // modelLayers() returns them.
        for (ModelLayerDeclaration declaration : BackportClientContent.modelLayers()) {
            event.registerLayerDefinition(declaration.layer(), declaration.definition());
        }
        // markRegistered is called only after the loop has passed every declared layer to the
        // event, including when the list is empty.
        ModelLayerRegistration.markRegistered();
    }

    /// Register a particle provider for each declared particle, chosen by its render kind.
    @SubscribeEvent
    static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
        // The catalog maps each particle id to a render kind, and each entry picks the provider
        // registered for that id.
        ContentBootstrap.catalog().particleRenderKinds().forEach((particleId, renderKind) -> {
            // A declared id that is missing from the particle registry throws
            // IllegalStateException naming that id, which stops registration instead of skipping
            // the particle.
            class_2396<?> type = class_7923.field_41180.method_17966(particleId)
                    .orElseThrow(() -> new IllegalStateException("declared particle " + particleId
                            + " is not registered in BuiltInRegistries.PARTICLE_TYPE"));
            // Each branch casts the registered type to the class its provider expects, so a kind
            // paired with the wrong type class fails here with ClassCastException. Sprite-set
            // branches pass a factory that takes the sprite set; registerSpecial branches pass a
            // single ready provider. A kind with no case here gets no provider.
            switch (renderKind) {
                case FLAME -> event.registerSpriteSet((class_2400) type, class_687.class_688::new);
                case TRAIL -> event.registerSpriteSet((BackportTrailParticleType) type, TrailParticle.Provider::new);
                case FIREFLY -> event.registerSpriteSet((class_2400) type, FireflyParticle.Provider::new);
                case TINTED_LEAVES -> event.registerSpriteSet((BackportTintedLeavesParticleType) type, FallingLeavesParticle.Provider::new);
                case FALLING_LEAVES -> event.registerSpriteSet((class_2400) type, PoplarLeavesParticle.Provider::new);
                // BLOCK_CRUMBLE uses one Provider instance created here, with no sprite set, and
                // every particle of that type shares it.
                case BLOCK_CRUMBLE -> event.registerSpecial((BackportBlockParticleType) type, new BlockCrumbleParticle.Provider());
                case SULFUR_BUBBLES -> event.registerSpriteSet((class_2400) type, SulfurParticleProviders::sulfurBubbles);
                case NOXIOUS_GAS -> event.registerSpriteSet((class_2400) type, SulfurParticleProviders::noxiousGas);
                // NOXIOUS_GAS_CLOUD and GEYSER take their provider from a factory method, and that
                // method is called once, at registration.
                case NOXIOUS_GAS_CLOUD -> event.registerSpecial((class_2400) type, SulfurParticleProviders.noxiousGasCloud());
                case GEYSER -> event.registerSpecial((GeyserParticleType) type, SulfurParticleProviders.geyser());
                case GEYSER_BASE -> event.registerSpriteSet((GeyserBaseParticleType) type, SulfurParticleProviders::geyserBase);
                // GEYSER_PLUME casts to the same GeyserParticleType class as GEYSER, so two
                // separate ids share one type class but get different providers.
                case GEYSER_PLUME -> event.registerSpriteSet((GeyserParticleType) type, SulfurParticleProviders::geyserPlume);
                case SULFUR_CUBE_GOO -> event.registerSpriteSet((class_2400) type, SulfurCubeGooParticle.Provider::new);
                case PAUSE_MOB_GROWTH -> event.registerSpriteSet((class_2400) type, MobGrowthParticle.PauseProvider::new);
                case RESET_MOB_GROWTH -> event.registerSpriteSet((class_2400) type, MobGrowthParticle.ResetProvider::new);
                case FREEZING -> event.registerSpriteSet((class_2400) type, FreezingParticle.Provider::new);
                case NAUTILUS -> event.registerSpriteSet((class_2400) type, class_668.class_669::new);
            }
        });
    }

    /**
     * Work handed to enqueueWork is deferred to the main thread, while the plain calls in this
     * method run during the handler itself, before any queued task.
     */
    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Bring up the Command Pack B post-effect overlay on the main thread.
        event.enqueueWork(PostEffectClientHandler::initialize);
        // The dialog screen controller needs the client's screen access.
        event.enqueueWork(() -> DialogScreenController.initialize(new MinecraftDialogScreenAccess(class_310.method_1551())));
        // Install the sign materials of the Garden Awakens and Wilderness Bound woods.
        GardenAwakensClientContent.installSignMaterials();
        // Both sign-material installs run directly, not queued, unlike the render-layer
        // assignments around them.
        WildernessBoundClientContent.installSignMaterials();
        // Chaos Cubed blocks that render with alpha cutout.
        event.enqueueWork(() -> ChaosCubedRegistrar.clientCutoutBlocks()
                .forEach(block -> class_4696.setRenderLayer(block.get(), class_1921.method_23581())));
        // Deep-freeze blocks: icicles and ice crystals as cutout, brittle ice translucent.
        event.enqueueWork(() -> {
            // Icicles and ice crystals get class_1921.method_23581(), while brittle ice on the
            // next lines gets class_1921.method_23583(); all three assignments share one queued
            // task.
            IcicleRegistrar.clientCutoutBlocks().forEach(block -> class_4696.setRenderLayer(block.get(), class_1921.method_23581()));
            IceCrystalRegistrar.clientCutoutBlocks().forEach(block -> class_4696.setRenderLayer(block.get(), class_1921.method_23581()));
            class_4696.setRenderLayer(BrittleIceContent.BLOCK.get(), class_1921.method_23583());
        });
        // Installing the potent sulfur emitter is deferred to the main thread, like the
        // render-layer work.
        event.enqueueWork(SulfurParticleProviders::installPotentSulfurEmitter);
        // Garden Awakens render layers, including the mipmapped cutouts.
        event.enqueueWork(() -> GardenAwakensClientContent.clientCutoutMippedBlocks()
                .forEach(block -> class_4696.setRenderLayer(block.get(), class_1921.method_23579())));
        // The mipped list and the plain list each run as a separate queued task, each with its own
        // layer from class_1921.
        event.enqueueWork(() -> GardenAwakensClientContent.clientCutoutBlocks()
                .forEach(block -> class_4696.setRenderLayer(block.get(), class_1921.method_23581())));
        // Wilderness Bound render layers, including the mipmapped cutouts.
        event.enqueueWork(() -> WildernessBoundClientContent.clientCutoutMippedBlocks()
                .forEach(block -> class_4696.setRenderLayer(block.get(), class_1921.method_23579())));
        // This follows the same two-task split as Garden Awakens: mipped blocks first, then plain
        // cutouts.
        event.enqueueWork(() -> WildernessBoundClientContent.clientCutoutBlocks()
                .forEach(block -> class_4696.setRenderLayer(block.get(), class_1921.method_23581())));
        // The cushion-bed family blocks render as cutout.
        event.enqueueWork(() -> CushionBedRuntimeParity.cutoutBlocks()
                .forEach(block -> class_4696.setRenderLayer(block.get(), class_1921.method_23581())));
        // Render the golden dandelion and its potted form as cutout.
        event.enqueueWork(() -> {
            // The plain block and its potted form are both assigned, since each is a separate
            // block that needs its own layer.
            class_4696.setRenderLayer(ModContent.GOLDEN_DANDELION.get(), class_1921.method_23581());
            class_4696.setRenderLayer(ModContent.POTTED_GOLDEN_DANDELION.get(), class_1921.method_23581());
        });
        // Spring-flora decorations are alpha-cutout sprites.
        event.enqueueWork(() -> List.of(
                SpringFloraContent.LEAF_LITTER, SpringFloraContent.WILDFLOWERS, SpringFloraContent.BUSH,
                SpringFloraContent.FIREFLY_BUSH, SpringFloraContent.CACTUS_FLOWER,
                SpringFloraContent.SHORT_DRY_GRASS, SpringFloraContent.TALL_DRY_GRASS
        ).forEach(block -> class_4696.setRenderLayer(block.get(), class_1921.method_23581())));
        // Rebuild the client caches, if marked dirty, once the recipes arrive.
        NeoForge.EVENT_BUS.addListener((RecipesUpdatedEvent e) -> ClientCacheRebuild.rebuildIfDirty(class_310.method_1551()));
        // Drop the connection-scoped state of the post-effect overlay, the dialogs and the locator when the
        // client disconnects, so the next server starts from a clean state.
        NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut e) -> {
            // These listeners go on NeoForge.EVENT_BUS, the game bus, because this class
            // subscribes only to the mod bus; they are attached during setup. On logout, the
            // post-effect, dialog and locator handlers are cleared in turn, with
            // ClientFeatureState cleared last.
            PostEffectClientHandler.clear();
            DialogClientHandler.disconnect();
            LocatorClientHandler.onDisconnect();
            // Drop the per-tier client state so the next server re-announces it.
            ClientFeatureState.clear();
        });
        // Item property predicates are registered through Services.clientItemProperties() inside a
        // queued task. Each declaration supplies the item, the property id and the predicate.
        event.enqueueWork(() -> BackportClientContent.itemPredicates().forEach(declaration -> Services.clientItemProperties().register(
                declaration.item().get(), declaration.propertyId(), declaration.predicate())));
    }

    /// Tint the Spring to Life bush by the biome grass color, wildflowers by grass except tint index 0,
    /// and the leaf litter with the flat 0xFF5C3C32.
    @SubscribeEvent
    static void onRegisterBlockColors(RegisterColorHandlersEvent.Block event) {
        // The bush ignores tintIndex, so every tinted face gets the grass colour at the position.
        // When level or pos is null, which means no world position is available, it falls back to
        // class_1933.method_49724().
        event.register((state, level, pos, tintIndex) ->
                        level != null && pos != null ? class_1163.method_4962(level, pos) : class_1933.method_49724(),
                SpringFloraContent.BUSH.get());
        event.register((state, level, pos, tintIndex) -> {
            // Index 0 returns -1, which is 0xFFFFFFFF, opaque white, so faces with that index keep
            // their texture colour while every other index is tinted by the grass colour.
            if (tintIndex == 0) {
                return -1;
            }
            // This uses the same level-and-pos guard and fallback as the bush, so wildflowers
            // drawn with no world position still get a colour.
            return level != null && pos != null ? class_1163.method_4962(level, pos) : class_1933.method_49724();
        }, SpringFloraContent.WILDFLOWERS.get());
        // The state, level, position and tint index are all ignored, so every leaf litter face
        // gets the same colour everywhere.
        event.register((state, level, pos, tintIndex) -> 0xFF5C3C32, SpringFloraContent.LEAF_LITTER.get());
    }

    /// Tint the bush item with a fixed grass color and register the declared item colors.
    @SubscribeEvent
    static void onRegisterItemColors(RegisterColorHandlersEvent.Item event) {
        // The bush item always uses class_1933.method_8377 with fixed arguments 0.5 and 1.0, so
        // every stack and tint index gets the same colour whatever its context.
        event.register((stack, tintIndex) -> class_1933.method_8377(0.5D, 1.0D), SpringFloraContent.BUSH_ITEM.get());
        // declaration.provider()::color adapts each declared provider to the event's item-colour
        // interface. These are registered after the bush item, one per declaration.
        BackportClientContent.itemColors().forEach(declaration -> event.register(declaration.provider()::color, declaration.item().get()));
    }
}
