/*
 * Draws Mannequin entities with one of two models, chosen per frame from the skin that
 * MannequinSkinResolver returns for the entity's profile. Each method_4054 call resolves the skin,
 * stores slimModel or wideModel in the shared field_4737, copies part visibility, the method_18276
 * flag and arm poses onto that model, then hands off to the superclass. The texture from
 * method_3931 comes from the same cached lookup, so the model and the texture agree. Other
 * overrides shift, scale and rotate the pose stack. A description line is drawn below the name, or
 * alone when the name path is skipped.
 */
package net.galvalor.brecher_backport.client.feature.copper_age.mannequin;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1664;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4506;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_7833;
import net.minecraft.class_8136;
import net.minecraft.class_8685;
import net.minecraft.class_922;
import net.minecraft.class_973;
import net.minecraft.class_976;
import net.minecraft.class_998;
import net.galvalor.brecher_backport.feature.copper_age.mannequin.Mannequin;

public final class MannequinRenderer extends class_922<Mannequin, class_591<Mannequin>> {
    /**
     * Holds the model the superclass was built with, so a later frame can switch back to it after
     * a slim skin replaced field_4737.
     */
    private final class_591<Mannequin> wideModel;
    private final class_591<Mannequin> slimModel;
    private final MannequinSkinResolver skins;

