/*
 * Builds the list of supporting copper block ids and the tag that holds them. The registrar writes
 * the ids into the tag, and the playback code tests supporting blocks against it.
 */
package net.galvalor.brecher_backport.feature.copper_age.note_block_trumpet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;

public final class TrumpetNoteBlocks {
    private TrumpetNoteBlocks() {}

    public static final class_6862<class_2248> TRUMPET_NOTE_BLOCKS =
            class_6862.method_40092(class_7924.field_41254, Constants.id("trumpet_note_blocks"));

    private static final List<String> FAMILIES =
            List.of("copper_block", "cut_copper", "chiseled_copper", "cut_copper_stairs", "cut_copper_slab");
    private static final List<String> STAGES = List.of("", "exposed_", "weathered_", "oxidized_");

    /** Block ids for each copper family at every weathering stage, unwaxed then waxed. */
    public static List<class_2960> ids() {
        // Family-major order, with eight ids per family, is what the index arithmetic in
        // idsComplete relies on.
        List<class_2960> ids = new ArrayList<>(40);
        for (String family : FAMILIES) {
            for (String stage : STAGES) {
                String unwaxed = path(family, stage);
                ids.add(class_2960.method_60656(unwaxed));
                ids.add(class_2960.method_60656("waxed_" + unwaxed));
            }
        }
        return List.copyOf(ids);
    }

    private static String path(String family, String stage) {
        // The base copper block drops its family suffix on weathered stages: ("copper_block",
        // "oxidized_") gives oxidized_copper, while ("cut_copper", "oxidized_") gives
        // oxidized_cut_copper.
        if (family.equals("copper_block") && !stage.isEmpty()) return stage + "copper";
        return stage + family;
    }
}
