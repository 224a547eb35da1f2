/*
 * Builds and caches two content catalogs: a production catalog from a fixed, ordered list of
 * registrar instances, and a runtime catalog that extends it with registrars named in a system
 * property. Every registrar in the fixed list is constructed when this class initializes, not when
 * a catalog is first requested. Both catalogs are built lazily under one lock and kept until
 * resetForTests clears them, so the property and the platform helper are read only when the
 * runtime catalog is first built. Each successful runtime build is stamped with the next value of
 * a shared counter, which catalogBuildSequence reports. Development registrars are loaded
 * reflectively by class name, and any failure to load, type-check or construct one escapes
 * catalog() as an IllegalStateException.
 */
package net.galvalor.brecher_backport.content;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.platform.IPlatformHelper;
import net.galvalor.brecher_backport.platform.Services;

/**
 * Explicit content bootstrap and its exclusive, development-only open path.
 *
 * <p>The production roster lists every domain registrar deliberately, starting with
 * {@link net.galvalor.brecher_backport.content.core.CoreRegistrar the core registrar}.
 * New content domains are added here, one edit point, never discovered by scanning a
 * classpath or package.</p>
 *
 * <p>The open path is gated on two conditions, both required: the
 * {@code brecher_backport.dev.registrars} property is set, and the platform reports a
 * <strong>development environment</strong> via {@link IPlatformHelper#isDevelopmentEnvironment()}.
 * Otherwise the property is ignored with one warning and production content is
 * unchanged. Every named class must be a {@link ContentRegistrar} with a public no-arg
 * constructor; anything else fails with an {@link IllegalStateException}.</p>
 */
public final class ContentBootstrap {
    /**
     * Debug-only extension point. Set to a comma-separated list of
     * {@link ContentRegistrar} class names to add them to the development catalog.
     * Honored only in development environments; see class docs.
     */
    public static final String DEV_REGISTRARS_PROPERTY = "brecher_backport.dev.registrars";

    /**
     * No instances are needed: every member is static, and all mutable state lives in the
     * lock-guarded fields below.
     */
    private ContentBootstrap() {
    }

