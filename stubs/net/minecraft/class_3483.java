// Stand-in for Minecraft 1.21.1's EntityTypeTags (net.minecraft.registry.tag.EntityTypeTags, intermediary class_3483).
package net.minecraft;

public final class class_3483 {
    public static final class_6862<class_1299<?>> field_15507 = of("unmapped/field_15507");  // id not recorded in the stand-in
    public static final class_6862<class_1299<?>> field_22415 = of("unmapped/field_22415");  // id not recorded in the stand-in
    public static final class_6862<class_1299<?>> field_27855 = of("unmapped/field_27855");  // id not recorded in the stand-in
    public static final class_6862<class_1299<?>> field_29825 = of("unmapped/field_29825");  // id not recorded in the stand-in
    public static final class_6862<class_1299<?>> field_42971 = of("unmapped/field_42971");  // id not recorded in the stand-in
    public static final class_6862<class_1299<?>> field_43096 = of("unmapped/field_43096");  // id not recorded in the stand-in
    public static final class_6862<class_1299<?>> field_46231 = of("unmapped/field_46231");  // id not recorded in the stand-in
    public static final class_6862<class_1299<?>> field_46232 = of("unmapped/field_46232");  // id not recorded in the stand-in
    public static final class_6862<class_1299<?>> field_46233 = of("unmapped/field_46233");  // id not recorded in the stand-in
    public static final class_6862<class_1299<?>> field_48283 = of("unmapped/field_48283");  // id not recorded in the stand-in
    public static final class_6862<class_1299<?>> field_48288 = of("unmapped/field_48288");  // id not recorded in the stand-in
    public static final class_6862<class_1299<?>> field_48290 = of("unmapped/field_48290");  // id not recorded in the stand-in
    public static final class_6862<class_1299<?>> field_48713 = of("unmapped/field_48713");  // id not recorded in the stand-in
    public static final class_6862<class_1299<?>> field_50105 = of("unmapped/field_50105");  // id not recorded in the stand-in
    public static final class_6862<class_1299<?>> field_50106 = of("unmapped/field_50106");  // id not recorded in the stand-in

    private class_3483() {
    }

    private static class_6862<class_1299<?>> of(String path) {
        return class_6862.method_40092(class_7924.field_41266, class_2960.method_60656(path));
    }
}
