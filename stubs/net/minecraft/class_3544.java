// Stand-in for Minecraft 1.21.1's StringHelper (net.minecraft.util.StringHelper, intermediary class_3544).
package net.minecraft;

public final class class_3544 {
    private class_3544() {
    }

    public static boolean method_36358(String text) {  // endsWithLineBreak
        return text.endsWith("\n");
    }

    public static boolean method_57175(char c) {  // isValidChar
        return c != 167 && c >= ' ' && c != 127;
    }

    public static boolean method_15438(String text) {  // isEmpty
        return text == null || text.isBlank();
    }
}
