// Stand-in for Minecraft 1.21.1's CatVariantTags (net.minecraft.registry.tag.CatVariantTags, intermediary class_7369).
package net.minecraft;

public final class class_7369 {
    public static final class_6862<class_7375> field_38695 = of("default_spawns");
    public static final class_6862<class_7375> field_38696 = of("full_moon_spawns");

    private class_7369() {
    }

    private static class_6862<class_7375> of(String path) {
        return class_6862.method_40092(class_5321.method_29180(class_2960.method_60656("cat_variant")), class_2960.method_60656(path));
    }
}
