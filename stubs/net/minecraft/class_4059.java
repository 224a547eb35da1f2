// Stand-in for Minecraft 1.21.1's AnimalArmorItem (net.minecraft.item.AnimalArmorItem, intermediary class_4059).
package net.minecraft;

public class class_4059 extends class_1738 {
    public class_4059(class_6880 arg0, class_4059.class_9076 arg1, boolean arg2, class_1792.class_1793 arg3) { super(arg0, (class_1738.class_8051) null, arg3); }
    /**
     * Both getters give null in this stub; the real item returns its entity texture and its type.
     */
    public class_2960 method_18454() { return null; }  // getEntityTexture
    public class_4059.class_9076 method_55756() { return null; }  // getType
    public static class class_9076 {
        public static class_4059.class_9076 field_47825;
        public class_9076(java.lang.String arg0, int arg1, java.util.function.Function arg2, class_3414 arg3) {}
        protected class_9076() {}
    }
}
