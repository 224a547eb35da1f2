// Stand-in for Minecraft 1.21.1's BiomeKeys (net.minecraft.world.biome.BiomeKeys, intermediary class_1972).
package net.minecraft;

/** Keys of the vanilla biomes. */
public final class class_1972 {
    public static final class_5321<class_1959> field_28107 = of("dripstone_caves");
    public static final class_5321<class_1959> field_34470 = of("meadow");
    public static final class_5321<class_1959> field_34472 = of("unmapped/field_34472");  // id not recorded in the stand-in
    public static final class_5321<class_1959> field_34474 = of("unmapped/field_34474");  // id not recorded in the stand-in
    public static final class_5321<class_1959> field_35110 = of("wooded_badlands");
    public static final class_5321<class_1959> field_35114 = of("windswept_savanna");
    public static final class_5321<class_1959> field_35115 = of("unmapped/field_35115");  // id not recorded in the stand-in
    public static final class_5321<class_1959> field_35117 = of("unmapped/field_35117");  // id not recorded in the stand-in
    public static final class_5321<class_1959> field_35120 = of("windswept_forest");
    public static final class_5321<class_1959> field_38748 = of("mangrove_swamp");
    public static final class_5321<class_1959> field_42720 = of("cherry_grove");
    public static final class_5321<class_1959> field_9408 = of("unmapped/field_9408");  // id not recorded in the stand-in
    public static final class_5321<class_1959> field_9409 = of("forest");
    public static final class_5321<class_1959> field_9412 = of("birch_forest");
    public static final class_5321<class_1959> field_9414 = of("flower_forest");
    public static final class_5321<class_1959> field_9415 = of("badlands");
    public static final class_5321<class_1959> field_9418 = of("unmapped/field_9418");  // id not recorded in the stand-in
    public static final class_5321<class_1959> field_9423 = of("unmapped/field_9423");  // id not recorded in the stand-in
    public static final class_5321<class_1959> field_9424 = of("desert");
    public static final class_5321<class_1959> field_9430 = of("savanna_plateau");
    public static final class_5321<class_1959> field_9435 = of("unmapped/field_9435");  // id not recorded in the stand-in
    public static final class_5321<class_1959> field_9439 = of("unmapped/field_9439");  // id not recorded in the stand-in
    public static final class_5321<class_1959> field_9440 = of("bamboo_jungle");
    public static final class_5321<class_1959> field_9441 = of("unmapped/field_9441");  // id not recorded in the stand-in
    public static final class_5321<class_1959> field_9443 = of("eroded_badlands");
    public static final class_5321<class_1959> field_9446 = of("unmapped/field_9446");  // id not recorded in the stand-in
    public static final class_5321<class_1959> field_9449 = of("savanna");
    public static final class_5321<class_1959> field_9451 = of("plains");
    public static final class_5321<class_1959> field_9453 = of("unmapped/field_9453");  // id not recorded in the stand-in
    public static final class_5321<class_1959> field_9455 = of("unmapped/field_9455");  // id not recorded in the stand-in
    public static final class_5321<class_1959> field_9463 = of("unmapped/field_9463");  // id not recorded in the stand-in
    public static final class_5321<class_1959> field_9467 = of("unmapped/field_9467");  // id not recorded in the stand-in
    public static final class_5321<class_1959> field_9470 = of("unmapped/field_9470");  // id not recorded in the stand-in
    public static final class_5321<class_1959> field_9471 = of("swamp");
    public static final class_5321<class_1959> field_9475 = of("dark_forest");

    private class_1972() {
    }

    private static class_5321<class_1959> of(String id) {
        return class_5321.method_29179(class_7924.field_41236, class_2960.method_60656(id));
    }
}
