// Stand-in for Minecraft 1.21.1's ServerPropertiesHandler (net.minecraft.server.dedicated.ServerPropertiesHandler, intermediary class_3806).
package net.minecraft;

import java.util.Properties;

/** The dedicated server's {@code server.properties} values. */
public class class_3806 {
    private final Properties properties;
    public final boolean field_16817;  // pvp
    public final int field_16841;  // spawnProtection
    public final boolean field_16829;  // enableCommandBlock

    public class_3806(Properties properties) {
        this.properties = properties;
        this.field_16817 = Boolean.parseBoolean(properties.getProperty("pvp", "true"));
        this.field_16841 = Integer.parseInt(properties.getProperty("spawn-protection", "16"));
        this.field_16829 = Boolean.parseBoolean(properties.getProperty("enable-command-block", "false"));
    }
}
