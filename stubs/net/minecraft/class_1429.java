// Stand-in for Minecraft 1.21.1's AnimalEntity (net.minecraft.entity.passive.AnimalEntity, intermediary class_1429).
package net.minecraft;

public abstract class class_1429 extends class_1296 {
    private int loveTicks;

    protected class_1429(class_1299<? extends class_1429> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public void method_24650(class_3218 arg0, class_1429 arg1) {}  // breed
    public boolean method_6474(class_1429 other) {  // canBreedWith
        return other != this && other.getClass() == this.getClass() && this.method_6479() && other.method_6479();
    }
    public void method_6475(class_1657 arg0, class_1268 arg1, class_1799 arg2) {}  // eat
    public void method_6477() { this.loveTicks = 0; }  // resetLoveTicks
    public boolean method_6479() { return this.loveTicks > 0; }  // isInLove
    /**
     * Ignores the player here; Minecraft also remembers the player as the one who caused breeding.
     */
    public void method_6480(class_1657 player) { this.loveTicks = 600; }  // lovePlayer
    public boolean method_6481(class_1799 arg0) { return false; }  // isBreedingItem
    public boolean method_6482() { return this.loveTicks <= 0; }  // canEat
}
