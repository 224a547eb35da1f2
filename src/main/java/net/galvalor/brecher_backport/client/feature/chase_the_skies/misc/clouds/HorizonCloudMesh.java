/*
 * Builds a cloud mesh from a tiling opacity pattern, covering a disc of cells centred on the cell
 * that holds the cloud position. The pattern is read once from the cloud texture and cached in a
 * volatile field until invalidatePattern clears it, so the next public build reloads it. build
 * walks the disc row by row and wraps each offset into pattern coordinates. It skips see-through
 * cells and, depending on status, emits either one flat face per cell or a set of faces chosen by
 * where the camera sits relative to the layer. circularCellCount and opaqueCellCount count cells
 * with the same disc rule as build.
 */
package net.galvalor.brecher_backport.client.feature.chase_the_skies.misc.clouds;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.class_1011;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4063;
import net.minecraft.class_9801;

public final class HorizonCloudMesh {
    /**
     * Layer thickness in mesh units; the layer's bottom is snapped down to a multiple of it, and
     * side faces span it.
     */
    private static final float HEIGHT = 4.0f;
    /**
     * Inset of 1/1024 that moves the top face and the far-edge side faces just inside the cell's
     * upper and far bounds instead of on them.
     */
    private static final float EPSILON = 1.0f / 1024.0f;
    /**
     * Null means not yet loaded; volatile lets the unlocked read in pattern() see a fully built
     * value.
     */
    private static volatile Pattern pattern;

    private HorizonCloudMesh() {}

    /**
     * After clearing, the next public build goes through pattern() and reads the texture again.
     */
    public static void invalidatePattern() {
        pattern = null;
    }

    /**
     * Uses the cached pattern and loads it on first use, so this call can throw
     * IllegalStateException if the texture cannot be read.
     */
    public static class_9801 build(class_289 tesselator, double cloudX, double relativeCloudY, double cloudZ, class_243 cloudColor, class_4063 status, int rangeChunks) {
        return build(tesselator, pattern(), cloudX, relativeCloudY, cloudZ, cloudColor, status, rangeChunks);
    }

    /**
     * Takes the pattern as an argument, so a caller can supply one without loading a resource.
     */
    static class_9801 build(class_289 tesselator, Pattern texture, double cloudX, double relativeCloudY, double cloudZ, class_243 cloudColor, class_4063 status, int rangeChunks) {
        // Flooring picks the containing cell even for negatives, e.g. cloudX -0.5 gives cell -1.
        int cellX = class_3532.method_15357(cloudX);
        int cellZ = class_3532.method_15357(cloudZ);
        int radius = HorizonClouds.radiusCells(rangeChunks);
        // Snaps down to a multiple of HEIGHT, e.g. -6.5 / 4 = -1.625, floored to -2, giving -8;
        // the camera test on the next line uses the unsnapped value.
        float bottom = (float) Math.floor(relativeCloudY / HEIGHT) * HEIGHT;
        RelativeCamera camera = RelativeCamera.of((float) relativeCloudY);
        class_287 builder = tesselator.method_60827(class_293.class_5596.field_27382, class_290.field_1577);
        boolean emittedCell = false;
        for (int dz = -radius; dz <= radius; dz++) {
            // Largest dx with dx² + dz² ≤ radius², e.g. radius 5 and dz 3 give sqrt(16) = 4, so dx
            // runs -4..4; the long casts keep the squares from overflowing int.
            int xExtent = (int) Math.floor(Math.sqrt((long) radius * radius - (long) dz * dz));
            for (int dx = -xExtent; dx <= xExtent; dx++) {
                // floorMod keeps the index inside the pattern for negative sums, e.g. width 8 and
                // -3 give 5; vertex positions still use the raw dx/dz offsets.
                int textureX = Math.floorMod(cellX + dx, texture.width());
                int textureZ = Math.floorMod(cellZ + dz, texture.height());
                if (!texture.opaque(textureX, textureZ)) {
                    continue;
                }
                emittedCell = true;
                // With status field_18164 each cell gets the multi-face treatment; any other
                // status gets one face at the bottom with full shade.
                if (status == class_4063.field_18164) {
                    addFancyCell(builder, texture, textureX, textureZ, dx, dz, bottom, cloudColor, camera);
                } else {
                    addHorizontal(builder, texture, textureX, textureZ, dx, dz, bottom, cloudColor, 1.0f, class_2350.field_11033);
                }
            }
        }
        if (!emittedCell) {
            addDegenerateSentinel(builder);
        }
        return builder.method_60800();
    }

