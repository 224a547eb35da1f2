// Stand-in for Minecraft 1.21.1's BlockEntityRenderDispatcher (net.minecraft.client.render.block.entity.BlockEntityRenderDispatcher, intermediary class_824).
package net.minecraft;

/**
 * renderEntity here draws nothing and always gives false; the game's renders with a found renderer
 * and reports it.
 */
public class class_824 {
    public class_824(class_327 arg0, class_5599 arg1, java.util.function.Supplier arg2, java.util.function.Supplier arg3, java.util.function.Supplier arg4) {}
    protected class_824() {}
    public boolean method_23077(class_2586 arg0, class_4587 arg1, class_4597 arg2, int arg3, int arg4) { return false; }  // renderEntity
}
