package net.galvalor.brecher_backport.content.oxidation;

import java.util.function.BooleanSupplier;

import net.minecraft.class_2680;
import net.minecraft.class_5955;

/**
 * Shared weathering decisions. Two questions exist and they are deliberately different:
 *
 * <ul>
 *   <li>{@link #ticks} — should this state run the oxidation tick? Yes only when it
 *       {@link CopperParticipation participates} <em>and</em> has a next stage.
 *   <li>{@link #advances} — may this state advance? Participation alone, not gated on a next stage.
 * </ul>
 */
public final class WeatheringGate {
    private WeatheringGate() {}

    /**
     * The ticking decision with the next-stage probe supplied lazily; the probe runs only when the
     * state participates.
     */
    public static boolean ticks(boolean participates, BooleanSupplier hasNext) {
        // The && short-circuits, so hasNext is never evaluated for a state that does not
        // participate.
        return participates && hasNext.getAsBoolean();
    }

    /** True when the state's block participates and advances to another stage. */
    public static boolean ticks(class_2680 state) {
        // Only the next stage is probed. An oxidized-stage block may participate, yet it never
        // ticks.
        return ticks(
                CopperParticipation.participates(state),
                () -> class_5955.method_34737(state.method_26204()).isPresent());
    }

    /** True when the state's block participates — the advancement gate, independent of a next stage. */
    public static boolean advances(class_2680 state) {
        // This is true even for a final stage, unlike ticks.
        return CopperParticipation.participates(state);
    }
}
