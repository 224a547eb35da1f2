// Stand-in for Minecraft 1.21.1's AbstractHorseEntity (net.minecraft.entity.passive.AbstractHorseEntity, intermediary class_1496).
package net.minecraft;

public abstract class class_1496 extends class_1429 implements class_1265, class_1316, class_5146, class_6025 {
    public int field_6957;  // tailWagTicks
    public class_1277 field_6962;  // items
    private boolean tame;
    private int temper;
    protected class_1496(class_1299<? extends class_1496> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    protected class_3414 method_28368() { return null; }  // getEatSound
    /**
     * Null in this stub; the game returns the interaction's result.
     */
    public class_1269 method_30009(class_1657 arg0, class_1799 arg1) { return null; }  // interactHorse
    public boolean method_6727() { return this.tame; }  // isTame
    public int method_6729() { return this.temper; }  // getTemper
    public float method_6739(float arg0) { return 0; }  // getEatingGrassAnimationProgress
    public int method_6745(int difference) { return this.temper = class_3532.method_15340(this.temper + difference, 0, this.method_6755()); }  // addTemper
    public int method_6755() { return 100; }  // getMaxTemper
    /**
     * Plays nothing in this stub; the game plays the horse's angry sound.
     */
    public void method_6757() {}  // playAngrySound
    public void method_6766(boolean tame) { this.tame = tame; }  // setTame
    public float method_6767(float arg0) { return 0; }  // getAngryAnimationProgress
    public float method_6772(float arg0) { return 0; }  // getEatingAnimationProgress
}
