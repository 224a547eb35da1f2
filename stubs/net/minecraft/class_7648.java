// Stand-in for Minecraft 1.21.1's PacketCallbacks (net.minecraft.network.PacketCallbacks, intermediary class_7648).
package net.minecraft;

public interface class_7648 {
    default void method_45083() {  // onSuccess
    }

    default class_2596<?> method_45085() {  // getFailurePacket
        return null;
    }
}
