// Stand-in for Minecraft 1.21.1's ClientConnectionState (net.minecraft.client.network.ClientConnectionState, intermediary class_8675).
package net.minecraft;

/** What the client carries from the configuration phase into play: the local player's profile. */
public final class class_8675 {
    private final com.mojang.authlib.GameProfile localGameProfile;

    public class_8675(com.mojang.authlib.GameProfile localGameProfile) {
        this.localGameProfile = localGameProfile;
    }

    public com.mojang.authlib.GameProfile comp_1703() { return localGameProfile; }  // localGameProfile
}
