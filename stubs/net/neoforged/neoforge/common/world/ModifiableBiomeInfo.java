// Stand-in for NeoForge's ModifiableBiomeInfo: a biome's settings as biome modifiers edit them.
package net.neoforged.neoforge.common.world;

/** The editable parts of a biome. */
public final class ModifiableBiomeInfo {
    private ModifiableBiomeInfo() {}

    /** A biome's settings. */
    public record BiomeInfo(MobSpawnSettingsBuilder mobSpawnSettings) {
        /** The settings biome modifiers edit, phase by phase. */
        public static class Builder {
            private final MobSpawnSettingsBuilder mobSpawnSettings;

            public Builder(MobSpawnSettingsBuilder mobSpawnSettings) {
                this.mobSpawnSettings = mobSpawnSettings;
            }

            public Builder() {
                this(new MobSpawnSettingsBuilder());
            }

            public MobSpawnSettingsBuilder getMobSpawnSettings() {
                return mobSpawnSettings;
            }

            public BiomeInfo build() {
                return new BiomeInfo(mobSpawnSettings);
            }
        }
    }
}