    /**
     * Counts every disc cell, opaque or not, using the same per-row extent as build; e.g. radius 1
     * gives 1 + 3 + 1 = 5.
     */
    static int circularCellCount(int radius) {
        int count = 0;
        for (int z = -radius; z <= radius; z++) {
            count += (2 * (int) Math.floor(Math.sqrt((long) radius * radius - (long) z * z))) + 1;
        }
        return count;
    }

    /**
     * Counts the cells build would emit; offsets go straight to opaque, which wraps them itself.
     */
    static int opaqueCellCount(Pattern texture, int cellX, int cellZ, int radius) {
        int count = 0;
        for (int dz = -radius; dz <= radius; dz++) {
            int xExtent = (int) Math.floor(Math.sqrt((long) radius * radius - (long) dz * dz));
            for (int dx = -xExtent; dx <= xExtent; dx++) {
                if (texture.opaque(cellX + dx, cellZ + dz)) {
                    count++;
                }
            }
        }
        return count;
    }

    // Emits one invisible zero-area quad so the built mesh is never empty.
    private static void addDegenerateSentinel(class_287 builder) {
        // Four identical vertices at the origin with zero colour and alpha form a single face of
        // zero area.
        for (int vertex = 0; vertex < 4; vertex++) {
            builder.method_22912(0.0f, 0.0f, 0.0f).method_22913(0.0f, 0.0f).method_22915(0.0f, 0.0f, 0.0f, 0.0f).method_22914(0.0f, -1.0f, 0.0f);
        }
    }

    /**
     * The top face is skipped when the camera is BELOW and the bottom face when it is ABOVE;
     * INSIDE gets both, with the bottom shaded to 0.7.
     */
    private static void addFancyCell(class_287 builder, Pattern texture, int textureX, int textureZ, int x, int z, float bottom, class_243 color, RelativeCamera camera) {
        if (camera != RelativeCamera.BELOW) {
            addHorizontal(builder, texture, textureX, textureZ, x, z, bottom + HEIGHT - EPSILON, color, 1.0f, class_2350.field_11036);
        }
        if (camera != RelativeCamera.ABOVE) {
            addHorizontal(builder, texture, textureX, textureZ, x, z, bottom, color, 0.7f, class_2350.field_11033);
        }
        // Side faces are only emitted toward the camera and where the neighbouring cell is empty.
        if (z > 0 && texture.empty(textureX, textureZ - 1)) {
            addNorthSouth(builder, texture, textureX, textureZ, x, z, bottom, color, 0.8f, class_2350.field_11043);
        }
        if (z < 0 && texture.empty(textureX, textureZ + 1)) {
            addNorthSouth(builder, texture, textureX, textureZ, x, z, bottom, color, 0.8f, class_2350.field_11035);
        }
        if (x > 0 && texture.empty(textureX - 1, textureZ)) {
            addEastWest(builder, texture, textureX, textureZ, x, z, bottom, color, 0.9f, class_2350.field_11039);
        }
        if (x < 0 && texture.empty(textureX + 1, textureZ)) {
            addEastWest(builder, texture, textureX, textureZ, x, z, bottom, color, 0.9f, class_2350.field_11034);
        }
    }

    /**
     * Each cell maps to exactly one texel, e.g. width 8 and textureX 3 give u from 0.375 to 0.5;
     * the face spans x..x+1 and z..z+1 in cell units.
     */
    private static void addHorizontal(class_287 builder, Pattern texture, int textureX, int textureZ, int x, int z, float y, class_243 color, float shade, class_2350 normal) {
        float u0 = (float) textureX / texture.width();
        float u1 = (float) (textureX + 1) / texture.width();
        float v0 = (float) textureZ / texture.height();
        float v1 = (float) (textureZ + 1) / texture.height();
        vertex(builder, x, y, z + 1, u0, v1, color, shade, normal);
        vertex(builder, x + 1, y, z + 1, u1, v1, color, shade, normal);
        vertex(builder, x + 1, y, z, u1, v0, color, shade, normal);
        vertex(builder, x, y, z, u0, v0, color, shade, normal);
    }

    /**
     * v sits at the texel centre, so the whole side face samples one texel row; a field_11043 face
     * lies on the cell's z edge, any other on z + 1 - EPSILON.
     */
    private static void addNorthSouth(class_287 builder, Pattern texture, int textureX, int textureZ, int x, int z, float bottom, class_243 color, float shade, class_2350 normal) {
        float u0 = (float) textureX / texture.width();
        float u1 = (float) (textureX + 1) / texture.width();
        float v = (textureZ + 0.5f) / texture.height();
        float faceZ = normal == class_2350.field_11043 ? z : z + 1 - EPSILON;
        vertex(builder, x, bottom + HEIGHT, faceZ, u0, v, color, shade, normal);
        vertex(builder, x + 1, bottom + HEIGHT, faceZ, u1, v, color, shade, normal);
        vertex(builder, x + 1, bottom, faceZ, u1, v, color, shade, normal);
        vertex(builder, x, bottom, faceZ, u0, v, color, shade, normal);
    }

