// Stand-in for Minecraft 1.21.1's ThrownItemEntity (net.minecraft.entity.projectile.thrown.ThrownItemEntity, intermediary class_3857).
package net.minecraft;

public abstract class class_3857 extends class_1676 implements class_3856 {
    protected class_3857(class_1299<? extends class_3857> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    private class_1799 item = class_1799.field_8037;

    /**
     * Kept in a plain field here, unlike Minecraft's, which holds it in the synced data tracker.
     */
    public void method_16940(class_1799 stack) { this.item = stack.method_46651(1); }  // setItem
    @Override
    public class_1799 method_7495() { return this.item.method_7960() ? new class_1799(this.method_16942()) : this.item; }  // getStack
    protected class_1792 method_16942() { return null; }  // getDefaultItem
}
