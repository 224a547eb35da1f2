/*
 * Mannequin entity built on class_1309 that keeps its profile, main hand, layer mask, immovable
 * flag and description in the class_2945 tracker. Setters write tracked values and getters read
 * them back. Hand and armor stacks live in two fixed-size lists outside the tracker and are saved
 * under HandItems and ArmorItems. The description is split into stored text plus a hide flag, and
 * updateDescription combines them into the tracked Optional. Saving and loading go through
 * MannequinPersistence, and the VersionedTag payload read on load is kept and handed back on save.
 */
package net.galvalor.brecher_backport.feature.copper_age.mannequin;

import com.mojang.serialization.DynamicOps;

import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1664;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5132;
import net.minecraft.class_9064;
import net.minecraft.class_9066;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

import org.jetbrains.annotations.Nullable;

public final class Mannequin extends class_1309 {
    /**
     * The profile is tracked as an encoded class_2487 compound, not as a MannequinProfile;
     * getProfile and setProfile convert through MannequinProfile.CODEC on every call.
     */
    private static final class_2940<class_2487> DATA_PROFILE = class_2945.method_12791(
            Mannequin.class,
            class_2943.field_13318);
    /**
     * Holds the byte from class_1306.method_7362; method_6068 treats any value other than
     * field_6182's as field_6183.
     */
    private static final class_2940<Byte> DATA_MAIN_HAND = class_2945.method_12791(
            Mannequin.class,
            class_2943.field_13319);
    /**
     * Bit mask of visible model layers, tested one class_1664 bit at a time by isModelPartShown.
     */
    private static final class_2940<Byte> DATA_MODEL_CUSTOMIZATION = class_2945.method_12791(
            Mannequin.class,
            class_2943.field_13319);
    private static final class_2940<Boolean> DATA_IMMOVABLE = class_2945.method_12791(
            Mannequin.class,
            class_2943.field_13323);
    /**
     * An empty Optional means the description is hidden; only updateDescription writes it after
     * the defaults.
     */
    private static final class_2940<Optional<net.minecraft.class_2561>> DATA_DESCRIPTION = class_2945.method_12791(
            Mannequin.class,
            class_2943.field_13325);

    private static final class_4048 STANDING = class_4048.method_18384(0.6f, 1.8f)
            .method_55685(1.62f)
            .method_55684(class_9066.method_55673()
                    .method_55683(class_9064.field_47744, new class_243(
                            0.0d,
                            0.6d,
                            0.0d)));
    /**
     * Poses missing from this table fall back to STANDING in dimensionsFor. Map.of throws on a
     * duplicate key, so each class_4050 key may appear only once.
     */
    private static final Map<class_4050, class_4048> DIMENSIONS = Map.of(
            class_4050.field_18076,
            STANDING,
            class_4050.field_18078,
            field_18072,
            class_4050.field_18077,
            class_4048.method_18384(0.6f, 0.6f).method_55685(0.4f),
            class_4050.field_18079,
            class_4048.method_18384(0.6f, 0.6f).method_55685(0.4f),
            class_4050.field_18080,
            class_4048.method_18384(0.6f, 0.6f).method_55685(0.4f),
            class_4050.field_18081,
            class_4048.method_18384(0.6f, 1.5f)
                    .method_55685(1.27f)
                    .method_55684(class_9066.method_55673()
                            .method_55683(class_9064.field_47744, new class_243(
                                    0.0d,
                                    0.6d,
                                    0.0d))),
            class_4050.field_18082,
            class_4048.method_18385(0.2f, 0.2f)
                    .method_55685(1.62f));

