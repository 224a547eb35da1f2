// Stand-in for Minecraft 1.21.1's TextHandler (net.minecraft.client.font.TextHandler, intermediary class_5225).
package net.minecraft;

import java.util.List;

/** Measures and wraps text. */
public class class_5225 {
    private final class_5225.class_5231 widthRetriever;

    public class_5225(class_5225.class_5231 widthRetriever) {
        this.widthRetriever = widthRetriever;
    }

    public List<class_5348> method_27498(String text, int maxWidth, class_2583 style) { return List.of(); }  // wrapLines

    public class_2583 method_30876(class_5481 text, int x) { return null; }  // getStyleAt

    /** The width of one code point in a style. */
    @FunctionalInterface
    public interface class_5231 {
        float getWidth(int codePoint, class_2583 style);
    }
}
