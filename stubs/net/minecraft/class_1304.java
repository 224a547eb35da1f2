// Stand-in for Minecraft 1.21.1's EquipmentSlot (net.minecraft.entity.EquipmentSlot, intermediary class_1304).
package net.minecraft;

/** Where an entity wears or holds an item. */
public enum class_1304 implements class_3542 {
    field_6173(class_1304.class_1305.field_6177, 0, 0, 0, "mainhand"),  // MAINHAND
    field_6171(class_1304.class_1305.field_6177, 1, 0, 5, "offhand"),  // OFFHAND
    field_6166(class_1304.class_1305.field_6178, 0, 1, 1, "feet"),  // FEET
    field_6172(class_1304.class_1305.field_6178, 1, 1, 2, "legs"),  // LEGS
    field_6174(class_1304.class_1305.field_6178, 2, 1, 3, "chest"),  // CHEST
    field_6169(class_1304.class_1305.field_6178, 3, 1, 4, "head"),  // HEAD
    field_48824(class_1304.class_1305.field_48825, 0, 1, 6, "body");  // BODY

    private final class_1304.class_1305 type;
    private final int entityId;
    private final int maxCount;
    private final int index;
    private final String name;

    class_1304(class_1304.class_1305 type, int entityId, int maxCount, int index, String name) {
        this.type = type;
        this.entityId = entityId;
        this.maxCount = maxCount;
        this.index = index;
        this.name = name;
    }

    public boolean method_46643() {  // isArmorSlot
        return this.type == class_1304.class_1305.field_6178 || this.type == class_1304.class_1305.field_48825;
    }

    public class_1304.class_1305 method_5925() { return this.type; }  // getType

    public int method_5927() { return this.entityId; }  // getEntitySlotId

    @Override
    public String method_15434() { return this.name; }  // asString

    /** Hands, humanoid armor, or an animal's body armor. */
    public enum class_1305 {
        field_6177,  // HAND
        field_6178,  // HUMANOID_ARMOR
        field_48825;  // ANIMAL_ARMOR
    }
}