    /**
     * The fixed production roster, in registration order.
     */
    private static final List<ContentRegistrar> PRODUCTION = List.of(
            new net.galvalor.brecher_backport.content.core.CoreRegistrar(),
            // Shared owners run before feature-owned domains.
            new net.galvalor.brecher_backport.content.infrastructure
                    .InfrastructureRegistrar(),
            // Shared support registered ahead of consuming feature content.
            new net.galvalor.brecher_backport.content.component.provides_banner_patterns.ProvidesBannerPatternsRegistrar(),
            new net.galvalor.brecher_backport.feature.bundles_of_bravery.bundle
                    .BundleSoundRegistrar(),
            // Shared bundle infrastructure before the bundle-consuming features.
            new net.galvalor.brecher_backport.feature.bundles_of_bravery.bundle
                    .BundleRegistrar(),
            // Bundles-of-Bravery registrars.
            new net.galvalor.brecher_backport.feature.bundles_of_bravery.content
                    .banner_patterns_1_21_2.BannerPatternsRegistrar(),
            new net.galvalor.brecher_backport.feature.bundles_of_bravery.content
                    .trial_chamber_encounters.TrialChamberEncountersRegistrar(),
            new net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics
                    .breeze_attack_distance.BreezeAttackDistanceRegistrar(),
            new net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics
                    .ender_pearl_chunk_loading.EnderPearlChunkLoadingRegistrar(),
            new net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics
                    .raid_spawn_rules.RaidSpawnRulesRegistrar(),
            new net.galvalor.brecher_backport.feature.bundles_of_bravery.content
                    .slime_block_sneak_fall.SlimeBlockSneakFallRegistrar(),
            new net.galvalor.brecher_backport.feature.bundles_of_bravery.content
                    .wolves_eat_fish.WolvesEatFishRegistrar(),
            new net.galvalor.brecher_backport.feature.bundles_of_bravery.content
                    .bat_spawn_anywhere.BatSpawnAnywhereRegistrar(),
            new net.galvalor.brecher_backport.feature.bundles_of_bravery.content
                    .mace_death_message.MaceDeathMessageRegistrar(),
            new net.galvalor.brecher_backport.feature.bundles_of_bravery.content
                    .spawner_block_sounds.SpawnerBlockSoundRegistrar(),
            new net.galvalor.brecher_backport.feature.bundles_of_bravery.content
                    .portal_cooldown_vehicles.PortalCooldownRegistrar(),
            new net.galvalor.brecher_backport.feature.bundles_of_bravery.content
                    .projectiles_bounce_world_border.ProjectileWorldBorderRegistrar(),
            new net.galvalor.brecher_backport.feature.bundles_of_bravery.content
                    .rotate_command.RotateCommandRegistrar(),
            new net.galvalor.brecher_backport.feature.bundles_of_bravery.content
                    .item_rarity_rebalance.ItemRarityRebalanceRegistrar(),
            new net.galvalor.brecher_backport.feature.bundles_of_bravery.content
                    .salmon_sizes.SalmonSizeRegistrar(),
            new net.galvalor.brecher_backport.feature.bundles_of_bravery.content
                    .baby_aquatic_mobs.AquaticBabyRegistrar(),
            new net.galvalor.brecher_backport.feature.bundles_of_bravery.content
                    .bee_hive_return_behavior.BeeHiveReturnRegistrar(),
            // Behavior-corrections registrars.
            new net.galvalor.brecher_backport.feature.tweaks.behavior_corrections
                    .mob_conversion_preservation.MobConversionPreservationRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.behavior_corrections
                    .simulation_distance_random_ticks.SimulationDistanceRandomTicksRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.behavior_corrections
                    .stable_bat_spawn_rate.StableBatSpawnRateRegistrar(),
            new net.galvalor.brecher_backport.feature.garden_awakens
                    .GardenAwakensRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.player_loaded
                    .PlayerLoadedRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.snbt_compat
                    .SnbtCompatRegistrar(),
            new net.galvalor.brecher_backport.feature.garden_awakens
                    .flora.GardenFloraRegistrar(),
            new net.galvalor.brecher_backport.feature.garden_awakens
                    .creaking.CreakingRegistrar(),
            new net.galvalor.brecher_backport.feature.garden_awakens
                    .pale_garden.worldgen.tree.PaleOakTreesRegistrar(),
            new net.galvalor.brecher_backport.feature.copper_age.CopperAgeRegistrar(),
            new net.galvalor.brecher_backport.feature.copper_age.CopperAgePilot2Registrar(),
            new net.galvalor.brecher_backport.feature.garden_awakens
                    .pale_oak_shelf.PaleOakShelfRegistrar(),
            new net.galvalor.brecher_backport.feature.chaos_cubed.ChaosCubedRegistrar(),
            new net.galvalor.brecher_backport.feature.copper_age.note_block_trumpet
                    .NoteBlockTrumpetRegistrar(),
            new net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue
                    .CopperGolemStatueRegistrar(),
            new net.galvalor.brecher_backport.feature.copper_age.copper_golem.brain
                    .CopperGolemBrainRegistrar(),
            new net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity
                    .CopperGolemRegistrar(),
            new net.galvalor.brecher_backport.content.worldgen
                    .bonemeal.BonemealFeatureTagRegistrar(),
            new net.galvalor.brecher_backport.feature.spring_to_life
                    .flora.SpringFloraRegistrar(),
            new net.galvalor.brecher_backport.feature.spring_to_life
                    .animals.camel.CamelDesertSpawnsRegistrar(),
            new net.galvalor.brecher_backport.feature.spring_to_life
                    .animals.variant.FarmAnimalVariantRegistrar(),
            new net.galvalor.brecher_backport.feature.spring_to_life
                    .animals.egg.ChickenEggRegistrar(),
            new net.galvalor.brecher_backport.feature.spring_to_life
                    .animals.sheep.SheepWoolTemperatureRegistrar(),
            new net.galvalor.brecher_backport.feature.spring_to_life
                    .animals.wolf.WolfSoundVariantRegistrar(),
            new net.galvalor.brecher_backport.feature.spring_to_life
                    .animals.fallen_tree.FallenTreeRegistrar(),
            new net.galvalor.brecher_backport.feature.spring_to_life
                    .animals.spawn_egg_icons.backported
                    .SpawnEggIconsRegistrar(),
            new net.galvalor.brecher_backport.feature.spring_to_life
                    .animals.spawn_egg_icons.vanilla
                    .VanillaSpawnEggIconsRegistrar(),
            new net.galvalor.brecher_backport.feature.garden_awakens
                    .pale_garden.worldgen.biome.PaleGardenBiomeRegistrar(),
            new net.galvalor.brecher_backport.feature.spring_to_life.ambience
                    .SpringAmbienceRegistrar(),
            // Shared trade machinery precedes the economy content.
            new net.galvalor.brecher_backport.content.trade.data_driven
                    .TradeCoreRegistrar(),
            new net.galvalor.brecher_backport.feature.spring_to_life.trade
                    .SpringEconomyRegistrar(),
            new net.galvalor.brecher_backport.feature.wilderness_bound.poplar
                    .WildernessBoundRegistrar(),
            new net.galvalor.brecher_backport.feature.wilderness_bound.cushion
                    .CushionBedRegistrar(),
            new net.galvalor.brecher_backport.feature.wilderness_bound.poplar_shelf
                    .PoplarShelfRegistrar(),
            new net.galvalor.brecher_backport.content.worldgen
                    .WorldgenFoundationRegistrar(),
            new net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest
                    .tree.PoplarWorldgenRegistrar(),
            new net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest
                    .biome.DappledForestBiomeRegistrar(),
            // Sulfur worldgen precedes the sulfur caves and sulfur cube content.
            new net.galvalor.brecher_backport.content.worldgen.sulfur
                    .SulfurWorldgenRegistrar(),
            new net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves
                    .SulfurCavesRegistrar(),
            new net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube
                    .SulfurCubeRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.structure_corrections
                    .StructureCorrectionsRegistrar(),
            // The camp map is registered after the Abandoned Camp structure.
            new net.galvalor.brecher_backport.feature.wilderness_bound
                    .abandoned_camp.AbandonedCampRegistrar(),
            new net.galvalor.brecher_backport.feature.wilderness_bound
                    .abandoned_camp.map.AbandonedCampMapRegistrar(),
            new net.galvalor.brecher_backport.feature.garden_awakens
                    .pale_garden.loot.PaleGardenLootRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks
                    .client_options_visual_accessibility.ClientOptionsVisualAccessibilityRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks
                    .reduce_fps_when.ReduceFpsWhenRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks
                    .abnormal_startup_fullscreen_reset.AbnormalStartupFullscreenResetRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks
                    .narrator_voice_volume.NarratorVoiceVolumeRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks
                    .music_playback_options.MusicPlaybackOptionsRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks
                    .invert_mouse_x.InvertMouseXRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks
                    .sprint_window.SprintWindowRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks
                    .allow_cursor_changes.AllowCursorChangesRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks
                    .chat_compose_ux.ChatComposeUxRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks
                    .accessible_dye_textures.AccessibleDyeTexturesRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks
                    .spawn_egg_tab_organization.SpawnEggTabOrganizationRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks
                    .in_world_gamerule_editor.InWorldGameRuleEditorRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks
                    .command_pack_a.CommandPackARegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks
                    .command_pack_b.admin.ServerAdminControlsRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks
                    .command_pack_b.compute.ComputeCommandRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks
                    .command_pack_b.posteffect.PostEffectRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks
                    .command_pack_b.swing.SwingCommandRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.data
                    .mechanics.TweaksDataMechanicsRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.dialog
                    .DialogStackRegistrar(),
            new net.galvalor.brecher_backport.feature.tiny_takeover.gameplay
                    .recipes_economy.TinyRecipesEconomyRegistrar(),
            new net.galvalor.brecher_backport.feature.tiny_takeover.gameplay
                    .golden_dandelion.GoldenDandelionRegistrar(),
            new net.galvalor.brecher_backport.feature.tiny_takeover.gameplay
                    .baby_behavior.BabyBehaviorRegistrar(),
            new net.galvalor.brecher_backport.feature.tiny_takeover.gameplay
                    .dispenser_spawn_eggs.DispenserSpawnEggsRegistrar(),
            new net.galvalor.brecher_backport.feature.tiny_takeover.gameplay
                    .baby_sounds.BabyMobSoundsRegistrar(),
            new net.galvalor.brecher_backport.feature.copper_age.mannequin
                    .MannequinRegistrar(),
            new net.galvalor.brecher_backport.feature.chase_the_skies.locator
                    .LocatorWaypointRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks
                    .data.vanilla_tags_1_21_2.VanillaTags1212Registrar(),
            new net.galvalor.brecher_backport.feature.chase_the_skies.misc
                    .content.ChaseMiscContentRegistrar(),
            new net.galvalor.brecher_backport.feature.chase_the_skies.misc
                    .clouds.HorizonCloudsRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks
                    .data.vanilla_tags_1_21_5.VanillaTags1215Registrar(),
            // Movement tweaks.
            new net.galvalor.brecher_backport.feature.tweaks.movement
                    .garden.MovementGardenRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.movement
                    .elytra.ElytraRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.movement
                    .bubble_column.BubbleColumnRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.movement
                    .bed_bounce.BedBounceParityRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.movement
                    .knockback.KnockbackResistanceRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.movement
                    .sculk.SculkMeltingRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.simulation
                    .SimulationRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.client_combat
                    .tooltips.ChargedProjectileTooltipsRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.client_combat
                    .piston.PistonBreakSoundsRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.client_combat
                    .cloud_beacon.CloudSyncBeaconRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.client_combat
                    .end_flash.EndFlashRegistrar(),
            new net.galvalor.brecher_backport.content.component.item_use
                    .ItemUseRegistrar(),
            new net.galvalor.brecher_backport.content.component.economy
                    .EconomyRegistrar(),
            new net.galvalor.brecher_backport.content.component.attack
                    .AttackComponentRegistrar(),
            new net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear
                    .SpearRegistrar(),
            new net.galvalor.brecher_backport.feature.mounts_of_mayhem
                    .undead_mounts.UndeadMountsRegistrar(),
            new net.galvalor.brecher_backport.feature.chase_the_skies.leash
                    .MobLeashRegistrar(),
            new net.galvalor.brecher_backport.content.component.equipment
                    .EquipmentRegistrar(),
            new net.galvalor.brecher_backport.feature.chase_the_skies.tears
                    .MusicDiscTearsRegistrar(),
            new net.galvalor.brecher_backport.feature.chase_the_skies.saddle
                    .SaddleEquipmentRegistrar(),
            new net.galvalor.brecher_backport.feature.chase_the_skies
                    .happy_ghast.lifecycle.HappyGhastRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.client_combat
                    .equipment.MobEquipmentPreferenceRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.client_combat
                    .range_attributes.RangeAttributesRegistrar(),
            new net.galvalor.brecher_backport.feature.tweaks.systems
                    .TweaksSystemsRegistrar(),
            new net.galvalor.brecher_backport.feature.chase_the_skies
                    .happy_ghast.harness.HarnessRegistrar(),
            new net.galvalor.brecher_backport.feature.mounts_of_mayhem
                    .nautilus.NautilusRegistrar(),
            new net.galvalor.brecher_backport.feature.tiny_takeover.baby_models
                    .hitboxes.BabyHitboxRegistrar(),
            new net.galvalor.brecher_backport.feature.tiny_takeover.baby_models
                    .aquatic.BabyMobModelsAquaticRegistrar(),
            new net.galvalor.brecher_backport.feature.tiny_takeover.baby_models
                    .quadrupeds.BabyMobModelsQuadrupedsRegistrar(),
            new net.galvalor.brecher_backport.feature.tiny_takeover.baby_models
                    .tameables.BabyMobModelsTameablesRegistrar(),
            new net.galvalor.brecher_backport.feature.tiny_takeover.baby_models
                    .villagers.BabyMobModelsVillagersRegistrar(),
            new net.galvalor.brecher_backport.feature.tiny_takeover.baby_models
                    .misc.BabyMobModelsMiscRegistrar(),
            new net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants.AdultSoundVariantRegistrar(),
            // Deep Freeze (26.4): the ice-cave worldgen it shares first, then each feature after the ones it requires.
            new net.galvalor.brecher_backport.content.worldgen.ice_caves.IceCavesWorldgenRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.brittle_ice.BrittleIceRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.icicle.IcicleRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_crystal.IceCrystalRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves.IceCavesRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.IceBallRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing.FreezingRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing_potions.FreezingPotionsRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.frostbite.FrostbiteRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.powder_snow_conversions.PowderSnowConversionsRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.cold_sulfur_cube.ColdSulfurCubeRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.frozen_masonry.FrozenMasonryRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.snow_masonry.SnowMasonryRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.flurry_disc.MusicDiscFlurryRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox.JukeboxRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.entity_item_cooldown.EntityItemCooldownRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.effect_command_tags.EffectCommandTagsRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.deep_freeze_mechanics.DeepFreezeMechanicsRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_tweaks.IceTweaksRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.mushroom_placement.MushroomPlacementRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.parrot_imitation.ParrotImitationRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.repeat_recipe_trade.RepeatRecipeTradeRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.snowy_shepherds_house.SnowyShepherdsHouseRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.stray_spawns.StraySpawnsRegistrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4.VanillaTags264Registrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.pre3.DeepFreezePre3Registrar(),
            new net.galvalor.brecher_backport.feature.fourth_drop_2026.pre3.Pre3RepairRegistrar());

