// Stand-in for NeoForge's LootModifier.
package net.neoforged.neoforge.common.loot;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * A non-empty conditions array fails to decode here with IllegalArgumentException, and only an
 * empty or absent one is accepted. NeoForge's codec reads the listed loot conditions.
 */
public abstract class LootModifier implements IGlobalLootModifier {
    private static final Codec<Optional<Holder<LootItemCondition>>> CONDITIONS = json -> {
        if (!json.getAsJsonArray().isEmpty()) throw new IllegalArgumentException("The stand-in reads no loot conditions: " + json);
        return Optional.empty();
    };

    protected final Optional<Holder<LootItemCondition>> condition;
    protected final int priority;

    protected LootModifier(Optional<Holder<LootItemCondition>> condition, int priority) { this.condition = condition; this.priority = priority; }

    protected static <T extends LootModifier> Products.P2<RecordCodecBuilder.Mu<T>, Optional<Holder<LootItemCondition>>, Integer> codecStart(RecordCodecBuilder.Instance<T> instance) {
        return instance.group(CONDITIONS.optionalFieldOf("conditions", Optional.empty()).forGetter(lm -> lm.condition),
                Codec.INT.optionalFieldOf("priority", 1000).forGetter(lm -> lm.priority));
    }

    @Override public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        return condition.map(c -> c.value().test(context)).orElse(true) ? doApply(generatedLoot, context) : generatedLoot;
    }

    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
