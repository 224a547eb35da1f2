// Stand-in for Minecraft 1.21.1's PaintingVariantTags (net.minecraft.registry.tag.PaintingVariantTags, intermediary class_7406).
package net.minecraft;

public final class class_7406 {
    public static final class_6862<class_1535> field_38929 = of("placeable");

    private class_7406() {
    }

    private static class_6862<class_1535> of(String path) {
        return class_6862.method_40092(class_7924.field_41209, class_2960.method_60656(path));
    }
}
