/*
 * Registers the note block trumpet feature: its metadata, its gate contract, four stage sounds,
 * the tag of supporting copper blocks and its game tests. declareContent hands each sound path to
 * the content sink together with the matching holder in NoteBlockTrumpetContent. declareData
 * writes every id from TrumpetNoteBlocks into the tag that NoteBlockTrumpetPlayback checks.
 */
package net.galvalor.brecher_backport.feature.copper_age.note_block_trumpet;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class NoteBlockTrumpetRegistrar implements ContentRegistrar {
    public static final String NOTE_BLOCK_TRUMPET = "note_block_trumpet";

    /**
     * Index-aligned with SOUND_HOLDERS: entry i's sound fills holder i. Reordering one list
     * without the other gives stages the wrong sound, and unequal lengths make declareContent
     * throw.
     */
    private static final List<String> SOUND_PATHS = List.of(
            "block.note_block.trumpet",
            "block.note_block.trumpet_exposed",
            "block.note_block.trumpet_weathered",
            "block.note_block.trumpet_oxidized");

    private static final List<ModContent.Holder<class_3414>> SOUND_HOLDERS = List.of(
            NoteBlockTrumpetContent.TRUMPET,
            NoteBlockTrumpetContent.TRUMPET_EXPOSED,
            NoteBlockTrumpetContent.TRUMPET_WEATHERED,
            NoteBlockTrumpetContent.TRUMPET_OXIDIZED);

    @Override
    public String registrarId() {
        return NOTE_BLOCK_TRUMPET;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(NOTE_BLOCK_TRUMPET, GameDrop.TINY_TAKEOVER, FeatureCategory.MECHANICS)
                .description("Makes note blocks above copper play oxidation-dependent trumpet sounds.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The behaviorTest names must equal the descriptor names in NoteBlockTrumpetGameTestLogic.
        return List.of(GateContract.builder(NOTE_BLOCK_TRUMPET)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(TrumpetNoteBlocks.TRUMPET_NOTE_BLOCKS)
                .behaviorTest(
                        "note_block_trumpet_active",
                        "note_block_trumpet_vanilla",
                        "note_block_trumpet_skull_above_copper",
                        "note_block_trumpet_skull_above_copper_vanilla",
                        "note_block_trumpet_ids_complete")
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        for (int index = 0; index < SOUND_PATHS.size(); index++) {
            String path = SOUND_PATHS.get(index);
            class_2960 id = Constants.id(path);
            // Each entry is keyed by its path and the feature id. The sound itself comes from a
            // supplier that captures the id computed above.
            sink.add(
                    class_7924.field_41225,
                    path,
                    NOTE_BLOCK_TRUMPET,
                    () -> class_3414.method_47908(id),
                    SOUND_HOLDERS.get(index));
        }
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // All 40 ids from TrumpetNoteBlocks join the tag under the feature id; idsComplete checks
        // this same list.
        for (class_2960 id : TrumpetNoteBlocks.ids()) {
            sink.tag(NOTE_BLOCK_TRUMPET, TrumpetNoteBlocks.TRUMPET_NOTE_BLOCKS, id);
        }
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return NoteBlockTrumpetGameTestLogic.descriptors();
    }
}
