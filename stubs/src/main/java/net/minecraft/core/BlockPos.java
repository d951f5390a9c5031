// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
    public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public static BlockPos of(long l) { return new BlockPos((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38)); }
    public long asLong() { return ((long) getX & 0x3FFFFFFL) << 38 | ((long) getZ & 0x3FFFFFFL) << 12 | (getY & 0xFFFL); }
    public BlockPos above(int n) { return new BlockPos(getX, getY + n, getZ); }
    /**
     * Only x and z change; this stub's Direction lacks UP and DOWN.
     */
    public BlockPos relative(Direction d) { return new BlockPos(getX + d.x, getY, getZ + d.z); }
    public BlockPos immutable() { return this; }
}
