// Stand-in for Minecraft 1.21.1's ScreenTexts (net.minecraft.screen.ScreenTexts, intermediary class_5244).
package net.minecraft;

/** Common screen texts. */
public class class_5244 {
    private static final class_2561 SENTENCE_SEPARATOR = class_2561.method_43470(". ");
    public static final class_2561 field_24334 = class_2561.method_43471("gui.done");  // DONE
    public static final class_2561 field_24335 = class_2561.method_43471("gui.cancel");  // CANCEL
    public static final class_2561 field_24339 = class_2561.method_43471("gui.back");  // BACK
    public static final class_2561 field_39678 = class_2561.method_43470("...");  // ELLIPSIS
    public static final class_2561 field_45692 = class_2561.method_43471("menu.disconnect");  // DISCONNECT

    private class_5244() {}

    /** The texts joined as sentences, ". " between them. */
    public static class_5250 method_37111(class_2561... sentences) {  // joinSentences
        class_5250 result = class_2561.method_43473();
        for (int i = 0; i < sentences.length; i++) {
            if (i > 0) result.method_10852(SENTENCE_SEPARATOR);
            result.method_10852(sentences[i]);
        }
        return result;
    }
}
