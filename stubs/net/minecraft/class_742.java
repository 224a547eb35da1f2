// Stand-in for Minecraft 1.21.1's AbstractClientPlayerEntity (net.minecraft.client.network.AbstractClientPlayerEntity, intermediary class_742).
package net.minecraft;

/** A player as the client sees it. */
public abstract class class_742 extends class_1657 {
    public final class_638 field_17892;  // clientWorld

    public class_742(class_638 world, com.mojang.authlib.GameProfile profile) {
        super(world, world.method_43126(), world.method_43127(), profile);
        this.field_17892 = world;
    }
}
