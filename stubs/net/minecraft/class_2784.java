// Stand-in for Minecraft 1.21.1's WorldBorder (net.minecraft.world.border.WorldBorder, intermediary class_2784).
package net.minecraft;

/** A square border around a centre, with its damage and warning settings. Size changes apply at once. */
public class class_2784 {
    private double centerX;
    private double centerZ;
    private double size = 5.9999968E7;
    private long sizeLerpTime;
    private double damagePerBlock = 0.2;
    private double safeZone = 5.0;
    private int warningTime = 15;
    private int warningBlocks = 5;

    public double method_11964() { return centerX; }  // getCenterX

    public double method_11980() { return centerZ; }  // getCenterZ

    public void method_11978(double x, double z) {  // setCenter
        this.centerX = x;
        this.centerZ = z;
    }

    public double method_11965() { return size; }  // getSize

    public void method_11969(double size) {  // setSize
        this.size = size;
        this.sizeLerpTime = 0;
    }

    /**
     * This jumps straight to toSize and ignores fromSize and time, unlike the game, which moves
     * the border over time milliseconds, so method_11962 stays 0 here.
     */
    public void method_11957(double fromSize, double toSize, long time) {  // interpolateSize
        this.size = toSize;
        this.sizeLerpTime = 0;
    }

    public long method_11962() { return sizeLerpTime; }  // getSizeLerpTime

    public double method_11976() { return Math.max(centerX - size / 2, -2.9999984E7); }  // getBoundWest

    public double method_11963() { return Math.min(centerX + size / 2, 2.9999984E7); }  // getBoundEast

    public double method_11958() { return Math.max(centerZ - size / 2, -2.9999984E7); }  // getBoundNorth

    public double method_11977() { return Math.min(centerZ + size / 2, 2.9999984E7); }  // getBoundSouth

    public boolean method_11966(class_238 box) {  // contains
        return box.field_1320 > method_11976() && box.field_1323 < method_11963() && box.field_1324 > method_11958() && box.field_1321 < method_11977();
    }

    public boolean method_61115(class_243 pos) {  // contains
        return pos.field_1352 >= method_11976() && pos.field_1352 < method_11963() && pos.field_1350 >= method_11958() && pos.field_1350 < method_11977();
    }

    public double method_11953() { return damagePerBlock; }  // getDamagePerBlock

    public void method_11955(double damagePerBlock) { this.damagePerBlock = damagePerBlock; }  // setDamagePerBlock

    public double method_11971() { return safeZone; }  // getSafeZone

    public void method_11981(double safeZone) { this.safeZone = safeZone; }  // setSafeZone

    public int method_11956() { return warningTime; }  // getWarningTime

    public void method_11975(int warningTime) { this.warningTime = warningTime; }  // setWarningTime

    public int method_11972() { return warningBlocks; }  // getWarningBlocks

    public void method_11967(int warningBlocks) { this.warningBlocks = warningBlocks; }  // setWarningBlocks
}
