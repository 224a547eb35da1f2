// Stand-in for Minecraft 1.21.1's SaplingGenerator (net.minecraft.block.SaplingGenerator, intermediary class_8813).
package net.minecraft;

public class class_8813 {
    /**
     * Keeps none of its arguments, unlike the game's constructor.
     */
    public class_8813(java.lang.String arg0, float arg1, java.util.Optional arg2, java.util.Optional arg3, java.util.Optional arg4, java.util.Optional arg5, java.util.Optional arg6, java.util.Optional arg7) {}
    public class_8813(java.lang.String arg0, java.util.Optional arg1, java.util.Optional arg2, java.util.Optional arg3) {}
    protected class_8813() {}
}
