// Stand-in for Minecraft 1.21.1's PlayerListEntry (net.minecraft.client.network.PlayerListEntry, intermediary class_640).
package net.minecraft;

/** One entry of the client's player list. */
public class class_640 {
    private final com.mojang.authlib.GameProfile profile;
    private final boolean secureChatEnforced;

    public class_640(com.mojang.authlib.GameProfile profile, boolean secureChatEnforced) {
        this.profile = profile;
        this.secureChatEnforced = secureChatEnforced;
    }

    public com.mojang.authlib.GameProfile method_2966() { return profile; }  // getProfile
}
