// Stand-in for Minecraft 1.21.1's TagPredicate (net.minecraft.predicate.TagPredicate, intermediary class_8129).
package net.minecraft;

public record class_8129<T>(class_6862<T> comp_1264, boolean comp_1265) {  // tag, expected
    public static <T> class_8129<T> method_48965(class_6862<T> tag) { return new class_8129<>(tag, true); }  // expected
    public static <T> class_8129<T> method_48968(class_6862<T> tag) { return new class_8129<>(tag, false); }  // unexpected

    public boolean method_48966(class_6880<T> entry) { return entry.method_40220(comp_1264) == comp_1265; }  // test
}
