/*
 * Chest block entity whose opener count comes from a CopperChestOpeners tracker, which holds
 * players and also golems keyed by UUID. Every open, close and recheck path forwards the level,
 * position and current block state to that tracker. Each path is skipped when the entity is
 * removed or has no level. Beside the inherited chest data, the entity keeps a versioned payload
 * under the "brecher_backport" key.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_chest;

import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_7225;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.registry.ModContent;

public class CopperChestBlockEntity extends class_2595 {
    private static final int SCHEMA = 1;
    private final CopperChestOpeners brecherBackport$openers = new CopperChestOpeners();
    private VersionedTag.Payload brecherBackport$payload = VersionedTag.fresh(SCHEMA);

    public CopperChestBlockEntity(class_2338 pos, class_2680 state) {
        super(ModContent.COPPER_CHEST_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public void method_5435(class_1657 player) {
        class_1937 level = this.method_10997();
        // Spectators never reach the tracker, so opening the chest as a spectator leaves the count
        // unchanged.
        if (!this.method_11015() && !player.method_7325() && level != null) {
            this.brecherBackport$openers.addPlayer(level, this.method_11016(), this.method_11010(), player);
        }
    }

    @Override
    public void method_5432(class_1657 player) {
        class_1937 level = this.method_10997();
        if (!this.method_11015() && !player.method_7325() && level != null) {
            this.brecherBackport$openers.removePlayer(level, this.method_11016(), this.method_11010(), player);
        }
    }

    /**
     * There is no spectator test here, because no player is involved.
     */
    public void method_31671() {
        class_1937 level = this.method_10997();
        if (!this.method_11015() && level != null) {
            this.brecherBackport$openers.recheck(level, this.method_11016(), this.method_11010());
        }
    }

    public void startOpenByGolem(UUID golemUUID) {
        class_1937 level = this.method_10997();
        if (!this.method_11015() && level != null) {
            this.brecherBackport$openers.addGolem(level, this.method_11016(), this.method_11010(), golemUUID);
        }
    }

    public void stopOpenByGolem(UUID golemUUID) {
        class_1937 level = this.method_10997();
        if (!this.method_11015() && level != null) {
            this.brecherBackport$openers.removeGolem(level, this.method_11016(), this.method_11010(), golemUUID);
        }
    }

    public int openCount() {
        return this.brecherBackport$openers.openCount();
    }

    CopperChestOpeners brecherBackport$openers() {
        return this.brecherBackport$openers;
    }

    /**
     * This is package-private, and it forwards the old and new opener counts, with the level,
     * position and state, to the inherited method_11049.
     */
    void brecherBackport$openerCountChanged(class_1937 level, class_2338 pos, class_2680 state, int oldCount, int newCount) {
        this.method_11049(level, pos, state, oldCount, newCount);
    }

    /**
     * Golem entries are cleared before the superclass handles removal.
     */
    @Override
    public void method_11012() {
        this.brecherBackport$openers.clearGolems();
        super.method_11012();
    }

    /**
     * The payload is read after the inherited data, expecting SCHEMA with
     * VersionedTag.NO_MIGRATION. It replaces the fresh payload made at construction.
     */
    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registryAccess) {
        super.method_11014(tag, registryAccess);
        this.brecherBackport$payload = VersionedTag.read(tag, "brecher_backport", SCHEMA, VersionedTag.NO_MIGRATION);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registryAccess) {
        super.method_11007(tag, registryAccess);
        VersionedTag.write(tag, "brecher_backport", this.brecherBackport$payload);
    }
}
