// Stand-in for Minecraft 1.21.1's ScreenHandler (net.minecraft.screen.ScreenHandler, intermediary class_1703).
package net.minecraft;

public class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();  // slots
    public int field_7763;  // syncId
    /**
     * Unlike the game, this ignores the type and sync id, so field_7763 stays 0.
     */
    public class_1703(class_3917 arg0, int arg1) {}
    protected class_1703() {}
    public void method_17360(class_3913 arg0) {}  // addProperties
    public void method_17361(class_3913 arg0, int arg1) {}  // checkDataCount
    public class_3915 method_17362(class_3915 arg0) { return null; }  // addProperty
    /**
     * This gives null here, where the game returns the cursor stack.
     */
    public class_1799 method_34255() { return null; }  // getCursorStack
    public void method_7595(class_1657 arg0) {}  // onClosed
    public boolean method_7597(class_1657 arg0) { return false; }  // canUse
    public class_1799 method_7601(class_1657 arg0, int arg1) { return null; }  // quickMove
    public void method_7606(int arg0, int arg1) {}  // setProperty
    public void method_7609(class_1263 arg0) {}  // onContentChanged
    public class_1735 method_7611(int index) { return field_7761.get(index); }  // getSlot
    public boolean method_7616(class_1799 arg0, int arg1, int arg2, boolean arg3) { return false; }  // insertItem
    protected class_1735 method_7621(class_1735 slot) { field_7761.add(slot); return slot; }  // addSlot
    public void method_7623() {}  // sendContentUpdates
}
