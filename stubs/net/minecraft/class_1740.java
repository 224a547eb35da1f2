// Stand-in for Minecraft 1.21.1's ArmorMaterials (net.minecraft.item.ArmorMaterials, intermediary class_1740).
package net.minecraft;

/**
 * Each field stays null here, where the game registers every material.
 */
public class class_1740 {
    public static class_6880 field_21977;
    public static class_6880 field_48846;
    public static class_6880 field_7887;
    public static class_6880 field_7889;
    public static class_6880 field_7890;
    public static class_6880 field_7892;
    public static class_6880 field_7895;
    public static class_6880 field_7897;
}
