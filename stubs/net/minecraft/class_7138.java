// Stand-in for Minecraft 1.21.1's NoiseConfig (net.minecraft.world.gen.noise.NoiseConfig, intermediary class_7138).
package net.minecraft;

public class class_7138 {
    public class_7138(class_5284 arg0, class_7871 arg1, long arg2) {}
    protected class_7138() {}
    public class_5216 method_41558(class_5321 arg0) { return null; }  // getOrCreateSampler
}
