// Stand-in for Minecraft's vanilla entity types.
package net.minecraft.world.entity;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.panda.Panda;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.Arrow;

public final class EntityTypes {
    private EntityTypes() {}

    public static final EntityType<Player> PLAYER = of("player", (t, l) -> new Player(l), 0.6F, 1.8F, 1.62F);
    public static final EntityType<ItemEntity> ITEM = of("item", ItemEntity::new, 0.25F, 0.25F, 0.2125F);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = of("lightning_bolt", LightningBolt::new, 0.0F, 0.0F, 0.0F);
    public static final EntityType<Arrow> ARROW = of("arrow", Arrow::new, 0.5F, 0.5F, 0.13F);
    /**
     * Builds a plain Projectile with eye height 0; Minecraft's snowball type builds a Snowball
     * with a nonzero eye height.
     */
    public static final EntityType<net.minecraft.world.entity.projectile.Projectile> SNOWBALL = of("snowball", net.minecraft.world.entity.projectile.Projectile::new, 0.25F, 0.25F, 0.0F);
    public static final EntityType<Zombie> ZOMBIE = of("zombie", Zombie::new, 0.6F, 1.95F, 1.74F);
    public static final EntityType<Creeper> CREEPER = of("creeper", Creeper::new, 0.6F, 1.7F, 1.445F);
    public static final EntityType<Shulker> SHULKER = of("shulker", Shulker::new, 1.0F, 1.0F, 0.5F);
    public static final EntityType<Warden> WARDEN = of("warden", Warden::new, 0.9F, 2.9F, 2.465F);
    public static final EntityType<Bee> BEE = of("bee", Bee::new, 0.7F, 0.6F, 0.3F);
    public static final EntityType<Panda> PANDA = of("panda", Panda::new, 1.3F, 1.25F, 1.0625F);
    public static final EntityType<Wolf> WOLF = of("wolf", Wolf::new, 0.6F, 0.85F, 0.68F);
    public static final EntityType<Cow> COW = of("cow", Cow::new, 0.9F, 1.4F, 1.3F);
    public static final EntityType<Horse> HORSE = of("horse", Horse::new, 1.3965F, 1.6F, 1.52F);

    /**
     * Registers nothing, whereas Minecraft registers each type under its id.
     */
    private static <T extends Entity> EntityType<T> of(String id, EntityType.EntityFactory<T> factory, float width, float height, float eye) {
        return new EntityType<>(Identifier.withDefaultNamespace(id), factory, width, height, eye);
    }
}
