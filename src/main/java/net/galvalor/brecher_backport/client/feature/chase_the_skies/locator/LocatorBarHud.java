/*
 * Decides whether the locator bar owns the HUD slot it shares with the experience and jump
 * displays, then draws the bar in a background pass and a foreground pass. slot combines feature
 * state, waypoints, vehicle jump state and a recent experience display into a LocatorHudLayout
 * choice. Both render passes run only when active finds that choice is LOCATOR. The foreground
 * pass builds a camera projection, asks LocatorHudLayout for a plan, and then hands sprites to
 * draw, which tints and blends them and restores the previous color afterwards.
 */
package net.galvalor.brecher_backport.client.feature.chase_the_skies.locator;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1316;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorClientState;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorExperienceDisplay;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorHudLayout;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorHudProjection;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorHudRenderer;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorStyleManager;
import net.galvalor.brecher_backport.mixin.client.ClientLevelLocatorAccessor;
import net.galvalor.brecher_backport.mixin.client.GameRendererLocatorAccessor;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class LocatorBarHud {
    /**
     * Experience takes priority for 100 ticks after its display start tick; if it started at tick
     * 500, it wins while field_6012 is below 600.
     */
    private static final int EXPERIENCE_DISPLAY_TICKS = 100;

    private LocatorBarHud() {
    }

    public static boolean enabled() {
        return ClientFeatureState.current().isEnabled("locator_bar");
    }

    public static LocatorHudLayout.Slot slot(class_310 minecraft, class_1316 vehicle) {
        class_746 player = minecraft.field_1724;
        // With no player or no field_1761, nothing can be chosen, so the slot is EMPTY.
        if (player == null || minecraft.field_1761 == null) {
            return LocatorHudLayout.Slot.EMPTY;
        }
        boolean prioritizeExperience = player instanceof LocatorExperienceDisplay display
                && display.brecherBackport$experienceDisplayStartTick() + EXPERIENCE_DISPLAY_TICKS > player.field_6012;
        // Jump priority needs a vehicle plus a positive value from either the player or the
        // vehicle.
        boolean prioritizeJump = vehicle != null
                && (player.method_3151() > 0.0F || vehicle.method_45327() > 0);
        // The locator bar is a candidate only when the feature is on and waypoints exist; the
        // final choice among the candidates is made by LocatorHudLayout.selectSlot.
        return LocatorHudLayout.selectSlot(
                enabled() && LocatorClientState.INSTANCE.hasWaypoints(),
                vehicle != null,
                prioritizeJump,
                minecraft.field_1761.method_2913(),
                prioritizeExperience);
    }

    /**
     * True only while riding and when the experience display wins the shared slot.
     */
    public static boolean drawsMountedExperience(class_310 minecraft) {
        class_1316 vehicle = minecraft.field_1724.method_45773();
        return vehicle != null && slot(minecraft, vehicle) == LocatorHudLayout.Slot.EXPERIENCE;
    }

    public static boolean experienceLevelVisible(class_310 minecraft, boolean targetVisible) {
        // While the feature is on, level visibility follows field_1761.method_2913() and the
        // caller's targetVisible is ignored.
        return enabled() ? minecraft.field_1761.method_2913() : targetVisible;
    }

    public static void renderBackground(class_332 graphics, class_9779 delta) {
        class_310 minecraft = class_310.method_1551();
        if (!active(minecraft)) {
            return;
        }
        minecraft.method_16011().method_15396("locatorBar");
        draw(graphics, sink -> LocatorHudRenderer.renderBackground(graphics.method_51421(), top(graphics), sink));
        minecraft.method_16011().method_15407();
    }

    public static void renderForeground(class_332 graphics, class_9779 delta) {
        class_310 minecraft = class_310.method_1551();
        if (!active(minecraft)) {
            return;
        }
        class_638 level = minecraft.field_1687;
        class_1297 cameraEntity = minecraft.field_1719;
        class_4184 camera = minecraft.field_1773.method_19418();
        class_243 position = camera.method_19326();
        double fov = ((GameRendererLocatorAccessor) minecraft.field_1773)
                .brecherBackport$invokeGetFov(camera, camera.method_55437(), true);
        // The projection for the current fov is combined with the inverse of the camera rotation,
        // so world offsets relative to the camera map straight to clip space.
        Matrix4f viewProjection = minecraft.field_1773.method_22973(fov)
                .mul(new Matrix4f().rotation(camera.method_23767().conjugate(new Quaternionf())));
        LocatorHudProjection.Camera projectionCamera = new LocatorHudProjection.Camera(
                position.field_1352,
                position.field_1351,
                position.field_1350,
                camera.method_19330());
        LocatorHudProjection.ScreenProjection screenProjection = new LocatorHudProjection.ScreenProjection() {
            @Override
            public LocatorHudProjection.ScreenPoint projectPointToScreen(double x, double y, double z) {
                // Points are shifted by the camera position before projection, so the matrix never
                // contains a translation.
                Vector3f projected = viewProjection.transformProject(new Vector3f(
                        (float) (x - position.field_1352),
                        (float) (y - position.field_1351),
                        (float) (z - position.field_1350)));
                // Only the vertical screen coordinate is kept, together with a flag for a
                // projected depth above 1.0.
                return new LocatorHudProjection.ScreenPoint(projected.y(), projected.z() > 1.0F);
            }

            @Override
            public double projectHorizonToScreen() {
                // At or beyond ±90 degrees tan would blow up, so the horizon is pushed to an
                // infinity instead.
                if (camera.method_19329() <= -90.0F) {
                    return Double.NEGATIVE_INFINITY;
                }
                if (camera.method_19329() >= 90.0F) {
                    return Double.POSITIVE_INFINITY;
                }
                // The horizon is the tan of the camera angle divided by the tan of half the fov.
                // For example, an angle of 30 with fov 70 gives 0.577 / 0.700, about 0.82.
                return Math.tan(Math.toRadians(camera.method_19329()))
                        / Math.tan(Math.toRadians(fov / 2.0));
            }
        };
        // The plan is built from the camera entity's UUID and position, the shared client and
        // style state, and a projector that looks entities up by UUID with their own partial tick.
        LocatorHudLayout.RenderPlan plan = LocatorHudLayout.plan(
                graphics.method_51421(),
                top(graphics),
                cameraEntity.method_5667(),
                cameraEntity.method_23317(),
                cameraEntity.method_23318(),
                cameraEntity.method_23321(),
                LocatorClientState.INSTANCE,
                LocatorStyleManager.INSTANCE,
                LocatorHudProjection.projector(
                        projectionCamera,
                        screenProjection,
                        (id, tick) -> entityPosition(level, id, tick),
                        id -> partialTick(level, id, delta)));
        minecraft.method_16011().method_15396("locatorBar");
        draw(graphics, sink -> LocatorHudRenderer.renderForeground(plan, sink));
        minecraft.method_16011().method_15407();
    }

    /**
     * Both render passes draw only if field_1842 is off, the player, level and camera entity
     * exist, and the slot is LOCATOR.
     */
    private static boolean active(class_310 minecraft) {
        return !minecraft.field_1690.field_1842
                && minecraft.field_1724 != null
                && minecraft.field_1687 != null
                && minecraft.field_1719 != null
                && slot(minecraft, minecraft.field_1724.method_45773()) == LocatorHudLayout.Slot.LOCATOR;
    }

    private static int top(class_332 graphics) {
        // The bar's top edge sits 29 pixels above the bottom of the screen; a height of 240 gives
        // 211.
        return graphics.method_51443() - 32 + 3;
    }

    private static void draw(class_332 graphics, Consumer<LocatorHudRenderer.DrawSink> pass) {
        // The color array is copied so the finally block can restore the values from before this
        // pass, even if the pass changes the shader color.
        float[] previous = RenderSystem.getShaderColor().clone();
        RenderSystem.enableBlend();
        try {
            pass.accept((sprite, x, y, width, height, argb) -> {
                // Each sprite is tinted from its packed ARGB value; for example 0x80FF0000 gives
                // red 1.0, green 0, blue 0 and alpha 128/255, about 0.50. The unsigned shift keeps
                // alpha from going negative.
                graphics.method_51422(
                        ((argb >> 16) & 0xff) / 255.0F,
                        ((argb >> 8) & 0xff) / 255.0F,
                        (argb & 0xff) / 255.0F,
                        (argb >>> 24) / 255.0F);
                graphics.method_52706(sprite, x, y, width, height);
            });
        } finally {
            // Restoring the color and turning blend off in finally keeps the HUD state intact even
            // if a pass throws.
            graphics.method_51422(previous[0], previous[1], previous[2], previous[3]);
            RenderSystem.disableBlend();
        }
    }

    private static Optional<LocatorHudProjection.EntityPosition> entityPosition(
            class_638 level,
            UUID id,
            float partialTick) {
        class_1297 entity = ((ClientLevelLocatorAccessor) level).brecherBackport$invokeGetEntities().method_31808(id);
        // An id with no loaded entity gives no position, so the projector receives an empty value
        // for it.
        if (entity == null) {
            return Optional.empty();
        }
        // Returns the interpolated eye position for smooth movement along with the whole-block
        // position of the entity.
        class_243 eye = entity.method_5836(partialTick);
        class_2338 block = entity.method_24515();
        return Optional.of(new LocatorHudProjection.EntityPosition(
                block.method_10263(),
                block.method_10264(),
                block.method_10260(),
                new LocatorHudProjection.Position(eye.field_1352, eye.field_1351, eye.field_1350)));
    }

    private static float partialTick(class_638 level, UUID id, class_9779 delta) {
        class_1297 entity = ((ClientLevelLocatorAccessor) level).brecherBackport$invokeGetEntities().method_31808(id);
        // The value passed to method_60637 is true when the entity is missing or when method_54746
        // rejects it; otherwise it is false.
        return delta.method_60637(entity == null || !level.method_54719().method_54746(entity));
    }
}