    /** Monotonic order stamp for every extended catalog that has been built. */
    public static final AtomicLong DIAGNOSTIC_SEQUENCE = new AtomicLong();

    /**
     * Guards every mutable static field below. productionCatalog, catalog, catalogBuildSequence,
     * devPropertyWarningLogged and platform are read and written only inside a synchronized block
     * on this object, either directly or because their only caller, catalog(), already holds it.
     */
    private static final Object LOCK = new Object();
    /** Cached production catalog, built on first use. */
    private static ContentCatalog productionCatalog;
    /** Cached runtime catalog, built on first use. */
    private static ContentCatalog catalog;
    /**
     * -1 means no runtime catalog has been built since class load or the last reset; otherwise it
     * holds the value that build drew with incrementAndGet. If nothing else touches the counter,
     * the first build stores 1, and a rebuild after resetForTests stores 2, because the counter
     * itself is never reset.
     */
    private static long catalogBuildSequence = -1;
    /**
     * Lets the ignored-property warning be logged at most once between resets. Only resetForTests
     * clears it.
     */
    private static boolean devPropertyWarningLogged;
    /** Platform source; replaceable in tests. */
    private static Supplier<IPlatformHelper> platform = Services::platform;

    /**
     * Test hook that substitutes the platform helper consulted when the runtime catalog is built;
     * passing null restores the service lookup. It clears no caches and only affects a later
     * build. resetForTests also restores the default platform, so the safe order is resetForTests,
     * then this, then catalog().
     */
    static void setPlatformForTests(IPlatformHelper fake) {
        synchronized (LOCK) {
            // A fake is wrapped in a supplier so the field keeps one type. The default stays a
            // method reference, so Services.platform() is called each time the supplier is used
            // rather than captured here.
            platform = fake == null ? Services::platform : () -> fake;
        }
    }

