// Stand-in for Minecraft 1.21.1's RandomFeatureEntry (net.minecraft.world.gen.feature.RandomFeatureEntry, intermediary class_3226).
package net.minecraft;

public class class_3226 {
    public float field_14011;  // chance
    public class_6880 field_14013;  // feature
    public class_3226(class_6880 arg0, float arg1) {}
    protected class_3226() {}
    public boolean method_14271(class_5281 arg0, class_2794 arg1, class_5819 arg2, class_2338 arg3) { return false; }  // generate
}
