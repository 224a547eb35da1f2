// Stand-in for Minecraft 1.21.1's ParticleType (net.minecraft.particle.ParticleType, intermediary class_2396).
package net.minecraft;

public class class_2396<T extends class_2394> {
    public class_2396(boolean arg0) {}
    protected class_2396() {}
    public com.mojang.serialization.MapCodec method_29138() { return null; }  // getCodec
    public class_9139 method_56179() { return null; }  // getPacketCodec
}
