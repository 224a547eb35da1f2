// Stand-in for Minecraft 1.21.1's ServerPlayPacketListener (net.minecraft.network.listener.ServerPlayPacketListener, intermediary class_2792).
package net.minecraft;

public interface class_2792 {
    void method_12046(class_2885 packet);  // onPlayerInteractBlock
}
