// Stand-in for Minecraft 1.21.1's BannerPatterns (net.minecraft.block.entity.BannerPatterns, intermediary class_7446).
package net.minecraft;

public class class_7446 {
    public static final class_5321<class_2582> field_39141 = of("curly_border");  // CURLY_BORDER
    public static final class_5321<class_2582> field_39144 = of("bricks");  // BRICKS

    private static class_5321<class_2582> of(String path) {
        return class_5321.method_29179(class_7924.field_41252, class_2960.method_60656(path));
    }
}
