// Stand-in for Minecraft 1.21.1's TreeFeatureConfig (net.minecraft.world.gen.feature.TreeFeatureConfig, intermediary class_4643).
package net.minecraft;

public class class_4643 {
    public java.util.List field_21290;  // decorators
    public class_5141 field_24136;  // trunkPlacer
    public class_4651 field_29279;  // dirtProvider
    protected class_4643() {}
}
