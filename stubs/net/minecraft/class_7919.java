// Stand-in for Minecraft 1.21.1's Tooltip (net.minecraft.client.gui.tooltip.Tooltip, intermediary class_7919).
package net.minecraft;

/** A widget's tooltip: the text shown and the text narrated. */
public class class_7919 {
    private final class_2561 content;
    private final class_2561 narration;

    public class_7919(class_2561 content, class_2561 narration) {
        this.content = content;
        this.narration = narration;
    }

    public static class_7919 method_47407(class_2561 content) {  // of
        return new class_7919(content, content);
    }

    class_2561 content() { return content; }

    class_2561 narration() { return narration; }
}
