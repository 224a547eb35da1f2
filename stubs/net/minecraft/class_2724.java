// Stand-in for Minecraft 1.21.1's PlayerRespawnS2CPacket (net.minecraft.network.packet.s2c.play.PlayerRespawnS2CPacket, intermediary class_2724).
package net.minecraft;

public record class_2724(Object comp_2203, byte comp_2204) implements class_2596<Object> {  // commonPlayerSpawnInfo, flag
    @Override
    public void method_11054(Object listener) {
    }
}
