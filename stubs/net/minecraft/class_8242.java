// Stand-in for Minecraft 1.21.1's SignText (net.minecraft.block.entity.SignText, intermediary class_8242).
package net.minecraft;

public class class_8242 {
    public class_8242(class_2561[] arg0, class_2561[] arg1, class_1767 arg2, boolean arg3) {}
    protected class_8242() {}
    public class_8242 method_49857(int arg0, class_2561 arg1) { return null; }  // withMessage
    public class_2561 method_49859(int arg0, boolean arg1) { return null; }  // getMessage
}
