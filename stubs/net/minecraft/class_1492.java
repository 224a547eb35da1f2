// Stand-in for Minecraft 1.21.1's AbstractDonkeyEntity (net.minecraft.entity.passive.AbstractDonkeyEntity, intermediary class_1492).
package net.minecraft;

/** A donkey, mule or llama: may carry a chest. */
public abstract class class_1492 extends class_1496 {
    private boolean chest;

    protected class_1492(class_1299<? extends class_1492> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }

    public boolean method_6703() { return this.chest; }  // hasChest
}