    /** Production catalog built from the fixed roster. */
    public static ContentCatalog productionCatalog() {
        synchronized (LOCK) {
            // Built at most once between resets, and the same instance is returned on every later
            // call. If ContentCatalog.build throws, the field stays null and the next call tries
            // again.
            if (productionCatalog == null) {
                // Only the fixed roster feeds this build; neither the development property nor the
                // platform helper is consulted, so its inputs do not vary with the environment.
                productionCatalog = ContentCatalog.build(PRODUCTION);
            }
            return productionCatalog;
        }
    }

    /** Runtime catalog: production roster plus debug registrars, in that order. */
    public static ContentCatalog catalog() {
        // productionCatalog() is called below while LOCK is already held. Java monitors are
        // reentrant, so the nested synchronized block does not deadlock, and both catalogs are
        // produced in one critical section.
        synchronized (LOCK) {
            if (catalog == null) {
                // productionCatalog() is resolved first, then developmentRegistrars() reads the
                // property and the platform. If developmentRegistrars() throws, catalog stays null
                // and no sequence is drawn. A later call then retries the extension while reusing
                // the cached production catalog.
                catalog = productionCatalog().extendedWith(developmentRegistrars());
                // The stamp is drawn only after a successful build, so it identifies the catalog
                // actually cached. A rebuild after resetForTests takes a new number from the same
                // running counter.
                catalogBuildSequence = DIAGNOSTIC_SEQUENCE.incrementAndGet();
            }
            return catalog;
        }
    }

