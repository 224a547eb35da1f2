// Stand-in for Minecraft 1.21.1's SkullBlockEntity (net.minecraft.block.entity.SkullBlockEntity, intermediary class_2631).
package net.minecraft;

public class class_2631 extends class_2586 {
    public class_2631(class_2338 arg0, class_2680 arg1) {}
    protected class_2631() {}
    public java.util.concurrent.CompletableFuture method_52580(java.lang.String arg0) { return null; }  // fetchProfileByName
    public java.util.concurrent.CompletableFuture method_59539(java.util.UUID arg0) { return null; }  // fetchProfileByUuid
}
