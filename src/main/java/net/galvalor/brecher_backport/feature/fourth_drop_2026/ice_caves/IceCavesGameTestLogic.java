/*
 * Checks the Ice Caves biome's worldgen wiring in both the active and the inert feature state.
 * verify first ties the descriptor's flag to the effective feature state and round-trips the biome
 * through its registry codec. It then checks fixed climate, effect and noise values, and inspects
 * the runtime multi-noise parameter list for the ice row, the dripstone span and a sample lookup.
 * Finally it checks whether each of three noise settings' surface rules contains the ice bands.
 * containsBands finds those bands by walking lists and record components reflectively.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves;

import com.google.gson.JsonElement;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.doubles.DoubleList;

import java.lang.reflect.Method;
import java.lang.reflect.RecordComponent;
import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_4516;
import net.minecraft.class_5216;
import net.minecraft.class_5284;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6544;
import net.minecraft.class_6686;
import net.minecraft.class_6903;
import net.minecraft.class_7924;
import net.minecraft.class_8197;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.platform.Services;
import net.galvalor.brecher_backport.worldgen.climate.ClimateAddition;
import net.galvalor.brecher_backport.worldgen.surface.BiomeSurfaceCompatibility;

public final class IceCavesGameTestLogic {
    public static final String ACTIVE = "ice_caves_worldgen_active";
    public static final String INERT = "ice_caves_worldgen_inert";

    private IceCavesGameTestLogic() {}

    /**
     * ACTIVE runs verify with enabled true and INERT with false, and the two descriptors also pass
     * opposite values in their two boolean slots.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                new GameTestDescriptor("ice_caves_biome", ACTIVE, GatePolicy.GENERATION,
                        100, true, false, helper -> verify(helper, true)),
                new GameTestDescriptor("ice_caves_biome", INERT, GatePolicy.GENERATION,
                        100, false, true, helper -> verify(helper, false)));
    }

    private static void verify(class_4516 helper, boolean enabled) {
        // This assertion makes every later expectation depend on whether this run really has the
        // feature on or off.
        helper.method_46226(CommonInit.features().isEnabled("ice_caves_biome")
                == enabled,
                "Ice Caves descriptor disagrees with effective feature state");
        class_5455 registries = helper.method_35943().method_30349();
        var holder = registries.method_30530(class_7924.field_41236)
                .method_40290(IceCavesRegistrar.ICE_CAVES);
        class_1959 biome = holder.comp_349();
        // Registry-aware ops encode the holder as a registry id, so the parse below succeeds only
        // if that id resolves in the running registries.
        DynamicOps<JsonElement> ops = class_6903.method_46632(JsonOps.INSTANCE,
                registries);
        JsonElement savedId = class_1959.field_24677.encodeStart(ops, holder)
                .getOrThrow();
        helper.method_46226(class_1959.field_24677.parse(ops, savedId).getOrThrow()
                .method_40225(IceCavesRegistrar.ICE_CAVES),
                "persisted ice biome id did not decode in the running feature state");
        class_5216.class_5487 noise = registries
                .method_30530(class_7924.field_41244)
                .method_40290(IceCavesRegistrar.ICE_CAVE_GRADIENT).comp_349();
        // These expected values are fixed: three effect colours of 0x14559B, one of 0x7FA1FF, and
        // a float property of 0.0.
        helper.method_46226(biome.method_48163()
                        && biome.method_8712() == 0.0F
                        && biome.method_24376() == 0x14559B
                        && biome.method_8687() == 0x14559B
                        && biome.method_8713() == 0x14559B
                        && biome.method_8697() == 0x7FA1FF,
                "always-defined ice biome lost its terminal climate/effects");
        // The noise must start at octave -4 with the amplitudes 1, 0, 1, in that order.
        helper.method_46226(noise.comp_516() == -4
                        && noise.comp_517().equals(DoubleList.of(1.0D, 0.0D, 1.0D)),
                "ice gradient differs from terminal -4 / 1,0,1");
        // The cast is unchecked, so a different list type would fail only later, when rows are
        // read.
        var parameters = (class_6544.class_6547<class_5321<class_1959>>) class_8197
                .method_49512().get(class_8197.class_5305.field_34499);
        List<Pair<class_6544.class_4762, class_5321<class_1959>>> rows =
                parameters.method_38128();
        ClimateAddition ice = IceCavesClimate.addition();
        // Exactly one row for the ice biome when enabled and none when disabled, so a duplicated
        // injection also fails.
        helper.method_46226(rows.stream()
                        .filter(row -> row.getSecond().equals(ice.biome()))
                        .count() == (enabled ? 1 : 0),
                "runtime builder did not follow ice injection gate");
        // When disabled, this passes at once, because the count check above already requires that
        // no ice row exists.
        helper.method_46226(!enabled || rows.stream().anyMatch(row ->
                        row.getSecond().equals(ice.biome())
                                && row.getFirst().equals(ice.parameters())),
                "runtime ice climate point differs from terminal");
        // The dripstone span is expected to be narrowed only when the feature is on and
        // lithostitched is not loaded. In every other case the vanilla span must remain.
        boolean narrowed = enabled && !Services.platform().isModLoaded("lithostitched");
        var drip = narrowed
                ? IceCavesClimate.narrowHumidity(IceCavesClimate.vanillaDripstone())
                : IceCavesClimate.vanillaDripstone();
        helper.method_46226(rows.stream().anyMatch(row ->
                        row.getSecond().equals(class_1972.field_28107)
                                && row.getFirst().equals(drip)),
                "runtime builder has the wrong dripstone span");
        // The sample point built from these six values must resolve to the ice biome exactly when
        // the feature is enabled.
        helper.method_46226(parameters.method_39529(
                                class_6544.method_38116(-0.9F, 0.0F, -0.7F,
                                        0.0F, 0.55F, 0.8F))
                        .equals(IceCavesRegistrar.ICE_CAVES) == enabled,
                "runtime preset's rebuilt climate index did not give ice its declared space");
        // All three listed noise settings must agree with the gate, and each failure message names
        // the settings that failed.
        for (class_5321<class_5284> settings : List.of(
                class_5284.field_26355, class_5284.field_26359, class_5284.field_26360)) {
            class_6686.class_6708 surface = registries
                    .method_30530(class_7924.field_41243)
                    .method_40290(settings).comp_349().comp_478();
            verifySurfaceGate(helper, surface, enabled,
                    settings.method_29177().toString());
        }
        if (enabled) {
            // Only when enabled, wrap must return a different object for a rule the mod did not
            // build, which shows that such rules also go through the adapter.
            class_6686.class_6708 foreign = class_6686.method_39047(
                    class_2246.field_10340.method_9564());
            helper.method_46226(
                    BiomeSurfaceCompatibility.wrap(foreign) != foreign,
                    "data-provided surface rules bypass the shared execution adapter");
        }
        helper.method_36036();
    }

    static void verifySurfaceGate(class_4516 helper, class_6686.class_6708 surface,
            boolean enabled, String settings) {
        // The graph is wrapped before the search, so the result depends on what wrap adds as well
        // as on what the stored rule holds.
        helper.method_46226(containsBands(BiomeSurfaceCompatibility.wrap(surface)) == enabled,
                "effective surface graph missed the ice splice or ignored its gate: "
                        + settings);
    }

    /**
     * Depth-first search that returns true as soon as any branch reaches the bands rule. A null
     * returns false. A node that is neither a list nor a record also returns false, so bands held
     * in any other kind of object are not found.
     */
    static boolean containsBands(Object node) {
        if (node == null) {
            return false;
        }
        // The match is on the nested class's name string rather than on a class reference.
        if (node.getClass().getName().equals(
                IceCavesSurfaceRules.class.getName() + "$BandsRuleSource")) {
            return true;
        }
        if (node instanceof List<?> list) {
            return list.stream().anyMatch(IceCavesGameTestLogic::containsBands);
        }
        if (!node.getClass().isRecord()) {
            return false;
        }
        try {
            for (RecordComponent component :
                    node.getClass().getRecordComponents()) {
                Method accessor = component.getAccessor();
                // setAccessible lets the accessors of non-public records be invoked, and any
                // reflective failure becomes an IllegalStateException.
                accessor.setAccessible(true);
                if (containsBands(accessor.invoke(node))) {
                    return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException error) {
            throw new IllegalStateException("Cannot inspect loaded ice surface graph", error);
        }
    }
}
