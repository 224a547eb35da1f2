// Stand-in for Minecraft 1.21.1's BeeEntity (net.minecraft.entity.passive.BeeEntity, intermediary class_4466).
package net.minecraft;

public class class_4466 extends class_1429 implements class_5354 {
    public int field_20359;  // ticksSincePollination
    public class_2338 field_20362;  // flowerPos
    public class_2338 field_20363;  // hivePos
    public int field_21643;  // ticksLeftToFindHive
    public int field_21644;  // ticksUntilCanPollinate
    private boolean nectar;
    public class_4466(class_1299<? extends class_4466> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_2338 method_21778() { return field_20362; }  // getFlowerPos
    public boolean method_21779() { return field_20362 != null; }  // hasFlower
    public boolean method_21784() { return nectar; }  // hasNectar
    public boolean method_21785() { return false; }  // hasStung
    public boolean method_21791() { return field_20363 != null; }  // hasHive
    /** A hive is valid while it is near and still a beehive. */
    public boolean method_21794() {  // isHiveValid
        return method_21791() && !method_23990(field_20363) && method_37908().method_8321(field_20363) instanceof class_4482;
    }
    public void method_21797(class_2338 pos) { this.field_20362 = pos; }  // setFlowerPos
    public void method_21805(boolean hasNectar) { this.nectar = hasNectar; }  // setHasNectar
    public float method_21811(float arg0) { return 0; }  // getBodyPitch
    public class_2338 method_23884() { return field_20363; }  // getHivePos
    public boolean method_23990(class_2338 pos) { return !pos.method_19771(method_24515(), 32.0); }  // isTooFar
    public class_1355 method_35163() { return field_6201; }  // getGoalSelector
    public void method_57301(class_2338 pos) { this.field_20363 = pos; }  // setHivePos
    public static class class_4472 {
        private class_4466 field_20371;
    }
    public static class class_4473 {
    }
    public static class class_4478 {
        private class_4466 field_20377;
        private boolean field_21080;  // running
        private int field_21651;  // ticks
    }
    public static class class_4479 {
        private class_4466 field_20380;
    }
}
