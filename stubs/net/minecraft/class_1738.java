// Stand-in for Minecraft 1.21.1's ArmorItem (net.minecraft.item.ArmorItem, intermediary class_1738).
package net.minecraft;

public class class_1738 extends class_1792 implements class_5151 {
    /**
     * Unlike the game, this ignores material and type: getMaterial gives null, and protection and
     * toughness give 0.
     */
    public class_1738(class_6880 arg0, class_1738.class_8051 arg1, class_1792.class_1793 arg2) { super(arg2); }
    public float method_26353() { return 0; }  // getToughness
    public class_6880 method_7686() { return null; }  // getMaterial
    public int method_7687() { return 0; }  // getProtection
    public enum class_8051 {
        field_41934(class_1304.field_6169, 11, "helmet"),  // HELMET
        field_41935(class_1304.field_6174, 16, "chestplate"),  // CHESTPLATE
        field_41936(class_1304.field_6172, 15, "leggings"),  // LEGGINGS
        field_41937(class_1304.field_6166, 13, "boots"),  // BOOTS
        field_48838(class_1304.field_48824, 16, "body");  // BODY

        private final class_1304 slot;
        private final int baseMaxDamage;
        private final String name;

        class_8051(class_1304 slot, int baseMaxDamage, String name) {
            this.slot = slot;
            this.baseMaxDamage = baseMaxDamage;
            this.name = name;
        }

        public int method_56690(int multiplier) { return baseMaxDamage * multiplier; }  // getMaxDamage
    }
}
