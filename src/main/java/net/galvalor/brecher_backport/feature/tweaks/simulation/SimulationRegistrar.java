/*
 * Declares six simulation tweak features and derives one gate contract for each of them from the
 * same list. Every feature is in the mechanics category with its own game drop and description.
 * Each contract uses the active-mechanics policy and names a behaviour test built by
 * SimulationGameTestLogic.testName from the feature id, so the ids here must line up with the
 * tests that class describes. No content is registered, the data step only adds language entries
 * for a disabled-TNT message and the added game rules, and game tests come from
 * SimulationGameTestLogic.descriptors().
 */
package net.galvalor.brecher_backport.feature.tweaks.simulation;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class SimulationRegistrar implements ContentRegistrar {
    /**
     * Registrar id, kept separate from the feature ids below, which are the keys used for gating
     * and for test names.
     */
    public static final String REGISTRAR_ID = "tweaks_simulation";
    public static final String BOUNDED_FIRE_TICKS = "bounded_fire_ticks";
    public static final String GAMERULES_1_21_9 = "gamerules_1_21_9";
    public static final String MINECART_EXPLOSION_SPEED_FACTOR = "minecart_explosion_speed_factor";
    public static final String PEACEFUL_SPAWNS_26_2 = "peaceful_spawns_26_2";
    public static final String TNT_EXPLODES_GAMERULE = "tnt_explodes_gamerule";
    public static final String TNT_EXPLOSION_POWER = "tnt_explosion_power";

    @Override
    public String registrarId() {
        return REGISTRAR_ID;
    }

    @Override
    public List<BackportFeature> features() {
        // A fresh immutable list is built on every call; gateContracts() calls this again instead
        // of caching it, so both always see the same six ids in the same order.
        return List.of(
                feature(BOUNDED_FIRE_TICKS, GameDrop.SPRING_TO_LIFE,
                        "Bounds fire and lava ignition ticks to the player simulation radius."),
                feature(GAMERULES_1_21_9, GameDrop.COPPER_AGE,
                        "Adds and enforces the 1.21.9 server-control game rules."),
                feature(MINECART_EXPLOSION_SPEED_FACTOR, GameDrop.GARDEN_AWAKENS,
                        "Persists the TNT minecart explosion speed factor."),
                feature(PEACEFUL_SPAWNS_26_2, GameDrop.CHAOS_CUBED,
                        "Keeps ocelots, piglins, and zombie horses spawnable on Peaceful."),
                feature(TNT_EXPLODES_GAMERULE, GameDrop.SPRING_TO_LIFE,
                        "Adds the tntExplodes game rule and applies it to TNT."),
                feature(TNT_EXPLOSION_POWER, GameDrop.BUNDLES_OF_BRAVERY,
                        "Persists clamped explosion power for primed TNT and TNT minecarts."));
    }

    /**
     * Shared builder that gives every feature here FeatureCategory.MECHANICS; only the id, drop
     * and description vary.
     */
    private static BackportFeature feature(String id, GameDrop drop, String description) {
        return BackportFeature.builder(id, drop, FeatureCategory.MECHANICS)
                .description(description)
                .build();
    }

    @Override
    public List<GateContract> gateContracts() {
        // Maps features() one to one and in order, so adding a feature above also adds its
        // contract and expects a behaviour test with the matching generated name.
        return features().stream()
                .map(feature -> GateContract.builder(feature.id())
                        .policy(GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest(SimulationGameTestLogic.testName(feature.id()))
                        .build())
                .toList();
    }

    @Override
    public void declareContent(ContentSink sink) {
        // Nothing to register.
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // Lang entries for the disabled-TNT message and the added game rules.
        sink.lang("block.minecraft.tnt.disabled",
                "TNT explosions are disabled");
        sink.lang("gamerule.allowEnteringNetherUsingPortals",
                "Allow Nether");
        sink.lang("gamerule.allowEnteringNetherUsingPortals.description",
                "Controls whether players are allowed to enter the Nether.");
        sink.lang("gamerule.allowFireTicksAwayFromPlayer",
                "Tick fire away from players");
        // Keys follow the gamerule.<name> and gamerule.<name>.description pattern;
        // commandBlocksEnabled, spawnerBlocksEnabled and tntExplodes get only a name entry, with
        // no description.
        sink.lang("gamerule.allowFireTicksAwayFromPlayer.description",
                "Controls whether fire and lava should be able to tick further than 8 "
                        + "chunks away from any player.");
        sink.lang("gamerule.commandBlocksEnabled",
                "Enable Command Blocks");
        sink.lang("gamerule.pvp",
                "Enable pvp");
        sink.lang("gamerule.pvp.description",
                "Controls whether players are allowed to damage other players.");
        sink.lang("gamerule.spawnerBlocksEnabled",
                "Enable Spawner Blocks");
        sink.lang("gamerule.spawnMonsters",
                "Spawn Monsters");
        sink.lang("gamerule.spawnMonsters.description",
                "Controls whether monsters naturally spawn.");
        sink.lang("gamerule.tntExplodes",
                "Allow TNT to be activated and to explode");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        // Delegating here keeps the test descriptors and the behaviour test names used in
        // gateContracts() in one class.
        return SimulationGameTestLogic.descriptors();
    }
}
