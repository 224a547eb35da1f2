package net.galvalor.brecher_backport.client.feature.tweaks.reduce_fps_when;

import com.mojang.serialization.Codec;

import net.minecraft.class_3542;
import net.minecraft.class_7291;

/**
 * When the frame rate is reduced: only while the window is minimized, or also after the player has
 * been idle (see {@link ReduceFpsWhen#effectiveLimit}).
 */
public enum InactivityFpsLimit implements class_7291, class_3542 {
    MINIMIZED(0, "minimized"),
    AFK(1, "afk");

    public static final Codec<InactivityFpsLimit> CODEC = class_3542.method_28140(InactivityFpsLimit::values);

    private final int id;
    private final String serializedName;

    InactivityFpsLimit(int id, String serializedName) {
        this.id = id;
        this.serializedName = serializedName;
    }

    @Override
    public int method_7362() {
        return id;
    }

    @Override
    public String method_7359() {
        return ReduceFpsWhen.OPTION_TRANSLATION_KEY + "." + serializedName;
    }

    @Override
    public String method_15434() {
        return serializedName;
    }
}
