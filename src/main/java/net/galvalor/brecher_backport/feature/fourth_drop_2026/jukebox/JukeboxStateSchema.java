/*
 * validateRuntime reads the live jukebox block's properties, default state and state count and
 * passes them to validate. validate throws unless PLAYLIST_MODE is that exact instance, defaults
 * to false, and the block has exactly four states. DECLARATION is the readable form of this
 * expectation and is repeated in the error text. The error stops configuration sync because the
 * block state ids would not match.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox;

import java.util.Collection;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2746;
import net.minecraft.class_2769;

/**
 * The jukebox's added playlist_mode block state property. It is validated at
 * runtime because it changes the global block state ids.
 */
public final class JukeboxStateSchema {
    public static final class_2746 PLAYLIST_MODE =
            class_2746.method_11825("playlist_mode");
    public static final String DECLARATION =
            "minecraft:jukebox / playlist_mode / boolean / false,true / default=false";

    private JukeboxStateSchema() {
    }

    public static void validateRuntime() {
        // Checked against the live block, so whatever changes were applied to it at runtime are
        // what get validated.
        class_2248 jukebox = class_2246.field_10223;
        validate(
                jukebox.method_9595().method_11659(),
                jukebox.method_9564().method_28498(PLAYLIST_MODE)
                        && !jukebox.method_9564().method_11654(PLAYLIST_MODE),
                jukebox.method_9595().method_11662().size()
        );
    }

    static void validate(
            Collection<class_2769<?>> properties,
            boolean defaultIsFalse,
            int stateCount
    ) {
        // Matches by name first, so a same-named property from elsewhere is found and then
        // rejected by the reference check below. A missing property leaves found as null.
        class_2769<?> found = properties.stream()
                .filter(property -> property.method_11899()
                        .equals(PLAYLIST_MODE.method_11899()))
                .findFirst()
                .orElse(null);
        // All three conditions must hold. stateCount must be exactly 4, which PLAYLIST_MODE's two
        // values can only reach alongside exactly one other two-valued property; one more boolean
        // would make 8 and throw.
        if (found == PLAYLIST_MODE
                && defaultIsFalse
                && stateCount == 4) {
            return;
        }
        throw new IllegalStateException(
                "Brecher's Backport jukebox state schema conflict: expected "
                        + DECLARATION + "; four states, owned property instance. "
                        + "Found property=" + found
                        + ", defaultIsFalse=" + defaultIsFalse
                        + ", states=" + stateCount
                        + ". JukeboxStateMixin is missing or another mod changed "
                        + "the schema. Refusing configuration sync with incompatible "
                        + "global block state ids."
        );
    }
}
