/*
 * Defines GameTests for the exploration-map feature under forced feature states, checked against a
 * real level. Two gate tests confirm that the feature flag reaches ExplorerMapMarker's scaling
 * block. The registry-contract test runs in both states and goes through four stages in order. It
 * looks up the mod's map decorations in the level registry, encodes both pools to JSON and checks
 * their shape, and runs the pools to confirm that failed or excluded lookups yield nothing.
 * Finally it drives a cartography menu to check scaling, cloning and locking of a marked map.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.abandoned_camp.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_1657;
import net.minecraft.class_173;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1806;
import net.minecraft.class_181;
import net.minecraft.class_1934;
import net.minecraft.class_1959;
import net.minecraft.class_22;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3910;
import net.minecraft.class_3914;
import net.minecraft.class_4516;
import net.minecraft.class_47;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_6862;
import net.minecraft.class_6903;
import net.minecraft.class_7924;
import net.minecraft.class_8567;
import net.minecraft.class_9295;
import net.minecraft.class_9334;
import net.minecraft.class_9428;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Real object-and-world proof for exploration-map acquisition and durable identity. */
public final class AbandonedCampMapGameTestLogic {
    private AbandonedCampMapGameTestLogic() {
    }

    /**
     * The two boolean flags choose which forced feature states a descriptor runs under. The gate
     * tests each use one state, and the registry contract uses both, so its checks must hold
     * whether the feature is on or off.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
            descriptor(
                "abandoned_camp_maps_active",
                true,
                false,
                helper -> gate(helper, true)),
            descriptor(
                "abandoned_camp_maps_inert",
                false,
                true,
                helper -> gate(helper, false)),
            descriptor(
                "abandoned_camp_maps_registry_contract",
                true,
                true,
                AbandonedCampMapGameTestLogic::registryContract));
    }

    private static GameTestDescriptor descriptor(
            String name,
            boolean enabled,
            boolean disabled,
            Consumer<class_4516> body) {
        return new GameTestDescriptor(
            "abandoned_camp_maps",
            name,
            GatePolicy.ACTIVE_MECHANICS,
            100,
            enabled,
            disabled,
            body);
    }

    /**
     * Explorer maps are blocked from scaling exactly when the feature is enabled. Ordinary maps
     * (second argument false) must never be blocked, whatever the gate says.
     */
    private static void gate(class_4516 helper, boolean expectedEnabled) {
        boolean enabled = CommonInit.features().isEnabled("abandoned_camp_maps");
        helper.method_46226(
            enabled == expectedEnabled,
            "forced abandoned_camp_maps state did not match descriptor");
        helper.method_46226(
            ExplorerMapMarker.blocksScaling(enabled, true) == expectedEnabled,
            "explorer-map scaling did not follow its acquisition gate");
        helper.method_46226(
            !ExplorerMapMarker.blocksScaling(enabled, false),
            "ordinary maps must remain scalable");
        helper.method_36036();
    }

    /**
     * Reads the decoration registry from the live level, so the check fails if a mod decoration
     * key is not registered in that world.
     */
    private static void registryContract(class_4516 helper) {
        class_2378<class_9428> decorations = helper.method_35943().method_30349()
            .method_30530(class_7924.field_50082);
        for (class_5321<class_9428> key : List.of(
                AbandonedCampMapData.ABANDONED_CAMP_DECORATION,
                AbandonedCampMapData.ANCIENT_CITY_DECORATION,
                AbandonedCampMapData.MINESHAFT_DECORATION,
                AbandonedCampMapData.DESERT_PYRAMID_DECORATION,
                AbandonedCampMapData.OCEAN_RUIN_WARM_DECORATION)) {
            // Looks up the entry by the key's id; a null result fails the next check with the
            // missing key named. The following check then requires the four flags to equal true,
            // -1, true and false.
            class_9428 decoration = decorations.method_10223(key.method_29177());
            helper.method_46226(
                decoration != null,
                "missing register-always map decoration " + key.method_29177());
            helper.method_46226(
                decoration.comp_2515()
                    && decoration.comp_2516() == -1
                    && decoration.comp_2517()
                    && !decoration.comp_2518(),
                "map decoration differs from terminal semantics: " + key.method_29177());
        }

        poolProjection(helper);
        executeMapPools(helper);
        cartographyResults(helper);
        helper.method_36036();
    }

    /**
     * The ops are built from the level's registry access so the pools, which hold registry
     * references, can be encoded. The expected counts 8 and 7 equal the sizes of the two candidate
     * lists.
     */
    private static void poolProjection(class_4516 helper) {
        class_6903<JsonElement> ops = helper.method_35943().method_30349().method_57093(JsonOps.INSTANCE);
        assertPoolProjection(helper, AbandonedCampMapData.commonPool(), 8, true, ops);
        assertPoolProjection(helper, AbandonedCampMapData.secretPool(), 7, false, ops);
    }

