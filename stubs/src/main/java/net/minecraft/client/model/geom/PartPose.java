// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.client.model.geom;

public record PartPose(float x, float y, float z) {
    public static final PartPose ZERO = offset(0.0f, 0.0f, 0.0f);

    public static PartPose offset(float x, float y, float z) {
        return new PartPose(x, y, z);
    }
}
