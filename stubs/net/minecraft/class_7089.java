// Stand-in for Minecraft 1.21.1's WorldPresetTags (net.minecraft.registry.tag.WorldPresetTags, intermediary class_7089).
package net.minecraft;

public final class class_7089 {
    /**
     * The game also defines an extended tag.
     */
    public static final class_6862<class_7145> field_37406 = of("normal");

    private class_7089() {
    }

    private static class_6862<class_7145> of(String path) {
        return class_6862.method_40092(class_7924.field_41250, class_2960.method_60656(path));
    }
}
