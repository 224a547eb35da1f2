// Stand-in for Minecraft 1.21.1's ChatCommandSignedC2SPacket (net.minecraft.network.packet.c2s.play.ChatCommandSignedC2SPacket, intermediary class_9449).
package net.minecraft;

public record class_9449(String comp_2529) implements class_2596<Object> {  // command
    public class_9449(class_2540 buf) {
        this(buf.method_10800(256));
    }

    @Override
    public void method_11054(Object listener) {
    }
}
