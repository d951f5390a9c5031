// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.core;

import java.util.*;

public enum Direction {
    /**
     * Minecraft also has UP and DOWN.
     */
    NORTH(0, -1), SOUTH(0, 1), WEST(-1, 0), EAST(1, 0);

    final int x, z;

    Direction(int x, int z) { this.x = x; this.z = z; }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL;

        @Override public Iterator<Direction> iterator() { return List.of(NORTH, EAST, SOUTH, WEST).iterator(); }
    }
}
