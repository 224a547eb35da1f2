// Stand-in for Minecraft 1.21.1's DamageTypeTags (net.minecraft.registry.tag.DamageTypeTags, intermediary class_8103).
package net.minecraft;

public final class class_8103 {
    public static final class_6862<class_8110> field_42242 = of("unmapped/field_42242");  // id not recorded in the stand-in
    public static final class_6862<class_8110> field_42246 = of("unmapped/field_42246");  // id not recorded in the stand-in
    public static final class_6862<class_8110> field_42247 = of("unmapped/field_42247");  // id not recorded in the stand-in
    public static final class_6862<class_8110> field_42249 = of("unmapped/field_42249");  // id not recorded in the stand-in
    public static final class_6862<class_8110> field_42254 = of("unmapped/field_42254");  // id not recorded in the stand-in
    public static final class_6862<class_8110> field_45065 = of("unmapped/field_45065");  // id not recorded in the stand-in
    public static final class_6862<class_8110> field_50104 = of("unmapped/field_50104");  // id not recorded in the stand-in
    public static final class_6862<class_8110> field_51990 = of("unmapped/field_51990");  // id not recorded in the stand-in

    private class_8103() {
    }

    private static class_6862<class_8110> of(String path) {
        return class_6862.method_40092(class_7924.field_42534, class_2960.method_60656(path));
    }
}
