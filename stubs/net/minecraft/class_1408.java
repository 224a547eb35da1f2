// Stand-in for Minecraft 1.21.1's EntityNavigation (net.minecraft.entity.ai.pathing.EntityNavigation, intermediary class_1408).
package net.minecraft;

/** Finds and follows paths for a mob. */
public abstract class class_1408 {
    public class_8 field_6678;  // nodeMaker
    public class_1308 field_6684;  // entity
    protected final class_1937 field_6677;  // world
    protected class_11 field_6681;  // currentPath
    protected double field_6668;  // speed

    public class_1408(class_1308 mob, class_1937 world) {
        this.field_6684 = mob;
        this.field_6677 = world;
    }

    public class_11 method_6345() { return this.field_6681; }  // getCurrentPath
    /**
     * Here only a null path is idle; Minecraft also counts a finished path as idle.
     */
    public boolean method_6357() { return this.field_6681 == null; }  // isIdle
    public void method_6340() { this.field_6681 = null; }  // stop
    /**
     * Any non-null path succeeds here; Minecraft also fails on an empty or finished path.
     */
    public boolean method_6334(class_11 path, double speed) {  // startMovingAlong
        this.field_6681 = path;
        this.field_6668 = speed;
        return path != null;
    }

    public class_11 method_18416(java.util.Set arg0, int arg1, boolean arg2, int arg3, float arg4) { return null; }  // findPathToAny
    public void method_23964(float arg0) {}  // setRangeMultiplier
    protected class_11 method_35142(java.util.Set<class_2338> positions, int range, boolean useHeadPos, int distance) { return null; }  // findPathTo
    public boolean method_43394(class_1308 arg0, class_243 arg1, class_243 arg2, boolean arg3) { return false; }  // doesNotCollide
    public boolean method_6335(class_1297 arg0, double arg1) { return false; }  // startMovingTo
    protected class_13 method_6336(int range) { return null; }  // createPathNodeNavigator
    public boolean method_6337(double arg0, double arg1, double arg2, double arg3) { return false; }  // startMovingTo
    protected boolean method_6341(class_243 arg0, class_243 arg1) { return false; }  // canPathDirectlyThrough
    public class_11 method_6348(class_2338 arg0, int arg1) { return null; }  // findPathTo
    public class_11 method_6349(class_1297 arg0, int arg1) { return null; }  // findPathTo
    public void method_6354(boolean arg0) {}  // setCanSwim
    public void method_6360() {}  // tick
}
