// Stand-in for Minecraft's AvoidEntityGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.function.Predicate;
import net.minecraft.world.entity.*;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    private final PathfinderMob mob;
    private final Class<T> avoidClass;
    private final float maxDist;
    private final Predicate<LivingEntity> avoidPredicate;

    /**
     * Both speed modifiers are ignored.
     */
    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier, double sprintSpeedModifier, Predicate<LivingEntity> avoidPredicate) {
        this.mob = mob; this.avoidClass = avoidClass; this.maxDist = maxDist; this.avoidPredicate = avoidPredicate;
    }

    public boolean wouldFlee(LivingEntity entity) { return avoidClass.isInstance(entity) && entity != mob && entity.distanceTo(mob) <= maxDist && avoidPredicate.test(entity); }
    /**
     * One nearby match is enough; Minecraft also needs a reachable flee position.
     */
    @Override public boolean canUse() { return !mob.level().getEntitiesOfClass(avoidClass, mob.getBoundingBox().inflate(maxDist, 3.0, maxDist), this::wouldFlee).isEmpty(); }
}
