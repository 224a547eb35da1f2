// Stand-in for Minecraft 1.21.1's PassiveEntity (net.minecraft.entity.passive.PassiveEntity, intermediary class_1296).
package net.minecraft;

public abstract class class_1296 extends class_1314 {
    public int field_5950;  // breedingAge
    protected class_1296(class_1299<? extends class_1296> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public static int method_41321(int arg0) { return 0; }  // toGrowUpAge
    public class_1296 method_5613(class_3218 arg0, class_1296 arg1) { return null; }  // createChild
    public void method_5614(int arg0) {}  // setBreedingAge
    public int method_5618() { return 0; }  // getBreedingAge
    protected void method_5619() {}  // onGrowUp
    public void method_5620(int arg0, boolean arg1) {}  // growUp
    public static class class_4697 {
        public class_4697(boolean arg0) {}
        public class_4697(boolean arg0, float arg1) {}
        public class_4697(float arg0) {}
        protected class_4697() {}
    }
}
