// Stand-in for Minecraft 1.21.1's VillagerData (net.minecraft.village.VillagerData, intermediary class_3850).
package net.minecraft;

public class class_3850 {
    public class_3850(class_3854 arg0, class_3852 arg1, int arg2) {}
    protected class_3850() {}
    public class_3854 method_16919() { return null; }  // getType
    public class_3850 method_16920(int arg0) { return null; }  // withLevel
    public class_3850 method_16921(class_3852 arg0) { return null; }  // withProfession
    public class_3850 method_16922(class_3854 arg0) { return null; }  // withType
    public class_3852 method_16924() { return null; }  // getProfession
    public int method_16925() { return 0; }  // getLevel
}
