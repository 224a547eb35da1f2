// Stand-in for Minecraft 1.21.1's PositionSource (net.minecraft.world.event.PositionSource, intermediary class_5716).
package net.minecraft;

import java.util.Optional;

/** Where a game-event listener is. */
public interface class_5716 {
    Optional<class_243> method_32955(class_1937 world);  // getPos
}
