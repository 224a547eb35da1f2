// Stand-in for Fabric API's FabricServerConfigurationNetworkHandler: the task methods Fabric adds to class_8610.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_8605;

/**
 * Added to the server configuration network handler (class_8610), which implements these. The
 * defaults only throw, as in the real API, where the game's handler supplies the bodies.
 */
public interface FabricServerConfigurationNetworkHandler {
    /** Queues a configuration task after the vanilla ones. */
    default void addTask(class_8605 task) {
        throw new UnsupportedOperationException("Implemented by the configuration network handler");
    }

    /** Marks the running task of this key finished, so the next one starts. */
    default void completeTask(class_8605.class_8606 key) {
        throw new UnsupportedOperationException("Implemented by the configuration network handler");
    }
}
