// Stand-in for Minecraft 1.21.1's BiomeTags (net.minecraft.registry.tag.BiomeTags, intermediary class_6908).
package net.minecraft;

public final class class_6908 {
    public static final class_6862<class_1959> field_36492 = of("unmapped/field_36492");  // id not recorded in the stand-in
    public static final class_6862<class_1959> field_36501 = of("unmapped/field_36501");  // id not recorded in the stand-in
    public static final class_6862<class_1959> field_36517 = of("unmapped/field_36517");  // id not recorded in the stand-in
    public static final class_6862<class_1959> field_36523 = of("unmapped/field_36523");  // id not recorded in the stand-in
    public static final class_6862<class_1959> field_37393 = of("unmapped/field_37393");  // id not recorded in the stand-in
    public static final class_6862<class_1959> field_37395 = of("unmapped/field_37395");  // id not recorded in the stand-in
    public static final class_6862<class_1959> field_47213 = of("unmapped/field_47213");  // id not recorded in the stand-in

    private class_6908() {
    }

    private static class_6862<class_1959> of(String path) {
        return class_6862.method_40092(class_7924.field_41236, class_2960.method_60656(path));
    }
}
