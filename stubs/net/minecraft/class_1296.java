// Stand-in for Minecraft 1.21.1's PassiveEntity (net.minecraft.entity.passive.PassiveEntity, intermediary class_1296).
package net.minecraft;

/** A mob that grows up: a negative breeding age is a baby. */
public abstract class class_1296 extends class_1314 {
    public int field_5950;  // breedingAge
    protected class_1296(class_1299<? extends class_1296> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public static int method_41321(int breedingAge) { return (int) ((float) (breedingAge / 20) * 0.1F); }  // toGrowUpAge
    public class_1296 method_5613(class_3218 arg0, class_1296 arg1) { return null; }  // createChild
    public void method_5614(int age) {  // setBreedingAge
        int old = this.field_5950;
        this.field_5950 = age;
        if (old < 0 && age >= 0 || old >= 0 && age < 0) this.method_5619();
    }
    public int method_5618() { return this.field_5950; }  // getBreedingAge
    protected void method_5619() {}  // onGrowUp
    public void method_5620(int age, boolean overGrow) {  // growUp
        this.method_5614(Math.min(0, this.field_5950 + age * 20));
    }
    @Override
    public boolean method_6109() { return this.field_5950 < 0; }  // isBaby
    @Override
    public void method_7217(boolean baby) { this.method_5614(baby ? -24000 : 0); }  // setBaby
    /** What a group of passive mobs spawned together shares: whether and how likely babies are. */
    public static class class_4697 implements class_1315 {
        private final boolean babyAllowed;
        private final float babyChance;

        public class_4697(boolean babyAllowed, float babyChance) {
            this.babyAllowed = babyAllowed;
            this.babyChance = babyChance;
        }

        public class_4697(boolean babyAllowed) {
            this(babyAllowed, 0.05F);
        }

        public class_4697(float babyChance) {
            this(true, babyChance);
        }
    }
}