    public MannequinRenderer(class_5617.class_5618 context) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5F);
        // Must be read right after super, before any frame has reassigned field_4737.
        wideModel = this.field_4737;
        slimModel = new class_591<>(context.method_32167(class_5602.field_27581), true);
        // One resolver per renderer, so its skin cache lives as long as this renderer does.
        skins = new MannequinSkinResolver(class_310.method_1551().method_1582());
        // One armor layer per model variant; the false/true flag on each matches the flag given to
        // the wide and slim model constructors.
        method_4046(new MannequinArmorLayer(this, new class_8136(context.method_32167(class_5602.field_27579)),
                new class_8136(context.method_32167(class_5602.field_27580)), context.method_48481(), false));
        method_4046(new MannequinArmorLayer(this, new class_8136(context.method_32167(class_5602.field_27582)),
                new class_8136(context.method_32167(class_5602.field_27583)), context.method_48481(), true));
        method_4046(new MannequinItemInHandLayer(this, context.method_43338()));
        method_4046(new class_973<>(context, this));
        method_4046(new class_976<>(this, context.method_32170(), context.method_43338()));
        method_4046(new MannequinCapeLayer(this));
        method_4046(new MannequinElytraLayer(this, context.method_32170()));
        method_4046(new class_998<>(this, context.method_32170()));
        method_4046(new class_4506<>(this));
    }

    /**
     * Package-private so this package's layers can get the same cached skin as the body.
     */
    class_8685 skin(Mannequin entity) {
        return skins.skin(entity.getProfile());
    }

    @Override
    public void method_4054(Mannequin entity, float yaw, float partialTick, class_4587 poseStack, class_4597 buffers,
            int light) {
        class_8685 skin = skin(entity);
        // Any value other than field_41122 selects the wide model; this must happen before
        // setModelProperties, which writes to field_4737.
        field_4737 = skin.comp_1629() == class_8685.class_7920.field_41122 ? slimModel : wideModel;
        // Runs before super so the superclass draws with this entity's visibility and poses, not
        // those left by the previously drawn mannequin.
        setModelProperties(entity);
        super.method_4054(entity, yaw, partialTick, poseStack, buffers, light);
        // When method_4055 is true, method_3926 below draws the description together with the
        // name, so it is drawn here only in the other case.
        if (!method_4055(entity)) {
            renderDescription(entity, poseStack, buffers, light, partialTick);
        }
    }

    private void setModelProperties(Mannequin entity) {
        // Called before the six per-part assignments, so any value it sets on those parts is
        // overwritten by the entity's own flags.
        this.field_4737.method_2805(true);
        this.field_4737.field_3394.field_3665 = entity.isModelPartShown(class_1664.field_7563);
        this.field_4737.field_3483.field_3665 = entity.isModelPartShown(class_1664.field_7564);
        this.field_4737.field_3482.field_3665 = entity.isModelPartShown(class_1664.field_7566);
        this.field_4737.field_3479.field_3665 = entity.isModelPartShown(class_1664.field_7565);
        this.field_4737.field_3484.field_3665 = entity.isModelPartShown(class_1664.field_7568);
        this.field_4737.field_3486.field_3665 = entity.isModelPartShown(class_1664.field_7570);
        this.field_4737.field_3400 = entity.method_18276();
        class_572.class_573 main = armPose(entity, class_1268.field_5808);
        class_572.class_573 off = armPose(entity, class_1268.field_5810);
        // When the main-hand pose reports method_30156, the off-hand pose computed above is
        // discarded: field_3409 for an empty off-hand stack, otherwise field_3410.
        if (main.method_30156()) {
            off = entity.method_6079().method_7960() ? class_572.class_573.field_3409 : class_572.class_573.field_3410;
        }
        // field_3395 takes the main pose only when method_6068 is field_6183, and field_3399 only
        // when it is field_6182; otherwise each takes the off pose.
        this.field_4737.field_3395 = entity.method_6068() == class_1306.field_6183 ? main : off;
        this.field_4737.field_3399 = entity.method_6068() == class_1306.field_6182 ? main : off;
    }

    /**
     * Picks a pose in a fixed order: empty stack gives field_3409, then a use-animation pose, then
     * the field_8399 check, and field_3410 for everything else.
     */
    private static class_572.class_573 armPose(Mannequin entity, class_1268 hand) {
        class_1799 item = entity.method_5998(hand);
        if (item.method_7960()) {
            return class_572.class_573.field_3409;
        }
        // Animation poses apply only to the hand named by method_6058 while method_6014 is above
        // zero; an animation not listed below falls through to the checks after this block.
        if (entity.method_6058() == hand && entity.method_6014() > 0) {
            class_1839 animation = item.method_7976();
            if (animation == class_1839.field_8949) {
                return class_572.class_573.field_3406;
            }
            if (animation == class_1839.field_8953) {
                return class_572.class_573.field_3403;
            }
            if (animation == class_1839.field_8951) {
                return class_572.class_573.field_3407;
            }
            if (animation == class_1839.field_8947) {
                return class_572.class_573.field_3405;
            }
            if (animation == class_1839.field_27079) {
                return class_572.class_573.field_27434;
            }
            if (animation == class_1839.field_39058) {
                return class_572.class_573.field_39071;
            }
            if (animation == class_1839.field_42717) {
                return class_572.class_573.field_42877;
            }
        }
        // Applies in either hand when field_6252 is false and the stack matches field_8399 and
        // passes class_1764.method_7781.
        if (!entity.field_6252 && item.method_31574(class_1802.field_8399) && class_1764.method_7781(item)) {
            return class_572.class_573.field_3408;
        }
        return class_572.class_573.field_3410;
    }

    @Override
    public class_2960 method_3931(Mannequin entity) {
        // Uses the same resolved skin as method_4054, so a patched texture replaces the profile's
        // texture here as well.
        return skin(entity).comp_1626();
    }

    @Override
    public class_243 method_23169(Mannequin entity, float partialTick) {
        // Lowers the result by 0.125 on y when method_18276 is true, the same flag copied to
        // field_3400.
        return entity.method_18276() ? super.method_23169(entity, partialTick).method_1031(0.0, -0.125, 0.0)
                : super.method_23169(entity, partialTick);
    }

    @Override
    protected void method_4042(Mannequin entity, class_4587 poseStack, float partialTick) {
        // Uniform scale of 0.9375 on all three axes, e.g. a 2.0-unit extent becomes 1.875.
        poseStack.method_22905(0.9375F, 0.9375F, 0.9375F);
    }

    @Override
    protected void method_4058(Mannequin entity, class_4587 poseStack, float bob, float bodyRot, float partialTick,
            float scale) {
        float swim = entity.method_6024(partialTick);
        float xRot = entity.method_5695(partialTick);
        if (entity.method_6128()) {
            super.method_4058(entity, poseStack, bob, bodyRot, partialTick, scale);
            // amount is flight squared over 100, clamped to [0, 1]: a flight of 5 gives 0.25, and
            // any flight of 10 or more gives 1.
            float flight = entity.method_6003() + partialTick;
            float amount = class_3532.method_15363(flight * flight / 100.0F, 0.0F, 1.0F);
            if (!entity.method_6123()) {
                // Skipped when method_6123 is true; otherwise tilts by amount times (-90 - xRot),
                // e.g. amount 0.25 and xRot 10 give -25 degrees.
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(amount * (-90.0F - xRot)));
            }
            // The movement vector blends deltaMovementOnPreviousTick toward method_18798 by
            // partialTick before the signed angle is computed.
            poseStack.method_22907(class_7833.field_40716.rotation(fallFlyingYaw(entity.method_5828(partialTick),
                    entity.deltaMovementOnPreviousTick().method_35590(entity.method_18798(), partialTick))));
        } else if (swim > 0.0F) {
            super.method_4058(entity, poseStack, bob, bodyRot, partialTick, scale);
            float target = entity.method_5799() ? -90.0F - xRot : -90.0F;
            // Blends from 0 to target by swim; e.g. swim 0.5, xRot 20 and method_5799 true give
            // target -110 and a -55 degree tilt.
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(class_3532.method_16439(swim, 0.0F, target)));
            if (entity.method_20232()) {
                poseStack.method_46416(0.0F, -1.0F, 0.3F);
            }
        } else {
            super.method_4058(entity, poseStack, bob, bodyRot, partialTick, scale);
        }
    }

    @Override
    protected boolean method_4055(Mannequin entity) {
        // Requires the superclass check and, in addition, either method_5733 or method_16914
        // together with this entity being field_4676.field_4678.
        return super.method_4055(entity)
                && (entity.method_5733() || entity.method_16914() && entity == this.field_4676.field_4678);
    }

    @Override
    protected void method_3926(Mannequin entity, class_2561 name, class_4587 poseStack, class_4597 buffers, int light,
            float partialTick) {
        // The push and pop confine the lift to this call, so later drawing in the same frame is
        // not offset.
        poseStack.method_22903();
        // Lift the name tag above the description line when one was drawn
        if (renderDescription(entity, poseStack, buffers, light, partialTick)) {
            poseStack.method_46416(0.0F, 0.25875F, 0.0F);
        }
        super.method_3926(entity, name, poseStack, buffers, light, partialTick);
        poseStack.method_22909();
    }

    private boolean renderDescription(Mannequin entity, class_4587 poseStack, class_4597 buffers, int light,
            float partialTick) {
        class_2561 description = entity.getDescription();
        // Returns false without drawing when there is no description or method_23168 reaches 100,
        // so the caller skips the name lift.
        if (description == null || this.field_4676.method_23168(entity) >= 100.0) {
            return false;
        }
        // Calls the superclass directly; calling this class's method_3926 would call
        // renderDescription again and recurse without end.
        super.method_3926(entity, description, poseStack, buffers, light, partialTick);
        return true;
    }

    /**
     * Returns a signed angle in radians between the x/z parts of movement and look, or 0 when
     * either method_37268 value is at most 1.0E-5.
     */
    static float fallFlyingYaw(class_243 look, class_243 movement) {
        double movementHorizontal = movement.method_37268();
        double lookHorizontal = look.method_37268();
        if (movementHorizontal <= 1.0E-5 || lookHorizontal <= 1.0E-5) {
            return 0.0F;
        }
        double dot = movement.field_1352 * look.field_1352 + movement.field_1350 * look.field_1350;
        double sign = movement.field_1352 * look.field_1350 - movement.field_1350 * look.field_1352;
        // Clamping to 1.0 keeps acos in range against rounding, and the absolute value keeps the
        // magnitude at most pi/2; e.g. movement (1,0,0) and look (0,0,1) give dot 0 and sign 1, so
        // the result is +pi/2.
        return (float) (Math.signum(sign) * Math.acos(Math.min(1.0, Math.abs(dot / Math.sqrt(movementHorizontal * lookHorizontal)))));
    }

    protected float method_55831(Mannequin entity) {
        return super.method_55832(entity);
    }

    protected boolean method_3921(Mannequin entity) {
        // Ties method_3921 to the same condition as method_4055.
        return method_4055(entity);
    }

    @Override
    public void method_3936(Mannequin entity, float yaw, float partialTick, class_4587 poseStack, class_4597 buffers,
            int light) {
        // Routes method_3936 through method_4054 so both entry points get the model swap and the
        // description.
        method_4054(entity, yaw, partialTick, poseStack, buffers, light);
    }
}
