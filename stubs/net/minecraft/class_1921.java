// Stand-in for Minecraft 1.21.1's RenderLayer (net.minecraft.client.render.RenderLayer, intermediary class_1921).
package net.minecraft;

import java.util.Optional;

/** A render phase with a vertex format and draw mode; the factories name the layer they stand for. */
public abstract class class_1921 extends class_4668 {
    private static final class_1921 SOLID = of("solid");
    private static final class_1921 CUTOUT_MIPPED = of("cutout_mipped");
    private static final class_1921 CUTOUT = of("cutout");
    private static final class_1921 TRANSLUCENT = of("translucent");
    private static final class_1921 WATER_MASK = of("water_mask");

    private final class_293 vertexFormat;
    private final class_293.class_5596 drawMode;
    private final int expectedBufferSize;
    private final boolean hasCrumbling;
    private final boolean translucent;

    public class_1921(String name, class_293 vertexFormat, class_293.class_5596 drawMode, int expectedBufferSize,
            boolean hasCrumbling, boolean translucent, Runnable startAction, Runnable endAction) {
        super(name, startAction, endAction);
        this.vertexFormat = vertexFormat;
        this.drawMode = drawMode;
        this.expectedBufferSize = expectedBufferSize;
        this.hasCrumbling = hasCrumbling;
        this.translucent = translucent;
    }

    private static class_1921 of(String name) {
        // Every layer gets the same vertex format and draw mode, a 256 buffer size, no crumbling
        // and no translucency. Even the translucent layers report false from isTranslucent, unlike
        // the game.
        return new class_1921(name, class_290.field_1590, class_293.class_5596.field_27382, 256, false, false, () -> {}, () -> {}) {};
    }

    static class_1921 of(String name, class_2960 texture) {
        // Builds a new layer on each call, where the game keeps one layer per texture.
        return of(name + "[" + texture + "]");
    }

    public static class_1921 method_23577() { return SOLID; }  // getSolid
    public static class_1921 method_23579() { return CUTOUT_MIPPED; }  // getCutoutMipped
    public static class_1921 method_23581() { return CUTOUT; }  // getCutout
    public static class_1921 method_23583() { return TRANSLUCENT; }  // getTranslucent
    public static class_1921 method_23026(class_2960 texture) { return of("eyes", texture); }  // getEyes
    public static class_1921 method_23287(class_2960 texture) { return of("outline", texture); }  // getOutline
    public static class_1921 method_23572(class_2960 texture) { return of("entity_solid", texture); }  // getEntitySolid
    public static class_1921 method_23576(class_2960 texture) { return of("entity_cutout", texture); }  // getEntityCutout
    public static class_1921 method_23589() { return WATER_MASK; }  // getWaterMask
    public static class_1921 method_23578(class_2960 texture) { return of("entity_cutout_no_cull", texture); }  // getEntityCutoutNoCull
    public static class_1921 method_23580(class_2960 texture) { return of("entity_translucent", texture); }  // getEntityTranslucent
    public static class_1921 method_25448(class_2960 texture) { return of("armor_cutout_no_cull", texture); }  // getArmorCutoutNoCull

    public class_293 method_23031() { return vertexFormat; }  // getVertexFormat
    public class_293.class_5596 method_23033() { return drawMode; }  // getDrawMode
    public int method_22722() { return expectedBufferSize; }  // getExpectedBufferSize
    public boolean method_43332() { return translucent; }  // isTranslucent
    public Optional<class_1921> method_23289() { return Optional.empty(); }  // getAffectedOutline
}
