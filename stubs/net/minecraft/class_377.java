// Stand-in for Minecraft 1.21.1's FontStorage (net.minecraft.client.font.FontStorage, intermediary class_377).
package net.minecraft;

public class class_377 implements AutoCloseable {
    @Override
    public void close() {}

    public class_377(class_1060 arg0, class_2960 arg1) {}
    protected class_377() {}
    public class_379 method_2011(int arg0, boolean arg1) { return null; }  // getGlyph
    public class_382 method_2013(class_379 arg0) { return null; }  // getObfuscatedGlyphRenderer
    public class_382 method_2014(int arg0) { return null; }  // getGlyphRenderer
}
