// Stand-in for Minecraft 1.21.1's PlayerAbilities (net.minecraft.entity.player.PlayerAbilities, intermediary class_1656).
package net.minecraft;

public class class_1656 {
    public boolean field_7476;  // allowModifyWorld
    public boolean field_7477;  // creativeMode
    public boolean field_7479;  // flying
    public boolean field_7480;  // invulnerable
}
