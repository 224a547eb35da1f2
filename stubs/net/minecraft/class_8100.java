// Stand-in for Minecraft 1.21.1's WorldCreator (net.minecraft.client.gui.screen.world.WorldCreator, intermediary class_8100).
package net.minecraft;

public class class_8100 {
    public class_8100.class_8101 field_42220;  // worldType
    public java.util.List field_42221;  // normalWorldTypes
    public java.util.List field_42222;  // extendedWorldTypes
    protected class_8100() {}
    public static class class_8101 {
        public class_6880 comp_1238;
        public class_6880 comp_1238() { return null; }
    }
}
