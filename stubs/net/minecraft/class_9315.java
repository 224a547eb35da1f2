// Stand-in for Minecraft 1.21.1's PathNodeTypeCache (net.minecraft.entity.ai.pathing.PathNodeTypeCache, intermediary class_9315).
package net.minecraft;

public class class_9315 {
    public class_7[] field_49420;  // cache
    public class_7 method_57618(class_1922 arg0, class_2338 arg1) { return null; }  // add
}
