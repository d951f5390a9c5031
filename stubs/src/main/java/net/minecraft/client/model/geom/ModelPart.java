// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.client.model.geom;

import java.util.Map;

public final class ModelPart {
    public float zRot;
    private final Map<String, ModelPart> children;

    public ModelPart(Map<String, ModelPart> children) {
        this.children = children;
    }

    /**
     * A missing child gives null here, while the game throws.
     */
    public ModelPart getChild(String name) {
        return children.get(name);
    }
}