    /**
     * Kept even while hidden, so unhiding restores the text; never null, because setDescription
     * substitutes the default.
     */
    private net.minecraft.class_2561 storedDescription = MannequinPersistence.DEFAULT_DESCRIPTION;
    private boolean hideDescription;
    /**
     * Velocity recorded at the end of the last method_5773 call, exposed through
     * deltaMovementOnPreviousTick().
     */
    private class_243 deltaMovementOnPreviousTick = class_243.field_1353;
    /**
     * The cloak coordinates start at 0, so the first update is usually more than 10 away and snaps
     * straight to the entity position.
     */
    private double cloakX;
    private double cloakY;
    private double cloakZ;
    private double cloakXOld;
    private double cloakYOld;
    private double cloakZOld;
    /**
     * Indexed by class_1304.method_5927: two hand slots and four armor slots, all empty at first.
     */
    private final class_2371<class_1799> handItems = class_2371.method_10213(2, class_1799.field_8037);
    private final class_2371<class_1799> armorItems = class_2371.method_10213(4, class_1799.field_8037);
    /**
     * Starts as VersionedTag.fresh(1) until method_5749 replaces it with the loaded payload. The
     * persistence test expects a newer schema and unknown keys to survive a reload and resave.
     */
    private VersionedTag.Payload persistence = VersionedTag.fresh(1);

    public Mannequin(class_1299<? extends Mannequin> type, class_1937 level) {
        super(type, level);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1309.method_26827();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        method_6119();
        // Read after the super call and method_6119, so the stored value is what method_18798
        // returns once those steps have run.
        this.deltaMovementOnPreviousTick = this.method_18798();
        this.updateCloakPosition(this.method_19538());
    }

    public class_243 deltaMovementOnPreviousTick() {
        return this.deltaMovementOnPreviousTick;
    }

    public double interpolatedCloakX(float partialTick) {
        // Linear blend: partialTick 0 gives cloakXOld and 1 gives cloakX. For example, old 4.0,
        // current 6.0 and partial 0.5 give 5.0.
        return this.cloakXOld + (this.cloakX - this.cloakXOld) * partialTick;
    }

    public double interpolatedCloakY(float partialTick) {
        return this.cloakYOld + (this.cloakY - this.cloakYOld) * partialTick;
    }

    public double interpolatedCloakZ(float partialTick) {
        return this.cloakZOld + (this.cloakZ - this.cloakZOld) * partialTick;
    }

    private void updateCloakPosition(class_243 position) {
        // Current values move into the Old fields before easing, so interpolation runs from last
        // call's cloak to this call's.
        this.cloakXOld = this.cloakX;
        this.cloakYOld = this.cloakY;
        this.cloakZOld = this.cloakZ;
        this.cloakX = approachCloak(this.cloakX, position.field_1352);
        this.cloakY = approachCloak(this.cloakY, position.field_1351);
        this.cloakZ = approachCloak(this.cloakZ, position.field_1350);
        // If the entity is more than 10 away from the previous cloak value on an axis, Old is set
        // to the new value too. Then a teleport from 0 to 100 snaps both to 100 and nothing sweeps
        // across the gap.
        if (Math.abs(position.field_1352 - this.cloakXOld) > 10.0d) {
            this.cloakXOld = this.cloakX;
        }
        if (Math.abs(position.field_1351 - this.cloakYOld) > 10.0d) {
            this.cloakYOld = this.cloakY;
        }
        if (Math.abs(position.field_1350 - this.cloakZOld) > 10.0d) {
            this.cloakZOld = this.cloakZ;
        }
    }

    // Eases the cloak towards the position, snapping when it lags too far behind.
    private static double approachCloak(double cloak, double position) {
        // For example, cloak 2.0 and position 6.0 give delta 4.0 and return 3.0, a quarter of the
        // gap; a delta of 12.0 returns the position itself.
        double delta = position - cloak;
        if (delta > 10.0d || delta < -10.0d) {
            return position;
        }
        return cloak + delta * 0.25d;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Defaults: the encoding of MannequinProfile.EMPTY, the field_6183 hand,
        // MannequinPersistence.ALL_LAYERS, movable, and the default description shown.
        super.method_5693(builder);
        builder.method_56912(DATA_PROFILE, encodeProfile(MannequinProfile.EMPTY));
        builder.method_56912(DATA_MAIN_HAND, (byte) class_1306.field_6183.method_7362());
        builder.method_56912(DATA_MODEL_CUSTOMIZATION, MannequinPersistence.ALL_LAYERS);
        builder.method_56912(DATA_IMMOVABLE, false);
        builder.method_56912(DATA_DESCRIPTION, Optional.of(MannequinPersistence.DEFAULT_DESCRIPTION));
    }

