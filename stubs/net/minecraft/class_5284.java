// Stand-in for Minecraft 1.21.1's ChunkGeneratorSettings (net.minecraft.world.gen.chunk.ChunkGeneratorSettings, intermediary class_5284).
package net.minecraft;

public class class_5284 {
    public class_6686.class_6708 comp_478;  // surfaceRule
    public static final class_5321<class_5284> field_26355 = key("overworld");  // OVERWORLD
    public static final class_5321<class_5284> field_26359 = key("caves");  // CAVES
    public static final class_5321<class_5284> field_26360 = key("floating_islands");  // FLOATING_ISLANDS

    private static class_5321<class_5284> key(String id) {
        return class_5321.method_29179(class_7924.field_41243, class_2960.method_60656(id));
    }
    protected class_5284() {}
    /**
     * Always null here, even once the public field above has been set; the game's settings return
     * their surface rule.
     */
    public class_6686.class_6708 comp_478() { return null; }  // surfaceRule
}
