// Stand-in for Minecraft 1.21.1's WolfEntity (net.minecraft.entity.passive.WolfEntity, intermediary class_1493).
package net.minecraft;

/**
 * All methods return a fixed null, false or zero in this stub, unlike the game's wolf.
 */
public class class_1493 extends class_1321 implements class_5354 {
    public class_1493(class_1299<? extends class_1493> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_2960 method_58061() { return null; }  // getTextureId
    public float method_6707(float arg0) { return 0; }  // getFurWetBrightnessMultiplier
    public boolean method_6711() { return false; }  // isFurWet
    public class_1767 method_6713() { return null; }  // getCollarColor
    public float method_6715(float arg0, float arg1) { return 0; }  // getShakeAnimationProgress
    public class_1493 method_6717(class_3218 arg0, class_1296 arg1) { return null; }
    public float method_6719(float arg0) { return 0; }  // getBegAnimationProgress
}