    public MannequinProfile getProfile() {
        // Decodes on every call; a failed parse gives MannequinProfile.EMPTY instead of an error,
        // so a bad encoding reads as no profile.
        return MannequinProfile.CODEC.parse(class_2509.field_11560, this.field_6011.method_12789(DATA_PROFILE))
                .result()
                .orElse(MannequinProfile.EMPTY);
    }

    public void setProfile(MannequinProfile profile) {
        this.field_6011.method_12778(DATA_PROFILE, encodeProfile(profile));
    }

    @Override
    public class_1306 method_6068() {
        return this.field_6011.method_12789(DATA_MAIN_HAND).byteValue() == class_1306.field_6182.method_7362()
                ? class_1306.field_6182
                : class_1306.field_6183;
    }

    public void setMainArm(class_1306 arm) {
        this.field_6011.method_12778(DATA_MAIN_HAND, (byte) arm.method_7362());
    }

    public Iterable<class_1799> method_5661() {
        return this.armorItems;
    }

    public Iterable<class_1799> method_5877() {
        return this.handItems;
    }

    public boolean method_56991(class_1304 slot) {
        // Only the hand and armor groups count; field_48825 slots report false.
        return slot.method_5925() == class_1304.class_1305.field_6177
                || slot.method_5925() == class_1304.class_1305.field_6178;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        // The switch expression must cover each enum constant, so a new slot group stops
        // compilation until it is handled here and in method_5673.
        return switch (slot.method_5925()) {
            case field_6177 -> this.handItems.get(slot.method_5927());
            case field_6178 -> this.armorItems.get(slot.method_5927());
            case field_48825 -> class_1799.field_8037;
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        // method_37410 runs first; the stack replaced by set is passed with the new one to
        // method_6116. Stacks for field_48825 slots are not kept.
        this.method_37410(stack);
        switch (slot.method_5925()) {
            case field_6177:
                this.method_6116(slot, this.handItems.set(slot.method_5927(), stack), stack);
                break;
            case field_6178:
                this.method_6116(slot, this.armorItems.set(slot.method_5927(), stack), stack);
                break;
            default:
                break;
        }
    }

    public boolean isModelPartShown(net.minecraft.class_1664 part) {
        // True only if every bit of the part mask is set. For example, layers 0b0101 give true for
        // mask 0b0100 and false for mask 0b0010.
        return (this.field_6011.method_12789(DATA_MODEL_CUSTOMIZATION).byteValue() & part.method_7430()) == part.method_7430();
    }

    public byte visibleLayers() {
        return this.field_6011.method_12789(DATA_MODEL_CUSTOMIZATION);
    }

    public void setVisibleLayers(byte layers) {
        this.field_6011.method_12778(DATA_MODEL_CUSTOMIZATION, layers);
    }

    public boolean isMannequinImmovable() {
        return this.field_6011.method_12789(DATA_IMMOVABLE);
    }

    public void setMannequinImmovable(boolean immovable) {
        this.field_6011.method_12778(DATA_IMMOVABLE, immovable);
    }

    @Nullable
    public net.minecraft.class_2561 getDescription() {
        // Null while hidden through setHideDescription(true), otherwise the stored text.
        return this.field_6011.method_12789(DATA_DESCRIPTION).orElse(null);
    }

    public void setDescription(net.minecraft.class_2561 description) {
        // Passing null resets the text to the default rather than hiding it; hiding goes only
        // through setHideDescription.
        this.storedDescription = description == null ? MannequinPersistence.DEFAULT_DESCRIPTION : description;
        this.updateDescription();
    }

    public void setHideDescription(boolean hide) {
        this.hideDescription = hide;
        this.updateDescription();
    }

    private void updateDescription() {
        // Recomputed from both fields by each setter and by method_5749, so the tracked value
        // matches hideDescription and storedDescription.
        this.field_6011.method_12778(
                DATA_DESCRIPTION,
                this.hideDescription ? Optional.empty() : Optional.of(this.storedDescription));
    }

    @Override
    protected boolean method_6062() {
        // Immovable forces true whatever the superclass returns.
        return this.isMannequinImmovable() || super.method_6062();
    }

    @Override
    public boolean method_6034() {
        // Immovable forces false; mechanicsActive asserts this.
        return !this.isMannequinImmovable() && super.method_6034();
    }

    protected class_4048 method_55694(class_4050 pose) {
        return dimensionsFor(pose);
    }

    static class_4048 dimensionsFor(class_4050 pose) {
        // Package-visible so other code can get pose sizes without an entity; method_55694 uses
        // the same lookup.
        return DIMENSIONS.getOrDefault(pose, STANDING);
    }

    public boolean method_6049(class_1293 effect) {
        // Accepts every effect without checking it.
        return true;
    }

    @Override
    public void method_5652(class_2487 root) {
        super.method_5652(root);
        root.method_10566("HandItems", this.writeItems(this.handItems));
        root.method_10566("ArmorItems", this.writeItems(this.armorItems));
        // storedDescription and hideDescription are passed separately, so hidden text is still
        // saved; the kept payload goes back in so fields read earlier are written again.
        MannequinPersistence.write(
                root,
                this.persistence,
                this.getProfile(),
                this.visibleLayers(),
                this.method_6068(),
                this.method_18376(),
                this.isMannequinImmovable(),
                this.storedDescription,
                this.hideDescription);
    }

    @Override
    public void method_5749(class_2487 root) {
        // Items load first and then the persisted fields. The description fields are set directly
        // and applied once through updateDescription instead of calling both setters.
        super.method_5749(root);
        this.readItems(root, "HandItems", this.handItems);
        this.readItems(root, "ArmorItems", this.armorItems);
        MannequinPersistence.Loaded loaded = MannequinPersistence.read(root);
        this.persistence = loaded.payload();
        this.setProfile(loaded.profile());
        this.setVisibleLayers(loaded.visibleLayers());
        this.setMainArm(loaded.mainHand());
        this.method_18380(loaded.pose());
        this.setMannequinImmovable(loaded.immovable());
        this.hideDescription = loaded.hideDescription();
        this.storedDescription = loaded.description();
        this.updateDescription();
    }

    VersionedTag.Payload persistencePayload() {
        return this.persistence;
    }

    private static class_2487 encodeProfile(MannequinProfile profile) {
        // A failed encode or a non-compound result tracks an empty class_2487 instead.
        return MannequinProfile.CODEC.encodeStart(class_2509.field_11560, profile)
                .result()
                .filter(class_2487.class::isInstance)
                .map(class_2487.class::cast)
                .orElseGet(class_2487::new);
    }

    private class_2499 writeItems(class_2371<class_1799> items) {
        class_2499 result = new class_2499();
        for (class_1799 item : items) {
            // Empty stacks become empty compounds, so each slot keeps its list position and the
            // list length equals the slot count.
            result.add(item.method_7960() ? new class_2487() : item.method_57358(this.method_56673()));
        }
        return result;
    }

    // 9 is the list tag type, 10 the compound tag type.
    private void readItems(class_2487 root, String key, class_2371<class_1799> target) {
        // A missing or wrongly typed key leaves the current stacks unchanged.
        if (!root.method_10573(key, 9)) {
            return;
        }
        class_2499 values = root.method_10554(key, 10);
        // Fills slots by position up to the shorter length. Three saved armor entries leave the
        // fourth slot as it was, and extra entries are ignored.
        for (int index = 0; index < target.size() && index < values.size(); index++) {
            target.set(index, class_1799.method_57359(this.method_56673(), values.method_10602(index)));
        }
    }
}