    private static void assertPoolProjection(
            class_4516 helper,
            class_55 pool,
            int expectedEntries,
            boolean biomeConditions,
            DynamicOps<JsonElement> ops) {
        JsonObject encoded = class_55.field_45795.encodeStart(ops, pool)
            .getOrThrow()
            .getAsJsonObject();
        // An absent rolls member is accepted alongside the value 1.
        helper.method_46226(
            !encoded.has("rolls") || encoded.get("rolls").getAsInt() == 1,
            "map pool must roll exactly once");
        JsonArray entries = encoded.getAsJsonArray("entries");
        helper.method_46226(
            entries.size() == expectedEntries,
            "map pool candidate count differs from terminal: " + entries.size());
        for (JsonElement raw : entries) {
            JsonObject entry = raw.getAsJsonObject();
            JsonArray functions = entry.getAsJsonArray("functions");
            // Checks every entry for the fixed three-function order that buildPool emits,
            // comparing each function's "function" id by string.
            helper.method_46226(
                functions.size() == 3
                    && functions.get(0).getAsJsonObject().get("function").getAsString()
                        .equals("minecraft:exploration_map")
                    && functions.get(1).getAsJsonObject().get("function").getAsString()
                        .equals("minecraft:set_name")
                    && functions.get(2).getAsJsonObject().get("function").getAsString()
                        .equals(Constants.id("discard_unless_map_id").toString()),
                "map pool function order is not exploration -> name -> discard: " + functions);
            JsonObject exploration = functions.get(0).getAsJsonObject();
            // Through optionalInt and optionalBoolean, an omitted member counts as its default.
            // The check therefore passes whether the codec writes default values out or leaves
            // them off.
            helper.method_46226(
                optionalInt(exploration, "search_radius", 50) == 50
                    && optionalInt(exploration, "zoom", 2) == 2
                    && optionalBoolean(exploration, "skip_existing_chunks", true),
                "map search defaults differ from terminal: " + exploration);
            helper.method_46226(
                entry.has("conditions") == biomeConditions,
                "common-only biome exclusion drifted: " + entry);
        }
    }

    /**
     * A member that is present but not numeric makes getAsInt throw rather than fall back to the
     * default.
     */
    private static int optionalInt(JsonObject object, String member, int defaultValue) {
        return object.has(member) ? object.get(member).getAsInt() : defaultValue;
    }

    private static boolean optionalBoolean(
            JsonObject object,
            String member,
            boolean defaultValue) {
        return object.has(member) ? object.get(member).getAsBoolean() : defaultValue;
    }

    /**
     * Relies on the test world containing no structure for the lookup to find. Each of the three
     * pools must then yield no non-empty stack.
     */
    private static void executeMapPools(class_4516 helper) {
        class_3218 level = helper.method_35943();
        AbandonedCampMapData.MapCandidate mineshaft = AbandonedCampMapData.SECRET_CANDIDATES
            .stream()
            .filter(candidate -> candidate.id().equals("mineshaft"))
            .findFirst()
            .orElseThrow();
        class_2338 origin = helper.method_36052(class_2338.field_10980);
        class_47 context = lootContext(
            level,
            class_243.method_24953(origin));

        helper.method_46226(
            generate(AbandonedCampMapData.buildPool(List.of(mineshaft)), context).isEmpty(),
            "structureless-world lookup was not discarded");

        // Points the destination at a tag id that no candidate list uses, so the pool's discard
        // step is exercised on a lookup that cannot find anything.
        AbandonedCampMapData.MapCandidate missing = new AbandonedCampMapData.MapCandidate(
            "missing",
            class_6862.method_40092(
                class_7924.field_41246,
                Constants.id("missing_map_target")),
            class_2960.method_60656("mineshaft"),
            AbandonedCampMapData.MINESHAFT_DECORATION,
            "item.minecraft.buried_mineshaft_map",
            "Buried Mineshaft Map",
            Optional.empty());
        helper.method_46226(
            generate(AbandonedCampMapData.buildPool(List.of(missing)), context).isEmpty(),
            "failed structure lookup was not discarded");

        // Takes the biome key at the test origin, so the excluded candidate's condition matches
        // the very position it is generated at.
        class_5321<class_1959> current = level.method_23753(origin)
            .method_40230()
            .orElseThrow();
        AbandonedCampMapData.MapCandidate excluded = new AbandonedCampMapData.MapCandidate(
            "excluded",
            mineshaft.destination(),
            mineshaft.member(),
            mineshaft.decoration(),
            mineshaft.nameKey(),
            mineshaft.englishName(),
            Optional.of(current));
        helper.method_46226(
            generate(AbandonedCampMapData.buildPool(List.of(excluded)), context).isEmpty(),
            "same-biome common candidate was not excluded");
    }

