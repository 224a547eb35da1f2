// Stand-in for Minecraft 1.21.1's RedstoneView (net.minecraft.world.RedstoneView, intermediary class_8235).
package net.minecraft;

public interface class_8235 extends class_1922 {
    /** Strongest power any neighbour emits toward the position. */
    default int method_49804(class_2338 pos) {  // getReceivedRedstonePower
        int power = 0;
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighbour = pos.method_10093(direction);
            class_2680 state = method_8320(neighbour);
            if (state != null) {
                power = Math.max(power, state.method_26195(this, neighbour, direction));
            }
            if (power >= 15) {
                break;
            }
        }
        return power;
    }

    default boolean method_49803(class_2338 pos) {  // isReceivingRedstonePower
        return method_49804(pos) > 0;
    }
}
