package net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_10;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_3542;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5712;
import net.minecraft.class_5955;
import net.minecraft.class_9062;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

/**
 * Copper golem statue of one oxidation stage. This class is the waxed statue; the weathering
 * subclass adds ageing and axe revival. Using it cycles the pose, and a comparator reads the pose
 * (1 for the first). The block entity, which keeps the golem's name, survives stage changes.
 */
public class CopperGolemStatueBlock extends class_2237 implements class_3737 {
    public static final MapCodec<CopperGolemStatueBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                    class_5955.class_5811.field_46493.fieldOf("weathering_state")
                            .forGetter(CopperGolemStatueBlock::getWeatheringState),
                    method_54096())
            .apply(instance, CopperGolemStatueBlock::new));

    public static final class_2753 FACING = class_2383.field_11177;
    public static final class_2754<Pose> POSE = class_2754.method_11850("copper_golem_pose", Pose.class);
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    private static final class_265 SHAPE = method_9541(3.0, 0.0, 3.0, 13.0, 14.0, 13.0);

    private final class_5955.class_5811 weatheringState;

    public CopperGolemStatueBlock(class_5955.class_5811 weatheringState, class_4970.class_2251 properties) {
        super(properties);
        this.weatheringState = weatheringState;
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(POSE, Pose.STANDING)
                .method_11657(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends CopperGolemStatueBlock> method_53969() {
        return CODEC;
    }

    public class_5955.class_5811 getWeatheringState() {
        return this.weatheringState;
    }

    /** Read on every use, so a config change applies at once. */
    public static boolean featureEnabled() {
        return FeatureStateAccess.effective().isEnabled("copper_golem_statue");
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, POSE, WATERLOGGED);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CopperGolemStatueBlockEntity(pos, state);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // The statue faces the player who places it.
        return method_9564()
                .method_11657(FACING, context.method_8042().method_10153())
                .method_11657(WATERLOGGED,
                        context.method_8045().method_8316(context.method_8037()).method_15772() == class_3612.field_15910);
    }

    @Override
    protected class_9062 method_55765(class_1799 held, class_2680 state, class_1937 level, class_2338 pos,
            class_1657 player, class_1268 hand, class_3965 hit) {
        // Axes are left to the item, which scrapes or unwaxes the statue.
        if (!featureEnabled() || held.method_31573(class_3489.field_42612)) {
            return class_9062.field_47731;
        }
        if (!level.method_8608()) {
            class_2680 posed = state.method_28493(POSE);
            level.method_8652(pos, posed, 3);
            level.method_8396(null, pos, poseSound(), class_3419.field_15245, 1.0F, 1.0F);
            level.method_43276(class_5712.field_28146, pos, class_5712.class_7397.method_43286(player, posed));
        }
        return class_9062.method_55644(level.method_8608());
    }

    /** The statue's own hit sound stands in for a pose click. */
    private class_3414 poseSound() {
        return CopperGolemStatueContent.HIT.get();
    }

    @Override
    protected boolean method_9498(class_2680 state) {
        return true;
    }

    @Override
    protected int method_9572(class_2680 state, class_1937 level, class_2338 pos) {
        // No pose reads 0, so a comparator also tells a statue from no block at all.
        return featureEnabled() ? state.method_11654(POSE).ordinal() + 1 : 0;
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState,
            boolean movedByPiston) {
        // Waxing, scraping or ageing swaps in another statue block; the block entity and the name
        // it holds belong to the statue, not to the stage.
        if (newState.method_26204() instanceof CopperGolemStatueBlock) {
            return;
        }
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected boolean method_9516(class_2680 state, class_10 type) {
        return false;
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbour, class_1936 level,
            class_2338 pos, class_2338 neighbourPos) {
        if (state.method_11654(WATERLOGGED)) {
            level.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(level));
        }
        return super.method_9559(state, direction, neighbour, level, pos, neighbourPos);
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    /** The statue poses in cycling order; the comparator signal and the models follow it. */
    public enum Pose implements class_3542 {
        STANDING("standing"),
        SITTING("sitting"),
        RUNNING("running"),
        STAR("star");

        private final String name;

        Pose(String name) {
            this.name = name;
        }

        @Override
        public String method_15434() {
            return this.name;
        }
    }
}
