// Stand-in for Minecraft 1.21.1's ParticleTypes (net.minecraft.particle.ParticleTypes, intermediary class_2398).
package net.minecraft;

/**
 * These fields stay null here, unlike Minecraft's registered particle types.
 */
public class class_2398 {
    public static class_2400 field_11202;
    public static class_2400 field_11211;
    public static class_2396 field_11217;
    public static class_2396 field_11218;
    public static class_2400 field_11224;
    public static class_2400 field_11247;
    public static class_2400 field_46911;
}
