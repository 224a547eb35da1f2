// Stand-in for Minecraft 1.21.1's Urls (net.minecraft.util.Urls, intermediary class_8216).
package net.minecraft;

import java.net.URI;

public final class class_8216 {
    public static final URI field_43122 = URI.create("https://aka.ms/MinecraftJavaAccountSettings");  // JAVA_ACCOUNT_SETTINGS

    private class_8216() {
    }
}
