// Stand-in for Minecraft 1.21.1's EquipmentSlot (net.minecraft.entity.EquipmentSlot, intermediary class_1304).
package net.minecraft;

public enum class_1304 {
    field_48824, field_6166, field_6169, field_6171, field_6172, field_6173, field_6174;
    public boolean method_46643() { return false; }  // isArmorSlot
    public class_1304.class_1305 method_5925() { return null; }  // getType
    public int method_5927() { return 0; }  // getEntitySlotId
    public enum class_1305 {
        field_48825, field_6177, field_6178;
    }
}
