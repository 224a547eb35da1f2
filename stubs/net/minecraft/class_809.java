// Stand-in for Minecraft 1.21.1's ModelTransformation (net.minecraft.client.render.model.json.ModelTransformation, intermediary class_809).
package net.minecraft;

public class class_809 {
    public class_809(class_804 arg0, class_804 arg1, class_804 arg2, class_804 arg3, class_804 arg4, class_804 arg5, class_804 arg6, class_804 arg7) {}
    public class_809(class_809 arg0) {}
    protected class_809() {}
    /**
     * Null here; the game returns the mode's transformation.
     */
    public class_804 method_3503(class_811 arg0) { return null; }  // getTransformation
}
