// Stand-in for Minecraft 1.21.1's ChunkGeneratorSettings (net.minecraft.world.gen.chunk.ChunkGeneratorSettings, intermediary class_5284).
package net.minecraft;

public class class_5284 {
    public class_6686.class_6708 comp_478;  // surfaceRule
    public static class_5321 field_26355;
    public static class_5321 field_26359;
    public static class_5321 field_26360;
    protected class_5284() {}
    public class_6686.class_6708 comp_478() { return null; }  // surfaceRule
}