    /**
     * u sits at the texel centre; a field_11039 face lies on the cell's x edge, any other on x + 1
     * - EPSILON.
     */
    private static void addEastWest(class_287 builder, Pattern texture, int textureX, int textureZ, int x, int z, float bottom, class_243 color, float shade, class_2350 normal) {
        float u = (textureX + 0.5f) / texture.width();
        float v0 = (float) textureZ / texture.height();
        float v1 = (float) (textureZ + 1) / texture.height();
        float faceX = normal == class_2350.field_11039 ? x : x + 1 - EPSILON;
        vertex(builder, faceX, bottom, z + 1, u, v1, color, shade, normal);
        vertex(builder, faceX, bottom + HEIGHT, z + 1, u, v1, color, shade, normal);
        vertex(builder, faceX, bottom + HEIGHT, z, u, v0, color, shade, normal);
        vertex(builder, faceX, bottom, z, u, v0, color, shade, normal);
    }

    /**
     * Passes the position, the texture coordinates, the colour scaled by shade with a fixed alpha
     * of 0.8, and the normal's step components.
     */
    private static void vertex(class_287 builder, float x, float y, float z, float u, float v, class_243 color, float shade, class_2350 normal) {
        builder.method_22912(x, y, z)
                .method_22913(u, v)
                .method_22915((float) color.field_1352 * shade, (float) color.field_1351 * shade, (float) color.field_1350 * shade, 0.8f)
                .method_22914(normal.method_10148(), normal.method_10164(), normal.method_10165());
    }

    // Lazily loads the cloud pattern with double-checked locking.
    private static Pattern pattern() {
        // Reading the volatile once into a local means a concurrent invalidatePattern cannot turn
        // the checked value into null before it is returned.
        Pattern result = pattern;
        if (result != null) {
            return result;
        }
        synchronized (HorizonCloudMesh.class) {
            // The second check inside the lock makes concurrent first callers load the texture
            // only once.
            if (pattern == null) {
                pattern = loadPattern();
            }
            return pattern;
        }
    }

    /**
     * A read failure becomes an IllegalStateException that escapes build; pattern stays null, so a
     * later call tries again.
     */
    private static Pattern loadPattern() {
        try (InputStream input = class_310.method_1551().method_1478().open(HorizonClouds.TEXTURE)) {
            return readPattern(input);
        } catch (IOException failure) {
            throw new IllegalStateException("Cannot load horizon cloud texture " + HorizonClouds.TEXTURE, failure);
        }
    }

    /**
     * Stores cells row-major at x + z * width, taking alpha from the top 8 bits of each pixel; the
     * image is closed here, while the stream is left for the caller to close.
     */
    static Pattern readPattern(InputStream input) throws IOException {
        try (class_1011 image = class_1011.method_4309(input)) {
            boolean[] opaque = new boolean[image.method_4307() * image.method_4323()];
            for (int z = 0; z < image.method_4323(); z++) {
                for (int x = 0; x < image.method_4307(); x++) {
                    // A pixel counts as cloud when its alpha is at least 10.
                    opaque[x + z * image.method_4307()] = ((image.method_4315(x, z) >>> 24) & 0xFF) >= 10;
                }
            }
            return new Pattern(opaque, image.method_4307(), image.method_4323());
        }
    }

    record Pattern(boolean[] cells, int width, int height) {
        boolean opaque(int x, int z) {
            // Wrapping both coordinates makes the pattern tile, so any int, including negatives,
            // is a valid lookup.
            return cells[Math.floorMod(x, width) + Math.floorMod(z, height) * width];
        }

        boolean empty(int x, int z) {
            return !opaque(x, z);
        }
    }

    private enum RelativeCamera {
        ABOVE,
        INSIDE,
        BELOW;

        /**
         * With HEIGHT 4, -5 gives ABOVE, 2 gives BELOW, and anything from -4 to 0 inclusive gives
         * INSIDE.
         */
        static RelativeCamera of(float relativeBottom) {
            if (relativeBottom + HEIGHT < 0.0f) {
                return ABOVE;
            }
            if (relativeBottom > 0.0f) {
                return BELOW;
            }
            return INSIDE;
        }
    }
}
