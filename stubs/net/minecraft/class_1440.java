// Stand-in for Minecraft 1.21.1's PandaEntity (net.minecraft.entity.passive.PandaEntity, intermediary class_1440).
package net.minecraft;

/**
 * Each getter returns a fixed false, zero or null in this stub, while the game's panda reports its
 * actual pose, animation and gene.
 */
public class class_1440 extends class_1429 {
    public static java.util.function.Predicate field_6765;  // IS_FOOD
    public boolean field_6769;  // shouldGetRevenge
    public class_1440(class_1299<? extends class_1440> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public boolean method_6514() { return false; }  // isLyingOnBack
    public int method_6521() { return 0; }  // getAskForBambooTicks
    public boolean method_6524() { return false; }  // isScaredByThunderstorm
    public boolean method_6527() { return false; }  // isEating
    public int method_6532() { return 0; }  // getSneezeProgress
    public float method_6534(float arg0) { return 0; }  // getSittingAnimationProgress
    public boolean method_6545() { return false; }  // isSneezing
    public class_1440.class_1443 method_6554() { return null; }  // getProductGene
    public float method_6555(float arg0) { return 0; }  // getLieOnBackAnimationProgress
    public enum class_1443 {
        field_6788, field_6789, field_6791, field_6792, field_6793, field_6794, field_6795;
    }
}
