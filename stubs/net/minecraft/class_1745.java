// Stand-in for Minecraft 1.21.1's BannerPatternItem (net.minecraft.item.BannerPatternItem, intermediary class_1745).
package net.minecraft;

public class class_1745 extends class_1792 {
    public class_1745(class_6862 arg0, class_1792.class_1793 arg1) { super(arg1); }
    public class_6862 method_7704() { return null; }  // getPattern
}
