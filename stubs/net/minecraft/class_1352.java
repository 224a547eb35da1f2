// Stand-in for Minecraft 1.21.1's Goal (net.minecraft.entity.ai.goal.Goal, intermediary class_1352).
package net.minecraft;

public abstract class class_1352 {
    public boolean method_38846() { return false; }  // shouldRunEveryTick
    protected int method_38847(int ticks) { return this.method_38846() ? ticks : method_38848(ticks); }  // getTickCount
    protected static int method_38848(int serverTicks) { return (serverTicks + 1) / 2; }  // toGoalTicks
    public boolean method_6264() { return false; }  // canStart
    public void method_6265(java.util.EnumSet arg0) {}  // setControls
    public boolean method_6266() { return false; }  // shouldContinue
    public void method_6268() {}  // tick
    public void method_6269() {}  // start
    public void method_6270() {}  // stop
    public enum class_4134 {
        field_18405, field_18406, field_18407, field_18408;
    }
}
