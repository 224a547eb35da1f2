/*
 * Groups empty nested interfaces that act as markers: none declares a member, and a mixin names
 * one in its implements clause, as JukeboxStateMixin, JukeboxPlaylistEntityMixin and
 * JukeboxSongPlayerMixin do with JukeboxState, JukeboxPlaylistEntity and JukeboxParticles. Because
 * Mixin merges a mixin's interfaces into its target class, a target object is an instance of a
 * marker only when that mixin was applied, so an instanceof test shows at run time whether it
 * applied. Renaming or removing a marker breaks every mixin that names it.
 */
package net.galvalor.brecher_backport.mixinaudit;

/**
 * Final with a private constructor, so the class only serves as a namespace for the markers and is
 * never instantiated.
 */
public final class AppliedMixinMarkers {
    private AppliedMixinMarkers() {
    }

    /**
     * Each marker is its own interface even when names share a prefix, so each mixin's application
     * can be checked apart from its siblings.
     */
    public interface EffectCommandTags {
    }

    public interface FreezingPotionBrewing {
    }

    public interface FreezingTippedArrowRecipe {
    }

    public interface FreezingFletcherPotion {
    }

    public interface FreezingEntity {
    }

    public interface FreezingLivingEntity {
    }

    public interface FrostbiteZombieReinforcement {
    }

    public interface StraySpawnRules {
    }

    public interface PowderSnowZombie {
    }

    public interface PowderSnowTracking {
    }

    public interface LeatherStrayConversion {
    }

    public interface PowderSnowZombieRenderer {
    }

    public interface PowderSnowLevelEvent {
    }

    public interface PowderSnowClientEntityRemoval {
    }

    public interface PowderSnowClientLifecycle {
    }

    public interface MountBoostDuration {
    }

    public interface LocalColumn {
    }

    public interface LocalVec2 {
    }

    public interface FireBreakWater {
    }

    public interface FireBreakSupport {
    }

    public interface FireBreakPlayer {
    }

    public interface EntityCooldownServerGameMode {
    }

    public interface ItemStackCooldownUse {
    }

    public interface NativeItemCooldown {
    }

    public interface IceTweaksShield {
    }

    public interface PerchingDragonDamage {
    }

    public interface RotateMobLookControl {
    }

    public interface RotateMovementYaw {
    }

    public interface TeleportFacingRotation {
    }

    public interface EntityItemCooldownPlayer {
    }

    public interface EntityItemCooldownArmorStand {
    }

    public interface MushroomPlacementBlock {
    }

    public interface MushroomPlacementWall {
    }

    public interface MushroomPlacementPlacedFeature {
    }

    /**
     * Implemented by JukeboxStateMixin, so class_2387 carries this marker once that mixin applies.
     */
    public interface JukeboxState {
    }

    public interface JukeboxChestMenu {
    }

    public interface JukeboxPlaylistBlock {
    }

    /**
     * Implemented by JukeboxPlaylistEntityMixin on class_2619.
     */
    public interface JukeboxPlaylistEntity {
    }

    public interface JukeboxChunkLoad {
    }

    /**
     * Implemented by JukeboxSongPlayerMixin on class_9794.
     */
    public interface JukeboxParticles {
    }

    public interface BlockTagCacheRebuild {
    }

    public interface PathTypeTagCache {
    }

    public interface HurtSoundTags {
    }

    public interface LilyPadSupportTags {
    }

    public interface RandomTeleportTags {
    }

    public interface WalkNodeTags {
    }

    public interface LivingEffectTags {
    }

    public interface SpiderEffectTags {
    }

    public interface WitherSkeletonEffectTags {
    }

    public interface WitherBossEffectTags {
    }

    public interface TagLoaderSubtraction {
    }

    public interface ComparatorDirectionalInput {
    }

    public interface ResinTrimRecipe {
    }

    public interface GardenAwakensExperimentalWanderingTrades {
    }

    public interface NoteBlockTrumpet {
    }

    public interface CarvedPumpkinCopperGolem {
    }

    public interface IronGolemFlowerGoal {
    }

    public interface GrassBlockBonemealFeatureTag {
    }

    public interface CactusFlowerGrowth {
    }

    public interface SulfurCubeDispenser {
    }

    public interface DispenserSpawnEggItemDefaults {
    }

    public interface BlockSoundTypeOverride {
    }

    public interface VillagerTradePriceRefresh {
    }

    public interface MerchantResultSlotValidation {
    }

    public interface CartographerTrade {
    }

    public interface LibrarianCandleTrade {
    }

    public interface CartographyExplorerMap {
    }

    public interface WanderingTraderRebalance {
    }

    public interface OverworldClimateInsertion {
    }

    public interface DappledForestSurfaceRule {
    }

    public interface BiomeSurfaceCompatibility {
    }

    public interface ConfiguredFeatureProviderContext {
    }

