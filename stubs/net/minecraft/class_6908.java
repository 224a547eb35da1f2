// Stand-in for Minecraft 1.21.1's BiomeTags (net.minecraft.registry.tag.BiomeTags, intermediary class_6908).
package net.minecraft;

/**
 * Only seven biome tags exist here; the game's BiomeTags defines many more.
 */
public final class class_6908 {
    public static final class_6862<class_1959> field_36492 = of("has_structure/ruined_portal_standard");
    public static final class_6862<class_1959> field_36501 = of("has_structure/woodland_mansion");
    public static final class_6862<class_1959> field_36517 = of("is_forest");
    public static final class_6862<class_1959> field_36523 = of("has_structure/mineshaft");
    public static final class_6862<class_1959> field_37393 = of("is_overworld");
    public static final class_6862<class_1959> field_37395 = of("stronghold_biased_to");
    public static final class_6862<class_1959> field_47213 = of("has_structure/trial_chambers");

    private class_6908() {
    }

    private static class_6862<class_1959> of(String path) {
        return class_6862.method_40092(class_7924.field_41236, class_2960.method_60656(path));
    }
}
