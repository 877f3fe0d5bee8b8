// Stand-in for Minecraft's HumanoidModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class HumanoidModel<S extends HumanoidRenderState> extends EntityModel<S> {
    public final ModelPart body, rightArm, leftArm, rightLeg, leftLeg;

    public HumanoidModel() { this(new ModelPart(), new ModelPart(), new ModelPart(), new ModelPart(), new ModelPart()); }
    public HumanoidModel(ModelPart body, ModelPart rightArm, ModelPart leftArm, ModelPart rightLeg, ModelPart leftLeg) { this.body = body; this.rightArm = rightArm; this.leftArm = leftArm; this.rightLeg = rightLeg; this.leftLeg = leftLeg; }
}
