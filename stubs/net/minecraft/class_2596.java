// Stand-in for Minecraft 1.21.1's Packet (net.minecraft.network.packet.Packet, intermediary class_2596).
package net.minecraft;

public interface class_2596<T> {
    void method_11054(T listener);  // apply
}
