// Stand-in for Minecraft 1.21.1's PlayerEntity (net.minecraft.entity.player.PlayerEntity, intermediary class_1657).
package net.minecraft;

/** A player: its profile, inventory, abilities, hunger, experience and item cooldowns. */
public abstract class class_1657 extends class_1309 {
    private final com.mojang.authlib.GameProfile gameProfile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private final class_1702 hungerManager = new class_1702();
    private final class_1796 itemCooldownManager = new class_1796();
    private int lastAttackedTicks;
    public float field_7510;  // experienceProgress
    public class_1703 field_7512;  // currentScreenHandler
    public int field_7520;  // experienceLevel
    public int field_7495;  // totalExperience

    public class_1657(class_1937 world, class_2338 pos, float yaw, com.mojang.authlib.GameProfile gameProfile) {
        super(class_1299.field_6097, world);
        this.gameProfile = gameProfile;
        if (gameProfile != null && gameProfile.getId() != null) this.method_5826(gameProfile.getId());
        if (pos != null) this.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, yaw, 0.0F);
    }

    public static class_5132.class_5133 method_26956() {  // createPlayerAttributes
        return class_1309.method_26827()
            .method_26868(class_5134.field_23721, 1.0)
            .method_26868(class_5134.field_23719, 0.1F)
            .method_26867(class_5134.field_23723)
            .method_26867(class_5134.field_23726)
            .method_26867(class_5134.field_47758)
            .method_26868(class_5134.field_47759, 3.0);
    }

    public com.mojang.authlib.GameProfile method_7334() { return this.gameProfile; }  // getGameProfile
    public class_1661 method_31548() { return this.inventory; }  // getInventory
    @Override
    public class_2561 method_5477() { return this.gameProfile == null ? super.method_5477() : class_2561.method_43470(this.gameProfile.getName()); }  // getName
    @Override
    public String method_5820() { return this.gameProfile == null ? super.method_5820() : this.gameProfile.getName(); }  // getNameForScoreboard
    public class_1656 method_31549() { return this.abilities; }  // getAbilities
    public class_1702 method_7344() { return this.hungerManager; }  // getHungerManager
    public class_1796 method_7357() { return this.itemCooldownManager; }  // getItemCooldownManager
    public boolean method_7337() { return this.abilities.field_7477; }  // isCreative
    public double method_55754() { return this.method_45325(class_5134.field_47758); }  // getBlockInteractionRange
    public double method_55755() { return this.method_45325(class_5134.field_47759); }  // getEntityInteractionRange
    /**
     * Only the total grows here, while Minecraft also advances the progress and the level.
     */
    public void method_7255(int experience) {  // addExperience
        this.field_7495 += experience;
    }
    /**
     * Only the level is kept at 0 or more here, while Minecraft also clears the progress and the
     * total once the level would go below zero.
     */
    public void method_7316(int levels) { this.field_7520 = Math.max(0, this.field_7520 + levels); }  // addExperienceLevels

    public void method_17354(int arg0, class_1916 arg1, int arg2, int arg3, boolean arg4, boolean arg5) {}  // sendTradeOffers
    /**
     * This returns null, while Minecraft's player returns an empty OptionalInt.
     */
    public java.util.OptionalInt method_17355(class_3908 arg0) { return null; }  // openHandledScreen
    public boolean method_21823() { return false; }  // shouldCancelInteraction
    public void method_23669() {}  // startFallFlying
    public void method_23670() {}  // stopFallFlying
    public boolean method_31550() { return false; }  // isUsingSpyglass
    public boolean method_56094(class_1297 arg0, double arg1) { return false; }  // canInteractWithEntity
    public void method_58396() {}  // clearCurrentExplosion
    public boolean method_7256(class_1657 arg0) { return false; }  // shouldDamagePlayer
    public void method_7259(class_3445 arg0) {}  // incrementStat
    public float method_7261(float baseTime) { return class_3532.method_15363((this.lastAttackedTicks + baseTime) / this.method_7279(), 0.0F, 1.0F); }  // getAttackCooldownProgress
    public float method_7279() { return (float) (1.0 / this.method_45325(class_5134.field_23723) * 20.0); }  // getAttackCooldownProgressPerTick
    public class_1269 method_7287(class_1297 arg0, class_1268 arg1) { return null; }  // interact
    /**
     * This always returns false, while Minecraft reads the allow-modify-world ability.
     */
    public boolean method_7294() { return false; }  // canModifyBlocks
    /**
     * This always returns false, while Minecraft lets the player harvest any block that needs no
     * tool.
     */
    public boolean method_7305(class_2680 arg0) { return false; }  // canHarvest
    public void method_7322(float arg0) {}  // addExhaustion
    public void method_7324(class_1297 arg0) {}  // attack
    /**
     * Nothing is dropped and null comes back, while Minecraft spawns an item entity.
     */
    public class_1542 method_7328(class_1799 arg0, boolean arg1) { return null; }  // dropItem
    public boolean method_7338() { return this.abilities.field_7477 && this.method_5687(2); }  // isCreativeLevelTwoOp
    public void method_7339(class_2960 arg0, int arg1) {}  // increaseStat
    public boolean method_7340() { return false; }  // isMainPlayer
    public void method_7342(class_3445 arg0, int arg1) {}  // increaseStat
    public boolean method_7343(class_2338 arg0, class_2350 arg1, class_1799 arg2) { return false; }  // canPlaceOn
    public void method_7350() { this.lastAttackedTicks = 0; }  // resetLastAttackedTicks
    @Override
    public void method_5773() { super.method_5773(); this.lastAttackedTicks++; this.itemCooldownManager.method_7903(); }  // tick
    public void method_7353(class_2561 arg0, boolean arg1) {}  // sendMessage
}
