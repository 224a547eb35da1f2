/*
 * Builds two generation game tests that place configured features from the registry into an
 * in-memory fixture world and then check the blocks they wrote. Each Fixture pairs a terrain
 * function, which gives the base state for any position, with a map of recorded writes. Its
 * dynamic-proxy level answers reads from that map first and the terrain second, and records
 * setBlock calls into the map. place runs one feature with a fixed seed at the origin against that
 * proxy level, so every later check reads the fixture's map or its state method. The formations
 * test covers icicles, crystal and snow, and the crevasse test covers brittle skin, water
 * containment and horizontal bounds.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2975;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_5281;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.brittle_ice.BrittleIceContent;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.icicle.IcicleContent;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class IceCavesFormationGameTestLogic {
    /**
     * Test names for the two descriptors below; both descriptors use the same ice_caves_biome
     * feature id and the GENERATION gate.
     */
    static final String FORMATIONS = "ice_caves_formations";
    static final String CREVASSE = "ice_caves_crevasse_barriers";

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                new GameTestDescriptor("ice_caves_biome", FORMATIONS,
                        GatePolicy.GENERATION, 100, true, true, helper -> {
                    // Configured features are looked up in the test level's registries under the
                    // same registry key that key() uses, so the features are the ones loaded at
                    // runtime.
                    class_2378<class_2975<?, ?>> registry = helper.method_35943().method_30349()
                            .method_30530(class_7924.field_41239);
                    // Solid where |y| >= 12 and open elsewhere, which leaves a 23-block gap from y
                    // = -11 to 11 around the origin, with a ceiling and a floor for the large
                    // icicle.
                    Fixture cave = new Fixture(helper.method_35943(), position ->
                            Math.abs(position.method_10264()) >= 12
                                    ? class_2246.field_10225.method_9564()
                                    : class_2246.field_10124.method_9564());
                    // A fixed seed makes the random draws, and so the outcome, the same on every
                    // run.
                    helper.method_46226(place(registry.method_40290(
                            key("large_icicle")).comp_349(), cave, 8_128L),
                            "large icicle rejected valid cave");
                    // A true result alone does not prove that anything was placed, so the test
                    // also requires at least one recorded setBlock.
                    helper.method_46226(!cave.blocks.isEmpty(),
                            "large icicle wrote nothing");

                    // The gap is narrowed to |y| < 10, which is 19 blocks from y = -9 to 9.
                    cave = new Fixture(helper.method_35943(), position ->
                            Math.abs(position.method_10264()) >= 10
                                    ? class_2246.field_10225.method_9564()
                                    : class_2246.field_10124.method_9564());
                    helper.method_46226(place(registry.method_40290(
                            key("icicle_cluster")).comp_349(), cave, 18L),
                            "icicle cluster rejected cave");
                    class_2248 icicle = IcicleContent.BLOCK.get();
                    // Collects every recorded write whose state is the icicle block, which
                    // includes every segment and not only the lowest one.
                    List<java.util.Map.Entry<class_2338, class_2680>> tips = cave.blocks
                            .entrySet().stream()
                            .filter(entry -> entry.getValue().method_27852(icicle))
                            .toList();
                    helper.method_46226(!tips.isEmpty(),
                            "loaded cluster produced no icicles");
                    for (var tip : tips) {
                        class_2680 state = tip.getValue();
                        // As the failure message states, each icicle must belong to a dry ceiling
                        // cluster and must not point the floor way or be wet.
                        helper.method_46226(state.method_11654(class_2741.field_28062)
                                                == class_2350.field_11033
                                        && !state.method_11654(class_2741.field_12508),
                                "floor or wet icicle in dry ceiling cluster");
                        // The block above is read through state, so the terrain ceiling counts as
                        // well. For a column at y = 9, 8 and 7 under a ceiling at y = 10, only y =
                        // 9 has a non-icicle above it, so only y = 9 may have the property set.
                        boolean root = !cave.state(tip.getKey().method_10084())
                                .method_27852(icicle);
                        helper.method_46226(state.method_11654(class_2741.field_12493)
                                        == root,
                                "attached must mark exactly the root");
                    }

                    // Solid for y < 0 and open for y >= 0, so the origin sits directly on top of a
                    // flat floor.
                    Fixture floor = new Fixture(helper.method_35943(), position ->
                            position.method_10264() < 0
                                    ? class_2246.field_10225.method_9564()
                                    : class_2246.field_10124.method_9564());
                    helper.method_46226(place(registry.method_40290(
                            key("ice_crystal")).comp_349(), floor, 7L),
                            "crystal did not survive packed ice");
                    // The crystal is expected at the origin itself, and its facing property is
                    // read back through the fixture.
                    helper.method_46226(floor.state(class_2338.field_10980)
                                    .method_11654(class_2741.field_12525)
                                    == class_2350.field_11036,
                            "crystal faces away from floor");

                    // Same shape as the floor fixture, but with a different solid block (stone,
                    // going by the failure message).
                    Fixture snow = new Fixture(helper.method_35943(), position ->
                            position.method_10264() < 0
                                    ? class_2246.field_10340.method_9564()
                                    : class_2246.field_10124.method_9564());
                    // The check passes only if placement succeeds and the origin then holds the
                    // expected snow block.
                    helper.method_46226(place(registry.method_40290(
                            key("snow_layer")).comp_349(), snow, 7L)
                                    && snow.state(class_2338.field_10980)
                                    .method_27852(class_2246.field_10477),
                            "snow dressing failed on stone");
                    Fixture packedSnow = new Fixture(helper.method_35943(), position ->
                            position.method_10264() < 0
                                    ? class_2246.field_10225.method_9564()
                                    : class_2246.field_10124.method_9564());
                    // The expected result follows the effective snow_on_packed_ice toggle. With
                    // the toggle off, placement on this floor must return false, and with it on,
                    // placement must return true.
                    boolean support = FeatureStateAccess
                            .effective().isEnabled("snow_on_packed_ice");
                    helper.method_46226(place(registry.method_40290(
                            key("snow_layer")).comp_349(), packedSnow, 7L) == support,
                            "packed-ice snow ignored its independent toggle");
                    helper.method_36036();
                }),
                new GameTestDescriptor("ice_caves_biome", CREVASSE,
                        GatePolicy.GENERATION, 100, true, true, helper -> {
                    class_2975<?, ? extends class_3031<?>> feature =
                            helper.method_35943().method_30349()
                                    .method_30530(class_7924.field_41239)
                                    .method_40290(key("ice_crevasse")).comp_349();
                    // Solid only from y = -10 to 0 inclusive, which is an 11-block slab with open
                    // space above and below.
                    Fixture slab = new Fixture(helper.method_35943(), position ->
                            position.method_10264() <= 0
                                    && position.method_10264() >= -10
                                    ? class_2246.field_10225.method_9564()
                                    : class_2246.field_10124.method_9564());
                    helper.method_46226(place(feature, slab, 8_128L),
                            "loaded crevasse rejected flat packed ice");
                    // At least one written brittle-ice state must have that integer property equal
                    // to 0.
                    class_2248 skin = BrittleIceContent.BLOCK.get();
                    helper.method_46226(slab.blocks.values().stream()
                                    .anyMatch(state -> state.method_27852(skin)
                                            && state.method_11654(class_2741.field_12497)
                                            == 0),
                            "missing age-zero brittle skin");
                    helper.method_46226(slab.blocks.values().stream()
                                    .anyMatch(state -> state.method_27852(
                                            class_2246.field_10382)),
                            "missing water fill");
                    // Only recorded writes are scanned. For each water block, the five neighbours
                    // other than the one above must not be empty, so terrain or written blocks
                    // must close the sides and the bottom. The top is left open.
                    for (var entry : slab.blocks.entrySet()) {
                        if (entry.getValue().method_27852(class_2246.field_10382)) {
                            for (class_2350 direction : class_2350.values()) {
                                if (direction == class_2350.field_11036) {
                                    continue;
                                }
                                class_2680 neighbor = slab.state(
                                        entry.getKey().method_10093(direction));
                                helper.method_46226(
                                        !neighbor.method_26215(),
                                        "water escaped a side or bottom barrier");
                            }
                        }
                    }
                    // This bound of 16 is tighter than the proxy's write limit of 32, so a write
                    // may pass the proxy and still fail here. The y coordinate is not checked by
                    // this test.
                    helper.method_46226(slab.blocks.keySet().stream()
                                    .allMatch(position -> Math.abs(position.method_10263())
                                            <= 16
                                    && Math.abs(position.method_10260()) <= 16),
                            "crevasse escaped feature bounds");
                    helper.method_36036();
                }));
    }

    /**
     * Builds a configured-feature registry key from Constants.id(name).
     */
    private static class_5321<class_2975<?, ?>> key(String name) {
        return class_5321.method_29179(
                class_7924.field_41239, Constants.id(name));
    }

    /**
     * Builds a placement context from an empty Optional, the fixture's proxy level, null, a random
     * seeded from seed, the origin and the feature's own config. It then returns the boolean
     * result of the feature's place method.
     */
    private static <C extends class_3037> boolean place(
            class_2975<C, ?> feature, Fixture world, long seed) {
        return feature.comp_332().method_13151(new class_5821(
                Optional.empty(), world.level, null,
                class_5819.method_43049(seed), class_2338.field_10980,
                feature.comp_333()));
    }

    /**
     * blocks holds every write keyed by position, terrain supplies the state at unwritten
     * positions, and metadata, when present, supplies the registries for unhandled proxy calls.
     */
    static final class Fixture {
        final Map<class_2338, class_2680> blocks = new HashMap<>();
        final Function<class_2338, class_2680> terrain;
        private final class_5281 metadata;

        /**
         * Without metadata, the fallback uses the static registry access field_40585.
         */
        Fixture(Function<class_2338, class_2680> terrain) {
            this(null, terrain);
        }

        Fixture(class_5281 metadata,
                Function<class_2338, class_2680> terrain) {
            this.metadata = metadata;
            this.terrain = terrain;
        }

        class_2680 state(class_2338 position) {
            // A recorded write takes priority over terrain. terrain.apply is still evaluated on
            // every call because getOrDefault takes its default eagerly.
            return blocks.getOrDefault(position, terrain.apply(position));
        }

        /**
         * This initializer runs before the constructor assigns metadata and terrain. That works
         * because the proxy handler reads those fields only when a method is invoked, not when the
         * proxy is built.
         */
        final class_5281 level = createLevel();

        // Reads see recorded writes over the terrain; writes must stay inside the fixture bounds.
        @SuppressWarnings("unchecked")
        private class_5281 createLevel() {
            // Calls are dispatched by method name, and each case lists every name the same
            // operation may appear under. Any name not listed goes to the default branch.
            return (class_5281) Proxy.newProxyInstance(
                    getClass().getClassLoader(), new Class<?>[]{class_5281.class},
                    (proxy, method, args) -> switch (method.getName()) {
                        case "getBlockState", "method_8320" -> state((class_2338) args[0]);
                        case "getFluidState", "method_8316" -> state((class_2338) args[0]).method_26227();
                        case "isEmptyBlock", "method_22347" -> state((class_2338) args[0]).method_26215();
                        case "isWaterAt", "method_22351" -> state((class_2338) args[0])
                                .method_27852(class_2246.field_10382);
                        // The caller's predicate is applied to the fixture's state, or to that
                        // state's fluid state in the next case.
                        case "isStateAtPosition", "method_16358" -> ((Predicate<Object>) args[1])
                                .test(state((class_2338) args[0]));
                        case "isFluidAtPosition", "method_35237" -> ((Predicate<Object>) args[1])
                                .test(state((class_2338) args[0]).method_26227());
                        // The fixture stores no block entities, so every lookup gets null.
                        case "getBlockEntity", "method_8321" -> null;
                        // Allows writes within |x| <= 32, |z| <= 32 and |y| < 64. For example, y =
                        // 63 is allowed and y = 64 is refused.
                        case "ensureCanWrite", "method_37368" -> Math.abs(((class_2338) args[0]).method_10263()) <= 32
                                && Math.abs(((class_2338) args[0]).method_10260()) <= 32
                                && Math.abs(((class_2338) args[0]).method_10264()) < 64;
                        case "setBlock", "method_8652", "method_30092" -> {
                            // The position is passed through method_10062 before it becomes a map
                            // key.
                            class_2338 position = ((class_2338) args[0]).method_10062();
                            // This is the same box as ensureCanWrite, but a write outside it
                            // throws and fails the test instead of being quietly refused.
                            if (Math.abs(position.method_10263()) > 32
                                    || Math.abs(position.method_10260()) > 32
                                    || Math.abs(position.method_10264()) >= 64) {
                                throw new AssertionError(
                                        "write escaped fixture: " + position);
                            }
                            // Every extra argument, such as flags, is ignored, and every accepted
                            // write reports success.
                            blocks.put(position, (class_2680) args[1]);
                            yield true;
                        }
                        // The build range is -64 up to 64 exclusive, 128 blocks in all, which
                        // matches the no-argument height below and isOutsideBuildHeight.
                        case "getMinBuildHeight", "method_31607" -> -64;
                        case "getMaxBuildHeight", "method_31600" -> 64;
                        case "isOutsideBuildHeight", "method_31606" -> {
                            Object raw = args[0];
                            // This method can be called with either a position or a plain int y.
                            int y = raw instanceof class_2338 position
                                    ? position.method_10264()
                                    : (Integer) args[0];
                            yield y < -64 || y >= 64;
                        }
                        // With no arguments this returns the total height of 128. With arguments
                        // it returns 64, the top of the range, as a column height.
                        case "getHeight", "method_31605", "method_8624" -> args == null || args.length == 0 ? 128 : 64;
                        // Every column reports its heightmap surface at y = 64, at the top of the
                        // build range.
                        case "getHeightmapPos", "method_8598" ->
                                ((class_2338) args[1]).method_33096(64);
                        case "getSeaLevel", "method_8615" -> 63;
                        case "toString" -> "IceCavesFormationFixture";
                        // Everything else is delegated, with the metadata's registries when
                        // metadata exists and otherwise with the static registry access.
                        default -> IceCavesPlacementWorld.fallback(proxy, method, args,
                                metadata, metadata == null
                                        ? (class_5455) class_5455.field_40585 : metadata.method_30349());
                    });
        }
    }
}
