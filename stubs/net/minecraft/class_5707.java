// Stand-in for Minecraft 1.21.1's BlockPositionSource (net.minecraft.world.event.BlockPositionSource, intermediary class_5707).
package net.minecraft;

import java.util.Optional;

/** A listener position fixed at the centre of a block. */
public record class_5707(class_2338 pos) implements class_5716 {
    @Override
    public Optional<class_243> method_32955(class_1937 world) {  // getPos
        return Optional.of(class_243.method_24953(pos));
    }
}
