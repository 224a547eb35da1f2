// Stand-in for Minecraft 1.21.1's VehicleEntity (net.minecraft.entity.vehicle.VehicleEntity, intermediary class_8836).
package net.minecraft;

/** A boat or minecart: keeps how it wobbles after a hit. */
public abstract class class_8836 extends class_1297 {
    private int damageWobbleTicks;
    private int damageWobbleSide = 1;
    private float damageWobbleStrength;

    protected class_8836(class_1299<? extends class_8836> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public void method_54298(class_1792 arg0) {}  // killAndDropItem
    public class_1792 method_7557() { return null; }  // asItem
    public int method_54295() { return this.damageWobbleTicks; }  // getDamageWobbleTicks
    public int method_54296() { return this.damageWobbleSide; }  // getDamageWobbleSide
    public float method_54294() { return this.damageWobbleStrength; }  // getDamageWobbleStrength
}
