// Stand-in for Minecraft 1.21.1's ParticleTextureSheet (net.minecraft.client.particle.ParticleTextureSheet, intermediary class_3999).
package net.minecraft;

/** How a group of particles is drawn. */
public interface class_3999 {
    class_3999 field_17828 = new class_3999() {};  // PARTICLE_SHEET_OPAQUE
    class_3999 field_17829 = new class_3999() {};  // PARTICLE_SHEET_TRANSLUCENT
    class_3999 field_17827 = new class_3999() {};  // TERRAIN_SHEET
    class_3999 field_17832 = new class_3999() {};  // NO_RENDER
}
