/*
 * Defines four game tests for the ice caves work, each returned as a GameTestDescriptor that names
 * a feature gate, a gate policy and a lambda that runs against the test helper. The spawn test
 * reads the registered biome's monster rows into a "weight/min/max" map and compares it with a
 * fixed list plus the frostbite and stray rows that their gate allows. The villager test sets up a
 * villager and a zombie villager through a proxy level that reports ice caves at every position,
 * and checks that their type mapping follows the gate. The advancement test checks that the
 * Adventuring Time criterion and requirement follow their gate. The climate test inspects the
 * final overworld parameter list, its sulfur and dripstone rows and its lookup tree.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves;

import com.mojang.datafixers.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1641;
import net.minecraft.class_1646;
import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_1972;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_3854;
import net.minecraft.class_4516;
import net.minecraft.class_4766;
import net.minecraft.class_5425;
import net.minecraft.class_5483;
import net.minecraft.class_6544;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6916;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8198;
import net.minecraft.class_8779;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.worldgen.BiomeSpawnDeclaration;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.SulfurCavesClimate;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.platform.Services;
import net.galvalor.brecher_backport.worldgen.climate.ClimateAddition;

final class IceCavesIntegrationGameTestLogic {
    /**
     * Test names, passed as each descriptor's second argument; the first argument is the gate id,
     * which several tests also query through CommonInit.features().
     */
    static final String SPAWNS = "ice_caves_spawn_composition";
    static final String VILLAGER = "ice_caves_villager_type";
    static final String ADVANCEMENT = "ice_caves_adventuring_time";
    static final String CLIMATE = "ice_caves_climate_final_list";

    /**
     * Returns an unmodifiable List.of the four descriptors; each lambda asserts through the
     * helper's two-argument check and ends with the helper's completion call once every check has
     * run.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(
                new GameTestDescriptor("ice_caves_biome", SPAWNS, GatePolicy.GENERATION, 100, true, true, helper -> {
                    class_6880.class_6883<class_1959> holder = helper.method_35943().method_30349()
                            .method_30530(class_7924.field_41236).method_40290(IceCavesRegistrar.ICE_CAVES);
                    class_5483 spawns = holder.comp_349().method_30966();
                    // Expected monster rows as "weight/min/max" strings keyed by entity id, e.g.
                    // creeper with weight 100 and groups of 4 to 4 gives "100/4/4"; insertion
                    // order is kept, but map equality ignores it.
                    LinkedHashMap<String, String> expected = new LinkedHashMap<>();
                    expected.put("minecraft:creeper", "100/4/4");
                    expected.put("minecraft:skeleton", "90/4/4");
                    expected.put("minecraft:slime", "100/4/4");
                    expected.put("minecraft:spider", "100/4/4");
                    expected.put("minecraft:zombie", "50/4/4");
                    expected.put("minecraft:enderman", "10/1/4");
                    expected.put("minecraft:witch", "5/1/1");
                    expected.put("minecraft:zombie_villager", "5/1/1");
                    // The frostbite and stray rows are expected only when IceCavesSpawns.enabled
                    // accepts them under the current gate set, and then in the same string format
                    // built from the declaration.
                    for (BiomeSpawnDeclaration row : List.of(IceCavesSpawns.frostbite(), IceCavesSpawns.stray())) {
                        if (IceCavesSpawns.enabled(row, CommonInit.features()::isEnabled)) {
                            expected.put(row.entityTypeId().toString(), row.weight() + "/" + row.minCount() + "/" + row.maxCount());
                        }
                    }
                    LinkedHashMap<String, String> actual = new LinkedHashMap<>();
                    // Builds the actual map from the biome's rows for the same category, keyed by
                    // the entity's registry id; a second row for the same entity overwrites the
                    // first.
                    for (var row : spawns.method_31004(class_1311.field_6302).method_34994()) {
                        actual.put(class_7923.field_41177.method_10221(row.field_9389).toString(),
                                row.method_34979().method_34976() + "/" + row.field_9388 + "/" + row.field_9387);
                    }
                    // Comparing sizes against the raw row list catches duplicate entity rows that
                    // collapsed into one map key and would otherwise pass the equality check.
                    helper.method_46226(actual.equals(expected)
                            && actual.size() == spawns.method_31004(class_1311.field_6302).method_34994().size(),
                            "ice monster spawn rows differ: " + actual);
                    // For the two other categories only the first row is checked: per the message,
                    // bat and glow squid, each with weight 10, with counts 8 to 8 for the first
                    // category and 2 to 4 for the second; an empty row list makes getFirst throw.
                    for (class_1311 category : List.of(class_1311.field_6303, class_1311.field_30092)) {
                        var row = spawns.method_31004(category).method_34994().getFirst();
                        helper.method_46226(row.field_9389 == (category == class_1311.field_6303
                                ? class_1299.field_6108 : class_1299.field_28402)
                                && row.method_34979().method_34976() == 10
                                && row.field_9388 == (category == class_1311.field_6303 ? 8 : 2)
                                && row.field_9387 == (category == class_1311.field_6303 ? 8 : 4), "bat/glow-squid row mismatch");
                    }
                    // Every tag in IceCavesTags.BIOME_TAGS must be bound to the holder, with no
                    // gate involved.
                    for (class_6862<class_1959> tag : IceCavesTags.BIOME_TAGS) {
                        helper.method_46226(holder.method_40220(tag), "missing static biome tag " + tag.comp_327());
                    }
                    helper.method_36036();
                }),
                new GameTestDescriptor("ice_caves_biome", VILLAGER, GatePolicy.ACTIVE_MECHANICS, 100, true, true, helper -> {
                    class_3218 level = helper.method_35943();
                    class_6880.class_6883<class_1959> holder = level.method_30349().method_30530(class_7924.field_41236)
                            .method_40290(IceCavesRegistrar.ICE_CAVES);
                    // The expected villager type follows the gate: one type while ice_caves_biome
                    // is enabled, another when it is off.
                    class_3854 expected = CommonInit.features().isEnabled("ice_caves_biome")
                            ? class_3854.field_17075 : class_3854.field_17073;
                    // Checks the static mapping from the biome holder first, then whether newly
                    // set-up entities get the same result.
                    helper.method_46226(class_3854.method_16930(holder) == expected, "ice villager biome mapping ignored gate");
                    // Level view that reports the ice caves biome everywhere and forwards everything else
                    class_5425 accessor = (class_5425) Proxy.newProxyInstance(
                            IceCavesIntegrationGameTestLogic.class.getClassLoader(), new Class<?>[] {class_5425.class},
                            (proxy, method, args) -> {
                                // Matched by signature only, so every method taking one position
                                // and returning a holder returns the ice caves holder whatever the position.
                                if (method.getReturnType() == class_6880.class && method.getParameterCount() == 1
                                        && method.getParameterTypes()[0] == class_2338.class) {
                                    return holder;
                                }
                                try {
                                    // Any other call runs on the real level; unwrapping
                                    // InvocationTargetException rethrows the level's own exception
                                    // rather than the reflective wrapper.
                                    return method.invoke(level, args);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                            });
                    // Both entities are created in the real level, but their setup below receives
                    // the proxy, so any biome lookup during it sees ice caves.
                    class_1646 villager = class_1299.field_6077.method_5883(level);
                    class_1641 zombie = class_1299.field_6054.method_5883(level);
                    class_2338 pos = helper.method_36052(class_2338.field_10980);
                    villager.method_5814(pos.method_10263(), pos.method_10264(), pos.method_10260());
                    zombie.method_33574(villager.method_19538());
                    // Both calls use the same class_3730 value and a null last argument; the type
                    // each entity reports afterwards must equal the gated expectation.
                    villager.method_5943(accessor, level.method_8404(pos), class_3730.field_16462, null);
                    zombie.method_5943(accessor, level.method_8404(pos), class_3730.field_16462, null);
                    helper.method_46226(villager.method_7231().method_16919() == expected
                            && zombie.method_7231().method_16919() == expected,
                            "villager/zombie-villager creation bypassed common mapping");
                    // A control biome must still map to the type checked here, so the change stays
                    // confined to the ice caves holder.
                    helper.method_46226(class_3854.method_16930(level.method_30349().method_30530(class_7924.field_41236)
                            .method_40290(class_1972.field_9424)) == class_3854.field_17071, "unrelated villager mapping changed");
                    helper.method_36036();
                }),
                new GameTestDescriptor("adventuring_time_ice_caves", ADVANCEMENT, GatePolicy.DISCOVERY, 100, true, true, helper -> {
                    // Looks up Adventuring Time in the server's loaded advancements by the id held
                    // in IceCavesAdvancementPatch.
                    class_8779 holder = helper.method_35943().method_8503().method_3851()
                            .method_12896(IceCavesAdvancementPatch.ADVENTURING_TIME);
                    helper.method_46226(holder != null, "Adventuring Time missing");
                    boolean enabled = CommonInit.features().isEnabled("adventuring_time_ice_caves");
                    // With the gate on, the criteria map must hold the ice caves key and one
                    // requirement must be exactly that single criterion; with the gate off, both
                    // must be absent.
                    helper.method_46226(holder.comp_1920().comp_1915().containsKey("minecraft:ice_caves") == enabled,
                            "ice criterion gate mismatch");
                    helper.method_46226(holder.comp_1920().comp_1916().comp_1922().stream()
                            .anyMatch(r -> r.equals(List.of("minecraft:ice_caves"))) == enabled, "ice requirement gate mismatch");
                    // Awarding is tried only while the criterion exists; the finally block runs
                    // the player cleanup even when an award or assertion throws.
                    if (enabled) {
                        class_3222 player = helper.method_51891();
                        try {
                            helper.method_46226(player.method_14236().method_12878(holder, "minecraft:ice_caves"),
                                    "ice criterion could not be awarded");
                            helper.method_46226(player.method_14236().method_12882(holder).method_737("minecraft:ice_caves").method_784(),
                                    "ice progress not retained");
                        } finally {
                            levelPlayerCleanup(player);
                        }
                    }
                    helper.method_36036();
                }),
                new GameTestDescriptor("ice_caves_biome", CLIMATE, GatePolicy.GENERATION, 100, true, true, helper -> {
                    class_3218 level = helper.method_35943();
                    class_1966 actual = level.method_14178().method_12129().method_12098();
                    // When the lithostitched mod is loaded, the overworld source must be a wrapper
                    // that IceCavesClimateAccess.unwrap can open; otherwise a null delegate is
                    // allowed.
                    boolean optional = Services.platform().isModLoaded("lithostitched");
                    class_4766 delegate = IceCavesClimateAccess.unwrap(actual);
                    helper.method_46226(!optional || delegate != null,
                            "optional-artifact qualification could not unwrap the installed Overworld source: "
                                    + actual.getClass().getName());
                    // Without a delegate, a source is built from the preset registry entry so that
                    // the same checks run against it.
                    class_4766 source = delegate != null ? delegate : class_4766.method_49503(
                            level.method_30349().method_30530(class_7924.field_43089)
                                    .method_40290(class_8198.field_42992));
                    // Either path must yield a source implementing IceCavesClimateAccess, because
                    // the parameter list is read through that interface.
                    helper.method_46226(source instanceof IceCavesClimateAccess, "common climate invoker was not installed");
                    class_6544.class_6547<class_6880<class_1959>> parameters =
                            ((IceCavesClimateAccess) source).brecherBackport$iceCavesParameters();
                    boolean enabled = CommonInit.features().isEnabled("ice_caves_biome");
                    List<Pair<class_6544.class_4762, class_6880<class_1959>>> rows = parameters.method_38128();
                    // The final list must contain exactly one ice caves row when the gate is on
                    // and none when it is off.
                    helper.method_46226(rows.stream().filter(r -> r.getSecond().method_40225(IceCavesRegistrar.ICE_CAVES)).count()
                            == (enabled ? 1 : 0), "final source ice addition mismatch");
                    // Exactly one dripstone row must remain, whether or not the ice row was added
                    // beside it.
                    List<Pair<class_6544.class_4762, class_6880<class_1959>>> drip = rows.stream()
                            .filter(r -> r.getSecond().method_40225(class_1972.field_28107)).toList();
                    helper.method_46226(drip.size() == 1, "duplicated/missing final dripstone span");
                    var point = drip.getFirst().getFirst();
                    // The dripstone row's first parameter shows which known base it came from: the
                    // terralith262 variant if it matches, otherwise vanilla.
                    var base = point.comp_109().equals(IceCavesClimate.terralith262Dripstone().comp_109())
                            ? IceCavesClimate.terralith262Dripstone() : IceCavesClimate.vanillaDripstone();
                    // With ice enabled, the dripstone span must equal the humidity-narrowed base;
                    // with ice off, it must equal the base unchanged.
                    helper.method_46226(point.equals(enabled ? IceCavesClimate.narrowHumidity(base) : base),
                            "authoritative final dripstone span differs; optional hook or source variant requires qualification");
                    ClimateAddition sulfur = SulfurCavesClimate.addition();
                    boolean sulfurEnabled = CommonInit.features().isEnabled("sulfur_caves_biome");
                    List<Pair<class_6544.class_4762, class_6880<class_1959>>> sulfurRows = rows.stream()
                            .filter(r -> r.getSecond().method_40225(sulfur.biome())).toList();
                    // The sulfur check also needs to know whether the base was vanilla, because
                    // that decides how many sulfur rows are expected.
                    verifyFinalSulfurRows(helper, sulfurRows, enabled, sulfurEnabled, optional,
                            base.equals(IceCavesClimate.vanillaDripstone()));
                    // The point (-0.9, 0, -0.7, 0, 0.55, 0.8) must resolve to ice caves exactly
                    // when the gate is on, which holds only if the stored lookup tree reflects the
                    // final rows.
                    helper.method_46226(parameters.method_39529(class_6544.method_38116(-0.9F, 0.0F, -0.7F, 0.0F, 0.55F, 0.8F))
                            .method_40225(IceCavesRegistrar.ICE_CAVES) == enabled, "actual final R-tree was not rebuilt");
                    // The sampler's six constants are the same float values widened to double,
                    // e.g. -0.9F becomes -0.8999999761581421, so it samples the point checked
                    // above; the last argument is an empty list.
                    class_6544.class_6552 sampler = new class_6544.class_6552(
                            class_6916.method_40480(-0.8999999761581421), class_6916.method_40480(0.0),
                            class_6916.method_40480(-0.699999988079071), class_6916.method_40480(0.0),
                            class_6916.method_40480(0.550000011920929), class_6916.method_40480(0.800000011920929), List.of());
                    // Only a wrapped source is compared: its own lookup at 0, 0, 0 must agree with
                    // the delegate's parameters at the same sampled point.
                    if (delegate != null) {
                        helper.method_46226(actual.method_38109(0, 0, 0, sampler)
                                        .equals(parameters.method_39529(sampler.method_40444(0, 0, 0))),
                                "installed biome-source wrapper lookup differs from final delegate parameters");
                    }
                    // A fresh tree built from the same rows and queried at the same point must
                    // give the same answer as the stored one.
                    class_6544.class_6547<class_6880<class_1959>> rebuilt = new class_6544.class_6547<>(rows);
                    helper.method_46226(rebuilt.method_39529(class_6544.method_38116(-0.9F, 0.0F, -0.7F, 0.0F, 0.55F, 0.8F))
                                    .equals(parameters.method_39529(
                                            class_6544.method_38116(-0.9F, 0.0F, -0.7F, 0.0F, 0.55F, 0.8F))),
                            "stored lookup differs from rebuilt final list");
                    helper.method_36036();
                }));
    }

    /**
     * Checks the sulfur rows in the final list against the combined ice, sulfur, optional-mod and
     * base-source flags.
     */
    static void verifyFinalSulfurRows(class_4516 helper,
            List<Pair<class_6544.class_4762, class_6880<class_1959>>> rows, boolean ice, boolean sulfur,
            boolean optional, boolean vanillaSource) {
        var broad = SulfurCavesClimate.addition().parameters();
        // No rows are expected when sulfur is off; two when the optional mod is loaded, the base
        // is vanilla and ice is off; one otherwise. E.g. sulfur on, lithostitched loaded, vanilla
        // base and ice off gives 2.
        int expectedCount = !sulfur ? 0 : optional && vanillaSource && !ice ? 2 : 1;
        // Every row must sit at the broad sulfur parameters, humidity-narrowed when ice is
        // enabled; allMatch is true on an empty list, so the zero case rests on the count alone.
        var expectedPoint = ice ? IceCavesClimate.narrowHumidity(broad) : broad;
        helper.method_46226(rows.size() == expectedCount && rows.stream()
                        .allMatch(r -> r.getFirst().equals(expectedPoint)),
                "authoritative final sulfur row differs from the composed gates (expected "
                        + expectedCount + " at " + expectedPoint + "): " + rows);
    }

    /**
     * Passes the player to the server player list's method_14611, then calls method_31472 in a
     * finally block so that call still happens if the first one throws.
     */
    static void levelPlayerCleanup(class_3222 player) {
        try {
            player.field_13995.method_3760().method_14611(player);
        } finally {
            player.method_31472();
        }
    }

}
