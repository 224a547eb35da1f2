// Stand-in for Minecraft 1.21.1's ZombieEntity (net.minecraft.entity.mob.ZombieEntity, intermediary class_1642).
package net.minecraft;

public class class_1642 extends class_1588 {
    private boolean baby;
    private boolean canBreakDoors;

    public class_1642(class_1299<? extends class_1642> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1642(class_1937 arg0) {
        this(class_1299.field_6051, arg0);
    }
    public static class_5132.class_5133 method_26940() {  // createZombieAttributes
        return class_1588.method_26918()
            .method_26868(class_5134.field_23717, 35.0)
            .method_26868(class_5134.field_23719, 0.23F)
            .method_26868(class_5134.field_23721, 3.0)
            .method_26868(class_5134.field_23724, 2.0)
            .method_26867(class_5134.field_23727);
    }
    /**
     * The body is empty, so nothing converts, unlike Minecraft, which replaces the zombie with an
     * entity of the given type.
     */
    public void method_7200(class_1299 arg0) {}  // convertTo
    public void method_7201(boolean canBreakDoors) { this.canBreakDoors = canBreakDoors; }  // setCanBreakDoors
    public boolean method_7206() { return false; }  // isConvertingInWater
    protected class_3414 method_7207() { return null; }  // getStepSound
    protected void method_7208() {}  // initCustomGoals
    protected boolean method_7209() { return false; }  // canConvertInWater
    public boolean method_7211() { return this.canBreakDoors; }  // canBreakDoors
    @Override
    public boolean method_6109() { return this.baby; }  // isBaby
    @Override
    public void method_7217(boolean baby) { this.baby = baby; }  // setBaby
    protected class_1799 method_7215() { return null; }  // getSkull
    /**
     * This always returns false, while Minecraft's zombie burns in daylight.
     */
    protected boolean method_7216() { return false; }  // burnsInDaylight
    protected void method_7218() {}  // convertInWater
}
