/*
 * Wraps two models, chosen by a boolean supplier, and answers every query by forwarding it to one
 * of them. The supplier is read again on each call, so changing its value switches models without
 * building a new wrapper. This means the quads, flags, particle sprite, transforms and overrides
 * all come from the model chosen at that moment.
 */
package net.galvalor.brecher_backport.client.model.feature_gated;

import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_806;
import net.minecraft.class_809;

/** Delegates all render queries to the enabled or disabled model, as chosen by the selection. */
public class FeatureGatedBakedModel implements class_1087 {
    private final class_1087 disabled;
    private final class_1087 enabled;
    private final BooleanSupplier selection;

    /**
     * All three arguments are checked at once, so a null model or supplier fails here, not at the
     * first render query.
     */
    public FeatureGatedBakedModel(class_1087 disabled, class_1087 enabled, BooleanSupplier selection) {
        this.disabled = Objects.requireNonNull(disabled);
        this.enabled = Objects.requireNonNull(enabled);
        this.selection = Objects.requireNonNull(selection);
    }

    /**
     * Gives enabled when the supplier returns true and disabled otherwise. Since it is final and
     * every override routes through it, subclasses cannot change the rule. If the supplier's value
     * flips between two queries, the answers may come from different models.
     */
    public final class_1087 selected() {
        return this.selection.getAsBoolean() ? this.enabled : this.disabled;
    }

    @Override
    public List<class_777> method_4707(class_2680 state, class_2350 side, class_5819 random) {
        return selected().method_4707(state, side, random);
    }

    @Override
    public boolean method_4708() {
        return selected().method_4708();
    }

    @Override
    public boolean method_4712() {
        return selected().method_4712();
    }

    @Override
    public boolean method_24304() {
        return selected().method_24304();
    }

    @Override
    public boolean method_4713() {
        return selected().method_4713();
    }

    @Override
    public class_1058 method_4711() {
        return selected().method_4711();
    }

    @Override
    public class_809 method_4709() {
        return selected().method_4709();
    }

    @Override
    public class_806 method_4710() {
        return selected().method_4710();
    }
}
