// Stand-in for Minecraft 1.21.1's ConnectedClientData (net.minecraft.server.network.ConnectedClientData, intermediary class_8792).
package net.minecraft;

public record class_8792(com.mojang.authlib.GameProfile comp_1983, int comp_1984, class_8791 comp_1985, boolean comp_2150) {  // gameProfile, latency, syncedOptions, transferred
    public static class_8792 method_53824(com.mojang.authlib.GameProfile profile, boolean transferred) {  // createDefault
        return new class_8792(profile, 0, class_8791.method_53821(), transferred);
    }
}
