// Stand-in for Minecraft 1.21.1's PlayerSkinProvider (net.minecraft.client.texture.PlayerSkinProvider, intermediary class_1071).
package net.minecraft;

public class class_1071 {
    public class_1071(class_1060 arg0, java.nio.file.Path arg1, com.mojang.authlib.minecraft.MinecraftSessionService arg2, java.util.concurrent.Executor arg3) {}
    protected class_1071() {}
    public java.util.function.Supplier method_52858(com.mojang.authlib.GameProfile arg0) { return null; }  // getSkinTexturesSupplier
    /**
     * Null here; Minecraft returns at least a default skin.
     */
    public class_8685 method_52862(com.mojang.authlib.GameProfile arg0) { return null; }  // getSkinTextures
}
