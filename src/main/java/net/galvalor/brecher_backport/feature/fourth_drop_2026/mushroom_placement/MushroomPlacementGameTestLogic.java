/*
 * Registers one game test for mushroom placement. Every expectation branches on the feature flag
 * read at run time. contract lays out a probe cell and a spread row and waits until they read
 * light 13 or more. Its final step checks survival and spreading for each support, then runs
 * spreading, wallPlacement, the worldgen registry checks and worldgenRoute in turn. spreading and
 * worldgenRoute drive native code with controlled randomness and compare draw counts or next
 * values against a prediction. spreading forces chunks and wallPlacement rebinds block tags, and
 * each undoes that in a finally block.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.mushroom_placement;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2382;
import net.minecraft.class_2512;
import net.minecraft.class_2544;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2760;
import net.minecraft.class_2771;
import net.minecraft.class_2794;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_4516;
import net.minecraft.class_4763;
import net.minecraft.class_4778;
import net.minecraft.class_5281;
import net.minecraft.class_5321;
import net.minecraft.class_5483;
import net.minecraft.class_5485;
import net.minecraft.class_5819;
import net.minecraft.class_5820;
import net.minecraft.class_6647;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6903;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.worldgen.below_heightmap.BelowHeightmapPredicate;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class MushroomPlacementGameTestLogic {
    public static final String TEST_NAME = "mushroom_placement_contract";

    private MushroomPlacementGameTestLogic() {
    }

    /**
     * A single descriptor ties the contract to FEATURE under ACTIVE_MECHANICS. The 200 and the two
     * true flags pass to GameTestDescriptor as they stand.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor(
                MushroomPlacementRegistrar.FEATURE,
                TEST_NAME,
                GatePolicy.ACTIVE_MECHANICS,
                200,
                true,
                true,
                MushroomPlacementGameTestLogic::contract
        ));
    }

    private static void contract(class_4516 helper) {
        class_3218 level = helper.method_35943();
        // Probe cell at relative (3,3,3). field_10171 goes above it and field_10124 into it,
        // before any support is swapped in below.
        class_2338 mushroom = helper.method_36052(new class_2338(3, 3, 3));
        level.method_8652(mushroom.method_10084(), class_2246.field_10171.method_9564(), 2);
        level.method_8652(mushroom, class_2246.field_10124.method_9564(), 2);
        class_2338 spreadRegion = helper.method_36052(new class_2338(1, 3, 5));
        // Six field_10171 blocks one layer above x offsets 0..5 of the spread row, matching the
        // six cells that spreading() rebuilds.
        for (int x = 0; x <= 5; x++) {
            level.method_8652(spreadRegion.method_10069(x, 1, 0), class_2246.field_10171.method_9564(), 2);
        }
        // The two method_36079 steps gate the run on brightness at the probe and at both row ends.
        // Every later check therefore sees light 13 or more, and the light branch of canSpreadTo
        // is false throughout.
        helper.method_36041()
                .method_36079(() -> helper.method_46226(level.method_22335(mushroom, 0) >= 13,
                        "Waiting for mushroom probe brightness"))
                .method_36079(() -> helper.method_46226(level.method_22335(spreadRegion, 0) >= 13
                                && level.method_22335(spreadRegion.method_10069(5, 0, 0), 0) >= 13,
                        "Waiting for mushroom spreading probe brightness"))
                .method_36085(() -> {
                    // Read once, so the same test is valid with the feature on or off.
                    boolean features = CommonInit.features().isEnabled(MushroomPlacementRegistrar.FEATURE);
                    for (class_2680 support : List.of(
                            class_2246.field_10340.method_9564(),
                            class_2246.field_10119.method_9564()
                                    .method_11657(class_2741.field_12485, class_2771.field_12679),
                            class_2246.field_10119.method_9564(),
                            class_2246.field_10563.method_9564()
                                    .method_11657(class_2741.field_12518, class_2760.field_12619),
                            class_2246.field_10620.method_9564(),
                            class_2246.field_10625.method_9564(),
                            class_2246.field_10124.method_9564(),
                            class_2246.field_10402.method_9564())) {
                        // Each of the eight supports, including the method_11657 variants and a
                        // field_10124 entry, is written under the probe in turn and stays until
                        // the next one replaces it.
                        level.method_8652(mushroom.method_10074(), support, 2);
                        for (class_2248 candidate : List.of(class_2246.field_10251, class_2246.field_10559)) {
                            boolean survives = MushroomPlacementBehavior.canSurvive(level, mushroom);
                            // When enabled, the candidate's native survival check must agree with
                            // canSurvive even in bright light. When disabled, it must be true only
                            // for field_25739-tagged supports. Example: a support without that tag
                            // expects false when disabled, whatever canSurvive says.
                            boolean expected = features ? survives
                                    : support.method_26164(class_3481.field_25739);
                            helper.method_46226(candidate.method_9564().method_26184(level, mushroom) == expected,
                                    "Bright mushroom support gate: " + support);
                            // This does not depend on the flag. Light 13 or more makes the non-tag
                            // branch false, so the result must equal tag membership of the
                            // support.
                            helper.method_46226(MushroomPlacementBehavior.canSpreadTo(level, mushroom)
                                            == support.method_26164(class_3481.field_25739),
                                    "Bright spread bypassed its light rule");
                            // The default state is encoded with class_2512 and decoded against the
                            // block registry lookup, and it must come back equal.
                            var saved = class_2512.method_10686(candidate.method_9564());
                            helper.method_46226(class_2512.method_10681(
                                            class_7923.field_41175.method_46771(), saved)
                                            .equals(candidate.method_9564()),
                                    "Vanilla mushroom palette changed");
                        }
                    }
                    spreading(helper, spreadRegion);
                    wallPlacement(helper, features);
                    // The ops carry the level's registry access, so holder references inside
                    // placed features can encode and decode.
                    class_6903<JsonElement> ops = class_6903.method_46632(JsonOps.INSTANCE, level.method_30349());
                    class_2378<class_6796> placed = level.method_30349()
                            .method_30530(class_7924.field_41245);
                    // For each spec, the replacement entry must exist whether or not the feature
                    // is on. replacementFor must return that very spec (== identity) when enabled
                    // and null when disabled. A codec round trip must keep the placement list
                    // length of MushroomPlacementWorldgen.placement(spec).
                    for (MushroomPlacementWorldgen.Spec spec : MushroomPlacementWorldgen.SPECS) {
                        helper.method_46226(placed.method_40264(class_5321.method_29179(class_7924.field_41245,
                                        spec.replacementId())).isPresent(),
                                "Missing register-always mushroom placement: " + spec.replacementId());
                        helper.method_46226(MushroomPlacementWorldgen.replacementFor(features, spec.originalId()) ==
                                        (features ? spec : null),
                                "Mushroom worldgen routing ignored feature gate");
                        class_6796 feature = placed.method_31140(class_5321.method_29179(
                                class_7924.field_41245, spec.replacementId()));
                        JsonElement encoded = class_6796.field_35729.encodeStart(ops, feature).getOrThrow();
                        class_6796 decoded = class_6796.field_35729.parse(ops, encoded).getOrThrow();
                        helper.method_46226(decoded.comp_335().size()
                                        == MushroomPlacementWorldgen.placement(spec).size(),
                                "Mushroom definition failed target codec adaptation");
                    }
                    // method_10221 yields the id of BelowHeightmapPredicate.TYPE in field_41142,
                    // and null fails the check. It is required with the flag on or off.
                    helper.method_46226(class_7923.field_41142.method_10221(
                                    (class_6647<?>) BelowHeightmapPredicate.TYPE.get()) != null,
                            "Missing unconditional heightmap predicate");
                    worldgenRoute(helper, features);
                })
                .method_36075();
    }

    /**
     * Runs placed feature brown_mushroom_swamp against a proxy class_5281 and checks where it
     * writes and how much randomness it consumes.
     */
    private static void worldgenRoute(class_4516 helper, boolean features) {
        class_3218 level = helper.method_35943();
        class_2794 chunkGenerator = level.method_14178().method_12129();
        class_6796 original = level.method_30349().method_30530(class_7924.field_41245)
                .method_31140(class_5321.method_29179(class_7924.field_41245,
                        class_2960.method_60656("brown_mushroom_swamp")));
        // The feature sits in a direct holder at step field_13178 inside a freshly built biome.
        // The proxy's biome query returns exactly this biome and feature.
        class_5485 settings = new class_5485.class_7868()
                .method_46676(class_2893.class_2895.field_13178, class_6880.method_40223(original))
                .method_46671();
        class_6880<class_1959> biome = class_6880.method_40223(new class_1959.class_1960()
                .method_48164(false)
                .method_8747(0.5F)
                .method_8727(0.5F)
                .method_24379(new class_4763.class_4764()
                        .method_24392(0)
                        .method_24395(0)
                        .method_24397(0)
                        .method_30820(0)
                        .method_24391())
                .method_30974(class_5483.field_26646)
                .method_30973(settings)
                .method_30972());
        // Absolute y of relative layer 1. All proxy terrain and the prediction are laid out
        // relative to it.
        int minimum = helper.method_36052(new class_2338(0, 1, 0)).method_10264();
        Map<class_2338, class_2680> writes = new HashMap<>();
        // Stand-in world that records writes: solid at or below minimum and at minimum + 2, air elsewhere.
        class_5281 proxy = (class_5281) Proxy.newProxyInstance(
                MushroomPlacementGameTestLogic.class.getClassLoader(),
                new Class<?>[]{class_5281.class},
                (object, method, arguments) -> switch (method.getName()) {
                    // Each case pairs a readable name with a method_ name, so the dispatch matches
                    // whichever name the invoked method carries.
                    case "getMinBuildHeight", "method_31607" -> level.method_31607();
                    // A height query with arguments reports minimum + 3 for every column. The
                    // no-argument form forwards to the real level.
                    case "getHeight", "method_31605", "method_8624" -> arguments != null && arguments.length != 0
                            ? minimum + 3 : level.method_31605();
                    case "registryAccess", "method_30349" -> level.method_30349();
                    case "ensureCanWrite", "method_37368" -> true;
                    case "getBiome", "method_23753" -> biome;
                    case "getRawBrightness", "method_22335" -> 15;
                    // Earlier writes take priority, so a block the feature placed is visible to
                    // its later reads in the same run.
                    case "getBlockState", "method_8320" -> {
                        class_2338 target = (class_2338) arguments[0];
                        yield writes.getOrDefault(target, target.method_10264() > minimum
                                && target.method_10264() != minimum + 2
                                ? class_2246.field_10124.method_9564()
                                : class_2246.field_10340.method_9564());
                    }
                    // Always reports success. The writes map is the only record of placement and
                    // is compared to the prediction afterwards.
                    case "setBlock", "method_8652", "method_30092" -> {
                        writes.put(((class_2338) arguments[0]).method_10062(), (class_2680) arguments[1]);
                        yield true;
                    }
                    case "isClientSide", "method_8608" -> false;
                    // Any other call fails the test, so the placement path may touch only the
                    // methods listed above.
                    default -> throw new AssertionError("Unexpected mushroom terrain call: " + method);
                });
        RandomSourceHolder:
        {
        }
        // Both sources use the same seed. actual is consumed by the feature and generator by the
        // prediction loop.
        class_5819 actual = class_5819.method_43049(3_219_526L);
        class_5819 generator = class_5819.method_43049(3_219_526L);
        // Replays the feature's draws on a twin random to predict where mushrooms land.
        HashSet<class_2338> expected = new HashSet<>();
        // Two patches each draw a centre x and z in 0..15, then make 96 tries of six draws. That
        // gives 2 × (2 + 96 × 6) = 1156 draws in total.
        for (int patch = 0; patch < 2; patch++) {
            int x = generator.method_43048(16);
            int z = generator.method_43048(16);
            for (int attempt = 0; attempt < 96; attempt++) {
                class_2338 candidate = new class_2338(
                        x + generator.method_43048(8) - generator.method_43048(8),
                        minimum + 3 + generator.method_43048(4) - generator.method_43048(4),
                        z + generator.method_43048(8) - generator.method_43048(8));
                // Only tries at y = minimum + 1 are expected, and none at all when disabled, yet
                // the draws happen either way. Example: 0 − 2 gives minimum + 1 and is kept, while
                // 3 − 2 gives minimum + 4 and is dropped. The set merges repeated cells, just as
                // the writes map does.
                if (features && candidate.method_10264() == minimum + 1)
                    expected.add(candidate);
            }
        }
        boolean result = original.method_39650(
                proxy, chunkGenerator, actual, new class_2338(0, minimum, 0));
        // Writes must match the prediction cell for cell. The result must be true only when
        // something was expected, so a disabled run must write nothing and return false.
        helper.method_46226(writes.keySet().equals(expected) && result == !expected.isEmpty(),
                "Native placement boundary did not follow enabled/disabled density and biome identity");
        // Equal next values mean the feature drew exactly as many values as the replay did,
        // whether the flag is on or off.
        helper.method_46226(actual.method_43055() == generator.method_43055(),
                "Native placed-feature RNG changed");
    }

    /**
     * Checks native spreading via method_26199 on two support blocks with a draw-counting random,
     * inside chunks forced for the duration.
     */
    private static void spreading(class_4516 helper, class_2338 base) {
        class_3218 level = helper.method_35943();
        List<class_1923> forced = new ArrayList<>();
        // Covers x from base − 4 to base + 9 and z from base − 4 to base + 4. The shift binds
        // looser than the minus, so this is (x − 4) >> 4. Example: base x 37 gives chunks 33 >> 4
        // = 2 to 46 >> 4 = 2. Only chunks not already forced are forced and recorded.
        for (int chunkX = base.method_10263() - 4 >> 4; chunkX <= base.method_10263() + 9 >> 4; chunkX++)
            for (int chunkZ = base.method_10260() - 4 >> 4; chunkZ <= base.method_10260() + 4 >> 4; chunkZ++) {
                class_1923 position = new class_1923(chunkX, chunkZ);
                if (!level.method_17984().contains(position.method_8324())) {
                    level.method_17988(chunkX, chunkZ, true);
                    forced.add(position);
                }
            }
        try {
        for (class_2248 source : List.of(class_2246.field_10340, class_2246.field_10402)) {
            for (class_2248 mushroom : List.of(class_2246.field_10251, class_2246.field_10559)) {
                // Rebuilds supports and clears the row on every round, so a mushroom spread by the
                // previous pair cannot carry over.
                for (int x = 0; x <= 5; x++) {
                    level.method_8652(base.method_10069(x, -1, 0), source.method_9564(), 2);
                    level.method_8652(base.method_10069(x, 0, 0), class_2246.field_10124.method_9564(), 2);
                }
                class_2680 state = mushroom.method_9564();
                level.method_8652(base, state, 2);
                // Counts draws and steers the horizontal spread offsets deterministically.
                var native_ = new class_5820(0L) {
                    int draws;
                    int horizontal;

                    @Override
                    public int method_43048(int bound) {
                        draws++;
                        // Bound-3 calls return 2, 1, 2, 1… by the parity of the horizontal
                        // counter, and every other bound gets 0. Example: the first bound-3 draw
                        // gives 2 and the second gives 1.
                        return bound == 3 ? (horizontal++ & 1) == 0 ? 2 : 1 : 0;
                    }
                };
                state.method_26199(level, base, native_);
                // The spread must reach base + 5 on field_10402 and never on field_10340, under
                // the light established in contract.
                helper.method_46226(level.method_8320(base.method_10069(5, 0, 0)).method_27852(mushroom)
                                == (source == class_2246.field_10402),
                        "Native spreading lost its light rule");
                // Both supports must use exactly 21 draws, so the light rule must neither add nor
                // skip a draw.
                helper.method_46226(native_.draws == 21, "Native mushroom spreading RNG draw order changed");
                for (int x = 0; x <= 5; x++)
                    level.method_8652(base.method_10069(x, 0, 0), class_2246.field_10124.method_9564(), 2);
            }
        }
        } finally {
            // Unforces only the chunks this method added, even when an assertion throws.
            for (class_1923 position : forced)
                level.method_17988(position.field_9181, position.field_9180, false);
        }
    }

    /**
     * Checks that the wall below a mushroom raises its post only when enabled, for both command
     * and structure placement. It then checks that a block added to field_22276 still raises a
     * post.
     */
    private static void wallPlacement(class_4516 helper, boolean features) {
        class_3218 level = helper.method_35943();
        class_2338 base = helper.method_36052(new class_2338(2, 2, 2));
        // The same wall state is also written at method_10095 and method_10072 of base, around the
        // tested wall.
        class_2680 wall = class_2246.field_10625.method_9564()
                .method_11657(class_2544.field_11717, false)
                .method_11657(class_2544.field_22157, class_4778.field_22179)
                .method_11657(class_2544.field_22158, class_4778.field_22179);
        for (class_2248 mushroom : List.of(class_2246.field_10251, class_2246.field_10559)) {
            // Both mushrooms must stay outside field_22276; WALL_POST_DELTA carries them instead.
            helper.method_46226(!mushroom.method_9564().method_26164(class_3481.field_22276),
                    "Class-B delta leaked into the vanilla wall tag");
            for (boolean structure : List.of(false, true)) {
                // Each round clears the cell above and rewrites all three walls, which resets
                // field_11717 left by the previous round.
                level.method_8652(base.method_10084(), class_2246.field_10124.method_9564(), 2);
                level.method_8652(base.method_10095(), wall, 2);
                level.method_8652(base.method_10072(), wall, 2);
                level.method_8652(base, wall, 2);
                if (structure) {
                    class_2338 source = helper.method_36052(new class_2338(6, 4, 6));
                    level.method_8652(source, mushroom.method_9564(), 2);
                    class_3499 template = new class_3499();
                    // Captures the single source cell into a template and places it above base
                    // with flag 3. The source is cleared afterwards.
                    template.method_15174(level, source, new class_2382(1, 1, 1), false, null);
                    helper.method_46226(template.method_15172(level, base.method_10084(), base.method_10084(),
                                    new class_3492(), level.field_9229, 3),
                            "Structure did not place mushroom");
                    level.method_8652(source, class_2246.field_10124.method_9564(), 2);
                } else {
                    class_2338 above = base.method_10084();
                    String command = "setblock " + above.method_10263() + " " + above.method_10264() + " "
                            + above.method_10260() + " " + class_7923.field_41175.method_10221(mushroom);
                    // Runs a setblock command through the server's command manager with a source
                    // built from the level.
                    level.method_8503().method_3734().method_44252(
                            level.method_8503().method_3739()
                                    .method_9227(level).method_9217(), command);
                }
                // The post, field_11717, must follow the feature flag in both modes.
                helper.method_46226(level.method_8320(base).method_11654(class_2544.field_11717) == features,
                        "Forced " + (structure ? "structure" : "command") + " mushroom wall-post gate");
                // Command placement keeps the mushroom even when disabled, while structure
                // placement leaves it only when enabled. Example: a disabled structure run expects
                // no mushroom above.
                helper.method_46226(level.method_8320(base.method_10084()).method_27852(mushroom)
                                == (features || !structure),
                        "Forced " + (structure ? "structure" : "command")
                                + " placement mushroom presence differs");
                level.method_8320(base).method_30101(level, base, 2);
                // After the method_30101 update at flag 2, the mushroom must remain only when
                // enabled, so a command-placed one is gone when disabled.
                helper.method_46226(level.method_8320(base.method_10084()).method_27852(mushroom) == features,
                        "Neighbor update survival differs after forced "
                                + (structure ? "structure" : "command") + " placement");
            }
        }

        class_2680 thirdParty = class_2246.field_10479.method_9564();
        // field_10479 is not in the mushroom delta, so before injection method_26191 must leave
        // the post down.
        helper.method_46226(!wall.method_26191(class_2350.field_11036, thirdParty,
                        level, base, base.method_10084()).method_11654(class_2544.field_11717),
                "Third-party tag probe already raises post without membership");
        Map<class_6862<class_2248>, List<class_6880<class_2248>>> original = new HashMap<>();
        // Snapshots every block tag binding as materialized lists, so the copy survives rebinding
        // and can be restored.
        class_7923.field_41175.method_40272().forEach(pair ->
                original.put(pair.getFirst(), pair.getSecond().method_40239().toList()));
        Map<class_6862<class_2248>, List<class_6880<class_2248>>> injected = new HashMap<>(original);
        List<class_6880<class_2248>> tagged = new ArrayList<>(
                original.getOrDefault(class_3481.field_22276, List.of()));
        // Appends field_10479 to field_22276 in the copy only, leaving the snapshot untouched.
        tagged.add(class_2246.field_10479.method_40142());
        injected.put(class_3481.field_22276, tagged);
        try {
            class_7923.field_41175.method_40257(injected);
            class_2680 raised = wall.method_26191(class_2350.field_11036, thirdParty,
                    level, base, base.method_10084());
            // With the injected binding active, membership in field_22276 alone must still raise
            // the post.
            helper.method_46226(raised.method_11654(class_2544.field_11717),
                    "Original wall tag's third-party addition was lost");
        } finally {
            // Restores the snapshot even if the assertion throws, so later tests see unchanged
            // tags.
            class_7923.field_41175.method_40257(original);
        }
        // The wall state must also survive a class_2512 encode and decode round trip.
        helper.method_46226(class_2512.method_10681(
                class_7923.field_41175.method_46771(), class_2512.method_10686(wall)).equals(wall),
                "Wall state palette changed");
    }
}
