// Stand-in for Minecraft 1.21.1's CustomPayloadS2CPacket (net.minecraft.network.packet.s2c.common.CustomPayloadS2CPacket, intermediary class_2658).
package net.minecraft;

public record class_2658(class_8710 comp_1646) implements class_2596<Object> {  // payload
    @Override
    public void method_11054(Object listener) {
    }
}
