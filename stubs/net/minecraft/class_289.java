// Stand-in for Minecraft 1.21.1's Tessellator (net.minecraft.client.render.Tessellator, intermediary class_289).
package net.minecraft;

public class class_289 {
    public class_289(int arg0) {}
    protected class_289() {}
    public class_287 method_60827(class_293.class_5596 arg0, class_293 arg1) { return null; }  // begin
}
