// Stand-in for Minecraft 1.21.1's ItemTags (net.minecraft.registry.tag.ItemTags, intermediary class_3489).
package net.minecraft;

public final class class_3489 {
    public static final class_6862<class_1792> field_15526 = of("unmapped/field_15526");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_15527 = of("unmapped/field_15527");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_15528 = of("unmapped/field_15528");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_15533 = of("unmapped/field_15533");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_15534 = of("unmapped/field_15534");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_15535 = of("unmapped/field_15535");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_15536 = of("unmapped/field_15536");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_15537 = of("unmapped/field_15537");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_15540 = of("unmapped/field_15540");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_15543 = of("unmapped/field_15543");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_15550 = of("unmapped/field_15550");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_15552 = of("unmapped/field_15552");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_15555 = of("unmapped/field_15555");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_15557 = of("unmapped/field_15557");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_15558 = of("unmapped/field_15558");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_15560 = of("unmapped/field_15560");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_17620 = of("unmapped/field_17620");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_20344 = of("unmapped/field_20344");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_23211 = of("unmapped/field_23211");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_23212 = of("unmapped/field_23212");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_24481 = of("unmapped/field_24481");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_28041 = of("unmapped/field_28041");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_28300 = of("unmapped/field_28300");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_36269 = of("unmapped/field_36269");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_38080 = of("unmapped/field_38080");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_38699 = of("unmapped/field_38699");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_40108 = of("unmapped/field_40108");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_40858 = of("unmapped/field_40858");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_41891 = of("unmapped/field_41891");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_42611 = of("unmapped/field_42611");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_42612 = of("unmapped/field_42612");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_42613 = of("unmapped/field_42613");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_42614 = of("unmapped/field_42614");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_42615 = of("unmapped/field_42615");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_48294 = of("unmapped/field_48294");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_48295 = of("unmapped/field_48295");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_48296 = of("unmapped/field_48296");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_48297 = of("unmapped/field_48297");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_48803 = of("unmapped/field_48803");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_49936 = of("unmapped/field_49936");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_49942 = of("unmapped/field_49942");  // id not recorded in the stand-in
    public static final class_6862<class_1792> field_49944 = of("unmapped/field_49944");  // id not recorded in the stand-in

    private class_3489() {
    }

    private static class_6862<class_1792> of(String path) {
        return class_6862.method_40092(class_7924.field_41197, class_2960.method_60656(path));
    }
}
