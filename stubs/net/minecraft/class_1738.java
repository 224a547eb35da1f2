// Stand-in for Minecraft 1.21.1's ArmorItem (net.minecraft.item.ArmorItem, intermediary class_1738).
package net.minecraft;

public class class_1738 extends class_1792 implements class_5151 {
    public class_1738(class_6880 arg0, class_1738.class_8051 arg1, class_1792.class_1793 arg2) { super(arg2); }
    public float method_26353() { return 0; }  // getToughness
    public class_6880 method_7686() { return null; }  // getMaterial
    public int method_7687() { return 0; }  // getProtection
    public static class class_8051 {
        public static class_1738.class_8051 field_41934;
        public static class_1738.class_8051 field_41935;
        public static class_1738.class_8051 field_41936;
        public static class_1738.class_8051 field_41937;
        public static class_1738.class_8051 field_48838;
        public class_8051(java.lang.String arg0, int arg1, class_1304 arg2, int arg3, java.lang.String arg4) {}
        protected class_8051() {}
        public int method_56690(int arg0) { return 0; }  // getMaxDamage
    }
}
