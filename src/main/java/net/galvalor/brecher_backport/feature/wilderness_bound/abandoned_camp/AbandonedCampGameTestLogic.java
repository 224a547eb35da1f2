/*
 * Builds the abandoned_camp game tests: descriptors() lists six tests defined here plus the
 * repaired-template test from the reconciliation class. The generation and loot tests first assert
 * that the forced feature state matches what the descriptor expects. They then check that the live
 * structure-set result or the loot tables follow that state. registryContract checks fixed counts
 * and settings across several registries, while templatePlacement places two templates with
 * different mirror/rotation pairs, waits one tick, and checks a bed, a barrel's loot table and
 * Cushion positions. Chunks that the placements force are recorded so they can be released whether
 * the test passes or fails.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.abandoned_camp;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_1972;
import net.minecraft.class_1992;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_4516;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5847;
import net.minecraft.class_6872;
import net.minecraft.class_6873;
import net.minecraft.class_7869;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.wilderness_bound.cushion.Cushion;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedContent;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class AbandonedCampGameTestLogic {
    private AbandonedCampGameTestLogic() {
    }

    /**
     * Each active/inert pair differs in both flags and in the expected outcome; the last two tests
     * pass true for both flags, and their bodies never read the feature state.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor("abandoned_camp_generation_active", GatePolicy.GENERATION, true, false,
                        helper -> generation(helper, true)),
                descriptor("abandoned_camp_generation_inert", GatePolicy.GENERATION, false, true,
                        helper -> generation(helper, false)),
                descriptor("abandoned_camp_loot_active", GatePolicy.NEW_ACQUISITION, true, false,
                        helper -> loot(helper, true)),
                descriptor("abandoned_camp_loot_inert", GatePolicy.NEW_ACQUISITION, false, true,
                        helper -> loot(helper, false)),
                descriptor("abandoned_camp_registry_contract", GatePolicy.GENERATION, true, true,
                        AbandonedCampGameTestLogic::registryContract),
                descriptor("abandoned_camp_template_placement", GatePolicy.GENERATION, true, true,
                        AbandonedCampGameTestLogic::templatePlacement),
                AbandonedCampReconciliationGameTestLogic.descriptor()
        );
    }

    /**
     * Every test built here gets the group name "abandoned_camp" and the value 100; the
     * reconciliation test builds its own descriptor with 500.
     */
    private static GameTestDescriptor descriptor(String name, GatePolicy policy, boolean enabled, boolean disabled, Consumer<class_4516> body) {
        return new GameTestDescriptor("abandoned_camp", name, policy, 100, enabled, disabled, body);
    }

    private static void generation(class_4516 helper, boolean expectedActive) {
        boolean enabled = CommonInit.features().isEnabled("abandoned_camp");
        // The rest of the checks only mean something if the run really has the forced state the
        // descriptor names, so that is asserted first.
        helper.method_46226(enabled == expectedActive, "forced abandoned_camp state did not match descriptor");
        var sets = helper.method_35943().method_30349().method_30530(class_7924.field_41248);
        var camp = sets.method_40264(AbandonedCampKeys.ABANDONED_CAMP).orElseThrow();
        var biomes = helper.method_35943().method_30349().method_30530(class_7924.field_41236);
        var forest = biomes.method_40264(class_1972.field_9409).orElseThrow();
        // Builds a fresh generator structure state from a value taken from the level's chunk
        // source and the level seed, over a single-biome source using the forest biome, and offers
        // it only the camp set.
        var generatorState = class_7869.method_46703(helper.method_35943().method_14178().method_41248(), helper.method_35943().method_8412(), new class_1992(forest), Stream.of(camp));
        // The set is matched by key, so the camp set must appear in the state's list exactly when
        // the feature is expected to be active.
        boolean generatorContainsCamp = generatorState.method_46697().stream().anyMatch(holder -> holder.method_40225(AbandonedCampKeys.ABANDONED_CAMP));
        helper.method_46226(generatorContainsCamp == expectedActive, "live generator Camp membership did not follow the forced state");
        helper.method_36036();
    }

    private static void loot(class_4516 helper, boolean expectedPresent) {
        boolean enabled = CommonInit.features().isEnabled("abandoned_camp");
        helper.method_46226(enabled == expectedPresent, "forced abandoned_camp state did not match loot descriptor");
        for (var key : AbandonedCampKeys.LOOT_TABLES) {
            var table = helper.method_35943().method_8503().method_58576().method_58295(key);
            // Any table other than the field_948 sentinel counts as present, and every key in
            // LOOT_TABLES must agree with the expectation.
            helper.method_46226((table != class_52.field_948) == expectedPresent, "Camp loot table " + key.method_29177() + " did not follow new-acquisition gate");
        }
        helper.method_36036();
    }

    private static void registryContract(class_4516 helper) {
        var placed = helper.method_35943().method_30349().method_30530(class_7924.field_41245);
        var pools = helper.method_35943().method_30349().method_30530(class_7924.field_41249);
        var structures = helper.method_35943().method_30349().method_30530(class_7924.field_41246);
        var sets = helper.method_35943().method_30349().method_30530(class_7924.field_41248);
        helper.method_46226(placed.method_10250(Constants.id("bamboo_in_structure")), "Camp bamboo placed feature is absent");
        // Ownership is decided by namespace plus path prefix: pools use the "abandoned_camp/"
        // folder prefix, structures the "abandoned_camp_" name prefix.
        long ownedPools = pools.method_10235().stream().filter(id -> id.method_12836().equals("brecher_backport") && id.method_12832().startsWith("abandoned_camp/")).count();
        long ownedStructures = structures.method_10235().stream().filter(id -> id.method_12836().equals("brecher_backport") && id.method_12832().startsWith("abandoned_camp_")).count();
        // The counts are exact, so adding or removing a pool or structure must be matched by
        // changing these numbers.
        helper.method_46226(ownedPools == 57 && ownedStructures == 18,
                "Camp registry closure differs from 57 pools / 18 structures: " + ownedPools + " / " + ownedStructures);
        var set = sets.method_10223(AbandonedCampKeys.ABANDONED_CAMP.method_29177());
        // All 18 entries must carry weight 1, so each structure has the same chance of being
        // chosen from the set.
        helper.method_46226(set != null && set.comp_510().size() == 18 && set.comp_510().stream().allMatch(entry -> entry.comp_513() == 1),
                "Camp set does not contain 18 equal-weight structures");
        // Spacing 37 and separation 8 are compared exactly, together with the spread type
        // constant.
        helper.method_46226(set.comp_511() instanceof class_6872 spread && spread.method_41632() == 37 && spread.method_41633() == 8 && spread.method_41634() == class_6873.field_36421,
                "Camp random-spread placement differs from terminal");
        for (var key : AbandonedCampKeys.STRUCTURES) {
            var structure = structures.method_10223(key.method_29177());
            helper.method_46226(structure != null && structure.method_42701() == class_5847.field_38431,
                    "Camp structure is absent or has the wrong terrain adaptation: " + key.method_29177());
        }
        // orElseThrow ends the test with an exception if the tag is not bound at all, before its
        // size is checked.
        var campTag = structures.method_40266(AbandonedCampKeys.ABANDONED_CAMPS).orElseThrow();
        helper.method_46226(campTag.method_40247() == 18, "minecraft:abandoned_camp tag does not contain all 18 structures");
        var biomes = helper.method_35943().method_30349().method_30530(class_7924.field_41236);
        // BIOME_TAGS and VARIANTS are index-aligned: the biome for the variant at index i must be
        // inside the tag at index i, so VARIANTS needs at least as many entries as BIOME_TAGS.
        for (int index = 0; index < AbandonedCampKeys.BIOME_TAGS.size(); index++) {
            var tag = AbandonedCampKeys.BIOME_TAGS.get(index);
            var biome = biomes.method_40264(class_5321.method_29179(class_7924.field_41236, AbandonedCampKeys.biome(AbandonedCampKeys.VARIANTS.get(index)))).orElseThrow();
            helper.method_46226(biome.method_40220(tag), "Camp biome tag is incomplete: " + tag.comp_327());
        }
        helper.method_36036();
    }

    private static void templatePlacement(class_4516 helper) {
        // The two origins sit 18 blocks apart along x, both given relative to the test structure.
        var bedOrigin = helper.method_36052(new class_2338(2, 3, 2));
        var cushionOrigin = helper.method_36052(new class_2338(20, 3, 2));
        var bedMirror = class_2415.field_11301;
        var bedRotation = class_2470.field_11463;
        var cushionMirror = class_2415.field_11300;
        var cushionRotation = class_2470.field_11465;
        // Holds only the chunks this test forced itself, in insertion order, so that only those
        // are unforced later.
        Set<class_1923> forcedChunks = new LinkedHashSet<>();
        try {
            place(helper, "abandoned_camp/tent/bamboo_jungle/tent_bamboo_jungle_1", bedOrigin, bedMirror, bedRotation, forcedChunks);
            place(helper, "abandoned_camp/camp/bamboo_jungle/campsite_bamboo_jungle_1", cushionOrigin, cushionMirror, cushionRotation, forcedChunks);
        } catch (RuntimeException | Error failure) {
            releaseChunks(helper, forcedChunks);
            throw failure;
        }
        // The checks run one tick later; the finally releases the forced chunks whether the checks
        // pass or fail.
        helper.method_36003(1, () -> {
            try {
                // Template-relative positions go through the same mirror and rotation used for
                // placement, so the bed and barrel are looked up where the transform moved them.
                var bed = transformed(bedOrigin, new class_2338(2, 1, 2), bedMirror, bedRotation);
                helper.method_46226(helper.method_35943().method_8320(bed).method_27852(StrawBedContent.BLOCK.get()),
                        "rotated/mirrored Camp template did not retain its Straw Bed");
                var barrel = transformed(bedOrigin, new class_2338(4, 1, 5), bedMirror, bedRotation);
                var blockEntity = helper.method_35943().method_8321(barrel);
                helper.method_46226(blockEntity != null, "Camp template did not retain its loot-bearing barrel block entity");
                var saved = blockEntity.method_38242(helper.method_35943().method_30349());
                // The saved block entity's LootTable string must equal the mod's own barrel table
                // id.
                helper.method_46226(Constants.id("barrels/abandoned_camp_barrel").toString().equals(saved.method_10558("LootTable")),
                        "Camp barrel lost or failed to rewrite its loot table: " + saved);
                var expectedAnchors = java.util.Set.of(
                        transformed(cushionOrigin, new class_243(4.5, 0.9375, 6.5), cushionMirror, cushionRotation),
                        transformed(cushionOrigin, new class_243(3.5, 1.0, 4.5), cushionMirror, cushionRotation));
                // The search box is the cushion origin block grown by 24 in every direction; any
                // Cushion from the other template inside it would add an extra anchor and break
                // the equality.
                var cushions = helper.method_35943().method_18467(Cushion.class, new class_238(cushionOrigin).method_1014(24));
                // Anchors are compared as block positions, so fractional offsets floor away:
                // untransformed, (4.5, 0.9375, 6.5) would land in the block at origin plus (4, 0,
                // 6).
                var actualAnchors = cushions.stream().map(class_1297::method_24515).collect(Collectors.toSet());
                helper.method_46226(actualAnchors.equals(expectedAnchors),
                        "Camp Cushion anchors did not follow template rotation/mirror: expected " + expectedAnchors + ", found " + actualAnchors);
                helper.method_36036();
            } finally {
                releaseChunks(helper, forcedChunks);
            }
        });
    }

    private static void place(class_4516 helper, String path, class_2338 origin, class_2415 mirror, class_2470 rotation,
                              Set<class_1923> forcedChunks) {
        var template = helper.method_35943().method_14183().method_15094(Constants.id(path)).orElseThrow();
        var settings = new class_3492().method_15125(mirror).method_15123(rotation).method_15133(false);
        var bounds = template.method_16187(settings, origin);
        // floorDiv turns block bounds into chunk coordinates and rounds negatives down, e.g. block
        // x = -1 gives chunk -1 where plain division would give 0.
        for (int x = Math.floorDiv(bounds.method_35415(), 16); x <= Math.floorDiv(bounds.method_35418(), 16); x++) {
            for (int z = Math.floorDiv(bounds.method_35417(), 16); z <= Math.floorDiv(bounds.method_35420(), 16); z++) {
                var chunk = new class_1923(x, z);
                // Chunks already forced are neither forced again nor recorded, so releasing later
                // never unforces a chunk this test did not force.
                if (!helper.method_35943().method_17984().contains(chunk.method_8324())) {
                    helper.method_35943().method_17988(x, z, true);
                    forcedChunks.add(chunk);
                }
                // Each chunk under the bounds is loaded before placement, so the template writes
                // into chunks that are present.
                helper.method_35943().method_8497(x, z);
            }
        }
        // The placement's boolean result is asserted; this test places with flag 2, the
        // reconciliation test with 18.
        helper.method_46226(template.method_15172(helper.method_35943(), origin, origin, settings, helper.method_35943().method_8409(), 2),
                "Camp template failed to place: " + path);
    }

    private static void releaseChunks(class_4516 helper, Set<class_1923> chunks) {
        for (var chunk : chunks) {
            helper.method_35943().method_17988(chunk.field_9181, chunk.field_9180, false);
        }
    }

    /**
     * Mirrors and rotates a template-relative block position about the zero point, then offsets it
     * by the world origin.
     */
    private static class_2338 transformed(class_2338 origin, class_2338 relative, class_2415 mirror, class_2470 rotation) {
        return class_3499.method_15168(relative, mirror, rotation, class_2338.field_10980).method_10081(origin);
    }

    /**
     * The same mapping for entity positions, done in doubles and then reduced to the containing
     * block so it can be compared with entity block anchors.
     */
    private static class_2338 transformed(class_2338 origin, class_243 relative, class_2415 mirror, class_2470 rotation) {
        return class_2338.method_49638(class_3499.method_15176(relative, mirror, rotation, class_2338.field_10980).method_1019(class_243.method_24954(origin)));
    }
}
