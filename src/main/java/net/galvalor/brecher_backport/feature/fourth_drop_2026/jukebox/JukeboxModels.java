package net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox;

import java.util.List;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;

/**
 * Model ids used by the jukebox retexture: the ported jukebox block model and
 * the vanilla {@code minecraft:jukebox} target it applies to.
 */
public final class JukeboxModels {
    public static final String CAPABILITY = "feature_gated_baked_models";
    public static final class_2960 TERMINAL = Constants.id("block/jukebox");
    /**
     * The only extra model listed is the ported jukebox model.
     */
    public static final List<class_2960> ADDITIONAL_MODELS =
            List.of(TERMINAL);

    private JukeboxModels() {
    }

    public static boolean targets(class_2960 id) {
        // Exact id equality, so only that one jukebox id is targeted.
        return id.equals(class_2960.method_60656("jukebox"));
    }
}