    /** Diagnostic sequence for the retained catalog, or {@code -1} before construction. */
    public static long catalogBuildSequence() {
        synchronized (LOCK) {
            // Read under the lock, so the value matches the cached catalog. Returns -1 before the
            // first successful catalog() call and again after resetForTests.
            return catalogBuildSequence;
        }
    }

    /**
     * Returns the registrars named by the development property. The result is an empty list when
     * the property is absent or blank, or when the platform is not a development environment. It
     * runs only from catalog(), inside LOCK, which is what lets it use devPropertyWarningLogged
     * and platform without further synchronization.
     */
    private static List<ContentRegistrar> developmentRegistrars() {
        String property = System.getProperty(DEV_REGISTRARS_PROPERTY);
        // Blank includes whitespace-only values such as "   ". These count as unset: the method
        // returns before the platform helper is asked anything, and no warning is logged.
        if (property == null || property.isBlank()) {
            return List.of();
        }
        // Checked after the property, so the platform helper is consulted only when the property
        // actually has content.
        if (!platform.get().isDevelopmentEnvironment()) {
            if (!devPropertyWarningLogged) {
                // The flag is set before logging. The warning therefore appears once between
                // resets, even if the property stays set across rebuilds.
                devPropertyWarningLogged = true;
                Constants.LOG.warn("Ignoring {}='{}': development registrars are "
                        + "only honored in a development environment",
                        DEV_REGISTRARS_PROPERTY, property);
            }
            // Production content stays exactly as the fixed roster defines it; in this branch the
            // property's value is reported but nothing is loaded.
            return List.of();
        }
        List<ContentRegistrar> extra = new ArrayList<>();
        // String.split drops trailing empty pieces, and the empty check below drops the rest. For
        // example, "a.B, ,c.D," splits into "a.B", " ", "c.D". After trimming that is "a.B", "",
        // "c.D", so two registrars are created.
        for (String rawName : property.split(",")) {
            // Trimming allows spaces around commas. Apart from that, the class name must be exact,
            // because it goes straight to Class.forName.
            String className = rawName.trim();
            if (!className.isEmpty()) {
                // Names are instantiated in list order and the loop fails fast: the first bad name
                // throws, no partial list is returned, and catalog() stays unbuilt. Duplicate
                // names are not merged; each occurrence yields its own new instance.
                extra.add(instantiate(className));
            }
        }
        // The count is of instances actually added. A value made only of commas, such as ",,",
        // passes the blank check, splits into no pieces, logs 0 and returns an empty list.
        Constants.LOG.info("Added {} development content registrar(s) from {}",
                extra.size(), DEV_REGISTRARS_PROPERTY);
        // Returns an unmodifiable list, matching the List.of results of the other branches.
        return List.copyOf(extra);
    }

