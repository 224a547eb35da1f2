/*
 * Runs one ore-placement game test for the ice caves gate against a private fixture rather than
 * the live world. The test counts the mod's configured and placed ice cave ore keys, checks that
 * the coal ore is backed by SequenceFeature, places it with a fixed seed inside a one-chunk
 * fixture, then scans the fixture for host and ore blocks. Fixture fills a 16x16x16 chunk and
 * wraps it in a proxy level that answers block, fluid, height and write calls itself, rejects
 * chunk access and writes outside the cube, and passes any other call to
 * IceCavesPlacementWorld.fallback.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves;

import java.lang.reflect.Proxy;
import java.util.function.Predicate;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2839;
import net.minecraft.class_2843;
import net.minecraft.class_2975;
import net.minecraft.class_3218;
import net.minecraft.class_5281;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_5539;
import net.minecraft.class_5819;
import net.minecraft.class_6796;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.worldgen.selector.SequenceFeature;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class IceCavesOreGameTestLogic {
    static final String TEST = "ice_caves_ore_placement";

    static GameTestDescriptor descriptor() {
        return new GameTestDescriptor("ice_caves_biome", TEST, GatePolicy.GENERATION, 100, true, true, helper -> {
            class_3218 level = helper.method_35943();
            class_2378<class_2975<?, ?>> configured = level.method_30349().method_30530(class_7924.field_41239);
            class_2378<class_6796> placed = level.method_30349().method_30530(class_7924.field_41245);
            // Counts keys in the brecher_backport namespace whose path starts with ice_cave_ore_;
            // 16 configured features and 21 placed features are expected.
            helper.method_46226(configured.method_10235().stream().filter(key -> key.method_12836().equals("brecher_backport")
                    && key.method_12832().startsWith("ice_cave_ore_")).count() == 16, "ice ore configured inventory differs from terminal");
            helper.method_46226(placed.method_10235().stream().filter(key -> key.method_12836().equals("brecher_backport")
                            && key.method_12832().startsWith("ice_cave_ore_")).count() == 21,
                    "ice ore placed inventory differs from terminal");
            // The coal configured feature must be backed by SequenceFeature, which per the
            // messages places host blocks before ore.
            class_2975<?, ?> coal = configured.method_40290(class_5321.method_29179(class_7924.field_41239,
                    Constants.id("ice_cave_ore_coal"))).comp_349();
            helper.method_46226(coal.comp_332() instanceof SequenceFeature, "hosted ore bypassed sequence adapter");
            Fixture fixture = new Fixture(level);
            // Places through the proxy level and the real chunk generator with fixed seed 7 at (8,
            // 7, 8), inside the fixture cube; the call's boolean result must be true.
            helper.method_46226(coal.method_12862(fixture.level, level.method_14178().method_12129(),
                    class_5819.method_43049(7L), new class_2338(8, 7, 8)), "loaded host/ore sequence placed nothing");
            boolean host = false;
            boolean ore = false;
            // Scans all 4096 positions; the host flag needs either of two host blocks and the ore
            // flag either of two ore blocks, so both kinds must appear somewhere.
            for (class_2338 p : class_2338.method_10094(0, 0, 0, 15, 15, 15)) {
                class_2680 state = fixture.chunk.method_8320(p);
                host |= state.method_27852(class_2246.field_10340) || state.method_27852(class_2246.field_28888);
                ore |= state.method_27852(class_2246.field_10418) || state.method_27852(class_2246.field_29219);
            }
            helper.method_46226(host && ore, "host-first graph did not leave both host and coal");
            helper.method_36036();
        });
    }

    /**
     * Holds the chunk and its proxy view; metadata may be null, and then calls that need it fail
     * in the fallback.
     */
    static final class Fixture {
        final class_2839 chunk;
        final class_5281 level;
        private final class_5281 metadata;
        private final class_5455 registries;

        Fixture(class_5281 metadata) {
            this(metadata, metadata.method_30349());
        }

        /**
         * Registry-only form: with no metadata, the fallback throws UnsupportedOperationException
         * for seed, dimension and similar calls.
         */
        Fixture(class_5455 registries) {
            this(null, registries);
        }

        private Fixture(class_5281 metadata, class_5455 registries) {
            this.metadata = metadata;
            this.registries = registries;
            // The chunk sits at chunk position (0, 0) and gets one block state at every position
            // from 0 to 15 on each axis before any placement.
            chunk = new class_2839(new class_1923(0, 0), class_2843.field_12950, class_5539.method_39034(0, 16),
                    registries.method_30530(class_7924.field_41236), null);
            for (class_2338 p : class_2338.method_10094(0, 0, 0, 15, 15, 15)) {
                chunk.method_12010(p, class_2246.field_10225.method_9564(), false);
            }
            // Level view confined to the single 16x16x16 chunk at the origin
            level = (class_5281) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {class_5281.class},
                    (proxy, method, args) -> switch (method.getName()) {
                        case "getChunk" -> {
                            // getChunk takes either a position or chunk coordinates; a position is
                            // shifted right by 4, e.g. x 15 gives chunk 0, while x 16 gives chunk
                            // 1, which throws.
                            int x = args[0] instanceof class_2338 p ? p.method_10263() >> 4 : (Integer) args[0];
                            int z = args[0] instanceof class_2338 p ? p.method_10260() >> 4 : (Integer) args[1];
                            if (x != 0 || z != 0) throw new AssertionError("ore escaped private fixture");
                            yield chunk;
                        }
                        // Reads outside the cube return one block's default state instead of
                        // throwing.
                        case "getBlockState", "method_8320" -> inside((class_2338) args[0])
                                ? chunk.method_8320((class_2338) args[0])
                                : class_2246.field_10124.method_9564();
                        // Fluid state and the two predicate checks go back through the proxy's own
                        // block and fluid lookups, so they share the same bounds.
                        case "getFluidState", "method_8316" -> ((class_5281) proxy).method_8320((class_2338) args[0]).method_26227();
                        case "getBlockEntity", "method_8321" -> null;
                        case "isStateAtPosition", "method_16358" -> ((Predicate<class_2680>) args[1])
                                .test(((class_5281) proxy).method_8320((class_2338) args[0]));
                        case "isFluidAtPosition", "method_35237" -> ((Predicate<net.minecraft.class_3610>) args[1])
                                .test(((class_5281) proxy).method_8316((class_2338) args[0]));
                        // Writes outside the cube throw AssertionError; writes inside go straight
                        // into the chunk and always report success.
                        case "setBlock", "method_8652", "method_30092" -> {
                            class_2338 p = (class_2338) args[0];
                            if (!inside(p)) throw new AssertionError("ore write escaped private fixture: " + p);
                            chunk.method_12010(p, (class_2680) args[1], false);
                            yield true;
                        }
                        // The section index is the y coordinate shifted right by 4, so y 0 to 15
                        // falls in section 0, matching the single-section count.
                        case "getSectionIndex" -> ((Integer) args[0]) >> 4;
                        case "getSectionsCount" -> 1;
                        case "getMinBuildHeight", "method_31607" -> 0;
                        case "getMaxBuildHeight", "method_31600" -> 16;
                        case "getHeight", "method_31605", "method_8624" -> 16;
                        // Heightmap queries return the given position moved to y 16, the top of
                        // the fixture.
                        case "getHeightmapPos", "method_8598" -> ((class_2338) args[1]).method_33096(16);
                        // Writability is just the bounds test, so placement code that checks first
                        // treats positions outside the cube as unwritable.
                        case "ensureCanWrite", "method_37368" -> inside((class_2338) args[0]);
                        case "toString" -> "IceCavesPrivateOreFixture";
                        default -> IceCavesPlacementWorld.fallback(
                                proxy, method, args, metadata, registries);
                    });
        }

        /**
         * Each coordinate must lie from 0 inclusive to 16 exclusive.
         */
        private static boolean inside(class_2338 p) {
            return p.method_10263() >= 0 && p.method_10263() < 16 && p.method_10264() >= 0
                    && p.method_10264() < 16 && p.method_10260() >= 0 && p.method_10260() < 16;
        }
    }

}
