// Stand-in for Minecraft 1.21.1's ModelUtil (net.minecraft.client.model.ModelUtil, intermediary class_4496).
package net.minecraft;

public class class_4496 {
    public static float method_22114(float arg0, float arg1, float arg2) { return 0; }  // interpolateAngle
}
