// Stand-in for Minecraft 1.21.1's GameMessageS2CPacket (net.minecraft.network.packet.s2c.play.GameMessageS2CPacket, intermediary class_7439).
package net.minecraft;

public record class_7439(class_2561 comp_763, boolean comp_906) implements class_2596<Object> {  // content, overlay
    @Override
    public void method_11054(Object listener) {
    }
}
