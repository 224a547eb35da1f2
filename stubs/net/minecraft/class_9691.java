// Stand-in for Minecraft 1.21.1's BlockAttachedEntity (net.minecraft.entity.decoration.BlockAttachedEntity, intermediary class_9691).
package net.minecraft;

public abstract class class_9691 extends class_1297 {
    public class_2338 field_51589;  // attachedBlockPos
    protected class_9691(class_1299<? extends class_9691> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_9691(class_1299 arg0, class_1937 arg1, class_2338 arg2) {
        super(arg0, arg1);
    }
    /**
     * Always null here; Minecraft returns the stored attached block position.
     */
    public class_2338 method_59940() { return null; }  // getAttachedBlockPos
    public boolean method_6888() { return false; }  // canStayAttached
    public void method_6889(class_1297 arg0) {}  // onBreak
    protected void method_6895() {}  // updateAttachmentPosition
}
