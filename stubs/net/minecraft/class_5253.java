// Stand-in for Minecraft 1.21.1's ColorHelper (net.minecraft.util.math.ColorHelper, intermediary class_5253).
package net.minecraft;

public class class_5253 {
    /** Argb: packed ARGB colours. */
    public static class class_5254 {
        public static int method_27762(int argb) { return argb >>> 24; }  // getAlpha
        public static int method_27765(int argb) { return argb >> 16 & 0xFF; }  // getRed
        public static int method_27766(int argb) { return argb >> 8 & 0xFF; }  // getGreen
        public static int method_27767(int argb) { return argb & 0xFF; }  // getBlue
        public static int method_27764(int a, int r, int g, int b) { return a << 24 | r << 16 | g << 8 | b; }  // getArgb

        public static int method_27763(int a, int b) {  // mixColor
            return method_27764(method_27762(a) * method_27762(b) / 255, method_27765(a) * method_27765(b) / 255,
                    method_27766(a) * method_27766(b) / 255, method_27767(a) * method_27767(b) / 255);
        }

        public static int method_48780(float delta, int start, int end) {  // lerp
            return method_27764(class_3532.method_15375(class_3532.method_16439(delta, method_27762(start), method_27762(end))),
                    class_3532.method_15375(class_3532.method_16439(delta, method_27765(start), method_27765(end))),
                    class_3532.method_15375(class_3532.method_16439(delta, method_27766(start), method_27766(end))),
                    class_3532.method_15375(class_3532.method_16439(delta, method_27767(start), method_27767(end))));
        }

        public static int method_57174(int argb) { return argb | 0xFF000000; }  // fullAlpha

        public static int method_59554(float a, float r, float g, float b) {  // fromFloats
            return method_27764((int) (a * 255), (int) (r * 255), (int) (g * 255), (int) (b * 255));
        }
    }
}
