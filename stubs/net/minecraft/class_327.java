// Stand-in for Minecraft 1.21.1's TextRenderer (net.minecraft.client.font.TextRenderer, intermediary class_327).
package net.minecraft;

public class class_327 {
    public class_327(java.util.function.Function arg0, boolean arg1) {}
    protected class_327() {}
    public class_5348 method_1714(class_5348 arg0, int arg1) { return null; }  // trimToWidth
    public java.util.List method_1728(class_5348 arg0, int arg1) { return null; }  // wrapLines
    public int method_27525(class_5348 arg0) { return 0; }  // getWidth
    public class_5225 method_27527() { return null; }  // getTextHandler
    public int method_30880(class_5481 arg0) { return 0; }  // getWidth
    /** How text is drawn: normally, seen through blocks (name tags), or offset against z-fighting (signs). */
    public enum class_6415 {  // TextLayerType
        field_33993,  // NORMAL
        field_33994,  // SEE_THROUGH
        field_33995  // POLYGON_OFFSET
    }
}
