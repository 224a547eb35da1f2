/*
 * Swaps the sound a note block plays for a trumpet sound whose weathering stage matches the tagged
 * copper block beneath it. substitute gathers the feature flag, the instrument and the supporting
 * block, asks substitutionStage for a stage, maps that stage to a registered sound and records the
 * position and sound id in one shared slot. Tests call clearRecordedSubstitution before triggering
 * a note block and takeRecordedSubstitution afterwards; the slot holds only the latest
 * substitution from any position.
 */
package net.galvalor.brecher_backport.feature.copper_age.note_block_trumpet;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2428;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5955;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.platform.Services;

public final class NoteBlockTrumpetPlayback {
    private NoteBlockTrumpetPlayback() {}

    private record RecordedSubstitution(class_2338 pos, class_2960 soundId) {}

    /**
     * A single slot shared by all callers. Each substitution overwrites the previous one whatever
     * its position, and the compare-and-set updates keep take and clear from discarding a newer
     * record.
     */
    private static final AtomicReference<RecordedSubstitution> LAST_SUBSTITUTION = new AtomicReference<>();

    /**
     * Returns selectedSound unchanged when no stage applies; otherwise returns the registry holder
     * for that stage's trumpet sound.
     */
    public static class_6880<class_3414> substitute(
            class_6880<class_3414> selectedSound, class_2680 noteBlockState, class_1937 level, class_2338 noteBlockPos) {
        class_2680 supportingState = level.method_8320(noteBlockPos.method_10074());
        Optional<class_5955.class_5811> stage = substitutionStage(
                FeatureStateAccess.effective().isEnabled("note_block_trumpet"),
                noteBlockState.method_11654(class_2428.field_11325),
                supportingState.method_26164(TrumpetNoteBlocks.TRUMPET_NOTE_BLOCKS),
                supportingState.method_26204(),
                block -> Services.platform().getUnwaxedBlock(block));
        if (stage.isEmpty()) return selectedSound;

        class_3414 replacement = sound(stage.orElseThrow());
        class_2960 soundId = class_7923.field_41172.method_10221(replacement);
        // A record is written only when a substitution actually happens, which is why the tests
        // can read an empty take as no substitution.
        LAST_SUBSTITUTION.set(new RecordedSubstitution(noteBlockPos.method_10062(), soundId));
        return class_7923.field_41172.method_47983(replacement);
    }

    /**
     * Returns empty unless the gate is enabled, the instrument is class_2766.field_12648 and the
     * supporting block is tagged. Example: a waxed exposed block is mapped by the unwaxer to its
     * unwaxed form, which is a class_5955, and method_33622 on it yields the exposed stage.
     */
    static Optional<class_5955.class_5811> substitutionStage(
            boolean enabled,
            class_2766 resolvedInstrument,
            boolean supportingBlockIsTagged,
            class_2248 supportingBlock,
            Function<class_2248, Optional<class_2248>> unwaxer) {
        if (!enabled || resolvedInstrument != class_2766.field_12648 || !supportingBlockIsTagged) {
            return Optional.empty();
        }

        // An empty unwaxer result means the block has no waxed mapping, so the block itself is
        // checked.
        class_2248 unwaxed = unwaxer.apply(supportingBlock).orElse(supportingBlock);
        if (unwaxed instanceof class_5955 copper) {
            return Optional.of(copper.method_33622());
        }
        // A tagged block that is still not weathering copper after unwaxing throws, naming the
        // block by its registry id.
        throw new IllegalStateException("Trumpet tag member "
                + class_7923.field_41175.method_10221(supportingBlock)
                + " does not resolve to an unwaxed WeatheringCopper block");
    }

    /**
     * The strings follow the same stage order as SOUND_PATHS in NoteBlockTrumpetRegistrar, which
     * registers the sounds under these paths.
     */
    static String soundPath(class_5955.class_5811 stage) {
        return switch (stage) {
            case field_28704 -> "block.note_block.trumpet";
            case field_28705 -> "block.note_block.trumpet_exposed";
            case field_28706 -> "block.note_block.trumpet_weathered";
            case field_28707 -> "block.note_block.trumpet_oxidized";
        };
    }

    private static class_3414 sound(class_5955.class_5811 stage) {
        return switch (stage) {
            case field_28704 -> NoteBlockTrumpetContent.TRUMPET.get();
            case field_28705 -> NoteBlockTrumpetContent.TRUMPET_EXPOSED.get();
            case field_28706 -> NoteBlockTrumpetContent.TRUMPET_WEATHERED.get();
            case field_28707 -> NoteBlockTrumpetContent.TRUMPET_OXIDIZED.get();
        };
    }

    /**
     * Consumes the record only when it belongs to this position. If another thread replaces it
     * between the read and the compare-and-set, this returns empty and leaves the newer record in
     * place.
     */
    public static Optional<class_2960> takeRecordedSubstitution(class_2338 noteBlockPos) {
        RecordedSubstitution recorded = LAST_SUBSTITUTION.get();
        if (recorded == null
                || !recorded.pos().equals(noteBlockPos)
                || !LAST_SUBSTITUTION.compareAndSet(recorded, null)) {
            return Optional.empty();
        }
        return Optional.of(recorded.soundId());
    }

    /**
     * Clears the slot only when it is empty or holds this position's record. A record from another
     * position stays for its own take.
     */
    public static void clearRecordedSubstitution(class_2338 noteBlockPos) {
        LAST_SUBSTITUTION.updateAndGet(
                recorded -> recorded == null || recorded.pos().equals(noteBlockPos) ? null : recorded);
    }
}
