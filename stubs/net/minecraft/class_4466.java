// Stand-in for Minecraft 1.21.1's BeeEntity (net.minecraft.entity.passive.BeeEntity, intermediary class_4466).
package net.minecraft;

public class class_4466 extends class_1429 implements class_5354 {
    public int field_20359;  // ticksSincePollination
    public class_2338 field_20362;  // flowerPos
    public class_2338 field_20363;  // hivePos
    public int field_21643;  // ticksLeftToFindHive
    public int field_21644;  // ticksUntilCanPollinate
    public class_4466(class_1299<? extends class_4466> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_2338 method_21778() { return null; }  // getFlowerPos
    public boolean method_21779() { return false; }  // hasFlower
    public boolean method_21784() { return false; }  // hasNectar
    public boolean method_21785() { return false; }  // hasStung
    public boolean method_21791() { return false; }  // hasHive
    public boolean method_21794() { return false; }  // isHiveValid
    public void method_21797(class_2338 arg0) {}  // setFlowerPos
    public void method_21805(boolean arg0) {}  // setHasNectar
    public float method_21811(float arg0) { return 0; }  // getBodyPitch
    public class_2338 method_23884() { return null; }  // getHivePos
    public boolean method_23990(class_2338 arg0) { return false; }  // isTooFar
    public class_1355 method_35163() { return null; }  // getGoalSelector
    public void method_57301(class_2338 arg0) {}  // setHivePos
    public static class class_4472 {
        public class_4466 field_20371;
    }
    public static class class_4473 {
    }
    public static class class_4478 {
        public class_4466 field_20377;
        public boolean field_21080;  // running
        public int field_21651;  // ticks
    }
    public static class class_4479 {
        public class_4466 field_20380;
    }
}
