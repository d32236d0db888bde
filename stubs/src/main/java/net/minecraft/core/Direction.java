// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // The direction closest to the vector (getNearest).
    public static Direction m_122366_(double x, double y, double z) {
        Direction best = NORTH;
        // A zero vector gives DOWN here; the game returns NORTH.
        double max = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = x * d.x + y * d.y + z * d.z;
            if (dot > max) {
                max = dot;
                best = d;
            }
        }
        return best;
    }
}