    /**
     * Supplies the origin position and a fixed seed of 41, so runs are repeatable. The empty
     * Optional is passed to method_309.
     */
    private static class_47 lootContext(class_3218 level, class_243 origin) {
        class_8567 params = new class_8567.class_8568(level)
            .method_51874(class_181.field_24424, origin)
            .method_51875(class_173.field_1179);
        return new class_47.class_48(params).method_304(41L).method_309(Optional.empty());
    }

    /**
     * Keeps only non-empty stacks, so a discarded map counts as producing nothing. That makes
     * isEmpty() the test for "discarded".
     */
    private static List<class_1799> generate(class_55 pool, class_47 context) {
        List<class_1799> output = new ArrayList<>();
        pool.method_341(stack -> {
            if (!stack.method_7960()) {
                output.add(stack);
            }
        }, context);
        return output;
    }

    /**
     * Builds a map at 0,0 with zoom 2, adds an Abandoned Camp target decoration at the origin,
     * gives a copy to the player, and updates the map data. The identity check then needs to pass
     * before the cartography checks mean anything.
     */
    private static void cartographyResults(class_4516 helper) {
        class_3218 level = helper.method_35943();
        boolean enabled = CommonInit.features().isEnabled("abandoned_camp_maps");
        class_1657 player = helper.method_36021(class_1934.field_9220);
        class_1799 explorer = class_1806.method_8005(level, 0, 0, (byte) 2, true, true);
        class_22.method_110(
            explorer,
            class_2338.field_10980,
            "+",
            level.method_30349().method_30530(class_7924.field_50082)
                .method_40290(AbandonedCampMapData.ABANDONED_CAMP_DECORATION));
        player.method_31548().method_7394(explorer.method_7972());
        class_22 explorerData = class_1806.method_8001(explorer, level);
        explorerData.method_102(player, explorer);
        helper.method_46226(
            explorerData.method_32372(),
            "target decoration did not establish durable explorer-map identity");

        class_1799 explorerPaper = cartographyResult(
            helper,
            player,
            explorer,
            class_1802.field_8407);
        // Paper must produce an empty result when the feature is on and a result when it is off.
        // When it is off, the result's component must equal field_49354.
        helper.method_46226(
            explorerPaper.method_7960() == enabled,
            "explorer-map paper scaling did not follow the feature gate: " + explorerPaper);
        if (!enabled) {
            helper.method_46226(
                explorerPaper.method_57824(class_9334.field_49648) == class_9295.field_49354,
                "disabled feature did not restore vanilla explorer-map scaling");
        }

        // A freshly made map without the target decoration must keep field_49354 after paper,
        // whatever the feature state.
        class_1799 ordinary = class_1806.method_8005(level, 0, 0, (byte) 2, true, true);
        helper.method_46226(
            cartographyResult(helper, player, ordinary, class_1802.field_8407)
                .method_57824(class_9334.field_49648) == class_9295.field_49354,
            "ordinary filled-map scaling was changed");

        // Adding class_1802.field_8895 must yield a count of 2 carrying the field_49646 component.
        // Adding field_8141 must yield field_49353, so those two operations stay unchanged.
        class_1799 clone = cartographyResult(helper, player, explorer, class_1802.field_8895);
        helper.method_46226(
            clone.method_7947() == 2 && clone.method_57826(class_9334.field_49646),
            "explorer-map cloning was changed: " + clone);

        helper.method_46226(
            cartographyResult(helper, player, explorer, class_1802.field_8141)
                .method_57824(class_9334.field_49648) == class_9295.field_49353,
            "explorer-map locking was changed");
    }

    /**
     * Opens a new menu for each call and places copies of both inputs, so the same explorer stack
     * can be reused unchanged across the paper, clone and lock checks. Slot 0 holds the map, slot
     * 1 the addition, and the slot 2 result is copied before it is returned.
     */
    private static class_1799 cartographyResult(
            class_4516 helper,
            class_1657 player,
            class_1799 map,
            class_1792 addition) {
        class_3910 menu = new class_3910(
            0,
            player.method_31548(),
            class_3914.method_17392(
                helper.method_35943(),
                helper.method_36052(class_2338.field_10980)));
        menu.field_17293.method_5447(0, map.method_7972());
        menu.field_17293.method_5447(1, new class_1799(addition));
        return menu.method_7611(2).method_7677().method_7972();
    }

}
