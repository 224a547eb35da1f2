// Stand-in for Minecraft 1.21.1's ServerChunkLoadingManager (net.minecraft.server.world.ServerChunkLoadingManager, intermediary class_3898).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3898 {
    private final class_3218 world;

    public class_3898(class_3218 world) {
        this.world = world;
    }

    /** Every player of the level watches every chunk in the stand-in (it has no view distance). */
    public List<class_3222> method_37907(class_1923 pos) {  // getPlayersWatchingChunk
        return new ArrayList<>(world.method_18456());
    }
}
