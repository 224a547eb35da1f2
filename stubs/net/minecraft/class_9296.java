// Stand-in for Minecraft 1.21.1's ProfileComponent (net.minecraft.component.type.ProfileComponent, intermediary class_9296).
package net.minecraft;

public record class_9296(java.util.Optional comp_2410, com.mojang.authlib.GameProfile comp_2413) {
    public static com.mojang.serialization.Codec field_49359;
    public java.util.concurrent.CompletableFuture method_57507() { return null; }  // getFuture
}
