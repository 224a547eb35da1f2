// Stand-in for Minecraft 1.21.1's EntityModelLayers (net.minecraft.client.render.entity.model.EntityModelLayers, intermediary class_5602).
package net.minecraft;

/** The game's own model layers. */
public final class class_5602 {
    /**
     * Each layer is built directly, so none is added to a shared set or checked for duplicates as
     * the game's own registration does, and most of the game's layers are absent.
     */
    public static final class_5601 field_27551 = new class_5601(class_2960.method_60656("double_chest_left"), "main");  // DOUBLE_CHEST_LEFT
    public static final class_5601 field_27552 = new class_5601(class_2960.method_60656("double_chest_right"), "main");  // DOUBLE_CHEST_RIGHT
    public static final class_5601 field_27559 = new class_5601(class_2960.method_60656("elytra"), "main");  // ELYTRA
    public static final class_5601 field_27577 = new class_5601(class_2960.method_60656("player"), "main");  // PLAYER
    public static final class_5601 field_27579 = new class_5601(class_2960.method_60656("player"), "inner_armor");  // PLAYER_INNER_ARMOR
    public static final class_5601 field_27580 = new class_5601(class_2960.method_60656("player"), "outer_armor");  // PLAYER_OUTER_ARMOR
    public static final class_5601 field_27581 = new class_5601(class_2960.method_60656("player_slim"), "main");  // PLAYER_SLIM
    public static final class_5601 field_27582 = new class_5601(class_2960.method_60656("player_slim"), "inner_armor");  // PLAYER_SLIM_INNER_ARMOR
    public static final class_5601 field_27583 = new class_5601(class_2960.method_60656("player_slim"), "outer_armor");  // PLAYER_SLIM_OUTER_ARMOR
    public static final class_5601 field_27599 = new class_5601(class_2960.method_60656("skeleton"), "main");  // SKELETON
    public static final class_5601 field_27603 = new class_5601(class_2960.method_60656("horse_armor"), "main");  // HORSE_ARMOR
    public static final class_5601 field_27642 = new class_5601(class_2960.method_60656("zombie"), "inner_armor");  // ZOMBIE_INNER_ARMOR
    public static final class_5601 field_27643 = new class_5601(class_2960.method_60656("zombie"), "outer_armor");  // ZOMBIE_OUTER_ARMOR
    public static final class_5601 field_27651 = new class_5601(class_2960.method_60656("skeleton"), "inner_armor");  // SKELETON_INNER_ARMOR
    public static final class_5601 field_27652 = new class_5601(class_2960.method_60656("skeleton"), "outer_armor");  // SKELETON_OUTER_ARMOR
    public static final class_5601 field_27689 = new class_5601(class_2960.method_60656("chest"), "main");  // CHEST
    public static final class_5601 field_40479 = new class_5601(class_2960.method_60656("camel"), "main");  // CAMEL

    private class_5602() {}
}