    /**
     * Loads, type-checks and constructs one named registrar. Each kind of failure becomes an
     * IllegalStateException whose message names the class and the property, with the underlying
     * error kept as the cause where there is one.
     */
    private static ContentRegistrar instantiate(String className) {
        Class<?> type;
        try {
            // Passing true for initialize runs the class's static initializers now. A failure
            // there arrives as ExceptionInInitializerError and a missing dependency as
            // NoClassDefFoundError; both are LinkageErrors and are caught below. The name is
            // resolved through this class's own loader, so the class must be visible from it.
            type = Class.forName(className, true,
                    ContentBootstrap.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError failure) {
            throw new IllegalStateException("Development content registrar '"
                    + className + "' named by " + DEV_REGISTRARS_PROPERTY
                    + " could not be loaded", failure);
        }
        // Checked before any constructor runs, so a class of the wrong type causes no effects
        // beyond its initialization, and the cast below cannot fail.
        if (!ContentRegistrar.class.isAssignableFrom(type)) {
            throw new IllegalStateException("Development content registrar '"
                    + className + "' named by " + DEV_REGISTRARS_PROPERTY
                    + " is not a ContentRegistrar");
        }
        try {
            // getConstructor finds only a public constructor with no parameters; a missing one
            // gives NoSuchMethodException. An abstract class gives InstantiationException, an
            // inaccessible one IllegalAccessException, and an exception thrown by the constructor
            // arrives wrapped in InvocationTargetException. All of these are
            // ReflectiveOperationExceptions.
            return (ContentRegistrar) type.getConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException failure) {
            // RuntimeException is caught as well, so unchecked failures during construction are
            // reported with the same message and keep their cause.
            throw new IllegalStateException("Development content registrar '"
                    + className + "' named by " + DEV_REGISTRARS_PROPERTY
                    + " has no usable public no-arg constructor", failure);
        }
    }

    /**
     * Test hook that restores this class's own state: both caches, the -1 sentinel, the warning
     * flag and the default platform. DIAGNOSTIC_SEQUENCE is not reset, so stamps keep increasing
     * across resets. The fixed roster's registrar instances are not recreated, so the next build
     * receives the same objects.
     */
    static void resetForTests() {
        synchronized (LOCK) {
            productionCatalog = null;
            catalog = null;
            catalogBuildSequence = -1;
            devPropertyWarningLogged = false;
            // Because the platform is restored here, any fake installed earlier must be set again
            // after each reset.
            platform = Services::platform;
        }
    }
}
