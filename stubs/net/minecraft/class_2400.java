// Stand-in for Minecraft 1.21.1's SimpleParticleType (net.minecraft.particle.SimpleParticleType, intermediary class_2400).
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(boolean arg0) {}
    protected class_2400() {}
    public class_2400 method_29140() { return this; }
}
