package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.potent;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * Lets common code show potent-sulfur particles, which only the client can create. The client
 * installs an emitter at start; until then, and on a dedicated server, every call does nothing.
 */
public final class PotentSulfurVisuals {
    private static volatile Emitter emitter;

    private PotentSulfurVisuals() {}

    public static void install(Emitter implementation) {
        emitter = implementation;
    }

    public static void sulfurBubble(class_1937 level, class_243 position) {
        Emitter current = emitter;
        if (current != null && level.method_8608()) {
            current.sulfurBubble(level, position);
        }
    }

    static void noxiousGasCloud(class_1937 level, class_243 position) {
        Emitter current = emitter;
        if (current != null && level.method_8608()) {
            current.noxiousGasCloud(level, position);
        }
    }

    static void geyser(class_1937 level, class_2338 sulfurPos, class_2338 sourcePos, int waterBlocks) {
        Emitter current = emitter;
        if (current != null && level.method_8608()) {
            current.geyser(level, sulfurPos, sourcePos, waterBlocks);
        }
    }

    /** Spawns the particles on the client. */
    public interface Emitter {
        void sulfurBubble(class_1937 level, class_243 position);

        void noxiousGasCloud(class_1937 level, class_243 position);

        void geyser(class_1937 level, class_2338 sulfurPos, class_2338 sourcePos, int waterBlocks);
    }
}
