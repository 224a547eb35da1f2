/*
 * Defines the game tests behind the trumpet gate contract and the checks each one runs.
 * descriptors wraps three test bodies in GameTestDescriptor entries. trumpetBranch and
 * skullPriority build a note block over a chosen block, clear the one-slot substitution record in
 * NoteBlockTrumpetPlayback, trigger the note block, then take the record and compare it with what
 * the feature state implies. idsComplete instead walks every derived tag id, resolves each one
 * against the block registry and calls substitutionStage directly to check its weathering stage.
 */
package net.galvalor.brecher_backport.feature.copper_age.note_block_trumpet;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2428;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_4516;
import net.minecraft.class_5955;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.platform.Services;

public final class NoteBlockTrumpetGameTestLogic {
    /**
     * Relative position of the note block inside the test structure. The supporting block goes
     * directly below it, and skullPriority puts another block above it.
     */
    private static final class_2338 NOTE = new class_2338(2, 2, 2);

    private NoteBlockTrumpetGameTestLogic() {}

    public static List<GameTestDescriptor> descriptors() {
        // These names must match the behaviorTest list in NoteBlockTrumpetRegistrar.gateContracts.
        // Active variants pass enabled=true and disabled=false, and vanilla variants pass the
        // reverse. The ids test passes both because its body never reads the feature state.
        return List.of(
                descriptor("note_block_trumpet_active", true, false, NoteBlockTrumpetGameTestLogic::trumpetBranch),
                descriptor("note_block_trumpet_vanilla", false, true, NoteBlockTrumpetGameTestLogic::trumpetBranch),
                descriptor(
                        "note_block_trumpet_skull_above_copper",
                        true,
                        false,
                        NoteBlockTrumpetGameTestLogic::skullPriority),
                descriptor(
                        "note_block_trumpet_skull_above_copper_vanilla",
                        false,
                        true,
                        NoteBlockTrumpetGameTestLogic::skullPriority),
                descriptor("note_block_trumpet_ids_complete", true, true, NoteBlockTrumpetGameTestLogic::idsComplete));
    }

    private static GameTestDescriptor descriptor(
            String name, boolean enabled, boolean disabled, Consumer<class_4516> body) {
        return new GameTestDescriptor(
                "note_block_trumpet", name, GatePolicy.ACTIVE_MECHANICS, 20, enabled, disabled, body);
    }

    /**
     * One body serves both the active and the vanilla descriptor. It reads the live feature flag
     * and expects the weathered trumpet id when the feature is enabled, and no recorded
     * substitution when it is disabled.
     */
    private static void trumpetBranch(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled("note_block_trumpet");
        class_2338 absolute = helper.method_36052(NOTE);
        helper.method_35984(NOTE.method_10074(), class_2246.field_27139);
        // The instrument property is preset to the class_2766 value that substitutionStage
        // accepts, so only the gate and the supporting block decide the outcome.
        helper.method_35986(NOTE, class_2246.field_10179
                .method_9564()
                .method_11657(class_2428.field_11325, class_2766.field_12648)
                .method_11657(class_2428.field_11324, 12));

        // Clearing first drops any stale record for this position, so the take below sees only
        // what this trigger produced.
        NoteBlockTrumpetPlayback.clearRecordedSubstitution(absolute);
        helper.method_35980(NOTE).method_26177(helper.method_35943(), absolute, 0, 0);
        class_2960 actual =
                NoteBlockTrumpetPlayback.takeRecordedSubstitution(absolute).orElse(null);
        // The expected id is built with Constants.id, the same way the registrar builds sound ids.
        // A mismatch therefore means a different stage, or no substitution at all.
        class_2960 expected = enabled ? Constants.id("block.note_block.trumpet_weathered") : null;
        if (!Objects.equals(expected, actual)) {
            helper.method_35995("trumpet substitution was " + actual + " while enabled=" + enabled + "; expected " + expected);
            return;
        }
        helper.method_36036();
    }

    private static void skullPriority(class_4516 helper) {
        class_2338 absolute = helper.method_36052(NOTE);
        helper.method_35984(NOTE.method_10074(), class_2246.field_27119);
        helper.method_35986(NOTE, class_2246.field_10179
                .method_9564()
                .method_11657(class_2428.field_11325, class_2766.field_41325)
                .method_11657(class_2428.field_11324, 12));
        // The block above is placed last. The test expects no recorded substitution in both
        // feature states, so the tagged copper beneath must not override what that block
        // contributes.
        helper.method_35984(NOTE.method_10084(), class_2246.field_10481);

        NoteBlockTrumpetPlayback.clearRecordedSubstitution(absolute);
        helper.method_35980(NOTE).method_26177(helper.method_35943(), absolute, 0, 0);
        class_2960 actual =
                NoteBlockTrumpetPlayback.takeRecordedSubstitution(absolute).orElse(null);
        if (actual != null) {
            helper.method_35995("copper trumpet overrode the above-block skull with " + actual);
            return;
        }
        helper.method_36036();
    }

    private static void idsComplete(class_4516 helper) {
        List<class_2960> ids = TrumpetNoteBlocks.ids();
        // Five families times four stages times unwaxed and waxed gives 40. Any change to FAMILIES
        // or STAGES in TrumpetNoteBlocks must update this count.
        if (ids.size() != 40) {
            helper.method_35995("trumpet tag derivation has " + ids.size() + " ids instead of 40");
            return;
        }
        List<class_5955.class_5811> stages = List.of(
                class_5955.class_5811.field_28704,
                class_5955.class_5811.field_28705,
                class_5955.class_5811.field_28706,
                class_5955.class_5811.field_28707);
        for (int index = 0; index < ids.size(); index++) {
            class_2960 id = ids.get(index);
            class_2248 block = class_7923.field_41175
                    .method_17966(id)
                    .orElse(null);
            // A missing id fails the test and returns at once, as the later checks do, so only the
            // first fault is reported.
            if (block == null) {
                helper.method_35995("trumpet input id is absent from the 1.21.1 block registry: " + id);
                return;
            }
            if (!block.method_9564().method_26164(TrumpetNoteBlocks.TRUMPET_NOTE_BLOCKS)) {
                helper.method_35995("ungated trumpet tag is missing " + id);
                return;
            }
            // Each family contributes eight ids: four stages, each unwaxed then waxed.
            class_5955.class_5811 expected = stages.get((index % 8) / 2);
            // The gate, the instrument and the tag flag are all forced to pass here, so only the
            // platform unwaxer and the instanceof check decide the stage. A block that is not
            // copper would throw instead of failing through the helper.
            class_5955.class_5811 actual = NoteBlockTrumpetPlayback.substitutionStage(
                            true,
                            class_2766.field_12648,
                            true,
                            block,
                            candidate -> Services.platform().getUnwaxedBlock(candidate))
                    .orElse(null);
            if (actual != expected) {
                helper.method_35995("trumpet stage for " + id + " was " + actual + "; expected " + expected);
                return;
            }
        }
        helper.method_36036();
    }
}
