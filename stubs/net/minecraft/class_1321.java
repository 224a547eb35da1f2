// Stand-in for Minecraft 1.21.1's TameableEntity (net.minecraft.entity.passive.TameableEntity, intermediary class_1321).
package net.minecraft;

public abstract class class_1321 extends class_1429 implements class_6025 {
    protected class_1321(class_1299<? extends class_1321> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    private boolean tamed;
    private boolean inSittingPose;
    private java.util.UUID ownerUuid;

    public void method_6170(class_1657 player) { this.method_6173(true, true); this.method_6174(player.method_5667()); }  // setOwner
    public boolean method_6172() { return this.inSittingPose; }  // isInSittingPose
    /**
     * This stub only stores the flag; Minecraft also sets the synced tamed bit and, if
     * updateAttributes is set, adjusts tamed attributes.
     */
    public void method_6173(boolean tamed, boolean updateAttributes) { this.tamed = tamed; }  // setTamed
    public void method_6174(java.util.UUID uuid) { this.ownerUuid = uuid; }  // setOwnerUuid
    public void method_6179(boolean inSittingPose) { this.inSittingPose = inSittingPose; }  // setInSittingPose
    public boolean method_6181() { return this.tamed; }  // isTamed
    @Override
    public java.util.UUID method_6139() { return this.ownerUuid; }  // getOwnerUuid
    @Override
    public class_1309 method_35057() {  // getOwner
        if (this.ownerUuid == null) return null;
        for (class_1657 player : this.method_37908().method_18456()) if (this.ownerUuid.equals(player.method_5667())) return player;
        return null;
    }
}