    public interface WoodlandMansionRoomChoice {
    }

    public interface SnowyShepherdsHouseJigsaw {
    }

    public interface SlimeBlockSneakFall {
    }

    public interface PistonBreakSounds {
    }

    public interface WolvesEatFish {
    }

    public interface BatSpawnAnywhere {
    }

    public interface MobConversionPreservation {
    }

    public interface MushroomCowConversionPreservation {
    }

    public interface PigConversionPreservation {
    }

    public interface SlimeConversionPreservation {
    }

    public interface TadpoleConversionPreservation {
    }

    public interface VillagerConversionPreservation {
    }

    public interface ServerChunkCacheSimulationDistanceRandomTicks {
    }

    public interface ServerLevelSimulationDistanceRandomTicks {
    }

    public interface PlayerLoadedServerConnection {
    }

    public interface DedicatedServerPropertiesSpamThreshold {
    }

    public interface DedicatedServerSpamThresholdDump {
    }

    public interface ServerGamePacketListenerSpamThreshold {
    }

    public interface ServerConnectionListenerUnpublish {
    }

    public interface PlayerLoadedServerPlayer {
    }

    public interface SnbtNbtTagArgument {
    }

    public interface SnbtCompoundTagArgument {
    }

    public interface SnbtComponentArgument {
    }

    public interface SnbtStyleArgument {
    }

    public interface SnbtNbtPathArgument {
    }

    public interface SnbtBlockStateParser {
    }

    public interface SnbtItemParser {
    }

    public interface SnbtTagParseRule {
    }

    public interface SnbtEntitySelectorOptions {
    }

    public interface SnbtParticleArgument {
    }

    public interface SnbtResourceOrIdArgument {
    }

    public interface MaceDeathMessagePlayer {
    }

    public interface ParrotCreakingImitation {
    }

    public interface ServerAdvancementPatch {
    }

    public interface ProjectileUtilWorldBorder {
    }

    public interface ItemStackRarity {
    }

    public interface LoomMenuProvidesBannerPatterns {
    }

    public interface JigsawPlacementTrialChamberPool {
    }

    public interface BreezeAttackDistance {
    }

    public interface EnderPearlEntityRemoval {
    }

    public interface EnderPearlPlayerList {
    }

    public interface EnderPearlProjectileOwner {
    }

    public interface EnderPearlServerPlayer {
    }

    public interface EnderPearlTick {
    }

    public interface RaidSpawnRules {
    }

    public interface SalmonSize {
    }

    public interface AquaticBabySquid {
    }

    public interface AquaticBabyDolphin {
    }

    public interface GoldenDandelionAgeableMob {
    }

    public interface GoldenDandelionAnimalFeeding {
    }

    public interface GoldenDandelionAxolotlBucket {
    }

    public interface GoldenDandelionBeehive {
    }

    public interface GoldenDandelionCamel {
    }

    public interface GoldenDandelionHorseFeeding {
    }

    public interface GoldenDandelionInteractionOverrides {
    }

    public interface GoldenDandelionLlamaFeeding {
    }

    public interface GoldenDandelionMob {
    }

    public interface GoldenDandelionPanda {
    }

    public interface GoldenDandelionSheep {
    }

    public interface GoldenDandelionTadpole {
    }

    public interface GoldenDandelionTraderLlama {
    }

    public interface BabyBehaviorPolarBear {
    }

    public interface BabyBehaviorAbstractHorse {
    }

    public interface BabyBehaviorMobGoalAccess {
    }

    public interface AdultSoundVariantAnimal {
    }

    public interface AdultSoundVariantEntity {
    }

    public interface AdultSoundVariantCat {
    }

    public interface AdultSoundVariantCow {
    }

    public interface BabyMobSoundsAnimal {
    }

    public interface BabyMobSoundsCat {
    }

    public interface BabyMobSoundsChicken {
    }

    public interface BabyMobSoundsPig {
    }

    public interface BabyMobSoundsAbstractHorse {
    }

    public interface BabyMobSoundsHorse {
    }

    public interface BabyMobSoundsWolf {
    }

    public interface IcicleFallDamage {
    }

    public interface IcicleFallingBlock {
    }

    public interface BrittleIceLiquid {
    }

    public interface BrittleIceGolem {
    }

    public interface IceTweaksIceBlock {
    }

    public interface IceTweaksSnowLayer {
    }

    public interface IceTweaksPlayer {
    }

    public interface IceTweaksFrostedIce {
    }

    public interface BeeHiveReturn {
    }

    public interface BeehiveNightWeather {
    }

    public interface AttributeMapSupplier {
    }

    public interface StrictBlockPlacementBlockStateBase {
    }

    public interface SharedSuggestionProviderCommandExtensions {
    }

    public interface StrawBedChunkDummy {
    }

    public interface WorldBorderCommandTimeExtensions {
    }
}
