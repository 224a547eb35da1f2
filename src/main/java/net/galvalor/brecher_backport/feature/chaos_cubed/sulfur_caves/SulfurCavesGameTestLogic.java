/*
 * Defines two game tests for the sulfur_caves_biome feature, one flagged enabled and one flagged
 * disabled, and both run the same worldgenContract with the state they expect. The contract first
 * checks that the runtime climate table and the surface rule graph follow that state. It then
 * reads the biome, configured and placed features and noise from the server registries and
 * compares them with fixed values. Finally it runs the registered spike and lake features in
 * blocks it has just written, and the lake check puts back every block it changed.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves;

import java.lang.reflect.Method;
import java.lang.reflect.RecordComponent;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2975;
import net.minecraft.class_3218;
import net.minecraft.class_3754;
import net.minecraft.class_4516;
import net.minecraft.class_5284;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6544;
import net.minecraft.class_6686;
import net.minecraft.class_6796;
import net.minecraft.class_6908;
import net.minecraft.class_7924;
import net.minecraft.class_8197;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.worldgen.selector.SequenceConfiguration;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.worldgen.SulfurLakeFeature;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;
import net.galvalor.brecher_backport.worldgen.climate.ClimateAddition;
import net.galvalor.brecher_backport.worldgen.surface.BiomeSurfaceCompatibility;

public final class SulfurCavesGameTestLogic {
    /**
     * Test names that descriptors() registers; the active test expects the feature on and the
     * inert test expects it off.
     */
    public static final String WORLDGEN_ACTIVE_TEST = "sulfur_caves_worldgen_active";
    public static final String WORLDGEN_INERT_TEST = "sulfur_caves_worldgen_inert";
    private static final class_2338 SPIKE_ORIGIN = new class_2338(4, 4, 4);
    /**
     * Holds the binary name of the nested rule class, so containsSulfurBands can match it by name
     * without needing a reference to the type.
     */
    private static final String BANDS_RULE_CLASS = SulfurCavesSurfaceRules.class.getName()
            + "$BandsRuleSource";

    private SulfurCavesGameTestLogic() {
    }

    /**
     * The enabled and disabled flags are mirrored between the two entries, and each body's
     * expectedActive equals its enabled flag.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(WORLDGEN_ACTIVE_TEST, true, false, helper -> worldgenContract(helper, true)),
                descriptor(WORLDGEN_INERT_TEST, false, true, helper -> worldgenContract(helper, false)));
    }

    /**
     * Every test shares the "sulfur_caves_biome" feature key, GatePolicy.GENERATION and the value
     * 100; only the name, the flags and the body differ.
     */
    private static GameTestDescriptor descriptor(String name, boolean enabled, boolean disabled, Consumer<class_4516> body) {
        return new GameTestDescriptor("sulfur_caves_biome", name, GatePolicy.GENERATION, 100, enabled, disabled, body);
    }

    private static void worldgenContract(class_4516 helper, boolean expectedActive) {
        // The feature state is read at run time and compared with the descriptor's expectation, so
        // a test run under the wrong flags reports it here first.
        boolean enabled = CommonInit.features().isEnabled("sulfur_caves_biome");
        helper.method_46226(enabled == expectedActive, "forced sulfur_caves_biome state did not match descriptor");
        verifyRuntimeClimateGate(helper, expectedActive);
        verifyRuntimeSurfaceGate(helper, expectedActive);
        class_2378<class_1959> biomes = helper.method_35943().method_30349().method_30530(class_7924.field_41236);
        // A biome missing from the registry makes orElseThrow throw NoSuchElementException rather
        // than produce a message.
        var biomeHolder = biomes.method_40264(SulfurCavesRegistrar.SULFUR_CAVES).orElseThrow();
        class_1959 biome = biomeHolder.comp_349();
        // The float is compared with ==, so only a value of exactly 0.8F passes.
        helper.method_46226(biome.method_48163() && biome.method_8712() == 0.8F, "Sulfur Caves climate settings differ from terminal");
        helper.method_46226(
            biome.method_24376() == 0x8CB831
                && biome.method_8697() == 0x78A7FF
                && biome.method_8687() == 0x34BF89
                && biome.method_8713() == 0x17543C
                && biome.method_8711(0.0, 0.0) == 0xABA64F,
            "Sulfur Caves special-effect colors differ from terminal");
        helper.method_46226(biomeHolder.method_40220(class_6908.field_37393)
                && biomeHolder.method_40220(class_6908.field_36523)
                && biomeHolder.method_40220(class_6908.field_36492)
                && biomeHolder.method_40220(class_6908.field_47213)
                && biomeHolder.method_40220(class_6908.field_37395),
            "Sulfur Caves terminal biome tags are incomplete");
        class_2378<class_2975<?, ?>> configured = helper.method_35943().method_30349().method_30530(class_7924.field_41239);
        // Only presence in the registry is checked here; the contents of sulfur_pool are inspected
        // separately in verifySulfurLake.
        for (class_5321<class_2975<?, ?>> key : List.of(
            SulfurCavesRegistrar.ROOTED_SULFUR_SPRING, SulfurCavesRegistrar.SULFUR_POOL,
            SulfurCavesRegistrar.SULFUR_SPIKE, SulfurCavesRegistrar.SULFUR_SPIKE_CLUSTER,
            SulfurCavesRegistrar.SULFUR_SPRING)) {
            helper.method_46226(configured.method_40264(key).isPresent(), "configured feature is absent: " + key.method_29177());
        }
        verifySulfurLake(helper, configured);
        class_2378<class_6796> placed = helper.method_35943().method_30349().method_30530(class_7924.field_41245);
        // The placed list has four keys while the configured list has five; SULFUR_SPRING has no
        // placed counterpart checked here.
        for (class_5321<class_6796> key : List.of(
            SulfurCavesRegistrar.PLACED_ROOTED_SULFUR_SPRING, SulfurCavesRegistrar.PLACED_SULFUR_POOL,
            SulfurCavesRegistrar.PLACED_SULFUR_SPIKE, SulfurCavesRegistrar.PLACED_SULFUR_SPIKE_CLUSTER)) {
            helper.method_46226(placed.method_40264(key).isPresent(), "placed feature is absent: " + key.method_29177());
        }
        helper.method_46226(helper.method_35943().method_30349().method_30530(class_7924.field_41244)
            .method_40264(SulfurCavesRegistrar.SULFUR_CAVE_GRADIENT).isPresent(),
            "Sulfur Caves gradient noise is absent");
        // Writes ModContent.SULFUR at the two positions two steps from SPIKE_ORIGIN and
        // field_10124 at the origin and its two one-step neighbours, and those three inner
        // positions are what the spike scan below searches.
        helper.method_35984(SPIKE_ORIGIN.method_10087(2), ModContent.SULFUR.get());
        helper.method_35984(SPIKE_ORIGIN.method_10086(2), ModContent.SULFUR.get());
        helper.method_35984(SPIKE_ORIGIN.method_10074(), class_2246.field_10124);
        helper.method_35984(SPIKE_ORIGIN, class_2246.field_10124);
        helper.method_35984(SPIKE_ORIGIN.method_10084(), class_2246.field_10124);
        var spike = configured.method_40264(SulfurCavesRegistrar.SULFUR_SPIKE).orElseThrow().comp_349();
        // The feature gets a fixed seed, so every run sees the same random input and the result is
        // repeatable.
        boolean changed = spike.method_12862(helper.method_35943(),
            helper.method_35943().method_14178().method_12129(),
            class_5819.method_43049(91625817003346L),
            helper.method_36052(SPIKE_ORIGIN));
        boolean spikePresent = class_2338.method_20437(
            SPIKE_ORIGIN.method_10074(), SPIKE_ORIGIN.method_10084())
            .anyMatch(pos -> helper.method_35980(pos).method_27852(ModContent.SULFUR_SPIKE.get()));
        // Both conditions must hold: the feature reporting a change is not enough unless a
        // SULFUR_SPIKE block actually appears among the three scanned positions.
        helper.method_46226(changed && spikePresent,
            "registered sulfur_spike configured feature did not place in its controlled cave");
        helper.method_36036();
    }

    private static void verifySulfurLake(class_4516 helper, class_2378<class_2975<?, ?>> configured) {
        var pool = configured.method_40290(SulfurCavesRegistrar.SULFUR_POOL).comp_349();
        helper.method_46226(pool.comp_333() instanceof SequenceConfiguration,
            "sulfur_pool lost its sequence configuration");
        SequenceConfiguration sequence = (SequenceConfiguration) pool.comp_333();
        // Takes element 0 of the sequence, so a sequence with no entries fails here instead of at
        // an assertion.
        var first = sequence.features().method_40240(0).comp_349().comp_334().comp_349();
        helper.method_46226(first.comp_332() instanceof SulfurLakeFeature,
            "sulfur_pool still uses the uncentered vanilla lake");
        helper.method_46226(first.comp_333() instanceof SulfurLakeFeature.Configuration,
            "sulfur_pool lost its placement/replacement predicates");

        class_3218 level = helper.method_35943();
        class_2338 origin = helper.method_36052(new class_2338(4, 128, 4));
        // A LinkedHashMap keeps the positions in the order they were saved, and the finally block
        // restores them in that same order.
        Map<class_2338, class_2680> original = new LinkedHashMap<>();
        try {
            // The box runs from -8 to 7 on x and z and -4 to 3 on y around origin, so 16 by 8 by
            // 16 gives 2048 positions.
            for (class_2338 pos : class_2338.method_10097(
                    origin.method_10069(-8, -4, -8), origin.method_10069(7, 3, 7))) {
                original.put(pos.method_10062(), level.method_8320(pos));
                // The four layers below origin's y (offsets -4 to -1) get field_10340 and the four
                // layers from origin up get field_10124, forming a floor with open space above it.
                level.method_8652(pos, pos.method_10264() < origin.method_10264()
                    ? class_2246.field_10340.method_9564() : class_2246.field_10124.method_9564(), 2);
            }
            helper.method_46226(first.method_12862(level,
                    level.method_14178().method_12129(), class_5819.method_43049(0L), origin),
                "loaded sulfur lake did not place in its controlled cave");
            // A lake that reports success but leaves no field_10382 anywhere in the box still
            // fails this check.
            helper.method_46226(original.keySet().stream()
                    .anyMatch(pos -> level.method_8320(pos).method_27852(class_2246.field_10382)),
                "loaded sulfur lake did not place water");
            // Refills the upper four layers with SULFUR_SPIKE so the same lake run, with the same
            // seed 0, must now be refused.
            for (class_2338 pos : original.keySet()) {
                level.method_8652(pos, pos.method_10264() < origin.method_10264()
                    ? class_2246.field_10340.method_9564()
                    : ModContent.SULFUR_SPIKE.get().method_9564(), 2);
            }
            helper.method_46226(!first.method_12862(level,
                    level.method_14178().method_12129(), class_5819.method_43049(0L), origin),
                "loaded sulfur lake ignored the terminal sulfur-spike placement veto");
            // After a refusal, not a single field_10382 block may remain, so the feature must not
            // write anything before it checks for spikes.
            helper.method_46226(original.keySet().stream()
                    .noneMatch(pos -> level.method_8320(pos).method_27852(class_2246.field_10382)),
                "rejected sulfur lake wrote partial water before its spike veto");
        } finally {
            // Runs even when an earlier step throws, writing back every saved state with flag 2,
            // just as the setup writes did.
            original.forEach((pos, state) -> level.method_8652(pos, state, 2));
        }
    }

    @SuppressWarnings("unchecked")
    private static void verifyRuntimeClimateGate(class_4516 helper, boolean expectedActive) {
        // The unchecked cast is why the method carries @SuppressWarnings.
        class_6544.class_6547<class_5321<class_1959>> overworld = (class_6544.class_6547<class_5321<class_1959>>)
            class_8197.method_49512().get(class_8197.class_5305.field_34499);
        ClimateAddition addition = SulfurCavesClimate.addition();
        // Counts every row that names SULFUR_CAVES, whatever its parameters, so a stray or
        // duplicated row is caught even when the exact row is also present.
        long sulfurRows = overworld.method_38128().stream()
            .filter(entry -> entry.getSecond().equals(SulfurCavesRegistrar.SULFUR_CAVES))
            .count();
        long exactRows = overworld.method_38128().stream()
            .filter(entry -> entry.getSecond().equals(addition.biome()) && entry.getFirst().equals(addition.parameters()))
            .count();
        // Expects exactly one matching row when the test is active and none when it is inert; two
        // copies of the addition would give 2 and fail.
        long expectedRows = expectedActive ? 1L : 0L;
        helper.method_46226(sulfurRows == expectedRows && exactRows == expectedRows,
            "runtime Overworld climate table did not follow the sulfur_caves_biome"
                + " gate: " + sulfurRows + " sulfur rows / " + exactRows + " exact rows");
    }

    private static void verifyRuntimeSurfaceGate(class_4516 helper, boolean expectedActive) {
        class_2794 generator = helper.method_35943().method_14178().method_12129();
        // Uses the generator's own settings when it is a class_3754, and otherwise falls back to
        // the class_5284.field_26355 registry entry.
        class_5284 settings = generator instanceof class_3754 noise
            ? noise.method_41541().comp_349()
            : helper.method_35943().method_30349()
                .method_30530(class_7924.field_41243)
                .method_40290(class_5284.field_26355)
                .comp_349();
        var actual = settings.comp_478();
        // The graph counts as active if it already contains the bands rule, or if wrap returns a
        // different instance, which is a reference comparison and not equals.
        boolean active = containsSulfurBands(actual)
            || BiomeSurfaceCompatibility.wrap(actual) != actual;
        helper.method_46226(active == expectedActive,
            "effective world surface graph did not follow the sulfur_caves_biome gate");
        // A fresh single-block rule shows whether wrap still changes a graph supplied from
        // outside: it must return a new instance only when the test is active.
        var replacement = class_6686.method_39047(class_2246.field_10340.method_9564());
        helper.method_46226((BiomeSurfaceCompatibility.wrap(replacement) != replacement) == expectedActive,
            "data-provided replacement surface graph bypassed the runtime adapter");
    }

    // Walks record-based rule sources reflectively, descending into nested rules and rule lists.
    private static boolean containsSulfurBands(class_6686.class_6708 source) {
        // Matches on the exact runtime class name, so a subclass or a renamed class would not
        // match.
        if (source.getClass().getName().equals(BANDS_RULE_CLASS)) {
            return true;
        }
        // Rule sources that are not records cannot be looked into, so they count as having no
        // bands.
        if (!source.getClass().isRecord()) {
            return false;
        }
        try {
            for (RecordComponent component : source.getClass().getRecordComponents()) {
                Method accessor = component.getAccessor();
                // setAccessible lets the accessor be called even when the record or its accessor
                // is not public.
                accessor.setAccessible(true);
                Object value = accessor.invoke(source);
                if (value instanceof class_6686.class_6708 nested && containsSulfurBands(nested)) {
                    return true;
                }
                // Only values that are Lists are searched for child rules; other collection types
                // and non-rule elements are skipped.
                if (value instanceof List<?> children) {
                    for (Object child : children) {
                        if (child instanceof class_6686.class_6708 nestedChild
                                && containsSulfurBands(nestedChild)) {
                            return true;
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException error) {
            // Any reflection failure becomes an IllegalStateException instead of a silent false.
            throw new IllegalStateException("Cannot inspect runtime Overworld surface graph", error);
        }
        return false;
    }
}
