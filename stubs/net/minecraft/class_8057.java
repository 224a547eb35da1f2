// Stand-in for Minecraft 1.21.1's ArmorTrimPatterns (net.minecraft.item.trim.ArmorTrimPatterns, intermediary class_8057).
package net.minecraft;

/** Keys of the vanilla armor trim patterns (those the sources name). */
public class class_8057 {
    public static final class_5321<class_8056> field_42016 = class_5321.method_29179(class_7924.field_42082, class_2960.method_60656("sentry"));  // SENTRY

    private class_8057() {}
}
