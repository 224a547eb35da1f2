// Stand-in for NeoForge's TriState: true, false, or no opinion.
package net.neoforged.neoforge.common.util;

/** A yes/no answer that may also be "default". */
public enum TriState {
    TRUE,
    DEFAULT,
    FALSE;

    public boolean isTrue() {
        return this == TRUE;
    }

    public boolean isDefault() {
        return this == DEFAULT;
    }
}
