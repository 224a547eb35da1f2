/*
 * Chains one game test through every repaired template under every mirror/rotation pair, one
 * combination per step. Each step places the template, compares every stored block against its
 * palette state transformed the same way, and checks loot tables and jigsaw fields on the block
 * entities that carry them. One tick later it compares Cushion anchors with the template's stored
 * entity positions and confirms that the template's saved data is unchanged. It then clears the
 * area, releases its forced chunks and schedules the next step. The test succeeds once the step
 * counter passes the last combination.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.abandoned_camp;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_4516;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.wilderness_bound.cushion.Cushion;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class AbandonedCampReconciliationGameTestLogic {
    /**
     * The step index picks a template by its position in this list of 15, so inserting an entry
     * shifts every later step.
     */
    static final List<String> REPAIRED_TEMPLATES = List.of(
            "abandoned_camp/camp/old_growth_pine_taiga/campsite_old_growth_pine_taiga_1",
            "abandoned_camp/camp/old_growth_spruce_taiga/campsite_old_growth_spruce_taiga_4",
            "abandoned_camp/camp/pale_garden/campsite_pale_garden_2",
            "abandoned_camp/camp/snowy_taiga/campsite_snowy_taiga_3",
            "abandoned_camp/tent/cherry_grove/tent_cherry_grove_1",
            "abandoned_camp/tent/dappled_forest/tent_dappled_forest_1",
            "abandoned_camp/tent/dappled_forest/tent_dappled_forest_2",
            "abandoned_camp/tent/dappled_forest/tent_dappled_forest_3",
            "abandoned_camp/tent/dappled_forest/tent_dappled_forest_4",
            "abandoned_camp/tent/dappled_forest/tent_dappled_forest_6",
            "abandoned_camp/tent/savanna/tent_savanna_1",
            "abandoned_camp/tent/snowy_taiga/tent_snowy_taiga_10",
            "abandoned_camp/tent/taiga/tent_taiga_2",
            "abandoned_camp/tent/taiga/tent_taiga_7",
            "abandoned_camp/tent/windswept_forest/tent_windswept_forest_6");

    private AbandonedCampReconciliationGameTestLogic() {
    }

    static GameTestDescriptor descriptor() {
        return new GameTestDescriptor("abandoned_camp", "abandoned_camp_repaired_templates", GatePolicy.GENERATION, 500,
                true, true, helper -> placement(helper, 0));
    }

    // Each step checks one template under one mirror/rotation pair, then schedules the next step.
    private static void placement(class_4516 helper, int step) {
        // transforms is mirrors times rotations; with 3 mirrors and 4 rotations it is 12, so 15
        // templates give 180 steps and step 180 ends the test.
        int transforms = class_2415.values().length * class_2470.values().length;
        if (step == REPAIRED_TEMPLATES.size() * transforms) {
            helper.method_36036();
            return;
        }
        // Rotation cycles fastest, then mirror, then template: with 12 transforms, step 29 picks
        // template 29 / 12 = 2, mirror (29 % 12) / 4 = 1 and rotation 29 % 4 = 1.
        String path = REPAIRED_TEMPLATES.get(step / transforms);
        var mirror = class_2415.values()[(step % transforms) / class_2470.values().length];
        var rotation = class_2470.values()[step % class_2470.values().length];
        // Every step places at this same origin, so the previous step's area must already be
        // cleared.
        var origin = helper.method_36052(new class_2338(0, 30, 0));
        var template = helper.method_35943().method_14183().method_15094(Constants.id(path)).orElseThrow();
        // This snapshot of the template's saved data supplies the expected blocks and entities and
        // is later compared again to detect mutation.
        var before = template.method_15175(new class_2487());
        // List type 10 is the compound tag id; each block entry holds a pos, a palette index under
        // "state" and optional "nbt".
        var blocks = before.method_10554("blocks", 10);
        var palette = before.method_10554("palette", 10);
        var settings = new class_3492().method_15125(mirror).method_15123(rotation).method_15131(true).method_15133(false);
        var bounds = template.method_16187(settings, origin);
        Set<class_1923> forced = new LinkedHashSet<>();
        // The bounds are inclusive block coordinates, so +1 on the max corner makes the box cover
        // the last block, and growing it by 2 adds margin for the entity search and cleanup.
        var area = new class_238(bounds.method_35415(), bounds.method_35416(), bounds.method_35417(),
                bounds.method_35418() + 1, bounds.method_35419() + 1, bounds.method_35420() + 1).method_1014(2.0);
        try {
            // Chunk handling matches the feature test: floorDiv by 16, and only chunks not already
            // forced are forced and recorded, then every chunk is loaded.
            for (int x = Math.floorDiv(bounds.method_35415(), 16); x <= Math.floorDiv(bounds.method_35418(), 16); x++) {
                for (int z = Math.floorDiv(bounds.method_35417(), 16); z <= Math.floorDiv(bounds.method_35420(), 16); z++) {
                    var chunk = new class_1923(x, z);
                    if (!helper.method_35943().method_17984().contains(chunk.method_8324())) {
                        helper.method_35943().method_17988(x, z, true);
                        forced.add(chunk);
                    }
                    helper.method_35943().method_8497(x, z);
                }
            }
            helper.method_46226(template.method_15172(helper.method_35943(), origin, origin, settings, helper.method_35943().method_8409(), 18),
                    "repaired template failed to place: " + path);
            for (int index = 0; index < blocks.size(); index++) {
                var block = blocks.method_10602(index);
                // pos is a list of ints (type 3) in template coordinates, mapped into the world
                // exactly as in placement.
                var pos = block.method_10554("pos", 3);
                var worldPos = class_3499.method_15168(new class_2338(pos.method_10600(0), pos.method_10600(1), pos.method_10600(2)),
                        mirror, rotation, class_2338.field_10980).method_10081(origin);
                // The expected state is decoded from its palette entry, then mirrored before it is
                // rotated.
                var expected = class_2512.method_10681(class_7923.field_41175.method_46771(), palette.method_10602(block.method_10550("state")))
                        .method_26185(mirror).method_26186(rotation);
                helper.method_46226(expected.equals(helper.method_35943().method_8320(worldPos)),
                        path + " " + mirror + "/" + rotation + " block mismatch at " + worldPos);
                var tag = block.method_10562("nbt");
                // Type 8 is the string tag id, so only blocks whose stored nbt has a string
                // LootTable get the block entity check.
                if (tag.method_10573("LootTable", 8)) {
                    var blockEntity = helper.method_35943().method_8321(worldPos);
                    helper.method_46226(blockEntity != null, "missing loot block entity: " + worldPos);
                    var saved = blockEntity.method_38242(helper.method_35943().method_30349());
                    helper.method_46226(tag.method_10558("LootTable").equals(saved.method_10558("LootTable")),
                            "repaired barrel/chest lost its mapped loot table: " + path);
                }
                // For the jigsaw block, five connection fields stored in the template must appear
                // unchanged in the placed block entity.
                if (expected.method_27852(class_2246.field_16540)) {
                    var blockEntity = helper.method_35943().method_8321(worldPos);
                    helper.method_46226(blockEntity != null, "missing repaired jigsaw block entity");
                    var saved = blockEntity.method_38242(helper.method_35943().method_30349());
                    for (String field : List.of("name", "target", "pool", "final_state", "joint")) {
                        helper.method_46226(tag.method_10558(field).equals(saved.method_10558(field)),
                                "repaired jigsaw changed " + field + ": " + path);
                    }
                }
            }
        } catch (RuntimeException | Error failure) {
            cleanup(helper, area, forced);
            throw failure;
        }
        helper.method_36003(1, () -> {
            try {
                Set<class_2338> expectedEntityAnchors = new LinkedHashSet<>();
                var entities = before.method_10554("entities", 10);
                for (int entityIndex = 0; entityIndex < entities.size(); entityIndex++) {
                    // Entity positions are doubles (type 6); they are transformed like the block
                    // positions and floored to block anchors.
                    var entityPos = entities.method_10602(entityIndex).method_10554("pos", 6);
                    var placed = class_3499.method_15176(new class_243(entityPos.method_10611(0), entityPos.method_10611(1), entityPos.method_10611(2)),
                            mirror, rotation, class_2338.field_10980).method_1019(class_243.method_24954(origin));
                    expectedEntityAnchors.add(class_2338.method_49638(placed));
                }
                var cushions = helper.method_35943().method_18467(Cushion.class, area);
                Set<class_2338> actual = new LinkedHashSet<>();
                cushions.forEach(cushion -> actual.add(cushion.method_24515()));
                // The count is checked as well because a set drops duplicates, so two Cushions in
                // one block would otherwise look like one.
                helper.method_46226(cushions.size() == entities.size() && expectedEntityAnchors.equals(actual),
                        "repaired Cushion anchors mismatch: " + path + " " + mirror + "/" + rotation);
                // The saved data must equal the earlier snapshot, so placement cannot have changed
                // the cached template.
                helper.method_46226(before.equals(template.method_15175(new class_2487())),
                        "placement mutated the cached repaired template");
            } finally {
                cleanup(helper, area, forced);
            }
            // This is reached only if the checks above did not throw, and only after the finally
            // has cleaned up.
            helper.method_36003(1, () -> placement(helper, step + 1));
        });
    }

    /**
     * Removes the Cushions in the area, overwrites every block position in it with field_10124's
     * default state using flag 18, and unforces only the chunks that this step forced.
     */
    private static void cleanup(class_4516 helper, class_238 area, Set<class_1923> forced) {
        helper.method_35943().method_18467(Cushion.class, area).forEach(class_1297::method_31472);
        // The box's min and max corners, as block positions, span every block the area touches.
        for (var pos : class_2338.method_10097(class_2338.method_49637(area.field_1323, area.field_1322, area.field_1321),
                class_2338.method_49637(area.field_1320, area.field_1325, area.field_1324))) {
            helper.method_35943().method_8652(pos, class_2246.field_10124.method_9564(), 18);
        }
        forced.forEach(chunk -> helper.method_35943().method_17988(chunk.field_9181, chunk.field_9180, false));
    }
}
