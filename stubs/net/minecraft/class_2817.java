// Stand-in for Minecraft 1.21.1's CustomPayloadC2SPacket (net.minecraft.network.packet.c2s.common.CustomPayloadC2SPacket, intermediary class_2817).
package net.minecraft;

public record class_2817(class_8710 comp_1647) implements class_2596<Object> {  // payload
    @Override
    public void method_11054(Object listener) {
    }
}
