/*
 * Pale hanging moss is a column block that hangs from a supporting block or from more moss above,
 * with its lowest block flagged as the tip. Neighbour updates recompute the tip flag from the
 * block below and schedule a one-tick check that breaks unsupported moss with drops. Bonemeal
 * growth finds the tip and adds one new tip block under it. Growth is gated by the pale_moss flag
 * from common features, and the ambient sound by the same flag from client state.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.pale_moss;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5778;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.garden_awakens.flora.GardenFloraRegistrar;
import net.galvalor.brecher_backport.registry.ModContent;

public final class PaleHangingMossBlock extends class_2248 implements class_2256 {
    public static final MapCodec<PaleHangingMossBlock> CODEC = method_54094(PaleHangingMossBlock::new);
    /**
     * True for the lowest block of a column; it selects the shorter shape and is recomputed on
     * every neighbour update.
     */
    public static final class_2746 TIP = class_2746.method_11825("tip");

    private static final class_265 BASE_SHAPE = class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 16.0, 15.0);
    /**
     * The tip shape leaves a two-pixel gap at the bottom; both shapes are inset one pixel on each
     * horizontal side.
     */
    private static final class_265 TIP_SHAPE = class_2248.method_9541(1.0, 2.0, 1.0, 15.0, 16.0, 15.0);

    public PaleHangingMossBlock(class_4970.class_2251 properties) {
        super(properties);
        // New blocks start as tips.
        this.method_9590(((class_2680) (Object) this.field_10647.method_11664()).method_11657(TIP, true));
    }

    protected MapCodec<PaleHangingMossBlock> method_53969() {
        return CODEC;
    }

    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return state.method_11654(TIP).booleanValue() ? TIP_SHAPE : BASE_SHAPE;
    }

    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        if (!ClientFeatureState.current().isEnabled("pale_moss")) {
            return;
        }

        // With a 1-in-500 chance per display tick, and only under pale oak logs or pale oak
        // leaves, the idle sound plays at the block's position.
        if (random.method_43048(500) == 0) {
            class_2680 above = level.method_8320(pos.method_10084());
            if (above.method_26164(GardenFloraRegistrar.PALE_OAK_LOGS) || above.method_27852(ModContent.PALE_OAK_LEAVES.get())) {
                level.method_8486(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                        ModContent.PALE_HANGING_MOSS_IDLE.get(), class_3419.field_15256, 1.0f, 1.0f, false);
            }
        }
    }

    protected boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
        return true;
    }

    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        return canStayAtPosition(level, pos);
    }

    private boolean canStayAtPosition(class_1922 level, class_2338 pos) {
        class_2338 abovePos = pos.method_10084();
        class_2680 above = level.method_8320(abovePos);
        // Support comes from the block above passing the multiface attachment test for the upward
        // face, or from another moss block, so a whole column hangs from one anchor.
        return class_5778.method_33358(level, class_2350.field_11036, abovePos, above) || above.method_27852(this);
    }

    /**
     * Lets other code run the support check outside a tick: unsupported moss is broken with drops
     * and false is returned.
     */
    public boolean checkSupportNow(class_3218 level, class_2338 pos) {
        if (canStayAtPosition(level, pos)) {
            return true;
        }
        level.method_22352(pos, true);
        return false;
    }

    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbour,
            class_1936 level, class_2338 pos, class_2338 neighbourPos) {
        if (!canStayAtPosition(level, pos)) {
            // Breaking is deferred to the scheduled tick one tick later rather than done during
            // the neighbour update.
            level.method_39279(pos, this, 1);
        }
        // The tip flag is true whenever the block below is not this moss.
        return state.method_11657(TIP, !level.method_8320(pos.method_10074()).method_27852(this));
    }

    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (!canStayAtPosition(level, pos)) {
            level.method_22352(pos, true);
        }
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(TIP);
    }

    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
        // Growth targets the block under the column's lowest moss; it must lie inside the height
        // limit and be air.
        class_2338 growPos = getTip(level, pos).method_10074();
        return enabled() && !level.method_31606(growPos) && canGrowInto(level.method_8320(growPos));
    }

    private static boolean canGrowInto(class_2680 state) {
        return state.method_26215();
    }

    /**
     * Walks down one block at a time until a non-moss block, then returns the block above it, the
     * lowest moss. Example: moss at y=70, 69, 68 and air at 67; starting from 70 the cursor stops
     * at 67, so 68 is returned. The start block itself is never checked.
     */
    public class_2338 getTip(class_1922 level, class_2338 pos) {
        class_2338.class_2339 cursor = pos.method_25503();
        class_2680 state;
        do {
            cursor.method_10098(class_2350.field_11033);
            state = level.method_8320(cursor);
        } while (state.method_27852(this));

        return cursor.method_10084().method_10062();
    }

    /**
     * Any fertilizer use succeeds while the feature is enabled; the target checks live in the
     * fertilizability check and in growth.
     */
    public boolean method_9650(class_1937 level, class_5819 random, class_2338 pos, class_2680 state) {
        return enabled();
    }

    @Override
    public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
        if (!enabled()) {
            return;
        }
        class_2338 growPos = getTip(level, pos).method_10074();
        // The height and air checks run again here, so growth never overwrites a block even when
        // called without the fertilizability check.
        if (!level.method_31606(growPos) && canGrowInto(level.method_8320(growPos))) {
            level.method_8501(growPos, this.method_9564().method_11657(TIP, true));
        }
    }

    private static boolean enabled() {
        return CommonInit.features().isEnabled("pale_moss");
    }
}
