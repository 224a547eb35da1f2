// Stand-in for Minecraft 1.21.1's ArmorTrim (net.minecraft.item.trim.ArmorTrim, intermediary class_8053).
package net.minecraft;

public class class_8053 {
    public class_8053(class_6880 arg0, class_6880 arg1) {}
    public class_8053(class_6880 arg0, class_6880 arg1, boolean arg2) {}
    public class_8053(class_6880 arg0, class_6880 arg1, boolean arg2, java.util.function.Function arg3, java.util.function.Function arg4) {}
    protected class_8053() {}
    public class_6880 method_48431() { return null; }  // getMaterial
}
